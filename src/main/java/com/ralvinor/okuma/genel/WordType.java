/*
 * Holds one word of a laid-out page: its text forms, index range, position, paint and measured
 * widths. wordTextEkle normalises raw text and detects numbered verse markers, and
 * wordLenYerlestir then measures the word with paints taken from sw. latinMi, latArabOsm and the
 * paintNoAta number must therefore be set before measuring, and latinMi also changes trimming, so
 * it must be set before wordTextEkle.
 */
package com.ralvinor.okuma.genel;

import com.ralvinor.okuma.KitapSayfaActivityNew;
import com.ralvinor.okuma.LatArabOsm;

public class WordType {
    public int p_indxBas;
    public int p_indxSon;
    public int draw_x;
    public String wordText;
    public String trimmedWordText;
    private int wordLen;//textTrim+bosluk
    public int wordTrimmedLen;
    public String lafzullah;
    public int ustY;
    public PaintClass paintClass;
    public boolean latinMi;
    public LatArabOsm latArabOsm;
    public boolean rakamliAyetMi;
    public String rakamsizAyet;
    int paintNoVirtual;
    public int paintNoReal;//10 ise 0
    public int rakamKodNo;
    public int hasiyeBasSonWordLen;
    public String tabsizTrimmedWordText;

    /**
     * tabsizTrimmedWordText is trimmed before tabs become spaces, so any inner tabs remain in it.
     */
    public void wordTextEkle(String ekWordText, String langNameIdentifier){
        this.tabsizTrimmedWordText = ekWordText.trim();
        String langNameText = langNameIdentifier;
        ekWordText = ekWordText.replaceAll("\t", " ");
        if(langNameText.startsWith("ar")) {
            int pindx = ekWordText.indexOf("\u200c\u0640(\u0635\u200c\u0640)");
            if (pindx >= 0)
                ekWordText = ekWordText.replace("\u200c\u0640(\u0635\u200c\u0640)", "\u200c\u0640(\uFDFA\u200c\u0640)");
        }
        wordText = ekWordText;
        // Trimming keeps some padding, and the leading checks win: "  x   " becomes "  x".
        // Trailing runs of three or more spaces become three and two stay two, and a non-Latin
        // word ending in a space before a line break keeps one space.
        if(wordText.startsWith("  "))
            this.trimmedWordText = "  "+wordText.trim();
        else if(latinMi && wordText.startsWith(" "))
            this.trimmedWordText = " "+wordText.trim();
        else if(wordText.endsWith("    "))
            this.trimmedWordText = wordText.trim() + "   ";
        else if(wordText.endsWith("   "))
            this.trimmedWordText = wordText.trim() + "   ";
        else if(wordText.endsWith("  "))
            this.trimmedWordText = wordText.trim() + "  ";
        else {
            if(!latinMi && (wordText.endsWith(" \n") || wordText.endsWith(" \r")))
                this.trimmedWordText = wordText.trim() + " ";
            else this.trimmedWordText = wordText.trim();
        }
        rakamliAyetMi = false;
        int pIndx = trimmedWordText.indexOf("\uFD3F");
        if(pIndx > 0 && trimmedWordText.endsWith("\uFD3E") ){
            int ayetBasIndx = pIndx;
            pIndx++;
            int rakamliKodNo = 0;
            while(pIndx < trimmedWordText.length()-1 && (trimmedWordText.charAt(pIndx) == '\u0640' || trimmedWordText.charAt(pIndx) == '\u200C' || (trimmedWordText.charAt(pIndx) >= '\u0660' && trimmedWordText.charAt(pIndx) <= '\u0669'))){
                if((trimmedWordText.charAt(pIndx) >= '\u0660' && trimmedWordText.charAt(pIndx) <= '\u0669'))
                    rakamliKodNo = rakamliKodNo*10  + trimmedWordText.charAt(pIndx) - 1632;
                pIndx++;
            }
            if(pIndx == trimmedWordText.length()-1) {//parantezler arasinda sadece rakam ve baglac var
                rakamliAyetMi = true;
                int rakamsizSon = ayetBasIndx;
                if(ayetBasIndx > 1 && trimmedWordText.charAt(ayetBasIndx-2) == '\u200c' && trimmedWordText.charAt(ayetBasIndx-1) == '\u0640') {
                    rakamsizSon -= 2;//rakamsiz kelimenin sonu
                }
                rakamsizAyet = trimmedWordText.substring(0, rakamsizSon);
                rakamKodNo = rakamliKodNo + 51000;
            }
        }
    }

