/*
 * newInstance copies the words into the arguments as an ArrayList, so they come back when the
 * fragment is recreated. onCreateDialog shows them as a tappable list and passes the tapped word
 * to the host's speechAranacakKelime; Cancel only closes the dialog.
 */
package com.ralvinor.okuma.alerts;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.R;
import com.ralvinor.okuma.SpeechComm;

import java.util.ArrayList;
import java.util.List;

/** Lists what the speech recogniser understood; the chosen entry goes to the host's SpeechComm. */
public class AlertSpeechIlkKelimelerDialog extends DialogFragment {
    /**
     * The public no-argument constructor is needed for recreation by the fragment manager.
     */
    public AlertSpeechIlkKelimelerDialog() {}

    public static AlertSpeechIlkKelimelerDialog newInstance(List<String> kelimeler) {
        AlertSpeechIlkKelimelerDialog frag = new AlertSpeechIlkKelimelerDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("kelimeler", new ArrayList<>(kelimeler));
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement SpeechComm, or this cast throws.
        SpeechComm speechComm = (SpeechComm) requireActivity();
        List<String> kelimeler = requireArguments().getStringArrayList("kelimeler");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.speech_kelime_sec)
                .setItems(kelimeler.toArray(new String[0]),
                        (dialog, which) -> speechComm.speechAranacakKelime(kelimeler.get(which)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
