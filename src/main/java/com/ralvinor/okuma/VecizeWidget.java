/*
 * Shows one saved quote at a time on each home screen widget, with next and previous controls that
 * step only through entries marked as checked. The buttons broadcast back to this provider, and
 * onReceive stores the direction in nextPrevNotr and calls onUpdate directly. onUpdate asks
 * seciliSiraAl for the new index, draws every widget with it and saves it as WidgetSira. onUpdate
 * assigns wPref and resets say before seciliSiraAl reads them, and seciliSiraAl leaves say set for
 * onUpdate's empty-state check.
 */
package com.ralvinor.okuma;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

public class VecizeWidget extends AppWidgetProvider {
    public static String ACTION_WIDGET_RECEIVER_NEXT = "ReceiveWidgetNext";
    public static String ACTION_WIDGET_RECEIVER_PREV = "ReceiveWidgetPrev";
    SharedPreferences wPref;
    /**
     * nextPrevNotr is 0 for a plain update, 1 for next and 2 for previous. say counts the slots
     * seciliSiraAl examined.
     */
    int nextPrevNotr,say=0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent next = new Intent(context, VecizeWidget.class);
        next.setAction(ACTION_WIDGET_RECEIVER_NEXT);
        // Both broadcasts use request code 0 but differ by action, so the system keeps them as two
        // separate PendingIntents.
        PendingIntent pendingNext = PendingIntent.getBroadcast(context, 0, next, PendingIntent.FLAG_IMMUTABLE);

        Intent previous = new Intent(context, VecizeWidget.class);
        previous.setAction(ACTION_WIDGET_RECEIVER_PREV);
        PendingIntent pendingPrev = PendingIntent.getBroadcast(context, 0, previous, PendingIntent.FLAG_IMMUTABLE);

        Intent activity = new Intent(context, WidgetDuzenleActivity.class);
        PendingIntent pendingActivity = PendingIntent.getActivity(context, 0, activity, PendingIntent.FLAG_IMMUTABLE);

