/*
 * Shared base for the reading app's activities. It keeps per-theme display settings in
 * SharedPreferences and maps indices to book, audio, cover and widget names or resource ids. It
 * also loads book and word-index assets into byte buffers, searches them, resolves speech results
 * to book names and queues reading-program reminders with WorkManager. Each search first fills an
 * AramaKelimeType and a skip table indexed by byte+128; first_search or a sibling then scans and
 * leaves the match end in foundSonIndx, which the caller reads before the next search. Static
 * groupNo, set by fileNoDon and kitapAdiNoDon, is read by the page, cover and file-table helpers
 * called after them.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralvinor.okuma.alerts.AlertAboutDialog;
import com.ralvinor.okuma.alerts.AlertSpeechIlkKelimelerDialog;
import com.ralvinor.okuma.appwidgets.ProgramVecizeWidget;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.Cumle;
import com.ralvinor.okuma.genel.LinesType;
import com.ralvinor.okuma.genel.ListViewType;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import com.ralvinor.okuma.genel.TemaGrup;
import com.ralvinor.okuma.genel.WordType;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/**
 * The search fields are shared instance state that each search overwrites, so a search must finish
 * before the next one starts on the same activity.
 *
 * Holds shared lookups that turn a stored index into a resource id. Index order is the contract,
 * so changing an order changes what existing indices show.
 *
 * Holds only shared nested types and constants, no behaviour of its own. Activities that extend it
 * can use ACTION, NOTIFICATION_ID and OkumaPrefs by their simple names.
 */
@SuppressWarnings("deprecation")
public class OkumaBaseActivity extends AppCompatActivity {
    /**
     * Turkish locale shared by the lookups and searches for case conversion. Under it toUpperCase
     * maps 'i' to 'İ' and toLowerCase maps 'I' to 'ı', so the single-letter fallback in
     * sesDosyasiBaslik and the first-letter switch in indxFileNamesVer depend on it.
     */
    public static Locale localeGlobalTr = new Locale("tr");
    private enum MultiLang {turkce,eng,alm,arab,multi};
    /**
     * Starts as turkce. The constructor and temaGrupNoAl branch on it, and with any other value
     * every file gets LATIN_TEMA.
     */
    public static MultiLang currAppLangType = MultiLang.turkce;
    public static final String MEDIA_PLAYER_RECEIVER = "com.ralvinor.okuma.service.receiver";
    public static final String TTS_PLAYER_RECEIVER = "com.ralvinor.okuma.service.tts_receiver";

    /**
     * Set to 5 by the constructor only while currAppLangType is turkce. With any other language
     * the constructor leaves it at the value it already holds, which is 0 for a static never
     * assigned.
     */
    public static int KUCUKLER_NO;
    public static final int NOOFTEFERRUATCHAR = 20;

    /**
     * Computed once at class load from the number of book groups in statikler.butunKitaplarF plus
     * 3; with 14 groups it would be 17.
     */
    public static int RAFNO = statikler.butunKitaplarF.length+3;

    /**
     * Intent extra keys that carry a book number, a group number and an operation number; the
     * sender and the receiver must use these same strings.
     */
    public static final String EXTRA_KEY_KITAPNO = "com.ralvinor.shorcut_kitapNo";
    public static final String EXTRA_KEY_GRUPNO = "com.ralvinor.shorcut_grupNo";
    public static final String EXTRA_KEY_ISLEM = "com.ralvinor.shorcut_islemNo";

    public static boolean draggingYapildi;
    public static boolean enSonKapatildi;

    /**
     * Launcher registered in onCreate. speechYap launches the speech recognizer through it, and
     * the result arrives in activityResult. It is null until onCreate has run.
     */
    ActivityResultLauncher<Intent> activityResultGlobal;
    /**
     * Static group index shared by all instances. fileNoDon and kitapAdiNoDon set it only when
     * they find a match, and temaGrupNoAl and fileNameToResim reset it to 0 first. The page-range
     * methods, hariciKitapExistMiInner and dersNotSave read it right after such a call, so another
     * lookup in between changes which table row is used.
     */
    public static int groupNo=0;
    /**
     * Static stream slot reused by every asset and book loader here. Each loader opens, reads and
     * closes it within one call, so two loads on different threads would replace each other's
     * stream.
     */
    public static InputStream fis;

    public OkumaBaseActivity() {
        // Runs on every construction and writes a static, so each new activity sets KUCUKLER_NO
        // again.
        if (currAppLangType == MultiLang.turkce) {
            KUCUKLER_NO = 5;
        }
    }

    public static TemaGrup temaGrupNoAl(String fileNameLatin){
        // fileNoDon is called only for its side effect on groupNo, and its return value is
        // dropped. Resetting groupNo to 0 first means an unknown name is judged as group 0.
        groupNo=0;
        fileNoDon(fileNameLatin);
        TemaGrup tg;
        if(currAppLangType==MultiLang.turkce){
            // The tests run in order and the first hit wins. "ostefekkur" is checked before the
            // group-3 rule, so it stays OSM_TEMA. Group-3 names that do not start with "bilmen",
            // "nimet" or "safii" become EVRAD_TEMA, and only after that do the "os", "ar" and
            // "frs_" prefixes apply. A group-3 name starting with "bilmen" therefore falls through
            // to the prefix tests and ends as LATIN_TEMA, unless textFuncs.extKirilMi accepts it.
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
    static boolean seslendirmeSynchVarMi(String fileName, String osmDosyaAdi) {
        // Both names are reduced by sadeFNameAl before the prefix test. "ortak_barla" against
        // "barla" and "ossozler" against "sozler" both count as in sync. So does "sozler_h_vakfi"
        // against "ossozler", because "sozler_h_vakfi" starts with "sozler".
        fileName = sadeFNameAl(fileName);
        osmDosyaAdi = sadeFNameAl(osmDosyaAdi);
        return fileName.startsWith(osmDosyaAdi);
    }
    public static String basaSifirKoy(int s2){
        // Pads to two characters only by prefixing "0" when the value is below 10: 7 gives "07"
        // and 12 gives "12". A negative value such as -5 also gets the prefix and gives "0-5".
        return (s2>=10)? String.valueOf(s2):"0"+s2;
    }

    /**
     * Parallel to downKNames and sesSizes: index i in all three arrays describes one download. An
     * entry of "__" marks a section header; at the same index downKNames holds the header title
     * and sesSizes holds 0, at indices 0, 4, 29, 65, 70, 80 and 84. Inserting or removing an entry
     * in one array without the others shifts every later pairing.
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
    /**
     * Display titles, one per downFNames entry at the same index. At the "__" indices the title is
     * the heading of the section that follows, for example "Küçük Boy Risaleler" at index 29.
     */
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
    /**
     * One size figure per downFNames entry, with section headers holding 0. Every line holds ten
     * values, so counting along the lines gives the index directly. This array is static, while
     * the two name arrays belong to each instance.
     */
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
        // super.onCreate runs first. registerForActivityResult is then called here because
        // AndroidX requires launchers to be registered before the activity reaches STARTED, and
        // speechYap relies on activityResultGlobal being set.
        super.onCreate(savedInstanceState);

        activityResultGlobal = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::activityResult
        );
    }
    /**
     * One slot for each possible byte value.
     *
     * Shared by every search in this class. aramaPreProcessing refills it for each new word, so it
     * must run again before each first_search.
     */
    int[] skipSearch = new int[256];
    /**
     * Built by aramaPreProcessingVeya. Entry n holds, for every word of an OR search, the four
     * byte variants at position n, so first_searchVeya can test one text byte against all words
     * with indexOf. Its length equals the length of the shortest word.
     */
    String[] veyaKelimeler;

    /**
     * Static, so every instance shares it. wordCekInner clears it at the start and stores the last
     * control or separator byte it meets, such as '\\', '>', '{' or '|'. Callers read it right
     * after the call to learn how the word ended.
     */
    static byte wCh;
    /**
     * Words of the current search. akilliAramaSearch sets it to null and builds it only when at
     * least one unit longer than one character survives. aramaPreProcessing may reorder it so the
     * longest word is at index 0; first_search scans for that word, and cleverSearch then looks
     * for the others around the hit.
     */
    AramaKelimeType[] aramaKelimeleriSearch;
    /**
     * Result slots written by the search methods. foundSonIndx holds the index of the last byte of
     * the latest match, and cleverSearch overwrites it with its range end. foundSonIndxOsm and
     * foundSonIndxOsm_inner come from osmKelimeSearch, foundKelimeSira is the word chosen by
     * first_searchVeya, and indx receives the range start of a successful cleverSearch.
     */
    int foundSonIndx,foundSonIndxOsm,foundSonIndxOsm_inner,foundKelimeSira,
            indx;
    /**
     * Every occurrence of every search word inside the last successful cleverSearch range, each
     * stored as a start and an exclusive end. aramaPreProcessing sets it to null.
     * teferruatliNetice uses it instead of the per-word offsets only when it is not null.
     */
    List<TeferruatKelimeYerleri> aramaKelimeleriSearchSonuclar;

    /**
     * Skip table and pattern used by the dictionary lookups osmKelimeleriBul and
     * osmLatinceYazilisiInner. They are kept apart from skipSearch and aramaKelimeleriSearch, so a
     * lookup does not disturb a text search. aramaKelimeleriLugat is created only by
     * osmKelimeleriBul.
     */
    int[] skipLugat = new int[256];
    AramaKelimeType[] aramaKelimeleriLugat;

    /**
     * The whole word-index asset loaded by osmIndxFileAl; null when that asset could not be
     * opened.
     */
    byte[] bOsmYazilis;

    /**
     * Static script state. wordCekInner sets it to arab when it meets byte 0xcb, unless it is
     * already latin.
     */
    static LatArabOsm osmArabTakip;
    /**
     * Remembers which kind of spoken query speechYap launched. The recognizer result arrives later
     * in activityResult, and speechKelimeleriListele needs this flag to pick the matching list
     * builder.
     */
    boolean speechKitapAdiMi = false;

    String[] isaretEntrySplit(String isaretKey){
        // Returns the stored bookmark fields for one key, always as seven slots. String.split
        // drops trailing empty fields, so a value such as "a=b=c" yields three parts and the
        // remaining slots keep the "" fill. The stored value may hold at most seven fields,
        // because they are copied into the seven-slot array. A missing or empty value returns
        // null.
        String[] sp = new String[7];
        SharedPreferences sharedpreferences = getSharedPreferences("OkumaIsarets4",
                MODE_PRIVATE);
        String prf="",str = sharedpreferences.getString(isaretKey,"");
        if(str.equals(""))
            return null;
        else
            Arrays.fill(sp,prf);
        String []vals = str.split("=");
        System.arraycopy(vals, 0, sp, 0, vals.length);
        // Slot 5 falls back to the localized "no group" text. Slot 6 falls back to the part of the
        // key before the first '@', unless the key starts with "_". Tracing key "sozler@12" with
        // value "a=b=c" gives a, b, c, "", "", the no-group text, "sozler".
        if(sp[5].equals(prf))//grupNo
            sp[5] = getString(R.string.grup_yok);
        if(sp[6].equals(prf) && !isaretKey.startsWith("_"))
            sp[6] = isaretKey.split("@")[0];
        return sp;
    }

    static String sadeFNameAl(String fileName) {
        // Only one prefix is removed, and "ortak_" is tested first: "ortak_barla" gives "barla",
        // "ossozler" gives "sozler", and "sozler" is returned unchanged. Any name starting with
        // "os" loses its first two characters, whatever follows them.
        return (fileName.startsWith("ortak_")) ? fileName.substring(6)
                : (!fileName.startsWith("os")) ? fileName
                : fileName.substring(2);
    }

    static String sesDosyasiExtensionVer(String fileName) {
        // The prefix "kuran", or the substrings "barla", "asamusa", "emirdag" or "kastamonu"
        // anywhere in the name, selects ".m4a". So "ortak_barla" and "osbarla" both get ".m4a",
        // and every other name gets ".dat".
        return (fileName.startsWith("kuran")
                || fileName.contains("barla")
                || fileName.contains("asamusa")
                || fileName.contains("emirdag")
                || fileName.contains("kastamonu")) ? ".m4a" : ".dat";
    }

    public static int indToColor(int n) {
        // statikler.renkRGB holds packed 0xRRGGBB values. The three bytes are split out and given
        // full alpha, so 0x123456 becomes opaque red 0x12, green 0x34 and blue 0x56, and any bits
        // above the low 24 are dropped. An index outside the table throws.
        int rgb = statikler.renkRGB[n];
        return Color.argb(255, 0xFF & (rgb>>16), 0xFF & (rgb>>8), 0xFF & rgb);
    }

