package com.ralvinor.okuma;

/** The shelf arrangement dialogs report their new order through this. */
public interface KitaplikTanzimComm {
    /** New shelf order, one character per shelf position ('0'..'9', then 'A' = 10...). */
    void kitaplikSiralamaDegistir(String siralama);

    /** New order of the entries of shelf rafNo. */
    void kitaplikRafIciSiralamaDegistir(String[] arr, int rafNo);

    /** A shelf arrangement dialog was closed. */
    void dismissOldu();
}
