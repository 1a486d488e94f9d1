/*
 * Robolectric tests of AramaActivity1, the whole-library search screen. Each test opens the screen
 * with the extras that the home screen or the search widget sends, then types a query or presses
 * keys. It waits for the search's progress dialog to close and checks the book list (adapt), the
 * hit list (adapt2) and the returned or started intent. Every screen opened through ac is torn
 * down after its test. FileProvider's static root cache is cleared before and after each test, so
 * no test sees another test's files folder.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvinor.okuma.appwidgets.KulliAramaWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AramaActivity1Test {

    /**
     * Holds the controller of every screen that ac opened, so that kapat can take each one down.
     */
    private final List<ActivityController<AramaActivity1>> ekranlar = new ArrayList<>();

    AramaActivity1 ac(Intent intent) {
        // setup() runs create, start and resume, so the screen's views and fields are ready before
        // the test touches them.
        ekranlar.add(Robolectric.buildActivity(AramaActivity1.class, intent).setup());
        return ekranlar.get(ekranlar.size() - 1).get();
    }

    /** A screen left open stays among AppCompat's active screens, which a later test's night-mode change recreates. */
    @After
    public void kapat() {
        // The lifecycle runs in order: pause, then stop, then destroy.
        for (ActivityController<AramaActivity1> c : ekranlar) c.pause().stop().destroy();
    }

    /** FileProvider keeps its roots in a static cache, while every Robolectric test has its own files folder. */
    @Before
    @After
    public void fileProviderKokleriniUnut() throws Exception {
        // The private field sCache is reached through reflection. If a library update renames it,
        // getDeclaredField throws and every test fails before it starts.
        Field onbellek = FileProvider.class.getDeclaredField("sCache");
        onbellek.setAccessible(true);
        ((Map<?, ?>) onbellek.get(null)).clear();
    }

    /** The extras KitapSecMainActivity.aramaEkraniniAc sends. */
    static Intent anaEkrandanIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AramaActivity1.class);
        intent.putExtra("kesmeChecked", true);
        intent.putExtra("takkeChecked", true);
        intent.putExtra("sertSessizChecked", true);
        intent.putExtra("benzerHarfChecked", true);
        intent.putExtra("tamKelimeChecked", false);
        intent.putExtra("aramaKelime", "");
        intent.putExtra("aramaTypeOzel", 0);
        intent.putExtra("aramaTypeDepo", 0);
        intent.putExtra("kulliMi", true);
        intent.putExtra("teferruataGit", false);
        intent.putExtra("aramaKitaptaMiYapildi", false);
        intent.putExtra("kitaptaAramaVar", false);
        intent.putStringArrayListExtra("kulliSonuclari", null);
        // 0 starts the screen on Latin input; the Ottoman test overrides it with 2.
        intent.putExtra("aramaLatinArapOsm", 0);
        return intent;
    }

    /** Runs the search typed in the field (IME search action) and waits for the worker's last message. */
    static void ara(AramaActivity1 a, String kelime) throws InterruptedException {
        a.auto_ed.setText(kelime);
        // Fires the same editor action as the keyboard's search key, with no key event.
        a.auto_ed.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        bekle();
    }

    static void bekle() throws InterruptedException {
        // Takes the latest dialog as the search's progress dialog. Call this only after a search
        // that shows a dialog, because with none the isShowing call has nothing to act on.
        android.app.Dialog ilerleme = ShadowDialog.getLatestDialog();
        // Runs up to 500 rounds of 20 ms, about 10 seconds. Each round lets the background search
        // run and idles the main looper so that its posted messages are handled. On timeout the
        // loop just stops, and the test's assertions then fail.
        for (int i = 0; i < 500 && ilerleme.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs whatever was posted after the dialog closed, so the lists hold the final results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> kitaplar(AramaActivity1 a) {
        List<String> l = new ArrayList<>();
        // Each entry is a book label of the form "name(count)".
        for (int i = 0; i < a.adapt.getCount(); i++) l.add(a.adapt.getItem(i));
        return l;
    }

    @Test
    public void searchesAllGroupsListsBothBooksAndReturnsTheChosenHit() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        ara(a, "kerim");
        assertEquals(kitaplar(a).toString(), 2, a.adapt.getCount());
        assertTrue(a.adapt.getItem(0).startsWith("Kur'an-ı Kerim("));
        assertTrue(a.adapt.getItem(1).startsWith("Kur'an Meali("));
        // the first book's hits are shown
        assertTrue(a.adapt2.getCount() > 0);
        // Hits are HTML rows with the found word wrapped in <b><u>.
        assertTrue(a.adapt2.getItem(0), a.adapt2.getItem(0).contains("<b><u>"));

        // Choosing row 1 (Kur'an Meali) loads that book's hits into adapt2.
        a.kitapList.performItemClick(null, 1, 1);
        // A first row starting with ".." is not a hit, so the click goes to row 1. Either way the
        // result is expected to name hit 0.
        int ilkHit = a.adapt2.getItem(0).startsWith("..") ? 1 : 0;
        a.teferruatList.performItemClick(null, ilkHit, ilkHit);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent sonuc = shadowOf(a).getResultIntent();
        assertEquals(10, sonuc.getIntExtra("actType", 0));
        // The result names the file with its .and extension, the display name, the clicked book
        // row and the hit index.
        assertEquals("kuranmeal2.and", sonuc.getStringExtra("fName"));
        assertEquals("Kur'an Meali", sonuc.getStringExtra("kName"));
        assertEquals(1, sonuc.getIntExtra("kitapSira", -1));
        assertEquals(0, sonuc.getIntExtra("teferruatSira", -1));
    }

    @Test
    public void refusesAQueryWithoutATwoLetterWord() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        // An empty query, two one-letter words and one letter in parentheses: none of them has a
        // two-letter word. Each one must give the toast and start no search.
        for (String sorgu : new String[]{"", "a b", "(k)"}) {
            ShadowToast.reset();
            a.auto_ed.setText(sorgu);
            a.auto_ed.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            assertEquals(sorgu, a.getString(R.string.arama_activity_enaz2harf), ShadowToast.getTextOfLatestToast());
            // No dialog, or a hidden one, shows that no search ran.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(0, a.adapt.getCount());
    }

    @Test
    public void circumflexOptionDecidesWhetherAPlainVowelMatchesItsHattedForm() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        ara(a, "katip");
        assertTrue(kitaplar(a).toString(), a.adapt.getCount() > 0);
        // With the circumflex option on (takkeChecked in the intent), the plain "katip" matches
        // "kâtip".
        assertTrue(a.adapt2.getItem(0), a.adapt2.getItem(0).contains("<b><u>kâtip"));

        ((android.widget.CheckBox) a.aramaQuickTavsiyePopup.getContentView().findViewById(R.id.checkBoxAramaTakkeli)).setChecked(false);
        ara(a, "katip");
        assertEquals(kitaplar(a).toString(), 0, a.adapt.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewAramaNoNetice).getVisibility());
    }

    @Test
    public void sharesTheResultsAsAFileOrHandsThemToTheNoteEditor() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        ara(a, "kerim");
        a.findViewById(R.id.imb_kulliAramaMenu).performClick();
        // Menu item 1 shares the results as a file; item 0 further down hands them to the note
        // editor.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent secici = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        Uri uri = ((Intent) secici.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralvinor.okuma.provider", uri.getAuthority());
        File dosya = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kerim.txt");
        // The shared file is UTF-16, sits in the downloads folder and is named after the query.
        // Each book's section opens with a tab, the name, a space and a newline, and the found
        // word appears in brackets.
        String metin = new String(Files.readAllBytes(dosya.toPath()), StandardCharsets.UTF_16);
        assertTrue(metin, metin.startsWith("\tKur'an-ı Kerim \n") && metin.contains("\tKur'an Meali \n") && metin.contains("[Kerim]"));

        a.findViewById(R.id.imb_kulliAramaMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent not = shadowOf(a).getNextStartedActivity();
        assertEquals(NotYazActivity2.class.getName(), not.getComponent().getClassName());
        assertTrue(not.getStringExtra("metin").contains("<b><u>Kerim</u></b>"));
        // The note's path ends in RNurOkuma/ followed by the query.
        assertTrue(not.getStringExtra("pathName").endsWith("/RNurOkuma/kerim"));
        assertTrue(not.getBooleanExtra("html", false));
    }

    @Test
    public void theWidgetOpensTheSearchWhoseHitOpensTheReaderDirectly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgetlar = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a KulliAramaWidget and inflates its view, so clicks on its buttons fire their
        // pending intents.
        View widget = widgetlar.getViewFor(widgetlar.createWidget(KulliAramaWidget.class, R.layout.kulli_arama_widget));
        widget.findViewById(R.id.imb_kAramaWidgetSpeech).performClick();
        // The speech button's started activity carries the marker "widgetSpeechCagirdi" as its
        // data.
        assertEquals("widgetSpeechCagirdi", shadowOf(app).getNextStartedActivity().getDataString());
        widget.findViewById(R.id.tv_widgetKAra).performClick();
        Intent ac = shadowOf(app).getNextStartedActivity();
        assertEquals(AramaActivity1.class.getName(), ac.getComponent().getClassName());
        // The data "kAramaWidgetCagirdi" marks the search as started from the widget.
        assertEquals("kAramaWidgetCagirdi", ac.getDataString());

        // When opened with the widget's intent, a hit click starts KitapSayfaActivityNew directly,
        // carrying the file and the query as kulliAramaKelime. The screen then finishes and
        // returns no result.
        AramaActivity1 a = ac(ac);
        ara(a, "kerim");
        a.teferruatList.performItemClick(null, 0, 0);
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals("kuran.and", okuyucu.getStringExtra("fName"));
        assertEquals("kerim", okuyucu.getStringExtra("kulliAramaKelime"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void suggestsQuickDictionaryWordsWhileTyping() {
        AramaActivity1 a = ac(anaEkrandanIntent());
        // Idling 200 ms gives the suggestion popup time to show after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(a.aramaQuickTavsiyePopup.isShowing());
        a.auto_ed.setText("mür");
        android.widget.ListAdapter oneriler = a.popUpTavsiyeList.getAdapter();
        // "mür" matches exactly one quick-dictionary word, listed in upper case.
        assertEquals(1, oneriler.getCount());
        assertEquals("MÜREKKEP", oneriler.getItem(0));
    }

    @Test
    public void arabicKeysTypeAWordThatIsFoundInTheArabicText() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        // Tab 1 switches input to the Arabic keys, whose presses build arapcaEditEditText letter
        // by letter.
        a.tabLayout.getTabAt(1).select();
        View klavye = a.aramaQuickTavsiyePopup.getContentView();
        for (int tus : new int[]{R.id.ButtonA5, R.id.ButtonA13, R.id.ButtonA28, R.id.ButtonA4, R.id.ButtonA27, R.id.ButtonA8})
            klavye.findViewById(tus).performClick();
        assertEquals("\u0628\u0631\u0646\u0627\u0645\u062c", a.arapcaEditEditText.getText().toString());
        klavye.findViewById(R.id.ib_ArabKlavyeAra).performClick();
        bekle();
        assertTrue(kitaplar(a).toString(), a.adapt.getCount() > 0 && a.adapt.getItem(0).startsWith("Kur'an-ı Kerim("));
    }

    @Test
    public void ottomanDialogTurnsALatinWordIntoItsOttomanSpellingThatIsFoundInTheOttomanBooks() throws Exception {
        Intent intent = anaEkrandanIntent().putExtra("aramaLatinArapOsm", 2);
        AramaActivity1 a = ac(intent);
        View klavye = a.aramaQuickTavsiyePopup.getContentView();
        // The Ottoman suggestion button opens osmTavsiyeDialog. Typing the Latin "ders" there
        // lists one Ottoman spelling, and choosing it fills the Arabic field.
        klavye.findViewById(R.id.ButtonArabKlavyeOsmTavsiye).performClick();
        ((android.widget.EditText) a.osmTavsiyeDialog.findViewById(R.id.ed_osm_tav)).setText("ders");
        android.widget.ListView oneriler = a.osmTavsiyeDialog.findViewById(R.id.listViewOsmTavsiye);
        assertEquals(1, oneriler.getAdapter().getCount());
        shadowOf(oneriler).performItemClick(0);
        assertEquals("\u062f\u0631\u0633", a.arapcaEditEditText.getText().toString());
        klavye.findViewById(R.id.ib_ArabKlavyeAra).performClick();
        bekle();
        // Only the three Ottoman books match, each shown with its hit count in parentheses.
        assertEquals("[Asa-yı Musa Osmanlıca(5), Sözler Osmanlıca(4), Mektubat Osmanlıca(5)]", kitaplar(a).toString());
    }

    @Test
    public void aWordNotFoundGetsSpellingSuggestionsFromTheWordLists() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        // The misspelled "kalemz" finds nothing and shows the suggestion panel. The panel's text
        // ends with the count, the screen's KELIME label and the suggested word.
        ara(a, "kalemz");
        assertEquals(0, a.adapt.getCount());
        assertEquals(View.VISIBLE, a.tavsiyePanel.getVisibility());
        TextView panel = a.findViewById(R.id.textViewAramaTavsiyeler);
        assertTrue(panel.getText().toString(), panel.getText().toString().endsWith("1" + a.KELIME + "kalem"));
        ClickableSpan[] oneriler = ((Spanned) panel.getText()).getSpans(0, panel.length(), ClickableSpan.class);
        // Clicking the first suggestion's span puts that word into the search field.
        oneriler[0].onClick(panel);
        assertEquals("kalem", a.auto_ed.getText().toString());
    }

    @Test
    public void rotatingKeepsTheLatinQueryAndTheSuggestionsFindButton() throws Exception {
        AramaActivity1 a = ac(anaEkrandanIntent());
        a.auto_ed.setText("kalemz");
        android.content.res.Configuration yatay = new android.content.res.Configuration(a.getResources().getConfiguration());
        yatay.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // Text typed before the rotation must still be in the field after it.
        ekranlar.get(0).configurationChange(yatay);
        assertEquals("kalemz", a.auto_ed.getText().toString());
        ara(a, "kalemz");
        // the suggestions panel's find button searches the corrected word
        a.auto_ed.setText("kerim");
        a.findViewById(R.id.imbAramaTavsiyedeBul).performClick();
        bekle();
        assertEquals(kitaplar(a).toString(), 2, a.adapt.getCount());
    }
}
