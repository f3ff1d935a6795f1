/*
 * Ui that draws the battery's intro, countdown and completion screens into the frame given by the
 * host. onEvent inflates the layout on the first event. For each event source it shows one screen
 * and wires the button so that a click hides the battery view and fires the event to move the flow
 * on. It reads ApiActivity.config and ApiActivity.params, so it relies on ApiActivity.onCreate
 * having set them. Static flags change the name display, the completion message and whether
 * completion ends without a click.
 */
package com.dorvilio.dana.android.api.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.android.api.shared.extensions.ConfigExtensionsKt;

import java.io.Serializable;

import kotlinx.parcelize.Parcelize;

import timber.log.Timber;

@Keep
@Parcelize
public class ApiUi extends Ui implements Serializable {

    public static boolean hideBatteryName = false;
    public static boolean showReturnMessage = true;
    /**
     * When true, the completion screen clicks its own button at once, and the delayed pelion click
     * is not scheduled.
     */
    public static boolean endBatteryWithoutButtonClick;
    /**
     * Null until the first onEvent, which inflates the layout and fills in the view fields below.
     */
    ViewGroup content;
    ViewGroup vBattery;
    Button vButton;
    TextView vCountdown;
    TextView vIntro;
    TextView vMessage;

    public ApiUi() {
    }

    /**
     * Formats the resource string with the seconds left; it changes no visibility and relies on
     * setTimer(int) having already shown the countdown view.
     */
    private void setTimer(int messageId, int timeLeft) {
        vCountdown.setText(
                String.format(
                        UtilsKt.asContext(vCountdown.getContext()).getResources().getString(messageId),
                        timeLeft
                )
        );
    }

    @Override
    void setButton(final int messageId, final Event event) {
        vButton.setText(UtilsKt.asContext(vButton.getContext()).getResources().getString(messageId));
        // The listener hides the battery view and then fires the event.
        vButton.setOnClickListener(new OnClickListener(event));
    }

    private void setTimer(int messageId) {
        setVisibility(false, false, true);
        vCountdown.setText(UtilsKt.asContext(vCountdown.getContext()).getResources().getString(messageId));
    }

    /**
     * Used by the countdown screen, so a manual click, or the automatic one at zero, stops further
     * ticks before the event fires.
     */
    void setButton(final int messageId, final Event event, final Countdown countdown) {
        vButton.setText(UtilsKt.asContext(vButton.getContext()).getResources().getString(messageId));
        vButton.setOnClickListener(new OnClickListener(event) {
            @Override
            public void onClick(View view) {
                countdown.cancel(); // stop the pending countdown
                super.onClick(view);
            }
        });
    }

    static void updateTimer(ApiUi ui, int messageId, int timeLeft) {
        ui.setTimer(messageId, timeLeft);
    }

    private void setIntro(int messageId) {
        setVisibility(true, false, false);
        vIntro.setText(UtilsKt.asContext(vIntro.getContext()).getResources().getString(messageId));
    }

    private void setMessage(int messageId) {
        setVisibility(false, true, false);
        vMessage.setText(messageId);
    }

