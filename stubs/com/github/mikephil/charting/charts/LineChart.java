// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// a chart of line series.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData barData() { return null; }

    @Override
    LineData lineData() { return data; }
}
