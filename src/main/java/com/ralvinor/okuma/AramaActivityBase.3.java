/*
 * Runs a book-by-book text search in three script categories, with a separate saved word history
 * and book-group selection for each: Latin (0), Arabic (1) and Ottoman (2). Switching tabs first
 * saves the old category's words through pauseIslemleri, then latArabOsmAyarla loads the new
 * category's list and resets the panels. When earlier results arrive in the intent,
 * latArabOsmAyarla rebuilds the search terms, reopens the chosen book and scrolls to the chosen
 * detail row. Detail rows are built by listeyeEkle from text offsets into buff, and each has a
 * bold heading with the page and section name. Per-book searches report progress to handler as
 * messages.
 */
package com.ralvinor.okuma;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.TeferruatKelimeYerleri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AramaActivityBase extends OkumaBaseActivity implements SpeechComm , CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    int aramaLatinArapOsm = 0; //0 == latin 1 == arap 2 == osmanlica
    /**
     * A value of -1 means no category has been shown before. pauseIslemleri returns early on
     * negative values, so the first latArabOsmAyarla call saves nothing.
     */
    int aramaLatinArapOsmEski = -1; //0 == latin 1 == arap 2 == osmanlica
    /**
     * These are preference file names and keys. The two *_SECILENLER keys are prefixes:
     * pauseIslemleri appends the checkbox index to them, giving keys such as "latinSecilenler3".
     */
    public String OKUMA_ARAMA_LATIN2 = "OkumaLatins";
    public String OKUMA_PREFERENCES_KELIMELER_LATIN2 = "latinKelimeler";
    public String OKUMA_ARAMA_ARAB2 = "OkumaArabs4";
    public String OKUMA_PREFERENCES_KELIMELER_ARAB2 = "arabiKelimeler2";
    public String OKUMA_ARAMA_OSMAN2 = "OkumaOsmanlica";
    public String OKUMA_PREFERENCES_KELIMELER_OSMAN2 = "osmanlicaKelimeler";
    public String OKUMA_PREFERENCES_LATIN_SECILENLER = "latinSecilenler";
    public String OKUMA_PREFERENCES_ARABI_SECILENLER = "arabiSecilenler2";
    String aramaKelime;
    String ss;
    /**
     * Holds the word history of the current category. It is written back joined with "/" and read
     * again by splitting on "/".
     */
    List<String> araKelimeler;
    SharedPreferences mOkumaKelimeler;

    ArrayAdapter<String> adapt, adapt2;
    ListView kitapList, teferruatList;
    /**
     * Each entry has the form "bookName(count)", as built in latKitabiAra. A non-null value means
     * latArabOsmAyarla restores earlier results instead of starting empty.
     */
    String[] kulliSonuclari;
    int cagiranSwNo;
    CheckBox[] kitapGrubuSecili;
    EditText arapcaEditEditText;
    /**
     * fihristNames and fihristIndexes are parallel lists built lazily by fihristAl. Each index is
     * the text offset where the section of the same position begins.
     */
    List<String> fihristNames = null;
    List<Integer> fihristIndexes = null;
    private  byte[] buff;

    ImageButton imb_menu, tavsiyeFindButton;
    private SlidingPaneLayout mSlidingLayout;
    private LinearLayout mNeticeLayout;
    private TextView noFoundText;
    boolean mehazToplaAktif;

    LinearLayout parentContainer;
    private TextView tavsiyePanelText;
    LinearLayout tavsiyePanel;
    PopupWindow aramaQuickTavsiyePopup;
    int tavsiyePopUpTop;

    boolean ardisikMi, ardisikMiOzel;
    boolean benzerHarfChecked, kesmeChecked, boslukChecked, takkeChecked, sertSessizChecked, kelimeBasChecked, herhangiBirKelime;
    String tekFileName;



    TabLayout tabLayout;
    int bookIndex = 0;

    /**
     * When envarRnkSozler is positive, it switches sayfayiBul to use rnkSayfaIndx and adds a range
     * suffix to the book names in the headings.
     */
    int[] rnkSayfaIndx;
    int envarRnkSozler;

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
        // "a/b". An empty list writes nothing, so the stored string keeps its previous value.
        if(lenStr > 0 ) {
            for (int i = 0; i < lenStr; i++) {
                stringBuilder.append(araKelimeler.get(i));
                stringBuilder.append("/");
            }
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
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
}
