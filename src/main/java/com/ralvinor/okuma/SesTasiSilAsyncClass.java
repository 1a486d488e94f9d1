/*
 * Runs a batch file operation on a background thread while a progress dialog shows the current
 * item and a percentage. Modes 0, 1 and 3 work on the second constructor's parallel lists and
 * checked flags. For each checked item they find its files under sesAnaPathStr, then mode 0
 * deletes them and mode 1 moves them under tasimaPath. Mode 2 works on the first constructor's
 * file list and puts each file into a folder derived from its name. onPreExecute sets a result
 * code, the background work may replace it with an error code, and onPostExecute posts it to the
 * handler.
 */
package com.ralvinor.okuma;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.List;

public class SesTasiSilAsyncClass extends AsyncTask<String, Integer, String> {
    ProgressDialog mProgressDialog;
    int actNo;//0: sil; 1: taşı; 2: dosyaları isimlerine göre klasörlere taşı
    String sesAnaPathStr;
    /**
     * Result code sent to the handler as the message's what value. onPreExecute sets actNo*10 (0,
     * 10, 20 or 30), and any exception in doInBackground replaces it with -2 - actNo*10, so a
     * failure in mode 2 gives -22.
     */
    int hataVar = 0;
    List<File> dosyaFileList;
    List<String> dosyaFList;
    List<String> dosyaKList;
    /**
     * Holds one flag per entry and sets the loop bound in the list modes, so dosyaFList and
     * dosyaKList need at least isChecked.length entries.
     */
    boolean[] isChecked;
    Handler handler;
    String tasimaPath;

    /**
     * Constructor for mode 2. It sets only dosyaFileList and leaves isChecked null, so a list mode
     * started from here throws on isChecked and ends with an error code.
     */
    public SesTasiSilAsyncClass(int actNo, String sesAnaPathStr, List<File> dosyaFileList, Handler handler, ProgressDialog mProgressDialog, String tasinacakPath) {
        this.actNo = actNo;
        this.sesAnaPathStr = sesAnaPathStr;
        this.dosyaFileList = dosyaFileList;
        this.handler = handler;
        this.mProgressDialog = mProgressDialog;
        tasimaPath = tasinacakPath;
    }

