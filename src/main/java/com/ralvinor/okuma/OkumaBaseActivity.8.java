package com.ralvinor.okuma;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.ralvinor.okuma.appwidgets.ProgramVecizeWidget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

public class OkumaBaseActivity extends AppCompatActivity {

    /**
     * Takes the hour (0-23) and minute of the given epoch time in the device's default time zone
     * and passes each through basaSifirKoy.
     */
    public static String miliSecToDateSaat(long miliSec)
    {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(miliSec);
        int saat = cl.get(Calendar.HOUR_OF_DAY);
        int dk = cl.get(Calendar.MINUTE);
        return String.format("%s:%s",basaSifirKoy(saat),basaSifirKoy(dk));
    }
    /**
     * Formats a duration as hours "s.", minutes "dk." and seconds "sn.". Hours and minutes appear
     * only when above zero; seconds always appear. Example: 3,725,000 ms gives "1s.2dk.5sn." and
     * 3,605,000 ms gives "1s.5sn.". Hours are not wrapped at 24.
     */
    static String miliSecToTime(long miliSec)
    {
        int sa=(int) (miliSec/(60*60*1000));
        int dk=(int) ((miliSec%(60*60*1000))/(60*1000));
        int sn=(int) (((miliSec%(60*60*1000))%(60*1000))/(1000));
        StringBuilder b=new StringBuilder();
        if(sa>0)
        {
            b.append(sa);
            b.append("s.");
        }
        if(dk>0)
        {
            b.append(dk);
            b.append("dk.");
        }
        b.append(sn);
        b.append("sn.");
        return b.toString();
    }
    /**
     * Copies the file, then deletes the source; try-with-resources closes both channels. If the
     * copy throws, the source is kept. The result of delete() is ignored, so a source that cannot
     * be deleted stays without an error.
     */
    public static void moveFile(File sourceFile, File destFile) throws IOException {
        try (
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(destFile).getChannel())
        {
            source.transferTo(0, source.size(), destination);
            sourceFile.delete();
        }
    }

    /**
     * Copies sourceFile over destFile and keeps the copy only if it opens as a zip. A failure
     * while copying returns false and leaves destFile as it is.
     */
    public static boolean copyZipFile(File sourceFile, File destFile)
    {
        try
        {
            FileChannel source = new FileInputStream(sourceFile).getChannel();
            FileChannel destination = new FileOutputStream(destFile).getChannel();
            source.transferTo(0, source.size(), destination);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d("abx",sourceFile.getName()+" - 1.hata");
            return false;
        }
        if(zipKontrol(destFile))
        {
            Log.d("abx",sourceFile.getName()+" - 2. OK");
            return true;
        }
        else
        {
            Log.d("abx",sourceFile.getName()+" - 3.hata");
            destFile.delete();
            return false;
        }
    }
    /**
     * Copies a document from the content resolver into destFile and accepts it only if it opens as
     * a zip. Any exception removes destFile and returns false.
     */
    static boolean kopyalaFromDocumentFileToZip(Context cx, DocumentFile sourceDF, File destFile) {
        try {
            InputStream in = cx.getContentResolver().openInputStream(sourceDF.getUri());
            FileOutputStream f = new FileOutputStream(destFile);
            BufferedOutputStream out = new BufferedOutputStream(f);
            byte[] buffer = new byte[8192];
            int read;
            // Each call reads at most 4096 bytes, although the buffer holds 8192.
            while ((read = in.read(buffer, 0, 4096)) != -1) {
                out.write(buffer, 0, read);
            }
            // The streams are flushed and closed before the check so ZipFile sees every byte
            // written. out.close() also closes f.
            out.flush();
            out.close();
            f.close();
            in.close();
            // On a failed check, zipKontrol has already deleted destFile.
            boolean flag= zipKontrol(destFile);
            Log.d("abx1",destFile.getName()+" - zip sağlam="+flag);
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            destFile.delete();
            Log.d("abx1",destFile.getName()+" - 3. hata");
            return false;
        }
    }

