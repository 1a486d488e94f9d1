/*
 * A search screen that takes its options from the launching Intent and shows the results in two
 * lists. onCreate turns the Intent extras into search-mode flags, binds the views, and builds two
 * adapters. adapt lists matching books as "name(count)" rows. adapt2 renders detail rows, where
 * tag markers become highlight and size spans. Messages reach the handler as Bundles: a book name
 * adds a row, a book-being-searched name updates the progress dialog, and a message with neither
 * key closes the search by showing totals, choosing panels and hiding the dialog. neticeleriPaylas
 * exports the collected result text either as a shared UTF-16 file or as HTML sent to the note
 * editor.
 */
package com.ralvinor.okuma;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.alerts.AlertProgressViewDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    int currentSiraNo = 0, cagiranSwNo, secimNo, currentIndxNo, j_reference;
    private byte[] buff;
    private int fileSize;
    String fileNameExtra, kNameExtra, tekFileName, tek_kName, KELIME, ss;
    ListView kitapList, popUpTavsiyeList, teferruatList;

    /**
     * aramaKulliMi is derived in onCreate and is false only when both kitaptaAramaVar and
     * aramaKitaptaMiYapildi arrive true. While it is false, the handler's toasts name tek_kName
     * and the sliding pane is opened.
     */
    boolean
            aramaKulliMi, /*bütün kitaplarda arama yapılacak mı diye controol yapılıyor.*/
            kitaptaAramaVar, /*parametre olarak verilebilir.*/
            aramaKitaptaMiYapildi, paragrafAramaVar, herhangiBirKelime, ardisikMi, ardisikMiOzel, ardisikMiDegisti = false;
    boolean kAramaWidgetCagirdi, takkeChecked, kesmeChecked, sertSessizChecked, benzerHarfChecked, tamKelimeChecked,
            boslukChecked, kelimeBasChecked, badilliMesneviVar, badilliIsaratVar, mehazToplaAktif, popupTavsiyeRenklendir;
    //widgetdan çağrıldıysa speach aranacak kelimeyi söyler.
    boolean widgetSpeechCagirdi;
    boolean tavsiyeVerildi = false;
    int teferruatFontSize;
    String aramaKelime;
    ImageButton imb_speechArama, imb_menu, imb_temizle, tavsiyeFindButton, silButton, temizleButton;
    InputStream fis;
    int bookIndex = 0;
    ListView maziListView;
    ArrayAdapter<String> adapt, adapt2;

    SharedPreferences mOkumaKelimeler;

    private TextView noFoundText, tavsiyePanelText;
    private TextView teferruatBaslik;
    AlertProgressViewDialog alertProgressViewDialog;
    PopupWindow aramaQuickTavsiyePopup;
    int tavsiyePopUpTop, qlugatFileSize;
    private byte[] bQuickLugat=null;
    int[] skipLugat = new int[256];

    private SlidingPaneLayout mSlidingLayout;
    private LinearLayout mNeticeLayout;
    LinearLayout tavsiyePanel;

    int rnkSayfaIndx [];
    ScrollView sv;
    TabLayout tabLayout;
    View vwTurkceHarfler;
    //----------
    List<String> araKelimeler;
    /**
     * aramaLatinArapOsm selects the script mode. Only the value 0 lets the handler call tavsiyeVer
     * after a search that finds nothing.
     */
    int aramaLatinArapOsm=0, aramaLatinArapOsmEski =-1;
    public String OKUMA_ARAMA_LATIN2="OkumaLatins", OKUMA_PREFERENCES_KELIMELER_LATIN2 ="latinKelimeler",
            OKUMA_ARAMA_ARAB2="OkumaArabs4", OKUMA_PREFERENCES_KELIMELER_ARAB2="arabiKelimeler2",
            OKUMA_ARAMA_OSMAN2="OkumaOsmanlica", OKUMA_PREFERENCES_KELIMELER_OSMAN2="osmanlicaKelimeler",
            OKUMA_PREFERENCES_LATIN_SECILENLER="latinSecilenler", OKUMA_PREFERENCES_ARABI_SECILENLER="arabiSecilenler2";

    /**
     * The array is allocated with 12 slots in onCreate; the boxes themselves are not assigned
     * there.
     */
    CheckBox kitapGrubuSecili[];
    int envarRnkSozler;
    EditText auto_ed;
    EditText arapcaEditEditText;
    Typeface times_trado;
    String kulliSonuclari[];
    LinearLayout parentContainer;
    StringBuffer kelimeSiralari;
    boolean[] kelimeYanlisArray;
    List<String> fihristNames = null;
    List<Integer> fihristIndexes = null;
    Dialog osmTavsiyeDialog = null;
    byte[] kelimeCheckBuff = null;
    List<String> liste = null;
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
                    file_saveOku.write(buff3);
                    file_saveOku.close();
                    File fileWithinMyDir = new File(fileBas + dosyaAdi + ".txt");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("plain/*");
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
}
