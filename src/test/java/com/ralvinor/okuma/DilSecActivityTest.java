/*
 * Checks DilSecActivity's language picker. The list holds one row per entry of dil_isimleri, with
 * the first row, Türkçe, preselected. Tapping a row stores that row's code under languageCode in
 * OkumaPrefs and starts SplashActivity.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DilSecActivityTest {

    @Test
    public void listsTheChoicesStoresTheChosenCodeAndStartsTheAppAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // as KitapSecMainActivity.harfInkilab starts it
        DilSecActivity a = Robolectric.buildActivity(DilSecActivity.class, new Intent(app, DilSecActivity.class)).setup().get();
        ListView lv = a.findViewById(R.id.lv_simple);
        String[] isimler = a.getResources().getStringArray(R.array.dil_isimleri);
        assertEquals(isimler.length, lv.getAdapter().getCount());
        assertEquals("Türkçe", lv.getAdapter().getItem(0));
        // No language has been stored in this test's fresh application, and row 0 starts checked.
        assertEquals(0, lv.getCheckedItemPosition());

        // Row 2 must store the code de. A null view is enough because the test only checks what
        // the click stores and starts.
        lv.performItemClick(null, 2, 2);
        assertEquals("de", app.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).getString("languageCode", ""));
        // The shadow records started intents without running them, so the restart is seen as a
        // SplashActivity component and nothing more.
        Intent baslat = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName(app, SplashActivity.class), baslat.getComponent());
    }
}
