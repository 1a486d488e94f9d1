package com.ralvinor.okuma.genel;

/** Byte span of one search hit in a book: from offset up to offsetSon. */
public class TeferruatKelimeYerleri {
    public int offset;
    public int offsetSon;

    public TeferruatKelimeYerleri(int offset, int offsetSon) {
        this.offset = offset;
        this.offsetSon = offsetSon;
    }
}
