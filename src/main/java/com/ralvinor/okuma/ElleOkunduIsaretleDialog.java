package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

/**
 * Asks before marking today's part of a program read (or unread) by hand; on yes the program
 * stores it and the row's checkbox shows it.
 */
public class ElleOkunduIsaretleDialog extends DialogFragment {
    private KitapSecMainActivity activity;
    private PBilgiClass pBilgi;
    private CheckBox checkBox;
    private boolean elleOkunduMu;

    public static ElleOkunduIsaretleDialog newInstance(KitapSecMainActivity activity, PBilgiClass pBilgi, CheckBox checkBox, boolean elleOkunduMu) {
        ElleOkunduIsaretleDialog dialog = new ElleOkunduIsaretleDialog();
        dialog.activity = activity;
        dialog.pBilgi = pBilgi;
        dialog.checkBox = checkBox;
        dialog.elleOkunduMu = elleOkunduMu;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(activity)
                .setTitle(pBilgi._programAdi)
                .setMessage(elleOkunduMu ? R.string.prg_elle_okundu : R.string.prg_elle_okunmadi)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {
                    pBilgi.okunduIsaretle(elleOkunduMu);
                    checkBox.setChecked(pBilgi._okundu);
                })
                .setNegativeButton(R.string.vazgec, null)
                .create();
    }
}
