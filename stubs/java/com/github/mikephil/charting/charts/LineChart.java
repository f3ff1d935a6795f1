/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting; no registry here serves the
 * library): a View that draws the LineData it is given on its Canvas: the grid, axis lines and labels
 * of the x-axis and the left and right y-axes, each data set as a line with its points (and values),
 * the borders, the legend and the description while enabled. Where the visible x range is narrower
 * than the axis, dragging scrolls it and pinching (or a double tap) zooms, while enabled; a tap
 * highlights the nearest point.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Extends View directly, unlike the library's LineChart, which descends through BarLineChartBase
 * from Chart, a ViewGroup. Each onDraw recomputes the axes, the content rectangle and the visible
 * x window before drawing, so any setting takes effect at the next invalidate. Only the x range
 * can be zoomed or scrolled here, and the class has no animations, markers, or listeners for value
 * selection or gestures, all of which the library offers.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private float extraBottomOffset = 0f;
    private float visibleXRangeMaximum = 0f;
    /** The user's zoom (an x range) and the left edge of the visible x window; NaN until set. */
    private float zoomRange = Float.NaN;
    private float windowMin = Float.NaN;
    /** The window as last drawn. */
    private float drawnMin;
    private float drawnRange = 1f;
    private Entry highlighted;
    private LineDataSet highlightedSet;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (drawnRange < xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) {
                    if (!dragEnabled) return false;
                    // Dragging moves the window only while the finger moves. The library turns
                    // drag deceleration on by default, so a fling there keeps scrolling after
                    // release; here it does not, and the y axis never pans.
                    windowMin = drawnMin + dx / content.width() * drawnRange;
                } else if (highlightPerDragEnabled) {
                    highlight(e2.getX(), false);
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlight(e.getX(), true);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoomEnabled || !scaleEnabled) return false;
                zoom(1.4f, e.getX());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A pinch changes only the x range. The library, by default, scales y as well.
                zoom(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        highlightedSet = null;
        invalidate();
    }

    public void setNoDataText(String text) { noDataText = text; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    /** In dp. */
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }

    /** The widest x range shown at once; the rest scrolls. 0 or less: no limit. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the left edge of the visible window is at x (as far as the axis allows). */
    public void moveViewToX(float xValue) {
        windowMin = xValue;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (scaleEnabled) scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    private void zoom(float factor, float focusPx) {
        float share = (focusPx - content.left) / content.width();
        float focusX = drawnMin + share * drawnRange;
        zoomRange = drawnRange / factor;
        windowMin = focusX - share * zoomRange;
        invalidate();
    }

    /** Highlights the point nearest to the x pixel among the sets that allow it; a tap on it again clears it. */
    private void highlight(float px, boolean toggle) {
        if (data == null || content.width() <= 0) return;
        float x = drawnMin + (px - content.left) / content.width() * drawnRange;
        Entry best = null;
        LineDataSet bestSet = null;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                // The nearest point is chosen by x distance alone, across every set that allows
                // highlighting, with no distance limit. The library instead measures pixel
                // distance including y, and gives no highlight beyond its maximum highlight
                // distance (500dp by default).
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = set;
                }
            }
        }
        if (toggle && best == highlighted) {
            best = null;
            bestSet = null;
        }
        highlighted = best;
        highlightedSet = bestSet;
    }

    private float dp(float value) {
        return value * density;
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    private void calculateAxes() {
        xAxis.calculate(data.getXMin(), data.getXMax(), 0f, 0f);
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                if (axisOf(set) != axis || set.getEntryCount() == 0) continue;
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
            if (min > max) {
                // no set on this axis: it follows the other one
                min = data.getYMin();
                max = data.getYMax();
            }
            axis.calculate(min, max, axis.getSpaceBottom(), axis.getSpaceTop());
        }
    }

    private float widestLabel(YAxis axis) {
        paint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : axis.computeLabels()) widest = Math.max(widest, paint.measureText(axis.getFormattedLabel(v)));
        return widest;
    }

    private float lineHeight(float textSizeDp) {
        paint.setTextSize(dp(textSizeDp));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float xLabelsHeight(float[] labels) {
        int lines = 1;
        for (float v : labels) lines = Math.max(lines, xAxis.getFormattedLabel(v).split("\n").length);
        return lines * lineHeight(xAxis.getTextSize());
    }

    private float px(float x) {
        return content.left + (x - drawnMin) / drawnRange * content.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculateAxes();
        float[] xLabels = xAxis.computeLabels();
        layoutContent(xLabels);
        layoutWindow();

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas, xLabels);
        canvas.save();
        canvas.clipRect(content.left - dp(4f), content.top - dp(4f), content.right + dp(4f), content.bottom + dp(4f));
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        drawHighlight(canvas);
        canvas.restore();
        drawAxisLines(canvas);
        drawLabels(canvas, xLabels);
        drawLegendAndDescription(canvas);
    }

    private void layoutContent(float[] xLabels) {
        // The outer padding is 10dp on each side. The library's BarLineChartBase keeps a minimum
        // offset of 15dp.
        float pad = dp(10f);
        float left = pad, right = pad, top = pad, bottom = pad;
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            left += widestLabel(axisLeft) + dp(axisLeft.getXOffset());
        }
        if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            right += widestLabel(axisRight) + dp(axisRight.getXOffset());
        }
        if (xAxis.isEnabled()) {
            float height = xLabelsHeight(xLabels) + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += height; else top += height;
        }
        if (legend.isEnabled()) bottom += lineHeight(legend.getTextSize()) + dp(legend.getYOffset());
        bottom += dp(extraBottomOffset);
        content.set(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
    }

    private void layoutWindow() {
        float axisMin = xAxis.getAxisMinimum();
        float total = Math.max(xAxis.getAxisMaximum() - axisMin, Float.MIN_NORMAL);
        float range = total;
        // Zooming in stops at a visible range of one twentieth of the axis. The library's default
        // maximum x scale is unbounded.
        if (!Float.isNaN(zoomRange)) range = Math.min(range, Math.max(zoomRange, total / 20f));
        if (visibleXRangeMaximum > 0f) range = Math.min(range, visibleXRangeMaximum);
        zoomRange = range;
        float min = Float.isNaN(windowMin) ? axisMin : windowMin;
        min = Math.max(axisMin, Math.min(min, axisMin + total - range));
        windowMin = min;
        drawnMin = min;
        drawnRange = range;
    }

    private void drawGrid(Canvas canvas, float[] xLabels) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            for (float v : xLabels) {
                float x = px(v);
                if (x >= content.left - 0.5f && x <= content.right + 0.5f) canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            paint.setColor(axis.getGridColor());
            for (float v : axis.computeLabels()) {
                float y = py(v, axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) return;
        YAxis axis = axisOf(set);
        Path path = new Path();
        boolean first = true;
        for (Entry e : set.getEntries()) {
            float x = px(e.getX()), y = py(e.getY(), axis);
            if (first) path.moveTo(x, y); else path.lineTo(x, y);
            first = false;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        for (Entry e : set.getEntries()) {
            float x = px(e.getX()), y = py(e.getY(), axis);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, dp(4f), paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(2f), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(6f), paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null || !data.getDataSets().contains(highlightedSet)) return;
        float x = px(highlighted.getX()), y = py(highlighted.getY(), axisOf(highlightedSet));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(highlightedSet.getHighLightColor());
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }

    private void drawAxisLines(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
    }

    private void drawLabels(Canvas canvas, float[] xLabels) {
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float line = lineHeight(xAxis.getTextSize());
            float top = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + dp(xAxis.getYOffset())
                    : content.top - dp(xAxis.getYOffset()) - xLabelsHeight(xLabels);
            for (float v : xLabels) {
                float x = px(v);
                if (x < content.left - 0.5f || x > content.right + 0.5f) continue;
                String[] lines = xAxis.getFormattedLabel(v).split("\n");
                for (int i = 0; i < lines.length; i++) {
                    float half = paint.measureText(lines[i]) / 2f;
                    float at = xAxis.isAvoidFirstLastClippingEnabled()
                            ? Math.max(half, Math.min(getWidth() - half, x)) : x;
                    canvas.drawText(lines[i], at, top + line * (i + 1) - paint.getFontMetrics().descent, paint);
                }
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            paint.setColor(axis.getTextColor());
            paint.setTextSize(dp(axis.getTextSize()));
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            boolean left = axis == axisLeft;
            float x;
            if (left) {
                x = outside ? content.left - dp(axis.getXOffset()) - dp(2f) : content.left + dp(axis.getXOffset()) + dp(2f);
                paint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            } else {
                x = outside ? content.right + dp(axis.getXOffset()) + dp(2f) : content.right - dp(axis.getXOffset()) - dp(2f);
                paint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            }
            float shift = paint.getTextSize() / 2.5f + dp(axis.getYOffset());
            for (float v : axis.computeLabels()) canvas.drawText(axis.getFormattedLabel(v), x, py(v, axis) + shift, paint);
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float pad = dp(10f);
        if (legend.isEnabled()) {
            paint.setTextSize(dp(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            float box = dp(8f);
            float x = pad;
            float baseline = getHeight() - pad - paint.getFontMetrics().descent;
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + dp(4f);
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + dp(10f);
            }
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - pad, getHeight() - pad, paint);
        }
    }
}
