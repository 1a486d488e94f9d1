package com.ralvinor.okuma.appwidgets;

/**
 * One row of the shelf widget: up to three book names (kitap adı). "+" marks the slot that opens
 * the favourite picker; null leaves the slot empty.
 */
class RafTipi {
    String kName1, kName2, kName3;

    RafTipi(String kName1, String kName2, String kName3) {
        this.kName1 = kName1;
        this.kName2 = kName2;
        this.kName3 = kName3;
    }
}
