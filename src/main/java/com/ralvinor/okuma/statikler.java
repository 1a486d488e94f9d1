package com.ralvinor.okuma;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.Locale;

/**
 * Book tables of the library and the small helpers the screens share. The group order is the one
 * the code relies on: 0 büyük boy risaleler, 1 their "ortak_" new-edition books, 2 küçük risaleler,
 * 3 Kur'an and evrad, 4 Osmanlıca (groups 0-4 ship under assets/books), 5 the single downloads
 * ("badilli"), 6-13 the language packs of KitapSecMainActivity.downloadBasla (Arapça, İngilizce,
 * Almanca, Rusça, Farsça, İspanyolca, Kazakça, Özbekçe). Inside a group the book index also picks
 * the cover in OkumaBaseActivity.kitapResimCek, so each group lists its books in cover order.
 */
public class statikler {

    public enum TarihCevirType {HICRI_MILADI, RUMI_MILADI, RUMI_HICRI, MILADI_HICRI}

    // Search groups of the quick dictionary (AramaActivityBase): one count per book of the group.
    public static final String[] buyuklerFName = {"asamusa", "sozler", "mektubat", "lemalar"};
    public static final String[] buyuklerOrtakFName = {"ortak_asamusa", "ortak_sozler", "ortak_mektubat"};
    public static final String[] kucuklerFName = {"ayetkubra", "bcevab", "dvan"};
    public static final String[] kurCevIlmFName = {"kuran", "kuranmeal2", "cevsen", "hizbulhakaik", "tesbihat"};
    public static final String[] digerlerFName = {"mesnevi_badilli", "isarat_badilli2"};

    public static final String[][] butunKitaplarF = {
            buyuklerFName,
            buyuklerOrtakFName,
            kucuklerFName,
            kurCevIlmFName,
            {"osasamusa", "ossozler", "osmektubat"},
            digerlerFName,
            {"arkelimat", "armektubat"},
            {"enstaffmoses"},
            {"alasamusa", "alsozler"},
            {"ru_asamusa"},
            {"frs_asamusa"},
            {"es_sozler"},
            {"kz_lemalar"},
            {"oz_lat_asamusa"}
    };

    // Display names, same shape. Unique over all groups and without '(' (lists append "(count)").
    public static final String[][] butunKitaplarKA = {
            {"Asa-yı Musa", "Sözler", "Mektubat", "Lemalar"},
            {"Asa-yı Musa Yeni Baskı", "Sözler Yeni Baskı", "Mektubat Yeni Baskı"},
            {"Ayet-ül Kübra", "Bediüzzaman Cevab Veriyor", "Divan-ı Harb-i Örfi"},
            {"Kur'an-ı Kerim", "Kur'an Meali", "Cevşen", "Hizb-ül Hakaik", "Tesbihat"},
            {"Asa-yı Musa Osmanlıca", "Sözler Osmanlıca", "Mektubat Osmanlıca"},
            {"Badıllı Mesnevi", "Badıllı İşarat-ül İ'caz"},
            {"\u0627\u0644\u0643\u0644\u0645\u0627\u062a", "\u0627\u0644\u0645\u0643\u062a\u0648\u0628\u0627\u062a"},
            {"Staff of Moses"},
            {"Der Stab Moses", "Worte"},
            {"Посох Мусы"},
            {"\u0639\u0635\u0627\u06cc \u0645\u0648\u0633\u06cc"},
            {"Las Palabras"},
            {"Лемалар"},
            {"Asoi Muso"}
    };

    // First and last page of each book, Envar edition ('#' page markers of the book files).
    public static final int[][] butunKitaplarIlkSayfaA = {
            {1, 1, 1, 1}, {1, 1, 1}, {1, 1, 1}, {1, 1, 1, 1, 1}, {1, 1, 1},
            {1, 1}, {1, 1}, {1}, {1, 1}, {1}, {1}, {1}, {1}, {1}
    };
    public static final int[][] butunKitaplarSonSayfaA = {
            {4, 6, 4, 3}, {3, 3, 3}, {3, 3, 3}, {6, 6, 4, 3, 3}, {3, 3, 3},
            {5, 5}, {5, 5}, {5}, {5, 5}, {5}, {5}, {5}, {5}, {5}
    };
    // RNK and Sözler editions: no rnk/ or sozler/ page index ships for these books, so the reader
    // keeps the '#' pages (AramaActivityBase.rnkSayfaIndxOlustur) and the ranges are the Envar ones.
    public static final int[][] butunKitaplarIlkSayfaR = butunKitaplarIlkSayfaA;
    public static final int[][] butunKitaplarSonSayfaR = butunKitaplarSonSayfaA;
    public static final int[][] butunKitaplarIlkSayfaS = butunKitaplarIlkSayfaA;
    public static final int[][] butunKitaplarSonSayfaS = butunKitaplarSonSayfaA;

