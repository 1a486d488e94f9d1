package com.ralvinor.okuma.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.ralvinor.okuma.R;
import com.ralvinor.okuma.SplashActivity;

/**
 * Implementation of App Widget functionality.
 */
public class RaflarWidget extends AppWidgetProvider {
    /**
     * Action of the list's click template. RAFLAR_KITAP_KNAME is the extra key each shelf slot
     * fills in.
     */
    public static final String RAFLAR_SEC_ACTION = "com.example.android.raflar_widget.SEC_ACTION";
    public static final String RAFLAR_KITAP_KNAME = "com.example.android.raflar_widget.KITAP_KNAME";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("aaa", "raflar  onUpdate");
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = updateRaflarWidgetListView(context,
                    appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private RemoteViews updateRaflarWidgetListView(Context context,
                                                   int appWidgetId) {
        Log.d("aaa", "updateRaflarWidgetListView");
        RemoteViews remoteViews;
        remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.raflar_widget);
        //Create intent to start widget service
        Intent svcIntent = new Intent(context,
                RaflarListWidgetService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intents are compared without their extras, so encoding the intent into its data keeps
        // each widget id's service intent distinct. Without it, widgets would share one factory.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.lv_raflar_widget, svcIntent);
        //Here we setup the a pending intent template. Individuals items of a collection
        //cannot setup their own pending intents, instead, the collection as a whole can
        //setup a pending intent template, and the individual items can set a fillInIntent
        //to create unique before on an item to item basis.
        Intent clickIntentTemplate = new Intent(context, RaflarWidget.class);
        clickIntentTemplate.setAction(RAFLAR_SEC_ACTION);
        clickIntentTemplate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The request code is always 0, so per-widget data is what keeps each widget's template
        // PendingIntent separate under FLAG_UPDATE_CURRENT.
        clickIntentTemplate.setData(Uri.parse(clickIntentTemplate.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent clickPendingIntentTemplate;
        // From Android 12 a mutability flag is required. The template must stay mutable so each
        // item's fill-in extras can be merged into it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Need it to be mutable so fillintent can create the pending intent
            clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0,
                    clickIntentTemplate, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0,
                    clickIntentTemplate, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setPendingIntentTemplate(R.id.lv_raflar_widget, clickPendingIntentTemplate);
        return remoteViews;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String action = intent.getAction();
        if (action != null) {
            // Opens SplashActivity with the tapped book name, which is null if the extra is
            // absent. NEW_TASK is required when starting an activity from a receiver context.
            if (action.equals(RAFLAR_SEC_ACTION)) {
                String kName = intent.getStringExtra(RAFLAR_KITAP_KNAME);
                Intent mIntent = new Intent(context, SplashActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("raflarActionKname", kName);
                context.startActivity(mIntent);
            }
        }
        // super still dispatches the standard widget broadcasts, such as update and deleted.
        super.onReceive(context, intent);
    }
}
