package com.ralvinor.okuma.genel;

/**
 * Display-settings group of a book. getVal() is the suffix of its OkumaPrefs keys: 0 means the
 * bare key names ("latinSize"), any other value is appended ("latinSize3").
 */
public enum TemaGrup {
    LATIN_TEMA(0), OSM_TEMA(1), EVRAD_TEMA(2), ARAB_TEMA(3), FARS_TEMA(4), EXT_KIRIL_TEMA(5);

    private final int val;

    TemaGrup(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
