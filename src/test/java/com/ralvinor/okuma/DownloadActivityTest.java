/*
 * Tests DownloadActivity's audio-set downloads against a local DosyaSunucusu. setUp writes a
 * mesnevi.zip with two small entries into a cache folder and serves that folder. It stores the
 * server's address under sesSunucuAdresi before the activity is built, and tearDown stops the
 * server. isaretleVeBas checks one set's row, presses a button and returns the toast that ends the
 * action; satir reads a set's row text. The mesnevi set is unpacked into RNurSesler/mesnevi,
 * marked indirildi, then deleted. The lemalar set, which the server lacks, fails and leaves no
 * files.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import servers.DosyaSunucusu;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private Context context;
    private DosyaSunucusu sunucu;
    private DownloadActivity a;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        File sunucuKlasoru = new File(context.getCacheDir(), "ses_sunucu");
        sunucuKlasoru.mkdirs();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(sunucuKlasoru, "mesnevi.zip")))) {
            // Each entry holds its own name as content, so the unpacked files are non-empty and
            // tell apart.
            for (String ad : new String[]{"Ms001-1.dat", "Ms002-1.dat"}) {
                zos.putNextEntry(new ZipEntry(ad));
                zos.write(ad.getBytes(StandardCharsets.UTF_8));
            }
        }
        sunucu = new DosyaSunucusu(sunucuKlasoru, 0);
        // The address has to be in OkumaPrefs before setup() on the next line. apply() updates the
        // in-memory preferences at once, so the activity sees it without waiting for the disk
        // write.
        context.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).edit().putString("sesSunucuAdresi", sunucu.adres()).apply();
        // as KitapSecMainActivity.izinVarsaDevamEtDownload starts it
        a = Robolectric.buildActivity(DownloadActivity.class, new Intent(context, DownloadActivity.class)).setup().get();
        lv = a.findViewById(R.id.lv_sesSetleri);
    }

    @After
    public void tearDown() {
        sunucu.durdur();
    }

    private String isaretleVeBas(String set, int buton) throws InterruptedException {
        // Rows are found by set name through downFNames, so the tests do not depend on the list's
        // order. An unknown name gives -1 here.
        int i = Arrays.asList(a.downFNames).indexOf(set);
        // Clearing earlier toasts means the text returned can only come from this press.
        ShadowToast.reset();
        lv.setItemChecked(i, true);
        a.findViewById(buton).performClick();
        KitapSecMainActivityTest.toastBekle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String satir(String set) {
        return (String) lv.getAdapter().getItem(Arrays.asList(a.downFNames).indexOf(set));
    }

    @Test
    public void aSetIsDownloadedIntoItsFolderAndDeletedThroughSesTasiSil() throws Exception {
        // The set's folder sits under the app's external files directory, and both zip entries are
        // expected to land directly in it.
        File klasor = new File(context.getExternalFilesDir(null), "RNurSesler/mesnevi");
        assertFalse(satir("mesnevi").contains("indirildi"));

        assertEquals(context.getString(R.string.indirme_tamamlandi), isaretleVeBas("mesnevi", R.id.btn_sesIndir));
        assertTrue(new File(klasor, "Ms001-1.dat").isFile());
        assertTrue(new File(klasor, "Ms002-1.dat").isFile());
        assertTrue(satir("mesnevi").contains("indirildi"));
        // A finished download clears every check in the list, so the next isaretleVeBas starts
        // from no selection.
        assertEquals(0, lv.getCheckedItemCount());

        assertEquals("Silindi.", isaretleVeBas("mesnevi", R.id.btn_sesSil));
        // Deleting empties the folder but keeps the folder itself, so list() is non-null here.
        assertEquals(0, klasor.list().length);
        assertFalse(satir("mesnevi").contains("indirildi"));
    }

    @Test
    public void aSetTheServerLacksFailsAndStaysAbsent() throws Exception {
        assertEquals(context.getString(R.string.indirme_yapilamadi), isaretleVeBas("lemalar", R.id.btn_sesIndir));
        File[] kalan = new File(context.getExternalFilesDir(null), "RNurSesler/lemalar").listFiles();
        // listFiles is null if the folder was never created, so either null or empty counts as
        // nothing left.
        assertTrue(kalan == null || kalan.length == 0);
        assertFalse(satir("lemalar").contains("indirildi"));
    }
}
