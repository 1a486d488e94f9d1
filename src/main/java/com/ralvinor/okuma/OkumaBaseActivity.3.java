package com.ralvinor.okuma;

import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.Cumle;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search fields are shared instance state that each search overwrites, so a search must finish
 * before the next one starts on the same activity.
 */
public class OkumaBaseActivity extends AppCompatActivity {
    public static Locale localeGlobalTr = new Locale("tr");
    AramaKelimeType[] aramaKelimeleriLugat;
    AramaKelimeType[] aramaKelimeleriSearch;
    List<TeferruatKelimeYerleri> aramaKelimeleriSearchSonuclar;

    boolean isLetter(char harf) {
        // Digits are not letters here. The Arabic-block code points below also count as letters,
        // even where Character.isLetter says they are not.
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

        // "en", "al" and "ar" match any string with that start. The other prefixes need the
        // trailing underscore.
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

    /**
     * "oz_lat_" has a locale here but no entry in langStrUzunDon, where it falls through to
     * "Türkçe". "al" maps to German. Anything unmatched, including null-free unknown prefixes,
     * gives Turkish.
     */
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

        // Entries starting with '#' give an empty string.
        if (kelime.startsWith("#")) {
            return ("");
        }
        temizKelime = new StringBuilder();
        // A zero-width non-joiner directly followed by a tatweel is dropped together with it. A
        // tatweel on its own is dropped by the next check.
        for (int r = 0; r < kelime.length(); r++) {
            if (r < kelime.length() - 1) {
                if ((kelime.charAt(r) == '\u200c') && (kelime.charAt(r + 1) == 'ـ')) {
                    r++;
                    continue;
                }
            }

            if (kelime.charAt(r) == 'ـ') continue; // Arapçada uzatma için kullanılan sembol uzatma anlamına geldiği için kaldırıyoruz. Örnek "الســلام"

            // Only letters, digits, zero-width non-joiner, hyphen, apostrophe and right single
            // quote are kept. All other characters are removed, not replaced.
            if ((isLetter(kelime.charAt(r))) || (kelime.charAt(r) == '\u200c') || (kelime.charAt(r) == '\'') || (kelime.charAt(r) == '-') || (kelime.charAt(r) == '’') || Character.isDigit(kelime.charAt(r))) {
                temizKelime.append(kelime.charAt(r));
            }
        }
        // A result made of a single zero-width non-joiner counts as empty.
        if ((temizKelime.length() == 1) && (temizKelime.charAt(0) == '\u200c')) {
            temizKelime.delete(0, 1);
        }

        // Lowercasing uses the caller's locale. With Turkish, 'I' becomes 'ı' instead of 'i'.
        s = temizKelime.toString().toLowerCase(localeAranan);

        // The trailing apostrophe is removed only when the word also started with one, so "kitap'"
        // keeps its quote.
        if ((s.length() > 0) && (s.startsWith("'"))) {
            s = s.substring(1);
            if ((s.length() > 0) && (s.endsWith("'"))) {
                s = s.substring(0, s.length() - 1);
            }
        }


        if (s.length() > 0) {

            // For a number range, only the first number is returned, so "12-15" gives "12".
            if (Character.isDigit(s.charAt(0)) && s.contains("-")) return s.substring(0, s.indexOf("-")); // sayı aralığından yalnızca ilk sayıyı al
            // Only one leading hyphen is removed, so "--ev" keeps one hyphen.
            if (s.charAt(0) == '-') s = s.substring(1);
        } else {
            s = "";
        }
        return (s);
    }

