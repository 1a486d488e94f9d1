/*
 * Lists book-passage notes from the OkumaKitapNotes preferences, filtered by the kName argument
 * and sorted newest first, and reports a tapped note to the host activity. The fragment arguments
 * hold the state: kName filters the list and notUniqueName picks the row to scroll to.
 * notlariGuncelle rewrites both before rebuilding, so the filter also holds for later rebuilds.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralvinor.okuma.genel.Notlar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Second page of NotlarNewActivity: the notes attached to book passages (OkumaKitapNotes: note unique
 * name → Notlar string), only those of book kName when one is given, newest first. Tapping one ends the
 * screen with the passage (actType 19: fName, kName, indxNo), which the library opens in the reader.
 */
public class NotlarKitaptaFragment extends Fragment {
    /**
     * Parsed notes in the order shown, so a list position indexes this list directly.
     */
    final List<Notlar> notlar = new ArrayList<>();
    ListView lv;

    public static NotlarKitaptaFragment newInstance(String notUniqueName, String kName, int showTuru) {
        NotlarKitaptaFragment fragment = new NotlarKitaptaFragment();
        Bundle args = new Bundle();
        args.putString("notUniqueName", notUniqueName);
        args.putString("kName", kName);
        args.putInt("showTuru", showTuru);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lv = (ListView) inflater.inflate(R.layout.single_list_view, container, false);
        lv.setOnItemClickListener((parent, v, position, id) -> {
            // The note's kitapBoyamaBas is sent as the index of the passage to open.
            Notlar not = notlar.get(position);
            ((NotlarCommunicator) requireActivity()).notSecildi(19, not.fName, not.kName, not.kitapBoyamaBas);
        });
        notListesiniYenile();
        return lv;
    }

    public void notListesiniYenile() {
        SharedPreferences sp = requireContext().getSharedPreferences("OkumaKitapNotes", Context.MODE_PRIVATE);
        String kName = requireArguments().getString("kName"), notUniqueName = requireArguments().getString("notUniqueName");
        notlar.clear();
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            // String.valueOf lets a stored value of any type reach the Notlar parser.
            Notlar not = new Notlar(e.getKey(), String.valueOf(e.getValue()), null);
            if (kName == null || kName.equals(not.kName)) notlar.add(not);
        }
        // Compares notTarihSirala as text with b before a, so the larger key comes first.
        notlar.sort((a, b) -> String.valueOf(b.notTarihSirala).compareTo(String.valueOf(a.notTarihSirala)));
        List<String> satirlar = new ArrayList<>();
        int secili = -1;
        for (Notlar not : notlar) {
            // A null notUniqueName marks no row.
            if (not.notUniqueName.equals(notUniqueName)) secili = satirlar.size();
            String alias = not.notAlias == null || not.notAlias.isEmpty() ? "" : not.notAlias + "\n";
            // Example: alias Sabah, book Sözler, page 12 and no date give the lines "Sabah" and
            // "Sözler sh.12", then the note text. Without an alias the first line is left out.
            satirlar.add(alias + not.kName + " sh." + not.shNo + (not.notTarihGoster == null ? "" : "  " + not.notTarihGoster) + "\n" + not.notMetin);
        }
        lv.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, satirlar));
        // Scrolls to the marked note. Its position was taken after sorting, so it matches the
        // adapter.
        if (secili >= 0) lv.setSelection(secili);
    }

    /** Shows the notes of bookName with the given note marked. */
    public void notlariGuncelle(String bookName, String notBaslik, Notlar not) {
        // Written into the arguments so any later rebuild keeps this book and note. The rebuild
        // uses lv, so the view must already be created.
        requireArguments().putString("kName", bookName);
        requireArguments().putString("notUniqueName", not.notUniqueName);
        notListesiniYenile();
    }
}
