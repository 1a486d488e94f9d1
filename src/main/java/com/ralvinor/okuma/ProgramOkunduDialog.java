/*
 * Offers to reopen a program at the saved place once it has been read through. The positive button
 * sends programName to the host activity's prgDirekKalinanYeriAc and then dismisses. The negative
 * button only dismisses. As in the other dialog, each dismissal reports dialogDismissed to the
 * activity, cast to ProgramDegisikCommunicator.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgramOkunduDialog extends DialogFragment {

    private String programName;
    private ProgramDegisikCommunicator programDegisikComm;

    public static ProgramOkunduDialog newInstance(String programName) {
        ProgramOkunduDialog programOkunduDialog = new ProgramOkunduDialog();
        Bundle args = new Bundle();
        args.putString("programName", programName);
        programOkunduDialog.setArguments(args);
        return programOkunduDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // programDegisikComm is assigned in onCreateDialog, so this needs onCreateDialog to have
        // run before the dialog is dismissed.
        programDegisikComm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        programName = requireArguments().getString("programName");
        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(getActivity());
        downloadDialog.setTitle(R.string.prg_okunmus)
                .setPositiveButton(R.string.prg_kaldigim_yer, ((dialog, which) -> {
                    // A null activity means the fragment is detached, and the call is skipped.
                    ProgramDegisikCommunicator communicator = (ProgramDegisikCommunicator) getActivity();
                    if (communicator != null) {
                        communicator.prgDirekKalinanYeriAc(programName);
                    }
                    dismiss();
                }))
                .setNegativeButton(R.string.tamam, ((dialog, which) -> {
                    dismiss();
                }));

        programDegisikComm = (ProgramDegisikCommunicator) getActivity();
        return downloadDialog.create();

    }
}
