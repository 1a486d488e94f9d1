/*
 * Shows an alert with the app's name as title, R.string.alert_dialog_text2 as text, and an OK
 * button that only closes it.
 */
package com.ralvinor.okuma.alerts;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.R;

/** "Hakkında": the app's name and version label. */
public class AlertAboutDialog extends DialogFragment {
    /**
     * The public no-argument constructor lets the fragment manager recreate the dialog.
     */
    public AlertAboutDialog() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.alert_dialog_text2)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
