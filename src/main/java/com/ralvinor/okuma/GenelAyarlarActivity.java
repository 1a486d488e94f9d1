/*
 * Lets the user review and change the reader's general settings on one screen, then saves them.
 * onCreate copies each current value from static GenelVars fields into switches, check boxes,
 * spinners and a seek bar. Its listeners only toggle visibility, show warnings, apply the night
 * mode or start a download. Most values are written back only when bitir runs from the back key or
 * the home arrow: it copies every control into GenelVars, saves to the "OkumaPrefs"
 * SharedPreferences and finishes with RESULT_OK. Switching on cb_kazakcaGoster goes through
 * kazakcaLugatDosyalarIndir and downloadBasla to doInBackground, which unpacks a zip into the
 * kz_lugat folder on a worker thread.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.ralvinor.okuma.alerts.AlertProgressViewDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps a field for every control so bitir can read them all at exit. The adapter field is
 * reassigned for several spinners; each spinner keeps the adapter it was given, so reusing the
 * field does not change spinners set up earlier.
 */
public class GenelAyarlarActivity extends OkumaBaseActivity {
    ArrayAdapter<CharSequence> adapter;
    ArrayAdapter<CharSequence> adapterSozler;
    ArrayAdapter<CharSequence> adapterMesnevi;
    ArrayAdapter<CharSequence> adapterMektubat;
    ArrayAdapter<CharSequence> adapterAwake;
    ArrayAdapter<CharSequence> adapterKaydirma;
    ArrayAdapter<CharSequence> adapterUzunBasis;
    ArrayAdapter<String> adapter2;
    ArrayAdapter<String> adapter3;
    ArrayAdapter<CharSequence> adapter4;
    /**
     * Absorbs the first selection callback of parlaklikMinSpin so opening the screen asks nothing.
     * It turns true after that callback and is set false again by the No answer, so the reset it
     * triggers does not ask a second time.
     */
    boolean minSpinDegissinMiSor;

    SwitchCompat cb_ilkAnimasyon;
    SwitchCompat cb_sayfaArasiCizgi;
    SwitchCompat cb_satirAraCizgi;
    SwitchCompat cb_prgProgressGoster;
    SwitchCompat cb_saat;
    SwitchCompat cb_titresim;
    SwitchCompat cb_sagdanSola;
    SwitchCompat cb_sayfadaYonIsareti;
    SwitchCompat cb_sayfaSesi;
    SwitchCompat cb_progCikilsin;
    SwitchCompat cb_sayfaAcilisAnimasyon;
    SwitchCompat cb_sayfaBasCutVar;
    SwitchCompat cb_sesTakip;
    SwitchCompat cb_sesBoya;
    SwitchCompat cb_sesTusSayfaNavigate;
    SwitchCompat cb_sayacGoster;
    SwitchCompat cb_altMenuIsaretiGoster;
    SwitchCompat cb_mealGoster;
    SwitchCompat cb_sayfaGizle;
    SwitchCompat cb_boldYerler;
    SwitchCompat cb_turkmenceGoster;
    SwitchCompat cb_kazakcaGoster;
    SwitchCompat cb_arabiAyriSatir;
    SwitchCompat cb_sayfaKenaraDokunma;
    CheckBox cb_tefekkurNoktaliVirgul;
    CheckBox cb_tefekkurVirgul;
    CheckBox cb_tefekkurIkiNokta;
    SwitchCompat cb_HwAccelerate;
    Spinner sp_nesriyatNo;
    Spinner sp_hakaikNesriyatNo;
    Spinner spKoyuTema;
    Spinner spEkranDondurme;
    Spinner kuranSesSpin;
    Spinner spSozlerSes;
    Spinner sp_mesneviSes;
    Spinner sp_mektubatSes;
    Spinner uzunBasisSpin;
    Spinner parlaklikMinSpin;
    Spinner awakeSpin;
    Spinner kaydirmaSpin;
    Spinner animasyonSpin;

    SwitchCompat cbKaydirmaEkranaDokununcaDursun;
    SeekBar sb_sayfaCevirmeHiz;
    View fl_sayfaCevirmeAyar;
    TextView tv_sayfaCevirmeHiz;
    /**
     * Becomes true after the first selection callback of sp_nesriyatNo, so the warning dialog
     * appears only for choices the user makes, not for the selection restored in onCreate.
     */
    boolean nesriyatSpinnerKontrol = false;
    /**
     * Created once in onCreate and shared by downloadBasla, which shows and hides it, and
     * progressUpdate, which feeds it values from the worker thread.
     */
    AlertProgressViewDialog alertProgressViewDialog;
    /**
     * Outcome of the last download: 0 on success, -1 when no connection opened in five attempts,
     * -2 when any exception escaped. doInBackground writes it on the worker thread, and the posted
     * main-thread block reads it afterwards.
     */
    int hataVar;
    /**
     * Used both as the read chunk size and as the BufferedOutputStream buffer size while unpacking
     * zip entries.
     */
    int BUFF_SIZE = 2048;
    SwitchCompat sbKopyaSayfa, sbKopyaFihrist;