    /**
     * Only the last character is checked, and only lowercase letters match, so "KİTAP" returns
     * false.
     */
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
        // A null or empty query returns an empty, modifiable list.
        if ((aranan == null) || (aranan.length() == 0)) {
            return bulunanOsmKelimeleri;
        }
        if ((aranan.charAt(0) >= '0') && (aranan.charAt(0) <= '9')) {
            sb = new StringBuilder();
            for (r = 0; r < aranan.length(); r++) {
                sb.append("");
                // Every character is shifted by 141, not only digits, so '0' (48) becomes 189 and
                // '9' (57) becomes 198.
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
            // This replaces the field each call, so anything that reads aramaKelimeleriLugat
            // afterwards sees only this word.
            aramaKelimeleriLugat = new AramaKelimeType[1];
            aramaKelimeleriLugat[0] = new AramaKelimeType();
            aramaKelimeleriLugat[0].setKelimeUni(aranan);

            // In exact-only mode there is a single pass with apostrophes skipped, special
            // characters and word-end alternates on, and bulundugundaDevam true. Results are
            // merged without duplicates.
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

                // These passes run in order and each runs only while nothing has been found, so
                // the first non-empty pass decides the result. The word-end alternate pass is
                // tried only when the word ends in one of the consonants sonHarfSertSessizMi
                // lists.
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
            // If every pass came up empty, the search is retried with hyphens removed, but only if
            // more than one character is left. This reuses the same skip array and field.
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
            // This splits on single spaces only. Runs of spaces give empty units, which the length
            // check drops.
            aramaBirimleriArray = arama.split(" ");
        }
        for (int x = 0; x < aramaBirimleriArray.length; x++) {
            aramaBirimi = aramaBirimleriArray[x].trim();
            if ((aramaBirimi.length() > 1) && ((aramaBirimi.startsWith("-")) || (aramaBirimi.startsWith("(")))) {
                // Both the first and the last character are dropped here. "(ev)" becomes "ev", and
                // "-ev" becomes "e", which is then discarded by the length check.
                aramaBirimi = aramaBirimi.substring(1, aramaBirimi.length() - 1);
            }
            if ((aramaBirimi.length() > 1) && ((aramaBirimi.endsWith("-")) || (aramaBirimi.endsWith(")")))) {
                aramaBirimi = aramaBirimi.substring(0, aramaBirimi.length() - 1);
            }
            // Units of one character or fewer are ignored. aramaKelimeleriSearch stays null when
            // none remain.
            if (aramaBirimi.length() > 1) {
                aramaBirimleri.add(aramaBirimi);
            }
        }
        if (aramaBirimleri.size() > 0) {
            aramaKelimeleriSearch = new AramaKelimeType[aramaBirimleri.size()];
            for (int z = 0; z < aramaBirimleri.size(); z++) {
                aramaKelimeleriSearch[z] = new AramaKelimeType();
                aramaKelimeleriSearch[z].setKelimeUni(aramaBirimleri.get(z));
                // This records the position each unit had before aramaPreProcessing reorders the
                // array by length.
                aramaKelimeleriSearch[z].orj_sira = z;
            }
        }
    }



