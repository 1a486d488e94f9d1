package com.ralvinor.okuma;

/**
 * How the two bookmark lists (KisaretIlkListFragment, KisaretIkinciListFragment) talk to their host,
 * KitapIsaretTabbedActivity.
 */
public interface KisaretCommunicator {
    /** Fills the first list: every bookmark. */
    void birinciListeyiDoldur();

    /** Fills the second list: the bookmarks under their groups. */
    void ikinciListeyiDoldur();

    /** Reads the bookmark groups (OkumaPrefs kisaretGrups2). */
    String[] isaretGruplariniAl();

    /** Asks for a new bookmark at the place the host was given. */
    void yeniIsaretEkle();
}
