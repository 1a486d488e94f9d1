package com.ralvinor.okuma;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ralvinor.okuma.appwidgets.NamazWidget;

/**
 * Refreshes the placed prayer-time widgets; enqueued by NamazWidget.workerKur for the next minute
 * (input "milisec", that minute). NamazWidget.onUpdate enqueues the next run, so the chain stops
 * once no widget is placed.
 */
public class WidgetWorkerNamaz extends Worker {
    public WidgetWorkerNamaz(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, NamazWidget.class));
        if (ids.length > 0) new NamazWidget().onUpdate(context, appWidgetManager, ids);
        return Result.success();
    }
}
