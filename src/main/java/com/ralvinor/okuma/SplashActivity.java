/*
 * Acts as the launch router for the app: it picks the next screen from the incoming intent and
 * then closes itself. onCreate caches display density and height, registers one activity-result
 * launcher, reads the shortcut extras and applies the stored night-mode setting; in
 * ACTION_CREATE_SHORTCUT mode it opens a picker whose result flows through activityResult into
 * setupShortcut, which hands the launcher a shortcut intent. onResume then routes by, in order, a
 * "raflarActionKname" extra, the LUGAT or KISARETLER actions, a plain launch (optional fade-in,
 * then enSonIslem), or a shortcut operation number written earlier by setupShortcut. onPause
 * refreshes any NamazWidget instances and stops the splash animation.
 */
package com.ralvinor.okuma;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;

import com.ralvinor.okuma.appwidgets.NamazWidget;

public class SplashActivity extends OkumaBaseActivity implements SplashComm {

    SharedPreferences mOkumaSettings;
    /**
     * shortCutCagirildi is set only in shortcut-creation mode; shorcutKitapAcmaCagrildi is set
     * when the launch intent carries a positive shortcut operation number. onResume reads both to
     * choose its branch.
     */
    boolean shortCutCagirildi = false, shorcutKitapAcmaCagrildi = false;
    /**
     * Copied from the launch intent's shortcut extras in onCreate, and forwarded unchanged to
     * KitapSecMainActivity by enSonIslem.
     */
    int shortcutIslemNo, shortcutSeciliKitapNo, shortcutSeciliKitapGrupNo;
    /**
     * Static, so the density of the latest SplashActivity creation stays readable after this
     * activity finishes.
     */
    static float metricsDensity;
    /**
     * Shared by the shortcut picker (kisaYolSec) and the notes shortcut (case 12 in onResume); all
     * results arrive in activityResult.
     */
    ActivityResultLauncher<Intent> activityResultInputRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent = getIntent();
        String action = intent.getAction();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metricsDensity = metrics.density;

        GenelVars.deviceHeight=metrics.heightPixels;


        // Registered here in onCreate because androidx only accepts registration before the
        // activity is started, and both launch sites run later.
        activityResultInputRequest=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::activityResult);

        ImageView imgSplash = findViewById(R.id.ImageViewSplash);
        // A tap skips the splash straight to the next screen; startAnimating replaces this
        // listener with one that also stops the fade-in.
        if (imgSplash!=null)
        imgSplash.setOnClickListener(view -> {
            enSonIslem();
            finish();
        });

        // A missing extra reads as 0, so a normal launch gives shortcutIslemNo 0 and leaves
        // shorcutKitapAcmaCagrildi false.
        shortcutIslemNo = intent.getIntExtra("com.ralvinor.shorcut_islemNo", 0);
        shortcutSeciliKitapGrupNo = intent.getIntExtra("com.ralvinor.shorcut_grupNo", 0);
        shortcutSeciliKitapNo = intent.getIntExtra("com.ralvinor.shorcut_kitapNo", 0);

        shorcutKitapAcmaCagrildi = shortcutIslemNo > 0;


        mOkumaSettings = getSharedPreferences("OkumaPrefs", 0);
        // Stored value 1 forces night mode, 0 forces day mode, and any other value, including the
        // default 2, follows the system setting.
        GenelVars.koyuTema = mOkumaSettings.getInt("koyuTema", 2);
        switch (GenelVars.koyuTema) {
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }


        // The launcher asked for a shortcut definition, so the picker is shown instead of the
        // normal flow; onResume skips its plain-launch branch while shortCutCagirildi is true.
        if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
            shortCutCagirildi = true;
            kisaYolSec();
        }

    }

    /**
     * Opens ListExampleActivity for the user to choose what the shortcut should do; the choice
     * comes back through activityResult.
     */
    private void kisaYolSec() {
        Intent intent = new Intent(SplashActivity.this, ListExampleActivity.class);
        activityResultInputRequest.launch(intent);

    }

    /**
     * Maps the picker's choice islem 0..5 to operation numbers 10, 11, 12, 13, 50 and 14, which
     * onResume decodes on the next launch. Example: islem 5, grupNo 2, kitapNo 7 stores operation
     * 14 with those indices and names the shortcut butunKitaplarKA[2][7]; opening it later routes
     * to kitapAc on that same book.
     */
    private void setupShortcut(int islem, int grupNo, int kitapNo) {
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        shortcutIntent.setClassName(this, getClass().getName());
        shortcutIntent.putExtra("com.ralvinor.shorcut_grupNo", grupNo);
        shortcutIntent.putExtra("com.ralvinor.shorcut_kitapNo", kitapNo);


        // The book-name table is read only for islem 5, where grupNo and kitapNo index it
        // directly.
        String adi = "", butunKitaplar[][] = statikler.butunKitaplarKA;
        int resimNo = 0;
        switch (islem) {
            case 0:
                adi = getString(R.string.drawer_lugat);
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 10);
                resimNo = R.drawable.shorcut_lugat;
                break;
            case 1:
                adi = getString(R.string.drawer_tarih_cevir);
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 11);
                resimNo = R.drawable.shorcut_tarih;
                break;
            case 2:
                adi = getString(R.string.drawer_notlar);
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 12);
                resimNo = R.drawable.shorcut_notes;
                break;
            case 3:
                adi = getString(R.string.namaz_vakit_dialog_baslik);
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 13);
                resimNo = R.drawable.shorcut_namaz;
                break;
            case 4:
                adi = getString(R.string.drawer_kisaretleri);
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 50);
                resimNo = R.drawable.shortcut_kisaret;
                break;
            case 5:
                adi = butunKitaplar[grupNo][kitapNo];
                shortcutIntent.putExtra("com.ralvinor.shorcut_islemNo", 14);
                resimNo = kitapResimCek(grupNo, kitapNo);
                break;
        }

        // Then, set up the container intent (the response to the caller)
        Intent intent = new Intent();
        // The result intent uses the legacy shortcut extras: the intent to launch, the label and
        // an icon resource from this package.
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, adi);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, resimNo);

        // setResult only stores the reply; the launcher receives it when activityResult calls
        // finish.
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

