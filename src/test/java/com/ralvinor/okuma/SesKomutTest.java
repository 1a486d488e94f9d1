/*
 * Robolectric tests of the app's voice commands. Before each test a fake activity is registered
 * for ACTION_RECOGNIZE_SPEECH. A screen then launches a recognition request for a result, and
 * duyulan answers it with the chosen phrases and returns the list shown by the dialog fragment
 * tagged "alert_dialog_listview". One test checks that a heard book name, picked on the home
 * screen, starts the reader with that book. The other checks that a heard word, picked after the
 * activity is recreated, becomes the search query. Screens started here join
 * KitapSecMainActivityTest's shared list, so kapat closes them after each test.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SesKomutTest {
    /**
     * Set in taniyiciKur; the search test uses it as the context for its intent.
     */
    private Application app;

    /** The device's speech recogniser, which the host provides. */
    @Before
    public void taniyiciKur() {
        app = RuntimeEnvironment.getApplication();
        // A bare ResolveInfo with only package and class names is enough for the shadow package
        // manager to answer a query for the recognition intent with one handler.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "tanima.servisi";
        ri.activityInfo.name = "tanima.servisi.Tani";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), ri);
    }

    @After
    public void kapat() {
        // Tears down every screen the test added to the shared list, so no activity or dialog
        // carries over into the next test.
        KitapSecMainActivityTest.ekranlariKapat();
    }

    /** The recogniser answers the launched request with the heard phrases; the dialog that follows lists its entries. */
    private static ListView duyulan(FragmentActivity a, String... sozler) {
        // Precondition: the activity must already have started an activity for a result. If it has
        // not, Robolectric returns null here and the test fails with a NullPointerException.
        Intent istek = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, istek.getAction());
        // The reply carries the phrases in EXTRA_RESULTS in the order given, as a recogniser's
        // RESULT_OK answer would.
        shadowOf(a).receiveResult(istek, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(sozler))));
        // Runs the posted work so the dialog fragment's transaction is committed before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("alert_dialog_listview");
        return ((AlertDialog) d.getDialog()).getListView();
    }

    private static List<String> satirlar(ListView lv) {
        List<String> l = new ArrayList<>();
        // Each adapter item is compared through its toString, so items of any type work.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) l.add(lv.getAdapter().getItem(i).toString());
        return l;
    }

    @Test
    public void aSpokenBookNameOpensThatBookFromTheHomeScreen() {
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        a.findViewById(R.id.ll_drw_seslendir).performClick();
        // The phrases are given in lower case without Turkish letters where the book titles have
        // them; the assertion below expects the properly written titles in the list.
        ListView lv = duyulan(a, "sözler", "lemalar", "mektubat");
        List<String> adlar = satirlar(lv);
        // containsAll is used because the order of the entries is not checked.
        assertTrue(adlar.toString(), adlar.containsAll(Arrays.asList("Sözler", "Lemalar", "Mektubat")));

        // The row is located with indexOf rather than a fixed position; the view argument is null
        // and the id is 0.
        lv.performItemClick(null, adlar.indexOf("Sözler"), 0);
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        // The reader gets the book's file name as fName and its display title as kName.
        assertEquals("sozler.and", okuyucu.getStringExtra("fName"));
        assertEquals("Sözler", okuyucu.getStringExtra("kName"));
    }

    @Test
    public void aHeardWordBecomesTheSearchQuery() throws Exception {
        // the search widget's voice button
        Intent intent = new Intent(app, AramaActivity1.class).setData(Uri.parse("widgetSpeechCagirdi"));
        // The data Uri "widgetSpeechCagirdi" marks the start as coming from the widget's voice
        // button; setup runs create, start and resume.
        ActivityController<AramaActivity1> c = Robolectric.buildActivity(AramaActivity1.class, intent).setup();
        // Registered so that kapat closes this screen too.
        KitapSecMainActivityTest.ekranlar.add(c);
        AramaActivity1 a = c.get();
        // One heard word gives a list with exactly one entry.
        assertEquals(Arrays.asList("kerim"), satirlar(duyulan(a, "kerim")));

        // the system rebuilds the shown list, e.g. on rotation
        a = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again on the recreated activity, because the old instance is
        // destroyed; the restored dialog must still list the word.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("alert_dialog_listview");
        ((AlertDialog) d.getDialog()).getListView().performItemClick(null, 0, 0);
        // Waits for the search started by the choice before its results are read.
        AramaActivity1Test.bekle();
        assertEquals("kerim", a.auto_ed.getText().toString());
        // The query's first result must be the book whose row starts with "Kur'an-ı Kerim(".
        assertTrue(AramaActivity1Test.kitaplar(a).toString(), a.adapt.getItem(0).startsWith("Kur'an-ı Kerim("));
    }
}
