/*
 * Drives the single-saying widget, which steps through checked sayings stored in the "WidgetPrefs"
 * preferences. onReceive turns the next and previous button broadcasts into a direction in
 * nextPrevNotr and calls onUpdate for every instance. onUpdate asks seciliSiraAl for the next
 * checked slot after the stored WidgetSira, shows it with the saved alignment, size and colors,
 * and writes the index back. The say field links these two methods: seciliSiraAl leaves in it how
 * many unchecked slots it skipped, and onUpdate shows a fixed default text when that count reached
 * WidgetCount.
 */
package com.ralvinor.okuma.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;

/**
 * Implementation of App Widget functionality.
 */
public class VecizeWidget extends AppWidgetProvider {
    /**
     * Assigned in onUpdate before seciliSiraAl reads checked flags from it.
     */
    SharedPreferences wPref;
    public static String ACTION_WIDGET_RECEIVER_NEXT = "ReceiveWidgetNext";
    public static String ACTION_WIDGET_RECEIVER_PREV="ReceiveWidgetPrev";
    /**
     * Direction for the next onUpdate: 0 keeps the stored index, 1 moves forward and 2 moves back.
     * It is reset to 0 at the start of every onReceive.
     */
    int nextPrevNotr;
    int say=0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // The next and previous broadcasts share request code 0 but differ in action, so the
        // system keeps them as two separate PendingIntents.
        Intent intentNext = new Intent(context, VecizeWidget.class);
        intentNext.setAction(ACTION_WIDGET_RECEIVER_NEXT);
        PendingIntent pendingNext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingNext = PendingIntent.getBroadcast(context, 0, intentNext, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingNext = PendingIntent.getBroadcast(context, 0, intentNext, 0);
        }

        Intent intentPrev = new Intent(context, VecizeWidget.class);
        intentPrev.setAction(ACTION_WIDGET_RECEIVER_PREV);
        PendingIntent pendingPrev;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingPrev = PendingIntent.getBroadcast(context, 0, intentPrev, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingPrev = PendingIntent.getBroadcast(context, 0, intentPrev, 0);
        }

