package com.dorvilio.dana.android.api.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.OpenGLTrialActivity;
import com.dorvilio.dana.android.api.ui.TrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.MatchingToSampleDrawable;
import com.dorvilio.dana.common.api.config.test.Interval;
import com.dorvilio.dana.common.api.config.test.MatchingToSampleConfig;
import com.dorvilio.dana.common.api.report.TestReport;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;
import com.dorvilio.dana.common.api.report.test.trial.MatchingToSampleTrialReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class MatchingToSampleTestActivity extends OpenGLTrialActivity
{
	private MatchingToSampleConfig config;
	private MatchingToSampleDrawable drawable;

	/**
	 * Trial with extra state for matching-to-sample.
	 */
	protected class MTSTrial extends TrialActivity.Trial
	{
		/**
		 * Time when stimulus is first shown.
		 */
		long stimulusStartTime;

		/**
		 * Calculated response time.
		 */
		long responseTime = -1;

		/**
		 * Copy of the start grid
		 */
		final int startGrid[][];
		/**
		 * Copies of the sample grids
		 */
		final int sampleGrids[][][];

		/**
		 * Target position within cards
		 */
		final int targetIndex;

		/**
		 * Number of swaps used for each sample grid
		 */
		final int sampleIndices[];

		/**
		 * Maximum number of swaps to use to scramble cards
		 */
		final int maxInterval;

		/**
		 * Solved flag, copied into the report.
		 */
		final boolean solved;

		/**
		 * Index of the chosen card, default is -1
		 */
		int matchedIndex = -1;

		/**
		 * True if responded correctly.
		 */
		boolean correct = false;

		/**
		 * Disappearing cue duration
		 */
		final long absenceTime;

		/**
		 * Initializes the trial
		 */
		MTSTrial(final int startGrid[][], final List<int[][]> sampleGrids, final int targetIndex,
		         final int sampleIndices[], final int maxInterval, final boolean practice,
		         final boolean solved)
		{
			super();
			// The trial keeps its own deep copies. The caller's grid list and index array are
			// reused and cleared after each trial.
			this.startGrid = new int[4][4];
			this.sampleGrids = new int[sampleGrids.size()][4][4];
			this.solved = solved;
			this.sampleIndices = sampleIndices.clone();
			this.maxInterval = maxInterval;

			// Keep a copy of the start and sample grids
			for (int i = 0; i < 4; i++)
			{
				for (int j = 0; j < 4; j++)
				{
					this.startGrid[i][j] = startGrid[i][j];
				}
			}
			for (int i = 0; i < sampleGrids.size(); i++)
			{
				final int[][] sampleGrid = sampleGrids.get(i);
				for (int j = 0; j < 4; j++)
				{
					for (int k = 0; k < 4; k++)
					{
						this.sampleGrids[i][j][k] = sampleGrid[j][k];
					}
				}
			}

			this.targetIndex = targetIndex;
			this.absenceTime = getConfig().responseInterval.getValueInInterval(MatchingToSampleTestActivity.this.random);

			// initialize trial timing
			this.practice = practice;
			this.delayMs = getConfig().interTrialInterval.getValueInInterval(MatchingToSampleTestActivity.this.random);
			// The timeout covers the whole sequence: showing the stimulus, the absence period, and
			// the longest allowed stimulus time.
			this.timeoutMs = (int) (getConfig().matchingTime + absenceTime + getConfig().maxStimulusTime);
		}

	}

	/**
	 * Report cached by createReport.
	 */
	TrialTestReport trialReport = null;

	/**
	 * Runnable that hides the stimulus and shows the samples.
	 */
	private final Runnable hideStimulusRunnable = new Runnable()
	{
		public void run()
		{
			Timber.d("MTS Done showing Stimulus, hiding for absenceTime");
			final MTSTrial trial = (MTSTrial) currentTrial;

			// show the samples with the correct one in the right spot
			getDrawable().setCentered(false);
			int sampleIndex = 0;
			// There are sampleGrids.length + 1 card positions. The target position gets the start
			// grid, and the other positions take the samples in their stored order.
			for (int i = 0; i < trial.sampleGrids.length + 1; i++)
			{
				if (trial.targetIndex == i)
				{
					getDrawable().setGridState(i, trial.startGrid);
				} else
				{
					getDrawable().setGridState(i, trial.sampleGrids[sampleIndex++]);
				}
			}

			// Add a runnable after absenceTime
			handler.postDelayed(getShowFullStimulusRunnable(), trial.absenceTime);
		}
	};

	/**
	 * Show the full stimulus again
	 */
	private final Runnable showFullStimulusRunnable = new Runnable()
	{
		public void run()
		{
			showFullStimulus();
		}
	};

	/**
	 * Gettor for the stimulus reappear runnable
	 *
	 * @return stimulus reappear runnable
	 */
	Runnable getShowFullStimulusRunnable()
	{
		return showFullStimulusRunnable;
	}

	/**
	 * Gettor for configuration
	 *
	 * @return configuration
	 */
	MatchingToSampleConfig getConfig()
	{
		return config;
	}

	/**
	 * Gettor for drawable
	 *
	 * @return drawable
	 */
	MatchingToSampleDrawable getDrawable()
	{
		return this.drawable;
	}

	/**
	 * Shows the full stimulus again.
	 */
	private void showFullStimulus()
	{
		Timber.d("MTS Showing Full Stimulus");
		// Touches are accepted only from this point. Responses given while the stimulus is hidden
		// are not captured.
		this.eventCaptureHandler.arm();
		this.renderer.requestRender();
	}

	/**
	 * Create a test report of the appropriate type
	 *
	 * @return the report, without practice trials
	 */
	@Override
	protected TrialTestReport createReport()
	{
		// Only create the report once
		if (this.trialReport != null)
		{
			return this.trialReport;
		}

		// Fill out non trial specific info
		this.trialReport = new TrialTestReport();
		this.trialReport.test = this.testConfig.getTest();
		this.trialReport.endCalendar = this.calendar;
		this.trialReport.activityClass = this.config.activityClass;
		this.trialReport.style = TestReport.TestStyle.TRIAL;
		this.trialReport.totalTime = this.totalTime;

		// Only add non-practice trials to the trialList
		for (final Trial trial : this.trials)
		{
			if (!trial.practice)
			{
				final MTSTrial t = (MTSTrial) trial;
				final MatchingToSampleTrialReport mtstr = new MatchingToSampleTrialReport();

				// Set Grid Info
				mtstr.sampleIndices = new int[t.sampleGrids.length];
				{
					int reportIndex = 0;
					for (int i = 0; i < t.sampleGrids.length + 1; i++)
					{
						if (i != t.targetIndex)
						{
							mtstr.sampleIndices[reportIndex++] = i;
						}
					}
				}
				mtstr.sampleGrids = new MatchingToSampleTrialReport.Grid[t.sampleGrids.length];
				for (int i = 0; i < t.sampleGrids.length; i++)
				{
					mtstr.sampleGrids[i] = new MatchingToSampleTrialReport.Grid(t.sampleGrids[i], t.sampleIndices[i]);
				}
				mtstr.startGrid = new MatchingToSampleTrialReport.Grid(t.startGrid, 0);
				mtstr.matchCount = t.matchedIndex;
				mtstr.moveCount = t.maxInterval;
				mtstr.attempts = t.targetIndex;

				// Set timing info
				mtstr.elapsedNanos = t.absenceTime;
				mtstr.setInterTrialInterval(t.delayMs);
				mtstr.solved = t.solved;
				mtstr.setStimulusDrawTime(t.startTime);
				mtstr.setTouchTime(t.lastResponse);
				mtstr.startTime = t.stimulusStartTime;

				// Set response info
				if (t.responseTime == -1) // lapse
				{
					mtstr.setResponse(TrialReport.ResponseType.LAPSE);
					mtstr.setResponseTime(config.maxStimulusTime);
				} else
				{
					if (t.correct)
					{
						mtstr.setResponse(TrialReport.ResponseType.CORRECT);
					} else
					{
						mtstr.setResponse(TrialReport.ResponseType.INCORRECT);
					}
					mtstr.setResponseTime((int) t.responseTime);
				}

				// Add the trial to the report
				this.trialReport.getTrialList().add(mtstr);
			}
		}

		this.trialReport.countResponses();
		return this.trialReport;
	}

	/**
	 * Sets up the content views and the drawable.
	 */
	@Override
	protected void initContent()
	{
		super.initContent();

		setContentLayout(R.layout.f);
		this.config = (MatchingToSampleConfig) this.testConfig;

		
		// Get display metrics for calculations
		final Display display = getWindowManager().getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		// Add one for the target grid
		final int MTSCardCount = this.config.firstSet.sampleCount + 1;

		final int smaller = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		final int larger = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
		drawable = new MatchingToSampleDrawable(displayMetrics.xdpi, displayMetrics.ydpi, MTSCardCount, smaller, larger);
		this.renderer.setDrawable(this.drawable);
		this.renderer.setActive(true);
		
		this.drawable.setGridState(0, this.makeMemoryGrid(this.config.firstSet.choices));
		this.drawable.setCentered(true);

		// Create the layouts
		RelativeLayout.LayoutParams layoutParams;
		final int dg_height = MatchingToSampleDrawable.rowWidth(displayMetrics.ydpi, MTSCardCount, smaller, larger);
		final int dg_width = MatchingToSampleDrawable.requiredWidth(displayMetrics.xdpi, MTSCardCount, smaller, larger);
		
		View outSideView = findViewById(R.id.o0);

		// Set the X so its centered
		final int dg_x = (int) (larger / 2.0) - (int) (dg_height / 2.0);
		
		ConstraintLayout.LayoutParams outSideViewParams =(ConstraintLayout.LayoutParams)outSideView.getLayoutParams();
		outSideViewParams.goneTopMargin=dg_x;
		outSideView.setLayoutParams(outSideViewParams);
		
		layoutParams = new RelativeLayout.LayoutParams(dg_width, dg_height);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		((RelativeLayout) findViewById(R.id.h0)).addView(this.surfaceView, layoutParams);

		this.eventCaptureHandler.attach(this.surfaceView);

		final ScrollView scrollView = (ScrollView) findViewById(R.id.V);
		final ViewTreeObserver viewTreeObserver = scrollView.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// Runs only for the first layout. If the instructions fit without scrolling,
				// continue is enabled at once. Otherwise it stays disabled until the user scrolls
				// to the bottom.
				scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (!ScollViewExtensionKt.canScroll(scrollView))
				{
					MatchingToSampleTestActivity.this.findViewById(R.id.u).setEnabled(true);
				} else
				{
					MatchingToSampleTestActivity.this.findViewById(R.id.u).setEnabled(false);
				}

			}
		});
		viewTreeObserver.addOnScrollChangedListener(() -> updateContinueButton(scrollView));

		this.findViewById(R.id.u).setOnClickListener(v -> onContinueClicked(v));
	}


	/**
	 * Handle button enabling when scroll changed.
	 *
	 * @param scrollView
	 */
	private void updateContinueButton(ScrollView scrollView)
	{
		final View view = scrollView.getChildAt(0);
		// The button is enabled once the child's bottom is visible. Scrolling back up never
		// disables it again.
		if ((view.getBottom() <= (scrollView.getHeight() + scrollView.getScrollY())))
		{
			this.findViewById(R.id.u).setEnabled(true);
		}
	}

	/**
	 * Called after instructions are read.
	 *
	 * @param view
	 */
	private void onContinueClicked(final View view)
	{
		this.drawable.setCentered(false);
		view.setVisibility(View.GONE);
		this.findViewById(R.id.Q0).setVisibility(View.GONE);
		this.beginTrialsWithDelay(this.config.interTrialInterval.getValueInInterval(this.random));
	}

	/**
	 * Determine if two grids are the same
	 *
	 * @param a
	 * @param b
	 * @return true if equal
	 */
	boolean gridsEqual(final int a[][], final int b[][])
	{
		boolean equal = true;
		// The loops stop at the first differing cell. Both grids must be at least 4x4.
		for (int i = 0; i < 4 && equal; i++)
		{
			for (int j = 0; j < 4 && equal; j++)
			{
				if (a[i][j] == b[i][j])
				{
					equal = true;
				} else
				{
					equal = false;
				}
			}
		}
		return equal;
	}

	/**
	 * Creates a sample grid by swapping points between the object lists.
	 *
	 * @param startGrid    contains objects.
	 * @param maxMoves     the number of times to scramble cards.
	 * @param objectsCount the number of objects in the indices.
	 * @return scrambled grid.
	 */
	public int[][] makeSample(final int startGrid[][], final int maxMoves, final int objectsCount)
	{
		// Builds a scrambled copy of startGrid that keeps the same count of each object. Every
		// value in startGrid must lie in 0..objectsCount-1, because it is used as an index into
		// pointLists.
		final int sampleGrid[][] = new int[4][4];
		final ArrayList<LinkedList<Point>> pointLists = new ArrayList<>(objectsCount);
		for (int i = 0; i < objectsCount; i++)
		{
			pointLists.add(new LinkedList<Point>());
		}
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				final Point p = new Point(i, j);
				pointLists.get(startGrid[i][j]).add(p);
				sampleGrid[i][j] = startGrid[i][j];
			}
		}

		// Shuffle all the lists then shuffle the order
		final ArrayList<Integer> listOrder = new ArrayList<>(objectsCount);
		for (int i = 0; i < objectsCount; i++)
		{
			this.shuffle(pointLists.get(i));
			listOrder.add(i);
		}
		this.shuffle(listOrder);

		// Repeat swaps for maxMoves times
		for (int i = 0; i < maxMoves; i++)
		{
			// Grab list at chosenList and another one picked by randomOffset
			final int chosenList = i % objectsCount;
			final LinkedList<Point> list1 = pointLists.get(listOrder.get(chosenList));
			final LinkedList<Point> list2 = pointLists.get(this.randomOffset(objectsCount, listOrder.get(chosenList)));

			// Swap points
			list2.addLast(list1.removeFirst());
			list1.addLast(list2.removeFirst());
		}

		// copy back.
		for (int i = 0; i < objectsCount; i++)
		{
			for (final Point p : pointLists.get(i))
			{
				sampleGrid[p.x][p.y] = i;
			}
		}

		return sampleGrid;
	}

	/**
	 * Resets the trial
	 */
	@Override
	protected void resetTrial()
	{
		// The start time is updated before the base reset runs.
		this.updateTrialStartTime();
		super.resetTrial();

		// Updating for trial obj instead of passing current trial object
		final MTSTrial trial = (MTSTrial) this.currentTrial;
		trial.correct = false;
		// Marks the trial as unanswered, so a timeout with no touch is reported as a lapse.
		trial.responseTime = -1;
	}

	/**
	 * Creates a grid which has objects placed with a defined number of choices.
	 *
	 * @param objectCount number of objects placed on the grid.
	 */
	public int[][] makeMemoryGrid(final int objectCount)
	{
		final int gameGrid[][] = new int[4][4];

		final LinkedList<Point> availablePoints = new LinkedList<>();

		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				availablePoints.add(new Point(i, j));
				gameGrid[i][j] = 0;
			}
		}

		// Set objects
		this.shuffle(availablePoints);
		// Integer division spreads the cells over the objects. With objectCount 3, objects 0 and 1
		// get 5 cells each and object 2 gets the remaining 6. An objectCount of 0 throws
		// ArithmeticException.
		final int objectsPer = (int) (16 / objectCount);
		for (int i = 0; i < objectCount - 1; i++)
		{
			for (int j = 0; j < objectsPer; j++)
			{
				final Point p = availablePoints.removeFirst();
				gameGrid[p.x][p.y] = i;
			}
		}

		// Fill rest with the last object
		for (final Point p : availablePoints)
		{
			gameGrid[p.x][p.y] = objectCount - 1;
		}
		return gameGrid;
	}

	/**
	 * Finishes the activity with the test results.
	 */
	@Override
	protected void onTrialsFinished()
	{
		this.interrupted = true;
		final Intent i = new Intent();
		i.putExtra("testResults", this.createReport());
		this.setResult(Activity.RESULT_OK, i);
		finish();
	}

	/**
	 * Creates the trial list for sample matching.
	 * <p>
	 * Given the configuration and by scrambling the grid, create a list of sample
	 * cards by scrambling the grid.
	 *
	 * @return list of trials
	 */
	@Override
	protected List<Trial> createTrialList()
	{
		final ArrayList<Trial> tempList = new ArrayList<>(this.config.firstSet.trialCount + this.config.secondSet.trialCount);
		tempList.addAll(this.createTrialSet(false, false, this.config.firstSet.trialCount,
				this.config.firstSet.choices, this.config.firstSet.sampleCount, this.config.firstSet.interval));
		tempList.addAll(this.createTrialSet(true, false, this.config.secondSet.trialCount,
				this.config.secondSet.choices, this.config.secondSet.sampleCount, this.config.secondSet.interval));
		// The scored trials of both sets are interleaved randomly.
		this.shuffle(tempList);
		final LinkedList<Trial> trialList = new LinkedList<>(tempList);
		tempList.clear();

		// Test practice
		final int totalPractice = this.getNumPracticeTrials(3);
		// Two thirds of the practice trials come from the first set, rounded up. With 3 practice
		// trials, ceil(1.998) gives 2 from the first set and 1 from the second.
		final int practiceSet1 = (int) Math.ceil(totalPractice * 0.666f);
		final int practiceSet2 = totalPractice - practiceSet1;
		tempList.addAll(this.createTrialSet(false, true, practiceSet1,
				this.config.firstSet.choices, this.config.firstSet.sampleCount, this.config.firstSet.interval));
		tempList.addAll(this.createTrialSet(true, true, practiceSet2,
				this.config.secondSet.choices, this.config.secondSet.sampleCount, this.config.secondSet.interval));
		this.shuffle(tempList);

		// Put the practice in front.
		for (final Trial t : tempList)
		{
			trialList.addFirst(t);
		}
		return trialList;
	}

	/**
	 * Creates a specified number of {@link MTSTrial} using the parameters set in the config file.
	 *
	 * @param solved         Solved flag for the created trials.
	 * @param practice       If true, the created trials have practice enabled.
	 * @param trials         Amount sample cards (trials) to create.
	 * @param objects        Different set of objects seen on the grid.
	 * @param sampleCount    number of samples to choose.
	 * @param maxJumpDelegator range of the number of swaps.
	 * @return List of all the sample cards that were generated.
	 */
	private List<Trial> createTrialSet(final boolean solved, final boolean practice, final int trials,
	                                   final int objects, final int sampleCount, final Interval maxJumpDelegator)
	{
		// Variable declaration
		Timber.d("MTS Creating Trial Set of " + trials + " with " + sampleCount + " foils.");
		final ArrayList<Trial> temporaryTrialList = new ArrayList<>(trials);
		if (trials == 0)
		{
			return temporaryTrialList;
		}

		final LinkedList<Integer> trialIndicies = new LinkedList<>();
		final LinkedList<Integer> sampleIndices = new LinkedList<>();
		final int extraChoicesGenerator = maxJumpDelegator.getMaximum() - maxJumpDelegator.getMinimum();
		final int minValue = maxJumpDelegator.getMinimum();
		final int maxValue = maxJumpDelegator.getMaximum();

		// Spread the target position over the trials.
		for (int i = 0; i < trials; i++)
		{
			trialIndicies.add(i % (sampleCount + 1));
		}

		// Create a pattern and eventually shuffle
		if (extraChoicesGenerator == 0)
		{
			for (int i = 0; i < trials * sampleCount; i++)
			{
				sampleIndices.add(minValue);
			}
		} else
		{
			for (int i = 0; i < trials * sampleCount; i++)
			{
				sampleIndices.add((i % (extraChoicesGenerator + 1)) + minValue);
			}
		}
		this.shuffle(trialIndicies);
		this.shuffle(sampleIndices);

		// Creating trials
		final ArrayList<int[][]> sampleGrids = new ArrayList<>(sampleCount);
		// This array and sampleGrids are reused for every trial. This works only because MTSTrial
		// copies both of them before sampleGrids is cleared.
		final int sampleIndicies[] = new int[sampleCount];

		// Create the starting grid and generate sample matching card for each trial.
		for (int i = 0; i < trials; i++)
		{
			final int gameGrid[][] = this.makeMemoryGrid(objects);

			// create samples
			for (int j = 0; j < sampleCount; j++)
			{
				sampleIndicies[j] = sampleIndices.removeFirst();
				boolean gridAlreadyExists;
				int[][] sampleGrid;
				// Regenerates the sample while it equals one of the earlier samples checked by the
				// loop.
				do
				{
					gridAlreadyExists = false;
					sampleGrid = this.makeSample(gameGrid, sampleIndicies[j], objects);
					if (j > 0)
					{
						for (int k = 0; k < j && gridAlreadyExists == false; k++)
						{
							gridAlreadyExists = this.gridsEqual(sampleGrids.get(k), sampleGrid);
						}
					}
					if (gridAlreadyExists)
					{
						Timber.d("MTS Regenerating sample.");
					}

				}
				while (gridAlreadyExists);
				sampleGrids.add(sampleGrid);

			}
			Trial temp;
			// Takes one shuffled target position per trial, so the list holds exactly one position
			// for each trial.
			temporaryTrialList.add(temp = new MTSTrial(gameGrid, sampleGrids, trialIndicies.removeFirst(),
					sampleIndicies, maxValue, practice, solved));
			sampleGrids.clear();

		}

		return temporaryTrialList;
	}

	/**
	 * Collects the user response for the trial.
	 *
	 * @param trialNumber trial number.
	 * @param touchTime   time of the touch.
	 */
	@Override
	protected void onTrialResponse(final int trialNumber, final long touchTime)
	{
		super.onTrialResponse(trialNumber, touchTime);
		final MTSTrial trial = (MTSTrial) this.currentTrial;
		trial.responseTime = touchTime - trial.startTime;
		trial.lastResponse = touchTime;
		// Negative response times are clamped to 0, so they are never mistaken for the -1 lapse
		// marker.
		if (trial.responseTime < 0)
		{
			trial.responseTime = 0;
		}

		// The chosen card is taken from the touch-down point. acceptsTouch lets only points inside
		// a card through.
		final int choice = this.drawable.indexAt((int) this.eventCaptureHandler.downX, (int) this.eventCaptureHandler.downY);
		if (choice == trial.targetIndex)
		{
			trial.correct = true;
		} else
		{
			trial.correct = false;
		}
		trial.matchedIndex = choice;
		this.advanceTrial();
	}

	/**
	 * Override so only allow the user to touch within the grid.
	 * <p>
	 * Only allow the user to touch if their down point is within the grid.
	 *
	 * @see TrialActivity.EventCaptureHandler
	 */
	@Override
	protected boolean acceptsTouch(final MotionEvent e)
	{
		// A touch counts only if it lands on a card, where indexAt does not return -1. The base
		// class then applies its own rules.
		if (this.drawable.indexAt((int) e.getX(), (int) e.getY()) != -1)
		{
			return super.acceptsTouch(e);
		}
		return false;
	}

	/**
	 * Used to keep track of correct responses during test.
	 */
	@Override
	protected boolean isCorrect(final Trial t)
	{
		final MTSTrial trial = (MTSTrial) t;
		return trial.correct;
	}

	/**
	 * Returns true if the trial had no response.
	 */
	@Override
	protected boolean isIncorrect(final Trial t)
	{
		final MTSTrial trial = (MTSTrial) t;
		// A trial with no response is reported here, which is separate from a wrong choice.
		return (trial.responseTime == -1);
	}

	/**
	 * Starts the trial,(the starting grid, centered), then sets the delay for hiding the stimulus
	 */
	@Override
	protected void startTrial()
	{
		Timber.d("MTS Showing Memory Grid in presentation mode.");
		final MTSTrial trial = (MTSTrial) this.currentTrial;
		this.drawable.setGridState(0, trial.startGrid);
		this.drawable.setCentered(true);
		// Uptime milliseconds give the stimulus start. The hide runnable fires matchingTime later
		// on the same handler.
		trial.stimulusStartTime = SystemClock.uptimeMillis();
		this.handler.postDelayed(this.hideStimulusRunnable, this.config.matchingTime);

	}
}
