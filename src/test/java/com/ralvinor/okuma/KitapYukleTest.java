/*
 * Checks, under Robolectric, that bundled book assets load into byte buffers whose '#' markers
 * carry page numbers and whose index anchors match the lines of each book's "F.txt" asset. It also
 * checks a few fixed year conversions. fihristSatirlari reads that text. The tests feed the loaded
 * buffer to sayfaToplam, sayfayiBul and fihristIndxOlustur and compare what they return with it.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KitapYukleTest {

    /**
     * Reads the whole "books/<kitap>F.txt" asset as UTF-8. The try-with-resources closes the
     * stream even when reading throws. Callers split the result on "\r\n", so each CRLF-separated
     * line counts as one entry.
     */
    private static String fihristSatirlari(Context context, String kitap) throws Exception {
        try (InputStream in = context.getAssets().open("books/" + kitap + "F.txt")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void sampleBookLoadsWithItsPagesAndTableOfContents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // sozler is stored in two parts, each checked by sifreKontrol while loading
        byte[] buff = OkumaBaseActivity.f_connection_ac_inner(context, "sozler.and");
        OkumaBaseActivity activity = new OkumaBaseActivity();

        // sonDiyez ends as the index of the last '#'. ikinciSayfa is the first '#' past index 0
        // whose following text sayfaToplam reads as "2". Both stay -1 if nothing matches.
        int sonDiyez = -1, ikinciSayfa = -1;
        for (int i = 0; i < buff.length; i++) {
            if (buff[i] == '#') {
                sonDiyez = i;
                if (ikinciSayfa < 0 && i > 0 && OkumaBaseActivity.sayfaToplam(buff, i + 1).equals("2")) ikinciSayfa = i;
            }
        }
        // The number after the last marker must equal butunKitaplarSonSayfaA[0][1].
        assertEquals(String.valueOf(statikler.butunKitaplarSonSayfaA[0][1]), OkumaBaseActivity.sayfaToplam(buff, sonDiyez + 1));
        // One byte before the page-2 marker must report page 1, and five bytes after it must
        // report page 2.
        assertEquals("1", activity.sayfayiBul(buff, ikinciSayfa - 1, false, null));
        assertEquals("2", activity.sayfayiBul(buff, ikinciSayfa + 5, false, null));

        String[] satirlar = fihristSatirlari(context, "sozler").split("\r\n");
        List<String> etiketler = new ArrayList<>();
        // fihristIndxOlustur fills etiketler as a side effect and returns one buffer index per
        // line. No toast may appear while it runs.
        List<Integer> yerler = OkumaBaseActivity.fihristIndxOlustur(context, buff, "sozler.and", etiketler);
        assertEquals(satirlar.length, yerler.size());
        assertNull(ShadowToast.getLatestToast());
        assertEquals("(" + satirlar[1].trim() + ")", etiketler.get(1));
        for (int i = 0; i < yerler.size(); i++) {
            // each anchor is the '#' of the page whose "%" heading is the i-th TOC line
            int p = yerler.get(i);
            assertEquals('#', (char) buff[p]);
            while (buff[p] != '%') p++;
            StringBuilder baslik = new StringBuilder();
            for (p++; buff[p] != '\n'; p++) baslik.append(textFuncs.toTurkce(buff[p]));
            assertEquals(satirlar[i].trim(), baslik.toString());
        }
    }

    @Test
    public void everyBundledBookLoadsWithAnAnchorForEachTocLine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Walks groups 0 to 4 of butunKitaplarF and loads each name from "<name>.and".
        for (int g = 0; g <= 4; g++) {
            for (String kitap : statikler.butunKitaplarF[g]) {
                byte[] buff = OkumaBaseActivity.f_connection_ac_inner(context, kitap + ".and");
                // For kuranmeal2 the expected count comes from the "kuran" text.
                String fihrist = kitap.equals("kuranmeal2") ? "kuran" : kitap;
                List<Integer> yerler = OkumaBaseActivity.fihristIndxOlustur(context, buff, kitap, new ArrayList<>());
                // The book name is the failure message, so a mismatch names its book.
                assertEquals(kitap, fihristSatirlari(context, fihrist).split("\r\n").length, yerler.size());
            }
        }
        // Checked once after the loop, so a toast from any book fails the test.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tarihCevirConvertsYearsInAllFourDirections() {
        assertEquals(2021, statikler.tarihCevir(1443, statikler.TarihCevirType.HICRI_MILADI));
        assertEquals(1443, statikler.tarihCevir(2021, statikler.TarihCevirType.MILADI_HICRI));
        assertEquals(1921, statikler.tarihCevir(1337, statikler.TarihCevirType.RUMI_MILADI));
        assertEquals(1340, statikler.tarihCevir(1337, statikler.TarihCevirType.RUMI_HICRI));
    }
}
