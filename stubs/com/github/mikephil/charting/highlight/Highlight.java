// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
// the tapped point handed to the listener (the fragments read the entry beside it).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
