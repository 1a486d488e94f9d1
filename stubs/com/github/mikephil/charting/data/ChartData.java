// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() { return dataSets; }

    /** The stand-in draws no value texts. */
    public void setValueFormatter(ValueFormatter f) { }

    public void setValueTextColor(int color) { }
}
