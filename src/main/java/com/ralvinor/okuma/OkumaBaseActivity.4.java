package com.ralvinor.okuma;

import androidx.appcompat.app.AppCompatActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.Cumle;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OkumaBaseActivity extends AppCompatActivity {

    /**
     * Static, so every activity shares the current group.
     */
    public static int groupNo = 0;
    AramaKelimeType[] aramaKelimeleriSearch;
    int foundSonIndx;
    int indx;

    /**
     * Builds the shared shift table and per-position letter sets for an OR search over several
     * words. kelimeTypes is reordered in place, and the caller's skip array must hold 256 entries.
     */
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
        // The shortest word is swapped to index 0, so indexes the caller holds into kelimeTypes no
        // longer line up.
        if (en_kisa_no != 0) { //0 olmasina gerek yok
            AramaKelimeType tempTypex = kelimeTypes[0];
            kelimeTypes[0] = kelimeTypes[en_kisa_no];
            kelimeTypes[en_kisa_no] = tempTypex;
        }
        for (int k = 0; k < 256; k++) {
            // No shift may exceed the shortest length, or a match of the shortest word could be
            // jumped over.
            skip[k] = en_kisa_len; //skip'i en kısa araKelime uzunlugunda yap.. cunku skip mekanizmasini zaten en kisasi uzerinden yapiyoruz
        }
        for (AramaKelimeType kelimeType : kelimeTypes) {
            // j stops before the last position, so no entry drops below 1. Keeping the minimum
            // lets a byte that occurs in several words or variants take its smallest shift.
            // Example: shortest length 5, a byte at position 0 gets 4, at position 3 gets 1, and
            // absent bytes keep 5.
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
        // Entry 167 is byte 39, the apostrophe. With dondur the matcher steps over apostrophes, so
        // a longer shift could pass a hit.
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

        // veyaKelimeler[n] collects every byte any word allows at position n. It only covers the
        // shortest length, because the pre-filter only checks that many bytes.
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
        return char_mi(tBuf, oankiLocale) || tBuf == '\'' || tBuf == '\"' || tBuf == '-' || tBuf >= 131;
    }

    public boolean char_mi3(byte tBuf, Locale oankiLocale) {
        return char_mi(tBuf, oankiLocale) || tBuf == '\'' || tBuf == '\"' || tBuf == '-' || (tBuf < 0 && tBuf >= -125);
    }

    /**
     * Steps back over bytes -81 and -46..-1, then accepts the start of the buffer or one of the
     * listed separators.
     */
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


    /**
     * Overload that passes internet = false, so the match start is checked with the word-boundary
     * rules below instead of a line-start rule.
     */
    public int first_search(final byte[] text, int[] skip, final int start, final int stop
            , AramaKelimeType aramaKelimeType, boolean dondur, int IkiUcNokta, boolean tireAl, Locale oankiLocale) {
        return first_search(text, skip, start, stop, aramaKelimeType, dondur, IkiUcNokta, tireAl, false, oankiLocale);
    }

    /**
     * Horspool-style search for one word and its spelling variants in text, from start up to the
     * window end before stop. Returns the match start or -1. Always sets foundSonIndx, to the
     * inclusive end of the match or to -1.
     */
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

        // i is the last byte of the current window. The comparison walks backwards from it, so the
        // first window ends at start + length - 1.
        i = araKelimeLen + start - 1;
        while (i < stop && !found) {
            kj = araKelimeLen;
            k = i;
            offset = 0;
            while (kj >= 1) {
                // Skipped bytes count in offset, not kj, so a match can cover more text than the
                // word length. Example: word "abc" in "a,bc" at text start gives ret 0 and end -1
                // + 3 + 1 = 3.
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
                    // A marker byte in the text stands in for a space in the word, so both
                    // advance.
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
                // -1 marks a mismatch and leaves the inner loop; a full match leaves kj at 0.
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
                            if (!char_mi(text[k - 1], oankiLocale)) {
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
                    // son is the first byte after the match. Mode 1 rejects a following letter or
                    // apostrophe plus letter, mode 2 uses the wider char_mi2 set, and any other
                    // mode does no end check.
                    int son = k + araKelimeLen + offset + 1;
                    if ((araKelimeLen < text.length) && IkiUcNokta == 1) {
                        if (char_mi(text[son], oankiLocale) || (text[son] == '\'') && (son + 1 < text.length && char_mi(text[son + 1], oankiLocale))) {
                            ret = -1;
                            found = false;
                        }
                    } else {
                        if (IkiUcNokta == 2) {
                            if (char_mi2(text[son], oankiLocale)) {
                                ret = -1;
                                found = false;
                            }
                        }
                    }
                }
            }
            if (!found) {//hala bulunamamışsa
                // Bytes are signed (-128..127), so adding 128 maps each one into the 256-entry
                // table.
                i += skip[128 + text[i]];
            }
        }
        foundSonIndx = satirSonu;
        return (ret);
    }

    String[] veyaKelimeler;
    int foundKelimeSira;

    /**
     * Requires aramaPreProcessingVeya to have run with the same array and skip table. It returns
     * the start of the first word that fits and sets foundSonIndx, plus foundKelimeSira to that
     * word's index in the reordered array (0 when nothing is found).
     */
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
                // The cheap pre-filter only tests membership in the position's letter set. Each
                // word is verified exactly below.
                if (veyaKelimeler[kj - 1].indexOf((char) k) == -1) {
                    kj = -1;
                    continue;
                }
                // With dondur an apostrophe before the current byte is stepped over together with
                // it.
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
                            // With limitChar a letter right after the word rejects the match. The
                            // end of text counts as a valid end.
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

    /**
     * A paragraph break is two adjacent spaces or a space next to '%'. geriye tests ii and ii-1,
     * otherwise ii and ii+1, and an index out of range gives false.
     */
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
                // A dot next to another dot does not end the range.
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

    /**
     * Found words keep their offsets so later words can avoid them.
     */
    private void grupKelimeSifirla(int grup_kelime_count) { //bulunanlar hariç hepsini sıfırla
        for (int ii = 0; ii < grup_kelime_count; ii++) {
            if (aramaKelimeleriSearch[ii].bulundu)
                continue;
            aramaKelimeleriSearch[ii].kelimeIndx = 0;
            aramaKelimeleriSearch[ii].extraChar = 0;
            aramaKelimeleriSearch[ii].tmpBulundu = false;
        }
    }

    /**
     * Starts at 1, so word 0 keeps its found state and offset.
     */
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

    List<TeferruatKelimeYerleri> aramaKelimeleriSearchSonuclar;

    /**
     * Widens the hit to its sentence range, then requires every other search word inside it. Word
     * 0 is the hit itself and is left as the caller set it, yet hepsiBulundu still requires its
     * bulundu flag.
     */
    boolean cleverSearch(byte[] metin, int rangeStartt, int rangeStopp
            , boolean dondur, boolean iksan, boolean yolavbak, boolean tumKelimeBitinceDon, Locale oankiLocale) {
        boolean foundAll = false;
        // A single-word search returns true at once and leaves indx, foundSonIndx and the result
        // list untouched.
        if (aramaKelimeleriSearch.length == 1)
            return (true);//tek kelimelik aramalarda direk hit

        int upAndDownRangeStart, rangeStart, rangeStop, upAndDownRangeStop;
        int ind = 0;
        boolean beraber = false;

        int anaDiziLen = metin.length;
        // Inside parentheses (beraber) only a line break ends the range. ind is only 0 or 1, so a
        // '}' ... '{' block is passed over without counting nesting, and an unmatched '{' ends the
        // range.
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
        // Two bytes past the range end, capped at the text length.
        upAndDownRangeStop = Math.min(anaDiziLen, rangeStop + 2);
        for (int ii = 1; ii < aramaKelimeleriSearch.length; ii++) {
            int iWhile = first_search(metin, aramaKelimeleriSearch[ii].skip, upAndDownRangeStart, upAndDownRangeStop
                    , aramaKelimeleriSearch[ii], dondur, iksan ? 1 : 0, false, oankiLocale);
            // indxBosMu returns the index just past another word already placed at this offset.
            // The search resumes there, and -1 means the spot is free.
            while (iWhile > -1) {
                int u = indxBosMu(iWhile);//başka kelimenin yeri değilse bunu al
                if (u < 0)
                    break;
                iWhile = first_search(metin, aramaKelimeleriSearch[ii].skip, u, upAndDownRangeStop
                        , aramaKelimeleriSearch[ii], dondur, iksan ? 1 : 0, false, oankiLocale);
            }
            if (iWhile > -1) {
                aramaKelimeleriSearch[ii].offSet = iWhile;
                // extraChar counts skipped punctuation inside the match. Example: offset 10,
                // length 3 and end 13 give 1.
                aramaKelimeleriSearch[ii].extraChar = foundSonIndx - iWhile - aramaKelimeleriSearch[ii].lenKelime + 1;
                aramaKelimeleriSearch[ii].bulundu = true;
            } else {
                foundAll = false;
                grupKelimeSifirla(aramaKelimeleriSearch.length);
                break;
            }
        }
        // Assigns and tests in one step; foundAll takes the result of hepsiBulundu.
        if (foundAll = hepsiBulundu()) {
            if (tumKelimeBitinceDon) {
                aramaKelimeleriSearchSonuclar = new ArrayList<>();
                for (AramaKelimeType aramaKelimeleriSearch1 : aramaKelimeleriSearch) {
                    int iWhile = first_search(metin, aramaKelimeleriSearch1.skip, upAndDownRangeStart, upAndDownRangeStop
                            , aramaKelimeleriSearch1, dondur, iksan ? 1 : 0, false, oankiLocale);
                    while (iWhile >= 0) {
                        if (indxBosMuTeferruat(iWhile)) {
                            int offSetT = iWhile;
                            // sonT is exclusive. The next search starts two bytes past the
                            // inclusive end.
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
        // Overwritten with the range end on every path after the single-word return. indx moves
        // only on success.
        foundSonIndx = rangeStop;
        if (foundAll)
            indx = rangeStart;
        return (foundAll);
    }

    /**
     * Reads decimal digits from indx until the first non-digit, so "#123x" read from after '#'
     * gives "123" and no digits gives "0". A digit run reaching the array end would index past it,
     * and very long runs wrap the int.
     */
    public static String sayfaToplam(byte[] metin, int indx) {
        int sum = 0;
        byte c;
        while ((c = metin[indx]) >= '0' && c <= '9') {
            indx++;
            sum = sum * 10 + c - '0';
        }
        return (Integer.toString(sum));
    }

    /**
     * zip mode picks the first entry at or above indx, but never below 4. It returns that entry on
     * an exact hit, otherwise the one before. Example: [0,0,0,0,0,100,200] with indx 150 gives
     * "5".
     */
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
                // The number follows the nearest '#' at or before indx, and text with none gives
                // "0".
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

    /**
     * Each of the four 3-byte groups at the fifths of offS, shifted by k, must equal fM after its
     * fixed XOR mask, or the process exits. On success the bytes are replaced by fM. Since the
     * masks are nonzero, a second call on the same buffer exits. Example: offS 1000 and k 20 check
     * 220, 420, 620 and 820.
     */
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

        // Groups up to 5 without "badilli" in the name report true with no file check.
        if (!fileName1.contains("badilli") && groupNo <= 5) {
            return true;
        }
        additive = fileName1.contains("badilli") ? "and" : "bnd";
        path = (req != null) ? req.getAbsolutePath() + "/" : null;

        // Large books are split into parts 1 and 2, with part 3 for very large ones. Every part
        // must exist, and a size is compared only when the recorded size is above 0.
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
}
