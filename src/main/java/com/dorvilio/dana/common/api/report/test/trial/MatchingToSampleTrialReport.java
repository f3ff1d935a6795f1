/*
 * Records a matching-to-sample trial. Grids are flattened into plain int arrays through the nested
 * Grid type, so they serialize with the report.
 */
package com.dorvilio.dana.common.api.report.test.trial;

import com.dorvilio.dana.common.api.report.TrialReport;

import java.io.Serializable;

/**
 * One matching-to-sample trial: the sample grid shown first, the choice grids, and the response.
 */
public class MatchingToSampleTrialReport extends TrialReport {
    public int[] sampleIndices;
    public Grid[] sampleGrids;
    public Grid startGrid;
    public int matchCount;
    public int moveCount;
    public int attempts;
    public long elapsedNanos;
    public boolean solved;
    public long startTime;

    /**
     * A grid's cells row by row, with its index.
     */
    public static class Grid implements Serializable {
        public final int[] gridValues;
        public final int index;

        /**
         * Copies row by row and takes the column count from the first row. A 2 by 3 grid gives six
         * values, with row 1 starting at position 3. An empty grid gives an empty array. A row
         * shorter than the first makes arraycopy throw, and a longer row loses its extra cells.
         */
        public Grid(int[][] grid, int index) {
            int columns = grid.length == 0 ? 0 : grid[0].length;
            gridValues = new int[grid.length * columns];
            for (int i = 0; i < grid.length; i++) {
                System.arraycopy(grid[i], 0, gridValues, i * columns, columns);
            }
            this.index = index;
        }
    }
}
