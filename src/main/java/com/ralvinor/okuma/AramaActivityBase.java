/*
 * A search screen that takes its options from the launching Intent and shows the results in two
 * lists. onCreate turns the Intent extras into search-mode flags, binds the views, and builds two
 * adapters. adapt lists matching books as "name(count)" rows. adapt2 renders detail rows, where
 * tag markers become highlight and size spans. Messages reach the handler as Bundles: a book name
 * adds a row, a book-being-searched name updates the progress dialog, and a message with neither
 * key closes the search by showing totals, choosing panels and hiding the dialog. neticeleriPaylas
 * exports the collected result text either as a shared UTF-16 file or as HTML sent to the note
 * editor.
 *
 * Builds the search screen of the reading activities and wires every control on it. initUIs picks
 * one of two input bars from aramaLatinArapOsm: a Latin text field with the system keyboard, or an
 * Arabic field fed only by an on-screen keyboard. Either way it builds a popup that holds
 * suggestions, search options and book-group checkboxes, and restores those choices from fields
 * and SharedPreferences. It then fills the result list and the detail list, which are driven by
 * taps and by swipes through bookIndex. Callers must set the option flags, adapt, adapt2,
 * aramaKelime, kitaptaAramaVar and aramaLatinArapOsm before calling initUIs, because they are only
 * read there.
 *
 * Runs a book-by-book text search in three script categories, with a separate saved word history
 * and book-group selection for each: Latin (0), Arabic (1) and Ottoman (2). Switching tabs first
 * saves the old category's words through pauseIslemleri, then latArabOsmAyarla loads the new
 * category's list and resets the panels. When earlier results arrive in the intent,
 * latArabOsmAyarla rebuilds the search terms, reopens the chosen book and scrolls to the chosen
 * detail row. Detail rows are built by listeyeEkle from text offsets into buff, and each has a
 * bold heading with the page and section name. Per-book searches report progress to handler as
 * messages.
 *
 * Runs book searches for the search screen and reports their results to a handler. aramaYap stores
 * the query and options in fields, shows a progress dialog and starts kulliAramaYap on a worker
 * thread. kulliAramaYap prepares the search terms and then calls a Latin or Arabic per-book search
 * for one book or for every checked book group. Each per-book pass loads the whole book into buff,
 * marks page starts from an index file and scans forward from one match end to the next. Progress
 * and totals go back as Bundle messages through handler, and neticeMetniOlustur re-runs the
 * searches later to build shareable text.
 *
 * Provides the shared behaviour of a search screen: an Arabic on-screen keypad, Turkish letter
 * buttons and a quick-suggestion popup that mixes past searches with dictionary hits. Every click
 * goes through onClick, which dispatches by view id or view identity and either edits one of the
 * two input fields (arapcaEditEditText or auto_ed) or starts a search through aramaCheck or
 * aramaYap. Suggestions flow from lpwAdapterDuzenle, which filters araKelimeler through
 * gecmisAramaYap and gecmisSearch and tops up with qLugatGoster, into lpwAdapterAyarla, whose rows
 * carry their text in view tags and call back into onClick. The checkbox and radio listeners only
 * set boolean option fields for later searches, and the view fields must be assigned before any
 * click or text change arrives.
 *
 * Supports a book-search results screen: it fills a detail list with one book's hits, passes the
 * chosen hit back to the caller or opens the page view, and looks words up in packed dictionary
 * assets. quickLugatDosyaAc reads a whole asset into the shared bQuickLugat buffer, and the lookup
 * methods then scan that buffer with first_search, so an asset must be opened before any search on
 * it. A dictionary entry may be followed by a '{' block of two-byte group totals and two-byte
 * per-book counts, which qLugatKitapPreAramalariAl, kitapSonucCek and qLugatKelimeVeSonucAl
 * decode. teferruatGoster puts ".. name .." navigation rows around the hits in adapt2, and the
 * click handler uses those rows to step between books.
 *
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

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.alerts.AlertProgressViewDialog;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import com.swiperefresh.SwipyRefreshLayout;
import com.swiperefresh.SwipyRefreshLayoutDirection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself as the shared listener for the option checkboxes, the search-style radio group,
 * the clear button, the Turkish letter buttons and the Arabic keyboard keys. The methods behind
 * those callbacks read and change the fields declared below.
 *
 * Serves as the single click, checkbox and radio-group listener for its own views, so each handler
 * below must tell its sources apart by id or by comparing the view reference.
 */
