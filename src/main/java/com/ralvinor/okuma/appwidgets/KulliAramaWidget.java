/*
 * Home-screen search widget: each update points the text and search button of every widget
 * instance at AramaActivity1, and the speech button at the same activity with a different data
 * value, so the activity can tell which was tapped.
 */
package com.ralvinor.okuma.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.ralvinor.okuma.AramaActivity1;
import com.ralvinor.okuma.R;

public class KulliAramaWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent kAramaWidgettenGeldiIntent = new Intent(context, AramaActivity1.class);
        // The data string makes the two intents differ for PendingIntent matching, so both can use
        // request code 0 without one replacing the other.
        kAramaWidgettenGeldiIntent.setData(Uri.parse("kAramaWidgetCagirdi"));
        // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is passed there
        // and no flags on older versions.
        PendingIntent kAramaWidgettenGeldiPIntent = PendingIntent.getActivity(context, 0,
                kAramaWidgettenGeldiIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                        PendingIntent.FLAG_IMMUTABLE : 0);

        Intent speechIntent = new Intent(context, AramaActivity1.class);
        speechIntent.setData(Uri.parse("widgetSpeechCagirdi"));
        PendingIntent pSpeechIntent = PendingIntent.getActivity(context, 0, speechIntent,
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)?0:
                        (PendingIntent.FLAG_IMMUTABLE));

        for (int i = 0; i < appWidgetIds.length; ++i) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.kulli_arama_widget);
            remoteViews.setOnClickPendingIntent(R.id.tv_widgetKAra, kAramaWidgettenGeldiPIntent);
            remoteViews.setOnClickPendingIntent(R.id.imb_kAramaWidgetSearch, kAramaWidgettenGeldiPIntent);
            remoteViews.setOnClickPendingIntent(R.id.imb_kAramaWidgetSpeech, pSpeechIntent);
            appWidgetManager.updateAppWidget(appWidgetIds[i], remoteViews);
        }
    }
}
