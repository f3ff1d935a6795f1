/*
 * Draws a repeating background and six cells in three rows of two, each cell a tile from a
 * three-image atlas. layout computes cell sizes and positions, and draw sets one viewport per
 * cell. While rendering, the cell chosen by setHighlight shows one of two states.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.content.Context;

import com.dorvilio.dana.android.api.R;

import javax.microedition.khronos.opengles.GL10;

public class GoNoGoDrawable implements TimingRenderer.TimingDrawable {
    private static int W = 121;
    private static int H = 139;
    private final int[][] defaultRects = new int[][]{{0, 0, 225, 245},
            {227, 0, 225, 245},
            {453, 0, 225, 245}};
    private final RepeatingImageDrawable backgroundDrawable;
    private final ImageTileTimingDrawable tileDrawable;
    private final int[][] cellPositions;
    private int cellWidth;
    private int cellHeight;
    private boolean highlighted = false;
    private int highlightIndex = 0;
    private int viewWidth;
    private int viewHeight;
    private int[][] rects = defaultRects;

    public GoNoGoDrawable(Context ctx, float width, float height) {
        W = 225;
        H = 245;
        rects = defaultRects;
        backgroundDrawable = new RepeatingImageDrawable(ctx, R.raw.l, 3, -1, width, height);
        tileDrawable = new ImageTileTimingDrawable(ctx, R.raw.m, rects);
        tileDrawable.setColor(1, 1, 1, 1);
        cellPositions = new int[6][];
        for (int iP = 0; iP < cellPositions.length; iP++)
            cellPositions[iP] = new int[2];
    }

    /**
     * Cells show texture 2. While isRendering, the highlightIndex cell shows 0 if highlighted and
     * 1 if not.
     */
    @Override
    public void draw(GL10 gl, boolean isRendering) {
        gl.glViewport(0, 0, viewWidth, viewHeight);
        backgroundDrawable.draw(gl, true);
        for (int i = 0; i < cellPositions.length; i++) {
            int[] pos = cellPositions[i];
            gl.glViewport(pos[0], pos[1], cellWidth, cellHeight);
            tileDrawable.setCurrentTexture(2);
            if (isRendering && i == highlightIndex)
                tileDrawable.setCurrentTexture(highlighted ? 0 : 1);
            tileDrawable.draw(gl, true);
        }
    }

    @Override
    public void layout(TimingRenderer caller, GL10 gl, int width, int height) {
        tileDrawable.layout(caller, gl, width, height);
        backgroundDrawable.layout(caller, gl, width, height);
        int screenWidth = width;
        int screenHeight = height;
        viewWidth = width;
        viewHeight = height;
        // Example at 1080 by 1920: cellWidth is 324, cellHeight 324 * 245 / 225 = 352 by integer
        // division, horizontalPadding 144, verticalPadding 168, verticalMargin 96.
        cellWidth = (int) Math.floor(width * 0.3f);
        cellHeight = (int) Math.floor(cellWidth * H / W);
        int horizontalPadding = (screenWidth - cellWidth * 2) / 3;
        int verticalPadding = (int) ((screenHeight * 0.9f - cellHeight * 3) / 4f);
        int horizontalMargin = (screenWidth - (horizontalPadding * 3 + cellWidth * 2)) / 2;
        int verticalMargin = (screenHeight - (verticalPadding * 4 + cellHeight * 3)) / 2;
        // Even indices take the left column and odd ones the right. Rows pair 0 and 3 at the top,
        // 1 and 4 in the middle, 2 and 5 at the bottom.
        for (int r = 0; r < 3; r++) {
            cellPositions[r * 2][0] = horizontalMargin + horizontalPadding;
            cellPositions[r * 2 + 1][0] = horizontalMargin + horizontalPadding * 2 + cellWidth;
        }
        for (int c = 0; c < 2; c++) {
            // Viewport y counts up from the bottom, so the example's top row sits at 1920 - 96 -
            // 168 - 352 = 1304.
            cellPositions[c * 3][1] = screenHeight - verticalMargin - verticalPadding - cellHeight;
            cellPositions[c * 3 + 1][1] = screenHeight - verticalMargin - verticalPadding * 2 - cellHeight * 2;
            cellPositions[c * 3 + 2][1] = screenHeight - verticalMargin - verticalPadding * 3 - cellHeight * 3;
        }
        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * An index outside 0 to 5 highlights no cell.
     */
    public void setHighlight(int index, boolean state) {
        highlighted = state;
        highlightIndex = index;
    }
}
