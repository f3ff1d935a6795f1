/*
 * Runs a survey as a sequence of trials, one per question in the survey config, and returns a
 * report as the activity result. onSetup takes the test config as a SurveyConfig and either shows
 * an intro page through setupLayout, whose button leads to initViews, or calls initViews at once;
 * initViews inflates the question layout and starts the trials. For each trial, startTrial fills
 * the title, help and counter views, passes over questions whose canSkip says so, and swaps in the
 * question's fragment. Answers arrive through onTrialResponse, or through setNextEnabled and
 * enableNext when there is no Next button, and advanceTrial moves on. When the trials finish,
 * createReport turns every question into a SurveyQuestionReport, which is returned in the result
 * intent under "testResults".
 */
package com.dorvilio.dana.android.api.ui.survey;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.TrialActivity;
import com.dorvilio.dana.android.api.ui.survey.question.SurveyQuestion;
import com.dorvilio.dana.common.api.config.survey.SurveyConfig;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.survey.SurveyQuestionReport;
import com.dorvilio.dana.common.api.report.survey.SurveyTestReport;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SurveyTestActivity extends TrialActivity {
    /**
     * Set only in onSetup; getQuestionCounterText, getPageCount and createTrialList read it, so
     * they must not run before onSetup.
     */
    public SurveyConfig surveyConfig = null;
    /**
     * The fragment committed by the previous startTrial, removed in the next transaction so only
     * one question fragment stays attached.
     */
    private Fragment currentFragment;
    private TextView titleView = null;
    private TextView helpView = null;
    private TextView counterView = null;
    /**
     * Stays null unless the inflated layout has an llSurveyMore id, so each method that touches it
     * checks for null or runs only after such a check.
     */
    private View moreView = null;
    /**
     * When the layout has no Next button this stays null, and answering advances straight away
     * through enableNext instead of waiting for a click.
     */
    private Button nextButton = null;
    /**
     * A single instance, so scheduleLayoutUpdate can cancel a pending post of it before posting it
     * again.
     */
    private final Runnable layoutRunnable = this::flushPendingClick;

    public SurveyTestActivity() {
        super();
        Timber.d("init");
    }

    /**
     * Wraps one question; every question trial is non-practice with timeoutMs -1.
     */
    private class SurveyTestTrial extends Trial {
        SurveyQuestion question;

        SurveyTestTrial(SurveyQuestion question) {
            super();
            this.question = question;
            timeoutMs = -1;
            practice = false;
        }
    }

    private void disableNextButton() {
        if (nextButton == null) {
            return;
        }

        nextButton.setEnabled(false);
    }

    /**
     * Without a Next button, records the time since the trial started, updates the answer, marks
     * it answered and advances at once; with a button it only enables the button for the user to
     * press.
     */
    private void enableNext() {
        if (nextButton == null) {
            ((SurveyTestTrial)currentTrial).question.timestamp = System.currentTimeMillis() - currentTrial.startTime;
            ((SurveyTestTrial)currentTrial).question.updateAnswer();
            ((SurveyTestTrial)currentTrial).question.skipped = false;
            advanceTrial();
        }
        else {
            nextButton.setEnabled(true);
        }
    }

    /**
     * Finds the question by reference (==), so it must be the same instance the config holds; the
     * third of ten questions gives S5 formatted with 3 and 10, and an unknown question gives an
     * empty string.
     */
    private String getQuestionCounterText(SurveyQuestion question) {
        for (int i = 0; i < surveyConfig.getQuestions().size();i++) {
            if (surveyConfig.getQuestions().get(i) == question) {
                return String.format(getString(R.string.S5),(i + 1),surveyConfig.getQuestions().size());
            }
        }
        return "";
    }

    private int getTitleResId() {
        return 0;
    }

    /**
     * The config's prompt value is used by setupLayout as a string resource id for the intro text,
     * and zero means no intro page.
     */
    private int getPageCount() {
        return surveyConfig.getPrompt();
    }

    private int getImageResId() {
        return 0;
    }

    /**
     * Hides the more view once the bottom of the content is inside the visible area; with content
     * bottom 1200, height 800 and scrollY 400, 1200 <= 1200 so it becomes GONE.
     */
    private void updateMoreVisibility(final ScrollView scrollView) {
        View view = scrollView.getChildAt(0);
        if (view.getBottom() <= (scrollView.getHeight() + scrollView.getScrollY())) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the soft keyboard and disables Next before showing the help message for the current
     * question's sortOrder; a non-OK dialog result brings Next back through handleDialogResult.
     */
    private void onHelpClicked(View view) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        disableNextButton();
        showMessage(0,((SurveyTestTrial) currentTrial).question.sortOrder,
                Gravity.NO_GRAVITY);
    }

    /**
     * The intro page's button moves on to the question layout, which also starts the trials.
     */
    private void onNextClick(View view) {
        initViews();

    }

    /**
     * Because getImageResId and getTitleResId return 0, an intro page is shown only when the
     * config's prompt is non-zero, using layout y and button w. Returning true tells onSetup not
     * to call initViews yet.
     */
    private boolean setupLayout() {
        int imageResId = getImageResId();
        int layoutResId = imageResId;
        int textResId = getTitleResId();
        int pageTextResId = getPageCount();
        int nextResId = textResId;

        if( imageResId != 0 || textResId != 0 || pageTextResId != 0 ) {
            // without a custom layout, fall back to the default intro page and its button
            if( imageResId == 0 ) {
                layoutResId = R.layout.y;
                nextResId = R.id.w;
            }
            setContentLayout(layoutResId);
            if( pageTextResId != 0 ) {
                TextView pageText = (TextView) findViewById(R.id.y0);

                pageText.setText(pageTextResId);
            }
            if( nextResId != 0 ) {
                View nextButton = findViewById(nextResId);
                nextButton.setOnClickListener(v -> onNextClick(v));
            }
            final ScrollView scrollView = (ScrollView)findViewById(R.id.x0);
            // After the first layout pass, and only once since the listener removes itself, an
            // intro that fits without scrolling gets its page container centred.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            if(!ScollViewExtensionKt.canScroll(scrollView)) {
                                ConstraintLayout pageParent = (ConstraintLayout) findViewById(R.id.w0);
                                FrameLayout.LayoutParams center = (FrameLayout.LayoutParams)pageParent.getLayoutParams();

                                center.gravity = Gravity.CENTER;
                                pageParent.setLayoutParams(center);
                            }
                        }
                    });
            return true;
        }

        return false;
    }

    /**
     * Inflates the question layout, binds its views and hides Next until startTrial and
     * setNextEnabled decide its state, then begins the trials from index 0.
     */
    private void initViews() {
        setContentLayout(R.layout.H);

        TextView questionText = findViewById(R.id.M0);
        titleView = findViewById(R.id.S0);
        counterView = findViewById(R.id.A);
        helpView = findViewById(R.id.T0);
        // the "more" view is optional and only present in some layouts
        final int llResId = UtilsKt.asContext(this)
                .getResources()
                .getIdentifier("llSurveyMore","id",this.getPackageName());

        // getIdentifier returns 0 when the id is not defined, which leaves moreView null.
        if( llResId != 0 ) {
            moreView = findViewById(llResId);
        }

        nextButton = findViewById(R.id.x);

        if( moreView != null ) {
            moreView.setVisibility(View.GONE);
        }
        if( nextButton != null ) {
            // INVISIBLE rather than GONE keeps the button's space in the layout so the page does
            // not shift when it appears.
            nextButton.setVisibility(View.INVISIBLE);
            eventCaptureHandler.attach(nextButton);
        }

        beginTrials(0, false);

        if( questionText != null ) {
             questionText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Debounces relayouts: calls that come within 160 ms of each other end in one requestLayout on
     * view l0, 160 ms after the last call.
     */
    private void scheduleLayoutUpdate() {
        handler.removeCallbacks(layoutRunnable);
        handler.postDelayed(layoutRunnable, 160);
    }

    private void flushPendingClick() {
        View animationView = (View) findViewById(R.id.l0);
        animationView.requestLayout();
    }

    /**
     * Builds one question report per trial in trial order. A skipped question gets SKIPPED and
     * time 0 and nothing else; an answered one gets CORRECT, its elapsed time, answerIndex as
     * points, its type and the draw and touch times. The skip count that follows is only logged.
     */
    @Override
    protected SurveyTestReport createReport() {
        SurveyTestReport report = new SurveyTestReport();

        report.timestamp = testConfig.getStartTime();
        report.activityClass = getClass();
        report.sessionId = sessionId;
        report.scored = scored;
        report.endCalendar = calendar;

        for (Trial t : trials) {
            SurveyQuestion question = ((SurveyTestTrial) t).question;
            SurveyQuestionReport questionReport = question.createReport();
            SurveyQuestionReport qr;

            report.getQuestions().add(questionReport);

            qr = (SurveyQuestionReport) questionReport;
            qr.setInterTrialInterval(0);
            qr.number = question.pageNumber;
            if (question.skipped) {
                qr.setResponse(TrialReport.ResponseType.SKIPPED);
                qr.setResponseTime(0);
            }
            else {
                qr.setResponse(TrialReport.ResponseType.CORRECT);
                // The long elapsed time in milliseconds is narrowed to int here.
                qr.setResponseTime((int) question.timestamp);
                qr.points = question.answerIndex;
                qr.type = question.getType();
                qr.setStimulusDrawTime(t.startTime);
                qr.setTouchTime(t.lastResponse);
                if (question.answerText != null) {
                    qr.text = question.answerText;
                }
            }
        }

        report.summarize();

        int skipped = 0;

        for (TrialReport tr : report.getQuestions()) {
            if (tr.getResponse() == TrialReport.ResponseType.SKIPPED) {
                skipped++;
            }
        }
        Timber.d("Completed survey, skipped " + skipped + " questions");

        return report;
    }

    /**
     * Does nothing without a more view. Otherwise it shows the hint after the next layout if the
     * content can scroll, and on each scroll hides it once the bottom is reached.
     */
    public void setupScrollListener() {
        final ScrollView scrollView = (ScrollView)findViewById(R.id.z0);

        if (moreView == null) {
            return;
        }
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if(ScollViewExtensionKt.canScroll(scrollView)) {
                            moreView.setVisibility(View.VISIBLE);
                        }
                        else {
                            moreView.setVisibility(View.GONE);
                        }

                    }

                });
        vto.addOnScrollChangedListener(
                () -> updateMoreVisibility(scrollView));
        }

    public void onAnswerViewsRebuilt() {
        setupScrollListener();
    }

    @Override
    protected void onSetup() {
        // A config that is not a SurveyConfig makes this cast throw ClassCastException; the
        // activity is attached before any views are built.
        surveyConfig = (SurveyConfig)testConfig;
        surveyConfig.attachActivity(this);
        eventCaptureHandler.capturing = false;

        if( !setupLayout() ) {
            initViews();
        }
    }

    @Override
    protected void onFontScaleChanged(Configuration configuration) {

    }

    @Override
    protected void onTrialsPrepared() {

    }

    /**
     * Marks the test finished, then returns the report under "testResults" with RESULT_OK before
     * closing the activity.
     */
    @Override
    protected void onTrialsFinished() {
        finished = true;

        Intent intent = new Intent();
        SurveyTestReport report = createReport();

        intent.putExtra("testResults", report);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * One trial per question, in the config's question order.
     */
    @Override
    protected List createTrialList() {
        List list = new ArrayList<SurveyTestTrial>();

        for (SurveyQuestion question : surveyConfig.getQuestions()) {
            list.add(new SurveyTestTrial(question));
        }

        return list;
    }

    /**
     * Records the time since the trial started and marks the question answered. It scrolls z0 back
     * to the top so the next question starts there, then advances.
     */
    @Override
    protected void onTrialResponse(int responseIndex, long time) {
        SurveyQuestion question = ((SurveyTestTrial) currentTrial).question;

        if (nextButton != null) {
            nextButton.requestFocus();
        }

        question.timestamp = time - currentTrial.startTime;
        question.updateAnswer();
        currentTrial.lastResponse = time;
        question.skipped = false;
        if (nextButton != null) {
            setNextEnabled(true);
        }

        final ScrollView scrollView = (ScrollView)findViewById(R.id.z0);
        scrollView.scrollTo(0,0);

        advanceTrial();
    }

    @Override
    protected boolean isCorrect(Trial trial) {
        return false;
    }

    @Override
    protected boolean isIncorrect(Trial trial) {
        return false;
    }

    /**
     * Any result other than RESULT_OK re-enables Next, or without a button records the answer and
     * advances, before the base handling runs.
     */
    @Override
    protected void handleDialogResult(int responseIndex) {
        if (responseIndex != Activity.RESULT_OK) {
            enableNext();
        }
        super.handleDialogResult(responseIndex);
    }

    /**
     * Resets the more hint, feedback and Next, then fills the counter before deciding whether to
     * show the question at all.
     */
    @Override
    protected void startTrial() {
        Timber.d("Starting Trial");
        setMoreVisible(false);
        hideFeedback();
        setNextEnabled(false);

        SurveyQuestion q = ((SurveyTestTrial) currentTrial).question;

        if (counterView != null) {
            counterView.setText(getQuestionCounterText(q));
        }

        // Questions that canSkip accepts are never shown; they stay marked skipped, which
        // createReport turns into SKIPPED.
        if (q.canSkip(this)) {
            q.skipped = true;
            advanceTrial();
            return;
        }
        q.skipped = false;

        // questionNumber and pageNumber are used as string resource ids for the title and help
        // text, and 0 hides the view.
        if (q.questionNumber != 0) {
            titleView.setText(q.questionNumber);
            titleView.setVisibility(View.VISIBLE);
        }
        else {
            titleView.setVisibility(View.GONE);
        }

        if (q.pageNumber != 0) {
            helpView.setText(q.pageNumber);
            helpView.setVisibility(View.VISIBLE);
        }
        else {
            helpView.setVisibility(View.GONE);
        }

        // A non-zero sortOrder makes the help text clickable with a help icon; clicking shows the
        // message for that sortOrder through onHelpClicked.
        if (q.sortOrder != 0) {
            helpView.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_help, 0);
            helpView.setGravity(Gravity.CENTER_VERTICAL);
            helpView.setOnClickListener(helpClickListener);
            helpView.setClickable(true);
        }
        else {
            helpView.setOnClickListener(null);
            helpView.setClickable(false);
            helpView.setCompoundDrawables(null, null, null, null);
        }

        // Each question gets a new fragment in container H, and the transaction is kept off the
        // back stack.
        Fragment fragment = q.createFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.H,fragment);
        if( currentFragment != null ) {
            ft.remove(currentFragment);
            ft.detach(currentFragment);
        }
        ft.disallowAddToBackStack();
        ft.commit();
        currentFragment = fragment;
        eventCaptureHandler.reset();


    }

    private final View.OnClickListener helpClickListener = view -> onHelpClicked(view);

    /**
     * With a button, enabling sets its state; when the "pelion" flavor check is true, visibility
     * follows the state, and otherwise the button is always visible. Without a button, enabling
     * calls enableNext, which advances, and disabling does nothing.
     */
    public void setNextEnabled(boolean isEnabled) {
        if (nextButton != null) {
            nextButton.setEnabled(isEnabled);
            if (UtilsKt.isFlavor("pelion")) {
                nextButton.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
            }
            else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (isEnabled) {
                enableNext();
            }
        }
        scheduleLayoutUpdate();
    }

    /**
     * Only schedules a relayout when there is a more view to change.
     */
    public void setMoreVisible(boolean visible) {
        if( this.moreView != null ) {
            this.moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
            scheduleLayoutUpdate();
        }
    }
}
