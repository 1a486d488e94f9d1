/*
 * Robolectric tests for downloading a language book pack that is not on disk. A local
 * DosyaSunucusu serves files from a cache folder, and its address is written to the preferences
 * the library screen reads. The library screen is then asked to open a shelf book whose file is
 * absent. A yes to its download question starts the transfer, and the test polls until the toast
 * that ends it appears. One test checks the unpacked book, the refused entry and the reader
 * opening on page 1. The other stops the server before use and checks that nothing is left behind.
 * tearDown stops any running server and closes every screen the shared helpers opened.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servers.DosyaSunucusu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitapPaketIndirTest {
    // the id KitapSecMainActivity.doInBackground appends for the English pack (ingilizceler.zip)
    private static final String INGILIZCE_ID = "0BwzJysDFHQ4Yd243Y1V3YU1GeG8";
    /**
     * Set in setUp from the test's own application, so nothing carries over between tests.
     */
    private Context context;
    private SharedPreferences prefs;
    /**
     * Null unless a test leaves a server running; tearDown stops it only in that case.
     */
    private DosyaSunucusu sunucu;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        if (sunucu != null) sunucu.durdur();
        KitapSecMainActivityTest.ekranlariKapat();
    }

    private static byte[] bnd(String kitap) throws Exception {
        // Reads a book file from the test classpath under /bnd/; a missing resource makes the
        // stream null and the read fails.
        try (InputStream in = KitapPaketIndirTest.class.getResourceAsStream("/bnd/" + kitap + ".bnd")) {
            return in.readAllBytes();
        }
    }

    /** The library screen as SplashActivity starts it; a shelf tap on "Staff of Moses" answered with yes. */
    private KitapSecMainActivity indirmeyiOnayla() throws InterruptedException {
        GenelVars.genelSettingleriAl(prefs);
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat(new Intent(context, KitapSecMainActivity.class));
        // Drains the activity the library screen starts on launch, so the next
        // getNextStartedActivity sees only the reader the download opens.
        shadowOf(a).getNextStartedActivity();
        // KitapSecFragment2.onClick passes the shelf book's name on like this
        a.kitapSecildi("Staff of Moses", 0, "");
        // The latest dialog must be the download question before yes is pressed; another dialog
        // here would send the click elsewhere.
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.kitaplar_indirilsin_mi), shadowOf(soru).getTitle().toString());
        soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The transfer runs off the main thread, so the test sleeps and idles until its closing
        // toast shows.
        KitapSecMainActivityTest.toastBekle();
        return a;
    }

    @Test
    public void anAbsentLanguageBookIsDownloadedFromTheFileServerAndOpensOnItsFirstPage() throws Exception {
        File sunucuKlasoru = new File(context.getCacheDir(), "sunucu");
        sunucuKlasoru.mkdirs();
        // The zip is stored under the pack's id, the name the app asks the server for.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(sunucuKlasoru, INGILIZCE_ID)))) {
            // an entry whose path leaves the files folder is refused by klasorIcindeMi
            zos.putNextEntry(new ZipEntry("../disari.bnd"));
            zos.write("x".getBytes(StandardCharsets.UTF_8));
            zos.putNextEntry(new ZipEntry("enstaffmoses.bnd"));
            // The real book bytes, so the reader opened later has text to lay out.
            zos.write(bnd("enstaffmoses"));
        }
        sunucu = new DosyaSunucusu(sunucuKlasoru, 0);
        // The app reads the server address from this preference, so it must be written before the
        // screen starts.
        prefs.edit().putString("dosyaSunucuAdresi", sunucu.adres()).apply();
        File klasor = context.getExternalFilesDir(null);
        // The book must be absent, or the shelf tap would open it directly instead of asking to
        // download.
        assertFalse(OkumaBaseActivity.hariciKitapExistMi(context, "Staff of Moses"));

        KitapSecMainActivity a = indirmeyiOnayla();

        assertEquals(context.getString(R.string.indirme_tamamlandi), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bnd("enstaffmoses"), Files.readAllBytes(new File(klasor, "enstaffmoses.bnd").toPath()));
        // The "../" entry, had it been written, would have landed in the parent of the files
        // folder.
        assertFalse(new File(klasor.getParentFile(), "disari.bnd").exists());
        // The temporary download file is removed once the pack is unpacked.
        assertFalse(new File(klasor, "tmp.tmp").exists());

        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals("enstaffmoses.and", okuyucu.getStringExtra("fName"));
        KitapSayfaActivityNew k = Robolectric.buildActivity(KitapSayfaActivityNew.class, okuyucu).setup().get();
        // A downloaded book opens at its first page, because the shelf tap passed no place.
        assertEquals(1, k.sw.ilkSayfaNo());
        String ekran = KitapSayfaActivityNewTest.ekranMetni(k.sw);
        assertTrue(ekran, ekran.startsWith("#1  Staff of Moses In the Name of God"));
        // the table of contents: a place in the book for each line of books/enstaffmosesF.txt
        assertEquals(3, k.sw.fihristSatirlari.length);
        assertEquals(3, k.sw.fihristYerleri.size());
    }

    @Test
    public void withTheServerDownTheErrorIsShownAndNothingIsLeft() throws Exception {
        // The server is started over a folder and stopped at once, so its address is valid but
        // nothing answers there.
        sunucu = new DosyaSunucusu(context.getCacheDir(), 0);
        prefs.edit().putString("dosyaSunucuAdresi", sunucu.adres()).apply();
        sunucu.durdur();
        // Cleared so tearDown does not stop the server a second time.
        sunucu = null;

        KitapSecMainActivity a = indirmeyiOnayla();

        assertEquals(context.getString(R.string.sunucu_mesgul), ShadowToast.getTextOfLatestToast());
        File klasor = context.getExternalFilesDir(null);
        assertFalse(new File(klasor, "tmp.tmp").exists());
        assertFalse(new File(klasor, "enstaffmoses.bnd").exists());
        assertFalse(OkumaBaseActivity.hariciKitapExistMi(context, "Staff of Moses"));
        // A failed download starts no reader.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
