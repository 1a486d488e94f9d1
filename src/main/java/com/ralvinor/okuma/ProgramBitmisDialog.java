/*
 * Offers three actions for a finished reading program and reports each one to the host through
 * ProgramDegisikCommunicator. The user can continue from the last position, restart from the
 * beginning, or remove the program from the saved list. The program name travels in the arguments,
 * and the host is told when the dialog closes.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ProgramBitmisDialog extends DialogFragment {
    private String programName;
    private Context context;
    private ProgramDegisikCommunicator prgDegisikComm;
    private PBilgiClass pBilgi;

    public static ProgramBitmisDialog newInstance(String programName) {
        ProgramBitmisDialog pBilgiDialog = new ProgramBitmisDialog();
        Bundle args = new Bundle();
        args.putString("programName", programName);
        pBilgiDialog.setArguments(args);

        return pBilgiDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        prgDegisikComm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        programName=requireArguments().getString("programName");
        context=getActivity();
        // Program data is loaded when the dialog is built, not when an item is picked.
        pBilgi=new PBilgiClass(context,programName);

        // Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Chain together various setter methods to set the dialog characteristics
        builder.setTitle(R.string.prg_bitmis)
                .setItems(getResources().getStringArray(R.array.prg_bitmis), (dialog, which) -> {
                    // which is the index into the prg_bitmis array: 0 continues, 1 restarts and 2
                    // removes.
                    if (which==0) {
                        //program direk başlat, son kalınan noktadan devam et
                        prgDegisikComm.prgDirekKalinanYeriAc(programName);
                    }
                    else if (which==1) {
                        //baştan başlat
                        pBilgi.programiYenidenBaslat();
                        // After a restart, the fields are refilled and the position recomputed
                        // before the shelf is redrawn and the program reopened with 0.
                        pBilgi.fieldDoldur();
                        pBilgi.yerHesapla();

                        //programları tekrar listele
                        prgDegisikComm.prgProgramRafOlustur();

                        //yeniden programı aç
                        prgDegisikComm.programSecildi(programName,0);
                    }
                    else if (which==2) {
                        //listeden çıkar
                        SharedPreferences sh=context.getSharedPreferences("GunlukProgramPrefs2",Context.MODE_PRIVATE);
                        // The saved program list is a single space-separated string of program
                        // names.
                        String curr=sh.getString("OkumaProgramKitaplar2","");
                        String[] curr2=curr.split(" ");

                        StringBuilder sb=new StringBuilder();
                        SharedPreferences.Editor editor=sh.edit();

                        // clear removes every key in GunlukProgramPrefs2, not only the list entry.
                        if (curr2.length==1) editor.clear();//tek kayıt sonunda zaten bu
                        else {
                            //çıkarılacak tek kaydı bul, diğerlerini yaz
                            for (int i = 0; i < curr2.length; i++) {
                                // Every entry equal to the name is skipped, so "a b c" with b
                                // removed becomes "a c".
                                if (!programName.equals(curr2[i])) {
                                    sb.append(curr2[i]).append(" ");
                                }
                            }
                            //except last space.
                            String trimmedVal=sb.toString().trim();

                            editor.putString("OkumaProgramKitaplar2",trimmedVal);
                        }

                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the shelf rebuilt next reads the new list.
                        editor.apply();

                        //listeyi tekrar listele
                        prgDegisikComm.prgProgramRafOlustur();
                    }

                    // Every choice ends here, and the dismissal then reaches the host through
                    // onDismiss.
                    dismiss();
                  });
        // The host must implement ProgramDegisikCommunicator; the field is set before any item can
        // be clicked.
        prgDegisikComm=(ProgramDegisikCommunicator) getActivity();

        // Get the AlertDialog from create()
        return builder.create();
    }
}
