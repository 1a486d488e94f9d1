/*
 * Robolectric tests for the notes screens. File notes in the notes folder are listed, opened in
 * NotYazActivity2, edited through its menu ids and saved as HTML. In-book notes stored in
 * "OkumaKitapNotes" are listed and hand their place back as the activity result. The book filter,
 * the move, format and save dialogs, and a new-note answer are checked to survive recreate. Tests
 * make their files under AlertDosyaKlasorSecDialog.notKlasoru, so the screens find them in the
 * folder they list.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ralvinor.okuma.alerts.AlertDosyaKlasorSecDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotlarTest {

    /** KitapSecMainActivity.notlarActivityAc. */
    static NotlarNewActivity notlarAc() {
        // showTuru 1 is the extra this test gives the list; setup runs create through resume, and
        // idle runs the posted work, so the list is filled before the test reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotlarNewActivity.class);
        intent.putExtra("showTuru", 1);
        NotlarNewActivity a = Robolectric.buildActivity(NotlarNewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Object ilkSatir(ListView lv) {
        // The first adapter item; for file notes the test expects the bare file name.
        return lv.getAdapter().getItem(0);
    }

    @Test
    public void aNoteFileIsListedOpenedEditedAndSavedAsHtml() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File dosya = new File(AlertDosyaKlasorSecDialog.notKlasoru(c), "deneme.txt");
        try (FileOutputStream os = new FileOutputStream(dosya)) {
            // Java's UTF-16 encoder writes a byte order mark first, and the editor is expected to
            // read the text back as "Merhaba\n".
            os.write("Merhaba\n".getBytes(StandardCharsets.UTF_16));
        }
        NotlarNewActivity notlar = notlarAc();
        ListView lv = notlar.notlarKarttaFragment.lv;
        assertEquals("deneme.txt", ilkSatir(lv));
        lv.performItemClick(null, 0, 0);
        // A row tap starts NotYazActivity2 instead of showing the note in the list.
        Intent acilan = shadowOf(notlar).getNextStartedActivity();
        assertEquals(NotYazActivity2.class.getName(), acilan.getComponent().getClassName());

        NotYazActivity2 yaz = Robolectric.buildActivity(NotYazActivity2.class, acilan).setup().get();
        assertEquals("Merhaba\n", yaz.tvKatib.getText().toString());
        yaz.onOptionsItemSelected(new RoboMenuItem(17)); // MENU_EDIT
        yaz.edKatib.getText().append("dünya");
        yaz.onOptionsItemSelected(new RoboMenuItem(117)); // MENU_EDIT_OK
        yaz.onOptionsItemSelected(new RoboMenuItem(7)); // MENU_SAVE asks first
        // Save shows a confirmation dialog; idle lets it appear before its positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File html = new File(dosya.getPath() + ".html");
        // Saving writes path + ".html", e.g. deneme.txt.html, and removes the original .txt file.
        assertFalse(dosya.exists());
        assertTrue(html.exists());
        Intent tekrar = new Intent(c, NotYazActivity2.class).putExtra("pathName", html.getPath());
        NotYazActivity2 okunan = Robolectric.buildActivity(NotYazActivity2.class, tekrar).setup().get();
        // trim drops trailing whitespace from the rendered HTML text, so only the two lines are
        // compared.
        assertEquals("Merhaba\ndünya", okunan.tvKatib.getText().toString().trim());
    }

    @Test
    public void anInBookNoteIsListedAndReturnsItsPlace() {
        // The value's fields are split by "=": book file, book name, index, a further number, a
        // title and the note text; the result intent checks the first three.
        RuntimeEnvironment.getApplication().getSharedPreferences("OkumaKitapNotes", Context.MODE_PRIVATE).edit()
                .putString("Söz@5:3:2024", "mektubat.and=Mektubat=120=15=Birinci Mektup=Güzel bir söz").commit();
        NotlarNewActivity notlar = notlarAc();
        // Page 1 of the pager holds the in-book list; false skips the smooth scroll, so idle
        // settles the page at once.
        notlar.vp.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = notlar.notlarKitaptaFragment.lv;
        assertTrue(String.valueOf(ilkSatir(lv)).contains("Güzel bir söz"));
        lv.performItemClick(null, 0, 0);
        // A tap on an in-book note finishes the list with RESULT_OK, actType 19 and the note's
        // book file, book name and index, for the caller to open that place.
        assertTrue(notlar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(notlar).getResultCode());
        Intent sonuc = shadowOf(notlar).getResultIntent();
        assertEquals(19, sonuc.getIntExtra("actType", 0));
        assertEquals("mektubat.and", sonuc.getStringExtra("fName"));
        assertEquals("Mektubat", sonuc.getStringExtra("kName"));
        assertEquals(120, sonuc.getIntExtra("indxNo", 0));
    }

    @Test
    public void theBookFilterAndANoteBeingMovedStayAfterRotation() throws Exception {
        // Two notes of different books, so the book filter shows in the list's count.
        RuntimeEnvironment.getApplication().getSharedPreferences("OkumaKitapNotes", Context.MODE_PRIVATE).edit()
                .putString("Söz@5:3:2024", "mektubat.and=Mektubat=120=15=Birinci Mektup=Güzel bir söz")
                .putString("Not@6:3:2024", "sozler.and=Sözler=40=3=Birinci Söz=Başka kitap").commit();
        File alt = new File(AlertDosyaKlasorSecDialog.notKlasoru(RuntimeEnvironment.getApplication()), "alt");
        alt.mkdirs();
        new File(alt, "tasi.txt").createNewFile();
        // notUniqueName and kName set the filter to Mektubat's notes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotlarNewActivity.class)
                .putExtra("notUniqueName", "Söz@5:3:2024").putExtra("kName", "Mektubat");
        ActivityController<NotlarNewActivity> ac = Robolectric.buildActivity(NotlarNewActivity.class, intent).setup();
        NotlarKarttaFragment kart = ac.get().notlarKarttaFragment;
        // Lists the subfolder, whose row 0 is "..", so tasi.txt is at position 1.
        kart.listeTazele(alt.getPath());
        kart.lv.getOnItemLongClickListener().onItemLongClick(kart.lv, null, 1, 0); // 0 is ".."
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // move
        // Recreates the activity with the move dialog open, so both the filter and the dialog must
        // be rebuilt from saved state.
        ac.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        NotlarKitaptaFragment sayfa = null;
        for (Fragment f : ac.get().getSupportFragmentManager().getFragments())
            if (f instanceof NotlarKitaptaFragment) sayfa = (NotlarKitaptaFragment) f;
        // Only the Mektubat note matches the filter, so one of the two stored notes is listed.
        assertEquals(1, sayfa.lv.getCount()); // only the book's note
        // the rebuilt move dialog starts at the notes folder
        ((DialogFragment) ac.get().getSupportFragmentManager().findFragmentByTag("notlar_kartta_fragment"))
                .requireView().findViewById(R.id.bt_dosyaSecTamam).performClick();
        // Confirming at once moves the file to the notes folder, which is alt's parent.
        assertTrue(new File(alt.getParentFile(), "tasi.txt").exists());
    }

    @Test
    public void theEditorsSaveAndFormatDialogsWorkAfterRotation() throws Exception {
        File dosya = new File(AlertDosyaKlasorSecDialog.notKlasoru(RuntimeEnvironment.getApplication()), "dondur.txt");
        // An empty file is enough, since only the dialogs are tested.
        new FileOutputStream(dosya).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotYazActivity2.class).putExtra("pathName", dosya.getPath());
        ActivityController<NotYazActivity2> ac = Robolectric.buildActivity(NotYazActivity2.class, intent).setup();
        // Format, then save, leaves two dialogs open across the recreate below.
        ac.get().onOptionsItemSelected(new RoboMenuItem(1)); // MENU_FORMAT
        ac.get().onOptionsItemSelected(new RoboMenuItem(7)); // MENU_SAVE asks first
        shadowOf(Looper.getMainLooper()).idle();
        // recreate keeps the same controller, and get returns the new instance, whose fragment
        // manager holds the rebuilt dialogs.
        NotYazActivity2 yaz = ac.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) yaz.getSupportFragmentManager().findFragmentByTag("AlertFormatDialog"))
                .requireView().findViewById(R.id.bt_katibOK).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The format dialog's OK stores dosyaFormatNo in shf, and the confirmed save writes the
        // .html file beside the .txt one.
        assertTrue(yaz.shf.contains("dosyaFormatNo"));
        assertTrue(new File(dosya.getPath() + ".html").exists());
    }

    @Test
    public void osmLatCevirWritesLatinWordsInOttoman() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File dosya = new File(AlertDosyaKlasorSecDialog.notKlasoru(c), "cevir.html");
        // An empty .html note, so osmLatCevir writes into an empty editor and the whole text can
        // be compared.
        new FileOutputStream(dosya).close();
        Intent intent = new Intent(c, NotYazActivity2.class).putExtra("pathName", dosya.getPath());
        NotYazActivity2 yaz = Robolectric.buildActivity(NotYazActivity2.class, intent).setup().get();
        yaz.osmLatCevir("ve 12");
        // "ve" is written as the letter vav, digits as Arabic-Indic digits, a line per line
        assertEquals("\u0648 \u0661\u0662 \n", yaz.edKatib.getText().toString());
    }

    @Test
    public void aNewNoteOpensEmptyAndKeepsItsEditsThroughZoomAndBack() {
        // the search sends its results to a note that is not on disk yet
        File yeni = new File(AlertDosyaKlasorSecDialog.notKlasoru(RuntimeEnvironment.getApplication()), "yeni.html");
        // A path with no file behind it must still open, with empty text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotYazActivity2.class).putExtra("pathName", yeni.getPath());
        NotYazActivity2 yaz = Robolectric.buildActivity(NotYazActivity2.class, intent).setup().get();
        assertEquals("", yaz.tvKatib.getText().toString());
        yaz.onOptionsItemSelected(new RoboMenuItem(12)); // MENU_BUYUT_KUCULT shows the zoom buttons
        yaz.onOptionsItemSelected(new RoboMenuItem(17)); // MENU_EDIT
        yaz.edKatib.getText().append("yeni satır");
        ViewGroup zoom = yaz.zoomControls;
        // Clicks every zoom button; the edit text must survive the change of text size.
        for (int i = 0; i < zoom.getChildCount(); i++) zoom.getChildAt(i).performClick();
        assertEquals("yeni satır", yaz.edKatib.getText().toString());
        // back in edit mode asks before dropping the edits and leaves the screen open
        yaz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is sent as a full down and up key pair; the test expects a question, with the
        // screen left open.
        yaz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(yaz.isFinishing());
    }

    @Test
    public void aNewNoteNamedAfterRotationOpensInTheEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotlarNewActivity.class).putExtra("showTuru", 1);
        ActivityController<NotlarNewActivity> ac = Robolectric.buildActivity(NotlarNewActivity.class, intent).setup();
        // Recreates before the dialog answers, so secimTamamlandi runs on the new instance.
        ac.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        NotlarNewActivity notlar = ac.get();
        File yeni = new File(AlertDosyaKlasorSecDialog.notKlasoru(notlar), "döndü.txt");
        // The answer creates the empty file and opens it in the editor.
        notlar.secimTamamlandi(yeni.getPath()); // the new-note dialog's answer
        assertTrue(yeni.exists());
        assertEquals(NotYazActivity2.class.getName(), shadowOf(notlar).getNextStartedActivity().getComponent().getClassName());
    }
}
