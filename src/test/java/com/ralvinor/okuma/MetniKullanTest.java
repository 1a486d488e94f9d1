/*
 * Runs the reader's "Metni Kullan" paths from the home screen under Robolectric with native
 * graphics, using helpers from KitapSecMainActivityTest. okuyupSec opens a book from its shelf,
 * turns one page and picks a dialog item. cekmeceden opens a drawer screen and returns the Intent
 * it started. Robolectric starts no screen on its own, so each test builds the next activity from
 * the captured Intent. It hands each result back to the home screen with receiveResult, which
 * makes the home screen start the reader again.
 */
package com.ralvinor.okuma;

import static com.ralvinor.okuma.KitapSecMainActivityTest.baslat;
import static com.ralvinor.okuma.KitapSecMainActivityTest.bekle;
import static com.ralvinor.okuma.KitapSecMainActivityTest.hucre;
import static com.ralvinor.okuma.KitapSecMainActivityTest.rafBul;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvinor.okuma.appwidgets.VecizeWidget;
import com.ralvinor.okuma.appwidgets.WidgetDuzenleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** The reader's "Metni Kullan": the text on the screen as a quote or as a note at the place read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetniKullanTest {

    @After
    public void kapat() {
        // Closes the screens opened during the test through the shared helper.
        KitapSecMainActivityTest.ekranlariKapat();
    }

    /** Mektubat from its shelf, a page on, with "Metni Kullan" chosen for the use at secim. */
    static KitapSayfaActivityNew okuyupSec(KitapSecMainActivity a, int secim) {
        // Clicks the grid item in cell 2 of the shelf that rafBul returns for 3.
        hucre(rafBul(a, 3), 2).findViewById(R.id.ll_kitap_sec_grid_item).performClick();
        KitapSayfaActivityNew okuyucu = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Turns one page before opening the menu, so the text is taken from past the first page.
        okuyucu.sonrakiSayfa();
        shadowOf(okuyucu).clickMenuItem(KitapSayfaActivityNew.MENU_METNI_KULLAN);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, secim, secim);
        // Called so the effects of the choice are in place before the caller reads them.
        bekle();
        return okuyucu;
    }

    /** The drawer item's screen, started from the home screen, with the result it returns handed back. */
    static Intent cekmeceden(KitapSecMainActivity a, int id) {
        // Clicks the item inside the drawer panel. Any Intent it starts is taken as the return
        // value.
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(id).performClick();
        bekle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aQuoteGoesToTheEditorTheWidgetAndBackToItsPlace() {
        // The widget is created before the home screen starts, so it exists when the quote is
        // saved.
        ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = m.createWidget(VecizeWidget.class, R.layout.vecize_widget2);
        KitapSecMainActivity a = baslat();
        KitapSayfaActivityNew okuyucu = okuyupSec(a, 0);
        // yer, the start index of the first line on screen, is the place the reopened reader must
        // later report.
        int yer = okuyucu.sw.lines2.getMadde(0).satirBasIndx;
        Intent istek = shadowOf(okuyucu).getNextStartedActivity();
        assertEquals(WidgetDuzenleActivity.class.getName(), istek.getComponent().getClassName());
        String vecize = istek.getStringExtra("vecize");
        // The quote must be longer than 20 characters, and its first 10 characters must begin the
        // screen text.
        assertTrue(vecize, vecize.length() > 20 && KitapSayfaActivityNewTest.ekranMetni(okuyucu.sw).startsWith(vecize.substring(0, 10)));

        WidgetDuzenleActivity duzenle = Robolectric.buildActivity(WidgetDuzenleActivity.class, istek).setup().get();
        // The widget check below follows this back-key press on the editor.
        duzenle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // the first quote is the one the widget shows
        assertEquals(vecize, ((TextView) m.getViewFor(widgetId).findViewById(R.id.widget_textviewSol)).getText().toString());

        // The Vecizeler drawer item opens WidgetDuzenleActivity again, now listing the saved
        // quotes.
        Intent liste = cekmeceden(a, R.id.ll_drw_Vecizeler);
        WidgetDuzenleActivity vecizeler = Robolectric.buildActivity(WidgetDuzenleActivity.class, liste).setup().get();
        ListView lv = vecizeler.findViewById(R.id.listViewWidgetDuzenle);
        assertEquals(1, lv.getAdapter().getCount());
        View satir = lv.getAdapter().getView(0, null, lv);
        assertEquals(vecize, ((TextView) satir.findViewById(R.id.textViewVecizeMetin)).getText().toString());
        // The source line is the book name, a hyphen, and the first page number that was on
        // screen.
        assertEquals("Mektubat-" + okuyucu.sw.ilkSayfaNo(), ((TextView) satir.findViewById(R.id.textViewVecizeMehaz)).getText().toString());
        satir.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Kitapta göster
        // The list screen's result code and Intent are passed to the home screen by hand. It then
        // starts the reader, and that Intent is read next.
        shadowOf(a).receiveResult(liste, shadowOf(vecizeler).getResultCode(), shadowOf(vecizeler).getResultIntent());
        Intent tekrar = shadowOf(a).getNextStartedActivity();
        assertEquals("mektubat.and", tekrar.getStringExtra("fName"));
        // The book file and indNo must match the place the quote was taken from, yer.
        assertEquals(yer, tekrar.getIntExtra("indNo", -1));
    }

    @Test
    public void aNoteIsListedInTheBookTabAndOpensTheReaderAtItsPage() {
        KitapSecMainActivity a = baslat();
        KitapSayfaActivityNew okuyucu = okuyupSec(a, 1);
        // Position and page are read before the note dialog is confirmed.
        int yer = okuyucu.sw.lines2.getMadde(0).satirBasIndx, sayfa = okuyucu.sw.ilkSayfaNo();
        AlertDialog soru = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog's view tree gets the note text, and the positive button
        // saves it.
        KitapSecMainActivityTest.bul(soru.getWindow().getDecorView(), EditText.class, null).setText("Güzel bir söz");
        soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent istek = cekmeceden(a, R.id.ll_drw_Notlar);
        NotlarNewActivity notlar = Robolectric.buildActivity(NotlarNewActivity.class, istek).setup().get();
        // Switches the pager to index 1 without animation, then waits, so the fragment's list is
        // filled before it is read.
        notlar.vp.setCurrentItem(1, false);
        bekle();
        ListView lv = notlar.notlarKitaptaFragment.lv;
        assertEquals(1, lv.getAdapter().getCount());
        String satir = String.valueOf(lv.getAdapter().getItem(0));
        // The row must name the book and page as "Mektubat sh.<page>" and end with a newline and
        // the note text.
        assertTrue(satir, satir.contains("Mektubat sh." + sayfa) && satir.endsWith("\nGüzel bir söz"));
        lv.performItemClick(null, 0, 0);
        // Hands the notes screen's result back to the home screen so it starts the reader.
        shadowOf(a).receiveResult(istek, shadowOf(notlar).getResultCode(), shadowOf(notlar).getResultIntent());
        KitapSayfaActivityNew tekrar = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The reopened reader must start at the same line index and page as when the note was
        // taken.
        assertEquals(yer, tekrar.sw.lines2.getMadde(0).satirBasIndx);
        assertEquals(sayfa, tekrar.sw.ilkSayfaNo());
    }
}
