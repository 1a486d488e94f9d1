/*
 * Reuses the parent's list and its up and down moves for one lesson's rows. newInstance fills
 * isimler and sira directly, ekButonlar adds a delete button, and siralamaBitti builds the kept
 * rows from sira and hands them to DersNotData.
 */
package com.ralvinor.okuma.alerts;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvinor.okuma.DersNotData;
import com.ralvinor.okuma.R;

/**
 * Reorders and deletes the passages of the lesson shown in DersNotData's popup; "Tamam" stores
 * the rows left, in their new order.
 */
public class AlertDersNotTanzim extends AlertKitaplikIciTanzim {
    private DersNotData dersNotData;
    private String[][] data;

    public static AlertDersNotTanzim newInstance(DersNotData dersNotData, String[][] data) {
        AlertDersNotTanzim frag = new AlertDersNotTanzim();
        frag.dersNotData = dersNotData;
        frag.data = data;
        // sira maps each shown row to its index in data; both lists stay position-aligned.
        for (int i = 0; i < data.length; i++) {
            frag.isimler.add(data[i][0]);
            frag.sira.add(i);
        }
        return frag;
    }

    @Override
    String baslik() {
        return getString(R.string.duzenle);
    }

    @Override
    void ekButonlar(LinearLayout butonlar) {
        Button sil = new Button(getActivity());
        sil.setText(R.string.ders_sil);
        sil.setOnClickListener(v -> {
            // The position is -1 when no row is checked.
            int secili = listView.getCheckedItemPosition();
            if (secili < 0) return;
            // Removing at the same position in both lists keeps them aligned, and clearChoices
            // leaves no row checked.
            isimler.remove(secili);
            sira.remove(secili);
            listView.clearChoices();
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        });
        butonlar.addView(sil, new LinearLayout.LayoutParams(0, -2, 1));
    }

    @Override
    void siralamaBitti() {
        String[][] yeni = new String[sira.size()][];
        // For rows A, B, C with sira [2, 0], the result is C, A; deleted rows are simply left out.
        for (int i = 0; i < yeni.length; i++) yeni[i] = data[sira.get(i)];
        dersNotData.dersNotlariniDegistir(yeni);
    }
}
