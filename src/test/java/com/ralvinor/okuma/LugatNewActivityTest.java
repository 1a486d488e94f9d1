/*
 * Tests LugatNewActivity under Robolectric. ac starts it with a "lugatString" extra and keeps the
 * controller, so kapat can take the screen down after each test. Each test then reads the adapter
 * and the no-result label.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LugatNewActivityTest {
    private ActivityController<LugatNewActivity> ekran;

    /**
     * setup() runs create, start and resume before the activity is returned. Every test must call
     * ac, or kapat has no controller to close.
     */
    LugatNewActivity ac(String lugatString) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LugatNewActivity.class);
        intent.putExtra("lugatString", lugatString);
        ekran = Robolectric.buildActivity(LugatNewActivity.class, intent).setup();
        return ekran.get();
    }

    /** A screen left open stays among AppCompat's active screens, which a later test's night-mode change recreates. */
    @After
    public void kapat() {
        ekran.pause().stop().destroy();
    }

    @Test
    public void listsTheGivenWordWithItsMeaning() {
        LugatNewActivity a = ac("Mürekkep");
        // "Mürekkep" yields exactly one entry, lowercased, holding the meaning, a tab, then the
        // escaped text. The no-result label stays hidden.
        assertEquals(1, a.lugatAdapter.getCount());
        assertEquals("mürekkep: yazı yazılan renkli sıvı; birleşmiş\t\u0645\u0631\u0643\u0628", a.lugatAdapter.getItem(0));
        assertEquals(View.GONE, a.tv_lugatSonucYok.getVisibility());
    }

    @Test
    public void anAbsentWordGivesTheEmptyResult() {
        // An empty extra gives an empty list. A search for "pencere" through the imb_lugatAra
        // button still finds nothing, and the label becomes visible.
        LugatNewActivity a = ac("");
        assertEquals(0, a.lugatAdapter.getCount());
        a.ed_lugatKelime.setText("pencere");
        a.findViewById(R.id.imb_lugatAra).performClick();
        assertEquals(0, a.lugatAdapter.getCount());
        assertEquals(View.VISIBLE, a.tv_lugatSonucYok.getVisibility());
    }
}
