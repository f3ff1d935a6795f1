/*
 * Runs a two-choice trial screen on top of the OpenGL trial base: it fills a proforma layout,
 * wires two choice buttons, and records which one was picked and how long it took. In the
 * scrollable layout the buttons stay disabled until the text has been scrolled to its end, and the
 * first click on either one hides the message views and calls onChoicesFinished once. startTrial
 * registers the buttons with the event capture handler on its first call only. onTrialResponse
 * scores the answer and advances, while resetTrial clears the result before preparing the next
 * trial.
 */
package com.dorvilio.dana.android.api.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.shared.extensions.ScollViewExtensionKt;
import com.dorvilio.dana.android.api.ui.test.ProceduralReactionTimeTestActivity;

import java.util.List;

public abstract class TwoChoiceTrialActivity extends OpenGLTrialActivity {
  
  protected LinearLayout choiceGroup = null;
  protected Group choicesView = null;
  /**
   * Index 0 holds R.id.choice1 and index 1 holds R.id.choice2; both are filled in initContent, so
   * any method that touches them needs initContent to have run first.
   */
  protected Button[] choiceButtons = new Button[2];
  /**
   * Holds the view id passed to onTrialResponse, such as R.id.choice1, not a 0 or 1 array index.
   */
  protected int chosenIndex = 0;
  protected long trialStartTime = 0;
  /**
   * Guards the one-time button registration in startTrial.
   */
  protected boolean started = false;
  
  // Enables the choice buttons once the content has been scrolled to the bottom.
  private void updateButtonsForScroll(ScrollView sv) {
    // Compares the bottom of the visible window with the bottom of the scrolled child: scrollY 400
    // plus height 600 gives 1000, so a child ending at 1000 enables the buttons. This method only
    // ever enables them.
    int scrollBottom = sv.getScrollY() + sv.getHeight();
    int scrollViewBottom = sv.getChildAt(0).getBottom();
  
    if (scrollViewBottom <= scrollBottom) {
      choiceButtons[0].setEnabled(true);
      choiceButtons[1].setEnabled(true);
    }
  
  }
  

