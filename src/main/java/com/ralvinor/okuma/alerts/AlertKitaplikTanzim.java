package com.ralvinor.okuma.alerts;

import android.app.Activity;
import android.content.Context;

import com.ralvinor.okuma.KitaplikTanzimComm;
import com.ralvinor.okuma.OkumaBaseActivity;
import com.ralvinor.okuma.R;

/**
 * Reorders the shelves of the library. The list starts in the order kept in OkumaPrefs
 * "kitaplikRafSirasi41" ("3_0_1_2": the group shown at each position); "Tamam" hands the new order
 * to KitaplikTanzimComm.kitaplikSiralamaDegistir as one character per position, '0'..'9' then 'A'
 * for 10 and on, which KitapSecFragment2.kitaplikTanzimSon reads back.
 */
public class AlertKitaplikTanzim extends AlertKitaplikIciTanzim {

    public static AlertKitaplikTanzim newInstance(Activity activity) {
        AlertKitaplikTanzim frag = new AlertKitaplikTanzim();
        String[] basliklar = activity.getResources().getStringArray(R.array.kitap_gruplar22);
        String[] kayitli = activity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE)
                .getString("kitaplikRafSirasi41", "").split("_");
        for (int i = 0; i < OkumaBaseActivity.RAFNO; i++) {
            int grup = i;
            try {
                grup = Integer.parseInt(kayitli[i]);
            } catch (Exception ignored) {
            }
            frag.isimler.add(basliklar[grup]);
            frag.sira.add(grup);
        }
        return frag;
    }

    @Override
    String baslik() {
        return getString(R.string.raf_ayarlari_baslik);
    }

    @Override
    void siralamaBitti() {
        StringBuilder sb = new StringBuilder();
        for (int grup : sira) sb.append((char) (grup < 10 ? '0' + grup : 'A' + grup - 10));
        ((KitaplikTanzimComm) requireActivity()).kitaplikSiralamaDegistir(sb.toString());
    }
}