public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    int currentSiraNo = 0, cagiranSwNo, secimNo, currentIndxNo, j_reference;
    /**
     * Holds the whole book loaded by aramaBasla or arapcaAramaBasla, and rnkSayfaIndxOlustur
     * writes page-start line breaks into it, so the book must be loaded before the index is built.
     */
    private byte[] buff;
    private int fileSize;
    String fileNameExtra, kNameExtra, tekFileName, tek_kName, KELIME, ss;
    /**
     * popUpTavsiyeList, sv:
     * Both fields are reassigned to the matching views of whichever popup layout the current mode
     * inflates, so they always point into the live popup.
     */
    ListView kitapList, popUpTavsiyeList, teferruatList;

    /**
     * aramaKulliMi is derived in onCreate and is false only when both kitaptaAramaVar and
     * aramaKitaptaMiYapildi arrive true. While it is false, the handler's toasts name tek_kName
     * and the sliding pane is opened.
     *
     * aramaKulliMi:
     * True when the all-books radio button is checked. It decides which radio button is
     * preselected and whether the book-group panel is visible.
     *
     * ardisikMi, herhangiBirKelime, paragrafAramaVar:
     * Search-style flags. They are combined into a single radio choice, and when several are true,
     * ardisikMi wins over herhangiBirKelime, which wins over paragrafAramaVar.
     *
     * kitaptaAramaVar:
     * When false, the open-book radio button is hidden in both popups.
     *
     * aramaKulliMi, ardisikMi, paragrafAramaVar, herhangiBirKelime, kelimeBasChecked, kesmeChecked,
     * takkeChecked, sertSessizChecked, benzerHarfChecked, tamKelimeChecked, badilliIsaratVar,
     * badilliMesneviVar, mehazToplaAktif, ardisikMiOzel, boslukChecked:
     * Search options; they are copied into the result intents, and qLugatKelimeVeSonucAl reports
     * counts only for one fixed combination of them.
     */
    boolean
            aramaKulliMi, /*bütün kitaplarda arama yapılacak mı diye controol yapılıyor.*/
            kitaptaAramaVar, /*parametre olarak verilebilir.*/
            aramaKitaptaMiYapildi, paragrafAramaVar, herhangiBirKelime, ardisikMi, ardisikMiOzel, ardisikMiDegisti = false;
    /**
     * popupTavsiyeRenklendir:
     * Set to true whenever the Latin text changes while the popup is showing, just before the
     * suggestion adapter is refreshed.
     *
     * popupTavsiyeRenklendir:
     * Turns on prefix highlighting in the popup rows; a past-search delete sets it.
     */
    boolean kAramaWidgetCagirdi, takkeChecked, kesmeChecked, sertSessizChecked, benzerHarfChecked, tamKelimeChecked,
            boslukChecked, kelimeBasChecked, badilliMesneviVar, badilliIsaratVar, mehazToplaAktif, popupTavsiyeRenklendir;
    //widgetdan çağrıldıysa speach aranacak kelimeyi söyler.
    boolean widgetSpeechCagirdi;
    boolean tavsiyeVerildi = false;
    int teferruatFontSize;
    /**
     * Text written into the Arabic field when it is built.
     */
    String aramaKelime;
    ImageButton imb_speechArama, imb_menu, imb_temizle, tavsiyeFindButton, silButton, temizleButton;
    /**
     * Holds the page-index asset stream only while rnkSayfaIndxOlustur reads it; it is null when
     * no index asset exists.
     */
    InputStream fis;
    /**
     * Row of the result list whose details are shown. Both the tap handler and the swipe handler
     * move it, so a swipe always continues from the last tapped row.
     */
    int bookIndex = 0;
    ListView maziListView;
    /**
     * adapt fills the result list and adapt2 the detail list. Both are passed to setAdapter during
     * initUIs, so they must be ready before the call.
     */
    ArrayAdapter<String> adapt, adapt2;

    /**
     * Points to the preferences file of the current mode and is reassigned in each branch of
     * initUIs.
     */
    SharedPreferences mOkumaKelimeler;

    private TextView noFoundText, tavsiyePanelText;
    private TextView teferruatBaslik;
    AlertProgressViewDialog alertProgressViewDialog;
    /**
     * Rebuilt on every initUIs call, and the previous instance is dismissed first. Both the text
     * watcher and the Arabic click handlers reach whichever popup is current through this field.
     */
    PopupWindow aramaQuickTavsiyePopup;
    /**
     * tavsiyePopUpTop:
     * Vertical pixel offset used only when the popup is placed with showAtLocation on API level
     * 24.
     *
     * qlugatFileSize is the number of bytes read into bQuickLugat and bounds every first_search
     * over it; aramaLatinArapOsm 0 selects the Latin search path in teferruatGoster.
     */
    int tavsiyePopUpTop, qlugatFileSize;
    /**
     * Holds the whole content of the asset last opened by quickLugatDosyaAc and is replaced on
     * each call.
     */
    private byte[] bQuickLugat=null;
    int[] skipLugat = new int[256];

    /**
     * mNeticeLayout, tavsiyePanelText, teferruatBaslik, noFoundText, tavsiyePanel, mSlidingLayout,
     * maziListView, kitapList, teferruatList, temizleButton, silButton:
     * The next fields are found in the activity layout. mSlidingLayout may be null, and then the
     * list-selection and popup code skip the pane-related steps.
     */
    private SlidingPaneLayout mSlidingLayout;
    private LinearLayout mNeticeLayout;
    LinearLayout tavsiyePanel;

    /**
     * When envarRnkSozler is positive, it switches sayfayiBul to use rnkSayfaIndx and adds a range
     * suffix to the book names in the headings.
     *
     * Holds one start offset per page, decoded from three-byte records in the index file; it is
     * null when no index is used.
     */
    int rnkSayfaIndx [];
    ScrollView sv;
    TabLayout tabLayout;
    View vwTurkceHarfler;
    //----------
    /**
     * Holds the word history of the current category. It is written back joined with "/" and read
     * again by splitting on "/".
     *
     * Past searches: matched by gecmisSearch, shown whole for an empty query, and shortened by the
     * row delete buttons.
     *
     * Recent search words, newest first, with no case-insensitive duplicates.
     */
    List<String> araKelimeler;
    /**
     * aramaLatinArapOsm selects the script mode. Only the value 0 lets the handler call tavsiyeVer
     * after a search that finds nothing.
     *
     * aramaLatinArapOsm:
     * Selects the input mode. 0 builds the Latin bar; any other value builds the Arabic bar, where
     * 1 and 2 pick the Arapça and Osmanlıca setups, as the branch comments say.
     *
     * aramaLatinArapOsmEski:
     * A value of -1 means no category has been shown before. pauseIslemleri returns early on
     * negative values, so the first latArabOsmAyarla call saves nothing.
     *
     * A value of 0 in aramaLatinArapOsm selects the Latin search path, and any other value selects
     * the Arabic one. envarRnkSozler records which index was loaded: 0 for none, 1 for rnk and 2
     * for sozler. currentIndxNo is compared with match ends to compute currentSiraNo.
     *
     * aramaLatinArapOsm:
     * Zero means the query is read from auto_ed as lower-cased Latin text; any other value reads
     * it from arapcaEditEditText.
     *
     * aramaLatinArapOsm, aramaLatinArapOsmEski: 0 == latin 1 == arap 2 == osmanlica
     */
    int aramaLatinArapOsm=0, aramaLatinArapOsmEski =-1;
    /**
     * Preference file names per mode, followed by the key prefixes to which a group index is
     * appended, for example "latinSecilenler" plus 3.
     *
     * These are preference file names and keys. The two *_SECILENLER keys are prefixes:
     * pauseIslemleri appends the checkbox index to them, giving keys such as "latinSecilenler3".
     */
    public String OKUMA_ARAMA_LATIN2="OkumaLatins", OKUMA_PREFERENCES_KELIMELER_LATIN2 ="latinKelimeler",
            OKUMA_ARAMA_ARAB2="OkumaArabs4", OKUMA_PREFERENCES_KELIMELER_ARAB2="arabiKelimeler2",
            OKUMA_ARAMA_OSMAN2="OkumaOsmanlica", OKUMA_PREFERENCES_KELIMELER_OSMAN2="osmanlicaKelimeler",
            OKUMA_PREFERENCES_LATIN_SECILENLER="latinSecilenler", OKUMA_PREFERENCES_ARABI_SECILENLER="arabiSecilenler2";

    /**
     * The array is allocated with 12 slots in onCreate; the boxes themselves are not assigned
     * there.
     *
     * Twelve slots whose indices match the preference key suffixes and the statikler default
     * arrays. A null slot means that group is not offered in the current mode, and the restore
     * loops skip it.
     *
     * Indexed in parallel with the groups of statikler.butunKitaplarF, so a null or unchecked
     * entry skips that group in a multi-book search.
     *
     * Slot 4 may be null and is checked before use.
     *
     * Indexed like the groups in a '{' block; qLugatKelimeVeSonucAl reads indexes 0, 1, 2, 3 and 5
     * only.
     */
    CheckBox kitapGrubuSecili[];
    int envarRnkSozler;
    EditText auto_ed;
    /**
     * Arabic search field; assigned only in the non-Latin branch of initUIs and left untouched in
     * Latin mode.
     */
    EditText arapcaEditEditText;
    Typeface times_trado;
    /**
     * When null, the Latin branch requests focus and opens the soft keyboard automatically.
     *
     * Each entry has the form "bookName(count)", as built in latKitabiAra. A non-null value means
     * latArabOsmAyarla restores earlier results instead of starting empty.
     */
    String kulliSonuclari[];
    /**
     * Used as the parent when the popup layouts are inflated, and as the anchor for showAtLocation
     * on API level 24.
     */
    LinearLayout parentContainer;
    /**
     * One index digit per suggestion group, in display order; tavsiyeleriYaz reads it to know
     * which word a clicked suggestion replaces.
     */
    StringBuffer kelimeSiralari;
    /**
     * One flag per space-separated word of auto_ed, true while that word is marked as misspelled.
     */
    boolean[] kelimeYanlisArray;
    /**
     * fihristNames and fihristIndexes are parallel lists built lazily by fihristAl. Each index is
     * the text offset where the section of the same position begins.
     *
     * fihristNames, fihristIndexes: liste icin
     */
    List<String> fihristNames = null;
    List<Integer> fihristIndexes = null;
    /**
     * Stays null until the dialog is first shown and again after each cancel.
     */
    Dialog osmTavsiyeDialog = null;
    byte[] kelimeCheckBuff = null;
    List<String> liste = null;
    /**
     * Scratch buffer that kelimeyiCek fills from index 0 with the bytes of the current candidate
     * word.
     */
    byte[] compareKelime = new byte[100];


    /**
     * Speech results are written into auto_ed and searched at once, so auto_ed must already point
     * at a view when this callback fires.
     */
    @Override public void speechAranacakKelime(String result) {
        auto_ed.setText(result);
        aramaYap(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.kulli_arama_sliding_pane);
        tabInit(true);

        KELIME = getString(R.string.kulli_arama_kelime);
        ss = getIntent().getDataString();
        // The widget launch modes come from the Intent's data string, not from an extra. A null
        // data string leaves both flags false.
        kAramaWidgetCagirdi = ss != null && ss.equals("kAramaWidgetCagirdi");
        widgetSpeechCagirdi = ss != null && ss.equals("widgetSpeechCagirdi");
        takkeChecked = getIntent().getBooleanExtra("takkeChecked", true);
        kesmeChecked = getIntent().getBooleanExtra("kesmeChecked", true);
        sertSessizChecked = getIntent().getBooleanExtra("sertSessizChecked", true);
        aramaKelime= getIntent().getStringExtra("aramaKelime");
        benzerHarfChecked = getIntent().getBooleanExtra("benzerHarfChecked", true);
        tamKelimeChecked = getIntent().getBooleanExtra("tamKelimeChecked", false);
        kitaptaAramaVar =getIntent().getBooleanExtra("kitaptaAramaVar", false);
        teferruatFontSize = getIntent().getIntExtra("teferruatFontSize", 25);
        badilliMesneviVar = hariciKitapExistMi(this,"Badıllı Mesnevi");
        badilliIsaratVar = hariciKitapExistMi(this,"Badıllı İşarat-ül İ'caz");
        aramaKitaptaMiYapildi =getIntent().getBooleanExtra("aramaKitaptaMiYapildi",false);
        // For example, kitaptaAramaVar=true with aramaKitaptaMiYapildi=false still gives a search
        // over all books. Only true/true narrows it to the single book.
        aramaKulliMi = !kitaptaAramaVar || !aramaKitaptaMiYapildi;

        kulliSonuclari = getIntent().getStringArrayExtra("kulliSonuclari");
        paragrafAramaVar=getIntent().getBooleanExtra("paragrafAramaVar",false);
        herhangiBirKelime=getIntent().getBooleanExtra("herhangiBirKelime",false);
        ardisikMi=getIntent().getBooleanExtra("ardisikMi", false);
        ardisikMiOzel=getIntent().getBooleanExtra("ardisikMiOzel", false);
        mehazToplaAktif = getIntent().getBooleanExtra("mehazSecAktif", false);
        currentIndxNo = getIntent().getIntExtra("yerIndx", 0);
        cagiranSwNo = getIntent().getIntExtra("swNo", 1);
        // A non-negative aramaTypeDepo replaces the three mode extras read above: 1 sets
        // paragraph, 2 sets consecutive and 3 sets any-word. Any other non-negative value, such as
        // 0, clears all three.
        int typeDepo = getIntent().getIntExtra("aramaTypeDepo", -1);
        if (typeDepo >= 0) {
            paragrafAramaVar = typeDepo == 1;
            herhangiBirKelime = typeDepo == 3;
            ardisikMi = typeDepo == 2;
        }
        // This always overwrites the ardisikMiOzel extra read earlier. When aramaTypeOzel is
        // absent the default -1 makes it false.
        int typeOzel= getIntent().getIntExtra("aramaTypeOzel", -1);
        ardisikMiOzel = typeOzel == 2;

        times_trado  = ResourcesCompat.getFont(this, R.font.klasik_android_souvenir);

        parentContainer = findViewById(R.id.linearL_KulliAramaParentContainer);

        arapcaEditEditText =  findViewById(R.id.ed_arapcaEditText);
        parentContainer =  findViewById(R.id.linearL_KulliAramaParentContainer);

        mSlidingLayout =  findViewById(R.id.sliding_pane_layout);
        mNeticeLayout =  findViewById(R.id.netice_pane_layout);
        noFoundText =  findViewById(R.id.textViewAramaNoNetice);
        tavsiyePanel=findViewById(R.id.LinearLayoutTavsiyePanel);
        teferruatBaslik = findViewById(R.id.TextViewTeferruatliNeticeBaslik);

        imb_menu = findViewById(R.id.imb_kulliAramaMenu);
        tavsiyeFindButton = findViewById(R.id.imbAramaTavsiyedeBul);
        tavsiyeFindButton.setOnClickListener(this);
        kitapGrubuSecili = new CheckBox[12];
        // The quick-suggestion popup is placed below the tab bar plus the Latin search bar, so its
        // top offset is the sum of those two dimensions.
        tavsiyePopUpTop = (int) (getResources().getDimension(R.dimen.tablayout_h) + getResources().getDimension(R.dimen.arama_latini_h));
        tekFileName = getIntent().getStringExtra("fileName");
        tek_kName = getIntent().getStringExtra("kName");

        // Book list rows have the form "name(count)". Every item must contain '(' because the name
        // is cut before it and passed to statikler.fileNameBul.
        adapt = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_activated_1) {
            @NonNull @Override
            public View getView(int position, View row, @NonNull ViewGroup vg) {
                AdaptViewHolder holder;
                if (row == null) {
                    LayoutInflater inf = (LayoutInflater) AramaActivityBase.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inf.inflate(R.layout.text_view_kulli_arama_kitap_listesi, vg, false);
                    holder =  new AdaptViewHolder();
                    holder.tv_kulli_arama_kitap_adi = row.findViewById(R.id.tv_kulli_arama_kitap_adi);
                    row.setTag(holder);
                } else {
                    holder = (AdaptViewHolder) row.getTag();          // view recycled
                }

                // Size and typeface are set on every bind because holders are reused across
                // positions.
                holder.tv_kulli_arama_kitap_adi.setTextSize((float) 20);
                holder.tv_kulli_arama_kitap_adi.setTypeface(times_trado);
                String s = getItem(position);
                int nmbspIndx = s.indexOf('(');
                String shrtkName = statikler.fileNameBul(s.substring(0,nmbspIndx));

                // For books whose short file name starts with os, ar or frs_ (tefekkurname
                // excluded), only the name part before '(' is enlarged 1.8 times. The count keeps
                // normal size.
                if( ((shrtkName.startsWith("os")) || (shrtkName.startsWith("ar")) || (shrtkName.startsWith("frs_"))) && !shrtkName.contains("tefekkurname")){
                    SpannableString ss1 = new SpannableString(s);
                    ss1.setSpan(new RelativeSizeSpan(1.8f), 0, nmbspIndx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_kulli_arama_kitap_adi.setText(ss1, TextView.BufferType.SPANNABLE);
                }else holder.tv_kulli_arama_kitap_adi.setText(s);
                return row;
            }
        };

        // Detail rows are either a single plain line or "header\nbody". The header carries one
        // <b>…</b> pair, and the body carries <b><u>…</u></b> highlight pairs.
        adapt2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked) {
            @NonNull @Override
            public View getView(final int position, View row, @NonNull ViewGroup vg) {
                Adapt2ViewHolder holder;
                if (row == null) {
                    LayoutInflater inf = (LayoutInflater) AramaActivityBase.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inf.inflate(R.layout.list_back_item, vg, false);
                    holder =  new Adapt2ViewHolder();
                    holder.textViewUstMenuPageNo =  row.findViewById(R.id.textViewUstMenuPageNo);
                    holder.textViewQuickPageSon =  row.findViewById(R.id.textViewQuickPageSon);
                    row.setTag(holder);
                } else {
                    holder = (Adapt2ViewHolder) row.getTag();          // view recycled
                }
                holder.textViewUstMenuPageNo.setTypeface(times_trado);

                String s = getItem(position);
                if(s!=null && s.contains("\n")) {
                    int i = s.indexOf('\n');
                    StringBuilder kitapAdiSB = new StringBuilder(s.substring(0, i));
                    // Tags are deleted in place and the second index is found after the first
                    // deletion. Example: "<b>Sözler</b> s.5" gives ki=0, becomes "Sözler</b> s.5",
                    // then ki=6, becomes "Sözler s.5". The span from ki+1=7 shrinks "s.5" to 0.75.
                    int ki = kitapAdiSB.indexOf("<b>");
                    kitapAdiSB.delete(ki, ki + 3);
                    ki = kitapAdiSB.indexOf("</b>", ki+2);
                    kitapAdiSB.delete(ki, ki + 4);
                    SpannableString ss1 = new SpannableString(kitapAdiSB);
                    ss1.setSpan(new RelativeSizeSpan(0.75f), ki+1, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.textViewUstMenuPageNo.setText(ss1, TextView.BufferType.SPANNABLE);
                    StringBuilder sb =  new StringBuilder(s.substring(i + 1));

                    // vurgulanan kelimelerin başlangıç ve bitiş indeksleri, etiketler silinerek toplanıyor
                    List<Integer> bIndx = new ArrayList<>();
                    List<Integer> sIndx = new ArrayList<>();
                    // Each start index is recorded before its 6-char tag is removed, and each end
                    // index after, so both already account for earlier deletions. Example:
                    // "a<b><u>x</u></b>b" gives start 1, then "ax</u></b>b" gives end 2, then
                    // "axb". Span [1,2) covers "x", and the next search resumes past that end.
                    int baslik = sb.indexOf("<b><u>");
                    while (baslik >=0){
                        bIndx.add(baslik);
                        sb.delete(baslik, baslik+6);
                        sIndx.add(sb.indexOf("</u></b>", baslik+2));
                        sb.delete(sIndx.get(sIndx.size() - 1), sIndx.get(sIndx.size() - 1) + 8);
                        baslik = sb.indexOf("<b><u>", sIndx.get(sIndx.size() - 1) + 1);
                    }
                    SpannableString ss = new SpannableString(sb);

                    // Each highlighted word gets yellow background and black text over the same
                    // start/end range.
                    for (int j = 0; j < bIndx.size(); j++) {
                        ss.setSpan(new BackgroundColorSpan(Color.YELLOW), bIndx.get(j), sIndx.get(j), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.BLACK), bIndx.get(j), sIndx.get(j), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Characters above 1500, together with any spaces between them, are enlarged
                    // 1.8 times as one run. Setting j to k continues scanning after that run
                    // instead of re-spanning each character.
                    for (int j = 0; j < sb.length(); j++) {
                        if (sb.charAt(j) > 1500) {//Lamelif-1k elifBa harflere kadar 1500 falan.
                            int k = j;
                            while (k < sb.length())
                                if (sb.charAt(k) > 1500 || sb.charAt(k)==' ' ) k++;
                                else break;
                            ss.setSpan(new RelativeSizeSpan(1.8f), j, k, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            j = k;
                        }
                    }
                    holder.textViewQuickPageSon.setTypeface(times_trado);
                    holder.textViewQuickPageSon.setText(ss, TextView.BufferType.SPANNABLE);
                    holder.textViewQuickPageSon.setVisibility(View.VISIBLE);
                }else {
                    holder.textViewUstMenuPageNo.setText(s);
                    holder.textViewUstMenuPageNo.setGravity(Gravity.CENTER);
                    holder.textViewQuickPageSon.setVisibility(View.GONE);
                }
                return row;
            }
        };

        latArabOsmAyarla(false);
        // The progress dialog is created here because every handler branch writes to it or hides
        // it.
        alertProgressViewDialog = AlertProgressViewDialog.newInstance(this, false);

        // A widget speech launch starts by prompting for the word. The recognised text then comes
        // back through speechAranacakKelime.
        if (widgetSpeechCagirdi) {
            speechYap(getString(R.string.kulli_arama_aradiginiz_kelime), false);
        }
    }



    /**
     * Results come from neticeMetniOlustur, and a null result only shows the no-result toast. The
     * export name is the search text with spaces turned to underscores, taken from
     * arapcaEditEditText when auto_ed is null.
     */
    private void neticeleriPaylas(){
        String netice = neticeMetniOlustur();
        if (null != netice){

            String dosyaAdi = (auto_ed==null?arapcaEditEditText:auto_ed).getText().toString().replace(' ', '_');

            // The combined <b><u> and </u></b> tags must be replaced before the lone <b> and </b>.
            // Otherwise their inner <b> would turn into a tab and the brackets would never appear.
            if(secimNo == 1){ //print butonu dosya olarak kaydedip send intent çağıracak.
                String neticeTxt = netice.replaceAll("<b><u>", "[").replaceAll("</u></b>", "]").replaceAll("<b>", "\t").replaceAll("</b>", " ");
                File path = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                String fileBas = Objects.requireNonNull(path).getPath() + "/";
                try {
                    File okuQuickFile = new File(fileBas + dosyaAdi + ".txt");
                    FileOutputStream file_saveOku = new FileOutputStream(okuQuickFile.getAbsolutePath());
                    // The text is written as Java's UTF_16, which emits a byte-order mark followed
                    // by big-endian units. The file goes to the app's external Downloads folder.
                    byte[] buff3= neticeTxt.getBytes(StandardCharsets.UTF_16);
                    try {
                        file_saveOku.write(buff3);
                    } finally {
                        file_saveOku.close();
                    }
                    File fileWithinMyDir = new File(fileBas + dosyaAdi + ".txt");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The file is exposed through the app's FileProvider authority with a read
                    // grant, so the chosen receiving app can open it. An IOException only prints
                    // the trace, and nothing is shared.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ralvinor.okuma.provider", fileWithinMyDir));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Sonuçlar dosyasını paylaş....");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Sonuçlar Dosyasını Paylaş."));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                // The other export path keeps the markup and turns both \n and \r into <br>. It
                // opens NotYazActivity2 in HTML reading mode with a suggested path under RNurOkuma
                // and an empty source file name.
                String rnkTxt = netice.replaceAll("\n", "<br>").replaceAll("\r", "<br>");
                File path = getExternalFilesDir(null);
                String fileBas = Objects.requireNonNull(path).getPath() + "/RNurOkuma/";

                Intent notDir = new Intent(this, NotYazActivity2.class);
                notDir.putExtra("metin", rnkTxt);
                notDir.putExtra("pathName", fileBas+dosyaAdi);
                notDir.putExtra("okumaModu", true);
                notDir.putExtra("pIndxBas", 0);
                notDir.putExtra("pIndxSon", 0);
                notDir.putExtra("fileName", "");
                notDir.putExtra("html", true);
                startActivity(notDir);

            }
        }else Toast.makeText(this, R.string.kulli_arama_no_netice, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true as soon as any book listed in statikler.butunKitaplarKA[k] exists as an
     * external book. An empty group gives false.
     */
    boolean kitapGrubuKontrol (int k){
        for (String sk: statikler.butunKitaplarKA[k])//paraKitapları yokluyor...
            if(hariciKitapExistMi(this, sk))
                return true;
        return false;
    }

    private static class Adapt2ViewHolder {
        TextView textViewQuickPageSon,textViewUstMenuPageNo;
    }
    private static class AdaptViewHolder {
        TextView  tv_kulli_arama_kitap_adi;
    }

    /**
     * rn2 runs kulliAramaYap when posted or passed to a thread. Its progress and final totals
     * arrive as messages on the handler below.
     *
     * Started on a new Thread by aramaYap, so kulliAramaYap never runs on the UI thread and
     * reports back only through handler messages.
     */
    final Runnable rn2 = this::kulliAramaYap;

    /**
     * This Handler is built during field initialisation, so it uses the looper of the thread
     * creating the activity. Its callbacks touch views and the adapter there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // A kitapAdi message appends one book row to adapt. If arananKitap is also present,
            // the same message updates the progress text.
            if (bundle.getString("kitapAdi")!=null){adapt.add(bundle.getString("kitapAdi"));
                if (bundle.getString("arananKitap")!=null){
                    String al_text = bundle.getString("arananKitap")+ " "+getResources().getString(R.string.kulli_arama_actitivty_5);
                    alertProgressViewDialog.setText(al_text);
                }
            }
            else if (bundle.getString("arananKitap")!=null){
                String al_text = bundle.getString("arananKitap")+ " "+getResources().getString(R.string.kulli_arama_actitivty_5);
                alertProgressViewDialog.setText(al_text);
            }
            else {
                int bulunan = bundle.getInt("toplamBulunan");
                long aramaSaniye = bundle.getLong("aramaSuresi");
                if(bulunan !=0){
                    panelleriAyarla(1, null);
                    // With a non-zero geriBulunan the toast splits the total. For example,
                    // bulunan=10 and geriBulunan=3 shows 10, then 7, then 3. An aramaSuresi of
                    // 2500 ms reads as 2.5 saniye.
                    if(bundle.getInt("geriBulunan")!=0){
                        int geriBulunan = bundle.getInt("geriBulunan");
                        Toast.makeText(AramaActivityBase.this,
                                (aramaSaniye/(float)1000) + " saniye'de\n"+
                                (!aramaKulliMi?"'"+tek_kName+"'de ":"")+
                                getResources().getString(R.string.kulli_arama_actitivty_6)+ " = "+bulunan +"\n"+
                                getResources().getString(R.string.kulli_arama_actitivty_7)+ " = "+(bulunan-geriBulunan) +"\n"+
                                getResources().getString(R.string.kulli_arama_actitivty_8)+ " = "+geriBulunan + " "+
                                getResources().getString(R.string.kulli_arama_actitivty_9)
                                , Toast.LENGTH_LONG).show();
                    }
                    else Toast.makeText(AramaActivityBase.this,
                            (aramaSaniye /(float)1000) + " saniye'de\n"+
                                    (!aramaKulliMi?"'"+tek_kName+"'de ":"")+
                                    bundle.getInt("toplamBulunan")+ " "+
                                    getResources().getString(R.string.kulli_arama_actitivty_9)
                            , Toast.LENGTH_SHORT).show();
                    // On success the first book becomes current. Its details are shown, its row is
                    // checked, and the searched word is stored in the history list.
                    bookIndex = 0;
                    teferruatGoster(null, 0, true, null);
                    kitapList.setItemChecked(0, true);
                    maziKelimeListesineEkle();
                    // A single-book search opens the sliding pane, while a search over all books
                    // closes it.
                    if (mSlidingLayout !=null) {
                        if (!aramaKulliMi) mSlidingLayout.openPane();
                        else mSlidingLayout.closePane();
                    }

                }else {
                    // Panel mode 2 shows the no-result state. Suggestions are offered only in
                    // script mode 0.
                    panelleriAyarla(2, null);
                    Toast.makeText(AramaActivityBase.this, (!aramaKulliMi?"'"+tek_kName+"'de ":"")+ getResources().getString(R.string.kulli_arama_actitivty_10)
                            , Toast.LENGTH_SHORT).show();
                    if (aramaLatinArapOsm == 0) tavsiyeVer();
                }
                kitapList.setSelection(0);
                // When ardisikMiDegisti is set, consecutive mode is switched back off after each
                // finished search. The flag itself stays set.
                if(ardisikMiDegisti)ardisikMi = false;
                // The dialog is hidden last, after the lists and panels have been updated for
                // either outcome.
                alertProgressViewDialog.HideProgressDialog();
            }
            return true;
        }
    });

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
                            event != null && event.getAction() == KeyEvent.ACTION_UP &&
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

            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfc2).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfs2).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfg2).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfo2).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfu2).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi12).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi22).setOnClickListener(this);
            latinAramaPopupView.findViewById(R.id.buttonTurkceHarfi32).setOnClickListener(this);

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
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam0));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam1));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam2));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam3));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam4));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam5));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam6));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam7));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam8));
            buttonRakamInit(arapcaAramaPopupView.findViewById(R.id.ButtonRakam9));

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (( keyCode == KeyEvent.KEYCODE_BACK)) {
            // The first back press only closes an open result pane. Otherwise the activity returns
            // actType 11, the caller's swNo and mehazToplaAktif, then lets the default back
            // handling go on.
            if(mSlidingLayout != null && mSlidingLayout.getVisibility() == View.VISIBLE && mSlidingLayout.isOpen()){
                mSlidingLayout.closePane();
                return true;
            }else {
                Intent i = new Intent();
                i.putExtra("actType", 11);
                i.putExtra("swNo", cagiranSwNo);
                i.putExtra("mehazToplaAktif", mehazToplaAktif);
                setResult(RESULT_OK, i);
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    void buttonRakamInit(Button btn){
        // Routes the button's clicks to this activity's onClick.
        btn.setOnClickListener(this);
    }


    /**
     * Tab positions 0, 1 and 2 match the category codes. The starting tab is selected before the
     * listener is attached, so that first selection does not trigger latArabOsmAyarla.
     */
    void tabInit(boolean radyoSifirla){
        tabLayout = findViewById(R.id.kulli_arama_tab_layout);
        final TabLayout.Tab tabLatin = tabLayout.newTab().setText(R.string.kulli_arama_arama);
        final TabLayout.Tab tabArap = tabLayout.newTab().setText(R.string.kulli_arama_ar_arama);
        final TabLayout.Tab tabOsman = tabLayout.newTab().setText(R.string.kulli_arama_osm_arama);
        tabLayout.addTab(tabLatin);
        tabLayout.addTab(tabArap);
        tabLayout.addTab(tabOsman);

        // With radyoSifirla set, the category comes from the intent extra, or Latin (0) when the
        // extra is absent.
        if (radyoSifirla){
            aramaLatinArapOsm = getIntent().getIntExtra("aramaLatinArapOsm",0);
        }
        switch (aramaLatinArapOsm){
            case 0:
                tabLatin.select();
                break;
            case 1:
                tabArap.select();
                break;
            case 2:
                tabOsman.select();
                break;
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The previous category is recorded only on a real change, because
                // latArabOsmAyarla saves the words of aramaLatinArapOsmEski.
                if(tab.getPosition() != aramaLatinArapOsm) {
                    aramaLatinArapOsmEski = aramaLatinArapOsm;
                    aramaLatinArapOsm = tab.getPosition();
                }
                // Passing true clears the search word, the earlier results and both adapters.
                latArabOsmAyarla(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    void latArabOsmAyarla(boolean baslangic){
        // This must run before mOkumaKelimeler and araKelimeler are replaced. Only then do they
        // still point at the old category's preferences and words, so the old history is stored
        // under its own key.
        pauseIslemleri(aramaLatinArapOsmEski);
        araKelimeler = new ArrayList<>();
        if (aramaLatinArapOsm == 0) {
            mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_LATIN2, 0);
            String temKelimeler= mOkumaKelimeler.getString(OKUMA_PREFERENCES_KELIMELER_LATIN2,"");
            if(!temKelimeler.equals("")){
                // Latin words are lowercased with the Turkish locale, so the stored "A/B" becomes
                // ["a", "b"].
                String []temArray=temKelimeler.split("/");
                for (String aTemArray : temArray) {
                    araKelimeler.add(aTemArray.toLowerCase(localeGlobalTr));
                }
            }
        }else{

            // For Arabic and Ottoman, the blank-space and word-start options are read again from
            // the intent on every switch. Ottoman always forces the word-start option on.
            boslukChecked = getIntent().getBooleanExtra("boslukChecked", true);
            kelimeBasChecked = getIntent().getBooleanExtra("kelimeBasChecked", false);
            String temKelimeler;
            if(aramaLatinArapOsm == 2) {
                kelimeBasChecked = true;
                mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_OSMAN2, 0);
                temKelimeler = mOkumaKelimeler.getString(OKUMA_PREFERENCES_KELIMELER_OSMAN2, "");
            }else{
                mOkumaKelimeler = getSharedPreferences(OKUMA_ARAMA_ARAB2, 0);
                temKelimeler = mOkumaKelimeler.getString(OKUMA_PREFERENCES_KELIMELER_ARAB2, "");
            }
            if(!temKelimeler.equals("")){
                String []temArray=temKelimeler.split("/");
                // Arabic and Ottoman words are kept exactly as stored, with no case change.
                Collections.addAll(araKelimeler, temArray);
            }
        }
        if(baslangic){
            aramaKelime = "";
            kulliSonuclari = null;
        }

        // The search word is passed as a SpannableString only when it is non-empty; otherwise null
        // is passed.
        if(aramaKelime != null && !aramaKelime.equals("")){
            initUIs(-1, -1,
                    false,null, new SpannableString(aramaKelime));
        }else{
            initUIs(-1, -1,
                    false,null, null);
        }

        if(baslangic){
            adapt.clear();
            adapt2.clear();
            aramaKelimeleriSearchSonuclar = null;
            aramaKelimeleriSearch = null;
            panelleriAyarla(5,null);
        }

        // Restore path: every "name(count)" entry goes back into the book list and the search
        // terms are rebuilt. For Latin, an any-word search with several terms uses OR
        // preprocessing, and every other case uses the combined form. Arabic and Ottoman use the
        // whole string as one term.
        if(kulliSonuclari != null){
            panelleriAyarla(1,null);
            for (String kulliSonucu : kulliSonuclari) adapt.add(kulliSonucu);
            if (aramaLatinArapOsm == 0) {
                Locale lang = langLocaleDon(tekFileName);
                akilliAramaSearch(aramaKelime, ardisikMiOzel || ardisikMi);
                if (aramaKelimeleriSearch != null) {

                    if (herhangiBirKelime && aramaKelimeleriSearch.length != 1) {
                        aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesmeChecked,
                                takkeChecked, benzerHarfChecked, sertSessizChecked,lang);
                    } else {
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesmeChecked,
                                takkeChecked, benzerHarfChecked, sertSessizChecked,false,lang,false);
                    }
                }
            } else {
                aramaKelimeleriSearch = new AramaKelimeType[1];
                aramaKelimeleriSearch[0] = new AramaKelimeType();
                aramaKelimeleriSearch[0].setKelimeUni(aramaKelime);
                arapcaAramaPreProcessing(aramaKelimeleriSearch[0], skipSearch, boslukChecked,true,true);
            }

            // The book row comes from "kulliKitapSira" and its name is the text before '('. For
            // example "X(12)" gives "X", which is then mapped to a file and searched again to fill
            // the detail list.
            if(aramaKelimeleriSearch != null && !adapt.isEmpty()) {
                //List view açılsın ve seçili kitabın sonucları gösterilsin.
                bookIndex = getIntent().getIntExtra("kulliKitapSira", 0);
                kitapList.setSelection(bookIndex);
                kitapList.setItemChecked(bookIndex, true);
                String temSira = adapt.getItem(bookIndex);

                String arananKitap = temSira.substring(0, temSira.indexOf('('));

                String fileName = statikler.fileNameBul(arananKitap);

                if (aramaLatinArapOsm == 0)
                    aramaBasla(fileName, arananKitap, true);
                else {
                    arapcaAramaBasla(fileName, arananKitap, true);
                }
                // The detail list scrolls to the row given in the intent, and the pane is opened
                // to show it.
                int kulliTeferruatSira = getIntent().getIntExtra("kulliTeferruatSira", 0);
                teferruatList.setSelection(kulliTeferruatSira);
                if (mSlidingLayout != null)
                    mSlidingLayout.openPane();

            }
        }else{
            // Without earlier results, the no-result state is shown until a new search runs.
            panelleriAyarla(2,null);
        }
        // For Latin with no earlier results, the keyboard is forced visible and the suggestion
        // popup is shown 100 ms later. When results exist, the keyboard stays hidden.
        if(aramaLatinArapOsm == 0) {
            if (kulliSonuclari == null) {

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    aramaQTavsiyePopla(false);
                }, 100);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }else{
            if (kulliSonuclari == null){
                Handler handler = new Handler();
                handler.postDelayed(() ->{
                    arapMaziAdapterDuzenle();
                    // On API level 24 (N) the popup is placed at the fixed tavsiyePopUpTop offset
                    // inside parentContainer. On other levels it drops down below the Arabic edit
                    // field.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        aramaQuickTavsiyePopup.showAtLocation(parentContainer, Gravity.NO_GRAVITY, 0, tavsiyePopUpTop);
                    } else {
                        aramaQuickTavsiyePopup.showAsDropDown(arapcaEditEditText);
                    }
                }, 100);
            }else{
                panelleriAyarla(1,null);
            }
        }
    }

    /**
     * State codes: 1 shows results, 2 shows "not found", 3 shows the suggestion panel, and 4 and 5
     * hide everything; other values change nothing. Only mSlidingLayout and mNeticeLayout are
     * null-checked, so the other views must already be set before any call.
     */
    void panelleriAyarla(int durum, SpannableString tavsiye){
        switch(durum){
            case 1: //Kitabın sonuçları listelendi.
                if(mSlidingLayout != null)
                    mSlidingLayout.setVisibility(View.VISIBLE);
                if(mNeticeLayout != null)
                    mNeticeLayout.setVisibility(View.VISIBLE);
                noFoundText.setVisibility(View.GONE);
                tavsiyePanel.setVisibility(View.GONE);
                tavsiyeFindButton.setVisibility(View.GONE);
                imb_menu.setVisibility(View.VISIBLE);
                break;
            case 2: //Hiç sonuç yok.
                noFoundText.setVisibility(View.VISIBLE);
                tavsiyePanel.setVisibility(View.GONE);
                tavsiyeFindButton.setVisibility(View.GONE);

                if(mSlidingLayout != null)
                    mSlidingLayout.setVisibility(View.GONE);
                if(mNeticeLayout != null)
                    mNeticeLayout.setVisibility(View.GONE);

                imb_menu.setVisibility(View.GONE);
                break;
            case 3:
                if(mSlidingLayout != null)
                    mSlidingLayout.setVisibility(View.GONE);
                if(mNeticeLayout != null)
                    mNeticeLayout.setVisibility(View.GONE);
                noFoundText.setVisibility(View.GONE);
                imb_menu.setVisibility(View.GONE);
                tavsiyePanel.setVisibility(View.VISIBLE);
                tavsiyeFindButton.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes the clickable spans in tavsiye respond to taps. The
                // SPANNABLE buffer type keeps those spans in the text.
                tavsiyePanelText.setMovementMethod(LinkMovementMethod.getInstance());
                tavsiyePanelText.setText(tavsiye, TextView.BufferType.SPANNABLE);

                break;
            case 4:
            case 5: //Başlangıç durumunda bütün paneller kapatılsın..
                if(mSlidingLayout != null)
                    mSlidingLayout.setVisibility(View.GONE);
                if(mNeticeLayout != null)
                    mNeticeLayout.setVisibility(View.GONE);
                noFoundText.setVisibility(View.GONE);
                tavsiyePanel.setVisibility(View.GONE);
                tavsiyeFindButton.setVisibility(View.GONE);
                imb_menu.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onPause() {
        // The current category's words and selections are saved before the activity pauses.
        pauseIslemleri(aramaLatinArapOsm);
        super.onPause();
    }

    @SuppressLint("ApplySharedPref")
    void pauseIslemleri(int eskiLatinOsmArapKat){
        //diğer kategori için önceki kategorinin kaydı yapılır sonra kullanıcı karara göre devam eder zaten.
        if(eskiLatinOsmArapKat < 0 || araKelimeler == null) return;
        SharedPreferences.Editor editor = mOkumaKelimeler.edit();

        StringBuilder stringBuilder = new StringBuilder();

        int lenStr=araKelimeler.size();
        // Words are joined with "/" and the trailing slash is removed, so ["a", "b"] becomes
        // "a/b". An empty list writes an empty string, so the stored history is cleared.
        if(lenStr > 0 ) {
            for (int i = 0; i < lenStr; i++) {
                stringBuilder.append(araKelimeler.get(i));
                stringBuilder.append("/");
            }
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        switch(eskiLatinOsmArapKat){
            case 0 :
                editor.putString(OKUMA_PREFERENCES_KELIMELER_LATIN2, stringBuilder.toString());
                break;
            case 1 :
                editor.putString(OKUMA_PREFERENCES_KELIMELER_ARAB2, stringBuilder.toString());
                break;
            case 2 :
                editor.putString(OKUMA_PREFERENCES_KELIMELER_OSMAN2, stringBuilder.toString());
                break;
        }
        // Checkbox states are stored as prefix plus index. Latin uses its own prefix, while Arabic
        // and Ottoman share the Arabic prefix, so those two categories share one selection.
        // kitapGrubuSecili must be non-null, but empty slots are skipped.
        if(eskiLatinOsmArapKat == 0) {
            for (int i = 0; i < kitapGrubuSecili.length; i++) {
                if (kitapGrubuSecili[i] != null)
                    editor.putBoolean(OKUMA_PREFERENCES_LATIN_SECILENLER + i, kitapGrubuSecili[i].isChecked());
            }
        }else{
            for (int i = 0; i < kitapGrubuSecili.length; i++) {
                if (kitapGrubuSecili[i] != null)
                    editor.putBoolean(OKUMA_PREFERENCES_ARABI_SECILENLER + i, kitapGrubuSecili[i].isChecked());
            }
        }
        editor.apply();

        // The Turkish-letter display flag is kept in the shared "OkumaPrefs" file, separate from
        // the category files.
        SharedPreferences okumaPreferences = getSharedPreferences("OkumaPrefs", 0);
        SharedPreferences.Editor editor1 = okumaPreferences.edit();
        editor1.putBoolean("kulli_arama_tr_harf_goster",GenelVars.kulliAramaTurkceHarfGoster);
        editor1.apply();

        // The popup is dismissed on every pause and on every category switch, because both paths
        // reach this method.
        if(aramaQuickTavsiyePopup != null){
            aramaQuickTavsiyePopup.dismiss();
        }
    }

    /**
     * One leading "(" and one trailing ")" are removed before checking. The search runs only if at
     * least one space-separated piece has two or more characters: "a bc" is searched, while "a b"
     * only shows a toast.
     */
    void aramaCheck(String aramaDizesi){
        if(aramaDizesi.startsWith("(")) aramaDizesi = aramaDizesi.substring(1);
        if(aramaDizesi.endsWith(")")) aramaDizesi = aramaDizesi.substring(0,aramaDizesi.length()-1);

        boolean bFarkliKelimeler=false;
        String []temArray=aramaDizesi.split(" ");
        for (String aTemArray : temArray) {
            if (aTemArray.length() >= 2) {
                bFarkliKelimeler = true;
            }
        }
        if (bFarkliKelimeler) {
            aramaYap(aramaDizesi);
        } else {
            Toast.makeText(AramaActivityBase.this, getResources().getString(R.string.arama_activity_enaz2harf), Toast.LENGTH_SHORT).show();
        }
    }

    String fihristAl(int textOffset,String mSearchKitabiFileName){
        // The section table is built on the first call and reused while fihristNames stays
        // non-null. The names list is stored first and then filled by fihristIndxOlustur.
        if(fihristNames == null) {
            ArrayList<String> names = new ArrayList<>();
            fihristNames = names;
            fihristIndexes = fihristIndxOlustur(this,buff, mSearchKitabiFileName, names);
        }
        // When there is at most one section, an empty string is returned.
        if(fihristNames.size() <= 1 ) return "";
        int i = 1;
        // The scan looks for the first section that starts after textOffset and returns the one
        // before it. With indexes [0, 100, 250], offset 120 stops at i=2 and returns names[1];
        // offset 300 ends at i=3 and returns names[2].
        while (i < fihristIndexes.size()  ){
            if(fihristIndexes.get(i)> textOffset) break;
            i++;
        }
        return fihristNames.get(i - 1);
    }

    void listeyeEkle(int sira, String mKitapIsmi,String mSearchKitabiFileName){

        StringBuilder stringBuilder = new StringBuilder();

        int offsetIlk = 0, offsetSon = 0;
        // With stored results, the row spans from the smallest offset to the largest offsetSon.
        // get(0) is read directly, so the list must not be empty.
        if(aramaKelimeleriSearchSonuclar != null) {
            offsetIlk = aramaKelimeleriSearchSonuclar.get(0).offset;
            for(int i = 1; i< aramaKelimeleriSearchSonuclar.size(); i++) {
                if (aramaKelimeleriSearchSonuclar.get(i).offset< offsetIlk){
                    offsetIlk = aramaKelimeleriSearchSonuclar.get(i).offset;
                }
            }
            offsetSon = aramaKelimeleriSearchSonuclar.get(0).offsetSon;
            for(int i = 1; i< aramaKelimeleriSearchSonuclar.size(); i++) {
                if (aramaKelimeleriSearchSonuclar.get(i).offsetSon> offsetSon){
                    offsetSon = aramaKelimeleriSearchSonuclar.get(i).offsetSon;
                }
            }
        }else {
            //Latin çok kelimeli aramada en küçük başlangıç ve en büyük bitiş offseti alınır.
            offsetIlk = aramaKelimeleriSearch[0].offSet;

            // The span covers all terms only for a Latin all-words search with several terms;
            // otherwise it uses only the first term. For example, terms at offset 40 (length 5)
            // and offset 10 (length 3, one extra character) give start 10 and end 45.
            if (aramaLatinArapOsm == 0 && !herhangiBirKelime && aramaKelimeleriSearch.length != 1) {
                for (int i = 1; i < aramaKelimeleriSearch.length; i++) {
                    if (aramaKelimeleriSearch[i].offSet < offsetIlk) {
                        offsetIlk = aramaKelimeleriSearch[i].offSet;
                    }
                }
            }
            offsetSon = aramaKelimeleriSearch[0].offSet + aramaKelimeleriSearch[0].lenKelime + aramaKelimeleriSearch[0].extraChar;
            if (aramaLatinArapOsm == 0 && !herhangiBirKelime && aramaKelimeleriSearch.length != 1) {
                for (int i = 1; i < aramaKelimeleriSearch.length; i++) {
                    if ((aramaKelimeleriSearch[i].offSet + aramaKelimeleriSearch[i].lenKelime + aramaKelimeleriSearch[i].extraChar) > offsetSon) {
                        offsetSon = aramaKelimeleriSearch[i].offSet + aramaKelimeleriSearch[i].lenKelime + aramaKelimeleriSearch[i].extraChar;
                    }
                }
            }
        }

        // The page number is taken at the start offset. teferruatliNetice writes the context text
        // between the two offsets into stringBuilder.
        String pageNo = sayfayiBul(buff,offsetIlk,(envarRnkSozler > 0),rnkSayfaIndx);
        teferruatliNetice(new int[]{0}, buff, mSearchKitabiFileName,stringBuilder,offsetIlk,offsetSon,langLocaleDon(mSearchKitabiFileName));

        // Line breaks become spaces so the context stays on one list row. The bold heading reads
        // "sira. name[suffix]=(page)" and is followed by the section name and one newline.
        String str = stringBuilder.toString().replace('\n', ' ').replace('\r', ' ');
        String baslik = "<b>" + sira + ". " + mKitapIsmi + envarRnkSozlerIsimAyarla(mSearchKitabiFileName) + "=(" + pageNo + ")</b> " + fihristAl(offsetIlk, mSearchKitabiFileName) + "\n";
        adapt2.add(baslik + str);
    }

    /**
     * Returns empty when envarRnkSozler is not positive. Files whose names start with
     * "hizbulhakaik" get "(B.Boy)"; all other files get envarRnkSozlerTitleVer's title.
     */
    String envarRnkSozlerIsimAyarla(String mSearchKitabiFileName){
        String aralikRnkName = "";
        if(envarRnkSozler > 0){
            if(mSearchKitabiFileName.startsWith("hizbulhakaik"))
                aralikRnkName = "(B.Boy)";
            else
                aralikRnkName = envarRnkSozlerTitleVer(envarRnkSozler);
        }
        return aralikRnkName;
    }

    /**
     * This variant builds a row for one term, chosen by arakelimeIndx. Its span is that term's
     * offSet plus lenKelime plus extraChar, and the same index is passed on to teferruatliNetice.
     */
    void listeyeEkle(int sira, String mKitapIsmi, int arakelimeIndx,String mSearchKitabiFileName){
        StringBuilder stringBuilder = new StringBuilder();
        int start = aramaKelimeleriSearch[arakelimeIndx].offSet;
        int end = aramaKelimeleriSearch[arakelimeIndx].offSet+aramaKelimeleriSearch[arakelimeIndx].lenKelime+aramaKelimeleriSearch[arakelimeIndx].extraChar;
        String pageNo=sayfayiBul(buff,start,(envarRnkSozler > 0),rnkSayfaIndx);

        teferruatliNetice(new int[]{0},buff,mSearchKitabiFileName,stringBuilder,start, end, arakelimeIndx, langLocaleDon(mSearchKitabiFileName));

        String str=stringBuilder.toString().replace('\n',' ').replace('\r',' ');
        String baslik = "<b>"+sira+". "+ mKitapIsmi + envarRnkSozlerIsimAyarla(mSearchKitabiFileName) + "=(" + pageNo +")</b> " + fihristAl(start,mSearchKitabiFileName) + "\n";
        adapt2.add(baslik+str);
    }

    int latKitabiAra(String fileName, String mKitapIsmi){
        // A new Message is built for each send because a sent Message belongs to the queue. The
        // first message reports which book is being searched.
        Message msg = new Message();
        Bundle msgBundle = new Bundle();
        msgBundle.putString("arananKitap", mKitapIsmi);
        msg.setData(msgBundle);
        handler.sendMessage(msg);

        int mSonucBulunduSayisi = aramaBasla(fileName, mKitapIsmi, false);

        // Only books with hits are reported, in the "name(count)" form that latArabOsmAyarla later
        // splits at '('.
        if(mSonucBulunduSayisi > 0) {
            msg = new Message();
            msgBundle = new Bundle();
            msgBundle.putString("kitapAdi", mKitapIsmi + "(" + mSonucBulunduSayisi + ")");
            msg.setData(msgBundle);
            handler.sendMessage(msg);
        }
        return  mSonucBulunduSayisi;
    }

    /**
     * This is the Arabic and Ottoman counterpart of latKitabiAra: the same two messages, with
     * arapcaAramaBasla doing the search.
     */
    int arabKitabiAra(String fileName, String mKitapIsmi){
        Message msg = new Message();
        Bundle msgBundle = new Bundle();
        msgBundle.putString("arananKitap", mKitapIsmi);
        msg.setData(msgBundle);
        handler.sendMessage(msg);

        int mSonucBulunduSayisi = arapcaAramaBasla(fileName, mKitapIsmi,false);

        if(mSonucBulunduSayisi > 0) {
            msg = new Message();
            msgBundle = new Bundle();
            msgBundle.putString("kitapAdi", mKitapIsmi + "(" + mSonucBulunduSayisi + ")");
            msg.setData(msgBundle);
            handler.sendMessage(msg);
        }
        return mSonucBulunduSayisi;
    }

    void kulliAramaYap() {
        PreAramaSonuclarClass[] pascs = null;
        // A parenthesis after the third character counts as a suffix: for "sabır (5)" the index is
        // 6, so the query becomes "sabır" and pre-search counts are fetched. A parenthesis at
        // index 0 to 2 leaves the query as is and pascs null.
        if (aramaKelime.indexOf('(') > 2) {
            int prantezIndx = aramaKelime.indexOf('(');
            aramaKelime = aramaKelime.substring(0, prantezIndx).trim();
            pascs = quickLugatPreAramalarBul(aramaKelime, localeGlobalTr);
        }
        // The Latin path builds the term array with the smart search, while the Arabic path always
        // searches for exactly one converted term.
        if (aramaLatinArapOsm == 0) {
            akilliAramaSearch(aramaKelime, ardisikMiOzel || ardisikMi);
        } else {
            aramaKelimeleriSearch = new AramaKelimeType[1];
            aramaKelimeleriSearch[0] = new AramaKelimeType();
            aramaKelimeleriSearch[0].setKelimeUni(lugatStringYapInner(aramaKelime, localeGlobalTr));
            arapcaAramaPreProcessing(aramaKelimeleriSearch[0], skipSearch, boslukChecked, true, true);
        }

        long aramaZamani = System.currentTimeMillis();
        int netice = 0;
        if (aramaLatinArapOsm == 0) {
            if (aramaKelimeleriSearch != null) {
                if (aramaKulliMi) {
                    // kulli aramada seçili kitap gruplarının hepsinde ara
                    for (int grup = 0; grup < kitapGrubuSecili.length; grup++) {
                        // Preprocessing repeats for each group because the locale comes from the
                        // group's first file, and different groups can need different letter
                        // rules.
                        if (kitapGrubuSecili[grup] != null && kitapGrubuSecili[grup].isChecked()) {
                            // locale belirlemek lazim
                            Locale localeGrup = langLocaleDon(statikler.butunKitaplarF[grup][0]);
                            // With "any word" on and more than one term, the OR-style
                            // preprocessing is used; a single term always takes the normal path.
                            if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
                                aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                        benzerHarfChecked, sertSessizChecked, localeGrup);
                            else
                                aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                        benzerHarfChecked, sertSessizChecked, false, localeGrup, false);

                            // grubun kitaplarını teker teker ara
                            for (int kitap = 0; kitap < statikler.butunKitaplarF[grup].length; kitap++) {
                                // Books with an empty name, or that are not present on the device,
                                // are skipped and add nothing to the total.
                                if (!statikler.butunKitaplarKA[grup][kitap].equals("") && hariciKitapExistMi(this, statikler.butunKitaplarKA[grup][kitap])) {
                                    int bulunan;
                                    // ilk 6 kitap grubunda preSearch ile daha önce bulunmuşlarsa onları dikkate al, diğerlerini normal arama ile bul
                                    if (pascs == null || grup >= 6 || pascs[grup].listeYenidenAransinMi) {
                                        bulunan = latKitabiAra(statikler.butunKitaplarF[grup][kitap], statikler.butunKitaplarKA[grup][kitap]);
                                    } else {
                                        bulunan = pascs[grup].kitapSonuclari[kitap];
                                        // A reused count produces a progress message only when it
                                        // is positive; the book label gets the count appended, for
                                        // example "Kitap(3)".
                                        if (bulunan > 0) {
                                            Message msg1 = new Message();
                                            Bundle data1 = new Bundle();
                                            data1.putString("arananKitap", statikler.butunKitaplarKA[grup][kitap]);
                                            String kitapEt = statikler.butunKitaplarKA[grup][kitap] + "(" + bulunan + ")";
                                            data1.putString("kitapAdi", kitapEt);
                                            //Call to setData method
                                            msg1.setData(data1);
                                            //sending message with bundle to caller handler via handler msg
                                            handler.sendMessage(msg1);
                                        }

                                    }
                                    // The total is the sum of every per-book count, whether
                                    // scanned or reused.
                                    netice += bulunan;
                                }
                            }
                        }
                    }
                } // tek kitapta ara
                else {
                    // locale belirlemek lazim
                    Locale localeGrup = langLocaleDon(tekFileName);
                    if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
                        aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                benzerHarfChecked, sertSessizChecked, localeGrup);
                    else
                        aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesmeChecked, takkeChecked,
                                benzerHarfChecked, sertSessizChecked, false, localeGrup, false);
                    // For a single book the total is that book's count alone.
                    netice = latKitabiAra(tekFileName, tek_kName);
                }
            }

        } else {
            if (aramaKulliMi) {
                for (int grup = 0; grup < kitapGrubuSecili.length; grup++) {
                    if (kitapGrubuSecili[grup] != null && kitapGrubuSecili[grup].isChecked()) {
                        // grubun kitaplarını teker teker ara
                        for (int kitap = 0; kitap < statikler.butunKitaplarF[grup].length; kitap++) {
                            // On the Arabic path, the progress message is sent before each book is
                            // searched, so the UI can show which book is in progress.
                            if (!statikler.butunKitaplarKA[grup][kitap].equals("")) {
                                Message msg1 = new Message();
                                Bundle data1 = new Bundle();
                                data1.putString("arananKitap", statikler.butunKitaplarKA[grup][kitap]);
                                //Call to setData method
                                msg1.setData(data1);
                                //sending message with bundle to caller handler via handler msg
                                handler.sendMessage(msg1);
                                netice += arabKitabiAra(statikler.butunKitaplarF[grup][kitap], statikler.butunKitaplarKA[grup][kitap]);
                            }
                        }

                    }
                }
            } // tek kitapta ara
            else
                netice = arabKitabiAra(tekFileName, tek_kName);
        }

        Message msg = new Message();
        Bundle data = new Bundle();
        // The final message carries the total and the elapsed milliseconds. For a single book it
        // also carries currentSiraNo, the number of the last match ending at or before
        // currentIndxNo.
        data.putInt("toplamBulunan", netice);
        long dif = System.currentTimeMillis() - aramaZamani;
        data.putLong("aramaSuresi", dif);
        if (!aramaKulliMi)
            data.putInt("geriBulunan", currentSiraNo);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    void aramaYap(String aramaKelime) {
        aramaYap(aramaKelime, false);
    }

    void aramaYap(String aramaKelime, boolean ardisikMi) {
        // A visible suggestion popup is closed first so it does not cover the results.
        if (aramaQuickTavsiyePopup != null)
            aramaQuickTavsiyePopup.dismiss();
        this.aramaKelime = aramaKelime;
        this.ardisikMiOzel = ardisikMi;
        alertProgressViewDialog.ShowProgressDialog(getResources().getString(R.string.kulli_arama_actitivty_3));
        // The worker starts before the adapters are cleared here on the UI thread; result rows
        // arrive later through handler messages.
        Thread worker = new Thread(rn2);
        worker.start();
        adapt.clear();
        adapt2.clear();
        // The soft keyboard is hidden only for Latin searches.
        if (aramaLatinArapOsm == 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(auto_ed.getWindowToken(), 0);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    void rnkSayfaIndxOlustur(String fileNameArg) {
        rnkSayfaIndx = null;
        envarRnkSozler = 0;
        // An index is loaded only for a known edition: hizbulhakaik files need hHakaikNesriyatNo
        // equal to 1, and other files need nesriyatNo of at least 1.
        if ((fileNameArg.startsWith("hizbulhakaik") && GenelVars.hHakaikNesriyatNo == 1) ||
                (!fileNameArg.startsWith("hizbulhakaik") && GenelVars.nesriyatNo >= 1)) {
            // dosyayı aç
            try {
                AssetManager assetManager = getAssets();
                try {
                    // Edition 2 reads the sozler index and any other edition reads the rnk index;
                    // a missing asset resets both the stream and envarRnkSozler to 0 and skips
                    // decoding.
                    if (GenelVars.nesriyatNo == 2) {
                        fis = assetManager.open("sozler/" + fileNameArg + "SozlerIndx.ind");
                        envarRnkSozler = 2;
                    } else {
                        fis = assetManager.open("rnk/" + fileNameArg + "RnkIndx.ind");
                        envarRnkSozler = 1;
                    }
                } catch (IOException fnf) {
                    fis = null;
                    envarRnkSozler = 0;
                }
                if (fis != null) {
                    int size = fis.available();
                    byte[] buffer = new byte[size];
                    int sizeR = 0, n;
                    while (sizeR < size && (n = fis.read(buffer, sizeR, size - sizeR)) > 0) sizeR += n;
                    // Reads repeat until the buffer is full; if the stream ends early, a toast is
                    // shown.
                    if (sizeR < size)
                        Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                    rnkSayfaIndx = new int[size / 3];
                    int i = 0, adet = 0;
                    // Each page offset is a three-byte little-endian value, and the array gets one
                    // entry per three bytes.
                    while (i < size) {
                        int b0 = buffer[i], b1 = buffer[i + 1], b2 = buffer[i + 2];
                        // Java bytes are signed, so negative values are shifted into 0 to 255; for
                        // example -1 becomes 255.
                        if (b0 < 0) b0 += 256;
                        if (b1 < 0) b1 += 256;
                        if (b2 < 0) b2 += 256;
                        // For example, bytes 16, 2 and 1 give 16 + 2*256 + 65536 = 66064.
                        int deger = (b0 + b1 * 256 + b2 * 65536);
                        rnkSayfaIndx[adet] = deger;
                        // sayfa başlangıcından önceki byte'ı satır sonu yap
                        if (deger > 0)
                            buff[deger - 1] = 10;
                        i += 3;
                        adet++;
                    }
                    fis.close();
                }
            } catch (IOException e) {
                fis = null;
                envarRnkSozler = 0;
            }
        }
    }

    // sayfalarda arama
    int aramaBasla(String fileName, String kName, boolean aramaSonuclariYaz) {
        // A book missing from the device yields 0 without loading anything.
        if (!hariciKitapExistMi(this, kName))
            return 0;
        int toplamBulunan = 0;
        // currentSiraNo restarts for each book, so after a multi-book search it reflects the last
        // book scanned.
        currentSiraNo = 0;
        Locale locale = langLocaleDon(fileName);
        kNameExtra = kName;
        fileNameExtra = fileName;
        buff = f_connection_ac_inner(this, fileName + ".and");
        if (buff != null) {
            fileSize = buff.length;
            rnkSayfaIndxOlustur(fileName);
            // foundSonIndx is shared with the search helpers, which set it to the end of each
            // match; the loops below continue from it.
            foundSonIndx = -1;
            if (herhangiBirKelime && aramaKelimeleriSearch.length != 1) {
                foundKelimeSira = 0;
                int sabitNo = 0;
                do {
                    int bulunan = first_searchVeya(buff, skipSearch,
                            sabitNo, fileSize, aramaKelimeleriSearch,
                            kesmeChecked, tamKelimeChecked, locale);
                    if (bulunan > -1) {
                        // foundKelimeSira tells which alternative term matched. extraChar is the
                        // number of characters past the term's own length: a match at 100 with
                        // lenKelime 5 ending at 106 gives 106 - 100 - 5 + 1 = 2.
                        aramaKelimeleriSearch[foundKelimeSira].offSet = bulunan;
                        aramaKelimeleriSearch[foundKelimeSira].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[foundKelimeSira].lenKelime + 1;
                        toplamBulunan++;
                        if (currentIndxNo >= foundSonIndx)
                            currentSiraNo = toplamBulunan;
                        if (aramaSonuclariYaz) {
                            listeyeEkle(toplamBulunan, kName, foundKelimeSira, fileName);
                        }

                    }
                    // The next scan starts one past the match end. The loop stops once
                    // foundSonIndx is -1 or lower, because sabitNo then drops to 0 or below.
                    sabitNo = foundSonIndx + 1;
                } while (sabitNo > 0);
            } else {
                int sabitNo = 0;
                do {
                    int bulunan = first_search(buff, skipSearch,
                            sabitNo, fileSize, aramaKelimeleriSearch[0],
                            kesmeChecked, tamKelimeChecked ? 1 : 0, false, locale);
                    if (bulunan > -1) {
                        aramaKelimeleriSearch[0].offSet = bulunan;
                        aramaKelimeleriSearch[0].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[0].lenKelime + 1;
                        aramaKelimeleriSearch[0].bulundu = true;
                        // A raw match counts only if cleverSearch accepts it under the whole-word,
                        // apostrophe and paragraph options.
                        boolean uygun = cleverSearch(buff, bulunan,
                                foundSonIndx, kesmeChecked, tamKelimeChecked, paragrafAramaVar, aramaSonuclariYaz, locale);
                        if (uygun) {
                            toplamBulunan++;
                            if (currentIndxNo >= foundSonIndx)
                                currentSiraNo = toplamBulunan;
                            if (aramaSonuclariYaz)
                                listeyeEkle(toplamBulunan, kName, fileName);
                        }
                    }
                    // next foundBase
                    sabitNo = foundSonIndx;
                } while (sabitNo > 0);
            }
        }
        return toplamBulunan;
    }

    // sayfalarda arama
    int arapcaAramaBasla(String fileName, String kName, boolean aramaSonuclariYaz) {
        if (!hariciKitapExistMi(this, kName))
            return 0;
        int toplamBulunan = 0;
        kNameExtra = kName;
        fileNameExtra = fileName;
        buff = f_connection_ac_inner(this, fileName + ".and");
        if (buff != null) {
            fileSize = buff.length;
            rnkSayfaIndxOlustur(fileName);
            foundSonIndx = -1;
            int sabitNo = 0;
            do {
                int bulunan = arapca_first_search(buff, skipSearch,
                        sabitNo, fileSize, aramaKelimeleriSearch[0],
                        boslukChecked, kelimeBasChecked, false);
                if (bulunan > -1) {
                    aramaKelimeleriSearch[0].offSet = bulunan;
                    aramaKelimeleriSearch[0].extraChar = foundSonIndx - bulunan - aramaKelimeleriSearch[0].lenKelime + 1;
                    aramaKelimeleriSearch[0].bulundu = true;
                    toplamBulunan++;
                    if (currentIndxNo >= foundSonIndx)
                        currentSiraNo = toplamBulunan;
                    if (aramaSonuclariYaz)
                        listeyeEkle(toplamBulunan, kName, fileName);
                }
                // next foundBase
                sabitNo = foundSonIndx;
            } while (sabitNo > 0);
        }
        return toplamBulunan;
    }

    void aramaQTavsiyePopla(boolean durum) {
        // The suggestion list is refreshed with an empty filter before the popup is shown.
        lpwAdapterDuzenle("", localeGlobalTr);
        popupTavsiyeRenklendir = false;
        // On API level 24 the popup is placed at a fixed offset, tavsiyePopUpTop, inside
        // parentContainer; on other versions it drops down under the search box.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            aramaQuickTavsiyePopup.showAtLocation(parentContainer, Gravity.NO_GRAVITY, 0, tavsiyePopUpTop);
        else
            aramaQuickTavsiyePopup.showAsDropDown(auto_ed);
        if (durum)
            panelleriAyarla(5, null);
    }

    void menuAc() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setItems(getResources().getStringArray(R.array.netice_sec_new), (dialog, which) -> {
            // The chosen row index is stored in secimNo before neticeleriPaylas runs, so that
            // method can read which option was picked.
            secimNo = which;
            neticeleriPaylas();
        });

        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();
    }

    /**
     * Each row of adapt is a book label in the form "name(count)". For each one the book is
     * searched again with result writing on, so adapt2 fills with that book's lines, which are
     * copied into the text under a bold heading. It returns null when there are no results.
     */
    String neticeMetniOlustur() {
        StringBuilder metni = new StringBuilder();
        if (!adapt.isEmpty()) {
            // The current detail rows are saved first because adapt2 is reused as a scratch list
            // for every book. The detail list is detached from its adapter while this runs.
            List<String> substrings = new ArrayList<>();
            for (int i = 0; i < adapt2.getCount(); i++)
                substrings.add(adapt2.getItem(i));
            teferruatList.setAdapter(null);
            for (int i = 0; i < adapt.getCount(); i++) {

                String et = adapt.getItem(i);
                // The book name is the text before the first parenthesis; a label without one
                // would make substring throw.
                String kitap = et.substring(0, et.indexOf('('));
                // Both fields are left pointing at the last book processed once the loop ends.
                fileNameExtra = statikler.fileNameBul(kitap);
                kNameExtra = kitap;
                metni.append("<b>").append(kitap).append("</b>\n-----------------\n");
                adapt2.clear();
                fihristNames = null;
                fihristIndexes = null;
                if (aramaLatinArapOsm == 0)
                    aramaBasla(fileNameExtra, kitap, true);
                else
                    arapcaAramaBasla(fileNameExtra, kitap, true);
                for (int j = 0; j < adapt2.getCount(); j++) {
                    metni.append(adapt2.getItem(j));
                    metni.append("\n");
                }
                metni.append("\n\n");
            }
            // The saved rows are restored and the adapter is reattached, so the visible detail
            // list is unchanged afterwards.
            adapt2.clear();
            for (String s : substrings)
                adapt2.add(s);
            teferruatList.setAdapter(adapt2);

            return metni.toString();
        }
        return null;
    }

    // arapça mazi listesi için custom adapter
    // listenin her hücresi için özelliklerin tespiti
    void arapMaziAdapterDuzenle() {
        // Rows are backed directly by araKelimeler, so changes to that list show up once the
        // adapter is notified.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.quick_tavsiye_list_arab, araKelimeler) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View sonuc, adptView;
                // view nesnelerini bir arada tutan yapı
                final ArapMaziViewHolder viewHolder;
                // Inflated rows keep their child views in a holder stored as the view tag, and
                // recycled rows reuse it instead of calling findViewById again.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adptView = inflater.inflate(R.layout.quick_tavsiye_list_arab, parent, false);
                    viewHolder = new ArapMaziViewHolder();
                    viewHolder.tv_quickTavsiyeArab = adptView.findViewById(R.id.tv_quickTavsiyeArab);
                    viewHolder.imb_quickTavsiyeSilArab = adptView.findViewById(R.id.imb_quickTavsiyeSilArab);
                    viewHolder.imb_quickTavsiyePutArab = adptView.findViewById(R.id.imb_quickTavsiyePutArab);
                    adptView.setTag(viewHolder);
                    sonuc = adptView;
                } else {
                    viewHolder = (ArapMaziViewHolder) convertView.getTag();
                    sonuc = convertView;
                }
                viewHolder.tv_quickTavsiyeArab.setTypeface(times_trado);
                viewHolder.tv_quickTavsiyeArab.setTextSize(35);
                viewHolder.tv_quickTavsiyeArab.setBackgroundResource(R.drawable.custom_bar_background);
                viewHolder.tv_quickTavsiyeArab.setGravity(Gravity.CENTER);
                viewHolder.tv_quickTavsiyeArab.setText(araKelimeler.get(position));
                viewHolder.tv_quickTavsiyeArab.setPadding(0, 20, 0, 20);
                // The row's word is stored as the tag on the text and on both buttons, and all
                // three send clicks to the activity, which can read the word from the clicked
                // view's tag.
                viewHolder.tv_quickTavsiyeArab.setTag(araKelimeler.get(position));
                viewHolder.tv_quickTavsiyeArab.setOnClickListener(AramaActivityBase.this);

                viewHolder.imb_quickTavsiyeSilArab.setOnClickListener(AramaActivityBase.this);
                viewHolder.imb_quickTavsiyeSilArab.setTag(araKelimeler.get(position));
                viewHolder.imb_quickTavsiyePutArab.setOnClickListener(AramaActivityBase.this);
                viewHolder.imb_quickTavsiyePutArab.setTag(araKelimeler.get(position));
                return sonuc;
            }
        };

        maziListView.setAdapter(adapter);
    }

    // liste hücresinin view nesnelerini tutan yapı
    private static class ArapMaziViewHolder {
        TextView tv_quickTavsiyeArab;
        ImageButton imb_quickTavsiyeSilArab, imb_quickTavsiyePutArab;
    }


    /**
     * Holds pre-search counts per book for one book group, indexed like the group's books in
     * statikler.
     *
     * Counts for one book group: bulunan is the group total, and kitapSonuclari holds one count
     * per book index. listeYenidenAransinMi stays true until at least one book count is stored.
     *
     * Holds one result count per book index; storing any count clears listeYenidenAransinMi.
     */
    private static class PreAramaSonuclarClass {
        PreAramaSonuclarClass(int kayit) {
            kitapSonuclari = new int[kayit];
        }

        private final int[] kitapSonuclari;
        int bulunan = 0;
        /**
         * Starts as true, so a group with no recorded counts is always searched in full.
         */
        boolean listeYenidenAransinMi = true;

        /**
         * Recording any book's count marks the whole group as reusable, so kulliAramaYap then
         * takes every book count in that group from kitapSonuclari.
         */
        void kitapSonucuEkle(int indx, int sonuc) {
            kitapSonuclari[indx] = sonuc;
            listeYenidenAransinMi = false;
        }
    }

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
                    // The done action or an Enter key-down closes the dialog; returning true
                    // consumes every editor action.
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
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
                        List<String> tavsiyeler = new ArrayList<>();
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
                            tavsiyeler.add(stb.append("\t").append(str1).toString());
                        } else if (edStr.length() > 2) {
                            aramaKelimeleriSearch = new AramaKelimeType[1];
                            aramaKelimeleriSearch[0] = new AramaKelimeType();
                            tavsiyeler = osmKelimeleriBul(edStr, true);
                        }
                        lv.setAdapter(osmTavsiyeAdapterAyarla(tavsiyeler));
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
	 * Collects lookup results without duplicates: neticeler holds bare words and foundedNeticeler
	 * the same words with any trailing description, at matching indexes.
	 */
	private static class SonucClass {
		List<String> neticeler;
		List<String> foundedNeticeler;
		
		SonucClass() {
			neticeler = new ArrayList<>();
			foundedNeticeler = new ArrayList<>();
		}
		
		/**
		 * The key is the text before the first " (", so "kelime (12)" is stored as "kelime" and
		 * "kelime (12)"; a later "kelime (3)" is rejected and returns false. Because the test is
		 * indexOf > 0, a " (" at the very start stays part of the key.
		 *
		 * Adds a result once, keyed by the part before " (".
		 */
		boolean ekle(String sonuc) {
			String eklenecekSonuc = sonuc, tarifi = "";
			int parIndx = eklenecekSonuc.indexOf(" (");
			if (parIndx > 0) {
				tarifi = eklenecekSonuc.substring(parIndx);
				eklenecekSonuc = eklenecekSonuc.substring(0, parIndx);
			}
			if (!neticeler.contains(eklenecekSonuc)) {
				neticeler.add(eklenecekSonuc);
				foundedNeticeler.add((eklenecekSonuc + tarifi).trim());
				return true;
			}
			return false;
		}
		
		/**
		 * true returns the full texts with their " (...)" parts; false returns only the keys.
		 */
		List<String> sonuclariVer(boolean tasifliMi) {
			if (tasifliMi) return foundedNeticeler;
			else return neticeler;
		}
	}
	
	/**
	 * The adapt entry must contain '(' because the book name is cut there to find its file. The
	 * search appends hits to adapt2, so the previous-book row has to be added before it and the
	 * next-book row after it.
	 */
	void teferruatGoster(String onceki, int indx, boolean currentYap, String sonraki) {
		if (!adapt.isEmpty()) {
			String kName = adapt.getItem(indx);
			kName = kName.substring(0, kName.indexOf('('));
						
			String fileName = statikler.fileNameBul(kName);
			Locale langLocale = langLocaleDon(fileName);
			
		    adapt2.clear();
		    
		    fihristNames = null;
		    fihristIndexes = null;
		    if (onceki != null) adapt2.add(".. " + onceki + " ..");
		    kNameExtra = kName;
		    fileNameExtra = fileName;
		    if (aramaLatinArapOsm == 0) {
		    	// Any-word mode with more than one word needs the OR preprocessing; a single word
		    	// or the other modes use the normal one.
		    	if (herhangiBirKelime && aramaKelimeleriSearch.length != 1)
		    		aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch,
		    			kesmeChecked, takkeChecked, benzerHarfChecked, sertSessizChecked, langLocale );
		    	else aramaPreProcessing(aramaKelimeleriSearch, skipSearch, 
		    			kesmeChecked, takkeChecked, benzerHarfChecked, sertSessizChecked, false, langLocale, false);
		    	aramaBasla(fileName, kName, true);
		    }
		    else arapcaAramaBasla(fileName, kName, true);
		    
		    if (sonraki != null) adapt2.add(".. " + sonraki + " ..");
		    // currentYap restores the row saved in currentSiraNo; otherwise the list scrolls back
		    // to the top.
		    teferruatList.setSelection(currentYap ? currentSiraNo : 0);
	
		    teferruatBaslik.setText(String.format(getString(R.string.tafsilatli_neticeler) + " (%s)", kName));	    
		}
	}
	
	/**
	 * A row starting with ".." is a navigation row: position 0 is always the previous-book row and
	 * any other such row is the next-book row, so bookIndex moves by one and the detail list is
	 * rebuilt.
	 */
	void teferruatListItemClickInner(int position) {
        if (Objects.requireNonNull(adapt2.getItem(position)).startsWith("..")) {
        	bookIndex = position == 0 ? bookIndex-1: bookIndex+1;
			kitapList.setItemChecked(bookIndex, true);
			kitapList.setSelection(bookIndex);
        	teferruatGoster(bookIndex == 0 ? null: adapt.getItem(bookIndex-1), bookIndex , false, bookIndex != adapt.getCount()-1 ? adapt.getItem(bookIndex+1): null);
        	return;
        }
        else if (!kAramaWidgetCagirdi && !widgetSpeechCagirdi) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("actType", 10);
			returnIntent.putExtra("fName", fileNameExtra + ".and");
			returnIntent.putExtra("kName", kNameExtra);
			returnIntent.putExtra("kitapSira", bookIndex);
			// With a previous-book row at the top, every hit is shifted down by one, so position 2
			// becomes hit 1.
			returnIntent.putExtra("teferruatSira", Objects.requireNonNull(adapt2.getItem(0)).startsWith("..") ? position-1 : position);
			returnIntent.putExtra("aramaKelime", aramaKelime);
			if (!adapt.isEmpty()) {
				kulliSonuclari = new String[adapt.getCount()];
		    	for (int n=0; n<adapt.getCount(); n++) kulliSonuclari[n] = adapt.getItem(n);
			}
			returnIntent.putExtra("kulliSonuclari", kulliSonuclari);
			returnIntent.putExtra("aramaLatinArapOsm", aramaLatinArapOsm);
			returnIntent.putExtra("kelimeBasChecked", kelimeBasChecked);
			returnIntent.putExtra("boslukChecked", boslukChecked);
			returnIntent.putExtra("aramaKitaptaMiYapildi", !aramaKulliMi);
			returnIntent.putExtra("kesmeChecked", kesmeChecked);
			returnIntent.putExtra("takkeChecked", takkeChecked);
			returnIntent.putExtra("sertSessizChecked", sertSessizChecked);
			returnIntent.putExtra("benzerHarfChecked", benzerHarfChecked);
			returnIntent.putExtra("tamKelimeChecked", tamKelimeChecked);
			returnIntent.putExtra("swNo", cagiranSwNo);
			returnIntent.putExtra("mehazToplaAktif", mehazToplaAktif);
			// Search type code: paragraph 1, any word 3, consecutive 2, with later checks
			// overriding earlier ones; paragraph plus consecutive gives 2.
			int aTD = paragrafAramaVar ? 1 : 0;
			if (herhangiBirKelime) aTD = 3;
			if (ardisikMi) aTD = 2;
			returnIntent.putExtra("aramaTypeDepo", aTD);
			returnIntent.putExtra("aramaTypeOzel", ardisikMiOzel ? 2 : aTD);
			
			setResult(RESULT_OK, returnIntent);
			finish();
        }
        else {
        	// When the search was opened from the widget or by speech, there is no caller to take
        	// a result, so the page view is started directly.
        	Intent srchIntent = new Intent(this, KitapSayfaActivityNew.class);
    		srchIntent.putExtra("kulliMi", true);
    		srchIntent.putExtra("fName", fileNameExtra + ".and");
    		srchIntent.putExtra("kName", kNameExtra);
    		srchIntent.putExtra("indNo", -1);
    		srchIntent.putExtra("kulliLatin", true);
    		if (!adapt.isEmpty()) {
    			kulliSonuclari = new String[adapt.getCount()];
		    	for (int n=0; n<adapt.getCount(); n++) kulliSonuclari[n] = adapt.getItem(n);
    		}
			srchIntent.putExtra("kulliSonuclari", kulliSonuclari);
    		srchIntent.putExtra("kulliAramaKelime", aramaKelime);
    		srchIntent.putExtra("kulliKitapSira", bookIndex);
    		srchIntent.putExtra("kulliTeferruatSira", Objects.requireNonNull(adapt2.getItem(0)).startsWith("..") ? position-1 : position);
    		srchIntent.putExtra("aramaKitaptaaMiYapildi", false);
    		srchIntent.putExtra("kesmeChecked", kesmeChecked);
    		srchIntent.putExtra("takkeChecked", takkeChecked);
    		srchIntent.putExtra("sertSessizChecked", sertSessizChecked);
    		srchIntent.putExtra("benzerHarfChecked", benzerHarfChecked);
    		srchIntent.putExtra("tamKelimeChecked", tamKelimeChecked);
    		srchIntent.putExtra("boslukChecked", boslukChecked);
    		srchIntent.putExtra("aramaLatinArapOsm", aramaLatinArapOsm);
    		int aTD = paragrafAramaVar ? 1 : 0;
			if (herhangiBirKelime) aTD = 3;
			if (ardisikMi) aTD = 2;
			srchIntent.putExtra("aramaTypeDepo", aTD);
			srchIntent.putExtra("aramaTypeOzel", ardisikMiOzel ? 2 : aTD);
			srchIntent.putExtra("kelimeBasChecked", kelimeBasChecked);
    		srchIntent.putExtra("kAramaWidgetCagirdi", true);

    		// Marks in preferences that the page view was opened from this list in whole-library
    		// mode.
    		SharedPreferences preferencesK = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE);
    		SharedPreferences.Editor editorK = preferencesK.edit();
    		editorK.putBoolean("OkumaListeKontrolKulliMi", true);
    		editorK.putInt("OkumaListeKontrolActionNo", 0);
    		editorK.apply();
    		
    		startActivity(srchIntent);  
        	finish();
        }
	}
	
	/**
	 * Looks up the word as a "#word:" headword in the quick dictionary and decodes its per-group
	 * counts. If that fails, it searches the plain word in the check asset, and returns null when
	 * neither is found or the first asset cannot be opened.
	 */
	PreAramaSonuclarClass [] quickLugatPreAramalarBul(String aramaKelime, Locale langLocale) {
		if (quickLugatDosyaAc(aramaKelime.toUpperCase(langLocale).charAt(0))) {
			aramaKelimeleriLugat = new AramaKelimeType[1];
			aramaKelimeleriLugat[0] = new AramaKelimeType();
			aramaKelimeleriLugat[0].setKelimeUni("#" + aramaKelime + ":");
			
		    aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
		    		false, false, false, false, false, langLocale, true);
		    int indx = first_search (bQuickLugat, skipLugat, 0, 
		    		qlugatFileSize, aramaKelimeleriLugat[0], 
		    		false, 2, false, langLocale);

		    if (indx >= 0)
		    	return qLugatKitapPreAramalariAl(bQuickLugat, indx+1);
		    // The fallback asset is chosen by the first character of the field aramaKelime, not
		    // the parameter, and its open result is not checked.
		    quickLugatDosyaAc(this.aramaKelime.charAt(0), false);
		    aramaKelimeleriLugat = new AramaKelimeType[1];
			aramaKelimeleriLugat[0] = new AramaKelimeType();
			aramaKelimeleriLugat[0].setKelimeUni(aramaKelime);
			
		    aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
		    		false, false, false, false, false, langLocale, true);
		    indx = first_search (bQuickLugat, skipLugat, 0, 
		    		qlugatFileSize, aramaKelimeleriLugat[0], 
		    		false, 2, false, langLocale);
		    if (indx >= 0)
		    	return qLugatKitapPreAramalariAl(bQuickLugat, indx+1);
		}
	    return null;
	}
	
	/**
	 * Moves indx forward to the first '{' or line end of the entry. A '{' must appear before the
	 * buffer ends, or the index read after the loop goes out of range.
	 */
	PreAramaSonuclarClass [] qLugatKitapPreAramalariAl(byte [] quickLugat, int indx) {
		int kitapNo;
		PreAramaSonuclarClass [] sonuc = null;
		
		for (; indx<quickLugat.length; indx++) {
			if (quickLugat[indx] == '{') break;
			if (enterMi(quickLugat[indx])) break;
		}
		// Per-book counts are decoded only for whole-library searches; otherwise the result is
		// null.
		if (quickLugat[indx] == '{' && aramaKulliMi) {
			int dn=0, dakikaSonuc, dnTot, dakikaSote = 0;
			PreAramaSonuclarClass qLugatClass [] = new PreAramaSonuclarClass[6];
			qLugatClass[0] = new PreAramaSonuclarClass(statikler.buyuklerFName.length);
			qLugatClass[1] = new PreAramaSonuclarClass(statikler.buyuklerOrtakFName.length);
			qLugatClass[2] = new PreAramaSonuclarClass(statikler.kucuklerFName.length);
			qLugatClass[3] = new PreAramaSonuclarClass(statikler.kurCevIlmFName.length);
			qLugatClass[4] = null;
			qLugatClass[5] = new PreAramaSonuclarClass(statikler.digerlerFName.length);
			
			// Bytes are signed, so negatives get 256 added; bytes 0x01, 0xF4 read as 1 and -12,
			// then 1 and 244, giving a total of 256*1+244 = 500.
			dakikaSonuc = (int) quickLugat[indx+1];
			if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
			dn = (int) quickLugat[indx+2];
			if (dn<0) dn = 256 + dn ;
			qLugatClass[0].bulunan = 256 * dakikaSonuc + dn;
			dnTot = qLugatClass[0].bulunan;
			
			for (int n = indx+3; n < quickLugat.length; n++) {
				if (quickLugat[n] == -2) break;
				if (quickLugat[n] == -1) {
					// -1: sonraki grubun toplam sayisi gelir; 4. grup atlanir
					dakikaSote = dakikaSote+1 == 4 ? dakikaSote+2 : dakikaSote+1;
					n++;
					dakikaSonuc = (int) quickLugat[n++];
					if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
					dn = (int) quickLugat[n];
					if (dn<0) dn = 256 + dn ;
					qLugatClass[dakikaSote].bulunan = 256 * dakikaSonuc + dn;
					dnTot += qLugatClass[dakikaSote].bulunan;
				}
				else {
					dn = (int) quickLugat[n++];
					if (dn<0) dn = 256 + dn ;
					dakikaSonuc = (int) quickLugat[n];
					if (dakikaSonuc<0) dakikaSonuc = 256 + dakikaSonuc ;
					// A pair packs the book number in the high six bits of the first byte and a
					// ten-bit count in the rest: 0x0D, 0x2C gives book 13>>2 = 3 and count
					// 256*(13&3) + 44 = 300.
					kitapNo = dn >> 2;
					dn = 256 * (dn & 0x03) + dakikaSonuc;
					
					qLugatClass[dakikaSote].kitapSonucuEkle(kitapNo, dn);
				}
			}
			
			// Returns null when all group totals add up to zero, even if book entries were read.
			return dnTot>0 ? qLugatClass : sonuc;
		}
		else return sonuc;
	}
	
	boolean quickLugatDosyaAc(char ilkHarf) {
		return quickLugatDosyaAc(ilkHarf, true);
	}
	
	/**
	 * qlugat true opens the "qlugat/qLugat" asset named by the letter class from istimalHarfBul;
	 * false opens the "check/check_" asset named by check_istimalHarfBul.
	 */
	boolean quickLugatDosyaAc(char ilkHarf, boolean qlugat) {
		AssetManager am;
		String lHarf = qlugat ? textFuncs.istimalHarfBul(ilkHarf, true) :
			check_istimalHarfBul(String.valueOf(ilkHarf));
		
		am = this.getAssets();
		
        try {
        	if (qlugat) fis = am.open( "qlugat/qLugat" + lHarf + ".lgq");
        	else fis = am.open("check/check_" + lHarf + ".and");	
		} catch (IOException e) {
			return false;
		}
        try {
            // available() is used as the full asset size, and the buffer is sized from it.
            qlugatFileSize = fis.available();
			bQuickLugat = new byte[qlugatFileSize];
			// Reads repeat until the buffer is full; if the stream ends early, a toast is shown.
			int okunan = 0, n;
			while (okunan < qlugatFileSize && (n = fis.read(bQuickLugat, okunan, qlugatFileSize - okunan)) > 0) okunan += n;
			if (okunan < qlugatFileSize)
				Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
	        fis.close();
	        return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
		
	/**
	 * Returns null for null or blank input. It searches headwords first and adds check-asset
	 * results if fewer than five are found.
	 */
	List<String> qLugatGoster(String kelime, boolean kesmeliDön, Locale langLocale) {
		if (kelime == null || kelime.trim().equals("")) 
			return null;
		quickLugatDosyaAc(kelime.charAt(0));
		SonucClass sonuc = quickLugatBul(kelime, true, false, false, langLocale);
		
		if (sonuc.neticeler.size() < 5) {
			quickLugatDosyaAc(kelime.charAt(0), false);
			SonucClass ekSonuc = quickLugatBul(kelime, false, true, true, langLocale);
			// addAll bypasses ekle, so the added results are not deduplicated against the first
			// ones.
			sonuc.neticeler.addAll(ekSonuc.neticeler);
			sonuc.foundedNeticeler.addAll(ekSonuc.foundedNeticeler);
		}
		
		// Phrases, hyphenated words and short lists are returned as they are; longer lists are
		// reduced to distinct roots.
		if (kelime.contains("-") || kelime.contains(" ") || sonuc.neticeler.size() <= 4) 
			return sonuc.sonuclariVer(kesmeliDön);
		else {
			int seviye = 0;
			SonucClass yeniSonuc = new SonucClass();
			for (int n=0; n<sonuc.neticeler.size(); n++) {
				String ekle = sonuc.neticeler.get(n);
				// The root is the first word up to any hyphen: "kitab-ı mukaddes" becomes
				// "kitab-ı", then "kitab".
				if (ekle.contains(" ")) {
					ekle = ekle.substring(0,ekle.indexOf(' '));
					if (ekle.contains("-"))
						ekle = ekle.substring(0, ekle.indexOf('-'));
				}

				// An entry with no space is its own root, so its described form is used in its
				// place.
				if (sonuc.neticeler.get(n).equals(ekle))
					ekle = sonuc.foundedNeticeler.get(n);
				
				// A bare root takes the described form of any result that starts with "root (", so
				// its count is kept.
				if (!ekle.contains("(")) {
					String ekleBas = ekle + " (";
					for (String kontrolSonuc : sonuc.foundedNeticeler)
						if (kontrolSonuc.startsWith(ekleBas)) {
							ekle = kontrolSonuc;
							break;
						}
				}
				
				if (yeniSonuc.ekle(ekle)) {
					seviye++;
				}
				// Stops as soon as four distinct roots have been added.
				if (seviye >= 4) return yeniSonuc.sonuclariVer(kesmeliDön);
			}
			// Reaching this point means fewer than four roots were added, so the size test always
			// passes and the original list is returned.
			if (yeniSonuc.neticeler.size() <= 5)
				return sonuc.sonuclariVer(kesmeliDön);
			else return yeniSonuc.sonuclariVer(kesmeliDön);
		}
	}
	
	/**
	 * Finds every match of the word in the open buffer. Apostrophe and hat variants are always
	 * allowed, and the hard-consonant variant only for words longer than three characters. With
	 * alternatifBak the "#" headword form is searched, and the word is read from after the '#' up
	 * to ':'.
	 */
	SonucClass quickLugatBul(String kelime, boolean alternatifBak, boolean dogrulaYap, boolean tamOlarakAransin, Locale langLocale) {
		aramaKelimeleriLugat = new AramaKelimeType[1];
		aramaKelimeleriLugat[0] = new AramaKelimeType();
		
		if (alternatifBak) aramaKelimeleriLugat[0].setKelimeUni("#" + kelime);
		else aramaKelimeleriLugat[0].setKelimeUni(kelime);
		aramaPreProcessing(aramaKelimeleriLugat[0], skipLugat, 
				true, true, false, kelime.length() > 3, false, langLocale, true);
		
		int indx = 0;	
		SonucClass quickLugatSonuc = new SonucClass();

		while (indx >= 0) {
			indx = first_search (bQuickLugat, skipLugat, indx, qlugatFileSize, aramaKelimeleriLugat[0], true, 0, false, tamOlarakAransin, langLocale);					
			if (indx >= 0) {
				if (alternatifBak) quickLugatSonuc.ekle(qLugatKelimeVeSonucAl(bQuickLugat ,indx+1, true, langLocale));
				else if (dogrulaYap) {
					if (gercekKelimeMiKontrol(indx))
						quickLugatSonuc.ekle(qLugatKelimeVeSonucAl(bQuickLugat ,indx, false, langLocale));
				}
				else
					quickLugatSonuc.ekle(latinKelimeyiAl(bQuickLugat ,indx, false, langLocale));
			}
			// Resumes two bytes past the end of the last match, which first_search records in
			// foundSonIndx; the loop ends when no further match is found.
			if (indx >= 0) indx = foundSonIndx + 2;
		} 
		
		return quickLugatSonuc;
	}
	
	/**
	 * Reads a group total at indx, then scans its book pairs for fileNo and returns that book's
	 * ten-bit count. It returns 0 for a zero total or when a line end, -1 or -2 comes before the
	 * book; for example, the pair 0x0D, 0x2C returns 300 when fileNo is 3.
	 */
	int kitapSonucCek(byte [] quickLugat, int indx, int fileNo) {
		int kitapNo, dn, xDn;
		// demek ki herhangi bir sonuc yok
		if (indx >= quickLugat.length || quickLugat[indx] == '\n') return 0;
		
		dn = byteToInt(quickLugat[indx++]) * 256;
		dn += byteToInt(quickLugat[indx++]);
		if (dn <= 0) return 0;
		
		if (indx >= quickLugat.length || quickLugat[indx] == '\n' || quickLugat[indx] == -1 || quickLugat[indx] == -2) return 0;
		
		while (indx < quickLugat.length) {
			if (quickLugat[indx] == '\n' || quickLugat[indx] == -1 || quickLugat[indx] == -2) return 0;
			xDn = (int)quickLugat[indx++];
			if (xDn<0) xDn = 256 + xDn;
			
			dn = (int)quickLugat[indx];
			if (dn<0) dn = 256 + dn;
			
			kitapNo = xDn >> 2;
			if (kitapNo == fileNo) {
				dn = (xDn & 0x03) * 256 + dn;
				return dn;
			}
			else indx++;
		}
		return 0;
	}
	
	/**
	 * Reads the word up to ':' (described form) or a space, mapping each byte with toLanguage,
	 * then appends " (count)" when the entry has a '{' block.
	 */
	String qLugatKelimeVeSonucAl (byte [] quickLugat, int indx, boolean tarifliMi, Locale langLocale) {
		StringBuilder sonuc = new StringBuilder();
		char hChar;
		int bayt;
		char sChar = tarifliMi ? ':' : ' ';
		
		while (indx < quickLugat.length) {	//kelime bulunuyor
			if ((char)quickLugat[indx] == sChar) break;
			hChar = textFuncs.toLanguage(quickLugat[indx++], langLocale);
			sonuc.append(hChar);
		}
		
		while (indx < quickLugat.length) {	// tafsilatta bulundu bilgisi aliniyor
			if (quickLugat[indx] == '{' || enterMi(quickLugat[indx])) break;
			indx++;
		}
		
		// The stored counts are used only with apostrophe, hat, hard-consonant and similar-letter
		// options on and whole-word matching off.
		if (quickLugat[indx] == '{' && kesmeChecked && takkeChecked && !tamKelimeChecked && sertSessizChecked && benzerHarfChecked) { 
			indx++;
			int dn=0;
			if (aramaKulliMi) {
				// her grup: 2 byte toplam, ardindan 2'ser byte kitap sonuclari, -1 ile biter
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[0].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[1].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[2].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				if (kitapGrubuSecili[3].isChecked()) dn += bayt;
				indx += 2;
				while (quickLugat[indx] != -1) indx += 2;
				indx++;
				
				bayt = byteToInt(quickLugat[indx]) * 256;
				bayt += byteToInt(quickLugat[indx+1]);
				// In the last group, the counts of the two badilli books are taken off the total
				// when those books are not part of the search.
				if (kitapGrubuSecili[5].isChecked()) { 
					if (!badilliMesneviVar) {
						int mesneviIndx = fileNoDon("mesnevi_badilli");
						bayt -= kitapSonucCek(quickLugat, indx, mesneviIndx);
					}
					if (!badilliIsaratVar) {
						int isaratIndx = fileNoDon("isarat_badilli2");
						bayt -= kitapSonucCek(quickLugat, indx, isaratIndx);
					}
					dn += bayt; 
				}
				
			} else {
				int var;
				
				// groupNo is set to 0, so var is 0 and the loop ends on its first pass; the book
				// count is then read from the first group, which starts right after '{'.
				groupNo = 0;
				if (groupNo == 5) var = 4;
				else var = groupNo;
				
				while (indx < quickLugat.length) {
					if (quickLugat[indx] == '\n') break;
					if (dn >= var) break;

					while (indx < quickLugat.length) {
						if (quickLugat[indx] == '\n' || quickLugat[indx] == -1) break;
						indx += 2;
					}
					
					if (indx < quickLugat.length && quickLugat[indx] == -1) {
						dn++;
						indx++;
					}
				}
				int fileNo = fileNoDon(tekFileName);
				dn = kitapSonucCek(quickLugat, indx, fileNo);
			}
			sonuc.append(" (").append(dn).append(")");								
		}
		return sonuc.toString();
	}

    // A real entry is followed by " {" after the word that starts at i + 1.
    boolean gercekKelimeMiKontrol(int i) {
        // Example: with bytes "ab {" and i pointing just before "ab", the scan stops at the space,
        // sees '{' next and returns true; a newline or end of data there returns false.
        int indx = i + 1;
        while (true) {
            if (indx < bQuickLugat.length) {
                byte b = bQuickLugat[indx];
                if (!(b == ' ' || b == '\n')) {
                    indx++;
                    continue;
                }
            }
            if (indx >= bQuickLugat.length - 1 || bQuickLugat[indx] != ' ' || bQuickLugat[indx + 1] != '{') {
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
        String kelime;
        boolean bulundu;
        if (this.aramaLatinArapOsm == 0) {
            kelime = this.auto_ed.getText().toString().trim().toLowerCase(this.localeGlobalTr);
        } else {
            kelime = this.arapcaEditEditText.getText().toString().trim();
        }
        if (kelime.length() >= 2) {
            int sira = 0;
            while (true) {
                if (sira >= this.araKelimeler.size()) {
                    bulundu = false;
                    break;
                } else if (this.araKelimeler.get(sira).equalsIgnoreCase(kelime)) {
                    bulundu = true;
                    break;
                } else {
                    sira++;
                }
            }
            if (bulundu) {
                this.araKelimeler.remove(sira);
                this.araKelimeler.add(0, kelime);
            } else {
                this.araKelimeler.add(0, kelime);
            }
            // The loop removes the last entry while size - 1 exceeds 10, so eleven entries remain:
            // with 12, one is removed and it stops at 11.
            if (this.araKelimeler.size() > 10) {
                int size = this.araKelimeler.size();
                while (true) {
                    int sonSira = size - 1;
                    if (sonSira <= 10) {
                        break;
                    }
                    this.araKelimeler.remove(sonSira);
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
        int kelimeSonu = j_turkce;
        while (true) {
            if (kelimeSonu >= kelimeCheckBuff.length || !harfMi(kelimeCheckBuff[kelimeSonu])) {
                this.j_reference = kelimeSonu;
                return kelimeSonu - j_turkce;
            }
            this.compareKelime[kelimeSonu - j_turkce] = this.kelimeCheckBuff[kelimeSonu];
            kelimeSonu++;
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
    private int match(int kelimeNo, Locale locale) {
        boolean birFarkliMi;
        int kelimeUzunluk = this.aramaKelimeleriSearch[kelimeNo].lenKelime;
        // Words shorter than three letters get no suggestions; -1 tells the caller nothing was
        // collected.
        if (kelimeUzunluk < 3) {
            return -1;
        }
        // Only candidates whose length is within two of the search word can be within distance 2.
        // For a five-letter word the window is 3..7.
        int enKisa = kelimeUzunluk - 2;
        int enUzun = kelimeUzunluk + 2;
        List<String> birFarkli = new ArrayList<>();
        List<String> digerleri = new ArrayList<>();
        int enKucukMesafe = 7;
        // Each step resumes one byte after the end of the previous word, so the separator that
        // stopped kelimeyiCek is not scanned again.
        for (int bas = 0; bas < this.kelimeCheckBuff.length; bas = this.j_reference + 1) {
            int adayUzunluk = kelimeyiCek(bas);
            if (this.j_reference >= 76485 && this.j_reference <= 76500) {
                Log.d("a", "b");
            }
            if (adayUzunluk >= enKisa && adayUzunluk <= enUzun) {
                // Standard Levenshtein table: row r and column c hold the distance between the
                // first r search bytes and the first c candidate bytes.
                int[][] mesafe = new int[kelimeUzunluk + 1][adayUzunluk + 1];
                for (int satir = 0; satir <= kelimeUzunluk; satir++) {
                    mesafe[satir][0] = satir;
                }
                for (int sutun = 0; sutun <= adayUzunluk; sutun++) {
                    mesafe[0][sutun] = sutun;
                }
                for (int satir = 1; satir <= kelimeUzunluk; satir++) {
                    for (int sutun = 1; sutun <= adayUzunluk; sutun++) {
                        byte b = this.compareKelime[sutun - 1];
                        if (b == this.aramaKelimeleriSearch[kelimeNo].ara_kelime2[satir - 1]) {
                            mesafe[satir][sutun] = mesafe[satir - 1][sutun - 1];
                        } else {
                            mesafe[satir][sutun] = Math.min(mesafe[satir - 1][sutun - 1], Math.min(mesafe[satir - 1][sutun], mesafe[satir][sutun - 1])) + 1;
                        }
                    }
                }
                int uzaklik = mesafe[kelimeUzunluk][adayUzunluk];
                // Distance-1 words go to birFarkli and all other distances up to 2 go to
                // digerleri. enKucukMesafe keeps the smallest distance seen, starting at 7.
                if (uzaklik <= 2) {
                    if (uzaklik == 1) {
                        birFarkli.add(turkceKelimeyiAl(adayUzunluk, locale).toLowerCase(locale));
                        birFarkliMi = true;
                    } else {
                        digerleri.add(turkceKelimeyiAl(adayUzunluk, locale).toLowerCase(locale));
                        birFarkliMi = false;
                    }
                    // The first distance-1 hit that lowers enKucukMesafe shrinks the window by one
                    // on each side, for example from 3..7 to 4..6, because later distance-2
                    // results are dropped anyway when any distance-1 result exists.
                    if (uzaklik < enKucukMesafe) {
                        if (birFarkliMi) {
                            enKisa++;
                            enUzun--;
                        }
                        enKucukMesafe = uzaklik;
                    }
                } else {
                    continue;
                }
            }
        }
        // Distance-1 candidates win; distance-2 candidates are offered only when no distance-1
        // candidate exists. The return value is the smallest distance, or 7 when nothing matched.
        if (birFarkli.size() > 0) {
            this.liste = birFarkli;
        } else {
            this.liste = digerleri;
        }
        return enKucukMesafe;
    }


    /**
     * Returns null when there are no suggestions. Otherwise each entry is the word's index digit
     * followed by a suggestion. Only the first ten words are checked, so the index always stays a
     * single digit.
     */
    String[] tavsiyeVer(int[] _skipSearch) {
        this.kelimeCheckBuff = null;
        String[] sonuclar = null;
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
            int harfNo = 1;
            while (harfNo < this.aramaKelimeleriSearch[j].lenKelime) {
                _skipSearch[this.aramaKelimeleriSearch[j].ara_kelime1[harfNo - 1] + 128] = this.aramaKelimeleriSearch[j].lenKelime - harfNo;
                harfNo++;
            }
            try {
                AssetManager assets = getAssets();
                try {
                    // The asset name depends on the word's check_istimalHarfBul result; a missing
                    // asset leaves fis null rather than aborting the loop.
                    this.fis = assets.open("check/check_" + check_istimalHarfBul(this.aramaKelimeleriSearch[j].getKelime(true)) + ".and");
                } catch (IOException e) {
                    this.fis = null;
                }
                if (this.fis != null) {
                    // The buffer is sized by available() and reads repeat until it is full; if
                    // the stream ends early, a toast is shown.
                    int available = this.fis.available();
                    this.kelimeCheckBuff = new byte[available];
                    int okunan = 0, n;
                    while (okunan < available && (n = this.fis.read(this.kelimeCheckBuff, okunan, available - okunan)) > 0) okunan += n;
                    if (okunan < available) {
                        Toast.makeText(this, R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                    }
                    this.fis.close();
                }
            } catch (IOException e) {
                this.fis = null;
                Toast.makeText(this, getResources().getString(R.string.kulli_arama_actitivty_11), Toast.LENGTH_LONG).show();
                // A read failure abandons all words and returns null, discarding suggestions
                // already collected.
                return sonuclar;
            }
            // A negative first_search result sends the word to the fuzzy match, and each
            // suggestion is stored with the word index j as its prefix.
            if (first_search(this.kelimeCheckBuff, _skipSearch, 0, this.kelimeCheckBuff.length, this.aramaKelimeleriSearch[j], true, 1, false, this.localeGlobalTr) < 0) {
                this.liste = null;
                int mesafe = match(j, this.localeGlobalTr);
                if (mesafe > 0 && this.liste != null) {
                    for (int sira = 0; sira < this.liste.size(); sira++) {
                        listeCopy.add(j + this.liste.get(sira));
                    }
                }
            }
        }
        if (listeCopy.size() != 0) {
            sonucSayisi = listeCopy.size();
        }
        if (sonucSayisi == 0) {
            return sonuclar;
        }
        sonuclar = new String[listeCopy.size()];
        listeCopy.toArray(sonuclar);
        return sonuclar;
    }

    void tavsiyeVer() {
        // Puts each search word back at its orj_sira position, so index j in tavsiyeVer(int[])
        // matches the word's position in auto_ed's space-split text.
        AramaKelimeType[] siraliKelimeler = new AramaKelimeType[this.aramaKelimeleriSearch.length];
        for (int i = 0; i < this.aramaKelimeleriSearch.length; i++) {
            siraliKelimeler[this.aramaKelimeleriSearch[i].orj_sira] = this.aramaKelimeleriSearch[i];
        }
        this.aramaKelimeleriSearch = siraliKelimeler;
        StringBuilder sb = new StringBuilder();
        for (AramaKelimeType aramaKelimeType : this.aramaKelimeleriSearch) {
            sb.append(aramaKelimeType.getKelime(true));
            sb.append(" ");
        }
        this.auto_ed.setText(sb.toString().trim());
        String[] tavsiyeler = tavsiyeVer(this.skipSearch);
        if (tavsiyeler != null) {
            // The keyboard stays hidden while suggestions are shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.kelimeYanlisArray = new boolean[this.auto_ed.getText().toString().split(" ").length];
            StringBuffer tavsiyeMetni = new StringBuffer();
            StringBuilder grup = null;
            this.kelimeSiralari = new StringBuffer();
            int oncekiSira = -1;
            int tavsiyeNo = 0;
            while (tavsiyeNo < tavsiyeler.length) {
                String tavsiye = tavsiyeler[tavsiyeNo];
                // Each suggestion starts with the index digit of the word it belongs to.
                int kelimeSirasi = tavsiye.charAt(0) - '0';
                // A new index digit closes the previous group. Its trailing comma is cut, a blank
                // line is added, and its digit goes into kelimeSiralari. Example:
                // "0kitab","0kitaba","2ev" becomes "1"+KELIME+"kitab,kitaba", a blank line, and
                // "3"+KELIME+"ev", with kelimeSiralari "02".
                if (kelimeSirasi != oncekiSira) {
                    if (grup != null) {
                        tavsiyeMetni.append(grup.substring(0, grup.length() - 1));
                        tavsiyeMetni.append("\n\n");
                        this.kelimeSiralari.append(oncekiSira);
                    }
                    if (this.kelimeYanlisArray == null || kelimeSirasi >= this.kelimeYanlisArray.length) {
                        oncekiSira = kelimeSirasi;
                    } else {
                        oncekiSira = kelimeSirasi;
                        this.kelimeYanlisArray[kelimeSirasi] = true;
                    }
                    // The header shows the word number counted from one and ends with KELIME, the
                    // marker tavsiyeleriYaz searches for.
                    grup = new StringBuilder((kelimeSirasi + 1) + this.KELIME);
                    grup.append(tavsiye.substring(1));
                    grup.append(",");
                } else if (grup != null) {
                    grup.append(tavsiye.substring(1));
                    grup.append(",");
                }
                tavsiyeNo++;
            }
            kelimeYanlisIsaretle();
            // The last group is closed here because the loop only closes a group when the next one
            // starts.
            if (grup != null) {
                tavsiyeMetni.append(grup.substring(0, grup.length() - 1));
                this.kelimeSiralari.append(oncekiSira);
                tavsiyeleriYaz(tavsiyeMetni);
                return;
            }
            return;
        }
        // With no suggestions the whole query is selected and the keyboard is requested, so the
        // user can retype.
        this.auto_ed.selectAll();
        if (this.auto_ed.requestFocus()) {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.auto_ed, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Marks each flagged word red with a strikethrough. Each search starts after the previous
     * marked word, so a repeated word marks the right occurrence.
     */
    void kelimeYanlisIsaretle() {
        int kelimeBasi;
        int i = 0;
        if (this.kelimeYanlisArray != null) {
            Spannable text = this.auto_ed.getText();
            String sorgu = this.auto_ed.getText().toString();
            String[] kelimeler = sorgu.split(" ");
            int kelimeSonu = 0;
            while (i < kelimeler.length) {
                if (i < this.kelimeYanlisArray.length && this.kelimeYanlisArray[i] && (kelimeBasi = sorgu.indexOf(kelimeler[i], kelimeSonu)) >= 0) {
                    kelimeSonu = kelimeler[i].length() + kelimeBasi;
                    text.setSpan(new ForegroundColorSpan(Color.RED), kelimeBasi, kelimeSonu, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text.setSpan(new StrikethroughSpan(), kelimeBasi, kelimeSonu, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
    void tavsiyeleriYaz(StringBuffer tavsiyeMetni) {
        if (tavsiyeMetni != null) {
            final String metin = getString(R.string.kulli_arama_bunumu_denemek) + tavsiyeMetni;
            SpannableString spannableString = new SpannableString(metin);
            int bas = metin.indexOf(this.KELIME) + this.KELIME.length();
            int grupNo = 0;
            while (bas >= 0 && (metin.indexOf(',', bas) > 0 || metin.indexOf('\n', bas) > 0)) {
                int virgul = metin.indexOf(',', bas);
                int satirSonu = metin.indexOf('\n', bas);
                final int kelimeSirasi = this.kelimeSiralari.toString().charAt(grupNo) - '0';
                // Picks the nearer of the next comma and newline; when only one of them exists
                // after the position, that one is used.
                int son = (satirSonu <= 0 || virgul <= 0) ? virgul > 0 ? virgul : satirSonu : Math.min(virgul, satirSonu);
                final int tavsiyeBasi = bas;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AramaActivityBase.this.linkAc(kelimeSirasi, metin.substring(tavsiyeBasi, son));
                    }
                }, bas, son, 0);
                bas = son + 1;
                // A newline ends the group: grupNo moves to the next group's digit and the position
                // jumps past the next KELIME, which also skips the second newline of the blank
                // line.
                if (son == satirSonu) {
                    grupNo++;
                    int sonrakiGrup = metin.indexOf(this.KELIME, bas);
                    if (sonrakiGrup >= 0) {
                        bas = sonrakiGrup + this.KELIME.length();
                    } else {
                        bas = -1;
                    }
                }
            }
            // The loop stops when no comma or newline remains, so the last suggestion runs to the
            // end of the text and gets its own span.
            final int length = metin.length();
            final int sonKelimeSirasi = this.kelimeSiralari.toString().charAt(grupNo) - '0';
            final int sonTavsiyeBasi = bas;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AramaActivityBase.this.linkAc(sonKelimeSirasi, metin.substring(sonTavsiyeBasi, length));
                }
            }, bas, length, 0);
            panelleriAyarla(3, spannableString);
        }
    }

    /**
     * Replaces word kelimeNo of the query with the chosen suggestion and rejoins the words with
     * single spaces; if the query has fewer words, the suggestion is appended. setText drops old
     * spans, so the remaining flagged words are marked again afterwards.
     */
    void linkAc(int kelimeNo, String tavsiye) {
        String[] kelimeler = this.auto_ed.getText().toString().split(" ");
        if (kelimeler.length > kelimeNo) {
            kelimeler[kelimeNo] = tavsiye;
            StringBuilder sb = new StringBuilder();
            for (String kelime : kelimeler) {
                sb.append(kelime);
                sb.append(" ");
            }
            this.auto_ed.setText(sb.toString().trim());
        } else {
            this.auto_ed.setText(String.format("%s %s", new Object[]{this.auto_ed.getText(), tavsiye}));
        }
        if (kelimeNo < this.kelimeYanlisArray.length) {
            this.kelimeYanlisArray[kelimeNo] = false;
        }
        kelimeYanlisIsaretle();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        SpannableString tavsiyeMetni;
        boolean neticeGorunur;
        // Scroll position, visibility of the result pane, suggestion text and query text are read
        // before setContentView, because the new layout replaces these views.
        int firstVisiblePosition = this.teferruatList.getFirstVisiblePosition();
        if (this.mSlidingLayout != null) {
            neticeGorunur = this.mSlidingLayout.getVisibility() == View.VISIBLE;
        } else {
            if (this.mNeticeLayout == null) {
                neticeGorunur = false;
            } else {
                neticeGorunur = this.mNeticeLayout.getVisibility() == View.VISIBLE;
            }
        }
        if (this.tavsiyePanel.getVisibility() == View.VISIBLE) {
            tavsiyeMetni = (SpannableString) this.tavsiyePanelText.getText();
        } else {
            tavsiyeMetni = null;
        }
        SpannableString sorguMetni = this.aramaLatinArapOsm != 0 && this.arapcaEditEditText != null ? new SpannableString(this.arapcaEditEditText.getText()) : null;
        if (sorguMetni == null) {
            // auto_ed's text is usually an Editable rather than a SpannableString, so a failed
            // cast falls back to a copy that keeps the spans.
            try {
                sorguMetni = (SpannableString) this.auto_ed.getText();
            } catch (Exception e) {
                sorguMetni = new SpannableString(this.auto_ed.getText());
            }
        }
        setContentView(R.layout.kulli_arama_sliding_pane);
        tavsiyeFindButton = findViewById(R.id.imbAramaTavsiyedeBul);
        tavsiyeFindButton.setOnClickListener(this);
        tabInit(false);
        initUIs(this.bookIndex, firstVisiblePosition, neticeGorunur, tavsiyeMetni, sorguMetni);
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
}
