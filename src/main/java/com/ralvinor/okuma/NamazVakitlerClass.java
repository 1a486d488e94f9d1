package com.ralvinor.okuma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The prayer time strip of the home screen's title: the next of the six times of the chosen place,
 * as "Öğle 12:58", after the last one tomorrow's İmsak, "?????" when it is not stored.
 */
public class NamazVakitlerClass {
    private final Activity activity;
    private final TextView textView;
    private String okunanGun;
    private String[] vakitler;
    private String yarinImsak;

    public NamazVakitlerClass(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    /** Reads the chosen place's stored times again (after the place or the times changed) and shows the next. */
    public void init() {
        okunanGun = null;
        guncelle(Calendar.getInstance());
    }

    /** Called each minute with the time now; the stored times are read once a day. */
    public void guncelle(Calendar calendar) {
        String gYA = AlertNamazVakitDialog.date_to_yil_ay_gun(calendar);
        if (!gYA.equals(okunanGun)) {
            okunanGun = gYA;
            String sorguKodu = activity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE).getString("sorguKodu4", "9807");
            SharedPreferences preferences = activity.getSharedPreferences("NamazVakitlerPrefsNew_" + sorguKodu, Context.MODE_PRIVATE);
            String namazV = preferences.getString(gYA, null);
            vakitler = namazV == null ? null : namazV.split("_");
            Calendar yarin = (Calendar) calendar.clone();
            yarin.add(Calendar.DAY_OF_MONTH, 1);
            String namazV2 = preferences.getString(AlertNamazVakitDialog.date_to_yil_ay_gun(yarin), null);
            yarinImsak = namazV2 == null ? null : namazV2.split("_")[0];
        }
        String[] adlar = activity.getResources().getStringArray(R.array.namaz_vakit_adlari);
        String metin = "?????";
        if (vakitler != null) {
            int simdi = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            int i = 0;
            while (i < adlar.length && AlertNamazVakitDialog.saatToInt(vakitler[i]) <= simdi) i++;
            if (i < adlar.length) metin = adlar[i] + " " + vakitler[i];
            else if (yarinImsak != null) metin = adlar[0] + " " + yarinImsak;
        }
        textView.setText(metin);
    }
}
