/*
 * Sets up every instance of the search widget. A tap on the text or the search icon opens
 * AramaActivity1 with data "kAramaWidgetCagirdi", and a tap on the speech icon opens it with
 * "widgetSpeechCagirdi".
 */
package com.ralvinor.okuma;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

public class KulliAramaWidget extends AppWidgetProvider {

	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		
		Intent intent = new Intent(context,	AramaActivity1.class);
        intent.setData(Uri.parse("kAramaWidgetCagirdi"));
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        
        Intent intent2 = new Intent(context, AramaActivity1.class);
        intent2.setData(Uri.parse("widgetSpeechCagirdi"));
		// Both PendingIntents use request code 0 but stay distinct because their data URIs differ.
		// Equal data would return the same PendingIntent.
		PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);


		// The same two PendingIntents are shared by all instances, since neither carries a widget
		// id.
		for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.kulli_arama_widget);

            remoteViews.setOnClickPendingIntent(R.id.tv_widgetKAra, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.imb_kAramaWidgetSearch, pendingIntent);
            remoteViews.setOnClickPendingIntent(R.id.imb_kAramaWidgetSpeech, pendingIntent2);
            
            
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}
}
