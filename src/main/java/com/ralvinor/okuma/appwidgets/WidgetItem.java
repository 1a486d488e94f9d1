/*
 * Pairs one row's quote text (text1) with its source line (text2).
 */
package com.ralvinor.okuma.appwidgets;

/**
 * A single widget item.
 */
class WidgetItem {
    String text1,text2;

    WidgetItem(String text1,String text2) {
        this.text1 = text1;
        this.text2= text2;
    }
}
