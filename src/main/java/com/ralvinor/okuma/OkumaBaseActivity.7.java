package com.ralvinor.okuma;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.ralvinor.okuma.alerts.AlertSpeechIlkKelimelerDialog;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.LinesType;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class OkumaBaseActivity extends AppCompatActivity {
    /**
     * Set when speech is started and read when the results arrive. It chooses the name list or the
     * plain-word list.
     */
    boolean speechKitapAdiMi = false;
    ActivityResultLauncher<Intent> activityResultGlobal;
    public static Locale localeGlobalTr = new Locale("tr");

    int foundSonIndx, foundKelimeSira;

    /**
     * Shared by every search in this class. aramaPreProcessing refills it for each new word, so it
     * must run again before each first_search.
     */
    int[] skipSearch = new int[256];
    AramaKelimeType[] aramaKelimeleriSearch;

    /**
     * Reports whether the word occurs in the check asset chosen by check_istimalHarfBul for it. A
     * missing asset gives false with no message. A read error shows a message and also gives
     * false.
     */
    boolean kelimeMevcud(AramaKelimeType akt, int[] skipSearch, Locale locale) {
        try {
            AssetManager assetManager = getAssets();
            try {
                // fis is a static field shared by all instances. It is reassigned on each open and
                // set to null on failure.
                fis = assetManager.open("check/check_" + check_istimalHarfBul(akt.getKelime(true)) + ".and");
            } catch (IOException e) {
                fis = null;
            }
            byte[] bufferFiltre = null;
            if (fis != null) {
                bufferFiltre = new byte[fis.available()];
                fis.read(bufferFiltre);
                fis.close();
            }
            boolean kelimeVarMi = false;
            // The search uses the skip table passed in, so the caller must have prepared it for
            // akt.
            if (bufferFiltre != null)
                kelimeVarMi = first_search(bufferFiltre, skipSearch, 0, bufferFiltre.length, akt, true, 0, false, locale) >= 0;

            return kelimeVarMi;
        } catch (IOException e) {
            fis = null;
            Toast.makeText(this, R.string.kulli_arama_actitivty_11, Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public static InputStream fis;

    /**
     * Several codes share one image. Any code not listed returns null without decoding anything.
     */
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
        // A negative id means there is no pattern, and null is returned.
        if (backDesenResource < 0) return null;
        return BitmapFactory.decodeResource(this.getResources(), backDesenResource);
    }
    Bitmap backDesenBitmapResourceAl(int backDesenSiraType) {
        return backDesenBitmapAl(backDesenResourceAl(backDesenSiraType));
    }
    /**
     * Types 0 to 31 each have a fixed colour. Any other value falls back to white, the same colour
     * as type 23.
     */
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

    /**
     * Both the global switch and a matching file-name prefix are needed. The prefix checks are
     * case-sensitive.
     */
    static boolean sagdanSola(String dosyaIsmi) {
        return GenelVars.sagdanSolaVar && sagdanSolaBul(dosyaIsmi);
    }

    /**
     * Names starting with "os" or "ar" match with no separator after the prefix, so any longer
     * name with that start counts too.
     */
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
        // Shows the dialog with an empty tag and no 500 ms delay.
        dialogFragmentGoster(dialogFragment, "", false);
    }

    void dialogFragmentGoster(DialogFragment dialogFragment, String str, boolean handlerGec) {
        final FragmentManager fm = getSupportFragmentManager();
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // with a looper. Even with a delay of 0, show runs only after the current message
        // finishes.
        final Handler handler = new Handler();
        handler.postDelayed(() -> dialogFragment.show(fm, str), handlerGec ? 500 : 0L);
    }

    /**
     * paintType 2, 3 and 7 always give 2. Type 6 gives 2 only when ayet is true. Type 10 gives 0
     * and type 4 gives 1. Every other type keeps indentSayi.
     */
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
        // The recognizer is launched only if an activity can handle it. Launching an intent with
        // no handler would throw ActivityNotFoundException.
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
                // Up to 10 alternatives are requested. Each one is processed separately when the
                // result comes back.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                        localeGlobalTr);
                // activityResultGlobal must be registered before this call. The result arrives
                // asynchronously in the result callback.
                activityResultGlobal.launch(intent);
            }
        } else {
            Toast.makeText(this, "Bu özellik kullanılamıyor.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For each spoken result, keeps only the words longer than two characters that are found in
     * the check assets, in their searched form. Identical results collapse into one entry. It
     * returns null rather than an empty list.
     */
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
                        // Only the first search word is checked for each spoken token.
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

    /**
     * Finds the next spot at or after indx where the current search words match. It returns -1
     * when there is none. aramaPreProcessing must already have filled skipSearch for
     * aramaKelimeleriSearch.
     */
    int kitapAdiKelimeBul(byte[] lineBuff, int indx, boolean ikinciMi) {
        // Both fields are reset on every call, so each call starts a new match.
        foundKelimeSira = 0;
        foundSonIndx = -1; // ayni kitabin icinde 2. kelimeyide ayni kitapta bulmaya calis
        boolean bulundu = false;
        do {
            indx = first_search(lineBuff, skipSearch, indx, lineBuff.length,
                    aramaKelimeleriSearch[0], true, ikinciMi ? 1 : 0, false, localeGlobalTr);
            if (indx > -1) {
                aramaKelimeleriSearch[0].offSet = indx;
                // The match starts at indx and ends at foundSonIndx. For a start of 10, an end of
                // 15 and a 5-byte word, extraChar is 15 - 10 - 5 + 1 = 1.
                aramaKelimeleriSearch[0].extraChar = foundSonIndx - indx - aramaKelimeleriSearch[0].lenKelime + 1;
                aramaKelimeleriSearch[0].bulundu = true;
                // A single word is accepted on any match. With more words, cleverSearch must also
                // accept this spot, or the loop moves on past it.
                if (aramaKelimeleriSearch.length == 1
                        || cleverSearch(lineBuff, indx, foundSonIndx, true,
                        ikinciMi, false, false, localeGlobalTr))
                    bulundu = true;
                // On success the returned index is the end of the match, not its start.
                indx = foundSonIndx;
            }
        } while (indx >= 0 && !bulundu);
        return indx;
    }

    /**
     * Appends the name stored for the line that holds pIndx, with speechLD added after it. The
     * same text is never added twice.
     */
    int kitapAdiniCekEkle(int pIndx, byte[] lineBuff, List<String> vList, String speechLD) {
        // basa git
        int ptr = pIndx - 1;
        while (ptr >= 0 && lineBuff[ptr] != '\n') ptr--;
        // satir basi: kisim rakami, ardindan iki haneli bolum numarasi
        byte kisim = lineBuff[ptr + 1];
        // The units digit is not reduced by 48, so bolum - 49 still gives a zero-based index: "01"
        // gives 0 + 49 = 49, index 0, and "12" gives 10 + 50 = 60, index 11.
        int bolum = (lineBuff[ptr + 3] - 48) * 10 + lineBuff[ptr + 4];
        // sirayi bul
        String speech = (statikler.butunKitaplarKA[kisim - 49][bolum - 49] + " " + speechLD).trim();
        if (!vList.contains(speech)) vList.add(speech);
        ptr = pIndx;
        // The return value is the byte just before this line's newline, or the last byte of the
        // buffer, so the next search resumes at the end of the line just used.
        do {
            ptr++;
        } while (ptr < lineBuff.length && lineBuff[ptr] != '\n');
        return ptr - 1;
    }

    /**
     * Builds name entries from spoken results, using the list in ses_klasor/kitap_ses_listesi.and.
     * It returns null when the input is empty or nothing matched.
     */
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
            // available() is taken as the full size of the asset. A short read only shows a
            // message, and the partly read buffer is still used.
            if (fis != null) {
                moduikindBuff = new byte[fis.available()];
                if (fis.read(moduikindBuff) < moduikindBuff.length)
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
                    // A spoken result ending in a number, such as "x 12", has the number stripped
                    // and kept as the suffix "(12)". If the last word is not a number, it stays
                    // and speechLD stays empty.
                    try {
                        ld = Integer.parseInt(speechL[speechL.length - 1]);
                        speechLD = "(" + ld + ")";
                        speech = speech.replace(speechL[speechL.length - 1], "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Text of two characters or fewer is not searched.
                if (speech.length() > 2) {
                    akilliAramaSearch(speech, false);
                    if (aramaKelimeleriSearch != null) {
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, true, true
                                , true, true, false, localeGlobalTr, false);
                        indx = kitapAdiKelimeBul(moduikindBuff, 0, false);
                        // Every line that matches adds its own entry. Each new search starts where
                        // the previous line ended.
                        while (indx >= 0) {
                            indx = kitapAdiniCekEkle(indx, moduikindBuff, vListKitapAdlari, speechLD);
                            indx = kitapAdiKelimeBul(moduikindBuff, indx, true);
                        }
                    }
                }
            }
            // This fallback runs only when no result matched a name directly.
            if (vListKitapAdlari.size() == 0) {
                // olmadiysa bir de normal listede ara bakalim
                String[] sbAr;
                for (int x = 0; x < aramaSattirlar.size(); x++) {
                    sbAr = aramaSattirlar.get(x).split(" ");
                    StringBuilder sb = new StringBuilder();
                    // In this pass, numbers above 2 are kept in parentheses and smaller numbers
                    // are dropped. Other words are kept only if they occur in the name list and
                    // are longer than two characters.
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
                        // Only the first parenthesised group is used. "abc (12)" gives s1 "abc"
                        // and speechLD "(12)". The space before the group is cut by paran1 - 1.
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
                        // A string that held only a number has nothing to search for, so it is
                        // skipped.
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

    /**
     * The dialog opens only when the chosen list builder returns a non-null list.
     */
    void speechKelimeleriListele(ArrayList<String> aramaSattirlar, Locale locale) {
        if (aramaSattirlar != null && aramaSattirlar.size() != 0) {
            List<String> vList;
            if (speechKitapAdiMi)
                vList = speechKitapAdlariListele(aramaSattirlar);
            else
                vList = speechNormalKelimeKontrolListesi(aramaSattirlar, locale);
            if (vList != null) {
                DialogFragment fragment = AlertSpeechIlkKelimelerDialog.newInstance(this, vList);
                fragment.show(getSupportFragmentManager(), "alert_dialog_listview");
            }
        }
    }

    private void activityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // The error messages are picked by position, 0 to 4, so the array needs at least five
        // entries in this order. Any other failure code, such as a cancel, shows nothing.
        String[] hataMesajlari = getResources().getStringArray(R.array.kitap_sec_ses_hata_mesajlari);
        if (resultCode == RESULT_OK && null != data) {
            ArrayList<String> aramaSattirlar = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // A null or empty result list does nothing.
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

    /**
     * On API 23 and above, this reports only that the active network uses Wi-Fi, cellular,
     * Ethernet or Bluetooth, not that the internet can be reached. Below API 23 it uses the older
     * NetworkInfo check, which the class-level deprecation suppression covers.
     */
    public static boolean isInternetConnectionActive(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This starts true, and each branch can only turn it to false.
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

    /**
     * Either line-break character counts. An empty string gives false.
     */
    public static boolean sonHarfEnterMi(String tmpS) {
        return tmpS.endsWith("\n") || tmpS.endsWith("\r");
    }

    /**
     * Either line-break character counts. An empty string gives false.
     */
    public static boolean ilkHarfEnterMi(String tmpS) {
        return tmpS.startsWith("\n") || tmpS.startsWith("\r");
    }

    /**
     * Uses the default time zone and omits the year. The result is day, short month name and short
     * weekday name, separated by spaces.
     */
    public static String miliSecToDate(@NonNull Context context, long miliSeconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(miliSeconds);
        int gunI = c.get(Calendar.DAY_OF_MONTH);
        int ayI = c.get(Calendar.MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so gun_array_kisa must start with Sunday. MONTH
        // is zero-based, so ay_array_kisa needs 12 entries starting with January.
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

}
