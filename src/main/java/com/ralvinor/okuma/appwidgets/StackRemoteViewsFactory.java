/*
 * Supplies the cards of a stack widget of sayings stored in the "WidgetPrefs" shared preferences.
 * vecizeleriAl reads every stored saying and source, their checked flags and the shared style
 * settings into fields. onCreate and onDataSetChanged then keep only the checked entries as
 * WidgetItem objects, or one fixed saying from string resources when none is checked. getViewAt
 * styles each card from those same fields, so vecizeleriAl must have run before any view is built.
 */
package com.ralvinor.okuma.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;

import java.util.ArrayList;
import java.util.List;

class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final List<WidgetItem> mWidgetItems = new ArrayList<>();
    private final Context mContext;
    /**
     * Each factory instance keeps its own count; getCount reports it.
     */
    private int mCount = 0;
    /**
     * Parallel lists indexed by slot number 0..WidgetCount-1; checked decides which slots become
     * widget items.
     */
    private List<String> vecizeler, mehazler;
    private List<Boolean> checked;
    /**
     * Style values from preferences. fontColor is passed straight to setTextColor as a color int,
     * while backColorNo is an index turned into a drawable by widgetBackDrawableDon.
     */
    private int backColorNo, fontColor, align, vecizeSize;

    StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
       int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        // adet counts only checked slots, and an unset or zero WidgetCount gives 0.
        int adet = vecizeleriAl();
        if (adet == 0) {
            mWidgetItems.add(new WidgetItem(mContext.getString(R.string.bismillah_her_hayrin_basidir),
                    mContext.getString(R.string.sozler_5)));
            // mCount must match the item count, because getViewAt indexes mWidgetItems directly by
            // positions below getCount.
            mCount=1;
        } else {
            for (int i = 0; i < vecizeler.size(); i++) {
                if (checked.get(i)) {
                    mWidgetItems.add(new WidgetItem(vecizeler.get(i),
                            mehazler.get(i)));
                }
            }
            // Each checked slot added exactly one item, so adet equals the size of mWidgetItems.
            mCount = adet;
        }
    }


    private int vecizeleriAl() {
        SharedPreferences wPref = mContext.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
        int wizSayi = wPref.getInt("WidgetCount", 0);
        backColorNo = wPref.getInt("WidgetTextBackColorNo", 0);
        // Missing keys fall back to left alignment, black text and, for size, the widgetFontSize
        // integer resource.
        align = wPref.getInt("widgetAlignment", Gravity.START);
        fontColor = wPref.getInt("WidgetTextColorNo", Color.BLACK);

        vecizeler = new ArrayList<String>();
        mehazler = new ArrayList<String>();
        checked = new ArrayList<Boolean>();
        int adet = 0;
        boolean til;
        for (int i = 0; i < wizSayi; i++) {
            // Keys carry the slot index as a suffix, for example WidgetVecize0, WidgetMehaz0 and
            // WidgetChecked0. A missing key reads as empty text or unchecked.
            vecizeler.add(wPref.getString("WidgetVecize" + i, ""));
            mehazler.add(wPref.getString("WidgetMehaz" + i, ""));
            til = wPref.getBoolean("WidgetChecked" + i, false);
            checked.add(til);
            if (til)
                adet++;
        }
        vecizeSize=wPref.getInt("WidgetTextSize4",mContext.getResources().getInteger(R.integer.widgetFontSize));

        return adet;
    }

    @Override
    public void onDestroy() {
        mWidgetItems.clear();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.vecize_widget_stack);
        rv.setTextViewText(R.id.widget_textviewMehaz, mWidgetItems.get(position).text2);
        // The filler view gets thirty line breaks at the full saying size, so its height follows
        // the chosen text size.
        String blank="\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
        rv.setTextViewText(R.id.widget_tv_doldur, blank);
        int viewId;
        // Uses integer math before the float conversion: size 20 gives 12, and size 18 gives 10
        // (54/5).
        rv.setFloat(R.id.widget_textviewMehaz, "setTextSize", vecizeSize*3/5);
        rv.setFloat(R.id.widget_tv_doldur, "setTextSize", vecizeSize);
        rv.setInt(R.id.widget_textviewMehaz,"setTextColor",fontColor);

        // Only one of the three saying views stays visible. START picks the left one, CENTER the
        // middle one, and any other stored value the right one.
        if (align==Gravity.START) {
            viewId = R.id.widget_textviewSol;
            rv.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSag, View.GONE);
        } else if (align==Gravity.CENTER) {
            viewId = R.id.widget_textviewOrta;
            rv.setViewVisibility(R.id.widget_textviewSol, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSag, View.GONE);
        } else {
            viewId = R.id.widget_textviewSag;
            rv.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSol,View.GONE);
        }
        rv.setViewVisibility(viewId, View.VISIBLE);
        rv.setTextViewText(viewId, mWidgetItems.get(position).text1);
        rv.setFloat(viewId, "setTextSize", vecizeSize);
        rv.setInt(viewId,"setTextColor",fontColor);

        rv.setInt(R.id.ll_VecizeWidgetStack, "setBackgroundResource", OkumaBaseActivity.widgetBackDrawableDon(backColorNo));
        // Next, we set a fill-intent which will be used to fill-in the pending intent template
        // of the collection view.
        Bundle extras = new Bundle();
        // Each card's fill-in intent carries its position, which is merged into the collection's
        // pending intent template on click.
        extras.putInt("com.example.android.stackwidget.EXTRA_ITEM", position);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        // Make it possible to distinguish the individual on-click
        // action of a given item
        rv.setOnClickFillInIntent(R.id.ll_VecizeWidgetStack, fillInIntent);

        return rv;
    }

    @Override
    public void onDataSetChanged() {
        int adet = vecizeleriAl();
        // Cleared first because the same factory serves repeated refreshes; onCreate skips this
        // step since its list starts empty.
        mWidgetItems.clear();
        if (adet==0) {
            mWidgetItems.add(new WidgetItem(mContext.getString(R.string.bismillah_her_hayrin_basidir),
                    mContext.getString(R.string.sozler_5)));
            mCount=1;
        } else {
            for (int i = 0; i < vecizeler.size(); i++) {
                if (checked.get(i)) {
                    mWidgetItems.add(new WidgetItem(vecizeler.get(i),
                            mehazler.get(i)));
                }
            }
            mCount = adet;
        }
    }

    @Override
        public int getCount () {
        return mCount;
    }

    @Override
    public RemoteViews getLoadingView () {
        return null;
    }

    @Override
    public int getViewTypeCount () {
        return 1;
    }

    @Override
    public long getItemId ( int position){
        // Ids are positions, so after a refresh with a different checked set the same id can show
        // a different saying.
        return position;
    }

    @Override
    public boolean hasStableIds () {
        return true;
    }
}
