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
    private PBilgiClass pBilgi;
    private CheckBox checkBox;
    private boolean elleOkunduMu;

    public static ElleOkunduIsaretleDialog newInstance(PBilgiClass pBilgi, CheckBox checkBox, boolean elleOkunduMu) {
        ElleOkunduIsaretleDialog dialog = new ElleOkunduIsaretleDialog();
        Bundle args = new Bundle();
        args.putString("programName", pBilgi.programName);
        args.putBoolean("elleOkunduMu", elleOkunduMu);
        dialog.setArguments(args);
        dialog.checkBox = checkBox;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pBilgi = new PBilgiClass(getActivity(), requireArguments().getString("programName"));
        elleOkunduMu = requireArguments().getBoolean("elleOkunduMu");
        return new AlertDialog.Builder(getActivity())
                .setTitle(pBilgi._programAdi)
                .setMessage(elleOkunduMu ? R.string.prg_elle_okundu : R.string.prg_elle_okunmadi)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {
                    pBilgi.okunduIsaretle(elleOkunduMu);
                    // A rebuilt dialog has lost the row's checkbox, so the plan shelf is rebuilt.
                    if (checkBox != null) checkBox.setChecked(pBilgi._okundu);
                    else ((ProgramDegisikCommunicator) requireActivity()).prgProgramRafOlustur();
                })
                .setNegativeButton(R.string.vazgec, null)
                .create();
    }
}