  @Override
  protected void initContent() {
    super.initContent();
    // Calls the base layout setter directly, because this class's override inflates into
    // choiceGroup, which is still null at this point.
    super.setContentLayout(R.layout.trial_proforma);
    
    choiceGroup = findViewById(R.id.choiceGroup);
    
    final boolean usesScrollableLayout = usesScrollableLayout();
  
    choicesView = findViewById(R.id.choices);
    // The choices and the countdown are shown only when the subclass reports a scrollable layout.
    int visibility = usesScrollableLayout ? View.VISIBLE : View.GONE;
    choicesView.setVisibility(visibility);
    findViewById(R.id.protocolCountdown).setVisibility(visibility);
    // In the pelion flavor the countdown and choices are hidden and sentImage is shown in their
    // place.
    if(UtilsKt.isFlavor("pelion")){
      findViewById(R.id.protocolCountdown).setVisibility(View.GONE);
      choicesView.setVisibility(View.GONE);
      findViewById(R.id.sentImage).setVisibility(View.VISIBLE);
    }
    choiceButtons[0] = findViewById(R.id.choice1);
    choiceButtons[1] = findViewById(R.id.choice2);
  
    if(usesScrollableLayout) {
      final ScrollView scrollView = findViewById(R.id.scrollView);
      ViewTreeObserver vto = scrollView.getViewTreeObserver();
      // The offset passed to canScrollWithOffset is 30 only for ProceduralReactionTimeTestActivity
      // and 0 for every other subclass.
      final int offset = this instanceof ProceduralReactionTimeTestActivity ? 30 : 0 ;
      vto.addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // The listener removes itself, so the can-scroll check runs only after the first
            // layout pass. After that, the scroll listener below is the only thing that enables
            // the buttons.
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Buttons stay disabled while there is content left to scroll through.
            if (ScollViewExtensionKt.canScrollWithOffset(scrollView, offset)) {
              choiceButtons[0].setEnabled(false);
              choiceButtons[1].setEnabled(false);
            } else {
              choiceButtons[0].setEnabled(true);
              choiceButtons[1].setEnabled(true);
            }
          }
        });
      vto.addOnScrollChangedListener(() -> updateButtonsForScroll(scrollView));
  
      View.OnClickListener listener = new View.OnClickListener() {
        // One listener instance is shared by both buttons (and by sentImage in pelion), so this
        // flag lets only the very first click across all of them act.
        boolean clicked = false;
        
        @Override
        public void onClick(View v) {
          if (!clicked) {
            clicked = true;
            findViewById(R.id.contentText).setVisibility(View.GONE);
            findViewById(R.id.buttonLabel1).setVisibility(View.GONE);
            findViewById(R.id.protocolCountdown).setVisibility(View.GONE);
            findViewById(R.id.sentImage).setVisibility(View.GONE);
            onChoicesFinished();
          }
        }
      };
      choiceButtons[0].setOnClickListener(listener);
      choiceButtons[1].setOnClickListener(listener);
      if(UtilsKt.isFlavor("pelion"))
        findViewById(R.id.sentImage).setOnClickListener(listener);
    }
  }
  
  protected void hideFeedbackView() {
    findViewById(R.id.feedback).setVisibility(View.GONE);
  }
  
  protected void resetLayoutParams() {
    View choiceGroup = findViewById(R.id.choiceGroup);
    // The cast requires choiceGroup's parent to be a ConstraintLayout. A value of 0 is
    // ConstraintLayout's parent id, so this pins the group's bottom to the parent's bottom.
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) choiceGroup.getLayoutParams();
    lp.bottomToBottom = 0;
    choiceGroup.setLayoutParams(lp);
  }
  
  public void onChoicesFinished() { }
  
  protected boolean usesScrollableLayout() { return false; }
  
  protected void hideChoices() {
    // INVISIBLE keeps the space the choices take up, while removeChoices uses GONE and collapses
    // it.
    choicesView.setVisibility(View.INVISIBLE);
    choicesView.requestLayout();
  }

  protected void removeChoices() {
    choicesView.setVisibility(View.GONE);
    choicesView.requestLayout();
  }

  protected void showChoices() {
    choicesView.setVisibility(View.VISIBLE);
    choicesView.requestLayout();
  }

  protected void setMessageText(int resId) {
    TextView messageView = findViewById(R.id.contentText);
    messageView.setText(resId);
  }
  
  protected void setFooterText(int resId) {
    TextView footerView = findViewById(R.id.buttonLabel1);
    footerView.setText(resId);
  }
  
  protected void setChoice1Text(int resId) {
    Button choice1View = choiceButtons[0];
    choice1View.setText(resId);
  }
  
  protected void setChoice2Text(int resId) {
    Button choice2View = choiceButtons[1];
    choice2View.setText(resId);
  }
  
  protected void setCountdownText(int resId) {
    TextView countdownView = findViewById(R.id.protocolCountdown);
    countdownView.setText(resId);
  }
  
  @Override
  protected void onTrialResponse(int i, long now) {
    chosenIndex = i;
    TwoChoiceTrial trial = (TwoChoiceTrial) currentTrial;
    trial.reactionTime = now - trial.startTime;
    trial.lastResponse = now;
    // Correct means the id matches the side marked correct. For example, leftIsCorrect false and i
    // equal to R.id.choice1 gives false.
    trial.correct = (trial.leftIsCorrect && i == R.id.choice1)
      || (!trial.leftIsCorrect && i == R.id.choice2);
    // Timing stops and the next trial is prepared before the choices are hidden and the trial
    // advances.
    renderer.stopTiming();
    prepareNextTrial();
    hideChoices();
    advanceTrial();
  }
  
  protected abstract void prepareNextTrial();
  
  @Override
  protected void resetTrial() {
    super.resetTrial();
    TwoChoiceTrial trial = (TwoChoiceTrial) currentTrial;
    // A reactionTime of -1 is the no-response marker that isIncorrect tests.
    trial.reactionTime = -1;
    trial.correct = false;
    hideChoices();
    prepareNextTrial();
  }
  
  @Override
  protected void onTrialsFinished() {}
  
  @Override
  protected List createTrialList() {
    return null;
  }
  
  @Override
  protected boolean isCorrect(Trial t) {
    return ((TwoChoiceTrial) t).correct;
  }
  
  @Override
  protected boolean isIncorrect(Trial t) {
    // True only when no response was recorded, so a wrong answer is counted neither by isCorrect
    // nor by this check.
    return ((TwoChoiceTrial) t).reactionTime == -1;
  }
  
  @Override
  protected void handleDialogResult(int which) {
    super.handleDialogResult(which);
  }
  
  @Override
  protected void clearContent() {
    clearViews(choiceGroup);
  }
  
  @Override
  protected void clearViews(ViewGroup container) {
    // choiceGroup is null until initContent runs, so clearContent can be called before setup
    // without failing.
    if(container != null)
      container.removeAllViews();
  }
  
  @Override
  protected void startTrial() {
    // Registration happens only on the first call. Every call then resets the capture handler and
    // shows the choices again.
    if (!started) {
      started = true;
      for (Button choice : choiceButtons) {
        eventCaptureHandler.register(choice);
      }
      showChoices();
    }
    eventCaptureHandler.reset();
    if (choicesView != null) showChoices();
    super.startTrial();
  }
  
  @Override
  protected void showDialog(int title, int message, int positive, boolean cancelable){
    super.showDialog(title, message, positive, cancelable);
    hideChoices();
  }

  @Override
  protected void setContentLayout(int layoutId) {
    // With attachToRoot true the layout is appended inside choiceGroup and the returned view is
    // choiceGroup itself. Layouts therefore stack inside the choice area, and this must run after
    // initContent has set choiceGroup.
    getLayoutInflater().inflate(layoutId, choiceGroup, true).setVisibility(View.VISIBLE);
    choiceGroup.setVisibility(View.VISIBLE);
  }

  /**
   * Per-trial state as an inner class: leftIsCorrect, set by the constructor, decides which button
   * scores as correct. A reactionTime of -1 means no response has been made yet.
   */
  public class TwoChoiceTrial extends Trial {

    public long reactionTime = -1;
    public boolean leftIsCorrect;
    public boolean correct = false;
    
    public TwoChoiceTrial(boolean correctA) {
      this.leftIsCorrect = correctA;
    }
  }
}