    private void setOn(View view, boolean on) {
        view.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    /**
     * Each screen helper makes exactly one of the three text views visible.
     */
    private void setVisibility(boolean intro, boolean ready, boolean countdown) {
        setOn(vIntro, intro);
        setOn(vMessage, ready);
        setOn(vCountdown, countdown);
    }

    @Override
    public boolean onEvent(Event event) {
        if (content == null) {
            content = (ViewGroup) inflate(R.layout.I, getFrame());
            vBattery = content.findViewById(R.id.S);
            // vBattery is reassigned to what inflating layout b into container S returns, and the
            // view lookups below run against it.
            vBattery = (ViewGroup) inflate(R.layout.b, vBattery);
            getFrame().invalidate();
            vIntro = vBattery.findViewById(R.id.G0);
            vMessage = vBattery.findViewById(R.id.E0);
            vCountdown = vBattery.findViewById(R.id.H0);
            vButton = vBattery.findViewById(R.id.m);
            String name = "";
            // With hideBatteryName set, the name view is given an empty string.
            if (!hideBatteryName) {
                name = getName();
            }
            TextView vName = vBattery.findViewById(R.id.I0);
            vName.setText(name);
        }

        switch (event.getSource()) {
            case INTRO: {
                // For trial-only configs the intro takes two steps: the first click shows the
                // ready message and setButton replaces this listener, so the second click fires
                // the event.
                if (ConfigExtensionsKt.isTrialOnly(ApiActivity.config)) {
                    setIntro(R.string.Q4);
                    vButton.setText(R.string.F);
                    vButton.setOnClickListener((skipIntroView) -> {
                        setMessage(R.string.R4);
                        setButton(R.string.H, event);
                    });
                } else {
                    setMessage(R.string.R4);
                    setButton(R.string.H, event);
                }
                setOn(vBattery, true);
                return true;
            }
            case COUNTDOWN: {
                // The pelion flavor skips the countdown screen and advances at once.
                if (UtilsKt.isFlavor("pelion")) {
                    event.fire();
                } else {
                    setTimer(R.string.T4);
                    // Starts at 10 and ticks once per second; the number is shown from 8 down, and
                    // at 0 the button clicks itself, and its listener cancels the tick that
                    // super.tick() has just posted.
                    Countdown countdown = new Countdown(10, 1000) {
                        @Override
                        void tick() {
                            super.tick();
                            if (remaining <= 8) updateTimer(ApiUi.this, R.string.S4, remaining);
                            if (remaining <= 0) vButton.performClick();
                        }
                    };
                    setButton(R.string.G, event, countdown);
                    setOn(vBattery, true);
                }
                return true;
            }
            case COMPLETE: {
                int completeMessage = R.string.C;
                // Default message C becomes B when return messages are off, for the motionIntel or
                // linus flavors, for self-administered sessions, or when the subject is a
                // caregiver.
                if (!showReturnMessage || UtilsKt.isFlavor("motionIntel") || UtilsKt.isFlavor("linus") || ApiActivity.params.getIsSelfAdministered()) {
                    completeMessage = R.string.B;
                }
                if (ApiActivity.params.getSubjectIsCareGiver() != 0) {
                    completeMessage = R.string.B;
                }
                setMessage(completeMessage);
                setButton(R.string.E, event);
                setOn(vBattery, true);

                if (UtilsKt.isFlavor("pelion")) {
                    View vBatteryLayout = vBattery.findViewById(R.id.M);
                    // This local vMessage hides the field of the same name and looks up a
                    // different view id.
                    TextView vMessage = vBattery.findViewById(R.id.F0);
                    ImageView vImageView = vBattery.findViewById(R.id.L);
                    vBattery.setPadding(UtilsKt.dpToPx(-64), UtilsKt.dpToPx(-16), UtilsKt.dpToPx(-64), 0);
                    vImageView.setVisibility(View.VISIBLE);
                    vImageView.setImageResource(R.drawable.L);
                    setOn(vButton, false);
                    setOn(vMessage, true);
                    setOn(vBattery.findViewById(R.id.Q), false);
                    setOn(vBattery.findViewById(R.id.I0), false);
                    vMessage.setText(R.string.B);
                    vMessage.bringToFront();
                    vBatteryLayout.setBackgroundResource(R.drawable.M);

                    if (!endBatteryWithoutButtonClick) {
                        // Handler() posts to the looper of the current thread; the button is
                        // clicked after 2500 ms.
                        new Handler().postDelayed(() -> vButton.callOnClick(), 2500);
                    }
                }
                if (endBatteryWithoutButtonClick) {
                    // Applies to every flavor; the event fires at once without user input.
                    vButton.performClick();
                }
                return true;
            }
            default:
                // Other sources return false, meaning this Ui does not handle them.
                return false;
        }
    }

    static class Countdown {

        final Handler handler = new Handler();
        final Runnable tickRunnable = this::tick;
        final int intervalMillis;
        int remaining;

        Countdown(int seconds, int intervalMillis) {
            remaining = seconds + 1; // plus one, because we immediately subtract one again
            this.intervalMillis = intervalMillis;
            // The first tick runs inside the constructor, so an overriding tick already runs here;
            // with remaining at 10, the COUNTDOWN override shows nothing yet.
            tick();
        }

        void cancel() {
            handler.removeCallbacks(tickRunnable);
        }

        void tick() {
            remaining--;
            // Each tick posts the next, with no lower bound on remaining; only cancel stops the
            // chain.
            handler.postDelayed(tickRunnable, intervalMillis);
            Timber.d("countdown=%s", remaining);
        }
    }

    /**
     * Inner class so that onClick can hide the enclosing ApiUi's vBattery before firing.
     */
    class OnClickListener implements View.OnClickListener {
        final Event event;

        public OnClickListener(Event event) {
            this.event = event;
        }

        @Override
        public void onClick(View v) {
            vBattery.setVisibility(View.GONE);
            event.fire();
        }
    }
}