    // Books stored in parts: <name>1, <name>2 (and <name>3). The "badilli" downloads come as
    // external .and files, which only the loader's multi-part path reads.
    private static final String[] ikiParcaliKitaplar = {"sozler", "mesnevi_badilli", "isarat_badilli2"};
    private static final String[] ucParcaliKitaplar = {"kuran"};

    // Byte sizes of downloaded files, by file name with extension (none recorded for this library).
    private static final String[] hariciDosyalar = {};
    private static final int[] hariciDosyaBoyutlari = {};

    // Default checks of the whole-library search boxes, one per search group (12 boxes).
    public static final boolean[] seciliArrayLatinTemel =
            {true, false, true, true, false, true, false, false, false, false, false, false};
    public static final boolean[] seciliArrayArabicTemel =
            {true, false, true, true, true, true, true, false, false, false, false, false};

    // Ottoman index files osmIndx/osm_indx_01..32.and, one per letter in alphabet order (hemze,
    // elif, be, pe, te, se, cim, çim, ... vav, ye), as OkumaBaseActivity.indxFileNamesVer numbers them.
    public static final String[] osmIndxFileName = new String[32];

    static {
        for (int i = 0; i < osmIndxFileName.length; i++)
            osmIndxFileName[i] = String.format(Locale.ROOT, "osm_indx_%02d", i + 1);
    }

    // Palette for indToColor, packed 0xRRGGBB.
    public static final int[] renkRGB = {
            0x000000, 0x404040, 0xE0E0E0, 0xC62828, 0x2E7D32, 0x1565C0, 0x6A1B9A, 0x827717, 0x1A4F8B,
            0x8D6E63, 0xFFF8E1, 0xFFFFFF, 0x7B1F1F, 0xFF8A65, 0x81C784, 0x64B5F6, 0xFFD54F, 0xF0C987
    };

    private static final Locale localeTr = new Locale("tr");
    private static final int KISA_AD_UZUNLUK = 14;

    public static String fileNameBul(String kName) {
        for (int i = 0; i < butunKitaplarKA.length; i++)
            for (int j = 0; j < butunKitaplarKA[i].length; j++)
                if (butunKitaplarKA[i][j].equals(kName)) return butunKitaplarF[i][j];
        // Not a display name: taken as a file name already.
        return kName;
    }

    private static boolean listedeMi(String[] liste, String s) {
        for (String l : liste) if (l.equals(s)) return true;
        return false;
    }

    public static boolean dosyaBuyukMu(String fileName) {
        return listedeMi(ikiParcaliKitaplar, fileName) || dosyaCokBuyukMu(fileName);
    }

    public static boolean dosyaCokBuyukMu(String fileName) {
        return listedeMi(ucParcaliKitaplar, fileName);
    }

    /**
     * Expected length of a downloaded file such as "mesnevi_badilli1.and"; 0 when unknown, and the
     * caller then skips the length check.
     */
    public static int externalFileSizes(String fileWithExt) {
        for (int i = 0; i < hariciDosyalar.length; i++)
            if (hariciDosyalar[i].equals(fileWithExt)) return hariciDosyaBoyutlari[i];
        return 0;
    }

    /**
     * True when the device has a speech recogniser activity, which the voice features start.
     */
    public static boolean isGoogleServicesAvailable(Context context) {
        return new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * A server's address: the string resource, unless the OkumaPrefs key points it elsewhere (tests and runs
     * point it at a stand-in server on this machine).
     */
    public static String sunucuAdresi(Context context, String anahtar, int adresResId) {
        return context.getSharedPreferences("OkumaPrefs", 0).getString(anahtar, context.getString(adresResId));
    }

    /** The file host's address prefix, a download id is appended (key "dosyaSunucuAdresi"). */
    public static String dosyaSunucuAdresi(Context context) {
        return sunucuAdresi(context, "dosyaSunucuAdresi", R.string.dosya_sunucu_adresi);
    }

    /**
     * Shortens a name for the label under a cover: whole words while they fit, then initials.
     * "Bediüzzaman Cevab Veriyor" gives "Bediüzzaman C.V.".
     */
    public static String kitapNameKisalt(String kName) {
        if (kName == null || kName.length() <= KISA_AD_UZUNLUK) return kName;
        String[] k = kName.split(" ");
        StringBuilder sb = new StringBuilder(k[0]);
        int i = 1;
        for (; i < k.length && sb.length() + 1 + k[i].length() <= KISA_AD_UZUNLUK; i++) sb.append(' ').append(k[i]);
        if (i < k.length) sb.append(' ');
        for (; i < k.length; i++) if (k[i].length() > 0) sb.append(k[i].charAt(0)).append('.');
        return sb.toString();
    }

