/*
 * Supplies the rows of the shelf list widget. It reads a space-separated list of saved book tokens
 * from shared preferences and groups them three per row as RafTipi entries, with a trailing "+"
 * slot for adding a book. It then turns each row into a three-cell RemoteViews. populateListItem
 * runs on onCreate and on every onDataSetChanged, rebuilding listRafTipiList, which getCount and
 * getViewAt then read. Each cell's fill-in intent carries the book name that RaflarWidget's click
 * template delivers back to that class.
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

import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;
import com.ralvinor.okuma.statikler;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the intent it was built with, so populateListItem can put the "kName" extra on that same
 * object.
 */
class RaflarListWidgetProvider implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    Intent intent;
    /**
     * Rebuilt from scratch on each populateListItem call and null until onCreate runs.
     */
    private List<RafTipi> listRafTipiList;


    RaflarListWidgetProvider(Context ctxt, Intent intent) {
        context = ctxt;
        this.intent=intent;
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }


    private void populateListItem() {
        String SHARED_PREFS_KITAPLAR="OkumaSabitRaf3";
        String SABIT_KITAPLAR="OkumaSabitKitaplar";

        // An absent key yields "", which split turns into a one-element array holding "". The
        // check below treats that array as an empty shelf.
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_PREFS_KITAPLAR, Context.MODE_PRIVATE);
        String sabitKitaplar = sharedPref.getString(SABIT_KITAPLAR, "");
        String[] kitaplar = sabitKitaplar.split(" ");
        listRafTipiList = new ArrayList<>();

        boolean ekleme_gerekli = false;
        if (!kitaplar[0].equals("")) {
            // Walks the tokens three at a time. Each token is mapped to a book number by fileNoDon
            // and then to a name in butunKitaplarKA for the current groupNo. Example: five tokens
            // give rows (names 1,2,3) and (names 4,5,"+"), while four tokens give (names 1,2,3)
            // and (name 4,"+",null).
            for (int i = 0; i < kitaplar.length; i = i + 3) {
                int kitapno = OkumaBaseActivity.fileNoDon(kitaplar[i]);
                String kName = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][kitapno];
                String kName2 = null;
                String kName3 = null;
                if (i < kitaplar.length - 1) {
                    kitapno = OkumaBaseActivity.fileNoDon(kitaplar[i+1]);
                    kName2 = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][kitapno];
                    if (i < kitaplar.length - 2) {
                        kitapno = OkumaBaseActivity.fileNoDon(kitaplar[i+2]);
                        kName3 = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][kitapno];
                    } else {
                        ekleme_gerekli = true;
                        kName3 = "+";
                    }
                } else {
                    ekleme_gerekli = true;
                    kName2 = "+";
                }
                RafTipi rt = new RafTipi(kName,kName2,kName3);
                listRafTipiList.add(rt);
            }
            // When the last row was short, its free slot already holds "+", so no extra row is
            // added.
            if (ekleme_gerekli) {
                intent.putExtra("kName", "kname_eklenecek");
                return;
            }
        }
        // Full rows or an empty shelf: add a separate "+" row
        RafTipi rt = new RafTipi("+", null,null);
        listRafTipiList.add(rt);
        intent.putExtra("kName", "kname_eklenecek");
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
        listRafTipiList.clear();
    }


    @Override
    public int getCount() {
        return listRafTipiList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        String kName1, kName2, kName3;
        // Returns null when the host asks for a position beyond the current list, for instance
        // after a rebuild shrank it.
        if (position >= listRafTipiList.size()) {
            return null;
        }

        kName1 = listRafTipiList.get(position).kName1;
        kName2 = listRafTipiList.get(position).kName2;
        kName3 = listRafTipiList.get(position).kName3;

        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.raflar_widget_item);

        raftaKitapProcess(remoteViews, kName1, R.id.tv_raflar_kitap_isim1, R.id.imv_raflar_kitap_image1, R.id.ll_raflar_kitap_item1);
        raftaKitapProcess(remoteViews, kName2, R.id.tv_raflar_kitap_isim2, R.id.imv_raflar_kitap_image2, R.id.ll_raflar_kitap_item2);
        raftaKitapProcess(remoteViews, kName3, R.id.tv_raflar_kitap_isim3, R.id.imv_raflar_kitap_image3, R.id.ll_raflar_kitap_item3);

        return remoteViews;
    }

    /**
     * Fills one of the three cells. A null name hides the cell, and "+" shows only the fixed image
     * with the title hidden. Any other name shows its title plus the image found through
     * kitapAdiNoDon and kitapResimCek for groupNo.
     */
    private void raftaKitapProcess(RemoteViews remoteViews, String kName1, int kitap_isim1, int kitap_image1, int ll_kitap) {
        if (kName1!=null) {
            remoteViews.setViewVisibility(ll_kitap, View.VISIBLE);
            int image;
            if (kName1.equals("+")) {
                remoteViews.setViewVisibility(kitap_isim1, View.GONE);
                image = R.drawable.golge_bilal4;
            } else {
                remoteViews.setViewVisibility(kitap_isim1, View.VISIBLE);
                int kitapno = OkumaBaseActivity.kitapAdiNoDon(kName1);
                image = OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, kitapno);
            }
            // Also runs for "+", although that title view is GONE.
            remoteViews.setTextViewText(kitap_isim1, statikler.kitapNameKisalt(kName1));
            remoteViews.setImageViewResource(kitap_image1, image);
            Bundle extras = new Bundle();
            // This fill-in intent is merged into the RAFLAR_SEC_ACTION broadcast template set up
            // in RaflarWidget. That class's onReceive reads this extra and starts SplashActivity
            // with it.
            extras.putString(RaflarWidget.RAFLAR_KITAP_KNAME, kName1);
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            remoteViews.setOnClickFillInIntent(ll_kitap, fillInIntent);
        } else {
            remoteViews.setViewVisibility(ll_kitap, View.GONE);
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions. With hasStableIds false, the host does not rely on them across
        // rebuilds, where books can shift between rows.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
