/*
 * A single laid-out text line, built word by word. The first word sets the paint type, the paint
 * class, the height (font spacing plus line gap) and the script. Later words with a taller,
 * different paint raise the height and mark the line as mixed. Latin words are appended at the
 * end, while each non-Latin word is inserted at a saved position just after the last Latin word.
 * Because of that, a run of non-Latin words ends up in reverse order: adding Latin A and then
 * non-Latin x and y gives the words A, y, x and the text "Ayx".
 */
package com.ralvinor.okuma.genel;

import android.graphics.Bitmap;

import com.ralvinor.okuma.LatArabOsm;

import java.util.ArrayList;
import java.util.List;

public class LinesType {

    public static final int NORMAL_DEF = 0, HASIYE_DEF = 1, BOLD_ORTA = 2, NORMAL_ORTA = 3, NORMAL_SAG = 4, BOLD_DEF = 5, BASLIK = 6, EXTRA_BUYUK = 7,
            ITALIC_DEF = 8, BOLD_ITALIC_DEF = 9, NORMAL_SOL_ARAPCA = 10;
    public static final float ORTA_BASLIK_CARPAN_NORMAL = 1.5f, ORTA_BASLIK_CARPAN_BOLD = 1.2f, EXTRA_BASLIK_CARPAN = 2.5f, SOL_BASLIK_CARPANI = 1f;
    /**
     * Line gap added to the largest font spacing seen so far to give satirGenisligi.
     */
    private final int satirArasi;
    public int paintType;
    public int satirBasIndx;
    public int satirSonIndx;
    public String lineTextStr;
    public StringBuilder lineTextBuilder;
    public int satirIndent;
    public int paragArasi;
    public int lineUstY;
    public int basX;
    public boolean kitapIsaretVar;
    public boolean resimVar;
    public boolean notVar;
    public boolean sayfaSonuIsaretiVar;
    public boolean formatKarisik;
    public int satirGenisligi;
    public int satirGenisligiSade;
    public int totalLength, totalTrimmedLength;
    public Bitmap satirBmp;
    public List<WordType> words;
    public boolean hasiyeVar;
    public List<HasiyeType> hasiyelerBasSon;
    public boolean programBasIsaretVar;
    public boolean programSonIsaretVar;

    public float scaleX;
    public LatArabOsm latArabOsm;
    private PaintClass linePaintClass;
    /**
     * List index and text offset just after the last Latin word. Both stay 0 until a Latin word
     * arrives, so non-Latin words added before any Latin word go to the front.
     */
    private int insertNoktasi = 0, insertYeri = 0;

    public LinesType(int satirBasIndx, int paintType, int satirArasi, int paragArasi) {
        this.satirBasIndx = satirBasIndx;
        lineTextBuilder = new StringBuilder();
        this.paintType = paintType;
        this.satirArasi = satirArasi;
        this.paragArasi = paragArasi;
        this.lineUstY = 0;
        this.latArabOsm = LatArabOsm.tanimsiz;
        kitapIsaretVar = false;
        resimVar = false;
        notVar = false;
        formatKarisik = false;
        words = new ArrayList<>();
        totalTrimmedLength = 0;
        totalLength = 0;
        satirGenisligi = 0;
        satirGenisligiSade = 0;
        hasiyeVar = false;

        hasiyelerBasSon = new ArrayList<>();
        scaleX = 1f;
    }

