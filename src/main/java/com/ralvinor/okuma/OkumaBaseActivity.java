package com.ralvinor.okuma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvinor.okuma.alerts.AlertAboutDialog;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import com.ralvinor.okuma.genel.TemaGrup;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OkumaBaseActivity extends AppCompatActivity {
    public static Locale localeGlobalTr = new Locale("tr");
    private enum MultiLang {turkce,eng,alm,arab,multi};
    public static MultiLang currAppLangType = MultiLang.turkce;
    public static final String MEDIA_PLAYER_RECEIVER = "com.ralvinor.okuma.service.receiver";
    public static final String TTS_PLAYER_RECEIVER = "com.ralvinor.okuma.service.tts_receiver";

    public static int KUCUKLER_NO;
    public static final int NOOFTEFERRUATCHAR = 20;

    public static int RAFNO = statikler.butunKitaplarF.length+3;

    public static final String EXTRA_KEY_KITAPNO = "com.ralvinor.shorcut_kitapNo";
    public static final String EXTRA_KEY_GRUPNO = "com.ralvinor.shorcut_grupNo";
    public static final String EXTRA_KEY_ISLEM = "com.ralvinor.shorcut_islemNo";

    public static boolean draggingYapildi;
    public static boolean enSonKapatildi;

    ActivityResultLauncher<Intent> activityResultGlobal;
    public static int groupNo=0;
    public static InputStream fis;

    public OkumaBaseActivity() {
        // KUCUKLER_NO is static but set per instance, and only for Turkish. In any other language
        // it keeps its previous value, which is 0 if never set.
        if (currAppLangType == MultiLang.turkce) {
            KUCUKLER_NO = 5;
        }
    }

    public static TemaGrup temaGrupNoAl(String fileNameLatin){
        // groupNo is static and is read below after fileNoDon runs, so it is reset first to keep a
        // value from an earlier call from leaking into this one.
        groupNo=0;
        fileNoDon(fileNameLatin);
        TemaGrup tg;
        if(currAppLangType==MultiLang.turkce){
            // The "ostefekkur" test must stay ahead of the groupNo==3 test and the plain "os"
            // test, so these files always get OSM_TEMA and never EVRAD_TEMA.
            if(fileNameLatin.startsWith("ostefekkur"))
                tg=TemaGrup.OSM_TEMA;
            else if(groupNo==3 && !(fileNameLatin.startsWith("bilmen") || fileNameLatin.startsWith("nimet")|| fileNameLatin.startsWith("safii")))
                tg=TemaGrup.EVRAD_TEMA;
            else if(fileNameLatin.startsWith("os"))
                tg=TemaGrup.OSM_TEMA;
            else if(fileNameLatin.startsWith("ar"))
                tg=TemaGrup.ARAB_TEMA;
            else if(fileNameLatin.startsWith("frs_"))
                tg=TemaGrup.FARS_TEMA;
            else if(textFuncs.extKirilMi(fileNameLatin))
                tg=TemaGrup.EXT_KIRIL_TEMA;
            else
                tg=TemaGrup.LATIN_TEMA;
        }else//diğer dillerde Latin başlar
            tg=TemaGrup.LATIN_TEMA;
        return tg;
    }
    /**
     * Both names are stripped of "ortak_" or "os" before the prefix test, so "ortak_barla" and
     * "osbarla" both match a name starting with "barla".
     */
    static boolean seslendirmeSynchVarMi(String fileName, String osmDosyaAdi) {
        fileName = sadeFNameAl(fileName);
        osmDosyaAdi = sadeFNameAl(osmDosyaAdi);
        return fileName.startsWith(osmDosyaAdi);
    }
    public static String basaSifirKoy(int s2){
        // 7 gives "07" and 12 gives "12".
        return (s2>=10)? String.valueOf(s2):"0"+s2;
    }

    /**
     * downFNames, downKNames and sesSizes are read in parallel by index and all hold 88 entries. A
     * "__" slot is a group heading, matched by a heading title in downKNames and a 0 in sesSizes.
     * Inserting or removing an entry in one array means doing the same in all three.
     */
    String[] downFNames = {"__","kuran","kuranbicer","kurantemel","__",
                "sozler", "sozler_h_vakfi", "asamusa", "mektubat",
            "mektubat_h_vakfi", "lemalar", "sualar", "mesnevi","mesnevi_h_vakfi", "mesnevi_h2", "isarat","ortak_isarat",
            "kastamonu","ortak_kastamonu","barla","ortak_barla","emirdag1","ortak_emirdag1","emirdag2","ortak_emirdag2",
                "tarihce", "stgayb", "muhakemat", "imankufur", "__",
            "ayetkubra", "bcevab", "dvan", "elhuccet", "zerre", "gencreh", "haknurlari", "hanimreh", "hastalar", "hasir",
            "hizmetreh", "hutbe", "ictihad", "ihlas", "ihtiyarlar", "imanhak", "konferans", "ksozler", "meyve",
            "miftah", "mirackamer", "mirkatsunne", "mucizatahmediye", "mucizatkuraniye", "munacat", "munazarat",
            "nuralemi", "nurilkka", "ramazan", "rahmetsefkat", "sunuhat", "tabiat", "otuzuc", "yirmiuc", "zuhretunnur",
            "__","cevsen", "tesbihat", "hizbulhakaik", "celcelutiye",
            "__","arkelimat","armektubat","arlemaat","arsuaat","armesnevi","arisarat","arsaykal","armelahik","ar_tarihce",
            "__","enstaffmoses","enwords","enflashes","__","alsozler","allemalar","almesnevi"
    };
    String[] downKNames = {"Kuran-ı Kerim","Şureym","İsmail Biçer","Kadir Temel","Büyük Boy Risaleler",
            "Sözler (A.Yeğin)", "Sözler (H.Vakfı Kaydı)", "Asa-yı Musa", "Mektubat (Ümit Taş)",
            "Mektubat (A.Gökhan)", "Lemalar", "Şualar", "Mesnevi-i Nuriye (İhlas Neş. kaydı)","Mesnevi-i Nuriye (M.Yürüten)","Mesnevi-i Nuriye (A.Gökhan)", "İşarat-ül İ'caz",
            "İşarat-ül İ'caz (Yeni Baskı Ek)","Kastamonu Lahikası","Kastamonu Lahikası (Yeni Baskı Ek)",
            "Barla Lahikası","Barla Lahikası (Yeni Baskı Ek)",
        "Emirdağ-1","Emirdağ-1 (Yeni Baskı Ek)","Emirdağ-2","Emirdağ-2 (Yeni Baskı Ek)","Tarihçe-i Hayat",
            "Sikke-i Tasdik","Muhakemat","İman-Küfür Muvazeneleri","Küçük Boy Risaleler",
            "Ayet-ül Kübra", "Bediüzzaman Cevab Veriyor", "Divan-ı Harb-i Örfi",
            "Elhüccetüzzehra", "Ene Zerre Risalesi", "Gençlik Rehberi", "Hakikat Nurları",
            "Hanımlar Rehberi", "Hastalar Risalesi", "Haşir Risalesi", "Hizmet Rehberi",
            "Hutbe-i Şamiye", "İçtihad Risalesi", "İhlas Risalesi", "İhtiyarlar Risalesi",
            "İman Hakikatları", "Konferans", "Küçük Sözler", "Meyve Risalesi",
            "Miftah-ül İman", "Mirac Risalesi", "Mirkat-üs Sünne", "Mucizat-ı Ahmediye",
            "Mucizat-ı Kuraniye", "Münacat", "Münazarat", "Nur Aleminin Bir Anahtarı",
            "Nurun İlk Kapısı", "Ramazan-İktisat-Şükür Risalesi", "Rahmet Şefkat İlaçları",
            "Sünuhat-Tuluat-İşarat", "Tabiat Risalesi", "Otuzüçüncü Söz", "Yirmiüçüncü Söz",
            "Zühretunnur","Dualar", "Cevşen (Said Özdemir)", "Tesbihat", "Hizb-ül Hakaik","Celcelutiye",
        "Arapça Kitaplar", "\u0627\u0644\u0643\u0644\u0645\u0627\u062a", "\u0627\u0644\u0645\u0643\u062a\u0648\u0628\u0627\u062a", "\u0627\u0644\u0644\u0651\u0645\u0639\u0627\u062a", "\u0627\u0644\u0634\u0639\u0627\u0639\u0627\u062a","\u0627\u0644\u0645\u062b\u0646\u0648\u064a \u0627\u0644\u0639\u0631\u0628\u064a \u0627\u0644\u0646\u0648\u0631\u064a"
            ,"\u0625\u0634\u0627\u0631\u0627\u062a \u0627\u0644\u0625\u0639\u062c\u0627\u0632","\u0635\u064a\u0642\u0644 \u0627\u0644\u0625\u0633\u0644\u0627\u0645","\u0627\u0644\u0645\u0644\u0627\u062d\u0642","\u0633\u064a\u0631\u0629 \u0645\u0624\u0644\u0641 \u0631\u0633\u0627\u0626\u0644 \u0627\u0644\u0646\u0648\u0631",
        "İngilizce Kitaplar", "Staff of Moses", "The Words", "Flashes(Ab.)",
        "Almanca Kitaplar", "Worte", "Blitze", "Harmonie des Lichts"};
    static int[] sesSizes = new int[]{0,260,486,478,0,    682,743,255,551,360,
            417,626,254,242,177,    195,47,201,4,303,
            8,239,2,194,2,    561,159,82,155,0,
            72,100,25,64,26,    112,65,52,17,75,
            108,50,34,28,52,    66,72,40,84,42,

            38,94,120,158,16,    37,25,73,35,77,
            32,16,35,31,95,    0,17,21,88,5,
            0,836,478,453,532,   341,181,259,304,758,
            0,158,488,323,0,  622,503,331
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration has to happen here: registering after the activity is STARTED throws
        // IllegalStateException.
        activityResultGlobal = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::activityResult
        );
    }
    /**
     * One slot for each possible byte value.
     */
    int[] skipSearch = new int[256];
    String[] veyaKelimeler;

    static byte wCh;
    AramaKelimeType[] aramaKelimeleriSearch;
    int foundSonIndx,foundSonIndxOsm,foundSonIndxOsm_inner,foundKelimeSira,
            indx;
    List<TeferruatKelimeYerleri> aramaKelimeleriSearchSonuclar;

    int[] skipLugat = new int[256];
    AramaKelimeType[] aramaKelimeleriLugat;

    byte[] bOsmYazilis;

    static LatArabOsm osmArabTakip;
    boolean speechKitapAdiMi = false;

    String[] isaretEntrySplit(String isaretKey){
        String[] sp = new String[7];
        SharedPreferences sharedpreferences = getSharedPreferences("OkumaIsarets4",
                MODE_PRIVATE);
        String prf="",str = sharedpreferences.getString(isaretKey,"");
        // Returns null both when the key is absent and when its stored value is empty.
        if(str.equals(""))
            return null;
        else
            Arrays.fill(sp,prf);
        String []vals = str.split("=");
        // A stored value with more than 7 '='-separated fields throws
        // ArrayIndexOutOfBoundsException here.
        System.arraycopy(vals, 0, sp, 0, vals.length);
        if(sp[5].equals(prf))//grupNo
            sp[5] = getString(R.string.grup_yok);
        // Keys starting with "_" never take a default name. For others, "sozler@12" gives
        // "sozler".
        if(sp[6].equals(prf) && !isaretKey.startsWith("_"))
            sp[6] = isaretKey.split("@")[0];
        return sp;
    }

    static String sadeFNameAl(String fileName) {
        // "ortak_" is tested first and removes 6 characters. Any other name starting with "os"
        // loses 2, so "ostefekkur" becomes "tefekkur".
        return (fileName.startsWith("ortak_")) ? fileName.substring(6)
                : (!fileName.startsWith("os")) ? fileName
                : fileName.substring(2);
    }

    static String sesDosyasiExtensionVer(String fileName) {
        // Only "kuran" is a prefix test. The others use contains, so "ortak_barla" and
        // "osemirdag1" also get ".m4a".
        return (fileName.startsWith("kuran")
                || fileName.contains("barla")
                || fileName.contains("asamusa")
                || fileName.contains("emirdag")
                || fileName.contains("kastamonu")) ? ".m4a" : ".dat";
    }

    public static int indToColor(int n) {
        int rgb = statikler.renkRGB[n];
        // renkRGB entries are packed 0xRRGGBB, and alpha is always forced to 255. For example,
        // 0x336699 gives argb(255, 0x33, 0x66, 0x99).
        return Color.argb(255, 0xFF & (rgb>>16), 0xFF & (rgb>>8), 0xFF & rgb);
    }

    SampleViewVars sampleSettingleriAl(SharedPreferences sets, float fontScale, String fileName){
        SampleViewVars sv = new SampleViewVars();
        int tgV = OkumaBaseActivity.temaGrupNoAl(fileName).getVal();
        // Theme values below 1 use the bare key names, while value 3 reads e.g. "latinSize3".
        // Night-mode variants append "_GECE" to the same key.
        String tgS = (tgV>=1)? String.valueOf(tgV):"";

        sv.latinFontNo = sets.getInt("fontNo5"+tgS,
                OkumaBaseActivity.temaGrupNoAl(fileName) == TemaGrup.EXT_KIRIL_TEMA? 6 : 5);
        // Default sizes scale with fontScale and are truncated. At 1.5, Latin is 30 and the other
        // scripts are 52, since 52.5 is cut down.
        sv.latinSize = sets.getInt("latinSize"+tgS,(int)(fontScale*20));
        sv.latinStyle = sets.getInt("latinStyle"+tgS,Typeface.NORMAL);
        sv.setLatinRGB(true, sets.getInt("latinColorRGB"+tgS,OkumaBaseActivity.indToColor(0)));
        sv.setLatinRGB(false, sets.getInt("latinColorRGB"+tgS+"_GECE",OkumaBaseActivity.indToColor(2)));
        int defaultArapcaNo = fileName.startsWith("ar") ? 2 : 0;
        sv.osmArFrsFontNo = sets.getInt("osmArFrsFontNo" + tgS,defaultArapcaNo);
        // This override also applies when the stored value is 1, so these files never get font 1
        // here.
        if(sv.osmArFrsFontNo==1 && fileName.startsWith("ostefekkur"))
            sv.osmArFrsFontNo = 0;
        sv.osmArFrsSize = sets.getInt("osmArFrsSize"+tgS, (int) (fontScale * 35));
        sv.osmArFrsStyle = sets.getInt("osmArFrsStyle"+tgS, Typeface.NORMAL);
        // From here the variable holds the default for arabicFontNo (1 for "ar" files), not for
        // osmArFrsFontNo (2).
        defaultArapcaNo = fileName.startsWith("ar") ? 1 : 0;
        sv.setOsmArFrsRGB(true, sets.getInt("osmArFrsColorRGB"+tgS, OkumaBaseActivity.indToColor(0)));
        sv.setOsmArFrsRGB(false, sets.getInt("osmArFrsColorRGB"+tgS+"_GECE", OkumaBaseActivity.indToColor(2)));

        sv.arabFontNo = sets.getInt("arabicFontNo"+tgS, defaultArapcaNo);
        sv.arabSize = sets.getInt("arabSize"+tgS, (int)(fontScale*35));
        sv.arabStyle  = sets.getInt("arabStyle"+tgS,Typeface.NORMAL);
        sv.setArabRGB(true, sets.getInt("arabColorRGB"+tgS, OkumaBaseActivity.indToColor(12)));
        sv.setArabRGB(false, sets.getInt("arabColorRGB"+tgS+"_GECE", OkumaBaseActivity.indToColor(17)));
        sv.hizalama = sets.getInt("latinIndent"+tgS, kitapArabiFormatta(fileName)? 1 : 0);
        sv.setHasiyeRGB(true, sets.getInt("hasiyeColorRGB"+tgS, OkumaBaseActivity.indToColor(8)));
        // The night hasiye colour is a literal rather than a palette index.
        sv.setHasiyeRGB(false, sets.getInt("hasiyeColorRGB"+tgS+"_GECE", Color.argb(255, 0, 0xDE, 0x64)));
        sv.hasiyeStyle = sets.getInt("hasiyeStyle"+tgS, Typeface.ITALIC);
        sv.satirArasi = sets.getInt("interSatir"+tgS, 0);
        sv.paragArasi = sets.getInt("interParag"+tgS, 1);
        sv.satirBasi = sets.getInt("leftX_dp"+tgS, 5);
        sv.satirSonu = sets.getInt("rightX_dp"+tgS, 5);
        sv.enUst = sets.getInt("ustY3_dp"+tgS, 5);
        sv.setharekeRGB(true, sets.getInt("harekeColorRGB2"+tgS, OkumaBaseActivity.indToColor(3)));
        sv.setharekeRGB(false, sets.getInt("harekeColorRGB2"+tgS+"_GECE",OkumaBaseActivity.indToColor(13)));
        sv.setBackRGB(true, sets.getInt("backColorRGB"+tgS, OkumaBaseActivity.indToColor(10)));
        sv.setBackRGB(false, sets.getInt("backColorRGB"+tgS+"_GECE", OkumaBaseActivity.indToColor(0)));
        sv.setBackDesenNo(true, sets.getInt("backDesenNo2"+tgS, 0));
        sv.setBackDesenMi(true, sets.getBoolean("backDesenMi2"+tgS, true));
        sv.setBackDesenNo(false, sets.getInt("backDesenNo2"+tgS + "_GECE", 0));
        sv.setBackDesenMi(false, sets.getBoolean("backDesenMi2"+tgS + "_GECE", false));
        return sv;
    }

    /**
     * Key names and suffixes must match sampleSettingleriAl exactly, or saved values are never
     * read back. The group comes from the caller, so it must be the group the values were read
     * for. apply() writes asynchronously.
     */
    void sampleSettingsleriYaz(SharedPreferences sets,
                                      SampleViewVars sv,
                                      TemaGrup tGrup){

        SharedPreferences.Editor edit = sets.edit();
        int tgV = tGrup.getVal();
        String tgS = (tgV>=1)? String.valueOf(tgV):"";

        edit.putInt("fontNo5"+tgS, sv.latinFontNo);
        edit.putInt("latinSize"+tgS, sv.latinSize);
        edit.putInt("latinStyle"+tgS, sv.latinStyle);
        edit.putInt("osmArFrsFontNo"+tgS, sv.osmArFrsFontNo);
        edit.putInt("osmArFrsSize"+tgS, sv.osmArFrsSize);
        edit.putInt("osmArFrsStyle"+tgS, sv.osmArFrsStyle);
        edit.putInt("arabicFontNo"+tgS, sv.arabFontNo);
        edit.putInt("arabSize"+tgS, sv.arabSize);
        edit.putInt("arabStyle"+tgS, sv.arabStyle);
        edit.putInt("hasiyeStyle"+tgS, sv.hasiyeStyle);
        edit.putInt("interSatir"+tgS, sv.satirArasi);
        edit.putInt("interParag"+tgS, sv.paragArasi);
        edit.putInt("leftX_dp"+tgS, sv.satirBasi);
        edit.putInt("rightX_dp"+tgS, sv.satirSonu);
        edit.putInt("ustY3_dp"+tgS, sv.enUst);
        edit.putInt("backDesenNo2"+tgS, sv.backDesenAl(true));
        edit.putBoolean("backDesenMi2"+tgS, sv.backDesenMiAl(true));
        edit.putInt("arabColorRGB"+tgS, sv.arabRGBAl(true));
        edit.putInt("harekeColorRGB2"+tgS, sv.harekeRGBAl(true));
        edit.putInt("latinColorRGB"+tgS, sv.latinRGBAl(true));
        edit.putInt("osmArFrsColorRGB"+tgS, sv.osmArFrsRGBAl(true));
        edit.putInt("hasiyeColorRGB"+tgS, sv.hasiyeRGBAl(true));
        edit.putInt("backColorRGB"+tgS, sv.backRGBAl(true));

        edit.putInt("backDesenNo2"+tgS + "_GECE", sv.backDesenAl(false));
        edit.putBoolean("backDesenMi2"+tgS + "_GECE", sv.backDesenMiAl(false));
        edit.putInt("arabColorRGB"+tgS+"_GECE", sv.arabRGBAl(false));
        edit.putInt("harekeColorRGB2"+tgS+"_GECE", sv.harekeRGBAl(false));
        edit.putInt("latinColorRGB"+tgS+"_GECE", sv.latinRGBAl(false));
        edit.putInt("osmArFrsColorRGB"+tgS+"_GECE", sv.osmArFrsRGBAl(false));
        edit.putInt("hasiyeColorRGB"+tgS+"_GECE", sv.hasiyeRGBAl(false));
        edit.putInt("backColorRGB"+tgS+"_GECE", sv.backRGBAl(false));

        edit.putInt("latinIndent"+tgS, sv.hizalama);

        edit.apply();
    }

    public void sampleSettingsleriResetle(SharedPreferences sets, TemaGrup tGrup){

        SharedPreferences.Editor edit = sets.edit();
        int tgV = tGrup.getVal();
        String tgS = (tgV>=1)? String.valueOf(tgV):"";

        edit.remove("latinSize"+tgS);
        edit.remove("arabSize"+tgS);
        edit.remove("osmArFrsSize"+tgS);
        edit.remove("interSatir"+tgS);
        edit.remove("interParag"+tgS);
        edit.remove("leftX_dp"+tgS);
        edit.remove("rightX_dp"+tgS);
        edit.remove("ustY3_dp"+tgS);
        // Only the current mode's colours and background pattern are removed, and the other mode
        // keeps its own. Sizes, fonts, styles, spacing and indent are removed for both. Removed
        // keys fall back to the defaults in sampleSettingleriAl.
        if(GenelVars.gunduzModu) {
            edit.remove("backDesenNo2" + tgS);
            edit.remove("backDesenMi2" + tgS);
            edit.remove("arabColorRGB" + tgS);
            edit.remove("harekeColorRGB2" + tgS);
            edit.remove("latinColorRGB" + tgS);
            edit.remove("osmArFrsColorRGB" + tgS);
            edit.remove("hasiyeColorRGB" + tgS);
            edit.remove("backColorRGB" + tgS);
        }else {
            edit.remove("backDesenNo2" + tgS + "_GECE");
            edit.remove("backDesenMi2" + tgS + "_GECE");
            edit.remove("arabColorRGB" + tgS + "_GECE");
            edit.remove("harekeColorRGB2" + tgS + "_GECE");
            edit.remove("latinColorRGB" + tgS + "_GECE");
            edit.remove("osmArFrsColorRGB" + tgS + "_GECE");
            edit.remove("hasiyeColorRGB" + tgS + "_GECE");
            edit.remove("backColorRGB" + tgS + "_GECE");
        }

        edit.remove("latinIndent"+tgS);

        edit.remove("fontNo5"+tgS);
        edit.remove("osmArFrsFontNo"+tgS);
        edit.remove("arabicFontNo"+tgS);

        edit.remove("latinStyle"+tgS);
        edit.remove("osmArFrsStyle"+tgS);
        edit.remove("arabStyle"+tgS);
        edit.remove("hasiyeStyle"+tgS);

        edit.apply();
    }

    protected void showAboutDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AlertAboutDialog about = new AlertAboutDialog();
        about.show(fm, "alert_dialog_about2");
    }

    // Skips back over sub-entries of the given prefix and returns the first earlier entry
    public static String oncekiniFihristVer(String[] fihristStr, int i, String prf) {
        // i itself is tested first, so it must be below the array length. A result of "" means
        // every entry back to index 0 was a sub-entry. The returned entry is trimmed of its
        // leading tabs.
        while (i >= 0 && (fihristStr[i].startsWith(prf + "\t") || fihristStr[i].startsWith(prf + "\t\t")
                || fihristStr[i].startsWith(prf + "\t\t\t") || fihristStr[i].startsWith(prf + "\t\t\t\t")
        )
        )
            i--;
        return (i >= 0)? fihristStr[i].trim(): "";
    }
}
