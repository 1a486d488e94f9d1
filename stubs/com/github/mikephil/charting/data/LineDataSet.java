// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// a line series: circles, filling under the line; drawn as straight segments.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private boolean drawCircles = true;
    private boolean drawFilled;
    private int fillColor = Color.CYAN;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean draw) { drawCircles = draw; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillColor() { return fillColor; }

    /** The stand-in draws no highlight and joins the points with straight segments. */
    public void setDrawHighlightIndicators(boolean enabled) { }

    public void setMode(Mode mode) { }
}
