/*
 * Robolectric tests of backup and restore and of the lesson notes popup on the home screen. The
 * helpers open the backup dialog from the drawer, click a button by its text and press the latest
 * alert's positive button, each waiting with bekle afterwards. One test backs up a bookmark and
 * settings, changes them and restores them. Another imports files through ACTION_OPEN_DOCUMENT:
 * content that is not a zip is refused, while a zip is stored as the backup file and offered for
 * restore, even after recreation. The third lists, deletes, saves and adds lesson passages kept by
 * DersNotData.
 */
package com.ralvinor.okuma;

import static com.ralvinor.okuma.KitapSecMainActivityTest.baslat;
import static com.ralvinor.okuma.KitapSecMainActivityTest.bekle;
import static com.ralvinor.okuma.KitapSecMainActivityTest.bul;
import static com.ralvinor.okuma.KitapSecMainActivityTest.fragmentBul;
import static com.ralvinor.okuma.KitapSecMainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralvinor.okuma.alerts.AlertDersNotTanzim;
import com.ralvinor.okuma.alerts.AlertYedekleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YedekleDersNotTest {

    @After
    public void kapat() {
        KitapSecMainActivityTest.ekranlariKapat();
    }

    /**
     * Returns the decor view of the backup dialog's own window, because its buttons live there and
     * not in the activity's view tree.
     */
    static View yedekleAc(KitapSecMainActivity a) {
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(R.id.ll_drw_yedekleAyarlari).performClick();
        bekle();
        return fragmentBul(a, AlertYedekleDialog.class).getDialog().getWindow().getDecorView();
    }

    /**
     * Finds the Button showing that text under kok, clicks it and waits for the resulting work.
     */
    static void tikla(View kok, String yazi) {
        bul(kok, Button.class, yazi).performClick();
        bekle();
    }

    static void evet() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
    }

    @Test
    public void backupRestoresABookmarkAndASetting() {
        // A bookmark entry in the app's stored key and value form, which the restore must bring
        // back unchanged.
        prefs("OkumaIsarets4").edit().putString("Ders@1:1:2026 [10:00]", "mektubat.and=Mektubat=158=1=Mektubat=0=Ders").commit();
        prefs("OkumaPrefs").edit().putBoolean("cikistaSor", true).putInt("fontNo5", 3).commit();
        KitapSecMainActivity a = baslat();
        View kok = yedekleAc(a);
        // Writes the backup while the bookmark and settings hold their original values.
        tikla(kok, a.getString(R.string.yedekle));

        // Everything is changed after the backup. The extra bookmark shows that a restore replaces
        // the stored entries instead of merging with them.
        prefs("OkumaIsarets4").edit().clear().putString("Yeni@2:1:2026 [11:00]", "x").commit();
        prefs("OkumaPrefs").edit().putBoolean("cikistaSor", false).putInt("fontNo5", 7).commit();
        tikla(kok, a.getString(R.string.yedekten_geri_al));
        // A restore asks for confirmation first, and only the positive button applies it.
        evet();
        assertEquals("mektubat.and=Mektubat=158=1=Mektubat=0=Ders", prefs("OkumaIsarets4").getString("Ders@1:1:2026 [10:00]", ""));
        // Only the backed-up bookmark remains, so the one added after the backup was dropped.
        assertEquals(1, prefs("OkumaIsarets4").getAll().size());
        assertTrue(prefs("OkumaPrefs").getBoolean("cikistaSor", false));
        assertEquals(3, prefs("OkumaPrefs").getInt("fontNo5", 0));
        assertEquals(a.getString(R.string.geri_alma_basarili), ShadowToast.getTextOfLatestToast());
    }

    static void iceAktar(KitapSecMainActivity a, View kok, File dosya) {
        tikla(kok, a.getString(R.string.yedek_dosyasi_ekle));
        // The import button opens the system document picker for a result, and the chosen Uri is
        // fed back as its answer.
        Intent secici = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, secici.getAction());
        shadowOf(a).receiveResult(secici, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dosya)));
        bekle();
    }

    @Test
    public void importTakesOnlyAZipAndOffersToRestoreIt() throws Exception {
        KitapSecMainActivity a = baslat();
        View kok = yedekleAc(a);
        // The place where an accepted import is stored: the backup folder under external files,
        // with the backup zip's file name.
        File yedek = new File(a.getExternalFilesDir(null) + a.getString(R.string.yedekleme_klasor), a.getString(R.string.ayarlar_yedek_filename_zip));
        // The file has a .zip name but holds plain text, so a name ending in .zip alone must not
        // make it accepted.
        File metin = new File(a.getCacheDir(), "ayarlar.zip");
        try (FileOutputStream out = new FileOutputStream(metin)) {
            out.write("zip değil".getBytes(StandardCharsets.UTF_8));
        }
        iceAktar(a, kok, metin);
        assertFalse(yedek.exists());

        // the system rebuilds the screen and its dialog (process restore): the import still asks
        a = (KitapSecMainActivity) KitapSecMainActivityTest.ekranlar.get(0).recreate().get();
        bekle();
        kok = fragmentBul(a, AlertYedekleDialog.class).getDialog().getWindow().getDecorView();

        File zip = new File(a.getCacheDir(), "baska.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("OkumaPrefs"));
            // A real zip with an "OkumaPrefs" entry in ISO-8859-1, which restoring turns into the
            // true value checked at the end.
            z.write("b\\:cikistaSor=true\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        iceAktar(a, kok, zip);
        assertTrue(yedek.exists());
        // Once the zip is stored, the import offers to restore it at once.
        assertEquals(a.getString(R.string.eklenen_yedek_geri_alinsin_mi),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        evet();
        assertTrue(prefs("OkumaPrefs").getBoolean("cikistaSor", false));
    }

    @Test
    public void lessonPopupListsTidiesAndSavesThePassages() throws Exception {
        byte[] kitap;
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("books/mektubat.and")) {
            kitap = in.readAllBytes();
        }
        // body offsets skip the file's 6-byte header
        int bas = new String(kitap, StandardCharsets.ISO_8859_1).indexOf("Dikkatli") - 6;
        // Each passage holds a title, a label, and start and end offsets in the book body. The
        // second passage covers 17 characters from "Dikkatli".
        String[][] pasajlar = {{"Mektubat - Mektubat (1)", "ilk", "0", "10"},
                {"Mektubat - Mektubat (1)", "okuyucu", "" + bas, "" + (bas + 17)}};
        // Makes "Tefsir" the selected lesson list, so the popup shows its passages.
        prefs("OkumaPrefs").edit().putString("OkumaDersAnaList", "Tefsir").putString("OkumaDersSeciliName", "Tefsir").commit();
        DersNotData.dersNotlariYaz(prefs("OkumaPrefs"), "Tefsir", pasajlar);

        KitapSecMainActivity a = baslat();
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(R.id.ll_drw_dersler).performClick();
        bekle();
        View popup = a.dersNotClass.dersNotPopup.getContentView();
        ListView lv = bul(popup, ListView.class, null);
        assertEquals(2, lv.getAdapter().getCount());
        // A row shows the passage title and its label on two lines.
        assertEquals("Mektubat - Mektubat (1)\nokuyucu", lv.getAdapter().getItem(1));

        tikla(popup, a.getString(R.string.duzenle));
        View tanzim = fragmentBul(a, AlertDersNotTanzim.class).getDialog().getWindow().getDecorView();
        // Row 0 is checked and deleted, and the positive button saves the list. Both the stored
        // data and the open popup must shrink to one row.
        bul(tanzim, ListView.class, null).setItemChecked(0, true);
        tikla(tanzim, a.getString(R.string.ders_sil));
        ((AlertDialog) fragmentBul(a, AlertDersNotTanzim.class).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals(1, DersNotData.dersNotlariOku(prefs("OkumaPrefs"), "Tefsir").length);
        assertEquals(1, lv.getAdapter().getCount());

        tikla(popup, a.getString(R.string.text_entry_kaydet));
        // Stands in for the folder choice that the save step asks for.
        a.secimTamamlandi("/sdcard/RNurOkuma");
        Intent katib = shadowOf(a).getNextStartedActivity();
        assertEquals(NotYazActivity2.class.getName(), katib.getComponent().getClassName());
        assertEquals("/sdcard/RNurOkuma", katib.getStringExtra("pathName"));
        String metin = katib.getStringExtra("metin");
        // The text handed to the note writer starts with the title, the label and the passage's
        // words taken from the book by offset.
        assertTrue(metin, metin.startsWith("Mektubat - Mektubat (1)\nokuyucu\nDikkatli okuyucu"));
        assertTrue(metin, metin.endsWith("----------\n"));

        // "Ekle": a book picked in the contents dialog opens for the lesson, and its screen is added
        tikla(popup, a.getString(R.string.ders_ekle));
        // Plays the part of the contents dialog's answer; the reader is then started with actionNo
        // 100.
        a.treeFihristtenYeniKitapAc("Mektubat");
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(100, okuyucu.getIntExtra("actionNo", -1));
        ActivityController<KitapSayfaActivityNew> kc = Robolectric.buildActivity(KitapSayfaActivityNew.class, okuyucu).setup();
        KitapSecMainActivityTest.ekranlar.add(kc);
        KitapSayfaActivityNew k = kc.get();
        // The reader's "add to lesson" menu item appends a passage whose start offset is the first
        // shown line's satirBasIndx.
        shadowOf(k).clickMenuItem(KitapSayfaActivityNew.MENU_DERSE_EKLE);
        String[][] satirlar = DersNotData.dersNotlariOku(prefs("OkumaPrefs"), "Tefsir");
        assertEquals(2, satirlar.length);
        assertEquals("Mektubat - Mektubat (1)", satirlar[1][0]);
        assertEquals("" + k.sw.lines2.getMadde(0).satirBasIndx, satirlar[1][2]);
    }
}
