package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KitapIndirTest {

    private static void bndKoy(File klasor, String kitap) throws Exception {
        try (InputStream in = KitapIndirTest.class.getResourceAsStream("/bnd/" + kitap + ".bnd")) {
            Files.write(new File(klasor, kitap + ".bnd").toPath(), in.readAllBytes());
        }
    }

    @Test
    public void downloadedLanguageBookLoadsThroughItsPrcTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Посох Мусы (group 9) ships no .and: it counts as present only once its .bnd is in the files folder
        assertFalse(OkumaBaseActivity.hariciKitapExistMi(context, "Посох Мусы"));
        bndKoy(context.getExternalFilesDir(null), "ru_asamusa");
        assertTrue(OkumaBaseActivity.hariciKitapExistMi(context, "Посох Мусы"));

        // blocks placed by books/ru_asamusa.prc, then checked by sifreKontrol
        byte[] buff = OkumaBaseActivity.f_connection_ac_inner(context, "ru_asamusa.and");
        String[] satirlar;
        try (InputStream in = context.getAssets().open("books/ru_asamusaF.txt")) {
            satirlar = new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r\n");
        }
        StringBuilder baslik = new StringBuilder();
        for (int p = 4; buff[p] != '\n'; p++) baslik.append(textFuncs.toRussian(buff[p]));
        assertEquals("#1\n%", new String(buff, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(satirlar[0], baslik.toString());
        int sonDiyez = buff.length - 1;
        while (buff[sonDiyez] != '#') sonDiyez--;
        assertEquals(String.valueOf(statikler.butunKitaplarSonSayfaA[9][0]), OkumaBaseActivity.sayfaToplam(buff, sonDiyez + 1));
        List<Integer> yerler = OkumaBaseActivity.fihristIndxOlustur(context, buff, "ru_asamusa", new ArrayList<>());
        assertEquals(satirlar.length, yerler.size());
        assertNull(ShadowToast.getLatestToast());
    }
}
