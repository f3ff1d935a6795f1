/*
 * Times a trial from a rendered frame. startTrial starts the renderer's timing and polls every 10
 * ms until the renderer reports enough frames. Only then does it run TrialActivity.startTrial,
 * whose arm() calls updateTrialStartTime, and here that method takes the renderer's frame time.
 * advanceTrial stops both the polling and the timing.
 */
package com.dorvilio.dana.android.api.ui;

import android.opengl.GLSurfaceView;

import com.dorvilio.dana.android.api.ui.test.opengl.TimingRenderer;

/**
 * Trials whose stimulus a TimingRenderer draws: a trial's stimulus shows while the renderer is
 * timing, and the trial starts at the frame the renderer stamps as drawn.
 */
public abstract class OpenGLTrialActivity extends TrialActivity {
    protected TimingRenderer renderer;
    protected GLSurfaceView surfaceView;

    private final Runnable awaitStimulus = new Runnable() {
        @Override
        public void run() {
            // Stops polling once the activity has been destroyed.
            if (interrupted) return;
            if (renderer.hasEnoughFrames()) {
                OpenGLTrialActivity.super.startTrial();
            } else {
                handler.postDelayed(this, 10);
            }
        }
    };

    @Override
    protected void initContent() {
        super.initContent();
        renderer = new TimingRenderer();
        surfaceView = renderer.createView(this);
        renderer.setSurfaceView(surfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL surface follows the activity lifecycle: it resumes after super.onResume and
        // pauses before super.onPause.
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        surfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void startTrial() {
        renderer.startTiming();
        handler.post(awaitStimulus);
    }

    @Override
    protected void updateTrialStartTime() {
        if (renderer.hasEnoughFrames()) {
            currentTrial.startTime = renderer.getFrameTime();
        } else {
            // Falls back to the uptime clock when no frame has been stamped yet, as in resetTrial
            // before the stimulus draws.
            super.updateTrialStartTime();
        }
    }

    @Override
    protected void advanceTrial() {
        // Removing the poll keeps a response or timeout that comes before enough frames from
        // starting a trial that has already ended.
        handler.removeCallbacks(awaitStimulus);
        renderer.stopTiming();
        super.advanceTrial();
    }
}
