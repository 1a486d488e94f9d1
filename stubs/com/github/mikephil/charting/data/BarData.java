// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the bar series of a chart.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