        // The middle buttons open WidgetDuzenleActivity instead of sending a broadcast.
        Intent intentDuzenle = new Intent(context, WidgetDuzenleActivity.class);
        PendingIntent pendingDuzenle;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingDuzenle = PendingIntent.getActivity(context, 0, intentDuzenle, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingDuzenle = PendingIntent.getActivity(context, 0, intentDuzenle, 0);
        }
        wPref = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        int backColorNo = wPref.getInt("WidgetTextBackColorNo", 0);
        int fontColorNo = wPref.getInt("WidgetTextColorNo", Color.BLACK);
        int wizSayi = wPref.getInt("WidgetCount", 0);
        say=0;
        // Runs once for all widgets, so every copy shows the same checked saying.
        int secili = seciliSiraAl(wPref.getInt("WidgetSira", 0), wizSayi);

        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.vecize_widget2);
            // In each pair, both the button and its image view send the same intent.
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetNext, pendingNext);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiSonraki, pendingNext);
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetPrev, pendingPrev);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiOnceki, pendingPrev);
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetOrta, pendingDuzenle);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiOrta, pendingDuzenle);

            // START shows the left text view, CENTER the middle one, and any other value the right
            // one; the other two views are hidden.
            int align = wPref.getInt("widgetAlignment", Gravity.START);
            int widgetTextView;
            if (align == Gravity.START) {
                widgetTextView = R.id.widget_textviewSol;
                views.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSag, View.GONE);
            } else if (align == Gravity.CENTER) {
                widgetTextView = R.id.widget_textviewOrta;
                views.setViewVisibility(R.id.widget_textviewSol, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSag, View.GONE);
            } else {
                widgetTextView = R.id.widget_textviewSag;
                views.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSol, View.GONE);
            }
            views.setViewVisibility(widgetTextView, View.VISIBLE);

            views.setInt(widgetTextView, "setTextColor", fontColorNo);

            int vecizeSize = wPref.getInt("WidgetTextSize4", context.getResources().getInteger(R.integer.widgetFontSize));
            String str;
            if (wizSayi != 0) {
                // say stays below wizSayi unless seciliSiraAl scanned every slot without finding a
                // checked one. When nextPrevNotr is 0, say stays 0 and the stored index is shown
                // without its flag being checked.
                if (say < wizSayi) {
                    views.setTextViewText(widgetTextView, wPref.getString("WidgetVecize" + secili, ""));
                    views.setTextViewText(R.id.widget_textviewMehaz, wPref.getString("WidgetMehaz" + secili, ""));
                    // The chosen index is saved once, on the first instance, so the next press
                    // steps on from it.
                    if (i == 0) {
                        SharedPreferences.Editor ed = wPref.edit();
                        ed.putInt("WidgetSira", secili);
                        ed.apply();
                    }
                } else {
                    str = "Bismillah her hayrın başıdır.\n(Programda menüden \"MetniKullan\"dan vecizenizi seçin)";
                    views.setTextViewText(widgetTextView, str);
                    views.setTextViewText(R.id.widget_textviewMehaz, "Sözler-5");
                }
            } else {
                str = "Bismillah her hayrın başıdır.\n(Programda menüden \"MetniKullan\"dan vecizenizi seçin)";
                views.setTextViewText(widgetTextView, str);
                views.setTextViewText(R.id.widget_textviewMehaz, "Sözler-5");
            }
            views.setFloat(widgetTextView, "setTextSize", vecizeSize);
            // Integer division: a saying size of 20 gives a source size of 12.
            views.setFloat(R.id.widget_textviewMehaz, "setTextSize", vecizeSize * 3 / 5);
            views.setInt(R.id.widget_textviewMehaz, "setTextColor", fontColorNo);

            views.setInt(R.id.linearLayoutVecizeWidget, "setBackgroundResource", OkumaBaseActivity.widgetBackTransDrawableDon(backColorNo));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Steps from secili in the direction held in nextPrevNotr, wrapping around, until it reaches a
     * slot whose WidgetChecked flag is set, counting skipped slots in say. Example with four slots
     * where 0 and 1 are checked: forward from 1 skips 2 and 3 (say 2), wraps to 0 and returns 0.
     * Backward from 0 wraps to 3, skips 3 and 2, and returns 1.
     */
    int seciliSiraAl(int secili,int wizSayi) {
        say = 0;
        // With no slots, or with nextPrevNotr 0, secili comes back unchanged and say stays 0.
        if (wizSayi>0) {
            if (nextPrevNotr==1) {
                secili++;
                while (say < wizSayi) {
                    if (secili >= wizSayi)
                        secili = 0;
                    if (wPref.getBoolean("WidgetChecked" + secili, false)) {
                        break;
                    }
                    secili++;
                    say++;
                }
            } else if (nextPrevNotr == 2) {
                secili--;
                while (say < wizSayi) {
                    if (secili < 0)
                        secili = wizSayi - 1;
                    if (wPref.getBoolean("WidgetChecked" + secili, false)) {
                        break;
                    }
                    secili--;
                    say++;
                }
            }
        }
        return secili;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Cleared so that any other broadcast, including the system update that super.onReceive
        // dispatches to onUpdate, redraws without moving.
        nextPrevNotr = 0;
        if (action != null) {
            if (action.equals(ACTION_WIDGET_RECEIVER_NEXT) || action.equals(ACTION_WIDGET_RECEIVER_PREV)) {
                nextPrevNotr = 2;
                if (action.equals(ACTION_WIDGET_RECEIVER_NEXT))
                    nextPrevNotr = 1;
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName thisAppWidgetComponentName = new ComponentName(context.getPackageName(), VecizeWidget.class.getName());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName);
                // Refreshes every instance of this provider directly, because these custom actions
                // are not update broadcasts and super.onReceive would not call onUpdate for them.
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }
        super.onReceive(context, intent);
    }
}
