/*
 * Builds the search screen of the reading activities and wires every control on it. initUIs picks
 * one of two input bars from aramaLatinArapOsm: a Latin text field with the system keyboard, or an
 * Arabic field fed only by an on-screen keyboard. Either way it builds a popup that holds
 * suggestions, search options and book-group checkboxes, and restores those choices from fields
 * and SharedPreferences. It then fills the result list and the detail list, which are driven by
 * taps and by swipes through bookIndex. Callers must set the option flags, adapt, adapt2,
 * aramaKelime, kitaptaAramaVar and aramaLatinArapOsm before calling initUIs, because they are only
 * read there.
 */
package com.ralvinor.okuma;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import com.swiperefresh.SwipyRefreshLayout;
import com.swiperefresh.SwipyRefreshLayoutDirection;
import java.util.Objects;

/**
 * Registers itself as the shared listener for the option checkboxes, the search-style radio group,
 * the clear button, the Turkish letter buttons and the Arabic keyboard keys. The methods behind
 * those callbacks read and change the fields declared below.
 */
public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {


    /**
     * Used as the parent when the popup layouts are inflated, and as the anchor for showAtLocation
     * on API level 24.
     */
    LinearLayout parentContainer;
    /**
     * Arabic search field; assigned only in the non-Latin branch of initUIs and left untouched in
     * Latin mode.
     */
    EditText arapcaEditEditText;

    /**
     * Rebuilt on every initUIs call, and the previous instance is dismissed first. Both the text
     * watcher and the Arabic click handlers reach whichever popup is current through this field.
     */
    PopupWindow aramaQuickTavsiyePopup;

    /**
     * Both fields are reassigned to the matching views of whichever popup layout the current mode
     * inflates, so they always point into the live popup.
     */
    ListView popUpTavsiyeList;
    ScrollView sv;

    ImageButton imb_temizle;
    ImageButton imb_speechArama;
    View vwTurkceHarfler;


    ImageButton imb_menu;
    /**
     * The next fields are found in the activity layout. mSlidingLayout may be null, and then the
     * list-selection and popup code skip the pane-related steps.
     */
    private LinearLayout mNeticeLayout;
    private TextView tavsiyePanelText;
    private TextView teferruatBaslik;
    private TextView noFoundText;
    LinearLayout tavsiyePanel;
    private SlidingPaneLayout mSlidingLayout;
    ListView maziListView;
    ListView kitapList;
    ListView teferruatList;
    ImageButton temizleButton;
    ImageButton silButton;
    /**
     * True when the all-books radio button is checked. It decides which radio button is
     * preselected and whether the book-group panel is visible.
     */
    boolean aramaKulliMi;
    /**
     * Twelve slots whose indices match the preference key suffixes and the statikler default
     * arrays. A null slot means that group is not offered in the current mode, and the restore
     * loops skip it.
     */
    CheckBox[] kitapGrubuSecili;
    /**
     * Row of the result list whose details are shown. Both the tap handler and the swipe handler
     * move it, so a swipe always continues from the last tapped row.
     */
    int bookIndex = 0;



    /**
     * Search-style flags. They are combined into a single radio choice, and when several are true,
     * ardisikMi wins over herhangiBirKelime, which wins over paragrafAramaVar.
     */
    boolean ardisikMi;
    boolean herhangiBirKelime;
    boolean paragrafAramaVar;
    boolean kesmeChecked;
    boolean takkeChecked;
    boolean tamKelimeChecked;
    boolean sertSessizChecked;
    boolean benzerHarfChecked;

    EditText auto_ed;

    boolean kelimeBasChecked;
    boolean boslukChecked;

    /**
     * Vertical pixel offset used only when the popup is placed with showAtLocation on API level
     * 24.
     */
    int tavsiyePopUpTop;
    /**
     * Set to true whenever the Latin text changes while the popup is showing, just before the
     * suggestion adapter is refreshed.
     */
    boolean popupTavsiyeRenklendir;



    /**
     * Selects the input mode. 0 builds the Latin bar; any other value builds the Arabic bar, where
     * 1 and 2 pick the Arapça and Osmanlıca setups, as the branch comments say.
     */
    int aramaLatinArapOsm = 0;

    /**
     * Points to the preferences file of the current mode and is reassigned in each branch of
     * initUIs.
     */
    SharedPreferences mOkumaKelimeler;
    /**
     * Preference file names per mode, followed by the key prefixes to which a group index is
     * appended, for example "latinSecilenler" plus 3.
     */
    public String OKUMA_ARAMA_LATIN2 = "OkumaLatins";

    public String OKUMA_ARAMA_ARAB2 = "OkumaArabs4";
    public String OKUMA_ARAMA_OSMAN2 = "OkumaOsmanlica";
    public String OKUMA_PREFERENCES_LATIN_SECILENLER = "latinSecilenler";
    public String OKUMA_PREFERENCES_ARABI_SECILENLER = "arabiSecilenler2";
    /**
     * adapt fills the result list and adapt2 the detail list. Both are passed to setAdapter during
     * initUIs, so they must be ready before the call.
     */
    ArrayAdapter<String> adapt;
    ArrayAdapter<String> adapt2;
    /**
     * Text written into the Arabic field when it is built.
     */
    String aramaKelime;
    /**
     * When false, the open-book radio button is hidden in both popups.
     */
    boolean kitaptaAramaVar;
    /**
     * When null, the Latin branch requests focus and opens the soft keyboard automatically.
     */
    String[] kulliSonuclari;

    /**
     * srDetayposition is the result row to reselect, and a negative value means none. teferruatTop
     * is the detail scroll position to restore, with the same rule. aramaKelimeSs is put back into
     * the Latin field. A non-null arananKelimeSs makes the panel setup use case 3 with that text;
     * otherwise varolani chooses case 1 or 2.
     */
    void initUIs(int srDetayposition, int teferruatTop, boolean varolani, SpannableString arananKelimeSs, SpannableString aramaKelimeSs) {

        parentContainer = findViewById(R.id.linearL_KulliAramaParentContainer);
        mSlidingLayout = findViewById(R.id.sliding_pane_layout);

        mNeticeLayout = findViewById(R.id.netice_pane_layout);
        noFoundText = findViewById(R.id.textViewAramaNoNetice);
        tavsiyePanel = findViewById(R.id.LinearLayoutTavsiyePanel);
        teferruatBaslik = findViewById(R.id.TextViewTeferruatliNeticeBaslik);
        imb_menu = findViewById(R.id.imb_kulliAramaMenu);

        // A fresh array on each call, so slots left over from an earlier mode never survive; each
        // branch fills only the slots it supports.
        kitapGrubuSecili = new CheckBox[12];

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);



        // initUIs can run again on the same activity, for example after the mode changes.
        // Dismissing and dropping the old popup keeps it from staying on screen next to the new
        // one.
        if (aramaQuickTavsiyePopup != null) {
            aramaQuickTavsiyePopup.dismiss();
            aramaQuickTavsiyePopup=null;
        }

        View llArapça = findViewById(R.id.linearL_arabAramaBar);
        // Latin mode: shows the Latin bar, hides the Arabic bar, and uses the system keyboard on
        // auto_ed.
        if (aramaLatinArapOsm == 0) {
            if (llArapça != null)
                llArapça.setVisibility(View.GONE);
            View llLatin=findViewById(R.id.linearL_latinAramaBar);
            if (llLatin!=null)
                llLatin.setVisibility(View.VISIBLE);

            tavsiyePanelText = findViewById(R.id.textViewAramaTavsiyeler);

            ImageButton kapatButton = findViewById(R.id.imageButtonTavsiyeKapat);
            if (kapatButton != null) {
                // This lambda reads auto_ed when clicked, after the assignment below has run.
                // Setting the same text again as a plain String drops any spans and fires the
                // TextWatcher once more.
                kapatButton.setOnClickListener(v -> {
                    panelleriAyarla(2, null);
                    auto_ed.setText(auto_ed.getText().toString());

                });
            }
            auto_ed = findViewById(R.id.autoCompleteArama);
            if (auto_ed != null) {
                auto_ed.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                // A search starts on the IME search action or on an Enter key-up, using the
                // trimmed text. The listener returns true for every action, so the editor never
                // runs its own default handling.
                auto_ed.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            event.getAction() == KeyEvent.ACTION_UP &&
                                    (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        String aranacak = auto_ed.getText().toString().trim();
                        aramaCheck(aranacak);
                    }
                    return true;
                });

                if (aramaKelimeSs != null) {
                    auto_ed.setText(aramaKelimeSs, TextView.BufferType.SPANNABLE);
                }

                // Shows the keyboard only when there are no earlier results and the field got
                // focus. The one-second delay gives the window time to be ready; an immediate
                // showSoftInput may do nothing.
                if (kulliSonuclari == null)
                    if (auto_ed.requestFocus()) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(auto_ed, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }, 1000); // wait 1 second
                    }
            }
            // Latin mode asks for a visible soft keyboard; the Arabic branch asks for the
            // opposite, because it has its own key grid.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            imb_speechArama = findViewById(R.id.imb_kulliAramaSpeech);
            imb_speechArama.setOnClickListener(view -> speechYap(getString(R.string.kulli_arama_aradiginiz_kelime), false));
            imb_temizle = findViewById(R.id.imb_aramaTemizle);
            imb_temizle.setOnClickListener(this);
            imb_temizle.setVisibility(View.GONE);


            // The settings button opens the popup on its options page: suggestion list and letter
            // row hidden, settings scroll shown, and the keyboard hidden so it does not cover the
            // options.
            ImageButton latinAyarlarButton = findViewById(R.id.imb_kulliAramaLatinAyarlar);
            if (latinAyarlarButton != null) {
                latinAyarlarButton.setOnClickListener(v -> {
                    aramaQTavsiyePopla(true);
                    popUpTavsiyeList.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    vwTurkceHarfler.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(auto_ed.getWindowToken(), 0);
                    }
                    getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


                });
            }


            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View latinAramaPopupView;
            latinAramaPopupView = layoutInflater.inflate(R.layout.quick_arama_tavsiye, parentContainer, false);
            // The popup fills the width and wraps its height. INPUT_METHOD_NEEDED lets it work
            // together with the open keyboard, and a transparent background plus outside-touchable
            // lets a tap outside close it.
            aramaQuickTavsiyePopup = new PopupWindow(this);
            aramaQuickTavsiyePopup.setContentView(latinAramaPopupView);
            aramaQuickTavsiyePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            aramaQuickTavsiyePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            aramaQuickTavsiyePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            aramaQuickTavsiyePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            aramaQuickTavsiyePopup.setOutsideTouchable(true);

            aramaQuickTavsiyePopup.setOnDismissListener(() -> {
                aramaQuickTavsiyePopup.dismiss();
            });

            // getDimension returns pixels as floats and the cast truncates the sum, so 48.5 + 56.0
            // gives 104.
            tavsiyePopUpTop = (int) (getResources().getDimension(R.dimen.tablayout_h) + getResources().getDimension(R.dimen.arama_latini_h));
            popUpTavsiyeList = latinAramaPopupView.findViewById(R.id.listViewAramaOnTavsiyeler);
            sv = latinAramaPopupView.findViewById(R.id.sv_tercihler);

            // Loads the general settings before kulliAramaTurkceHarfGoster is read on the next
            // lines; reversing this order would read a stale flag.
            GenelVars.genelSettingleriAl(getSharedPreferences("OkumaPrefs", MODE_PRIVATE));

            vwTurkceHarfler = latinAramaPopupView.findViewById(R.id.ll_turkceHarfler);
            vwTurkceHarfler.setVisibility(GenelVars.kulliAramaTurkceHarfGoster ? View.VISIBLE : View.GONE);

            CheckBox cb_turkceHarfleriGoster = latinAramaPopupView.findViewById(R.id.cb_aramaTurkceHarfGoster);
            cb_turkceHarfleriGoster.setChecked(GenelVars.kulliAramaTurkceHarfGoster);
            // Only the global flag changes here. The letter row's visibility follows it the next
            // time auto_ed is tapped.
            cb_turkceHarfleriGoster.setOnCheckedChangeListener((compoundButton, b) -> GenelVars.kulliAramaTurkceHarfGoster=b);

            View listLinesview = latinAramaPopupView.findViewById(R.id.viewAraCizgi);
            listLinesview.setVisibility(View.GONE);
            // Without the sliding pane, the popup opens on the settings page by default; with it,
            // the auto_ed tap handler switches to the suggestion list.
            sv.setVisibility(mSlidingLayout != null ? View.GONE : View.VISIBLE);

            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfc2)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfs2)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfg2)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfo2)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfu2)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi12)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi22)).setOnClickListener(this);
            ((Button) latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi32)).setOnClickListener(this);

            RadioGroup latinaramaTercihGrub = latinAramaPopupView.findViewById(R.id.rg_latinAramaGrupSec);
            LinearLayout panelWindow = latinAramaPopupView.findViewById(R.id.ll_aramaLatinKulliPanel);

            // Checking the all-books radio sets aramaKulliMi and shows the book-group panel; any
            // other choice hides it.
            latinaramaTercihGrub.setOnCheckedChangeListener((radioGroup, i) -> {
                aramaKulliMi = i == R.id.rb_aramaKulliLatin;
                panelWindow.setVisibility(aramaKulliMi ? View.VISIBLE : View.GONE);
            });



            RadioButton kitaImmurRadioButton = latinAramaPopupView.findViewById(R.id.rb_aramaAcikKitaptaLatin);
            // Without an open book, its radio is hidden. Otherwise child 1 is checked when
            // aramaKulliMi is true and child 0 when it is false, and the panel is set to match.
            // The child order in the layout must match this.
            if (!kitaptaAramaVar) {
                kitaImmurRadioButton.setVisibility(View.GONE);
            } else {
                kitaImmurRadioButton = (RadioButton) latinaramaTercihGrub.getChildAt(aramaKulliMi ? 1 : 0);
                kitaImmurRadioButton.setChecked(true);
                panelWindow.setVisibility(aramaKulliMi ? View.VISIBLE : View.GONE);
            }

            // Latin mode fills slots 0 to 3 and 5 unconditionally and leaves 4, 6 and 10 null.
            // Slots 7, 8, 9 and 11 are filled only when kitapGrubuKontrol approves that index, and
            // the checkbox is hidden otherwise.
            kitapGrubuSecili[0] = latinAramaPopupView.findViewById(R.id.CheckBoxKulliBuyuklerLatin);
            kitapGrubuSecili[1] = latinAramaPopupView.findViewById(R.id.CheckBoxKulliBuyuklerOrtak);
            kitapGrubuSecili[2] = latinAramaPopupView.findViewById(R.id.CheckBoxKulliKucuklerLatin);
            kitapGrubuSecili[3] = latinAramaPopupView.findViewById(R.id.CheckBoxKulliKuranCevsenLatin);
            kitapGrubuSecili[4] = null; /*  KULLIYAT osmanlıca */
            kitapGrubuSecili[5] = latinAramaPopupView.findViewById(R.id.CheckBoxKulliDigerLatin);
            kitapGrubuSecili[6] = null; /* KULLIYAT Arapça */
            CheckBox cbKulliEn = latinAramaPopupView.findViewById(R.id.CheckBoxKulliEngLatin);
            if (kitapGrubuKontrol(7)) {
                cbKulliEn.setVisibility(View.VISIBLE);
                kitapGrubuSecili[7] = cbKulliEn;
            } else {
                cbKulliEn.setVisibility(View.GONE);
                kitapGrubuSecili[7] = null;
            }

            CheckBox cbKulliAlm = latinAramaPopupView.findViewById(R.id.CheckBoxKulliAlmLatin);
            if (kitapGrubuKontrol(8)) {
                cbKulliAlm.setVisibility(View.VISIBLE);
                kitapGrubuSecili[8] = cbKulliAlm;
            } else {
                cbKulliAlm.setVisibility(View.GONE);
                kitapGrubuSecili[8] = null;
            }

            CheckBox cbKulliRus = latinAramaPopupView.findViewById(R.id.CheckBoxKulliRuscaLatin);
            if (kitapGrubuKontrol(9)) {
                cbKulliRus.setVisibility(View.VISIBLE);
                kitapGrubuSecili[9] = cbKulliRus;
            } else {
                cbKulliRus.setVisibility(View.GONE);
                kitapGrubuSecili[9] = null;
            }

            kitapGrubuSecili[10] = null; /* KULLIYAT farsça */

            CheckBox cbKulliIsp = latinAramaPopupView.findViewById(R.id.CheckBoxKulliISpanyolLatin);
            if (kitapGrubuKontrol(11)) {
                cbKulliIsp.setVisibility(View.VISIBLE);
                kitapGrubuSecili[11] = cbKulliIsp;
            } else {
                cbKulliIsp.setVisibility(View.GONE);
                kitapGrubuSecili[11] = null;
            }


            // Restores each available checkbox from key prefix plus index, for example
            // "latinSecilenler5", falling back to statikler.seciliArrayLatinTemel[5]. Null slots
            // are skipped, so hidden groups keep no state.
            mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_LATIN2, Context.MODE_PRIVATE);
            for (int i = 0; i < kitapGrubuSecili.length; i++) {
                if (kitapGrubuSecili[i] != null)
                    kitapGrubuSecili[i].setChecked(mOkumaKelimeler.getBoolean(OKUMA_PREFERENCES_LATIN_SECILENLER + i, statikler.seciliArrayLatinTemel[i]));
            }


            // Each option checkbox gets its saved value before the listener is attached, so the
            // restore does not reach onCheckedChanged as if the user had changed it.
            CheckBox cb_aramaTamKelime = latinAramaPopupView.findViewById(R.id.checkBoxAramaTamKelime);
            cb_aramaTamKelime.setChecked(tamKelimeChecked);
            cb_aramaTamKelime.setOnCheckedChangeListener(this);

            CheckBox cb_aramaTakkeli = latinAramaPopupView.findViewById(R.id.checkBoxAramaTakkeli);
            cb_aramaTakkeli.setChecked(takkeChecked);
            cb_aramaTakkeli.setOnCheckedChangeListener(this);

            CheckBox cb_aramaKesmeli = latinAramaPopupView.findViewById(R.id.checkBoxAramaKesmeli);
            cb_aramaKesmeli.setChecked(kesmeChecked);
            cb_aramaKesmeli.setOnCheckedChangeListener(this);
            CheckBox cb_aramaSerSessizli = latinAramaPopupView.findViewById(R.id.checkBoxAramaSerSessizli);
            cb_aramaSerSessizli.setChecked(sertSessizChecked);
            cb_aramaSerSessizli.setOnCheckedChangeListener(this);
            CheckBox cb_aramaBenzerli = latinAramaPopupView.findViewById(R.id.checkBoxAramaBenzerli);
            cb_aramaBenzerli.setChecked(benzerHarfChecked);
            cb_aramaBenzerli.setOnCheckedChangeListener(this);

            // Turns the flags into a radio index. With all flags false the index is 0. With
            // paragrafAramaVar and herhangiBirKelime both true it becomes 2, and ardisikMi true
            // forces 3. The radio buttons must sit in that order inside the group.
            int seciliSekilTercih = paragrafAramaVar ? 1 : 0;
            seciliSekilTercih = herhangiBirKelime ? 2 : seciliSekilTercih;
            seciliSekilTercih = ardisikMi ? 3 : seciliSekilTercih;
            RadioGroup aramaSekilTercihGrubu = latinAramaPopupView.findViewById(R.id.radioGroupAramaSekilTercih);
            ((RadioButton) aramaSekilTercihGrubu.getChildAt(seciliSekilTercih)).setChecked(true);
            // Attached after the programmatic check for the same reason as the checkboxes above.
            aramaSekilTercihGrubu.setOnCheckedChangeListener(this);

            // A tap on the field always opens the popup. With a sliding pane, it then shows the
            // suggestion list instead of the settings and applies the current Turkish-letter flag.
            auto_ed.setOnClickListener(v -> {

                    aramaQTavsiyePopla(true);

                if (mSlidingLayout != null) {
                    popUpTavsiyeList.setVisibility(View.VISIBLE);
                    sv.setVisibility(View.GONE);
                    vwTurkceHarfler.setVisibility(GenelVars.kulliAramaTurkceHarfGoster ? View.VISIBLE :View.GONE);
                }
            });

            auto_ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The clear button is visible only while the field has text, for example
                    // hidden again after the last character is deleted.
                    imb_temizle.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                    // Suggestions are recomputed only while the popup is open, so typing with the
                    // popup closed does no adapter work.
                    if (aramaQuickTavsiyePopup.isShowing()) {
                        popupTavsiyeRenklendir = true;
                        lpwAdapterDuzenle(s.toString(), OkumaBaseActivity.localeGlobalTr);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {

            // Arabic and Osmanlıca modes: the Arabic bar replaces the Latin one, and the system
            // keyboard is hidden if a Latin field from an earlier call still exists.
            if (llArapça != null)
                llArapça.setVisibility(View.VISIBLE);
            View llLatin=findViewById(R.id.linearL_latinAramaBar);
            if (llLatin!=null)
                llLatin.setVisibility(View.GONE);

            if (auto_ed != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(auto_ed.getWindowToken(), 0);
                }
            }

            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);





            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View arapcaAramaPopupView;
            arapcaAramaPopupView = layoutInflater.inflate(R.layout.quick_arama_tavsiye_arab, parentContainer, false);
            aramaQuickTavsiyePopup = new PopupWindow(this);
            aramaQuickTavsiyePopup.setContentView(arapcaAramaPopupView);
            aramaQuickTavsiyePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            aramaQuickTavsiyePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

            // Same offset rule as in Latin mode, but with the Arabic bar height.
            tavsiyePopUpTop = (int) (getResources().getDimension(R.dimen.tablayout_h) + getResources().getDimension(R.dimen.arama_arabi_h));

            aramaQuickTavsiyePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            aramaQuickTavsiyePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            aramaQuickTavsiyePopup.setOutsideTouchable(true);


            aramaQuickTavsiyePopup.setOnDismissListener(() -> {
                aramaQuickTavsiyePopup.dismiss();
            });

            // The Arabic popup has three pages: key grid, settings scroll and history list. This
            // row of tab buttons switches between the grid and the history list.
            View ll_buttons = arapcaAramaPopupView.findViewById(R.id.ll_tercihButtons);
            ll_buttons.setVisibility(View.VISIBLE);

            ScrollView klavyeScrollView = arapcaAramaPopupView.findViewById(R.id.sViewArapcaKlavye);
            sv = arapcaAramaPopupView.findViewById(R.id.sv_tercihlerArabArama);
            sv.setVisibility(View.GONE);
            popUpTavsiyeList = arapcaAramaPopupView.findViewById(R.id.listViewAramaOnTavsiyeler);
            // The settings button calls arapMaziAdapterDuzenle, then shows the popup. On API level
            // 24 it is placed at the fixed offset; on other levels it drops below the Arabic
            // field. It then switches to the settings page, hiding the grid, the history list and
            // the tab row.
            findViewById(R.id.imb_kulliAramaArabiAyarlar)
                    .setOnClickListener(v -> {
                        arapMaziAdapterDuzenle();


                            if(Build.VERSION.SDK_INT==24){
                                aramaQuickTavsiyePopup.showAtLocation(parentContainer, Gravity.NO_GRAVITY, 0, tavsiyePopUpTop);
                            }else {
                                aramaQuickTavsiyePopup.showAsDropDown(arapcaEditEditText);
                            }


                        klavyeScrollView.setVisibility(View.GONE);
                        sv.setVisibility(View.VISIBLE);
                        maziListView.setVisibility(View.GONE); //mazi liste görünümü
                        ll_buttons.setVisibility(View.GONE);
                    }); // edit text popup tavsiye ekranı

            // The two thin views act as tab markers: the active tab gets the dark blue colour and
            // the other gets grey. The popup starts with the keyboard tab marked.
            View viewMazi = arapcaAramaPopupView.findViewById(R.id.viewMaziArab);
            viewMazi.setBackgroundColor(ContextCompat.getColor(this, R.color.gri_AA));
            View viewKlavye = arapcaAramaPopupView.findViewById(R.id.viewKlavyeArab);
            viewKlavye.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_holo_dark));
            maziListView = arapcaAramaPopupView.findViewById(R.id.lv_maziArabArama);
            maziListView.setVisibility(View.GONE);
            Button kalvyeButton = arapcaAramaPopupView.findViewById(R.id.bt_arapcaKlavyeSec);
            // The keyboard tab shows the key grid and hides the settings and history pages.
            kalvyeButton.setOnClickListener(arg0 -> {
                viewKlavye.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_holo_dark));
                viewMazi.setBackgroundColor(ContextCompat.getColor(this, R.color.gri_AA));
                klavyeScrollView.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                maziListView.setVisibility(View.GONE);
            });

            // kaydedilen kelimelerin listesi
            View savedButton = arapcaAramaPopupView.findViewById(R.id.bt_maziSec);
            // The history tab shows the saved-words list and hides the key grid and settings.
            savedButton.setOnClickListener(arg0 -> {
                viewKlavye.setBackgroundColor(ContextCompat.getColor(this, R.color.gri_AA));
                viewMazi.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_holo_dark));
                klavyeScrollView.setVisibility(View.GONE);
                sv.setVisibility(View.GONE);
                maziListView.setVisibility(View.VISIBLE);
            });


            RadioGroup kitapTercihGrubu = arapcaAramaPopupView.findViewById(R.id.radioGroupAramaKitapTercihArab);
            LinearLayout panelWindow = arapcaAramaPopupView.findViewById(R.id.LinearLayoutAramaSettingsKulliPanelArab);

            // Same pattern as the Latin radio group: only the all-books choice sets aramaKulliMi
            // and opens the group panel.
            kitapTercihGrubu.setOnCheckedChangeListener((radioGroup, i) -> {
                if (radioGroup.getId() == R.id.radioGroupAramaKitapTercihArab) {
                    aramaKulliMi = i == R.id.radioButtonKulliAramaArab;
                    panelWindow.setVisibility(aramaKulliMi ? View.VISIBLE : View.GONE);
                }
            });
            // Same selection rule as in Latin mode: hidden without an open book; otherwise child 1
            // or 0 is checked according to aramaKulliMi.
            RadioButton kitaImmurRadioButton2 = arapcaAramaPopupView.findViewById(R.id.radioButtonAcikKitaptaAraArab);
            if (!kitaptaAramaVar) {
                kitaImmurRadioButton2.setVisibility(View.GONE);
            } else {
                kitaImmurRadioButton2 = (RadioButton) kitapTercihGrubu.getChildAt(aramaKulliMi ? 1 : 0);
                kitaImmurRadioButton2.setChecked(true);
                panelWindow.setVisibility(aramaKulliMi ? View.VISIBLE : View.GONE);
            }


            CheckBox cb_aramaKulliBuyukler = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliBuyuklerArab);
            CheckBox cb_aramaKulliBuyuklerOrtak = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliBuyuklerOrtakArab);
            CheckBox cb_aramaKulliKucukler = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliKucuklerArab);
            CheckBox cb_aramaKulliOsmanlica = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliOsmanlicaArab);
            CheckBox cb_aramaKulliCevsen = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliKuranCevsenArab);
            CheckBox cb_aramaKulliDiger = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliDigerArab);
            CheckBox cb_aramaKulliArapca = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliArapcaArab);
            CheckBox cb_aramaKulliGermen = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliAlmArab);
            CheckBox cb_aramaKulliRus = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliRusArab);
            CheckBox cb_aramaKulliFars = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliFarsArab);
            CheckBox cb_aramaKulliDogu = arapcaAramaPopupView.findViewById(R.id.CheckBoxKulliEspArab);

            // Arapça setup: slots 0 to 5 are always offered. Slots 6 and 8 to 11 depend on
            // kitapGrubuKontrol, and slot 7 stays null. The word-start and ignore-spaces options
            // are enabled and restored from their fields.
            if (aramaLatinArapOsm == 1) {  //  Arapça seçilmiş, özelliğe göre açılabilecekler


                cb_aramaKulliBuyukler.setVisibility(View.VISIBLE);
                kitapGrubuSecili[0] = cb_aramaKulliBuyukler;
                cb_aramaKulliBuyuklerOrtak.setVisibility(View.VISIBLE);
                kitapGrubuSecili[1] = cb_aramaKulliBuyuklerOrtak;
                cb_aramaKulliKucukler.setVisibility(View.VISIBLE);
                kitapGrubuSecili[2] = cb_aramaKulliKucukler;

                cb_aramaKulliOsmanlica.setVisibility(View.VISIBLE);
                cb_aramaKulliOsmanlica.setEnabled(true);
                kitapGrubuSecili[4] = cb_aramaKulliOsmanlica; /* KULLIYAT osmanlıca */

                cb_aramaKulliCevsen.setVisibility(View.VISIBLE);
                kitapGrubuSecili[3] = cb_aramaKulliCevsen;
                cb_aramaKulliDiger.setVisibility(View.VISIBLE);
                kitapGrubuSecili[5] = cb_aramaKulliDiger;
                if (kitapGrubuKontrol(6)) {
                    cb_aramaKulliArapca.setVisibility(View.VISIBLE);
                    kitapGrubuSecili[6] = cb_aramaKulliArapca;
                } else {
                    cb_aramaKulliArapca.setVisibility(View.GONE);
                    kitapGrubuSecili[6] = null;
                }
                kitapGrubuSecili[7] = null;

                if (kitapGrubuKontrol(8)) {
                    cb_aramaKulliGermen.setVisibility(View.VISIBLE);
                    kitapGrubuSecili[8] = cb_aramaKulliGermen;
                } else {
                    cb_aramaKulliGermen.setVisibility(View.GONE);
                    kitapGrubuSecili[8] = null;
                }

                if (kitapGrubuKontrol(9)) {
                    cb_aramaKulliRus.setVisibility(View.VISIBLE);
                    kitapGrubuSecili[9] = cb_aramaKulliRus;
                } else {
                    cb_aramaKulliRus.setVisibility(View.GONE);
                    kitapGrubuSecili[9] = null;
                }

                if (kitapGrubuKontrol(10)) {
                    cb_aramaKulliFars.setVisibility(View.VISIBLE);
                    kitapGrubuSecili[10] = cb_aramaKulliFars;
                } else {
                    cb_aramaKulliFars.setVisibility(View.GONE);
                    kitapGrubuSecili[10] = null; /* KULLIYAT farsça */
                }

                if (kitapGrubuKontrol(11)) {
                    cb_aramaKulliDogu.setVisibility(View.VISIBLE);
                    kitapGrubuSecili[11] = cb_aramaKulliDogu;
                } else {
                    cb_aramaKulliDogu.setVisibility(View.GONE);
                    kitapGrubuSecili[11] = null;
                }


                CheckBox cb_Osm_Kelime_Bastan = arapcaAramaPopupView.findViewById(R.id.checkBoxArapAramaKelimeBastan);
                cb_Osm_Kelime_Bastan.setEnabled(true);
                cb_Osm_Kelime_Bastan.setChecked(kelimeBasChecked);
                cb_Osm_Kelime_Bastan.setOnCheckedChangeListener(this);
                CheckBox cb_Osm_Bosluk_Ihmal = arapcaAramaPopupView.findViewById(R.id.checkBoxArapAramaBoslukIhmal);
                cb_Osm_Bosluk_Ihmal.setEnabled(true);
                cb_Osm_Bosluk_Ihmal.setChecked(boslukChecked);
                cb_Osm_Bosluk_Ihmal.setOnCheckedChangeListener(this);

                // Restores from the Arabic file, with keys such as "arabiSecilenler26" falling
                // back to statikler.seciliArrayArabicTemel[6].
                mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_ARAB2, Context.MODE_PRIVATE);
                for (int i = 0; i < kitapGrubuSecili.length; i++) {
                    if (kitapGrubuSecili[i] != null)
                        kitapGrubuSecili[i].setChecked(mOkumaKelimeler.getBoolean(OKUMA_PREFERENCES_ARABI_SECILENLER + i, statikler.seciliArrayArabicTemel[i]));
                }

            } else if (aramaLatinArapOsm == 2) {  //  Osmanlıca

                // Osmanlıca setup: only the slot-4 checkbox stays visible, and it is forced
                // checked and disabled so the user cannot clear it. Every other slot is null.
                cb_aramaKulliBuyukler.setVisibility(View.GONE);
                kitapGrubuSecili[0] = null;
                cb_aramaKulliBuyuklerOrtak.setVisibility(View.GONE);
                kitapGrubuSecili[1] = null;
                cb_aramaKulliKucukler.setVisibility(View.GONE);
                kitapGrubuSecili[2] = null;

                cb_aramaKulliOsmanlica.setVisibility(View.VISIBLE);
                cb_aramaKulliOsmanlica.setEnabled(false);
                cb_aramaKulliOsmanlica.setChecked(true);
                kitapGrubuSecili[4] = cb_aramaKulliOsmanlica; /* KULLIYAT osmanlıca */

                cb_aramaKulliCevsen.setVisibility(View.GONE);
                kitapGrubuSecili[3] = null;
                cb_aramaKulliDiger.setVisibility(View.GONE);
                kitapGrubuSecili[5] = null;

                cb_aramaKulliArapca.setVisibility(View.GONE);
                kitapGrubuSecili[6] = null; /* KULLIYAT Arapça */
                kitapGrubuSecili[7] = null;
                cb_aramaKulliGermen.setVisibility(View.GONE);
                kitapGrubuSecili[8] = null;
                cb_aramaKulliRus.setVisibility(View.GONE);
                kitapGrubuSecili[9] = null;
                cb_aramaKulliFars.setVisibility(View.GONE);
                kitapGrubuSecili[10] = null; /* KULLIYAT farsça */
                cb_aramaKulliDogu.setVisibility(View.GONE);
                kitapGrubuSecili[11] = null;


                // Word-start is forced checked, disabled and given no listener. Ignore-spaces
                // starts checked whatever boslukChecked holds, and its listener is attached only
                // after that.
                CheckBox cb_Osm_Kelime_Bastan = arapcaAramaPopupView.findViewById(R.id.checkBoxArapAramaKelimeBastan);
                cb_Osm_Kelime_Bastan.setChecked(true);
                cb_Osm_Kelime_Bastan.setEnabled(false);
                CheckBox cb_Osm_Bosluk_Ihmal = arapcaAramaPopupView.findViewById(R.id.checkBoxArapAramaBoslukIhmal);
                cb_Osm_Bosluk_Ihmal.setChecked(true);
                cb_Osm_Bosluk_Ihmal.setEnabled(true);
                cb_Osm_Bosluk_Ihmal.setOnCheckedChangeListener(this);
                // This mode selects its own preferences file but runs no restore loop, because its
                // only slot is forced checked above.
                mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_OSMAN2, Context.MODE_PRIVATE);
            }

            // Arapça klavye tuşları
            Button button10 = arapcaAramaPopupView.findViewById(R.id.ButtonA10);
            // Every Arabic letter key goes to the same onClick, which has to tell keys apart by
            // view id.
            button10.setOnClickListener(this);
            Button button4 = arapcaAramaPopupView.findViewById(R.id.ButtonA4);
            button4.setOnClickListener(this);
            Button button5 = arapcaAramaPopupView.findViewById(R.id.ButtonA5);
            button5.setOnClickListener(this);
            Button button6 = arapcaAramaPopupView.findViewById(R.id.ButtonA6);
            button6.setOnClickListener(this);
            Button button7 = arapcaAramaPopupView.findViewById(R.id.ButtonA7);
            button7.setOnClickListener(this);
            Button button8 = arapcaAramaPopupView.findViewById(R.id.ButtonA8);

            button8.setOnClickListener(this);
            Button button9 = arapcaAramaPopupView.findViewById(R.id.ButtonA9);
            button9.setOnClickListener(this);
            Button button01 = arapcaAramaPopupView.findViewById(R.id.ButtonA10);
            button01.setOnClickListener(this);
            Button button02 = arapcaAramaPopupView.findViewById(R.id.ButtonA11);

            button02.setOnClickListener(this);

            button01 = arapcaAramaPopupView.findViewById(R.id.ButtonA10);
            button01.setOnClickListener(this);
            Button button03 = arapcaAramaPopupView.findViewById(R.id.ButtonA12);
            button03.setOnClickListener(this);
            Button button04 = arapcaAramaPopupView.findViewById(R.id.ButtonA13);

            button04.setOnClickListener(this);
            Button button001 = arapcaAramaPopupView.findViewById(R.id.ButtonA14);
            button001.setOnClickListener(this);
            Button button002 = arapcaAramaPopupView.findViewById(R.id.ButtonA15);
            button002.setOnClickListener(this);
            Button button003 = arapcaAramaPopupView.findViewById(R.id.ButtonA16);
            button003.setOnClickListener(this);
            Button button004 = arapcaAramaPopupView.findViewById(R.id.ButtonA17);
            button004.setOnClickListener(this);
            Button button005 = arapcaAramaPopupView.findViewById(R.id.ButtonA18);
            button005.setOnClickListener(this);
            Button button006 = arapcaAramaPopupView.findViewById(R.id.ButtonA19);
            button006.setOnClickListener(this);
            Button button007 = arapcaAramaPopupView.findViewById(R.id.ButtonA20);
            button007.setOnClickListener(this);
            Button button008 = arapcaAramaPopupView.findViewById(R.id.ButtonA21);
            button008.setOnClickListener(this);
            Button button009 = arapcaAramaPopupView.findViewById(R.id.ButtonA22);
            button009.setOnClickListener(this);
            Button button010 = arapcaAramaPopupView.findViewById(R.id.ButtonA23);

            button010.setOnClickListener(this);
            Button button011 = arapcaAramaPopupView.findViewById(R.id.ButtonA24);
            button011.setOnClickListener(this);
            Button button012 = arapcaAramaPopupView.findViewById(R.id.ButtonA25);
            button012.setOnClickListener(this);
            Button button013 = arapcaAramaPopupView.findViewById(R.id.ButtonA26);
            button013.setOnClickListener(this);
            Button button014 = arapcaAramaPopupView.findViewById(R.id.ButtonA27);
            button014.setOnClickListener(this);
            Button button015 = arapcaAramaPopupView.findViewById(R.id.ButtonA28);
            button015.setOnClickListener(this);
            Button button016 = arapcaAramaPopupView.findViewById(R.id.ButtonA29);
            button016.setOnClickListener(this);
            Button button017 = arapcaAramaPopupView.findViewById(R.id.ButtonA30);

            button017.setOnClickListener(this);
            Button button018 = arapcaAramaPopupView.findViewById(R.id.ButtonA31);
            button018.setOnClickListener(this);
            Button button019 = arapcaAramaPopupView.findViewById(R.id.ButtonA32);
            button019.setOnClickListener(this);
            Button button020 = arapcaAramaPopupView.findViewById(R.id.ButtonA33);
            button020.setOnClickListener(this);
            Button button021 = arapcaAramaPopupView.findViewById(R.id.ButtonA34);
            button021.setOnClickListener(this);
            Button button022 = arapcaAramaPopupView.findViewById(R.id.ButtonA35);
            button022.setOnClickListener(this);
            Button button400 = arapcaAramaPopupView.findViewById(R.id.ButtonA36);
            button400.setOnClickListener(this);
            Button button0313 = arapcaAramaPopupView.findViewById(R.id.ButtonA38);
            button0313.setOnClickListener(this);
            Button button0314 = arapcaAramaPopupView.findViewById(R.id.ButtonA39);
            button0314.setOnClickListener(this);
            Button button0315 = arapcaAramaPopupView.findViewById(R.id.ButtonA40);
            button0315.setOnClickListener(this);
            Button button0316 = arapcaAramaPopupView.findViewById(R.id.ButtonA41);
            button0316.setOnClickListener(this);
            Button button0317 = arapcaAramaPopupView.findViewById(R.id.ButtonA46);
            button0317.setOnClickListener(this);
            Button button0318 = arapcaAramaPopupView.findViewById(R.id.ButtonA47);
            button0318.setOnClickListener(this);
            Button button0319 = arapcaAramaPopupView.findViewById(R.id.ButtonA48);
            button0319.setOnClickListener(this);

            // Digit keys are set up through buttonRakamInit instead of the shared onClick wiring
            // used above.
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam0));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam1));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam2));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam3));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam4));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam5));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam6));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam7));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam8));
            buttonRakamInit((Button) arapcaAramaPopupView.findViewById(R.id.ButtonRakam9));

            // The delete and clear keys are kept in fields as well as being routed to onClick.
            silButton = arapcaAramaPopupView.findViewById(R.id.ib_ArabKlavyeSil);
            silButton.setOnClickListener(this);

            temizleButton = arapcaAramaPopupView.findViewById(R.id.ib_ArabKlavyeTemizle);
            temizleButton.setOnClickListener(this);
            // The extra Osmanlıca key row is shown only in mode 2.
            arapcaAramaPopupView.findViewById(R.id.ll_arapcaKlavyeOsmBar).setVisibility(aramaLatinArapOsm == 2 ? View.VISIBLE : View.GONE);

            View buttonAra = arapcaAramaPopupView.findViewById(R.id.ib_ArabKlavyeAra);

            // The search key and the Osmanlıca suggestion key also go through the shared onClick.
            buttonAra.setOnClickListener(this);
            View buttonOsmTavsiye = arapcaAramaPopupView.findViewById(R.id.ButtonArabKlavyeOsmTavsiye);

            buttonOsmTavsiye.setOnClickListener(this);
            arapcaEditEditText = findViewById(R.id.ed_arapcaEditText);
            if (arapcaEditEditText != null) {
                // every key except back is consumed
                arapcaEditEditText.setOnKeyListener((v, keyCode, event) -> keyCode != KeyEvent.KEYCODE_BACK);
                // On long-click, clipboard text is pasted after keeping only the characters that
                // textFuncs.unicodeCharArabicMiSadeceHarfBosluklu accepts, then trimmed. Returning
                // false leaves the long-click unconsumed.
                arapcaEditEditText.setOnLongClickListener(v -> {
                    ClipboardManager clipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (clipMan == null)
                        return false;
                    if (clipMan.hasPrimaryClip()) {
                        CharSequence pastedText = Objects.requireNonNull(clipMan.getPrimaryClip()).getItemAt(0).toString();
                        StringBuilder temizListe = new StringBuilder();
                        for (int i = 0; i < pastedText.length(); i++)
                            if (textFuncs.unicodeCharArabicMiSadeceHarfBosluklu(pastedText.charAt(i)))
                                temizListe.append(pastedText.charAt(i));
                        arapcaEditEditText.setText(temizListe.toString().trim());
                    }
                    return false;
                });
            }
            // The previous search term is written back, and TYPE_NULL stops focus from opening the
            // system keyboard, so text arrives only through the popup keys and the paste above.
            arapcaEditEditText.setText(aramaKelime);
            arapcaEditEditText.setInputType(InputType.TYPE_NULL); // Set input null to avoid keyboard
            // A tap calls arapMaziAdapterDuzenle, opens the popup with the same API-24 placement
            // rule, brings back the tab row, and then performs the keyboard-tab click so the grid
            // page and its marker colours are shown.
            arapcaEditEditText.setOnClickListener(view -> {
                arapMaziAdapterDuzenle();


                    if(Build.VERSION.SDK_INT==24){
                        aramaQuickTavsiyePopup.showAtLocation(parentContainer, Gravity.NO_GRAVITY, 0, tavsiyePopUpTop);
                    }else {
                        aramaQuickTavsiyePopup.showAsDropDown(arapcaEditEditText);
                    }



                ll_buttons.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
                kalvyeButton.performClick();
            });
        }

        /*
         * spanlı mesajı panele yaz varsa
         */
        if (arananKelimeSs != null) {
            // A spanned message takes priority. Without one, varolani picks case 1 when true and
            // case 2 when false.
            panelleriAyarla(3, arananKelimeSs);
        } else {
            panelleriAyarla(varolani ? 1 : 2, null);
        }


        // Single-choice mode keeps the tapped result highlighted while its details show in the
        // other list.
        kitapList = findViewById(R.id.kulli_arama_left_pane);
        kitapList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        kitapList.setTextFilterEnabled(true);
        kitapList.setAdapter(adapt);
        kitapList.setItemsCanFocus(true);
        // A tap stores the row in bookIndex and passes the neighbouring row names, with null at
        // either end. With 3 rows, tapping row 0 gives onceki null and sonraki item 1. With a
        // sliding pane, the detail pane is then opened.
        kitapList.setOnItemClickListener((view1, view12, pos, id) -> {
            bookIndex = pos;
            String onceki = (pos == 0) ? null : adapt.getItem(pos - 1);
            String sonraki = pos == (adapt.getCount() - 1) ? null : adapt.getItem(pos + 1);
            teferruatGoster(onceki, pos, false, sonraki);
            if (mSlidingLayout != null)
                mSlidingLayout.openPane();

            kitapList.setItemChecked(pos, true);
        });
        // Restores the earlier selection by scrolling to it and checking it. A negative position
        // leaves the list untouched.
        if (srDetayposition >= 0) {
            kitapList.setSelection(srDetayposition);
            kitapList.setItemChecked(srDetayposition, true);
        }

        SwipyRefreshLayout s = findViewById(R.id.swipe_kulli_arama);
        // The refresh spinner is stopped first, even when nothing moves. A top swipe steps back
        // and a bottom swipe steps forward, but only inside the list. With 5 rows and bookIndex 4,
        // a bottom swipe returns early.
        s.setOnRefreshListener(direction -> {
            s.setRefreshing(false);
            if (direction == SwipyRefreshLayoutDirection.TOP && (bookIndex > 0)) {
                bookIndex -= 1;
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM && (bookIndex < adapt.getCount() - 1)) {
                bookIndex += 1;
            } else {
                return;
            }
            // After a move, the new row is checked, scrolled to and shown with its neighbours,
            // using the same null-at-ends rule as the tap handler.
            kitapList.setItemChecked(bookIndex, true);
            kitapList.setSelection(bookIndex);
            String onceki = (bookIndex == 0) ? null : adapt.getItem(bookIndex - 1);
            String sonraki = bookIndex == (adapt.getCount() - 1) ? null : adapt.getItem(bookIndex + 1);
            teferruatGoster(onceki, bookIndex, false, sonraki);
        });


        teferruatList = findViewById(R.id.kulli_arama_teferruat_pane);
        teferruatList.setAdapter(adapt2);
        teferruatList.setDivider(ContextCompat.getDrawable(this, R.drawable.divider_gri));
        // Detail taps pass only the row position, so the handler has to resolve the row from
        // adapt2 itself.
        teferruatList.setOnItemClickListener((view, view1, position, id) ->
                teferruatListItemClickInner(position));
        // Restores the earlier scroll position of the detail list; negative values skip this.
        if (teferruatTop >= 0) {

            teferruatList.setSelection(teferruatTop);
        }

        imb_menu.setOnClickListener(v -> menuAc());


        String neticeBaslik = getString(R.string.kulli_arama_tafsilatli_netice);

        if (adapt != null) {
            // The selected result name is appended only when the position is inside the list. With
            // 3 rows and srDetayposition 2, the title gains " (" + item 2 + ")"; with -1 it stays
            // plain.
            if (srDetayposition >= 0 && adapt.getCount() > srDetayposition)
                neticeBaslik += " (" + adapt.getItem(srDetayposition) + ")";
        }


        teferruatBaslik.setText(neticeBaslik);
        }

}
