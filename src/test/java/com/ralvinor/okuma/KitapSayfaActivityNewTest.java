/*
 * Robolectric tests for the reader screen opened as from a shelf at a given page. They cover
 * paging forward and back, leaving with a result and a stored session, the page preview strip, the
 * counter popup shown on opening, and whole-word matching at the edges of the text. Tests read the
 * screen through SampleView's lines and words, and ekranMetni flattens them into one
 * space-separated string for containment checks. raftanIntent is shared with other test classes
 * that need a reader opened at a page.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.okuma.genel.LinesType;
import com.ralvinor.okuma.genel.WordType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitapSayfaActivityNewTest {

    /** The extras KitapSecMainActivity.raftanKitapAcInner sends for a shelf book opened at a page. */
    static Intent raftanIntent(String fName, String kName, String sayfa) {
        // The same page string goes into both the target page and the start text, with no end text
        // and no plan name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitapSayfaActivityNew.class);
        intent.putExtra("kulliMi", false);
        intent.putExtra("indNo", -1);
        // Callers give the bare stem; ".and" is added here, so "mektubat" becomes "mektubat.and".
        intent.putExtra("fName", fName + ".and");
        intent.putExtra("kName", kName);
        intent.putExtra("gidilecekShNo", sayfa);
        intent.putExtra("gidilecekShNoEnterSayisi", 0);
        intent.putExtra("shBasStr", sayfa);
        intent.putExtra("shBasStrEnterSayisi", 0);
        intent.putExtra("shSonStr", (String) null);
        intent.putExtra("shSonStrEnterSayisi", 0);
        intent.putExtra("actionNo", 0);
        intent.putExtra("programAdi", (String) null);
        return intent;
    }

    /**
     * Joins the trimmed text of every word on every screen line, each followed by one space, so
     * the result always ends in a space.
     */
    static String ekranMetni(KitapSayfaActivityNew.SampleView sw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sw.lines2.getSize(); i++) {
            LinesType satir = sw.lines2.getMadde(i);
            for (WordType w : satir.words) sb.append(w.trimmedWordText).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void opensTheAskedPageTurnsPagesAndReturnsToTheLibrary() {
        ActivityController<KitapSayfaActivityNew> c = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                raftanIntent("mektubat", "Mektubat", "2")).setup();
        KitapSayfaActivityNew a = c.get();
        KitapSayfaActivityNew.SampleView sw = a.sw;
        // A page starts with a "#n" word, so the first word of the first line shows which page the
        // screen opens on.
        assertEquals("#2", sw.lines2.getMadde(0).words.get(0).trimmedWordText);
        assertEquals(2, sw.ilkSayfaNo());
        String ilkEkran = ekranMetni(sw);
        assertTrue(ilkEkran, ilkEkran.contains("Birinci Mektup"));

        int ilkBas = sw.lines2.getMadde(0).satirBasIndx;
        int ilkSon = sw.lines2.getSonMadde().satirSonIndx;
        a.sonrakiSayfa();
        // The next page begins exactly one character after the last line of the current screen,
        // with no gap and no overlap.
        assertEquals(ilkSon + 1, sw.lines2.getMadde(0).satirBasIndx);
        assertNotEquals(ilkEkran, ekranMetni(sw));
        a.oncekiSayfa();
        // Going back returns to the same start index, so paging is exact both ways.
        assertEquals(ilkBas, sw.lines2.getMadde(0).satirBasIndx);

        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        // Back finishes with RESULT_OK, and actType 1 is the value the caller receives in that
        // case.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent sonuc = shadowOf(a).getResultIntent();
        assertEquals(1, sonuc.getIntExtra("actType", 0));
        assertEquals("Mektubat", sonuc.getStringExtra("kName"));
        // the session went to SessionList15: book, pages 2 to 3 (the last page on screen)
        java.util.Map<String, ?> oturumlar = a.getSharedPreferences("SessionList15", Activity.MODE_PRIVATE).getAll();
        // This key sits in the same preferences but is not a session, so it is dropped before the
        // single session is counted.
        oturumlar.remove("SessionSonSilinmeMonth");
        assertEquals(1, oturumlar.size());
        // A session is one string whose fields are split on "@_@_@"; field 1 holds the book stem
        // and field 4 the start page.
        String[] alanlar = oturumlar.values().iterator().next().toString().split("@_@_@");
        assertEquals("mektubat", alanlar[1]);
        assertEquals("2", alanlar[4]);
    }

    @Test
    public void pagePreviewStripJumpsToTheChosenPage() {
        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                raftanIntent("sozler", "Sözler", "3")).setup().get();
        int ilkBas = a.sw.lines2.getMadde(0).satirBasIndx;
        a.sayfaOnizle();
        // The dialog fragment is committed on the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        SayfaPreviewDialog d = (SayfaPreviewDialog) a.getSupportFragmentManager().findFragmentByTag("sayfa_preview");
        RecyclerView rv = d.getDialog().findViewById(R.id.re_sayfa_preview);
        // The dialog's RecyclerView is never laid out by itself here; measuring it and laying it
        // out 2000 wide by 400 high binds the visible items so their holders can be found.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 400);
        // item 1 is the page before the current one
        int oncekiBas = (Integer) rv.findViewHolderForAdapterPosition(1).itemView.getTag();
        assertTrue(oncekiBas < ilkBas);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click moves the reader so that its first line begins at the chosen page's start.
        assertEquals(oncekiBas, a.sw.lines2.getMadde(0).satirBasIndx);
    }

    @Test
    public void theCounterShowsWhenTheBookOpens() {
        RuntimeEnvironment.getApplication().getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("SayacGoster", true).commit();
        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                raftanIntent("hizbulhakaik", "Hizb-ül Hakaik", "1")).setup().get();
        // The popup is shown with a delay after opening, so a second of looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.sayacClass.sayacPopup != null && a.sayacClass.sayacPopup.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagePreviewStripOnTheLastScreenShowsEachPageOnce() {
        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                raftanIntent("mektubat", "Mektubat", "2")).setup().get();
        // Fills the screen backwards so that it ends at the last byte of the book, making the
        // current screen the book's last.
        a.sw.doldur_yazi_prevNew(true, a.sw.buff.length - 1);
        int sonBas = a.sw.lines2.getMadde(0).satirBasIndx;
        a.sayfaOnizle();
        shadowOf(Looper.getMainLooper()).idle();
        SayfaPreviewDialog d = (SayfaPreviewDialog) a.getSupportFragmentManager().findFragmentByTag("sayfa_preview");
        RecyclerView rv = d.getDialog().findViewById(R.id.re_sayfa_preview);
        // The strip is never laid out here, so each position is created and bound through the
        // adapter directly.
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // between the two buttons: the two pages before the current one, then the current one, once
        List<Integer> sayfalar = new ArrayList<>();
        // Positions 0 and the last one are the buttons, so only the inner items are read.
        for (int i = 1; i < ad.getItemCount() - 1; i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            sayfalar.add((Integer) h.itemView.getTag());
        }
        // Exactly three pages; a repeated last screen would make four.
        assertEquals(sayfalar.toString(), 3, sayfalar.size());
        assertTrue(sayfalar.toString(), sayfalar.get(0) < sayfalar.get(1) && sayfalar.get(1) < sonBas);
        assertEquals(sonBas, (int) sayfalar.get(2));
    }

    @Test
    public void aWholeWordSearchFindsTheWordAtTheEdgesOfThePageText() {
        KitapSayfaActivityNew a = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                raftanIntent("mektubat", "Mektubat", "2")).setup().get();
        // as kulliHitBul prepares a whole-word search
        a.akilliAramaSearch("kerim", false);
        // These two calls prepare the search word array and skipSearch table that first_search
        // uses, with the options the comment above names.
        a.aramaPreProcessing(a.aramaKelimeleriSearch, a.skipSearch, true, true, true, true, false, OkumaBaseActivity.localeGlobalTr, false);
        // Each text puts the word at an edge: right after a quote at the start, or ending on the
        // last byte. In "\"erim kerim" the partial "erim" at index 1 must not match; the match
        // starts at 6 and ends at 10.
        for (String metin : new String[]{"\"kerim", "\"erim kerim"}) {
            byte[] b = metin.getBytes(StandardCharsets.US_ASCII);
            // first_search must return the match start, which is the last 'k': 1 in the first
            // text, 6 in the second.
            assertEquals(metin, metin.lastIndexOf('k'), a.first_search(b, a.skipSearch, 0, b.length,
                    a.aramaKelimeleriSearch[0], true, 1, false, OkumaBaseActivity.localeGlobalTr));
            // The match end is stored as the index of its last byte, here the text's final byte.
            assertEquals(metin, b.length - 1, a.foundSonIndx);
        }
    }
}
