/*
 * Asks the user where to open a changed program and passes the choice to the host activity. The
 * title is the given mesaj and the body a fixed string resource. Each button casts the activity to
 * ProgramDegisikCommunicator, sends it programAdi through prgDirekKalinanYeriAc or
 * prgProgramdakiYeriAc, and then dismisses. Any dismissal reports dialogDismissed to the same
 * activity.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgramDegisikDialog extends DialogFragment {

    private String programAdi,mesaj;
    private ProgramDegisikCommunicator prgDegisikComm;

    /**
     * Both strings go into the fragment arguments, which are kept when the dialog is recreated,
     * and onCreateDialog reads them back under the same keys.
     */
    public static ProgramDegisikDialog newInstance(String programAdi,String mesaj) {
        ProgramDegisikDialog programDegisikDialog = new ProgramDegisikDialog();
        Bundle args = new Bundle();
        args.putString("programAdi", programAdi);
        args.putString("mesaj", mesaj);
        programDegisikDialog.setArguments(args);
        return programDegisikDialog;
    }

    /**
     * prgDegisikComm is only set in onCreateDialog, so this relies on the dialog having been
     * created first.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        prgDegisikComm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        programAdi = requireArguments().getString("programAdi");
        mesaj = requireArguments().getString("mesaj");

        AlertDialog.Builder downloadDialog = new AlertDialog.Builder(getActivity());
        downloadDialog.setTitle(mesaj)
                .setMessage(R.string.prg_acilacak_yer_sec)
                .setPositiveButton(R.string.prg_son_kalinan, ((dialog, which) -> {
                    // The activity is looked up again at click time, and nothing is sent if the
                    // fragment is no longer attached.
                    ProgramDegisikCommunicator communicator = (ProgramDegisikCommunicator) getActivity();
                    if (communicator != null) {
                        communicator.prgDirekKalinanYeriAc(programAdi);
                    }
                    dismiss();
                }))
                .setNegativeButton(R.string.prg_programdaki, ((dialog, which) -> {
                    ProgramDegisikCommunicator communicator = (ProgramDegisikCommunicator) getActivity();
                    if (communicator != null) {
                        communicator.prgProgramdakiYeriAc(programAdi);
                    }
                    dismiss();
                }));

        prgDegisikComm = (ProgramDegisikCommunicator) getActivity();
        return downloadDialog.create();

    }
}
