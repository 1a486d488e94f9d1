/*
 * Shows a one-button alert with the start date of a reading program and a message that it will
 * begin then, and tells the host SplashComm when it closes.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ProgramBaslamadiDialog extends DialogFragment {
    private SplashComm comm;

    public static ProgramBaslamadiDialog newInstance(PBilgiClass pBilgi) {
        ProgramBaslamadiDialog pBilgiDialog = new ProgramBaslamadiDialog();
        Bundle args = new Bundle();
        // Only the start date, turned into text by String.valueOf, is kept in the arguments, so it
        // is still there after recreation.
        args.putString("baslangicTarihi", String.valueOf(pBilgi._baslangicTarihi));
        pBilgiDialog.setArguments(args);
        return pBilgiDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // comm is assigned in onCreateDialog, which runs before any dismissal.
        comm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle(R.string.kitap_sec_activity_6)
                .setMessage(getArguments().getString("baslangicTarihi") + " " + getString(R.string.program_baslayacak_ins))
                .setPositiveButton(R.string.tamam, (dialog, which) -> dismiss());
        // The host activity must implement SplashComm, or this cast throws ClassCastException.
        comm=(SplashComm) getActivity();

        // Get the AlertDialog from create()
        return builder.create();
    }
}
