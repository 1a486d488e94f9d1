/*
 * Builds its form in onCreate: a type spinner whose positions are the ProgramTuru ordinals, period
 * and amount spinners, and one checkbox per library book. When editing, the form is filled from
 * the stored PBilgiClass. The date and time pickers write baslangic, uyariSaat and uyariMin, then
 * yazilariGuncelle relabels their buttons. turAyarla keeps the amount choices and the book boxes
 * matched to the selected type. kaydet checks the name and the books, copies every widget into a
 * PBilgiClass, adds the page blocks from bloklarVer and writes it with verileriYazInner.
 */
package com.ralvinor.okuma;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Makes a reading program (extra "programName" null) or edits the one named, stores it in
 * GunlukProgramPrefs2 under its "prg@..." key and returns the key as "prgName" with RESULT_OK
 * (the caller lists it in OkumaProgramKitaplar2). A book-list program reads the books ticked,
 * in library order; the other types read their own book, counted in blocks where the type has
 * them: a hizb of five pages, the seven parts of Hizb-ül Hakaik, or one part a day over the
 * weeks chosen.
 */
public class YeniProgramActivity extends AppCompatActivity {
    /**
     * Null for a new program; otherwise the key being edited, which kaydet reuses so the same
     * stored entry is overwritten.
     */
    private String programName;
    private EditText et_prgAdi, et_prgBaslamaSh;
    private Spinner sp_prgTuru, sp_prgPeriod, sp_prgSayfaSayisi;
    /**
     * One box per book, flattened over the groups of statikler.butunKitaplarKA, so the ticked
     * books are saved in that order.
     */
    private final List<CheckBox> kitapKutulari = new ArrayList<>();
    private Button bt_prgBaslangicTarihi, bt_prgIkazSaati;
    private CheckBox cb_prgIkaz, cb_prgWidget, cb_prgTekrarla;
    /**
     * Today by default; replaced by the stored start day when editing.
     */
    private Calendar baslangic = Calendar.getInstance();
    /**
     * sayfaSayisiArray is the resource id now in the amount spinner; it starts at 0, which names
     * no resource, so the first turAyarla always installs an adapter.
     */
    private int uyariSaat = 20, uyariMin = 0, sayfaSayisiArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yeni_program);
        programName = getIntent().getStringExtra("programName");
        et_prgAdi = findViewById(R.id.et_prgAdi);
        et_prgBaslamaSh = findViewById(R.id.et_prgBaslamaSh);
        sp_prgTuru = findViewById(R.id.sp_prgTuru);
        sp_prgPeriod = findViewById(R.id.sp_prgPeriod);
        sp_prgSayfaSayisi = findViewById(R.id.sp_prgSayfaSayisi);
        bt_prgBaslangicTarihi = findViewById(R.id.bt_prgBaslangicTarihi);
        bt_prgIkazSaati = findViewById(R.id.bt_prgIkazSaati);
        cb_prgIkaz = findViewById(R.id.cb_prgIkaz);
        cb_prgWidget = findViewById(R.id.cb_prgWidget);
        cb_prgTekrarla = findViewById(R.id.cb_prgTekrarla);

        PBilgiClass.ProgramTuru[] turler = PBilgiClass.ProgramTuru.values();
        String[] turAdlari = new String[turler.length];
        for (int i = 0; i < turler.length; i++) turAdlari[i] = turler[i].adi;
        sp_prgTuru.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, turAdlari));
        sp_prgPeriod.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.prg_period)));
        LinearLayout ll_prgKitaplar = findViewById(R.id.ll_prgKitaplar);
        for (String[] grup : statikler.butunKitaplarKA)
            for (String kName : grup) {
                CheckBox cb = new CheckBox(this);
                cb.setText(kName);
                ll_prgKitaplar.addView(cb);
                kitapKutulari.add(cb);
            }

        // Stays 0 for a new program, so the first amount is selected.
        int sayfaSayisiIndx = 0;
        // New programs start with the reminder and the widget on.
        cb_prgIkaz.setChecked(true);
        cb_prgWidget.setChecked(true);
        if (programName != null) {
            PBilgiClass p = new PBilgiClass(this, programName);
            et_prgAdi.setText(p._programAdi);
            sp_prgTuru.setSelection(p.programTuru.ordinal());
            sp_prgPeriod.setSelection(p._period);
            sayfaSayisiIndx = p._sayfaSayisiIndx;
            List<String> kitaplar = Arrays.asList(p.kitapListesiArray);
            // Books are matched by their shown name, so a stored name no longer in the library
            // ticks nothing.
            for (CheckBox cb : kitapKutulari) cb.setChecked(kitaplar.contains(cb.getText().toString()));
            et_prgBaslamaSh.setText(String.valueOf(p.baslamaSh));
            baslangic = PBilgiClass.gunToCalendar(p._baslangicTarihiGunBased);
            uyariSaat = p._uyariSaat;
            uyariMin = p._uyariMin;
            // The stored flags use 0 for "on"; kaydet writes them back the same way.
            cb_prgIkaz.setChecked(p._uyariGoster == 0);
            cb_prgWidget.setChecked(p._widgetGoster == 0);
            cb_prgTekrarla.setChecked(p._programTekrarla);
        }
        // Installs the amount adapter and restores the stored amount index.
        turAyarla(sayfaSayisiIndx);
        sp_prgTuru.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes 0, but turAyarla only uses it when the type's array changes. A selection
                // callback that repeats the type already shown therefore keeps the restored
                // amount.
                turAyarla(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        yazilariGuncelle();
        // Calendar months are 0-based like the picker's, so the values pass straight through.
        bt_prgBaslangicTarihi.setOnClickListener(v -> new DatePickerDialog(this, (view, yil, ay, gun) -> {
            baslangic.set(yil, ay, gun);
            yazilariGuncelle();
        }, baslangic.get(Calendar.YEAR), baslangic.get(Calendar.MONTH), baslangic.get(Calendar.DAY_OF_MONTH)).show());
        bt_prgIkazSaati.setOnClickListener(v -> new TimePickerDialog(this, (view, saat, dakika) -> {
            uyariSaat = saat;
            uyariMin = dakika;
            yazilariGuncelle();
        }, uyariSaat, uyariMin, true).show());
        findViewById(R.id.bt_prgKaydet).setOnClickListener(v -> kaydet());
    }

    /** Amount choices of the selected type (kept when the array stays the same); books only for a book list. */
    private void turAyarla(int sayfaSayisiIndx) {
        PBilgiClass.ProgramTuru tur = PBilgiClass.ProgramTuru.values()[sp_prgTuru.getSelectedItemPosition()];
        int array = PBilgiClass.sayfaSayisiArrayResourceVer(tur);
        // Types that share an array keep the current amount; only a different array resets the
        // adapter and selection.
        if (array != sayfaSayisiArray) {
            sayfaSayisiArray = array;
            sp_prgSayfaSayisi.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(array)));
            sp_prgSayfaSayisi.setSelection(sayfaSayisiIndx);
        }
        // Disabled boxes keep their ticks, but kaydet reads them only for KITAP_TAKIP.
        for (CheckBox cb : kitapKutulari) cb.setEnabled(tur == PBilgiClass.ProgramTuru.KITAP_TAKIP);
    }

    private void yazilariGuncelle() {
        bt_prgBaslangicTarihi.setText(PBilgiClass.tarihYaz(baslangic));
        bt_prgIkazSaati.setText(String.format("%s:%s", OkumaBaseActivity.sifirEkle(uyariSaat), OkumaBaseActivity.sifirEkle(uyariMin)));
    }

    private void kaydet() {
        String ad = et_prgAdi.getText().toString().trim();
        // A blank or all-space name shows a toast and stores nothing.
        if (ad.isEmpty()) {
            Toast.makeText(this, R.string.prg_ad_yaz, Toast.LENGTH_SHORT).show();
            return;
        }
        PBilgiClass.ProgramTuru tur = PBilgiClass.ProgramTuru.values()[sp_prgTuru.getSelectedItemPosition()];
        List<String> kitaplar = new ArrayList<>();
        if (tur == PBilgiClass.ProgramTuru.KITAP_TAKIP) {
            for (CheckBox cb : kitapKutulari) if (cb.isChecked()) kitaplar.add(cb.getText().toString());
        } else kitaplar.add(turKitabi(tur));
        if (kitaplar.isEmpty()) {
            Toast.makeText(this, R.string.prg_kitap_sec, Toast.LENGTH_SHORT).show();
            return;
        }

        PBilgiClass p = new PBilgiClass(this);
        // A new program's key is "prg@" plus the current milliseconds.
        p.programName = programName != null ? programName : "prg@" + System.currentTimeMillis();
        // Runs before the assignments below, so they take precedence over whatever it sets.
        p.fieldDoldur();
        p._programAdi = ad;
        p.programTuru = tur;
        p._period = sp_prgPeriod.getSelectedItemPosition();
        p._sayfaSayisiIndx = sp_prgSayfaSayisi.getSelectedItemPosition();
        String miktar = (String) sp_prgSayfaSayisi.getSelectedItem();
        // The label must begin with a number. "cüz" labels count four units each: "2 cüz" gives 2
        // × 4 = 8, "10 sayfa" gives 10.
        p.sayfaSayisi = Integer.parseInt(miktar.split(" ")[0]) * (miktar.contains("cüz") ? 4 : 1);
        p._baslangicTarihiGunBased = PBilgiClass.dateToGunBasedInt(baslangic);
        p.kitapListesiArray = kitaplar.toArray(new String[0]);
        p.baslamaKName = kitaplar.get(0);
        String sh = et_prgBaslamaSh.getText().toString();
        // A blank start page falls back to the first page of the first book; any other text must
        // parse as an integer.
        p.baslamaSh = sh.isEmpty() ? PBilgiClass.ilkSayfaVer(p.baslamaKName) : Integer.parseInt(sh);
        p.hHakaikProgramDatas = bloklarVer(tur, p.baslamaKName, p.baslamaSh, p.sayfaSayisi);
        // The reading position is kept only while the book being read is still in the list;
        // otherwise it restarts at the start page as unread.
        if (!kitaplar.contains(p.currentKitapName)) {
            p.currentKitapName = p.baslamaKName;
            p._currSayfaNo = p._currSayfaNoEkranSonu = p.baslamaSh;
            p._currSayfaEnterSay = 0;
            p._currKitap_pIndx = PBilgiClass.HIC_OKUNMADI;
        }
        p._uyariGoster = cb_prgIkaz.isChecked() ? 0 : 1;
        p._uyariSaat = uyariSaat;
        p._uyariMin = uyariMin;
        p._widgetGoster = cb_prgWidget.isChecked() ? 0 : 1;
        p._programTekrarla = cb_prgTekrarla.isChecked();
        p.verileriYazInner();

        // The caller receives the key, new or reused.
        setResult(RESULT_OK, new Intent().putExtra("prgName", p.programName));
        finish();
    }

    private static String turKitabi(PBilgiClass.ProgramTuru tur) {
        // Only called for the single-book types; any type that is neither Kuran nor Cevşen maps to
        // "hizbulhakaik".
        String fName = tur == PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP ? "kuran" : tur == PBilgiClass.ProgramTuru.CEVSEN_TAKIP ? "cevsen" : "hizbulhakaik";
        for (int i = 0; i < statikler.butunKitaplarF.length; i++)
            for (int j = 0; j < statikler.butunKitaplarF[i].length; j++)
                if (statikler.butunKitaplarF[i][j].equals(fName)) return statikler.butunKitaplarKA[i][j];
        return fName;
    }

    private static PBilgiClass.HHakaikProgramData[] bloklarVer(PBilgiClass.ProgramTuru tur, String kName, int bas, int sayfaSayisi) {
        // sayfa counts the pages from bas to the book's last page, and is at least 1. For example,
        // last page 604 and bas 1 give 604.
        int sayfa = Math.max(1, PBilgiClass.sonSayfaVer(kName) - bas + 1), n;
        // Kuran: one block per five pages, rounded up, so 604 pages give (604 + 4) / 5 = 121
        // blocks. HHAKAIK_TAKIP gives seven blocks per amount unit and HHAKAIK_TAKIP2 exactly
        // seven, both capped at the page count. Other types get no blocks.
        if (tur == PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP) n = (sayfa + 4) / 5;
        else if (tur == PBilgiClass.ProgramTuru.HHAKAIK_TAKIP) n = Math.min(sayfa, 7 * sayfaSayisi);
        else if (tur == PBilgiClass.ProgramTuru.HHAKAIK_TAKIP2) n = Math.min(sayfa, 7);
        else return new PBilgiClass.HHakaikProgramData[0];
        PBilgiClass.HHakaikProgramData[] bloklar = new PBilgiClass.HHakaikProgramData[n];
        for (int i = 0; i < n; i++)
            bloklar[i] = new PBilgiClass.HHakaikProgramData(bas + (tur == PBilgiClass.ProgramTuru.KURAN_CUZ_TAKIP ? 5 * i : i * sayfa / n));
        return bloklar;
    }
}
