/*
 * Robolectric tests of the splash launch activity. baslatici builds the package's launcher intent,
 * optionally with another action. sonrakiEkran advances the main looper three seconds and returns
 * the next activity started, checking the application first and then the activity. The tests check
 * that a plain launch ends in KitapSecMainActivity, that a shortcut extra and a named action open
 * their screens, and that ACTION_CREATE_SHORTCUT answers the launcher with an intent for the book
 * chosen in a picker. Screens are closed after each test.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Fetched in setUp for building launcher intents and reading the application's started
     * activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        GenelAyarlarActivityTest.eskiEkranlariUnut();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void kapat() {
        KitapSecMainActivityTest.ekranlariKapat();
    }

    /** The intent the launcher (or a launcher shortcut) sends. */
    private Intent baslatici(String action) {
        // Precondition: the manifest names a launcher activity, otherwise this is null and
        // setAction throws. A non-null action replaces the launcher's own.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (action != null) intent.setAction(action);
        return intent;
    }

    private Intent sonrakiEkran(Activity a) {
        // Advancing the clock three seconds lets delayed starts posted by the splash run before
        // the started activities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent i = shadowOf(app).getNextStartedActivity();
        // Returns null when neither the application nor the activity started anything.
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void launcherStartEndsInTheHomeScreen() {
        Intent intent = baslatici(null);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent ana = sonrakiEkran(splash);
        // The splash finishes itself once it hands over to the home screen.
        assertTrue(splash.isFinishing());
        assertEquals(KitapSecMainActivity.class.getName(), ana.getComponent().getClassName());
        // The home screen, started with the splash's intent, must stay open.
        assertFalse(KitapSecMainActivityTest.baslat(ana).isFinishing());
    }

    @Test
    public void shortcutsAndActionsOpenTheirScreens() {
        // Shortcut number 10 opens LugatNewActivity with an empty lugatString.
        Intent lugat = baslatici(Intent.ACTION_MAIN).putExtra("com.ralvinor.shorcut_islemNo", 10);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, lugat).setup().get();
        Intent sonraki = sonrakiEkran(a);
        assertEquals(LugatNewActivity.class.getName(), sonraki.getComponent().getClassName());
        assertEquals("", sonraki.getStringExtra("lugatString"));

        // with the opening animation off, only the asked screen starts
        app.getSharedPreferences("OkumaPrefs", 0).edit().putBoolean("acilisAnimasyonu", false).commit();
        SplashActivity b = Robolectric.buildActivity(SplashActivity.class,
                baslatici("android.intent.action.KISARETLER")).setup().get();
        sonraki = sonrakiEkran(b);
        assertEquals(KitapIsaretTabbedActivity.class.getName(), sonraki.getComponent().getClassName());
        assertEquals(2, sonraki.getIntExtra("actionNo", 0));
        // A second look finds nothing, so the splash started one screen only.
        assertNull(sonrakiEkran(b));
    }

    @Test
    public void createShortcutAnswersTheLauncherWithTheChosenBook() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class,
                baslatici(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        // The splash opens the picker for a result and waits for the user's choice.
        Intent secici = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ListExampleActivity.class.getName(), secici.getComponent().getClassName());

        // the picker's answer: a book (choice 5), group 0, position 1
        Intent cevap = new Intent().putExtra("islem", 5).putExtra("grupNo", 0).putExtra("position", 1);
        // Receiving the picker's result makes the splash finish with RESULT_OK and the shortcut
        // data.
        shadowOf(a).receiveResult(secici, Activity.RESULT_OK, cevap);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent sonuc = shadowOf(a).getResultIntent();
        // The shortcut is named after the book at group 0, position 1 of
        // statikler.butunKitaplarKA.
        assertEquals(statikler.butunKitaplarKA[0][1], sonuc.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent kisayol = sonuc.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut carries operation number 14 and the picked position as the book number, and
        // it targets the splash activity, so using it goes back through this launch path.
        assertEquals(14, kisayol.getIntExtra("com.ralvinor.shorcut_islemNo", 0));
        assertEquals(1, kisayol.getIntExtra("com.ralvinor.shorcut_kitapNo", -1));
        assertEquals(SplashActivity.class.getName(), kisayol.getComponent().getClassName());
    }
}
