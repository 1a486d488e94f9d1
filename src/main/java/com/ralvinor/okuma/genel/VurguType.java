/*
 * Holds one highlight span with its colour, paint style and note flags.
 */
package com.ralvinor.okuma.genel;

public class VurguType {
    public int vurguBas;
    public int vurguSon;
    public int vurguRGB;
    public BoyaAltCiz boyaAltCiz;
    public boolean notMu;
    public boolean dersNotMu;
    public boolean mealMi;
    public int vurguListeNo;

    /**
     * Without fill the style is underline only, whatever altCizgi says.
     */
    public void boyaAltCizAta(boolean boyaIci, boolean altCizgi){
        if(boyaIci){
            if(altCizgi)
                boyaAltCiz = BoyaAltCiz.HER_IKISDE;
            else
                boyaAltCiz = BoyaAltCiz.SADECE_BOYA;
        }else
            boyaAltCiz = BoyaAltCiz.SADECE_ALT_CIZ;
    }

}
