/*
 * Shows the language names as a single-choice list, with the stored code checked. A tap stores the
 * code at the same position and starts the app again from its launch intent in a fresh task, so
 * the whole app is rebuilt with the new code.
 */
package com.ralvinor.okuma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Chooser of the app's language/alphabet (KitapSecMainActivity.harfInkilab). The chosen code
 * (R.array.dil_kodlari, named by R.array.dil_isimleri) is kept under OkumaPrefs.LANGUAGE_CODE and
 * the app starts again through its launch intent.
 */
public class DilSecActivity extends OkumaBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_list_view);
        setTitle(R.string.dil_sec_baslik);
        // kodlar and R.array.dil_isimleri are parallel: the list position of a name is the index
        // of its code.
        String[] kodlar = getResources().getStringArray(R.array.dil_kodlari);
        SharedPreferences prefs = getSharedPreferences("OkumaPrefs", MODE_PRIVATE);
        ListView lv = findViewById(R.id.lv_simple);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.dil_isimleri)));
        // With nothing stored the code is "tr". A stored code that is not in kodlar makes indexOf
        // return -1.
        lv.setItemChecked(Arrays.asList(kodlar).indexOf(prefs.getString(OkumaPrefs.LANGUAGE_CODE, "tr")), true);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            prefs.edit().putString(OkumaPrefs.LANGUAGE_CODE, kodlar[position]).apply();
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // NEW_TASK with CLEAR_TASK removes the activities now running, so every screen is
            // created again and reads the stored code afresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