    // Hicrî year: 354 11/30 days; 1 Muharrem 1 = 16 July 622 (Julian), day -492148 from 1 Jan 1970.
    private static final double HICRI_YIL = 354 + 11.0 / 30;
    private static final long HICRI_BAS_GUN = -492148;
    private static final int RUMI_FARK = 584;

    /**
     * HICRI_MILADI gives the Gregorian year in which the Hicrî year begins; MILADI_HICRI the Hicrî
     * year running on 31 December of the Gregorian year (1443 ↔ 2021). Rumi = Miladi - 584.
     */
    public static int tarihCevir(int yil, TarihCevirType tip) {
        switch (tip) {
            case HICRI_MILADI:
                return yilBul(HICRI_BAS_GUN + (long) Math.floor((yil - 1) * HICRI_YIL));
            case RUMI_MILADI:
                return yil + RUMI_FARK;
            case RUMI_HICRI:
                return tarihCevir(yil + RUMI_FARK, TarihCevirType.MILADI_HICRI);
            default:
                return (int) Math.floor((gunSayisi(yil, 12, 31) - HICRI_BAS_GUN) / HICRI_YIL) + 1;
        }
    }

    private static long tabanBol(long a, long b) {
        return a >= 0 ? a / b : (a - b + 1) / b;
    }

    // Days from 1 Jan 1970 of a Gregorian date.
    private static long gunSayisi(long y, int m, int d) {
        if (m <= 2) y--;
        long devir = tabanBol(y, 400);
        long devirYil = y - devir * 400;
        long yilGun = (153L * (m > 2 ? m - 3 : m + 9) + 2) / 5 + d - 1;
        return devir * 146097 + devirYil * 365 + devirYil / 4 - devirYil / 100 + yilGun - 719468;
    }

    // Gregorian year of a day counted from 1 Jan 1970.
    private static int yilBul(long gun) {
        gun += 719468;
        long devir = tabanBol(gun, 146097);
        long devirGun = gun - devir * 146097;
        long devirYil = (devirGun - devirGun / 1460 + devirGun / 36524 - devirGun / 146096) / 365;
        long yilGun = devirGun - (365 * devirYil + devirYil / 4 - devirYil / 100);
        long ay = (5 * yilGun + 2) / 153;
        return (int) (devirYil + devir * 400 + (ay >= 10 ? 1 : 0));
    }

    // Code-page letter of the book files for the search language (table as wordCekInner decodes).
    private static char harfCoz(byte b, String dil) {
        switch (dil) {
            case "es":
                return textFuncs.toIspanyolca(b);
            case "de":
                return textFuncs.toAlmanca(b);
            case "ru":
                return textFuncs.toRussian(b);
            case "uz":
                return textFuncs.toLatOzbekce(b);
            default:
                return textFuncs.toTurkce(b);
        }
    }

    private static byte harfKodla(char c, Locale locale) {
        String dil = locale.getLanguage();
        if (c < 0x80 && harfCoz((byte) c, dil) == c) return (byte) c;
        for (int b = 1; b < 0x80; b++)
            if (harfCoz((byte) b, dil) == c) return (byte) b;
        return (byte) c;
    }

    private static char harfCevir(char c, Locale locale, boolean buyuk) {
        String s = buyuk ? String.valueOf(c).toUpperCase(locale) : String.valueOf(c).toLowerCase(locale);
        // A letter without a one-letter case form (German ß) stays as it is.
        return s.length() == 1 ? s.charAt(0) : c;
    }

    public static byte toUpper(char c, Locale locale) {
        return harfKodla(harfCevir(c, locale, true), locale);
    }

    public static byte toLower(char c, Locale locale) {
        return harfKodla(harfCevir(c, locale, false), locale);
    }

    // The same vowel with or without the circumflex (takke); à/À count as a plain a.
    private static char takkeKarsiligi(char c) {
        int i = "aAâÂiİîÎuUûÛeEêÊoOôÔàÀ".indexOf(c);
        return i < 0 ? c : "âÂaAîÎiİûÛuUêÊeEôÔoOaA".charAt(i);
    }

    // Second variant of a: à/À for a and â, â/Â for à; other letters as takkeKarsiligi.
    private static char ozelAKarsiligi(char c) {
        int i = "aâAÂàÀ".indexOf(c);
        return i < 0 ? takkeKarsiligi(c) : "ààÀÀâÂ".charAt(i);
    }

    public static byte takkeToUpper(char c) {
        return toUpper(takkeKarsiligi(c), localeTr);
    }

    public static byte takkeToLower(char c) {
        return toLower(takkeKarsiligi(c), localeTr);
    }

    public static byte takkeToUpperOzelA(char c) {
        return toUpper(ozelAKarsiligi(c), localeTr);
    }

    public static byte takkeToLowerOzelA(char c) {
        return toLower(ozelAKarsiligi(c), localeTr);
    }
}
