package com.ralvinor.okuma;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Dictionary screen (Lügat). The word given in the extra lugatString, or one typed in the field, is
 * looked up in the Ottoman word index (osmIndx/) with OkumaBaseActivity.osmKelimeleriBul, whose
 * exact-word pass asks osmKelimeleriBulInner for the meaning (kelimeAnlamIste): every entry comes
 * back as "word: meaning" TAB "Ottoman spelling" and is listed in those two columns.
 */
public class LugatNewActivity extends OkumaBaseActivity {
    EditText ed_lugatKelime;
    TextView tv_lugatSonucYok;
    ListView lv_lugat;
    ArrayAdapter<String> lugatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lugat_new);
        setTitle(R.string.drawer_lugat);
        ed_lugatKelime = findViewById(R.id.ed_lugatKelime);
        tv_lugatSonucYok = findViewById(R.id.tv_lugatSonucYok);
        lv_lugat = findViewById(R.id.lv_lugat);

        lugatAdapter = new ArrayAdapter<String>(this, R.layout.osm_tavsiye_item, new ArrayList<>()) {
            @NonNull
            @Override
            public View getView(int position, View row, @NonNull ViewGroup parent) {
                if (row == null)
                    row = getLayoutInflater().inflate(R.layout.osm_tavsiye_item, parent, false);
                String s = getItem(position);
                int ix = s.indexOf('\t');
                ((TextView) row.findViewById(R.id.tv_osm_tev_item1)).setText(ix < 0 ? s : s.substring(0, ix));
                ((TextView) row.findViewById(R.id.tv_osm_tav_item2)).setText(ix < 0 ? "" : s.substring(ix + 1));
                return row;
            }
        };
        lv_lugat.setAdapter(lugatAdapter);

        findViewById(R.id.imb_lugatAra).setOnClickListener(v -> lugatAra(ed_lugatKelime.getText().toString()));
        ed_lugatKelime.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_UP
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                lugatAra(ed_lugatKelime.getText().toString());
            return true;
        });

        String lugatString = getIntent().getStringExtra("lugatString");
        if (lugatString != null && !lugatString.trim().equals("")) {
            ed_lugatKelime.setText(lugatString);
            lugatAra(lugatString);
        }
    }

    /**
     * Lists the entries of the word, cleaned as the search cleans a looked-up word; the empty text
     * shows when there is none.
     */
    void lugatAra(String kelime) {
        String aranan = lugatStringYapInner(kelime.trim(), localeGlobalTr);
        List<String> sonuclar = osmKelimeleriBul(aranan, true);
        lugatAdapter.clear();
        lugatAdapter.addAll(sonuclar);
        tv_lugatSonucYok.setVisibility(sonuclar.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
