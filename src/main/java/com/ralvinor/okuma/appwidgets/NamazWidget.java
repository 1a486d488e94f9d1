/*
 * Prayer-times widget: on each update it reads the selected place's cached times for today and
 * tomorrow from shared preferences, writes the date, clock and six times into every widget
 * instance, colours the time now in effect and shows the time left to the next one. onUpdate fills
 * vakitlerDakika and sonrakiImsak, which vakitGuncelle and seciliVaktiSariYap then read, so they
 * must be set before those calls. After the loop it schedules two one-off WidgetWorkerNamaz jobs
 * at the next minute boundaries, and deleting a widget cancels work with the first tag.
 */
package com.ralvinor.okuma.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralvinor.okuma.AlertNamazVakitDialog;
import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;
import com.ralvinor.okuma.WidgetWorkerNamaz;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NamazWidget extends AppWidgetProvider {
    /**
     * Parallel arrays: index i of both holds the value and label views for the i-th time, in the
     * order of the pieces in the stored string.
     */
    int[] namazTextIds={R.id.tv_namazWidgetImsak,R.id.tv_namazWidgetGunes,
            R.id.tv_namazWidgetOgle,R.id.tv_namazWidgetIkindi,R.id.tv_namazWidgetAksam,R.id.tv_namazWidgetYatsi};
    int[] namazLabelIds={R.id.tv_namazWidgetImsakTxt,R.id.tv_namazWidgetGunesTxt,R.id.tv_namazWidgetOgleTxt,
            R.id.tv_namazWidgetIkindiTxt,R.id.tv_namazWidgetAksamTxt,R.id.tv_namazWidgetYatsiTxt};
    SharedPreferences wPref;
    /**
     * Today's times as minutes since midnight, index-aligned with namazTextIds.
     */
    private int[] vakitlerDakika;
    /**
     * Tomorrow's first time in minutes since midnight, or -1 when tomorrow is not cached.
     */
    private int sonrakiImsak;
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.namaz_widget);
            vakitlerDakika=new int[6];
            wPref=context.getSharedPreferences("OkumaPrefs",Context.MODE_PRIVATE);
            String sorguKodu=wPref.getString("sorguKodu4","9807");
            views.setTextViewText(R.id.tv_namazWidgetSehir,wPref.getString("seciliIlce",""));
            Calendar calendar=Calendar.getInstance();// bugunun zamani

            int gun=calendar.get(Calendar.DAY_OF_MONTH);
            int yil=calendar.get(Calendar.YEAR);
            String gYA=AlertNamazVakitDialog.date_to_yil_ay_gun(calendar);
            String ay1=new SimpleDateFormat("MMMM", new Locale("TR")).format(calendar.getTime());

            String gun1=new SimpleDateFormat("EEEE",new Locale("TR")).format(calendar.getTime());
            String tarihT= OkumaBaseActivity.sifirEkle(gun)+" "+ay1+" "+yil+" "+gun1;

            // Times are cached in a separate preferences file per sorguKodu, keyed by the string
            // from date_to_yil_ay_gun, with a "hicri" suffix for the Hijri date text.
            SharedPreferences preferences=context.getSharedPreferences("NamazVakitlerPrefsNew_"+sorguKodu,Context.MODE_PRIVATE);
            String namazV=preferences.getString(gYA,null);
            views.setTextViewText(R.id.tv_namazWidgetTarihHicri,preferences.getString(gYA+"hicri",null));

            // Cloned so that adding a day leaves calendar on today.
            Calendar yarin=(Calendar)calendar.clone();
            yarin.add(Calendar.DAY_OF_MONTH,1);
            String namazV2=preferences.getString(AlertNamazVakitDialog.date_to_yil_ay_gun(yarin),null);
            if (namazV2!=null){
                String[] namaz2=namazV2.split("_");
                // First "_" piece of tomorrow's entry, used for the countdown after today's last
                // time.
                sonrakiImsak=AlertNamazVakitDialog.saatToInt(namaz2[0]); //imsak
            }
            else sonrakiImsak=-1;

            views.setTextViewText(R.id.tv_namazWidgetTarih, tarihT);
            views.setTextViewText(R.id.tv_namazWidghetSaat, OkumaBaseActivity.sifirEkle(calendar.get(Calendar.HOUR_OF_DAY))+":"+
                    OkumaBaseActivity.sifirEkle(calendar.get(Calendar.MINUTE)));

            // Placeholder that vakitGuncelle overwrites when today's times exist.
            views.setTextViewText(R.id.tv_namazWidgetKalan,"?????");

            // Nothing cached for today: placeholders in black and no countdown.
            if (namazV==null) {
                for (int i=0;i<namazTextIds.length;i++){
                    views.setTextViewText(namazTextIds[i],"?????");
                    views.setTextColor(namazTextIds[i],Color.BLACK);
                }
                for (int id:namazLabelIds) views.setTextColor(id,Color.BLACK);
            }
            else {
                String[] namaz=namazV.split("_");
                // Every piece but the last goes to a time view, and at most six are turned into
                // minutes.
                for(int i=0;i<namaz.length-1;i++){
                    views.setTextViewText(namazTextIds[i],namaz[i]);
                    if (i<vakitlerDakika.length) vakitlerDakika[i]=AlertNamazVakitDialog.saatToInt(namaz[i]);
                }
                vakitGuncelle(views,context);
            }
            if (namazV!=null) seciliVaktiSariYap(views,calendar,context);

            // Tapping anywhere on the widget opens ProgramWidgetSecildiActivity with actionNo
            // 5000.
            Intent intent = new Intent(context, ProgramWidgetSecildiActivity.class);
            intent.putExtra("actionNo",5000);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0);
            views.setOnClickPendingIntent(R.id.ll_namazWidget, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId,views);
            Log.d("namazwidget","updated");
        }
        // Scheduled once per update, after all instances are drawn, using the application context.
        workerKur(context.getApplicationContext());
    }
    /**
     * Counts minutes to the next entry today, or after the last one to tomorrow's first, adding
     * 1440 for the day change. E.g. at 23:00 (1380) with tomorrow's first time 05:30 (330):
     * 330+1440-1380 = 390, shown as "6s. " plus the 30 minutes. Before today's first time secilen
     * is -1 and the wait is to index 0; with no usable next time the text is "???".
     */
    private void vakitGuncelle(RemoteViews views,Context context){
        Calendar calendar=Calendar.getInstance();
        int bilgisaat=(calendar.get(Calendar.HOUR_OF_DAY)*60)+calendar.get(Calendar.MINUTE);
        int kalanDk=-1;
        int gecen=-1;
        butunVakitleriBeyazYap(views);
        int secilen=seciliVaktiSariYap(views,calendar,context);

        if (secilen<vakitlerDakika.length-1)kalanDk=vakitlerDakika[secilen+1]-bilgisaat;
        else {
            if (sonrakiImsak<0) kalanDk=-1;
            else kalanDk=sonrakiImsak+1440-bilgisaat;
        }
        if (secilen>=0)gecen=bilgisaat-vakitlerDakika[secilen];
        String szDeger;
        views.setTextColor(R.id.tv_namazWidgetKalan,ContextCompat.getColor(context,R.color.gri_android));
        int saat,dakika;
        if (kalanDk>=0){
            saat=kalanDk/60;
            if (saat>0) szDeger=saat+"s. ";
            else szDeger="";
            dakika=kalanDk%60;
            szDeger+=OkumaBaseActivity.sifirEkle(dakika)+"dk. kaldı";
            // Red in the last 30 minutes before the next time, otherwise navy in the first 30
            // minutes after the current one began; grey in all other cases.
            if (kalanDk>0 && kalanDk<=30)views.setTextColor(R.id.tv_namazWidgetKalan,
                    ContextCompat.getColor(context,R.color.kirmizi_koyu));
            else if (gecen>=0 && gecen<=30)views.setTextColor(R.id.tv_namazWidgetKalan,
                    ContextCompat.getColor(context,R.color.navy_mavi));
        }
        else szDeger="???";
        views.setTextViewText(R.id.tv_namazWidgetKalan,szDeger);

    }
    /**
     * Resets every value and label view to black before the current one is recoloured.
     */
    private void butunVakitleriBeyazYap(RemoteViews views){
        for (int id:namazTextIds) views.setTextColor(id,Color.BLACK);
        for (int id:namazLabelIds) views.setTextColor(id,Color.BLACK);
    }
    /**
     * Counts the times already reached and steps back one, giving the index of the latest time at
     * or before now, or -1 before the first. E.g. times starting 300, 420, 780 with now 500: the
     * loop stops at i = 2, so 1 is returned and coloured kirmizi_koyu.
     */
    private int seciliVaktiSariYap(RemoteViews views, Calendar calendar, Context context){
        int bilgisaat=(calendar.get(Calendar.HOUR_OF_DAY)*60)+calendar.get(Calendar.MINUTE);
        int i=0;
        while (i<vakitlerDakika.length){
            if (bilgisaat>=vakitlerDakika[i])i++;
            else break;
        }
        i--;
        if (i>=0){
            views.setTextColor(namazTextIds[i],ContextCompat.getColor(context,R.color.kirmizi_koyu));
            views.setTextColor(namazLabelIds[i],ContextCompat.getColor(context,R.color.kirmizi_koyu));
        }
        return i;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action =intent.getAction();
        if (action!=null && action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
            // Removing a widget cancels scheduled work tagged widgetUpdateWork1.
            WorkManager.getInstance(context).cancelAllWorkByTag("widgetUpdateWork1");
        }
    }
    /**
     * Aims at the next whole minute: seconds are zeroed and one minute added, so at 10:15:42 the
     * due time is 10:16:00 and the first job waits about 18 seconds, the second one minute longer.
     * Milliseconds are left as they are.
     */
    void workerKur(Context context){
        long initialDelay;
        Calendar dueDate = Calendar.getInstance();

        int saniye=0;

        dueDate.set(Calendar.SECOND,saniye);
        dueDate.add(Calendar.MINUTE,1);
        initialDelay = dueDate.getTimeInMillis() - System.currentTimeMillis();
        // Both jobs receive the same due time, in milliseconds, under "milisec".
        Data dt=new Data.Builder().putLong("milisec",dueDate.getTimeInMillis()).build();
        OneTimeWorkRequest worker = new OneTimeWorkRequest.Builder(WidgetWorkerNamaz.class)
                .setInputData(dt)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("widgetUpdateWork1").build();

        // Unique names with REPLACE make each update swap out a pending job of the same name
        // instead of queueing another.
        WorkManager.getInstance(context).beginUniqueWork("worker_1", ExistingWorkPolicy.REPLACE,worker).enqueue();
        worker = new OneTimeWorkRequest.Builder(WidgetWorkerNamaz.class)
                .setInputData(dt)
                .setInitialDelay(initialDelay+60000, TimeUnit.MILLISECONDS)
                .addTag("widgetUpdateWork2").build();
        WorkManager.getInstance(context).beginUniqueWork("worker_2", ExistingWorkPolicy.REPLACE,worker).enqueue();
    }
}
