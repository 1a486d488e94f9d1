/*
 * Holds one search term: its Unicode text, six byte arrays sized to that text's length, a
 * 256-entry int array named skip, and match flags and counters. setKelimeByte converts its input
 * to Unicode and then calls setKelimeUni, and getKelime returns the stored text either as stored
 * or converted back.
 */
package com.ralvinor.okuma.genel;

import com.ralvinor.okuma.textFuncs;

public class AramaKelimeType {
    public byte[] ara_kelime1;
    public byte[] ara_kelime_takke1;
    public byte[] ara_kelime_2takke1;
    public byte[] ara_kelime2;
    public byte[] ara_kelime_takke2;
    public byte[] ara_kelime_2takke2;
    public int[] skip = new int[256];
    public boolean bulundu, tmpBulundu;
    public int lenKelime, extraChar, kelimeIndx, orj_sira;
    public int offSet;
    private String mKelimeUni;

    public void setKelimeByte(String kelime) {
        kelime = textFuncs.byteToAutoUnicode(kelime);
        setKelimeUni(kelime);
    }

    /**
     * Each call replaces all six arrays with new zero-filled ones of the new length, so anything
     * written into them earlier is lost.
     */
    public void setKelimeUni(String kelime) {
        mKelimeUni = kelime;
        lenKelime = kelime.length();
        ara_kelime1 = new byte[lenKelime];
        ara_kelime2 = new byte[lenKelime];
        ara_kelime_takke1 = new byte[lenKelime];
        ara_kelime_takke2 = new byte[lenKelime];
        ara_kelime_2takke1 = new byte[lenKelime];
        ara_kelime_2takke2 = new byte[lenKelime];
    }

    public String getKelime(boolean uni) {
        if (uni) return mKelimeUni;
        else return textFuncs.autoUnicodeToByte(mKelimeUni);
    }

}