        wPref = context.getSharedPreferences("WidgetPrefs",Context.MODE_PRIVATE);
        int backColorNo = wPref.getInt("WidgetTextBackColorNo",0);
        int fontColor= wPref.getInt("WidgetTextColorNo",Color.BLACK);
        int widgetCount = wPref.getInt("WidgetCount",0);
        say=0;
        int widgetSira = wPref.getInt("WidgetSira",0);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.vecize_widget2);
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetNext, pendingNext);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiSonraki, pendingNext);
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetPrev, pendingPrev);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiOnceki, pendingPrev);
            views.setOnClickPendingIntent(R.id.ib_vecizeWidgetOrta, pendingActivity);
            views.setOnClickPendingIntent(R.id.img_vecizeWidgetEskiOrta, pendingActivity);
            // The index advances only once, for the first id, and every widget then shows that
            // same entry.
            if (appWidgetId==appWidgetIds[0]) widgetSira=seciliSiraAl(widgetSira,widgetCount);
            int align = wPref.getInt("widgetAlignment",Gravity.START);
            int textViewid=R.id.widget_textviewSag;
            if(align==Gravity.START){
                textViewid=R.id.widget_textviewSol;
                views.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSag, View.GONE);
            }else if(align==Gravity.CENTER){
                textViewid=R.id.widget_textviewOrta;
                views.setViewVisibility(R.id.widget_textviewSol, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSag, View.GONE);
            }else{
                views.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
                views.setViewVisibility(R.id.widget_textviewSol, View.GONE);
            }
            views.setViewVisibility(textViewid, View.VISIBLE);
            views.setInt(textViewid, "setTextColor",fontColor);
            int widgetTextSize = wPref.getInt("WidgetTextSize4", context.getResources().getInteger(R.integer.widgetFontSize));
            // say reaches widgetCount only after seciliSiraAl has examined every slot without
            // finding a checked one, and then the built-in text is shown. In a plain update no
            // search runs, and the stored index is shown as it is.
            if (widgetCount==0 || say>=widgetCount) {
                views.setTextViewText(textViewid, "Bismillah her hayrın başıdır.\n(Programda menüden \"MetniKullan\"dan vecizenizi seçin)");
                views.setTextViewText(R.id.widget_textviewMehaz, "Sözler-5");
            } else {
                views.setTextViewText(textViewid, wPref.getString("WidgetVecize"+widgetSira,""));
                views.setTextViewText(R.id.widget_textviewMehaz, wPref.getString("WidgetMehaz" +widgetSira,""));
                // Saving only for the first widget writes the index once per update rather than
                // once per widget.
                if (appWidgetId==appWidgetIds[0]) {//sadece ilk widgette
                    SharedPreferences.Editor edit = wPref.edit();
                    edit.putInt("WidgetSira", widgetSira);
                    edit.apply();
                }
            }

            views.setFloat(textViewid, "setTextSize", widgetTextSize);
            // Integer division: a size of 20 gives 60/5 = 12 for the source line.
            views.setFloat(R.id.widget_textviewMehaz, "setTextSize", widgetTextSize*3/5);
            views.setInt(R.id.widget_textviewMehaz, "setTextColor",fontColor);
            views.setInt(R.id.linearLayoutVecizeWidget, "setBackgroundResource", OkumaBaseActivity.widgetBackTransDrawableDon(backColorNo));

            // Widget'ı güncelle
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
    /**
     * Stepping forward from 3 with widgetCount 4 wraps to 0 and returns the first checked slot
     * from there, and stepping back from 0 starts at 3. Each loop examines at most widgetCount
     * slots. If none is checked, it returns the index where it stopped, with say equal to
     * widgetCount. With nextPrevNotr 0 or widgetCount 0, the index comes back unchanged.
     */
    int seciliSiraAl(int widgetSira,int widgetCount){
        say=0;
        if(widgetCount>0){
            if(nextPrevNotr==1) {
                widgetSira++;
                while (say < widgetCount) {
                    if (widgetSira >= widgetCount) widgetSira = 0;
                    boolean isChecked = wPref.getBoolean("WidgetChecked" + widgetSira, false);
                    if (isChecked) {
                        return widgetSira;
                    }
                    widgetSira++;
                    say++;
                }
            }else if(nextPrevNotr==2){
                widgetSira--;
                while (say < widgetCount) {
                    if (widgetSira < 0) widgetSira = widgetCount - 1;
                    boolean isChecked = wPref.getBoolean("WidgetChecked" + widgetSira, false);
                    if (isChecked) {
                        return widgetSira;
                    }
                    widgetSira--;
                    say++;
                }
            }
        }
        return widgetSira;
    }
    @Override
    public void onReceive(Context widgetContext, Intent intent) {
        String action  = intent.getAction();
        // Reset first so that an ordinary update, which super.onReceive passes to onUpdate,
        // redraws the stored index without stepping.
        nextPrevNotr=0;
        if (action != null && (action.equals(ACTION_WIDGET_RECEIVER_NEXT) || action.equals(ACTION_WIDGET_RECEIVER_PREV))) {
            // Get the widget manager and ids for this widget provider, then call onUpdate.
            nextPrevNotr=2;
            if(action.equals(ACTION_WIDGET_RECEIVER_NEXT)) nextPrevNotr=1;
            AppWidgetManager awm = AppWidgetManager.getInstance(widgetContext);
            int[] appWidgetIds = awm.getAppWidgetIds(new ComponentName(widgetContext.getPackageName(),VecizeWidget.class.getName()) );
            onUpdate(widgetContext, awm, appWidgetIds);
        }
        // The base class acts only on the standard widget actions, so for next and previous it
        // does nothing more.
        super.onReceive(widgetContext, intent);
    }
}
