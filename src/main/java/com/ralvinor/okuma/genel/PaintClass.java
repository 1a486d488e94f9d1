package com.ralvinor.okuma.genel;

import android.graphics.Paint;

/** A paint of the reader with the widths that laying words into lines needs. */
public class PaintClass {
    public Paint paint;
    public int paintNo;
    public int boslukLen;
    public int ayetIsaretLen;
    public int fontSpacing;

    public PaintClass(Paint paint, int paintNo) {
        this.paint = paint;
        this.paintNo = paintNo;
        boslukLen = (int) paint.measureText(" ");
        fontSpacing = (int) paint.getFontSpacing();
        // the end-of-ayah sign that a numbered ayah is drawn in
        ayetIsaretLen = (int) paint.measureText("\u06DD");
    }
}
