/*
 * Builds a line showing the backup date and three buttons: back up with yedekle, restore through
 * geriAlSonDialog and geriAl, and import, which is left to the host through YedeklemeInterface.
 * yedekle writes each file in AYAR_DOSYALARI as one zip entry. geriAl reads each entry back,
 * clearing the file first and parsing each value by its key's one-letter tag. The activity field
 * is set only in onCreateDialog, so the public methods need the dialog to have been created.
 */
package com.ralvinor.okuma.alerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Backs up the app's settings files (OkumaPrefs, bookmarks, notes, plans, quotes, history,
 * sessions, shelves) into one zip, getExternalFilesDir(null) + R.string.yedekleme_klasor /
 * R.string.ayarlar_yedek_filename_zip, and restores them from it. Each settings file is one entry,
 * a Properties text whose keys carry the value's type ("s:", "i:", "l:", "f:", "b:").
 */
public class AlertYedekleDialog extends DialogFragment {
    /**
     * These names decide what is saved and what is restored; on restore, a name with no entry in
     * the zip is skipped.
     */
    static final String[] AYAR_DOSYALARI = {"OkumaPrefs", "OkumaIsarets4", "OkumaKitapNotes",
            "GunlukProgramPrefs2", "WidgetPrefs", "GecmisListesi", "SessionList15", "OkumaSabitRaf3", "OkumaUstRaf", "OkumaAraRaflar"};
    private Activity activity;
    private TextView tvTarih;

    public interface YedeklemeInterface {
        /** The settings were restored. */
        void yedeklemeAction();

        /** Pick a backup zip to bring into the backup folder. */
        void yedeklemeDosyasiImportAction();
    }

    public static AlertYedekleDialog newInstance() {
        return new AlertYedekleDialog();
    }

