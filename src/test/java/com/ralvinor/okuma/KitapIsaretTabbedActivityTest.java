/*
 * Robolectric tests for the bookmark screen, run as the library and as the reader open it. Each
 * test writes bookmarks and groups to SharedPreferences, or saves them through the add dialog, and
 * then builds the activity from an intent. It idles the main looper so the pager's list fragments
 * fill, and reads their rows back as text through their adapters. Whether a calling activity is
 * set decides what a row click does: it either finishes with a result intent or starts the reader
 * itself. The second test goes both ways between the reader and this screen, passing the same
 * request intent and its result.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvinor.okuma.genel.ListViewType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs under Robolectric with native graphics, so the pager, list and dialog views are inflated
 * and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitapIsaretTabbedActivityTest {

    /** The extras KitapSecMainActivity (drawer, title button, shortcut 50) and SplashActivity send. */
    static Intent kutuphanedenIntent() {
        // Blank file and book names with index 0 carry no reading place, which the first test
        // relies on when it expects the add button to be hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitapIsaretTabbedActivity.class);
        intent.putExtra("fName", "");
        intent.putExtra("kName", "");
        intent.putExtra("indxNo", 0);
        intent.putExtra("actionNo", 2);
        return intent;
    }

    static void bekle() {
        // idleFor moves the looper's clock forward 300 ms, so tasks posted with a delay also run;
        // a plain idle would run only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static ListView liste(KitapIsaretTabbedActivity a, Class<? extends ListFragment> sinif) {
        // Looks up the page fragment of the given class through the activity and returns its
        // ListView, so the page must already have been created by idling.
        return a.fragmentAl(sinif).getListView();
    }

    /**
     * Turns each adapter row into one '|'-terminated token: a bookmark gives its nickname, a group
     * header gives its group name in brackets. A header Sabah followed by bookmark zikir gives
     * "[Sabah]|zikir|", and a bookmark with an empty nickname leaves an empty token.
     */
    static String satirlar(ListView lv) {
        StringBuilder sb = new StringBuilder();
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            ListViewType s = (ListViewType) ad.getItem(i);
            // A null isaretIsmi marks a group header row, which is why the header branch reads
            // grupAdi.
            sb.append(s.isaretIsmi == null ? "[" + s.grupAdi + "]" : s.isaretNickName).append('|');
        }
        return sb.toString();
    }

    static KitapIsaretTabbedActivity ikinciSekme(KitapIsaretTabbedActivity a) {
        ((ViewPager2) a.findViewById(R.id.vp_kisaret_main)).setCurrentItem(1, false);
        bekle();
        return a;
    }

    @Test
    public void listsBookmarksAndTheirGroupsAndReturnsTheChosenOne() {
        Context c = RuntimeEnvironment.getApplication();
        // Two groups are stored, '='-separated, and only Sabah has a bookmark, so the other one
        // must not show as a header.
        c.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).edit().putString("kisaretGrups2", "Bos=Sabah").apply();
        // Each key is nickname@time and each value holds '='-separated fields: file, book, start
        // index, page, a text field and an optional group. The second entry has no group field, so
        // it lands under "Grupsuz".
        c.getSharedPreferences("OkumaIsarets4", Context.MODE_PRIVATE).edit()
                .putString("zikir@3:5:2026 [08:15]", "sozler.and=Sözler=1200=45=Onuncu Söz=Sabah")
                .putString("ders@1:5:2026 [21:05]", "mektubat.and=Mektubat=300=12=Birinci Mektub").apply();

        KitapIsaretTabbedActivity a = Robolectric.buildActivity(KitapIsaretTabbedActivity.class, kutuphanedenIntent()).setup().get();
        // With a calling activity set, a chosen bookmark is returned as a result; the second
        // screen below has none and opens the reader instead.
        shadowOf(a).setCallingActivity(new ComponentName(c, "KitapSecMainActivity"));
        bekle();
        ListView ilk = liste(a, KisaretIlkListFragment.class);
        // The first tab lists bookmarks only, with no group headers.
        assertEquals("ders|zikir|", satirlar(ilk));
        // no place was given: nothing to add
        assertEquals(View.GONE, a.findViewById(R.id.fab_kisaret_ilk_fragment_yeni_ekle).getVisibility());

        ListView ikinci = liste(ikinciSekme(a), KisaretIkinciListFragment.class);
        // groups in their stored order, empty ones left out, "Grupsuz" last
        assertEquals("[Sabah]|zikir|[Grupsuz]|ders|", satirlar(ikinci));
        assertEquals(View.GONE, a.findViewById(R.id.fab_kisaret_ikinci_fragment_yeni_ekle).getVisibility());

        // Position 0 is the [Sabah] header; clicking a header must leave the screen open.
        ikinci.performItemClick(null, 0, 0);
        assertFalse(a.isFinishing());
        // Position 1 is the zikir bookmark, so the screen finishes and its fields come back: the
        // value's file, book and index, and the full key as isaretName.
        ikinci.performItemClick(null, 1, 1);
        assertTrue(a.isFinishing());
        Intent sonuc = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(9, sonuc.getIntExtra("actType", 0));
        assertEquals("sozler.and", sonuc.getStringExtra("fName"));
        assertEquals("Sözler", sonuc.getStringExtra("kName"));
        assertEquals(1200, sonuc.getIntExtra("indxNo", 0));
        assertEquals("zikir@3:5:2026 [08:15]", sonuc.getStringExtra("isaretName"));

        // from the KISARETLER shortcut nobody waits for the result: the reader opens there
        KitapIsaretTabbedActivity k = Robolectric.buildActivity(KitapIsaretTabbedActivity.class, kutuphanedenIntent()).setup().get();
        bekle();
        // The reader is given the index under "indNo", while the result intent carries it under
        // "indxNo".
        liste(k, KisaretIlkListFragment.class).performItemClick(null, 0, 0);
        Intent okuyucu = shadowOf(k).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals(300, okuyucu.getIntExtra("indNo", -1));
        assertEquals("ders@1:5:2026 [21:05]", okuyucu.getStringExtra("isaretName"));
    }

    @Test
    public void theReaderMarksItsPlaceUnnamedAndFollowsTheChosenBookmark() {
        KitapSayfaActivityNew okuyucu = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                KitapSayfaActivityNewTest.raftanIntent("mektubat", "Mektubat", "3")).setup().get();
        // The character index where the reader's first screen line begins; it is the place the
        // bookmark must store.
        int yer = okuyucu.sw.lines2.getMadde(0).satirBasIndx;
        shadowOf(okuyucu).clickMenuItem(KitapSayfaActivityNew.MENU_ISARET);
        Intent istek = shadowOf(okuyucu).getNextStartedActivity();
        // The reader passes its current place in the request, which is what makes the add button
        // visible below.
        assertEquals(yer, istek.getIntExtra("indxNo", -1));

        KitapIsaretTabbedActivity a = Robolectric.buildActivity(KitapIsaretTabbedActivity.class, istek).setup().get();
        // The reader is made the caller, so a bookmark click later finishes with a result instead
        // of starting a new reader.
        shadowOf(a).setCallingActivity(new ComponentName(okuyucu, KitapSayfaActivityNew.class));
        bekle();
        View fab = a.findViewById(R.id.fab_kisaret_ilk_fragment_yeni_ekle);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.actv_kisaret_grup)).setText("Akşam");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();

        // an empty name: the key starts with "_" and the bookmark keeps no name
        String anahtar = a.getSharedPreferences("OkumaIsarets4", Context.MODE_PRIVATE).getAll().keySet().iterator().next();
        assertTrue(anahtar, anahtar.startsWith("_@"));
        // Splits the key and its value into fields: file at 0, index at 2, the reader's first page
        // number at 3, group at 5 and name at 6.
        String[] sp = a.isaretEntrySplit(anahtar);
        assertEquals("mektubat.and", sp[0]);
        assertEquals(String.valueOf(yer), sp[2]);
        assertEquals(String.valueOf(okuyucu.sw.ilkSayfaNo()), sp[3]);
        assertEquals("Akşam", sp[5]);
        assertEquals("", sp[6]);
        // A new group name is added to the stored group list; here it is the only entry.
        assertEquals("Akşam", a.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).getString("kisaretGrups2", ""));
        // The header is followed by the bookmark's empty nickname, hence the two bars at the end.
        assertEquals("[Akşam]||", satirlar(liste(ikinciSekme(a), KisaretIkinciListFragment.class)));

        // Moves the reader's screen away from yer first, so the check after the result shows that
        // the bookmark brought it back.
        okuyucu.sw.doldur_yazi(0, false, false, false);
        liste(a, KisaretIlkListFragment.class).performItemClick(null, 0, 0);
        // Hands the bookmark screen's result code and intent to the reader as the answer to its
        // own request intent.
        shadowOf(okuyucu).receiveResult(istek, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(yer, okuyucu.sw.lines2.getMadde(0).satirBasIndx);
        // leaving the reader reports the followed bookmark, as one opened from the library
        okuyucu.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(anahtar, shadowOf(okuyucu).getResultIntent().getStringExtra("isaretName"));
        // Leaving the reader after following a bookmark only sets a result; it starts no other
        // screen.
        assertNull(shadowOf(okuyucu).getNextStartedActivity());
    }
}
