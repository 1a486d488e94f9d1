/*
 * Keeps one process-wide pair of sentence start and end positions in static fields, where -10
 * means unset. Each setter first copies the current value into a history field, so the last pair
 * can be brought back later.
 */
package com.ralvinor.okuma.genel;

public class Cumle {
    private static int cumleBasiSearch = -10, cumleBasiSearchHist, cumleSonuSearch = -10, cumleSonuSearchHist;

    public static void init() {
        if (cumleBasiSearch != -10 || cumleSonuSearch != -10) {
            setCumleBasi(-10);
            setCumleSonu(-10);
        }
    }

    public static int cumleBasiAl() {
        return cumleBasiSearch;
    }

    public static int cumleSonuAl() {
        return cumleSonuSearch;
    }

    /**
     * Restores both values from history when either one is unset. For example, after setting start
     * 5 and end 9, init saves 5 and 9 and sets both to -10, and this call brings back 5 and 9.
     */
    public static void initHistory() {
        if (cumleBasiSearch == -10 || cumleSonuSearch == -10) {
            cumleBasiSearch = cumleBasiSearchHist;
            cumleSonuSearch = cumleSonuSearchHist;
        }
    }

    public static void setCumleBasi(int cumleBasi) {
        cumleBasiSearchHist = cumleBasiSearch;
        cumleBasiSearch = cumleBasi;
    }

    public static void setCumleSonu(int cumleSonu) {
        cumleSonuSearchHist = cumleSonuSearch;
        cumleSonuSearch = cumleSonu;
    }

}
