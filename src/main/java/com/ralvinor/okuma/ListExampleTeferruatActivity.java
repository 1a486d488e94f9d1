/*
 * Lists the titles of one book group and returns the tapped row to the caller. The group index
 * comes from the "grupNo" extra, defaulting to 0, and selects a row of statikler.butunKitaplarKA.
 * A tap returns that grupNo and the row position with RESULT_OK and closes the activity.
 */
package com.ralvinor.okuma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ListExampleTeferruatActivity extends OkumaBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liste);


        Intent oldIntent = getIntent();

        final int grupNo = oldIntent.getIntExtra("grupNo", 0);
        // grupNo must be a valid index into butunKitaplarKA; nothing here checks its range.
        final String[] menuItems = statikler.butunKitaplarKA[grupNo];
        final ListView listView = findViewById(R.id.listViewSchedule);
        final ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                menuItems){

            // Create a View
            @Override
            public View getView(int pos,View convertView,ViewGroup parent){
                TextView v = new TextView(getContext());

                v.setBackgroundResource(R.drawable.kitap_list_background);
                v.setTextSize(20);
                v.setTextColor(Color.BLACK);
                v.setGravity(Gravity.CENTER);
                v.setText((String)getItem(pos));
                return v;
            }
        };

        listView.setAdapter(ad);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A new Intent carries back both values, so the caller can find the book without
            // keeping its own state.
            Intent intent = new Intent();

            intent.putExtra("grupNo", grupNo);
            intent.putExtra("position", position);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

}
