package com.ralvinor.okuma;

/**
 * What the statistics fragments ask of their host (SessionActivity): refresh the table, sorted or
 * as it stands, refresh the two chart tabs, and delete, edit or add a session (keyed by its start
 * time in ms).
 */
public interface SessionCommunicator {
    void birincilListeGuncelle();

    void birincilListeGuncelle(int siralamaSecSira, boolean artanAzalan);

    void ikiVeUcuncuListeGuncelle();

    void silmeIstegi(long id);

    void duzenlemeIstegi(long id);

    void yeniEkleIstegi();
}
