package com.ralvinor.okuma;

import com.ralvinor.okuma.genel.Notlar;

/** The note pages of NotlarNewActivity report to it through this. */
public interface NotlarCommunicator {
    void notSecildi(Notlar not);

    /** Ends the notes screen with the chosen note: actType, folder/book file, note or book name, index. */
    void notSecildi(int actType, String folderNot, String notUniqueName, int swNo);

    void notlariGuncelle(String bookName, String notBaslik, Notlar not);

    void notlarinHepsiniYenile();
}
