// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the horizontal axis, drawn below the chart, its labels turned by an angle.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private float labelRotationAngle;

    /** The stand-in draws the labels below the chart. */
    public void setPosition(XAxisPosition pos) { }

    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }

    public float getLabelRotationAngle() { return labelRotationAngle; }
}
