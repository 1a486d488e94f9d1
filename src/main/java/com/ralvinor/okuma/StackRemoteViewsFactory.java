/*
 * Supplies the rows of a collection widget from the quotes saved in the WidgetPrefs preferences.
 * vecizeleriAl reads every saved entry into the parallel lists vecizeler, mehazler and checked. As
 * a side effect it also loads the text size, alignment, text colour and background number.
 * onCreate and onDataSetChanged then keep only the checked entries as WidgetItem rows, or a single
 * built-in row when none is checked. getViewAt draws one row with the style values from the latest
 * read, so a reload has to come before any row is drawn.
 */
package com.ralvinor.okuma;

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

import java.util.ArrayList;
import java.util.List;

class StackRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Each factory instance keeps its own count, and its own latest reload sets it.
     */
    private int mCount;
    /**
     * Rows in display order: position p is the p-th checked entry, not the p-th saved entry.
     */
    private final List<WidgetItem> mWidgetItems = new ArrayList<>();
    private final Context mContext;
    /**
     * Parallel lists rebuilt by vecizeleriAl, with one slot per saved index from 0 to WidgetCount
     * - 1.
     */
    private List<String> vecizeler,mehazler;
    private List<Boolean> checked;
    private int vecizeSize,align,fontColor,backColorNo;

    StackRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        mCount=vecizeleriAl();
        if (mCount==0) {
            mWidgetItems.add(new WidgetItem(mContext.getString(R.string.bismillah_her_hayrin_basidir), mContext.getString(R.string.sozler_5)));
            mCount=1;
        }else {
            for (int i = 0; i < vecizeler.size(); i++) {
                if(checked.get(i)) {
                    mWidgetItems.add(new WidgetItem(vecizeler.get(i).toString(), mehazler.get(i).toString()));
                }
            }
        }

    }
    /**
     * Returns how many entries are checked. With WidgetCount 3 and flags false, true, true it
     * returns 2, and the callers build rows from indices 1 and 2. It creates new lists each time,
     * so repeated reloads do not pile up entries.
     */
    private int vecizeleriAl() {
        int say=0;
        SharedPreferences wPref = mContext.getSharedPreferences("WidgetPrefs",Context.MODE_PRIVATE);
        int widgetCount = wPref.getInt("WidgetCount",0);
        backColorNo = wPref.getInt("WidgetTextBackColorNo",0);
        align = wPref.getInt("widgetAlignment", Gravity.START);
        fontColor= wPref.getInt("WidgetTextColorNo",Color.BLACK);
        vecizeler = new ArrayList<>();
        mehazler=new ArrayList<>();
        checked=new ArrayList<>();
        for (int i = 0; i <widgetCount; i++) {
            vecizeler.add(wPref.getString("WidgetVecize" + i, ""));
            mehazler.add(wPref.getString("WidgetMehaz" + i, ""));
            boolean isChecked = wPref.getBoolean("WidgetChecked"+i, false);
            checked.add(isChecked);
            if (isChecked) say++;
        }
        // Falls back to the widgetFontSize resource when no size has been saved.
        vecizeSize = wPref.getInt("WidgetTextSize4", mContext.getResources().getInteger(R.integer.widgetFontSize));
        return say;
    }

    @Override
    public void onDestroy() {
        mWidgetItems.clear();
    }

    @Override
    public int getCount() {
        return mCount;
    }
    @Override
    public RemoteViews getViewAt(int position) {// position will always range from 0 to getCount() - 1.
        // We construct a remote views item based on our widget item xml file, and set the text based on the position.
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.vecize_widget_stack);

        rv.setTextViewText(R.id.widget_textviewMehaz, mWidgetItems.get(position).text2);
        rv.setTextViewText(R.id.widget_tv_doldur, "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");//yüksekliği doldurmak için boş satırlar
        // Sets the source line to three fifths of the quote size using integer division, so size
        // 18 gives 54/5 = 10.
        rv.setFloat(R.id.widget_textviewMehaz,"setTextSize",vecizeSize*3/5);
        rv.setFloat(R.id.widget_tv_doldur,"setTextSize",vecizeSize);
        rv.setInt(R.id.widget_textviewMehaz, "setTextColor",fontColor);

        // The right-hand view is the default. START selects the left view, CENTER the middle one,
        // and any other stored gravity keeps the right one. The two unused views are hidden so
        // only one shows the text.
        int textViewid=R.id.widget_textviewSag;
        if(align==Gravity.START) {
            textViewid = R.id.widget_textviewSol;
            rv.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSag, View.GONE);
        }else if(align==Gravity.CENTER){
            textViewid=R.id.widget_textviewOrta;
            rv.setViewVisibility(R.id.widget_textviewSol, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSag, View.GONE);
        }else{
            rv.setViewVisibility(R.id.widget_textviewOrta, View.GONE);
            rv.setViewVisibility(R.id.widget_textviewSol, View.GONE);
        }
        rv.setViewVisibility(textViewid, View.VISIBLE);

        rv.setTextViewText(textViewid, mWidgetItems.get(position).text1);
        rv.setFloat(textViewid,"setTextSize",vecizeSize);
        rv.setInt(textViewid, "setTextColor",fontColor);

        rv.setInt(R.id.ll_VecizeWidgetStack, "setBackgroundResource", OkumaBaseActivity.widgetBackDrawableDon(backColorNo));

        Bundle extras = new Bundle();// Next, we set a fill-in intent for the clicked item.
        // Carries the clicked position in the fill-in extras, which the platform merges into the
        // collection's pending intent template on a tap.
        extras.putInt("com.example.android.stackwidget.EXTRA_ITEM", position);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        // Make it possible to distinguish the individual on-click // action of a given item
        rv.setOnClickFillInIntent(R.id.ll_VecizeWidgetStack, fillInIntent);

        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // If you return null here, you will get the default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same vecize_widget_stack layout.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The id equals the row position, so it refers to whichever entry holds that position
        // after the latest reload.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    @Override
    public void onDataSetChanged() {
        mCount=vecizeleriAl();
        // Clears the rows before rebuilding. onCreate skips this and relies on the list starting
        // empty.
        mWidgetItems.clear();
        if (mCount==0) {
            mWidgetItems.add(new WidgetItem(mContext.getString(R.string.bismillah_her_hayrin_basidir), mContext.getString(R.string.sozler_5)));
            mCount=1;
        }else {
            for (int i = 0; i < vecizeler.size(); i++) {
                if(checked.get(i)) {
                    mWidgetItems.add(new WidgetItem(vecizeler.get(i).toString(), mehazler.get(i).toString()));
                }
            }
        }

    }
}
