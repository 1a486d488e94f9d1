/*
 * Keeps the ordered list of laid-out text lines for one book page and sets the final horizontal
 * position of every word as each line is added. addNewMadde runs lineSonIslemler, which picks
 * left, right, centred or justified alignment from the line's indent, script and page-number
 * marker, then writes basX and each word's draw_x. Other callers read lines back by index, step
 * between words in right-to-left order across line boundaries, and find the last line that fits a
 * vertical limit. The SampleView passed in supplies screen width, margins, file name and alignment
 * settings. Lines are removed with or without recycling their bitmap.
 */
package com.ralvinor.okuma;

import android.graphics.Bitmap;

import com.ralvinor.okuma.genel.LinesType;
import com.ralvinor.okuma.genel.TemaGrup;
import com.ralvinor.okuma.genel.VurguType;
import com.ralvinor.okuma.genel.WordType;

import java.util.ArrayList;
import java.util.List;

public class LinesTypeListe {
    /**
     * Lines in insertion order; indexes here are the satirIndex used by the word-stepping methods.
     */
    List<LinesType> lines = new ArrayList<>();
    List<VurguType> sayfaVurgulari = new ArrayList<>();
    private final KitapSayfaActivityNew.SampleView swInner;


    LinesTypeListe(KitapSayfaActivityNew.SampleView inner){
        swInner = inner;
    }


    /**
     * Out-of-range indexes, including negative ones, get a new empty LinesType that is not added
     * to the list, so callers never get an exception or null.
     */
    LinesType getMadde(int index){
        if (index >=0 && index < lines.size()) {
            return lines.get(index);
        } else {
            return new LinesType(0,0,0,0);
        }
    }

    /**
     * Requires at least one line; the list is read directly with no range check.
     */
    LinesType getSonMadde(){
        return lines.get(lines.size() - 1);
    }

    //drawY sinirina tamamen sigan son satirin indeksi
    int  getSonGorunenMaddeNo(int drawX, int drawY){
        int i = 0;

        // Counts lines whose bottom (top plus plain height) plus the drawX offset stays at or
        // below drawY. Lines are expected in top-to-bottom order, because the scan stops at the
        // first one that does not fit. Example: tops 0, 40, 80, height 40, drawX 10, drawY 100
        // gives 50 and 90 fitting and 130 not, so i reaches 2.
        while (i < lines.size() && lines.get(i).lineUstY + lines.get(i).satirGenisligiSade + drawX <= drawY ) {
            i++;
        }
        // Steps back from the first line that does not fit to the last one that does: 1 in the
        // example above, and -1 when not even the first line fits.
        i--;

        return i;
    }

    /**
     * Expects at least one line to fit, since a -1 index is passed straight to the list.
     */
    LinesType  getSonGorunenMadde(int drawX, int drawY){
        return lines.get(getSonGorunenMaddeNo(drawX, drawY));
    }

    private WordType getWord(int satirIndex, int wrdIndex) {
        return lines.get(satirIndex).words.get(wrdIndex);
    }

    /**
     * Indexes past the end count as zero words, which the stepping methods use to detect the end
     * of the page.
     */
    private int getWordsSize(int satirIndex) {
        if (satirIndex < lines.size()) {
            return lines.get(satirIndex).words.size();
        } else {
            return 0;
        }
    }

    /**
     * Words are stored right to left, so the previous word sits at wrdIndex + 1. After the last
     * entry it moves to entry 0 of the line above, and it returns null on the first line.
     */
    WordType birOncekiWrdVerSagdanSola(int satirIndex, int wrdIndex) {
        if (wrdIndex < getWordsSize(satirIndex) - 1) {
            return getWord(satirIndex, wrdIndex + 1);
        } else {
            if (satirIndex > 0) {
                return getWord(satirIndex - 1, 0);
            } else {
                return null;
            }
        }
    }

    /**
     * The next word in reading order is wrdIndex - 1. From entry 0 it moves to the last entry of
     * the following line, and it returns null on the last line.
     */
    WordType birSonrakiWrdVerSagdanSola(int satirIndex, int wrdIndex) {
        if (wrdIndex > 0) {
            return getWord(satirIndex, wrdIndex - 1);
        } else {
            if (satirIndex < getSize() - 1) {
                return getWord(satirIndex + 1, getWordsSize(satirIndex + 1) - 1);
            } else {
                return null;
            }
        }
    }

    int getSize() {
        if (lines != null) {
            return lines.size();
        } else {
            return 0;
        }

    }

    /**
     * Places words side by side from basX, each one starting where the previous word's full length
     * ends.
     */
    private void wordBasXDoldur(LinesType satir, int basX) {
        satir.basX = basX;
        for (WordType kelime : satir.words) {
            kelime.draw_x = basX;
            basX += kelime.wordLenVer();
        }
        // When a line opens with a two- or three-space indent word followed by a Latin word that
        // starts with a space, the Latin word is pulled left by one space width so the gap is not
        // doubled.
        if (satir.words.size() > 1 && (satir.words.get(0).wordText.equals("  ") || satir.words.get(0).wordText.equals("   ")) &&
                satir.words.get(1).latinMi && satir.words.get(1).wordText.startsWith(" ")) {
            satir.words.get(1).draw_x -= satir.words.get(1).paintClass.boslukLen;
        }
    }

