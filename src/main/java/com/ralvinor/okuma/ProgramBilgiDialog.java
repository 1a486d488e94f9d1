/*
 * Fills a program-information dialog from a PBilgiClass loaded by the program name in the
 * arguments. It shows period labels, elapsed and remaining time, today's reading range, the
 * current position, read and remaining books and pages, the page target, manual page shifts and
 * the daily reminder. _period selects the wording (0 daily, 1 weekly, anything else monthly), and
 * the same value decides how elapsed days are converted. The dialog is widened in onStart and
 * reports its dismissal to the host SplashComm.
 */
package com.ralvinor.okuma;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ProgramBilgiDialog extends DialogFragment {
    private PBilgiClass pBilgi;
    private SplashComm splashComm;

    /**
     * Only programName goes into the arguments; onCreateView rebuilds the PBilgiClass from it, so
     * the other fields of the passed object are not used.
     */
    public static ProgramBilgiDialog newInstance(PBilgiClass pBilgi) {
        Bundle args = new Bundle();
        args.putString("programName", pBilgi.programName);

        ProgramBilgiDialog fragment = new ProgramBilgiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The window exists only after the dialog starts; here it is set to full width, with
            // height wrapping the content.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // splashComm is assigned in onCreateView, before any dismissal can happen.
        splashComm.dialogDismissed();
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.program_bilgi, container);

        FragmentActivity context=getActivity();
        pBilgi=new PBilgiClass(context, requireArguments().getString("programName"));

        //dialog title
        Objects.requireNonNull(getDialog()).setTitle(pBilgi._programAdi);

        //dismiss communicator
        splashComm= (SplashComm) getActivity();

        // Turkish locale used for the numeric String.format calls below.
        Locale locale=new Locale("TR");

        //program turu
        TextView tv_bilgiProgramTuru=view.findViewById(R.id.tv_bilgiProgramTuru);
        tv_bilgiProgramTuru.setText(pBilgi.programAdiVer());

        //başlama tarihi
        TextView tv_bilgiBaslamaTarihi=view.findViewById(R.id.tv_bilgiBaslamaTarihi);
        tv_bilgiBaslamaTarihi.setText(pBilgi._baslangicTarihi);

        //toplam gün yazi
        TextView tv_bilgiToplamGunYazi=view.findViewById(R.id.tv_bilgiToplamGunYazi);

        //günlük sayfa yazi
        TextView tv_prgBilgiGunlukSayfaYazi=view.findViewById(R.id.tv_prgBilgiGunlukSayfaYazi);

        //period sub panel
        TableRow trow_bilgiPeriodSubPanel=view.findViewById(R.id.trow_bilgiPeriodSubPanel);

        //period program yazi
        TextView tv_bilgiProgramPeriod=view.findViewById(R.id.tv_bilgiProgramPeriod);

        //period sub
        TextView tv_bilgiPeriodSub=view.findViewById(R.id.tv_bilgiPeriodSub);

        //bugunkü kitap yazi
        TextView tv_bilgiBugunkuKitapYazi =view.findViewById(R.id.tv_bilgiBugunkuKitapYazi);

        //toplam gün, toplam günlese hft ay yazı
        String islemTuru;
        if (pBilgi._period==0) {
            tv_bilgiToplamGunYazi.setText(R.string.prg_toplamGun);
            tv_prgBilgiGunlukSayfaYazi.setText(context.getString(pBilgi.programTuru== PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP ? R.string.prg_gunluk_cuz_hizb: R.string.prg_gunluk_sayfa));
            trow_bilgiPeriodSubPanel.setVisibility(View.GONE);
            tv_bilgiProgramPeriod.setText(R.string.prg_gunluk);
            tv_bilgiBugunkuKitapYazi.setText(R.string.prg_bugun_okunacak_yer);
            islemTuru=context.getString(R.string.gun);
        }
        else if (pBilgi._period==1) {
            tv_bilgiToplamGunYazi.setText(R.string.prg_toplam_hafta);
            tv_prgBilgiGunlukSayfaYazi.setText(context.getString(pBilgi.programTuru== PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP ? R.string.prg_haftalik_cuz_hizb: R.string.prg_haftalik_sayfa));
            trow_bilgiPeriodSubPanel.setVisibility(View.VISIBLE);
            tv_bilgiProgramPeriod.setText(R.string.prg_haftalik);
            // The start date is stored as a day count; multiplying by 86400000 ms per day and
            // adding the base time gives epoch milliseconds, so day 10 is base plus 864000000 ms.
            long basTrh=pBilgi._baslangicTarihiGunBased*86400000L+PBilgiClass.baseTimeVerMsec();
            Date date=new Date(basTrh);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives index 0 to 6 into
            // gun_array, which must therefore start with Sunday.
            int indx=calendar.get(Calendar.DAY_OF_WEEK)-1;
            tv_bilgiPeriodSub.setText(getResources().getStringArray(R.array.gun_array)[indx]);
            tv_bilgiBugunkuKitapYazi.setText(R.string.prg_buHafta_okunacak_yer);
            islemTuru=context.getString(R.string.hafta);
        }
        else {
            tv_bilgiToplamGunYazi.setText(R.string.prg_Toplam_ay);
            tv_prgBilgiGunlukSayfaYazi.setText(context.getString(pBilgi.programTuru== PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP ? R.string.prg_aylik_cuz_hizb: R.string.prg_aylik_sayfa));
            trow_bilgiPeriodSubPanel.setVisibility(View.VISIBLE);
            tv_bilgiProgramPeriod.setText(R.string.prg_Aylik);
            tv_bilgiBugunkuKitapYazi.setText(R.string.prg_buAy_okunacak_yer);
            long basTrh=pBilgi._baslangicTarihiGunBased*86400000L+PBilgiClass.baseTimeVerMsec();
            Date date=new Date(basTrh);
            Calendar calendar=Calendar.getInstance();
            calendar.setTime(date);
            // The day of the month on which the program started becomes the monthly reading day,
            // so a start on the 15th shows 15 between her_ayin and gunu.
            int gun=calendar.get(Calendar.DAY_OF_MONTH);
            tv_bilgiPeriodSub.setText(String.format(locale,"%s %d. %s",context.getString(R.string.her_ayin),gun,context.getString(R.string.gunu)));
            islemTuru=context.getString(R.string.ay);
        }
        //uygulama başlama sürecini hesaplayalım

        //sistem zamanını al
        Calendar calendar=Calendar.getInstance();
        // Elapsed days are the difference of two day counts; the result is negative when the start
        // date is still ahead.
        int gecenSure=PBilgiClass.dateToGunBasedInt(calendar)-pBilgi._baslangicTarihiGunBased;

        //periyoda göre geçen süreyi hesapla
        if (pBilgi._period==1) {
            if (gecenSure>=0) {
                // Weekly programs use integer division, so 20 days gives 2 weeks; negative values
                // are left unchanged.
                gecenSure/=7;
            }
        } else if (pBilgi._period==2) {
            if (gecenSure>=0) {
                //ay
                Calendar baslangic=Calendar.getInstance();
                long basTrh=pBilgi._baslangicTarihiGunBased*86400000L+PBilgiClass.baseTimeVerMsec();
                Date date=new Date(basTrh);
                baslangic.setTime(date);
                // Monthly programs replace the day count with the month difference between now and
                // the start date.
                gecenSure=PBilgiClass.getMonthDifference(Calendar.getInstance(),baslangic);
            }
        }

        //GECEN SURE
        if (gecenSure>pBilgi.toplamGun) {
            gecenSure=pBilgi.toplamGun;
        }
        TextView tv_bilgiGecenSure=view.findViewById(R.id.tv_bilgiGecenSure);
        tv_bilgiGecenSure.setText(String.format(locale,"%d%s",gecenSure,islemTuru));

        //BUGUNKU KITAPLAR
        String bugunkuKitaplar;
        // When one book covers today's range it shows that book from start page to end page;
        // otherwise it shows the first book from its page to the end and the last book from its
        // start to its page.
        if (pBilgi.olmasiGerekenBasKitapName.equals(pBilgi.olmasiGerekenSonKitapName)) {
            bugunkuKitaplar=pBilgi.olmasiGerekenBasKitapName+" ("+pBilgi.olmasiGerekenBasSayfaNo+"-"+pBilgi.olmasiGerekenSonSayfaNo + context.getString(R.string.arasi);
        }
        else {
            bugunkuKitaplar=pBilgi.olmasiGerekenBasKitapName+" ("+pBilgi.olmasiGerekenBasSayfaNo+context.getString(R.string.kitabin_sonu)+pBilgi.olmasiGerekenSonKitapName+context.getString(R.string.kitabin_basi)+pBilgi.olmasiGerekenSonSayfaNo+")";
        }
        TextView tv_bilgiBugunkuKitap=view.findViewById(R.id.tv_bilgiBugunkuKitap);
        tv_bilgiBugunkuKitap.setText(bugunkuKitaplar);

        //KALINAN YER
        TextView tv_bilgiKalinanYer=view.findViewById(R.id.tv_bilgiKalinanYer);
        // Current position shown as book name and page, for example Name - 120.
        tv_bilgiKalinanYer.setText(String.format(locale,"%s - %d",pBilgi.currentKitapName,pBilgi._currSayfaNo));

        //OKUNAN-KALAN KİTAPLAR TANIMLAR

        //OKUNAN KİTAPLAR
        TextView tv_bilgiOkunanKitaplar=view.findViewById(R.id.tv_bilgiOkunanKitaplar);

        //KALAN KİTAPLAR
        TextView tv_bilgiKalanKitaplar=view.findViewById(R.id.tv_bilgiKalanKitaplar);

        //OKUNAN KİTAP TROW
        TableRow tb_okunanKitaplar=view.findViewById(R.id.tb_okunanKitaplar);

        //KALAN KİTAP TROW
        TableRow tb_kalanKitaplar=view.findViewById(R.id.tb_kalanKitaplar);

        //SAYFA TANIMLARI
        int toplamOkunan=pBilgi._currSayfaNo-OkumaBaseActivity.butunKitaplarIlkSayfaVer(pBilgi.currentKitapName);
        int toplamKalan=OkumaBaseActivity.butunKitaplarSonSayfaVer(pBilgi.currentKitapName)-pBilgi._currSayfaNo;
        // A program with a single book hides the read and remaining book rows.
        if (pBilgi.kitapListesiArray.length>1) {
            tb_okunanKitaplar.setVisibility(View.VISIBLE);
            tb_kalanKitaplar.setVisibility(View.VISIBLE);
            if (pBilgi._currKitapNo==0) {
                tv_bilgiOkunanKitaplar.setText(R.string.prg_henuz_yok);
            }
            else {
                StringBuilder okunanlar= new StringBuilder();
                // Each book before the current index adds its full page count and its name.
                for (int i = 0; i < pBilgi._currKitapNo; i++) {
                    toplamOkunan += OkumaBaseActivity.butunKitaplarToplamSayfaVer(pBilgi.kitapListesiArray[i]);
                    okunanlar.append(pBilgi.kitapListesiArray[i]).append(", ");
                }
                // Drops the trailing comma and space; the loop ran at least once because
                // _currKitapNo is above 0 here.
                okunanlar.delete(okunanlar.length() - 2, okunanlar.length());
                tv_bilgiOkunanKitaplar.setText(okunanlar.toString());
            }
            // When the current book is the last one, no book remains.
            if (pBilgi._currKitapNo== pBilgi.kitapListesiArray.length-1) {
                tv_bilgiKalanKitaplar.setText(R.string.prg_kalmadi);
            }
            else {
                StringBuilder kalanlar=new StringBuilder();
                for (int i= pBilgi._currKitapNo+1; i< pBilgi.kitapListesiArray.length; i++) {
                    // Each book after the current one adds its full page count to the remaining
                    // pages.
                    toplamKalan+= OkumaBaseActivity.butunKitaplarToplamSayfaVer(pBilgi.kitapListesiArray[i]);
                    kalanlar.append(pBilgi.kitapListesiArray[i]).append(", ");
                }
                // Removes the trailing comma and space left by the loop.
                kalanlar.delete(kalanlar.length()-2,kalanlar.length());
                tv_bilgiKalanKitaplar.setText(kalanlar.toString());
            }
        }
        else {
            tb_okunanKitaplar.setVisibility(View.GONE);
            tb_kalanKitaplar.setVisibility(View.GONE);
        }

        //okunan sayfa
        String sayfaTuru;
        // Cevsen programs count in the ukde unit, and all other programs in sahife.
        if (pBilgi.programTuru== PBilgiClass.ProgramTuru.CEVSEN_TAKIP) sayfaTuru=context.getString(R.string.ukde);
        else sayfaTuru=context.getString(R.string.sahife);

        // HHAKAIK_TAKIP rebases the read count from the starting page to the first section's
        // basSh. HHAKAIK_TAKIP2 rebases it to the current book's first page and recomputes pages
        // left within the current book only, dropping the later-books sum. All other types
        // subtract _sayfaBasEkleme.
        if (pBilgi.programTuru== PBilgiClass.ProgramTuru.HHAKAIK_TAKIP) toplamOkunan=toplamOkunan-pBilgi.baslamaSh+pBilgi.hHakaikProgramDatas[0].basSh;
        else if (pBilgi.programTuru==PBilgiClass.ProgramTuru.HHAKAIK_TAKIP2){
            toplamOkunan=toplamOkunan-pBilgi.baslamaSh+OkumaBaseActivity.butunKitaplarIlkSayfaVer(pBilgi.currentKitapName);
            toplamKalan=OkumaBaseActivity.butunKitaplarSonSayfaVer(pBilgi.currentKitapName)-pBilgi._currSayfaNo;
        }
        else toplamOkunan-=pBilgi._sayfaBasEkleme;

        TextView tv_bilgiOkunanSayfaSayisi=view.findViewById(R.id.tv_bilgiOkunanSayfaSayisi);
        tv_bilgiOkunanSayfaSayisi.setText(String.format(locale,"%d%s",toplamOkunan,sayfaTuru));

        //kalan sayfa
        TextView tv_bilgiKalanSayfaSayisi=view.findViewById(R.id.tv_bilgiKalanSayfaSayisi);
        tv_bilgiKalanSayfaSayisi.setText(String.format(locale,"%d%s",toplamKalan,sayfaTuru));

        //sayfa miktarı
        String sayfaHedefi= pBilgi.sayfaSayisi+ sayfaTuru;
        if (pBilgi.programTuru== PBilgiClass.ProgramTuru.HHAKAIK_TAKIP) {
            // Shows an average using integer division, toplamSayfa / (sayfaSayisi*7); for example
            // 700 / (5*7) gives 20.
            sayfaHedefi=context.getString(R.string.ortalama)+ pBilgi.toplamSayfa/(pBilgi.sayfaSayisi*7)+context.getString(R.string.sahife);
        }
        else if (pBilgi.programTuru== PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP) {
            // Kuran targets are counted in hizb, four to a cüz, so 8 shows 2 cüz and 6 shows 6
            // hizb.
            if (pBilgi.sayfaSayisi%4==0) sayfaHedefi=(pBilgi.sayfaSayisi/4) + " cüz";
            else sayfaHedefi= pBilgi.sayfaSayisi + " hizb";
        } else if (pBilgi.programTuru==PBilgiClass.ProgramTuru.HHAKAIK_TAKIP2){
            // HHAKAIK_TAKIP2 shows target text from the type's resource array at _sayfaSayisiIndx.
            sayfaHedefi=context.getResources().getStringArray(PBilgiClass.sayfaSayisiArrayResourceVer(pBilgi.programTuru))[pBilgi._sayfaSayisiIndx];
        }

        TextView tv_bilgiGunlukSayfa=view.findViewById(R.id.tv_bilgiGunlukSayfa);
        tv_bilgiGunlukSayfa.setText(sayfaHedefi);

        //kalan süre
        toplamOkunan=pBilgi.toplamGun- gecenSure-1;
        if (toplamOkunan<0) toplamOkunan=0;

        TextView tv_bilgiKalanSure=view.findViewById(R.id.tv_bilgiKalanSure);
        tv_bilgiKalanSure.setText(String.format(locale,"%d%s",toplamOkunan,islemTuru));

        //bitiş tarihi
        TextView tv_bilgiBitisTarihi=view.findViewById(R.id.tv_bilgiBitisTarihi);
        tv_bilgiBitisTarihi.setText(pBilgi.bitisTarihi);

        //toplam sayfa
        TextView tv_bilgiToplamSayfa=view.findViewById(R.id.tv_bilgiToplamSayfa);
        tv_bilgiToplamSayfa.setText(String.format(locale,"%d%s", pBilgi.toplamSayfa,sayfaTuru));

        //toplam gün
        TextView tv_bilgiToplamGun=view.findViewById(R.id.tv_bilgiToplamGun);
        tv_bilgiToplamGun.setText(String.format(locale,"%d%s", pBilgi.toplamGun,islemTuru));

        //başlama sahifesi
        TextView tv_bilgiBaslangicSahifesi =view.findViewById(R.id.tv_bilgiBaslangicSahifesi);
        tv_bilgiBaslangicSahifesi.setText(String.format(locale,"%s - %d", pBilgi.baslamaKName, pBilgi.baslamaSh));

        //sayfa müdahalesi
        TextView tv_bilgiSayfaMudahele=view.findViewById(R.id.tv_bilgiSayfaMudahele);
        // Only the size of the manual shift is formatted here; its sign later chooses between the
        // back and forward wording.
        int sayfaMudSayisi= Math.abs(pBilgi._sayfaSonraEkleme);
        String yazilacakMud;
        if (pBilgi.programTuru== PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP) {
            // Splits hizb into cüz and hizb, so 9 gives 2 cüz 1 hizb, 8 gives 2 cüz and 3 gives 3
            // hizb.
            int cuz=sayfaMudSayisi/4;
            int hizb=sayfaMudSayisi%4;
            if (cuz==0) yazilacakMud=hizb + context.getString(R.string.hizb);
            else if (hizb==0) yazilacakMud=cuz+context.getString(R.string.cuz);
            else yazilacakMud= cuz + context.getString(R.string.cuz) + hizb +context.getString(R.string.hizb);
        }else if (pBilgi.programTuru==PBilgiClass.ProgramTuru.HHAKAIK_TAKIP2){
            yazilacakMud=sayfaMudSayisi+context.getString(R.string.bolum);
        } else {
            // HHAKAIK_TAKIP counts its shift in days; other types use the page unit.
            yazilacakMud=sayfaMudSayisi+(pBilgi.programTuru== PBilgiClass.ProgramTuru.HHAKAIK_TAKIP ? context.getString(R.string.gun) : sayfaTuru);
        }
        // A zero shift hides the whole row, a negative shift reads as moved back, and a positive
        // shift reads as moved forward.
        if (pBilgi._sayfaSonraEkleme==0) {
            view.findViewById(R.id.tr_bilgiSayfaMudahele).setVisibility(View.GONE);
        }
        else if (pBilgi._sayfaSonraEkleme<0) {
            tv_bilgiSayfaMudahele.setText(String.format("%s %s",yazilacakMud,context.getString(R.string.geri_alindi)));
        }
        else {
            //pozitif sayfa mudahele eklenecek
            tv_bilgiSayfaMudahele.setText(String.format("%s %s",yazilacakMud,context.getString(R.string.ileri_alindi)));
        }

        //günlük ikaz
        if (pBilgi._uyariGoster==0) {
            // A _uyariGoster value of 0 shows the reminder time, with hour and minute each passed
            // through sifirEkle; any other value shows the no-reminder text.
            TextView tv_bilgiGunlukIkaz=view.findViewById(R.id.tv_bilgiGunlukIkaz);
            tv_bilgiGunlukIkaz.setText(String.format("%s %s:%s",context.getString(R.string.saat2), OkumaBaseActivity.sifirEkle(pBilgi._uyariSaat),OkumaBaseActivity.sifirEkle(pBilgi._uyariMin)));
        }
        else {
            TextView tv_bilgiGunlukIkaz=view.findViewById(R.id.tv_bilgiGunlukIkaz);
            tv_bilgiGunlukIkaz.setText(R.string.prg_ikaz_yok);
        }

        return view;
    }
}
