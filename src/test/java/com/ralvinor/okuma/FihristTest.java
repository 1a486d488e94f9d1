/*
 * Tests the contents and history lists that AlertFihristDialog shows over KitapSayfaActivityNew.
 * liste idles the main looper and takes the ListView from the dialog's first child fragment,
 * returning null once no such dialog is attached. sec clicks a row's ll_fihristGit view and idles
 * so the jump and the dismissal run. The contents test compares rows with the book's F.txt asset
 * and follows a heading into the text. The history test records a visit, reopens the book
 * elsewhere and returns to the visit.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FihristTest {

    /**
     * A null result means the dialog is gone, which the tests use to check that picking a row
     * closes it.
     */
    static ListView liste(KitapSayfaActivityNew a) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof AlertFihristDialog) return f.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.lv_simple);
        return null;
    }

    static void sec(ListView lv, int satir) {
        // The row is built through the adapter and the click goes to its ll_fihristGit child, the
        // part of the row that triggers the jump.
        lv.getAdapter().getView(satir, null, lv).findViewById(R.id.ll_fihristGit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tocListsTheBookContentsAndOpensTheChosenAnchor() throws Exception {
        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                KitapSayfaActivityNewTest.raftanIntent("mektubat", "Mektubat", "1")).setup().get();
        shadowOf(a).clickMenuItem(KitapSayfaActivityNew.MENU_FIHRIST);
        ListView lv = liste(a);
        String[] satirlar;
        try (InputStream in = a.getAssets().open("books/mektubatF.txt")) {
            // The asset's lines are CRLF-separated, so splitting on \r\n gives one entry per
            // heading line, in file order.
            satirlar = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r\n");
        }
        // Each row's text has one leading character that its F.txt line lacks, which the
        // comparison below drops with substring(1).
        ListAdapter ad = lv.getAdapter();
        // the root and its first level are open: each row is its F.txt line, in order
        for (int i = 0; i < ad.getCount(); i++)
            assertEquals(satirlar[i].trim(), ad.getItem(i).toString().substring(1).trim());
        // Ensures the loop compared more than the root and one heading, and that row 1 picked
        // below exists.
        assertTrue(ad.getCount() >= 3);

        sec(lv, 1);
        // yer is the index in buff where the top visible line starts. After the jump it must hold
        // the '#' that opens the chosen heading.
        int yer = a.sw.lines2.getMadde(0).satirBasIndx;
        assertEquals('#', (char) a.sw.buff[yer]);
        int p = yer;
        while (a.sw.buff[p] != '%') p++;
        // p walks forward to the first '%' after the heading start, and fihristSay at that point
        // must give 1 for row 1.
        assertEquals(1, a.sw.fihristSay(p, '%', false));
        // fihristAl reads the heading text from yer, and it must be the same line that row 1 was
        // built from.
        assertEquals(satirlar[1].trim(), a.sw.fihristAl(yer));
        assertNull(liste(a));
    }

    @Test
    public void historyListsTheVisitAndReopensItsPlace() {
        KitapSayfaActivityNew okunan = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                KitapSayfaActivityNewTest.raftanIntent("sozler", "Sözler", "3")).setup().get();
        // The start of the top line on page 3 is kept, so the revisit can be checked against it.
        int yer = okunan.sw.lines2.getMadde(0).satirBasIndx;
        // Leaving the reader with back is the step expected to record this visit in the history.
        okunan.getOnBackPressedDispatcher().onBackPressed();

        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                KitapSayfaActivityNewTest.raftanIntent("sozler", "Sözler", "1")).setup().get();
        // Page 1 starts earlier in the book than page 3, so arriving back at yer below can only
        // come from the history pick.
        assertTrue(a.sw.lines2.getMadde(0).satirBasIndx < yer);
        AlertFihristDialog.newInstanceGecmis("", "", true).show(a.getSupportFragmentManager(), "gecmis");
        ListView lv = liste(a);
        // today's header, then the visit: book, page and heading
        assertEquals(2, lv.getAdapter().getCount());
        String ziyaret = lv.getAdapter().getItem(1).toString();
        assertTrue(ziyaret, ziyaret.contains("Sözler-3 "));
        sec(lv, 1);
        // Picking the visit restores the exact top line of page 3, not just the book.
        assertEquals(yer, a.sw.lines2.getMadde(0).satirBasIndx);
        assertNull(liste(a));
    }
}
