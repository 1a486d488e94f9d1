/*
 * Provides the shared behaviour of a search screen: an Arabic on-screen keypad, Turkish letter
 * buttons and a quick-suggestion popup that mixes past searches with dictionary hits. Every click
 * goes through onClick, which dispatches by view id or view identity and either edits one of the
 * two input fields (arapcaEditEditText or auto_ed) or starts a search through aramaCheck or
 * aramaYap. Suggestions flow from lpwAdapterDuzenle, which filters araKelimeler through
 * gecmisAramaYap and gecmisSearch and tops up with qLugatGoster, into lpwAdapterAyarla, whose rows
 * carry their text in view tags and call back into onClick. The checkbox and radio listeners only
 * set boolean option fields for later searches, and the view fields must be assigned before any
 * click or text change arrives.
 */
package com.ralvinor.okuma;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.ralvinor.okuma.genel.AramaKelimeType;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the single click, checkbox and radio-group listener for its own views, so each handler
 * below must tell its sources apart by id or by comparing the view reference.
 */
public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ib_ArabKlavyeAra) {
            aramaCheck(arapcaEditEditText.getText().toString().trim());
        } else if (v.getId() == R.id.ButtonArabKlavyeOsmTavsiye) {
            osmTavsiyeDialogGoster();
        } else if (v == temizleButton) {
            arapcaEditEditText.setText("");
        } else if (v == silButton) {
            // Deletes one trailing character; the length check keeps substring from failing on an
            // empty field.
            String currText = arapcaEditEditText.getText().toString();
            if (currText.length() > 0)
                arapcaEditEditText.setText(currText.substring(0, currText.length() - 1));
        } else if (v == tavsiyeFindButton) {
            aramaCheck(auto_ed.getText().toString().trim());
        } else if (v.getId() == R.id.buttonTurkceHarfc2 ||
                v.getId() == R.id.buttonTurkceHarfs2 ||
                v.getId() == R.id.buttonTurkceHarfg2 ||
                v.getId() == R.id.buttonTurkceHarfo2 ||
                v.getId() == R.id.buttonTurkceHarfu2 ||
                v.getId() == R.id.buttonTurkceHarfi12 ||
                v.getId() == R.id.buttonTurkceHarfi22 ||
                v.getId() == R.id.buttonTurkceHarfi32) {
            // The button's tag holds a character code as a decimal string, which is parsed and
            // cast to char.
            char c = (char) Integer.parseInt(v.getTag().toString());
            int startSelection = auto_ed.getSelectionStart();
            int endSelection = auto_ed.getSelectionEnd();
            // Selection ends are ordered with min and max because a backward selection has start
            // greater than end; with no selection both are equal and the character is inserted at
            // the cursor.
            auto_ed.getText().replace(Math.min(startSelection,
                    endSelection), Math.max(startSelection,
                    endSelection), String.valueOf(c), 0, 1);
        } else if (v == imb_temizle) {
            auto_ed.setText("");
            // Passing true rebuilds the popup list for the now-empty field.
            aramaQTavsiyePopla(true);
        } else if (v.getId() == R.id.imb_quickTavsiyeSil) {
            String t = v.getTag().toString();
            // The row tag is the item text, so removing the equal string drops that past search;
            // the list is then rebuilt from the current field text with highlighting switched on.
            araKelimeler.remove(t);
            this.popupTavsiyeRenklendir = true;
            lpwAdapterDuzenle(auto_ed.getText().toString(), localeGlobalTr);
        } else if (v.getId() == R.id.imb_quickTavsiyeSilArab) {
            String t = v.getTag().toString();
            araKelimeler.remove(t);
            arapMaziAdapterDuzenle();
        } else if (v.getId() == R.id.imb_quickTavsiyePut) {
            String tagValue = v.getTag().toString();
            tagValue = tagValue.toLowerCase(localeGlobalTr);
            // Only the part before a parenthesis goes into the field, for example "Kalem (x)"
            // becomes "kalem (x)" after lowercasing and then "kalem".
            if (tagValue.contains("(")) {
                int ix=tagValue.indexOf("(");
                tagValue=tagValue.substring(0,ix).trim();
            }
            auto_ed.setText(tagValue);
            // Puts the cursor at the end of the inserted word.
            auto_ed.setSelection(tagValue.length(), tagValue.length());
        } else if (v.getId() == R.id.imb_quickTavsiyePutArab) {
            arapcaEditEditText.setText(v.getTag().toString());
        } else if (v.getId() == R.id.tv_quickTavsiye) {
            String x = v.getTag().toString();
            String y = x.toLowerCase(localeGlobalTr);
            // The search mode defaults to the current consecutive-words setting.
            boolean ardisik = ardisikMi;
            if (y.contains("(")) {
                int ix=y.indexOf("(");
                auto_ed.setText(y.substring(0,ix).trim());
                // An upper-case item whose text contains a space forces a consecutive-word search;
                // otherwise the current setting is kept.
                if (Character.isUpperCase(x.charAt(0)) && y.contains(" ")) {
                    ardisik = true;
                } else if (ardisikMi)
                    ardisik = true;
                else
                    ardisik = false;
            } else {
                auto_ed.setText(y);
            }
            // The search gets the whole lowercased item, including any parenthesised part, while
            // the field shows only the text before it.
            aramaYap(y,ardisik);
            aramaQuickTavsiyePopup.dismiss();
        } else if (v.getId() == R.id.tv_quickTavsiyeArab) {
            String y = v.getTag().toString();
            arapcaEditEditText.setText(y);
            aramaYap(y);
            aramaQuickTavsiyePopup.dismiss();
        } else {
            // Every remaining view is treated as an Arabic keypad key, so its tag must parse as an
            // integer or a NumberFormatException is thrown.
            int id = Integer.parseInt(v.getTag().toString());
            char c;
            // Only for tags 175 and 130 does the character come from singleByteToAutoUnicode;
            // every other key inserts the first character of its label.
            if (id == 175 || id == 130)
                c = textFuncs.singleByteToAutoUnicode(id);
            else
                c = ((Button) v).getText().toString().charAt(0);
            arapcaEditEditText.append(String.valueOf(c));
            // The cursor is put back at index 0 after every append.
            arapcaEditEditText.setSelection(0);
        }
    }

    /**
     * Builds the dialog once and reuses it; because the cancel listener clears the field, every
     * cancel, including the one after a pick, makes the next call build a new dialog with fresh
     * listeners.
     */
    void osmTavsiyeDialogGoster() {
        if (osmTavsiyeDialog == null) {
            osmTavsiyeDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_NoActionBar);
            Window w = osmTavsiyeDialog.getWindow();
            if (w != null) {
                w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            osmTavsiyeDialog.setOnCancelListener(dialog -> osmTavsiyeDialog = null);
            osmTavsiyeDialog.setCancelable(true);
            osmTavsiyeDialog.setCanceledOnTouchOutside(true);
            osmTavsiyeDialog.setContentView(R.layout.arapca_arama_osm_tavsiye_dialog);
            ListView lv = osmTavsiyeDialog.findViewById(R.id.listViewOsmTavsiye);
            lv.setOnItemClickListener((parent, view, position, id) -> {
                // the Arabic part of the item follows the tab
                String tmp = lv.getItemAtPosition(position).toString();
                // When an item has no tab, indexOf returns -1 and the whole item is kept.
                tmp = tmp.substring(tmp.indexOf('\t') + 1);
                // A pick is appended after a space when the field already holds text, so several
                // picks build a phrase.
                if (arapcaEditEditText.getText().toString().length() > 0)
                    arapcaEditEditText.append(" " + tmp);
                else
                    arapcaEditEditText.setText(tmp);
                osmTavsiyeDialog.cancel();

                // A pick turns on word-start matching and ticks the fifth group checkbox when that
                // slot is filled.
                kelimeBasChecked = true;
                if (kitapGrubuSecili[4] != null)
                    kitapGrubuSecili[4].setChecked(true);
            });
            EditText ed = osmTavsiyeDialog.findViewById(R.id.ed_osm_tav);
            if (ed != null) {
                ed.setOnEditorActionListener((v, actionId, event) -> {
                    // Action id 6 or an Enter key-down closes the dialog; returning true consumes
                    // every editor action.
                    if (actionId == 6 || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        osmTavsiyeDialog.cancel();
                    }
                    return true;
                });
                ed.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String edStr = ed.getText().toString().trim();
                        List<String> asd = new ArrayList<>();
                        // Input whose first character is at most '9' is read as a number: only its
                        // digits are kept, each also shifted by a fixed offset of 1584, giving one
                        // "digits, tab, shifted" row, so "12a" yields a row starting with "12".
                        if (edStr.length() > 0 && edStr.charAt(0) <= '9') {
                            StringBuilder stb = new StringBuilder(), str1 = new StringBuilder();
                            for (int i = 0; i < edStr.length(); i++)
                                if (edStr.charAt(i) >= '0' && edStr.charAt(i) <= '9') {
                                    stb.append(edStr.charAt(i));
                                    str1.append((char) (edStr.charAt(i) + 1584));
                                }
                            asd.add(stb.append("\t").append(str1).toString());
                        } else if (edStr.length() > 2) {
                            aramaKelimeleriSearch = new AramaKelimeType[1];
                            aramaKelimeleriSearch[0] = new AramaKelimeType();
                            asd = osmKelimeleriBul(edStr, true);
                        }
                        lv.setAdapter(osmTavsiyeAdapterAyarla(asd));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Focus and the keyboard are requested only when the dialog is first built.
                if (ed.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        // The window asks for a visible keyboard on every show, including reuse.
        if (osmTavsiyeDialog.getWindow() != null)
            osmTavsiyeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        osmTavsiyeDialog.show();
    }

    /**
     * Each item must contain a tab: the text before it goes into the first column and the text
     * after it, lowercased with the Turkish locale, into the second in the times_trado typeface.
     * Recycled rows reuse their holder from the view tag.
     */
    ArrayAdapter<String> osmTavsiyeAdapterAyarla(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.osm_tavsiye_item, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = convertView;
                QuickOsmTavsiyeViewHolder holder;
                // First check to see if the view is null. if so, we have to inflate it.
                if (v == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = inflater.inflate(R.layout.osm_tavsiye_item, parent, false);

                    holder = new QuickOsmTavsiyeViewHolder();
                    holder.tv_osmTavItem1 = v.findViewById(R.id.tv_osm_tev_item1);
                    holder.tv_osmTavItem2 = v.findViewById(R.id.tv_osm_tav_item2);
                    v.setTag(holder);
                } else {
                    // view already defined, retrieve view holder
                    holder = (QuickOsmTavsiyeViewHolder) v.getTag();
                }
                int ix = items.get(position).indexOf('\t');

                holder.tv_osmTavItem1.setText(items.get(position).substring(0, ix));
                holder.tv_osmTavItem2.setTypeface(times_trado);
                holder.tv_osmTavItem2.setText(items.get(position).substring(ix + 1).toLowerCase(localeGlobalTr));

                return v;
            }
        };
        return adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The four radio buttons pick one search mode; each case first clears the other flags so
        // at most one of ardisikMi, herhangiBirKelime and paragrafAramaVar is true, and the
        // in-sentence mode leaves all three false.
        if (group.getId() == R.id.radioGroupAramaSekilTercih) {
            switch (checkedId) {
                case R.id.checkBoxAramaArdisik:
                    // The chained assignment clears all three flags, and the next line then sets
                    // only the consecutive flag.
                    paragrafAramaVar = herhangiBirKelime = ardisikMi = false;
                    ardisikMi = true;
                    return;
                case R.id.checkBoxAramaCumlede:
                    paragrafAramaVar = herhangiBirKelime = ardisikMi = false;
                    return;
                case R.id.checkBoxAramaHerhangi:
                    paragrafAramaVar = ardisikMi = false;
                    herhangiBirKelime = true;
                    return;
                case R.id.checkBoxAramaParagrafta:
                    herhangiBirKelime = ardisikMi = false;
                    paragrafAramaVar = true;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox copies its state into one option flag; unknown ids are ignored.
        switch (buttonView.getId()) {
            case R.id.checkBoxAramaBenzerli:
                benzerHarfChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxAramaKesmeli:
                kesmeChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxAramaSerSessizli:
                sertSessizChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxAramaTakkeli:
                takkeChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxAramaTamKelime:
                tamKelimeChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxArapAramaBoslukIhmal:
                boslukChecked = buttonView.isChecked();
                return;
            case R.id.checkBoxArapAramaKelimeBastan:
                kelimeBasChecked = buttonView.isChecked();
                return;
            default:
                return;
        }
    }

    /**
     * Adds a cycle on top of takkeToUpper2: 'A' and 'Â' map to character 192 and 'À' maps back to
     * 'A', so matching can accept one more form of the same letter.
     */
    char takkeToUpper3(char c) {
        if (c == 'A' || c == 'Â')
            return 192;
        if (c == 'À')
            return 'A';
        return takkeToUpper2(c);
    }

    /**
     * Lower-case counterpart: 'a' and 'â' map to 'à', and 'à' maps back to 'a'; everything else
     * goes through takkeToLower2.
     */
    char takkeToLower3(char c) {
        if (c == 'a' || c == 'â')
            return 'à';
        if (c == 'à')
            return 'a';
        return takkeToLower2(c);
    }

    /**
     * Builds six aligned patterns from the query, upper and lower case each in plain form and in
     * two circumflex variants, and skips apostrophes and hyphens so every pattern has xl
     * characters; for "d'a" that gives "DA", "da" and xl 2.
     */
    List<String> gecmisAramaYap(String x, Locale locale) {
        if (x == null || x.length() == 0)
            return null;
        StringBuilder y1 = new StringBuilder(),
                y2 = new StringBuilder();
        StringBuilder z1 = new StringBuilder(),
                z2 = new StringBuilder();
        StringBuilder u1 = new StringBuilder(),
                u2 = new StringBuilder();
        String xLower = x.toLowerCase(locale);
        String xUpper = x.toUpperCase(locale);
        int xl = 0;
        for (int i = 0; i < x.length(); i++) {
            if (x.charAt(i) == '\'' || x.charAt(i) == '-')
                continue;
            y1.append(xUpper.charAt(i));
            y2.append(takkeToUpper2(xUpper.charAt(i)));
            u1.append(takkeToUpper3(xUpper.charAt(i)));
            z1.append(xLower.charAt(i));
            z2.append(takkeToLower2(xLower.charAt(i)));
            u2.append(takkeToLower3(xLower.charAt(i)));
            xl++;
        }
        // A null or empty query, or one made only of apostrophes and hyphens, returns null rather
        // than an empty list.
        if (y1.length() == 0)
            return null;
        return gecmisSearch(xl, y1, y2, z1, z2, u1, u2);
    }

    /**
     * Keeps, in stored order, each past search whose start matches the whole query: t1 counts
     * matched query characters and t2 counts apostrophes or hyphens skipped in the stored word,
     * and a character matches if it equals any of the six variants at that position.
     */
    List<String> gecmisSearch(int xl, StringBuilder y1, StringBuilder y2, StringBuilder z1, StringBuilder z2, StringBuilder u1, StringBuilder u2) {
        int t1, t2, az = 0;
        List<String> arr = new ArrayList<String>();
        // A leading space is dropped from all six builders together so their positions stay
        // aligned.
        if (y1.charAt(0) == ' ') {
            y1.delete(0, 1);
            y2.delete(0, 1);
            z1.delete(0, 1);
            z2.delete(0, 1);
            u1.delete(0, 1);
            u2.delete(0, 1);
        }
        String str;
        final int araKelimelerSize = araKelimeler.size();
        for (int ili = 0; ili < araKelimelerSize; ili++) {
            str = araKelimeler.get(ili);
            t1 = t2 = 0;
            // Trace for query "da" against "d'ağ": 'd' matches, t1 becomes 1, the apostrophe at
            // index 1 makes t2 1, then 'a' at index 2 matches and t1 reaches 2, so the word is
            // kept; an apostrophe is skipped only right after a match.
            while (t1 + t2 < str.length() && t1 < xl) {
                if (str.charAt(t1 + t2) == y1.charAt(t1) || str.charAt(t1 + t2) == y2.charAt(t1) || str.charAt(t1 + t2) == z1.charAt(t1) || str.charAt(t1 + t2) == z2.charAt(t1) || str.charAt(t1 + t2) == u1.charAt(t1) || str.charAt(t1 + t2) == u2.charAt(t1))
                    t1++;
                else
                    break;
                // skip an apostrophe or hyphen in the stored word
                if (t1 + t2 < str.length() && (str.charAt(t1 + t2) == '-' || str.charAt(t1 + t2) == '\''))
                    t2++;
            }
            if (t1 == xl) {
                arr.add(str);
            } else if (t1 > az) {
                az = t1;
            }
        }
        return arr;
    }

    /**
     * An empty query shows the araKelimeler list object itself, which is never extended here
     * because the dictionary top-up needs at least three characters.
     */
    void lpwAdapterDuzenle(String yazi, Locale locale) {
        String yaziW = yazi.trim();
        List<String> x = null;
        if (araKelimeler != null && araKelimeler.size() > 0) {
            if (yaziW.equals(""))
                x = araKelimeler;
            else
                x = gecmisAramaYap(yaziW, locale);
        }
        // At three or more characters with at most five past matches, dictionary results from
        // qLugatGoster are added after them.
        if (yaziW.length() >= 3 && (x == null || x.size() <= 5)) {
            if (x == null)
                x = qLugatGoster(yaziW, true, locale);
            else
                x.addAll(qLugatGoster(yaziW, true, locale));
        }
        if (x == null)
            x = new ArrayList<>();
        // When nothing matched, the field's own text is the fallback: with a last word of three or
        // more characters that word alone is looked up and each result prefixed by the earlier
        // words in Turkish upper case, so "ali veli" gives rows starting "ALİ "; otherwise the
        // whole text becomes one upper-case row.
        if (x.size() == 0) {
            String edLAstW = auto_ed.getText().toString().trim();
            if (edLAstW.length() > 0) {
                if (edLAstW.contains(" ")) {
                    int spaceIx = edLAstW.lastIndexOf(' ');
                    String lastW = edLAstW.substring(spaceIx + 1);
                    if (lastW.length() >= 3) {
                        String secondWord = edLAstW.substring(0, spaceIx).toUpperCase(localeGlobalTr);
                        List<String> y = qLugatGoster(lastW, false, locale);
                        if (y != null && y.size() > 0) {
                            for (int i = 0; i < y.size(); i++)
                                x.add(secondWord + " " + y.get(i));
                        } else
                            x.add(edLAstW.toUpperCase(localeGlobalTr));
                    } else
                        x.add(edLAstW.toUpperCase(localeGlobalTr));
                } else {
                    x.add(edLAstW.toUpperCase(localeGlobalTr));
                }
            }
        }
        lpwAdapterAyarla(x);
    }

    /**
     * Rows are styled by the case of their first character: upper-case rows get the search icon
     * and no delete button, lower-case rows get the history icon and a delete button. Listeners
     * and tags are set on every bind because recycled rows may have shown the other kind.
     */
    void lpwAdapterAyarla(List<String> x) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.quick_tavsiye_list, x) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = convertView;
                QuickTavsiyeViewHolder holder;
                // First check to see if the view is null. if so, we have to inflate it.
                if (v == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = inflater.inflate(R.layout.quick_tavsiye_list, parent, false);

                    holder = new QuickTavsiyeViewHolder();
                    holder.tv_quickTavsiye = v.findViewById(R.id.tv_quickTavsiye);
                    holder.imb_quickTavsiyePut = v.findViewById(R.id.imb_quickTavsiyePut);
                    holder.imb_quickTavsiyeSil = v.findViewById(R.id.imb_quickTavsiyeSil);
                    holder.img_quickTavsiye = v.findViewById(R.id.imgView_quickTavsiye);
                    v.setTag(holder);
                } else {
                    // view already defined, retrieve view holder
                    holder = (QuickTavsiyeViewHolder) v.getTag();
                }

                holder.tv_quickTavsiye.setOnClickListener(AramaActivityBase.this);
                String auto_edString = auto_ed.getText().toString();
                String item = getItem(position);
                Spannable str = new SpannableString(item);
                // upper case items are dictionary suggestions, lower case ones are past searches
                boolean isBuyukHarf = Character.isUpperCase(str.charAt(0));
                if (isBuyukHarf) {
                    holder.tv_quickTavsiye.setTextColor(ContextCompat.getColor(AramaActivityBase.this, R.color.gri_android_night));
                } else
                    holder.tv_quickTavsiye.setTextColor(ContextCompat.getColor(AramaActivityBase.this, R.color.dark_grey_night));
                // Highlighting covers the typed length; when the item has an apostrophe but the
                // typed text has none, one more character is coloured, so typing "dag" marks four
                // characters of "d'ağ".
                if (popupTavsiyeRenklendir && auto_edString.length() > 0 && auto_edString.length() <= str.length()) {
                    int parLength = auto_edString.length();
                    if (!auto_edString.contains("'") && item != null && item.contains("'")) {
                        if (parLength + 1 <= str.length())
                            parLength++;
                    }
                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AramaActivityBase.this, R.color.mavi_night)), 0, parLength, 0);
                }
                holder.tv_quickTavsiye.setText(str);
                // The Spannable is stored as the tag, and onClick recovers the item text through
                // toString.
                holder.tv_quickTavsiye.setTag(str);
                if (isBuyukHarf) {
                    holder.imb_quickTavsiyeSil.setVisibility(View.INVISIBLE);
                    // Clearing the listener stops a recycled, hidden delete button from still
                    // removing an entry.
                    holder.imb_quickTavsiyeSil.setOnClickListener(null);
                    holder.img_quickTavsiye.setImageResource(R.drawable.vector_search);
                } else {
                    holder.img_quickTavsiye.setImageResource(R.drawable.vector_time);
                    holder.imb_quickTavsiyeSil.setVisibility(View.VISIBLE);
                    holder.imb_quickTavsiyeSil.setTag(str);
                    holder.imb_quickTavsiyeSil.setOnClickListener(AramaActivityBase.this);
                }
                holder.imb_quickTavsiyePut.setTag(str);
                holder.imb_quickTavsiyePut.setOnClickListener(AramaActivityBase.this);
                return v;
            }
        };

        popUpTavsiyeList.setAdapter(adapter);
    }


    /**
     * Caches the two text views of a numeral-dialog row.
     */
    private static class QuickOsmTavsiyeViewHolder {
        TextView tv_osmTavItem1;
        TextView tv_osmTavItem2;
    }

    /**
     * Caches the icon, text and two buttons of a quick-suggestion row.
     */
    private static class QuickTavsiyeViewHolder {
        ImageView img_quickTavsiye;
        TextView tv_quickTavsiye;
        ImageButton imb_quickTavsiyePut;
        ImageButton imb_quickTavsiyeSil;
    }


    /**
     * Stays null until the dialog is first shown and again after each cancel.
     */
    Dialog osmTavsiyeDialog = null;

    /**
     * Past searches: matched by gecmisSearch, shown whole for an empty query, and shortened by the
     * row delete buttons.
     */
    List<String> araKelimeler;
    boolean ardisikMi, kelimeBasChecked, kesmeChecked, benzerHarfChecked, takkeChecked, sertSessizChecked, tamKelimeChecked, boslukChecked, herhangiBirKelime, paragrafAramaVar;
    EditText arapcaEditEditText;
    Typeface times_trado;
    ImageButton temizleButton, silButton;
    EditText auto_ed;
    ImageButton tavsiyeFindButton;
    ListView popUpTavsiyeList;
    PopupWindow aramaQuickTavsiyePopup;
    ImageButton imb_temizle;
    /**
     * Turns on prefix highlighting in the popup rows; a past-search delete sets it.
     */
    boolean popupTavsiyeRenklendir;
    /**
     * Slot 4 may be null and is checked before use.
     */
    CheckBox[] kitapGrubuSecili;

}
