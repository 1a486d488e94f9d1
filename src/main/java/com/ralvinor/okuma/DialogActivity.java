package com.ralvinor.okuma;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvinor.okuma.alerts.AlertTarihDialog;

/**
 * Hosts a single dialog for the launcher shortcuts, with no screen of its own. The extra ActionNo
 * picks it: 1 the date converter, 2 the prayer times. The activity finishes when the dialog is dismissed.
 */
public class DialogActivity extends AppCompatActivity implements SplashComm {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt screen gets its dialog back from the saved state; a second one would cover it.
        if (savedInstanceState != null) return;
        if (getIntent().getIntExtra("ActionNo", 1) == 1) {
            AlertTarihDialog.newInstance(0, "").show(getSupportFragmentManager(), "");
        } else {
            AlertNamazVakitDialog.newInstance(null).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void dialogDismissed() {
        finish();
    }
}
