/*
 * Robolectric tests for the prayer-times views. The dialog and the home screen's title strip read
 * six times and a hijri text, stored per day in a place's preferences file. The widget draws the
 * same times and colours the current one, and its WorkManager worker redraws it and queues its
 * next run. When no times are stored, the dialog downloads a place's times from a local
 * NamazSunucusu. Each test writes its input straight into SharedPreferences under the day key from
 * gun, then reads the result back from views or preferences.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ralvinor.okuma.appwidgets.NamazWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import servers.NamazSunucusu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NamazVakitTest {
    /**
     * Text view ids in display order, İmsak to Yatsı, so index i of gosterilen's result lines up
     * with the i-th time of a stored entry.
     */
    static final int[] DIALOG_IDS = {R.id.tv_namazVakitImsak, R.id.tv_namazVakitGunes, R.id.tv_namazVakitOgle,
            R.id.tv_namazVakitIkindi, R.id.tv_namazVakitAksam, R.id.tv_namazVakitYatsi};
    static final int[] WIDGET_IDS = {R.id.tv_namazWidgetImsak, R.id.tv_namazWidgetGunes, R.id.tv_namazWidgetOgle,
            R.id.tv_namazWidgetIkindi, R.id.tv_namazWidgetAksam, R.id.tv_namazWidgetYatsi};

    /**
     * One preferences file per place code, e.g. kod "9807" opens "NamazVakitlerPrefsNew_9807";
     * every test writes and reads times through it.
     */
    static SharedPreferences vakitPrefs(String kod) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("NamazVakitlerPrefsNew_" + kod, Context.MODE_PRIVATE);
    }

    /**
     * Builds the day key with the dialog's own formatter, so the tests store under the exact key
     * the code reads; Calendar.add rolls over month and year ends, so gun(1) on a month's last day
     * gives the next month's first.
     */
    static String gun(int ekle) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, ekle);
        return AlertNamazVakitDialog.date_to_yil_ay_gun(c);
    }

    /**
     * Turns minutes since midnight into hour and minute fields joined by a colon, e.g. 310 gives
     * sifirEkle(5) + ":" + sifirEkle(10).
     */
    static String saat(int dk) {
        return OkumaBaseActivity.sifirEkle(dk / 60) + ":" + OkumaBaseActivity.sifirEkle(dk % 60);
    }

    static View dialogView(DialogActivity a) {
        // The activity's first fragment must be the prayer-times dialog; requireView throws if
        // that dialog has no view yet.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(d instanceof AlertNamazVakitDialog);
        return d.requireView();
    }

    static String[] gosterilen(View v, int[] ids) {
        String[] s = new String[ids.length];
        // Reads each view's text in ids order, so the result compares directly with a list of
        // stored times.
        for (int i = 0; i < ids.length; i++) s[i] = ((TextView) v.findViewById(ids[i])).getText().toString();
        return s;
    }

    @Test
    public void shortcut13ListsTodaysTimesAndTheTitleStripNamesTheNext() {
        // An entry is six times joined by underscores plus one more field, and the hijri text sits
        // under the same key plus "hicri"; tomorrow's entry is needed for the title strip once
        // Yatsı has passed.
        vakitPrefs("9807").edit().putString(gun(0), "05:10_06:40_12:30_15:20_17:50_19:15_x")
                .putString(gun(0) + "hicri", "8 Recep 1448").putString(gun(1), "05:11_06:41_12:31_15:21_17:51_19:16_x").commit();
        DialogActivity a = DialogActivityTest.baslat(2);
        View v = dialogView(a);
        assertEquals(Arrays.asList("05:10", "06:40", "12:30", "15:20", "17:50", "19:15"), Arrays.asList(gosterilen(v, DIALOG_IDS)));
        assertEquals("8 Recep 1448", ((TextView) v.findViewById(R.id.tv_namazVakitHicri)).getText().toString());

        // the home screen's title strip: the next time, after Yatsı tomorrow's İmsak
        TextView baslik = new TextView(a);
        NamazVakitlerClass nv = new NamazVakitlerClass(a, baslik);
        nv.init();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 30);
        // At 12:30 Öğle equals now, yet the strip already names İkindi, so a time equal to now
        // counts as passed.
        nv.guncelle(c);
        assertEquals("İkindi 15:20", baslik.getText().toString());
        c.set(Calendar.HOUR_OF_DAY, 20);
        // At 20:00 all of today's times are past, so the strip takes İmsak from tomorrow's entry,
        // 05:11, not today's 05:10.
        nv.guncelle(c);
        assertEquals("İmsak 05:11", baslik.getText().toString());
    }

    @Test
    public void widgetShowsTheTimesHighlightsTheCurrentAndItsWorkerRefreshesIt() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Runs androidx startup's provider so WorkManager is initialised before the widget and the
        // test ask for it.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ralvinor.okuma.androidx-startup");
        Calendar simdi = Calendar.getInstance();
        int n = simdi.get(Calendar.HOUR_OF_DAY) * 60 + simdi.get(Calendar.MINUTE);
        // the morning: now is İmsak and the rest follow; later: now is Yatsı
        int ilk = n < 720 ? n : n - 300, suanki = n < 720 ? 0 : 5;
        // Keeps the six hourly times inside one day: at n = 600 they run 10:00 to 15:00 with İmsak
        // equal to now, and at n = 1000 ilk is 700, so they run 11:40 to 16:40 with Yatsı equal to
        // now; the last time, ilk + 300, never passes n, which is below 1440.
        String[] saatler = new String[6];
        for (int i = 0; i < 6; i++) saatler[i] = saat(ilk + 60 * i);
        vakitPrefs("9807").edit().putString(gun(0), String.join("_", saatler) + "_x").commit();

        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(ctx));
        // Creating the widget draws it, and the test expects the stored times on that first
        // drawing.
        int id = wm.createWidget(NamazWidget.class, R.layout.namaz_widget);
        View w = wm.getViewFor(id);
        assertEquals(Arrays.asList(saatler), Arrays.asList(gosterilen(w, WIDGET_IDS)));
        // Only the current time's text is in kirmizi_koyu; the other five must be plain black.
        for (int i = 0; i < 6; i++)
            assertEquals(i == suanki ? ContextCompat.getColor(ctx, R.color.kirmizi_koyu) : Color.BLACK,
                    ((TextView) w.findViewById(WIDGET_IDS[i])).getCurrentTextColor());

        // the widget's worker (run now: WorkManager's delays go by the real clock) redraws the widget
        // from the stored times and enqueues the next minute's run
        UUID ilkIs = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("worker_1").get().get(0).getId();
        // With today's entry removed, a redraw shows "?????" in the first cell, which the earlier
        // drawing could not show; ilkIs, read just above, lets the last check tell the worker's
        // new run from the first one.
        vakitPrefs("9807").edit().remove(gun(0)).commit();
        // The run gets the current wall-clock time as its "milisec" input.
        WorkManager.getInstance(ctx).enqueue(new OneTimeWorkRequest.Builder(WidgetWorkerNamaz.class)
                .setInputData(new Data.Builder().putLong("milisec", System.currentTimeMillis()).build()).build());
        // The work runs on WorkManager's threads, so the loop sleeps and drains the main looper
        // until the cell changes or 200 rounds of 20 ms, about four seconds, have passed.
        for (int i = 0; i < 200 && !"?????".equals(gosterilen(wm.getViewFor(id), WIDGET_IDS)[0]); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("?????", gosterilen(wm.getViewFor(id), WIDGET_IDS)[0]);
        WorkInfo sonraki = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("worker_1").get().get(0);
        // A different id in ENQUEUED state under "worker_1" shows the run queued its successor as
        // that unique work.
        assertTrue(!sonraki.getId().equals(ilkIs) && sonraki.getState() == WorkInfo.State.ENQUEUED);
    }

    @Test
    public void withoutStoredTimesTheDialogDownloadsThemForTheChosenPlace() throws Exception {
        // A local server answers the download; durdur in the finally block runs even when an
        // assertion fails.
        NamazSunucusu sunucu = new NamazSunucusu(0);
        try {
            SharedPreferences okuma = RuntimeEnvironment.getApplication().getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
            // Points the app at the server's address and selects place code "1" before the dialog
            // opens.
            okuma.edit().putString("namazSunucuAdresi", sunucu.adres()).putString("sorguKodu4", "1").commit();
            // a place the service doesn't know: the error message, nothing stored
            DialogActivity a = DialogActivityTest.baslat(2);
            // Code "1" is unknown to the server, so the dialog shows the no-file toast and nothing
            // is stored under "1".
            KitapSecMainActivityTest.toastBekle();
            assertEquals(a.getString(R.string.namaz_vakit_no_dosya), ShadowToast.getTextOfLatestToast());
            assertTrue(vakitPrefs("1").getAll().isEmpty());

            // choosing a place downloads its times, stores them under today's key and shows them
            View v = dialogView(a);
            String[] kodlar = a.getResources().getStringArray(R.array.namaz_ilce_kodlari);
            // The code and name arrays are parallel: the same index picks "9905" and its name, and
            // both are written back to OkumaPrefs.
            int yer = Arrays.asList(kodlar).indexOf("9905");
            ((Spinner) v.findViewById(R.id.sp_namazVakitIlce)).setSelection(yer);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("9905", okuma.getString("sorguKodu4", null));
            assertEquals(a.getResources().getStringArray(R.array.namaz_ilce_adlari)[yer], okuma.getString("seciliIlce", null));
            // the times are stored before the dialog is told to show them
            for (int i = 0; i < 100 && gosterilen(v, DIALOG_IDS)[0].equals("?????"); i++) {
                // Each round sleeps 20 ms and drains the main looper, for up to 100 rounds, until
                // the first cell leaves "?????".
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // With a limit of 8, split keeps everything after the seventh space in element 7, so a
            // hijri text with spaces stays whole; elements 1 to 6 are the six times, and element 0
            // is not compared.
            String[] satir = NamazSunucusu.satir(LocalDate.now(), 41.00, 39.72).split(" ", 8);
            String[] saatler = Arrays.copyOfRange(satir, 1, 7);
            // A downloaded entry ends with today's key where the hand-written entries above end
            // with "x".
            assertEquals(String.join("_", saatler) + "_" + gun(0), vakitPrefs("9905").getString(gun(0), null));
            assertEquals(satir[7], vakitPrefs("9905").getString(gun(0) + "hicri", null));
            assertEquals(Arrays.asList(saatler), Arrays.asList(gosterilen(v, DIALOG_IDS)));
            assertEquals(satir[7], ((TextView) v.findViewById(R.id.tv_namazVakitHicri)).getText().toString());
        } finally {
            sunucu.durdur();
        }
    }
}
