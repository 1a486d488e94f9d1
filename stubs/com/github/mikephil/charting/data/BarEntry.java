// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// one bar: x, its height y and the object given with it.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
