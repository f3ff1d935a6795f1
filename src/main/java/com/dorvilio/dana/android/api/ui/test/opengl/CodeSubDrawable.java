/*
 * Renders a panel of two rows of nine tiles, a smaller sub area with one upper and one lower tile,
 * an optional red overlay and a text label, each in its own GL viewport. layout computes the
 * geometry from the surface size and touchMajor and builds the label texture. draw reuses those
 * stored fields on every frame, so layout must run before draw. Tiles come from an 18-entry atlas:
 * textures 0 to 8 are chosen through tileIndices, and textures 9 to 17 by column or by curIndex.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorvilio.dana.android.api.R;

import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class CodeSubDrawable extends TimingRenderer.ColoredSquareDrawable {
    private static float srcTileWidth = 50;
    private static float srcTileHeight = 60;
    /**
     * Each entry is x, y, width, height: two rows of nine 50-by-60 cells, so index j + 9 is the
     * cell directly below index j.
     */
    private final int[][] defaultTileRects = new int[][]{{1, 1, 50, 60},
            {51, 1, 50, 60},
            {101, 1, 50, 60},
            {151, 1, 50, 60},
            {201, 1, 50, 60},
            {251, 1, 50, 60},
            {301, 1, 50, 60},
            {351, 1, 50, 60},
            {401, 1, 50, 60},
            {1, 61, 50, 60},
            {51, 61, 50, 60},
            {101, 61, 50, 60},
            {151, 61, 50, 60},
            {201, 61, 50, 60},
            {251, 61, 50, 60},
            {301, 61, 50, 60},
            {351, 61, 50, 60},
            {401, 61, 50, 60}};
    private final String label;
    private final ImageTileTimingDrawable tileDrawable;
    private final ImageTimingDrawable overlayDrawable;
    private final int[] tileIndices;
    private final float touchMajor;
    private final boolean renderToolbar;
    private ImageTileTimingDrawable labelDrawable = null;
    private int surfaceHeight;
    private int frameOffsetX;
    private int frameOffsetY;
    private int frameWidth;
    private int frameHeight;
    private int labelX;
    private int labelY;
    private int labelWidth;
    private int labelHeight;
    private int padding;
    private int tileWidth;
    private int tileHeight;
    private int subX;
    private int subY;
    private int subWidth;
    private int subHeight;
    private int curIndex = 1;
    private int subIndex = 1;
    private boolean overlayEnabled = false;
    private boolean highlighted = false;
    private boolean labelEnabled = true;
    private int[][] tileRects = defaultTileRects;

    public CodeSubDrawable(Context ctx, int[] tiles, boolean renderToolbar, float touchMajor, float scale) {
        srcTileWidth = 50;
        srcTileHeight = 60;
        label = ctx.getString(R.string.N).toUpperCase(Locale.getDefault());
        tileDrawable = new ImageTileTimingDrawable(ctx, R.raw.a, tileRects);
        overlayDrawable = new ImageTimingDrawable(ctx, R.raw.k);
        overlayDrawable.preload = false;
        overlayDrawable.setColor(1, 0, 0, 1);
        tileIndices = new int[9];
        // tiles needs at least nine entries or arraycopy throws. The ints are copied, so later
        // changes to the caller's array have no effect.
        System.arraycopy(tiles, 0, tileIndices, 0, 9);
        this.touchMajor = touchMajor;
        this.renderToolbar = renderToolbar;
    }

    @Override
    public void draw(GL10 gl, boolean enabled) {
        gl.glColor4f(1.0f, 0.37f, 0.09f, 1.0f);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
        // GL viewport y counts up from the bottom, so a frame at frameOffsetY = height -
        // frameHeight sits at the top of the surface.
        if (renderToolbar) {
            gl.glViewport(frameOffsetX, frameOffsetY, frameWidth, frameHeight);
            drawSquare(gl);
        }
        // The orange box behind the sub area appears when the label is off or the sub area is
        // highlighted.
        if (!labelEnabled || highlighted) {
            gl.glColor4f(1.0f, 0.37f, 0.09f, 1.0f);
            gl.glViewport(subX, subY, subWidth, subHeight);
            drawSquare(gl);
        }
        if (renderToolbar) {
            // Draw control panels
            int cx = frameOffsetX + padding;
            int y = surfaceHeight - padding - tileHeight;
            int y2 = surfaceHeight - padding * 2 - tileHeight * 2;
            // Column j shows tileIndices[j] in the top row and texture j + 9 below it. cx advances
            // by one tile plus one padding, which matches frameWidth's nine tiles and ten
            // paddings.
            for (int j = 0; j < 9; j++) {
                gl.glViewport(cx, y, tileWidth, tileHeight);
                gl.glColor4f(0, 0, 0, 1f);
                tileDrawable.setCurrentTexture(tileIndices[j]);
                tileDrawable.draw(gl, true);
                gl.glViewport(cx, y2, tileWidth, tileHeight);
                gl.glColor4f(0, 0, 0, 1);
                tileDrawable.setCurrentTexture(j + 9);
                tileDrawable.draw(gl, true);
                cx += tileWidth + padding;
            }
        }
        gl.glDisable(GL10.GL_BLEND);
        // Draw sub area
        gl.glViewport(subX + padding, subY + padding * 2 + tileHeight, tileWidth, tileHeight);
        gl.glColor4f(1, 1, 1, 1);
        tileDrawable.setCurrentTexture(tileIndices[subIndex]);
        tileDrawable.draw(gl, highlighted);

        gl.glViewport(subX + padding, subY + padding, tileWidth, tileHeight);
        gl.glColor4f(0, 0, 0, 1);
        tileDrawable.setCurrentTexture(curIndex + 9);
        tileDrawable.draw(gl, highlighted);
        if (overlayEnabled) {
            gl.glEnable(GL10.GL_BLEND);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA treats the overlay's colours as premultiplied by
            // alpha. The label below uses GL_SRC_ALPHA instead.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glViewport(subX, subY, subWidth, subHeight);
            overlayDrawable.draw(gl, true);
            gl.glDisable(GL10.GL_BLEND);
        }
        // labelDrawable is created only when renderToolbar is set, so without the toolbar no label
        // is drawn even if it is enabled.
        if (labelEnabled && labelDrawable != null) {
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glViewport(labelX, labelY, labelWidth, labelHeight);
            labelDrawable.draw(gl, true);
            gl.glDisable(GL10.GL_BLEND);
        }
    }

    @Override
    public void layout(TimingRenderer caller, GL10 gl, int width, int height) {
        super.layout(caller, gl, width, height);
        tileDrawable.layout(caller, gl, width, height);
        overlayDrawable.layout(caller, gl, width, height);
        surfaceHeight = height;
        caller.setDepthEnabled(true);
        caller.setBlendEnabled(true);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_SRC_ALPHA);
        // createLabel sizes and places the label from the frame fields, so computeLayout must run
        // first.
        computeLayout(width, height);
        if (renderToolbar) {
            createLabel(gl);
        }
    }

    /**
     * Example with touchMajor 320 and width 1080: padding is 10; tileWidth is 864, then floor(764
     * / 9) = 84; tileHeight is ceil(84 * 1.2) = 101; frameWidth is 856, frameOffsetX 112,
     * frameHeight 232. subX 488 and subWidth 104 frame the fifth column (cx 498) with one padding
     * on each side. Without the toolbar, frameHeight is 0 and the sub area's top lies tileHeight
     * below the top edge.
     */
    public void computeLayout(int width, int height) {
        padding = (int) Math.floor(touchMajor * 0.03125f);
        float aspectRatio = srcTileHeight / srcTileWidth;
        tileWidth = (int) Math.floor(width * 0.8f);
        tileWidth = (int) Math.floor((tileWidth - padding * 10) / 9f);
        tileHeight = (int) Math.ceil(tileWidth * aspectRatio);
        Timber.d("CSD: Tiles are: " + tileWidth + " x " + tileHeight);
        frameWidth = tileWidth * 9 + padding * 10;
        frameOffsetX = (int) Math.ceil((width - frameWidth) / 2f);
        Timber.d("CSD: Screen width is: %s", width);
        Timber.d("CSD: FrameWidth is: %s", frameWidth);
        Timber.d("CSD: Updating mFrameOffsetX to %s", frameOffsetX);
        frameHeight = tileHeight * 2 + padding * 3;
        subX = frameOffsetX + padding * 4 + tileWidth * 4;
        subWidth = tileWidth + padding * 2;
        subHeight = tileHeight * 2 + padding * 3;
        if (!renderToolbar) {
            frameHeight = 0;
            subY = 0;
        }
        frameOffsetY = height - frameHeight;
        subY = frameOffsetY - (tileHeight + subHeight);
    }

    /**
     * Searches for a text size whose label width fits frameWidth minus two paddings. It starts at
     * frameHeight and halves the step on each pass, stepping down when too wide and up when too
     * narrow. It stops when the width is under the limit by less than 3 px, or when the step drops
     * below 0.1. paint keeps the last size it measured, and the bitmap uses that size.
     */
    public void createLabel(GL10 gl) {
        Paint paint = new Paint();
        float maxTextSize = frameHeight;
        float maxTextWidth = frameWidth - padding * 2;
        paint.setAntiAlias(true);
        paint.setTextSize(maxTextSize);
        paint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        float fontOffset = maxTextSize / 2f;
        float fontSize = maxTextSize;
        float width = 0;
        boolean stop = false;
        // Binary search for the text size that fits the frame width
        do {
            paint.setTextSize(fontSize);
            paint.getTextBounds(label, 0, label.length(), bounds);
            width = bounds.width();
            if (width > maxTextWidth)
                fontSize = Math.min(fontSize - fontOffset, fontSize - fontOffset);
            else if (width < maxTextWidth)
                fontSize = Math.min(fontSize + fontOffset, fontSize + fontOffset);
            fontOffset /= 2f;
            stop = width < maxTextWidth && maxTextWidth - width < 3;
            stop |= fontOffset < 0.1;
        } while (!stop);
        //Compute the bitmap size to use.
        paint.getTextBounds(label, 0, label.length(), bounds);
        int srcWidth = bounds.width() + 2;
        int srcHeight = bounds.height() + 2;
        Timber.d("CSD: Frame is: " + frameWidth + "x" + frameHeight);
        Timber.d("CSD: Example is: " + srcWidth + "x" + srcHeight);
        int dstWidth = srcWidth;
        int dstHeight = srcHeight;
        // The width rounds up to the smallest power of two that is at least srcWidth, so 300 gives
        // 512. The height rounds to the smallest power of two strictly above srcHeight, so 64
        // gives 128 and 63 gives 64. Sizes beyond 2^15 are kept unrounded.
        for (int iW = 0; iW < 16; iW++) {
            int dim = 1 << (iW);
            if (dim >= srcWidth) {
                dstWidth = dim;
                break;
            }
        }
        for (int iH = 0; iH < 16; iH++) {
            int dim = 1 << (iH);
            if (dim > srcHeight) {
                dstHeight = dim;
                break;
            }
        }
        Bitmap answerBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ALPHA_8);
        //Draw the example into the bitmap
        Canvas cv = new Canvas(answerBitmap);
        answerBitmap.eraseColor(Color.TRANSPARENT);
        cv.drawText(label, -18, bounds.height(), paint);
        // The single texture rectangle covers only the text bounds, not the whole power-of-two
        // bitmap.
        int[][] texs = new int[1][4];
        texs[0][0] = 0;
        texs[0][1] = 0;
        texs[0][2] = bounds.width();
        texs[0][3] = bounds.height();
        labelDrawable = new ImageTileTimingDrawable(gl, answerBitmap, texs);
        labelDrawable.setCurrentTexture(0);
        labelDrawable.setColor(0, 0.66f, 1, 0.75f);
        // Centres the label within the frame on both axes, using the measured bounds plus the 2 px
        // margin horizontally.
        labelX = frameOffsetX + (frameWidth - (bounds.width() + 2)) / 2;
        labelY = frameOffsetY + (frameHeight - bounds.height()) / 2;
        labelWidth = bounds.width();
        labelHeight = bounds.height();
    }

    /**
     * Returns frameHeight + tileHeight + subHeight, which does not depend on height. With
     * computeLayout's example this is 232 + 101 + 232 = 565. It overwrites the stored layout
     * fields, and draw uses the new values until layout runs again.
     */
    public int computePanelOffset(int width) {
        int height = 10000;
        computeLayout(width, height);
        return height - subY;
    }

    /**
     * sub selects tileIndices[sub] for the upper sub tile and cur selects texture cur + 9 below
     * it; both must be 0 to 8.
     */
    public void setCellIndices(int sub, int cur) {
        curIndex = cur;
        subIndex = sub;
    }

    public void setTileIndices(int[] tiles) {
        System.arraycopy(tiles, 0, tileIndices, 0, 9);
    }

    public void setLabelEnabled(boolean enabled) {
        labelEnabled = enabled;
    }

    public void setHighlighted(boolean enabled) {
        highlighted = enabled;
    }

    public void setOverlayEnabled(boolean enabled) {
        overlayEnabled = enabled;
    }
}
