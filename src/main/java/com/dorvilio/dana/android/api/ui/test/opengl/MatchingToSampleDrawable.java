/*
 * Lays out and draws a set of 4x4 colour grids, either one grid centred on the surface or all
 * grids in two columns from the top, and maps touch points to grid indices. The constructor
 * creates one grid per count and takes block and gap sizes from w through the grid class's static
 * helpers. layout computes column and row offsets in GL's bottom-up viewport pixels, a top-down
 * Rect per grid for hit testing, and the centred origin. draw sets glViewport for each block
 * before delegating, and setCentered moves grid 0 between the centre and its first cell.
 */
package com.dorvilio.dana.android.api.ui.test.opengl;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class MatchingToSampleDrawable implements TimingRenderer.TimingDrawable {

    private final int gridCount;
    private final MatchingToSampleGridDrawable[] grids;

    private final int blockWidth;
    private final int blockHeight;

    private final int horizontalGap;
    private final int verticalGap;

    /**
     * Two grids per row, rounded up: a count of 5 gives 3 rows.
     */
    private final int rowCount;

    /**
     * Left edge of each of the two columns in viewport pixels.
     */
    private final int[] columnOffsets;
    /**
     * Bottom edge of each row, in GL coordinates with the origin at bottom-left.
     */
    private final int[] rowOffsets;

    /**
     * Bottom-left corner of the centred block, computed in layout.
     */
    private int originX;
    private int originY;

    private boolean centered = true;

    /**
     * Null until layout, so indexAt must not be called before it.
     */
    private Rect[] cellRects;

    public MatchingToSampleDrawable(
        float fw,
        float fh,
        int count,
        int w,
        int h
    ) {
        this.gridCount = count;
        this.grids = new MatchingToSampleGridDrawable[count];
        for(int gi = 0; gi < count; ++gi) {
            // Every grid gets the same sizes: w drives the block size and fw and fh drive the gaps
            // between cells.
            this.grids[gi] = new MatchingToSampleGridDrawable(w, h, fw, fh);
        }

        this.rowCount = (int) Math.ceil(count / 2.0F);

        this.columnOffsets = new int[2];
        this.rowOffsets = new int[this.rowCount];

        // Both come from ceil(w * 0.35), so blocks are square; w = 1000 gives a 350 block and a
        // gap of floor(1000 * 0.1) = 100.
        this.blockWidth = MatchingToSampleGridDrawable.squareSize(w, h);
        this.blockHeight = MatchingToSampleGridDrawable.squareExtent(w, h);

        this.horizontalGap = MatchingToSampleGridDrawable.gapSize(w, h);
        this.verticalGap = MatchingToSampleGridDrawable.spacing(w, h);
    }

    /**
     * Width of ceil(gridCount / 2) blocks with a gap between each pair; gridCount 4 and w 1000
     * give 350 * 2 + 100 = 800.
     */
    public static int rowWidth(float width, int gridCount, int w, int h) {
        int columnCount = (int) Math.ceil(gridCount / 2.0F);
        int squareSize = MatchingToSampleGridDrawable.squareExtent(w, h);
        int gapSize = MatchingToSampleGridDrawable.spacing(w, h);

        return (int) Math.ceil(squareSize * columnCount + gapSize * (columnCount - 1));
    }

    /**
     * Two blocks plus one gap, the width of the two-column layout; w 1000 gives 800.
     */
    public static int requiredWidth(float width, int gridCount, int w, int h) {
        int gap = MatchingToSampleGridDrawable.gapSize(w, h);
        int square = MatchingToSampleGridDrawable.squareSize(w, h);

        int required = square * 2 + gap;
        Timber.tag("MSD").d("Need width -- Square is: " + square + " gap is: " + gap + " total = " + required);
        return required;
    }

    @Override
    public void draw(GL10 gl, boolean textured) {
        // In centred mode only grid 0 is drawn, always textured, at the centred origin.
        if(this.centered) {
            // Draw centered in the viewport
            gl.glViewport(this.originX, this.originY, this.blockWidth, this.blockHeight);
            this.grids[0].draw(gl, true);
        }

        // Grids are visited row by row, so grid i sits in row i / 2 and column i % 2.
        if(textured && !this.centered) {
            int gridIndex = 0;
            for(int row = 0; row < rowCount && gridIndex < this.gridCount; ++row) {
                for(int col = 0; col < 2 && gridIndex < this.gridCount; ++col, ++gridIndex) {
                    gl.glViewport(columnOffsets[col], rowOffsets[row], blockWidth, blockHeight);
                    grids[gridIndex].draw(gl, textured);
                }
            }
        }
    }

    @Override
    public void layout(TimingRenderer renderer, GL10 gl, int width, int height) {
        Timber.tag("MSD").d("layout size is: %d x %d", width, height);

        // Lay out the cells of each grid for the block size
        for(int gi = 0; gi < this.gridCount; ++gi) {
            // Grids are laid out with the block height, so their cell positions are relative to a
            // block and the offset is added when drawing.
            this.grids[gi].layout(renderer, gl, this.blockWidth, this.blockHeight);
        }

        // Two columns: the left one at zero, the right one after a block and a gap
        columnOffsets[0] = 0;
        columnOffsets[1] = blockWidth + horizontalGap;

        // The first row is top-aligned and each next row is one block plus one gap lower; height
        // 1200, block 350 and gap 100 give 850, 400 and -50.
        rowOffsets[0] = height - blockHeight;
        for(int row = 1; row < rowCount; ++row) {
            rowOffsets[row] = rowOffsets[row - 1] - blockHeight - verticalGap;
        }

        this.cellRects = new Rect[this.gridCount];

        int gridIndex = 0;
        for(int row = 0; row < rowCount && gridIndex < this.gridCount; ++row) {
            for(int col = 0; col < 2 && gridIndex < this.gridCount; ++col, ++gridIndex) {
                // Turns the bottom-up row into a top-down Rect: row 0 with height 1200 and block
                // 350 spans y 0 to 350.
                this.cellRects[gridIndex] = new Rect(
                        columnOffsets[col],
                        height - (rowOffsets[row] + blockHeight),
                        columnOffsets[col] + blockWidth,
                        height - rowOffsets[row]
                );

                grids[gridIndex].setOffset(columnOffsets[col], rowOffsets[row]);
            }
        }

        // Example: an 800x1200 surface with a 350 block gives an origin of (225, 425).
        int screenCenterX = (int) Math.floor(width / 2.0F);
        int screenCenterY = (int) Math.floor(height / 2.0F);
        this.originX = screenCenterX - (blockWidth / 2);
        this.originY = screenCenterY - (blockHeight / 2);
        // Reapplies the current mode so grid 0's offset uses the positions just computed.
        setCentered(centered);

        renderer.setSurfaceReady(true);
        renderer.setViewportManaged(true);
    }

    /**
     * Expects top-down pixel coordinates; valid only after layout, and returns -1 for a
     * gap or outside point.
     */
    public int indexAt(int x, int y) {
        // Returns the first rect containing the point; Rect.contains excludes the right and bottom
        // edges.
        for(int ci = 0; ci < this.cellRects.length; ++ci) {
            if(cellRects[ci].contains(x, y)) {
                return ci;
            }
        }

        return -1;
    }

    /**
     * gridState is indexed [column][row] and holds palette indices from 0 to 4.
     */
    public void setGridState(int index, int[][] gridState) {
        this.grids[index].setCellColors(gridState);
    }

    /**
     * Only grid 0 moves, because it is the grid drawn in centred mode.
     */
    public void setCentered(boolean centered) {
        if(centered) {
            this.grids[0].setOffset(this.originX, this.originY);
        } else {
            this.grids[0].setOffset(columnOffsets[0], rowOffsets[0]);
        }

        this.centered = centered;
    }
}
