/*
 * onCreateView reads mode and yeniVar from the arguments, then starts at the notes root unless
 * klasor was already set. listele fills dosyalar and the adapter in the same order, so a tapped
 * position maps back to its File. Tapping a folder or ".." moves there and relists; tapping a file
 * reports its path at once. Tamam reports according to mode; Cancel calls dialogCancelEt and
 * dismisses.
 */
package com.ralvinor.okuma.alerts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.DosyaSecCommunicator;
import com.ralvinor.okuma.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the notes folder ("RNurOkuma" under the app's external files). Mode 0 picks a file, mode 1 a
 * folder, mode 2 the folder to move the arguments' "tasinacakDosya" into; yeniVar offers a new file
 * (mode 0) or folder (mode 1) name. The choice goes to the activity through DosyaSecCommunicator; the
 * receiver dismisses.
 */
public class AlertDosyaKlasorSecDialog extends DialogFragment {
    Activity activity;
    int mode;
    boolean yeniVar;
    /**
     * Public and only defaulted when null, so a caller may choose the starting folder before the
     * view is made.
     */
    public File klasor;
    File kok;
    /**
     * Parallel to the names shown: index i is the File of row i.
     */
    final List<File> dosyalar = new ArrayList<>();

    public static AlertDosyaKlasorSecDialog newInstance(int mode, boolean yeniVar) {
        AlertDosyaKlasorSecDialog d = new AlertDosyaKlasorSecDialog();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putBoolean("yeniVar", yeniVar);
        d.setArguments(args);
        return d;
    }

    public static File notKlasoru(Context context) {
        File f = new File(context.getExternalFilesDir(null), "RNurOkuma");
        // Creates the folder if it is missing, so the root can be listed on first use.
        f.mkdirs();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dosya_klasor_sec, container, false);
        activity = requireActivity();
        mode = requireArguments().getInt("mode");
        yeniVar = requireArguments().getBoolean("yeniVar");
        kok = notKlasoru(activity);
        if (klasor == null) klasor = kok;
        // Modes 1 and 2 are both titled as folder choices.
        getDialog().setTitle(mode == 0 ? R.string.dosya_sec : R.string.klasor_sec);
        TextView tv = view.findViewById(R.id.tv_dosyaSecKlasor);
        ListView lv = view.findViewById(R.id.lv_dosyaSec);
        EditText ed = view.findViewById(R.id.ed_dosyaSecYeniAd);
        ed.setVisibility(yeniVar ? View.VISIBLE : View.GONE);
        // The host activity must implement DosyaSecCommunicator, or this cast throws.
        DosyaSecCommunicator comm = (DosyaSecCommunicator) activity;
        listele(tv, lv);
        lv.setOnItemClickListener((parent, v, position, id) -> {
            File f = dosyalar.get(position);
            if (f.isDirectory()) {
                klasor = f;
                listele(tv, lv);
            } else comm.secimTamamlandi(f.getPath());
        });
        view.findViewById(R.id.bt_dosyaSecTamam).setOnClickListener(v -> {
            String ad = ed.getText().toString().trim();
            // newInstance does not set "tasinacakDosya"; whoever shows mode 2 must add it to the
            // arguments.
            if (mode == 2) comm.secimTamamlandi(klasor, (File) requireArguments().getSerializable("tasinacakDosya"));
            else if (mode == 1) {
                // Mode 1 chooses either a new subfolder with the typed name or the current folder;
                // mkdirs creates it when needed.
                File k = yeniVar && !ad.isEmpty() ? new File(klasor, ad) : klasor;
                k.mkdirs();
                comm.secimTamamlandi(k.getPath());
            } else if (yeniVar && !ad.isEmpty()) comm.secimTamamlandi(new File(klasor, ad).getPath());
        });
        view.findViewById(R.id.bt_dosyaSecIptal).setOnClickListener(v -> {
            comm.dialogCancelEt();
            dismiss();
        });
        return view;
    }

    void listele(TextView tv, ListView lv) {
        List<String> adlar = klasorListele(kok, klasor, mode == 0, dosyalar);
        // The path is shown from the root's own name down: a folder "…/files/RNurOkuma/notlar"
        // shows as "/RNurOkuma/notlar".
        tv.setText(klasor.getPath().substring(kok.getParent().length()));
        lv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, adlar));
    }

    /**
     * Puts klasor's entries in dosyalar: ".." above the root kok, then its folders, then (dosyalarDa)
     * its files; returns their names as listed.
     */
    public static List<String> klasorListele(File kok, File klasor, boolean dosyalarDa, List<File> dosyalar) {
        dosyalar.clear();
        List<String> adlar = new ArrayList<>();
        // ".." appears only below the root, so browsing cannot rise above kok.
        if (!klasor.equals(kok)) {
            dosyalar.add(klasor.getParentFile());
            adlar.add("..");
        }
        File[] fs = klasor.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; an empty list is shown
        // instead.
        if (fs == null) fs = new File[0];
        // File sorts by path name, so folders, and then files, appear in that order.
        Arrays.sort(fs);
        for (File f : fs)
            if (f.isDirectory()) {
                dosyalar.add(f);
                // The trailing "/" marks folders in the list.
                adlar.add(f.getName() + "/");
            }
        if (dosyalarDa)
            for (File f : fs)
                if (f.isFile()) {
                    dosyalar.add(f);
                    adlar.add(f.getName());
                }
        return adlar;
    }
}
