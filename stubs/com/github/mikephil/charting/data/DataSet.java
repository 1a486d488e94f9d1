// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the entries of one line or one bar series with its colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private int color = Color.CYAN;
    private boolean highlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public List<T> getEntries() { return entries; }

    public int getEntryCount() { return entries.size(); }

    public T getEntryForIndex(int i) { return entries.get(i); }

    public void setColor(int color) { this.color = color; }

    /** The colour with the given opacity (0-255). */
    public void setColor(int color, int alpha) {
        this.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getColor() { return color; }

    /** The stand-in draws no value texts and no highlight. */
    public void setValueTextColor(int color) { }

    public void setHighLightColor(int color) { }

    public void setDrawValues(boolean draw) { }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }
}
