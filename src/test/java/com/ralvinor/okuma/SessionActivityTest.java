/*
 * Robolectric tests of the reading statistics screen. Before each test, oturumYaz stores three
 * sessions in the "SessionList15" preferences, keyed by start time in milliseconds: yesterday at
 * 10:00 and 20:00, and today at 09:00, with times built by gun. Each test opens SessionActivity
 * through ac and checks one area: the list rows and totals, deleting or editing a row through its
 * tap dialog, the time filter, the CSV export shared through a chooser, or the cumulative charts
 * on the second tab. The real spinner selection property is set in oturumlar and cleared in kapat,
 * which also tears down the activity controller.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ralvinor.okuma.genel.SessionClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {
    /**
     * Start times of the three stored sessions; they are also the preference keys, so tests use
     * them to find, overwrite or check a session.
     */
    long dun10, dun20, bugun9;

    /**
     * Returns today shifted by gunFarki days, at the given hour with minutes, seconds and
     * milliseconds cleared, in the default time zone. For example, gun(-1, 20) is yesterday at
     * 20:00:00.000; DAY_OF_YEAR arithmetic rolls over month and year ends.
     */
    static long gun(int gunFarki, int saat) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, gunFarki);
        c.set(Calendar.HOUR_OF_DAY, saat);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A session as the reader stores it (SessionClass.sessionYaz). */
    static void oturumYaz(long bas, String fName, String kName, String prg, int basSh, int sonSh, int sureMs, int tip) {
        // The constructor takes the start page and type; the start time, last page and duration in
        // milliseconds are then overwritten. The screen counts pages inclusively, so 15 to 17
        // shows as "15-17" with 3 pages. In the CSV, tip 0 appears as "Otomatik" and tip 1 as "El
        // ile giriş".
        SessionClass s = new SessionClass(RuntimeEnvironment.getApplication(), fName, kName, prg, basSh, 0, tip);
        s.basMsec = bas;
        s.sonShNo = sonSh;
        s.araTime = sureMs;
        // commit writes synchronously, so the activity sees the session as soon as it starts;
        // writing the same key again replaces the session.
        RuntimeEnvironment.getApplication().getSharedPreferences("SessionList15", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(bas), s.getShPrefDegerler2()).commit();
    }

    @Before
    public void oturumlar() {
        // As on a device, a spinner reports setSelection after layout, not from inside the call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Computed before each test from the current clock, so the sessions always fall on
        // yesterday and today.
        dun10 = gun(-1, 10);
        dun20 = gun(-1, 20);
        bugun9 = gun(0, 9);
        oturumYaz(dun10, "sozler", "Sözler", null, 10, 14, 600_000, 0);          // 5 sh., 10 dk.
        oturumYaz(dun20, "mektubat", "Mektubat", null, 20, 21, 90_000, 1);      // 2 sh., 1 dk. 30 sn.
        oturumYaz(bugun9, "sozler", "Sözler", null, 15, 17, 3_725_000, 0);      // 3 sh., 1 s. 2 dk. 5 sn.
    }

    /**
     * Kept so that kapat can pause, stop and destroy the activity this test built.
     */
    ActivityController<SessionActivity> c;

    @After
    public void kapat() {
        // closed, so that no later test's theme change recreates it
        if (c != null) c.pause().stop().destroy();
        // Cleared so that later test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    SessionActivity ac() {
        // KitapSecMainActivity's drawer entry "İstatistik" starts it with a plain intent.
        c = Robolectric.buildActivity(SessionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SessionActivity.class)).setup();
        // Runs work the activity posted while starting, such as filling the list and totals,
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static String satirMetni(View row, int tv) {
        return ((TextView) row.findViewById(tv)).getText().toString();
    }

    @Test
    public void listsSessionsWithTotalsAndDeletesOne() {
        SessionActivity a = ac();
        ListView lv = a.statisticsIlkListFragment.getListView();
        ListAdapter ad = lv.getAdapter();
        // All three sessions are listed. Row 0 is today's session and row 2 is yesterday's 10:00
        // session.
        assertEquals(3, ad.getCount());
        // newest first: pages "bas-son", page count, duration
        View r0 = ad.getView(0, null, lv), r2 = ad.getView(2, null, lv);
        assertEquals("Sözler", satirMetni(r0, R.id.statistics_row_tv2));
        assertEquals("15-17", satirMetni(r0, R.id.statistics_row_tv3));
        assertEquals("3", satirMetni(r0, R.id.statistics_row_tv4));
        // The duration 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s. When there are no
        // hours the hours part is left out, as in "10dk.0sn." below.
        assertEquals("1s.2dk.5sn.", satirMetni(r0, R.id.statistics_row_tv5));
        assertEquals("5", satirMetni(r2, R.id.statistics_row_tv4));
        assertEquals("10dk.0sn.", satirMetni(r2, R.id.statistics_row_tv5));
        // The page total is 5 + 2 + 3.
        assertEquals("10 sh.", ((TextView) a.findViewById(R.id.tv_statisticsToplamSh)).getText().toString());
        // The durations 600,000 + 90,000 + 3,725,000 give 4,415,000 ms. That is 4415 s, or 73 min
        // 35 s, which shows as 1 h 13 min 35 s.
        assertEquals("1s.13dk.35sn.", ((TextView) a.findViewById(R.id.tv_statisticsToplamSure)).getText().toString());

        // a tap on the middle row (Mektubat) offers "Düzenle" / "Sil"; "Sil" removes it
        ad.getView(1, null, lv).performClick();
        // Item 1 of the tap dialog is "Sil".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the session's preference entry, not just the row.
        assertFalse(a.getSharedPreferences("SessionList15", Context.MODE_PRIVATE).contains(String.valueOf(dun20)));
        assertEquals(2, lv.getAdapter().getCount());
        // The page total drops by the deleted session's 2 pages, from 10 to 8.
        assertEquals("8 sh.", ((TextView) a.findViewById(R.id.tv_statisticsToplamSh)).getText().toString());
        // the book filter is rebuilt from the sessions left: all books, "Risaleler", separator, "Sözler"
        Spinner kitaplar = a.findViewById(R.id.sp_statistics_filter_kitap);
        assertEquals(4, kitaplar.getAdapter().getCount());
        // Only Sözler sessions remain, so the book part of the filter has one entry after the
        // three fixed ones.
        assertEquals("Sözler", kitaplar.getAdapter().getItem(3));
    }

    @Test
    public void allTimeFilterShowsEarlierDaysToo() {
        SessionActivity a = ac();
        // position 0 of the time filter is "all"
        ((Spinner) a.findViewById(R.id.sp_statistics_filter_zaman)).setSelection(0);
        // With real spinner selection the listener fires only after layout, so the looper must run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // All three sessions are counted, including yesterday's.
        assertEquals(3, a.statisticsIlkListFragment.getListView().getAdapter().getCount());
        assertEquals("10 sh.", ((TextView) a.findViewById(R.id.tv_statisticsToplamSh)).getText().toString());
    }

    @Test
    public void editingASessionKeepsItsPages() {
        // Mektubat has pages 1-4 here; the session read pages 2-3
        oturumYaz(dun20, "mektubat", "Mektubat", null, 2, 3, 90_000, 1);
        SessionActivity a = ac();
        ListView lv = a.statisticsIlkListFragment.getListView();
        // "Düzenle" on the Mektubat row, then OK without changes
        lv.getAdapter().getView(1, null, lv).performClick();
        // Item 0 of the tap dialog is "Düzenle".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The edit dialog is confirmed without changing any field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View r1 = lv.getAdapter().getView(1, null, lv);
        assertEquals("Mektubat", satirMetni(r1, R.id.statistics_row_tv2));
        // Confirming an unchanged edit must keep the page range the session had.
        assertEquals("2-3", satirMetni(r1, R.id.statistics_row_tv3));
    }

    @Test
    public void sharesTheSessionsAsCsv() throws Exception {
        SessionActivity a = ac();
        // The export button; item 0 of its dialog shares the sessions as a CSV file.
        a.findViewById(R.id.imb_statisticsAktar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent secici = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", gonder.getType());
        Uri uri = gonder.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's own content provider authority.
        assertEquals("com.ralvinor.okuma.provider", uri.getAuthority());
        // the provider's "indirilenler" path is the app's external Download folder
        File dosya = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
        assertTrue(dosya.getName(), dosya.getName().startsWith("istatistikler ") && dosya.getName().endsWith(").csv"));
        // The file is read as UTF-16, and its rows are split on "\n\r".
        String csv = new String(Files.readAllBytes(dosya.toPath()), StandardCharsets.UTF_16);
        String[] satirlar = csv.split("\n\r");
        // One header row and one row per session.
        assertEquals(4, satirlar.length);
        assertEquals("Tip,Tarih,Kitap Adı,Sayfalar,Sh.Sayısı,Süre", satirlar[0]);
        // Rows are ordered newest first. The date comes from OkumaBaseActivity.miliSecToDate,
        // followed by the hour in parentheses.
        assertEquals("Otomatik," + OkumaBaseActivity.miliSecToDate(a, bugun9) + "(09:00),Sözler,15-17,3,1s.2dk.5sn.", satirlar[1]);
        assertEquals("El ile giriş," + OkumaBaseActivity.miliSecToDate(a, dun20) + "(20:00),Mektubat,20-21,2,1dk.30sn.", satirlar[2]);
        // Only the start and end of this row are checked.
        assertTrue(satirlar[3], satirlar[3].startsWith("Otomatik,") && satirlar[3].endsWith(",Sözler,10-14,5,10dk.0sn."));
    }

    /**
     * Sends a tap at x, halfway down the view: a down event and then an up event 50 ms later.
     */
    static void dokun(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void secondTabChartsTheCumulativePages() {
        SessionActivity a = ac();
        // Switches to the second tab without animation; idle then lets its fragment lay out.
        a.vp.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        StatisticsIkinciFragment f = a.statisticsIkinciFragment;
        assertEquals("Toplam Sayfa: 10", f.tvSh.getText().toString());
        LineChart sh = f.lineChartSh;
        // The chart needs a real width, otherwise the edge taps below would have nowhere to land.
        assertTrue(sh.getWidth() > 0);
        Calendar dun = Calendar.getInstance();
        dun.setTimeInMillis(dun10);
        // yesterday 5 + 2 pages, then today 3 more: the line holds 7 and 10
        dokun(sh, 1);
        assertEquals(SessionActivity.dateVer(dun, 0) + " (7 sh.)", ShadowToast.getTextOfLatestToast());
        dokun(sh, sh.getWidth() - 1);
        assertEquals(SessionActivity.dateVer(dun, 1) + " (10 sh.)", ShadowToast.getTextOfLatestToast());
        // The time chart's last point holds the whole 1 h 13 min 35 s total.
        dokun(f.lineChartZaman, f.lineChartZaman.getWidth() - 1);
        assertEquals(SessionActivity.dateVer(dun, 1) + " (1s.13dk.35sn.)", ShadowToast.getTextOfLatestToast());
    }
}
