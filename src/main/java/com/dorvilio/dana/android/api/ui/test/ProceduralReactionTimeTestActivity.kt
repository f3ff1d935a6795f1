/*
 * Runs a two-choice reaction time test in which each trial shows one of four images through a
 * timing drawable on a surface view, then turns the recorded trials into a report for the calling
 * activity. Trials begin from onChoicesFinished, which first creates the drawable, sizes and
 * attaches the surface view, and then starts the first trial after a delay. createTrialList places
 * practice trials ahead of the shuffled scored trials. startTrial points the drawable at the
 * current trial's image before the base class runs the trial. createReport builds the report once
 * and keeps it in testReport, so later calls return that same object.
 */
package com.dorvilio.dana.android.api.ui.test

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.shared.extensions.canScrollWithOffset
import com.dorvilio.dana.android.api.ui.TrialActivity.Trial
import com.dorvilio.dana.android.api.ui.TwoChoiceTrialActivity
import com.dorvilio.dana.android.api.ui.test.opengl.ImageTimingDrawable
import com.dorvilio.dana.common.api.config.test.ProceduralReactionTimeConfig
import com.dorvilio.dana.common.api.report.TrialReport
import com.dorvilio.dana.common.api.report.test.TrialTestReport
import com.dorvilio.dana.common.api.report.test.trial.ProceduralReactionTimeTrialReport
import java.util.LinkedList

class ProceduralReactionTimeTestActivity : TwoChoiceTrialActivity() {
    /**
     * Set only in onChoicesFinished; until then startTrial's safe call leaves the image index
     * unchanged.
     */
    private var timingDrawable: ImageTimingDrawable? = null
    private var testReport: TrialTestReport? = null

    override fun createReport(): TrialTestReport? {

        // The report is built only on the first call; later calls skip this block and return the
        // cached object, so trials that change afterwards are not reflected.
        if (testReport == null) {

            testReport = TrialTestReport(ProceduralReactionTimeTestActivity::class.java).apply {
                test = testConfig.test
            }

            testReport?.run {

                randomSeed = this@ProceduralReactionTimeTestActivity.randomSeed
                endCalendar = calendar
                activityClass = ProceduralReactionTimeTestActivity::class.java

                // Practice trials are left out, so only scored trials reach trialList.
                this@ProceduralReactionTimeTestActivity.trials.filterNot { it.practice }.forEach { trial ->

                    trial as ProceduralReactionTimeTrial
                    val trialReport = ProceduralReactionTimeTrialReport().apply {
                        interTrialInterval = trial.delayMs
                        // Derived from the stimulus index plus 2, so indices 0 to 3 give values 2
                        // to 5.
                        reactionDelay = trial.stimulusIndex + 2
                        stimulusDrawTime = trial.startTime
                        touchTime = trial.lastResponse
                        // A reaction time of -1 marks a trial with no response; it is reported as
                        // a lapse whose response time is the full timeout rather than a measured
                        // value.
                        if (trial.reactionTime == -1L) {
                            response = TrialReport.ResponseType.LAPSE
                            responseTime = trial.timeoutMs
                        } else {
                            response = if (trial.correct) {
                                TrialReport.ResponseType.CORRECT
                            } else {
                                TrialReport.ResponseType.INCORRECT
                            }
                            responseTime = trial.reactionTime.toInt()
                        }
                    }
                    // If trialList is null, the safe call adds nothing and the trial report is
                    // dropped.
                    trialList?.add(trialReport)
                }
                // Runs after every scored trial has been added, so the counts cover the full list.
                countResponses()
            }
        }
        return testReport
    }

