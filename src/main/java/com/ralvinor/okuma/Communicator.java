/*
 * Declares the calls the library fragments make on their host activity. The fragments reach it by
 * casting the activity to this type, as AlertFavoriKitapSecList does, so any activity hosting them
 * must implement every method.
 */
package com.ralvinor.okuma;

import android.widget.CheckBox;

/**
 * The library fragments (KitapSecFragment2, KitapSecListeFragment and its two lists) talk to their
 * activity through this.
 */
public interface Communicator {
    void respond(int grupNo, boolean sayfayaGec);

    void kitapSecildi(String kName, int actionNo, String str);

    void programSecildi(String programAdi, int secimNo);

    String[] kitapKNamesCek(int rafNo);

    int[] imagesCek(String[] names);

    String[] menuOlustur(int type, int secimNo, String fName);

    void uzunMenuOlustur(String[] menu, int secimNo, String fName);

    void programEkleIstegi(String pName);

    void favoriKitapEkleIstegi();

    /**
     * AlertFavoriKitapSecList calls this with the book name tapped in its list, which is one of
     * the statikler.butunKitaplarKA entries.
     */
    void favoriKitapEkle(String kName);

    void kisayolEkle(int grup, int kitapNo);

    void programBilgiVer(String pName);

    void programBitmisDialogCalistir(String pName);

    void programOkunduDialogCalistir(String pName);

    void programBaslamadiDialogCalistir(String pName);

    void elleOkunduDegistir(String pName, CheckBox checkBox, boolean elleOkunduMu);

    void silinenKitabinSonIslemleri(String pName);

    void actionBaraGeriEkle(boolean geriEkle);

    void cikisYap();
}