// Now, return the result to the launcher

        setResult(RESULT_OK, intent);

    }


    /**
     * With no data intent it returns before finish, so the activity stays open; with data it
     * builds a shortcut only on RESULT_OK, and then always finishes.
     */
    private void activityResult(ActivityResult result){
        int sonuc = result.getResultCode();
        Intent veriIntent = result.getData();
        if (veriIntent==null)
            return;
        if (sonuc == RESULT_OK) {
            // Missing extras fall back to islem 3 (prayer times) and position 0.
            setupShortcut(veriIntent.getIntExtra("islem", 3),
                    veriIntent.getIntExtra("grupNo", 0),
                    veriIntent.getIntExtra("position", 0));
        }
        finish();

    }

    /**
     * Marks the launch as coming from the splash and opens KitapSecMainActivity with the shortcut
     * extras. The book-list group is read and written back, so an absent key is stored as its
     * default, 2.
     */
    void enSonIslem() {
        int sonGrupNo = mOkumaSettings.getInt("KitapListeSelectedNo3", 2);
        SharedPreferences.Editor edit = mOkumaSettings.edit();
        edit.putInt("KitapListeSelectedNo3", sonGrupNo);
        edit.putBoolean("splashCagirdi", true);
        edit.apply();
        Intent nextScreen = new Intent(getApplicationContext(), KitapSecMainActivity.class);

        nextScreen.putExtra("shortcutIslemNo", shortcutIslemNo);
        nextScreen.putExtra("shortcutSeciliKitapNo", shortcutSeciliKitapNo);
        nextScreen.putExtra("shortcutSeciliKitapGrupNo", shortcutSeciliKitapGrupNo);


        startActivity(nextScreen);
    }

    /**
     * Plays the fade-in on the splash image; the next screen opens either when the animation ends
     * or when the user taps.
     */
    private void startAnimating() {
        ImageView img = findViewById(R.id.ImageViewSplash);
        if (img != null) {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

            img.startAnimation(fadeInAnimation);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    enSonIslem();
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            // The end listener is removed before clearAnimation, because clearing can fire
            // onAnimationEnd, which would run enSonIslem a second time and start
            // KitapSecMainActivity twice.
            img.setOnClickListener(view -> {
                fadeInAnimation.setAnimationListener(null);
                img.clearAnimation();

                enSonIslem();
                finish();
            });
        }
    }

    /**
     * Any placed NamazWidget instances are redrawn by calling its onUpdate directly with their
     * ids; with none placed, the update is skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int mAppWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(this, NamazWidget.class));
        if (mAppWidgetIds.length > 0) {
            new NamazWidget().onUpdate(this, appWidgetManager, mAppWidgetIds);
        }

        ImageView imgSplash = findViewById(R.id.ImageViewSplash);
        if (imgSplash != null) {
            imgSplash.clearAnimation();
        }

    }

    /**
     * Routing reads the intent again on every resume; each handled branch calls finish, so
     * normally it runs only once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent rafIntent = getIntent();
        String raflarActionKname = rafIntent.getStringExtra("raflarActionKname");
        if (raflarActionKname != null) {
            // "+" opens the book selector with operation 555; any other value is taken as a book
            // name and opened through kitapAc.
            if (raflarActionKname.equals("+")) {
                Intent nextScreenK = new Intent(getApplicationContext(), KitapSecMainActivity.class);
                nextScreenK.putExtra("shortcutIslemNo", 555);
                startActivity(nextScreenK);
            } else {
                kitapAc(raflarActionKname);
            }
            finish();

        } else {
            String action = getIntent().getAction();
            // Custom action strings, compared exactly, open the dictionary or the bookmarks screen
            // with empty starting values.
            if (action != null && action.equals("android.intent.action.LUGAT")) {
                Intent nextSLugat = new Intent(getApplicationContext(), LugatNewActivity.class);
                nextSLugat.putExtra("lugatString", "");
                startActivity(nextSLugat);
                finish();
            } else if (action != null && action.equals("android.intent.action.KISARETLER")) {
                Intent nextScreen = new Intent(getApplicationContext(), KitapIsaretTabbedActivity.class);
                nextScreen.putExtra("fName", "");
                nextScreen.putExtra("kName", "");
                nextScreen.putExtra("indxNo", 0);
                nextScreen.putExtra("actionNo", 2);
                startActivity(nextScreen);
                finish();

            // Plain launch, neither action: the opening animation is on unless the "acilisAnimasyonu" preference
            // is false. In shortcut-creation mode neither branch runs, and activityResult finishes
            // the activity.
            } else if (!shortCutCagirildi && !shorcutKitapAcmaCagrildi) {
                GenelVars.ilkAnimasyonVar= mOkumaSettings.getBoolean("acilisAnimasyonu", true);
                if (GenelVars.ilkAnimasyonVar) {

                    startAnimating();
                } else {
                    enSonIslem();
                    finish();
                }
            } else if (shorcutKitapAcmaCagrildi) {
                // Decodes the operation numbers written by setupShortcut: 10 dictionary, 11 date
                // conversion, 12 notes, 13 prayer-time dialog, 14 a book, 50 the book selector
                // with the number forwarded.
                switch (shortcutIslemNo) {
                    case 10:
                        Intent nextSLugat = new Intent(getApplicationContext(), LugatNewActivity.class);
                        nextSLugat.putExtra("lugatString", "");
                        startActivity(nextSLugat);
                        finish();
                        break;
                    case 11:
                        Intent nextSkTarih = new Intent(getApplicationContext(), DialogActivity.class);
                        nextSkTarih.putExtra("ActionNo", 1);
                        startActivity(nextSkTarih);
                        finish();
                        break;
                    case 12:
                        activityResultInputRequest.launch(new Intent(getApplicationContext(), NotlarNewActivity.class));
                        finish();
                        break;
                    case 13:

                        Intent nextSNamaz = new Intent(getApplicationContext(), DialogActivity.class);
                        nextSNamaz.putExtra("ActionNo", 2);
                        startActivity(nextSNamaz);
                        finish();
                        break;
                    case 14:
                        // The stored group and book indices select the name in butunKitaplarKA
                        // that kitapAc then opens.
                        if ((shortcutSeciliKitapNo >= 0)) {
                            kitapAc(statikler.butunKitaplarKA[shortcutSeciliKitapGrupNo][shortcutSeciliKitapNo]);
                            finish();
                        }
                        break;
                    case 50:
                        Intent nextScreen = new Intent(getApplicationContext(), KitapSecMainActivity.class);
                        nextScreen.putExtra("shortcutIslemNo", shortcutIslemNo);
                        startActivity(nextScreen);
                        finish();
                        break;

                }

            }
        }
    }

    void kitapAc(String kitapAdi) {

        if (hariciKitapExistMi(getApplicationContext(), kitapAdi)) {
            Intent nextScreen = new Intent(getApplicationContext(), KitapSayfaActivityNew.class);

            nextScreen.putExtra("kulliMi", false);
            nextScreen.putExtra("indNo", -1);
            int kNo = kitapAdiNoDon(kitapAdi);
            // kitapAdiNoDon gives the book index kNo, which together with groupNo picks the file
            // name, to which ".and" is appended.
            nextScreen.putExtra("fName", statikler.butunKitaplarF[groupNo][kNo] + ".and");
            nextScreen.putExtra("kName", kitapAdi);
            nextScreen.putExtra("gidilecekShNo", "");
            nextScreen.putExtra("gidilecekShNoEnterSayisi", 0);
            nextScreen.putExtra("shBasStr", "");
            nextScreen.putExtra("shBasStrEnterSayisi", 0);
            nextScreen.putExtra("shSonStr","@null");
            nextScreen.putExtra("shSonStrEnterSayisi",0);
            nextScreen.putExtra("actionNo", 4);
            nextScreen.putExtra("programAdi", "@null");
            nextScreen.putExtra("shortcutCagirdi", true);


            // Stores the same actionNo 4 and kulliMi false as the extras, in the
            // "SayfaListedenCagrildiKontrol" preferences.
            SharedPreferences sayfayaGidildi = getSharedPreferences("SayfaListedenCagrildiKontrol", 0);
            SharedPreferences.Editor editorSayfayaGidildi = sayfayaGidildi.edit();
            editorSayfayaGidildi.putInt("OkumaListeKontrolActionNo", 4);
            editorSayfayaGidildi.putBoolean("OkumaListeKontrolKulliMi", false);
            editorSayfayaGidildi.apply();


            startActivity(nextScreen);
        } else {
            Toast.makeText(this, kitapAdi + " mevcud değil", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * SplashComm callback: when a dialog shown over this activity closes, the splash closes too.
     */
    @Override
    public void dialogDismissed() {

        finish();
    }
}