    override fun prepareTest() {

        super.prepareTest()
        // Set the layout and initialize the view
        setContentLayout(R.layout.j)
        hideFeedbackView()
        setChoice1Text(R.string.U4)
        setChoice2Text(R.string.V4)
        findViewById<View>(R.id.c1).visibility = View.GONE

        val scrollView = findViewById<ScrollView>(R.id.d1)
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {


                // Removing the listener on its first call makes this check run once, after the
                // first layout pass, when the scroll view knows its content size.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (!scrollView.canScrollWithOffset()) {
                    // The content fits without scrolling: size the choice layout by its constraints
                    val layoutParams =
                        choiceGroup.layoutParams as ConstraintLayout.LayoutParams
                    // In ConstraintLayout a height of 0 means match constraints, and
                    // bottomToBottom 0 is the parent id, so the choice group stretches to the
                    // parent's bottom.
                    layoutParams.height = 0
                    layoutParams.bottomToBottom = 0
                    choiceGroup.layoutParams = layoutParams
                }
            }
        })
    }

    override fun prepareNextTrial() {
        // Nothing to prepare between trials
    }

    override fun onChoicesFinished() {

        clearContent()
        setContentLayout(R.layout.i)

        // Scale the images to 60% of the longest edge of the screen
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val maxLength = Math.max(metrics.widthPixels, metrics.heightPixels)
        // The float 0.6 widened to double is slightly above 0.6, so the ceiling can round up by
        // one: a 1920 pixel edge gives 1153, which selects the large images, while an 800 pixel
        // edge gives 481, which is below 512 and selects the small images.
        val requestedSize = Math.ceil(0.6f.toDouble() * maxLength).toInt()
        val imageResIds = if (requestedSize < 512) smallImageResIds else largeImageResIds

        val drawable = ImageTimingDrawable(this, imageResIds)
        timingDrawable = drawable
        renderer.setDrawable(drawable)
        resetLayoutParams()

        val layoutParams = RelativeLayout.LayoutParams(requestedSize, requestedSize)
        // A verb value of -1 is RelativeLayout.TRUE, which turns the rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        findViewById<RelativeLayout>(R.id.k0).addView(surfaceView, layoutParams)

        val proceduralConfig = testConfig as ProceduralReactionTimeConfig
        beginTrialsWithDelay(proceduralConfig.interTrialInterval.getValueInInterval(random))
    }

    override fun usesScrollableLayout(): Boolean {
        return true
    }

    override fun onTrialsFinished() {
        // Return an OK result to the calling activity and exit
        interrupted = true
        val result = Intent().apply {
            putExtra("testResults", createReport())
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun createTrialList(): List<Trial?>? {
        // Repeat each stimulus blockSize times, then add the remainder as distinct random stimuli
        val trials = LinkedList<Trial?>()
        val proceduralConfig = testConfig as ProceduralReactionTimeConfig
        for (blockIndex in 0 until proceduralConfig.blockSize) {
            // Each block adds one trial per stimulus index 0 to 3; for example, a blockSize of 3
            // with a remainder of 2 gives 12 trials plus 2 extra, 14 in all.
            trials.addAll(largeImageResIds.mapIndexed { index, _ ->
                ProceduralReactionTimeTrial(index).apply {
                    timeoutMs = proceduralConfig.maxStimulusTime
                    delayMs = proceduralConfig.interTrialInterval.getValueInInterval(random)
                }
            })
        }
        if (proceduralConfig.remainder > 0) {
            // Taking the first remainder entries of a shuffled range gives extra trials with
            // different stimulus indices.
            val distinctRandoms = shuffledRange(0, 4)
            for (index in 0 until proceduralConfig.remainder) {
                trials.add(ProceduralReactionTimeTrial(distinctRandoms[index]).apply {
                    timeoutMs = proceduralConfig.maxStimulusTime
                    delayMs = proceduralConfig.interTrialInterval.getValueInInterval(random)
                })
            }
        }

        // Practice trials
        val practiceTrials = LinkedList<Trial?>()
        for (practiceIndex in 0 until getNumPracticeTrials(10)) {
            // The modulo cycles practice stimuli through indices 0 to 3, so ten practice trials
            // use each index at least twice.
            val stimulusIndex = practiceIndex % largeImageResIds.size
            practiceTrials.add(ProceduralReactionTimeTrial(stimulusIndex).apply {
                timeoutMs = proceduralConfig.maxStimulusTime
                delayMs = proceduralConfig.interTrialInterval.getValueInInterval(random)
                practice = true
            })
        }
        shuffle(trials)
        shuffle(practiceTrials)
        // Each list is shuffled separately, then the practice trials are put at the front so every
        // practice trial runs before any scored trial.
        trials.addAll(0, practiceTrials.filterNotNull())
        return trials
    }

    override fun startTrial() {

        // Setting the index before super.startTrial makes the drawable show this trial's image
        // when the base class starts the trial.
        timingDrawable?.currentIndex = (currentTrial as ProceduralReactionTimeTrial).stimulusIndex
        super.startTrial()
    }

    /**
     * The base trial receives true for stimulus indices 0 and 1 and false for 2 and 3, which
     * splits the four images into two groups of two.
     */
    private inner class ProceduralReactionTimeTrial(stimulusIndex: Int) : TwoChoiceTrial(stimulusIndex == 0 || stimulusIndex == 1) {
        val stimulusIndex: Int

        init {
            this.stimulusIndex = stimulusIndex
        }

    }

    companion object {

        /**
         * Both arrays list four images in matching order, so a stimulus index picks the
         * corresponding image in whichever set onChoicesFinished chooses.
         */
        private val largeImageResIds = intArrayOf(
            R.raw.b,
            R.raw.d,
            R.raw.f,
            R.raw.h
        )

        private val smallImageResIds = intArrayOf(
            R.raw.c,
            R.raw.e,
            R.raw.g,
            R.raw.i
        )
    }
}
