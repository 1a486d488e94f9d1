package com.ralvinor.okuma;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows today's six prayer times and Hijri date for the chosen place, and lets the place be chosen.
 * The times are kept per place in NamazVakitlerPrefsNew_<sorguKodu4>; when today is not among them,
 * the next INDIRILEN_GUN days are downloaded from the prayer-times service.
 */
public class AlertNamazVakitDialog extends DialogFragment {
    static final int INDIRILEN_GUN = 30;
    private final int[] vakitIds = {R.id.tv_namazVakitImsak, R.id.tv_namazVakitGunes, R.id.tv_namazVakitOgle,
            R.id.tv_namazVakitIkindi, R.id.tv_namazVakitAksam, R.id.tv_namazVakitYatsi};
    private Activity activity;
    private NamazVakitlerClass namazVakitlerClass;
    private SharedPreferences okumaPrefs;
    private View root;

    public AlertNamazVakitDialog() {}

    /** namazVakitlerClass, when given, is read again after the place or the stored times change. */
    public static AlertNamazVakitDialog newInstance(NamazVakitlerClass namazVakitlerClass) {
        AlertNamazVakitDialog frag = new AlertNamazVakitDialog();
        frag.namazVakitlerClass = namazVakitlerClass;
        return frag;
    }

    /** The key a day's times are stored under, e.g. "2026-12-17": the date form the service's lines start with. */
    public static String date_to_yil_ay_gun(Calendar calendar) {
        return String.format(Locale.US, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Minutes since midnight: "13:45" gives 825. */
    public static int saatToInt(String saat) {
        String[] s = saat.split(":");
        return Integer.parseInt(s[0].trim()) * 60 + Integer.parseInt(s[1].trim());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        ((SplashComm) activity).dialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.namaz_vakit_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root = view;
        activity = requireActivity();
        if (getDialog() != null) getDialog().setTitle(R.string.namaz_vakit_dialog_baslik);
        okumaPrefs = activity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        final String[] adlar = getResources().getStringArray(R.array.namaz_ilce_adlari);
        final String[] kodlar = getResources().getStringArray(R.array.namaz_ilce_kodlari);

        Spinner sp = view.findViewById(R.id.sp_namazVakitIlce);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, adlar);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        int secili = Arrays.asList(kodlar).indexOf(sorguKodu());
        if (secili >= 0) sp.setSelection(secili);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The first call reports the place already chosen.
                if (kodlar[pos].equals(sorguKodu())) return;
                okumaPrefs.edit().putString("sorguKodu4", kodlar[pos]).putString("seciliIlce", adlar[pos]).apply();
                if (namazVakitlerClass != null) namazVakitlerClass.init();
                goster();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        goster();
    }

    private String sorguKodu() {
        return okumaPrefs.getString("sorguKodu4", "9807");
    }

    /** Fills the views from the stored times of today, or downloads them when today is not stored. */
    private void goster() {
        Calendar bugun = Calendar.getInstance();
        String gYA = date_to_yil_ay_gun(bugun);
        ((TextView) root.findViewById(R.id.tv_namazVakitTarih)).setText(
                new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("TR")).format(bugun.getTime()));
        final String kod = sorguKodu();
        SharedPreferences vakitPrefs = activity.getSharedPreferences("NamazVakitlerPrefsNew_" + kod, Context.MODE_PRIVATE);
        String namazV = vakitPrefs.getString(gYA, null);
        ((TextView) root.findViewById(R.id.tv_namazVakitHicri)).setText(vakitPrefs.getString(gYA + "hicri", ""));
        String[] namaz = namazV == null ? null : namazV.split("_");
        for (int i = 0; i < vakitIds.length; i++)
            ((TextView) root.findViewById(vakitIds[i])).setText(namaz == null ? "?????" : namaz[i]);
        if (namazV != null) return;

        Context appContext = activity.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            boolean indi;
            try {
                vakitleriIndir(appContext, kod, bugun);
                indi = vakitPrefs.contains(gYA);
            } catch (IOException | RuntimeException e) {
                indi = false;
            }
            final boolean oldu = indi;
            handler.post(() -> {
                if (!oldu) {
                    Toast.makeText(appContext, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (namazVakitlerClass != null) namazVakitlerClass.init();
                if (isAdded() && kod.equals(sorguKodu())) goster();
            });
        });
        executor.shutdown();
    }

    /**
     * Asks the service for INDIRILEN_GUN days of the place from bas on and stores each day. The service
     * answers one line a day: "yyyy-MM-dd imsak güneş öğle ikindi akşam yatsı <Hijri date>", the times as HH:MM.
     * A day is stored as "imsak_güneş_öğle_ikindi_akşam_yatsı_yyyy-MM-dd", its Hijri date under the key + "hicri".
     */
    static void vakitleriIndir(Context context, String kod, Calendar bas) throws IOException {
        String adres = statikler.sunucuAdresi(context, "namazSunucuAdresi", R.string.namaz_sunucu_adresi);
        URL url = new URL(adres + "ilce=" + kod + "&tarih=" + date_to_yil_ay_gun(bas) + "&gun=" + INDIRILEN_GUN);
        SharedPreferences.Editor editor = context.getSharedPreferences("NamazVakitlerPrefsNew_" + kod, Context.MODE_PRIVATE).edit();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String satir;
            while ((satir = reader.readLine()) != null) {
                String[] p = satir.trim().split(" ", 8);
                if (p.length < 8) throw new IOException(satir);
                for (int i = 1; i <= 6; i++) saatToInt(p[i]);
                editor.putString(p[0], String.join("_", Arrays.copyOfRange(p, 1, 7)) + "_" + p[0]);
                editor.putString(p[0] + "hicri", p[7]);
            }
        }
        editor.commit();
    }
}
