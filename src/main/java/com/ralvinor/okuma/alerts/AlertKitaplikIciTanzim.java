package com.ralvinor.okuma.alerts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.KitaplikTanzimComm;
import com.ralvinor.okuma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorders the entries of one shelf: an entry is chosen in the list and moved with the up and down
 * buttons; "Tamam" hands the new order to KitaplikTanzimComm.kitaplikRafIciSiralamaDegistir. The
 * shelf's "add" cell (blank name) is not an entry and is left out.
 */
public class AlertKitaplikIciTanzim extends DialogFragment {
    List<String> isimler = new ArrayList<>();
    List<Integer> sira = new ArrayList<>();
    ListView listView;

    public static AlertKitaplikIciTanzim newInstance(String[] names, int rafNo) {
        AlertKitaplikIciTanzim frag = new AlertKitaplikIciTanzim();
        Bundle args = new Bundle();
        args.putStringArray("names", names);
        args.putInt("rafNo", rafNo);
        frag.setArguments(args);
        return frag;
    }

    void listeyiKur(String[] names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && !names[i].trim().isEmpty()) {
                isimler.add(names[i]);
                sira.add(i);
            }
        }
    }

    String baslik() {
        return getString(R.string.kitap_siralama_degistir);
    }

    /** Moves the checked entry one place by yon (-1 up, 1 down) and keeps it checked. */
    void tasi(int yon) {
        int secili = listView.getCheckedItemPosition();
        int yeni = secili + yon;
        if (secili < 0 || yeni < 0 || yeni >= isimler.size()) return;
        isimler.add(yeni, isimler.remove(secili));
        sira.add(yeni, sira.remove(secili));
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        listView.setItemChecked(yeni, true);
    }

    void siralamaBitti() {
        ((KitaplikTanzimComm) requireActivity()).kitaplikRafIciSiralamaDegistir(isimler.toArray(new String[0]), requireArguments().getInt("rafNo"));
    }

    /** Room for more buttons beside up and down. */
    void ekButonlar(LinearLayout butonlar) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The subclasses fill the list in their own newInstance and have no arguments.
        if (getArguments() != null) listeyiKur(getArguments().getStringArray("names"));
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout butonlar = new LinearLayout(getActivity());
        Button yukari = new Button(getActivity());
        yukari.setText(R.string.tanzim_yukari);
        yukari.setOnClickListener(v -> tasi(-1));
        Button asagi = new Button(getActivity());
        asagi.setText(R.string.tanzim_asagi);
        asagi.setOnClickListener(v -> tasi(1));
        butonlar.addView(yukari, new LinearLayout.LayoutParams(0, -2, 1));
        butonlar.addView(asagi, new LinearLayout.LayoutParams(0, -2, 1));
        ekButonlar(butonlar);
        listView = new ListView(getActivity());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, isimler));
        ll.addView(butonlar);
        ll.addView(listView);
        return new AlertDialog.Builder(getActivity()).setTitle(baslik()).setView(ll)
                .setPositiveButton(R.string.tamam, (dialog, id) -> siralamaBitti())
                .setNegativeButton(R.string.iptal, null).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof KitaplikTanzimComm) ((KitaplikTanzimComm) getActivity()).dismissOldu();
    }
}
