/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting): the data sets a LineChart
 * draws, and their common bounds. The value settings apply to the sets it holds when called.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets = new ArrayList<>();

    /**
     * Adds null as well, where the library's addDataSet returns without adding it.
     */
    public void addDataSet(LineDataSet set) { dataSets.add(set); }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public void setValueTextColor(int color) {
        for (LineDataSet set : dataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : dataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets) set.setDrawValues(enabled);
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) max = Math.max(max, set.getXMax());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) max = Math.max(max, set.getYMax());
        return max;
    }
}
