/*
 * Robolectric tests for GenelAyarlarActivity, the settings screen. Each test first clears
 * AppCompat's registry of live activity delegates. Each screen is built through ac(), which loads
 * GenelVars from OkumaPrefs before setup. geriTusu sends a back key and drains the looper so the
 * close and its result happen. One test checks that spinner choices are stored on close and shown
 * on reopen. The other two tick the Kazakh switch and check the dictionary download from a local
 * DosyaSunucusu, once with a zip served and once with the server down.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servers.DosyaSunucusu;

@RunWith(RobolectricTestRunner.class)
public class GenelAyarlarActivityTest {
    private Context context;
    private SharedPreferences prefs;
    private DosyaSunucusu sunucu;

    /**
     * A device has destroyed the screens of earlier runs; here earlier tests' activities stay registered with
     * AppCompat, and a night-mode change would recreate them in this test's looper.
     */
    static void eskiEkranlariUnut() throws Exception {
        // The registry is a private static field, reachable only by reflection. getDeclaredField
        // throws NoSuchFieldException if AppCompat names it differently, failing setUp.
        java.lang.reflect.Field f = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((java.util.Collection<?>) f.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, so no activity from an earlier test can be recreated
        // inside this one.
        eskiEkranlariUnut();
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // sunucu stays null in the tests that start no server, and the down-server test nulls it
        // after stopping it, so no server is stopped twice.
        if (sunucu != null) sunucu.durdur();
    }

    /** As KitapSecMainActivity's drawer item "Ayarlar" does. */
    private ActivityController<GenelAyarlarActivity> ac() {
        // Loading the stored settings before setup() makes the widgets start from what the
        // preferences hold. This is what lets the reopen checks see saved values.
        GenelVars.genelSettingleriAl(prefs);
        return Robolectric.buildActivity(GenelAyarlarActivity.class, new Intent(context, GenelAyarlarActivity.class)).setup();
    }

    private static void geriTusu(Activity a) {
        // onKeyDown is called directly with a key-down event only, and no key-up follows.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changedOptionsAreStoredOnCloseAndShownOnReopen() {
        GenelAyarlarActivity a = ac().get();
        ((Spinner) a.findViewById(R.id.spinnerTema)).setSelection(1);
        ((Spinner) a.findViewById(R.id.spinnerSayfaAnimasyon)).setSelection(2);
        // Spinner selection callbacks are posted, so the looper is idled to let both choices reach
        // the screen before it closes.
        shadowOf(Looper.getMainLooper()).idle();
        geriTusu(a);

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The default 0 in getIntExtra means a missing extra would fail this check instead of
        // passing.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("actType", 0));
        // The -1 defaults make these checks fail if the keys were never written, since 0 could be
        // a real stored value.
        assertEquals(1, prefs.getInt("koyuTema", -1));
        assertEquals(2, prefs.getInt("sayfaAnimasyonNo", -1));

        // A second screen built from the same preferences must show the stored positions.
        GenelAyarlarActivity b = ac().get();
        assertEquals(1, ((Spinner) b.findViewById(R.id.spinnerTema)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) b.findViewById(R.id.spinnerSayfaAnimasyon)).getSelectedItemPosition());
    }

    private File lugatKlasoru() {
        return new File(context.getExternalFilesDir(null), "kz_lugat");
    }

    /** Ticks the Kazakh option, answers yes and waits for the download to end. */
    private SwitchCompat kazakcaIndir(GenelAyarlarActivity a) throws InterruptedException {
        SwitchCompat cb = a.findViewById(R.id.checkBoxKazakcaGoster);
        // Turning the switch on raises the confirmation dialog, and getLatestAlertDialog returns
        // the most recent dialog shown.
        cb.setChecked(true);
        AlertDialog soru = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the positive button starts the download, and toastBekle is called before the
        // caller reads the final toast.
        soru.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        KitapSecMainActivityTest.toastBekle();
        return cb;
    }

    @Test
    public void tickingKazakhDownloadsTheDictionaryFromTheFileServer() throws Exception {
        File sunucuKlasoru = new File(context.getCacheDir(), "sunucu");
        sunucuKlasoru.mkdirs();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(sunucuKlasoru, "YOUR_FILE_ID")))) {
            // an entry naming a place outside the dictionary folder is not kept
            zos.putNextEntry(new ZipEntry("../disari.txt"));
            zos.write("x".getBytes(StandardCharsets.UTF_8));
            // 28 well-formed entries, each holding kelime followed by its index, so both the file
            // count and the last file's content can be checked.
            for (int i = 0; i < 28; i++) {
                zos.putNextEntry(new ZipEntry("kz" + i + ".lgt"));
                zos.write(("kelime " + i).getBytes(StandardCharsets.UTF_8));
            }
        }
        sunucu = new DosyaSunucusu(sunucuKlasoru, 0);
        // The dictionary reads dosyaSunucuAdresi, a different key from the sesSunucuAdresi that
        // DownloadActivityTest sets.
        prefs.edit().putString("dosyaSunucuAdresi", sunucu.adres()).apply();

        GenelAyarlarActivity a = ac().get();
        // the prompt left with back counts as no
        SwitchCompat kz = a.findViewById(R.id.checkBoxKazakcaGoster);
        kz.setChecked(true);
        // cancel() stands for leaving the prompt with back, and the switch must turn itself off
        // again.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(kz.isChecked());
        SwitchCompat cb = kazakcaIndir(a);

        assertEquals(context.getString(R.string.indirme_tamamlandi), ShadowToast.getTextOfLatestToast());
        assertTrue(cb.isChecked());
        String[] dosyalar = lugatKlasoru().list();
        // Exactly 28 files means the ../disari.txt entry was skipped and nothing else was written
        // into the folder.
        assertEquals(28, dosyalar.length);
        assertEquals("kelime 27", new String(java.nio.file.Files.readAllBytes(new File(lugatKlasoru(), "kz27.lgt").toPath()), StandardCharsets.UTF_8));
        // This is checked one level above kz_lugat, where ../disari.txt would land if the entry
        // name were followed.
        assertFalse(new File(context.getExternalFilesDir(null), "disari.txt").exists());

        geriTusu(a);
        // Read after the screen has closed, when it stores its options.
        assertTrue(prefs.getBoolean("kazakcaGoster", false));
        assertTrue(((SwitchCompat) ac().get().findViewById(R.id.checkBoxKazakcaGoster)).isChecked());
    }

    @Test
    public void withTheServerDownTheKazakhOptionIsUntickedAndNothingIsLeft() throws Exception {
        // A server is started only to obtain a real address and is stopped at once, so the screen
        // gets an address that nothing answers.
        sunucu = new DosyaSunucusu(context.getCacheDir(), 0);
        prefs.edit().putString("dosyaSunucuAdresi", sunucu.adres()).apply();
        sunucu.durdur();
        // Nulling it keeps tearDown from stopping it a second time.
        sunucu = null;

        GenelAyarlarActivity a = ac().get();
        SwitchCompat cb = kazakcaIndir(a);

        // A failed connection ends with the sunucu_mesgul toast rather than the download-failed
        // one.
        assertEquals(context.getString(R.string.sunucu_mesgul), ShadowToast.getTextOfLatestToast());
        assertFalse(cb.isChecked());
        String[] dosyalar = lugatKlasoru().list();
        // list() is null if the folder was never created. Either case means no partial files were
        // left behind.
        assertTrue(dosyalar == null || dosyalar.length == 0);
        geriTusu(a);
        // The default true makes this fail unless false was actually written for kazakcaGoster.
        assertFalse(prefs.getBoolean("kazakcaGoster", true));
    }
}