    public void wordLenYerlestir(KitapSayfaActivityNew.SampleView sw){
        PaintClass paintCl;
        // wString is used only for the trailing-space tests, with line breaks counted as spaces.
        String wString = wordText;
        if(wordText.contains("\n"))
            wString = wordText.replaceAll("\n"," ");
        if(wordText.contains("\r"))
            wString = wString.replaceAll("\r"," ");
        if(latinMi) {
            paintClass = sw.latinPaints[paintNoReal];
            wordLen = wordTrimmedLen = (int) paintClass.paint.measureText(trimmedWordText);
            // A word made of exactly two or three spaces gets no extra space width.
            if(wString.endsWith(" ") && !wString.equals("  ") && !wString.equals("   "))
                wordLen += paintClass.boslukLen;
            if(wString.length() > 0 && wString.contains("{") || wString.contains("}")){
                int spcIndx = wString.indexOf(" ");
                String x = spcIndx >= 0 ? wString.substring(0,spcIndx) : wString;
                hasiyeBasSonWordLen = (int) paintClass.paint.measureText(x);
            }
        }else {//latin degil ise, arapca veya osmanli
            if(latArabOsm == LatArabOsm.arab)
                paintCl = sw.arabPaints[paintNoReal];
            else
                paintCl = sw.osmPaints[paintNoReal];
            paintClass = paintCl;
            if (rakamliAyetMi) {
                // A numbered verse is measured as its text without the bracket part, plus
                // ayetIsaretLen.
                wordLen = wordTrimmedLen = (int) paintClass.paint.measureText(rakamsizAyet) + paintClass.ayetIsaretLen;
            }else {
                wordLen = wordTrimmedLen = (int) paintClass.paint.measureText(trimmedWordText);
            }
            if (wString.endsWith(" "))
                wordLen += paintClass.boslukLen;
            if(wString.length() > 0 && (paintClass.paintNo == 11 || paintClass.paintNo == 51)) {
                if(wString.contains("\uFD3F"))
                    hasiyeBasSonWordLen = wordTrimmedLen;
                else if(wString.contains("\uFD3E"))
                    hasiyeBasSonWordLen = wordTrimmedLen;
            }
        }
    }

    public void paintNoAta(int paintNo1){
        paintNoVirtual = paintNo1;
        // Paint number 10 is kept in paintNoVirtual but indexes the paint arrays as 0.
        paintNoReal = paintNo1 == 10 ? 0 : paintNo1;
    }

    public int paintNoVer(){
        return paintNoReal;
    }

    public int wordLenVer(){
        return wordLen;
    }

    /**
     * Copies only the text and verse fields; position, paint, widths and latinMi keep their
     * current values.
     */
    public void wordTextEkle(WordType wordType){
        this.tabsizTrimmedWordText = wordType.tabsizTrimmedWordText;
        wordText = wordType.wordText;
        trimmedWordText  = wordType.trimmedWordText;
        rakamliAyetMi = wordType.rakamliAyetMi;
        rakamsizAyet = wordType.rakamsizAyet;
        rakamKodNo = wordType.rakamKodNo;
    }

    /**
     * The trailing space makes wordLenYerlestir add a space width, and the verse fields are not
     * recomputed.
     */
    public void wordTextEkle(WordType wordType, String arapOkunus){
        trimmedWordText = wordType.trimmedWordText + arapOkunus;
        wordText = trimmedWordText + " ";
    }
}
