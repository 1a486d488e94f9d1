/*
 * Holds the display settings that a sample view reads. Each colour and background setting is
 * stored as a pair of fields. Every getter and setter takes a boolean gunduz: true reads or writes
 * the plain field, and false reads or writes the field ending in Gece. Callers therefore pass the
 * same flag to both the setter and the getter, or they get the other member of the pair.
 */
package com.ralvinor.okuma;

public class SampleViewVars {
    /**
     * These layout and font values have a single field each and no paired variant, and classes in
     * the same package read and write them directly.
     */
    int enUst, hasiyeStyle, satirBasi, satirSonu, satirArasi, paragArasi,
            latinFontNo,latinStyle,latinSize,arabFontNo,arabStyle,arabSize,osmArFrsFontNo,osmArFrsStyle,osmArFrsSize;
    public int hizalama;
    /**
     * These are private and reached only through the paired accessors below. Each plain field has
     * a Gece twin chosen by the gunduz flag.
     */
    private int hasiyeRGB, hasiyeRGBGece,
        latinRGB,latinRGBGece,
        arabRGB,arabRGBGece,harekeRGB,harekeRGBGece,osmArFrsRGB,osmArFrsRGBGece
            ,backRGB,backRGBGece,backDesenNo,backDesenNoGece;
    private boolean backDesenMi,backDesenMiGece;

    int hasiyeRGBAl(boolean gunduz) {
        return gunduz ? hasiyeRGB : hasiyeRGBGece;
    }

    void setHasiyeRGB(boolean gunduz, int hasiyeRGB) {
        if (gunduz) {
            this.hasiyeRGB = hasiyeRGB;
        } else {
            this.hasiyeRGBGece = hasiyeRGB;
        }
    }

    int latinRGBAl(boolean gunduz) {
        return gunduz ? latinRGB : latinRGBGece;
    }

    void setLatinRGB(boolean gunduz, int latinRGB) {
        if (gunduz) {
            this.latinRGB = latinRGB;
        } else {
            this.latinRGBGece = latinRGB;
        }
    }

    int arabRGBAl(boolean gunduz) {
        return gunduz ? arabRGB : arabRGBGece;
    }

    void setArabRGB(boolean gunduz, int arabRGB) {
        if (gunduz) {
            this.arabRGB = arabRGB;
        } else {
            this.arabRGBGece = arabRGB;
        }
    }

    int osmArFrsRGBAl(boolean gunduz) {
        return gunduz ? osmArFrsRGB : osmArFrsRGBGece;
    }

    /**
     * The parameter name aside, this writes the osmArFrs pair, not the arab pair.
     */
    void setOsmArFrsRGB(boolean gunduz, int arabFontRGB) {
        if (gunduz) {
            this.osmArFrsRGB = arabFontRGB;
        } else {
            this.osmArFrsRGBGece = arabFontRGB;
        }
    }

    int backRGBAl(boolean gunduz) {
        return gunduz ? backRGB : backRGBGece;
    }

    void setBackRGB(boolean gunduz, int backRGB) {
        if (gunduz) {
            this.backRGB = backRGB;
        } else {
            this.backRGBGece = backRGB;
        }
    }

    boolean backDesenMiAl(boolean gunduz) {
        return gunduz ? backDesenMi : backDesenMiGece;
    }

    void setBackDesenMi(boolean gunduz, boolean backDesenMi) {
        if (gunduz) {
            this.backDesenMi = backDesenMi;
        } else {
            this.backDesenMiGece = backDesenMi;
        }
    }

    /**
     * The getter name differs from its field, but it returns backDesenNo or backDesenNoGece.
     */
    int backDesenAl(boolean gunduz) {
        return gunduz ? backDesenNo : backDesenNoGece;
    }

    void setBackDesenNo(boolean gunduz, int backDesenNo) {
        if (gunduz) {
            this.backDesenNo = backDesenNo;
        } else {
            this.backDesenNoGece = backDesenNo;
        }
    }

    int harekeRGBAl(boolean gunduz) {
        return gunduz ? harekeRGB : harekeRGBGece;
    }

    void setharekeRGB(boolean gunduz, int harekeRGB) {
        if (gunduz) {
            this.harekeRGB = harekeRGB;
        } else {
            this.harekeRGBGece = harekeRGB;
        }
    }
}
