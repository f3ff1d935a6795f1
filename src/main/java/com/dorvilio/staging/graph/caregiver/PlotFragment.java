/*
 * Plots one test type's results over battery end dates in an XYPlot, with time-scale and pan
 * buttons. updateView loads the points, picks one value per point by the current VALUE type, and
 * hands the series to rebuildPlot. rebuildPlot fixes the vertical range, pads the data's time
 * bounds into a ClampedSpan, places the visible window inside it and redraws. In last5 mode the
 * full series is kept in mRawValues and mSavedDates while a page of at most five values is drawn
 * on evenly spaced dates. After every draw, drawTicks rebuilds the time and date label bars.
 * onCreateView and onViewCreated must run, and setValueType must be called, before updateView.
 */
package com.dorvilio.staging.graph.caregiver;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidplot.Plot;
import com.androidplot.PlotListener;
import com.androidplot.util.PixelUtils;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.PointLabeler;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.models.android.Battery;
import com.dorvilio.dana.android.api.io.models.android.SummaryCog;
import com.dorvilio.dana.android.api.io.models.android.TestType;
import com.dorvilio.dana.android.api.io.models.android.Test_;
import com.dorvilio.dana.android.api.io.room.ApiDatabase;
import com.dorvilio.staging.StagingApplication;
import com.dorvilio.staging.delegates.PreferenceKt;
import com.dorvilio.staging.domain.repository.AssessmentRepository;
import com.dorvilio.staging.full.R;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.qualifier.TypeQualifier;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class PlotFragment
		extends Fragment
		implements PlotListener {
	/**
	 * Also the step used when paging in last5 mode: each pan moves the page by this many values.
	 */
	private final int 					mPageSize = 5; // number of values shown per page in last5 mode

	private XYPlot 						mPlot;

	/**
	 * Stays empty until updateView gets a type id; OnTickListener does nothing more than store the
	 * mode while it is empty.
	 */
	private String 						mTestTypeId = "";
	/**
	 * Zero hides the graph title and button bar in updateView; any other value shows them.
	 */
	private int 						mTestOption = 0;

	// the visible domain span, clamped to the padded data bounds
	private final ClampedSpan mDomainSpan = new ClampedSpan(-0.5, 4.5, 10);

	/**
	 * Starts in last5, so the first updateView shows the first page of at most five values.
	 */
	private TICKS 						mTicks = TICKS.last5;
	private ViewGroup 					mTimeBar;
	private ViewGroup 					mDateBar;
	private RelativeLayout 					mButtonBar;

	private Button[] 					mTickButtons; 	// reference to tick buttons, used to indicate which tick mode is selected
	private Button[] 					mPanButtons; 	// reference to pan buttons, must be disabled at lower/upper limits
	private ArrayList<Double> 			mValues; 		// the range values to be displayed
	private ArrayList<Double> 			mRawValues; 	// the unpaged range values to be displayed
	private Long 						mDomainMin; 	// the minimum usable domain value, may be different from the actual minimum
	private Long 						mDomainMax; 	// the maximum usable domain value, may be different from the actual maximum
	private Double 						mRangeMin; 		// the minimum usable range value, may be different from the actual minimum
	private Double 						mRangeMax; 		// the maximum usable range value, may be different from the actual maximum
	private long 						mDomainCenter; 	// domain position at the center of the graph
	private long 						mDomainExtent; 	// domain width to display
	private int 						mPageStart; 	// previous view's domain starting index, used to track paging in last5 mode
	private int 						mPageEnd; 		// previous view's domain ending index, used to track paging in last5 mode
	private String 						roleId;

	private double 						mRawMin; 		// calculated when switching to last5 mode
	private double 						mRawMax; 		// calculated when switching to last5 mode
	private ArrayList<Long> 			mDates = new ArrayList<>(); 	// the domain values to be displayed
	private ArrayList<Long> 			mSavedDates = new ArrayList<>(); 	// domain values from the complete data set
	private Long 						mSavedDomainMin; 	// stored mDomain to restore when exiting last5 mode
	private Long 						mSavedDomainMax; 	// stored mDomain to restore when exiting last5 mode
	private Double 						mSavedRangeMin; 	// stored mRange to restore when exiting last5 mode
	private Double 						mSavedRangeMax; 	// stored mRange to restore when exiting last5 mode
	private boolean 					mHasSavedDomain = false; 	// true when mSaved___ are valid
	private long 						mSavedCenter; 			// stored mDomainCenter to restore when exiting last5 mode
	private long 						mSavedExtent; 	// stored mDomainExtent to restore when exiting last5 mode
	private PointF 						mTouchPoint; 			// touched point that initiated the current state
	/**
	 * Touch states kept in touchState by mTouchListener.
	 */
	private final int 					NONE = 0; 				// touch has not started, or has finished
	private final int 					ONE_FINGER_DRAG = 1; 	// only one finger is on the screen
	private final int 					TWO_FINGER_DRAG = 2; 	// 2 fingers are on the screen
	private VALUE 						mValueType; 			// enumeration indicating the current value type

	/**
	 * Gates the y-axis label and the title icon in updateView.
	 */
	private boolean 					mReady = false; 		// true once setReady() has been called

	private View 						mPopupPosition; 		// the popup positioning anchor
	/**
	 * Resolved lazily through Koin on the first getValue() call.
	 */
	private final Lazy<AssessmentRepository> assessmentRepository = KoinJavaComponent.inject(AssessmentRepository.class, new TypeQualifier(JvmClassMappingKt.getKotlinClass(AssessmentRepository.class)));
	private final Lazy<ApiDatabase> apiDatabase = KoinJavaComponent.inject(ApiDatabase.class);
	private View 						mPopupVisibility; 		// the popup anchor visibility
	private TextView 					mPopupMessage; 			// textview in popup
	private TextView 					mGraphName; 			// textview of the plot graph name
	private TextView 					mGraphLabelY; 			// textview of the y-axis label
	/**
	 * Loaded once in onCreateView; loadTestPoints walks it in list order, so the plotted dates
	 * follow this order and are not sorted.
	 */
	private List<Battery> 				batteries;
	private RelativeLayout 				mGraphContainer; 		// the encompassing graph container

	/**
	 * Rebuilt on each loadTestPoints call and fed each matching test's mean throughput.
	 */
	private Dana.BrainVitals 			mCogScores;

	public PlotFragment() {
		roleId = "";
	}

	public void setReady() {
		mReady = true;
	}

	void setValueType(VALUE value) {
		mValueType = value;
	}

	/**
	 * Reloads data for a test type and rebuilds the plot; it returns early, leaving the previous
	 * plot as it is, when views are missing, the id is empty, or no points are found.
	 */
	void updateView(String typeId, int option) {
		if (mPlot == null || TextUtils.isEmpty(typeId)) {
			return;
		}

		if (mReady) {
			mGraphLabelY.setVisibility(View.VISIBLE);
		}

		TestType testType = null;
		if (!TextUtils.isEmpty(typeId)) {
			mPlot.setOnTouchListener(mTouchListener);

			mTestTypeId = typeId;
			mTestOption = option;

			// A failed lookup is only printed; testType stays null, so the title icon is skipped
			// but plotting still goes on.
			try {
				testType = this.apiDatabase.getValue().testTypeDao().getOneById(mTestTypeId).toTestType();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (mGraphName.getVisibility() == View.GONE && mTestOption != 0) {
			mGraphName.setVisibility(View.VISIBLE);
			mButtonBar.setVisibility(View.VISIBLE);
			mGraphName.setText(getTitleFor(mValueType));
			if (testType != null && mReady) {
				// Needs both a found test type and setReady(); the test type's name selects the
				// enum constant whose circular image is shown.
				final Dana assessment = Dana.valueOf(testType.getDanaTest());
				mGraphName.setCompoundDrawablesWithIntrinsicBounds(assessment.getCircularImage(), 0, 0, 0);
			}
		} else if (mGraphName.getVisibility() == View.VISIBLE && mTestOption == 0) {
			mGraphName.setVisibility(View.GONE);
			mButtonBar.setVisibility(View.GONE);
		}

		mGraphContainer.setVisibility(View.VISIBLE);
		Timber.d("updateView: views visible, testTypeId: %s", typeId);

		// loadTestPoints also replaces mDates, so mValues and mDates line up by index.
		mValues = new ArrayList<>();
		List<PlotPoint> plotPoints = loadTestPoints(typeId, option);
		if (plotPoints == null) {
			return;
		}

		for (PlotPoint plotPoint : plotPoints) {
			mValues.add(plotPoint.getValue(mValueType));
		}

		if (mValues.size() == 0) {
			return;
		}

		mRawValues = null;
		mSavedDates = null;
		// Range bounds come from the whole series, so every page is drawn on the same vertical
		// scale.
		if (mTicks == TICKS.last5) {
			mRawMin = Collections.min(mValues);
			mRawMax = Collections.max(mValues);

			int size = Math.min(mValues.size(), mPageSize);
			// spacing of the evenly placed paged dates
			long delta = size > 1 ? (mDates.get(size - 1) - mDates.get(0)) / (size - 1) : 0;
			mRawValues = mValues;
			mSavedDates = mDates;

			mValues = new ArrayList<>();
			mDates = new ArrayList<>();

			// mSavedDates keeps the real dates; drawTicks reads them by page index for the labels.
			long dateStart = mSavedDates.get(0);
			for (int i = 0; i < size; i++) {
				mDates.add(dateStart + i * delta);
			}

			// mPageEnd is an exclusive end index, so the first page covers indices 0 to size-1.
			mPageStart = 0;
			mPageEnd = size;
			copyValueRange(0, size);
		}
		rebuildPlot();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates the layout and loads the battery list and role before any plotting can happen.
		View view = inflater.inflate(R.layout.fragment_plot, container, false);

		mGraphName = view.findViewById(R.id.graphName);

		mButtonBar = view.findViewById(R.id.buttons);

		mGraphLabelY = view.findViewById(R.id.graphLabelY);

		mGraphContainer = view.findViewById(R.id.graphContainer);
		// Runs a synchronous repository query using the launching intent's int extra "batteryId".
		batteries = assessmentRepository.getValue().getBatteryTests(requireActivity().getIntent().getExtras().getInt("batteryId"));

		roleId = StagingApplication.instance.getSharedPreferences("default", Context.MODE_PRIVATE).getString("roleId", "");
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The popup starts hidden; rebuildPlot and the touch and pan handlers read its visibility
		// and hide it again.
		mPopupPosition = view.findViewById(R.id.vPopupPosition);
		mPopupVisibility = view.findViewById(R.id.vPopupVisibility);
		mPopupVisibility.setVisibility(View.INVISIBLE);
		mPopupMessage = view.findViewById(R.id.vPopupMessage);

		mDateBar = view.findViewById(R.id.vDateBar);
		mTimeBar = view.findViewById(R.id.vTimeBar);
		mPlot = view.findViewById(R.id.plot);
		styleLegend();
		// The order here must match tickMap in updateTickButtons, which styles buttons by index.
		mTickButtons = new Button[] {
				view.findViewById(R.id.bDay),
				view.findViewById(R.id.bWeek),
				view.findViewById(R.id.bMonth),
				view.findViewById(R.id.bYear),
				view.findViewById(R.id.bAll),
				view.findViewById(R.id.bLast5)};

		// Index 0 pans with direction -1 and index 1 with +1; updatePanButtons hides them by the
		// same indexes.
		mPanButtons = new Button[] {
				view.findViewById(R.id.bLeft),
				view.findViewById(R.id.bRight)};

		mTickButtons[0].setOnClickListener(new OnTickListener(TICKS.day));
		mTickButtons[1].setOnClickListener(new OnTickListener(TICKS.week));
		mTickButtons[2].setOnClickListener(new OnTickListener(TICKS.month));
		mTickButtons[3].setOnClickListener(new OnTickListener(TICKS.year));
		mTickButtons[4].setOnClickListener(new OnTickListener(TICKS.auto));
		mTickButtons[5].setOnClickListener(new OnTickListener(TICKS.last5));

		mPanButtons[0].setOnClickListener(new OnPanListener(-1));
		mPanButtons[1].setOnClickListener(new OnPanListener(+1));
	}

	@Override
	public void onBeforeDraw(Plot source, Canvas canvas) {
	}

	/**
	 * Labels depend on the grid rectangle and the current window, so they are rebuilt after every
	 * draw.
	 */
	@Override
	public void onAfterDraw(Plot source, Canvas canvas) {
		drawTicks();
	}

	/**
	 * Maps a value type to its title string; any type without a case gives an empty title. Needs
	 * an attached activity.
	 */
	public String getTitleFor(VALUE value) {
		final Resources resources = requireActivity().getResources();
		String title = "";
		switch (value) {
			case RT:
				title = resources.getString(R.string.rt_graph_title);
				break;
			case PC:
				title = resources.getString(R.string.pc_graph_title);
				break;
			case TP:
				title = resources.getString(R.string.ce_graph_title);
				break;
			case SRT:
				title = resources.getString(R.string.srt_graph_title);
				break;
			case PRT:
				title = resources.getString(R.string.prt_graph_title);
				break;
			case GNG:
				title = resources.getString(R.string.gng_graph_title);
				break;
			case EMA:
				title = resources.getString(R.string.ema_graph_title);
				break;
			case SCORE:
				title = resources.getString(R.string.score_graph_title);
				break;
			default:
				break;
		}
		return title;
	}

	public XYPlot getChart() {
		return mPlot;
	}

	/**
	 * Inflates one label into a bar; the left padding positions the text at the given x pixel.
	 */
	private void addTickLabel(int layout, ViewGroup bar, int domainPixels, String label) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bar.getLayoutParams());
		LayoutInflater inflater = (LayoutInflater)requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView = (TextView)inflater.inflate(layout, bar, false);
		textView.setText(label);
		textView.setPadding(domainPixels, 0, 0, 0);

		bar.addView(textView, layoutParams);
		Timber.d("domainPixels::addTextView: " + label + " padding: " + domainPixels);
	}

	private void styleLegend() {
		Paint bg = new TextPaint();
		bg.setColor(ContextCompat.getColor(requireActivity(), R.color.spinnerBg2));
		bg.setStyle(Paint.Style.FILL);

		mPlot.getLegend().setBackgroundPaint(bg);
	}

	/**
	 * The color argument is either Color.WHITE or a color resource id, because it is passed to
	 * ContextCompat.getColor. Within this class the only caller passes WHITE and unselected. That
	 * case uses the accent font color, a fixed ARGB line color and a black vertex, and it is the
	 * only case that gets the gradient fill, the line shadow and per-point value labels.
	 */
	private LineAndPointFormatter formatterWithColor(boolean isSelected, int color) {
		int lineColor;
		int vertexColor;
		int fontColor;

		if (isSelected) {
			lineColor = ContextCompat.getColor(requireActivity(), color == Color.WHITE ? R.color.Blue500 : color);
			vertexColor = ContextCompat.getColor(requireActivity(), color == Color.WHITE ? R.color.Blue500 : color);
			fontColor = ContextCompat.getColor(requireActivity(), color == Color.WHITE ? R.color.Blue500 : color);
		} else {
			fontColor = ContextCompat.getColor(requireActivity(), color == Color.WHITE ? R.color.colorAccent : color);
			lineColor = color == Color.WHITE ? 0xFF03658C : ContextCompat.getColor(requireActivity(), color);
			vertexColor = ContextCompat.getColor(requireActivity(), color == Color.WHITE ? R.color.black : color);
		}

		Paint linePaint = new Paint();
		linePaint.setAlpha(70);
		linePaint.setShader(new LinearGradient(0, 0, 200, 200, Color.WHITE, ContextCompat.getColor(requireActivity(), R.color.Blue500), Shader.TileMode.CLAMP));

		final PointLabelFormatter labelFormatter = new PointLabelFormatter();
		// TextPaint sizes are in pixels; the offsets move each label right of and above its point.
		labelFormatter.getTextPaint().setTextSize(35);
		labelFormatter.getTextPaint().setTypeface(Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Lato-Regular.ttf"));

		labelFormatter.getTextPaint().setColor(fontColor);
		labelFormatter.hOffset = 30;
		labelFormatter.vOffset = -25;
		LineAndPointFormatter formatter = new LineAndPointFormatter(lineColor, vertexColor, null, null);

		if (!isSelected && color == Color.WHITE) {
			formatter.setFillPaint(linePaint);
			formatter.getLinePaint().setShadowLayer(PixelUtils.dpToPix(2), 0, PixelUtils.dpToPix(1), Color.GRAY);
			formatter.setPointLabelFormatter(labelFormatter);
			formatter.setPointLabeler(new ValuePointLabeler(mValueType));
		}

		// Thick vertex stroke so points stay visible over the line.
		formatter.getVertexPaint().setStrokeWidth(PixelUtils.dpToPix(4));

		return formatter;
	}

	private LineAndPointFormatter defaultFormatter(boolean isSelected) {
		return formatterWithColor(isSelected, Color.WHITE);
	}

	/**
	 * Clears both label bars and adds labels per date. A date is labelled when it is the first, or
	 * when its x pixel lies more than 100 px left of the last labelled one. Labels are only added
	 * for pixels inside the grid.
	 */
	private void drawTicks() {
		final int textMargin = (int)PixelUtils.dpToPix(24);
		mTimeBar.removeAllViews();
		mDateBar.removeAllViews();
		int lastDomainPixels = -1;
		// In last5 mode this index walks mSavedDates from the page start, and it advances only
		// when a label is added.
		int dateNum = mPageStart;

		for (Long date : mDates) {
			int domainPixels = toDomainPixel(date);

			String timeLabel = formatTickLabel(false, date);
			double xVal = mPlot.getXVal(new PointF((float)((long)date), 0)).doubleValue();

			Timber.d("domainPixels: " + domainPixels + " date: " + timeLabel + " lastPixel - domainPixels: " + (lastDomainPixels - domainPixels)
					+ " getPointX :" + xVal);

			if (lastDomainPixels - domainPixels > 100 || lastDomainPixels == -1) {
				if (isPixelInGrid(domainPixels)) {
					/* h:mma */
					if (mTicks == TICKS.last5) {
						// last5 labels show the real test date and time, while the point itself
						// sits at its evenly spaced placeholder date.
						long savedDate = mSavedDates.get(dateNum++);
						addTickLabel(R.layout.plot_minor_tick, mTimeBar, domainPixels, formatTime(savedDate));
						addTickLabel(R.layout.plot_major_tick, mDateBar, domainPixels - 15, formatDate(savedDate));
						lastDomainPixels = domainPixels;
						continue;
					}
					// Other modes shift labels right by a 24 dp margin and use the mode's minor
					// and major patterns.
					addTickLabel(R.layout.plot_minor_tick, mTimeBar, domainPixels + textMargin, timeLabel);
				}
				/* d MMM yyyy */
				String dateLabel = formatTickLabel(true, date);
				if (isPixelInGrid(domainPixels)) {
					addTickLabel(R.layout.plot_major_tick, mDateBar, domainPixels + textMargin, dateLabel);
				}
				lastDomainPixels = domainPixels;
			}
		}
	}


	/**
	 * For day, week, month and year, returns that fixed length unless the current window is
	 * shorter than 75% of it, in which case the window length is kept. For example, a 4-day window
	 * in week mode gives 4 days (under 5.25), and a 10-day window gives 7 days. It reads the
	 * stored mDomainMin and mDomainMax, not the new data bounds, so both must be set.
	 */
	private double computeExtent(TICKS mode) {
		double result = 0;

		switch (mode) {
			case auto:
				result = mDomainMax - mDomainMin;
				break;
			case last5:
				result = mDomainMax - mDomainMin;
				break;
			case day:
				result = ((mDomainMax - mDomainMin) < (TimeUnit.DAYS.toMillis(1) * 0.75d)) ? (mDomainMax - mDomainMin) : TimeUnit.DAYS
						.toMillis(1);
				break;
			case week:
				result = ((mDomainMax - mDomainMin) < (TimeUnit.DAYS.toMillis(7) * 0.75d)) ? (mDomainMax - mDomainMin) : TimeUnit.DAYS
						.toMillis(7);
				break;
			case month:
				result = (((mDomainMax - mDomainMin)) < (TimeUnit.DAYS.toMillis(30) * 0.75d)) ? (mDomainMax - mDomainMin) : TimeUnit.DAYS
						.toMillis(30);
				break;
			case year:
				result = (((mDomainMax - mDomainMin)) < (TimeUnit.DAYS.toMillis(365) * 0.75d)) ? (mDomainMax - mDomainMin) : TimeUnit.DAYS
						.toMillis(365);
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * Holds a visible window (spanStart to spanEnd) and the bounds it may move in (clampStart to
	 * clampEnd). Zoom is the clamp width divided by the window width. It writes results back to
	 * the fragment's mDomainMin and mDomainMax.
	 */
	private class ClampedSpan {
		double clampStart;
		double clampEnd;
		double spanStart;
		double spanEnd;
		double maxZoomRatio = 0;
		double minZoomRatio = 1;

		ClampedSpan(double domainStart, double domainEnd) {
			clampStart = spanStart = domainStart;
			clampEnd = spanEnd = domainEnd;
		}

		ClampedSpan(double domainStart, double domainEnd, double maxClip) {
			this(domainStart, domainEnd);
			setMaxZoomRatio(maxClip);
		}

		/**
		 * Slides the window back inside, keeping its width; for example clamp 0..10 and span -2..5
		 * become 0..7.
		 */
		void clampToBounds() {
			if (spanStart < clampStart) {
				spanEnd += clampStart - spanStart;
				spanStart = clampStart;
			} else if (spanEnd > clampEnd) {
				spanStart -= spanEnd - clampEnd;
				spanEnd = clampEnd;
			}
		}

		/**
		 * 1 when the window fills the clamp, 2 when it covers half of it.
		 */
		double getZoom() {
			return (clampEnd - clampStart) / (spanEnd - spanStart);
		}

		void shiftSpan(double adj) {
			spanStart += adj;
			spanEnd += adj;

			clampToBounds();
		}

		/**
		 * Rounded window ends are copied to the fragment fields so callers see the slid window.
		 */
		void setDomain(long domainMin, long domainMax) {
			this.spanStart = domainMin;
			this.spanEnd = domainMax;

			clampToBounds();

			mDomainMax = Math.round(spanEnd);
			mDomainMin = Math.round(spanStart);

			Timber.d("set span:%s", mDomainSpan.toString());
		}

		/**
		 * Sets the minimum ratio to 1, so the window can never be wider than the clamp, and
		 * applies the limits at once.
		 */
		double setMaxZoomRatio(double maxZoomRatio) {
			return setZoomRange(1, maxZoomRatio);
		}

		double setZoomRange(double minZoomRatio, double maxZoomRatio) {
			this.minZoomRatio = minZoomRatio;
			this.maxZoomRatio = maxZoomRatio;

			return zoomBy(1.0f);
		}

		public double getWidth() {
			return spanEnd - spanStart;
		}

		double zoomBy(double delta) {
			return zoomAt(delta, null);
		}

		/**
		 * The factor is first limited so the resulting zoom stays between minZoomRatio and
		 * maxZoomRatio. For example, at zoom 2 with limits 1 and 10 it is held between 0.5 and 5.
		 * It is then inverted into a width factor. A factor of 1 at zoom 1 leaves the span
		 * unchanged. With a pivot inside the graph, the span is shifted so the data value under
		 * the pivot keeps its fraction across the grid. Without a plot, as during field
		 * initialisation, no clamping happens.
		 */
		double zoomAt(double delta, PointF pivot) {
			double zoomNow = getZoom();
			Timber.d("factor:" + delta + " zoomNow:" + zoomNow);

			if (maxZoomRatio != 0 && (delta > (maxZoomRatio / zoomNow))) {
				delta = (maxZoomRatio / zoomNow);
			}
			if (minZoomRatio != 0 && (delta < (minZoomRatio / zoomNow))) {
				delta = (minZoomRatio / zoomNow);
			}

			delta = 1 / delta;

			spanStart += (1 - delta) * getWidth() / 2;
			spanEnd = spanStart + (1 + delta) * getWidth() / 2;

			if (mPlot != null) {
				RectF grid = mPlot.getGraph().getGridRect();

				if (pivot == null || !mPlot.getGraph().containsPoint(pivot)) {
					clampToBounds();
				} else {
					double pivotRatio = (pivot.x - grid.left) / (grid.right - grid.left);
					double nPivot = mPlot.getXVal(pivot).doubleValue();

					shiftSpan(nPivot - (pivotRatio * getWidth() + spanStart));
				}
			}

			return getZoom();
		}

		@Override
		@NonNull
		public String toString() {
			return "extent:(" +
					formatDateTime(mDomainMin) +
					" to " +
					formatDateTime(mDomainMax) +
					")" +
					" clamp:(" +
					formatDateTime(Math.round(clampStart)) +
					" to " +
					formatDateTime(Math.round(clampEnd)) +
					")" +
					" mDomain:(" +
					formatDateTime(Math.round(spanStart)) +
					" to " +
					formatDateTime(Math.round(spanEnd)) +
					") " +
					" mTicks=" +
					mTicks;
		}
	}

	/**
	 * The constructor takes the minor pattern first. The pattern fields are mutable, and
	 * rebuildPlot copies another mode's patterns into auto and last5, so those constants change
	 * for the rest of the process.
	 */
	private enum TICKS {
		last5("h:mma d MMM yyyy", "h:mma d MMM yyyy"),
		auto("", ""),
		day("h:mma", "d MMM yyyy"),
		week("c", "d MMM yyyy"),
		month("h:mma", "d MMM yyyy"),
		year("h:mma", "d MMM yyyy");

		String majorFormat;
		String minorFormat;

		TICKS(String minorFormat, String majorFormat) {
			this.majorFormat = majorFormat;
			this.minorFormat = minorFormat;
		}
	}

	/**
	 * Chooses which PlotPoint field is plotted and which title is shown.
	 */
	enum VALUE {
		RT,
		TP,
		PC,
		SRT,
		PRT,
		GNG,
		EMA,
		SCORE
	}

	/**
	 * Requires mDates and mValues to be non-empty and of equal length. It sets the range bounds,
	 * pads the data's time bounds into the clamp, picks the window, and then draws the series.
	 */
	private void rebuildPlot() {
		updateRangeBoundaries();
		long newDomainMax = Collections.max(mDates);
		long newDomainMin = Collections.min(mDates);
		mDomainExtent = newDomainMax - newDomainMin;

		final double domainPadding = 0.10d;
		if (mTicks != TICKS.auto && mTicks != TICKS.last5) {
			// Fixed modes take their window length from computeExtent, and it is cut to the data
			// length just below.
			mDomainExtent = Math.round(computeExtent(mTicks));
		}

		// if the domain extent is larger than the total range (e.g. 1 hr vs. 1 month)
		// set the extent equal to the range
		if (mDomainExtent > (newDomainMax - newDomainMin)) {
			mDomainExtent = newDomainMax - newDomainMin;
		}

		// Ten percent on each side; for example a 10-day extent becomes 12 days, from a day before
		// the first point to a day after the last.
		double pad = mDomainExtent * domainPadding;
		newDomainMax = (long)(newDomainMax + pad);
		newDomainMin = (long)(newDomainMin - pad);
		mDomainExtent = newDomainMax - newDomainMin;

		// toHours truncates, so any extent under 25 hours is widened. A single point, with extent
		// 0, still gets a 24-second domain.
		if (TimeUnit.MILLISECONDS.toHours(mDomainExtent) <= 24) {
			// widen short domains by 12 seconds either way
			newDomainMin = newDomainMin - 12000L;
			newDomainMax = newDomainMax + 12000L;
		}
		if (mTicks != TICKS.auto && mTicks != TICKS.last5) {
			computeExtent(mTicks);
		}

		mDomainSpan.clampStart = newDomainMin;
		mDomainSpan.clampEnd = newDomainMax;

		updateTickButtons(mTicks);

		// Later builds keep the previous window's centre; the else branch handles the first build.
		if (mDomainMin != null && mDomainMax != null) {
			if (mTicks != TICKS.auto && mTicks != TICKS.last5) {
				mDomainExtent = Math.round(computeExtent(mTicks));
			} else {
				mDomainExtent = newDomainMax - newDomainMin;
			}

			// The visible popup pins the centre to mDomainCenter; the popup is then hidden because
			// its anchor would no longer match.
			long center = mPopupVisibility.getVisibility() != View.VISIBLE ? (long)Math
					.round(((double)mDomainMin + mDomainMax) / 2.0d) : mDomainCenter;

			if (mPopupVisibility.getVisibility() == View.VISIBLE) {
				mPopupVisibility.setVisibility(View.INVISIBLE);
			}

			// For example a centre of 100 with extent 40 gives 80..120 before clamping.
			mDomainMin = (long)Math.round((double)center - ((double)mDomainExtent / 2.0d));
			mDomainMax = (long)Math.round((double)center + ((double)mDomainExtent / 2.0d));

			Timber.d("set domainExtent:%s", mDomainSpan.toString());

			mDomainSpan.setDomain(mDomainMin, mDomainMax);

			// Both helpers stop at the first date outside the window, so dateRight is non-null
			// whenever dateLeft is.
			Long dateLeft = findClosestDateBelowMax(mDates);
			Long dateRight = findClosestDateAboveMin(mDates);

			// if a date exists...
			if (dateLeft != null) {
				// if date is too close to left...
				if (dateRight - mDomainMin < mDomainExtent * domainPadding) {
					// push it so just inside left
					mDomainMin = (long)Math.round(dateRight - mDomainExtent * domainPadding);
					mDomainMax = mDomainMin + mDomainExtent;

					mDomainSpan.setDomain(mDomainMin, mDomainMax);
				}

				// if date is too close to right...
				if (mDomainMax - dateLeft < mDomainExtent * domainPadding * 2) {
					// push it so just inside right
					mDomainMax = (long)Math.round(dateLeft + mDomainExtent * domainPadding * 2);
					mDomainMin = mDomainMax - mDomainExtent;

					mDomainSpan.setDomain(mDomainMin, mDomainMax);
				}
			} else {
				// No leading date lies inside, so the date nearest the window is used and the
				// window is moved to reach it.
				dateLeft = findClosestDateBelow(mDates);

				if ((long)dateLeft > mDomainMax) {
					// adjust right
					mDomainMax = (long)Math.round(dateLeft + mDomainExtent * domainPadding * 2);
					mDomainMin = mDomainMax - mDomainExtent;
				} else {
					// adjust left
					mDomainMin = (long)Math.round(dateLeft - mDomainExtent * domainPadding);
					mDomainMax = mDomainMin + mDomainExtent;
				}

				mDomainSpan.setDomain(mDomainMin, mDomainMax);
			}
		} else {
			mDomainMax = newDomainMax;
			mDomainMin = newDomainMin;
			mDomainExtent = (long)Math.round(computeExtent(mTicks));

			if ((mDomainMax - mDomainExtent) > mDomainMin) {
				mDomainMin = mDomainMax - mDomainExtent;
			}

			mDomainSpan.spanEnd = mDomainSpan.clampEnd;
			mDomainSpan.spanStart = mDomainMin;

			Timber.d("null mDomainMin:%s", mDomainSpan.toString());
		}

		updatePanButtons();

		// auto and last5 borrow the label patterns of the mode that ticksForSpan picks for the
		// current window length.
		if (mTicks == TICKS.auto || mTicks == TICKS.last5) {
			TICKS mode = ticksForSpan(mDomainMax - mDomainMin);
			mTicks.majorFormat = mode.majorFormat;
			mTicks.minorFormat = mode.minorFormat;
		}

		mPlot.clear();

		Timber.d("Values size: %s", mValues.size());
		Timber.d("Date size: %s", mDates.size());

		// Bottom axis labels are epoch milliseconds formatted as hour:minute in the US locale;
		// parsing is not supported.
		mPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
			private final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm", Locale.US);

			@Override public StringBuffer format(Object object, StringBuffer buffer, FieldPosition position) {
				long timestamp = ((Number)object).longValue();
				Date date = new Date(timestamp);
				return timeFormat.format(date, buffer, position);
			}

			@Override public Object parseObject(String string, ParsePosition position) {
				return null;
			}
		});

		mPlot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("0"));

		// Pairs dates with values by index under the current title.
		XYSeries series = new SimpleXYSeries(mDates, mValues, getTitleFor(mValueType));

		mPlot.addSeries(series, defaultFormatter(false));

		PreferenceKt.getCodes().contains(roleId);

		// FIXED bounds stop the plot from autoscaling; the listener makes onAfterDraw redraw the
		// tick labels.
		applyDomainBoundaries(mDomainSpan.spanStart, mDomainSpan.spanEnd);
		mPlot.addListener(this);
	}

	/**
	 * x is measured from the grid's left edge, so it must lie between 0 and the grid width.
	 */
	private boolean isPixelInGrid(int x) {
		RectF grid = mPlot.getGraph().getGridRect();
		return grid != null && x >= 0 && x <= grid.right - grid.left;
	}

	/**
	 * Under 48 hours gives day, 2 to 7 days gives week, 8 to 365 days gives month, and more gives
	 * year; for example 30 h gives day and 40 days gives month.
	 */
	private TICKS ticksForSpan(long span) {
		TICKS mode;

		long hours = TimeUnit.MILLISECONDS.toHours(span);
		long days = hours / 24;

		if (hours < 48) {
			mode = TICKS.day;
		} else if (days > 7) {
			if (days > 365) {
				mode = TICKS.year;
			} else {
				mode = TICKS.month;
			}
		} else {
			mode = TICKS.week;
		}
		return mode;
	}

	/**
	 * Uses the current mode's major or minor pattern, read at call time.
	 */
	private String formatTickLabel(boolean major, long epoch) {
		String pattern = major ? mTicks.majorFormat : mTicks.minorFormat;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
		return simpleDateFormat.format(new Date(epoch));
	}

	private String formatDate(long epoch) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);
		return simpleDateFormat.format(new Date(epoch));
	}

	private String formatTime(long epoch) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mma", Locale.US);
		return simpleDateFormat.format(new Date(epoch));
	}

	private String formatDateTime(long epoch) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy hh:mma", Locale.US);
		return simpleDateFormat.format(new Date(epoch));
	}

	/**
	 * In last5 with more than one page, direction -1 moves toward later indexes and +1 toward
	 * earlier ones, clamped at both ends. For example, with 12 values the pages go 0..5, 5..10,
	 * 7..12 and back 2..7, 0..5. The page is then copied and the plot rebuilt.
	 */
	private void panDomain(int direction) {
		if (mTicks == TICKS.last5 && mRawValues != null && mRawValues.size() > mPageSize) {
			int rawSize = mRawValues.size();
			int adj;

			if (direction < 0) {
				adj = mPageSize;

				if (mPageEnd + adj < rawSize) {
					mPageEnd += adj;
					mPageStart += adj;
				} else {
					mPageEnd = rawSize;
					mPageStart = Math.max(rawSize - adj, 0);
				}
			} else {
				adj = mPageSize;

				if (mPageStart - adj > 0) {
					mPageEnd -= adj;
					mPageStart -= adj;
				} else {
					mPageStart = 0;
					mPageEnd = Math.min(adj, rawSize);
				}
			}
			copyValueRange(mPageStart, mPageEnd);
			rebuildPlot();
		}

		double width = mDomainSpan.getWidth();
		// Shift is direction × span width, so each tap moves by one visible window.
		double delta = direction * width;

		mDomainSpan.shiftSpan(delta);

		mDomainMin = Math.round(mDomainSpan.spanStart);
		mDomainMax = Math.round(mDomainSpan.spanEnd);

		applyDomainBoundaries(mDomainSpan.spanStart, mDomainSpan.spanEnd);
		drawTicks();
	}

	/**
	 * Redrawing triggers onAfterDraw, which rebuilds the tick labels.
	 */
	private void applyDomainBoundaries(double min, double max) {
		mPlot.setDomainBoundaries(min, max, BoundaryMode.FIXED);
		mPlot.redraw();
	}

	private int getButtonColor(boolean isSelected) {
		return isSelected ? 0xFFFF5E17 : ContextCompat.getColor(requireActivity(), R.color.StagingDanaDark);
	}

	/**
	 * Only the text color shows the selection.
	 */
	private void styleTickButton(Button button, boolean isSelected) {
		button.setTextColor(getButtonColor(isSelected));
		ContextCompat.getColor(requireActivity(), R.color.white);
		ContextCompat.getColor(requireActivity(), R.color.lightGrey);
	}

	/**
	 * tickMap must follow the button order set in onViewCreated.
	 */
	private void updateTickButtons(TICKS mode) {
		TICKS[] tickMap = { TICKS.day, TICKS.week, TICKS.month, TICKS.year, TICKS.auto, TICKS.last5 };

		for (int i = 0; i < mTickButtons.length; ++i) {
			styleTickButton(mTickButtons[i], mode == tickMap[i]);
		}
	}

	/**
	 * In last5, left shows while later values remain and right shows while the page does not start
	 * at 0. In other modes, a button is hidden when its clamp edge lies within 1 ms of the window
	 * start.
	 */
	private void updatePanButtons() {
		// disable pan buttons if at upper or lower limit of data
		if (TICKS.last5 == mTicks) {
			if (mRawValues == null || mRawValues.size() <= mPageSize) {
				mPanButtons[0].setVisibility(View.INVISIBLE);
				mPanButtons[1].setVisibility(View.INVISIBLE);
			} else {
				mPanButtons[0].setVisibility(mPageEnd < mRawValues.size() ? View.VISIBLE : View.INVISIBLE);
				mPanButtons[1].setVisibility(mPageStart > 0 ? View.VISIBLE : View.INVISIBLE);
			}
			return;
		}

		for (int i = 0; i < 2; i++) {
			double clip = (i == 0) ? mDomainSpan.clampStart : mDomainSpan.clampEnd;
			boolean visible = Math.abs(clip - mDomainSpan.spanStart) >= 1;
			mPanButtons[i].setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private class OnPanListener
			implements View.OnClickListener {
		int direction;

		OnPanListener(int direction) {
			this.direction = direction;
		}

		@Override
		public void onClick(View view) {
			// Panning first, so the button state reflects the new window or page.
			panDomain(this.direction);
			updatePanButtons();
			mPopupVisibility.setVisibility(View.INVISIBLE);
		}
	}

	private class OnTickListener
			implements View.OnClickListener {
		TICKS tick;

		OnTickListener(TICKS toState) {
			this.tick = toState;
		}

		@Override
		public void onClick(View view) {
			// The mode is stored even when no test is chosen, so the next updateView uses it.
			mTicks = this.tick;
			if (mTestTypeId.isEmpty()) {
				return;
			}

			// Entering last5 saves the current window and range, and leaving it restores them, so
			// the other modes resume where they were. Tapping last5 again overwrites the saved
			// state.
			if (mTicks == TICKS.last5) {
				// save the domain state while in last5 mode
				mHasSavedDomain = true;
				mSavedDomainMin = mDomainMin;
				mSavedDomainMax = mDomainMax;
				mSavedRangeMin = mRangeMin;
				mSavedRangeMax = mRangeMax;
				mSavedCenter = mDomainCenter;
				mSavedExtent = mDomainExtent;
			} else if (mHasSavedDomain) {
				// restore the domain state saved while in last5 mode
				mHasSavedDomain = false;
				mDomainMin = mSavedDomainMin;
				mDomainMax = mSavedDomainMax;
				mRangeMin = mSavedRangeMin;
				mRangeMax = mSavedRangeMax;
				mDomainCenter = mSavedCenter;
				mDomainExtent = mSavedExtent;
			}
			// mDomainMin is now set, so rebuildPlot keeps the window's centre instead of showing
			// the whole range.
			updateView(mTestTypeId, mTestOption);
		}
	}

	/**
	 * Point labels use up to two decimals by default; PC adds "%", so 45.5 shows as "45.5%", and
	 * RT shows whole numbers, so 512.7 shows as "513".
	 */
	private static class ValuePointLabeler
    	implements PointLabeler {
		String suffix = "";
		DecimalFormat formatter = new DecimalFormat("###.##");
		
        public ValuePointLabeler(VALUE type) {
        	if (type == VALUE.PC) {
        		suffix = "%";
        	}
        	
        	if (type == VALUE.RT) {
             	suffix = "";
             	formatter = new DecimalFormat("###");
             }
        }
        
        @Override
        public String getLabel(XYSeries series, int index)  {
			return formatter.format(series.getY(index)) + suffix;
        }
    }

	/**
	 * One summary's values; the SRT, PRT and GNG fields are filled from the same mean throughput
	 * as TP.
	 */
	private static class PlotPoint {
    	double meanRtCorrect;     // result for VALUE.RT
    	double meanThru;          // result for VALUE.TP
    	double percentCorrect;    // result for VALUE.PC

		double srtMeanThru;
		double prtMeanThru;
		double gngMeanThru;
		
		double surveyScore; 	  // result for VALUE.SCORE
		
		PlotPoint(SummaryCog testPoint) {
    		this.meanRtCorrect = testPoint.getMeanRTcorrect();
    		this.meanThru      = testPoint.getMeanThru();
    		this.percentCorrect = testPoint.getPercentCorrect();

			this.srtMeanThru = testPoint.getMeanThru();
			this.prtMeanThru = testPoint.getMeanThru();
			this.gngMeanThru = testPoint.getMeanThru();
			this.surveyScore = testPoint.getSurveyScore();
    	}
    	
    	/**
    	 * Types without a field, such as EMA, give NaN.
    	 */
    	double getValue(VALUE type) {
			switch (type) {
    		case RT:
    			return this.meanRtCorrect;
    		case PC:
    			return this.percentCorrect;
    		case TP:
    			return this.meanThru;
			case SRT:
				return this.srtMeanThru;
			case PRT:
				return this.prtMeanThru;
			case GNG:
				return this.gngMeanThru;
    		case SCORE:
    			return this.surveyScore;
    		default:
    			return Double.NaN;
    		}
    	}
    }

	/**
	 * Set when a second finger starts a pinch, and cleared on the next first touch.
	 */
	private boolean touchDismissed = false;

	private int touchState = NONE; 	// one of NONE, ONE_FINGER_DRAG, TWO_FINGER_DRAG

	/**
	 * Installed by updateView. Moves return false so the plot view still gets them; every other
	 * handled action is consumed.
	 */
	private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v,MotionEvent event) {
        	final int action = event.getAction();
        	boolean isEventConsumed = true;
        	
        	// Masking removes the pointer index, so pointer up and down match for any finger.
        	switch (action & MotionEvent.ACTION_MASK) {
        	case MotionEvent.ACTION_DOWN: 	// ONE_FINGER_DRAG
        		mTouchPoint = new PointF(event.getX(),event.getY());
        		isEventConsumed = true;
        		touchState = ONE_FINGER_DRAG;
        		touchDismissed = false;
        		break;
        	case MotionEvent.ACTION_CANCEL:
        		isEventConsumed = true;
        		break;
        	case MotionEvent.ACTION_UP:
        	case MotionEvent.ACTION_POINTER_UP: { 	// == NONE
        		// A lift while the popup is visible only hides it.
        		if (mPopupVisibility.getVisibility() == View.VISIBLE) {
				    mPopupVisibility.setVisibility(View.VISIBLE == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
        		} else {
        			// mTouchPoint is set by the ACTION_DOWN that starts each gesture.
        			Timber.d("on action up, (" + mTouchPoint.x + "," + mTouchPoint.y + ") mTouchDismissed=" + touchDismissed);
			        if (touchState != NONE) {
        				touchState = NONE;

				        event.getX();
				        event.getY();

				        if (!touchDismissed && mDates != null) {
					        mDates.size();
				        }
        			}
        		}
        		isEventConsumed = true;
        		break;
        	}
        	case MotionEvent.ACTION_POINTER_DOWN: { 		// TWO_FINGER_DRAG
        		// Counts as a pinch only when the two fingers are more than 5 px apart.
        		if (getPinchDistanceOf(event) > 5) {
        			touchState = TWO_FINGER_DRAG;
        			touchDismissed = true;
        		}
        		isEventConsumed =  true;
        		break;
        	}
        	case MotionEvent.ACTION_MOVE:
        		isEventConsumed = false;
        		break;
        	}
        	
            return isEventConsumed;
        }
    };

    /**
     * Reads pointers 0 and 1, so it is only called on ACTION_POINTER_DOWN, when two are present.
     */
    private double getPinchDistanceOf(MotionEvent event)  {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }
    
    /**
     * Gap between a time and the window, 0 inside; for example window 100..200 gives 50 for 250, 0
     * for 150 and 20 for 80.
     */
    private long distanceFromDomain(long mEpoch) {
    	long result;
    	
    	if (mEpoch > mDomainMax) {
    		result = mEpoch - mDomainMax;
    	} else if (mEpoch > mDomainMin) {
    		result = 0;
    	} else {
    		result = mDomainMin - mEpoch;
    	}

    	return result;
    }

    /**
     * Returns the date nearest the window, or the first one on ties; null for an empty list.
     */
    private Long findClosestDateBelow(List<Long> mDates) {
    	Long closestDate = null;
    	long distance = 0;
    	
        for (Long date : mDates) {
        	long newDistance = distanceFromDomain(date);

        	if ((closestDate == null) || newDistance < distance) {
        		closestDate = date;
        		distance = newDistance;
        	}
        }
        return closestDate;
    }

	/**
	 * Scans only the leading run of dates strictly inside the window; for example window 0..100
	 * with dates 20, 70, 150, 90 stops at 150 and returns 70.
	 */
	private Long findClosestDateBelowMax(List<Long> mDates) {
		Long closestDate = null;
		long distance = 0;

		for (Long date : mDates) {

			if ((date >= mDomainMax) || (date <= mDomainMin)) {
				return closestDate;
			}

			if (closestDate == null || (mDomainMax - date < distance)) {
				closestDate = date;
				distance = mDomainMax - closestDate;
			}
		}
		return closestDate;
	}

	/**
	 * Same scan as findClosestDateBelowMax, but nearest the window start; the example there gives
	 * 20.
	 */
	private Long findClosestDateAboveMin(List<Long> mDates) {
		Long closestDate = null;
		long distance = 0;

		for (Long date : mDates) {

			if ((date >= mDomainMax) || (date <= mDomainMin)) {
				return closestDate;
			}

			if (closestDate == null || (date - mDomainMin < distance)) {
				closestDate = date;
				distance = closestDate - mDomainMin;
			}
		}
		return closestDate;
	}

    /**
     * translate from the domain (time) to pixel x-axis location.
     */
    private int toDomainPixel(long date) {
    	int grid;

    	RectF gridRect = mPlot.getGraph().getGridRect();
    	float deltaFromMinDate = date - mDomainMin;
    	float deltaDomainMinMax = mDomainMax - mDomainMin;
    	float deltaRectMinMax = gridRect.right - gridRect.left;
    	// Linear mapping; for example window 1000..2000 on a 500 px grid puts 1500 at 250. Dates
    	// outside the window map below 0 or past the width.
    	grid = Math.round(deltaFromMinDate / deltaDomainMinMax * deltaRectMinMax);

		String calcFormula = "getDomainPx() date: " + date + " mDomainMin: " + mDomainMin + " deltaFromMinDate: " + deltaFromMinDate + " deltaDomainMinMax: " + deltaDomainMinMax + " deltaRectMinMax: " + deltaRectMinMax + " calcValue: " + grid;
		Timber.d(calcFormula);

    	return grid;
    }

    /**
     * The second argument is an exclusive end index, so (5, 10) copies indices 5 to 9.
     */
    private void copyValueRange(int start, int size) {
		mValues = new ArrayList<>();
		for (int i = start; i < size; i++) {
			mValues.add(mRawValues.get(i));
		}
	}

	/**
	 * The lower bound is fixed at 0. The upper bound is the padded maximum rounded up to a
	 * multiple of ten plus headroom. For example, values 20..80 give padding 9, ticks 89 and tens
	 * 90; rem 10 is less than 92, so the bound becomes 90 + 80 × 0.15 = 102. All zeros give 1, so
	 * the range is never empty.
	 */
	private void updateRangeBoundaries() {
    	final double paddingRatio = 0.15d;
    	double ticks, rawRangeMax;

		if (mTicks == TICKS.last5) {
			rawRangeMax = mRawMax;
		} else {
			rawRangeMax = Collections.max(mValues);
		}

    	double range = (rawRangeMax - (mTicks == TICKS.last5 ? mRawMin : Collections.min(mValues)));
    	double rangePadding = range * paddingRatio;
    	double rangeUnpaddedMax = rawRangeMax;
    	ticks = rangeUnpaddedMax + rangePadding;
    	
    	double tens = Math.ceil(ticks / 10.0d) * 10;
    	
    	if (Double.compare(tens, ticks) == 0) {
    		tens = tens + (0.15d * tens);
    	}
    	double rem = tens - rangeUnpaddedMax;
    	double padding = rangeUnpaddedMax * paddingRatio + rangeUnpaddedMax;

    	// leave some room after our tick on the graph
    	if (rem < padding) {
    		tens += (tens - rem) * 0.15d;
    	}

    	if (tens == 0.0d) {
    		tens += 1.0d;
    	}
    	
    	mRangeMin = 0.0d;
    	mRangeMax = tens;

    	mPlot.setRangeLowerBoundary(0.0d, BoundaryMode.FIXED);
    	mPlot.setRangeUpperBoundary(tens, BoundaryMode.FIXED);

		Timber.d("PlotType: mPlot");
		Timber.d("RangeMin: %s", mRangeMin);
		Timber.d("RangeMax: %s", mRangeMax);
    }

	/**
	 * Collects one PlotPoint per test of the type across all batteries, with its battery's end date. mDates
	 * and the returned list line up one-to-one.
	 */
	private List<PlotPoint> loadTestPoints(String mTestId, int option) {
    	List<PlotPoint> vector = new ArrayList<>();

		// Rebuilt together with the returned list so indexes match.
		mDates = new ArrayList<>();

		mCogScores = new Dana.BrainVitals();
		for (Battery b : batteries) {
			final List<Test_> tests = assessmentRepository.getValue().getTestsOfBattery(b.get_id());

			for (Test_ t : tests) {
				// Each matching test adds a point with its battery's end date, so tests in one
				// battery share a date.
				if (!mTestId.equals(t.getIdTestType())) continue;
				SummaryCog testPoint = apiDatabase.getValue().summaryCogDao().getOneByTest(t.getId()).toSummaryCog();
				mCogScores.add((float)testPoint.getMeanThru());
				Timber.d("Resulting point: %s", testPoint.getMeanThru());
				vector.add(new PlotPoint(testPoint));
				mDates.add(b.getBatteryEndDate());
			}

			Timber.d("Battery Date: %s", b.getBatteryEndDate());
			b.get_id();
		}

		return vector;
	}
}
