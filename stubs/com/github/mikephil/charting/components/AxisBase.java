// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// what the X and Y axes share: label colour and formatter, shown or not, fixed minimum, label count.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private int textColor = Color.BLACK;
    private ValueFormatter valueFormatter;
    private boolean enabled = true;
    private Float axisMinimum;
    private int labelCount = 6;

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    /** The fixed minimum, or the given lowest value when none was set. */
    public float getAxisMinimum(float enAz) { return axisMinimum != null ? axisMinimum : enAz; }

    /** force: labels spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) { labelCount = count; }

    public int getLabelCount() { return labelCount; }

    /** The label text for a value: the formatter's, else the plain number. */
    public String getLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this) : String.valueOf((int) value);
    }
}
