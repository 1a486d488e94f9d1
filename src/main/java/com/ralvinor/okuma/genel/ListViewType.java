/*
 * Row data for a list of bookmarks. The constructor copies its arguments and builds kitap_sh from
 * the book name and shNo.
 */
package com.ralvinor.okuma.genel;

public class ListViewType {
    public String kitap_sh;
    public String isaretIsmi, grupAdi, kName, tarih, indexAdi, shNo, fileName, isaretNickName;
    public int grupNo, indxNo;

    public ListViewType(String iIsim, String tarih, String kitapAdi, String sh, String fileName, String indexAdi, String dosyaGrup, int grpNo, int indxNo, String nickName) {
        isaretIsmi = iIsim;
        this.kName = kitapAdi;
        shNo = sh;
        // For example, the book name "X" with shNo "12" gives "X - 12".
        kitap_sh = this.kName + " - " + shNo;
        grupAdi = dosyaGrup;
        this.tarih = tarih;
        grupNo = grpNo;
        this.indexAdi = indexAdi;
        this.indxNo = indxNo;
        isaretNickName = nickName;
        this.fileName = fileName;
    }
}