    /**
     * Constructor for the list modes. dosyaFList holds the folder names used to build paths and
     * dosyaKList the labels shown in the dialog, both indexed like isChecked.
     */
    public SesTasiSilAsyncClass(int actNo, String sesAnaPathStr, List<String> dosyaFList, List<String> dosyaKList, Handler handler, boolean[] isChecked, ProgressDialog mProgressDialog, String tasinacakPath) {
        this.actNo = actNo;
        this.sesAnaPathStr = sesAnaPathStr;
        this.dosyaFList = dosyaFList;
        this.dosyaKList = dosyaKList;
        this.handler = handler;
        this.isChecked = isChecked;
        this.mProgressDialog = mProgressDialog;
        tasimaPath = tasinacakPath;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        try {
            if (actNo == 0 || actNo == 1 || actNo == 3) {
                for (int i = 0; i < isChecked.length; i++) {
                    if (isChecked[i]) {
                        // Index i goes out as the second progress value, which onProgressUpdate
                        // uses to pick the dialog label.
                        publishProgress(0, i);
                        File dosya = new File(sesAnaPathStr + dosyaFList.get(i) + "/");
                        String s = OkumaBaseActivity.sesDosyasiBaslik(dosyaFList.get(i));
                        String extension = OkumaBaseActivity.sesDosyasiExtensionVer(dosyaFList.get(i));
                        // listFiles gives null when the folder does not exist or cannot be read.
                        File[] silinecek = dosya.listFiles(
                                new DownloadActivity.DirFilter(s, dosyaFList.get(i), extension, "zip"));
                        String s1 = sesAnaPathStr + dosyaFList.get(i) + "/";
                        File dosya1 = new File(s1);

                        // A null listing skips only this item. The remaining checked items are
                        // still handled, and hataVar keeps its starting value.
                        if (silinecek == null) continue;
                        if (silinecek.length == 0) {// bulunamadıysa daha geniş filtreyle tekrar ara
                            // If this wider listing returns null, reading its length throws, and
                            // the catch then ends the whole run with an error code.
                            silinecek = dosya1.listFiles(
                                    new DownloadActivity.DirFilter(s, extension));
                        }
                        // When neither search finds files, the item is skipped without an error.
                        if (silinecek.length > 0) {
                            switch (actNo) {
                                case (0)://delete
                                    for (int j = 0; j < silinecek.length; j++) {
                                        silinecek[j].delete();
                                        // The percentage is taken before the current file is
                                        // counted, so with 4 files it reports 0, 25, 50 and 75 and
                                        // never 100.
                                        publishProgress((int) (j * 1.0f / silinecek.length * 100), i);
                                    }
                                    break;
                                case (1):
                                    if (silinecek.length > 0) {
                                        for (int j = 0; j < silinecek.length; j++) {
                                            String dosyaIsim = silinecek[j].getName();
                                            // The target keeps the entry's folder name under
                                            // RNurSesler inside tasimaPath, with a separator added
                                            // after tasimaPath.
                                            String tasimaAdres = tasimaPath + "/RNurSesler/" + dosyaFList.get(i) + "/" + dosyaIsim;
                                            File tasinacakFile = new File(tasimaAdres);
                                            OkumaBaseActivity.moveFile(silinecek[j], tasinacakFile);
                                            publishProgress((int) (j * 1.0f / silinecek.length * 100), i);
                                        }
                                    }
                            }
                        }
                    }
                }
            }
            if (actNo == 2) {
                publishProgress(0, 0);
                for (int i = 0; i < dosyaFileList.size(); i++) {
                    String dosyaAdi = dosyaFileList.get(i).getName();
                    // Removes the last five characters, then at most one trailing digit. For
                    // example, "ders12" plus five characters gives folder "ders1". A name of five
                    // or fewer characters throws here or at charAt, and the catch turns that into
                    // code -22.
                    dosyaAdi = dosyaAdi.substring(0, dosyaAdi.length() - 5);
                    char last = dosyaAdi.charAt(dosyaAdi.length() - 1);//son karakter
                    if (Character.isDigit(last)) {
                        dosyaAdi = dosyaAdi.substring(0, dosyaAdi.length() - 1);
                    }
                    // No separator is inserted between tasimaPath and the folder name, so
                    // tasimaPath has to supply it.
                    String s = tasimaPath;
                    s += dosyaAdi;
                    s += "/";
                    s += dosyaFileList.get(i).getName();
                    File tasinacakFile = new File(s);
                    // When the target already exists, the source is deleted instead, so an
                    // existing copy is never overwritten.
                    if (!tasinacakFile.exists())
                        OkumaBaseActivity.moveFile(dosyaFileList.get(i), tasinacakFile);
                    else
                        dosyaFileList.get(i).delete();
                    // With 5 files this reports 0, 20, 40, 60 and 80. Here i indexes dosyaFileList
                    // for the label, because dosyaKList is null with this constructor.
                    publishProgress((int) (i * 1.0f / dosyaFileList.size() * 100), i);
                }
            }
        } catch (Exception e) {
            // One failure stops all remaining items, and files already handled stay deleted or
            // moved.
            hataVar = -2 - (actNo * 10);
            if (actNo == 1) hataVar = -12;
        }
        return null;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        hataVar = actNo * 10;
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        String islem = " siliniyor."; //silme
        if (actNo != 0) islem = " taşınıyor.";//taşıma
        // values[1] indexes dosyaKList in the list modes and dosyaFileList in mode 2. Every mode
        // other than 0 gets the move label.
        if (dosyaKList != null) mProgressDialog.setMessage(dosyaKList.get(values[1]) + islem);
        else mProgressDialog.setMessage(dosyaFileList.get(values[1]).getName() + islem);
        mProgressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String ss) {
        // Without a handler the result code is dropped.
        if (handler != null)
            handler.sendEmptyMessage(hataVar);
    }
}
