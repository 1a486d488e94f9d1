/*
 * Flattens the shelf groups in statikler.butunKitaplarKA into one list of book names and shows it
 * as a dialog list. A tapped name goes to the host activity, which must implement Communicator.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every book of the library; the one tapped goes to the favourites shelf through
 * Communicator.favoriKitapEkle.
 */
public class AlertFavoriKitapSecList extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> kitaplar = new ArrayList<>();
        // Groups are read in order and each group's names in order, so the list position which
        // maps directly to isimler[which].
        for (String[] grup : statikler.butunKitaplarKA) for (String kName : grup) kitaplar.add(kName);
        String[] isimler = kitaplar.toArray(new String[0]);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.favori_kitap_sec)
                .setItems(isimler, (dialog, which) -> ((Communicator) requireActivity()).favoriKitapEkle(isimler[which]))
                .setNegativeButton(R.string.iptal, null).create();
    }
}