    /**
     * Adds the word's full wordText with no separator. trimmedWordEkle below adds trimmedWordText
     * and inserts spaces itself.
     */
    public void wordEkle(WordType word) {
        if (words.size() == 0) {
            paintType = word.paintNoVirtual;
            linePaintClass = word.paintClass;
            satirGenisligiSade = word.paintClass.fontSpacing;
            satirGenisligi = satirGenisligiSade + satirArasi;
            formatKarisik = false;
            latArabOsm = word.latArabOsm;
            sayfaSonuIsaretiVar = false;
        } else {
            // Paint classes are compared by reference.
            if (linePaintClass != word.paintClass) {
                formatKarisik = true;
                if (word.paintClass.fontSpacing > satirGenisligiSade) {
                    satirGenisligiSade = word.paintClass.fontSpacing;
                    satirGenisligi = satirGenisligiSade + satirArasi;
                }
            }
            // A mismatch between arab and osmArFrs becomes arab_osmArFrs_karisik. Any other
            // mismatch, including one where the line is already arab_osmArFrs_karisik, becomes
            // tanimsiz.
            if (latArabOsm != word.latArabOsm) {
                if ((word.latArabOsm == LatArabOsm.arab || word.latArabOsm == LatArabOsm.osmArFrs) && (latArabOsm == LatArabOsm.arab || latArabOsm == LatArabOsm.osmArFrs))
                    latArabOsm = LatArabOsm.arab_osmArFrs_karisik;
                else latArabOsm = LatArabOsm.tanimsiz;
            }
        }
        satirSonIndx = word.p_indxSon;
        if (word.latinMi) {
            words.add(word);
            lineTextBuilder.append(word.wordText);
            insertNoktasi = words.size();
            insertYeri = lineTextBuilder.length();
            // The line text has already been appended, so only the word's trimmedWordText gets the
            // dashes turned into spaces.
            if (word.trimmedWordText.contains("*-*-*")) {
                word.trimmedWordText = word.trimmedWordText.replaceAll("-", " ");
            }
        } else {
            words.add(insertNoktasi, word);
            lineTextBuilder.insert(insertYeri, word.wordText);
            // The non-Latin branch checks its own marker string and turns one of its characters
            // into spaces.
            if (word.trimmedWordText.contains("\uc860\uc73c\uc860\uc73c\uc860")) {
                word.trimmedWordText = word.trimmedWordText.replaceAll("\uc73c", " ");
            }
        }
        // Because this is cleared on every call, wordEkle always leaves the page-end flag false.
        sayfaSonuIsaretiVar = false;
        // The trimmed total is the earlier full total plus this word's trimmed length. For
        // example, a total of 10 and a word with trimmed length 4 and full length 5 give a trimmed
        // total of 14 and a full total of 15.
        totalTrimmedLength = totalLength + word.wordTrimmedLen;
        totalLength += word.wordLenVer();
    }

    public void trimmedWordEkle(WordType word) {
        if (words.size() == 0) {
            paintType = word.paintNoVirtual;
            linePaintClass = word.paintClass;
            satirGenisligiSade = word.paintClass.fontSpacing;
            satirGenisligi = satirGenisligiSade + satirArasi;
            formatKarisik = false;
            latArabOsm = word.latArabOsm;
            sayfaSonuIsaretiVar = false;
        } else {
            if (linePaintClass != word.paintClass) {
                formatKarisik = true;
                if (word.paintClass.fontSpacing > satirGenisligiSade) {
                    satirGenisligiSade = word.paintClass.fontSpacing;
                    satirGenisligi = satirGenisligiSade + satirArasi;
                }
                // Here the script check sits inside the paint-class check, so a word with the same
                // paint but a different script leaves latArabOsm unchanged.
                if (latArabOsm != word.latArabOsm) {
                    if ((word.latArabOsm == LatArabOsm.arab || word.latArabOsm == LatArabOsm.osmArFrs) && (latArabOsm == LatArabOsm.arab || latArabOsm == LatArabOsm.osmArFrs))
                        latArabOsm = LatArabOsm.arab_osmArFrs_karisik;
                    else latArabOsm = LatArabOsm.tanimsiz;
                }
            }

        }
        satirSonIndx = word.p_indxSon;
        if (word.latinMi) {
            words.add(word);
            // Latin words get a leading space, and non-Latin words get a trailing space, so the
            // words stay separated on both sides of the insert point.
            lineTextBuilder.append(" ").append(word.trimmedWordText);
            insertNoktasi = words.size();
            insertYeri = lineTextBuilder.length();
            if (word.trimmedWordText.contains("*-*-*")) {
                word.trimmedWordText = word.trimmedWordText.replaceAll("-", " ");
                sayfaSonuIsaretiVar = true;
            }
        } else {
            words.add(insertNoktasi, word);
            lineTextBuilder.insert(insertYeri, (word.trimmedWordText + " "));
        }
        totalTrimmedLength = totalLength + word.wordTrimmedLen;
        totalLength += word.wordLenVer();
        // This second marker is checked for every word after it is placed, and it sets the
        // page-end flag whichever script the word is in.
        if (word.trimmedWordText.contains("٭-٭-٭")) {
            word.trimmedWordText = word.trimmedWordText.replaceAll("-", " ");
            sayfaSonuIsaretiVar = true;
        }
    }

    /**
     * Returns the last word in list order, which may not be the word added most recently once
     * non-Latin words have been inserted. Returns null for an empty line.
     */
    public WordType getLastWord() {
        WordType word = null;
        if (words.size() > 0) {
            word = words.get(words.size() - 1);
        }
        return word;
    }
}