    /**
     * Reads only the decimal digits and skips every other character, so "12a3" gives 123 and a
     * string with no digits gives 0.
     */
    private int shStrToInt(String s) {
        int sonuc = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
                sonuc = sonuc * 10 + s.charAt(i) - '0';
            }
        }
        return sonuc;
    }

    private LinesType lineSonIslemler(LinesType satir) {
        // Lines holding a bitmap are only centred horizontally and skip all word layout below.
        if (satir.resimVar) {
            int resimBasX = (swInner.screenW - satir.satirBmp.getWidth()) / 2;
            satir.basX = resimBasX;
            return satir;
        }
        boolean toprakSatirMi = satir.lineTextStr.equals(" \n");
        // Blank lines, and page-number lines (first word starting with "#") while page numbers are
        // hidden, shrink to height 1.
        if (toprakSatirMi || ((GenelVars.sayfaNoGizleGenel || swInner.rnkIndexeBak()) && satir.words.get(0).wordText.startsWith("#"))) {
            satir.satirGenisligiSade = 1;
            satir.satirGenisligi = 1;
        } else {
            if (satir.words.get(0).wordText.contains("\n") || satir.words.get(satir.words.size()-1).wordText.contains("\n")) { //paragraf basi
                // A newline in the first or last word marks a paragraph edge, which gets the extra
                // paragraph spacing.
                satir.satirGenisligi += satir.paragArasi; //paragraf arasi pay koyuyoruz
            }
        }
        satir.satirIndent = OkumaBaseActivity.satirIndentBul(satir, swInner.swVars.hizalama, swInner.format6VarMi());

        if (satir.latArabOsm == LatArabOsm.arab) { //arapca satirlar ortalanir
            satir.satirIndent = 2;
        }


        //sayfa numarasi satirini numaranin tek/cift olmasina gore yasliyoruz
        if (satir.words.get(0).wordText.contains("#")) {
            int anahtarkelimeSatirbasi = satir.words.get(0).wordText.indexOf('#');
            int sayfaNo = shStrToInt(satir.words.get(0).wordText.substring(anahtarkelimeSatirbasi + 1).trim());
            if (OkumaBaseActivity.kitapArabiFormattaSayfaNumarasi(swInner.fileName)) {
                // Page-number lines alternate sides by parity, and books with Arabic-format
                // numbering use the opposite parity: there, even goes right and odd goes left.
                satir.satirIndent = sayfaNo % 2 == 0 ? 1 : 0;       //satiri solla veya sagla
            } else {
                satir.satirIndent = sayfaNo % 2 == 0 ? 0 : 1;       //satiri solla veya sagla
            }
        }


        // A single word wider than the space left is squeezed horizontally instead of being
        // positioned. Example: screenW 1000, basX 20, rightX 20, length 1200 gives scaleX 960/1200
        // = 0.8.
        if (satir.words.size() == 1 && satir.basX + satir.totalTrimmedLength > swInner.screenW) {
            satir.scaleX = (float) (swInner.screenW - satir.basX - swInner.rightX) / (satir.totalTrimmedLength * 1.0f);
        } else {
            if (satir.satirIndent == 0) {         //satiri solla

                wordBasXDoldur(satir, swInner.leftX);

            } else if (satir.satirIndent == 1) {    //satiri sagla

                wordBasXDoldur(satir, swInner.screenW - satir.totalTrimmedLength - swInner.rightX);

            } else if (satir.satirIndent == 2) {  //satiri ortala

                // The two- or three-space indent word is left out of the centred width and given
                // the same x as the next word. Example: width 1000, length 600, indent 40 gives
                // basX (1000 - 560) / 2 = 220.
                int waitWordLenVer = satir.totalTrimmedLength;

                int i = 0;
                if (satir.words.get(0).wordText.equals("  ") || satir.words.get(0).wordText.equals("   ")) {
                    i = 1;
                    waitWordLenVer -= satir.words.get(0).wordLenVer();
                }

                int basX = (swInner.screenW - waitWordLenVer) / 2;

                satir.basX = basX;
                satir.words.get(0).draw_x = basX;
                for (; i < satir.words.size(); i++) {
                    satir.words.get(i).draw_x = basX;
                    basX += satir.words.get(i).wordLenVer();
                }
            } else if (satir.satirIndent == 3) {   //3 - Az boslukla ayarla, bitisik olacak
                // A line ending or starting with a newline, or holding one word, is not stretched:
                // it is right-aligned for the OSM, Arabic and Persian theme groups and
                // left-aligned otherwise.
                if (OkumaBaseActivity.sonHarfEnterMi(satir.lineTextStr) || satir.words.size() == 1 || OkumaBaseActivity.ilkHarfEnterMi(satir.lineTextStr)) {
                    TemaGrup grup = OkumaBaseActivity.temaGrupNoAl(swInner.fileName);
                    if (grup == TemaGrup.OSM_TEMA || grup == TemaGrup.ARAB_TEMA || grup == TemaGrup.FARS_TEMA) {
                        int basX = swInner.screenW - satir.totalTrimmedLength - swInner.rightX;
                        wordBasXDoldur(satir, basX);
                    } else {
                        int basX = swInner.leftX;
                        wordBasXDoldur(satir, basX);
                    }

                } else {
                    int basX = swInner.leftX;
                    satir.basX = basX;
                    // A justified line counts as filling the whole usable width, so both length
                    // fields are overwritten.
                    satir.totalLength = satir.totalTrimmedLength = swInner.screenW - swInner.leftX - swInner.rightX;

                    satir.words.get(0).draw_x = basX; //ilk kelimeyi en basa koyuyoruz

                    int loopBitis = satir.words.size();
                    int offsetGap = 1;
                    int kosulWordCount = satir.words.size() - 1;
                    int toplamKelimeLen = 0;
                    float basKelimeYeri = basX + satir.words.get(0).wordTrimmedLen;

                    // A leading indent word keeps its own width, and spacing starts after the word
                    // that follows it. A trailing indent word is pinned to the right margin and
                    // left out of the placement loop.
                    if (satir.words.get(0).wordText.equals("  ") || satir.words.get(0).wordText.equals("   ")) {
                        satir.words.get(1).draw_x = basX + satir.words.get(0).wordLenVer();
                        offsetGap = 2;
                        basKelimeYeri = satir.words.get(1).draw_x + satir.words.get(1).wordTrimmedLen;
                        kosulWordCount--;
                    } else if (satir.words.get(loopBitis - 1).wordText.equals("  ") || satir.words.get(loopBitis - 1).wordText.equals("   ")) {

                        satir.words.get(loopBitis - 1).draw_x = swInner.screenW - swInner.rightX - satir.words.get(loopBitis - 1).wordLenVer();
                        loopBitis--;
                        kosulWordCount--;
                    }

                    // Starts summing at the first spaced word, 0 or 1, and runs to the end of the
                    // list.
                    for (int j = offsetGap - 1; j < satir.words.size(); j++) {
                        toplamKelimeLen += satir.words.get(j).wordTrimmedLen;
                    }

                    if (kosulWordCount > 0) {
                        // The leftover width is shared equally between the gaps. Example: screenW
                        // 1000, leftX 20, rightX 20, words 200, 300 and 100 give (980 - 20 - 600)
                        // / 2 = 180, so word 1 lands at 400 and word 2 at 880, ending at 980.
                        float ekleme = ((float) (swInner.screenW - swInner.rightX - satir.words.get(offsetGap - 1).draw_x) - toplamKelimeLen) / kosulWordCount;
                        float floatBasKelimeYeri = basKelimeYeri + ekleme;

                        for (int i = offsetGap; i < loopBitis; i++) {
                            // Positions build up as floats and are rounded only when stored, so
                            // rounding errors do not pile up across the gaps.
                            satir.words.get(i).draw_x = Math.round(floatBasKelimeYeri);
                            floatBasKelimeYeri += satir.words.get(i).wordTrimmedLen + ekleme;
                        }
                    }
                }
            }
            // On lines that mix fonts, shorter fonts are centred vertically. Example: line height
            // 40 and font spacing 30 give ustY 5.
            if (satir.formatKarisik) {
                for (WordType wordType : satir.words) {
                    if (wordType.paintClass.fontSpacing < satir.satirGenisligiSade) {
                        wordType.ustY = (satir.satirGenisligiSade - wordType.paintClass.fontSpacing) / 2;
                    }
                }
            }
        }
        return satir;
    }

    /**
     * Builds lineTextStr before layout, because lineSonIslemler compares and searches it.
     */
    void addNewMadde(LinesType satir){
        satir.lineTextStr = satir.lineTextBuilder.toString();
        lines.add(lineSonIslemler(satir));
    }

    /**
     * Stores the line with only its text string set; no alignment or positions are computed.
     */
    void addMadde(LinesType satir){
        satir.lineTextStr = satir.lineTextBuilder.toString();
        lines.add(satir);
    }

    void addMadde(int index, LinesType satir){
        satir.lineTextStr = satir.lineTextBuilder.toString();
        lines.add(index, satir);
    }

    /**
     * Recycles the line's bitmap before dropping it, so that bitmap must not be drawn again
     * anywhere.
     */
    void removeMaddeRecyle(int index){
        bmpBosaldi(lines.get(index).satirBmp);
        removeMaddeSade(index);
    }

    /**
     * Drops the line but leaves its bitmap untouched.
     */
    void removeMaddeSade(int index){
        lines.remove(index);
    }

    private void bmpBosaldi(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

}
