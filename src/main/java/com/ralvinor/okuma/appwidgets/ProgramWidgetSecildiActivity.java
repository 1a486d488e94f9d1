package com.ralvinor.okuma.appwidgets;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.ralvinor.okuma.DialogActivity;
import com.ralvinor.okuma.KitapSecMainActivity;
import com.ralvinor.okuma.PBilgiClass;
import com.ralvinor.okuma.R;

/**
 * Where the plan widget's rows, the plan reminder's buttons and the prayer-time widget lead. The
 * plan and the action come as extras prgName and actionNo, or as the action "name___code": 100
 * and 200 open the plan on the home screen, 300 and 500 mark today's range read, 5000 shows the
 * prayer times.
 */
public class ProgramWidgetSecildiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent gelen = getIntent();
        String prgName = gelen.getStringExtra("prgName");
        int actionNo = gelen.getIntExtra("actionNo", -1);
        String action = gelen.getAction();
        if (action != null && action.contains("___")) {
            int ayrac = action.lastIndexOf("___");
            prgName = action.substring(0, ayrac);
            actionNo = Integer.parseInt(action.substring(ayrac + 3));
        }
        switch (actionNo) {
            case 300:
            case 500:
                // A plan removed since (or not started) is left as it is.
                PBilgiClass pBilgi = new PBilgiClass(this, prgName);
                if (pBilgi.programHesaplandi && !pBilgi._okundu) {
                    pBilgi.okunduIsaretle(true);
                }
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(prgName, 552233);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(new ComponentName(this, ProgramVecizeWidget.class)), R.id.lv_program_widget);
                break;
            case 5000:
                Intent namaz = new Intent(this, DialogActivity.class);
                namaz.putExtra("ActionNo", 2);
                startActivity(namaz);
                break;
            default:
                // 100, 200: the home screen opens the plan as a tap on it does
                Intent ana = new Intent(this, KitapSecMainActivity.class);
                ana.putExtra("prgName", prgName);
                startActivity(ana);
        }
        finish();
    }
}
