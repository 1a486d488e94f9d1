/*
 * Runs the main library screen. It shows either a shelf gallery fragment or a list fragment, a
 * navigation drawer with two mirrored panels, three title-bar buttons that follow usage counts,
 * and a clock that ticks every minute. Requests to open books and reading plans from shelves,
 * menus, shortcuts, speech and widgets all end in raftanKitapAcInner, which starts
 * KitapSayfaActivityNew through a result launcher. activityResult handles each returned result
 * according to its request code and actType extra. Shelf contents live in SharedPreferences as
 * space-separated strings, which the rebuild helpers push back into whichever fragment is visible.
 * Book archives download on a single background executor that reports progress to a dialog.
 */
package com.ralvinor.okuma;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralvinor.okuma.alerts.AlertDersNotTanzim;
import com.ralvinor.okuma.alerts.AlertDosyaKlasorSecDialog;
import com.ralvinor.okuma.alerts.AlertKitaplikIciTanzim;
import com.ralvinor.okuma.alerts.AlertKitaplikTanzim;
import com.ralvinor.okuma.alerts.AlertProgressViewDialog;
import com.ralvinor.okuma.alerts.AlertTarihDialog;
import com.ralvinor.okuma.alerts.AlertYedekleDialog;
import com.ralvinor.okuma.appwidgets.ProgramVecizeWidget;
import com.ralvinor.okuma.appwidgets.RaflarWidget;
import com.ralvinor.okuma.appwidgets.WidgetDuzenleActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The callback interfaces let the fragments and dialogs created here call back into this activity.
 * Most of them read or change the shared state: kitaplikListeNo (0 gallery, 1 list), currGrupNo
 * (the shelf shown in list mode) and the groupNo index used to turn book names into file names.
 */
