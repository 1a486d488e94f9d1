/*
 * Builds each stack widget's RemoteViews and handles the broadcast that a tapped quote sends back.
 * onUpdate binds every widget id's list to StackWidgetService and sets one shared broadcast
 * template for its rows. onReceive catches SEC_ACTION and reads the row's position from
 * EXTRA_ITEM, so the per-row fill-in intent must carry that key. It then starts
 * WidgetDuzenleActivity with the position as "stackSeciliSira". Every other broadcast goes on to
 * AppWidgetProvider's own dispatch.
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

import com.ralvinor.okuma.R;

/**
 * The stack widget of the checked quotes (rows from StackRemoteViewsFactory through StackWidgetService).
 * Tapping a quote comes back here with its position, which opens WidgetDuzenleActivity at it.
 */
public class StackWidgetProvider extends AppWidgetProvider {
    static final String SEC_ACTION = "com.ralvinor.okuma.appwidgets.STACK_SEC_ACTION";
    static final String EXTRA_ITEM = "com.example.android.stackwidget.EXTRA_ITEM";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, StackWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent.filterEquals ignores extras, so setting the intent's own URI as its data
            // makes each widget id's binding distinct; otherwise all widgets could share one
            // adapter binding.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.stack_widget);
            rv.setRemoteAdapter(R.id.stack_view, intent);

            // The template is filled in per row, so it must stay mutable.
            Intent secIntent = new Intent(context, StackWidgetProvider.class).setAction(SEC_ACTION);
            // From Android S (API 31) a PendingIntent must state its mutability, and a template
            // that rows fill in must be mutable; below S, 0 keeps the old default.
            int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            // Request code 0 and the same intent for every widget give all widgets one shared
            // PendingIntent, which FLAG_UPDATE_CURRENT keeps current.
            rv.setPendingIntentTemplate(R.id.stack_view, PendingIntent.getBroadcast(context, 0, secIntent,
                    flag | PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SEC_ACTION.equals(intent.getAction())) {
            Intent duzenle = new Intent(context, WidgetDuzenleActivity.class);
            // If the extra is missing, position 0 opens the editor at the first quote.
            duzenle.putExtra("stackSeciliSira", intent.getIntExtra(EXTRA_ITEM, 0));
            // A receiver's context is not an activity, so starting one from it needs a new task.
            duzenle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(duzenle);
        }
        // Passing every intent on lets the base class turn the widget update and delete broadcasts
        // into onUpdate and the other callbacks.
        super.onReceive(context, intent);
    }
}
