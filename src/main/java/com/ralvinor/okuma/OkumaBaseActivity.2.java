package com.ralvinor.okuma;

import android.content.res.AssetManager;
import androidx.appcompat.app.AppCompatActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OkumaBaseActivity extends AppCompatActivity {

    public static InputStream fis;
    /**
     * Turkish locale, so case changes keep dotted and dotless i apart.
     */
    public static Locale localeGlobalTr = new Locale("tr");
    byte[] bOsmYazilis;
    int foundSonIndxOsm;
    int foundKelimeSira;
    int foundSonIndx;
    AramaKelimeType[] aramaKelimeleriLugat;
    /**
     * One entry per byte value, indexed by byte + 128.
     */
    int[] skipLugat = new int[256];
    int foundSonIndxOsm_inner;

    /**
     * Short prefix for a book folder's audio file name. Order matters: a longer folder name must
     * be tested before any shorter prefix it starts with. So "kurantemel" comes before "kuran",
     * and the named "ortak_" folders come before the generic "ortak_" rule.
     */
    static String sesDosyasiBaslik(String cd) {
        // A leading "os" is dropped first, so "osmesnevi" gives "Ms" just as "mesnevi" does.
        if (cd.startsWith("os")) cd = cd.substring(2);
        if (cd.startsWith("sualar") || cd.startsWith("ortak_sualar")) return "";
        if (cd.startsWith("emirdag2") || cd.startsWith("ortak_emirdag2")) return "Em";
        if (cd.startsWith("mesnevi")) return "Ms";
        if (cd.startsWith("isarat") || cd.startsWith("ortak_isarat")) return "I";
        if (cd.startsWith("stgayb")) return "ST";
        if (cd.startsWith("munazarat")) return "Mnz";
        if (cd.startsWith("konferans")) return "Ko";
        if (cd.startsWith("hanimreh")) return "Hn";
        if (cd.startsWith("sunuhat")) return "STI";
        if (cd.startsWith("nurilkka")) return "Nik";
        if (cd.startsWith("nurcesme")) return "Nc";
        if (cd.startsWith("muhakemat")) return "Mu";
        if (cd.startsWith("asamusa")) return "As";
        if (cd.startsWith("ksozler")) return "Ks";
        if (cd.startsWith("hasir")) return "Hsr";
        if (cd.startsWith("zerre")) return "Ene";
        if (cd.startsWith("munacat")) return "Mun";
        if (cd.startsWith("hastalar")) return "Hst";
        if (cd.startsWith("ihlas")) return "Ih";
        if (cd.startsWith("meyve")) return "Myv";

        if (cd.startsWith("ayetkubra")) return "Akb";
        if (cd.startsWith("tabiat")) return "Tb";
        if (cd.startsWith("hizmet")) return "HR";
        if (cd.startsWith("ramazan")) return "Rm";
        if (cd.startsWith("elhuccet")) return "EH";
        if (cd.startsWith("gencreh")) return "GR";
        if (cd.startsWith("haknurlari")) return "Hk";
        if (cd.startsWith("ictihad")) return "Ict";
        if (cd.startsWith("imanhak")) return "IH";
        if (cd.startsWith("mirackamer")) return "MK";
        if (cd.startsWith("mirkatsunne")) return "MS";
        if (cd.startsWith("mucizatahmediye")) return "MAh";
        if (cd.startsWith("mucizatkuraniye")) return "MKr";
        if (cd.startsWith("otuzuc")) return "Otz";
        if (cd.startsWith("yirmiuc")) return "Ym";
        if (cd.startsWith("ihtiyarlar")) return "Iht";
        if (cd.startsWith("rahmetsefkat")) return "RSf";
        if (cd.startsWith("bcevab")) return "BCb";
        if (cd.startsWith("miftah")) return "Mf";
        if (cd.startsWith("nuralemi")) return "NA";
        if (cd.startsWith("zuhretunnur")) return "Zh";
        if (cd.startsWith("imankufur")) return "IKf";
        if (cd.startsWith("tesbihat")) return "Ts";
        if (cd.startsWith("kurantemel")) return "Kt";
        if (cd.startsWith("hizbulhakaik")) return "Hh";
        if (cd.startsWith("celcelutiye")) return "Cc";
        if (cd.startsWith("ortak_kastamonu")) return "K";
        if (cd.startsWith("ortak_barla")) return "B";
        if (cd.startsWith("ortak_emirdag1")) return "E";
        if (cd.startsWith("kurantemel")) return "Kt";
        if (cd.startsWith("kuran")) return "Kr";

        if (cd.startsWith("arkelimat")) return "AK";
        if (cd.startsWith("armektubat")) return "AM";
        if (cd.startsWith("arlemaat")) return "AL";
        if (cd.startsWith("arsuaat")) return "AS";
        if (cd.startsWith("arisarat")) return "Ai";
        if (cd.startsWith("armelahik")) return "Ah";
        if (cd.startsWith("armesnevi")) return "Av";
        if (cd.startsWith("arsaykal")) return "Ay";
        if (cd.startsWith("arsiret")) return "Sz";
        if (cd.startsWith("ar_tarihce")) return "ATh";


        if (cd.startsWith("enstaffmoses")) return "Stf";
        if (cd.startsWith("enflashes")) return "Enf";
        if (cd.startsWith("enwords")) return "Wrd";
        if (cd.startsWith("alsozler")) return "Wrt";
        if (cd.startsWith("allemalar")) return "Blz";
        if (cd.startsWith("almesnevi")) return "AMs"; //Almanca
        // Other "ortak_" folders use the uppercased first letter after the prefix, e.g.
        // "ortak_lemalar" gives "L". The Turkish locale turns 'i' into 'İ'. A folder named just
        // "ortak_" throws.
        if (cd.startsWith("ortak_")) return String.valueOf(cd.toUpperCase(localeGlobalTr).charAt(6));
        // Any other folder uses its uppercased first letter, so cd must not be empty.
        return String.valueOf(cd.toUpperCase(localeGlobalTr).charAt(0));
    }

    /**
     * Pads to at least three digits: 7 gives "007", 42 gives "042", and 1234 stays "1234".
     */
    static String basaSifirEkleYuzluk(int sira) {
        String str;
        if (sira >= 100) {
            str = Integer.toString(sira);
        } else if (sira >= 10) {
            str = "0" + sira;
        } else {
            str = "00" + sira;
        }
        return str;
    }

    /**
     * Example: "mesnevi" with sira 7, cuzSira 2 and m4a true gives "Ms007-2.m4a".
     */
    static String calanDosyaName(String cd, int sira, int cuzSira, boolean m4a) {
        String basa;
        String ext = m4a ? ".m4a" : sesDosyasiExtensionVer(cd);
        basa = basaSifirEkleYuzluk(sira);
        return sesDosyasiBaslik(cd) + basa + "-" + cuzSira + ext;
    }

    // The first encoded letter of the word selects the index file
    String osIndxAdiDon(String txt) {
        // "" means no index file, and callers stop on it. Several leading chars share one index
        // file.
        if (txt == null || txt.length() == 0) return "";
        switch (txt.charAt(0)) {
            case '\u0083':
            case '\u00a4':
            case '\u00a5':
            case '\u00a6':
                return statikler.osmIndxFileName[1];
            case '\u0084':
                return statikler.osmIndxFileName[2];
            case '\u0085':
                return statikler.osmIndxFileName[4];
            case '\u0086':
                return statikler.osmIndxFileName[5];
            case '\u0087':
                return statikler.osmIndxFileName[6];
            case '\u0088':
                return statikler.osmIndxFileName[8];
            case '\u0089':
                return statikler.osmIndxFileName[9];
            case '\u008a':
                return statikler.osmIndxFileName[10];
            case '\u008b':
                return statikler.osmIndxFileName[11];
            case '\u008c':
                return statikler.osmIndxFileName[12];
            case '\u008d':
            case '\u00a9':
                return statikler.osmIndxFileName[13];
            case '\u008e':
                return statikler.osmIndxFileName[14];
            case '\u008f':
                return statikler.osmIndxFileName[15];
            case '\u0090':
                return statikler.osmIndxFileName[16];
            case '\u0091':
                return statikler.osmIndxFileName[17];
            case '\u0092':
                return statikler.osmIndxFileName[18];
            case '\u0093':
                return statikler.osmIndxFileName[19];
            case '\u0094':
                return statikler.osmIndxFileName[20];
            case '\u0095':
                return statikler.osmIndxFileName[21];
            case '\u0096':
                return statikler.osmIndxFileName[22];
            case '\u0097':
                return statikler.osmIndxFileName[23];
            case '\u0098':
                return statikler.osmIndxFileName[24];
            case '\u0099':
                return statikler.osmIndxFileName[26];
            case '\u009a':
                return statikler.osmIndxFileName[27];
            case '\u009b':
                return statikler.osmIndxFileName[28];
            case '\u009c':
                return statikler.osmIndxFileName[29];
            case '\u009d':
                return statikler.osmIndxFileName[30];
            case '\u009e':
            case '\u009f':
                return statikler.osmIndxFileName[31];
            case '\u00a1':
            case '\u00a3':
                return statikler.osmIndxFileName[0];
            case '\u00a7':
                return statikler.osmIndxFileName[7];
            case '\u00a8':
                return statikler.osmIndxFileName[3];
            case '\u00aa':
                return statikler.osmIndxFileName[25];
        }
        return "";
    }

    public static boolean kitapArabiFormattaSayfaNumarasi(String kitapFolder) {
        // Any folder starting with "kuran" counts, including "kurantemel".
        return kitapFolder.startsWith("kuran") || kitapFolder.startsWith("hizbulhakaik") || sagdanSolaBulKuranHatti(kitapFolder);
    }


    public static boolean kitapArabiFormatta(String kitapFolder) {
        return sagdanSolaBulKuranHatti(kitapFolder);
    }

    /**
     * Decodes bytes from offSet up to sonuc (exclusive) or the array end. Non-negative bytes
     * convert one by one, and each run of negative bytes converts together through
     * byteToAutoUnicode.
     */
    String mealdenLatinKelimeyiAl(byte[] bIndxKaynak, int offSet, int sonuc) {
        StringBuilder dondur = new StringBuilder();
        while (offSet < bIndxKaynak.length && offSet < sonuc) {
            if (bIndxKaynak[offSet] >= 0) {
                dondur.append(textFuncs.toTurkce(bIndxKaynak[offSet]));
                offSet++;
            } else {
                StringBuilder temp = new StringBuilder();
                while (offSet < bIndxKaynak.length && offSet < sonuc && bIndxKaynak[offSet] < 0)
                    temp.append((char) (bIndxKaynak[offSet++] + 256));
                dondur.append(textFuncs.byteToAutoUnicode(temp));
            }
        }
        return dondur.toString();
    }

    /**
     * Reads from offSet up to the next enterMi byte or the array end. With kucukHarf the text is
     * lowercased in lokal.
     */
    String latinKelimeyiAl(byte[] bIndxKaynak, int offSet, boolean kucukHarf, Locale lokal) {
        StringBuilder sonuc = new StringBuilder();
        while (offSet < bIndxKaynak.length) {
            if (!enterMi(bIndxKaynak[offSet]))
                sonuc.append(textFuncs.toTurkce(bIndxKaynak[offSet++]));
            else break;
        }

        if (kucukHarf) return sonuc.toString().toLowerCase(lokal);
        else return sonuc.toString();
    }


    /**
     * Returns the encoded word at the start of the line holding offSet, up to its tab, converted
     * by byteToAutoUnicode. offSet must index into bIndxKaynak.
     */
    String osmKelimeyiAl(byte[] bIndxKaynak, int offSet, boolean dipnotOkumaAcik) {
        // Walks back to the start of the line, stopping at index 0 even when no line break is
        // found.
        while (offSet > 0) {
            if (enterMi(bIndxKaynak[offSet])) break;
            offSet--;
        }
        if (enterMi(bIndxKaynak[offSet])) offSet++;

        StringBuilder osmStr = new StringBuilder();
        while (offSet < bIndxKaynak.length) {
            if (bIndxKaynak[offSet] == 9) break;
            // A negative byte b becomes char b + 256, e.g. -81 becomes 175.
            osmStr.append((char) (bIndxKaynak[offSet] + 256));
            offSet++;
        }

        // With dipnotOkumaAcik the text after the tab, up to the next byte 10, is added. The
        // result is "<that text>\t<word>", with the text first.
        if (dipnotOkumaAcik) {
            StringBuilder res = new StringBuilder();
            byte b;
            do {
                // The first increment steps over the tab. If the word ran to the array end without
                // a tab, this returns at once with empty text.
                if (++offSet < bIndxKaynak.length) b = bIndxKaynak[offSet];
                else
                    return res+"\t"+textFuncs.byteToAutoUnicode(osmStr);

                if (b == 10) break;
                else res.append(textFuncs.toTurkce(b));
            } while (true);
            return res+"\t"+textFuncs.byteToAutoUnicode(osmStr);
        }
        return textFuncs.byteToAutoUnicode(osmStr);
    }

    /**
     * bOsmYazilis is cleared first, so it stays null when "osmIndx/<fileInd>.and" cannot be
     * opened. fis is static and shared by all instances.
     */
    void osmIndxFileAl(String fileInd) {
        bOsmYazilis = null;
        try {
            AssetManager assetManager = getAssets();
            try {
                fis = assetManager.open("osmIndx/" + fileInd + ".and");
            } catch (IOException e) {
                fis = null;
            }
            if (fis != null) {
                int size = fis.available();
                bOsmYazilis = new byte[size];
                fis.read(bOsmYazilis, 0, size);
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Right-to-left skip-table search for the word in seekByte between offSet and sonIndx. It
     * returns the match start, or -1. The match end is not returned. It is left in
     * foundSonIndxOsm_inner (the raw end) and in foundSonIndxOsm (moved up to the byte before the
     * next tab when arezeTalebi), so each call overwrites both. Full matches that get rejected
     * also set them, so read them only after a non-negative return.
     */
    public int osmKelimeSearch(byte[] seekByte, int[] skipLugat, int offSet, int sonIndx, AramaKelimeType arananKelimeData, boolean arezeTalebi, boolean sokunTalebi) {
        int arananKelimeLen = arananKelimeData.lenKelime;
        byte[] arananKelime = arananKelimeData.ara_kelime1;
        byte[] arananKelimeEs = arananKelimeData.ara_kelime2;
        byte[] arananKelimeVakif = arananKelimeData.ara_kelime_takke1;
        byte[] arananKelimeEsVakif = arananKelimeData.ara_kelime_takke2;
        foundSonIndxOsm_inner = 0;
        foundSonIndxOsm = 0;

        int returnValue = -1;
        // i is the last byte of the window, because the pattern is compared from its last byte
        // backwards.
        int i = offSet + arananKelimeLen - 1;
        boolean bulduk = false;
        while (i < sonIndx && !bulduk) {
            int j = arananKelimeLen, k = i;
            int cheched = 0;
            int acdi = 0;
            while (j >= 1) {
                // Each pattern position accepts any of the four byte variants of the word.
                if (k < 0 || seekByte[k] == arananKelime[j - 1] || seekByte[k] == arananKelimeEs[j - 1] || seekByte[k] == arananKelimeVakif[j - 1] || seekByte[k] == arananKelimeEsVakif[j - 1]) {
                    // Bytes -81 just before a matched byte are stepped over while pattern bytes
                    // remain. acdi counts every skipped byte so the match end can be rebuilt from
                    // k.
                    while (j > 1 && k >= 1 && seekByte[k - 1] == -81) {//sonrakini kontrol için onu ata
                        k--;
                        acdi++;//ayrica stacked elif için -1 den -2'ye geçerken 1 artırmak lazim
                    }
                    boolean varSon = true;
                    // With sokunTalebi, further negative bytes that pass this test are skipped too
                    // and added to acdi.
                    if (sokunTalebi) {
                        while (varSon && j > 1 && k >= 1) {
                            byte seekByteYeni = seekByte[k - 1];
                            if (seekByteYeni < 0 && (seekByteYeni == -126 || seekByteYeni == -55 || seekByteYeni == -81 || (seekByteYeni != -35 && seekByteYeni >= -46))) {
                                k--;
                                acdi++;
                            } else varSon = false;
                        }
                    }
                    k--;
                    j--;
                } else {
                    j = -1;//tamamen yanlis geldi
                    cheched = 0;
                }
            }

            if (j == 0) {
                cheched = 1;
                // k now sits one before the match start, so the end is k + lenKelime + acdi.
                // Example: lenKelime 3 with no skipped bytes and a match at 10..12 gives k = 9 and
                // an end of 9 + 3 + 0 = 12.
                foundSonIndxOsm_inner = (foundSonIndxOsm = k + arananKelimeLen + acdi);//sonu bulduk ama daha böyle bir ihtimal karşı karsiya
                if (!arezeTalebi) {
                    returnValue = k + 1;
                    bulduk = true;
                } else if (k == -1 || enterMi(seekByte[k])) {//yakında harf yok
                    if ((seekByte[foundSonIndxOsm + 1] == 9 || seekByte[foundSonIndxOsm + 1] == -126) || (seekByte[foundSonIndxOsm + 1] == -81 && (seekByte[foundSonIndxOsm + 2] == 9 || seekByte[foundSonIndxOsm + 2] == -126)))
                        returnValue = k + 1;
                    else cheched = 0;
                    if (returnValue > -1) {//son indexe gec
                        if (seekByte[foundSonIndxOsm + 1] != 9)//bitisinde sekme yok
                        {
                            while (seekByte[foundSonIndxOsm + 1] != 9) foundSonIndxOsm++;
                        }
                        bulduk = true;
                    }
                } else cheched = 0;
            }
            // seekByte[i] + 128 maps the signed range -128..127 onto the 256 skip entries.
            if (cheched == 0) i += skipLugat[seekByte[i] + 128];
            else bulduk = true;
        }//while
        return returnValue;
    }

    /**
     * Lists the distinct lowercased Latin spellings stored for an encoded word, in the order
     * found. The list is empty when the first char selects no index file.
     */
    List<String> osmLatinceYazilisiInner(String quranword, boolean sokun, boolean okumaAcik) {
        String indxFileAdi = osIndxAdiDon(quranword);
        List<String> bulunanKelimeler = new ArrayList<>();
        if (indxFileAdi.equals("")) return bulunanKelimeler;
        aramaKelimeleriLugat[0].setKelimeByte(quranword);
        osmIndxFileAl(indxFileAdi);

        // The skip table must be rebuilt for the current word before it is used in the search.
        arapcaAramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, sokun, false, false);
        int iStart = osmKelimeSearch(bOsmYazilis, skipLugat, 0, bOsmYazilis.length, aramaKelimeleriLugat[0], true, okumaAcik);
        while (iStart >= 0) {
            if (iStart == 0 || enterMi(bOsmYazilis[iStart - 1])) {
                // Only hits whose raw end is directly followed by the tab are taken. There
                // foundSonIndxOsm equals foundSonIndxOsm_inner, and the Latin text starts two
                // bytes on.
                if (bOsmYazilis[foundSonIndxOsm_inner + 1] == 9) {
                    String str = latinKelimeyiAl(bOsmYazilis, foundSonIndxOsm + 2, true, localeGlobalTr);
                    if (!bulunanKelimeler.contains(str)) bulunanKelimeler.add(str);
                }
            }
            // Resumes three bytes past the match end, beyond the tab and the first Latin byte, so
            // the same entry is not found again.
            iStart = osmKelimeSearch(bOsmYazilis, skipLugat, foundSonIndxOsm + 3, bOsmYazilis.length, aramaKelimeleriLugat[0], true, okumaAcik);
        }
        return bulunanKelimeler;
    }

    String arapTrimByte(StringBuilder str) {
        if (str == null) return "";
        String desen = "\u0082";
        String desenBosluk = " ";
        while (str.length() > 0 && (str.charAt(0) == desen.charAt(0) || str.charAt(0) == desenBosluk.charAt(0)))
            str.deleteCharAt(0);
        while (str.length() > 0 && (str.charAt(str.length() - 1) == desen.charAt(0) || str.charAt(str.length() - 1) == desenBosluk.charAt(0)))
            str.deleteCharAt(str.length() - 1);
        return str.toString();
    }

    String arapTrimByte(String str) {
        return arapTrimByte(new StringBuilder(str));
    }
    /**
     * Returns the index file suffixes for a Latin word, chosen by its first letter lowercased in
     * Turkish, so 'I' maps to 'ı' and 'İ' to 'i'. Any other letter gives null, and an empty word
     * throws.
     */
    String[] indxFileNamesVer(String kelimeArapca){

        switch (kelimeArapca.toLowerCase(localeGlobalTr).charAt(0)) {
            case 'y':
                return new String[]{"32"};
            case 'z':
                return new String[]{"12", "14", "18", "20"};
            case 'a':
            case 'â':
            case 'i':
            case 'î':
            case 'ı':
            case 'o':
            case 'u':
                return new String[]{"02", "21"};
            case 'b':
                return new String[]{"03"};
            case 'ç':
                return new String[]{"07", "08"};
            case 'c':
                return new String[]{"07", "24"};
            case 'd':
                return new String[]{"05", "11", "18", "19"};
            case 'f':
                return new String[]{"23"};
            case 'g':
                return new String[]{"22","25", "26"};
            case 'p':
                return new String[]{"03", "04"};
            case 'h':
                return new String[]{"09", "10", "30"};
            case 'e':
            case 'û':
                return new String[]{"02"};
            case 'ö':
            case 'ü':
                return new String[]{"01", "02", "21"};
            case 'j':
                return new String[]{"14"};
            case 'l':
                return new String[]{"27"};
            case 'k':
                return new String[]{"22", "23", "24", "25"};
            case 'm':
                return new String[]{"28", "29"};
            case 's':
                return new String[]{"06","15", "16", "17"};
            case 't':
                return new String[]{"05", "11", "19"};
            case 'v':
            case 'w':
                return new String[]{"02", "31"};
            case 'r':
                return new String[]{"13"};
            case 'ş':
                return new String[]{"16"};
            case 'n':
                return new String[]{"02", "29"};
        }
        return null;
    }
    /**
     * Searches every index file listed for the first letter of the Latin word. It collects the
     * distinct strings osmKelimeyiAl returns for accepted hits, and the list is empty for letters
     * with no files.
     */
    List<String> osmKelimeleriBulInner(int[] skipLugat, boolean tekKelime, int arezeTalebi, boolean sokunTalebi, boolean kelimeAnlamIste) {
        String kelimeArapca = aramaKelimeleriLugat[0].getKelime(true);
        String[] aramaKlasoru = indxFileNamesVer(kelimeArapca);
        List<String> bulunanKelimeler = new ArrayList<>();

        int sonIndxLast;
        byte[] bIndxKaynak = null;
        if (aramaKlasoru != null) {
            for (String klasor : aramaKlasoru) {
                int bIndxKaynakByteCount = 0;
                try {
                    AssetManager assetManager = getAssets();
                    try {
                        fis = assetManager.open("osmIndx/osm_indx_" + klasor + ".and");
                    } catch (IOException e) {
                        fis = null;
                    }
                    if (fis != null) {
                        int size = fis.available();
                        bIndxKaynakByteCount = size;
                        bIndxKaynak = new byte[size];
                        fis.read(bIndxKaynak, 0, size);
                        fis.close();
                    } else {
                        bIndxKaynakByteCount = 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bIndxKaynak == null) continue;

                // Reset for each file so positions from the previous file are not carried over.
                foundKelimeSira = 0;
                foundSonIndx = -1;
                sonIndxLast = 0;
                do {
                    sonIndxLast = first_search(bIndxKaynak, skipLugat, sonIndxLast, bIndxKaynakByteCount, aramaKelimeleriLugat[0], tekKelime, arezeTalebi, sokunTalebi, localeGlobalTr);
                    if (sonIndxLast > -1) {
                        // When arezeTalebi is not 0, a hit counts only if it starts at index 0 or
                        // right after a tab, and ends at the array end or before an enterMi byte.
                        if (arezeTalebi == 0 || ((sonIndxLast == 0 || bIndxKaynak[sonIndxLast - 1] == 9) && (foundSonIndx == bIndxKaynak.length || enterMi(bIndxKaynak[foundSonIndx + 1])))) {
                            aramaKelimeleriLugat[0].offSet = sonIndxLast;
                            // extraChar counts the bytes between the start and foundSonIndx beyond
                            // lenKelime. Example: start 10, foundSonIndx 14 and lenKelime 3 give
                            // 14 - 10 - 3 + 1 = 2.
                            aramaKelimeleriLugat[0].extraChar = foundSonIndx - sonIndxLast - aramaKelimeleriLugat[0].lenKelime + 1;
                            aramaKelimeleriLugat[0].bulundu = true;
                            String str = osmKelimeyiAl(bIndxKaynak, sonIndxLast, kelimeAnlamIste);
                            if (!bulunanKelimeler.contains(str)) bulunanKelimeler.add(str);
                        }
                        // The next search starts at foundSonIndx. A result of -1 or 0 ends the
                        // scan of this file.
                        sonIndxLast = foundSonIndx;
                    }
                } while (sonIndxLast > 0);
            }
        }
        return bulunanKelimeler;
    }

    boolean yabanciDilMi(String langCodeOrjFolder) {
        return langCodeOrjFolder.startsWith("ar") || langCodeOrjFolder.startsWith("frs_") || latinYabanciDilMi(langCodeOrjFolder);
    }

    boolean latinYabanciDilMi(String langCodeOrjFolder) {
        return langCodeOrjFolder.startsWith("en") || langCodeOrjFolder.startsWith("al")
                || langCodeOrjFolder.startsWith("ru_") || langCodeOrjFolder.startsWith("es_");
    }

    /**
     * Any "ar" folder, such as "arkelimat", gives "ar". "al" folders give "de", and anything
     * unmatched gives "tr".
     */
    static String langStrDon(String strFolder) {
        if (strFolder.startsWith("en")) return "en";
        else if (strFolder.startsWith("al")) return "de";
        else if (strFolder.startsWith("ru_")) return "ru";
        else if (strFolder.startsWith("ar")) return "ar";
        else if (strFolder.startsWith("frs_")) return "fa";
        else if (strFolder.startsWith("es_")) return "es";
        return "tr";
    }
}
