/*
 * Supplies the rows of a collection widget listing reading programs. The list is rebuilt from
 * shared preferences in onCreate and onDataSetChanged, keeping the names whose PBilgiClass marks
 * them for the widget. getViewAt then loads each program again to build its row with the expected
 * page range and a check box. Taps reach the widget's template intent through fill-in intents
 * carrying the row position, the program name and an element number telling which part was tapped.
 */
package com.ralvinor.okuma.appwidgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ralvinor.okuma.PBilgiClass;
import com.ralvinor.okuma.R;

import java.util.ArrayList;
import java.util.List;

class ListWidgetProvider implements RemoteViewsService.RemoteViewsFactory{
    /**
     * Program names shown, in stored order; replaced as a whole by populateListItem.
     */
    private List<String> listItemList;
    private final Context context;
    ListWidgetProvider(Context context, Intent intent){
        this.context = context;
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,0);
    }
    private void populateListItem() {
        SharedPreferences pref=context.getSharedPreferences("GunlukProgramPrefs2",0);
        String programlar = pref.getString("OkumaProgramKitaplar2","");
        // Names are stored as one space-separated string; splitting an empty string gives a single
        // empty element, which the check below treats as no programs.
        String[] programlarB=programlar.split(" ");

        // One PBilgiClass is reused: programName must be set before fieldDoldur loads that
        // program's fields.
        PBilgiClass pb=new PBilgiClass(context);
        listItemList = new ArrayList<>();
        if (!programlarB[0].equals("")){
            for(String pro:programlarB){
                pb.programName=pro;
                pb.fieldDoldur();
                // Only programs whose _widgetGoster is 0 are listed.
                if (pb._widgetGoster==0){
                    listItemList.add(pro);
                }
            }
        }
    }
    @Override
    public void onCreate() {
        populateListItem();
    }

    @Override
    public void onDataSetChanged() {
        populateListItem();
    }

    @Override
    public void onDestroy() {
        listItemList.clear();
    }

    @Override
    public int getCount() {
        return listItemList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // The list can be rebuilt between getCount and this call, so a position past its end
        // returns null.
        if (position>=listItemList.size()) return null;

        String pName=listItemList.get(position);
        PBilgiClass pBilgiClass=new PBilgiClass(context,pName);
        // A finished program set to repeat is restarted and then loaded afresh, so the row shows
        // the new cycle's state.
        if (pBilgiClass.programBitti && pBilgiClass._programTekrarla) {
            pBilgiClass.programiYenidenBaslat();
            pBilgiClass=new PBilgiClass(context,pName);
        }
        RemoteViews remoteview = new RemoteViews(context.getPackageName(), R.layout.program_widget_item);
        remoteview.setTextViewText(R.id.tv_program_widget1, pBilgiClass._programAdi);

        String s;
        if (pBilgiClass.programHesaplandi) {
            if (pBilgiClass.programBitti){
                s = context.getString(R.string.kitap_sec_activity_7);
                remoteview.setImageViewResource(R.id.imb_programWidget, R.drawable.vector_checkbox_closed);
                remoteview.setViewVisibility(R.id.imb_programWidget, View.INVISIBLE);
            }else {
                // With start and end in different books the text reads like "A 3 - B 7"; with both
                // in book A it shortens to "A 3 - 7".
                s = (!pBilgiClass.olmasiGerekenBasKitapName.equals(pBilgiClass.olmasiGerekenSonKitapName)) ?
                        pBilgiClass.olmasiGerekenBasKitapName + " " + pBilgiClass.olmasiGerekenBasSayfaNo + " - "
                        + pBilgiClass.olmasiGerekenSonKitapName + " " + pBilgiClass.olmasiGerekenSonSayfaNo :
                        pBilgiClass.olmasiGerekenBasKitapName + " " + pBilgiClass.olmasiGerekenBasSayfaNo + " - "
                        + pBilgiClass.olmasiGerekenSonSayfaNo;
                remoteview.setViewVisibility(R.id.imb_programWidget,View.VISIBLE);
                // The box image follows _okundu, and only in this branch does it get a fill-in
                // intent (element 300), so the hidden boxes in the other branches carry none.
                remoteview.setImageViewResource(R.id.imb_programWidget,(pBilgiClass._okundu)?
                        R.drawable.vector_checkbox_closed:R.drawable.vector_check_box);
                Bundle extras = new Bundle();
                extras.putInt("com.example.android.program_widget.EXTRA_ITEM", position);
                Intent fillInIntent = new Intent();
                extras.putInt("com.example.android.program_widget.ELEMAN_NO", 300);
                extras.putString("com.example.android.program_widget.PROGRAM_ADI", pBilgiClass.programName);
                fillInIntent.putExtras(extras);
                remoteview.setOnClickFillInIntent(R.id.imb_programWidget, fillInIntent);
            }
        } else {
            // Program not yet calculated: show the matching message and hide the box.
            s = context.getString(R.string.kitap_sec_activity_6);
            remoteview.setImageViewResource(R.id.imb_programWidget, R.drawable.vector_check_box);
            remoteview.setViewVisibility(R.id.imb_programWidget, View.INVISIBLE);
        }
        remoteview.setTextViewText(R.id.bt_programWidget, s);

        // The title carries element 100 and the range text 200, so a tap can be told apart by this
        // number.
        Bundle extras = new Bundle();
        extras.putInt("com.example.android.program_widget.EXTRA_ITEM", position);
        Intent fillInIntent = new Intent();
        extras.putInt("com.example.android.program_widget.ELEMAN_NO", 100);
        extras.putString("com.example.android.program_widget.PROGRAM_ADI", pBilgiClass.programName);
        fillInIntent.putExtras(extras);
        remoteview.setOnClickFillInIntent(R.id.tv_program_widget1, fillInIntent);
        Bundle extras2 = new Bundle();
        extras2.putInt("com.example.android.program_widget.EXTRA_ITEM", position);
        Intent fillInIntent2 = new Intent();
        extras2.putInt("com.example.android.program_widget.ELEMAN_NO", 200);
        extras2.putString("com.example.android.program_widget.PROGRAM_ADI", pBilgiClass.programName);
        fillInIntent2.putExtras(extras2);
        remoteview.setOnClickFillInIntent(R.id.bt_programWidget, fillInIntent2);
        return remoteview;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
