/*
 * Lists the audio sets and runs one of four jobs on the checked ones. Downloads and unpacking run
 * on a single-thread executor, while deleting, moving and sorting go to SesTasiSilAsyncClass.
 * Every job posts one code to handler on the main thread. The handler closes the progress dialog,
 * shows the result and rebuilds the list; a successful sort chains into zipleriAc. Every path
 * comes from sesAnaPath, so the storage number in OkumaPrefs, sesHafizaNo, decides where all jobs
 * read and write.
 */
package com.ralvinor.okuma;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Audio sets: the rows of downFNames/downKNames/sesSizes ("__" rows are headings), each with its size and whether
 * its files stand in <audio folder>/RNurSesler/<folder>/. The checked sets are downloaded (the set's zip
 * "<folder>.zip" from the audio server, unpacked into its folder), deleted or moved to the other storage through
 * SesTasiSilAsyncClass; "Düzenle" sorts zips left loose in RNurSesler ("<folder>NN.zip") into their folders and
 * unpacks them. Every job ends with a code sent to handler.
 */
public class DownloadActivity extends OkumaBaseActivity {
    /**
     * These codes are kept apart from SesTasiSilAsyncClass's 0, -2, 10, -12, 20 and -22 so the
     * handler can tell the jobs apart.
     */
    static final int INDIRME_TAMAM = 30, INDIRME_HATA = -32;
    /**
     * Sets both the read chunk and the output buffer size in zipAc.
     */
    int BUFF_SIZE = 2048;
    ListView listView;
    TextView tvKlasor;
    ArrayAdapter<String> adapter;
    ProgressDialog mProgressDialog;
    /**
     * Set just before a move starts and read in the handler's case 10.
     */
    int hedefHafizaNo;
    /**
     * A single thread means download and unpacking jobs run one after another. It is shut down in
     * onDestroy.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Result codes: SesTasiSilAsyncClass's (0/-2 delete, 10/-12 move, 20/-22 sort) and the download's 30/-32. */
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        String sonuc;
        switch (msg.what) {
            case 0: sonuc = "Silindi."; break;
            case 10:
                sonuc = "Taşındı.";
                // The new storage is stored only after a successful move, so sesAnaPath then
                // points at the moved files.
                getSharedPreferences("OkumaPrefs", MODE_PRIVATE).edit().putInt("sesHafizaNo", hedefHafizaNo).apply();
                break;
            case 20:
                sonuc = "Dosyalar klasörlerine yerleştirildi.";
                // Unpacking reports its own 30 or -32 later, and that message closes the progress
                // dialog.
                zipleriAc();
                break;
            case INDIRME_TAMAM: sonuc = getString(R.string.indirme_tamamlandi); break;
            case INDIRME_HATA: sonuc = getString(R.string.indirme_yapilamadi); break;
            default: sonuc = "İşlem yapılamadı.";
        }
        // After code 20 the dialog stays up for the unpacking that follows.
        if (msg.what != 20) mProgressDialog.dismiss();
        Toast.makeText(this, sonuc, Toast.LENGTH_SHORT).show();
        // Rebuilding after every job also clears the checks, through listeyiDoldur.
        listeyiDoldur();
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ses_indir);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        tvKlasor = findViewById(R.id.tv_sesKlasor);
        listView = findViewById(R.id.lv_sesSetleri);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Adapter positions are parallel to downFNames, downKNames and sesSizes, which the
        // overrides below rely on.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>()) {
            @Override
            public boolean isEnabled(int position) {
                // Heading rows ("__") cannot be checked or tapped.
                return !downFNames[position].equals("__");
            }

            @Override
            public int getViewTypeCount() {
                // Two view types keep bold heading views from being recycled as checkbox rows, and
                // the other way round.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return isEnabled(position) ? 0 : 1;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (isEnabled(position)) return super.getView(position, convertView, parent);
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                    ((TextView) convertView).setTypeface(null, Typeface.BOLD);
                }
                ((TextView) convertView).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        findViewById(R.id.btn_sesIndir).setOnClickListener(v -> indir());
        findViewById(R.id.btn_sesSil).setOnClickListener(v -> sesTasiSil(0));
        findViewById(R.id.btn_sesTasi).setOnClickListener(v -> sesTasiSil(1));
        findViewById(R.id.btn_sesDuzenle).setOnClickListener(v -> duzenle());
        listeyiDoldur();
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** The storages the audio folder may be on (device, then SD card); OkumaPrefs "sesHafizaNo" picks one. */
    File[] hafizalar() {
        List<File> l = new ArrayList<>();
        // getExternalFilesDirs holds null for storage that is not available. Nulls are dropped, so
        // the numbers count only available storages.
        for (File f : getExternalFilesDirs(null)) if (f != null) l.add(f);
        return l.toArray(new File[0]);
    }

    int hafizaNo() {
        int no = getSharedPreferences("OkumaPrefs", MODE_PRIVATE).getInt("sesHafizaNo", 0);
        // A stored number beyond the available storages, for example after a card is removed,
        // falls back to 0.
        return no < hafizalar().length ? no : 0;
    }

    /** <storage>/RNurSesler/ */
    String sesAnaPath() {
        return hafizalar()[hafizaNo()].getAbsolutePath() + "/RNurSesler/";
    }

    /** A set counts as present when its folder holds audio files of its name and extension. */
    boolean setVarMi(int i) {
        // list returns null for a missing folder, which counts as not present.
        String[] dosyalar = new File(sesAnaPath() + downFNames[i]).list(
                new DirFilter(sesDosyasiBaslik(downFNames[i]), sesDosyasiExtensionVer(downFNames[i])));
        return dosyalar != null && dosyalar.length > 0;
    }

    void listeyiDoldur() {
        tvKlasor.setText(sesAnaPath());
        adapter.clear();
        for (int i = 0; i < downFNames.length; i++) {
            if (downFNames[i].equals("__")) adapter.add(downKNames[i]);
            else adapter.add(downKNames[i] + "  (" + sesSizes[i] + " MB)" + (setVarMi(i) ? "  ✓ indirildi" : ""));
        }
        // Old checks are cleared because the rows have just been rebuilt.
        listView.clearChoices();
        adapter.notifyDataSetChanged();
    }

    boolean[] isaretliler() {
        boolean[] isChecked = new boolean[downFNames.length];
        SparseBooleanArray sba = listView.getCheckedItemPositions();
        boolean var = false;
        for (int i = 0; i < isChecked.length; i++) {
            // A heading is never counted, even if its position is checked.
            isChecked[i] = sba.get(i) && !downFNames[i].equals("__");
            var |= isChecked[i];
        }
        if (!var) Toast.makeText(this, "Önce ses dosyalarını işaretleyin.", Toast.LENGTH_SHORT).show();
        // Returns null when nothing is checked, after telling the user.
        return var ? isChecked : null;
    }

    /** 0: delete, 1: move to the next storage. */
    void sesTasiSil(int actNo) {
        boolean[] isChecked = isaretliler();
        if (isChecked == null) return;
        String tasimaPath = null;
        if (actNo == 1) {
            File[] h = hafizalar();
            if (h.length < 2) {
                Toast.makeText(this, "Taşınacak başka bir hafıza yok.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The target is the next storage, wrapping around: with two storages, 0 goes to 1 and
            // 1 goes to 0.
            hedefHafizaNo = (hafizaNo() + 1) % h.length;
            tasimaPath = h[hedefHafizaNo].getAbsolutePath();
            // Target folders are created before the move starts.
            for (int i = 0; i < isChecked.length; i++)
                if (isChecked[i]) new File(tasimaPath + "/RNurSesler/" + downFNames[i]).mkdirs();
        }
        new SesTasiSilAsyncClass(actNo, sesAnaPath(), Arrays.asList(downFNames), Arrays.asList(downKNames), handler,
                isChecked, mProgressDialog, tasimaPath).execute();
    }

    /** Zips left loose in RNurSesler named "<folder>NN.zip" go into their set's folder. */
    void duzenle() {
        List<File> dosyalar = new ArrayList<>();
        File[] gevsek = new File(sesAnaPath()).listFiles();
        if (gevsek != null) for (File f : gevsek) {
            for (String d : downFNames)
                if (!d.equals("__") && f.isFile() && f.getName().matches(java.util.regex.Pattern.quote(d) + "\\d\\d\\.zip")) {
                    // The set folder is created so the sort has somewhere to put the file.
                    new File(sesAnaPath() + d).mkdirs();
                    dosyalar.add(f);
                }
        }
        if (dosyalar.isEmpty()) {
            Toast.makeText(this, "Yerleştirilecek dosya yok.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Mode 2 uses the audio folder as both source and base of the targets.
        new SesTasiSilAsyncClass(2, sesAnaPath(), dosyalar, handler, mProgressDialog, sesAnaPath()).execute();
    }

    /** After sorting: each set folder's zips are unpacked there and removed. */
    void zipleriAc() {
        String ana = sesAnaPath();
        executor.execute(() -> {
            int kod = INDIRME_TAMAM;
            for (String d : downFNames) {
                // Takes each zip whose name starts with the set's folder name.
                File[] zipler = new File(ana + d).listFiles((dir, name) -> name.startsWith(d) && name.endsWith(".zip"));
                if (zipler != null) for (File z : zipler) {
                    try (InputStream in = new FileInputStream(z)) {
                        zipAc(in, new File(ana + d), 0);
                        // A zip is deleted only after it has been unpacked without an exception.
                        z.delete();
                    } catch (Exception e) {
                        // One failure does not stop the other zips or sets, but the final code
                        // becomes an error.
                        kod = INDIRME_HATA;
                    }
                }
            }
            handler.sendEmptyMessage(kod);
        });
    }

    void indir() {
        boolean[] isChecked = isaretliler();
        if (isChecked == null) return;
        if (!isInternetConnectionActive(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.internet_kapali), Toast.LENGTH_SHORT).show();
            return;
        }
        // The paths are read on the main thread before the job starts, so a change of storage
        // during the download does not move its target.
        String ana = sesAnaPath(), adres = statikler.sunucuAdresi(this, "sesSunucuAdresi", R.string.ses_sunucu_adresi);
        mProgressDialog.show();
        executor.execute(() -> {
            int kod = INDIRME_TAMAM;
            for (int i = 0; i < isChecked.length; i++) {
                if (!isChecked[i]) continue;
                String mesaj = downKNames[i] + " indiriliyor.";
                // mesaj is a fresh final value on each pass, which the lambda needs.
                runOnUiThread(() -> mProgressDialog.setMessage(mesaj));
                File klasor = new File(ana + downFNames[i]);
                klasor.mkdirs();
                try (InputStream in = new URL(adres + downFNames[i] + ".zip").openStream()) {
                    // The expected size in bytes comes from the MB figure: 5 MB gives 5 × 1024 ×
                    // 1024 = 5,242,880.
                    zipAc(in, klasor, sesSizes[i] * 1024L * 1024L);
                } catch (Exception e) {
                    // A failed set makes the final code an error, but the loop goes on to the next
                    // set.
                    kod = INDIRME_HATA;
                }
            }
            handler.sendEmptyMessage(kod);
        });
    }

    /**
     * Unpacks a zip stream into klasor: each entry goes to tmp.tmp and takes its name only when complete and
     * inside klasor. beklenen (bytes, 0 if unknown) drives the progress bar.
     */
    void zipAc(InputStream in, File klasor, long beklenen) throws Exception {
        ZipInputStream stream = new ZipInputStream(in);
        byte[] data = new byte[BUFF_SIZE];
        long okunan = 0;
        File tmp = new File(klasor, "tmp.tmp");
        ZipEntry entry;
        while ((entry = stream.getNextEntry()) != null) {
            // Bytes written for this entry, checked against the temporary file's length before the
            // rename.
            long total = 0;
            int count;
            try (BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(tmp), BUFF_SIZE)) {
                while ((count = stream.read(data, 0, BUFF_SIZE)) != -1) {
                    dest.write(data, 0, count);
                    total += count;
                }
            }
            File hedef = new File(klasor, entry.getName());
            // An entry whose name resolves outside klasor, such as "../x", is not renamed; its
            // bytes stay in tmp.tmp until the next entry overwrites them.
            if (tmp.length() == total && hedef.getCanonicalPath().startsWith(klasor.getCanonicalPath() + File.separator))
                tmp.renameTo(hedef);
            okunan += total;
            // Progress is counted over all entries so far: 5 MB read of an expected 10 MB gives
            // 50, capped at 100; it stays 0 when no size is known.
            int yuzde = beklenen > 0 ? (int) Math.min(100, okunan * 100 / beklenen) : 0;
            runOnUiThread(() -> mProgressDialog.setProgress(yuzde));
            stream.closeEntry();
        }
        // Removes tmp.tmp, including the data of any entry that was not renamed.
        tmp.delete();
    }

    /**
     * A set's files in its folder: DirFilter(prefix, folder, ext, zip) takes the set's audio files named prefix +
     * number(s) + ext (as calanDosyaName writes them) and the set's zips (folder...zip); DirFilter(prefix, ext),
     * the wider one, takes any name starting with prefix and ending with ext.
     */
    public static class DirFilter implements FilenameFilter {
        final String prefix, folder, ext, zip;

        public DirFilter(String prefix, String folder, String ext, String zip) {
            this.prefix = prefix;
            this.folder = folder;
            this.ext = ext;
            this.zip = zip;
        }

        public DirFilter(String prefix, String ext) {
            this(prefix, null, ext, null);
        }

        @Override
        public boolean accept(File dir, String name) {
            // The wide form takes any name with this prefix and extension.
            if (folder == null) return name.startsWith(prefix) && name.endsWith(ext);
            if (name.startsWith(folder) && name.endsWith("." + zip)) return true;
            // With prefix "ses" and ext ".mp3", "ses12.mp3" and "ses3-4.mp3" are accepted, while
            // "ses.mp3" and "sesA.mp3" are not.
            return name.startsWith(prefix) && name.endsWith(ext) && name.length() > prefix.length() + ext.length()
                    && name.substring(prefix.length(), name.length() - ext.length()).matches("\\d+(-\\d+)?");
        }
    }
}