    /**
     * Returns null when external storage is unavailable. The folder string is appended directly to
     * the directory path, so it must begin with a separator.
     */
    File yedekDosyasi() {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) return null;
        return new File(dir.getPath() + activity.getString(R.string.yedekleme_klasor), activity.getString(R.string.ayarlar_yedek_filename_zip));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        tvTarih = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        tvTarih.setPadding(pad, pad, pad, pad);
        ll.addView(tvTarih);
        int[] yazilar = {R.string.yedekle, R.string.yedekten_geri_al, R.string.yedek_dosyasi_ekle};
        for (int i = 0; i < yazilar.length; i++) {
            Button b = new Button(activity);
            b.setText(yazilar[i]);
            // The final copy of i lets each listener know its button: 0 backs up, 1 restores, 2
            // imports.
            final int no = i;
            b.setOnClickListener(v -> {
                if (no == 0) yedekle();
                else if (no == 1) geriAlSonDialog(1, null);
                else ((YedeklemeInterface) activity).yedeklemeDosyasiImportAction();
            });
            ll.addView(b);
        }
        enSonYedeklemeYaz();
        return new AlertDialog.Builder(activity).setTitle(R.string.yedekleme_baslik).setView(ll)
                .setNegativeButton(R.string.tamam, null).create();
    }

    /** Shows the date of the backup in the folder, or that there is none. */
    public void enSonYedeklemeYaz() {
        if (tvTarih == null) return;
        File yedek = yedekDosyasi();
        if (yedek != null && yedek.exists()) {
            // The zip's modification time stands for the last backup, or the last import that
            // replaced it.
            tvTarih.setText(activity.getString(R.string.son_yedekleme) + " " +
                    DateFormat.getDateTimeInstance().format(new Date(yedek.lastModified())));
        } else {
            tvTarih.setText(R.string.yedek_yok);
        }
    }

    void yedekle() {
        File yedek = yedekDosyasi();
        boolean basarili = false;
        if (yedek != null) {
            // Creates the backup folder on first use.
            yedek.getParentFile().mkdirs();
            // Try-with-resources closes the stream, which finishes the zip.
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(yedek))) {
                for (String ad : AYAR_DOSYALARI) {
                    Properties props = new Properties();
                    for (Map.Entry<String, ?> e : activity.getSharedPreferences(ad, Context.MODE_PRIVATE).getAll().entrySet()) {
                        Object v = e.getValue();
                        // Each value is tagged by its type, and anything else gets "s:". For
                        // example, an int 18 under "fontSize" is written as "i:fontSize=18".
                        String tip = v instanceof Integer ? "i:" : v instanceof Long ? "l:" : v instanceof Float ? "f:" : v instanceof Boolean ? "b:" : "s:";
                        props.setProperty(tip + e.getKey(), String.valueOf(v));
                    }
                    zos.putNextEntry(new ZipEntry(ad));
                    // Properties.store flushes but leaves the stream open, so the next entry can
                    // follow in the same zip.
                    props.store(zos, null);
                    zos.closeEntry();
                }
                basarili = true;
            } catch (Exception e) {
                // On any error the partial zip is deleted, and the failure toast follows.
                yedek.delete();
            }
        }
        Toast.makeText(activity, basarili ? R.string.yedekleme_basarili : R.string.yedekleme_basarisiz, Toast.LENGTH_SHORT).show();
        enSonYedeklemeYaz();
    }

    /**
     * Asks before restoring: tip 0 for a backup just imported, 1 from the restore button; tarih, when
     * given, is shown in the question. Restoring replaces each settings file with its entry of the
     * zip, then YedeklemeInterface.yedeklemeAction() lets the screen rebuild.
     */
    public void geriAlSonDialog(int tip, String tarih) {
        File yedek = yedekDosyasi();
        // With no backup file, only a toast is shown and nothing is asked.
        if (yedek == null || !yedek.exists()) {
            Toast.makeText(activity, R.string.yedek_yok, Toast.LENGTH_SHORT).show();
            return;
        }
        String soru = activity.getString(tip == 0 ? R.string.eklenen_yedek_geri_alinsin_mi : R.string.yedek_geri_alinsin_mi);
        new AlertDialog.Builder(activity).setMessage(tarih == null ? soru : tarih + "\n" + soru)
                .setPositiveButton(R.string.evet, (d, w) -> {
                    // The screen is told to rebuild only after a restore returns true.
                    if (geriAl(yedek)) ((YedeklemeInterface) activity).yedeklemeAction();
                    else Toast.makeText(activity, R.string.yedekleme_basarisiz, Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.hayir, null).show();
    }

    boolean geriAl(File yedek) {
        try (ZipFile zip = new ZipFile(yedek)) {
            for (String ad : AYAR_DOSYALARI) {
                ZipEntry entry = zip.getEntry(ad);
                // A settings file with no entry in the zip is left as it is.
                if (entry == null) continue;
                Properties props = new Properties();
                props.load(zip.getInputStream(entry));
                // Clearing first removes keys that are absent from the backup; the clear and the
                // puts apply together at commit.
                SharedPreferences.Editor editor = activity.getSharedPreferences(ad, Context.MODE_PRIVATE).edit().clear();
                for (String k : props.stringPropertyNames()) {
                    // The first two characters are the tag: "i:fontSize" becomes the int key
                    // "fontSize".
                    String key = k.substring(2), v = props.getProperty(k);
                    switch (k.charAt(0)) {
                        case 'i': editor.putInt(key, Integer.parseInt(v)); break;
                        case 'l': editor.putLong(key, Long.parseLong(v)); break;
                        case 'f': editor.putFloat(key, Float.parseFloat(v)); break;
                        case 'b': editor.putBoolean(key, Boolean.parseBoolean(v)); break;
                        // Any tag other than i, l, f or b is restored as a string.
                        default: editor.putString(key, v);
                    }
                }
                // commit writes each file before the next one is read, so a later failure leaves
                // the files already restored in place.
                editor.commit();
            }
            return true;
        } catch (Exception e) {
            // A damaged zip or a value that fails to parse returns false.
            return false;
        }
    }
}
