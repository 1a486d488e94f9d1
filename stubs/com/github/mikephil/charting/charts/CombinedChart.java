// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// a chart of bars with lines drawn over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends Chart<CombinedData> {
    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData barData() { return data.getBarData(); }

    @Override
    LineData lineData() { return data.getLineData(); }
}
