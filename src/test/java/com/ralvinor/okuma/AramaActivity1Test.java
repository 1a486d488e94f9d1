package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AramaActivity1Test {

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
        intent.putExtra("aramaLatinArapOsm", 0);
        return intent;
    }

    /** Runs the search typed in the field (IME search action) and waits for the worker's last message. */
    static void ara(AramaActivity1 a, String kelime) throws InterruptedException {
        a.auto_ed.setText(kelime);
        a.auto_ed.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.app.Dialog ilerleme = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && ilerleme.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> kitaplar(AramaActivity1 a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.adapt.getCount(); i++) l.add(a.adapt.getItem(i));
        return l;
    }

    @Test
    public void searchesAllGroupsListsBothBooksAndReturnsTheChosenHit() throws Exception {
        AramaActivity1 a = Robolectric.buildActivity(AramaActivity1.class, anaEkrandanIntent()).setup().get();
        ara(a, "kerim");
        assertEquals(kitaplar(a).toString(), 2, a.adapt.getCount());
        assertTrue(a.adapt.getItem(0).startsWith("Kur'an-ı Kerim("));
        assertTrue(a.adapt.getItem(1).startsWith("Kur'an Meali("));
        // the first book's hits are shown
        assertTrue(a.adapt2.getCount() > 0);
        assertTrue(a.adapt2.getItem(0), a.adapt2.getItem(0).contains("<b><u>"));

        a.kitapList.performItemClick(null, 1, 1);
        int ilkHit = a.adapt2.getItem(0).startsWith("..") ? 1 : 0;
        a.teferruatList.performItemClick(null, ilkHit, ilkHit);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent sonuc = shadowOf(a).getResultIntent();
        assertEquals(10, sonuc.getIntExtra("actType", 0));
        assertEquals("kuranmeal2.and", sonuc.getStringExtra("fName"));
        assertEquals("Kur'an Meali", sonuc.getStringExtra("kName"));
        assertEquals(1, sonuc.getIntExtra("kitapSira", -1));
        assertEquals(0, sonuc.getIntExtra("teferruatSira", -1));
    }
}
