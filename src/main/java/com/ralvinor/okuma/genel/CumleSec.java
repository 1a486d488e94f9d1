/*
 * A selected sentence range and a flag for a dashed underline, where -1 on both ends means nothing
 * is selected.
 */
package com.ralvinor.okuma.genel;

public class CumleSec {

    public int cumleBasiSec, cumleSonuSec;
    public boolean altDashedCizgi;

    public CumleSec() {
        cumleBasiSec = -1;
        cumleSonuSec = -1;
        altDashedCizgi = false;
    }

    public CumleSec(int cumleBasi, int cumleSonu, boolean dashedCizgi) {
        cumleBasiSec = cumleBasi;
        cumleSonuSec = cumleSonu;
        altDashedCizgi = dashedCizgi;
    }

    /**
     * The end must be strictly positive, so a range such as (0, 0) counts as no selection.
     */
    public boolean secimVar() {
        return cumleBasiSec >= 0 && cumleSonuSec > 0;
    }
}
