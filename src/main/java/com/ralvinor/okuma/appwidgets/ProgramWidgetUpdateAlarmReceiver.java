package com.ralvinor.okuma.appwidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralvinor.okuma.WidgetWorkerGunlukProgramDegistir;

/** The plan widget's hourly alarm: has the widget's list rebuilt for the new hour (and day). */
public class ProgramWidgetUpdateAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetWorkerGunlukProgramDegistir.class));
    }
}
