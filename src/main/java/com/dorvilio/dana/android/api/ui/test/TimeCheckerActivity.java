/*
 * Runs a fixed timing trial on an OpenGL surface and hands its measurements back to the caller as
 * a report. initContent mounts the renderer's surface and attaches event capture, then starts the
 * trials after two one-second delays. Each response copies the renderer's frame times into the
 * current SimpleTrial and advances to the next trial. When the trials finish, createReport turns
 * every non-practice trial into a TimeCheckerTrialReport, returned under "testResults" with
 * RESULT_OK.
 */
package com.dorvilio.dana.android.api.ui.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.ui.OpenGLTrialActivity;
import com.dorvilio.dana.android.api.ui.test.opengl.TimingRenderer;
import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.TrialTestReport;
import com.dorvilio.dana.common.api.report.test.trial.TimeCheckerTrialReport;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class TimeCheckerActivity extends OpenGLTrialActivity {
    /**
     * Every trial is reported as CORRECT, in line with isCorrect. startTime (the renderer's frame
     * time) fills the inter-trial interval and endTime (the response timestamp) fills the response
     * time; both are narrowed to int, so values above Integer.MAX_VALUE wrap.
     */
    @Override
    protected TrialTestReport createReport() {
        TrialTestReport report = new TrialTestReport(getClass());
        report.test = testConfig.getTest();
        report.endCalendar = calendar;
        report.trialCount = trials.size();
        report.correctCount = 0;
        report.fastCount = 0;
        report.lapseCount = 0;
        for (Trial trial : (List<Trial>) trials) {
            if (!trial.practice) {
                TimeCheckerTrialReport trialReport = new TimeCheckerTrialReport();
                // The cast needs each non-practice trial to be a SimpleTrial, which
                // createTrialList provides.
                SimpleTrial simpleTrial = (SimpleTrial) trial;
                trialReport.setInterTrialInterval((int) simpleTrial.startTime);
                trialReport.setResponseTime((int) simpleTrial.endTime);
                trialReport.setResponse(TrialReport.ResponseType.CORRECT);
                // onTrialResponse sets firstEventTime and lastEventTime to 0, so a trial that got
                // a response reports 0 in both fields.
                trialReport.elapsedTime = simpleTrial.firstEventTime;
                trialReport.totalTime = simpleTrial.lastEventTime;
                // The report's intervals and checkpoints arrays must hold at least 3 and 8
                // entries, the SimpleTrial array sizes, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(simpleTrial.intervalTimes, 0, trialReport.intervals, 0, simpleTrial.intervalTimes.length);
                System.arraycopy(simpleTrial.frameTimestamps, 0, trialReport.checkpoints, 0, simpleTrial.frameTimestamps.length);
                report.getTrialList().add(trialReport);
            }
        }
        report.countResponses();
        return report;
    }

    /**
     * Once highlighting starts, draws a sequence of colours with a fixed delay before each frame
     * and logs each frame's time under the TIMING tag. colorSequence and frameDelays must be
     * non-null, and frameDelays must be no shorter than colorSequence.
     */
    public static class BufferCheckTimingDrawable extends TimingRenderer.ColoredSquareDrawable {

        private float[][] colorSequence;
        private long[] frameDelays;
        private boolean started;
        private int frameIndex;
        /**
         * Uptime in ms of the last frame drawn. Unhighlighted draws keep updating it, so frame 0's
         * delay is measured from the last plain frame.
         */
        private long lastFrameTime;

        @Override
        public void draw(GL10 gl, boolean highlight) {
            long nowMs = SystemClock.uptimeMillis();
            // Any unhighlighted frame rearms the sequence, so the next highlight starts again at
            // frame 0.
            if (!highlight) {
                started = false;
                super.draw(gl, highlight);
                lastFrameTime = nowMs;
                return;
            }
            if (!started) {
                started = true;
                frameIndex = 0;
            }
            // "~Last" is logged only when frameIndex equals the length. The increment after it
            // stops the log from repeating, and later frames draw the plain square.
            if (frameIndex >= colorSequence.length) {
                if (frameIndex == colorSequence.length)
                    Timber.tag("TIMING").d("~Last,0,%s", nowMs);
                frameIndex++;
                super.draw(gl, highlight);
                return;
            }
            // Example: lastFrameTime 1000 and a delay of 50 give a target of 1050. The loop spins
            // until uptime reaches 1050 or more, and that reading becomes the logged draw time.
            long waitTime = lastFrameTime + frameDelays[frameIndex];
            // Busy-wait until this frame's delay has elapsed
            do
                nowMs = SystemClock.uptimeMillis();
            while (nowMs < waitTime);
            float[] color = colorSequence[frameIndex];
            gl.glColor4f(color[0], color[1], color[2], 1.0f);
            drawSquare(gl);
            // glFinish blocks until the GL commands have run, so the frame has been drawn before
            // it is logged and before the next frame's wait begins.
            gl.glFinish();
            if (frameIndex == 0)
                Timber.tag("TIMING").d("~Prev,-1,%s", lastFrameTime);
            Timber.tag("TIMING").d("~Draw," + frameIndex + "," + nowMs);
            lastFrameTime = nowMs;
            frameIndex++;
        }

    }

    /**
     * Draws a square textured from the textureResId bitmap when enabled, and otherwise the
     * parent's highlighted square. activity, textureIds (with at least one slot) and
     * textureCoordBuffer must be set before layout, which uploads the texture.
     */
    public class ImageTimingDrawable extends TimingRenderer.ColoredSquareDrawable {

        TimeCheckerActivity activity;
        int[] textureIds;
        private FloatBuffer textureCoordBuffer;
        private int textureResId;

        @Override
        public void draw(GL10 gl, boolean enabled) {
            if (!enabled) {
                super.draw(gl, true);
            } else {
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

                gl.glEnable(GL10.GL_TEXTURE_2D);

                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
                gl.glFrontFace(GL10.GL_CW);

                // Point to our vertex buffer
                gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordBuffer);

                // Draw the vertices as triangle strip
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

                //Disable the client state before leaving
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            }
        }

        @Override
        public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
            Timber.tag("SURFACE").d("Loading texture.");
            // Each layout generates a new texture name into textureIds[0] and binds it for draw.
            loadTexture(gl, activity);
            // Enable texture mapping
            gl.glEnable(GL10.GL_TEXTURE_2D);

            // Enable smooth shading of color
            gl.glShadeModel(GL10.GL_SMOOTH);

            // Set the clear color
            gl.glClearColor(1f, 0f, 0f, 0.5f);
            gl.glClearDepthf(1.0f);

            //Enable the depth buffer
            gl.glEnable(GL10.GL_DEPTH_TEST);
            //Set the depth function
            gl.glDepthFunc(GL10.GL_LEQUAL);

            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        }

        void loadTexture(GL10 gl, Context context) {

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), textureResId);
            Timber.tag("SURFACE").d("Texture is " + bitmap.getWidth() + "x" + bitmap.getHeight() + " alpha = " + bitmap.hasAlpha());
            // Generate the texture pointer
            gl.glGenTextures(1, textureIds, 0);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

            // Nearest filtering when minifying, linear filtering when magnifying
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // We are done using the bitmap so we should recycle it.
            bitmap.recycle();
        }

    }

    /**
     * Installs the default coloured-square drawable and places the surface view at the top of the
     * preview container, centred horizontally. Input capture is bound to the surface before the
     * trial start is scheduled.
     */
    @Override
    protected void initContent() {
        super.initContent();
        setContentLayout(R.layout.J);
        //Set up the OpenGL surface view
        renderer.setDrawable(new TimingRenderer.ColoredSquareDrawable());

        ViewGroup preview = (RelativeLayout) findViewById(R.id.m0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        preview.addView(surfaceView, params);

        eventCaptureHandler.attach(surfaceView);
        handler.postDelayed(this::finishAfterDelay, 1000);
    }

    private void finishAfterDelay() {
        beginTrialsWithDelay(1000);
    }

    /**
     * Every trial counts as correct and none as incorrect, whatever the response.
     */
    @Override
    protected boolean isCorrect(Trial trial) {
        return true;
    }

    @Override
    protected boolean isIncorrect(Trial trial) {
        return false;
    }

    @Override
    protected void onTrialsFinished() {
        Intent intent = new Intent();
        intent.putExtra("testResults", createReport());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds 41 identical non-practice trials, each with a 100 ms delay and a 10 s timeout.
     */
    @Override
    protected List createTrialList() {
        List<Trial> trials = new Vector<>();
        for (int i = 0; i < 41; i++) {
            SimpleTrial trial = new SimpleTrial();
            trial.responded = false;
            trial.practice = false;
            trial.delayMs = 100;
            trial.endTime = 0;
            trial.timeoutMs = 10000;
            trials.add(trial);
        }
        return trials;
    }

    /**
     * The renderer's frame times fill at most the 8 slots of frameTimestamps. With 12 frame times
     * only the first 8 are kept; with 5, the last 3 slots keep their earlier values, which are 0
     * on a new trial.
     */
    @Override
    protected void onTrialResponse(int keyCode, long timestamp) {
        updateTrialStartTime();
        SimpleTrial trial = (SimpleTrial) currentTrial;
        trial.responded = true;
        trial.endTime = timestamp;
        trial.firstEventTime = 0;
        trial.lastEventTime = 0;
        Arrays.fill(trial.intervalTimes, 0);
        long[] frameTimes = renderer.getFrameTimes();
        for (int i = 0; i < frameTimes.length; i++) {
            if (i >= trial.frameTimestamps.length)
                break;
            trial.frameTimestamps[i] = frameTimes[i];
        }
        trial.startTime = renderer.getFrameTime();
        Timber.tag("TIMING").d("Trial Start time is: " + trial.startTime + " end time is: " + timestamp);
        advanceTrial();
    }

    /**
     * The array sizes 3 and 8 set how many intervals and frame timestamps a trial can carry into
     * the report.
     */
    public class SimpleTrial extends Trial {
        boolean responded;
        long endTime;
        long[] intervalTimes = new long[3];
        long[] frameTimestamps = new long[8];
        long firstEventTime;
        long lastEventTime;

        SimpleTrial() {}
    }
}
