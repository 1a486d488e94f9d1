/*
 * Shows a menu list and returns the user's choice to whoever started this activity. In mode 0, the
 * first five rows return their index as "islem" at once, row 5 is a thin black divider, and later
 * rows open ListExampleTeferruatActivity for a book group. With any other mode, every row opens
 * that group list. When the group list returns a selection, this activity passes grupNo and
 * position upward with "islem" 5 and closes.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class ListExampleActivity extends OkumaBaseActivity {
    ActivityResultLauncher<Intent> activityResultInputRequest;
    /**
     * Picks both the row styling and the click behaviour; 0 means the mixed menu with a divider at
     * row 5.
     */
    int cagiranMode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liste);
        activityResultInputRequest = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::activityResult
        );

        final String[] menuItems = getResources().getStringArray(R.array.list_examplactivity_menu2);
        final ListView listView = findViewById(R.id.listViewSchedule);
        final ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,
                menuItems) {



            // Create a View
            @Override
            public View getView(int pos, View convertView, ViewGroup parent) {


                TextView v = new TextView(getContext());
                v.setBackgroundResource(R.drawable.kitap_list_background);


                if (cagiranMode == 0) {
                    if (pos < 5) {
                        v.setTextSize(20);
                        v.setTextColor(Color.BLACK);
                        v.setGravity(Gravity.CENTER);
                        v.setText((String) getItem(pos));
                    } else if (pos > 5) {
                        v.setTextSize(30);
                        v.setTextColor(Color.RED);
                        v.setGravity(Gravity.CENTER);
                        v.setText((String) getItem(pos));
                    } else {
                        v.setBackgroundColor(Color.BLACK);
                        v.setTextSize(3);
                    }
                } else {
                    v.setTextSize(30);
                    v.setTextColor(Color.RED);
                    v.setGravity(Gravity.CENTER);
                    v.setText((String) getItem(pos));
                }
                return v;
            }
        };



        listView.setOnItemClickListener((parent, view, position, id) -> {

            Intent intent = new Intent();
            if (cagiranMode == 0) {
                // Row 5, the divider, has no branch, so tapping it does nothing.
                if (position < 5) {
                    intent.putExtra("islem", position);
                    intent.putExtra("label", "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (position > 5) {
                    intent = new Intent(ListExampleActivity.this, ListExampleTeferruatActivity.class);
                    // Group numbers start right after the divider, so row 6 is group 0 and row 7
                    // is group 1.
                    intent.putExtra("grupNo", position - 6);
                    activityResultInputRequest.launch(intent);
                }

            } else {
                intent = new Intent(ListExampleActivity.this, ListExampleTeferruatActivity.class);
                intent.putExtra("grupNo", position);
                activityResultInputRequest.launch(intent);
            }
        });

        listView.setAdapter(ad);
    }
    private void activityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled or empty result leaves this menu open so the user can choose again.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            int grupNo = data.getIntExtra("grupNo", 0);
            int position = data.getIntExtra("position", 0);
            // Copies grupNo and position back into the same Intent and tags it with islem 5, so
            // the caller gets a single result holding the book selection.
            data.putExtra("islem", 5);
            data.putExtra("grupNo", grupNo);
            data.putExtra("position", position);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
