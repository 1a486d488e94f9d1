/*
 * Exercises the quote feature under Robolectric. The editor activity, the quote widget and the
 * stack widget service all read the quotes that the helper vecizeler writes into WidgetPrefs.
 * Editor tests open WidgetDuzenleActivity, click list rows and pick items in the dialog that
 * follows, then check the exported file, the result intent or the share text. Widget tests place a
 * VecizeWidget, press its next and previous buttons, and read the shown text back from the
 * re-rendered view.
 */
package com.ralvinor.okuma.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.ralvinor.okuma.GenelVars;
import com.ralvinor.okuma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VecizeTest {
    final Context c = RuntimeEnvironment.getApplication();

    /**
     * Stores one quote per argument with its checked flag, sets WidgetCount to the number of
     * arguments and sets WidgetSira to 0. Index i gets the text "Vecize i", the source "Mektubat
     * i" and a place built from "mektubat.and", 10 + i and 120 + i joined by triple underscores,
     * so i = 1 gives mektubat.and___11___121.
     */
    void vecizeler(boolean... checked) {
        android.content.SharedPreferences.Editor e = c.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE).edit();
        e.putInt("WidgetCount", checked.length).putInt("WidgetSira", 0);
        for (int i = 0; i < checked.length; i++)
            e.putString("WidgetVecize" + i, "Vecize " + i).putString("WidgetMehaz" + i, "Mektubat " + i)
                    .putBoolean("WidgetChecked" + i, checked[i]).putString("WidgetVecizeYeri" + i, "mektubat.and___" + (10 + i) + "___" + (120 + i));
        e.commit();
    }

    /** KitapSecMainActivity's drawer "Vecizeler". */
    WidgetDuzenleActivity duzenleAc() {
        Intent intent = new Intent(c, WidgetDuzenleActivity.class).putExtra("vecize", "").putExtra("mehaz", "");
        // setup drives the activity through create, start and resume. Idling the main looper then
        // runs anything those steps posted.
        WidgetDuzenleActivity a = Robolectric.buildActivity(WidgetDuzenleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void theEditorListsTheQuotesShowsOneInItsBookAndExportsAll() throws Exception {
        vecizeler(true, true);
        WidgetDuzenleActivity a = duzenleAc();
        ListView lv = a.findViewById(R.id.listViewWidgetDuzenle);
        assertEquals(2, lv.getAdapter().getCount());
        View satir = lv.getAdapter().getView(1, null, lv);
        assertEquals("Vecize 1", ((TextView) satir.findViewById(R.id.textViewVecizeMetin)).getText().toString());
        assertTrue(((android.widget.CheckBox) satir.findViewById(R.id.checkBoxVecize)).isChecked());

        // Exporting writes each quote as an asterisk line, then its tab-indented source and a
        // blank line. The text goes in UTF-16 to vecizeler.txt under the app's external Downloads
        // folder, and a chooser is then started to share it.
        a.onOptionsItemSelected(new RoboMenuItem(3)); // MENU_AKTAR
        File f = new File(c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vecizeler.txt");
        assertEquals("* Vecize 0\n\tMektubat 0\n\n* Vecize 1\n\tMektubat 1\n\n",
                new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_16));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        satir.performClick();
        // Row 1's stored place mektubat.and___11___121 comes back split at its separators into
        // fName, pIndx1 and pIndx2 in the result intent, along with the actType value the activity
        // sets.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Kitapta göster
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent sonuc = shadowOf(a).getResultIntent();
        assertEquals(8755, sonuc.getIntExtra("actType", 0));
        assertEquals("mektubat.and", sonuc.getStringExtra("fName"));
        assertEquals(11, sonuc.getIntExtra("pIndx1", 0));
        assertEquals(121, sonuc.getIntExtra("pIndx2", 0));
    }

    @Test
    public void smsShareFollowsTheStoredCopySettings() {
        // as on a fresh start, before any reader or search screen has loaded the settings
        GenelVars.copyMehazVar = false;
        GenelVars.kopyaSecim = 0;
        c.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).edit().putBoolean("kopyaMehaz", true)
                .putString("kopyaSecimStr", "1").commit();
        vecizeler(true);
        c.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE).edit().putString("WidgetVecize0", "Güzel söz").commit();
        WidgetDuzenleActivity a = duzenleAc();
        ListView lv = a.findViewById(R.id.listViewWidgetDuzenle);
        lv.getAdapter().getView(0, null, lv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4); // SMS ile paylaş
        // the source follows on the same line, Turkish letters in their plain form
        assertEquals("Guzel soz Mektubat 0", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aQuoteHandedInKeepsTheWidgetOnTheQuoteItShowed() {
        vecizeler(true, true);
        bas(widgetKoy(), R.id.ib_vecizeWidgetNext);
        // The widget is moved to the second quote first. After the back key closes the editor with
        // a new quote handed in, the widget must still show Vecize 1.
        Intent intent = new Intent(c, WidgetDuzenleActivity.class).putExtra("vecize", "Yeni").putExtra("mehaz", "Sözler-5")
                .putExtra("mehazYeri", "");
        WidgetDuzenleActivity a = Robolectric.buildActivity(WidgetDuzenleActivity.class, intent).setup().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Vecize 1", gosterilen(shadowOf(AppWidgetManager.getInstance(c)).getViewFor(widgetId)));
    }

    String gosterilen(View widget) {
        return ((TextView) widget.findViewById(R.id.widget_textviewSol)).getText().toString();
    }

    /**
     * Set by widgetKoy and read by bas and by the assertion after the back key, so a test has to
     * call widgetKoy first.
     */
    int widgetId;

    View widgetKoy() {
        ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(c));
        widgetId = m.createWidget(VecizeWidget.class, R.layout.vecize_widget2);
        return m.getViewFor(widgetId);
    }

    /**
     * Clicks a widget button and idles the main looper so the work the click triggers runs. It
     * then fetches the widget's view again, and the caller uses that view in place of the clicked
     * one.
     */
    View bas(View widget, int buton) {
        widget.findViewById(buton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppWidgetManager.getInstance(c)).getViewFor(widgetId);
    }

    @Test
    public void theWidgetStepsThroughTheCheckedQuotes() {
        vecizeler(true, true);
        View w = widgetKoy();
        assertEquals("Vecize 0", gosterilen(w));
        w = bas(w, R.id.ib_vecizeWidgetNext);
        assertEquals("Vecize 1", gosterilen(w));
        w = bas(w, R.id.ib_vecizeWidgetPrev);
        assertEquals("Vecize 0", gosterilen(w));
    }

    @Test
    public void previousWrapsAroundToTheLastCheckedQuote() {
        // With only one checked quote, stepping back from the first quote wraps to the last
        // checked quote, which is that same one.
        vecizeler(true);
        View w = bas(widgetKoy(), R.id.ib_vecizeWidgetPrev);
        assertEquals("Vecize 0", gosterilen(w));
    }

    @Test
    public void eachStackWidgetKeepsTheRowsItLoaded() {
        vecizeler(true);
        StackWidgetService servis = Robolectric.setupService(StackWidgetService.class);
        // Two factories from the same service both load the single stored quote. After the quotes
        // grow to two, only the first factory is told its data changed. So only the first reports
        // two rows, and the second keeps the one row it loaded.
        RemoteViewsService.RemoteViewsFactory ilk = servis.onGetViewFactory(new Intent());
        RemoteViewsService.RemoteViewsFactory ikinci = servis.onGetViewFactory(new Intent());
        ilk.onCreate();
        ikinci.onCreate();
        vecizeler(true, true);
        ilk.onDataSetChanged();
        assertEquals(2, ilk.getCount());
        assertEquals(1, ikinci.getCount());
        assertTrue(ikinci.getViewAt(ikinci.getCount() - 1) != null);
    }
}
