package com.ralvinor.okuma;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

/**
 * Click listener that passes the speed and pitch seek bars, preferences and error text captured at
 * construction, plus the clicked view, to the activity's
 * _lambda$ttsAyarYap$66$com_ralvinor_okuma_KitapSayfaActivityNew method.
 */
public final class KitapSayfaActivityNewTtsClickListener implements View.OnClickListener {
    public final KitapSayfaActivityNew activity;
    public final SeekBar seekbarSpeed;
    public final SeekBar seekbarPitch;
    public final SharedPreferences prefsForEdit;
    public final String error;

    public KitapSayfaActivityNewTtsClickListener(KitapSayfaActivityNew activity, SeekBar seekbarSpeed, SeekBar seekbarPitch, SharedPreferences prefsForEdit, String error) {
        this.activity = activity;
        this.seekbarSpeed = seekbarSpeed;
        this.seekbarPitch = seekbarPitch;
        this.prefsForEdit = prefsForEdit;
        this.error = error;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity._lambda$ttsAyarYap$66$com_ralvinor_okuma_KitapSayfaActivityNew(this.seekbarSpeed, this.seekbarPitch, this.prefsForEdit, this.error, view);
    }
}