    /**
     * Treats a file as a valid zip if java.util.zip.ZipFile can open it. A file that exists but
     * fails to open is deleted as a side effect. A missing file just returns false.
     */
    static boolean zipKontrol(File srcFile)
    {
        if(srcFile.exists())
        {
            try
            {
                ZipFile zf;
                zf=new ZipFile(srcFile);
                zf.size();
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                srcFile.delete();
                Log.d("aabbc","zip silindi.");
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Re-creates the warning worker for every program listed in prefs, then sets the widget update
     * alarm. The widget alarm is set even when no program is listed.
     */
    public static void scheduleAlarms(Context cntWidgetUpdate,boolean cancelUpAlarmsFirst)
    {
        SharedPreferences sp = cntWidgetUpdate.getSharedPreferences("GunlukProgramPrefs2", 0);
        String kitaplar = sp.getString("OkumaProgramKitaplar2", "");// Kitap Adları (rnk,sözler,...) buluyor.
        String[] prgNameArr=kitaplar.split(" ");//programları (okuma planlarını) ayırıyor.
        // split(" ") on an empty string gives a single empty element, so this test is how "no
        // programs" is detected.
        if(!prgNameArr[0].equals(""))//boş değilse
        {
            for (String prgNameW : prgNameArr)//Her program için uyarıyı kur
            {
                // Cancelling first removes the pending work by name before the new request is
                // enqueued.
                if(cancelUpAlarmsFirst)
                {
                    PollReceiverCancelAlarm(cntWidgetUpdate, prgNameW);
                }
                PollReceiverAlarmKur(cntWidgetUpdate, prgNameW);
                Log.d("abc", "Alarm kur çağrıldı");
            }
        }
        //Alarm kurulumunu Widgetler için yap
        ProgramVecizeWidget.programWidgetUpdateAlarmKur(cntWidgetUpdate);
    }
    /**
     * Queues one delayed worker that fires at the program's warning time _uyariSaat:_uyariMin.
     * When _uyariGoster is 1 it returns without scheduling and leaves any work already queued
     * under that name.
     */
    static void PollReceiverAlarmKur(Context context,String prgNameW)
    {
        Calendar cl=Calendar.getInstance();
        int gun=PBilgiClass.dateToGunBasedInt(cl);
        //---
        PBilgiClass bl=new PBilgiClass(context,prgNameW);
        if(bl._uyariGoster==1) return;
        //---
        if(bl._baslangicTarihiGunBased<=gun)//başlangıç günü bugün ya da geçmişte ise
        {
            cl.setTimeInMillis(System.currentTimeMillis());
            int gecerliSaat=cl.get(Calendar.HOUR_OF_DAY);
            int gecerliDk=cl.get(Calendar.MINUTE);
            // Both values are minutes since midnight, e.g. 07:30 is 450 and 08:00 is 480. Since
            // 450 <= 480 the warning moves to tomorrow. A warning set for the current minute also
            // goes to the next day.
            int toplamDk=(bl._uyariSaat*60)+bl._uyariMin;
            int toplamSuankiZaman= (gecerliSaat*60)+gecerliDk;
            if(toplamDk<=toplamSuankiZaman)//bugünkü uyarı saati geçtiyse
            {
                cl.add(Calendar.DAY_OF_YEAR,1);//Bir gün sonrası için yap.
            }
        }
        else//başlangıç günü gelecekte ise, o günün gün ve ayını al
        {
            // Turns the day number back into epoch milliseconds as whole days after
            // baseTimeVerMsec(). For example, day 10 is 864,000,000 ms after that base.
            long milisec=bl._baslangicTarihiGunBased * 86400000L + PBilgiClass.baseTimeVerMsec();
            Date dt = new Date(milisec);
            Calendar takvim = Calendar.getInstance();
            takvim.setTime(dt);
            // Only the day of month and the month are copied, so the year stays the current year
            // of the device clock.
            cl.setTimeInMillis(System.currentTimeMillis());
            cl.set(Calendar.DATE,takvim.get(Calendar.DATE));
            cl.set(Calendar.MONTH,takvim.get(Calendar.MONTH));
        }
        //---
        cl.set(Calendar.HOUR_OF_DAY,bl._uyariSaat);
        cl.set(Calendar.MINUTE,bl._uyariMin);
        // Seconds are zeroed but milliseconds keep their current value, so the delay can be off by
        // under a second.
        cl.set(Calendar.SECOND,0);
        // The delay runs from now until the target time. The same value is also handed to the
        // worker as "milisec".
        long milisecFork=cl.getTimeInMillis()-System.currentTimeMillis();//gelecek zamanı almak.
        //--
        //Uyarı worker'ını gecikmeli olarak kur.
        Data yedek = new Data.Builder().putLong("milisec",milisecFork).putString("prgName",prgNameW).build();
        OneTimeWorkRequest myWork=new OneTimeWorkRequest.Builder(WidgetWorkerProgramIkaz.class).setInputData(yedek).setInitialDelay(milisecFork, TimeUnit.MILLISECONDS).addTag(prgNameW+"_worker").build();
        // The unique name prgName+"_worker" keeps one pending warning per program, and REPLACE
        // drops the earlier one. PollReceiverCancelAlarm builds the same name to cancel it.
        WorkManager.getInstance(context).beginUniqueWork(prgNameW+"_worker",ExistingWorkPolicy.REPLACE,myWork).enqueue();
    }

    /**
     * This name must match the one used in PollReceiverAlarmKur, or nothing is cancelled.
     */
    static void PollReceiverCancelAlarm(Context context, String prgNam) {
        WorkManager.getInstance(context).cancelUniqueWork(prgNam+"_worker");
    }

    static byte bXOR(byte b, int key) {//byte'ı işaretsiz değere çevirip anahtarla XOR'lar.
        int deger=b;
        // Java bytes are signed, so -128..-1 become 128..255 here. Zero also becomes 256, but the
        // byte cast keeps only the low 8 bits, so the result equals 0 ^ key in those bits.
        // Example: b = -1 gives 255; with key 5 that is 250, returned as byte -6.
        if(deger<=0)
            deger=deger+256;
        return (byte) (deger^key);
    }

    /**
     * Maps a background pattern number 0..31 to its small drawable. Any other number returns 0,
     * which is not a valid resource ID, so callers have to check for it.
     */
    static int backDesenKucukImageAl(int desenNu)
    {
        switch(desenNu)
        {
            case 0:
                return R.drawable.back01a;
            case 1:
                return R.drawable.nurris_back;
            case 2:
                return R.drawable.naguba_back;
            case 3:
                return R.drawable.back3_k;
            case 4:
                return R.drawable.back4_k;
            case 5:
                return R.drawable.back5_k;
            case 6:
                return R.drawable.back6_k;
            case 7:
                return R.drawable.back7_k;
            case 8:
                return R.drawable.back8_k;
            case 9:
                return R.drawable.back9_k;
            case 10:
                return R.drawable.back11_k;
            case 11:
                return R.drawable.back2_k;
            case 12:
                return R.drawable.back100_1;
            case 13:
                return R.drawable.back100_2;
            case 14:
                return R.drawable.back100_3;
            case 15:
                return R.drawable.back100_4;
            case 16:
                return R.drawable.back100_5;
            case 17:
                return R.drawable.back100_6;
            case 18:
                return R.drawable.back100_7;
            case 19:
                return R.drawable.back100_8;
            case 20:
                return R.drawable.back100_9;
            case 21:
                return R.drawable.back100_10;
            case 22:
                return R.drawable.back100_11;
            case 23:
                return R.drawable.back100_12;
            case 24:
                return R.drawable.back100_13;
            case 25:
                return R.drawable.back100_14;
            case 26:
                return R.drawable.back100_15;
            case 27:
                return R.drawable.back100_16;
            case 28:
                return R.drawable.back100_17;
            case 29:
                return R.drawable.back100_18;
            case 30:
                return R.drawable.back100_19;
            case 31:
                return R.drawable.back100_20;
            default:
                return 0;
        }
    }

    /**
     * True for line feed (10) or carriage return (13).
     */
    static boolean enterMi(byte b)
    {
        return b==10 ||  b==13;
    }

    /**
     * Returns a suffix with a leading space for types 1 and 2 so it can be appended to a title.
     * Any other type gives an empty string.
     */
    static String envarRnkSozlerTitleVer(int reSoTur)
    {
        String tAdi="";
        switch (reSoTur)
        {
            case 1:
                tAdi =" (RNK)";
                break;
            case 2:
                tAdi =" (Sözler N.)";
                break;
        }
        return tAdi;
    }

    /**
     * Picks a cover drawable for a book group (kitapNum) and a position inside it (ix). A kitapNum
     * outside 0..13 gives asamusa_kapak straight from default.
     */
    static int kapakResimCek(int kitapNum,int ix)
    {
        int rsid;
        //Eşleşmeyen ix değerleri bir sonraki case'e düşer.
        switch (kitapNum)
        {
            // No inner switch ends in break or return, so an ix with no match runs on into the
            // next kitapNum's switch and can take its picture there. For example, kitapNum 0 with
            // ix 16 misses the cases of 0 and 1 and returns konferans_kapak from case 2.
            case 0:
                switch (ix)
                {
                    case 0:
                        return R.drawable.asamusa_kapak;
                    case 1:
                        return R.drawable.sozler_kapak;
                    case 2:
                        return R.drawable.mektubat_kapak;
                    case 3:
                        return R.drawable.lemalar_kapak;
                    case 4:
                        return R.drawable.sualar_kapak;
                    case 5:
                        return R.drawable.mesnevi_kapak;
                    case 6:
                    case 7:
                        return R.drawable.isarat_kapak;
                    case 8:
                        return R.drawable.barla_kapak;
                    case 9:
                        return R.drawable.kastamonu_kapak;
                    case 10:
                    case 11:
                        return R.drawable.emirdag1_kapak;
                    case 12:
                        return R.drawable.tarihce_kapak;
                    case 13:
                        return R.drawable.stgayb_kapak;
                    case 14:
                        return R.drawable.imankufur;
                    case 15:
                        return R.drawable.muhakemat_kapak;
                }
            case 1:
                switch (ix)
                {
                    case 0:
                        return R.drawable.asamusa_kapak;
                    case 1:
                        return R.drawable.sozler_kapak;
                    case 2:
                        return R.drawable.mektubat_kapak;
                    case 3:
                        return R.drawable.lemalar_kapak;
                    case 4:
                        return R.drawable.sualar_kapak;
                    case 5:
                        return R.drawable.mesnevi_kapak;
                    case 6:
                        return R.drawable.isarat_kapak;
                    case 7:
                        return R.drawable.barla_kapak;
                    case 8:
                        return R.drawable.kastamonu_kapak;
                    case 9:
                    case 10:
                        return R.drawable.emirdag1_kapak;
                    case 11:
                        return R.drawable.tarihce_kapak;
                    case 12:
                        return R.drawable.stgayb_kapak;
                }
            case 2:
                switch (ix)
                {
                    case 0:
                        return R.drawable.akubra_kapak;
                    case 1:
                        return R.drawable.bcevab_kapak;
                    case 2:
                        return R.drawable.dvan_kapak;
                    case 3:
                        return R.drawable.elhuccet_kapak;
                    case 4:
                        return R.drawable.enezerre_kapak;
                    case 5:
                        return R.drawable.gencreh_kapak;
                    case 6:
                        return R.drawable.hnurlar_kapak;
                    case 7:
                        return R.drawable.hanimreh_kapak;
                    case 8:
                        return R.drawable.hasir_kapak;
                    case 9:
                        return R.drawable.hastalar_kapak;
                    case 10:
                        return R.drawable.hizmetreh_kapak;
                    case 11:
                        return R.drawable.hutbe_kapak;
                    case 12:
                        return R.drawable.ictihad_kapak;
                    case 13:
                        return R.drawable.ihlas_kapak;
                    case 14:
                        return R.drawable.ihtiyarlar_b;
                    case 15:
                        return R.drawable.imanhak_kapak;
                    case 16:
                        return R.drawable.konferans_kapak;
                    case 17:
                        return R.drawable.ksozler_kapak;
                    case 18:
                        return R.drawable.latif_b;
                    case 19:
                        return R.drawable.meyve_kapak;
                    case 20:
                        return R.drawable.miftah_kapak;
                    case 21:
                        return R.drawable.mirac_kapak;
                    case 22:
                        return R.drawable.mirkat_kapak;
                    case 23:
                        return R.drawable.m_ahmedi_b;
                    case 24:
                        return R.drawable.m_kuraniye_b;
                    case 25:
                        return R.drawable.munacat_kapak;
                    case 26:
                        return R.drawable.munazarat_kapak;
                    case 27:
                        return R.drawable.nurcesme_kapak;
                    case 28:
                        return R.drawable.nuralem_kapak;
                    case 29:
                        return R.drawable.nurilkka_kapak;
                    case 30:
                        return R.drawable.otuzuc_kapak;
                    case 31:
                        return R.drawable.rahmetve_kapak;
                    case 32:
                        return R.drawable.ramazan_kapak;
                    case 33:
                        return R.drawable.sunuhat_kapak;
                    case 34:
                        return R.drawable.tabiat_kapak;
                    case 35:
                        return R.drawable.uhuvvet_kapak;
                    case 36:
                        return R.drawable.yirmiuc_kapak;
                    case 37:
                        return R.drawable.zhretnur_kapak;
                }
            case 3:
                switch (ix)
                {
                    case 0:
                        return R.drawable.kuran_kapak;
                    case 1:
                        return R.drawable.tdv_meal_b;
                    case 2:
                    case 9:
                        return R.drawable.cevsen_plastik;
                    case 3:
                        return R.drawable.hhakaik_deri_ortaboy;
                    case 4:
                        return R.drawable.tesbihat_plastik;
                    case 5:
                        return R.drawable.bilmen_b;
                    case 6:
                        return R.drawable.nimet;
                    case 7:
                        return R.drawable.safii_kapak;
                    case 8:
                        return R.drawable.hizbulkuran_kapak;
                    case 10:
                        return R.drawable.celcelutiye_buyuk;
                    case 11:
                    case 12:
                        return R.drawable.tefekkurname_b;
                }
            case 4:
                switch (ix)
                {
                    case 0:
                        return R.drawable.osasamusa_kapak;
                    case 1:
                        return R.drawable.ossoz_kapak;
                    case 2:
                        return R.drawable.osmektubat_kapak;
                    case 3:
                        return R.drawable.oslemalar_kapak;
                    case 4:
                        return R.drawable.ossualar_kapak;
                    case 5:
                        return R.drawable.osm_mes;
                    case 6:
                        return R.drawable.osisarat_kapak;
                    case 7:
                        return R.drawable.osbarla_kapak;
                    case 8:
                        return R.drawable.oskastamonu_kapak;
                    case 9:
                    case 10:
                        return R.drawable.osemirdag_kapak;
                    case 11:
                        return R.drawable.osm_tar;
                    case 12:
                        return R.drawable.osstgayb_kapak;
                    case 13:
                        return R.drawable.osfihrist_kapak;
                    case 14:
                        return R.drawable.ossirac_kapak;
                    case 15:
                        return R.drawable.ostilsimlar_kapak;
                    case 16:
                        return R.drawable.osm_zul_b;
                    case 17:
                        return R.drawable.osmuhakemat_b;
                }
            case 5:
                switch (ix)
                {
                    case 0:
                        return R.drawable.asaribediiyye;
                    case 1:
                        return R.drawable.tilsimlar_b;
                    case 2:
                        return R.drawable.zulfikar_b;
                    case 3:
                        return R.drawable.siracnur_b;
                    case 4:
                        return R.drawable.fihrist_b;
                    case 5:
                        return R.drawable.rumuzat_b;
                    case 6:
                        return R.drawable.ayet_hadis_b;
                    case 7:
                        return R.drawable.mesnevi_badilli_b;
                    case 8:
                        return R.drawable.isarat_badilli_b;
                }
            case 6:
                switch (ix)
                {
                    case 0:
                        return R.drawable.ar_kelimat_b2;
                    case 1:
                        return R.drawable.ar_mektubat_b2;
                    case 2:
                        return R.drawable.ar_lemaat_b2;
                    case 3:
                        return R.drawable.ar_suaat_b2;
                    case 4:
                        return R.drawable.ar_mesnevi_b2;
                    case 5:
                        return R.drawable.ar_isarat_b2;
                    case 6:
                        return R.drawable.ar_saykal_b2;
                    case 7:
                        return R.drawable.ar_melahik_b2;
                    case 8:
                        return R.drawable.ar_tarihce_yeni2;
                    case 9:
                        return R.drawable.ar_barla_b;
                    case 10:
                        return R.drawable.ar_kastamonu_b;
                    case 11:
                        return R.drawable.ar_emirdag1_b;
                    case 12:
                        return R.drawable.ar_emirdag2_b;
                }
            case 7:
                switch (ix)
                {
                    case 0:
                    case 1:
                        return R.drawable.eng_staff_b;
                    case 2:
                    case 3:
                        return R.drawable.eng_words_b;
                    case 4:
                    case 5:
                        return R.drawable.eng_letters_b;
                    case 6:
                    case 7:
                        return R.drawable.eng_flashes_b;
                    case 8:
                        return R.drawable.eng_rays;
                    case 9:
                        return R.drawable.eng_signs_b;
                    case 10:
                    case 11:
                        return R.drawable.en_emirdag_b;
                }
            case 8:
                switch (ix)
                {
                    case 0:
                        return R.drawable.al_asamusa_new_b;
                    case 1:
                        return R.drawable.al_sozler_new_b;
                    case 2:
                        return R.drawable.al_mektubat_new_b;
                    case 3:
                        return R.drawable.al_lemalar_new_b;
                    case 4:
                        return R.drawable.al_sualar_new_b;
                    case 5:
                        return R.drawable.al_mesnevi_new_b;
                    case 6:
                        return R.drawable.al_isarat_new_b;
                    case 7:
                        return R.drawable.al_tarihce_new_b;
                    case 8:
                        return R.drawable.al_barla_b;
                    case 9:
                        return R.drawable.al_kasatmonu_b_son;
                    case 10:
                        return R.drawable.al_emirdag1_b_son;
                    case 11:
                        return R.drawable.al_emirdag2_b;
                    case 12:
                        return R.drawable.al_stgayb_b;
                    case 13:
                        return R.drawable.al_muhakemat_b;
                }
            case 9:
                switch (ix)
                {
                    case 0:
                        return R.drawable.rus_asamusa_b;
                    case 1:
                        return R.drawable.rus_sozler_b;
                    case 2:
                        return R.drawable.rus_lemalar_b;
                    case 3:
                        return R.drawable.rus_mektubat_b;
                    case 4:
                        return R.drawable.rus_sualar_b;
                    case 5:
                        return R.drawable.ru_mesnevi_b;
                    case 6:
                        return R.drawable.ru_kastamonu_b;
                    case 7:
                        return R.drawable.ru_emirdag1_b;
                    case 8:
                        return R.drawable.rus_tarihce_b;
                    case 9:
                        return R.drawable.ru_stgayb_b;
                }
            case 10:
                switch (ix)
                {
                    case 0:
                        return R.drawable.frs_asamusa_new_b;
                    case 1:
                        return R.drawable.frs_mektubat_new_b;
                    case 2:
                        return R.drawable.frs_lemalar_new_b;
                    case 3:
                        return R.drawable.frs_sualar_b;
                    case 4:
                        return R.drawable.frs_tarihce_new_b;
                    case 5:
                        return R.drawable.frs_barla_new_b;
                    case 6:
                        return R.drawable.frs_kastamonu_new_b;
                    case 7:
                        return R.drawable.frs_mesnevi_b;
                    case 8:
                    case 9:
                        return R.drawable.frs_emirdag_new_b;
                }
            case 11:
                switch (ix)
                {
                    case 0:
                        return R.drawable.esp_sozler_new_b;
                    case 1:
                        return R.drawable.esp_mektubat_new_b;
                    case 2:
                        return R.drawable.esp_lemalar_new_b;
                    case 3:
                        return R.drawable.esp_sualar_new_b;
                }
            case 12:
                switch (ix)
                {
                    case 0:
                        return R.drawable.kz_lemalar_b;
                    case 1:
                        return R.drawable.kz_kastamonu_b;
                    case 2:
                        return R.drawable.kz_imankufur_b;
                }
            case 13:
                switch (ix)
                {
                    case 0:
                        return R.drawable.oz_lat_asamusa_b;
                    case 1:
                        return R.drawable.oz_lat_mektubat_b;
                    case 2:
                        return R.drawable.oz_lat_lemalar_b;
                    case 3:
                        return R.drawable.oz_lat_mesnevi_b;
                    case 4:
                        return R.drawable.oz_lat_isarat_b;
                    case 5:
                        return R.drawable.oz_lat_barla_b;
                    case 6:
                        return R.drawable.oz_lat_kastamonu_b;
                    case 7:
                        return R.drawable.oz_lat_emirdag1_b;
                    case 8:
                        return R.drawable.oz_lat_emirdag2_b;
                    case 9:
                        return R.drawable.oz_lat_stgayb_b;
                    case 10:
                        return R.drawable.oz_lat_muhakemat_b;
                }
                // Only an ix that matched in no switch from its own kitapNum down to 13 reaches
                // this break, and then gets asamusa_kapak below.
                break;
            default:
                return R.drawable.asamusa_kapak;
        }
        rsid=R.drawable.asamusa_kapak;
        return rsid;
    }



}
