// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the listener a chart tells which entry was tapped.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
