/*
 * Shows a battery panel through intro, countdown and completion steps, building its views lazily
 * inside the frame given through setFrame, which must be called before the first event is shown.
 * fireUiEvent first offers each event to the subclass's onEvent and draws the built-in panel only
 * when that returns false. Each step sets the texts and binds the single button. Clicking it hides
 * the panel and fires the event's listener, and the countdown clicks the button itself when it
 * reaches zero.
 */
package com.dorvilio.dana.android.api.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;

import java.io.Serializable;

import kotlinx.parcelize.Parcelize;

import timber.log.Timber;

@Parcelize
/**
 * Provide a timed UI sequence with intro, countdown, and completion.
 */
abstract public class Ui implements Serializable
{
  ViewGroup vFrame;
  ViewGroup content;
  ViewGroup vBattery;
  LayoutInflater inflater;
  Button vButton;
  TextView vIntro;
  TextView vMessage;
  TextView vCountdown;
  /**
   * Written into the title view only when the panel is first built, so a setTitle call after the
   * first shown event does not change the displayed title.
   */
  String name ="[BatteryName]";

  /**
   * Notify Ui of an event. Used for custom event handling.
   * @param e the event
   */
  public void fireUiEvent(Event e)
  {
    if (!onEvent(e))
      showEvent(e);
  }

  /**
   * Handle user specified events around the Ui.
   * @param e the event
   * @return true if The event is handled, otherwise false.
   */
  public abstract boolean onEvent(Event e);

  public void setFrame(ViewGroup frame, LayoutInflater inflater)
  {
    this.vFrame = frame;
    this.inflater = inflater;
  }

  protected ViewGroup getFrame()
  {
    return vFrame;
  }

  public String getName()
  {
    return name;
  }

  public void setTitle(String title)
  {
    name = title;
  }

  public View inflate(int resource, ViewGroup frame)
  {
    return inflater.inflate(resource, frame);
  }

  /**
   * The Ui Event Descriptor
   */
  public static class Event
  {
    // the listener to fire when Ui Event is complete.
    Listener listener;

    Source source;

    @Keep
    public enum Source { INTRO, MESSAGE, COUNTDOWN, COMPLETE }

    public Event(Source source, Listener l)
    {
      this.source = source;
      this.listener = l;
    }

    public Source getSource(){ return source;}

    public void fire(){listener.onFired();}

    public interface Listener
    {
      void onFired();
    }
  }

  private void showEvent(Event e)
  {
    if (content == null) {
      // Inflating with attachToRoot true returns the frame itself, so content ends up pointing at
      // the frame and mainly serves as the marker that the panel has been built. vBattery is the
      // R.id.vReaction container that holds the panel.
      content = (ViewGroup) inflater.inflate(R.layout.battery_container, getFrame(), true);
      vBattery = (ViewGroup) inflater.inflate(R.layout.battery_panel, content.findViewById(R.id.vReaction), true);
      getFrame().invalidate();
      vIntro = vBattery.findViewById(R.id.intro);
      vMessage = vBattery.findViewById(R.id.message);
      vCountdown = vBattery.findViewById(R.id.countdown);
      vButton = vBattery.findViewById(R.id.button);
      TextView vName = vBattery.findViewById(R.id.title);
      vName.setText(name);
    }
    switch (e.getSource()) {
      case INTRO:
         setIntro(R.string.battery_intro);
         vButton.setText(R.string.battery_intro_button);
         // The intro button does not fire the event; it switches the panel to the ready message,
         // and the second click fires it.
         vButton.setOnClickListener((View v) -> onIntroConfirmed(e, v));
         setOn(vBattery, true);
         break;

      case COUNTDOWN:
        setTimer(R.string.battery_countdown_start);
        // remaining starts at 11 and the constructor's immediate tick makes it 10, so ticks run
        // 10, 9, 8 and so on, one second apart. The start text stays up until the tick at 8, and
        // the click comes at 0, about ten seconds in.
        Countdown countdown = new Countdown(10, 1000) {
          @Override
          void onTick()
          {
            super.onTick();
            // super.onTick has already posted the next tick, so the click at 0 relies on the
            // button listener's cancel to remove it.
            if (remaining <= 8)
              setTimerWithValue(Ui.this, R.string.battery_countdown_format, remaining);
            if (remaining <= 0)
              vButton.performClick();
          }
        };
        setButton(R.string.battery_countdown_button, e, countdown);
        setOn(vBattery, true);
        break;

      case COMPLETE:
        // The self-administered message is used for the motionIntel flavor or when the parameters
        // mark the session as self-administered.
        setMessage(UtilsKt.isFlavor("motionIntel")|| ApiActivity.getParameters().getIsSelfAdministered() ? R.string.battery_complete_self_message : R.string.battery_complete_message);
        setButton(R.string.battery_complete_button, e);
        setOn(vBattery, true);
        break;
    }
  }

  private static class Countdown {
    Handler handler = new Handler();
    Runnable tick = this::onTick;
    int remaining;
    int intervalMillis;

    Countdown(int seconds, int intervalMillis) {
      remaining = seconds + 1;
      this.intervalMillis = intervalMillis;
      // Because this call runs inside the constructor, a subclass's onTick override also runs for
      // the first tick.
      onTick();
    }

    void cancel() {
      handler.removeCallbacks(tick);
    }

    void onTick() {
      --remaining;
      handler.postDelayed(tick, intervalMillis);
      Timber.d("countdown= %s", remaining);
    }
  }

  class OnClickListener implements View.OnClickListener
  {
    Event e;

    public OnClickListener(Event e)
    {
      this.e = e;
    }

    @Override
    public void onClick(View v)
    {
      // Hiding the whole panel before firing means it reappears only when a later showEvent
      // switches vBattery back on.
      vBattery.setVisibility(View.GONE);
      e.fire();
    }
  }

  private void onIntroConfirmed(Event e, View v)
  {
    setMessage(R.string.battery_ready_message);
    setButton(R.string.battery_ready_button, e);
  }

  private void setTimer(int resource, int time)
  {
    vCountdown.setText(String.format(UtilsKt.asContext(vCountdown.getContext()).getResources().getString(resource), time));
  }

  static void setTimerWithValue(Ui ui, int resource, int time){
    ui.setTimer(resource, time);
  }

  private void setTimer(int resource)
  {
    setVisibility(false,false,true);
    vCountdown.setText(resource);
  }


  private void setIntro(int resource)
  {
    setVisibility(true,false,false);
    vIntro.setText(resource);
  }

  private void setMessage(int resource)
  {
    setVisibility(false,true,false);
    vMessage.setText(resource);
  }

  /**
   * Every caller turns on exactly one of the intro, message and countdown views and turns off the
   * other two.
   */
  private void setVisibility(boolean i, boolean m, boolean countdownEnable){
    setOn(vIntro, i);
    setOn(vMessage,m);
    setOn(vCountdown, countdownEnable);
  }

  private void setOn(View v,boolean on)
  {
    v.setVisibility(on ? View.VISIBLE : View.GONE);
  }

  void setButton(int text, Event e)
  {
    vButton.setText(text);
    vButton.setOnClickListener(new OnClickListener(e));
  }

  void setButton(int text, Event e, Countdown countdown)
  {
    vButton.setText(text);
    vButton.setOnClickListener(new OnClickListener(e){
      @Override
      public void onClick(View v)
      {
        // Stops the pending ticks first, so a manual click during the countdown prevents a second
        // click from the timer.
        countdown.cancel();
        super.onClick(v);
      }
    });
  }
}