    /**
     * Each control gets its stored value before any listener is attached, so restoring the state
     * cannot start a download or change visibility by itself. Spinners still deliver one selection
     * callback for the restored position; the two flag fields make the warning listeners ignore
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genel_ayarlar);
        alertProgressViewDialog = AlertProgressViewDialog.newInstance(this, true);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cb_sayfaArasiCizgi = findViewById(R.id.checkBoxSayfaArasiCizgi);
        cb_sayfaArasiCizgi.setChecked(GenelVars.sayfaArasiCizgi);
        cb_sayfaGizle = findViewById(R.id.checkBoxSayfaNoGizle);
        cb_sayfaGizle.setChecked(GenelVars.sayfaNoGizleGenel);
        sp_nesriyatNo = findViewById(R.id.spinnerSayfaYapisi);
        // The order of these three strings is what nesriyatNo stores, so index 0, 1 or 2 must keep
        // meaning the same entry.
        adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{"Envar Neşriyat", "RNK Neşriyat", "Sözler Neşriyat"});
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_nesriyatNo.setAdapter(adapter2);
        sp_nesriyatNo.setSelection(GenelVars.nesriyatNo);
        sp_nesriyatNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 never warns; positions 1 and 2 each pick their own warning text, and
                // only once the initial callback has passed.
                if (nesriyatSpinnerKontrol && position > 0) {
                    String uyari = position == 1 ? "Kitaplarımız Envar Neşriyata göredir. Rnk Neşriyat için de tekabül eden yere sayfa numaraları konmuştur. Neşriyatlar arası nüsha farkları bulunabilir." : "Kitaplarımız Envar Neşriyata göredir. Sözler Neşriyat için de tekabül eden yere sayfa numaraları konmuştur. Neşriyatlar arası nüsha farkları bulunabilir. Şualar, Kastamonu ve Tarihçe-i Hayat kitaplarında tanzim farkı olduğu için sayfalandırma yapılamadı.";
                    AlertDialog.Builder builder = new AlertDialog.Builder(GenelAyarlarActivity.this);
                    builder.setTitle("İkaz")
                            .setCancelable(true)
                            .setMessage(uyari);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                nesriyatSpinnerKontrol = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spKoyuTema = findViewById(R.id.spinnerTema);
        adapter = ArrayAdapter.createFromResource(this, R.array.koyu_tema, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spKoyuTema.setAdapter(adapter);
        spKoyuTema.setSelection(GenelVars.koyuTema);
        spKoyuTema.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The night mode is applied at once, not in bitir, so the restored selection's
                // initial callback re-applies the stored mode. Index 0 means night off, 1 means
                // night on, and any other index follows the system setting.
                switch (position) {
                    case 0:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        break;
                    case 1:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                    default:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_hakaikNesriyatNo = findViewById(R.id.spinnerHHakaikSayfaYapisi);
        adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{"Cep Boy (El-Yazısı Hamid Aytaç)", "Büyük Boy (El-Yazısı Hattat Mümtaz)"});
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_hakaikNesriyatNo.setAdapter(adapter3);
        sp_hakaikNesriyatNo.setSelection(GenelVars.hHakaikNesriyatNo);
        spEkranDondurme = findViewById(R.id.sp_genelAyarEkranDondurme);
        adapter4 = ArrayAdapter.createFromResource(this, R.array.ekran_dondurme, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEkranDondurme.setAdapter(adapter4);
        spEkranDondurme.setSelection(GenelVars.ekranDondurmeNo);
        kuranSesSpin = findViewById(R.id.spinnerKuranSes);
        adapter = ArrayAdapter.createFromResource(this, R.array.kuranHafiz, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kuranSesSpin.setAdapter(adapter);
        kuranSesSpin.setSelection(GenelVars.kuranHafizNo);
        spSozlerSes = findViewById(R.id.spinnerSozlerSes);
        adapterSozler = ArrayAdapter.createFromResource(this, R.array.sozlerOkuyan, android.R.layout.simple_spinner_item);
        adapterSozler.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSozlerSes.setAdapter(adapterSozler);
        spSozlerSes.setSelection(GenelVars.sozlerOkuyanNo);
        sp_mesneviSes = findViewById(R.id.spinnerMesneviSes);
        adapterMesnevi = ArrayAdapter.createFromResource(this, R.array.mesneviOkuyan, android.R.layout.simple_spinner_item);
        adapterMesnevi.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_mesneviSes.setAdapter(adapterMesnevi);
        sp_mesneviSes.setSelection(GenelVars.mesneviOkuyanNo);
        sp_mektubatSes = findViewById(R.id.spinnerMektubatSes);
        adapterMektubat = ArrayAdapter.createFromResource(this, R.array.mektubatOkuyan, android.R.layout.simple_spinner_item);
        adapterMektubat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_mektubatSes.setAdapter(adapterMektubat);
        sp_mektubatSes.setSelection(GenelVars.mektubatOkuyanNo);

        cb_saat = findViewById(R.id.checkBoxSaatGoster);
        cb_saat.setChecked(GenelVars.saatVar);
        cb_titresim = findViewById(R.id.CheckBoxTitresimVar);
        cb_titresim.setChecked(GenelVars.titresimVar);

        cb_sagdanSola = findViewById(R.id.checkBoxSagdanSolaVar);
        cb_sagdanSola.setChecked(GenelVars.sagdanSolaVar);

        cb_sayfadaYonIsareti = findViewById(R.id.checkBoxSayfadaYonIsareti);
        cb_sayfadaYonIsareti.setChecked(GenelVars.sayfadaYonIsaretiVar);

        cb_sayfaSesi = findViewById(R.id.checkBoxSayfaSesi);
        cb_sayfaSesi.setChecked(GenelVars.sayfaSesiVar);
        cb_progCikilsin = findViewById(R.id.checkBoxCikistaSor);
        cb_progCikilsin.setChecked(GenelVars.cikistaSor);
        cb_sayfaAcilisAnimasyon = findViewById(R.id.CheckBoxSayfaAcilisAnimasyon);
        cb_sayfaAcilisAnimasyon.setChecked(GenelVars.sayfaAcilisAnimasyonVar);
        cb_sayfaBasCutVar = findViewById(R.id.CheckSayfaBasCut);
        cb_sayfaBasCutVar.setChecked(GenelVars.sayfaBasCutVar);
        cb_sesBoya = findViewById(R.id.checkBoxGenelAyarSesBoya);
        cb_sesBoya.setChecked(GenelVars.sesTakipBoya);
        cb_sesTakip = findViewById(R.id.checkBoxGenelAyarSesTakip);
        // The switch shows the inverse of sesTakipYok, and bitir inverts it again when saving.
        cb_sesTakip.setChecked(!GenelVars.sesTakipYok);
        cb_sesTusSayfaNavigate = findViewById(R.id.checkBoxSesTusSayfa);
        cb_sesTusSayfaNavigate.setChecked(GenelVars.sesTusuylaNavigasyon);
        cb_sayfaKenaraDokunma = findViewById(R.id.cb_genelAyarSayfaDokunma);
        cb_sayfaKenaraDokunma.setChecked(GenelVars.sayfaDokununcaDegissin);
        cb_sayacGoster = findViewById(R.id.cb_genelAyarSayacGoster);
        cb_sayacGoster.setChecked(GenelVars.sayacGoster);
        cb_altMenuIsaretiGoster = findViewById(R.id.cb_genelAyarEkranMenusuAltOk);
        cb_altMenuIsaretiGoster.setChecked(GenelVars.ekranMenusuOkIsaretiVar);
        cb_mealGoster = findViewById(R.id.cb_genelAyarMealGoster);
        cb_mealGoster.setChecked(GenelVars.mealGoster);
        parlaklikMinSpin = findViewById(R.id.spinnerMinIsikSeviyesi2);
        adapter = ArrayAdapter.createFromResource(this, R.array.parlalik_min_degeri, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minSpinDegissinMiSor = false;
        parlaklikMinSpin.setAdapter(adapter);
        // Converts the stored minimum to a list position with position = 10 - min / 2. A minimum
        // of 8 gives position 6, and 20 gives 0. An odd value such as 7 gives position 7, which
        // converts back to 6 because of integer division.
        parlaklikMinSpin.setSelection(10 - (GenelVars.brightnessMinimum / 2));
        parlaklikMinSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the mapping above. Example with a stored minimum of 10: picking
                // position 7 gives 20 - 14 = 6, which is lower, so the confirmation is asked;
                // picking position 3 gives 14, which raises the minimum and needs no question.
                int newMinVal = 20 - ((parlaklikMinSpin.getSelectedItemPosition()) * 2);
                if (minSpinDegissinMiSor && newMinVal < GenelVars.brightnessMinimum)
                    alertMinimumIsikDegissinMiDialog(); // minimum değer değiştiriliyor mu diye sorsun
                minSpinDegissinMiSor = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        cb_ilkAnimasyon = findViewById(R.id.checkBoxAcilisAnimasyonu);
        cb_ilkAnimasyon.setChecked(GenelVars.ilkAnimasyonVar);
        cb_boldYerler = findViewById(R.id.checkBoxKitaptaBoldlar);
        cb_boldYerler.setChecked(GenelVars.kitaptaBoldVar);
        cb_turkmenceGoster = findViewById(R.id.checkBoxTurkmenceGoster);
        cb_turkmenceGoster.setChecked(GenelVars.turkmenceGosterVar);

        // Runs before the switch is set, so a flag left on without the files, or with fewer than
        // 28 entries in the folder, shows as off here and is saved as off by bitir.
        if (GenelVars.kazakLugatGosterVar) { // Lügat varsa var olduğundan emin olalım
            File lugatKonum = getExternalFilesDir("/kz_lugat/");
            if (!lugatKonum.exists())
                GenelVars.kazakLugatGosterVar = false;
            else if (Objects.requireNonNull(lugatKonum.listFiles()).length < 28)
                GenelVars.kazakLugatGosterVar = false;
        }
        cb_kazakcaGoster = findViewById(R.id.checkBoxKazakcaGoster);
        cb_kazakcaGoster.setChecked(GenelVars.kazakLugatGosterVar);
        // Attached after setChecked, so only a user action reaches it. Only turning the switch on
        // does anything; turning it off leaves any downloaded files in place.
        cb_kazakcaGoster.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) kazakcaLugatDosyalarIndir();
        });
        cb_arabiAyriSatir = findViewById(R.id.checkBoxAyetlerAyriSatir);
        cb_arabiAyriSatir.setChecked(GenelVars.arabiAyriSatir);
        cb_satirAraCizgi = findViewById(R.id.cb_genelAyarSatirArasiCizgi);
        cb_satirAraCizgi.setChecked(GenelVars.satirArasiCizgi);
        cb_prgProgressGoster = findViewById(R.id.cb_genelAyarPrgProgress);
        cb_prgProgressGoster.setChecked(GenelVars.prgProgressVar);
        cb_tefekkurVirgul = findViewById(R.id.cb_tefekkurVirgul);
        cb_tefekkurVirgul.setChecked(GenelVars.tefekkurVirgulVar);
        cb_tefekkurNoktaliVirgul = findViewById(R.id.cb_tefekkurNoktaliVirgul);
        cb_tefekkurNoktaliVirgul.setChecked(GenelVars.tefekkurNoktaliVirgulVar);
        cb_tefekkurIkiNokta = findViewById(R.id.cb_tefekkurIkiNokta);
        cb_tefekkurIkiNokta.setChecked(GenelVars.tefekkurIkiNoktaVar);
        cb_HwAccelerate = findViewById(R.id.cb_HwAcc);
        cb_HwAccelerate.setChecked(GenelVars.layerTypeHw);
        fl_sayfaCevirmeAyar = findViewById(R.id.fl_sayfaCevirmeAyar);
        // The page-turn speed panel is shown only when the animation index is 2 and hardware
        // acceleration is on; the two listeners below re-check this same condition.
        fl_sayfaCevirmeAyar.setVisibility((GenelVars.sayfaAnimasyonNo == 2) && GenelVars.layerTypeHw ? View.VISIBLE : View.GONE);
        sb_sayfaCevirmeHiz = findViewById(R.id.sb_sayfaCevirmeHiz);
        sb_sayfaCevirmeHiz.setProgress(GenelVars.sayfaCevirmeHiz);
        // Uses the animation spinner's current position together with the new switch state,
        // mirroring the check in the animation listener.
        cb_HwAccelerate.setOnCheckedChangeListener((compoundButton, b) -> fl_sayfaCevirmeAyar.setVisibility((animasyonSpin.getSelectedItemPosition() == 2) && b ? View.VISIBLE : View.GONE));
        // Fixed locale for formatting the speed number, so the digits do not depend on the device
        // locale.
        Locale locale = new Locale("TR");
        tv_sayfaCevirmeHiz = findViewById(R.id.tv_sayfaCeirmeHiz);
        tv_sayfaCevirmeHiz.setText(String.format(locale, "%d", GenelVars.sayfaCevirmeHiz));
        sb_sayfaCevirmeHiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_sayfaCevirmeHiz.setText(String.format(locale, "%d", i));
                // Written to GenelVars as the bar moves; bitir writes it again from getProgress
                // and saves it.
                GenelVars.sayfaCevirmeHiz = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        animasyonSpin = findViewById(R.id.spinnerSayfaAnimasyon);
        adapter = ArrayAdapter.createFromResource(this, R.array.anim_names, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        animasyonSpin.setAdapter(adapter);
        animasyonSpin.setSelection(GenelVars.sayfaAnimasyonNo);
        animasyonSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2 && cb_HwAccelerate.isChecked())
                    fl_sayfaCevirmeAyar.setVisibility(View.VISIBLE);
                else
                    fl_sayfaCevirmeAyar.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        awakeSpin = findViewById(R.id.spinnerDisplayAwake);
        adapterAwake = ArrayAdapter.createFromResource(this, R.array.awake_names, android.R.layout.simple_spinner_item);
        adapterAwake.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        awakeSpin.setAdapter(adapterAwake);
        awakeSpin.setSelection(GenelVars.awakeLevel);
        kaydirmaSpin = findViewById(R.id.spinnerKaydirmaTuru2);
        adapterKaydirma = ArrayAdapter.createFromResource(this, R.array.kaydirma_names, android.R.layout.simple_spinner_item);
        adapterKaydirma.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        kaydirmaSpin.setAdapter(adapterKaydirma);
        kaydirmaSpin.setSelection(GenelVars.kaydirmaTuru);
        kaydirmaSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first scroll type shows the stop-on-touch switch. The switch is
                // assigned a few lines below, and its starting visibility there comes from the
                // stored kaydirmaTuru.
                cbKaydirmaEkranaDokununcaDursun.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cbKaydirmaEkranaDokununcaDursun = findViewById(R.id.cbKaydirmaDokununcaDursun);
        cbKaydirmaEkranaDokununcaDursun.setChecked(GenelVars.kaydirmaEkranaDokununcaDursun);
        // Sets the starting visibility directly from the stored scroll type instead of relying on
        // the spinner listener.
        cbKaydirmaEkranaDokununcaDursun.setVisibility(GenelVars.kaydirmaTuru == 0 ? View.VISIBLE : View.GONE);

        uzunBasisSpin = findViewById(R.id.spinnerUzunSuresi);
        adapterUzunBasis = ArrayAdapter.createFromResource(this, R.array.uzun_basis_suresi, android.R.layout.simple_spinner_item);
        adapterUzunBasis.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        uzunBasisSpin.setAdapter(adapterUzunBasis);
        uzunBasisSpin.setSelection(GenelVars.uzunBasisSuresi);

        sbKopyaSayfa = findViewById(R.id.sb_g_ayar_sayfa_no_ekle);
        sbKopyaSayfa.setChecked(GenelVars.copyMehazVar);
        sbKopyaFihrist = findViewById(R.id.sb_g_ayar_fihrist_ekle);
        sbKopyaFihrist.setChecked(GenelVars.copyFihristVar);
    }

    /**
     * Called when cb_kazakcaGoster is switched on. If the kz_lugat folder is missing or holds
     * fewer than 28 entries, it asks before downloading; otherwise it does nothing and the switch
     * stays on.
     */
    void kazakcaLugatDosyalarIndir() { // kazakça lügatlar yoksa indir
        File lugatKonum = getExternalFilesDir(null);
        String lugatDosya = null;
        if (lugatKonum != null)
            lugatDosya = lugatKonum.getAbsolutePath() + "/kz_lugat/";
        // The folder path is built from the app's external files directory plus "/kz_lugat/", the
        // same location doInBackground unpacks into.
        File lugatDir = new File(lugatDosya);
        if (!lugatDir.exists() || Objects.requireNonNull(lugatDir.listFiles()).length < 28) {
            AlertDialog.Builder builderD = new AlertDialog.Builder(this);
            // Yes starts downloadBasla. No and cancelling both switch the box back off; that fires
            // the change listener with false, which does nothing, so no loop occurs.
            builderD.setMessage(R.string.kazak_lugat_dosya_indir)
                    .setIcon(R.drawable.vector_warning)
                    .setOnCancelListener(dialog -> cb_kazakcaGoster.setChecked(false))
                    .setPositiveButton(getResources().getString(R.string.evet), (dialog, which) -> {
                        downloadBasla();
                        dialog.dismiss();
                    })
                    .setNegativeButton(getResources().getString(R.string.hayir), (dialog, which) -> {
                        cb_kazakcaGoster.setChecked(false);
                        dialog.cancel();
                    });
            AlertDialog alertDialog = builderD.create();
            alertDialog.show();
        }
    }

