// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// bars and lines drawn in one chart, each kept apart.
package com.github.mikephil.charting.data;

public class CombinedData {
    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) { barData = data; }

    public void setData(LineData data) { lineData = data; }

    public BarData getBarData() { return barData; }

    public LineData getLineData() { return lineData; }
}
