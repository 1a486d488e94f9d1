package com.ralvinor.okuma.appwidgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Where the plan widget's rows, the plan reminder's buttons and the prayer-time widget lead. The
 * plan and the action come as extras prgName and actionNo, or as the action "name___code". It
 * hands them on to the app's start screen.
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
        Intent baslat = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (baslat != null) {
            baslat.putExtra("prgName", prgName);
            baslat.putExtra("actionNo", actionNo);
            startActivity(baslat);
        }
        finish();
    }
}