    /**
     * Asks before the minimum brightness is lowered. Nothing is stored here; the spinner position
     * is only converted and saved in bitir.
     */
    void alertMinimumIsikDegissinMiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.min_isik_ikaz));
        builder.setMessage(R.string.min_isik_mesaj)
                .setIcon(R.drawable.vector_warning)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.evet), (dialog, id) -> {
                    // Yes keeps the new position and leaves later changes subject to the same
                    // question.
                    minSpinDegissinMiSor = true;
                    dialog.cancel();
                })
                .setNegativeButton(getResources().getString(R.string.hayir), (dialog, id) -> {
                    // Clearing the flag first makes the reset selection's callback skip the
                    // question; that callback then sets the flag back to true.
                    minSpinDegissinMiSor = false;
                    parlaklikMinSpin.setSelection(10 - (GenelVars.brightnessMinimum / 2));
                    dialog.cancel();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The back key runs bitir, which saves and finishes the activity, and the event is still
     * passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                bitir();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single exit path: copies every control into GenelVars, persists everything, clamps
     * brightness and returns RESULT_OK with "actType" = 1 to the caller. The layout fields are all
     * set in onCreate, so this must not run before onCreate.
     */
    void bitir() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("actType", 1);

        // Spinners are stored by list position and switches by checked state, so the orders of the
        // string arrays and adapters define what each saved number means.
        GenelVars.sayfaAnimasyonNo = (animasyonSpin.getSelectedItemPosition());
        GenelVars.layerTypeHw = cb_HwAccelerate.isChecked();
        GenelVars.sayfaCevirmeHiz = sb_sayfaCevirmeHiz.getProgress();
        GenelVars.awakeLevel = awakeSpin.getSelectedItemPosition();
        GenelVars.kaydirmaTuru = kaydirmaSpin.getSelectedItemPosition();
        GenelVars.kaydirmaEkranaDokununcaDursun = cbKaydirmaEkranaDokununcaDursun.isChecked();
        GenelVars.uzunBasisSuresi = uzunBasisSpin.getSelectedItemPosition();
        GenelVars.sayfaArasiCizgi = cb_sayfaArasiCizgi.isChecked();
        GenelVars.saatVar = cb_saat.isChecked();
        GenelVars.titresimVar = cb_titresim.isChecked();
        GenelVars.sagdanSolaVar = cb_sagdanSola.isChecked();
        GenelVars.sayfadaYonIsaretiVar = cb_sayfadaYonIsareti.isChecked();
        GenelVars.sayfaSesiVar = cb_sayfaSesi.isChecked();
        GenelVars.cikistaSor = cb_progCikilsin.isChecked();
        GenelVars.sayfaAcilisAnimasyonVar = cb_sayfaAcilisAnimasyon.isChecked();
        GenelVars.nesriyatNo = sp_nesriyatNo.getSelectedItemPosition();
        GenelVars.koyuTema = spKoyuTema.getSelectedItemPosition();
        GenelVars.hHakaikNesriyatNo = sp_hakaikNesriyatNo.getSelectedItemPosition();
        GenelVars.ekranDondurmeNo = spEkranDondurme.getSelectedItemPosition();
        GenelVars.sayfaBasCutVar = cb_sayfaBasCutVar.isChecked();
        GenelVars.sesTakipYok = !cb_sesTakip.isChecked();
        GenelVars.sesTakipBoya = cb_sesBoya.isChecked();
        GenelVars.kuranHafizNo = kuranSesSpin.getSelectedItemPosition();
        GenelVars.sozlerOkuyanNo = spSozlerSes.getSelectedItemPosition();
        GenelVars.mesneviOkuyanNo = sp_mesneviSes.getSelectedItemPosition();
        GenelVars.mektubatOkuyanNo = sp_mektubatSes.getSelectedItemPosition();
        GenelVars.sesTusuylaNavigasyon = cb_sesTusSayfaNavigate.isChecked();
        GenelVars.sayfaDokununcaDegissin = cb_sayfaKenaraDokunma.isChecked();
        GenelVars.sayacGoster = cb_sayacGoster.isChecked();
        GenelVars.ekranMenusuOkIsaretiVar = cb_altMenuIsaretiGoster.isChecked();
        GenelVars.mealGoster = cb_mealGoster.isChecked();
        GenelVars.sayfaNoGizleGenel = cb_sayfaGizle.isChecked();
        GenelVars.ilkAnimasyonVar = cb_ilkAnimasyon.isChecked();
        GenelVars.kitaptaBoldVar = cb_boldYerler.isChecked();
        GenelVars.turkmenceGosterVar = cb_turkmenceGoster.isChecked();
        GenelVars.kazakLugatGosterVar = cb_kazakcaGoster.isChecked();
        GenelVars.arabiAyriSatir = cb_arabiAyriSatir.isChecked();
        GenelVars.satirArasiCizgi = cb_satirAraCizgi.isChecked();
        GenelVars.prgProgressVar = cb_prgProgressGoster.isChecked();
        GenelVars.tefekkurVirgulVar = cb_tefekkurVirgul.isChecked();
        GenelVars.tefekkurNoktaliVirgulVar = cb_tefekkurNoktaliVirgul.isChecked();
        GenelVars.tefekkurIkiNoktaVar = cb_tefekkurIkiNokta.isChecked();
        GenelVars.copyMehazVar = sbKopyaSayfa.isChecked();
        GenelVars.copyFihristVar = sbKopyaFihrist.isChecked();

        // The preference keys differ from the GenelVars field names, and several carry suffixes;
        // any code that loads them must use exactly these strings.
        SharedPreferences sharedPref = getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("sayfaAnimasyonNo", GenelVars.sayfaAnimasyonNo);
        editor.putBoolean("hwAccelerated", GenelVars.layerTypeHw);
        editor.putInt("pageCurlHiz", GenelVars.sayfaCevirmeHiz);
        editor.putInt("awakeLevel2", GenelVars.awakeLevel);
        editor.putInt("kaydirmaTuru", GenelVars.kaydirmaTuru);
        editor.putBoolean("sayfaArasiCizgi2", GenelVars.sayfaArasiCizgi);
        // teferruatFontNo and seslendirmeNo are not edited on this screen; they are saved with
        // whatever values GenelVars already holds.
        editor.putInt("teferruatFont", GenelVars.teferruatFontNo);
        editor.putBoolean("saatGoster", GenelVars.saatVar);
        editor.putBoolean("titresimVar", GenelVars.titresimVar);
        editor.putInt("uzunBasisSuresi", GenelVars.uzunBasisSuresi);
        editor.putBoolean("sagdanSolaVar", GenelVars.sagdanSolaVar);
        editor.putBoolean("sayfadaYonIsaretiVar", GenelVars.sayfadaYonIsaretiVar);
        editor.putBoolean("sayfaSesiVar", GenelVars.sayfaSesiVar);
        editor.putBoolean("cikistaSor", GenelVars.cikistaSor);
        editor.putBoolean("sayfaAcilisAnimVar", GenelVars.sayfaAcilisAnimasyonVar);
        editor.putInt("seslendirmeNo3", GenelVars.seslendirmeNo);
        editor.putBoolean("sayfaCutVar", GenelVars.sayfaBasCutVar);
        editor.putBoolean("sesTusuylaNavigasyon", GenelVars.sesTusuylaNavigasyon);
        editor.putBoolean("sesTakipYok", GenelVars.sesTakipYok);
        editor.putBoolean("sesTakipBoya", GenelVars.sesTakipBoya);
        editor.putBoolean("sayfaNoGizle2", GenelVars.sayfaNoGizleGenel);
        editor.putInt("kuranHafizNo3", GenelVars.kuranHafizNo);
        editor.putInt("sozlerOkuyanNo", GenelVars.sozlerOkuyanNo);
        editor.putInt("mesneviOkuyanNo", GenelVars.mesneviOkuyanNo);
        editor.putInt("mektubatOkuyanNo", GenelVars.mektubatOkuyanNo);

        editor.putBoolean("acilisAnimasyonu", GenelVars.ilkAnimasyonVar);
        editor.putBoolean("kitaptaBoldVar", GenelVars.kitaptaBoldVar);
        editor.putBoolean("turkmenceGoster", GenelVars.turkmenceGosterVar);
        editor.putBoolean("kazakcaGoster", GenelVars.kazakLugatGosterVar);
        editor.putBoolean("arabiAyriSatir", GenelVars.arabiAyriSatir);
        editor.putBoolean("satirArasiCizgi", GenelVars.satirArasiCizgi);
        editor.putBoolean("progProgressGoster", GenelVars.prgProgressVar);
        editor.putBoolean("tefekkurVirgulVar", GenelVars.tefekkurVirgulVar);
        editor.putBoolean("tefekkurNoktaVirgulVar", GenelVars.tefekkurNoktaliVirgulVar);
        editor.putBoolean("tefekkurIkinoktaVar", GenelVars.tefekkurIkiNoktaVar);
        editor.putInt("KitapNesriyatNo", GenelVars.nesriyatNo);
        editor.putInt("koyuTema", GenelVars.koyuTema);
        editor.putInt("hHakaikNesriyatNo2", GenelVars.hHakaikNesriyatNo);
        editor.putInt("ekranDondurmeNo", GenelVars.ekranDondurmeNo);
        editor.putBoolean("SayfaDokununcaDegissin", GenelVars.sayfaDokununcaDegissin);
        editor.putBoolean("SayacGoster", GenelVars.sayacGoster);
        editor.putBoolean("ekranMenuOkVar", GenelVars.ekranMenusuOkIsaretiVar);
        editor.putBoolean("mealGoster", GenelVars.mealGoster);
        editor.putBoolean("kaydirmaDokununcaDursun", GenelVars.kaydirmaEkranaDokununcaDursun);
        editor.putBoolean("kopyaMehaz", GenelVars.copyMehazVar);
        editor.putBoolean("kopyaFihrist", GenelVars.copyFihristVar);

        // Example: position 5 gives a minimum of 20 - 10 = 10. A current brightness of 6 is then
        // raised to 10 and saved too; a brightness of 12 is left as it is and not rewritten.
        GenelVars.brightnessMinimum = 20 - ((parlaklikMinSpin.getSelectedItemPosition()) * 2);
        editor.putInt("brightnessMinimum38", GenelVars.brightnessMinimum);
        if (GenelVars.brightness < GenelVars.brightnessMinimum) {
            GenelVars.brightness = GenelVars.brightnessMinimum;
            editor.putInt("brightnessLevel28", GenelVars.brightness);
        }
        // apply writes to disk asynchronously, but the in-memory preferences and GenelVars already
        // hold the new values when finish runs.
        editor.apply();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home arrow saves exactly like the back key. The method returns true for every item,
        // so no menu item is passed on.
        if (item.getItemId() == android.R.id.home) {
            bitir();
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Below API level 23 the backup service is told that saved data changed each time the
        // screen pauses.
        if (Build.VERSION.SDK_INT < 23) new BackupManager(GenelAyarlarActivity.this).dataChanged();
        super.onPause();
    }

    /**
     * Starts the zip download unless isInternetConnectionActive reports no connection, in which
     * case it only shows a toast. The progress maximum of 28 matches the entry count that onCreate
     * and kazakcaLugatDosyalarIndir expect in the folder.
     */
    void downloadBasla() {
        if (!isInternetConnectionActive(getApplicationContext())) {
            Toast.makeText(this, getString(R.string.internet_kapali), Toast.LENGTH_SHORT).show();
            return;
        }
        alertProgressViewDialog.ShowProgressDialog(getString(R.string.indirme_basladi2));
        alertProgressViewDialog.setMax(28);
        alertProgressViewDialog.setText(getString(R.string.kazak_indiriliyor));

        // A new single-thread executor per call runs doInBackground. The result is posted to the
        // main looper because the dialog, the switch and the toasts may only be touched on the UI
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            hataVar = 0;
            doInBackground();
            handler.post(() -> {
                if (alertProgressViewDialog != null) {
                    alertProgressViewDialog.HideProgressDialog();
                    if (hataVar == 0) {
                        Toast tst = Toast.makeText(this, getString(R.string.indirme_tamamlandi), Toast.LENGTH_SHORT);
                        tst.show();
                    } else {
                        // On any failure the switch is turned off so bitir does not save the
                        // option as on. Any other nonzero code would uncheck the switch without
                        // showing a toast, but only -1 and -2 are set.
                        cb_kazakcaGoster.setChecked(false);
                        if (hataVar == -1) {
                            Toast tst = Toast.makeText(this, getString(R.string.sunucu_mesgul), Toast.LENGTH_LONG);
                            tst.show();
                        } else if (hataVar == -2) {
                            Toast tst = Toast.makeText(this, getString(R.string.indirme_yapilamadi), Toast.LENGTH_LONG);
                            tst.show();
                        }
                    }
                }
                // Clears the keep-screen-on flag that was set when the download started, whatever
                // the outcome.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            });
        });
        // shutdown lets the queued task finish and then releases the thread; it does not wait for
        // the task.
        executor.shutdown();
        // The screen is kept awake for the whole download; the posted block clears this flag when
        // the task ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs on the worker thread and reports only through hataVar and progressUpdate. It opens the
     * server URL with up to five tries, streams each zip entry to a temp file, and keeps the file
     * under its entry name only when its size and location checks pass.
     */
    private void doInBackground() {
        ZipInputStream stream = null;
        try {
            String lugatKonum = null;
            File lugatPath = getExternalFilesDir(null);
            if (lugatPath != null) lugatKonum = lugatPath.getAbsolutePath() + "/kz_lugat/";
            File lugatDir = new File(lugatKonum);
            if (!lugatDir.exists())
                lugatDir.mkdir();
            // The address comes from statikler.dosyaSunucuAdresi followed by a fixed file
            // identifier.
            String fileUrl = statikler.dosyaSunucuAdresi(this) + "YOUR_FILE_ID";
            URL url = new URL(fileUrl);
            progressUpdate(0);
            // Up to five attempts one second apart. A failed attempt leaves stream null, so after
            // five failures the null check below sets -1.
            for (int k = 0; k < 5; k++) {
                try {
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    stream = new ZipInputStream(connection.getInputStream());
                    // Forces the loop to end as soon as a connection opens.
                    k = 100;
                } catch (Exception e) {
                    Thread.sleep(1000); // bekleyip tekrar deneyelim
                }
            }
            if (stream != null) {
                byte data[] = new byte[BUFF_SIZE];
                int count, counter = 0;
                int total = 0;
                ZipEntry entry = stream.getNextEntry();
                while (entry != null) {
                    // Every entry is first written to the same tmp.tmp file in the folder, and the
                    // file is renamed only after it passes the checks.
                    String dosyaIsmi = lugatKonum + "tmp.tmp";
                    FileOutputStream fos = new FileOutputStream(dosyaIsmi);
                    BufferedOutputStream dest = new BufferedOutputStream(fos, BUFF_SIZE);
                    // The byte count restarts for each entry, because it is compared with that
                    // entry's file length.
                    if (total > 0) total = 0; // zip boyutu karşılaştırma için
                    try {
                        while ((count = stream.read(data, 0, BUFF_SIZE)) != -1) {
                            dest.write(data, 0, count);
                            total = total + count;
                        }
                        dest.flush();
                    } finally {
                        dest.close();
                    }
                    // zip boyutu doğru mu kontrolü
                    File yeniDosya = new File(dosyaIsmi);
                    long fSize = yeniDosya.length();
                    // hedef dosya lügat klasörünün dışına çıkmamalı
                    File hedefDosya = new File(lugatKonum + entry.getName());
                    // Two conditions for keeping an entry: the bytes on disk equal the bytes read,
                    // and the target's canonical path lies inside the folder. Names with ".." or
                    // other parts that resolve elsewhere fail the second check. A rejected entry
                    // stays in tmp.tmp and is overwritten by the next one.
                    if (fSize == total && hedefDosya.getCanonicalPath().startsWith(lugatDir.getCanonicalPath() + File.separator)) // boyutları kontrol et
                        yeniDosya.renameTo(hedefDosya); // dosyayı asıl ismine çevir
                    // The counter is reported before it is increased, so the first entry reports 0
                    // twice and the 28th entry reports 27.
                    progressUpdate(counter);
                    stream.closeEntry();
                    entry = stream.getNextEntry();
                    counter++;
                }
                stream.close();
            } else {
                hataVar = -1;
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep or a write error, ends the loop; the
            // stream, which may still be null, is passed to sessizKapat.
            hataVar = -2;
            sessizKapat(stream);
        }
    }

    /**
     * Called from the worker thread: wraps the number under the key "val1" in a Message and hands
     * it to the progress dialog's sendMessage2.
     */
    protected void progressUpdate(int i) {
        Message msg2 = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("val1", i);

        msg2.setData(bundle);

        alertProgressViewDialog.sendMessage2(msg2);
    }
}
