// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the text written in a chart's corner.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
