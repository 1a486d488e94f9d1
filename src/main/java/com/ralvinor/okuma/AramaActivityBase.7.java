/*
 * Supports a search screen: it keeps a short history of searched words, offers spelling
 * suggestions for search words that are not found, and rebuilds the layout on configuration
 * changes. tavsiyeVer() drives the suggestion path. It restores the words to their original order
 * and writes them into auto_ed, then calls tavsiyeVer(int[]), which loads a per-word asset file
 * into kelimeCheckBuff and falls back to match() for an edit-distance scan. The resulting groups
 * become clickable text through tavsiyeleriYaz, and linkAc swaps a chosen suggestion into the
 * query. kelimeYanlisArray, kelimeSiralari and KELIME are shared state, so these steps must run in
 * that order.
 */
package com.ralvinor.okuma;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import com.ralvinor.okuma.genel.AramaKelimeType;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    EditText arapcaEditEditText;
    private LinearLayout mNeticeLayout;
    private SlidingPaneLayout mSlidingLayout;
    int bookIndex = 0;
    private byte[] bQuickLugat = null;
    EditText auto_ed;
    InputStream fis;
    int j_reference;
    /**
     * Zero means the query is read from auto_ed as lower-cased Latin text; any other value reads
     * it from arapcaEditEditText.
     */
    int aramaLatinArapOsm = 0;
    /**
     * One flag per space-separated word of auto_ed, true while that word is marked as misspelled.
     */
    boolean[] kelimeYanlisArray;
    /**
     * One index digit per suggestion group, in display order; tavsiyeleriYaz reads it to know
     * which word a clicked suggestion replaces.
     */
    StringBuffer kelimeSiralari;
    /**
     * Recent search words, newest first, with no case-insensitive duplicates.
     */
    List<String> araKelimeler;
    String KELIME;
    String ss;
    LinearLayout tavsiyePanel;
    private TextView tavsiyePanelText;
    ListView teferruatList;
    byte[] kelimeCheckBuff = null;
    List<String> liste = null;
    /**
     * Scratch buffer that kelimeyiCek fills from index 0 with the bytes of the current candidate
     * word.
     */
    byte[] compareKelime = new byte[100];
    boolean tavsiyeVerildi = false;

    // A real entry is followed by " {" after the word that starts at i + 1.
    boolean gercekKelimeMiKontrol(int i) {
        // Example: with bytes "ab {" and i pointing just before "ab", the scan stops at the space,
        // sees '{' next and returns true; a newline or end of data there returns false.
        int i2 = i + 1;
        while (true) {
            byte[] bArr = this.bQuickLugat;
            if (i2 < bArr.length) {
                byte b = bArr[i2];
                if (!(b == 32 || b == 10)) {
                    i2++;
                    continue;
                }
            }
            byte[] bArr2 = this.bQuickLugat;
            if (i2 >= bArr2.length - 1 || bArr2[i2] != 32 || bArr2[i2 + 1] != '{') {
                return false;
            }
            return true;
        }
    }


    /**
     * Moves an existing word to the front instead of adding it twice; words shorter than two
     * characters are ignored.
     */
    void maziKelimeListesineEkle() {
        String str2;
        boolean bulundu2;
        if (this.aramaLatinArapOsm == 0) {
            str2 = this.auto_ed.getText().toString().trim().toLowerCase(this.localeGlobalTr);
        } else {
            str2 = this.arapcaEditEditText.getText().toString().trim();
        }
        if (str2.length() >= 2) {
            int i2 = 0;
            while (true) {
                if (i2 >= this.araKelimeler.size()) {
                    bulundu2 = false;
                    break;
                } else if (this.araKelimeler.get(i2).equalsIgnoreCase(str2)) {
                    bulundu2 = true;
                    break;
                } else {
                    i2++;
                }
            }
            if (bulundu2) {
                this.araKelimeler.remove(i2);
                this.araKelimeler.add(0, str2);
            } else {
                this.araKelimeler.add(0, str2);
            }
            // The loop removes the last entry while size - 1 exceeds 10, so eleven entries remain:
            // with 12, one is removed and it stops at 11.
            if (this.araKelimeler.size() > 10) {
                int size = this.araKelimeler.size();
                while (true) {
                    int i3 = size - 1;
                    if (i3 <= 10) {
                        break;
                    }
                    this.araKelimeler.remove(i3);
                    size = this.araKelimeler.size();
                }
            }
        }
    }

    /**
     * Skips non-letter bytes, copies the following run of letters into compareKelime and leaves
     * its end index in j_reference. Returns the run length, which is 0 at the end of the buffer.
     */
    private int kelimeyiCek(int j_turkce) {
        while (j_turkce < this.kelimeCheckBuff.length && !harfMi(this.kelimeCheckBuff[j_turkce])) {
            j_turkce++;
        }
        int j_turkce2 = j_turkce;
        while (true) {
            byte[] bArr = this.kelimeCheckBuff;
            if (j_turkce2 >= bArr.length || !harfMi(bArr[j_turkce2])) {
                this.j_reference = j_turkce2;
                return j_turkce2 - j_turkce;
            }
            this.compareKelime[j_turkce2 - j_turkce] = this.kelimeCheckBuff[j_turkce2];
            j_turkce2++;
        }
    }

    /**
     * Converts the first len bytes of compareKelime into characters for the given locale, using
     * the word kelimeyiCek just extracted.
     */
    private String turkceKelimeyiAl(int len, Locale locale) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(textFuncs.toLanguage(this.compareKelime[i], locale));
        }
        return sb.toString();
    }

    // Collects words from kelimeCheckBuff within edit distance 2 of the search word.
    private int match(int i, Locale locale) {
        boolean z;
        int i2 = this.aramaKelimeleriSearch[i].lenKelime;
        // Words shorter than three letters get no suggestions; -1 tells the caller nothing was
        // collected.
        if (i2 < 3) {
            return -1;
        }
        // Only candidates whose length is within two of the search word can be within distance 2.
        // For a five-letter word the window is 3..7.
        int i3 = i2 - 2;
        int i4 = i2 + 2;
        List<String> arrayList = new ArrayList<>();
        List<String> arrayList2 = new ArrayList<>();
        int i5 = 7;
        // Each step resumes one byte after the end of the previous word, so the separator that
        // stopped kelimeyiCek is not scanned again.
        for (int i6 = 0; i6 < this.kelimeCheckBuff.length; i6 = this.j_reference + 1) {
            int kelimeyiCek = kelimeyiCek(i6);
            int i7 = this.j_reference;
            if (i7 >= 76485 && i7 <= 76500) {
                Log.d("a", "b");
            }
            if (kelimeyiCek >= i3 && kelimeyiCek <= i4) {
                // Standard Levenshtein table: row r and column c hold the distance between the
                // first r search bytes and the first c candidate bytes.
                int[][] iArr = (int[][]) Array.newInstance(Integer.TYPE, new int[]{i2 + 1, kelimeyiCek + 1});
                for (int i8 = 0; i8 <= i2; i8++) {
                    iArr[i8][0] = i8;
                }
                for (int i9 = 0; i9 <= kelimeyiCek; i9++) {
                    iArr[0][i9] = i9;
                }
                for (int i10 = 1; i10 <= i2; i10++) {
                    for (int i11 = 1; i11 <= kelimeyiCek; i11++) {
                        byte b = this.compareKelime[i11 - 1];
                        byte[] bArr = this.aramaKelimeleriSearch[i].ara_kelime2;
                        if (b == bArr[i10 - 1]) {
                            iArr[i10][i11] = iArr[i10 - 1][i11 - 1];
                        } else {
                            iArr[i10][i11] = Math.min(iArr[i10 - 1][i11 - 1], Math.min(iArr[i10 - 1][i11], iArr[i10][i11 - 1])) + 1;
                        }
                    }
                }
                int i12 = iArr[i2][kelimeyiCek];
                // Distance-1 words go to arrayList and all other distances up to 2 go to
                // arrayList2. i5 keeps the smallest distance seen, starting at 7.
                if (i12 <= 2) {
                    if (i12 == 1) {
                        arrayList.add(turkceKelimeyiAl(kelimeyiCek, locale).toLowerCase(locale));
                        z = true;
                    } else {
                        arrayList2.add(turkceKelimeyiAl(kelimeyiCek, locale).toLowerCase(locale));
                        z = false;
                    }
                    int i13 = iArr[i2][kelimeyiCek];
                    // The first distance-1 hit that lowers i5 shrinks the window by one on each
                    // side, for example from 3..7 to 4..6, because later distance-2 results are
                    // dropped anyway when any distance-1 result exists.
                    if (i13 < i5) {
                        if (z) {
                            i3++;
                            i4--;
                        }
                        i5 = i13;
                    }
                } else {
                    continue;
                }
            }
        }
        // Distance-1 candidates win; distance-2 candidates are offered only when no distance-1
        // candidate exists. The return value is the smallest distance, or 7 when nothing matched.
        if (arrayList.size() > 0) {
            this.liste = arrayList;
        } else {
            this.liste = arrayList2;
        }
        return i5;
    }


    /**
     * Returns null when there are no suggestions. Otherwise each entry is the word's index digit
     * followed by a suggestion. Only the first ten words are checked, so the index always stays a
     * single digit.
     */
    String[] tavsiyeVer(int[] _skipSearch) {
        this.kelimeCheckBuff = null;
        String[] strArr = null;
        List<String> listeCopy = new ArrayList<>();
        int sonucSayisi = 0;
        this.tavsiyeVerildi = false;
        // Builds a 256-entry shift table indexed by signed byte + 128. For "kitap" the entries are
        // k=4, i=3, t=2, a=1, and every other byte gets 5. A later repeat of a letter overwrites
        // it with the smaller shift.
        for (int j = 0; j < Math.min(10, this.aramaKelimeleriSearch.length); j++) {
            for (int i = 0; i < 256; i++) {
                _skipSearch[i] = this.aramaKelimeleriSearch[j].lenKelime;
            }
            int i2 = 1;
            while (i2 < this.aramaKelimeleriSearch[j].lenKelime) {
                _skipSearch[this.aramaKelimeleriSearch[j].ara_kelime1[i2 - 1] + 128] = this.aramaKelimeleriSearch[j].lenKelime - i2;
                i2++;
            }
            try {
                AssetManager assets = getAssets();
                try {
                    // The asset name depends on the word's check_istimalHarfBul result; a missing
                    // asset leaves fis null rather than aborting the loop.
                    this.fis = assets.open("check/check_" + check_istimalHarfBul(this.aramaKelimeleriSearch[j].getKelime(true)) + ".and");
                } catch (IOException unused) {
                    this.fis = null;
                }
                InputStream inputStream = this.fis;
                if (inputStream != null) {
                    // The whole asset is read in one call sized by available(); a short read only
                    // shows a toast and the partial buffer is still searched.
                    int available = inputStream.available();
                    byte[] bArr = new byte[available];
                    this.kelimeCheckBuff = bArr;
                    if (this.fis.read(bArr) < available) {
                        Toast.makeText(this, R.string.namaz_vakit_no_dosya, 0).show();
                    }
                    this.fis.close();
                }
            } catch (IOException unused2) {
                this.fis = null;
                Toast.makeText(this, getResources().getString(R.string.kulli_arama_actitivty_11), 1).show();
                // A read failure abandons all words and returns null, discarding suggestions
                // already collected.
                return strArr;
            }
            // A negative first_search result sends the word to the fuzzy match, and each
            // suggestion is stored with the word index j as its prefix.
            if (first_search(this.kelimeCheckBuff, _skipSearch, 0, this.kelimeCheckBuff.length, this.aramaKelimeleriSearch[j], true, 1, false, this.localeGlobalTr) < 0) {
                this.liste = null;
                int match = match(j, this.localeGlobalTr);
                if (match > 0 && this.liste != null) {
                    for (int i3 = 0; i3 < this.liste.size(); i3++) {
                        listeCopy.add(j + ((String) this.liste.get(i3)));
                    }
                }
            }
        }
        if (listeCopy.size() != 0) {
            sonucSayisi = listeCopy.size();
        }
        if (sonucSayisi == 0) {
            return strArr;
        }
        strArr = new String[listeCopy.size()];
        listeCopy.toArray(strArr);
        return strArr;
    }

    void tavsiyeVer() {
        // Puts each search word back at its orj_sira position, so index j in tavsiyeVer(int[])
        // matches the word's position in auto_ed's space-split text.
        AramaKelimeType[] aramaKelimeTypeArr = new AramaKelimeType[this.aramaKelimeleriSearch.length];
        for (int i = 0; i < this.aramaKelimeleriSearch.length; i++) {
            aramaKelimeTypeArr[this.aramaKelimeleriSearch[i].orj_sira] = this.aramaKelimeleriSearch[i];
        }
        this.aramaKelimeleriSearch = aramaKelimeTypeArr;
        StringBuilder sb = new StringBuilder();
        for (AramaKelimeType aramaKelimeType : this.aramaKelimeleriSearch) {
            sb.append(aramaKelimeType.getKelime(true));
            sb.append(" ");
        }
        this.auto_ed.setText(sb.toString().trim());
        String[] tavsiyeVer = tavsiyeVer(this.skipSearch);
        if (tavsiyeVer != null) {
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays hidden while
            // suggestions are shown.
            getWindow().setSoftInputMode(3);
            this.kelimeYanlisArray = new boolean[this.auto_ed.getText().toString().split(" ").length];
            StringBuffer stringBuffer = new StringBuffer();
            StringBuilder sb2 = null;
            this.kelimeSiralari = new StringBuffer();
            int i2 = -1;
            int i3 = 0;
            while (i3 < tavsiyeVer.length) {
                String str = tavsiyeVer[i3];
                // Each suggestion starts with the index digit of the word it belongs to.
                int charAt = str.charAt(0) - '0';
                // A new index digit closes the previous group. Its trailing comma is cut, a blank
                // line is added, and its digit goes into kelimeSiralari. Example:
                // "0kitab","0kitaba","2ev" becomes "1"+KELIME+"kitab,kitaba", a blank line, and
                // "3"+KELIME+"ev", with kelimeSiralari "02".
                if (charAt != i2) {
                    if (sb2 != null) {
                        stringBuffer.append(sb2.substring(0, sb2.length() - 1));
                        stringBuffer.append("\n\n");
                        this.kelimeSiralari.append(i2);
                    }
                    boolean[] zArr = this.kelimeYanlisArray;
                    if (zArr == null || charAt >= zArr.length) {
                        i2 = charAt;
                    } else {
                        i2 = charAt;
                        zArr[charAt] = true;
                    }
                    // The header shows the word number counted from one and ends with KELIME, the
                    // marker tavsiyeleriYaz searches for.
                    sb2 = new StringBuilder((charAt + 1) + this.KELIME);
                    sb2.append(str.substring(1));
                    sb2.append(",");
                } else if (sb2 != null) {
                    sb2.append(str.substring(1));
                    sb2.append(",");
                }
                i3++;
            }
            kelimeYanlisIsaretle();
            // The last group is closed here because the loop only closes a group when the next one
            // starts.
            if (sb2 != null) {
                stringBuffer.append(sb2.substring(0, sb2.length() - 1));
                this.kelimeSiralari.append(i2);
                tavsiyeleriYaz(stringBuffer);
                return;
            }
            return;
        }
        // With no suggestions the whole query is selected and the keyboard is requested, so the
        // user can retype.
        this.auto_ed.selectAll();
        if (this.auto_ed.requestFocus()) {
            ((InputMethodManager) getApplicationContext().getSystemService("input_method")).showSoftInput(this.auto_ed, 1);
        }
    }

    /**
     * Marks each flagged word red with a strikethrough. Each search starts after the previous
     * marked word, so a repeated word marks the right occurrence. -65536 is opaque red, flag 17 is
     * SPAN_INCLUSIVE_EXCLUSIVE and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    void kelimeYanlisIsaretle() {
        int indexOf;
        int i = 0;
        if (this.kelimeYanlisArray != null) {
            Spannable text = this.auto_ed.getText();
            String charSequence = this.auto_ed.getText().toString();
            String[] split = charSequence.split(" ");
            int i2 = 0;
            while (i < split.length) {
                boolean[] zArr = this.kelimeYanlisArray;
                if (i < zArr.length && zArr[i] && (indexOf = charSequence.indexOf(split[i], i2)) >= 0) {
                    i2 = split[i].length() + indexOf;
                    text.setSpan(new ForegroundColorSpan(-65536), indexOf, i2, 17);
                    text.setSpan(new StrikethroughSpan(), indexOf, i2, 33);
                }
                i++;
            }
        }
    }

    /**
     * Makes every suggestion clickable. Each span starts after a KELIME marker or a comma and ends
     * at the nearer comma or newline. Clicking calls linkAc with the word index taken from
     * kelimeSiralari for that group.
     */
    void tavsiyeleriYaz(StringBuffer stringBuffer) {
        if (stringBuffer != null) {
            final String str = getString(R.string.kulli_arama_bunumu_denemek) + stringBuffer;
            SpannableString spannableString = new SpannableString(str);
            int indexOf = str.indexOf(this.KELIME) + this.KELIME.length();
            int i = 0;
            while (indexOf >= 0 && (str.indexOf(',', indexOf) > 0 || str.indexOf('\n', indexOf) > 0)) {
                int indexOf2 = str.indexOf(',', indexOf);
                int indexOf3 = str.indexOf('\n', indexOf);
                final int charAt = this.kelimeSiralari.toString().charAt(i) - '0';
                // Picks the nearer of the next comma and newline; when only one of them exists
                // after the position, that one is used.
                int min = (indexOf3 <= 0 || indexOf2 <= 0) ? indexOf2 > 0 ? indexOf2 : indexOf3 : Math.min(indexOf2, indexOf3);
                final int i2 = indexOf;
                final int i3 = min;
                final int i4 = indexOf;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AramaActivityBase.this.linkAc(charAt, str.substring(i2, i3));
                    }
                }, i4, min, 0);
                indexOf = min + 1;
                // A newline ends the group: i moves to the next group's digit and the position
                // jumps past the next KELIME, which also skips the second newline of the blank
                // line.
                if (min == indexOf3) {
                    i++;
                    int indexOf4 = str.indexOf(this.KELIME, indexOf);
                    if (indexOf4 >= 0) {
                        indexOf = indexOf4 + this.KELIME.length();
                    } else {
                        indexOf = -1;
                    }
                }
            }
            // The loop stops when no comma or newline remains, so the last suggestion runs to the
            // end of the text and gets its own span.
            final int length = str.length();
            final int charAt2 = this.kelimeSiralari.toString().charAt(i) - '0';
            final int i5 = indexOf;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AramaActivityBase.this.linkAc(charAt2, str.substring(i5, length));
                }
            }, indexOf, length, 0);
            panelleriAyarla(3, spannableString);
        }
    }

    /**
     * Replaces word i of the query with the chosen suggestion and rejoins the words with single
     * spaces; if the query has fewer words, the suggestion is appended. setText drops old spans,
     * so the remaining flagged words are marked again afterwards.
     */
    void linkAc(int i, String str) {
        String[] split = this.auto_ed.getText().toString().split(" ");
        if (split.length > i) {
            split[i] = str;
            StringBuilder sb = new StringBuilder();
            for (String str2 : split) {
                sb.append(str2);
                sb.append(" ");
            }
            this.auto_ed.setText(sb.toString().trim());
        } else {
            EditText editText = this.auto_ed;
            editText.setText(String.format("%s %s", new Object[]{editText.getText(), str}));
        }
        boolean[] zArr = this.kelimeYanlisArray;
        if (i < zArr.length) {
            zArr[i] = false;
        }
        kelimeYanlisIsaretle();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SpannableString spannableString;
        boolean z;
        // Scroll position, visibility of the result pane, suggestion text and query text are read
        // before setContentView, because the new layout replaces these views.
        int firstVisiblePosition = this.teferruatList.getFirstVisiblePosition();
        if (this.mSlidingLayout != null) {
            z = this.mSlidingLayout.getVisibility() == 0;
        } else {
            LinearLayout linearLayout = this.mNeticeLayout;
            if (linearLayout == null) {
                z = false;
            } else {
                z = linearLayout.getVisibility() == 0;
            }
        }
        if (this.tavsiyePanel.getVisibility() == 0) {
            spannableString = (SpannableString) this.tavsiyePanelText.getText();
        } else {
            spannableString = null;
        }
        SpannableString spannableString2 = this.arapcaEditEditText != null ? new SpannableString(this.arapcaEditEditText.getText()) : null;
        if (spannableString2 == null) {
            // auto_ed's text is usually an Editable rather than a SpannableString, so a failed
            // cast falls back to a copy that keeps the spans.
            try {
                spannableString2 = (SpannableString) this.auto_ed.getText();
            } catch (Exception unused) {
                spannableString2 = new SpannableString(this.auto_ed.getText());
            }
        }
        setContentView(R.layout.kulli_arama_sliding_pane);
        tabInit(false);
        initUIs(this.bookIndex, firstVisiblePosition, z, spannableString, spannableString2);
    }

    /**
     * Besides ASCII letters, apostrophe and hyphen, the byte values 1-8, 11-12 and 14-28 count as
     * letters. Space, tab, newline and carriage return separate words.
     */
    private boolean harfMi(byte b) {
        return (b >= 1 && b <= 8) || ((b >= 11 && b <= 12) || ((b >= 14 && b <= 28) || b == 39 || b == 45 || ((b >= 65 && b <= 90) || (b >= 97 && b <= 122))));
    }

    /**
     * Reads a byte as unsigned, for example -1 becomes 255.
     */
    int byteToInt(byte b) {
        int i = b;
        return i < 0 ? i + 256 : i;
    }

    // Toggles the circumflex on a lower-case vowel (and g/ğ).
    char takkeToLower2(char c) {
        switch (c) {
            case 'a': /*97*/
                return 226;
            case 'e': /*101*/
                return 234;
            case 'g': /*103*/
                return 287;
            case 'i': /*105*/
            // The dotless ı also maps to î, but î maps back to plain i, so toggling twice does not
            // restore ı.
            case 305:
                return 238;
            case 'o': /*111*/
                return 244;
            case 'u': /*117*/
                return 251;
            case 226:
                return 'a';
            case 234:
                return 'e';
            case 238:
                return 'i';
            case 244:
                return 'o';
            case 251:
                return 'u';
            case 287:
                return 'g';
            default:
                return c;
        }
    }

    // Toggles the circumflex on an upper-case vowel (and G/Ğ).
    char takkeToUpper2(char c) {
        switch (c) {
            case 'A':
                return 194;
            case 'E':
                return 202;
            case 'G':
                return 286;
            case 'I':
            case 304:
                return 206;
            case 'O':
                return 212;
            case 'U':
                return 219;
            case 194:
                return 'A';
            case 202:
                return 'E';
            case 206:
                return 304;
            case 212:
                return 'O';
            case 219:
                return 'U';
            case 286:
                return 'G';
            default:
                return c;
        }
    }

    /**
     * Holds one result count per book index; storing any count clears listeYenidenAransinMi.
     */
    private static class PreAramaSonuclarClass {
        private final int[] kitapSonuclari;
        int bulunan = 0;
        boolean listeYenidenAransinMi = true;

        PreAramaSonuclarClass(int i) {
            this.kitapSonuclari = new int[i];
        }

        void kitapSonucuEkle(int i, int i2) {
            this.kitapSonuclari[i] = i2;
            this.listeYenidenAransinMi = false;
        }
    }

    private static class SonucClass {
        List<String> foundedNeticeler;
        List<String> neticeler;

        SonucClass() {
            this.neticeler = new ArrayList();
            this.foundedNeticeler = new ArrayList();
        }

        // Adds a result once, keyed by the part before " (".
        boolean ekle(String str) {
            String str2;
            int indexOf = str.indexOf(" (");
            if (indexOf > 0) {
                str2 = str.substring(indexOf);
                str = str.substring(0, indexOf);
            } else {
                str2 = "";
            }
            if (this.neticeler.contains(str)) {
                return false;
            }
            this.neticeler.add(str);
            this.foundedNeticeler.add((str + str2).trim());
            return true;
        }

        /**
         * true returns the full texts with their " (...)" parts; false returns only the keys.
         */
        List<String> sonuclariVer(boolean z) {
            if (z) {
                return this.foundedNeticeler;
            }
            return this.neticeler;
        }
    }

    private static class QuickTavsiyeViewHolder {
        ImageButton imb_quickTavsiyePut;
        ImageButton imb_quickTavsiyeSil;
        ImageView img_quickTavsiye;
        TextView tv_quickTavsiye;
    }

    private static class QuickOsmTavsiyeViewHolder {
        TextView tv_osmTavItem1;
        TextView tv_osmTavItem2;
    }

    private static class ArapMaziViewHolder {
        ImageButton imb_quickTavsiyePutArab;
        ImageButton imb_quickTavsiyeSilArab;
        TextView tv_quickTavsiyeArab;
    }

    private static class Adapt2ViewHolder {
        TextView textViewQuickPageSon;
        TextView textViewUstMenuPageNo;
    }

    private static class AdaptViewHolder {
        TextView tv_kulli_arama_kitap_adi;
    }
}