    SampleViewVars sampleSettingleriAl(SharedPreferences sets, float fontScale, String fileName){
        SampleViewVars sv = new SampleViewVars();
        // Each preference key carries the theme value as a suffix, except theme value 0 or below,
        // which uses the bare key. Night-mode colours add "_GECE". temaGrupNoAl is called twice
        // here, and each call rewrites the static groupNo.
        int tgV = OkumaBaseActivity.temaGrupNoAl(fileName).getVal();
        String tgS = (tgV>=1)? String.valueOf(tgV):"";

        // Defaults apply only when a key is absent. The Latin font defaults to 6 for
        // extended-Cyrillic files and 5 otherwise. Sizes are 20 for Latin and 35 for Arabic
        // script, scaled by fontScale and truncated, so fontScale 1.5 gives 30 and 52.
        sv.latinFontNo = sets.getInt("fontNo5"+tgS,
                OkumaBaseActivity.temaGrupNoAl(fileName) == TemaGrup.EXT_KIRIL_TEMA? 6 : 5);
        sv.latinSize = sets.getInt("latinSize"+tgS,(int)(fontScale*20));
        sv.latinStyle = sets.getInt("latinStyle"+tgS,Typeface.NORMAL);
        sv.setLatinRGB(true, sets.getInt("latinColorRGB"+tgS,OkumaBaseActivity.indToColor(0)));
        sv.setLatinRGB(false, sets.getInt("latinColorRGB"+tgS+"_GECE",OkumaBaseActivity.indToColor(2)));
        // defaultArapcaNo is reused. Here it is 2 for the Ottoman/Arabic/Persian font of "ar"
        // files; it is reset to 1 below before it feeds the Arabic font default. Moving that
        // reassignment would change one of the two defaults.
        int defaultArapcaNo = fileName.startsWith("ar") ? 2 : 0;
        sv.osmArFrsFontNo = sets.getInt("osmArFrsFontNo" + tgS,defaultArapcaNo);
        // A stored font 1 is replaced by 0 for "ostefekkur" files on every read. The stored
        // preference itself stays as it is.
        if(sv.osmArFrsFontNo==1 && fileName.startsWith("ostefekkur"))
            sv.osmArFrsFontNo = 0;
        sv.osmArFrsSize = sets.getInt("osmArFrsSize"+tgS, (int) (fontScale * 35));
        sv.osmArFrsStyle = sets.getInt("osmArFrsStyle"+tgS, Typeface.NORMAL);
        defaultArapcaNo = fileName.startsWith("ar") ? 1 : 0;
        sv.setOsmArFrsRGB(true, sets.getInt("osmArFrsColorRGB"+tgS, OkumaBaseActivity.indToColor(0)));
        sv.setOsmArFrsRGB(false, sets.getInt("osmArFrsColorRGB"+tgS+"_GECE", OkumaBaseActivity.indToColor(2)));

        sv.arabFontNo = sets.getInt("arabicFontNo"+tgS, defaultArapcaNo);
        sv.arabSize = sets.getInt("arabSize"+tgS, (int)(fontScale*35));
        sv.arabStyle  = sets.getInt("arabStyle"+tgS,Typeface.NORMAL);
        sv.setArabRGB(true, sets.getInt("arabColorRGB"+tgS, OkumaBaseActivity.indToColor(12)));
        sv.setArabRGB(false, sets.getInt("arabColorRGB"+tgS+"_GECE", OkumaBaseActivity.indToColor(17)));
        // Alignment defaults to 1 for the right-to-left prefixes accepted by kitapArabiFormatta
        // (os, ar, frs_, uy_, ur_), and to 0 otherwise.
        sv.hizalama = sets.getInt("latinIndent"+tgS, kitapArabiFormatta(fileName)? 1 : 0);
        sv.setHasiyeRGB(true, sets.getInt("hasiyeColorRGB"+tgS, OkumaBaseActivity.indToColor(8)));
        // The night foot-note colour default is a literal colour, not a renkRGB index like the
        // other defaults.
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

    void sampleSettingsleriYaz(SharedPreferences sets,
                                      SampleViewVars sv,
                                      TemaGrup tGrup){

        // Writes the same keys that sampleSettingleriAl reads, with the same suffix rule; a key
        // spelled differently in one of the two methods would save a value that is never read
        // back. The caller supplies the theme rather than having it derived from a file name.
        // apply() stores the values asynchronously.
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

        // Removing a key makes sampleSettingleriAl fall back to its default on the next read.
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
        // Colours and background patterns are reset only for the current mode: the day keys when
        // GenelVars.gunduzModu is true, the "_GECE" keys otherwise. Sizes, spacing, indent, fonts
        // and styles are reset in both modes.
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
        while (i >= 0 && (fihristStr[i].startsWith(prf + "\t") || fihristStr[i].startsWith(prf + "\t\t")
                || fihristStr[i].startsWith(prf + "\t\t\t") || fihristStr[i].startsWith(prf + "\t\t\t\t")
        )
        )
            i--;
        return (i >= 0)? fihristStr[i].trim(): "";
    }

    static String sesDosyasiBaslik(String cd) {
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
        if (cd.startsWith("ortak_")) return String.valueOf(cd.toUpperCase(localeGlobalTr).charAt(6));
        return String.valueOf(cd.toUpperCase(localeGlobalTr).charAt(0));
    }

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

    static String calanDosyaName(String cd, int sira, int cuzSira, boolean m4a) {
        String basa;
        String ext = m4a ? ".m4a" : sesDosyasiExtensionVer(cd);
        basa = basaSifirEkleYuzluk(sira);
        return sesDosyasiBaslik(cd) + basa + "-" + cuzSira + ext;
    }

    // The first encoded letter of the word selects the index file
    String osIndxAdiDon(String txt) {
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
        return kitapFolder.startsWith("kuran") || kitapFolder.startsWith("hizbulhakaik") || sagdanSolaBulKuranHatti(kitapFolder);
    }


    public static boolean kitapArabiFormatta(String kitapFolder) {
        return sagdanSolaBulKuranHatti(kitapFolder);
    }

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


    String osmKelimeyiAl(byte[] bIndxKaynak, int offSet, boolean dipnotOkumaAcik) {
        while (offSet > 0) {
            if (enterMi(bIndxKaynak[offSet])) break;
            offSet--;
        }
        if (enterMi(bIndxKaynak[offSet])) offSet++;

        StringBuilder osmStr = new StringBuilder();
        while (offSet < bIndxKaynak.length) {
            if (bIndxKaynak[offSet] == 9) break;
            osmStr.append((char) (bIndxKaynak[offSet] + 256));
            offSet++;
        }

        if (dipnotOkumaAcik) {
            StringBuilder res = new StringBuilder();
            byte b;
            do {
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
                int okunan = 0, n;
                while (okunan < size && (n = fis.read(bOsmYazilis, okunan, size - okunan)) > 0) okunan += n;
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int osmKelimeSearch(byte[] seekByte, int[] skipLugat, int offSet, int sonIndx, AramaKelimeType arananKelimeData, boolean arezeTalebi, boolean sokunTalebi) {
        int arananKelimeLen = arananKelimeData.lenKelime;
        byte[] arananKelime = arananKelimeData.ara_kelime1;
        byte[] arananKelimeEs = arananKelimeData.ara_kelime2;
        byte[] arananKelimeVakif = arananKelimeData.ara_kelime_takke1;
        byte[] arananKelimeEsVakif = arananKelimeData.ara_kelime_takke2;
        foundSonIndxOsm_inner = 0;
        foundSonIndxOsm = 0;

        int returnValue = -1;
        int i = offSet + arananKelimeLen - 1;
        boolean bulduk = false;
        while (i < sonIndx && !bulduk) {
            int j = arananKelimeLen, k = i;
            int cheched = 0;
            int acdi = 0;
            while (j >= 1) {
                if (k < 0 || seekByte[k] == arananKelime[j - 1] || seekByte[k] == arananKelimeEs[j - 1] || seekByte[k] == arananKelimeVakif[j - 1] || seekByte[k] == arananKelimeEsVakif[j - 1]) {
                    while (j > 1 && k >= 1 && seekByte[k - 1] == -81) {//sonrakini kontrol için onu ata
                        k--;
                        acdi++;//ayrica stacked elif için -1 den -2'ye geçerken 1 artırmak lazim
                    }
                    boolean varSon = true;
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
            if (cheched == 0) i += skipLugat[seekByte[i] + 128];
            else bulduk = true;
        }//while
        return returnValue;
    }

    List<String> osmLatinceYazilisiInner(String quranword, boolean sokun, boolean okumaAcik) {
        String indxFileAdi = osIndxAdiDon(quranword);
        List<String> bulunanKelimeler = new ArrayList<>();
        if (indxFileAdi.equals("")) return bulunanKelimeler;
        aramaKelimeleriLugat[0].setKelimeByte(quranword);
        osmIndxFileAl(indxFileAdi);

        arapcaAramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, sokun, false, false);
        int iStart = osmKelimeSearch(bOsmYazilis, skipLugat, 0, bOsmYazilis.length, aramaKelimeleriLugat[0], true, okumaAcik);
        while (iStart >= 0) {
            if (iStart == 0 || enterMi(bOsmYazilis[iStart - 1])) {
                if (bOsmYazilis[foundSonIndxOsm_inner + 1] == 9) {
                    String str = latinKelimeyiAl(bOsmYazilis, foundSonIndxOsm + 2, true, localeGlobalTr);
                    if (!bulunanKelimeler.contains(str)) bulunanKelimeler.add(str);
                }
            }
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
                        int okunan = 0, n;
                        while (okunan < size && (n = fis.read(bIndxKaynak, okunan, size - okunan)) > 0) okunan += n;
                        fis.close();
                    } else {
                        bIndxKaynakByteCount = 0;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bIndxKaynak == null) continue;

                foundKelimeSira = 0;
                foundSonIndx = -1;
                sonIndxLast = 0;
                do {
                    sonIndxLast = first_search(bIndxKaynak, skipLugat, sonIndxLast, bIndxKaynakByteCount, aramaKelimeleriLugat[0], tekKelime, arezeTalebi, sokunTalebi, localeGlobalTr);
                    if (sonIndxLast > -1) {
                        if (arezeTalebi == 0 || ((sonIndxLast == 0 || bIndxKaynak[sonIndxLast - 1] == 9) && (foundSonIndx + 1 == bIndxKaynak.length || enterMi(bIndxKaynak[foundSonIndx + 1])))) {
                            aramaKelimeleriLugat[0].offSet = sonIndxLast;
                            aramaKelimeleriLugat[0].extraChar = foundSonIndx - sonIndxLast - aramaKelimeleriLugat[0].lenKelime + 1;
                            aramaKelimeleriLugat[0].bulundu = true;
                            String str = osmKelimeyiAl(bIndxKaynak, sonIndxLast, kelimeAnlamIste);
                            if (!bulunanKelimeler.contains(str)) bulunanKelimeler.add(str);
                        }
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

    static String langStrDon(String strFolder) {
        if (strFolder.startsWith("en")) return "en";
        else if (strFolder.startsWith("al")) return "de";
        else if (strFolder.startsWith("ru_")) return "ru";
        else if (strFolder.startsWith("ar")) return "ar";
        else if (strFolder.startsWith("frs_")) return "fa";
        else if (strFolder.startsWith("es_")) return "es";
        return "tr";
    }

    boolean isLetter(char harf) {
        if (Character.isLetter(harf)) {
            return true;
        }
        if ((harf < 0x64a) || (harf > 0x656)) {
            return ((harf == 0x670) || (harf == 0x6ea) || (harf == 0x6e4));
        }
        return true;
    }

    String langStrUzunDon(String l) {
        String ddlAramaLangStr;

        if (l.startsWith("en")) {
            ddlAramaLangStr = "İnglizce";
        } else if (l.startsWith("al")) {
            ddlAramaLangStr = "Almanca";
        } else if (l.startsWith("ru_")) {
            ddlAramaLangStr = "Rusça";
        } else if (l.startsWith("ar")) {
            ddlAramaLangStr = "Arapça";
        } else if (l.startsWith("frs_")) {
            ddlAramaLangStr = "Farsça";
        } else if (l.startsWith("es_")) {
            ddlAramaLangStr = "İspanyolca";
        } else {
            ddlAramaLangStr = "Türkçe";
        }
        return ddlAramaLangStr;
    }

    static Locale langLocaleDon(String l) {
        Locale ddlAramaLocale;
        if (l.startsWith("en")) {
            ddlAramaLocale = new Locale("en");
        } else if (l.startsWith("al")) {
            ddlAramaLocale = new Locale("de");
        } else if (l.startsWith("ru_")) {
            ddlAramaLocale = new Locale("ru");
        } else if (l.startsWith("ar")) {
            ddlAramaLocale = new Locale("ar");
        } else if (l.startsWith("frs_")) {
            ddlAramaLocale = new Locale("fa");
        } else if (l.startsWith("es_")) {
            ddlAramaLocale = new Locale("es");
        } else if (l.startsWith("oz_lat_")) {
            ddlAramaLocale = new Locale("uz");
        }else {
            ddlAramaLocale = new Locale("tr");
        }
        return (ddlAramaLocale);
    }

    String lugatStringYapInner(String kelime, Locale localeAranan) {
        String s;
        StringBuilder temizKelime;

        if (kelime.startsWith("#")) {
            return ("");
        }
        temizKelime = new StringBuilder();
        for (int r = 0; r < kelime.length(); r++) {
            if (r < kelime.length() - 1) {
                if ((kelime.charAt(r) == '\u200c') && (kelime.charAt(r + 1) == 'ـ')) {
                    r++;
                    continue;
                }
            }

            if (kelime.charAt(r) == 'ـ') continue; // Arapçada uzatma için kullanılan sembol uzatma anlamına geldiği için kaldırıyoruz. Örnek "الســلام"

            if ((isLetter(kelime.charAt(r))) || (kelime.charAt(r) == '\u200c') || (kelime.charAt(r) == '\'') || (kelime.charAt(r) == '-') || (kelime.charAt(r) == '’') || Character.isDigit(kelime.charAt(r))) {
                temizKelime.append(kelime.charAt(r));
            }
        }
        if ((temizKelime.length() == 1) && (temizKelime.charAt(0) == '\u200c')) {
            temizKelime.delete(0, 1);
        }

        s = temizKelime.toString().toLowerCase(localeAranan);

        if ((s.length() > 0) && (s.startsWith("'"))) {
            s = s.substring(1);
            if ((s.length() > 0) && (s.endsWith("'"))) {
                s = s.substring(0, s.length() - 1);
            }
        }


        if (s.length() > 0) {

            if (Character.isDigit(s.charAt(0)) && s.contains("-")) return s.substring(0, s.indexOf("-")); // sayı aralığından yalnızca ilk sayıyı al
            if (s.charAt(0) == '-') s = s.substring(1);
        } else {
            s = "";
        }
        return (s);
    }

    boolean sonHarfSertSessizMi(String sonHarf) {
        if ((sonHarf == null) || (sonHarf.length() == 0)) {
            return false;
        }
        char c = sonHarf.charAt(sonHarf.length() - 1);
        if ((c == 'b') || (c == 'p') || (c == 'd') || (c == 't') || (c == 'ğ') || (c == 'k') || (c == 'ç') || (c == 'c')) {
            return (true);
        }
        return false;
    }

    List<String> osmKelimeleriBul(String aranan, boolean sadeceAynisiAranir) {
        int r;
        List<String> bulunanOsmKelimeleri;
        StringBuilder sb;
        int[] skip;

        bulunanOsmKelimeleri = new ArrayList<String>();
        if ((aranan == null) || (aranan.length() == 0)) {
            return bulunanOsmKelimeleri;
        }
        if ((aranan.charAt(0) >= '0') && (aranan.charAt(0) <= '9')) {
            sb = new StringBuilder();
            for (r = 0; r < aranan.length(); r++) {
                sb.append("");
                sb.append((char) (aranan.charAt(r) + 141));
            }
            bulunanOsmKelimeleri.add(textFuncs.byteToAutoUnicode(sb));
            return bulunanOsmKelimeleri;
        } else if (aranan.toLowerCase(new Locale("tr")).equals("ve")) {
            sb = new StringBuilder();
            sb.append((char) 0x9d);
            bulunanOsmKelimeleri.add(textFuncs.byteToAutoUnicode(sb));
            return bulunanOsmKelimeleri;
        } else if (aranan.length() == 1) {
            sb = new StringBuilder();
            switch (aranan.charAt(0)) {
                case 'o':
                    sb.append((char) 0x0083);
                    sb.append((char) 0x9d);
                    bulunanOsmKelimeleri.add(textFuncs.byteToAutoUnicode(sb));
                    return bulunanOsmKelimeleri;
                case 'u':
                case 'ü':
                    sb.append((char) 0x9d);
                    bulunanOsmKelimeleri.add(textFuncs.byteToAutoUnicode(sb));
                    return bulunanOsmKelimeleri;
            }
        } else {
            skip = new int[256];
            aramaKelimeleriLugat = new AramaKelimeType[1];
            aramaKelimeleriLugat[0] = new AramaKelimeType();
            aramaKelimeleriLugat[0].setKelimeUni(aranan);

            if (sadeceAynisiAranir) {
                aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, true);

                List<String> bulunanOsmKelimeleri1 = osmKelimeleriBulInner(skip, true, 0, false, true);
                if (bulunanOsmKelimeleri1.size() > 0) {
                    for (String kelime : bulunanOsmKelimeleri1) {
                        if (!bulunanOsmKelimeleri.contains(kelime)) {
                            bulunanOsmKelimeleri.add(kelime);
                        }
                    }
                }

            } else {

                aramaPreProcessing(aramaKelimeleriLugat[0], skip, false, false, false, false, false, localeGlobalTr, false);
                bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, false, 2, false, false);
                if ((bulunanOsmKelimeleri.size() == 0) && (sonHarfSertSessizMi(aranan))) {
                    aramaPreProcessing(aramaKelimeleriLugat[0], skip, false, false, false, true, false, localeGlobalTr, false);
                    bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, false, 2, false, false);
                }
                if (bulunanOsmKelimeleri.size() == 0) {
                    aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, false);
                    bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, true, 2, false, false);
                }
                if (bulunanOsmKelimeleri.size() == 0) {
                    aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, false);
                    bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, true, 0, false, false);
                }
            }
            if (bulunanOsmKelimeleri.size() == 0) {
                aranan = aranan.replace("-", "");
                if (aranan.length() > 1) {
                    aramaKelimeleriLugat[0].setKelimeUni(aranan);

                    if (sadeceAynisiAranir) {
                        aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, false);
                        List<String> bulunanOsmKelimeleri1 = osmKelimeleriBulInner(skip, true, 0, true, true);
                        if (bulunanOsmKelimeleri1.size() > 0) {
                            for (String kelime1 : bulunanOsmKelimeleri1) {
                                if (!bulunanOsmKelimeleri.contains(kelime1)) {
                                    bulunanOsmKelimeleri.add(kelime1);
                                }
                            }
                        }

                    } else {

                        aramaPreProcessing(aramaKelimeleriLugat[0], skip, false, false, false, true, false, localeGlobalTr, false);
                        bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, false, 2, true, false);
                        if (bulunanOsmKelimeleri.size() == 0) {
                            aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, false);
                            bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, true, 2, true, false);
                        }
                        if (bulunanOsmKelimeleri.size() == 0) {
                            aramaPreProcessing(aramaKelimeleriLugat[0], skip, true, true, false, true, false, localeGlobalTr, false);
                            bulunanOsmKelimeleri = osmKelimeleriBulInner(skip, true, 0, true, false);
                        }
                    }
                }
            }
        }
        return (bulunanOsmKelimeleri);
    }

    void akilliAramaSearch(String arama, boolean tekParcaOlarakAra) {
        List<String> aramaBirimleri;
        String aramaBirimi;

        aramaBirimleri = new ArrayList<>();
        aramaKelimeleriSearch = null;
        String[] aramaBirimleriArray;
        if (tekParcaOlarakAra) {
            aramaBirimleriArray = new String[1];
            aramaBirimleriArray[0] = arama;
        } else {
            aramaBirimleriArray = arama.split(" ");
        }
        for (int x = 0; x < aramaBirimleriArray.length; x++) {
            aramaBirimi = aramaBirimleriArray[x].trim();
            if ((aramaBirimi.length() > 1) && ((aramaBirimi.startsWith("-")) || (aramaBirimi.startsWith("(")))) {
                // Only the first character is dropped here. "(ev)" becomes "ev)", and the closing
                // character is removed by the next check; "-ev" becomes "ev".
                aramaBirimi = aramaBirimi.substring(1);
            }
            if ((aramaBirimi.length() > 1) && ((aramaBirimi.endsWith("-")) || (aramaBirimi.endsWith(")")))) {
                aramaBirimi = aramaBirimi.substring(0, aramaBirimi.length() - 1);
            }
            if (aramaBirimi.length() > 1) {
                aramaBirimleri.add(aramaBirimi);
            }
        }
        if (aramaBirimleri.size() > 0) {
            aramaKelimeleriSearch = new AramaKelimeType[aramaBirimleri.size()];
            for (int z = 0; z < aramaBirimleri.size(); z++) {
                aramaKelimeleriSearch[z] = new AramaKelimeType();
                aramaKelimeleriSearch[z].setKelimeUni(aramaBirimleri.get(z));
                aramaKelimeleriSearch[z].orj_sira = z;
            }
        }
    }



    String check_istimalHarfBul(String word) {
        int y;
        int harf;
        char ch;

        harf = 0;
        for (y = 0; (y < word.length()) && (!harfMi(word.charAt(y))); y++)  ;
        if (y >= word.length()) {
            return ("j"); // hiçbir harf bulunamadı.
        }
        ch = word.charAt(y);
        switch (ch) {
            case 'â':
            case 'Â':
                harf = 'a';
                break;
            case 'ç':
            case 'Ç':
                harf = 'c';
                break;
            case 'ê':
            case 'Ê':
                harf = 'e';
                break;

            case 'i':
            case 'İ':
            case 'ı':
            case 'I':
            case 'î':
            case 'Î':
                harf = 'i';
                break;
            case 'ö':
            case 'Ö':
            case 'ô':
            case 'Ô':
                harf = 'o';
                break;

            case 'w':
            case 'W':
                harf = 'v';
                break;
            case 'ü':
            case 'Ü':
            case 'û':
            case 'Û':
                harf = 'u';
                break;

            case 'ğ':
            case 'Ğ':
                harf = 'g';
                break;

            case 'ş':
            case 'Ş':
                harf = 's';
                break;
            default:
                if (((ch >= 'a') && (ch <= 'p')) || ((ch >= 'r') && (ch <= 'v')) || ((ch >= 'y') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'P')) || ((ch >= 'R') && (ch <= 'V')) || ((ch >= 'Y') && (ch <= 'Z'))) {
                    harf = Character.toLowerCase(ch);
                } else {
                    harf = 'j';
                }
                break;
        }
        return String.valueOf((char) harf);
    }

    private void preProcess(AramaKelimeType[] aramakelimeTypes, boolean apostrof_atla, boolean ozellikli_karakter, boolean ozellikli_karakter_kelime_ortasini_kapsasin, boolean ozellikli_karakter_kelime_sonunu_kapsasin, boolean buyukHarfKullan, Locale locale) {
        int skipSayac;

        for (AramaKelimeType aramaKelimeType : aramakelimeTypes) {
            skipSayac = 0;
            for (int x = 0; x < aramaKelimeType.getKelime(true).length(); x++) {
                if ((aramaKelimeType.getKelime(true).charAt(x) == '\'') && (apostrof_atla)) {
                    continue;
                }
                if (buyukHarfKullan) {
                    aramaKelimeType.ara_kelime1[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                } else {
                    aramaKelimeType.ara_kelime1[skipSayac] = statikler.toLower(aramaKelimeType.getKelime(true).charAt(x), locale);
                }
                aramaKelimeType.ara_kelime2[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                if (ozellikli_karakter) {
                    aramaKelimeType.ara_kelime_takke1[skipSayac] = statikler.takkeToLower(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_takke2[skipSayac] = statikler.takkeToUpper(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_2takke1[skipSayac] = statikler.takkeToLowerOzelA(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_2takke2[skipSayac] = statikler.takkeToUpperOzelA(aramaKelimeType.getKelime(true).charAt(x));

                } else {
                    if (buyukHarfKullan) {
                        aramaKelimeType.ara_kelime_takke1[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                        aramaKelimeType.ara_kelime_2takke1[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                    } else {
                        aramaKelimeType.ara_kelime_takke1[skipSayac] = statikler.toLower(aramaKelimeType.getKelime(true).charAt(x), locale);
                        aramaKelimeType.ara_kelime_2takke1[skipSayac] = statikler.toLower(aramaKelimeType.getKelime(true).charAt(x), locale);
                    }
                    aramaKelimeType.ara_kelime_takke2[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                    aramaKelimeType.ara_kelime_2takke2[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                }
                skipSayac++;
            }
            aramaKelimeType.lenKelime = skipSayac;
        }
        if (ozellikli_karakter_kelime_ortasini_kapsasin) {
            // kelime ortasındaki sert/yumuşak ünsüzlere karşılıklarını da ekle
            for (AramaKelimeType aramaKelimeType : aramakelimeTypes) {
                for (int y = 1; y < aramaKelimeType.lenKelime - 1; y++) {
                    switch (aramaKelimeType.ara_kelime1[y]) {
                        case 'p':
                            aramaKelimeType.ara_kelime_takke1[y] = 'b';
                            aramaKelimeType.ara_kelime_takke2[y] = 'B';
                            break;
                        case 't':
                            aramaKelimeType.ara_kelime_takke1[y] = 'd';
                            aramaKelimeType.ara_kelime_takke2[y] = 'D';
                            break;
                        case 'b':
                            aramaKelimeType.ara_kelime_takke1[y] = 'p';
                            aramaKelimeType.ara_kelime_takke2[y] = 'P';
                            break;
                        case 'c':
                            aramaKelimeType.ara_kelime_takke1[y] = 16;
                            aramaKelimeType.ara_kelime_takke2[y] = 17;
                            break;
                        case 'd':
                            aramaKelimeType.ara_kelime_takke1[y] = 't';
                            aramaKelimeType.ara_kelime_takke2[y] = 'T';
                            break;
                        case 16:
                            aramaKelimeType.ara_kelime_takke1[y] = 'c';
                            aramaKelimeType.ara_kelime_takke2[y] = 'C';
                            break;
                    }

                }
            }
        }
        if (ozellikli_karakter_kelime_sonunu_kapsasin) {
            for (AramaKelimeType aramaKelimeType : aramakelimeTypes) {
                int y;

                y = aramaKelimeType.lenKelime - 1;
                switch (aramaKelimeType.ara_kelime2[y]) {
                    case 'P':
                        aramaKelimeType.ara_kelime_takke1[y] = 'b';
                        aramaKelimeType.ara_kelime_takke2[y] = 'B';
                        break;
                    case 'T':
                        aramaKelimeType.ara_kelime_takke1[y] = 'd';
                        aramaKelimeType.ara_kelime_takke2[y] = 'D';
                        break;
                    case 'K':
                        aramaKelimeType.ara_kelime_takke1[y] = 18;
                        aramaKelimeType.ara_kelime_takke2[y] = 19;
                        break;
                    case 19:
                        aramaKelimeType.ara_kelime_takke1[y] = 'k';
                        aramaKelimeType.ara_kelime_takke2[y] = 'K';
                        break;
                    case 'C':
                        aramaKelimeType.ara_kelime_takke1[y] = 16;
                        aramaKelimeType.ara_kelime_takke2[y] = 17;
                        break;
                    case 17:
                        aramaKelimeType.ara_kelime_takke1[y] = 'c';
                        aramaKelimeType.ara_kelime_takke2[y] = 'C';
                        break;
                    case 'D':
                        aramaKelimeType.ara_kelime_takke1[y] = 't';
                        aramaKelimeType.ara_kelime_takke2[y] = 'T';
                        break;
                    case 'B':
                        aramaKelimeType.ara_kelime_takke1[y] = 'p';
                        aramaKelimeType.ara_kelime_takke2[y] = 'P';
                        break;
                }

                // sondan bir önceki harf için başlıyor

                y--;
                int sinir = y;
                if (aramaKelimeType.getKelime(true).startsWith("#")) {
                    sinir--;
                }
                if (sinir > 2) {
                    switch (aramaKelimeType.ara_kelime2[y]) {
                        case 'P':
                            aramaKelimeType.ara_kelime_takke1[y] = 'b';
                            aramaKelimeType.ara_kelime_takke2[y] = 'B';
                            break;
                        case 'T':
                            aramaKelimeType.ara_kelime_takke1[y] = 'd';
                            aramaKelimeType.ara_kelime_takke2[y] = 'D';
                            break;
                        case 'K':
                            aramaKelimeType.ara_kelime_takke1[y] = 18;
                            aramaKelimeType.ara_kelime_takke2[y] = 19;
                            break;
                        case 19:
                            aramaKelimeType.ara_kelime_takke1[y] = 'k';
                            aramaKelimeType.ara_kelime_takke2[y] = 'K';
                            break;
                        case 'C':
                            aramaKelimeType.ara_kelime_takke1[y] = 16;
                            aramaKelimeType.ara_kelime_takke2[y] = 17;
                            break;
                        case 17:
                            aramaKelimeType.ara_kelime_takke1[y] = 'c';
                            aramaKelimeType.ara_kelime_takke2[y] = 'C';
                            break;
                        case 'D':
                            aramaKelimeType.ara_kelime_takke1[y] = 't';
                            aramaKelimeType.ara_kelime_takke2[y] = 'T';
                            break;
                        case 'B':
                            aramaKelimeType.ara_kelime_takke1[y] = 'p';
                            aramaKelimeType.ara_kelime_takke2[y] = 'P';
                            break;
                    }
                }
                // sondan bir önceki harf için bitiyor
            }
        }

        for (AramaKelimeType aramaKelimeType : aramakelimeTypes) {
            for (int z = 0; z < 256; z++) {
                aramaKelimeType.skip[z] = aramaKelimeType.lenKelime;
            }
            for (int sayac = 1; sayac < aramaKelimeType.lenKelime; sayac++) {
                aramaKelimeType.skip[aramaKelimeType.ara_kelime1[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                aramaKelimeType.skip[aramaKelimeType.ara_kelime2[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                if (ozellikli_karakter) {
                    aramaKelimeType.skip[aramaKelimeType.ara_kelime_takke1[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                    aramaKelimeType.skip[aramaKelimeType.ara_kelime_takke2[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                    aramaKelimeType.skip[aramaKelimeType.ara_kelime_2takke1[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                    aramaKelimeType.skip[aramaKelimeType.ara_kelime_2takke2[sayac - 1] + 128] = aramaKelimeType.lenKelime - sayac;
                }
            }
            if (apostrof_atla) {
                aramaKelimeType.skip[167] = 1;
            }
            // atlanacak karakterler
            aramaKelimeType.skip['¬'&0xff] = 1; //172
            aramaKelimeType.skip['¢'&0xff] = 1; //162
            aramaKelimeType.skip['»'&0xff] = 1; //187
            aramaKelimeType.skip['®'&0xff] = 1; //174
            aramaKelimeType.skip['º'&0xff] = 1; //186
            aramaKelimeType.skip['¿'&0xff] = 1; //191
            aramaKelimeType.skip['¡'&0xff] = 1; //161
            aramaKelimeType.skip['¼'&0xff] = 1; //188
            aramaKelimeType.skip['¾'&0xff] = 1; //190
        }
    }


    public void aramaPreProcessing(AramaKelimeType aramaKelimeType, int[] skip, boolean apostrof_atla, boolean ozellikli_karakter, boolean ozellikli_karakter_kelime_ortasini_kapsasin, boolean ozellikli_karakter_kelime_sonunu_kapsasin, boolean buyukHarfKullan, Locale locale, boolean bulundugundadevam) {
        aramaPreProcessing(new AramaKelimeType[]{aramaKelimeType}, skip, apostrof_atla, ozellikli_karakter, ozellikli_karakter_kelime_ortasini_kapsasin, ozellikli_karakter_kelime_sonunu_kapsasin, buyukHarfKullan, locale, bulundugundadevam);
    }

    String kelimeStrDon(byte[] kelime1) {
        StringBuilder stringBuilder;

        stringBuilder = new StringBuilder();
        for (byte b1 : kelime1) {
            stringBuilder.append("");
            stringBuilder.append(b1);
            stringBuilder.append("-");
        }
        return (stringBuilder.toString());
    }

    public void aramaPreProcessing(AramaKelimeType[] aramakelimeTypes, int[] skip, boolean apostrof_atla, boolean ozellikli_karakter, boolean ozellikli_karakter_kelime_ortasini_kapsasin, boolean ozellikli_karakter_kelime_sonunu_kapsasin, boolean buyukHarfKullan, Locale locale, boolean bulundugundaDevam) {
        aramaKelimeleriSearchSonuclar = null;
        if (!bulundugundaDevam) { // uzun kelimeler öne alınır
            for (int x = 0; x < aramakelimeTypes.length - 1; x++) {
                for (int y = x + 1; y < aramakelimeTypes.length; y++) {
                    if (aramakelimeTypes[y].lenKelime > aramakelimeTypes[x].lenKelime) {
                        AramaKelimeType temp = aramakelimeTypes[x];
                        aramakelimeTypes[x] = aramakelimeTypes[y];
                        aramakelimeTypes[y] = temp;
                    }
                }
            }
        }

        preProcess(aramakelimeTypes, apostrof_atla, ozellikli_karakter, ozellikli_karakter_kelime_ortasini_kapsasin, ozellikli_karakter_kelime_sonunu_kapsasin, buyukHarfKullan, locale);
        String kelime1 = kelimeStrDon(aramakelimeTypes[0].ara_kelime1);
        String kelime2 = kelimeStrDon(aramakelimeTypes[0].ara_kelime2);

        Log.d("aramaStr", "Local:" + locale.getLanguage() + "  kel1:" + kelime1 + "  kel2:" + kelime2);

        for (int z = 0; z < 256; z++) {
            skip[z] = aramakelimeTypes[0].lenKelime;
        }
        for (int sayac = 1; sayac < aramakelimeTypes[0].lenKelime; sayac++) {
            skip[aramakelimeTypes[0].ara_kelime1[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
            skip[aramakelimeTypes[0].ara_kelime2[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
            if (ozellikli_karakter) {
                skip[aramakelimeTypes[0].ara_kelime_takke1[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
                skip[aramakelimeTypes[0].ara_kelime_takke2[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
                skip[aramakelimeTypes[0].ara_kelime_2takke1[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
                skip[aramakelimeTypes[0].ara_kelime_2takke2[sayac - 1] + 128] = aramakelimeTypes[0].lenKelime - sayac;
            }
        }
        if (apostrof_atla) {
            skip[167] = 1;
        }
        // atlanacak karakterler
        skip['¬'&0xff] = 1; //172
        skip['¢'&0xff] = 1; //162
        skip['»'&0xff] = 1; //187
        skip['®'&0xff] = 1; //174
        skip['º'&0xff] = 1; //186
        skip['¿'&0xff] = 1; //191
        skip['¡'&0xff] = 1; //161
        skip['¼'&0xff] = 1; //188
        skip['¾'&0xff] = 1; //190

        Cumle.init();
    }

    public void aramaPreProcessingVeya(AramaKelimeType[] kelimeTypes, int[] skip, boolean dondur, boolean mustBox, boolean nishDe
            , boolean nishAy, Locale oankiLocale) {
        preProcess(kelimeTypes, dondur, mustBox, nishDe, nishAy, false, oankiLocale);
        int en_kisa_len = kelimeTypes[0].lenKelime;
        int en_kisa_no = 0;
        for (int i = 1; i < kelimeTypes.length; i++) { //en kısa araKelime... bunu alttta skip icin kullanacagiz.
            if (kelimeTypes[i].lenKelime < en_kisa_len) {
                en_kisa_len = kelimeTypes[i].lenKelime;
                en_kisa_no = i;
            }
        }
        if (en_kisa_no != 0) { //0 olmasina gerek yok
            AramaKelimeType tempTypex = kelimeTypes[0];
            kelimeTypes[0] = kelimeTypes[en_kisa_no];
            kelimeTypes[en_kisa_no] = tempTypex;
        }
        for (int k = 0; k < 256; k++) {
            skip[k] = en_kisa_len; //skip'i en kısa araKelime uzunlugunda yap.. cunku skip mekanizmasini zaten en kisasi uzerinden yapiyoruz
        }
        for (AramaKelimeType kelimeType : kelimeTypes) {
            for (int j = 1; j < en_kisa_len; j++) {
                int kacSekmeli = skip[128 + kelimeType.ara_kelime1[j - 1]];   //eliminate if mismatch occured with previous comparison
                int yeniDeger = en_kisa_len - j;
                if (kacSekmeli > yeniDeger) {
                    skip[128 + kelimeType.ara_kelime1[j - 1]] = yeniDeger;
                }
                kacSekmeli = skip[128 + kelimeType.ara_kelime2[j - 1]];
                if (kacSekmeli > yeniDeger) {
                    skip[128 + kelimeType.ara_kelime2[j - 1]] = yeniDeger;
                }
                kacSekmeli = skip[128 + kelimeType.ara_kelime_takke1[j - 1]];
                if (kacSekmeli > yeniDeger) {
                    skip[128 + kelimeType.ara_kelime_takke1[j - 1]] = yeniDeger;
                }
                kacSekmeli = skip[128 + kelimeType.ara_kelime_takke2[j - 1]];
                if (kacSekmeli > yeniDeger) {
                    skip[128 + kelimeType.ara_kelime_takke2[j - 1]] = yeniDeger;
                }
            }
        }
        if (dondur) {
            skip[167] = 1;
        }
        //kaç skip'leyeceğimizi tabloya yazıyoruz.
        skip[172] = 1;
        skip[162] = 1;
        skip[187] = 1;

        if (oankiLocale.getLanguage().startsWith("es")) {
            skip[176] = 1;
            skip[177] = 1;
        }

        veyaKelimeler = new String[en_kisa_len];
        for (int n = 0; n < en_kisa_len; n++) { //en kisa araKelime uzunlugunda donen ve tum kelimelere ait harflerin dizisi
            StringBuilder veyaKelimelerT = new StringBuilder();
            for (AramaKelimeType kelimeType : kelimeTypes) {
                veyaKelimelerT.append("");
                veyaKelimelerT.append((char) kelimeType.ara_kelime1[n]);
                veyaKelimelerT.append((char) kelimeType.ara_kelime2[n]);
                veyaKelimelerT.append((char) kelimeType.ara_kelime_takke1[n]);
                veyaKelimelerT.append((char) kelimeType.ara_kelime_takke2[n]);
            }
            veyaKelimeler[n] = veyaKelimelerT.toString();
        }
        Cumle.init();
    }

    private boolean char_mi(byte tBuf, Locale oankiLocale) {
        if (oankiLocale.getLanguage().startsWith("es")) {
            if (tBuf == 15 || tBuf == 16)
                return false;
        }
        return (tBuf >= 'a' && tBuf <= 'z') || (tBuf >= 'A' && tBuf <= 'Z') || (tBuf >= 1 && tBuf <= 8) || tBuf == 11 || tBuf == 12 || (tBuf >= 14 && tBuf <= 29);
    }

    public boolean char_mi2(byte tBuf, Locale oankiLocale) {
        return char_mi(tBuf, oankiLocale) || tBuf == '\'' || tBuf == '\"' || tBuf == '-' || (tBuf < 0 && tBuf >= -125);
    }

    public boolean char_mi3(byte tBuf, Locale oankiLocale) {
        return char_mi(tBuf, oankiLocale) || tBuf == '\'' || tBuf == '\"' || tBuf == '-' || (tBuf < 0 && tBuf >= -125);
    }

    private boolean kelimeBasiMi(final byte[] metin, int ii) {
        int basMi = ii;
        for (; basMi >= 0; basMi--) {
            if (metin[basMi] < 0) {
                if (metin[basMi] == -81) {
                    continue;
                }
                if (metin[basMi] >= -46) {
                    continue;
                }
            }
            break;
        }
        if (basMi <= 0)
            return true;
        else return metin[basMi] == -126 || metin[basMi] == -83 || metin[basMi] > -81;
    }

    private boolean kelimeSonuMu(final byte[] metin, int ii) {
        int sonMu = ii;
        for (; sonMu < metin.length; sonMu++) {
            if (metin[sonMu] < 0) {
                if (metin[sonMu] == -81) {
                    continue;
                }
                if (metin[sonMu] >= -46) {
                    continue;
                }
            }
            break;
        }

        if (sonMu >= metin.length)
            return true;
        else return metin[sonMu] == -126 || metin[sonMu] == -83 || metin[sonMu] > -81;

    }


    public int first_search(final byte[] text, int[] skip, final int start, final int stop
            , AramaKelimeType aramaKelimeType, boolean dondur, int IkiUcNokta, boolean tireAl, Locale oankiLocale) {
        return first_search(text, skip, start, stop, aramaKelimeType, dondur, IkiUcNokta, tireAl, false, oankiLocale);
    }

    public int first_search(final byte[] text, int[] skip, final int start, final int stop
            , AramaKelimeType aramaKelimeType, boolean dondur, int IkiUcNokta, boolean tireAl, boolean internet, Locale oankiLocale) {
        int ret = -1;
        int i;
        boolean found = false;
        int kj;
        int k;

        int araKelimeLen = aramaKelimeType.lenKelime;
        byte[] araKelime1, araKelime2;
        byte[] araKelime1T, araKelime2T;
        byte[] araKelime3T, araKelime4T;

        araKelime1 = aramaKelimeType.ara_kelime1;
        araKelime2 = aramaKelimeType.ara_kelime2;
        araKelime1T = aramaKelimeType.ara_kelime_takke1;
        araKelime2T = aramaKelimeType.ara_kelime_takke2;

        araKelime3T = aramaKelimeType.ara_kelime_2takke1;
        araKelime4T = aramaKelimeType.ara_kelime_2takke2;


        int offset;
        int satirSonu = -1;

        i = araKelimeLen + start - 1;
        while (i < stop && !found) {
            kj = araKelimeLen;
            k = i;
            offset = 0;
            while (kj >= 1 && k >= 0) {
                if (tireAl && (text[k] == '-')) { //tire isaretlerini atla. ama toplam offset artacak
                    k--;
                    offset++;
                    continue;
                }
                if ((text[k] == '\"') || (text[k] == ',') || (text[k] == ';') || (text[k] == '.') || (text[k] == '?') || (text[k] == '!')) {
                    k--;
                    offset++;
                    continue;
                }
                if (text[k] == '\\' || text[k] == '>' || text[k] == '~' || text[k] == '\u007F') {
                    if (araKelime1[kj - 1] == 32) { // aranan kelimede bu konumda boşluk varsa geç
                        k--;
                        kj--;
                        continue;
                    }
                }
                if ((text[k] == araKelime1[kj - 1]) || text[k] == araKelime2[kj - 1] || text[k] == araKelime1T[kj - 1] || text[k] == araKelime2T[kj - 1] || text[k] == araKelime3T[kj - 1] || text[k] == araKelime4T[kj - 1]) {  //if (yakala)
                    k--;
                    kj--;
                    continue;
                }
                if (dondur && (text[k] == '\'')) {
                    k--;
                    offset++;
                    continue;
                }
                kj = -1;
            }
            if (kj == 0) {
                if (internet) {
                    if (k < 0 || text[k] == '\n') {
                        ret = k + 1;
                        satirSonu = k + araKelimeLen + offset;
                        found = true;
                    }
                } else {
                    if (k < 0) {
                        ret = k + 1;
                        satirSonu = k + araKelimeLen + offset;
                        found = true;
                    } else if (text[k] == '\'' || text[k] == '\"' || char_mi(text[k], oankiLocale)) {
                        if (text[k] == '\'' || text[k] == '\"' || text[k] == '-') {
                            if (k == 0 || !char_mi(text[k - 1], oankiLocale)) {
                                //tırnak yada tire öncesinde harf yoksa kelime başı sayılır
                                ret = k + 1;
                                satirSonu = k + araKelimeLen + offset;
                                found = true;
                            }
                        }
                    } else {
                        ret = k + 1;
                        satirSonu = k + araKelimeLen + offset;
                        found = true;
                    }
                }
                // bulunan kelimenin hemen arkasında harf varsa sonuç sayılmaz
                if (found) {
                    int son = k + araKelimeLen + offset + 1;
                    if ((son < text.length) && IkiUcNokta == 1) {
                        if (char_mi(text[son], oankiLocale) || (text[son] == '\'') && (son + 1 < text.length && char_mi(text[son + 1], oankiLocale))) {
                            ret = -1;
                            found = false;
                        }
                    } else {
                        if (IkiUcNokta == 2 && son < text.length) {
                            if (char_mi2(text[son], oankiLocale)) {
                                ret = -1;
                                found = false;
                            }
                        }
                    }
                }
            }
            if (!found) {//hala bulunamamışsa
                i += skip[128 + text[i]];
            }
        }
        foundSonIndx = satirSonu;
        return (ret);
    }

    public int first_searchVeya(final byte[] text, int[] skip, final int start, final int stop
            , AramaKelimeType[] aramaKelimeType, boolean dondur, boolean limitChar, Locale oankiLocale) {
        int ret = -1;
        int i;
        boolean found = false;
        int kj;
        byte k;

        int veyaKelimelerLen = veyaKelimeler.length;

        int u;
        int indValue = 0;
        int satirSonu = -1;
        int kelimeSira = 0;

        i = veyaKelimelerLen + start - 1;
        while (i < stop && !found) {
            kj = veyaKelimelerLen;
            int un = i;
            while (kj >= 1) {
                k = text[un];
                if (k == ',' || k == '\"' || k == ';') { //bu isaretleri atla
                    un--;
                    continue;
                }
                if (veyaKelimeler[kj - 1].indexOf((char) k) == -1) {
                    kj = -1;
                    continue;
                }
                if (un > 0 && text[un - 1] == '\'' && dondur)
                    un -= 2;
                else
                    un--;
                kj--;
            }
            if (kj == 0) {
                if ((un < 0 || !char_mi(text[un], oankiLocale))) {
                    for (int veya = 0; veya < aramaKelimeType.length; veya++) {
                        AramaKelimeType kelimeType = aramaKelimeType[veya];
                        u = 0;
                        int farkDonmeli = 0;
                        while (u < kelimeType.lenKelime) {
                            if (text[un + u + farkDonmeli + 1] == '\'' && dondur) {
                                farkDonmeli++;
                            }
                            if (!((text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime1[u]) || text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime2[u] || text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime_takke1[u] || text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime_takke2[u] || text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime_2takke1[u] || text[un + u + farkDonmeli + 1] == kelimeType.ara_kelime_2takke2[u])) { // yakala:
                                break;
                            }
                            u++;
                        }

                        indValue = u;
                        if (indValue == kelimeType.lenKelime) {
                            if (!limitChar || indValue + un + 1 + farkDonmeli >= text.length || !char_mi(text[indValue + un + 1 + farkDonmeli], oankiLocale)) {
                                ret = un + 1;
                                satirSonu = indValue + un + farkDonmeli;
                                kelimeSira = veya;
                                found = true;
                                break;
                            } else {
                                ret = -1;
                                found = false;
                            }
                        }
                    }
                }
            }
            if (!found) {//hala bulunamamışsa
                i += skip[128 + text[i]];
            }
        }
        foundSonIndx = satirSonu;
        foundKelimeSira = kelimeSira;
        return (ret + 0);
    }

    boolean paragrafBasiMi(byte[] metin, int ii, boolean geriye) { //geri veya ileri durumu var
        boolean bas = false;
        int u = metin.length;
        if (geriye) {
            if (ii >= 0) {
                if (metin[ii] == ' ') {
                    u = ii - 1;
                    if (u >= 0) {
                        if (metin[u] == ' ' || metin[u] == '%')
                            bas = true;
                    }
                }
            }
        } else {

            if (ii < u) {
                if (metin[ii] == ' ' || metin[ii] == '%') {
                    int sonraki = ii + 1;
                    if (sonraki < u) {
                        if (metin[sonraki] == ' ')
                            bas = true;
                    }
                }
            }
        }
        return bas;
    }

    boolean rangeSonuMu(byte[] metin, int ii, boolean geriye, boolean beraber, boolean interrnet) {
        boolean bas = false;

        int u = ii;
        byte k = metin[ii];
        if (!interrnet) {

            if (beraber) {
                bas = enterMi(k);
            } else {
                if ((k == '!') || (k == '?') || (k == ':') || paragrafBasiMi(metin, u, !geriye)) {
                    bas = true;
                } else if (k == '.') {
                    if (geriye) {
                        if (metin[ii + 1] != '.') {
                            bas = true;
                        }
                    } else {
                        if (metin[ii - 1] != '.') {
                            bas = true;
                        }
                    }
                }
            }
        } else {
            if (paragrafBasiMi(metin, u, !geriye) || k == '>' || k == '<')
                bas = true;
        }
        return bas;
    }

    private void grupKelimeSifirla(int grup_kelime_count) { //bulunanlar hariç hepsini sıfırla
        for (int ii = 0; ii < grup_kelime_count; ii++) {
            if (aramaKelimeleriSearch[ii].bulundu)
                continue;
            aramaKelimeleriSearch[ii].kelimeIndx = 0;
            aramaKelimeleriSearch[ii].extraChar = 0;
            aramaKelimeleriSearch[ii].tmpBulundu = false;
        }
    }

    public void initGrup() {
        int grup_kelime_count = aramaKelimeleriSearch.length;
        for (int ii = 1; ii < grup_kelime_count; ii++) {
            aramaKelimeleriSearch[ii].bulundu = false;
            aramaKelimeleriSearch[ii].tmpBulundu = false;
            aramaKelimeleriSearch[ii].extraChar = 0;
            aramaKelimeleriSearch[ii].offSet = 0;
        }
        grupKelimeSifirla(grup_kelime_count);
    }

    private boolean hepsiBulundu() {
        boolean hepsiBulundu = false;
        int ii;
        for (ii = 0; ii < aramaKelimeleriSearch.length; ii++) {
            if (aramaKelimeleriSearch[ii].bulundu == false) {
                break;
            }
        }
        if (ii == aramaKelimeleriSearch.length)
            hepsiBulundu = true;
        else hepsiBulundu = false;
        return hepsiBulundu;
    }

    int indxBosMu(int indx) { //doluysa atlasın diye
        int u;
        for (AramaKelimeType aramaKelimeleriSearch1 : aramaKelimeleriSearch) {
            if (indx == aramaKelimeleriSearch1.offSet) {
                indx += aramaKelimeleriSearch1.lenKelime + aramaKelimeleriSearch1.extraChar;
                indx++;
                u = indx;
                return u;
            }
        }
        return -1;
    }


    boolean indxBosMuTeferruat(int indx) { //doluysa atlasın diye
        for (int ii = 0; ii < aramaKelimeleriSearchSonuclar.size(); ii++) {
            if (indx == aramaKelimeleriSearchSonuclar.get(ii).offset)//bu offset ile sonuç zaten var
                return false;
        }
        return true;
    }

    boolean cleverSearch(byte[] metin, int rangeStartt, int rangeStopp
            , boolean dondur, boolean iksan, boolean yolavbak, boolean tumKelimeBitinceDon, Locale oankiLocale) {
        boolean foundAll = false;
        if (aramaKelimeleriSearch.length == 1)
            return (true);//tek kelimelik aramalarda direk hit

        int upAndDownRangeStart, rangeStart, rangeStop, upAndDownRangeStop;
        int ind = 0;
        boolean beraber = false;

        int anaDiziLen = metin.length;
        for (rangeStart = rangeStartt - 1; rangeStart > 0; rangeStart--) {
            if (ind == 0 && rangeSonuMu(metin, rangeStart, false, beraber, yolavbak))
                break;
            if (metin[rangeStart] == ')') {
                beraber = true;
            }
            if (metin[rangeStart] == '}')
                ind = 1;
            if (metin[rangeStart] == '(') {
                beraber = false;
            }
            if (metin[rangeStart] == '{') {
                if (ind == 0) {
                    break;
                } else ind = 0;
            }
        }
        if (rangeStart < 0)
            rangeStart = 0;

        if (enterMi(metin[rangeStart]))
            beraber = false;
        ind = 0;
        for (rangeStop = rangeStopp + 1; rangeStop < anaDiziLen; rangeStop++) {
            if (ind == 0 && rangeSonuMu(metin, rangeStop, true, beraber, yolavbak))
                break;
            if (metin[rangeStop] == '(') {
                beraber = true;
            }
            if (metin[rangeStop] == '{')
                ind = 1;
            if (metin[rangeStop] == ')') {
                beraber = false;
            }
            if (metin[rangeStop] == '}') {
                if (ind == 0) {
                    break;
                } else
                    ind = 0;
            }
        }
        if (rangeStop >= metin.length)
            rangeStop--;
        if (yolavbak) {
            while (metin[rangeStop] == 9 || metin[rangeStop] == '<' || metin[rangeStop] == '>' || enterMi(metin[rangeStop]))
                rangeStop--;
        }
        upAndDownRangeStart = rangeStart;
        initGrup();
        upAndDownRangeStop = Math.min(anaDiziLen, rangeStop + 2);
        for (int ii = 1; ii < aramaKelimeleriSearch.length; ii++) {
            int iWhile = first_search(metin, aramaKelimeleriSearch[ii].skip, upAndDownRangeStart, upAndDownRangeStop
                    , aramaKelimeleriSearch[ii], dondur, iksan ? 1 : 0, false, oankiLocale);
            while (iWhile > -1) {
                int u = indxBosMu(iWhile);//başka kelimenin yeri değilse bunu al
                if (u < 0)
                    break;
                iWhile = first_search(metin, aramaKelimeleriSearch[ii].skip, u, upAndDownRangeStop
                        , aramaKelimeleriSearch[ii], dondur, iksan ? 1 : 0, false, oankiLocale);
            }
            if (iWhile > -1) {
                aramaKelimeleriSearch[ii].offSet = iWhile;
                aramaKelimeleriSearch[ii].extraChar = foundSonIndx - iWhile - aramaKelimeleriSearch[ii].lenKelime + 1;
                aramaKelimeleriSearch[ii].bulundu = true;
            } else {
                foundAll = false;
                grupKelimeSifirla(aramaKelimeleriSearch.length);
                break;
            }
        }
        if (foundAll = hepsiBulundu()) {
            if (tumKelimeBitinceDon) {
                aramaKelimeleriSearchSonuclar = new ArrayList<>();
                for (AramaKelimeType aramaKelimeleriSearch1 : aramaKelimeleriSearch) {
                    int iWhile = first_search(metin, aramaKelimeleriSearch1.skip, upAndDownRangeStart, upAndDownRangeStop
                            , aramaKelimeleriSearch1, dondur, iksan ? 1 : 0, false, oankiLocale);
                    while (iWhile >= 0) {
                        if (indxBosMuTeferruat(iWhile)) {
                            int offSetT = iWhile;
                            int sonT = foundSonIndx + 1;
                            aramaKelimeleriSearchSonuclar.add(new TeferruatKelimeYerleri(offSetT, sonT));
                        }
                        iWhile = first_search(metin, aramaKelimeleriSearch1.skip, foundSonIndx + 1 + 1
                                , upAndDownRangeStop
                                , aramaKelimeleriSearch1, dondur, iksan ? 1 : 0, false, oankiLocale);
                    }
                }
            } else
                aramaKelimeleriSearchSonuclar = null;
        } else {
            grupKelimeSifirla(aramaKelimeleriSearch.length);
        }
        foundSonIndx = rangeStop;
        if (foundAll)
            indx = rangeStart;
        return (foundAll);
    }

    public static String sayfaToplam(byte[] metin, int indx) {
        int sum = 0;
        byte c;
        while ((c = metin[indx]) >= '0' && c <= '9') {
            indx++;
            sum = sum * 10 + c - '0';
        }
        return (Integer.toString(sum));
    }

    public String sayfayiBul(byte[] metin, int indx, boolean zip, int[] zipIndexes) {
        String satirNo;
        int u = 0;
        if (indx >= metin.length)
            indx = metin.length - 1;
        if (indx < 0)
            indx = 0;
        if (zip) {
            for (u = 0; u < zipIndexes.length; u++) {
                if (zipIndexes[u] < indx)
                    continue;
                break;
            }
            if (u < 4) {
                u = 4;
            }
            if (u >= zipIndexes.length) {
                u = zipIndexes.length - 1;
            }
            if (zipIndexes[u] == indx) {
                satirNo = String.valueOf(u);
            } else {
                u--;
                satirNo = String.valueOf(u);
            }
        } else {
            if (metin[indx] == '#') {
                indx++;
                satirNo = sayfaToplam(metin, indx);
            } else {
                u = indx;
                while ((u >= 0) && (metin[u] != '#')) {
                    u--;
                }
                if (u >= 0) {
                    indx = u + 1;
                    satirNo = sayfaToplam(metin, indx);
                } else
                    satirNo = "0";
            }
        }
        return satirNo;
    }

    static void sifreKontrol(byte[] kitapB, int offS, int k, byte[] fM) {
        // beş eşit parçanın sınırlarındaki 3'er byte kontrol edilir
        int adim = offS / 5;
        int bas1 = adim + k;
        int bas2 = adim * 2 + k;
        int bas3 = adim * 3 + k;
        int bas4 = adim * 4 + k;
        if (bXOR(kitapB[bas1], 0xAA) != fM[0] || bXOR(kitapB[bas1 + 1], 0xBB) != fM[1] || bXOR(kitapB[bas1 + 2], 0xCC) != fM[2]) {
            System.exit(0);
        }
        if (bXOR(kitapB[bas2], 0xAA) != fM[3] || bXOR(kitapB[bas2 + 1], 0xBB) != fM[4]
                || bXOR(kitapB[bas2 + 2], 0xCC) != fM[5]) {
            System.exit(0);
        }
        if (bXOR(kitapB[bas3], 0xAA) != fM[6] || bXOR(kitapB[bas3 + 1], 0xBB) != fM[7]
                || bXOR(kitapB[bas3 + 2], 0xCC) != fM[8]) {
            System.exit(0);
        }
        if (bXOR(kitapB[bas4], 0xAA) != fM[9] || bXOR(kitapB[bas4 + 1], 0xBB) != fM[10]
                || bXOR(kitapB[bas4 + 2], 0xCC) != fM[11]) {
            System.exit(0);
        }

        kitapB[bas1] = fM[0];
        kitapB[bas1 + 1] = fM[1];
        kitapB[bas1 + 2] = fM[2];
        kitapB[bas2] = fM[3];
        kitapB[bas2 + 1] = fM[4];
        kitapB[bas2 + 2] = fM[5];
        kitapB[bas3] = fM[6];
        kitapB[bas3 + 1] = fM[7];
        kitapB[bas3 + 2] = fM[8];
        kitapB[bas4] = fM[9];
        kitapB[bas4 + 1] = fM[10];
        kitapB[bas4 + 2] = fM[11];
    }

    public static boolean hariciKitapExistMiInner(File req, String fileName) {
        String additive, path;
        int indx = kitapAdiNoDon(fileName);
        String fileName1 = statikler.butunKitaplarF[groupNo][indx];

        if (!fileName1.contains("badilli") && groupNo <= 5) {
            return true;
        }
        additive = fileName1.contains("badilli") ? "and" : "bnd";
        path = (req != null) ? req.getAbsolutePath() + "/" : null;

        if (statikler.dosyaBuyukMu(fileName1)) {
            //ilk dosya varmi ?
            String fileNameX = fileName1 + "1" + "." + additive;
            File externalDBFile = new File(path + fileNameX);
            if (externalDBFile.exists()) {
                int len = statikler.externalFileSizes(fileNameX);
                if(len>0 && len != externalDBFile.length())
                    return false;
                String fileNameY = fileName1 + "2" + "." + additive;
                externalDBFile = new File(path + fileNameY);
                if (externalDBFile.exists()) {
                   len = statikler.externalFileSizes(fileNameY);
                   if(len>0 && len != externalDBFile.length())
                       return false;
                    if (statikler.dosyaCokBuyukMu(fileName1)) {
                        String fileNameZ = fileName1 + "3" + "." + additive;
                        externalDBFile = new File(path + fileNameZ );
                        if (externalDBFile.exists()) {
                            len = statikler.externalFileSizes(fileNameZ);
                            if(len>0 && len != externalDBFile.length())
                                return false;
                        } else return false;
                    }
                } else return false;
            } else return false;
        } else {
            String fileNameTek = fileName1  + "." + additive;
            File externalDBFile = new File(path + fileNameTek);
            if (externalDBFile.exists()) {
                int len = statikler.externalFileSizes(fileNameTek);
                if(len>0 && len != externalDBFile.length())
                    return false;
            } else return false;
        }

        return true;
    }

    public static boolean hariciKitapExistMi(Context context, String kitapKisaIsim) {
        AssetManager manager = context.getAssets();
        String dosyaIsim = statikler.fileNameBul(kitapKisaIsim);
        try {
            if (statikler.dosyaBuyukMu(dosyaIsim)) {
                manager.open("books/" + dosyaIsim + "1.and").close();
                manager.open("books/" + dosyaIsim + "2.and").close();
                if (statikler.dosyaCokBuyukMu(dosyaIsim)) {
                    manager.open("books/" + dosyaIsim + "3.and").close();
                }
            } else {
                manager.open("books/" + dosyaIsim + ".and").close();
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return hariciKitapExistMiInner(context.getExternalFilesDir(null), kitapKisaIsim);
        }
    }

    // .prc dosyası her blok için kimlik (2 bayt) ve boyut (1 bayt) tutar;
    // bloklar akıştan sırayla okunup tampondaki yerlerine yazılır.
    static void hariciBuffDoldur(Context context, InputStream fis, String kitapKisaIsim, byte[] tempBuff, int offset) {
        AssetManager manager = context.getAssets();

        int prcfilesize;
        int[] prcID;
        int[] prcSize;
        int[] prcFormatSize;
        int[] prcFormatStart;

        try {
            InputStream prcFis = manager.open("books/" + kitapKisaIsim + ".prc");
            prcfilesize = prcFis.available();
            byte[] prcTempBuff = new byte[prcfilesize];
            prcFis.read(prcTempBuff, 0, prcfilesize);
            prcFis.close();

            int count = prcfilesize / 3;
            prcID = new int[count];
            prcSize = new int[count];
            prcFormatSize = new int[count];
            prcFormatStart = new int[count];

            for (int i = 0; i < count; i++) {
                byte b0 = prcTempBuff[i * 3];
                byte b1 = prcTempBuff[i * 3 + 1];

                int signedB0 = (b0 < 0 ? b0 + 256 : b0);
                int signedB1 = (b1 < 0 ? b1 + 256 : b1);

                prcID[i] = signedB0 + signedB1 * 256;

                byte sizeByte = prcTempBuff[i * 3 + 2];
                prcSize[i] = (sizeByte < 0 ? sizeByte + 256 : sizeByte);

                prcFormatSize[prcID[i]] = prcSize[i];
            }

            prcFormatStart[0] = 0;
            for (int i = 1; i < count; i++) {
                prcFormatStart[i] = prcFormatStart[i - 1] + prcFormatSize[i - 1];
            }

            for (int i = 0; i < count; i++) {
                fis.read(tempBuff, prcFormatStart[prcID[i]] + offset, prcSize[i]);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static byte[] f_connection_ac_inner(Context context, String kitapKisaIsim) {
        byte[] yeniTempBuff;
        try {
            AssetManager manager = context.getAssets();
            File externalPath = context.getExternalFilesDir(null);
            String externalPathStr = null;
            if (externalPath != null) {
                externalPathStr = externalPath.getAbsolutePath();
            }

            int indexOfFirstDot = kitapKisaIsim.indexOf('.');
            String kitapDosyaIsim = kitapKisaIsim;
            kitapKisaIsim = kitapKisaIsim.substring(0, indexOfFirstDot);

            String bndOrAnd = (kitapKisaIsim.contains("badilli")) ? "and" : "bnd";

            if (statikler.dosyaBuyukMu(kitapKisaIsim)) {
                try {
                    fis = manager.open("books/" + kitapKisaIsim + "1.and");
                } catch (IOException e) {
                    fis = null;
                }
                boolean dahiliMi1 = false;
                if (fis == null && externalPathStr != null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + "1." + bndOrAnd);
                    fis = new FileInputStream(file);
                    dahiliMi1 = true;
                }

                int fisFileSize1 = 0;
                if (fis != null) {
                    fisFileSize1 = fis.available() - 12;
                }

                InputStream fis2 = null;
                try {
                    fis2 = manager.open("books/" + kitapKisaIsim + "2.and");
                } catch (IOException e) {
                    fis2 = null;
                }
                boolean dahiliMi2 = false;
                if (fis2 == null && externalPathStr != null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + "2." + bndOrAnd);
                    fis2 = new FileInputStream(file);
                    dahiliMi2 = true;
                }

                int fisFileSize2 = 0;
                if (fis2 != null) {
                    fisFileSize2 = fis2.available() - 12;
                }
                InputStream fis3 = null;

                boolean dahiliMi3 = false;
                if (statikler.dosyaCokBuyukMu(kitapKisaIsim)) {
                    try {
                        fis3 = manager.open("books/" + kitapKisaIsim + "3.and");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (fis3 == null && externalPathStr != null) {
                        File file = new File(externalPathStr + "/" + kitapKisaIsim + "3." + bndOrAnd);
                        fis3 = new FileInputStream(file);
                        dahiliMi3 = true;
                    }
                }

                int fisFileSize3 = 0;
                if (fis3 != null) {
                    fisFileSize3 = fis3.available() - 12;
                }

                yeniTempBuff = new byte[fisFileSize1 + fisFileSize2 + fisFileSize3];

                byte[] sifreByteTemp = new byte[12];

                fis.read(sifreByteTemp, 0, 6);

                if (bndOrAnd.equals("bnd") && dahiliMi1) {
                    hariciBuffDoldur(context, fis, kitapKisaIsim + "1", yeniTempBuff, 0);

                } else {
                    fis.read(yeniTempBuff, 0, fisFileSize1);
                }

                fis.read(sifreByteTemp, 6, 6);
                sifreKontrol(yeniTempBuff, fisFileSize1, 0, sifreByteTemp);
                fis.close();

                if (fis2 != null) {
                    fis2.read(sifreByteTemp, 0, 6);

                    if (bndOrAnd.equals("bnd") && dahiliMi2) {
                        hariciBuffDoldur(context, fis2, kitapKisaIsim + "2", yeniTempBuff, fisFileSize1);
                    } else {
                        fis2.read(yeniTempBuff, fisFileSize1, fisFileSize2);
                    }

                    fis2.read(sifreByteTemp, 6, 6);
                    sifreKontrol(yeniTempBuff, fisFileSize2, fisFileSize1, sifreByteTemp);
                    fis2.close();
                }

                if (fis3 != null) {
                    fis3.read(sifreByteTemp, 0, 6);

                    if (bndOrAnd.equals("bnd") && dahiliMi3) {
                        hariciBuffDoldur(context, fis3, kitapKisaIsim + "3", yeniTempBuff, fisFileSize1 + fisFileSize2);
                    } else {
                        fis3.read(yeniTempBuff, fisFileSize1 + fisFileSize2, fisFileSize3);
                    }

                    fis3.read(sifreByteTemp, 6, 6);
                    sifreKontrol(yeniTempBuff, fisFileSize3, fisFileSize1 + fisFileSize2, sifreByteTemp);
                    fis3.close();
                }
            } else {
                try {
                    fis = manager.open("books/" + kitapDosyaIsim);
                } catch (IOException e) {
                    fis = null;
                }
                boolean dahiliMi = false;
                if (fis == null) {
                    File file = new File(externalPathStr + "/" + kitapKisaIsim + ".bnd");
                    fis = new FileInputStream(file);
                    dahiliMi = true;
                }

                int fisFileSize = fis.available() - 12;
                byte[] sifreByteTemp = new byte[12];
                fis.read(sifreByteTemp, 0, 6);
                yeniTempBuff = new byte[fisFileSize];
                if (dahiliMi) {
                    hariciBuffDoldur(context, fis, kitapKisaIsim, yeniTempBuff, 0);
                } else {
                    fis.read(yeniTempBuff);
                }

                fis.read(sifreByteTemp, 6, 6);
                sifreKontrol(yeniTempBuff, fisFileSize, 0, sifreByteTemp);
                fis.close();
            }

            Cumle.init();
        } catch (IOException e) {
            yeniTempBuff = null;
            fis = null;
        }
        return yeniTempBuff;
    }

    public static String sifirEkle(int sayi) {
        if (sayi >= 10)
            return String.valueOf(sayi);
        return 0 + String.valueOf(sayi);
    }

    // Tampondan sıradaki baytı okur ve indeksi ilerletir; tampon bittiyse 0 döner.
    static byte byteCek(int[] indexGet, byte[] tempBuff) {
        byte b = 0;
        if (indexGet[0] < 0) indexGet[0] = 0;
        if (indexGet[0] < tempBuff.length) {
            b = tempBuff[indexGet[0]];
            indexGet[0]++;
        }
        return b;
    }

    WordType wordCekInner(int p_indxBas, String sablon, String okunanMetin) {
        WordType wordType = new WordType();

        wCh = 0;
        wordType.p_indxBas = p_indxBas;
        wordType.p_indxSon = p_indxBas;
        wordType.latinMi = true;
        wordType.wordTextEkle(sablon, okunanMetin);
        return wordType;
    }

    WordType wordCekInner(int[] indexGet, String sablon, byte[] tempBuff, boolean tefekkurMu) {
        WordType wordType = new WordType();

        wCh = 0;

        wordType.p_indxBas = indexGet[0];
        StringBuilder wordTextStb = new StringBuilder();

        byte b = byteCek(indexGet, tempBuff);
        if (b == '%') {
            wordTextStb.append(" ");
            b = byteCek(indexGet, tempBuff);
        }
        boolean ch126_127NormalMi = (textFuncs.ch126_127NormalCharMi(sablon));
        if (b == ' ' || b == (byte) 0x82 ) {
            boolean bosluklarUnicodeMi;

            if (b == ' ')
                bosluklarUnicodeMi = true;
            else
                bosluklarUnicodeMi = false;

            while (b == ' ' || b == (byte) 0x82) {
                wordTextStb.append(" ");
                b = byteCek(indexGet, tempBuff);
            }

            wCh = 0;
            if (b == 0x5c) {
                wordTextStb.append(" ");
                wCh = b;
                wordType.p_indxSon = indexGet[0] - 1;
                wordType.latinMi = (bosluklarUnicodeMi);
                if (bosluklarUnicodeMi) {
                    wordType.wordTextEkle(wordTextStb.toString(), sablon);
                } else {
                    String wordText = textFuncs.byteToAutoUnicode(wordTextStb);
                    wordType.wordTextEkle(wordText, sablon);
                }
                return wordType;
            }
        }
        if (b > 0) {
            while (b > 0 && b != ' ' && !enterMi(b) && b != '\\' && b != '>' &&
                    (ch126_127NormalMi || (b != '~' && b != '\177'))) {
                if (b == '{' || b == '}' || b == '<' || (b >= 0x1d && b <= 0x1f) || b == '|') {
                    wCh = b;
                }

                if (sablon.startsWith("ru")) {
                    wordTextStb.append(textFuncs.toRussian(b));
                } else if (sablon.startsWith("al")) {
                    wordTextStb.append(textFuncs.toAlmanca(b));
                } else if (sablon.startsWith("es")) {
                    wordTextStb.append(textFuncs.toIspanyolca(b));
                } else if (sablon.startsWith("kz")) {
                    wordTextStb.append(textFuncs.toKazak(b));
                } else if (sablon.startsWith("ki_")) {
                    wordTextStb.append(textFuncs.toKirgiz(b));
                } else if (sablon.startsWith("tc_")) {
                    wordTextStb.append(textFuncs.toTacik(b));
                } else if (sablon.startsWith("ozb_")) {
                    wordTextStb.append(textFuncs.toTacik(b));
                } else if (sablon.startsWith("oz_lat_")) {
                    wordTextStb.append(textFuncs.toLatOzbekce(b));
                } else if (sablon.startsWith("trk_")) {
                    wordTextStb.append(textFuncs.toTurkmence(b));
                } else if (sablon.startsWith("hol_")) {
                    wordTextStb.append(textFuncs.toHollandaca(b));
                } else if (sablon.startsWith("bos_")) {
                    wordTextStb.append(textFuncs.toBosnakca(b));
                } else if (sablon.startsWith("yun_")) {
                    if (b == '_') {
                        wordTextStb.append('\u200C');
                        b = byteCek(indexGet, tempBuff);
                        wordTextStb.append(textFuncs.toTurkce(b));
                    } else {
                        wordTextStb.append(textFuncs.toYunanca(b));
                    }
                } else {
                    wordTextStb.append(textFuncs.toTurkce(b));
                }

                b = byteCek(indexGet, tempBuff);

                if (tefekkurMu) {
                    if (b == '.' || b == '?' || b == '!' ||
                            (GenelVars.tefekkurVirgulVar && b == ',') || (GenelVars.tefekkurNoktaliVirgulVar && b == ';') ||
                            (GenelVars.tefekkurIkiNoktaVar && b == ':')) {
                        wordTextStb.append(textFuncs.toTurkce(b));
                        b = byteCek(indexGet, tempBuff);
                        if (b == ' ' || b == '\\' || b == '~' || b == '\177') {
                            if (b == '\\' || b == '~' || b == '\177') {
                                wCh = b;
                            }
                            b = (byte) '\n';
                        }
                    }
                }
            }

            //Sadece boşluk ve ENTER dizisini teyit et.
            if (b == ' ' && indexGet[0] < tempBuff.length) {
                if (tempBuff[indexGet[0]] == '\n') {
                    b = byteCek(indexGet, tempBuff);
                    wordTextStb.append(' ');
                }
            }
            if (b == '\n') {
                wordTextStb.append("\n");
            }
            if (b == (byte) 0x0D) {
                wordTextStb.append("\r");
            }

            if (b == ' ') {
                if (wordTextStb.toString().toLowerCase(new Locale("tr")).equals("ve") && tefekkurMu && GenelVars.tefekkurVeVar) {
                    wordTextStb.append("\n");
                } else
                    wordTextStb.append(" ");
            }

            if (b == '\\' || b == '~' || b == '\177') {
                wordTextStb.append(" ");
                wCh = b;
            }
            if (b == '>') {
                if (tefekkurMu) {
                    if (wordTextStb.length() > 0) {
                        char cLastTemp = wordTextStb.charAt(wordTextStb.length() - 1);
                        if (cLastTemp == '.' || cLastTemp == '?' || cLastTemp == '!' ||
                                (GenelVars.tefekkurVirgulVar && cLastTemp == ',') || (GenelVars.tefekkurNoktaliVirgulVar && cLastTemp == ';') ||
                                (GenelVars.tefekkurIkiNoktaVar && cLastTemp == ':')) {
                            wordTextStb.append("\n");
                        } else {
                            wordTextStb.append(" ");
                        }
                    } else
                        wordTextStb.append(" ");
                } else
                    wordTextStb.append(" ");
                wCh = '>';
                if (indexGet[0] < (tempBuff.length - 1)) {
                    if (enterMi(tempBuff[indexGet[0]])) {
                        byteCek(indexGet, tempBuff);
                        wordTextStb.append(tempBuff[indexGet[0] - 1] == '\n' ? "\n" : "\r");
                    }
                }
            }

            wordType.p_indxSon = indexGet[0] - 1;
            wordType.latinMi = true;
            wordType.wordTextEkle(wordTextStb.toString(), sablon);
        } else if (b < 0) {
            if (!kitapArabiFormatta(sablon)) {
                if (wordTextStb.toString().equals("   ")) {
                    wordType.p_indxSon = indexGet[0]-- - 2;
                    wordType.latinMi = (true);
                    wordType.wordTextEkle(wordTextStb.toString(), sablon);
                    return wordType;
                }
            }

            if (b == (byte) 0xcb && osmArabTakip != LatArabOsm.latin) {
                osmArabTakip = LatArabOsm.arab;
            }

            if (b == (byte) 0xc7 || b == (byte) 0xcb) {
                wCh = b;
                wordTextStb.append((char) 0x00BC);
                b = byteCek(indexGet, tempBuff);
            }
            if (b == (byte) 0xcd || b == (byte) 0xcf || b == (byte) 0xd0 || b == (byte) 0xd1) {
                wCh = b;
                wordTextStb.append(' ');
                b = byteCek(indexGet, tempBuff);
            }

            boolean tefekkurAyiracMi = false;

            while (b < 0 && b != (byte) 0x82 && !enterMi(b)
                    && b != (byte) 0xca && b != (byte) 0xcc && b != (byte) 0xcb && b != (byte) 0xc8 &&
                    b != (byte) 0xc7 && b != (byte) 0xce && b != (byte) 0xcd && b != (byte) 0xcf && b != (byte) 0xd0 && b != (byte) 0xd1) {
                wordTextStb.append((char) (b + 256));

                if (b == (byte) 0xb8 || b == (byte) 0xb0 || b == (byte) 0xb4 ||
                        (GenelVars.tefekkurVirgulVar && b == (byte) 0xb6) || (GenelVars.tefekkurNoktaliVirgulVar && b == (byte) 0xb7) ||
                        (GenelVars.tefekkurIkiNoktaVar && b == (byte) 0xb5)) {
                    tefekkurAyiracMi = true;
                }
                b = byteCek(indexGet, tempBuff);
            }

            if (b == (byte) 0xc8 || b == (byte) 0xce) {
                wCh = b;
            }
            if (b == (byte) 0xc8 || b == (byte) 0xcc) {
                wordTextStb.append((char) 0x00BB);
                b = byteCek(indexGet, tempBuff);
            }
            if (b == (byte) 0xce) {
                if (tempBuff[indexGet[0]] == (byte) 0x82 || enterMi(tempBuff[indexGet[0]])) {
                    wordTextStb.append((char) 0x00AF);
                    b = byteCek(indexGet, tempBuff);
                    if (b == (byte) 0x82 && tempBuff[indexGet[0]] == (byte) 0x82) {
                        wordTextStb.append(' ');
                        b = byteCek(indexGet, tempBuff);
                    }
                } else
                    wordTextStb.append(' ');
            }

            if(tefekkurMu && (tefekkurAyiracMi || (wordTextStb.toString().equals("\u009D") && GenelVars.tefekkurVeVar)) && !sablon.startsWith("hizb")) {
                if (b == (byte) ' ' || b == (byte) 0x82) {
                    b = (byte)'\n';
                }
            }

            if (b == (byte) '\n' || b == (byte) 0x0D) {
                wordTextStb.append('\n');
            }
            if (b == (byte) ' ' || b == (byte) 0x82 ) {
                wordTextStb.append(' ');
            }
            if (b == (byte) 0x09) {
                wordTextStb.append('\t');
            }
            if (b == (byte) '\\' || b == (byte) 0xca || b == (byte) '~' || b == (byte) '\177') {
                wordTextStb.append(' ');
                wCh = b;
            }

            wordType.p_indxSon = indexGet[0] - 1;
            wordType.latinMi = (false);
            String wordText = textFuncs.byteToAutoUnicode(wordTextStb);
            wordType.wordTextEkle(wordText, sablon);
        }

        return wordType;
    }

    // Arapça arama kelimesinin harf varyantlarını ve arama için atlama tablolarını hazırlar.
    public void arapcaAramaPreProcessing(AramaKelimeType ak, int[] skip, boolean arapcaFaslanmayacak, boolean arapcaKaraMeddeliMe, boolean arapcaAlefLamEninde) {
        int lenKelime = 0;
        String kelime = ak.getKelime(false);

        byte[] ara_kelime1 = ak.ara_kelime1;
        byte[] ara_kelime2 = ak.ara_kelime2;
        byte[] ara_kelime_takke1 = ak.ara_kelime_takke1;
        byte[] ara_kelime_takke2 = ak.ara_kelime_takke2;

        for (int i = 0; i < kelime.length(); i++) {
            if (kelime.charAt(i) != (char) 0xaf && kelime.charAt(i) != (char) 0xc9 &&
                    !(kelime.charAt(i) == (char) 0x82 && arapcaFaslanmayacak) &&
                    !(arapcaKaraMeddeliMe && kelime.charAt(i) >= (char) 0xd2 && kelime.charAt(i) <= (char) 0xde)) {
                if (arapcaAlefLamEninde &&
                        (kelime.charAt(i) == (char) 0x83 || kelime.charAt(i) == (char) 0xa4 || kelime.charAt(i) == (char) 0xa5 || kelime.charAt(i) == (char) 0xa6)) {
                    ara_kelime1[lenKelime] = (byte) 0x83;
                    ara_kelime2[lenKelime] = (byte) 0xa4;
                    ara_kelime_takke1[lenKelime] = (byte) 0xa5;
                    ara_kelime_takke2[lenKelime] = (byte) 0xa6;
                } else {

                    char ch = ak.getKelime(false).charAt(i);
                    ara_kelime1[lenKelime] = (byte) ch;

                    if (ch == 0x9E) {
                        ara_kelime2[lenKelime] = (byte) 0x9F;
                    } else if (ch == 0x9F) {
                        ara_kelime2[lenKelime] = (byte) 0x9E;
                    } else {
                        ara_kelime2[lenKelime] = (byte) ch;
                    }

                    ara_kelime_takke1[lenKelime] = (byte) ch;
                    ara_kelime_takke2[lenKelime] = (byte) ch;
                }

                lenKelime++;
            }
        }
        ak.lenKelime = lenKelime;

        for (int i = 0; i < 256; i++)
            skip[i] = lenKelime;
        for (int i = 1; i < lenKelime; i++) {
            skip[ara_kelime1[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime2[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime_takke1[i - 1] + 128] = (lenKelime - i);
            skip[ara_kelime_takke2[i - 1] + 128] = (lenKelime - i);
        }

        if (arapcaKaraMeddeliMe) {
            for (int i = -46; i <= -16; i++) {
                skip[i + 128] = 1;
            }
        }

        if (arapcaFaslanmayacak)
            skip[(byte) 0x82 + 128] = 1;

        skip[47] = (char) 1;
        skip[57] = (char) 1;
        skip[73] = (char) 1;


        for (int i = 0; i < 256; i++)
            ak.skip[i] = lenKelime;
        for (int i = 1; i < lenKelime; i++) {
            ak.skip[ara_kelime1[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime2[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime_takke1[i - 1] + 128] = (lenKelime - i);
            ak.skip[ara_kelime_takke2[i - 1] + 128] = (lenKelime - i);
        }

        if (arapcaKaraMeddeliMe) {
            for (int i = -46; i <= -16; i++) {
                ak.skip[i + 128] = 1;
            }
        }

        if (arapcaFaslanmayacak)
            ak.skip[(byte) 0x82 + 128] = 1;

        ak.skip[47] = (char) 1;
        ak.skip[57] = (char) 1;
        ak.skip[73] = (char) 1;

        Cumle.init();
    }

    public int arapca_first_search(byte[] text, int[] shift, int indx, int lim, AramaKelimeType aramaKelimeSearchVeri, boolean bicok, boolean kelimeBasiOlsun,
                            boolean kelimeSonuOlsun)
    {
        int totalHareke = 0;
        int kelimeDizisiBoyu = aramaKelimeSearchVeri.lenKelime;
        byte[] arama_kelimesi1 = aramaKelimeSearchVeri.ara_kelime1;
        byte[] arama_kelimesi2 = aramaKelimeSearchVeri.ara_kelime2;
        byte[] arama_kelimesi_takke1 = aramaKelimeSearchVeri.ara_kelime_takke1;
        byte[] arama_kelimesi_takke2 = aramaKelimeSearchVeri.ara_kelime_takke2;

        foundSonIndx = 0;
        boolean found = false;
        int finddex = -1;
        for (int i = kelimeDizisiBoyu - 1 + indx; i< lim && !found; i=i+shift[text[i]+ 128]) {
            int j = kelimeDizisiBoyu;
            int k = i; // i'yi bozmadan geriye doğru karşılaştır
            totalHareke = 0;
            while (j>=1 && k>=0)
            {
                boolean harfAyniMi;
                if (text[k]==arama_kelimesi1[j-1] ||
                        text[k]==arama_kelimesi2[j-1] ||
                        text[k]==arama_kelimesi_takke1[j-1] ||
                        text[k]==arama_kelimesi_takke2[j-1]) {
                    harfAyniMi = true;
                } else harfAyniMi = false;

                if (harfAyniMi) {
                    // şadda, hareke gibi harfleri atla
                    while (j>1 && k>0) {
                        byte oncekiHarf = text[k-1];
                        if (oncekiHarf>=0 || (!bicok || oncekiHarf!=-126) && oncekiHarf!=-81 && oncekiHarf!=-55 && oncekiHarf!=-71 &&
                                (oncekiHarf==-35 || oncekiHarf==-51 || oncekiHarf<-46)) {
                            break;
                        }
                        k--; totalHareke++; // şadda ve hareke ekstra
                    }
                    if (k>1 && text[k-1]==-35 && text[k-2]==-125) {
                        k--; totalHareke++;
                    }
                    k--;
                } else {
                    j=-1; break;
                }
                j--;
            }
            if (j==0 && (!kelimeBasiOlsun || k<0 || kelimeBasiMi(text, k))) {
                finddex = k+1; foundSonIndx = k+kelimeDizisiBoyu+totalHareke;
                found = true;
            }

            if (found) {
                int i1;
                for (i1 = foundSonIndx+1; i1 <text.length && text[i1]<0 && (text[i1]==-81 || text[i1]>=-46) ;i1++);

                foundSonIndx = i1-1;
                if (kelimeSonuOlsun) {
                    if (!kelimeSonuMu(text, i1))
                    {
                        found=false; finddex = -1;
                    }
                }
            }
        }

        return finddex;
    }

    static int listeSiraliEkle(List<ListViewType> dua_isimleri, String dua_ismi_str, Locale locale) {
        int i;
        for (i = 0; i< dua_isimleri.size(); i++) {
            String duaIsimStr;
            if (dua_isimleri.get(i).isaretNickName.equals("")) duaIsimStr = dua_isimleri.get(i).isaretIsmi;
            else duaIsimStr = dua_isimleri.get(i).isaretNickName;
            Collator myCollator = Collator.getInstance(locale);
            int compResult = myCollator.compare(dua_ismi_str.toLowerCase(locale), duaIsimStr.toLowerCase(locale));
            if (compResult <= 0) break;
        }
        return i;
    }

    static int listeSiraliEkleStr(List<String> myList, String myStr, Locale locale) {
        int i;
        for (i = 0; i< myList.size(); i++) {
            Collator myCollator = Collator.getInstance(locale);
            int compResult = myCollator.compare(myStr.toLowerCase(locale), myList.get(i).toLowerCase(locale));
            if (compResult <= 0) break;
        }
        return i;
    }

    boolean latinMiBul(String pattern) {
        return latinMiBulByte(textFuncs.autoUnicodeToByte(pattern));
    }

    boolean latinMiBulByte(String pattern) {
        if (pattern.length()==0) return true;
        int i = 0;
        while (i<pattern.length()) {
            char ch = pattern.charAt(i);
            if (!(ch<=130 ||
                    ch==176 || ch==179 || ch==180 || ch==181 || ch==185 || ch==186
            )) break;
            i++;
        }
        return i== pattern.length();
    }

    static List<Integer> fihristIndxOlustur(Context con, byte[] textByte, String dosyaBele, List<String> fihristEkIsimleri) {
        if (dosyaBele.endsWith(".and")) dosyaBele = dosyaBele.substring(0,dosyaBele.length()-4);
        String dosyaAdiIstisnas = dosyaBele.equals("kuranmeal2") ? "kuran":dosyaBele;
        String dosyaAdi =  dosyaAdiIstisnas+"F.txt";
        String[] txtString = null;
        try {
            InputStream stream = con.getAssets().open("books/" + dosyaAdi);
            //get the size of the file
            int size = stream.available();
            byte[] buffer = new byte[size];

            //read bytes into buffer
            int readedSize = 0, n;
            while (readedSize < size && (n = stream.read(buffer, readedSize, size - readedSize)) > 0) readedSize += n;
            //make sure the right size was read
            if (readedSize < size) {
                Toast.makeText(con, R.string.namaz_vakit_no_dosya,Toast.LENGTH_SHORT).show();
            }
            //byte buffer into a string
            String txt = new String(buffer, StandardCharsets.UTF_8);
            stream.close();

            txtString = txt.split("\r\n");
            if (dosyaBele.startsWith("emirdag") || dosyaBele.startsWith("barla") || dosyaBele.startsWith("kastamonu")
                    || dosyaBele.startsWith("ortak_emirdag") || dosyaBele.startsWith("ortak_barla") || dosyaBele.startsWith("ortak_kastamonu")
            )
            {
                for (int i=0; i<txtString.length; i++) {
                    fihristEkIsimleri.add("");
                }
            }
            else
            {
                for (int i=0; i<txtString.length; i++) {
                    if (i==0) {
                        fihristEkIsimleri.add("");
                    } else
                    if (txtString[i].startsWith("\t\t\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+
                                oncekiniFihristVer(txtString, i, "\t\t")+"/"+
                                oncekiniFihristVer(txtString, i, "\t\t\t") + "/"+
                                oncekiniFihristVer(txtString, i, "\t\t\t\t") + "/"+
                                txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+oncekiniFihristVer(txtString, i, "\t\t")+"/"+oncekiniFihristVer(txtString, i, "\t\t\t") + "/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+oncekiniFihristVer(txtString, i, "\t\t")+"/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t\t")) {
                        fihristEkIsimleri.add("(" + oncekiniFihristVer(txtString, i, "\t") + "/"+txtString[i].trim() + ")");
                    }
                    else
                    if (txtString[i].startsWith("\t")) {
                        fihristEkIsimleri.add("(" + txtString[i].trim() + ")");
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<Integer> indxler = new ArrayList<>();

        // her '%' için yakınındaki '#' başlangıcını ekle
        for (int i = 0; i< textByte.length; i++) {
            if (textByte[i]=='%') {
                if (i>10) {
                    if (textByte[i-5]=='#') {
                        indxler.add(i-5);
                    } else if (textByte[i-4]=='#') {
                        indxler.add(i-4);
                    }
                    else if (textByte[i-3]=='#') {
                        indxler.add(i-3);
                    }
                    else if (textByte[i-6]=='#') {
                        indxler.add(i-6);
                    } else {
                        indxler.add(i);
                    }
                } else {
                    indxler.add(0);
                }
            }
        }
        if (fihristEkIsimleri.size()!=indxler.size()) {
            Toast.makeText(con, con.getResources().getString(R.string.kitap_sayfa_actitivty_21),Toast.LENGTH_SHORT).show();
        }
        return indxler;
    }

    String kopyaMetniCekHarici(int teferruatBasi, int teferruatSonu, byte[] textByte,  int[] readedBytesCount, String dosyaF, int maxByte, int maxKelime) {
        StringBuilder teferruatBuilder = new StringBuilder();
        // bazen teferruat sonu başından düşük oluyor
        if (teferruatBasi>=teferruatSonu) {
            int teferruatSonuTmp = teferruatSonu;
            teferruatSonu = teferruatBasi;
            teferruatBasi = teferruatSonuTmp;
        }
        // "al" ile başlayan dosyalarda en fazla 3000 byte alınır
        readedBytesCount[0] = teferruatBasi;
        if (dosyaF.startsWith("al")) {
            if ((teferruatSonu-readedBytesCount[0])>3000) teferruatSonu = readedBytesCount[0] + 3000;
        }
        int charCount = 0;
        while (readedBytesCount[0]<maxByte && readedBytesCount[0]< teferruatSonu && charCount<maxKelime) {
            String sonuc = wordCekInner(readedBytesCount, dosyaF, textByte, GenelVars.tefekkurModu).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                if (sonuc.startsWith("#"))
                {
                    if (teferruatBuilder.length()>0 && sonHarfEnterMi(teferruatBuilder.toString())) {
                        teferruatBuilder.setCharAt(teferruatBuilder.length() - 1, ' ');
                    }
                } else {
                    teferruatBuilder.append(sonuc);
                    charCount++;
                }
            }
        }
        return teferruatBuilder.toString().replaceAll("<", " ").replaceAll(">", " ");

    }
    String dersNotSave(DersNotData dn, Context con ) {
        StringBuilder builder = new StringBuilder();
        int[] readedBytesCount = new int[1];
        byte[] textByte = null;
        String dosyaBele = "";
        String dosyaF= "";
        for(String[] dizi: dn.data) {
            builder.append(dizi[0]); builder.append("\n"); // başlangıç
            builder.append(dizi[1]); builder.append("\n"); // metin
            //
            int baslangic = Integer.parseInt(dizi[2]);
            int son = Integer.parseInt(dizi[3]);
            int parantezIndx = dizi[0].indexOf("(");
            int kitapAdiBasi = parantezIndx>0 ? dizi[0].lastIndexOf("-",parantezIndx): dizi[0].lastIndexOf("-");
            ///// Aynı kitap bir daha yüklenmesi gerekmiyor
            String kitapAdi = dizi[0].substring(0, kitapAdiBasi).trim();
            if (!kitapAdi.equals(dosyaBele)) {
                int kitapAdiNo = kitapAdiNoDon(kitapAdi);
                String dosyaBele2 = statikler.butunKitaplarF[groupNo][kitapAdiNo];
                dosyaF = dosyaBele2+".and";
                textByte = f_connection_ac_inner(con, dosyaF);
                dosyaBele = kitapAdi;
            }
            if (textByte!=null) {
                builder.append(kopyaMetniCekHarici(baslangic, son, textByte, readedBytesCount, dosyaF, textByte.length, Integer.MAX_VALUE));
                builder.append("----------\n");
            }
        }
        return builder.toString();
    }


    boolean seddesizHarekeliMiBul(String metin) {
        for(int i = 0;i<metin.length(); i++) {
            if (metin.charAt(i)>=0xc864 && metin.charAt(i)<0xc86e && metin.charAt(i)!=0xc86a) return true;
        }
        return false;
    }

    boolean digitMi(String quranCuz) {
        if (quranCuz.equals("")) return false;
        int digit = 0;
        for (int i=0; i<quranCuz.length(); i++) {
            if (Character.isDigit(quranCuz.charAt(i))) digit++;
            else break;
        }
        return (digit>=3 || digit==quranCuz.length());
    }

    public static int fileNoDon(String ilgiliFihris)
    {
        if (ilgiliFihris==null) return 0;
        if (ilgiliFihris.endsWith(".and")) {
            ilgiliFihris = ilgiliFihris.substring(0,ilgiliFihris.indexOf(".and"));
        }
        for (int i = 0; i<statikler.butunKitaplarF.length; i++) {
            for (int epi =0; epi<statikler.butunKitaplarF[i].length ;epi++) {
                if (statikler.butunKitaplarF[i][epi].equals(ilgiliFihris)) {
                    groupNo = i;
                    return epi;
                }
            }
        }
        return 0;
    }

    public static int butunKitaplarIlkSayfaVer(String kitapIsmiKA)
    {
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        return butunKitaplarIlkSayfaVer(groupNo, epinoKitap);
    }

    public static int butunKitaplarSonSayfaVer(String kitapIsmiKA)
    {
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        return butunKitaplarSonSayfaVer(groupNo, epinoKitap);
    }



    static int butunKitaplarToplamSayfaVer(String kitapIsmiKA)
    {
        int epinoKitap= kitapAdiNoDon(kitapIsmiKA);

        return butunKitaplarSonSayfaVer(groupNo, epinoKitap)-butunKitaplarIlkSayfaVer(groupNo, epinoKitap)+1;
    }

    static int butunKitaplarIlkSayfaVer(int grupNo, int epinoKitap)
    {
        if (statikler.butunKitaplarF[grupNo][epinoKitap].startsWith("hizbulhakaik")) {
            return GenelVars.hHakaikNesriyatNo==0 ? statikler.butunKitaplarIlkSayfaA[grupNo][epinoKitap]:statikler.butunKitaplarIlkSayfaR[grupNo][epinoKitap];
        }
        else {
            return GenelVars.nesriyatNo==0 ? statikler.butunKitaplarIlkSayfaA[grupNo][epinoKitap] : (GenelVars.nesriyatNo==1 ? statikler.butunKitaplarIlkSayfaR[grupNo][epinoKitap]: statikler.butunKitaplarIlkSayfaS[grupNo][epinoKitap]);
        }
    }

    static int butunKitaplarSonSayfaVer(int grupNo, int epinoKitap)
    {
        if (statikler.butunKitaplarF[grupNo][epinoKitap].startsWith("hizbulhakaik")) {
            return GenelVars.hHakaikNesriyatNo==0 ? statikler.butunKitaplarSonSayfaA[grupNo][epinoKitap]: statikler.butunKitaplarSonSayfaR[grupNo][epinoKitap];
        }
        else {
            return GenelVars.nesriyatNo == 0 ? statikler.butunKitaplarSonSayfaA[grupNo][epinoKitap] : (GenelVars.nesriyatNo==1 ? statikler.butunKitaplarSonSayfaR[grupNo][epinoKitap] : statikler.butunKitaplarSonSayfaS[grupNo][epinoKitap]);

        }
    }

    public static int kitapAdiNoDon(String kitapisimi)
    {
        if (kitapisimi.equals("Kuran-ı Kerim")) kitapisimi = "Kur'an-ı Kerim";
        for (int i = 0; i<statikler.butunKitaplarKA.length;)
        {
            for (int j = 0; j<statikler.butunKitaplarKA[i].length; j++)
            {
                if (statikler.butunKitaplarKA[i][j].equals(kitapisimi)) {
                    groupNo = i;
                    return j;
                }
            }
            i++;
        }
        return 0;
    }

    static int fileNameToResim(String kitapIsmi) {
        groupNo = 0;
        if (kitapIsmi.endsWith(".and")) {
            kitapIsmi = kitapIsmi.substring(0, kitapIsmi.indexOf('.'));
        }
        int sayfano = fileNoDon(kitapIsmi);
        return kapakResimCek(groupNo, sayfano);
    }

    public int teferruatBasBul(byte textByte[], int teferruatBasi, int boyut, Locale localeTR)
    {

        int teferruatOncesindenMi = teferruatBasi - 1 - boyut;
        if (teferruatOncesindenMi<0) teferruatOncesindenMi = 0;
        if (teferruatOncesindenMi>0 && !enterMi(textByte[teferruatOncesindenMi]) &&
                !(textByte[teferruatOncesindenMi]=='\t') && char_mi3(textByte[teferruatOncesindenMi], localeTR)
        )
        {
            // kelimenin başına kadar geri git, tab veya enterde dur
            while (teferruatOncesindenMi>0 && !enterMi(textByte[teferruatOncesindenMi])) {
                if (textByte[teferruatOncesindenMi]!='\t' && char_mi3(textByte[teferruatOncesindenMi], localeTR)) {
                    teferruatOncesindenMi--;
                }
                else {
                    break;
                }
            }

        }
        return teferruatOncesindenMi;
    }

    private int teferruatSonBul(byte[] textByte, int teferruatSonu, Locale localeTR)
    {
        int teferruatSonrasindanMi = teferruatSonu + 20;
        if (teferruatSonrasindanMi>textByte.length) teferruatSonrasindanMi = textByte.length - 1;
        if ( teferruatSonrasindanMi<textByte.length &&
                char_mi3(textByte[teferruatSonrasindanMi], localeTR))
        {
            while (teferruatSonrasindanMi<textByte.length &&
                    char_mi3(textByte[teferruatSonrasindanMi],localeTR))
                teferruatSonrasindanMi++;
        }
        return teferruatSonrasindanMi;
    }

    protected void teferruatliNetice(int[] readedBytesCount, byte[] textByte, String dosyaBele, StringBuilder metinYaz, int bastaAranan, int sondaAranan,
                                     Locale localeTR) {
        int teferruatBasi = this.teferruatBasBul(textByte, bastaAranan, 20, localeTR);
        int teferruatSonu = this.teferruatSonBul(textByte, sondaAranan, localeTR);

        readedBytesCount[0] = teferruatBasi;
        while (readedBytesCount[0] < teferruatSonu) {
            String sonuc = wordCekInner(readedBytesCount, dosyaBele, textByte, false).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                    metinYaz.append(sonuc);
            }
        }
        if (aramaKelimeleriSearchSonuclar!=null) {
            for(int siraNo = 0; siraNo< aramaKelimeleriSearchSonuclar.size(); siraNo++)
            {
                int ilkindxmiIle = 0;
                for (int epi2 = 0; epi2<siraNo; epi2++) {
                    if (aramaKelimeleriSearchSonuclar.get(siraNo).offset > aramaKelimeleriSearchSonuclar.get(epi2).offset) ilkindxmiIle++;
                }
                int offsetInStr = aramaKelimeleriSearchSonuclar.get(siraNo).offset - teferruatBasi;
                int ekEleman = (ilkindxmiIle*14); // önceki "<b><u>" + "</u></b>" çiftleri 14 karakter kaydırır
                metinYaz.insert(offsetInStr+ekEleman, "<b><u>");
                int offsetInstSon = aramaKelimeleriSearchSonuclar.get(siraNo).offsetSon - teferruatBasi;
                metinYaz.insert(offsetInstSon+ekEleman+6, "</u></b>");
            }
        } else {
            for(int siraNo = 0; siraNo< aramaKelimeleriSearch.length; siraNo++)
            {
                int ilkindxmiIle = 0;
                for (int epi2 = 0; epi2<siraNo; epi2++) {
                    if (aramaKelimeleriSearch[siraNo].offSet > aramaKelimeleriSearch[epi2].offSet) ilkindxmiIle++;
                }
                int offsetInStr = aramaKelimeleriSearch[siraNo].offSet - teferruatBasi;
                int ekEleman = (ilkindxmiIle*14); // önceki "<b><u>" + "</u></b>" çiftleri 14 karakter kaydırır
                metinYaz.insert(offsetInStr+ekEleman, "<b><u>");
                int offsetInstSon = aramaKelimeleriSearch[siraNo].offSet+aramaKelimeleriSearch[siraNo].lenKelime + aramaKelimeleriSearch[siraNo].extraChar -teferruatBasi;
                metinYaz.insert(offsetInstSon+ekEleman+6, "</u></b>");
            }
        }

    }

    protected void teferruatliNetice(int[] readedBytesCount, byte[] textByte, String dosyaBele, StringBuilder metinYaz, int bastaAranan, int sondaAranan,
                                     int monitoredSira, Locale localeTR) {
        int teferruatBasi = this.teferruatBasBul(textByte, bastaAranan, 20, localeTR);
        int teferruatSonu = this.teferruatSonBul(textByte, sondaAranan, localeTR);

        readedBytesCount[0] = teferruatBasi;
        while (readedBytesCount[0] < teferruatSonu) {
            String sonuc = wordCekInner(readedBytesCount, dosyaBele, textByte, false).wordText;
            if (sonuc.equals("")) {
                break;
            } else {
                metinYaz.append(sonuc);
            }
        }

        metinYaz.insert(aramaKelimeleriSearch[monitoredSira].offSet -teferruatBasi, "<b><u>");
        // "<b><u>" eklendiği için bitiş etiketi 6 karakter kayar
        metinYaz.insert(aramaKelimeleriSearch[monitoredSira].offSet+aramaKelimeleriSearch[monitoredSira].lenKelime + aramaKelimeleriSearch[monitoredSira].extraChar -teferruatBasi+6, "</u></b>");
    }

    boolean kelimeMevcud(AramaKelimeType akt, int[] skipSearch, Locale locale) {
        try {
            AssetManager assetManager = getAssets();
            try {
                fis = assetManager.open("check/check_" + check_istimalHarfBul(akt.getKelime(true)) + ".and");
            } catch (IOException e) {
                fis = null;
            }
            byte[] bufferFiltre = null;
            if (fis != null) {
                bufferFiltre = new byte[fis.available()];
                int okunan = 0, n;
                while (okunan < bufferFiltre.length && (n = fis.read(bufferFiltre, okunan, bufferFiltre.length - okunan)) > 0) okunan += n;
                fis.close();
            }
            boolean kelimeVarMi = false;
            if (bufferFiltre != null)
                kelimeVarMi = first_search(bufferFiltre, skipSearch, 0, bufferFiltre.length, akt, true, 0, false, locale) >= 0;

            return kelimeVarMi;
        } catch (IOException e) {
            fis = null;
            Toast.makeText(this, R.string.kulli_arama_actitivty_11, Toast.LENGTH_LONG).show();
        }
        return false;
    }

    Bitmap tarihceResimCek(int namazVakitSirasi) {
        int rawResimId = -1;
        switch (namazVakitSirasi) {
            case 0:
                rawResimId = R.drawable.iii;
                break;
            case 50:
            case 10067:
            case 60050:
                rawResimId = R.drawable.r50;
                break;
            case 112:
            case 10149:
            case 20145:
            case 40158:
            case 31032:
            case 60113:
                rawResimId = R.drawable.r112;
                break;
            case 116:
            case 10155:
            case 20126:
            case 31033:
            case 60116:
            case 201142:
            case 401241:
                rawResimId = R.drawable.r116;
                break;
            case 117:
            case 10156:
            case 60117:
            case 201141:
            case 401242:
                rawResimId = R.drawable.r117;
                break;
            case 118:
            case 10157:
            case 60118:
                rawResimId = R.drawable.r118;
                break;
            case 125:
            case 10165:
            case 20105:
            case 31034:
            case 40115:
            case 60125:
                rawResimId = R.drawable.r125;
                break;
            case 148:
            case 10195:
            case 20146:
            case 40160:
            case 60149:
                rawResimId = R.drawable.r148;
                break;
            case 153:
            case 10202:
            case 20200:
            case 31035:
            case 40223:
            case 60155:
                rawResimId = R.drawable.r153;
                break;
            case 167:
            case 10219:
            case 60167:
                rawResimId = R.drawable.r167;
                break;
            case 170:
            case 10222:
            case 60170:
                rawResimId = R.drawable.r170;
                break;
            case 171:
            case 10223:
            case 60171:
                rawResimId = R.drawable.r171;
                break;
            case 214:
            case 10277:
            case 60215:
                rawResimId = R.drawable.r214;
                break;
            case 281:
            case 10363:
            case 20273:
            case 40311:
            case 60283:
                rawResimId = R.drawable.r281;
                break;
            case 321:
            case 10415:
            case 20390:
            case 40442:
            case 60325:
                rawResimId = R.drawable.r321;
                break;
            case 322:
            case 10416:
            case 20391:
            case 40443:
            case 60326:
                rawResimId = R.drawable.r322;
                break;
            case 454:
            case 10579:
            case 60459:
                rawResimId = R.drawable.r454;
                break;
            case 552:
            case 10711:
            case 60557:
                rawResimId = R.drawable.r552;
                break;
            case 569:
            case 10728:
            case 60575:
                rawResimId = R.drawable.r569;
                break;
            case 650:
            case 10838:
            case 20641:
            case 40737:
            case 60658:
                rawResimId = R.drawable.r650;
                break;
            case 677:
            case 10873:
            case 60685:
                rawResimId = R.drawable.r677;
                break;
            case 679:
            case 10874:
            case 60686:
                rawResimId = R.drawable.r679;
                break;
            case 683:
            case 10878:
            case 60691:
                rawResimId = R.drawable.r683;
                break;
            case 684:
            case 10879:
            case 20667:
            case 40767:
            case 60692:
                rawResimId = R.drawable.r684;
                break;
            case 706:
            case 10908:
            case 31038:
            case 60713:
                rawResimId = R.drawable.r706;
                break;
            case 709:
            case 10911:
            case 31039:
            case 60716:
                rawResimId = R.drawable.r709;
                break;
            case 714:
            case 10917:
            case 20677:
            case 40779:
            case 60721:
                rawResimId = R.drawable.r714;
                break;
            case 723:
            case 10930:
            case 20689:
            case 40790:
            case 60730:
                rawResimId = R.drawable.r723;
                break;
            case 724:
            case 10931:
            case 20688:
            case 40791:
            case 60731:
                rawResimId = R.drawable.r724;
                break;
            case 739:
            case 10952:
            case 20704:
            case 40808:
            case 60747:
                rawResimId = R.drawable.r739;
                break;
            case 1061:
            case 101421:
            case 601071:
                rawResimId = R.drawable.r106_1;
                break;
            case 1062:
            case 101422:
            case 601072:
                rawResimId = R.drawable.r106_2;
                break;
            case 6721:
            case 108661:
            case 606791:
                rawResimId = R.drawable.r672_1;
                break;
            case 6722:
            case 108662:
            case 606792:
                rawResimId = R.drawable.r672_2;
                break;
            case 20537:
            case 40613:
            case 31037:
                rawResimId = R.drawable.r569_2;
                break;
            case 31036:
                rawResimId = R.drawable.r569_1;
                break;
            case 20678:
            case 40780:
                rawResimId = R.drawable.r_msabir;
                break;
            case 70630:
                rawResimId = R.drawable.abed_630;
                break;
            case 70685:
                rawResimId = R.drawable.abed_685;
                break;
            case 70686:
                rawResimId = R.drawable.abed_686;
                break;
            case 70687:
                rawResimId = R.drawable.abed_687;
                break;
            case 70688:
                rawResimId = R.drawable.abed_688;
                break;
            case 70689:
                rawResimId = R.drawable.abed_689;
                break;
            case 70690:
                rawResimId = R.drawable.abed_690;
                break;
            case 70691:
                rawResimId = R.drawable.abed_691;
                break;
            case 70692:
                rawResimId = R.drawable.abed_692;
                break;
        }
        // gorsel
        if (rawResimId < 0) return null;
        return BitmapFactory.decodeResource(this.getResources(), rawResimId);
    }

    Bitmap backDesenBitmapAl(int backDesenResource) {
        if (backDesenResource < 0) return null;
        return BitmapFactory.decodeResource(this.getResources(), backDesenResource);
    }
    Bitmap backDesenBitmapResourceAl(int backDesenSiraType) {
        return backDesenBitmapAl(backDesenResourceAl(backDesenSiraType));
    }
    int backDesenArkaRenkAl(int backDesenSiraType) {
        // desen sirasina gore arkaplan rengi verilecek
        switch (backDesenSiraType) {
            case 0:
                return Color.rgb(240, 232, 209);
            case 1:
                return Color.rgb(245, 243, 225);
            case 2:
                return Color.rgb(239, 198, 144);
            case 3:
                return Color.rgb(194, 156, 81);
            case 4:
                return Color.rgb(174, 189, 222);
            case 5:
                return Color.rgb(221, 221, 221);
            case 6:
                return Color.rgb(244, 239, 217);
            case 7:
                return Color.rgb(232, 218, 209);
            case 8:
                return Color.rgb(182, 225, 255);
            case 9:
                return Color.rgb(254, 255, 189);
            case 10:
                return Color.rgb(251, 234, 206);
            case 11:
                return Color.rgb(255, 254, 211);
            case 12:
                return Color.rgb(238, 239, 233);
            case 13:
                return Color.rgb(206, 206, 206);
            case 14:
                return Color.rgb(231, 231, 229);
            case 15:
                return Color.rgb(252, 252, 252);
            case 16:
                return Color.rgb(226, 227, 209);
            case 17:
                return Color.rgb(247, 251, 192);
            case 18:
                return Color.rgb(250, 251, 253);
            case 19:
                return Color.rgb(155, 204, 219);
            case 20:
                return Color.rgb(229, 229, 229);
            case 21:
                return Color.rgb(223, 215, 204);
            case 22:
                return Color.rgb(189, 170, 189);
            case 23:
                return Color.rgb(255, 255, 255);
            case 24:
                return Color.rgb(249, 248, 244);
            case 25:
                return Color.rgb(222, 222, 222);
            case 26:
                return Color.rgb(247, 236, 216);
            case 27:
                return Color.rgb(87, 75, 61);
            case 28:
                return Color.rgb(245, 242, 233);
            case 29:
                return Color.rgb(92, 85, 77);
            case 30:
                return Color.rgb(229, 225, 196);
            case 31:
                return Color.rgb(160, 158, 135);
            default:
                return Color.rgb(255, 255, 255);
        }
    }

    static boolean sagdanSola(String dosyaIsmi) {
        return GenelVars.sagdanSolaVar && sagdanSolaBul(dosyaIsmi);
    }

    static boolean sagdanSolaBulKuranHatti(String dosyaIsmi) {
        return dosyaIsmi.startsWith("os")
                || dosyaIsmi.startsWith("ar")
                || dosyaIsmi.startsWith("frs_")
                || dosyaIsmi.startsWith("uy_")
                || dosyaIsmi.startsWith("ur_")
                ;
    }

    static boolean sagdanSolaBul(String dosyaIsmi) {
        return sagdanSolaBulKuranHatti(dosyaIsmi)
                || dosyaIsmi.startsWith("kuran")
                || dosyaIsmi.startsWith("hizb")
                || dosyaIsmi.startsWith("cevsen")
                || dosyaIsmi.startsWith("tesbihat")
                || dosyaIsmi.startsWith("celcelutiye")
                ;
    }

    void dialogFragmentGoster(DialogFragment dialogFragment) {
        dialogFragmentGoster(dialogFragment, "", false);
    }

    void dialogFragmentGoster(DialogFragment dialogFragment, String str, boolean handlerGec) {
        final FragmentManager fm = getSupportFragmentManager();
        final Handler handler = new Handler();
        handler.postDelayed(() -> dialogFragment.show(fm, str), handlerGec ? 500 : 0L);
    }

    public static int satirIndentBul(LinesType lt, int indentSayi, boolean ayet) {
        if (lt.paintType == 3 || lt.paintType == 2
                || lt.paintType == 7 || (lt.paintType == 6 && ayet))
            return 2;
        else if (lt.paintType == 10)
            return 0;
        else if (lt.paintType == 4)
            return 1;
        return indentSayi;
    }

    // Ses

    void speechYap(String promptStr, boolean speechKitaplaraGoreMi) {
        if (statikler.isGoogleServicesAvailable(this)) {
            speechKitapAdiMi = speechKitaplaraGoreMi;
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(
                    new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() == 0) {
                Toast.makeText(this, R.string.kitap_sec_activity_1, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, promptStr);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                        localeGlobalTr.toLanguageTag());
                activityResultGlobal.launch(intent);
            }
        } else {
            Toast.makeText(this, "Bu özellik kullanılamıyor.", Toast.LENGTH_SHORT).show();
        }
    }

    List<String> speechNormalKelimeKontrolListesi(ArrayList<String> aramaSattirlar, Locale locale) {
        List<String> vList = new ArrayList<>();
        String[] sbAr;
        for (int x = 0; x < aramaSattirlar.size(); x++) {
            sbAr = aramaSattirlar.get(x).split(" ");
            StringBuilder sb = new StringBuilder();
            for (String s : sbAr) {
                // 2 karakter ve daha kisa kelimeleri disarida birak
                if (s.length() > 2) {
                    akilliAramaSearch(s, false);
                    if (aramaKelimeleriSearch != null) {
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, true, true
                                , true, true, false, locale, false);
                        if (kelimeMevcud(aramaKelimeleriSearch[0], skipSearch, locale)) {
                            if (sb.length() > 0)
                                sb.append(" ");
                            sb.append(aramaKelimeleriSearch[0].getKelime(true));
                        }
                    }
                }
            }
            if (sb.length() > 0) {
                String speechS = sb.toString();
                if (!vList.contains(speechS)) vList.add(speechS);
            }
        }
        return (vList.size() <= 0) ? null : vList;
    }

    int kitapAdiKelimeBul(byte[] lineBuff, int indx, boolean ikinciMi) {
        foundKelimeSira = 0;
        foundSonIndx = -1; // ayni kitabin icinde 2. kelimeyide ayni kitapta bulmaya calis
        boolean bulundu = false;
        do {
            indx = first_search(lineBuff, skipSearch, indx, lineBuff.length,
                    aramaKelimeleriSearch[0], true, ikinciMi ? 1 : 0, false, localeGlobalTr);
            if (indx > -1) {
                aramaKelimeleriSearch[0].offSet = indx;
                aramaKelimeleriSearch[0].extraChar = foundSonIndx - indx - aramaKelimeleriSearch[0].lenKelime + 1;
                aramaKelimeleriSearch[0].bulundu = true;
                if (aramaKelimeleriSearch.length == 1
                        || cleverSearch(lineBuff, indx, foundSonIndx, true,
                        ikinciMi, false, false, localeGlobalTr))
                    bulundu = true;
                indx = foundSonIndx;
            }
        } while (indx >= 0 && !bulundu);
        return indx;
    }

    int kitapAdiniCekEkle(int pIndx, byte[] lineBuff, List<String> vList, String speechLD) {
        // basa git
        int ptr = pIndx - 1;
        while (ptr >= 0 && lineBuff[ptr] != '\n') ptr--;
        // satir basi: kisim rakami, ardindan iki haneli bolum numarasi
        byte kisim = lineBuff[ptr + 1];
        int bolum = (lineBuff[ptr + 3] - 48) * 10 + lineBuff[ptr + 4];
        // sirayi bul
        String speech = (statikler.butunKitaplarKA[kisim - 49][bolum - 49] + " " + speechLD).trim();
        if (!vList.contains(speech)) vList.add(speech);
        ptr = pIndx;
        do {
            ptr++;
        } while (ptr < lineBuff.length && lineBuff[ptr] != '\n');
        return ptr - 1;
    }

    List<String> speechKitapAdlariListele(ArrayList<String> aramaSattirlar) {
        List<String> vListKitapAdlari = new ArrayList<>();
        List<String> vListSpeechNormalListKA = new ArrayList<>();
        // kitap adlari dosyasini oku
        byte[] moduikindBuff = null;
        try {
            AssetManager assets = getAssets();
            try {
                fis = assets.open("ses_klasor/kitap_ses_listesi.and");
            } catch (IOException e) {
                fis = null;
            }
            // available() is taken as the full size of the asset. Reads repeat until the buffer
            // is full; if the stream ends early, a message is shown.
            if (fis != null) {
                moduikindBuff = new byte[fis.available()];
                int okunan = 0, n;
                while (okunan < moduikindBuff.length && (n = fis.read(moduikindBuff, okunan, moduikindBuff.length - okunan)) > 0) okunan += n;
                if (okunan < moduikindBuff.length)
                    Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                fis.close();
            }
        } catch (IOException e) {
            fis = null;
            Toast.makeText(this, getResources().getString(R.string.kitap_sec_ses_liste_yok), Toast.LENGTH_LONG).show();
        }
        int indx;
        if (aramaSattirlar != null && aramaSattirlar.size() != 0) {
            String speechLD;
            int ld;
            for (String speech : aramaSattirlar) {
                speechLD = "";
                if (speech.contains(" ")) {
                    String[] speechL = speech.split(" ");
                    try {
                        ld = Integer.parseInt(speechL[speechL.length - 1]);
                        speechLD = "(" + ld + ")";
                        speech = speech.replace(speechL[speechL.length - 1], "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (speech.length() > 2) {
                    akilliAramaSearch(speech, false);
                    if (aramaKelimeleriSearch != null) {
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, true, true
                                , true, true, false, localeGlobalTr, false);
                        indx = kitapAdiKelimeBul(moduikindBuff, 0, false);
                        while (indx >= 0) {
                            indx = kitapAdiniCekEkle(indx, moduikindBuff, vListKitapAdlari, speechLD);
                            indx = kitapAdiKelimeBul(moduikindBuff, indx, true);
                        }
                    }
                }
            }
            if (vListKitapAdlari.size() == 0) {
                // olmadiysa bir de normal listede ara bakalim
                String[] sbAr;
                for (int x = 0; x < aramaSattirlar.size(); x++) {
                    sbAr = aramaSattirlar.get(x).split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String s : sbAr) {
                        try {
                            ld = Integer.parseInt(s);
                            if (ld > 2) {
                                sb.append(" (");
                                sb.append(s);
                                sb.append(")"); // sayi paranteze alindi
                            }
                        } catch (Exception ex) {
                            if (s.length() > 2) {
                                // kitap adi bulamazsan normal kelime bul
                                if (moduikindBuff != null) {
                                    akilliAramaSearch(s, false);
                                    if (aramaKelimeleriSearch != null) {
                                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, true, true
                                                , true, true, false, localeGlobalTr, false);
                                        if (first_search(moduikindBuff, skipSearch, 0, moduikindBuff.length,
                                                aramaKelimeleriSearch[0], true, 0, false, localeGlobalTr) >= 0) {
                                            if (sb.length() == 0)
                                                sb.append(aramaKelimeleriSearch[0].getKelime(true));
                                            else {
                                                sb.append(" ");
                                                sb.append(aramaKelimeleriSearch[0].
                                                        getKelime(true));
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    if (sb.length() > 0 && !vListSpeechNormalListKA.contains(sb.toString()))
                        vListSpeechNormalListKA.add(sb.toString());
                }
                if (vListSpeechNormalListKA.size() > 0) {
                    String s1;
                    int paran1, paranSon;
                    for (String s : vListSpeechNormalListKA) {
                        if (s.contains("(") && s.contains(")")) {
                            paran1 = s.indexOf('(');
                            paranSon = s.indexOf(')', paran1 + 1) + 1;
                            speechLD = s.substring(paran1, paranSon); // parantezli olani
                            if (paran1 == 0)
                                s1 = s.substring(paranSon).trim();
                            else
                                s1 = s.substring(0, paran1 - 1) + s.substring(paranSon);    // parantez cikti
                        } else {
                            speechLD = "";
                            s1 = s;
                        }
                        if (s1.trim().length() == 0) continue;
                        akilliAramaSearch(s1, false);
                        if (aramaKelimeleriSearch != null) {
                            aramaPreProcessing(aramaKelimeleriSearch, skipSearch, true, true
                                    , true, true, false, localeGlobalTr, false);
                            indx = kitapAdiKelimeBul(moduikindBuff, 0, true);
                            while (indx >= 0) {
                                indx = kitapAdiniCekEkle(indx, moduikindBuff, vListKitapAdlari, speechLD);
                                indx = kitapAdiKelimeBul(moduikindBuff, indx, true);
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return (vListKitapAdlari.size() <= 0) ? null : vListKitapAdlari;
    }

    void speechKelimeleriListele(ArrayList<String> aramaSattirlar, Locale locale) {
        if (aramaSattirlar != null && aramaSattirlar.size() != 0) {
            List<String> vList;
            if (speechKitapAdiMi)
                vList = speechKitapAdlariListele(aramaSattirlar);
            else
                vList = speechNormalKelimeKontrolListesi(aramaSattirlar, locale);
            if (vList != null) {
                DialogFragment fragment = AlertSpeechIlkKelimelerDialog.newInstance(vList);
                fragment.show(getSupportFragmentManager(), "alert_dialog_listview");
            }
        }
    }

    private void activityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        String[] hataMesajlari = getResources().getStringArray(R.array.kitap_sec_ses_hata_mesajlari);
        if (resultCode == RESULT_OK && null != data) {
            ArrayList<String> aramaSattirlar = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (aramaSattirlar != null && !aramaSattirlar.isEmpty()) {
                speechKelimeleriListele(aramaSattirlar, localeGlobalTr);
            }
        } else {
            if (resultCode == RecognizerIntent.RESULT_AUDIO_ERROR) {
                Toast.makeText(this, hataMesajlari[0],
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == RecognizerIntent.RESULT_CLIENT_ERROR) {
                Toast.makeText(this, hataMesajlari[1],
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == RecognizerIntent.RESULT_NETWORK_ERROR) {
                Toast.makeText(this, hataMesajlari[2],
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == RecognizerIntent.RESULT_NO_MATCH) {
                Toast.makeText(this, hataMesajlari[3],
                        Toast.LENGTH_SHORT).show();
            } else if (resultCode == RecognizerIntent.RESULT_SERVER_ERROR) {
                Toast.makeText(this, hataMesajlari[4],
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean isInternetConnectionActive(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean interneteBagliMi = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = cm.getActiveNetwork();
            if (activeNetwork == null) {
                interneteBagliMi = false;
            } else {
                NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
                if (nc == null || (!nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                )) {
                    interneteBagliMi = false;
                }
            }
        } else {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected())
                interneteBagliMi = false;
        }
        return interneteBagliMi;
    }

    public static boolean sonHarfEnterMi(String tmpS) {
        return tmpS.endsWith("\n") || tmpS.endsWith("\r");
    }

    public static boolean ilkHarfEnterMi(String tmpS) {
        return tmpS.startsWith("\n") || tmpS.startsWith("\r");
    }

    public static String miliSecToDate(@NonNull Context context, long miliSeconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(miliSeconds);
        int gunI = c.get(Calendar.DAY_OF_MONTH);
        int ayI = c.get(Calendar.MONTH);
        int gunSira = c.get(Calendar.DAY_OF_WEEK) - 1;
        String[] gunArr = context.getResources().getStringArray(R.array.gun_array_kisa);
        String[] ayArr = context.getResources().getStringArray(R.array.ay_array_kisa);
        //noinspection StringBufferReplaceableByString
        return new StringBuilder().
                append(basaSifirKoy(gunI)).
                append(" ").
                append(ayArr[ayI]).
                append(" ").
                append(gunArr[gunSira]).
                toString();
    }

    public static String miliSecToDateSaat(long miliSec)
    {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(miliSec);
        int saat = cl.get(Calendar.HOUR_OF_DAY);
        int dk = cl.get(Calendar.MINUTE);
        return String.format("%s:%s",basaSifirKoy(saat),basaSifirKoy(dk));
    }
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
    public static void moveFile(File sourceFile, File destFile) throws IOException {
        try (
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(destFile).getChannel())
        {
            source.transferTo(0, source.size(), destination);
            sourceFile.delete();
        }
    }

    public static boolean copyZipFile(File sourceFile, File destFile)
    {
        try (
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(destFile).getChannel())
        {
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
    /** Closes c if it is open, for the error paths of the downloads; a failure to close is ignored. */
    static void sessizKapat(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    static boolean kopyalaFromDocumentFileToZip(Context cx, DocumentFile sourceDF, File destFile) {
        try {
            InputStream in = cx.getContentResolver().openInputStream(sourceDF.getUri());
            FileOutputStream f = new FileOutputStream(destFile);
            BufferedOutputStream out = new BufferedOutputStream(f);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer, 0, 4096)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();
            f.close();
            in.close();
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

    static boolean zipKontrol(File srcFile)
    {
        if(srcFile.exists())
        {
            try
            {
                ZipFile zf;
                zf=new ZipFile(srcFile);
                zf.size();
                zf.close();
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

    public static void scheduleAlarms(Context cntWidgetUpdate,boolean cancelUpAlarmsFirst)
    {
        SharedPreferences sp = cntWidgetUpdate.getSharedPreferences("GunlukProgramPrefs2", 0);
        String kitaplar = sp.getString("OkumaProgramKitaplar2", "");// Kitap Adları (rnk,sözler,...) buluyor.
        String[] prgNameArr=kitaplar.split(" ");//programları (okuma planlarını) ayırıyor.
        if(!prgNameArr[0].equals(""))//boş değilse
        {
            for (String prgNameW : prgNameArr)//Her program için uyarıyı kur
            {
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
            int toplamDk=(bl._uyariSaat*60)+bl._uyariMin;
            int toplamSuankiZaman= (gecerliSaat*60)+gecerliDk;
            if(toplamDk<=toplamSuankiZaman)//bugünkü uyarı saati geçtiyse
            {
                cl.add(Calendar.DAY_OF_YEAR,1);//Bir gün sonrası için yap.
            }
        }
        else//başlangıç günü gelecekte ise, o günün gün ve ayını al
        {
            long milisec=bl._baslangicTarihiGunBased * 86400000L + PBilgiClass.baseTimeVerMsec();
            Date dt = new Date(milisec);
            Calendar takvim = Calendar.getInstance();
            takvim.setTime(dt);
            cl.setTimeInMillis(System.currentTimeMillis());
            cl.set(Calendar.DATE,takvim.get(Calendar.DATE));
            cl.set(Calendar.MONTH,takvim.get(Calendar.MONTH));
        }
        //---
        cl.set(Calendar.HOUR_OF_DAY,bl._uyariSaat);
        cl.set(Calendar.MINUTE,bl._uyariMin);
        cl.set(Calendar.SECOND,0);
        long milisecFork=cl.getTimeInMillis()-System.currentTimeMillis();//gelecek zamanı almak.
        //--
        //Uyarı worker'ını gecikmeli olarak kur.
        Data yedek = new Data.Builder().putLong("milisec",milisecFork).putString("prgName",prgNameW).build();
        OneTimeWorkRequest myWork=new OneTimeWorkRequest.Builder(WidgetWorkerProgramIkaz.class).setInputData(yedek).setInitialDelay(milisecFork, TimeUnit.MILLISECONDS).addTag(prgNameW+"_worker").build();
        WorkManager.getInstance(context).beginUniqueWork(prgNameW+"_worker",ExistingWorkPolicy.REPLACE,myWork).enqueue();
    }

    static void PollReceiverCancelAlarm(Context context, String prgNam) {
        WorkManager.getInstance(context).cancelUniqueWork(prgNam+"_worker");
    }

    static byte bXOR(byte b, int key) {//byte'ı işaretsiz değere çevirip anahtarla XOR'lar.
        int deger=b;
        if(deger<=0)
            deger=deger+256;
        return (byte) (deger^key);
    }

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

    static boolean enterMi(byte b)
    {
        return b==10 ||  b==13;
    }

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

    static int kapakResimCek(int kitapNum,int ix)
    {
        int rsid;
        //Eşleşmeyen ix değerleri bir sonraki case'e düşer.
        switch (kitapNum)
        {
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
                break;
            default:
                return R.drawable.asamusa_kapak;
        }
        rsid=R.drawable.asamusa_kapak;
        return rsid;
    }

    public static int widgetBackColorDon(int don){
        int ıntBack;

        switch (don) {
            case 0:
                ıntBack = R.color.keep_beyaz;
                break;
            case 1:
                // gri
                ıntBack = R.color.colornote_gri;
                break;
            case 2:
                // siyah
                ıntBack = R.color.colornote_siyah;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.color.colornote_kirmizi;
                break;
            case 4:
                // turuncu
                ıntBack = R.color.colornote_turuncu;
                break;
            case 5:
                // yesil
                ıntBack = R.color.colornote_yesil;
                break;
            case 6:
                // sarı
                ıntBack = R.color.colornote_sari;
                break;
            case 7:
                // mor
                ıntBack = R.color.colornote_eflatun;
                break;
            case 8:
                // mavi
                ıntBack = R.color.colornote_mavi;
                break;
            case 9:
                // saydam
                ıntBack = -1;
                break;
            default:
                ıntBack = 0;
        }

        return ıntBack;
    }

    public static int widgetBackDrawableDon(int don) {
        int ıntBack;

        switch (don) {
            case 0:
                ıntBack = R.drawable.widget_item_background_beyaz;
                break;
            case 1:
                // gri
                ıntBack = R.drawable.widget_item_background_gri;
                break;
            case 2:
                // siyah
                ıntBack = R.drawable.widget_item_background_siyah;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.drawable.widget_item_background_kirmizi;
                break;
            case 4:
                // turuncu
                ıntBack = R.drawable.widget_item_background_turuncu;
                break;
            case 5:
                // yesil
                ıntBack = R.drawable.widget_item_background_yesil;
                break;
            case 6:
                // sarı
                ıntBack = R.drawable.widget_item_background_sari;
                break;
            case 7:
                // mor
                ıntBack = R.drawable.widget_item_background_eflatun;
                break;
            case 8:
                // mavi
                ıntBack = R.drawable.widget_item_background_mavi;
                break;
            case 9:
                // beyaz
                ıntBack = R.drawable.widget_item_background_beyaz;
                break;
            default:
                ıntBack = 0;
        }

        return ıntBack;
    }

    public static int widgetBackTransDrawableDon(int don) {
        int ıntBack;

        switch (don) {
            case 0:
                ıntBack = R.drawable.widget_item_background_beyaz_t;
                break;
            case 1:
                // gri
                ıntBack = R.drawable.widget_item_background_gri_t;
                break;
            case 2:
                // siyah
                ıntBack = R.drawable.widget_item_background_siyah_t;
                break;
            case 3:
                // kırmuzı
                ıntBack = R.drawable.widget_item_background_kirmizi_t;
                break;
            case 4:
                // turuncu
                ıntBack = R.drawable.widget_item_background_turuncu_t;
                break;
            case 5:
                // yesil
                ıntBack = R.drawable.widget_item_background_yesil_t;
                break;
            case 6:
                // sarı
                ıntBack = R.drawable.widget_item_background_sari_t;
                break;
            case 7:
                // mor
                ıntBack = R.drawable.widget_item_background_eflatun_t;
                break;
            case 8:
                // mavi
                ıntBack = R.drawable.widget_item_background_mavi_t;
                break;
            case 9:
                // saydam
                ıntBack = R.color.transparent;     // widget transparan zemin
                break;
            default:
                ıntBack = 0;
        }

        return ıntBack;
    }


    int backDesenResourceAl(int i) {
        int resourceId = -1; // -1: bilinmeyen desen

        switch (i) {
            case 0:
                resourceId = R.drawable.back01a;
                break;
            case 1:
                resourceId = R.drawable.nurris_back;
                break;
            case 2:
                resourceId = R.drawable.naguba_back;
                break;
            case 3:
                resourceId = R.drawable.back3;
                break;
            case 4:
                resourceId = R.drawable.back4;
                break;
            case 5:
                resourceId = R.drawable.back5;
                break;
            case 6:
                resourceId = R.drawable.back6;
                break;
            case 7:
                resourceId = R.drawable.back7;
                break;
            case 8:
                resourceId = R.drawable.back8;
                break;
            case 9:
                resourceId = R.drawable.back9;
                break;
            case 10:
                resourceId = R.drawable.back11;
                break;
            case 11:
                resourceId = R.drawable.back2;
                break;
            case 12:
                resourceId = R.drawable.back100_1;
                break;
            case 13:
                resourceId = R.drawable.back100_2;
                break;
            case 14:
                resourceId = R.drawable.back100_3;
                break;
            case 15:
                resourceId = R.drawable.back100_4;
                break;
            case 16:
                resourceId = R.drawable.back100_5;
                break;
            case 17:
                resourceId = R.drawable.back100_6;
                break;
            case 18:
                resourceId = R.drawable.back100_7;
                break;
            case 19:
                resourceId = R.drawable.back100_8;
                break;
            case 20:
                resourceId = R.drawable.back100_9;
                break;
            case 21:
                resourceId = R.drawable.back100_10;
                break;
            case 22:
                resourceId = R.drawable.back100_11;
                break;
            case 23:
                resourceId = R.drawable.back100_12;
                break;
            case 24:
                resourceId = R.drawable.back100_13;
                break;
            case 25:
                resourceId = R.drawable.back100_14;
                break;
            case 26:
                resourceId = R.drawable.back100_15;
                break;
            case 27:
                resourceId = R.drawable.back100_16;
                break;
            case 28:
                resourceId = R.drawable.back100_17;
                break;
            case 29:
                resourceId = R.drawable.back100_18;
                break;
            case 30:
                resourceId = R.drawable.back100_19;
                break;
            case 31:
                resourceId = R.drawable.back100_20;
                break;
        }

        return resourceId;
    }

    // Kitap no 0 dan 13 e kadar; tabloda bulunmayan bölüm no bir sonraki kitabın tablosuna düşer
    public static int kitapResimCek(int kitapnosu, int bolumNo){

        switch (kitapnosu) {
            case 0: // Türkçe kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asamusa_mertan_k;   // drawable adı değiştirilemez.
                    case 1:
                        return R.drawable.sozler_mertan_k;
                    case 2:
                        return R.drawable.mektubat_mertan_k;
                    case 3:
                        return R.drawable.lemalar_mertan_k;
                    case 4:
                        return R.drawable.sualar_mertan_k;
                    case 5:
                        return R.drawable.mesnevi_mertan_k;
                    case 6:
                    case 7:
                        return R.drawable.isarat_mertan_k;
                    case 8:
                        return R.drawable.barla_mertan_k;
                    case 9:
                        return R.drawable.kastamonu_mertan_k;
                    case 10:
                    case 11:
                        return R.drawable.emirdag_mertan_k2;
                    case 12:
                        return R.drawable.tarihce_mertan_k;
                    case 13:
                        return R.drawable.stgayb_mertan_k;
                    case 14:
                        return R.drawable.iman_kufr_m_k;
                    case 15:
                        return R.drawable.muhakemat_m_k;
                }

            case 1: // Türkçe kitaplar, diğer sıralama
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asamusa_mertan_k;
                    case 1:
                        return R.drawable.sozler_mertan_k;
                    case 2:
                        return R.drawable.mektubat_mertan_k;
                    case 3:
                        return R.drawable.lemalar_mertan_k;
                    case 4:
                        return R.drawable.sualar_mertan_k;
                    case 5:
                        return R.drawable.mesnevi_mertan_k;
                    case 6:
                        return R.drawable.isarat_mertan_k;
                    case 7:
                        return R.drawable.barla_mertan_k;
                    case 8:
                        return R.drawable.kastamonu_mertan_k;
                    case 9:
                    case 10:
                        return R.drawable.emirdag_mertan_k2;
                    case 11:
                        return R.drawable.tarihce_mertan_k;
                    case 12:
                        return R.drawable.stgayb_mertan_k;
                }

            case 2: // küçük risaleler
                switch (bolumNo) {
                    case 0:
                        return R.drawable.ayet_m_k;
                    case 1:
                        return R.drawable.bcevap_m_k;
                    case 2:
                        return R.drawable.dvan_m_k;
                    case 3:
                        return R.drawable.elhuccet_m_k;
                    case 4:
                        return R.drawable.enezerre_m_k;
                    case 5:
                        return R.drawable.genclik_m_k;
                    case 6:
                        return R.drawable.haknur_m_k;
                    case 7:
                        return R.drawable.hanimlar_m_k;
                    case 8:
                        return R.drawable.hasir_m_k;
                    case 9:
                        return R.drawable.hastalar_m_k;
                    case 10:
                        return R.drawable.hizmet_m_k;
                    case 11:
                        return R.drawable.hutbe_m_k;
                    case 12:
                        return R.drawable.ictihad_m_k;
                    case 13:
                        return R.drawable.ihlas_m_k;
                    case 14:
                        return R.drawable.ihtiyarlar_m;
                    case 15:
                        return R.drawable.imanh_m_k;
                    case 16:
                        return R.drawable.konferans_m_k;
                    case 17:
                        return R.drawable.ksozler_m_k;
                    case 18:
                        return R.drawable.latif_m_k;
                    case 19:
                        return R.drawable.meyve_m_k;
                    case 20:
                        return R.drawable.miftah_m_k;
                    case 21:
                        return R.drawable.mirac_m_k;
                    case 22:
                        return R.drawable.mirkat_m_k;
                    case 23:
                        return R.drawable.muc_ahmed_k;
                    case 24:
                        return R.drawable.muc_kuran_k;
                    case 25:
                        return R.drawable.munacat_m_k;
                    case 26:
                        return R.drawable.munazarat_m_k;
                    case 27:
                        return R.drawable.nurcesme_m_k;
                    case 28:
                        return R.drawable.nuralem_m_k;
                    case 29:
                        return R.drawable.nurilkka_m_k;
                    case 30:
                        return R.drawable.otuzuc_m_k;
                    case 31:
                        return R.drawable.rahmet_sefkat_m_k;
                    case 32:
                        return R.drawable.ramazan_m_k;
                    case 33:
                        return R.drawable.sunuhat_m_k;
                    case 34:
                        return R.drawable.tabiat_m_k;
                    case 35:
                        return R.drawable.uhuvvet_m_k;
                    case 36:
                        return R.drawable.yirmiuc_m_k;
                    case 37:
                        return R.drawable.zuhre_m_k;
                }

            case 3: // Kur'an, meal, cevşen, hizbler, tesbihat
                switch (bolumNo) {
                    case 0:
                        return R.drawable.kuran_new_k;
                    case 1:
                        return R.drawable.tdv_meal_k;
                    case 2:
                    case 9:
                        return R.drawable.cevsen5_k;
                    case 3:
                        return R.drawable.hizb_4;
                    case 4:
                        return R.drawable.tesbihat_m4;
                    case 5:
                        return R.drawable.bilmen_m2;
                    case 6:
                        return R.drawable.nimet_m;
                    case 7:
                        return R.drawable.safii_m4_3;
                    case 8:
                        return R.drawable.hizbulkuran_m5_2;
                    case 10:
                        return R.drawable.celcelutiye_m3;
                    case 11:
                    case 12:
                        return R.drawable.ostefekkur_m3;
                }

            case 4: // Osmanlıca kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.osm_asamusa_m2;
                    case 1:
                        return R.drawable.osm_sozler_m2;
                    case 2:
                        return R.drawable.osm_mektubat_m2;
                    case 3:
                        return R.drawable.osm_lemalar_m2;
                    case 4:
                        return R.drawable.osm_sualar_m2;
                    case 5:
                        return R.drawable.osm_mesnevi_m2;
                    case 6:
                        return R.drawable.osm_isarat_m2;
                    case 7:
                        return R.drawable.osm_barla_m2;
                    case 8:
                        return R.drawable.osm_kastamonu_m2;
                    case 9: // Emirdağ 1. dizi,
                    case 10: // Emirdağ 2. dizi,
                        return R.drawable.osm_emirdag_m2;
                    case 11:
                        return R.drawable.osm_tarihce_m2;
                    case 12:
                        return R.drawable.osm_stgayb_m2;
                    case 13:
                        return R.drawable.osm_fihrist_m2;
                    case 14:
                        return R.drawable.osm_sirac_m2;
                    case 15:
                        return R.drawable.osm_tilsim_m2;
                    case 16:
                        return R.drawable.osm_zulfikar_k;
                    case 17: // Muhakemat
                        return R.drawable.osmuhakemat_k;
                }

            case 5: // Osmanlıca kitaplar, diğer
                switch (bolumNo) {
                    case 0:
                        return R.drawable.asar_m_k;
                    case 1:
                        return R.drawable.tilsimlar_k;
                    case 2:
                        return R.drawable.zulfikar_k;
                    case 3:
                        return R.drawable.siracnur_k;
                    case 4:
                        return R.drawable.fihrist_k;
                    case 5:
                        return R.drawable.rumuzat_k;
                    case 6:
                        return R.drawable.ayet_hadis_k;
                    case 7:
                        return R.drawable.mesnevi_badilli_k;
                    case 8:
                        return R.drawable.isarat_badilli_k;
                }

            case 6: // Arapça kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.ar_kelimat_k;
                    case 1:
                        return R.drawable.ar_mektubat_k;
                    case 2:
                        return R.drawable.ar_lemaat_k;
                    case 3:
                        return R.drawable.ar_suaat_k;
                    case 4:
                        return R.drawable.ar_mesnevi_k;
                    case 5:
                        return R.drawable.ar_isarat_k;
                    case 6:
                        return R.drawable.ar_saykal_k;
                    case 7:
                        return R.drawable.ar_melahik_k;
                    case 8:
                        return R.drawable.ar_tarihce_yeni_k2;
                    case 9:
                        return R.drawable.ar_barla_k;
                    case 10:
                        return R.drawable.ar_kastamonu_k;
                    case 11:
                        return R.drawable.ar_emirdag1_k;
                    case 12:
                        return R.drawable.ar_emirdag2_k;
                }

            case 7: // İngilizce kitaplar
                switch (bolumNo) {
                    case 0:
                    case 1:
                        return R.drawable.eng_staff_k;
                    case 2:
                    case 3:
                        return R.drawable.eng_thewords_k;
                    case 4:
                    case 5:
                        return R.drawable.eng_letters_k;
                    case 6:
                    case 7:
                        return R.drawable.eng_flashes_k;
                    case 8:
                        return R.drawable.eng_rays_k;
                    case 9:
                        return R.drawable.eng_signs_k;
                    case 10:
                    case 11:
                        return R.drawable.en_emirdag_k;
                }

            case 8: // Almanca Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.al_asamusa_new_k;
                    case 1:
                        return R.drawable.al_sozler_new_k;
                    case 2:
                        return R.drawable.al_mektubat_new_k;
                    case 3:
                        return R.drawable.al_lemalar_new_k;
                    case 4:
                        return R.drawable.al_sualar_new_k;
                    case 5:
                        return R.drawable.al_mesnevi_new_k;
                    case 6:
                        return R.drawable.al_isarat_new_k;
                    case 7:
                        return R.drawable.al_tarihce_new_k;
                    case 8:
                        return R.drawable.al_barla_k;
                    case 9:
                        return R.drawable.al_kastamonu_new_k;
                    case 10:
                        return R.drawable.al_emirdag1_new_k;
                    case 11:
                        return R.drawable.al_emirdag2_k;
                    case 12:
                        return R.drawable.al_stgayb_k;
                    case 13:   // Muhakemat
                        return R.drawable.al_muhakemat_k;
                }

            case 9: // Rusça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.rus_asamusa_k3;
                    case 1:
                        return R.drawable.rus_sozler_k3;
                    case 2:
                        return R.drawable.rus_lemalar_k5;
                    case 3:
                        return R.drawable.rus_mektubat_k3;
                    case 4:
                        return R.drawable.rus_sualar_k3;
                    case 5:
                        return R.drawable.rus_mesnevi_k5;
                    case 6:
                        return R.drawable.rus_kastamonu_k7;
                    case 7:
                        return R.drawable.rus_em1_k5;
                    case 8:
                        return R.drawable.rus_tarihce_k3;
                    case 9:
                        return R.drawable.ru_stgayb_k;
                }

            case 10: // Farsça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.frs_asamusa_new2_k;
                    case 1:
                        return R.drawable.frs_mektubat_new2_k;
                    case 2:
                        return R.drawable.frs_lemaat_new2_k;
                    case 3:
                        return R.drawable.frs_sualar_new2_k;
                    case 4:
                        return R.drawable.frs_tarihce_new2_k;
                    case 5:
                        return R.drawable.frs_barla_new2_k;
                    case 6:
                        return R.drawable.frs_kastamonu_new2_k;
                    case 7:
                        return R.drawable.frs_mesnevi_k;
                    case 8:
                    case 9:
                        return R.drawable.frs_emirdag_new2_k;
                }

            case 11: // İspanyolca Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.esp_sozler_new_k;
                    case 1:
                        return R.drawable.esp_mektubat_new_k;
                    case 2:
                        return R.drawable.esp_lemalar_new_k;
                    case 3:
                        return R.drawable.esp_sualar_new_k;
                }

            case 12: // Kazakça Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.kz_lemalar_k;
                    case 1:
                        return R.drawable.kz_kastamonu_k;
                    case 2:
                        return R.drawable.kz_imankufur_k;
                }

            case 13: // Özbekçe Latin Kitaplar
                switch (bolumNo) {
                    case 0:
                        return R.drawable.oz_lat_asamusa_k;
                    case 1:
                        return R.drawable.oz_lat_mektubat_k;
                    case 2:
                        return R.drawable.oz_lat_lemalar_k;
                    case 3:
                        return R.drawable.oz_lat_mesnevi_k;
                    case 4:
                        return R.drawable.oz_lat_isarat_k;
                    case 5:
                        return R.drawable.oz_lat_barla_k;
                    case 6:
                        return R.drawable.oz_lat_kastamonu_k;
                    case 7:
                        return R.drawable.oz_lat_emirdag1_k;
                    case 8:
                        return R.drawable.oz_lat_emirdag2_k;
                    case 9:
                        return R.drawable.oz_lat_stgayb_k;
                    case 10:
                        return R.drawable.oz_lat_muhakemat_k;
                }
        }

        return -1;

    }


    boolean harfMi(char oku_harf){ // Türk alfabesindeki harfler ve şapkalı harfler (q, w dışı x yok)

        return (oku_harf >= 'a' && oku_harf <= 'p') || (oku_harf >= 'r' && oku_harf <= 'w')
                || (oku_harf >= 'y' && oku_harf <= 'z') || (oku_harf >= 'A' && oku_harf <= 'P')
                || (oku_harf >= 'R' && oku_harf <= 'W') || (oku_harf >= 'Y' && oku_harf <= 'Z')
                || (oku_harf == 'â') || (oku_harf == 'Â') || (oku_harf == 'ç') || (oku_harf == 'Ç')
                || (oku_harf == 'ê') || (oku_harf == 'Ê') || (oku_harf == 'ğ') || (oku_harf == 'Ğ')
                || (oku_harf == 'ı') || (oku_harf == 'İ') || (oku_harf == 'î') || (oku_harf == 'Î')
                || (oku_harf == 'ö') || (oku_harf == 'Ö') || (oku_harf == 'ô') || (oku_harf == 'Ô')
                || (oku_harf == 'ş') || (oku_harf == 'Ş') || (oku_harf == 'ü') || (oku_harf == 'Ü')
                || (oku_harf == 'û') || (oku_harf == 'Û');

    }

    static class ResimliListClass
    {
        int ikonId;
        String listName;
        ResimliListClass(int ikonId,String listName)
        {
            this.ikonId=ikonId;
            this.listName=listName;
        }
    }

    static class ResimViewHolder
    {
        ImageView resimli_item_ikon;
        TextView resimli_item_isim;
    }

    interface ACTION {
        String YENI_SES_INIT_ACTION="com.ralvinor.okuma.foregroundservice.action.init_yenises";
        String MAIN_ACTION = "com.ralvinor.okuma.foregroundservice.action.main";
        String BROADCAST_VER_ACTION = "com.ralvinor.okuma.foregroundservice.action.broadcastver";
        String FOREGROUND_OSM_LAT_SES_GUNCELLE_ACTION="com.ralvinor.okuma.foregroundservice.action.osm_lat_ses_guncelle";
        String EQ_GUNCELLE_ACTION = "com.ralvinor.okuma.foregroundservice.action.eq_guncelle";
        String EQ_FETCH_VALUES_ACTION = "com.ralvinor.okuma.foregroundservice.action.eq_degerleri_al";
        String STARTFOREGROUND_ACTION = "com.ralvinor.okuma.foregroundservice.action.startforeground";
        String STOPFOREGROUND_ACTION = "com.ralvinor.okuma.foregroundservice.action.stopforeground";
        String PLAY_ACTION = "com.ralvinor.okuma.foregroundservice.action.play";
        String PREV_ACTION = "com.ralvinor.okuma.foregroundservice.action.prev";
        String PAUSE_ACTION = "com.ralvinor.okuma.foregroundservice.action.pause";
        String NEXT_ACTION = "com.ralvinor.okuma.foregroundservice.action.next";
        String STOP_ACTION = "com.ralvinor.okuma.foregroundservice.action.stop";
        String SEEK_TIME = "com.ralvinor.okuma.foregroundservice.action.seek_time";
        String REPEAT_VAR = "com.ralvinor.okuma.foregroundservice.action.repeat_var";
        String REPEAT_YOK = "com.ralvinor.okuma.foregroundservice.action.repeat_yok";
        String MEDIA_POS_VER_ACTION = "com.ralvinor.okuma.foregroundservice.action.media_pos_ver";
        String MEDIA_SES_HIZ_GUNCELLE_ACTION = "com.ralvinor.okuma.foregroundservice.action.ses_hiz_guncelle";
        //TTS için
        String TTS_BROADCAST_VER_ACTION = "com.ralvinor.okuma.ttsforegroundservice.action.broadcastver";
        String TTS_CAL_AYNISI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_aynisi";
        String TTS_CAL_ONCEKI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_onceki";
        String TTS_CAL_SONRAKI = "com.ralvinor.okuma.ttsforegroundservice.action.cal_sonraki";
        String TTS_CAL_START_STOP = "com.ralvinor.okuma.ttsforegroundservice.action.cal_start_stop";
        String TTS_SADECE_DUR = "com.ralvinor.okuma.ttsforegroundservice.action.sadece_dur";
        String TTS_DUR = "com.ralvinor.okuma.ttsforegroundservice.action.dur";
        String TTS_STOP = "com.ralvinor.okuma.ttsforegroundservice.action.stop";
        String TTS_REFRESH = "com.ralvinor.okuma.ttsforegroundservice.action.tts_refresh";
        String TTS_GET_ENGINES = "com.ralvinor.okuma.ttsforegroundservice.action.get_engines";
        String TTS_GET_VOICES="com.ralvinor.okuma.ttsforegroundservice.action.get_voices";
        String TTS_ORNEK_CAL_METINLI="com.ralvinor.okuma.ttsforegroundservice.action.ornek_cal_metinli";
        String TTS_ORNEK_CAL_METIN_YOK="com.ralvinor.okuma.ttsforegroundservice.action.ornek_cal_metin_yok";
    }

    public interface NOTIFICATION_ID {
        public static final int FOREGROUND_SERVICE = 101;
        public static final int TTS_FOREGROUND_SERVICE = 201;
        public static final int PRG_ALARM_ID=552233;
    }

    public interface OkumaPrefs{
        String BRIGTHNESS="brightnessLevel28";
        String AWAKE="awakeLevel2";
        String BRIGTHNESS_MODE="brightnessMode28";
        String BRIGTHNESS_MINIMUM="brightnessMinimum38";
        String BRIGTHNESS_MINIMUM_IKAZ="brightnessMinimumIkaz2";
        String AKTAR_YER="aktarYer";
        String HARICI_YER="hariciYer";
        String CIKISTA_SOR="cikistaSor";
        String LEFTX_DP="leftX_dp";
        String RIGHTX_DP="rightX_dp";
        String USTY_DP="ustY3_dp";
        String KISARET_GRUPS="kisaretGrups2";
        String VURGU_RENK_RGB="vurguRenkRGB4";
        String LATIN_STYLE="latinStyle";
        String ARAB_STYLE="arabStyle";
        String FONTNO="fontNo5";
        String NOT_VURGU_RENK_RGB="notVurguRenkRGB";
        String ACILIS_ANIMASYONU="acilisAnimasyonu";
        String SDKART_NO="sdKartNo";
        String FONTNO_HTC="htcKontrol3";
        String EKRAN_DONDURME_NO="ekranDondurmeNo";
        String VURGU_BOYAMA_VAR="vurguBoyamaVar";
        String NOT_VURGU_BOYAMA_VAR="notvurguBoyamaVar";
        String VURGU_ALT_CIZGI_VAR="vurguAltCizgiVar2";
        String NOT_VURGU_ALT_CIZGI_VAR="notVurguAltCizgiVar";
        String KITAP_LISTE_SELECTED_NO="KitapListeSelectedNo3";
        String INTERSATIR="interSatir";
        String INTERPARAG="interParag";
        String INDENT="latinIndent";
        String LATINSIZE="latinSize";
        String ARABSIZE="arabSize";
        String HASIYECOLOR_RGB="hasiyeColorRGB";
        String ARABCOLOR_RGB="arabColorRGB";
        String LATINCOLOR_RGB="latinColorRGB";
        String COPYARABICVAR="copyArabicVar";
        String COPYNOKTALAMAVAR="copyNoktalamaVar";
        String ARABI_AYRI_SATIR="arabiAyriSatir";
        String HASIYE_STYLE="hasiyeStyle";
        String HASIYE_GIZLE="hasiyeGizle";
        String TEFERRUAT_FONT="teferruatFont";
        String HHAKAIK_NESRIYAT_NO="hHakaikNesriyatNo2";
        String HW_ACCELARATE="hwAccelerated";
        String PAGE_CURL_HIZ="pageCurlHiz";
        String EKRAN_MENU_OK_VAR="ekranMenuOkVar";
        String SAYFADA_YON_ISARETI="sayfadaYonIsaretiVar";
        String KAYDIRMA_TURU="kaydirmaTuru";
        String KAYDIRMAPIXEL="kaydirPixel";
        String KAYDIRMAZAMAN="kaydirZaman";
        String KAYDIRMA_DOKUNUNCA_DURSUN="kaydirmaDokununcaDursun";
        String UZUN_SURESI="uzunBasisSuresi";
        String DOSYA_LATIN_FONT_NO="dosya_latin_font_no2";
        String DOSYA_HIZALAMA="dosya_hizalama";
        String DOSYA_SATIR_ARASI="dosya_satir_arasi";
        String DOSYA_FONT_SIZE="dosyaFontSize";
        String DOSYA_FONT_RENK="dosyaFontRenk";
        String DOSYA_VURGU_RENK="dosyaVurguRenk";
        String DOSYA_FORMAT_NO="dosyaFormatNo";
        String DOSYA_VURGU_BOYAMA_VAR="dosyaVurguBoyamaVar";
        String DOSYA_BACK_DESEN_MI="dosya_back_desen_mi";
        String DOSYA_ARKA_DESEN_NO="dosyaArkaDesenNo";
        String DOSYA_ARKA_RENK="dosyaArkaRenk";
        String DOSYA_VURGU_UNDERLINE="dosyaVurguUnderline";
        String DOSYA_ARABFONT_SIZE="dosyaArabFontSize2";
        String DOSYA_ARAB_FONT_RENK="dosyaArabFontRenk";
        String DOSYA_SAG_MESAFE="dosya_sag";
        String DOSYA_SOL_MESAFE="dosya_sol";
        String DOSYA_UST_MESAFE="dosya_ust";
        String SATIR_ARASI_CIZGI="satirArasiCizgi";
        String OKUMA_SABITRAF="OkumaSabitRaf3";
        String OKUMA_SABIT_KITAPLAR="OkumaSabitKitaplar";
        String OKUMA_ARA_RAFLAR="OkumaAraRaflar";
        String OKUMA_USTRAF="OkumaUstRaf";
        String OKUMA_USTRAF_KITAPLAR="UstRafKitaplar";
        String OKUMA_PROGRAMS_KITAPLAR="OkumaProgramKitaplar2";
        String QMENU_SIRALAMA2="OkumaQMenu22";
        String SAYFA_SESI="sayfaSesiVar";
        String SAGDAN_SOLA_VAR="sagdanSolaVar";
        String GECMIS_LIST="GecmisListesi";
        String DERS_NOTLARI="OkumaDersNotlar2";
        String DERS_ANA_LIST="OkumaDersAnaList";
        String DERS_SECILI_NAME="OkumaDersSeciliName";
        String DERS_ENSON_SECILI_NAME="OkumaDersEnSonSeciliName";
        String WIDGET_CHECKED="WidgetChecked";
        String WIDGET_ALIGN="widgetAlignment";
        String WIDGET_MEHAZ="WidgetMehaz";
        String WIDGET_SIRA="WidgetSira";
        String WIDGET_COUNT="WidgetCount";
        String WIDGET_VECIZE="WidgetVecize";
        String WIDGET_VECIZE_YERI="WidgetVecizeYeri";
        String WIDGET_TEXT_SIZE="WidgetTextSize4";
        String WIDGET_TEXT_COLOR_NO="WidgetTextColorNo";
        String WIDGET_TEXT_BACK_COLOR_NO="WidgetTextBackColorNo";
        String WIDGET_PREFERENCES="WidgetPrefs";
        String HINT1="hintVar2";
        String HINT2="hintVar22";
        String MULTI_SHARED="OkumaMultiShared3";
        String EQUALIZER="OkumaEqualizer";
        String LISTE_KONTROL_KULLIMI="OkumaListeKontrolKulliMi";
        String LISTE_KONTROL="SayfaListedenCagrildiKontrol";
        String LISTE_KONTROL_ACTIONNO="OkumaListeKontrolActionNo";
        String ISARETLER="OkumaIsarets4";
        String NOTLAR="OkumaKitapNotes";
        String PREFERENCES="OkumaPrefs";
        String KITAPLIKLAR="kitaplikRaflar32";
        String RAF_SIRA="kitaplikRafSirasi41";
        String KITAPLIK_SHOW1="kitaplikShow101";
        String KITAPLIK_SHOW2="kitaplikShow102";
        String KITAPLIK_SHOW3="kitaplikShow103";
        String KITAPLIK_SHOW_HIT="kitaplikShowHit";
        String KITAPLIK_NO="kitaplikListeNo";
        String BACKCOLOR_RGB="backColorRGB";
        String BACK_DESEN_MI="backDesenMi2";
        String BACK_DESEN_NO="backDesenNo2";
        String KURAN_HAFIZ_NO="kuranHafizNo3";
        String HAREKECOLOR_RGB="harekeColorRGB2";
        String OSM_AR_FRS_COLOR_RGB="osmArFrsColorRGB";
        String OSM_AR_FRS_STYLE="osmArFrsStyle";
        String OSM_AR_FRS_SIZE="osmArFrsSize";
        String OSM_AR_FRS_FONTNO="osmArFrsFontNo";
        String MEKTUBAT_OKUYAN_NO="mektubatOkuyanNo";
        String SOZLER_OKUYAN_NO="sozlerOkuyanNo";
        String MESNEVI_OKUYAN_NO="mesneviOkuyanNo";
        String KAZAKCA_GOSTER="kazakcaGoster";
        String KOPYAFIHRIST="kopyaFihrist";
        String KOPYAMEHAZ="kopyaMehaz";
        String GUNDUZ_MODU="gunduzModu";
        String TAM_EKRAN_INT="tamEkranInt";
        String GUNLUK_PROGRAM_PREFS="GunlukProgramPrefs2";
        String NAMAZ_SECILI_ILCE="seciliIlce";
        String NAMAZ_SORGU_KODU="sorguKodu4";
        String LANGUAGE_CODE="languageCode";
        String TURKMENCE_GOSTER="turkmenceGoster";
        String PROG_PROGRESS_GOSTER="progProgressGoster";
        String KOPYATAKKE="kopyaTakkeVar";
        String KOPYASECIM="kopyaSecimStr";
        String PLAY_REPEAT_AYET_NO2="playRepeatAyetNoStr2";
        String PLAY_REPEAT_SURE_NO2="playRepeatSuraNoStr2";
        String SES_TUSUYLA_NAVIG="sesTusuylaNavigasyon";
        String MEAL_GOSTER="mealGoster";
        String MEAL_GOSTER_ILK_SOR="mealGosterIlkSor2";
        String SAYFA_NO_GIZLE="sayfaNoGizle2";
        String SAYFAANIMASYON="sayfaAnimasyonNo";
        String TITRESIM="titresimVar";
        String ARABIC_FONTNO="arabicFontNo";
        String GUNLUK_ARA_STR="_@@@_";
        String GUNLUK_ARA_STR2="_@@@@@_";
        String BOYAMA="OkumaKitapBoyama";
        String PINDX="p_indx";
        String FILENAME="Filename";
        String NESRIYAT_NO="KitapNesriyatNo";
        String ENSON_KAPATILDI="kitaplikEnSonKapali2";
        String KNAME="kName";
        String KOYU_TEMA="koyuTema";
        String SES_TAKIP_YOK="sesTakipYok";
        String SES_TAKIP_BOYA="sesTakipBoya";
        String SAYFA_ACILIS_ANIM="sayfaAcilisAnimVar";
        String TEFEKKUR_MOD="tefekkurModu";
        String TEFEKKUR_VE_VAR="tefekkurVeVar";
        String TEFEKKUR_IKINOKTA_VAR="tefekkurIkinoktaVar";
        String TEFEKKUR_VIRGUL_VAR="tefekkurVirgulVar";
        String TEFEKKUR_NOKTAVIRGUL_VAR="tefekkurNoktaVirgulVar";
        String SAYFA_CIZGISI="sayfaArasiCizgi2";
        String SAAT_GOSTER="saatGoster";
        String SES_HIZI3="sesHizi3";
        String SESSION_LIST="SessionList15";
        String SESSION_SON_SILINME_MONTH="SessionSonSilinmeMonth";
        String SAYAC_SETTINGS="SayacSettingsNew";
        String SAYAC_GOSTER="SayacGoster";
        String NAMAZ_VAKITLER_PREFERENCES="NamazVakitlerPrefsNew_";
        String DEF_DOSYA="defaultDosya";
        String ENTERSECIM="enterSecim";
        String KITAPTA_BOLD_VAR="kitaptaBoldVar";
        String KULLI_ARAMA_TR_HARF_GOSTER="kulli_arama_tr_harf_goster";
        String OSMANLICA_SECILDI="osmanlicaSecildi";
        String SAYFA_CUT_VAR="sayfaCutVar";
        String SAYFA_DOKUNUNCA_DEGISSIN="SayfaDokununcaDegissin";
        String SESLENDIRME_CHECK="SeslendirmeCheck";
        String SESLENDIRME_NO="seslendirmeNo3";
        String TTS_PREFS="tts_prefs2";
    }
}