    String check_istimalHarfBul(String word) {
        int y;
        int harf;
        char ch;

        harf = 0;
        // This advances to the first character harfMi accepts. If there is none, "j" is returned.
        for (y = 0; (y < word.length()) && (!harfMi(word.charAt(y))); y++)  ;
        if (y >= word.length()) {
            return ("j"); // hiçbir harf bulunamadı.
        }
        ch = word.charAt(y);
        // The first letter is folded to a lowercase base letter: 'Ö' gives "o", 'Ş' gives "s" and
        // 'w' gives "v". Letters outside the listed ranges, such as 'q' and 'x', give "j".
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
            // Apostrophes are left out of the pattern when apostrof_atla is set, so lenKelime can
            // be shorter than the word. For "kur'an", lenKelime is 5.
            for (int x = 0; x < aramaKelimeType.getKelime(true).length(); x++) {
                if ((aramaKelimeType.getKelime(true).charAt(x) == '\'') && (apostrof_atla)) {
                    continue;
                }
                if (buyukHarfKullan) {
                    aramaKelimeType.ara_kelime1[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                } else {
                    aramaKelimeType.ara_kelime1[skipSayac] = statikler.toLower(aramaKelimeType.getKelime(true).charAt(x), locale);
                }
                // ara_kelime2 is always uppercase, whatever buyukHarfKullan says. The word-end
                // checks below rely on that by switching on uppercase letters.
                aramaKelimeType.ara_kelime2[skipSayac] = statikler.toUpper(aramaKelimeType.getKelime(true).charAt(x), locale);
                if (ozellikli_karakter) {
                    aramaKelimeType.ara_kelime_takke1[skipSayac] = statikler.takkeToLower(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_takke2[skipSayac] = statikler.takkeToUpper(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_2takke1[skipSayac] = statikler.takkeToLowerOzelA(aramaKelimeType.getKelime(true).charAt(x));
                    aramaKelimeType.ara_kelime_2takke2[skipSayac] = statikler.takkeToUpperOzelA(aramaKelimeType.getKelime(true).charAt(x));

                } else {
                    // Without the special-character option, the alternate arrays just repeat the
                    // plain case forms, so matching against them adds nothing beyond ara_kelime1
                    // and ara_kelime2.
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
                // Only inner positions are touched (1 to lenKelime - 2), so the first and last
                // letters never get a voiced/voiceless alternate here. The switch reads
                // ara_kelime1, so the lowercase cases match only when buyukHarfKullan is false.
                // For "kitap", only the 't' at position 2 gets 'd'/'D'. These writes overwrite any
                // takke values set above.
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
                            // The small codes 16–19 are written into the same alternate arrays and
                            // are mapped back by their own case labels, so each pair stays
                            // symmetric.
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

                // This needs lenKelime of at least 1. For an empty pattern, y is -1 and the array
                // access throws.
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
                // The second-to-last letter is also given an alternate only when lenKelime is at
                // least 5, or at least 6 for words starting with '#'. For "kitap", y is 3 and
                // sinir is 3, which passes.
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

        // Each word also gets its own skip table, built the same way as the shared one in
        // aramaPreProcessing.
        for (AramaKelimeType aramaKelimeType : aramakelimeTypes) {
            for (int z = 0; z < 256; z++) {
                aramaKelimeType.skip[z] = aramaKelimeType.lenKelime;
            }
            for (int sayac = 1; sayac < aramaKelimeType.lenKelime; sayac++) {
                // This is a bad-character shift table indexed by byte value plus 128, so signed
                // bytes -128..127 land on 0..255. Every character except the last gets lenKelime -
                // 1 - its position, and a later occurrence overwrites an earlier one, so the
                // rightmost occurrence wins. For "kitap" (length 5), 'k' gets 4, 'a' gets 1, and
                // any byte not in the word keeps 5.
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
                // Index 167 is the apostrophe (39 + 128). When apostrophes are left out of the
                // pattern, this one-step shift keeps a text apostrophe from making the search jump
                // past a match.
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
        // This wraps the single word in a new one-element array, so the reordering step cannot
        // affect the caller.
        aramaPreProcessing(new AramaKelimeType[]{aramaKelimeType}, skip, apostrof_atla, ozellikli_karakter, ozellikli_karakter_kelime_ortasini_kapsasin, ozellikli_karakter_kelime_sonunu_kapsasin, buyukHarfKullan, locale, bulundugundadevam);
    }

    /**
     * This joins signed byte values with a trailing hyphen, so {97, -61} gives "97--61-". It is
     * used only for the debug log.
     */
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
        // Earlier results are cleared before every new preprocessing.
        aramaKelimeleriSearchSonuclar = null;
        // This swaps elements in place by descending lenKelime, so the caller's array order
        // changes. orj_sira is what still records each word's original position afterwards.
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

        // The shared skip table is built from element 0 only. When bulundugundaDevam is false, the
        // sort above has just moved the longest word into slot 0, so the table follows that word.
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

        // This runs last, after both the per-word and shared skip tables are filled.
        Cumle.init();
    }
}
