package com.ralvinor.okuma;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.ArrayRes;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A reading program (plan). Each plan is one string in the "GunlukProgramPrefs2" file under its
 * key (the keys, "prg@..." names, are listed space-separated in "OkumaProgramKitaplar2"). The
 * fields of the string are joined with GUNLUK_ARA_STR ("_@@@_") in this order:
 * <pre>
 *  0 _programAdi               7 baslamaKName           14 _sayfaSonraEkleme
 *  1 programTuru (name)        8 baslamaSh              15 _programTekrarla (true/false)
 *  2 _period                   9 currentKitapName       16 _widgetGoster
 *  3 sayfaSayisi              10 _currSayfaNo           17 _uyariGoster
 *  4 _sayfaSayisiIndx         11 _currSayfaNoEkranSonu  18 _uyariSaat
 *  5 _baslangicTarihiGunBased 12 _currSayfaEnterSay     19 _uyariMin
 *  6 kitapListesiArray        13 _currKitap_pIndx       20 hHakaikProgramDatas (basSh list)
 * </pre>
 * Lists (6 and 20) are joined with GUNLUK_ARA_STR2 ("_@@@@@_"). Books are display names
 * (statikler.butunKitaplarKA). A plan reads its books one after the other from baslamaKName /
 * baslamaSh, sayfaSayisi pages per period (_period 0 day, 1 week, other month) counted from
 * _baslangicTarihiGunBased. When hHakaikProgramDatas is not empty the plan counts blocks of its
 * first book instead of pages: block i runs from its basSh to the page before the next block's
 * basSh (the last one to the book's end); HHAKAIK_TAKIP reads one block a period, the other types
 * sayfaSayisi blocks.
 */
public class PBilgiClass {
    static final String ARA = "_@@@_", ARA2 = "_@@@@@_";
    static final long GUN_MS = 86400000L;
    // _currKitap_pIndx of a new or restarted plan: the place is its start page, but nothing is read yet.
    static final int HIC_OKUNMADI = -2;
    // Day 0 of the day numbers is 1 January 2000.
    private static final long BASE_UTC_MS = 946684800000L;

    public enum ProgramTuru {
        KITAP_TAKIP("Kitap takibi"), KURAN_CUZ_TAKIP("Kur'an cüz takibi"), CEVSEN_TAKIP("Cevşen takibi"),
        HHAKAIK_TAKIP("Hizbü'l-Hakaik haftalık takibi"), HHAKAIK_TAKIP2("Hizbü'l-Hakaik bölüm takibi");

        final String adi;

        ProgramTuru(String adi) {
            this.adi = adi;
        }
    }

    /** Start page of one block of a block-counted plan. */
    public static class HHakaikProgramData {
        public int basSh;

        public HHakaikProgramData(int basSh) {
            this.basSh = basSh;
        }
    }

    private final Context context;
    public String programName;

    // Stored fields
    public String _programAdi;
    public ProgramTuru programTuru = ProgramTuru.KITAP_TAKIP;
    public int _period, sayfaSayisi, _sayfaSayisiIndx, _baslangicTarihiGunBased;
    public String[] kitapListesiArray = new String[0];
    public String baslamaKName;
    public int baslamaSh;
    public String currentKitapName;
    public int _currSayfaNo, _currSayfaNoEkranSonu, _currSayfaEnterSay, _currKitap_pIndx = -1;
    public int _sayfaSonraEkleme;
    public boolean _programTekrarla;
    public int _widgetGoster, _uyariGoster, _uyariSaat, _uyariMin;
    public HHakaikProgramData[] hHakaikProgramDatas = new HHakaikProgramData[0];

    // Derived fields
    public int _currKitapNo;
    public String _baslangicTarihi, bitisTarihi;
    public int toplamGun, toplamSayfa, _sayfaBasEkleme;
    public boolean programHesaplandi, programBitti, _okundu;
    public String olmasiGerekenBasKitapName, olmasiGerekenSonKitapName;
    public int olmasiGerekenBasSayfaNo, olmasiGerekenBasSayfaNoEnterSay, olmasiGerekenSonSayfaNo, olmasiGerekenSonSayfaNoEnterSay;
    public String oncekiKitapName, siradakiKitapName1, siradakiKitapName2, siradakiKitapName3;

    // Page table of the books: first pages and pages before each book (yerHesapla fills them)
    private int[] ilkler, onceki;

    public PBilgiClass(Context context) {
        this.context = context;
    }

    public PBilgiClass(Context context, String programKey) {
        this.context = context;
        this.programName = programKey;
        fieldDoldur();
        yerHesapla();
    }

    /** Loads the stored fields of programName. A missing entry leaves the fields as they are. */
    public void fieldDoldur() {
        String kayit = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).getString(programName, "");
        if (kayit == null || kayit.isEmpty()) return;
        String[] a = kayit.split(ARA, -1);
        _programAdi = a[0];
        programTuru = ProgramTuru.valueOf(a[1]);
        _period = Integer.parseInt(a[2]);
        sayfaSayisi = Integer.parseInt(a[3]);
        _sayfaSayisiIndx = Integer.parseInt(a[4]);
        _baslangicTarihiGunBased = Integer.parseInt(a[5]);
        kitapListesiArray = a[6].isEmpty() ? new String[0] : a[6].split(ARA2);
        baslamaKName = a[7];
        baslamaSh = Integer.parseInt(a[8]);
        currentKitapName = a[9];
        _currSayfaNo = Integer.parseInt(a[10]);
        _currSayfaNoEkranSonu = Integer.parseInt(a[11]);
        _currSayfaEnterSay = Integer.parseInt(a[12]);
        _currKitap_pIndx = Integer.parseInt(a[13]);
        _sayfaSonraEkleme = Integer.parseInt(a[14]);
        _programTekrarla = Boolean.parseBoolean(a[15]);
        _widgetGoster = Integer.parseInt(a[16]);
        _uyariGoster = Integer.parseInt(a[17]);
        _uyariSaat = Integer.parseInt(a[18]);
        _uyariMin = Integer.parseInt(a[19]);
        String[] bloklar = a[20].isEmpty() ? new String[0] : a[20].split(ARA2);
        hHakaikProgramDatas = new HHakaikProgramData[bloklar.length];
        for (int i = 0; i < bloklar.length; i++)
            hHakaikProgramDatas[i] = new HHakaikProgramData(Integer.parseInt(bloklar[i]));
        _currKitapNo = Math.max(0, Arrays.asList(kitapListesiArray).indexOf(currentKitapName));
    }

    /** Writes the stored fields back under programName. */
    public void verileriYazInner() {
        StringBuilder bloklar = new StringBuilder();
        for (HHakaikProgramData d : hHakaikProgramDatas) {
            if (bloklar.length() > 0) bloklar.append(ARA2);
            bloklar.append(d.basSh);
        }
        String kayit = String.join(ARA, _programAdi, programTuru.name(), "" + _period, "" + sayfaSayisi,
                "" + _sayfaSayisiIndx, "" + _baslangicTarihiGunBased, String.join(ARA2, kitapListesiArray),
                baslamaKName, "" + baslamaSh, currentKitapName, "" + _currSayfaNo, "" + _currSayfaNoEkranSonu,
                "" + _currSayfaEnterSay, "" + _currKitap_pIndx, "" + _sayfaSonraEkleme, "" + _programTekrarla,
                "" + _widgetGoster, "" + _uyariGoster, "" + _uyariSaat, "" + _uyariMin, bloklar.toString());
        SharedPreferences.Editor editor = context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).edit();
        editor.putString(programName, kayit);
        editor.apply();
    }

    /**
     * Computes today's target range. programHesaplandi stays false before the start day;
     * programBitti is set when today's target would start past the end of the plan (the range is
     * then the last period's), and _okundu when the current position has reached the range's end
     * (a place still at HIC_OKUNMADI has not).
     */
    public void yerHesapla() {
        programHesaplandi = programBitti = _okundu = false;
        _baslangicTarihi = tarihYaz(gunToCalendar(_baslangicTarihiGunBased));
        int n = kitapListesiArray.length;
        if (n == 0) return;
        ilkler = new int[n];
        onceki = new int[n + 1];
        for (int i = 0; i < n; i++) {
            ilkler[i] = ilkSayfaVer(kitapListesiArray[i]);
            onceki[i + 1] = onceki[i] + sonSayfaVer(kitapListesiArray[i]) - ilkler[i] + 1;
        }
        boolean blokMu = hHakaikProgramDatas.length > 0;
        int basBirim, toplamBirim;
        if (blokMu) {
            basBirim = 0;
            toplamBirim = hHakaikProgramDatas.length;
            _sayfaBasEkleme = hHakaikProgramDatas[0].basSh - ilkler[0];
            toplamSayfa = onceki[1] - _sayfaBasEkleme;
        } else {
            int k = Math.max(0, Arrays.asList(kitapListesiArray).indexOf(baslamaKName));
            basBirim = Math.max(onceki[k], Math.min(onceki[k] + baslamaSh - ilkler[k], onceki[k + 1] - 1));
            toplamBirim = onceki[n];
            _sayfaBasEkleme = basBirim;
            toplamSayfa = toplamBirim - basBirim;
        }
        int birim = programTuru == ProgramTuru.HHAKAIK_TAKIP && blokMu ? 1 : Math.max(1, sayfaSayisi);
        toplamGun = (toplamBirim - basBirim + birim - 1) / birim;

        Calendar baslangic = gunToCalendar(_baslangicTarihiGunBased);
        Calendar bitis = gunToCalendar(_baslangicTarihiGunBased);
        if (_period == 0) bitis.add(Calendar.DAY_OF_YEAR, toplamGun - 1);
        else if (_period == 1) bitis.add(Calendar.DAY_OF_YEAR, toplamGun * 7 - 1);
        else {
            bitis.add(Calendar.MONTH, toplamGun);
            bitis.add(Calendar.DAY_OF_YEAR, -1);
        }
        bitisTarihi = tarihYaz(bitis);

        Calendar bugun = Calendar.getInstance();
        int gecen = dateToGunBasedInt(bugun) - _baslangicTarihiGunBased;
        if (gecen < 0) return;
        if (_period == 1) gecen /= 7;
        else if (_period != 0) gecen = getMonthDifference(bugun, baslangic);

        int bas = Math.max(basBirim, basBirim + gecen * birim + _sayfaSonraEkleme);
        programBitti = bas >= toplamBirim;
        if (programBitti) bas = Math.max(basBirim, toplamBirim - birim);
        int son = Math.min(bas + birim - 1, toplamBirim - 1);
        int[] b = blokMu ? new int[]{0, hHakaikProgramDatas[bas].basSh} : birimYeri(bas);
        int[] s = blokMu ? new int[]{0, son + 1 < toplamBirim ? hHakaikProgramDatas[son + 1].basSh - 1 : ilkler[0] + onceki[1] - 1} : birimYeri(son);
        olmasiGerekenBasKitapName = kitapListesiArray[b[0]];
        olmasiGerekenBasSayfaNo = b[1];
        olmasiGerekenSonKitapName = kitapListesiArray[s[0]];
        olmasiGerekenSonSayfaNo = s[1];
        olmasiGerekenBasSayfaNoEnterSay = olmasiGerekenSonSayfaNoEnterSay = 0;
        oncekiKitapName = b[0] > 0 ? kitapListesiArray[b[0] - 1] : null;
        siradakiKitapName1 = b[0] + 1 < n ? kitapListesiArray[b[0] + 1] : null;
        siradakiKitapName2 = b[0] + 2 < n ? kitapListesiArray[b[0] + 2] : null;
        siradakiKitapName3 = b[0] + 3 < n ? kitapListesiArray[b[0] + 3] : null;
        _okundu = _currKitap_pIndx != HIC_OKUNMADI && (_currKitapNo > s[0] || (_currKitapNo == s[0] && Math.max(_currSayfaNo, _currSayfaNoEkranSonu) >= s[1]));
        programHesaplandi = true;
    }

    /** {book index, page} of a page counted from the first page of the first book. */
    private int[] birimYeri(int birim) {
        int i = 0;
        while (birim >= onceki[i + 1]) i++;
        return new int[]{i, ilkler[i] + birim - onceki[i]};
    }

    /** Starts the plan again today from its start page and saves it. */
    public void programiYenidenBaslat() {
        _baslangicTarihiGunBased = dateToGunBasedInt(Calendar.getInstance());
        _sayfaSonraEkleme = 0;
        currentKitapName = baslamaKName;
        _currKitapNo = Math.max(0, Arrays.asList(kitapListesiArray).indexOf(currentKitapName));
        _currSayfaNo = _currSayfaNoEkranSonu = baslamaSh;
        _currSayfaEnterSay = 0;
        _currKitap_pIndx = HIC_OKUNMADI;
        verileriYazInner();
    }

    /**
     * Makes kName the current book of the plan. Moving to another book puts the position at that
     * book's first page.
     */
    public void listedekiKitapNoyuGuncelle(String kName) {
        int no = Arrays.asList(kitapListesiArray).indexOf(kName);
        if (no < 0) return;
        _currKitapNo = no;
        if (!kName.equals(currentKitapName)) {
            currentKitapName = kName;
            _currSayfaNo = _currSayfaNoEkranSonu = ilkSayfaVer(kName);
            _currSayfaEnterSay = 0;
            _currKitap_pIndx = -1;
        }
    }

    /**
     * Marks today's range read by hand (the place moves to the range's last page) or unread (back
     * to its first page, at HIC_OKUNMADI), and saves.
     */
    public void okunduIsaretle(boolean okundu) {
        String kName = okundu ? olmasiGerekenSonKitapName : olmasiGerekenBasKitapName;
        listedekiKitapNoyuGuncelle(kName);
        _currSayfaNo = _currSayfaNoEkranSonu = okundu ? olmasiGerekenSonSayfaNo : olmasiGerekenBasSayfaNo;
        _currSayfaEnterSay = 0;
        _currKitap_pIndx = okundu ? -1 : HIC_OKUNMADI;
        verileriYazInner();
        yerHesapla();
    }

    public String programAdiVer() {
        return programTuru.adi;
    }

    /**
     * Choices of the amount per period (YeniProgramActivity), indexed by _sayfaSayisiIndx; each
     * item's leading number gives sayfaSayisi (a cüz is four hizb). ProgramBilgiDialog shows the
     * item itself only for HHAKAIK_TAKIP2.
     */
    @ArrayRes
    public static int sayfaSayisiArrayResourceVer(ProgramTuru programTuru) {
        switch (programTuru) {
            case HHAKAIK_TAKIP2: return R.array.prg_hhakaik_bolum_sayisi;
            case HHAKAIK_TAKIP: return R.array.prg_hafta_sayisi;
            case KURAN_CUZ_TAKIP: return R.array.prg_cuz_hizb_sayisi;
            default: return R.array.prg_sayfa_sayisi;
        }
    }

    /** Day number of the calendar's date: days since 1 January 2000. */
    public static int dateToGunBasedInt(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return (int) Math.floorDiv(utc.getTimeInMillis() - BASE_UTC_MS, GUN_MS);
    }

    /**
     * Time of day 0 in local time. It is noon of that day, so day * 86400000 + this value falls on
     * the right date even when daylight saving has moved the clock by an hour.
     */
    public static long baseTimeVerMsec() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000, Calendar.JANUARY, 1, 12, 0, 0);
        return c.getTimeInMillis();
    }

    /** Whole months from bas to son; a month counts once son's day of month reaches bas's. */
    public static int getMonthDifference(Calendar son, Calendar bas) {
        int fark = (son.get(Calendar.YEAR) - bas.get(Calendar.YEAR)) * 12 + son.get(Calendar.MONTH) - bas.get(Calendar.MONTH);
        if (son.get(Calendar.DAY_OF_MONTH) < bas.get(Calendar.DAY_OF_MONTH)) fark--;
        return fark;
    }

    static Calendar gunToCalendar(int gun) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(gun * GUN_MS + baseTimeVerMsec());
        return c;
    }

    static String tarihYaz(Calendar c) {
        return new SimpleDateFormat("dd.MM.yyyy", new Locale("tr")).format(c.getTime());
    }

    // First and last page of a book by display name, in the edition chosen in the settings (as
    // OkumaBaseActivity does: hizbulhakaik files follow hHakaikNesriyatNo, the others nesriyatNo).
    static int ilkSayfaVer(String kName) {
        int[] y = kitapYeri(kName);
        int g = y[0], k = y[1];
        if (statikler.butunKitaplarF[g][k].startsWith("hizbulhakaik"))
            return GenelVars.hHakaikNesriyatNo == 0 ? statikler.butunKitaplarIlkSayfaA[g][k] : statikler.butunKitaplarIlkSayfaR[g][k];
        return GenelVars.nesriyatNo == 0 ? statikler.butunKitaplarIlkSayfaA[g][k] : (GenelVars.nesriyatNo == 1 ? statikler.butunKitaplarIlkSayfaR[g][k] : statikler.butunKitaplarIlkSayfaS[g][k]);
    }

    static int sonSayfaVer(String kName) {
        int[] y = kitapYeri(kName);
        int g = y[0], k = y[1];
        if (statikler.butunKitaplarF[g][k].startsWith("hizbulhakaik"))
            return GenelVars.hHakaikNesriyatNo == 0 ? statikler.butunKitaplarSonSayfaA[g][k] : statikler.butunKitaplarSonSayfaR[g][k];
        return GenelVars.nesriyatNo == 0 ? statikler.butunKitaplarSonSayfaA[g][k] : (GenelVars.nesriyatNo == 1 ? statikler.butunKitaplarSonSayfaR[g][k] : statikler.butunKitaplarSonSayfaS[g][k]);
    }

    /** {group, book} of a display name; an unknown name gives the first book, as kitapAdiNoDon. */
    private static int[] kitapYeri(String kName) {
        for (int i = 0; i < statikler.butunKitaplarKA.length; i++)
            for (int j = 0; j < statikler.butunKitaplarKA[i].length; j++)
                if (statikler.butunKitaplarKA[i][j].equals(kName)) return new int[]{i, j};
        return new int[]{0, 0};
    }
}