public class KitapSecMainActivity extends OkumaBaseActivity implements Communicator, SplashComm, View.OnClickListener, ProgramDegisikCommunicator, SpeechComm, KitaplikTanzimComm, AlertFihristDialog.FihristComm,
        AlertYedekleDialog.YedeklemeInterface, DersNotData.DersNotDataInterface, DosyaSecCommunicator {
    /**
     * A whitespace-only marker that kitapKNamesCek appends as the last element of the program and
     * fixed shelves. imagesCek turns it into the placeholder image, and rafIciSiralama drops it
     * from the program shelf before reordering.
     */
    public static final String YENI_EKLE_TAG = "   ";
    /**
     * Action tags that usteMenuEkle stores on the title-bar buttons and that the nested switch in
     * onClick dispatches on. They are a separate numbering from the 0..9 ustMenuHits indexes; for
     * example, index 4 carries tag MENU_LUGAT (6).
     */
    private static final int MENU_MEHAZLAR = 2;
    private static final int MENU_LUGAT = 6;
    private static final int MENU_NOTLAR = 7;
    private static final int MENU_KITAP_ISARET = 9;
    private static final int MENU_TARIH = 10;
    private static final int MENU_VECIZELER = 22;
    private static final int MENU_KONUS = 28;
    private static final int MENU_ARAMA = 1;
    private static final int MENU_GECMIS = 38;

    /**
     * Each value has two roles. As kitaplikListeNo it picks the visible fragment (PROGRAM_NO
     * gallery, SABIT_NO list). As a shelf number it picks the program, fixed or most-recent shelf;
     * shelf numbers from 3 upward map to OkumaAraRaflar entry number-3.
     */
    public static final int PROGRAM_NO = 0;
    public static final int SABIT_NO = 1;
    public static final int EN_SON_NO = 2;
    /**
     * Request label for the general launcher. Because it is not final it starts at 0, which keeps
     * it apart from the labels 255, 100 and 757 that activityResult compares against.
     */
    public static int INPUT_REQUEST;
    SharedPreferences mOkumaSettings;
    private ActionBarDrawerToggle mDrawerToggle;


    private DrawerLayout mDrawerLayout;
    NamazVakitlerClass namazVakitlerClass;

    ExecutorService executor;
    Handler saatHandler;
    ImageButton imb_kitapSecTeferruat;
    LinearLayout ll_drawerLayoutMenuPanelLeft;
    LinearLayout ll_drawerLayoutMenuPanelRight;
    /**
     * These numbers only label which launcher produced a result. Each launcher's lambda passes its
     * label to activityResult, so the values just need to differ from each other and from
     * INPUT_REQUEST.
     */
    int AYARLAR_REQUEST = 255;
    int YENI_PROGRAM_EKLE = 100;
    int OPEN_DOCUMENT_RESULT = 757;
    /**
     * Off-screen X positions for the two drawer panels. mToggleBasX is minus the full drawer width
     * and mToggleSonX is the screen width. onDrawerClosed puts the panels back here after
     * drawerPaneHideImmediately pushed them farther out.
     */
    private float mToggleBasX;
    private float mToggleSonX;
    LinearLayout namazLayout;


    LinearLayout titleBarOptsPanel;
    TextView  titleSaat, titleNamazVakit;

    boolean portOrient;

    /**
     * ustBarMenus holds, for each of the three title-bar slots, an ustMenuHits index (0..9) or -1
     * for an empty slot. ustMenuHits counts how often each action was used. actionMenusDegistir
     * uses both arrays to decide which action replaces which slot.
     */
    int[] ustBarMenus;
    int[] ustMenuHits;
    int currGrupNo = 0;
    int kitaplikListeNo;
    int isteyenFuncNo;
    ImageButton[] imbTitleBar;
    RadioButton rb_liste1, rb_kitaplik1;
    RadioButton rb_liste2, rb_kitaplik2;
    ImageView imv_raf_sec1, imv_liste_sec1, imv_raf_sec2, imv_liste_sec2;
    LinearLayout ll_raf_ayarlar1, ll_raf_ayarlar2;
    TextView tv_raf_sec1, tv_liste_sec1, tv_raf_sec2, tv_liste_sec2;

    KitapSecListeFragment kitapSecListeFragment;
    KitapSecFragment2 kitapSecFragment2;
    /**
     * Reset to -1 at the start of every onClick.
     */
    int menuActionNo = -1;
    /**
     * Day stamp written by programRafOlustur. saatGuncelle compares it with today's stamp each
     * minute, so the program shelf is rebuilt once after midnight even while the screen stays
     * open.
     */
    int enSonProgramRafOlusturDayBased;
    AlertProgressViewDialog alertProgressViewDialog;
    AlertKitaplikTanzim tanzimDialog;
    AlertKitaplikIciTanzim icTanzimDialog;
    AlertDosyaKlasorSecDialog alertDosyaSecDialog;
    AlertFihristDialog alertGecmisDialog;
    AlertFavoriKitapSecList alertFavoriKitapSecList;
    ActivityResultLauncher<Intent> activityResultInputRequest;
    ActivityResultLauncher<Intent> activityResultAyarlarRequest;
    ActivityResultLauncher<Intent> activityResultOpenDocument;
    ActivityResultLauncher<Intent> activityResultYeniProgramEkle;

    DersNotData dersNotClass;
    String dersNotuMetin;

    /**
     * Search options kept in static fields, so they outlive this activity instance. They are sent
     * with each search or book-opening intent and overwritten from the search screen's result
     * (actType 10). They start with most character-folding options on and whole-word matching off.
     */
    private static class aramaVars {
        static boolean kesmeChecked1 = true;
        static boolean takkeChecked1 = true;
        static boolean sertSessizChecked1 = true;
        static boolean benzerHarfChecked1 = true;
        static boolean tamKelimeChecked1 = false;
        static boolean kelimeBasChecked1;
        static boolean boslukChecked1 = true;
        static int kulliLatinArabOsmMi = 0;
        static boolean paragrafAramaVar1 = false;
        static boolean herhangiBirKelime1 = false;
    }


    /**
     * Last whole-library search state. It is copied from a search result and forwarded to the
     * reader so the reader can step through results; aramaEkraniniAc clears the result list before
     * each new search.
     */
    String[] kulliSonuclari = null;
    String kulliAramaKelime;
    int kulliKitapSira;
    int kulliTeferruatSira;
    int latAramaType = 0;
    /**
     * Updates the title clock, then re-posts itself 60000 ms (one minute) later. onResume starts
     * it on a fresh Handler and onPause removes it, so only one chain runs while the screen is in
     * front.
     */
    final Runnable rnSaat = new Runnable() {
        @Override
        public void run() {
            saatGuncelle();
            saatHandler.postDelayed(this, 60000);
        }
    };

    @Override
    public void treeFihristtenYeniKitapAc(String kName) {
        if (alertGecmisDialog != null) {
            alertGecmisDialog.dismiss();
        }
        dersNotDataInterfaceKitapAc(kName, -1);
    }

    @Override
    public void treeFihristtenYerAc(int pIndx, char ch, boolean tedebbur_kontrol, int shNo) {
    }

    @Override
    public void cokluEkran_treeFihristtenYerAc(String kName) {
    }

    @Override
    public void gecmisYerAc(String fName, int indNo) {
        if (alertGecmisDialog != null) {
            alertGecmisDialog.dismiss();
        }
        if (fName.endsWith(".and")) {
            fName = fName.substring(0, fName.indexOf(".and"));
        }
        int kitapNo = fileNoDon(fName);
        String kName = statikler.butunKitaplarKA[groupNo][kitapNo];
        if (hariciKitapExistMi(getApplicationContext(), kName)) {
            raftanKitapAcInner(fName, kName, 0, "", 0, null, indNo, null, 0, "", 0);
        } else {
            kitaplarIndirilsinMi(kName);
        }
    }

    @Override
    public void sayfayaGitCagir(int shNo) {
    }

    @Override
    public void yedeklemeAction() {
        Toast.makeText(this, getString(R.string.geri_alma_basarili), Toast.LENGTH_SHORT).show();
        favoriRafOlustur();
        prgProgramRafOlustur();
    }

    @Override
    public void yedeklemeDosyasiImportAction() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");
        activityResultOpenDocument.launch(intent);
    }

    @Override
    public void dersNotDataInterfaceAction(int secimNo) {
        if (dersNotClass == null) {
            return;
        }
        if (secimNo == 1 && dersNotClass.data.length > 1) {
            // DersNot Düzenle
            AlertDersNotTanzim alertDersNotTanzim = AlertDersNotTanzim.newInstance(dersNotClass, dersNotClass.data);
            alertDersNotTanzim.show(getSupportFragmentManager(), "");
            dersNotClass.selectedNo = -1;
        } else if (secimNo == 2) {
            dersNotuMetin = dersNotSave(dersNotClass, this);
            // Tüm notları kaydet
            isteyenFuncNo = 100;
            FragmentManager fm = getSupportFragmentManager();
            alertDosyaSecDialog = AlertDosyaKlasorSecDialog.newInstance(0, true);
            alertDosyaSecDialog.show(fm, "notlar_kartta_fragment");
        } else if (secimNo == 3) {
            // Yeni ders yaz
            kitapSec();
        }
    }

    @Override
    public void dersNotDataInterfaceKitapAc(String dosyaKAdi, int secimNo) {
        // Yeni ders yaz
        dersNotClass.dersNotKapat();
        raftanKitabAc(dosyaKAdi, secimNo);
    }

    @Override
    public void secimTamamlandi(String klasor) {
        if (alertDosyaSecDialog != null) {
            alertDosyaSecDialog.dismiss();
        }
        if (isteyenFuncNo == 100) {
            Intent intent = new Intent(this, NotYazActivity2.class);
            intent.putExtra("metin", dersNotuMetin);
            intent.putExtra("pathName", klasor);
            startActivity(intent);
        }
    }

    void initUIs(int listeNo) {
        // Sets the mode, rebuilds the title-bar menu, and swaps the two fragments with a fade: 0
        // shows the gallery, any other value shows the list. commitAllowingStateLoss lets this run
        // even after state was saved. actionBaraGeriEkle(false) then hides the back button and
        // unlocks the drawer.
        kitaplikListeNo = listeNo;
        supportInvalidateOptionsMenu();
        if (kitaplikListeNo == 0) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).hide(kitapSecListeFragment).show(kitapSecFragment2).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).hide(kitapSecFragment2).show(kitapSecListeFragment).commitAllowingStateLoss();
        }
        actionBaraGeriEkle(false);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Stores fragment references under the same keys that onCreate reads back after
        // recreation. Renaming a key on one side only would leave a field null after rotation or
        // process death.
        super.onSaveInstanceState(state);
        getSupportFragmentManager().putFragment(state, "kitapSecListeFragment", this.kitapSecListeFragment);
        getSupportFragmentManager().putFragment(state, "kitapSecFragment", this.kitapSecFragment2);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOkumaSettings = getSharedPreferences("OkumaPrefs", MODE_PRIVATE);
        setContentView(R.layout.drawer_layout);
        // The four result launchers must be registered while the activity is being created, before
        // it starts, as the Activity Result API requires. Each lambda adds its own request label,
        // so one activityResult method can tell the results apart.
        activityResultInputRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activityResult(result, INPUT_REQUEST));
        activityResultAyarlarRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activityResult(result, AYARLAR_REQUEST));
        activityResultOpenDocument = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activityResult(result, OPEN_DOCUMENT_RESULT));
        activityResultYeniProgramEkle = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> activityResult(result, YENI_PROGRAM_EKLE));

        kitaplikListeNo = mOkumaSettings.getInt("kitaplikListeNo", 0);
        GenelVars.nesriyatNo = mOkumaSettings.getInt("KitapNesriyatNo", 0);
        GenelVars.hHakaikNesriyatNo = mOkumaSettings.getInt("hHakaikNesriyatNo2", 0);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar_kitap_sec);
        setSupportActionBar(toolbar);
        // When a drawer settles closed, the options menu is rebuilt, the toggle icon is resynced,
        // and both panels go back to their normal off-screen positions. Any state change refreshes
        // the radio buttons and highlights so they match kitaplikListeNo.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            /**
             * Called when a drawer has settled in a completely closed state.
             */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                supportInvalidateOptionsMenu();
                syncState();
                ll_drawerLayoutMenuPanelLeft.setX(mToggleBasX);
                ll_drawerLayoutMenuPanelRight.setX(mToggleSonX);
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
                syncState();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                drawerKitaplikGorunumInit();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        alertProgressViewDialog = AlertProgressViewDialog.newInstance(this, true);

        imb_kitapSecTeferruat = findViewById(R.id.imb_kitapSecTeferruat);
        imb_kitapSecTeferruat.setOnClickListener(view -> listeChange(1));
        imb_kitapSecTeferruat.setVisibility(View.GONE);
        View drawerView1 = findViewById(R.id.vw_drawerLayoutMenuPanel1);
        View drawerView2 = findViewById(R.id.vw_drawerLayoutMenuPanel2);

        // Both drawer panels have the same item ids, so one onClick switch serves them; the second
        // panel binds the same items except the backup entry. The speech item is shown only when
        // statikler.isGoogleServicesAvailable returns true.
        drawerView1.findViewById(R.id.ll_drw_arama).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_lugat).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_kIsaretler).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_tarih).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_Notlar).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_Vecizeler).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_dersler).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_Gecmis).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_Statistics).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_sesIndir).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_Ayarlar).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_yedekleAyarlari).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_yardim).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_harf_inkilab).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_about).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_seslendir).setOnClickListener(this);
        drawerView1.findViewById(R.id.ll_drw_seslendir).setVisibility(statikler.isGoogleServicesAvailable(this) ? View.VISIBLE : View.GONE);

        drawerView2.findViewById(R.id.ll_drw_arama).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_lugat).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_kIsaretler).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_tarih).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_Notlar).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_Vecizeler).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_dersler).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_Gecmis).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_Statistics).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_sesIndir).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_Ayarlar).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_yardim).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_harf_inkilab).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_about).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_seslendir).setOnClickListener(this);
        drawerView2.findViewById(R.id.ll_drw_seslendir).setVisibility(statikler.isGoogleServicesAvailable(this) ? View.VISIBLE : View.GONE);

        ll_raf_ayarlar1 = drawerView1.findViewById(R.id.ll_drw_raf_ayarlar);
        ll_raf_ayarlar1.setOnClickListener(this);
        ll_raf_ayarlar2 = drawerView2.findViewById(R.id.ll_drw_raf_ayarlar);
        ll_raf_ayarlar2.setOnClickListener(this);

        rb_kitaplik1 = drawerView1.findViewById(R.id.rb_rafSecKitaplik);
        rb_kitaplik1.setOnClickListener(this);
        rb_kitaplik2 = drawerView2.findViewById(R.id.rb_rafSecKitaplik);
        rb_kitaplik2.setOnClickListener(this);
        rb_liste1 = drawerView1.findViewById(R.id.rb_rafSecListe);
        rb_liste1.setOnClickListener(this);
        rb_liste2 = drawerView2.findViewById(R.id.rb_rafSecListe);
        rb_liste2.setOnClickListener(this);

        imv_raf_sec1 = drawerView1.findViewById(R.id.img_raf_sec);
        imv_liste_sec1 = drawerView1.findViewById(R.id.img_liste_sec);
        imv_raf_sec2 = drawerView2.findViewById(R.id.img_raf_sec);
        imv_liste_sec2 = drawerView2.findViewById(R.id.img_liste_sec);

        tv_raf_sec1 = drawerView1.findViewById(R.id.tv_raf_sec);
        tv_liste_sec1 = drawerView1.findViewById(R.id.tv_liste_sec);
        tv_raf_sec2 = drawerView2.findViewById(R.id.tv_raf_sec);
        tv_liste_sec2 = drawerView2.findViewById(R.id.tv_liste_sec);
        ll_drawerLayoutMenuPanelLeft = findViewById(R.id.ll_drawerLayoutMenuPanel_sol);
        ll_drawerLayoutMenuPanelRight = findViewById(R.id.ll_drawerLayoutMenuPanel_sag);
        // The screen width and drawer width measured here become the panel rest positions used by
        // onDrawerClosed and drawerPaneHideImmediately. They are not remeasured on rotation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mToggleSonX = displayMetrics.widthPixels;
        mToggleBasX = -getResources().getDimension(R.dimen.drawerWidthToplam);
        portOrient = !getResources().getBoolean(R.bool.lands);
        // Ayarlar
        GenelVars.cikistaSor = mOkumaSettings.getBoolean("cikistaSor", false);
        GenelVars.brightness = mOkumaSettings.getInt("brightnessLevel28", 120);
        GenelVars.brightnessMinimum = mOkumaSettings.getInt("brightnessMinimum38", 20);
        GenelVars.brightnessMinimumIkazVar = mOkumaSettings.getBoolean("brightnessMinimumIkaz2", true);
        // Default layout: slots 0 and 1 empty, slot 2 holding index 2, which usteMenuEkle shows as
        // the search button. onPause writes the current slots back under the same keys.
        ustBarMenus = new int[3];
        ustBarMenus[0] = mOkumaSettings.getInt("kitaplikShow101", -1);
        ustBarMenus[1] = mOkumaSettings.getInt("kitaplikShow102", -1);
        ustBarMenus[2] = mOkumaSettings.getInt("kitaplikShow103", 2);
        // One counter per title-bar action index 0..9, loaded from keys kitaplikShowHit0 to
        // kitaplikShowHit9 and saved back in onPause.
        ustMenuHits = new int[10];
        for (int i = 0; i < ustMenuHits.length; i++) {
            ustMenuHits[i] = mOkumaSettings.getInt("kitaplikShowHit" + i, 0);
        }

        currGrupNo = mOkumaSettings.getInt("KitapListeSelectedNo3", 0);
        // On a fresh start both fragments are added to the same container, and the one that does
        // not match the stored mode is hidden in its own transaction. After recreation the
        // fragment manager has re-added them already, so only the references are fetched and
        // initUIs reapplies the visibility.
        if (savedInstanceState == null) {
            kitapSecFragment2 = new KitapSecFragment2();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, kitapSecFragment2).commitAllowingStateLoss();
            kitapSecListeFragment = new KitapSecListeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, kitapSecListeFragment).commitAllowingStateLoss();
            if (kitaplikListeNo == PROGRAM_NO) {
                getSupportFragmentManager().beginTransaction().hide(kitapSecListeFragment).commitAllowingStateLoss();
            } else if (kitaplikListeNo == SABIT_NO) {
                getSupportFragmentManager().beginTransaction().hide(kitapSecFragment2).commitAllowingStateLoss();
            }
        } else {
            kitapSecFragment2 = (KitapSecFragment2) getSupportFragmentManager().getFragment(savedInstanceState, "kitapSecFragment");
            kitapSecListeFragment = (KitapSecListeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "kitapSecListeFragment");
            initUIs(kitaplikListeNo);
        }
        // One-time adjustment for devices whose manufacturer string contains the checked text.
        // Both stored font numbers are read, 0 becomes 2 and other values are kept. htcKontrol3 is
        // then set so the rewrite never repeats.
        if (Build.MANUFACTURER.toLowerCase(localeGlobalTr).contains("htc")) {
            if (!mOkumaSettings.getBoolean("htcKontrol3", false)) {
                int fontNo = mOkumaSettings.getInt("fontNo5", 5);
                if (fontNo == 0) {
                    fontNo = 2;
                }
                int fontNo2 = mOkumaSettings.getInt("fontNo52", 5);
                if (fontNo2 == 0) {
                    fontNo2 = 2;
                }
                SharedPreferences.Editor editor = mOkumaSettings.edit();
                editor.putInt("fontNo5", fontNo);
                editor.putInt("fontNo52", fontNo2);
                editor.putBoolean("htcKontrol3", true);
                editor.apply();
            }

        }
        namazLayout = findViewById(R.id.linearLayoutCustomTitleKitapSecListeSaatContainer);
        // Tapping the clock area closes any open drawer before showing the time dialog, so the
        // dialog is not shown with the drawer still open.
        namazLayout.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            namazVakitAc();
        });
        titleSaat = findViewById(R.id.textViewTitleSaatKitapSecListe);
        titleNamazVakit = findViewById(R.id.textViewTitleNamazKitapSecListe);
        titleBarOptsPanel = findViewById(R.id.ll_title_bar_opts_panel);

        imbTitleBar = new ImageButton[3];
        imbTitleBar[0] = findViewById(R.id.imb_title_bar_opts1);
        imbTitleBar[0].setOnClickListener(this);
        imbTitleBar[1] = findViewById(R.id.imb_title_bar_opts2);
        imbTitleBar[1].setOnClickListener(this);
        imbTitleBar[2] = findViewById(R.id.imb_title_bar_opts3);
        imbTitleBar[2].setOnClickListener(this);
        // NamazVakitlerClass gets the title text view it keeps updated; saatGuncelle calls its
        // guncelle each minute and activityResult calls init after returning from a book.
        namazVakitlerClass = new NamazVakitlerClass(this, titleNamazVakit);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        // Shortcut Menuden tetikliyoruz burayı
        int shortcut = getIntent().getIntExtra("shortcutIslemNo", 0);

        // Each shortcut code starts one action. For 555 in list mode, the fixed shelf becomes the
        // selected group and is saved before the favourite chooser opens. Code 14 opens a book
        // only when a non-negative book index was supplied. Unknown codes do nothing.
        if (shortcut > 0) {
            switch (shortcut) {
                case 555:
                    if (kitaplikListeNo == SABIT_NO) {
                        currGrupNo = SABIT_NO;
                        mOkumaSettings.edit().putInt("KitapListeSelectedNo3", currGrupNo).apply();
                    }
                    favoriKitapEkleIstegi();
                    break;
                case 50:
                    Intent intent = new Intent(this, KitapIsaretTabbedActivity.class);
                    intent.putExtra("fName", "");
                    intent.putExtra("kName", "");
                    intent.putExtra("indxNo", 0);
                    intent.putExtra("actionNo", 2);
                    activityResultInputRequest.launch(intent);
                    break;
                case 14:
                    int butunKitaplarKNo = getIntent().getIntExtra("shortcutSeciliKitapNo", -1);
                    int butunKitaplarGrupNo = getIntent().getIntExtra("shortcutSeciliKitapGrupNo", -1);
                    if (butunKitaplarKNo >= 0) {
                        raftanKitabAc(butunKitaplarKNo, butunKitaplarGrupNo);
                    }
                    break;
                case 13:
                    namazVakitAc();
                    break;
                case 12:
                    notlarActivityAc();
                    break;
                case 11:
                    tarihCevir();
                    break;
                case 10:
                    lugatAc();
                    break;
            }
        }
        // A plan chosen on the plan widget or in its reminder (ProgramWidgetSecildiActivity) opens as a tap on it.
        String prgName = getIntent().getStringExtra("prgName");
        // Secim number 0 takes the full position check in programSecildi, the same path as a plain
        // tap on the plan.
        if (prgName != null) {
            programSecildi(prgName, 0);
        }
    }


    void drawerKitaplikGorunumInit() {
        // Mirrors the current mode on both panels. The active choice's radio is checked, icon and
        // text colour swap to highlight it, and the shelf-settings row appears only in gallery
        // mode because shelf arrangement applies only there.
        if (kitaplikListeNo == PROGRAM_NO) {
            rb_kitaplik1.setChecked(true);
            rb_liste1.setChecked(false);
            ll_raf_ayarlar1.setVisibility(View.VISIBLE);
            rb_kitaplik2.setChecked(true);
            rb_liste2.setChecked(false);
            ll_raf_ayarlar2.setVisibility(View.VISIBLE);
            // Panel1
            imv_raf_sec1.setImageResource(R.drawable.vector_kitaplik_gri);
            imv_liste_sec1.setImageResource(R.drawable.vector_liste_beyaz);
            tv_raf_sec1.setTextColor(ContextCompat.getColor(this, R.color.gri_android_night));
            tv_liste_sec1.setTextColor(ContextCompat.getColor(this, R.color.gri80_rengi_koyu));
            // Panel2
            imv_raf_sec2.setImageResource(R.drawable.vector_kitaplik_gri);
            imv_liste_sec2.setImageResource(R.drawable.vector_liste_beyaz);
            tv_raf_sec2.setTextColor(ContextCompat.getColor(this, R.color.gri_android_night));
            tv_liste_sec2.setTextColor(ContextCompat.getColor(this, R.color.gri80_rengi_koyu));
        } else {
            rb_kitaplik1.setChecked(false);
            rb_liste1.setChecked(true);
            ll_raf_ayarlar1.setVisibility(View.GONE);
            rb_kitaplik2.setChecked(false);
            rb_liste2.setChecked(true);
            ll_raf_ayarlar2.setVisibility(View.GONE);

            // Panel1
            imv_raf_sec1.setImageResource(R.drawable.vector_kitaplik_beyaz);
            imv_liste_sec1.setImageResource(R.drawable.vector_liste_ikon_gri);
            tv_raf_sec1.setTextColor(ContextCompat.getColor(this, R.color.gri80_rengi_koyu));
            tv_liste_sec1.setTextColor(ContextCompat.getColor(this, R.color.gri_android_night));
            // Panel2
            imv_raf_sec2.setImageResource(R.drawable.vector_kitaplik_beyaz);
            imv_liste_sec2.setImageResource(R.drawable.vector_liste_ikon_gri);
            tv_raf_sec2.setTextColor(ContextCompat.getColor(this, R.color.gri80_rengi_koyu));
            tv_liste_sec2.setTextColor(ContextCompat.getColor(this, R.color.gri_android_night));
        }

    }

    void listeChange(int listeNo) {
        // In list mode, when the list fragment reports inner fragment 1 active, the call only
        // brings its list back to front and the mode stays as it is. Every other case switches
        // mode and rebuilds the gallery's fixed and program shelves, so they are current when
        // shown.
        mDrawerLayout.closeDrawers();
        if (kitaplikListeNo == SABIT_NO) {
            if (kitapSecListeFragment.aktifFragmentNo() == 1) {
                kitapSecListeFragment.listeyiAktifEt();
            } else {
                initUIs(listeNo);
                kitapSecFragment2.sabitRafOlustur();
                kitapSecFragment2.programRafOlustur();
            }
        } else {
            initUIs(listeNo);
            kitapSecFragment2.sabitRafOlustur();
            kitapSecFragment2.programRafOlustur();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's hamburger or arrow state after onCreate and any state restore have
        // finished, as ActionBarDrawerToggle expects.
        mDrawerToggle.syncState();
    }


    // menuNo: ustMenuHits indeksi (0..9), tag: tiklamada calisacak MENU_ sabiti
    void usteMenuEkle(int menuNo, int indx) {
        // The button is made visible before the switch, so an index with no case (such as 1)
        // leaves the button showing its earlier image and tag. Example: slot value 4 gives the
        // dictionary icon and tag MENU_LUGAT, which onClick sends to lugatAc.
        imbTitleBar[indx].setVisibility(View.VISIBLE);
        switch (menuNo) {
            case 0: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_mic_white);
                imbTitleBar[indx].setTag(MENU_KONUS);
            }
            break;
            case 2: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_searh_beyaz);
                imbTitleBar[indx].setTag(MENU_ARAMA);
            }
            break;
            case 3: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_mehaz_beyaz);
                imbTitleBar[indx].setTag(MENU_MEHAZLAR);
            }
            break;
            case 4: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_lugat_beyaz);
                imbTitleBar[indx].setTag(MENU_LUGAT);
            }
            break;
            case 5: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_bookmark_white);
                imbTitleBar[indx].setTag(MENU_KITAP_ISARET);
            }
            break;
            case 6: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_today_beyaz);
                imbTitleBar[indx].setTag(MENU_TARIH);
            }
            break;
            case 7: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_note_beyaz);
                imbTitleBar[indx].setTag(MENU_NOTLAR);
            }
            break;
            case 8: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_widget_beyaz);
                imbTitleBar[indx].setTag(MENU_VECIZELER);
            }
            break;
            case 9: {
                imbTitleBar[indx].setImageResource(R.drawable.vector_time_beyaz);
                imbTitleBar[indx].setTag(MENU_GECMIS);
            }
            break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs whenever supportInvalidateOptionsMenu is called. While the start drawer is open,
        // the custom button panel is hidden. Otherwise each slot holding a non-negative index gets
        // its icon and tag, and empty slots (-1) are left as they are.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            menu.clear();
            titleBarOptsPanel.setVisibility(View.GONE);
        } else {
            titleBarOptsPanel.setVisibility(View.VISIBLE);
            int shwdNo = ustBarMenus[0];
            if (shwdNo >= 0) {
                usteMenuEkle(shwdNo, 0);
            }
            shwdNo = ustBarMenus[1];
            if (shwdNo >= 0) {
                usteMenuEkle(shwdNo, 1);
            }
            shwdNo = ustBarMenus[2];
            if (shwdNo >= 0) {
                usteMenuEkle(shwdNo, 2);
            }
        }
        return true;
    }


    void drawerPaneHideImmediately() {
        // Moves both panels twice as far off-screen at once, so they do not show while the drawer
        // animates closed under a newly opened screen. Example: screen 1080 px and drawer 300 px
        // place the left panel at -600 and the right at 1380. onDrawerClosed restores -300 and
        // 1080.
        ll_drawerLayoutMenuPanelLeft.setX(mToggleBasX * 2);
        ll_drawerLayoutMenuPanelRight.setX(mToggleSonX - mToggleBasX);
    }

    @Override
    public void onClick(View v) {
        // Each drawer item usually hides the panels, runs its action, and records the use with
        // actionMenusDegistir under its title-bar index. All paths except the radio early returns
        // end by closing the drawers.
        menuActionNo = -1;
        switch (v.getId()) {
            case R.id.ll_drw_harf_inkilab:
                drawerPaneHideImmediately();
                harfInkilab();
                break;
            case R.id.ll_drw_Notlar:
                drawerPaneHideImmediately();
                notlarActivityAc();
                actionMenusDegistir(7);
                break;
            case R.id.ll_drw_Ayarlar: {
                drawerPaneHideImmediately();
                // The display metrics fetched here are not used afterwards. GenelVars is refreshed
                // from preferences before the settings screen opens, and its result rebuilds the
                // shelves in activityResult.
                DisplayMetrics pref = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(pref);
                GenelVars.genelSettingleriAl(mOkumaSettings);
                Intent intent = new Intent(this, GenelAyarlarActivity.class);
                activityResultAyarlarRequest.launch(intent);
            }
            break;
            case R.id.ll_drw_about:
                showAboutDialog();
                break;
            case R.id.ll_drw_yedekleAyarlari:
                drawerPaneHideImmediately();
                yedeklemeGeriAlEkraniAc();
                break;
            case R.id.ll_drw_yardim:
                drawerPaneHideImmediately();
                Intent intent_help = new Intent(this, YardimActivity.class);
                startActivity(intent_help);
                break;
            case R.id.ll_drw_sesIndir:
                drawerPaneHideImmediately();
                checkAndRequestPermissionsForNotification();
                break;
            case R.id.ll_drw_Statistics:
                drawerPaneHideImmediately();
                Intent intent_statistics = new Intent(this, SessionActivity.class);
                startActivity(intent_statistics);
                break;
            case R.id.ll_drw_seslendir:
                konus();
                actionMenusDegistir(0);
                break;
            case R.id.ll_drw_dersler:
                dersNotlariAc();
                actionMenusDegistir(3);
                break;
            case R.id.ll_drw_arama:
                drawerPaneHideImmediately();
                aramaEkraniniAc();
                actionMenusDegistir(2);
                break;
            case R.id.ll_drw_tarih:
                tarihCevir();
                actionMenusDegistir(6);
                break;
            case R.id.ll_drw_lugat:
                drawerPaneHideImmediately();
                lugatAc();
                actionMenusDegistir(4);
                break;
            case R.id.ll_drw_Vecizeler: {
                drawerPaneHideImmediately();
                Intent intent5 = new Intent(this, WidgetDuzenleActivity.class);
                intent5.putExtra("vecize", "");
                intent5.putExtra("mehaz", "");
                activityResultInputRequest.launch(intent5);
                actionMenusDegistir(8);
            }
            break;
            case R.id.ll_drw_Gecmis:
                drawerPaneHideImmediately();
                gecmisAc();
                break;
            case R.id.ll_drw_kIsaretler: {
                drawerPaneHideImmediately();
                actionMenusDegistir(5);
                Intent intent_isaret = new Intent(this, KitapIsaretTabbedActivity.class);
                intent_isaret.putExtra("fName", "");
                intent_isaret.putExtra("kName", "");
                intent_isaret.putExtra("indxNo", 0);
                intent_isaret.putExtra("actionNo", 2);
                activityResultInputRequest.launch(intent_isaret);
            }
            break;
            case R.id.ll_drw_raf_ayarlar:
                kitaplikDuzenle();
                mDrawerLayout.closeDrawers();
                break;
            case R.id.rb_rafSecListe:
                // The radio handlers run after the click has changed the button's state. If the
                // tapped button reads unchecked, both copies are forced checked again and the
                // method returns without closing the drawer. Otherwise the opposite pair is
                // cleared and the mode switches.
                if ((v == rb_liste1 && !rb_liste1.isChecked()) || (v == rb_liste2 && !rb_liste2.isChecked())) {
                    rb_liste1.setChecked(true);
                    rb_liste2.setChecked(true);
                    return;
                } else {
                    rb_kitaplik1.setChecked(false);
                    rb_kitaplik2.setChecked(false);
                    drawerPaneHideImmediately();
                    listeChange(1);
                }
                break;
            case R.id.rb_rafSecKitaplik:
                if ((v == rb_kitaplik1 && !rb_kitaplik1.isChecked()) || (v == rb_kitaplik2 && !rb_kitaplik2.isChecked())) {
                    rb_kitaplik1.setChecked(true);
                    rb_kitaplik2.setChecked(true);
                    return;
                } else {
                    rb_liste1.setChecked(false);
                    rb_liste2.setChecked(false);
                    drawerPaneHideImmediately();
                    listeChange(0);
                }
                break;
            case R.id.imb_title_bar_opts1:
            case R.id.imb_title_bar_opts2:
            case R.id.imb_title_bar_opts3:
                // The tag is the MENU_ value that usteMenuEkle attached, so each title-bar button
                // runs whichever action currently sits in its slot.
                int aksiyonNo = (int) v.getTag();
                switch (aksiyonNo) {
                    // Mehazlar =2, LUGAT=6, NOTLAR=7, KI=9, TARIH=10, VECIZELER=22, KONUS=28,ARAMA=1, GECMIS=38;
                    case MENU_MEHAZLAR:
                        dersNotlariAc();
                        actionMenusDegistir(3);
                        break;
                    case MENU_LUGAT:
                        lugatAc();
                        actionMenusDegistir(4);
                        break;
                    case MENU_NOTLAR:
                        actionMenusDegistir(7);
                        notlarActivityAc();
                        break;
                    case MENU_KITAP_ISARET:
                        actionMenusDegistir(5);
                        Intent intent_isaret = new Intent(this, KitapIsaretTabbedActivity.class);
                        intent_isaret.putExtra("fName", "");
                        intent_isaret.putExtra("kName", "");
                        intent_isaret.putExtra("indxNo", 0);
                        intent_isaret.putExtra("actionNo", 2);
                        activityResultInputRequest.launch(intent_isaret);
                        break;
                    case MENU_TARIH:
                        actionMenusDegistir(6);
                        tarihCevir();
                        break;
                    case MENU_GECMIS:
                        gecmisAc();
                        break;
                    case MENU_VECIZELER:
                        actionMenusDegistir(8);
                        Intent intent5 = new Intent(this, WidgetDuzenleActivity.class);
                        intent5.putExtra("vecize", "");
                        intent5.putExtra("mehaz", "");
                        // From the title bar the quotes editor starts without a result launcher.
                        // From the drawer it goes through activityResultInputRequest, so only the
                        // drawer path comes back through activityResult.
                        startActivity(intent5);
                        break;

                    case MENU_KONUS:
                        konus();
                        actionMenusDegistir(0);
                        break;
                    case MENU_ARAMA:
                        aramaEkraniniAc();
                        actionMenusDegistir(2);
                        break;
                }
                break;
        }
        mDrawerLayout.closeDrawers();
    }

    void dersNotlariAc() {
        // Stores the screen size in GenelVars before building DersNotData, which is created anew
        // on each call, replacing any earlier instance. The back-key handler and the note
        // callbacks use this field.
        DisplayMetrics pref = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(pref);
        GenelVars.deviceHeight = pref.heightPixels;
        GenelVars.deviceWidht = pref.widthPixels;
        dersNotClass = new DersNotData(this, null, false, true, mDrawerLayout);
        dersNotClass.dersNotPopupGoster();
    }

    void notlarActivityAc() {
        Intent intent = new Intent(this, NotlarNewActivity.class);
        intent.putExtra("showTuru", 1);
        activityResultInputRequest.launch(intent);
    }

    void harfInkilab() {
        // On confirmation DilSecActivity is requested first and the process is then killed. Static
        // state such as aramaVars and the download flags is lost, and the app restarts through
        // that activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Harf İnkılabı Yapılsın Mı?")
                .setPositiveButton(R.string.evet, (dialog, id) -> {
                    Intent intent = new Intent(this, DilSecActivity.class);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                })
                .setNegativeButton(R.string.hayir, null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    void gecmisAc() {
        // The dialog is kept in alertGecmisDialog so that gecmisYerAc and
        // treeFihristtenYeniKitapAc can dismiss it when the user picks an entry.
        alertGecmisDialog = AlertFihristDialog.newInstanceGecmis("", "", true);
        dialogFragmentGoster(alertGecmisDialog);
        actionMenusDegistir(9);
    }

    void kitapSec() {
        // Reuses alertGecmisDialog for the book tree, so treeFihristtenYeniKitapAc can dismiss
        // whichever dialog was opened last.
        alertGecmisDialog = AlertFihristDialog.newInstance("", false, false, 2, 0, false, false, true);
        alertGecmisDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void prgDirekKalinanYeriAc(String pName) {
        PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), pName);
        direkKalinanYeriAc(pBilgiClass);
    }

    @Override
    public void prgProgramdakiYeriAc(String pName) {
        PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), pName);
        programdakiYeriAc(pBilgiClass, pBilgiClass.olmasiGerekenBasKitapName);
    }

    @Override
    public void prgProgramRafOlustur() {
        programRafOlustur();
    }

    void aramaEkraniniAc() {
        // Clears earlier results, sends the current search options with an empty term and
        // whole-library mode, and sets OkumaListeKontrolKulliMi to true before launching. The
        // search screen's answer returns as actType 10 in activityResult.
        kulliSonuclari = null;
        Intent intent2 = new Intent(this, AramaActivity1.class);
        intent2.putExtra("kesmeChecked", aramaVars.kesmeChecked1);
        intent2.putExtra("takkeChecked", aramaVars.takkeChecked1);
        intent2.putExtra("sertSessizChecked", aramaVars.sertSessizChecked1);
        intent2.putExtra("benzerHarfChecked", aramaVars.benzerHarfChecked1);
        intent2.putExtra("tamKelimeChecked", aramaVars.tamKelimeChecked1);
        intent2.putExtra("aramaKelime", "");
        intent2.putExtra("aramaTypeOzel", 0);
        intent2.putExtra("aramaTypeDepo", 0);
        intent2.putExtra("kulliMi", true);
        intent2.putExtra("teferruataGit", false);
        intent2.putExtra("aramaKitaptaMiYapildi", false);
        intent2.putExtra("kitaptaAramaVar", false);
        intent2.putStringArrayListExtra("kulliSonuclari", null);
        intent2.putExtra("aramaLatinArapOsm", 0);

        SharedPreferences.Editor editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
        editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", true);
        editorSayfadanCagrildi.apply();
        activityResultInputRequest.launch(intent2);
    }

    void namazVakitAc() {
        // The metrics read here are not used. The dialog gets the same NamazVakitlerClass instance
        // that updates the title.
        DisplayMetrics pref = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(pref);
        DialogFragment baslamadi = AlertNamazVakitDialog.newInstance(namazVakitlerClass);
        dialogFragmentGoster(baslamadi, "", true);
    }

    void lugatAc() {
        Intent intent = new Intent(this, LugatNewActivity.class);
        intent.putExtra("lugatString", "");
        startActivity(intent);
    }

    void konus() {
        // Starts speech input with a fixed prompt. The recognised text comes back through
        // speechAranacakKelime.
        String mesaj = getResources().getString(R.string.kitap_sec_activity_2);
        speechYap(mesaj, true);
    }


    void actionMenusDegistir(int aksiyonNo) {
        // The hit count is raised before any check, so repeated use of an action already shown
        // still builds its score. An index not in a slot goes to the first empty slot, or else
        // replaces the slot with the fewest hits. Example: slots [4,5,2] with hits 3,1,7 and new
        // action 6 give the minimum at slot 1, making [4,6,2].
        ustMenuHits[aksiyonNo]++;
        if (aksiyonNo == ustBarMenus[0] || aksiyonNo == ustBarMenus[1] || aksiyonNo == ustBarMenus[2]) {
            return;
        }
        if (ustBarMenus[0] < 0) {
            ustBarMenus[0] = aksiyonNo;
        } else if (ustBarMenus[1] < 0) {
            ustBarMenus[1] = aksiyonNo;
        } else {
            int mn1 = ustMenuHits[ustBarMenus[0]];
            int mn2 = ustMenuHits[ustBarMenus[1]];
            int mn3 = ustMenuHits[ustBarMenus[2]];
            int mn = 0;
            if (mn2 < mn1) {
                mn1 = mn2;
                mn = 1;
            }
            if (mn3 < mn1) {
                mn = 2;
            }
            ustBarMenus[mn] = aksiyonNo;
        }
        supportInvalidateOptionsMenu();
    }

    void kitaplikDuzenle() {
        // The arrangement dialog reports back through kitaplikSiralamaDegistir, which passes the
        // new order straight to the gallery fragment.
        FragmentManager fm = getSupportFragmentManager();
        tanzimDialog = AlertKitaplikTanzim.newInstance(this);
        tanzimDialog.show(fm, "alert_tanzimDialog");
    }

    @Override
    public void kitaplikSiralamaDegistir(String str) {
        kitapSecFragment2.kitaplikTanzimSon(str);
    }

    @Override
    public void kitaplikRafIciSiralamaDegistir(String[] arr, int rafNo) {
        StringBuilder stringBuilder = new StringBuilder();
        switch (rafNo) {
            case PROGRAM_NO:
                SharedPreferences prefsy = getSharedPreferences("GunlukProgramPrefs2", MODE_PRIVATE);
                // Şu anki programlar
                String[] gunSecimleri = Objects.requireNonNull(prefsy.getString("OkumaProgramKitaplar2", "")).split(" ");
                // Burada formatlama isimler -  program indexleri olarak hale çevriliyor
                String[] progNameDegisindex = new String[gunSecimleri.length];
                for (int i = 0; i < gunSecimleri.length; i++) {
                    PBilgiClass pBilgiClass = new PBilgiClass(this, gunSecimleri[i]);
                    progNameDegisindex[i] = pBilgiClass._programAdi + zeroWdthStrVer(i);

                }
                // For each stored key, the first slot of the new display order with the same name
                // that is still empty receives it. The empty-slot check keeps two equal names from
                // landing in one slot. Example: order [Plan+mark, Plan] stores "p2 p1".
                String[] gunSecimleriSiralanmisKitaplar = new String[gunSecimleri.length];
                for (int i = 0; i < gunSecimleri.length; i++) {
                    for (int j = 0; j < gunSecimleri.length; j++) {
                        if (arr[j].equals(progNameDegisindex[i]) && gunSecimleriSiralanmisKitaplar[j] == null) {
                            gunSecimleriSiralanmisKitaplar[j] = gunSecimleri[i];
                            break;
                        }
                    }
                }

                for (String s : gunSecimleriSiralanmisKitaplar) {
                    stringBuilder.append(s).append(" ");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                SharedPreferences.Editor editor = prefsy.edit();
                editor.putString("OkumaProgramKitaplar2", stringBuilder.toString());
                editor.apply();
                break;
            case SABIT_NO:
                SharedPreferences prefs12 = getSharedPreferences("OkumaSabitRaf3", MODE_PRIVATE);
                SharedPreferences.Editor editor3 = prefs12.edit();
                // The fixed shelf stores file names, so each display name is converted with
                // statikler.fileNameBul before joining with spaces. The trailing space is then
                // removed.
                for (String s : arr) {
                    stringBuilder.append(statikler.fileNameBul(s)).append(" ");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                editor3.putString("OkumaSabitKitaplar", stringBuilder.toString());
                editor3.apply();
                break;
            default:
                // Shelves from number 3 upward are saved under OkumaAraRaflar plus the shelf
                // number minus 3, the same key that kitapKNamesCek reads. For example, shelf 5
                // uses OkumaAraRaflar2.
                int enSonOkunanRafNo = rafNo - 3;
                SharedPreferences prefs22 = getSharedPreferences("OkumaAraRaflar", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs22.edit();
                for (String s : arr) {
                    stringBuilder.append(statikler.fileNameBul(s)).append(" ");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                editor2.putString("OkumaAraRaflar" + enSonOkunanRafNo, stringBuilder.toString());

                editor2.apply();

                break;
        }
        if (kitapSecFragment2 != null) {
            kitapSecFragment2.galleryDoldur();
        }
        if (kitapSecListeFragment != null) {
            kitapSecListeFragment.respond(currGrupNo, false);
        }

    }

    void yedeklemeGeriAlEkraniAc() {
        dialogFragmentGoster(AlertYedekleDialog.newInstance(), "yedekle", false);
    }

    void tarihCevir() {
        AlertTarihDialog alertTarihDialog = AlertTarihDialog.newInstance(1, "");
        dialogFragmentGoster(alertTarihDialog);
    }

    @Override
    public void respond(int newGrupNo, boolean permission) {
        // currGrupNo is always updated so that the rebuild helpers and onPause see the current
        // shelf. The list fragment is told only in list mode, since the gallery shows all shelves
        // itself.
        currGrupNo = newGrupNo;
        if (kitaplikListeNo == 1) {
            kitapSecListeFragment.respond(newGrupNo, permission);
        }
    }

    @Override
    public void kitapSecildi(String dosyaKAdi, int actionNo, String str) {
        // The book name is mapped to its index within groupNo and then to its file name before
        // opening. A book whose file is not on the device leads to the download question instead.
        if (hariciKitapExistMi(getApplicationContext(), dosyaKAdi)) {
            int kitapNo = kitapAdiNoDon(dosyaKAdi);
            raftanKitabAc(statikler.butunKitaplarF[groupNo][kitapNo], dosyaKAdi, actionNo, str);
        } else {
            kitaplarIndirilsinMi(dosyaKAdi);
        }
    }

    @Override
    public void programSecildi(String programAdi, int secimNo) {
        // Secim 1 resumes where the user stopped and 2 jumps to the start of today's range. Any
        // other value compares the stored position with today's required range. Positions inside
        // the range resume, earlier ones show ProgramDegisikDialog with the "behind" text, and
        // later ones with the "ahead" text.
        PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), programAdi);
        if (!pBilgiClass.programHesaplandi) {
            Toast.makeText(this, R.string.kitap_sec_activity_6, Toast.LENGTH_SHORT).show();
        } else {
            if (secimNo == 1) {
                direkKalinanYeriAc(pBilgiClass);
            } else if (secimNo == 2) {
                programdakiYeriAc(pBilgiClass, pBilgiClass.olmasiGerekenBasKitapName);
            } else {
                if (pBilgiClass.olmasiGerekenBasKitapName.equals(pBilgiClass.olmasiGerekenSonKitapName)) {
                    if (pBilgiClass.currentKitapName.equals(pBilgiClass.olmasiGerekenBasKitapName)) {
                        // One-book range: inside if the screen's last page reaches the start and
                        // the current page is at most the end. Example: range 40 to 55, current
                        // page 50 with screen end 52, resumes. A screen end of 32 shows "behind";
                        // a current page of 60 shows "ahead".
                        if (pBilgiClass._currSayfaNoEkranSonu >= pBilgiClass.olmasiGerekenBasSayfaNo && pBilgiClass._currSayfaNo <= pBilgiClass.olmasiGerekenSonSayfaNo) {
                            direkKalinanYeriAc(pBilgiClass);
                        } else {
                            if (pBilgiClass._currSayfaNoEkranSonu < pBilgiClass.olmasiGerekenBasSayfaNo) {
                                DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                                baslamadi.show(getSupportFragmentManager(), "alert");
                            } else {
                                DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_ileri));
                                baslamadi.show(getSupportFragmentManager(), "alert");
                            }
                        }
                    } else {
                        // The user is still in the book before today's. If that book is finished
                        // and today's range starts on the first page of the required book, the
                        // plan position opens directly. Any other case is treated as behind.
                        if (pBilgiClass.currentKitapName.equals(pBilgiClass.oncekiKitapName)) {
                            if (pBilgiClass._currSayfaNoEkranSonu >= butunKitaplarSonSayfaVer(pBilgiClass.oncekiKitapName)) {
                                if (pBilgiClass.olmasiGerekenBasSayfaNo == butunKitaplarIlkSayfaVer(pBilgiClass.olmasiGerekenBasKitapName)) {
                                    programdakiYeriAc(pBilgiClass, pBilgiClass.olmasiGerekenBasKitapName);
                                } else {
                                    DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                                    baslamadi.show(getSupportFragmentManager(), "alert");
                                }
                            } else {
                                DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                                baslamadi.show(getSupportFragmentManager(), "alert");
                            }
                        } else {
                            DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                            baslamadi.show(getSupportFragmentManager(), "alert");
                        }
                    }
                } else {
                    // Range spanning two books. Being in neither book counts as behind. In the
                    // start book, a finished book moves on to the end book's plan position;
                    // otherwise the start page must have been reached to resume. In the end book,
                    // the current page must not pass the end page.
                    if (!pBilgiClass.currentKitapName.equals(pBilgiClass.olmasiGerekenBasKitapName) && !pBilgiClass.currentKitapName.equals(pBilgiClass.olmasiGerekenSonKitapName)) {
                        DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                        baslamadi.show(getSupportFragmentManager(), "alert");
                    } else {
                        if (pBilgiClass.currentKitapName.equals(pBilgiClass.olmasiGerekenBasKitapName)) {
                            if (pBilgiClass._currSayfaNoEkranSonu >= butunKitaplarSonSayfaVer(pBilgiClass.currentKitapName)) {
                                programdakiYeriAc(pBilgiClass, pBilgiClass.olmasiGerekenSonKitapName);
                            } else {
                                if (pBilgiClass._currSayfaNoEkranSonu >= pBilgiClass.olmasiGerekenBasSayfaNo) {
                                    direkKalinanYeriAc(pBilgiClass);
                                } else {
                                    DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_geri));
                                    baslamadi.show(getSupportFragmentManager(), "alert");
                                }
                            }
                        } else {
                            if (pBilgiClass._currSayfaNo <= pBilgiClass.olmasiGerekenSonSayfaNo) {
                                direkKalinanYeriAc(pBilgiClass);
                            } else {
                                DialogFragment baslamadi = ProgramDegisikDialog.newInstance(programAdi, getString(R.string.kitap_sec_son_kalinan_ileri));
                                baslamadi.show(getSupportFragmentManager(), "alert");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Plans refer to group 0 books, so groupNo is reset before the lookup. The book index is
     * updated and the data written before launching. Range bounds go out only when the book is the
     * range's start or end book; otherwise they are sent as "-1" with enter count 0. pIndx, shNo
     * and enterSayisi set the landing point.
     */
    public void direkKalinanYeriAc(PBilgiClass pBilgiClass, int pIndx, int shNo, int enterSayisi) {
        String kName = pBilgiClass.currentKitapName;
        int actionNo=5;
        groupNo = 0;
        int kitapNo = kitapAdiNoDon(kName);
        String fName = statikler.butunKitaplarF[groupNo][kitapNo];
        pBilgiClass.listedekiKitapNoyuGuncelle(kName);
        pBilgiClass.verileriYazInner();
        int basShNo = -1;
        int sonShNo = -1;
        int basEnterNo = 0;
        int sonEnterNo = 0;

        if (kName.equals(pBilgiClass.olmasiGerekenBasKitapName)) {
            basShNo = pBilgiClass.olmasiGerekenBasSayfaNo;
            basEnterNo = pBilgiClass.olmasiGerekenBasSayfaNoEnterSay;
        }
        if (kName.equals(pBilgiClass.olmasiGerekenSonKitapName)) {
            sonShNo = pBilgiClass.olmasiGerekenSonSayfaNo;
            sonEnterNo = pBilgiClass.olmasiGerekenSonSayfaNoEnterSay;
        }
        raftanKitapAcInner(fName, kName, actionNo, basShNo + "", basEnterNo, pBilgiClass.programName, pIndx, sonShNo + "", sonEnterNo, shNo + "", enterSayisi);
    }

    public void direkKalinanYeriAc(PBilgiClass pBilgiClass) {
        // Resumes at the stored position: the current paragraph index, page and enter count of the
        // plan's current book.
        int pIndx=pBilgiClass._currKitap_pIndx;
        int shNo=pBilgiClass._currSayfaNo;
        int enterNo=pBilgiClass._currSayfaEnterSay;
        direkKalinanYeriAc(pBilgiClass,pIndx,shNo,enterNo);
    }

    void programdakiYeriAc(PBilgiClass pBilgiClass, String kName) {
        // Like direkKalinanYeriAc but with action 6, paragraph index -1, and the target set to the
        // range's start page. When kName is not the start book, that target is "-1".
        int actionNo=6;
        groupNo = 0;
        int kitapNo = kitapAdiNoDon(kName);
        String fName = statikler.butunKitaplarF[groupNo][kitapNo];
        pBilgiClass.listedekiKitapNoyuGuncelle(kName);
        pBilgiClass.verileriYazInner();
        int basShNo = -1;
        int sonShNo = -1;
        int basEnterNo = 0;
        int sonEnterNo = 0;

        if (kName.equals(pBilgiClass.olmasiGerekenBasKitapName)) {
            basShNo = pBilgiClass.olmasiGerekenBasSayfaNo;
            basEnterNo = pBilgiClass.olmasiGerekenBasSayfaNoEnterSay;
        }
        if (kName.equals(pBilgiClass.olmasiGerekenSonKitapName)) {
            sonShNo = pBilgiClass.olmasiGerekenSonSayfaNo;
            sonEnterNo = pBilgiClass.olmasiGerekenSonSayfaNoEnterSay;
        }
        raftanKitapAcInner(fName, kName, actionNo, basShNo + "", basEnterNo, pBilgiClass.programName, -1, sonShNo + "", sonEnterNo, basShNo + "", basEnterNo);
    }

    void raftanKitabAc(int kitapNo, int gNo) {
        // Opens by shelf index with action 0 and no page string.
        raftanKitabAc(kitapNo, gNo, 0, "");
    }

    void raftanKitabAc(int kitapNo, int gNo, int actionNo, String str) {
        // Looks up both the file name and the display name in group gNo. The index must be valid
        // for that group's arrays.
        String[] kitaplarF = statikler.butunKitaplarF[gNo];
        String[] kitaplarKA = statikler.butunKitaplarKA[gNo];
        raftanKitabAc(kitaplarF[kitapNo], kitaplarKA[kitapNo], actionNo, str);
    }

    void raftanKitabAc(String fName, String kName, int actionNo, String str) {
        // The same string serves as the start-bound text and as the page to go to. For example,
        // speechAranacakKelime passes the searched word here with action 4.
        raftanKitapAcInner(fName, kName, actionNo, str, 0, null, -1, null, 0, str, 0);

    }

    void raftanKitabAc(String kName, int pIndx) {
        // Opens with action 100 at paragraph index pIndx, looking the book up in the current
        // groupNo. dersNotDataInterfaceKitapAc uses it for lesson notes.
        int kitapNo = kitapAdiNoDon(kName);
        raftanKitapAcInner(statikler.butunKitaplarF[groupNo][kitapNo], kName, 100, "", 0, null, pIndx, null, 0, "", 0);

    }

    void raftanKitapAcInner(String fName, String kName,
                            int actionNo, String shBasStr, int shBasStrEnterSayisi, String programAdi,
                            int pIndx, String shSonStr, int shSonStrEnterSayisi, String gidilecekShNo, int gidilecekShNoEnterSayisi) {

        // Every book-opening path ends here. It checks again that the file exists, adds the ".and"
        // suffix, and sends the range, position and current search options. Before launching, the
        // action number is saved and OkumaListeKontrolKulliMi is set to false. The reader's result
        // returns through activityResultInputRequest as INPUT_REQUEST.
        if (hariciKitapExistMi(getApplicationContext(), kName)) {
            Intent intent = new Intent(this, KitapSayfaActivityNew.class);
            intent.putExtra("kulliMi", false);
            intent.putExtra("indNo", pIndx);
            intent.putExtra("fName", fName + ".and");
            intent.putExtra("kName", kName);
            intent.putExtra("gidilecekShNo", gidilecekShNo);
            intent.putExtra("gidilecekShNoEnterSayisi", gidilecekShNoEnterSayisi);
            intent.putExtra("shBasStr", shBasStr);
            intent.putExtra("shBasStrEnterSayisi", shBasStrEnterSayisi);
            intent.putExtra("shSonStr", shSonStr);
            intent.putExtra("shSonStrEnterSayisi", shSonStrEnterSayisi);
            intent.putExtra("actionNo", actionNo);
            intent.putExtra("programAdi", programAdi);

            intent.putExtra("kesmeChecked", aramaVars.kesmeChecked1);
            intent.putExtra("takkeChecked", aramaVars.takkeChecked1);
            intent.putExtra("sertSessizChecked", aramaVars.sertSessizChecked1);
            intent.putExtra("benzerHarfChecked", aramaVars.benzerHarfChecked1);
            intent.putExtra("tamKelimeChecked", aramaVars.tamKelimeChecked1);
            intent.putExtra("boslukChecked", aramaVars.boslukChecked1);
            intent.putExtra("aramaTypeOzel", latAramaType);
            intent.putExtra("kelimeBasChecked", aramaVars.kelimeBasChecked1);
            SharedPreferences.Editor editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
            editorSayfadanCagrildi.putInt("OkumaListeKontrolActionNo", actionNo);
            editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", false);
            editorSayfadanCagrildi.apply();
            activityResultInputRequest.launch(intent);
        } else {
            Toast.makeText(this, kName + getString(R.string.mevcut_degil), Toast.LENGTH_SHORT).show();
        }
    }

    private void activityResult(ActivityResult result, int intentNo) {
        // Dispatches on the label added by each launcher. The document branch is a separate if, so
        // after it the chain continues with the other labels, none of which match 757.
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (intentNo == OPEN_DOCUMENT_RESULT) {
            // A picked backup needs both a result Intent and a Uri. Read permission is made
            // persistable before the copy, and the file is saved under a fixed name in the backup
            // folder, replacing any earlier copy.
            if (data == null || data.getData() == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                this.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                DocumentFile documentFile = DocumentFile.fromSingleUri(this, data.getData());
                if (documentFile != null) {
                    File pathInternal = null;
                    File f = getExternalFilesDir(null);
                    if (f != null) {
                        pathInternal = new File(f.getPath() + getResources().getString(R.string.yedekleme_klasor));
                    }
                    if (pathInternal != null) {
                        if (!pathInternal.exists()) {
                            pathInternal.mkdir();
                        }
                        File yedek = new File(pathInternal, getResources().getString(R.string.ayarlar_yedek_filename_zip));
                        if (yedek.exists()) {
                            yedek.delete();
                        }
                        if (kopyalaFromDocumentFileToZip(this, documentFile, yedek)) {
                            Toast.makeText(this, "Yedekleme Dosyası başarıyla eklendi.", Toast.LENGTH_SHORT).show();
                            // Found by its tag, which a screen rebuilt by the system keeps too.
                            AlertYedekleDialog alertYedekleDialog = (AlertYedekleDialog) getSupportFragmentManager().findFragmentByTag("yedekle");
                            if (alertYedekleDialog != null) {
                                alertYedekleDialog.enSonYedeklemeYaz();
                                alertYedekleDialog.geriAlSonDialog(0, null);
                            }
                        }
                    }
                }
            }
        }
        if (intentNo == INPUT_REQUEST) {
            SharedPreferences.Editor editorSayfadanCagrildi;
            // Results without data are ignored, and only RESULT_OK goes on. The actType extra
            // picks what the returning screen wants: 10 whole-library search hit, 9 bookmark, 19
            // index jump, 8755 paragraph range, 1 return from the reader.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                String fName;
                String kName;
                int indNo;
                String isaretName;
                String prgName;
                int returnActionNo = data.getIntExtra("actType", 0);
                switch (returnActionNo) {
                    case 10:
                        fName = data.getStringExtra("fName");
                        if (fName == null || fName.equals("")) {
                            return;
                        }
                        // Options the user changed on the search screen are kept for later
                        // searches. Type 1 also sets the paragraph-search flag and type 3 the
                        // any-word flag. The hit then opens in whole-library mode with its result
                        // list, so the reader can move between hits.
                        aramaVars.kesmeChecked1 = data.getBooleanExtra("kesmeChecked", true);
                        aramaVars.takkeChecked1 = data.getBooleanExtra("takkeChecked", true);
                        aramaVars.sertSessizChecked1 = data.getBooleanExtra("sertSessizChecked", true);
                        aramaVars.benzerHarfChecked1 = data.getBooleanExtra("benzerHarfChecked", true);
                        aramaVars.tamKelimeChecked1 = data.getBooleanExtra("tamKelimeChecked", false);
                        aramaVars.boslukChecked1 = data.getBooleanExtra("boslukChecked", false);
                        aramaVars.kelimeBasChecked1 = data.getBooleanExtra("kelimeBasChecked", false);
                        latAramaType = data.getIntExtra("aramaTypeOzel", 0);
                        aramaVars.paragrafAramaVar1 = latAramaType == 1;
                        aramaVars.herhangiBirKelime1 = latAramaType == 3;

                        aramaVars.kulliLatinArabOsmMi = data.getIntExtra("aramaLatinArapOsm", 0);
                        kulliSonuclari = data.getStringArrayExtra("kulliSonuclari");
                        kulliAramaKelime = data.getStringExtra("aramaKelime");
                        kName = data.getStringExtra("kName");
                        kulliKitapSira = data.getIntExtra("kitapSira", 0);
                        kulliTeferruatSira = data.getIntExtra("teferruatSira", 0);
                        boolean latinKontrol = data.getBooleanExtra("aramaLatinMi", true);
                        Intent intent = new Intent(this, KitapSayfaActivityNew.class);
                        intent.putExtra("kulliMi", true);
                        intent.putExtra("fName", fName);
                        intent.putExtra("kName", kName);
                        intent.putExtra("indNo", -1);
                        intent.putExtra("kulliLatin", latinKontrol);
                        intent.putExtra("kulliSonuclari", kulliSonuclari);
                        intent.putExtra("kulliAramaKelime", kulliAramaKelime);
                        intent.putExtra("kulliKitapSira", kulliKitapSira);
                        intent.putExtra("kulliTeferruatSira", kulliTeferruatSira);
                        intent.putExtra("aramaKitaptaaMiYapildi", false);
                        intent.putExtra("kesmeChecked", aramaVars.kesmeChecked1);
                        intent.putExtra("takkeChecked", aramaVars.takkeChecked1);
                        intent.putExtra("sertSessizChecked", aramaVars.sertSessizChecked1);
                        intent.putExtra("benzerHarfChecked", aramaVars.benzerHarfChecked1);
                        intent.putExtra("tamKelimeChecked", aramaVars.tamKelimeChecked1);
                        intent.putExtra("boslukChecked", aramaVars.boslukChecked1);
                        intent.putExtra("aramaTypeOzel", latAramaType);
                        intent.putExtra("aramaTypeDepo", data.getIntExtra("aramaTypeDepo", 0));
                        intent.putExtra("kelimeBasChecked", aramaVars.kelimeBasChecked1);
                        intent.putExtra("aramaLatinArapOsm", aramaVars.kulliLatinArabOsmMi);

                        editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
                        editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", true);
                        editorSayfadanCagrildi.putInt("OkumaListeKontrolActionNo", 0);
                        editorSayfadanCagrildi.apply();
                        activityResultInputRequest.launch(intent);
                        break;
                    case 9:
                        // Opens the bookmarked book at the stored index and passes the bookmark
                        // name to the reader. KulliMi false and action 0 are saved first, like the
                        // other reader launches.
                        fName = data.getStringExtra("fName");
                        kName = data.getStringExtra("kName");
                        indNo = data.getIntExtra("indxNo", 0);
                        isaretName = data.getStringExtra("isaretName");
                        Intent intent9 = new Intent(this, KitapSayfaActivityNew.class);
                        intent9.putExtra("kulliMi", false);
                        intent9.putExtra("fName", fName);
                        intent9.putExtra("kName", kName);
                        intent9.putExtra("indNo", indNo);
                        intent9.putExtra("isaretName", isaretName);
                        editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
                        editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", false);
                        editorSayfadanCagrildi.putInt("OkumaListeKontrolActionNo", 0);
                        editorSayfadanCagrildi.apply();
                        activityResultInputRequest.launch(intent9);
                        break;
                    case 19:
                        fName = data.getStringExtra("fName");
                        kName = data.getStringExtra("kName");
                        indNo = data.getIntExtra("indxNo", 0);
                        Intent intent19 = new Intent(this, KitapSayfaActivityNew.class);
                        intent19.putExtra("kulliMi", false);
                        intent19.putExtra("fName", fName);
                        intent19.putExtra("kName", kName);
                        intent19.putExtra("indNo", indNo);
                        editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
                        editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", false);
                        editorSayfadanCagrildi.putInt("OkumaListeKontrolActionNo", 0);
                        editorSayfadanCagrildi.apply();
                        activityResultInputRequest.launch(intent19);
                        break;
                    case 8755:
                        // Only a file name comes back, so the display name is looked up through
                        // fileNoDon in the current groupNo. The range runs from pIndx1 (default 0)
                        // to pIndx2, where -1 means no end.
                        fName = data.getStringExtra("fName");
                        if (fName == null || fName.equals("")) {
                            return;
                        }
                        int kitapNo = fileNoDon(fName);
                        kName = statikler.butunKitaplarKA[groupNo][kitapNo];
                        int basPIndx = data.getIntExtra("pIndx1", 0);
                        int sonPIndx = data.getIntExtra("pIndx2", -1);
                        Intent intent1 = new Intent(this, KitapSayfaActivityNew.class);
                        intent1.putExtra("kulliMi", false);
                        intent1.putExtra("fName", fName);
                        intent1.putExtra("kName", kName);
                        intent1.putExtra("indNo", basPIndx);
                        intent1.putExtra("pIndx2", sonPIndx);
                        editorSayfadanCagrildi = getSharedPreferences("SayfaListedenCagrildiKontrol", MODE_PRIVATE).edit();
                        editorSayfadanCagrildi.putBoolean("OkumaListeKontrolKulliMi", false);
                        editorSayfadanCagrildi.putInt("OkumaListeKontrolActionNo", 0);
                        editorSayfadanCagrildi.apply();
                        activityResultInputRequest.launch(intent1);
                        break;
                    case 1:
                        // Back from the reader: the most-recent shelf is rebuilt. If a plan was
                        // being read and the reader ended in a different book than the plan's
                        // current one, the user is asked whether to continue the plan from the new
                        // book.
                        enSonRafOlustur();
                        prgName = data.getStringExtra("prgName");
                        if (prgName != null) {
                            PBilgiClass pBilgi = new PBilgiClass(getBaseContext(), prgName);
                            programRafOlustur();

                            kName = data.getStringExtra("kName");
                            if (!pBilgi.currentKitapName.equals(kName)) {
                                DialogFragment baslamadi = ProgramYeniKitaptanDevamDialog.newInstance(pBilgi);
                                dialogFragmentGoster(baslamadi);
                            }
                        }
                        namazVakitlerClass.init();
                        String degisenIsaretName = data.getStringExtra("isaretName");
                        // Islem kitap Isareti degismis. Bunu yapsın mı?
                        if (degisenIsaretName != null) {
                            // A bookmark came back with a new index. split[2] holds its stored
                            // index. The move is offered only when the new index is non-negative
                            // and more than 30 away: stored 100 and returned 140 (40 apart) asks,
                            // 120 does not.
                            int isaretName_pIndx = data.getIntExtra("isaretName_pIndx", -1);
                            String[] split = isaretEntrySplit(degisenIsaretName);
                            fName = split[2];
                            int isaretName_pIndxV = Integer.parseInt(fName);            // Isaretin Yeri
                            if (isaretName_pIndx >= 0 && Math.abs(isaretName_pIndx - isaretName_pIndxV) > 30) {
                                String isaretName_shNo = data.getStringExtra("isaretName_shNo");
                                String isaretName_fihristName = data.getStringExtra("isaretName_fihristName");

                                String isaretAdi = split[6];
                                String uyariMesaji = isaretAdi.equals("") ? getString(R.string.isaretin_yeri_degissin_mi)
                                        : isaretAdi + getString(R.string.isaretinin_yeri_degissin_mi);
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                                // set title
                                alertDialogBuilder.setTitle(R.string.kitap_isaret_degisikligi);

                                // set dialog message
                                alertDialogBuilder
                                        .setMessage(uyariMesaji)
                                        .setPositiveButton(R.string.evet,
                                                (dialog, id) -> kitapIsaretiniDegistir(degisenIsaretName, isaretName_pIndx, isaretName_shNo, isaretName_fihristName, split))
                                        .setNegativeButton(R.string.hayir, null);

                                // create alert dialog
                                AlertDialog alertDialog = alertDialogBuilder.create();

                                // show it
                                alertDialog.show();
                            }
                        }
                        break;
                }

            }
        } else if (intentNo == YENI_PROGRAM_EKLE) {
            if (resultCode == Activity.RESULT_OK) {
                String prgName = data.getStringExtra("prgName");
                favoriProgramEkle(prgName);
            }
        } else if (intentNo == AYARLAR_REQUEST) {
            favoriRafOlustur();
            prgProgramRafOlustur();
        }


    }

    void kitapIsaretiniDegistir(String isaretName, int isaretName_pIndx, String isaretName_shNo, String isaretName_fihristName, String[] split) {
        // The old entry is removed and a new one written, because the key itself holds a
        // timestamp. The new key keeps the name before '@' and adds day:month:year with hour and
        // minute passed through sifirEkle. The value keeps fields 0, 1, 5 and 6 from the old one
        // and replaces fields 2 to 4 with the new index, page and index name.
        SharedPreferences prefs3 = getSharedPreferences("OkumaIsarets4", MODE_PRIVATE);
        SharedPreferences.Editor editor3 = prefs3.edit();
        editor3.remove(isaretName);
        editor3.apply();

        String newIsaretAdi = isaretName.substring(0, isaretName.indexOf('@'));
        Calendar cal = Calendar.getInstance();
        int gun = cal.get(Calendar.DAY_OF_MONTH);
        int ay = cal.get(Calendar.MONTH) + 1;
        int yil = cal.get(Calendar.YEAR);
        int saat = cal.get(Calendar.HOUR_OF_DAY);
        int dakika = cal.get(Calendar.MINUTE);

        String deger = split[0] + "=" + split[1] + "=" + isaretName_pIndx + "="
                + isaretName_shNo + "=" + isaretName_fihristName + "=" + split[5] + "=" + split[6];
        newIsaretAdi += "@" + gun + ":" + ay + ":" + yil + " [" + sifirEkle(saat) + ":" + sifirEkle(dakika) + "]";
        editor3.putString(newIsaretAdi, deger);
        editor3.apply();
        Toast.makeText(this, getString(R.string.isaretin_yeri_degisti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void programBitmisDialogCalistir(String pName) {
        DialogFragment baslamadi = ProgramBitmisDialog.newInstance(pName);
        dialogFragmentGoster(baslamadi);

    }

    @Override
    public void programOkunduDialogCalistir(String pName) {
        DialogFragment baslamadi = ProgramOkunduDialog.newInstance(pName);
        dialogFragmentGoster(baslamadi);
    }

    @Override
    public void programBaslamadiDialogCalistir(String pName) {
        // The dialog gets a freshly built PBilgiClass, so it sees the plan's stored state at this
        // moment.
        PBilgiClass pBilgi = new PBilgiClass(getBaseContext(), pName);
        DialogFragment baslamadi = ProgramBaslamadiDialog.newInstance(pBilgi);
        dialogFragmentGoster(baslamadi);
    }

    @Override
    public void elleOkunduDegistir(String pName, CheckBox checkBox, boolean elleOkunduMu) {
        // The checkbox goes to the dialog, which can update the checkbox that raised the request.
        PBilgiClass pBilgi = new PBilgiClass(getBaseContext(), pName);
        DialogFragment dialogFragment = ElleOkunduIsaretleDialog.newInstance(pBilgi, checkBox, elleOkunduMu);
        dialogFragmentGoster(dialogFragment);
    }

    @Override
    public void silinenKitabinSonIslemleri(String pName) {
        // Receiver İtpali
        PollReceiverCancelAlarm(this, pName);
        SharedPreferences sharedpreferences2 = getSharedPreferences("GunlukProgramPrefs2", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedpreferences2.edit();
        editor2.remove(pName);
        editor2.apply();
    }

    @Override
    public String[] menuOlustur(int type, int secimNo, String fName) {
        String[] strArrTemp;
        if (type == 1) {
            strArrTemp = getResources().getStringArray(R.array.kitap_sec_uzun_menu_liste_items_uzun2);
            if (secimNo <= EN_SON_NO) {
                return strArrTemp;
            } else {
                String[] strArr = new String[strArrTemp.length + 1];
                System.arraycopy(strArrTemp, 0, strArr, 0, strArrTemp.length);
                strArr[strArrTemp.length] = getString(R.string.kitap_siralama_degistir);
                return strArr;
            }
        } else if (type == 2) {
            return getResources().getStringArray(R.array.kitap_sec_uzun_menu_liste_items_uzun1);
        } else if (type != 0) {
            strArrTemp = getResources().getStringArray(R.array.kitap_sec_uzun_menu_liste_items_uzun0);
            List<String> wordList = new ArrayList<String>(Arrays.asList(strArrTemp));
            if (secimNo > EN_SON_NO) {
                wordList.add(getString(R.string.kitap_siralama_degistir));
            }
            if (hariciKitapExistMi(this, fName)) {
                wordList.add(getString(R.string.kitap_download_sil));
            }
            strArrTemp = new String[wordList.size()];
            wordList.toArray(strArrTemp);
            return strArrTemp;
        } else {
            // Type 0
            strArrTemp = getResources().getStringArray(R.array.program_sec_uzun_menu_items);
            if (secimNo <= EN_SON_NO) {
                return strArrTemp;
            } else {
                String[] strArr = new String[strArrTemp.length + 1];
                System.arraycopy(strArrTemp, 0, strArr, 0, strArrTemp.length);
                strArr[strArrTemp.length] = getString(R.string.program_siralama_degistir);
                return strArr;
            }
        }
    }

    @Override
    public void uzunMenuOlustur(String[] arrTemp, int secimNo, String fName) {
        int smEnSonName;
        int smSabitName;
        int smProgramName;
        int siralamadanGrupNo;
        if (kitaplikListeNo == PROGRAM_NO) {
            smProgramName = kitapSecFragment2.programGalleryNo();
            smSabitName = kitapSecFragment2.sabitGalleryNo();
            smEnSonName = kitapSecFragment2.enSonOkunanGalleryNo();
            siralamadanGrupNo = kitapSecFragment2.siralamadanGrupNoBul(secimNo);
        } else {
            siralamadanGrupNo = secimNo;
            smProgramName = PROGRAM_NO;
            smSabitName = SABIT_NO;
            smEnSonName = EN_SON_NO;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int finalSmProgramName = smProgramName;
        int finalSmSabitName = smSabitName;
        int finalSmEnSonName = smEnSonName;
        int finalSiralamaName = siralamadanGrupNo;
        builder.setTitle("").setItems(arrTemp, (dialog, item) -> {
            // Program shelf items: 0 resume, 1 plan position, 2 delete this plan, 3 clear the
            // shelf, 4 edit, 5 info, 6 reorder.
            if (secimNo == finalSmProgramName) {
                switch (item) {
                    case 0:
                        programSecildi(fName, 1);
                        break;
                    case 1:
                        programSecildi(fName, 2);
                        break;
                    case 2: {
                        String prgAdi = new PBilgiClass(this.getApplicationContext(), fName)._programAdi;
                        DialogFragment baslamadi = RaftanSilDialog.newInstance(prgAdi + getString(R.string.raf_mesaj4), secimNo, fName);
                        baslamadi.show(getSupportFragmentManager(), "");
                    }
                    break;
                    case 3:
                        DialogFragment baslamadi = RaftanSilDialog.newInstance(getString(R.string.raf_mesaj3), secimNo, null);
                        baslamadi.show(getSupportFragmentManager(), "");
                        break;
                    case 4:
                        programEkleIstegi(fName);
                        break;
                    case 5:
                        programBilgiVer(fName);
                        break;
                    case 6:
                        rafIciSiralama(0);
                        break;
                }
            } else if (secimNo == finalSmSabitName) {
                // Fixed shelf items are not in index order. 0, 3, 4 and 5 open the book with
                // actions 0 to 3; 1 removes this book; 2 clears the shelf; 6 adds a home-screen
                // shortcut; 7 reorders.
                switch (item) {
                    case 0:
                        kitapSecildi(fName, 0, "");
                        break;
                    case 3:
                        kitapSecildi(fName, 1, "");
                        break;
                    case 4:
                        kitapSecildi(fName, 2, "");
                        break;
                    case 5:
                        kitapSecildi(fName, 3, "");
                        break;
                    case 6:
                        kisaYolEkle(fName);
                        break;
                    case 7:
                        rafIciSiralama(1);
                        break;
                    case 2:
                        DialogFragment baslamadi = RaftanSilDialog.newInstance(getString(R.string.raf_mesaj1), secimNo, null);
                        baslamadi.show(getSupportFragmentManager(), "");
                        break;
                    case 1:
                        DialogFragment baslamadi2 = RaftanSilDialog.newInstance(fName + getString(R.string.raf_mesaj2), secimNo, fName);
                        baslamadi2.show(getSupportFragmentManager(), "");
                        break;
                }
            } else if (secimNo == finalSmEnSonName) {
                switch (item) {
                    case 0:
                        kitapSecildi(fName, 0, "");
                        break;
                    case 1:
                        DialogFragment baslamadi = RaftanSilDialog.newInstance(fName + getString(R.string.raf_mesaj2), secimNo, fName);
                        baslamadi.show(getSupportFragmentManager(), "");
                        break;
                    case 2:
                        DialogFragment baslamad = RaftanSilDialog.newInstance(getString(R.string.raf_mesaj1), secimNo, null);
                        baslamad.show(getSupportFragmentManager(), "");
                        break;
                    case 3:
                        kitapSecildi(fName, 1, "");
                        break;
                    case 4:
                        kitapSecildi(fName, 2, "");
                        break;
                    case 5:
                        kitapSecildi(fName, 3, "");
                        break;
                    case 6:
                        favoriKitapEkle(fName);
                        break;
                    case 7:
                        kisaYolEkle(fName);
                        break;
                }
            } else {
                switch (item) {
                    case 0:
                        kitapSecildi(fName, 0, "");
                        break;
                    case 1:
                        kitapSecildi(fName, 1, "");
                        break;
                    case 2:
                        kitapSecildi(fName, 2, "");
                        break;
                    case 3:
                        kitapSecildi(fName, 3, "");
                        break;
                    case 4:
                        favoriKitapEkle(fName);
                        break;
                    case 5:
                        kisaYolEkle(fName);
                        break;
                    default:
                        // Items after index 5 are told apart by their text, because menuOlustur
                        // adds them only when they apply. The ordering text reorders this group;
                        // anything else asks to delete the downloaded files of every book in the
                        // group.
                        if (arrTemp[item].equals(getString(R.string.kitap_siralama_degistir))) {
                            rafIciSiralama(finalSiralamaName);
                        } else {
                            String[] strArrDel = kitapKNamesCek(finalSiralamaName);
                            downloadKitaplariSil(strArrDel);
                        }
                        break;
                }
            }

        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    void rafiSil(int secimNo, String prgAdi) {
        // A null prgAdi clears the whole shelf. For the recent and fixed shelves the builder stays
        // empty, so "" is stored. For the program shelf, every plan first goes through
        // silinenKitabinSonIslemleri. A named entry is removed by comparing file names (books) or
        // keys (plans).
        int programGalleryNo;
        int sabitGalleryNo;
        int enSonOkunanGalleryNo;
        if (kitaplikListeNo == PROGRAM_NO) {
            programGalleryNo = kitapSecFragment2.programGalleryNo();
            sabitGalleryNo = kitapSecFragment2.sabitGalleryNo();
            enSonOkunanGalleryNo = kitapSecFragment2.enSonOkunanGalleryNo();
        } else {
            programGalleryNo = PROGRAM_NO;
            sabitGalleryNo = SABIT_NO;
            enSonOkunanGalleryNo = EN_SON_NO;
        }

        if (secimNo == enSonOkunanGalleryNo) {
            SharedPreferences prefs = getSharedPreferences("OkumaUstRaf", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            StringBuilder strBlder = new StringBuilder();
            if (prgAdi != null) {
                int kitapNo = kitapAdiNoDon(prgAdi);
                String fName = statikler.butunKitaplarF[groupNo][kitapNo];
                String[] progKitaplari = prefs.getString("UstRafKitaplar", "").split(" ");
                for (String kitapFName : progKitaplari) {
                    if (!kitapFName.equals(fName)) {
                        strBlder.append(kitapFName);
                        strBlder.append(" ");
                    }
                }
            }
            editor.putString("UstRafKitaplar", strBlder.toString().trim());
            editor.apply();
            // Üst Raf yenilendiği için;
            enSonRafOlustur();
        } else if (secimNo == sabitGalleryNo) {
            SharedPreferences prefs = getSharedPreferences("OkumaSabitRaf3", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            StringBuilder strBlder = new StringBuilder();
            if (prgAdi != null) {
                int kitapNo = kitapAdiNoDon(prgAdi);
                String fName = statikler.butunKitaplarF[groupNo][kitapNo];
                String[] progKitaplari = prefs.getString("OkumaSabitKitaplar", "").split(" ");
                for (String kitapFName : progKitaplari) {
                    if (!kitapFName.equals(fName)) {
                        strBlder.append(kitapFName);
                        strBlder.append(" ");
                    }
                }
            }
            editor.putString("OkumaSabitKitaplar", strBlder.toString().trim());
            editor.apply();
            // Sabit Raf yenilendiği için;
            favoriRafOlustur();
        } else if (secimNo == programGalleryNo) {
            SharedPreferences prefs = getSharedPreferences("GunlukProgramPrefs2", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            StringBuilder strBlder = new StringBuilder();

            String[] progKitaplari = prefs.getString("OkumaProgramKitaplar2", "").split(" ");
            if (prgAdi != null) {
                for (String progAdi : progKitaplari) {
                    if (!progAdi.equals(prgAdi)) {
                        strBlder.append(progAdi);
                        strBlder.append(" ");
                    }
                }
                silinenKitabinSonIslemleri(prgAdi);
            } else {
                for (String kitapAdi : progKitaplari) {
                    silinenKitabinSonIslemleri(kitapAdi);
                }
            }
            editor.putString("OkumaProgramKitaplar2", strBlder.toString().trim());
            editor.apply();
            programRafOlustur();
        }
        programRafOlustur();
    }

    @Override
    public String[] kitapKNamesCek(int secimNo) {
        int prgAdSize, i;
        String[] strArr;
        switch (secimNo) {
            case PROGRAM_NO:
                SharedPreferences prefsy12 = getSharedPreferences("GunlukProgramPrefs2", MODE_PRIVATE);
                String[] progKitaplari = prefsy12.getString("OkumaProgramKitaplar2", "").split(" ");
                if (progKitaplari[0].equals("")) {
                    strArr = new String[1];
                } else {
                    prgAdSize = progKitaplari.length;
                    strArr = new String[prgAdSize + 1];
                    System.arraycopy(progKitaplari, 0, strArr, 0, prgAdSize);
                }
                // The add marker goes last on the program and fixed shelves; the recent and
                // numbered shelves get none.
                strArr[strArr.length - 1] = YENI_EKLE_TAG;

                return strArr;
            case SABIT_NO:
                SharedPreferences prefs12 = getSharedPreferences("OkumaSabitRaf3", MODE_PRIVATE);
                String[] kitaplar = prefs12.getString("OkumaSabitKitaplar", "").split(" ");
                int prgKitaplariSize;
                if (kitaplar[0].equals("")) {
                    prgKitaplariSize = 0;
                    strArr = new String[1];
                } else {
                    prgKitaplariSize = kitaplar.length;
                    strArr = new String[prgKitaplariSize + 1];
                }
                for (i = 0; i < prgKitaplariSize; i++) {
                    String fName = kitaplar[i];
                    int kitapNo = fileNoDon(fName);
                    strArr[i] = statikler.butunKitaplarKA[groupNo][kitapNo];
                }
                strArr[strArr.length - 1] = YENI_EKLE_TAG;
                return strArr;
            case EN_SON_NO:
                SharedPreferences prefsy2 = getSharedPreferences("OkumaUstRaf", MODE_PRIVATE);
                String[] progAdlari2 = prefsy2.getString("UstRafKitaplar", "").split(" ");
                // An empty recent shelf returns null, which imagesCek passes through as null.
                if (progAdlari2[0].equals("")) {
                    return null;
                }
                prgAdSize = progAdlari2.length;
                strArr = new String[prgAdSize];
                for (i = 0; i < prgAdSize; i++) {
                    String fName = progAdlari2[i];
                    int kitapNo = fileNoDon(fName);
                    strArr[i] = statikler.butunKitaplarKA[groupNo][kitapNo];
                }

                break;
            default:
                // A saved order for a numbered shelf is used only if it has as many entries as the
                // group has books. On a mismatch the saved order is cleared and the default file
                // order is used. Example: a saved order of 9 names for a group of 10 books is
                // dropped.
                int enSonOkunanRafNo = secimNo - 3;
                SharedPreferences prefsx = getSharedPreferences("OkumaAraRaflar", MODE_PRIVATE);
                String siraliKitaplar = prefsx.getString("OkumaAraRaflar" + enSonOkunanRafNo, "");
                String[] progKitaplarF = statikler.butunKitaplarF[enSonOkunanRafNo];
                String[] progAdlariSorted = new String[progKitaplarF.length];
                System.arraycopy(progKitaplarF, 0, progAdlariSorted, 0, progKitaplarF.length);
                if (!siraliKitaplar.equals("")) {
                    String[] siraliKitaplarD = siraliKitaplar.split(" ");
                    if (siraliKitaplarD.length == progAdlariSorted.length) {
                        progAdlariSorted = siraliKitaplarD;
                    } else {
                        // Sorun var refreshle çakışmış
                        SharedPreferences prefsxx = getSharedPreferences("OkumaAraRaflar", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefsxx.edit();
                        editor.putString("OkumaAraRaflar" + enSonOkunanRafNo, "");
                        editor.apply();
                    }
                }
                strArr = new String[progAdlariSorted.length];
                for (i = 0; i < strArr.length; i++) {
                    String fName = progAdlariSorted[i];
                    int kitapNo = fileNoDon(fName);
                    strArr[i] = statikler.butunKitaplarKA[groupNo][kitapNo];
                }
                break;
        }
        return strArr;
    }

    @Override
    public int[] imagesCek(String[] strArrIn) {
        if (strArrIn == null) {
            return null;
        }
        int[] images = new int[strArrIn.length];
        for (int i = 0; i < strArrIn.length - 1; i++) {
            int kitapAdiNo = kitapAdiNoDon(strArrIn[i]);
            images[i] = kitapResimCek(groupNo, kitapAdiNo);
        }
        int imagesLength = images.length - 1;
        if (strArrIn[imagesLength].equals(YENI_EKLE_TAG)) {
            images[imagesLength] = R.drawable.golge_bilal4;
        } else {
            int kitapAdiNo = kitapAdiNoDon(strArrIn[imagesLength]);
            images[imagesLength] = kitapResimCek(groupNo, kitapAdiNo);
        }
        return images;

    }


    void kisaYolEkle(String prgName) {
        // Shortcuts are always built for group 0 books.
        groupNo = 0;
        int kitapAdiNo = kitapAdiNoDon(prgName);
        kisayolEkle(groupNo, kitapAdiNo);
    }

    @Override
    public void speechAranacakKelime(String str) {
        // Speechten aranacak kelime gelmiş
        int btIndx;
        String aKelime = "";
        if (str.endsWith(")")) {
            btIndx = str.indexOf('(');
            if (btIndx >= 0) {
                aKelime = str.substring(btIndx + 1, str.length() - 1);
                str = str.substring(0, btIndx - 1).trim();
            }
        }
        groupNo = 0;
        int kitapNo = kitapAdiNoDon(str);
        if (aKelime.length() > 0) {
            raftanKitabAc(kitapNo, groupNo, 4, aKelime);
        } else {
            raftanKitabAc(kitapNo, groupNo);
        }

    }

    // Ayni program adlarini ayirmak icin sona eklenen gorunmez karakterler
    String zeroWdthStrVer(int adet) {
        // With adet 0 the suffix is empty, so the first of several equal names keeps its bare
        // form.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < adet; i++) {
            stringBuilder.append('\u200c');
        }
        return stringBuilder.toString();
    }

    public void rafIciSiralama(int indx) {
        // A program shelf is recognised by its first key starting with "prg@". The trailing marker
        // is dropped, and each name gets i zero-width marks, matching what
        // kitaplikRafIciSiralamaDegistir rebuilds. indx goes with the dialog so the reply knows
        // which shelf to save.
        String[] progAdlariSorted = null;
        progAdlariSorted = kitapKNamesCek(indx);
        if (progAdlariSorted[0].startsWith("prg@")) {
            String[] progAdlariSorted2 = new String[progAdlariSorted.length - 1];
            for (int i = 0; i < progAdlariSorted.length - 1; i++) {
                String fName = progAdlariSorted[i];
                PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), fName);
                progAdlariSorted2[i] = pBilgiClass._programAdi + zeroWdthStrVer(i);

            }
            progAdlariSorted = progAdlariSorted2;
        }
        FragmentManager fm = getSupportFragmentManager();
        icTanzimDialog = AlertKitaplikIciTanzim.newInstance(progAdlariSorted, indx);
        icTanzimDialog.show(fm, "alert_tanzimDialog");
    }

    void downloadKitaplariSil(String[] progAdlari) {
        // Asks for confirmation before removing the downloaded files.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Title
        builder.setTitle(R.string.kitaplar_silinsin_mi);

        // Set up the buttons
        builder.setCancelable(true).setPositiveButton(getResources().getString(R.string.evet), (dialog, id) -> {
                    kitaplariSil(progAdlari);
                    dialog.cancel();
                })
                .setNegativeButton(getResources().getString(R.string.hayir), (dialog, id) -> dialog.cancel());

        // Create and show the alert dialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    void kitaplariSil(String[] progAdlari) {
        // Books that statikler.dosyaBuyukMu reports as large are stored as parts 1.bnd and 2.bnd,
        // plus 3.bnd when dosyaCokBuyukMu also holds. Others are a single .bnd. Missing files are
        // skipped quietly. The foreign-book shelves are rebuilt afterwards.
        File dir = getExternalFilesDir(null);
        String hariciUygulamaDizini;
        if (dir != null) {
            hariciUygulamaDizini = dir.getAbsolutePath() + "/";
        } else {
            hariciUygulamaDizini = null;
        }
        for (String kAdi : progAdlari) {
            kAdi = statikler.fileNameBul(kAdi);
            if (statikler.dosyaBuyukMu(kAdi)) {
                File file1 = new File(hariciUygulamaDizini + kAdi + "1.bnd");
                file1.delete();
                File file2 = new File(hariciUygulamaDizini + kAdi + "2.bnd");
                file2.delete();
                if (statikler.dosyaCokBuyukMu(kAdi)) {
                    File file3 = new File(hariciUygulamaDizini + kAdi + "3.bnd");
                    file3.delete();
                }
            } else {
                File file0 = new File(hariciUygulamaDizini + kAdi + ".bnd");
                file0.delete();
            }
        }
        Toast.makeText(this, "Raftaki kitaplar kaldırıldı.", Toast.LENGTH_SHORT).show();
        yabancilarRafOlustur();
    }

    public void favoriProgramEkle(String prgFName) {
        // A plan already on the shelf only triggers a refresh. A new one goes to the front.
        // Example: stored "b c" plus "a" gives "a b c", and adding "b" leaves it unchanged.
        StringBuilder strBuild = new StringBuilder();
        SharedPreferences sharedpreferences2 = getSharedPreferences("GunlukProgramPrefs2", MODE_PRIVATE);
        String programlar = sharedpreferences2.getString("OkumaProgramKitaplar2", "");
        if (!programlar.equals("")) {
            String[] kitapLariArr = programlar.split(" ");
            int kitapLariSize = kitapLariArr.length;
            int i = 0;
            // Var mı Bun bakalım
            for (String kitapLari : kitapLariArr) {
                if (kitapLari.equals(prgFName)) {
                    break;
                }
                i++;
            }
            if (i < kitapLariArr.length) {
                programRafOlustur();
                return;
            }
            strBuild.append(prgFName).append(" ");
            for (i = 0; i < kitapLariSize; i++) {
                strBuild.append(kitapLariArr[i]).append(" ");
            }
        } else {
            strBuild.append(prgFName);
        }

        // Tekrar yeni kaydet
        SharedPreferences.Editor editor2 = sharedpreferences2.edit();
        editor2.putString("OkumaProgramKitaplar2", strBuild.toString().trim());
        editor2.apply();

        programRafOlustur();

    }

    @Override
    public void kisayolEkle(int grup, int shId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
            shortcutIntent.setClassName(getApplicationContext(), SplashActivity.class.getName());
            shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 14);
            shortcutIntent.putExtra("com.ralvinor.shorcut_grupNo", grup);
            shortcutIntent.putExtra("com.ralvinor.shorcut_kitapNo", shId);

            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

            String kAdi = statikler.butunKitaplarKA[grup][shId];
            int resId = kitapResimCek(grup, shId);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, kAdi);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resId));
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(intent);
        } else {
            ShortcutManager shortcutManager;
            shortcutManager = this.getSystemService(ShortcutManager.class);
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                Intent shortcutInfoIntent = new Intent(Intent.ACTION_MAIN);
                int resId = kitapResimCek(grup, shId);
                shortcutInfoIntent.setClassName(getApplicationContext(), SplashActivity.class.getName());
                shortcutInfoIntent.putExtra("com.ralvinor.shorcut_islemNo", 14);
                shortcutInfoIntent.putExtra("com.ralvinor.shorcut_grupNo", grup);
                shortcutInfoIntent.putExtra("com.ralvinor.shorcut_kitapNo", shId);
                PendingIntent shortcutCallbackIntent =
                        PendingIntent.getBroadcast(this, 0,
                                shortcutManager.createShortcutResultIntent(new ShortcutInfo.Builder(this, "pinned-shortcut" + grup + shId)
                                        .setIcon(Icon.createWithResource(this, resId))
                                        .setIntent(shortcutInfoIntent)
                                        .setShortLabel(statikler.butunKitaplarKA[grup][shId]).build()),
                                Build.VERSION.SDK_INT>=Build.VERSION_CODES.S? PendingIntent.FLAG_IMMUTABLE:0);
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(this, "pinned-shortcut" + grup + shId)
                        .setIcon(Icon.createWithResource(this, resId))
                        .setIntent(shortcutInfoIntent)
                        .setShortLabel(statikler.butunKitaplarKA[grup][shId])
                        .build();

                shortcutManager.requestPinShortcut(shortcutInfo,
                        shortcutCallbackIntent.getIntentSender());

            }
        }
        Toast.makeText(getApplicationContext(), R.string.kitap_sec_kisayol_eklendi, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void favoriKitapEkle(String kName) {
        int kitapNo = kitapAdiNoDon(kName);
        String fName = statikler.butunKitaplarF[groupNo][kitapNo];

        StringBuilder strBuild = new StringBuilder();
        SharedPreferences sharedpreferences2 = getSharedPreferences("OkumaSabitRaf3", MODE_PRIVATE);
        String kitaplar = sharedpreferences2.getString("OkumaSabitKitaplar", "");
        if (!kitaplar.equals("")) {
            String[] kitapLariArr = kitaplar.split(" ");
            int i = 0;
            // Kuullanıcı ÖZEL TANIMI VAR MI? bakıyoruz. Varsa ondan sonra ekle
            for (String kitapLari : kitapLariArr) {
                if (!kitapLari.startsWith("prg")) {
                    break;
                }
                i++;
            }
            int j = i;
            while (j < kitapLariArr.length && !kitapLariArr[j].equals(fName)) {
                j++;
            }
            if (j < kitapLariArr.length) {
                // var
                while (j > i) {
                    kitapLariArr[j] = kitapLariArr[j - 1];
                    j--;
                }
                kitapLariArr[i] = fName;
                for (String kitapLari : kitapLariArr) {
                    strBuild.append(kitapLari).append(" ");
                }
            } else {
                for (j = 0; j < i; j++) {
                    strBuild.append(kitapLariArr[j]).append(" ");
                }
                int kitapLariArrLength = kitapLariArr.length;
                strBuild.append(fName).append(" ");
                for (; i < kitapLariArrLength; i++) {
                    strBuild.append(kitapLariArr[i]).append(" ");
                }
            }
        } else {
            strBuild.append(fName);
        }
        // Tekrar yeni kaydet
        SharedPreferences.Editor editor2 = sharedpreferences2.edit();
        editor2.putString("OkumaSabitKitaplar", strBuild.toString().trim());
        editor2.apply();
        Toast.makeText(this, kName + getResources().getString(R.string.favoritese_eklendi), Toast.LENGTH_SHORT).show();
        favoriRafOlustur();
    }

    @Override
    public void programEkleIstegi(String pName) {
        // A null name means a new plan and opens the editor directly; an existing plan that has
        // finished is refused with a toast.
        if (pName != null) {
            PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), pName);
            if (pBilgiClass.programBitti) {
                Toast.makeText(this, R.string.kitap_sec_activity_7, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        qProgramYapGoster(pName);
    }

    void qProgramYapGoster(String pName) {
        // The editor's result returns through YENI_PROGRAM_EKLE, which puts the returned plan name
        // on the shelf.
        Intent intent = new Intent(this, YeniProgramActivity.class);
        intent.putExtra("programName", pName);
        activityResultYeniProgramEkle.launch(intent);
    }

    @Override
    public void favoriKitapEkleIstegi() {
        // Uses the same chooser whether started from the shelf or from the launcher shortcut.
        alertFavoriKitapSecList = new AlertFavoriKitapSecList();
        alertFavoriKitapSecList.show(getSupportFragmentManager(), "Sec");
    }

    @Override
    public void programBilgiVer(String pName) {
        // Plans that have not been calculated yet get a toast instead of the info dialog, as in
        // programSecildi.
        PBilgiClass pBilgiClass = new PBilgiClass(getBaseContext(), pName);
        if (!pBilgiClass.programHesaplandi) {
            Toast.makeText(this, R.string.kitap_sec_activity_6, Toast.LENGTH_SHORT).show();
            return;
        } else {
            dialogFragmentGoster(ProgramBilgiDialog.newInstance(pBilgiClass));
        }


    }

    void enSonRafOlustur() {
        // In list mode the list is refreshed only when it is showing the recent shelf; in gallery
        // mode the fragment updates that shelf.
        if (kitaplikListeNo == 1) {
            if (currGrupNo == EN_SON_NO) {
                respond(currGrupNo, false);
            }
        } else {
            kitapSecFragment2.enSonOkunanRafGuncelle();
        }
    }

    void favoriRafOlustur() {
        // Same pattern as enSonRafOlustur, for the fixed shelf.
        if (kitaplikListeNo == 1) {
            if (currGrupNo == SABIT_NO) {
                respond(currGrupNo, false);
            }
        } else {
            kitapSecFragment2.sabitRafOlustur();
        }
    }

    void programRafOlustur() {
        // Same pattern for the program shelf. It also stamps today's day value, which saatGuncelle
        // uses to rebuild once when the date changes.
        if (kitaplikListeNo == 1) {
            if (currGrupNo == PROGRAM_NO) {
                respond(currGrupNo, false);
            }
        } else {
            kitapSecFragment2.programRafOlustur();
        }
        enSonProgramRafOlusturDayBased = PBilgiClass.dateToGunBasedInt(Calendar.getInstance());
    }

    /**
     * Called by the system when the device configuration changes while your activity
     * is running.  Note that this will <em>only</em> be called if you have selected
     * configurations you would like to handle with the
     * {@link android.R.attr#configChanges} attribute in your manifest.
     * <p>
     * <p>If configuration changes you cannot handle then the activity will be restarted
     * completely as described in the class documentation.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The list fragment is replaced with a new instance so it is laid out for the new
        // configuration, while the gallery fragment is kept and refilled. Visibility is then
        // reapplied for the current mode and the orientation flag updated.
        super.onConfigurationChanged(newConfig);
        getSupportFragmentManager().beginTransaction().remove(kitapSecListeFragment).commitAllowingStateLoss();
        kitapSecListeFragment = new KitapSecListeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, kitapSecListeFragment).commitAllowingStateLoss();
        if (kitaplikListeNo == PROGRAM_NO) {
            getSupportFragmentManager().beginTransaction().hide(kitapSecListeFragment).commitAllowingStateLoss();
            kitapSecFragment2.galleryDoldur();
        } else if (kitaplikListeNo == SABIT_NO) {
            getSupportFragmentManager().beginTransaction().hide(kitapSecFragment2).commitAllowingStateLoss();
        }
        portOrient = !getResources().getBoolean(R.bool.lands);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mOkumaSettings = getSharedPreferences("OkumaPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = mOkumaSettings.edit();
        editor2.putInt("kitaplikListeNo", kitaplikListeNo);
        editor2.putInt("kitaplikShow101", ustBarMenus[0]);
        editor2.putInt("kitaplikShow102", ustBarMenus[1]);
        editor2.putInt("kitaplikShow103", ustBarMenus[2]);
        for (int i = 0; i < ustMenuHits.length; i++) {
            editor2.putInt("kitaplikShowHit" + i, ustMenuHits[i]);
        }
        editor2.putInt("KitapListeSelectedNo3", currGrupNo);
        editor2.apply();
        if (saatHandler != null) {
            saatHandler.removeCallbacks(rnSaat);
        }
        // Appwidget Refresh
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(new ComponentName(this, ProgramVecizeWidget.class)), R.id.lv_program_widget);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(new ComponentName(this, RaflarWidget.class)), R.id.lv_raflar_widget);
    }

    @Override
    public void dialogCancelEt() {

    }

    @Override
    public void dialogDismissed() {

    }

    @Override
    public void dismissOldu() {

    }

    void saatGuncelle() {
        // Shows HH:MM with sifirEkle padding and lets NamazVakitlerClass update. When today's day
        // value is greater than the stamp from the last program-shelf build, the shelf is rebuilt
        // so plan ranges follow the new day.
        Calendar calendar = Calendar.getInstance();
        titleSaat.setText(String.format("%s:%s", sifirEkle(calendar.get(Calendar.HOUR_OF_DAY)), sifirEkle(calendar.get(Calendar.MINUTE))));
        // Ezan Saati geldi mi uyaran yerleri ...
        namazVakitlerClass.guncelle(calendar);
        // Gun degisti mi Controlunu da ekliyoruz
        if (enSonProgramRafOlusturDayBased < PBilgiClass.dateToGunBasedInt(Calendar.getInstance())) {
            programRafOlustur();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Starts a new clock chain, running immediately and then every minute, only after the
        // title views exist. scheduleAlarms runs on every resume.
        super.onResume();

        if (titleSaat != null) {
            saatHandler = new Handler();
            saatHandler.post(rnSaat);
        }
        scheduleAlarms(this, true);
        Log.d("abcde", "Alarms scheduled");
    }

    void kitaplarIndirilsinMi(String dosyaKAdi) {
        // Asks before downloading; yes starts downloadBasla with the same book name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Title
        builder.setTitle(R.string.kitaplar_indirilsin_mi);

        // Set up the buttons
        builder.setCancelable(true).setPositiveButton(getResources().getString(R.string.evet), (dialog, id) -> {
                    downloadBasla(dosyaKAdi);
                    dialog.cancel();
                })
                .setNegativeButton(getResources().getString(R.string.hayir), (dialog, id) -> dialog.cancel());

        // Create and show the alert dialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    String indirmeDosyaKName;
    void downloadBasla(String dosyaKAdi) {
        // Refused while another download is running or without internet. The return value of
        // kitapAdiNoDon is not used; the switch reads groupNo afterwards. Group 5 downloads by the
        // book's own name and two expected entries. Groups 6 to 13 each use a fixed archive name
        // and entry count that set the progress maximum.
        if (indirmeYapiliyor) {
            Toast.makeText(this, getString(R.string.indirme_yapiliyor_bekle), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isInternetConnectionActive(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.internet_kapali), Toast.LENGTH_SHORT).show();
            return;
        }
        kitapAdiNoDon(dosyaKAdi);
        indirmeDosyaKName=dosyaKAdi;
        noOfDownKitap = 2;
        switch (groupNo) {
            case 5:
                indirmeDosyaStr = dosyaKAdi;
                break;
            case 6:
                indirmeDosyaStr = "arapcalar_yeni2.zip";
                noOfDownKitap = 16;
                break;
            case 7:
                indirmeDosyaStr = "ingilizceler.zip";
                noOfDownKitap = 11;
                break;
            case 8:
                indirmeDosyaStr = "almancalar.zip";
                noOfDownKitap = 17;
                break;
            case 9:
                indirmeDosyaStr = "ruscalar.zip";
                noOfDownKitap = 16;
                break;
            case 10:
                indirmeDosyaStr = "farscalar_yeni.zip";
                noOfDownKitap = 13;
                break;
            case 11:
                indirmeDosyaStr = "ispanyolcalar.zip";
                noOfDownKitap = 14;
                break;
            case 12:
                indirmeDosyaStr = "kazakcalar.zip";
                noOfDownKitap = 3;
                break;
            case 13:
                indirmeDosyaStr = "ozbekceler.zip";
                noOfDownKitap = 9;
                break;
        }
        alertProgressViewDialog.ShowProgressDialog(getString(R.string.indirme_basladi2));
        alertProgressViewDialog.setMax(noOfDownKitap);

        // The work runs on a single-thread executor, and shutdown lets that one task finish before
        // the pool stops. The screen is kept on until the main-thread block clears the flag. That
        // block rebuilds the foreign-book shelves, hides progress and reacts to hataVar.
        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        executor.execute(() -> {

            hataVar = 0;
            doInBackground();
            indirmeYapiliyor = false;
            handler.post(() -> {
                yabancilarRafOlustur();
                if (alertProgressViewDialog != null) {
                    alertProgressViewDialog.HideProgressDialog();
                    // hataVar 0 means success, and the requested book opens if its file now
                    // exists. -1 means no connection after the retries, and -2 means an unknown
                    // archive name or an exception. 2 (stopped) gets no toast.
                    if (hataVar == 0) {
                        Toast.makeText(this, getString(R.string.indirme_tamamlandi), Toast.LENGTH_SHORT).show();
                        if(indirmeDosyaKName!=null) {
                            if (hariciKitapExistMi(getApplicationContext(), indirmeDosyaKName)) {
                                int kitapNo = kitapAdiNoDon(indirmeDosyaKName);
                                raftanKitabAc(statikler.butunKitaplarF[groupNo][kitapNo], indirmeDosyaKName,0,"");
                            }
                        }
                    } else if (hataVar == -1) {
                        Toast.makeText(this, getString(R.string.sunucu_mesgul), Toast.LENGTH_LONG).show();
                    } else if (hataVar == -2) {
                        Toast.makeText(this, getString(R.string.indirme_yapilamadi), Toast.LENGTH_LONG).show();
                    }
                }
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            });
        });
        executor.shutdown();
    }

    /**
     * Download state. The static flags are shared with whatever sets indirmeyiDurdur. BUFF_SIZE is
     * 2048 bytes per read and write.
     */
    String indirmeDosyaStr = null;
    static boolean indirmeYapiliyor;
    static boolean indirmeyiDurdur;
    int noOfDownKitap = 0;
    int BUFF_SIZE = 2 * 1024;
    int hataVar;

    /**
     * Marks the download as running and clears the stop request. It picks the archive's server
     * path from the name's prefix and unpacks each zip entry into the app's external files folder.
     * The stop flag is checked before connecting, before each entry and after each read.
     */
    private void doInBackground() {
        FileOutputStream fos;
        BufferedOutputStream bos = null;
        URLConnection conn;
        ZipInputStream zipStream = null;
        try {
            indirmeYapiliyor = true;
            indirmeyiDurdur = false;
            int i = 0;
            File dir = getExternalFilesDir(null);
            String dn = null;
            if (dir != null) {
                dn = dir.getAbsolutePath() + "/";
            }
            if (indirmeDosyaStr != null) {
                progressUpdate(0);
                URL url;
                // The name's prefix selects a fixed path appended to statikler.dosyaSunucuAdresi.
                // A name matching no prefix ends with hataVar -2 and no connection attempt.
                if (indirmeDosyaStr.startsWith("Badıllı Mesnevi")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1di6IRb5L1QC5S9odiOoYQxsoO8IpV5ht");
                } else if (indirmeDosyaStr.startsWith("Badıllı İşarat")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1SY40qNqXuwtp9S19yaQiWNQ2ME6bJJpr");
                } else if (indirmeDosyaStr.startsWith("ingilizce")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "0BwzJysDFHQ4Yd243Y1V3YU1GeG8");
                } else if (indirmeDosyaStr.startsWith("almanca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1nS435yAsTJzmQvUmtaPC8mJ7u1_D9yN4");
                } else if (indirmeDosyaStr.startsWith("arapca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1PIGWzHYsgamIk4iEnwn-SDQrGWaAQ6pM");
                } else if (indirmeDosyaStr.startsWith("rusca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1v9qb8C028FaCAyT7eStWKwWtDoayCYtt");
                } else if (indirmeDosyaStr.startsWith("farsca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1d5vV7VzAji6JVHTwY66xip2wnzNKkmiY");
                } else if (indirmeDosyaStr.startsWith("ispanyolca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "137tS4SgGONUEQjjen29YKKrnh_q7ec2-");
                }
                else if (indirmeDosyaStr.startsWith("kazakca")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "1VJhNjIB_RkmtVy9DeNzf2TCMWO8YSpcp");
                }
                else if (indirmeDosyaStr.startsWith("ozbekce")) {
                    url = new URL(statikler.dosyaSunucuAdresi(this) + "14xs5_6PzS7FBjY7r5_2vSAYM_amZDATg");
                }
                else {
                    hataVar = -2;
                    indirmeYapiliyor = false;
                    return;
                }
                byte[] buffer = new byte[BUFF_SIZE];
                int noOfBytes;
                if (indirmeyiDurdur) {
                    hataVar = 2;
                    return;
                }
                progressUpdate(0);
                // Up to five connection attempts, one second apart. Setting k to 100 on success
                // ends the loop early. If all five fail, zipStream stays null and hataVar becomes
                // -1.
                for (int k = 0; k < 5; k++) {
                    try {
                        conn = url.openConnection();
                        conn.connect();
                        zipStream = new ZipInputStream(conn.getInputStream());
                        k = 100;
                    } catch (Exception ignored) {
                        Thread.sleep(1000);
                    }
                }
                if (zipStream != null) {

                    ZipEntry zEntry;
                    zEntry = zipStream.getNextEntry();
                    while (zEntry != null) {
                        if (indirmeyiDurdur) {
                            zipStream.close();
                            hataVar = 2;
                            return;
                        }
                        // Each entry is written to tmp.tmp first and renamed to the entry's name
                        // only when the file's length equals the bytes counted and, when a folder
                        // exists, the target resolves inside it. An incomplete or outside entry is
                        // never moved into place.
                        String fName = "tmp.tmp";
                        fos = new FileOutputStream(dn + fName);
                        bos = new BufferedOutputStream(fos, BUFF_SIZE);
                        int geciciOkunan = 0;
                        while ((noOfBytes = zipStream.read(buffer, 0, BUFF_SIZE)) != -1) {
                            if (indirmeyiDurdur) {
                                bos.close();
                                zipStream.closeEntry();
                                zipStream.close();
                                hataVar = 2;
                                return;
                            }
                            bos.write(buffer, 0, noOfBytes);
                            geciciOkunan += noOfBytes;
                        }
                        bos.flush();
                        bos.close();
                        File file = new File(dn + fName);
                        File hedef = new File(dn + zEntry.getName());
                        if (file.length() == geciciOkunan && (dir == null || klasorIcindeMi(dir, hedef))) {
                            file.renameTo(hedef);
                        }
                        // Progresup update
                        progressUpdate(i);
                        zipStream.closeEntry();
                        zEntry = zipStream.getNextEntry();
                        i++;
                    }
                    zipStream.close();
                }else{
                    hataVar = -1;
                    indirmeYapiliyor = false;
                }
            }
        } catch (Exception ignored) {
            // On any exception both streams are closed quietly and the run ends as failure -2,
            // with the running flag cleared so a new download can start.
            sessizKapat(bos);
            sessizKapat(zipStream);
            hataVar = -2;
            indirmeYapiliyor = false;
        }
    }

    private static boolean klasorIcindeMi(File klasor, File hedef) throws IOException {
        // Both paths are made canonical so ".." segments and links are resolved before comparing.
        // The trailing separator stops a sibling folder from matching. Example: "/data/files2/x"
        // does not start with "/data/files/".
        String base = klasor.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return hedef.getCanonicalPath().startsWith(base);
    }

    protected void progressUpdate(int copyNo) {
        // The title drops a ".zip" suffix. For example, "ingilizceler.zip" shows as "ingilizceler"
        // followed by the downloading text. The title goes as val0 and the entry count as val1 in
        // a Message the progress dialog receives.
        String kAdiMain;
        if (indirmeDosyaStr != null && indirmeDosyaStr.endsWith(".zip")) {
            kAdiMain = indirmeDosyaStr.substring(0, indirmeDosyaStr.length() - 4);
        } else {
            kAdiMain = indirmeDosyaStr;
        }
        Message msgObj = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("val0", kAdiMain + getString(R.string.indiriliyor));
        bundle.putInt("val1", copyNo);

        msgObj.setData(bundle);
        alertProgressViewDialog.sendMessage2(msgObj);
    }

    void yabancilarRafOlustur() {
        // In list mode only groups 8 to 11 are refreshed. In gallery mode the fragment rebuilds
        // its foreign-book shelves.
        if (kitaplikListeNo == 1) {
            if (currGrupNo >= 8 && currGrupNo <= 11) {
                respond(currGrupNo, false);
            }
        } else {
            kitapSecFragment2.yabanciKitaplarRafOlustur();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open lesson-note popup. In list mode it returns the list fragment
        // to its list instead of leaving. Otherwise it asks first when cikistaSor is set, or
        // finishes. The menu key opens the start drawer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dersNotClass != null) {
                if (dersNotClass.dersNotPopup.isShowing()) {
                    dersNotClass.dersNotKapat();
                    return true;
                }
            }
            if (kitaplikListeNo == SABIT_NO) {
                kitapSecListeFragment.listeyiAktifEt();
            } else {
                if (GenelVars.cikistaSor) {
                    alertCikDialog();
                } else {
                    this.finish();
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mDrawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void alertCikDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Title
        builder.setTitle(getResources().getString(R.string.kitap_sec_activity_5));
        // Set up the buttons
        builder.setIcon(R.drawable.vector_warning).setCancelable(true).setPositiveButton(getResources().getString(R.string.evet), (dialog, id) -> {
            this.finish();
            dialog.cancel();
        }).setNegativeButton(getResources().getString(R.string.hayir), (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void cikisYap() {
        if (GenelVars.cikistaSor) {
            alertCikDialog();
        } else {
            this.finish();
        }
    }

    @Override
    public void secimTamamlandi(File dosya, File klasor) {
    }

    @Override
    public void actionBaraGeriEkle(boolean geriEkle) {
        // true shows the back button in the title, hides the home arrow and locks the drawer
        // closed while an inner view is open. false restores the arrow and unlocks the drawer.
        if (geriEkle) {
            imb_kitapSecTeferruat.setVisibility(View.VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            imb_kitapSecTeferruat.setVisibility(View.GONE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        }
    }

    /**
     * Asks whether to continue a plan in the newly opened book. Only the plan name is kept in the
     * arguments, and PBilgiClass is rebuilt in onCreateDialog, so the dialog still works after the
     * system recreates it.
     */
    public static class ProgramYeniKitaptanDevamDialog extends DialogFragment {
        PBilgiClass pBilgi;
        KitapSecMainActivity activity;

        public static ProgramYeniKitaptanDevamDialog newInstance(PBilgiClass pBilgi) {
            ProgramYeniKitaptanDevamDialog frag = new ProgramYeniKitaptanDevamDialog();
            Bundle args = new Bundle();
            args.putString("programName", pBilgi.programName);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            activity = (KitapSecMainActivity) getActivity();
            pBilgi = new PBilgiClass(activity, requireArguments().getString("programName"));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // set title
            alertDialogBuilder.setTitle(R.string.kitap_sec_yeni_kitap);


            // set dialog message
            alertDialogBuilder
                    .setMessage(R.string.kitap_sec_yeni_kitap_devam)
                    .setPositiveButton(R.string.evet, (dialog, id) -> {
                        // Resumes the plan in its current book at paragraph 0, page 0 and enter
                        // count 0.
                        activity.direkKalinanYeriAc(pBilgi, 0, 0, 0);
                        dismiss();
                    })
                    .setNegativeButton(R.string.hayir, (dialog, id) -> dismiss());

            return alertDialogBuilder.create();
        }
    }

    /**
     * Confirmation before removing from a shelf. The message, shelf number and name are kept in
     * the arguments so they survive recreation. A null name clears the whole shelf through
     * rafiSil.
     */
    public static class RaftanSilDialog extends DialogFragment {
        String mesaj;
        int gallNo;
        String name;
        KitapSecMainActivity activity;

        public static RaftanSilDialog newInstance(String mesaj, int gallNo, String name) {
            RaftanSilDialog frag = new RaftanSilDialog();
            Bundle args = new Bundle();
            args.putString("mesaj", mesaj);
            args.putInt("gallNo", gallNo);
            args.putString("name", name);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            mesaj = requireArguments().getString("mesaj");
            gallNo = requireArguments().getInt("gallNo");
            name = requireArguments().getString("name");
            activity = (KitapSecMainActivity) getActivity();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            // set dialog message
            alertDialogBuilder
                    .setMessage(mesaj)
                    .setPositiveButton(R.string.tamam, (dialog, id) -> {
                        activity.rafiSil(gallNo, name);
                        dismiss();
                    })
                    .setNegativeButton(R.string.iptal, (dialog, id) -> dismiss());

            return alertDialogBuilder.create();
        }
    }

    void checkAndRequestPermissionsForNotification() {
        // From API 33 POST_NOTIFICATIONS must be granted before DownloadActivity opens. If it is
        // already granted, the activity opens. If the system says to explain first, a dialog
        // offers the request. Otherwise the request is made directly. Older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                izinVarsaDevamEtDownload();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.POST_NOTIFICATIONS)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.izin_talebi)
                        .setMessage("Bildirimleri Göstermek için izin gerekli.")
                        .setPositiveButton(R.string.izin_ver, (dialog, which) -> {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, MY_PERMISSIONS_REQUEST_NOTIFICATION1);
                        })
                        .setNegativeButton(R.string.reddet, (dialog, which) -> {
                            Toast.makeText(KitapSecMainActivity.this, "İzin verilmedi.", Toast.LENGTH_LONG).show();
                        })
                        .show();

            } else {
                // Directly ask for the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, MY_PERMISSIONS_REQUEST_NOTIFICATION1);
            }
        } else {
            izinVarsaDevamEtDownload();
        }
    }

    /**
     * Request code that ties the permission request to its result in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_NOTIFICATION1 = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                              @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A grant only sets a flag, and onPostResume opens DownloadActivity once the activity is
        // back in front. A denial opens the app's settings page and finishes this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_NOTIFICATION1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    izinVarsaDevamEtCalissin = true;
                } else {
                    permissionSettingScreen();
                }
            }
        }
    }

    private void permissionSettingScreen() {
        Toast.makeText(this, "Enable All permissions, Click On Permission", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
        finish();
    }

    /**
     * Set after notification permission is granted. onPostResume reads and clears it, so
     * DownloadActivity opens only once per grant.
     */
    boolean izinVarsaDevamEtCalissin = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (izinVarsaDevamEtCalissin) {
            izinVarsaDevamEtDownload();
            izinVarsaDevamEtCalissin = false;
        }
    }

    void izinVarsaDevamEtDownload() {
        // Starts DownloadActivity after notification permission is granted or not needed.
        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }

}
