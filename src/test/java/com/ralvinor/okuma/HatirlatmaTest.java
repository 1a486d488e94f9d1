/*
 * Tests the reading plan's daily reminders and its home-screen widget. planYaz stores a
 * PBilgiClass plan through verileriYazInner and names it in GunlukProgramPrefs2. The tests then
 * drive each path that acts on it: WorkManager work enqueued by OkumaBaseActivity.scheduleAlarms,
 * the AlarmManager alarm set after BOOT_COMPLETED and handed to AlarmServisi, the
 * ListWidgetService rows, and ProgramWidgetSecildiActivity intents whose actions end in ___200 or
 * ___500 or that carry actionNo 5000. Tests that need WorkManager start it through App Startup,
 * and it is released after every test. bekle polls while draining the main looper, and
 * bildirimiDogrula checks the notification that both reminder paths post.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.ralvinor.okuma.appwidgets.ListWidgetService;
import com.ralvinor.okuma.appwidgets.ProgramVecizeWidget;
import com.ralvinor.okuma.appwidgets.ProgramWidgetSecildiActivity;
import com.ralvinor.okuma.appwidgets.ProgramWidgetUpdateAlarmReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HatirlatmaTest {
    /**
     * An instance field: JUnit builds a new test object per test method, so each test reads the
     * application Robolectric created for it.
     */
    final Application APP = RuntimeEnvironment.getApplication();

    /**
     * A plan of 2 pages a day over Asa-yı Musa (pages 1-4) and Sözler (1-6), started three days
     * ago, read to its first page: today's range is Sözler 3-4. Its reminder is uyariSonraDk
     * minutes from now, on when uyariGoster is 0.
     */
    void planYaz(String ad, int uyariSonraDk, int uyariGoster) {
        // The reminder time is now plus uyariSonraDk minutes, cut to hour and minute. With 2
        // minutes, 10:59 is stored as 11:01 and 23:59 wraps to 00:01, because Calendar carries the
        // overflow.
        Calendar uyari = Calendar.getInstance();
        uyari.add(Calendar.MINUTE, uyariSonraDk);
        PBilgiClass p = new PBilgiClass(APP);
        p.programName = ad;
        p._programAdi = "Sabah";
        p.sayfaSayisi = 2;
        // dateToGunBasedInt gives a day number, so subtracting 3 moves the start back three
        // calendar days.
        p._baslangicTarihiGunBased = PBilgiClass.dateToGunBasedInt(Calendar.getInstance()) - 3;
        p.kitapListesiArray = new String[]{"Asa-yı Musa", "Sözler"};
        p.baslamaKName = p.currentKitapName = "Asa-yı Musa";
        // The chained assignment puts the start page, current page and screen-end page all at 1.
        p.baslamaSh = p._currSayfaNo = p._currSayfaNoEkranSonu = 1;
        p._uyariGoster = uyariGoster;
        p._uyariSaat = uyari.get(Calendar.HOUR_OF_DAY);
        p._uyariMin = uyari.get(Calendar.MINUTE);
        p.verileriYazInner();
        // Stores ad as the whole OkumaProgramKitaplar2 value, replacing any plan named earlier in
        // the same test. commit() finishes the write before returning, so receivers, workers and
        // services built afterwards read it.
        APP.getSharedPreferences("GunlukProgramPrefs2", 0).edit().putString("OkumaProgramKitaplar2", ad).commit();
    }

    /**
     * The host's part: a device creates the manifest's providers (WorkManager) in each new process.
     * App Startup and WorkManager keep their instances in statics, which outlive one test's application here.
     */
    void workManagerBaslat() {
        // Releasing first drops any instances left by an earlier test before the provider creates
        // new ones for this application.
        KitapSecMainActivityTest.workManagerBirak();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ralvinor.okuma.androidx-startup");
    }

    @After
    public void workManagerBirak() {
        KitapSecMainActivityTest.workManagerBirak();
    }

    ShadowNotificationManager bildirimler() {
        return shadowOf((NotificationManager) APP.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    ShadowAlarmManager alarmlar() {
        return shadowOf((AlarmManager) APP.getSystemService(Context.ALARM_SERVICE));
    }

    List<WorkInfo> isler(String ad) throws Exception {
        // Unique work is named after the plan plus _worker. get() blocks on the returned future
        // until WorkManager's database answers.
        return WorkManager.getInstance(APP).getWorkInfosForUniqueWork(ad + "_worker").get();
    }

    interface Kosul {
        boolean tamam() throws Exception;
    }

    /** WorkManager works on its own threads: waits (up to 5 s) for what they do. */
    static void bekle(Kosul k) throws Exception {
        // 250 checks 20 ms apart make about 5 s. When the time runs out it returns without
        // failing, leaving the assertions that follow to report it.
        for (int i = 0; i < 250 && !k.tamam(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The reminder's texts, and the intents of its body and its "read" button. */
    void bildirimiDogrula(String ad) {
        // The notification is tagged with the plan name under the fixed id 552233, so each plan
        // has its own notification.
        Notification n = bildirimler().getNotification(ad, 552233);
        assertNotNull(n);
        // The custom contentView is applied into a throwaway parent so its TextViews can be read.
        View v = n.contentView.apply(APP, new FrameLayout(APP));
        assertEquals("Sabah", ((TextView) v.findViewById(R.id.tv_prog_notif_prg_adi)).getText().toString());
        assertEquals("Sözler-3", ((TextView) v.findViewById(R.id.tv_prog_notif_kitap_adi)).getText().toString());
        Intent govde = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ProgramWidgetSecildiActivity.class.getName(), govde.getComponent().getClassName());
        // The body's action is the plan name plus ___200, and the read button's action below ends
        // in ___500. ProgramWidgetSecildiActivity tells the two apart by that suffix.
        assertEquals(ad + "___200", govde.getAction());
        // Clicking the applied RemoteViews button sends its pending intent, which Robolectric
        // records as a started activity.
        v.findViewById(R.id.bt_program_notif_okundu).performClick();
        assertEquals(ad + "___500", shadowOf(APP).getNextStartedActivity().getAction());
    }

    @Test
    public void dueReminderWorkerPostsThePlanNotificationAndEnqueuesTheNextOne() throws Exception {
        workManagerBaslat();
        planYaz("prg@1", 2, 0);
        // as the home screen's onResume does
        OkumaBaseActivity.scheduleAlarms(APP, true);
        WorkInfo ilk = isler("prg@1").get(0);
        assertEquals(WorkInfo.State.ENQUEUED, ilk.getState());
        assertTrue(ilk.getTags().contains("prg@1_worker"));
        // the host holds it until the reminder time, within two minutes from now
        JobScheduler host = (JobScheduler) APP.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // WorkManager hands the delayed work to JobScheduler from its own threads, so the pending
        // job is polled for rather than read at once.
        bekle(() -> !host.getAllPendingJobs().isEmpty());
        JobInfo is = host.getAllPendingJobs().get(0);
        // Minimum latency is the time until the reminder, so a value in (0, 120000] ms matches a
        // reminder set 2 minutes ahead.
        assertTrue(is.getMinLatencyMillis() > 0 && is.getMinLatencyMillis() <= 120000);
        // and the plan widget's hourly refresh is set
        ShadowAlarmManager.ScheduledAlarm saatlik = alarmlar().peekNextScheduledAlarm();
        // The hourly repeat, aimed at ProgramWidgetUpdateAlarmReceiver, is also set by the same
        // scheduleAlarms call.
        assertEquals(AlarmManager.INTERVAL_HOUR, saatlik.interval);
        assertEquals(ProgramWidgetUpdateAlarmReceiver.class.getName(),
                shadowOf(saatlik.operation).getSavedIntent().getComponent().getClassName());

        // the time comes: the host starts the job's work, as its job service does
        WorkManagerImpl.getInstance(APP).startWork(is.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        // Waits for both the notification and a changed work id. The worker is expected to enqueue
        // the next reminder under the same unique name, replacing the finished one.
        bekle(() -> bildirimler().getNotification("prg@1", 552233) != null && !isler("prg@1").get(0).getId().equals(ilk.getId()));
        bildirimiDogrula("prg@1");
        WorkInfo sonraki = isler("prg@1").get(0);
        assertFalse(sonraki.getId().equals(ilk.getId()));
        assertEquals(WorkInfo.State.ENQUEUED, sonraki.getState());
    }

    @Test
    public void afterABootTheReminderAlarmPostsTheNotificationAndIsSetAgain() {
        planYaz("prg@2", 2, 0);
        // BOOT_COMPLETED is delivered to the app's registered receivers, which set the reminder
        // alarm from the stored plan.
        APP.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmlar().peekNextScheduledAlarm();
        // exact, at the plan's reminder time (within two minutes from now)
        PBilgiClass p = new PBilgiClass(APP, "prg@2");
        Calendar zaman = Calendar.getInstance();
        zaman.setTimeInMillis(alarm.triggerAtTime);
        // Compared as minutes of the day, so seconds and the date do not matter.
        assertEquals(p._uyariSaat * 60 + p._uyariMin, zaman.get(Calendar.HOUR_OF_DAY) * 60 + zaman.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime <= System.currentTimeMillis() + 120000);
        assertEquals(NotAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // fireAlarm sends the alarm's PendingIntent to NotAlarmReceiver, which is expected to
        // start AlarmServisi.
        alarmlar().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent servis = shadowOf(APP).getNextStartedService();
        assertEquals(AlarmServisi.class.getName(), servis.getComponent().getClassName());
        // Robolectric records startService without running it, so the service is built from the
        // recorded intent and given start id 1.
        Robolectric.buildService(AlarmServisi.class, servis).create().startCommand(0, 1);
        bildirimiDogrula("prg@2");
        // Exactly one scheduled alarm afterwards shows the reminder was set again once, without a
        // duplicate.
        assertEquals(1, alarmlar().getScheduledAlarms().size());
    }

    @Test
    public void aRemovedPlansAlarmIsDroppedAndAPlanWithRemindersOffGetsNone() throws Exception {
        planYaz("prg@6", 2, 0);
        APP.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // The plan's key is removed while its alarm is still pending, so firing it tests a plan
        // deleted after scheduling.
        APP.getSharedPreferences("GunlukProgramPrefs2", 0).edit().remove("prg@6").commit();
        alarmlar().fireAlarm(alarmlar().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The firing then starts no service and leaves no alarm behind.
        assertNull(shadowOf(APP).getNextStartedService());
        assertTrue(alarmlar().getScheduledAlarms().isEmpty());

        // This plan replaces prg@6 in the plan list. With uyariGoster 1, neither path may schedule
        // anything: no alarm after boot and no unique work after scheduleAlarms.
        planYaz("prg@5", 2, 1);
        APP.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarmlar().getScheduledAlarms().isEmpty());
        // WorkManager is started only here, because the boot part above uses AlarmManager alone.
        workManagerBaslat();
        OkumaBaseActivity.scheduleAlarms(APP, true);
        assertTrue(isler("prg@5").isEmpty());
    }

    @Test
    public void planWidgetListsThePlanWithTodaysRangeAndItsCheckboxMarksTodayRead() {
        planYaz("prg@3", 2, 0);
        ShadowAppWidgetManager wm = shadowOf(AppWidgetManager.getInstance(APP));
        // createWidget returns the widget id that the list factory is asked for below.
        int id = wm.createWidget(ProgramVecizeWidget.class, R.layout.program_widget);
        // the launcher fills the widget's list from its service
        RemoteViewsService.RemoteViewsFactory liste = Robolectric.setupService(ListWidgetService.class)
                .onGetViewFactory(new Intent(APP, ListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // onCreate runs before getCount, in the order the launcher calls the factory.
        liste.onCreate();
        assertEquals(1, liste.getCount());
        View satir = liste.getViewAt(0).apply(APP, new FrameLayout(APP));
        assertEquals("Sabah", ((TextView) satir.findViewById(R.id.tv_program_widget1)).getText().toString());
        assertEquals("Sözler 3 - 4", ((TextView) satir.findViewById(R.id.bt_programWidget)).getText().toString());
        ImageView kutu = satir.findViewById(R.id.imb_programWidget);
        // getCreatedFromResId tells which drawable the row set. vector_check_box marks today
        // unread here, and vector_checkbox_closed is expected after marking it read.
        assertEquals(R.drawable.vector_check_box, shadowOf(kutu.getDrawable()).getCreatedFromResId());

        // the checkbox's tap: the launcher sends the list's click template with the row's fill-in
        APP.sendBroadcast(new Intent(APP, ProgramVecizeWidget.class).setAction(ProgramVecizeWidget.SEC_ACTION)
                .putExtra(ProgramVecizeWidget.EXTRA_ITEM, 0).putExtra(ProgramVecizeWidget.EXTRA_ITEM_ELEMAN_NO, 300)
                .putExtra(ProgramVecizeWidget.EXTRA_PROGRAM_ADI, "prg@3"));
        // Element number 300 in the fill-in stands for the checkbox, and the widget's receiver
        // answers it by starting ProgramWidgetSecildiActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent secildi = shadowOf(APP).getNextStartedActivity();
        assertEquals(ProgramWidgetSecildiActivity.class.getName(), secildi.getComponent().getClassName());
        // create() alone is enough because the activity does its work in onCreate and is already
        // finishing afterwards.
        assertTrue(Robolectric.buildActivity(ProgramWidgetSecildiActivity.class, secildi).create().get().isFinishing());
        PBilgiClass p = new PBilgiClass(APP, "prg@3");
        assertTrue(p._okundu);
        assertEquals("Sözler", p.currentKitapName);
        // Marking today read moves the plan's place to the end of today's range, Sözler page 4.
        assertEquals(4, p._currSayfaNo);
        // onDataSetChanged makes the factory reload the plan, so the row shows the read state.
        liste.onDataSetChanged();
        kutu = liste.getViewAt(0).apply(APP, new FrameLayout(APP)).findViewById(R.id.imb_programWidget);
        assertEquals(R.drawable.vector_checkbox_closed, shadowOf(kutu.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reminderButtonsMarkTodayReadOnceOrOpenThePlanAndThePrayerTimeTapOpensThePrayerTimes() {
        planYaz("prg@4", 2, 0);
        // The plan name travels as the intent's data. Running the service posts the reminder that
        // the ___500 action should then clear.
        Robolectric.buildService(AlarmServisi.class, new Intent().setData(Uri.parse("prg@4"))).create().startCommand(0, 1);
        Intent oku = new Intent(APP, ProgramWidgetSecildiActivity.class).setAction("prg@4___500");
        Robolectric.buildActivity(ProgramWidgetSecildiActivity.class, oku).create();
        // The read action also cancels the plan's notification.
        assertNull(bildirimler().getNotification("prg@4", 552233));
        PBilgiClass p = new PBilgiClass(APP, "prg@4");
        assertTrue(p._okundu);
        // read on past the range: another tap leaves the place where it is
        p._currSayfaNo = p._currSayfaNoEkranSonu = 6;
        // Written back so the next tap reads page 6, beyond today's end at page 4, from storage.
        p.verileriYazInner();
        Robolectric.buildActivity(ProgramWidgetSecildiActivity.class, oku).create();
        assertEquals(6, new PBilgiClass(APP, "prg@4")._currSayfaNo);
        // a reminder left from a removed plan stores nothing
        Robolectric.buildActivity(ProgramWidgetSecildiActivity.class, new Intent(oku).setAction("prg@9___500")).create();
        // An unknown plan name must not create a key in the plan preferences.
        assertFalse(APP.getSharedPreferences("GunlukProgramPrefs2", 0).contains("prg@9"));

        // the reminder's body (and the widget's range) hands the plan to the home screen
        planYaz("prg@5", 2, 0);
        PBilgiClass p5 = new PBilgiClass(APP, "prg@5");
        p5.currentKitapName = "Sözler";
        p5._currSayfaNo = p5._currSayfaNoEkranSonu = 3;
        // The plan's place is put at Sözler 3, the start of today's range, before the body's
        // action is sent.
        p5.verileriYazInner();
        Robolectric.buildActivity(ProgramWidgetSecildiActivity.class, new Intent(oku).setAction("prg@5___200")).create();
        Intent ana = shadowOf(APP).getNextStartedActivity();
        assertEquals(KitapSecMainActivity.class.getName(), ana.getComponent().getClassName());
        // The ___200 action starts KitapSecMainActivity and passes the plan name in prgName.
        assertEquals("prg@5", ana.getStringExtra("prgName"));
        // ... which opens it as a tap on the plan does: the reader at the plan's place, today's range Sözler 3-4
        Intent okuyucu = shadowOf(KitapSecMainActivityTest.baslat(ana)).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals("sozler.and", okuyucu.getStringExtra("fName"));
        assertEquals("prg@5", okuyucu.getStringExtra("programAdi"));
        KitapSecMainActivityTest.ekranlariKapat();

        // the prayer-time widget's tap
        Robolectric.buildActivity(ProgramWidgetSecildiActivity.class,
                new Intent(APP, ProgramWidgetSecildiActivity.class).putExtra("actionNo", 5000)).create();
        Intent namaz = shadowOf(APP).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), namaz.getComponent().getClassName());
        // actionNo 5000 leads to DialogActivity with ActionNo 2, the dialog that
        // DialogActivityTest recreates alongside ActionNo 1.
        assertEquals(2, namaz.getIntExtra("ActionNo", 0));
    }
}
