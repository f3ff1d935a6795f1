/*
 * Draws one 4x4 grid of coloured cells over a background square. Static helpers give the block
 * size (ceil of 35% of w) and the gap between blocks (floor of 10% of w) used by the container;
 * the constructor sizes the cells so four cells and five gaps fit inside the block, with inner
 * gaps of 1/32 of fw and fh. layout places the cells relative to the block, and draw sets one
 * viewport per cell, adding the offset from setOffset, and fills it with the palette colour named
 * by the cell value. palette and baseColor are static, shared by all instances and replaced by
 * each constructor.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class MatchingToSampleGridDrawable implements TimingRenderer.TimingDrawable {
    /**
     * Reassigned to defaultPalette by every constructor, so all grids use that palette once one
     * exists; cell values index its five rows.
     */
    private static float[][] palette = {
        { 1.0f, 1.0f, 0.0f },
        { 0.0f, 1.0f, 1.0f },
        { 1.0f, 1.0f, 1.0f },
        { 1.0f, 0.0f, 1.0f },
        { 1.0f, 0.5f, 0.0f },
    };

    private static final float[][] defaultPalette = {
        { (244.0f / 255.0f), (125.0f / 255.0f), (49.0f / 255.0f) },   // Red / Orange
        { (0.0f), (86.0f / 255.0f), (150.0f / 255.0f) },              // Blue
        { 1.0f, 1.0f, 1.0f },                                   // White
        { 1.0f, 0.0f, 1.0f },                                   // Magenta
        { 1.0f, 0.5f, 0.0f }                                    // Orange
    };

    /**
     * Background colour of the whole block, replaced with the neutral grey by the constructor.
     */
    private static float[] baseColor = { 0.0F, 0.0F, 1.0F };

    private static final float[] neutralColor = {
        (129.0f / 255.0f),
        (130.0f / 255.0f),
        (133.0f / 255.0f)
    };

    /**
     * Draws into whatever viewport is current, so the position and size of each square come
     * entirely from glViewport.
     */
    private final TimingRenderer.ColoredSquareDrawable square = new TimingRenderer.ColoredSquareDrawable();
    /**
     * Palette index per [column][row]; by default each column holds 1, 2, 3, 4 from row 0 down.
     */
    private final int[][] cellColors;

    private final int gapX;
    private final int gapY;

    private final int squareWidth;
    private final int squareHeight;

    private final int[] columnX;
    private final int[] rowY;

    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Depends only on w.
     */
    static int spacing(int w, int h) {
        return gapSize(w, h);
    }

    /**
     * Example: w = 1000 gives 100.
     */
    static int gapSize(int w, int h) {
        return (int) Math.floor(w * 0.1F);
    }

    static int squareExtent(int w, int h) {
        return squareSize(w, h);
    }

    /**
     * Example: w = 1000 gives 350.
     */
    static int squareSize(int w, int h) {
        return (int) Math.ceil(w * 0.35F);
    }

    MatchingToSampleGridDrawable(
        int w,
        int h,
        float fw,
        float fh
    ) {
        this.cellColors = new int[4][];
        for (int cc = 0; cc < 4; ++cc) {
            this.cellColors[cc] = new int[4];
            for (int cr = 0; cr < 4; ++cr) {
                this.cellColors[cc][cr] = cr + 1;
            }
        }

        int wSquare = (int) (Math.ceil(w * 0.35F));

        // Example: fw = 1024 gives an inner gap of 32.
        gapX = (int) Math.floor(fw * 0.03125F);
        gapY = (int) Math.floor(fh * 0.03125F);

        // Integer division drops the remainder: a 350 block with gap 32 gives (350 - 160) / 4 =
        // 47, leaving 2 pixels over.
        squareWidth = (wSquare - 5 * gapX) / 4;
        int[] tws = new int[4];
        for(int ti = 0; ti < 4; ++ti) {
            tws[ti] = gapX;
        }

        int bw = wSquare - (5 * gapX) - (squareWidth * 4);
        if(bw > 0) {
            if(bw > 1) {
                ++tws[2];
            } else if(bw < 3) {
                ++tws[2];
                ++tws[1];
            } else {
                ++tws[0];
                ++tws[1];
                ++tws[2];
            }
        }

        squareHeight = (wSquare - 5 * gapY) / 4;

        tws = new int[4];
        for(int ti = 0; ti < 4; ++ti) {
            tws[ti] = gapY;
        }

        bw = wSquare - (5 * gapY) - (squareHeight * 4);
        if(bw > 0) {
            if(bw > 1) {
                ++tws[2];
            } else if(bw < 3) {
                ++tws[2];
                ++tws[1];
            } else {
                ++tws[0];
                ++tws[1];
                ++tws[2];
            }
        }

        this.columnX = new int[4];
        this.rowY = new int[4];

        Timber.tag("MSG").d("Full Block: " + wSquare + " x " + wSquare);
        Timber.tag("MSG").d("Individual Square: " + squareWidth + " x " + squareHeight);
        Timber.tag("MSG").d("Square Gap Size is: " + gapX + " x " + gapY);

        baseColor = neutralColor;
        palette = defaultPalette;
    }

    @Override
    public void draw(GL10 gl, boolean textured) {
        // Fills the current viewport, which the container sets to the whole block just before this
        // call.
        gl.glColor4f(baseColor[0], baseColor[1], baseColor[2], 1.0f);

        this.square.drawSquare(gl);
        for (int column = 0; column < 4; ++column) {
            for (int row = 0; row < 4; ++row) {
                // Cell viewport is the block offset plus the cell position inside the block.
                gl.glViewport(
                    offsetX + columnX[column],
                    offsetY + rowY[row],
                    squareWidth,
                    squareHeight
                );

                // Cell values must lie in 0 to 4 to index the palette.
                float[] fillColor = palette[this.cellColors[column][row]];
                gl.glColor4f(fillColor[0], fillColor[1], fillColor[2], 1.0f);
                this.square.drawSquare(gl);
            }
        }
    }

    @Override
    public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
        for (int column = 0; column < 4; ++column) {
            // One gap before each column plus the cells to its left: column 2 with gap 32 and cell
            // 47 starts at 96 + 94 = 190.
            this.columnX[column] = this.gapX * (column + 1) + this.squareWidth * column;
            for (int row = 0; row < 4; ++row) {
                // Rows are measured down from the block top: with height 350 the bottom of row 0
                // is 350 - (32 + 47) = 271.
                this.rowY[row] = height - (this.gapY * (row + 1) + (this.squareHeight * (row + 1)));
            }
        }
    }

    /**
     * Copies the values, so later changes to the argument have no effect; the argument must be at
     * least 4x4.
     */
    void setCellColors(int[][] cellColors) {
        for (int column = 0; column < 4; ++column) {
            for (int row = 0; row < 4; ++row) {
                this.cellColors[column][row] = cellColors[column][row];
            }
        }
    }

    /**
     * Bottom-left of the block in surface pixels, added to every cell viewport.
     */
    void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
}
