/*
 * Reads one book file, shown one screen at a time. The whole file is loaded once into
 * SampleView.buff. Each screen is then rebuilt from a start index by doldur_yazi: satirla cuts
 * words from buff, wraps them into lines at the available width, and stops at the screen height,
 * storing the result in lines2. Page turns, the table of contents, history, bookmarks, page
 * preview and counter callbacks all end in doldur_yazi with a new start index. Backward turns
 * first use doldur_yazi_prevNew to find the start that makes the screen end just before the old
 * one. The first line of lines2 is the current place that bitir, bookmarks, notes and quotes all
 * record.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralvinor.okuma.appwidgets.WidgetDuzenleActivity;
import com.ralvinor.okuma.genel.AramaKelimeType;
import com.ralvinor.okuma.genel.LinesType;
import com.ralvinor.okuma.genel.PaintClass;
import com.ralvinor.okuma.genel.SayacClass;
import com.ralvinor.okuma.genel.SessionClass;
import com.ralvinor.okuma.genel.WordType;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The book reader. It opens fName ("<file>.and") at the place the extras give, lays the book's
 * words into the lines of one screen (SampleView) and turns pages by swipe or edge tap. On back it
 * records the session and the last place and returns actType 1 to the library.
 */
public class KitapSayfaActivityNew extends OkumaBaseActivity implements SayfaPreviewDialog.SayfaPrevComm,
        SayacClass.SayacInterface, AlertFihristDialog.FihristComm {

    /**
     * These IDs identify the options menu items that are matched in onOptionsItemSelected.
     */
    static final int MENU_ONIZLEME = 1, MENU_TTS = 2, MENU_FIHRIST = 3, MENU_ISARET = 4, MENU_DERSE_EKLE = 5,
            MENU_METNI_KULLAN = 6;

    public SampleView sw;
    public Handler handler = new Handler(Looper.getMainLooper());
    SharedPreferences okumaPrefs;
    String kName, programAdi, isaretName;
    /**
     * acilisYeriBul uses 6 to open at the plan start, and onCreateOptionsMenu uses 100 to offer
     * the add-to-lesson item. The value defaults to 0.
     */
    int actionNo;
    SessionClass session;
    SayacClass sayacClass;
    LinearLayout anaLayout;
    // the plan's range: start of page shBas and end of page shSon, -1 when none
    int prgBasIndx = -1, prgSonIndx = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        okumaPrefs = getSharedPreferences("OkumaPrefs", MODE_PRIVATE);
        // This must run before SampleView.hazirla, which reads the day mode, the edition numbers
        // and other settings from GenelVars.
        GenelVars.genelSettingleriAl(okumaPrefs);
        Intent intent = getIntent();
        String fName = intent.getStringExtra("fName");
        kName = intent.getStringExtra("kName");
        programAdi = intent.getStringExtra("programAdi");
        isaretName = intent.getStringExtra("isaretName");
        actionNo = intent.getIntExtra("actionNo", 0);
        setTitle(kName);

        sw = new SampleView(this);
        // fName must be non-null and contain a '.'. The book's base name is everything before the
        // first dot, so "sozler.and" becomes "sozler".
        sw.fileName = fName.substring(0, fName.indexOf('.'));
        // buff has to be filled before hazirla runs, because hazirla scans it for
        // table-of-contents anchors.
        sw.buff = f_connection_ac_inner(this, fName);
        sw.hazirla();
        anaLayout = new LinearLayout(this);
        anaLayout.addView(sw, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(anaLayout);

        // The plan start has to be known before acilisYeriBul, which can open at it when actionNo
        // is 6.
        prgBasIndx = sayfaIndxBul(intent.getStringExtra("shBasStr"));
        int sonSayfa = sayiAl(intent.getStringExtra("shSonStr"));
        if (sonSayfa > 0) {
            // The plan end is set just before the marker of the following page, so the range
            // covers the whole last page. For example, if shSonStr is "12" and page 13's marker is
            // at index 5000, prgSonIndx becomes 4999. If there is no next page, it becomes the
            // last index of the book.
            int sonraki = sayfaIndxBul(String.valueOf(sonSayfa + 1));
            prgSonIndx = sonraki >= 0 ? sonraki - 1 : sw.buff.length - 1;
        }
        int acilis = acilisYeriBul(intent);
        sayacClass = new SayacClass(this, sw.fileName, anaLayout, sw.envarRnkSozler, 0);
        // This first fill does not count as a page change, because session is still null here. The
        // session is created just below, from the page numbers of the lines this fill produces.
        sw.doldur_yazi(acilis, false, false, false);
        // the counter's first show on opening (SayacClass's ilkAcilis), as a page turn shows it
        sayacClass.sayacPopupGoster(sw.ilkSayfaNo());
        session = new SessionClass(sw, sw.fileName, kName, programAdi, sw.ilkSayfaNo(), acilis, 0,
                sw.ilkSayfaNo(), sw.sonSayfaNo());
        ustRafaEkle();
        // Back always goes through bitir, so leaving the book saves the place and returns a
        // result.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                bitir();
            }
        });
    }

    /**
     * The first index to show: the line of the picked search hit, the paragraph indNo, the page
     * gidilecekShNo, or the last place read.
     */
    int acilisYeriBul(Intent intent) {
        // Search hits are only looked for when the extras mark this as a search result.
        int hit = intent.getBooleanExtra("kulliMi", false) ? kulliHitBul(intent) : -1;
        if (hit >= 0) {
            // Lines are laid from the hit's paragraph start up to just past the hit, with no
            // height limit. The last of those lines is the one containing the hit, so the screen
            // starts at the start of that line rather than in the middle of it.
            List<LinesType> satirlar = sw.satirla(sw.paragrafBasi(hit), hit + 1, 0);
            return satirlar.get(satirlar.size() - 1).satirBasIndx;
        }
        int indNo = intent.getIntExtra("indNo", -1);
        // An index outside the book, such as the -1 that kitapAc is given when opening from the
        // table of contents, falls through to the next choice.
        if (indNo >= 0 && indNo < sw.buff.length) return indNo;
        int sayfaIndx = sayfaIndxBul(intent.getStringExtra("gidilecekShNo"));
        if (sayfaIndx >= 0) return sayfaIndx;
        if (actionNo == 6 && prgBasIndx >= 0) return prgBasIndx;
        // The saved place is clamped in case the book is now shorter than the saved index. A book
        // never opened before starts at index 0.
        return Math.min(okumaPrefs.getInt(sw.fileName + "p_indx", 0), sw.buff.length - 1);
    }

    /**
     * Start of hit kulliTeferruatSira (from 0) of kulliAramaKelime in the book, or -1: the search
     * screen's detail list rows, found as AramaActivityBase.aramaBasla / arapcaAramaBasla find them
     * with the search options of the extras.
     */
    int kulliHitBul(Intent intent) {
        // This works through the inherited search state (aramaKelimeleriSearch, skipSearch,
        // foundSonIndx). Each search call below overwrites foundSonIndx, and the loop reads it
        // after every call.
        String kelime = intent.getStringExtra("kulliAramaKelime");
        int sira = intent.getIntExtra("kulliTeferruatSira", 0);
        if (kelime == null) return -1;
        boolean kesme = intent.getBooleanExtra("kesmeChecked", true), tamKelime = intent.getBooleanExtra("tamKelimeChecked", false),
                bosluk = intent.getBooleanExtra("boslukChecked", false), kelimeBas = intent.getBooleanExtra("kelimeBasChecked", false),
                takke = intent.getBooleanExtra("takkeChecked", true), benzerHarf = intent.getBooleanExtra("benzerHarfChecked", true),
                sertSessiz = intent.getBooleanExtra("sertSessizChecked", true), arapca = intent.getIntExtra("aramaLatinArapOsm", 0) != 0;
        int aramaTipi = intent.getIntExtra("aramaTypeDepo", 0);
        Locale locale = langLocaleDon(sw.fileName);
        if (arapca) {
            aramaKelimeleriSearch = new AramaKelimeType[]{new AramaKelimeType()};
            // Arabic-script searches treat the whole input as a single word, normalised by
            // lugatStringYapInner with the Turkish locale.
            aramaKelimeleriSearch[0].setKelimeUni(lugatStringYapInner(kelime, localeGlobalTr));
            arapcaAramaPreProcessing(aramaKelimeleriSearch[0], skipSearch, bosluk, true, true);
        } else {
            // The second argument is true when either search type extra equals 2. If the word list
            // comes out null, there is nothing to find and -1 is returned.
            akilliAramaSearch(kelime, aramaTipi == 2 || intent.getIntExtra("aramaTypeOzel", 0) == 2);
            if (aramaKelimeleriSearch == null) return -1;
        }
        // The either-word mode applies only to a non-Arabic search of type 3 that has more than
        // one word; a single word is searched normally.
        boolean veya = !arapca && aramaTipi == 3 && aramaKelimeleriSearch.length != 1;
        if (veya) aramaPreProcessingVeya(aramaKelimeleriSearch, skipSearch, kesme, takke, benzerHarf, sertSessiz, locale);
        else if (!arapca) aramaPreProcessing(aramaKelimeleriSearch, skipSearch, kesme, takke, benzerHarf, sertSessiz, false, locale, false);
        byte[] buff = sw.buff;
        AramaKelimeType ilk = aramaKelimeleriSearch[0];
        // bas is where the next search starts. say counts only hits that pass cleverSearch.
        int bas = 0, say = 0;
        do {
            int bulunan = arapca ? arapca_first_search(buff, skipSearch, bas, buff.length, ilk, bosluk, kelimeBas, false)
                    : veya ? first_searchVeya(buff, skipSearch, bas, buff.length, aramaKelimeleriSearch, kesme, tamKelime, locale)
                    : first_search(buff, skipSearch, bas, buff.length, ilk, kesme, tamKelime ? 1 : 0, false, locale);
            if (bulunan < 0) return -1;
            boolean uygun = true;
            if (!arapca && !veya) {
                // cleverSearch reads the first word's place and then moves foundSonIndx to the end of its range
                ilk.offSet = bulunan;
                ilk.extraChar = foundSonIndx - bulunan - ilk.lenKelime + 1;
                ilk.bulundu = true;
                uygun = cleverSearch(buff, bulunan, foundSonIndx, kesme, tamKelime, aramaTipi == 1, false, locale);
            }
            // The post-increment compares before it counts, so when sira is 2 the third accepted
            // hit is returned. A rejected hit short-circuits the test and is not counted.
            if (uygun && say++ == sira) return bulunan;
            // The next search starts at the end of this hit, or one past it in either-word mode.
            // The loop stops once that position is no longer positive.
            bas = veya ? foundSonIndx + 1 : foundSonIndx;
        } while (bas > 0);
        return -1;
    }

    /**
     * Surrounding spaces are ignored, so " 12 " gives 12. A null value or any text that is not a
     * number gives -1.
     */
    static int sayiAl(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Index of the '#' marker of page sayfa, or -1. */
    int sayfaIndxBul(String sayfa) {
        int no = sayiAl(sayfa);
        // Zero, negative numbers and text that is not a number all give -1 without scanning the
        // book.
        if (no <= 0) return -1;
        for (int i = 0; i < sw.buff.length; i++) {
            // A '#' just after a digit is not taken as a page marker. The digits after the '#'
            // must spell exactly the page number, so "#12" matches page 12 and does not match page
            // 1. The first match from the start of the book is returned.
            if (sw.buff[i] == '#' && (i == 0 || sw.buff[i - 1] < '0' || sw.buff[i - 1] > '9')
                    && sayfaToplam(sw.buff, i + 1).equals(String.valueOf(no)))
                return i;
        }
        return -1;
    }

    /** Puts the book first on the recently read shelf (file names, space separated). */
    void ustRafaEkle() {
        SharedPreferences ustRaf = getSharedPreferences("OkumaUstRaf", MODE_PRIVATE);
        StringBuilder sb = new StringBuilder(sw.fileName);
        // Any earlier entry for this book is dropped and empty pieces are skipped. For example,
        // the shelf "a b c" becomes "b a c" when book b is opened.
        for (String f : ustRaf.getString("UstRafKitaplar", "").split(" ")) {
            if (!f.isEmpty() && !f.equals(sw.fileName)) sb.append(' ').append(f);
        }
        ustRaf.edit().putString("UstRafKitaplar", sb.toString()).apply();
    }

    void sonrakiSayfa() {
        // The next screen starts one past the end of the last line. On the last screen of the
        // book, nothing happens.
        int sonraki = sw.lines2.getSonMadde().satirSonIndx + 1;
        if (sonraki < sw.buff.length) sw.doldur_yazi(sonraki, true, true, true);
    }

    void oncekiSayfa() {
        // The previous screen is built to end just before the first line. On the first screen,
        // where the first line starts at index 0, nothing happens.
        int bas = sw.lines2.getMadde(0).satirBasIndx;
        if (bas > 0) sw.doldur_yazi_prevNew(true, bas - 1);
    }

    /**
     * Records the session, the last place and the visit (GecmisListesi: time → "fName@indNo@page
     * heading"), then returns to the library with actType 1.
     */
    void bitir() {
        // The current place is the start of the screen's first line.
        int ilkIndx = sw.lines2.getMadde(0).satirBasIndx;
        session.sessionYaz(1);
        okumaPrefs.edit().putInt(sw.fileName + "p_indx", ilkIndx).apply();
        // The key is the time of leaving in milliseconds, so every exit adds a new history entry
        // rather than replacing one.
        getSharedPreferences("GecmisListesi", MODE_PRIVATE).edit().putString(String.valueOf(System.currentTimeMillis()),
                sw.fileName + ".and@" + ilkIndx + "@" + sw.ilkSayfaNo() + " " + sw.fihristAl(ilkIndx)).apply();
        if (programAdi != null) {
            PBilgiClass pBilgi = new PBilgiClass(this, programAdi);
            // The program's place is updated only when the book being left is the program's
            // current book. Leaving any other book leaves the program's data unchanged.
            if (kName.equals(pBilgi.currentKitapName)) {
                pBilgi._currKitap_pIndx = ilkIndx;
                pBilgi._currSayfaNo = sw.ilkSayfaNo();
                pBilgi._currSayfaNoEkranSonu = sw.sonSayfaNo();
                pBilgi.verileriYazInner();
            }
        }
        Intent data = new Intent();
        data.putExtra("actType", 1);
        data.putExtra("prgName", programAdi);
        data.putExtra("kName", kName);
        // When a bookmark name is known, the current place is returned under the isaretName_* keys
        // with its index, page and heading.
        if (isaretName != null) {
            data.putExtra("isaretName", isaretName);
            data.putExtra("isaretName_pIndx", ilkIndx);
            data.putExtra("isaretName_shNo", String.valueOf(sw.ilkSayfaNo()));
            data.putExtra("isaretName_fihristName", sw.fihristAl(ilkIndx));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_FIHRIST, Menu.NONE, R.string.kitap_sayfa_fihrist);
        menu.add(Menu.NONE, MENU_ONIZLEME, Menu.NONE, R.string.kitap_sayfa_onizleme);
        menu.add(Menu.NONE, MENU_TTS, Menu.NONE, R.string.kitap_sayfa_tts_ayar);
        menu.add(Menu.NONE, MENU_ISARET, Menu.NONE, R.string.kisaret_baslik);
        menu.add(Menu.NONE, MENU_METNI_KULLAN, Menu.NONE, R.string.metni_kullan);
        // The add-to-lesson item appears only when the book was opened with actionNo 100.
        if (actionNo == 100) menu.add(Menu.NONE, MENU_DERSE_EKLE, Menu.NONE, R.string.derse_ekle);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FIHRIST) {
            fihristAc();
            return true;
        } else if (item.getItemId() == MENU_ONIZLEME) {
            sayfaOnizle();
            return true;
        } else if (item.getItemId() == MENU_TTS) {
            ttsAyarYap();
            return true;
        } else if (item.getItemId() == MENU_DERSE_EKLE) {
            derseEkle();
            return true;
        } else if (item.getItemId() == MENU_ISARET) {
            isaretlerAc();
            return true;
        } else if (item.getItemId() == MENU_METNI_KULLAN) {
            metniKullan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registered as a field initializer, so registration happens before onCreate.
     * registerForActivityResult requires the activity to register before it reaches the STARTED
     * state.
     */
    final ActivityResultLauncher<Intent> isaretIstek = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::isaretSecildi);

    /** The bookmarks, given the place on the screen for a new one. */
    void isaretlerAc() {
        int ilkIndx = sw.lines2.getMadde(0).satirBasIndx;
        Intent intent = new Intent(this, KitapIsaretTabbedActivity.class);
        intent.putExtra("fName", sw.fileName + ".and");
        intent.putExtra("kName", kName);
        intent.putExtra("indxNo", ilkIndx);
        intent.putExtra("actionNo", 1);
        intent.putExtra("shNo", String.valueOf(sw.ilkSayfaNo()));
        // The bookmark screen saves a new bookmark from fName, kName, indxNo, shNo and
        // fihristName, so the place sent is the first line on the screen.
        intent.putExtra("fihristName", sw.fihristAl(ilkIndx));
        isaretIstek.launch(intent);
    }

    /** A chosen bookmark (actType 9) opens here, and is followed as the library's would be. */
    void isaretSecildi(ActivityResult sonuc) {
        Intent data = sonuc.getData();
        if (sonuc.getResultCode() != RESULT_OK || data == null)
            return;
        int indNo = data.getIntExtra("indxNo", 0);
        // Bookmarks store the file name with ".and", so the extension is added back before
        // comparing. A bookmark in this book moves the screen and takes that bookmark's name; a
        // bookmark in another book opens a new reader.
        if (data.getStringExtra("fName").equals(sw.fileName + ".and")) {
            isaretName = data.getStringExtra("isaretName");
            sw.doldur_yazi(indNo, true, true, true);
        } else {
            kitapAc(data.getStringExtra("fName"), data.getStringExtra("kName"), indNo);
        }
    }

    /** Opened for a lesson (actionNo 100): the passage on the screen goes to the lesson, text cut to a preview. */
    void derseEkle() {
        int bas = sw.lines2.getMadde(0).satirBasIndx, son = sw.lines2.getSonMadde().satirSonIndx;
        String metin = kopyaMetniCekHarici(bas, son, sw.buff, new int[1], sw.fileName + ".and", sw.buff.length, Integer.MAX_VALUE).trim();
        // The preview keeps at most 80 characters, followed by an ellipsis. For example, a
        // 200-character passage becomes 81 characters. Line breaks are turned into spaces on the
        // next line.
        if (metin.length() > 80) metin = metin.substring(0, 80) + "…";
        // The lesson entry is built from a title (book, heading and page), the preview, and the
        // first and last index as strings.
        DersNotData.dersNotuEkle(this, new String[]{kName + " - " + sw.fihristAl(bas) + " (" + sw.ilkSayfaNo() + ")",
                metin.replace('\n', ' '), "" + bas, "" + son});
        Toast.makeText(this, R.string.derse_eklendi, Toast.LENGTH_SHORT).show();
    }

    /** "Metni Kullan": the text on the screen goes to the quotes or becomes a note at this place. */
    void metniKullan() {
        int bas = sw.lines2.getMadde(0).satirBasIndx, son = sw.lines2.getSonMadde().satirSonIndx;
        new AlertDialog.Builder(this).setTitle(R.string.metni_kullan)
                .setItems(new String[]{getString(R.string.drw_vecizeler), getString(R.string.drawer_notlar)}, (d, secim) -> {
                    // Choice 0 is quotes and choice 1 is notes, following the order of the items
                    // array.
                    if (secim == 0) vecizeEkle(bas, son);
                    else notEkle(bas);
                }).show();
    }

    /** The quote editor with the text first; "Kitapta göster" finds it by mehazYeri (fName___first___last index). */
    void vecizeEkle(int bas, int son) {
        Intent intent = new Intent(this, WidgetDuzenleActivity.class);
        intent.putExtra("vecize", kopyaMetniCekHarici(bas, son, sw.buff, new int[1], sw.fileName + ".and", sw.buff.length, Integer.MAX_VALUE).trim());
        intent.putExtra("mehaz", kName + "-" + sw.ilkSayfaNo());
        // For example, a passage from index 1200 to 1850 of "sozler" is stored as
        // "sozler.and___1200___1850".
        intent.putExtra("mehazYeri", sw.fileName + ".and___" + bas + "___" + son);
        startActivity(intent);
    }

    /**
     * Asks the note's text and keeps it in OkumaKitapNotes as genel/Notlar reads it: key
     * "<heading or book>@D:M:YYYY@<time>" (the time keeps a day's notes apart), value
     * "fName=kName=pIndx=page=heading=text".
     */
    void notEkle(int bas) {
        EditText ed = new EditText(this);
        new AlertDialog.Builder(this).setTitle(R.string.notlar_yeni).setMessage(kName + " - " + sw.ilkSayfaNo()).setView(ed)
                .setPositiveButton(R.string.text_entry_kaydet, (d, w) -> {
                    String baslik = sw.fihristAl(bas);
                    Calendar cal = Calendar.getInstance();
                    // When the place has no table-of-contents heading, the book name is used at
                    // the front of the key instead.
                    String anahtar = (baslik.isEmpty() ? kName : baslik) + "@" + cal.get(Calendar.DAY_OF_MONTH) + ":"
                            + (cal.get(Calendar.MONTH) + 1) + ":" + cal.get(Calendar.YEAR) + "@" + cal.getTimeInMillis();
                    getSharedPreferences("OkumaKitapNotes", MODE_PRIVATE).edit().putString(anahtar, sw.fileName + ".and="
                            + kName + "=" + bas + "=" + sw.ilkSayfaNo() + "=" + baslik + "=" + ed.getText()).apply();
                })
                .setNegativeButton(R.string.vazgec, null).show();
    }

    void fihristAc() {
        AlertFihristDialog.newInstance(sw.fileName + ".and", true, true, 0, 0, false, false, true)
                .show(getSupportFragmentManager(), "fihrist");
    }

    /** Closes the contents or history dialog after a choice. */
    void fihristKapat() {
        // Every contents dialog found is dismissed, however many are open.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof AlertFihristDialog) ((AlertFihristDialog) f).dismiss();
    }

    /** A TOC line was chosen: the pIndx-th ch anchor of the book ('%' lines of F.txt, '&' cüz). */
    @Override
    public void treeFihristtenYerAc(int pIndx, char ch, boolean tedebbur_kontrol, int shNo) {
        int yer = -1;
        if (ch == '%') {
            // '%' anchors come from the precomputed fihristYerleri list. An index past the end of
            // that list leaves yer at -1, so the screen does not move.
            if (pIndx < sw.fihristYerleri.size()) yer = sw.fihristYerleri.get(pIndx);
        } else {
            // Other marker characters are counted from the start of the book. say starts at -1, so
            // pIndx 0 finds the first occurrence.
            for (int i = 0, say = -1; i < sw.buff.length && yer < 0; i++)
                if (sw.buff[i] == ch && ++say == pIndx) yer = i;
        }
        // The dialog is closed even when no place was found.
        fihristKapat();
        if (yer >= 0) sw.doldur_yazi(yer, true, true, true);
    }

    /** Leaves this book for another one, opened at indNo (or where it was last left). */
    void kitapAc(String fName, String yeniKName, int indNo) {
        Intent intent = new Intent(this, KitapSayfaActivityNew.class);
        intent.putExtra("fName", fName);
        intent.putExtra("kName", yeniKName);
        intent.putExtra("indNo", indNo);
        startActivity(intent);
        // The new reader is started first, and then this one records its place and closes. bitir's
        // result goes to this reader's own caller.
        bitir();
    }

    @Override
    public void treeFihristtenYeniKitapAc(String yeniKName) {
        fihristKapat();
        // Passing -1 makes the new reader skip the index choice and open where that book was last
        // left.
        kitapAc(statikler.fileNameBul(yeniKName) + ".and", yeniKName, -1);
    }

    @Override
    public void cokluEkran_treeFihristtenYerAc(String yeniKName) {
        treeFihristtenYeniKitapAc(yeniKName);
    }

    /** A visit chosen in the history: its place, in this book or in another. */
    @Override
    public void gecmisYerAc(String fName, int indNo) {
        fihristKapat();
        if (fName.equals(sw.fileName + ".and")) {
            sw.doldur_yazi(indNo, true, true, true);
        } else {
            int no = fileNoDon(fName);
            // The other book's name is looked up with the index that fileNoDon gives for the file.
            kitapAc(fName, statikler.butunKitaplarKA[groupNo][no], indNo);
        }
    }

    @Override
    public void sayfayaGitCagir(int shNo) {
        int yer = sayfaIndxBul(String.valueOf(shNo));
        if (yer >= 0) sw.doldur_yazi(yer, true, true, true);
    }

    void sayfaOnizle() {
        Calendar c = Calendar.getInstance();
        // Unlike ilkSayfaNo, this passes false and null instead of the edition index, so the page
        // shown comes from the '#' markers.
        SayfaPreviewDialog.newInstance(kName, kName + " - " + sayfayiBul(sw.buff, sw.lines2.getMadde(0).satirBasIndx, false, null),
                sw.fihristAl(sw.lines2.getMadde(0).satirBasIndx),
                basaSifirKoy(c.get(Calendar.HOUR_OF_DAY)) + ":" + basaSifirKoy(c.get(Calendar.MINUTE)), "", true)
                .show(getSupportFragmentManager(), "sayfa_preview");
    }

    /** The page strip closed: opens the chosen page (or the current one again). */
    @Override
    public void yeniSayfaAc(int sayfaIndxNo) {
        sw.doldur_yazi(sayfaIndxNo, true, true, true);
    }

    /** Reading-aloud speed and pitch, kept in tts_prefs2 for the speech service. */
    void ttsAyarYap() {
        SharedPreferences ttsPrefs = getSharedPreferences("tts_prefs2", MODE_PRIVATE);
        View view = getLayoutInflater().inflate(R.layout.tts_ayar_dialog, anaLayout, false);
        SeekBar hiz = view.findViewById(R.id.sb_tts_hiz);
        SeekBar ton = view.findViewById(R.id.sb_tts_ton);
        // Both seek bars start at 10 when nothing has been saved yet.
        hiz.setProgress(ttsPrefs.getInt("ttsHiz", 10));
        ton.setProgress(ttsPrefs.getInt("ttsTon", 10));
        ttsDialog = new AlertDialog.Builder(this).setTitle(R.string.kitap_sayfa_tts_ayar).setView(view).show();
        view.findViewById(R.id.bt_tts_tamam).setOnClickListener(new KitapSayfaActivityNewTtsClickListener(this, hiz, ton,
                ttsPrefs, getString(R.string.kitap_sayfa_tts_hata)));
    }

    AlertDialog ttsDialog;

    public void _lambda$ttsAyarYap$66$com_ralvinor_okuma_KitapSayfaActivityNew(SeekBar seekbarSpeed, SeekBar seekbarPitch,
                                                                                SharedPreferences prefsForEdit, String error, View view) {
        // a rate or pitch of 0 cannot be spoken
        if (seekbarSpeed.getProgress() == 0 || seekbarPitch.getProgress() == 0) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Speed and pitch are written together in a single edit.
        prefsForEdit.edit().putInt("ttsHiz", seekbarSpeed.getProgress()).putInt("ttsTon", seekbarPitch.getProgress()).apply();
        ttsDialog.dismiss();
    }

    /** The counter's first place: the start of its page. */
    @Override
    public int sayacInterfaceIlkPindxTesbit(int ilk) {
        // A page number with no marker in the book gives -1.
        return sayfaIndxBul(String.valueOf(ilk));
    }

    /** A counted round is done: back to the start of the counted part. */
    @Override
    public void sayacInterfaceAction(int ilk_yer_pIndx) {
        sw.doldur_yazi(ilk_yer_pIndx, true, true, true);
    }

    /** The page view: lays the book's words into lines and draws them. */
    public class SampleView extends View {
        /**
         * buff holds the whole book. lines2 holds the current screen, which most of the activity
         * reads for the current place.
         */
        public byte[] buff;
        public Bitmap bm;
        public int screenW, screenH, leftX, rightX;
        public String fileName;
        public int envarRnkSozler;
        public int[] rnkSayfaIndxNew;
        public SampleViewVars swVars;
        public LinesTypeListe lines2;
        public PaintClass[] latinPaints, arabPaints, osmPaints;
        int ustY;
        // TOC anchors of the book and the TOC lines they stand for
        List<Integer> fihristYerleri;
        String[] fihristSatirlari = new String[0];
        float downX, downY;

        public SampleView(Context context) {
            super(context);
        }

        /** Display settings, paints, edition index and the TOC of the book just loaded. */
        void hazirla() {
            // Margins, top offset and text sizes are stored in dp and multiplied by the screen
            // density to get pixels. For example, a left margin of 16 at density 2 becomes 32 px.
            float density = getResources().getDisplayMetrics().density;
            swVars = sampleSettingleriAl(okumaPrefs, getResources().getConfiguration().fontScale, fileName);
            screenW = getResources().getDisplayMetrics().widthPixels;
            screenH = getResources().getDisplayMetrics().heightPixels;
            leftX = (int) (swVars.satirBasi * density);
            rightX = (int) (swVars.satirSonu * density);
            ustY = (int) (swVars.enUst * density);
            latinPaints = paintlerYap(swVars.latinSize * density, swVars.latinStyle, swVars.latinRGBAl(GenelVars.gunduzModu), Typeface.SERIF);
            arabPaints = paintlerYap(swVars.arabSize * density, swVars.arabStyle, swVars.arabRGBAl(GenelVars.gunduzModu), Typeface.DEFAULT);
            osmPaints = paintlerYap(swVars.osmArFrsSize * density, swVars.osmArFrsStyle, swVars.osmArFrsRGBAl(GenelVars.gunduzModu), Typeface.DEFAULT);
            rnkIndexAl();
            fihristYerleri = fihristIndxOlustur(getContext(), buff, fileName, new ArrayList<>());
            // "kuranmeal2" shares its table-of-contents file with "kuran".
            String fihristDosya = fileName.equals("kuranmeal2") ? "kuran" : fileName;
            try (InputStream in = getAssets().open("books/" + fihristDosya + "F.txt")) {
                // The buffer is sized from available(), and reading repeats until it is full or
                // the stream ends. Only the bytes actually read are decoded.
                byte[] b = new byte[in.available()];
                int okunan = 0, n;
                while (okunan < b.length && (n = in.read(b, okunan, b.length - okunan)) > 0) okunan += n;
                // Line i of the file is the heading for anchor i in fihristYerleri, which is how
                // fihristAl pairs them.
                fihristSatirlari = new String(b, 0, okunan, StandardCharsets.UTF_8).split("\r\n");
            } catch (Exception e) {
                // If the file is missing or unreadable, the book has no headings and fihristAl
                // returns an empty string.
                fihristSatirlari = new String[0];
            }
        }

        /** Paints by LinesType number: 1 footnote, 2 bold centred, 5 bold, 6 heading, 7 extra big, 8/9 italic. */
        PaintClass[] paintlerYap(float size, int style, int renk, Typeface yuz) {
            // There are ten paints, indexed by line-type number, all in the same colour. Each one
            // starts from the given style and size and is changed only for the types named below.
            PaintClass[] p = new PaintClass[10];
            for (int i = 0; i < p.length; i++) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(renk);
                int st = style;
                float sz = size;
                if (i == LinesType.BOLD_ORTA || i == LinesType.BOLD_DEF) st = Typeface.BOLD;
                if (i == LinesType.ITALIC_DEF || i == LinesType.HASIYE_DEF) st = Typeface.ITALIC;
                if (i == LinesType.BOLD_ITALIC_DEF) st = Typeface.BOLD_ITALIC;
                // Footnotes are both italic (set above) and shown at 80 percent of the base size.
                if (i == LinesType.HASIYE_DEF) sz = size * 0.8f;
                if (i == LinesType.BASLIK) sz = size * LinesType.ORTA_BASLIK_CARPAN_BOLD;
                if (i == LinesType.EXTRA_BUYUK) sz = size * LinesType.EXTRA_BASLIK_CARPAN;
                paint.setTypeface(Typeface.create(yuz, st));
                paint.setTextSize(sz);
                p[i] = new PaintClass(paint, i);
            }
            return p;
        }

        /** The page index of the RNK or Sözler edition when the settings ask for one and it ships. */
        void rnkIndexAl() {
            int nesriyat = fileName.startsWith("hizbulhakaik") ? GenelVars.hHakaikNesriyatNo : GenelVars.nesriyatNo;
            String asset = nesriyat == 1 ? "rnk/" + fileName + "RnkIndx.ind" : nesriyat == 2 ? "sozler/" + fileName + "SozlerIndx.ind" : null;
            envarRnkSozler = 0;
            rnkSayfaIndxNew = null;
            if (asset == null) return;
            try (InputStream in = getAssets().open(asset)) {
                byte[] b = new byte[in.available()];
                int okunan = 0, k;
                while (okunan < b.length && (k = in.read(b, okunan, b.length - okunan)) > 0) okunan += k;
                // Each entry is three bytes, least significant first. For example, the bytes 0x10,
                // 0x27, 0x00 give 10000. One or two leftover bytes at the end are ignored.
                int n = okunan / 3;
                rnkSayfaIndxNew = new int[n];
                for (int i = 0; i < n; i++)
                    rnkSayfaIndxNew[i] = (b[3 * i] & 0xFF) | (b[3 * i + 1] & 0xFF) << 8 | (b[3 * i + 2] & 0xFF) << 16;
                // The edition is recorded only after the index has been read in full. A failed
                // read leaves 0 and null, so rnkIndexeBak returns false.
                envarRnkSozler = nesriyat;
            } catch (Exception e) {
                rnkSayfaIndxNew = null;
            }
        }

        public boolean rnkIndexeBak() {
            return envarRnkSozler > 0 && rnkSayfaIndxNew != null;
        }

        /** Arabic-format books centre their headed ayah lines. */
        public boolean format6VarMi() {
            return kitapArabiFormatta(fileName);
        }

        /**
         * Lays the lines from bas on, stopping before index son or, when maxY is above 0, before
         * the first line that does not fit above maxY.
         */
        List<LinesType> satirla(int bas, int son, int maxY) {
            List<LinesType> satirlar = new ArrayList<>();
            LinesTypeListe liste = new LinesTypeListe(this);
            // The index is held in a one-element array so that wordCekInner can move it past the
            // word it returns.
            int[] indexGet = {bas};
            int y = ustY;
            LinesType satir = null;
            int genislik = screenW - leftX - rightX;
            while (indexGet[0] < son) {
                int kelimeBas = indexGet[0];
                WordType word = wordCekInner(indexGet, fileName, buff, GenelVars.tefekkurModu);
                if (word.wordText == null) break;
                word.paintNoAta(LinesType.NORMAL_DEF);
                word.wordLenYerlestir(this);
                // A word that does not fit ends the current line, unless the line is still empty.
                // That way a word wider than the whole line still gets a line of its own.
                if (satir != null && satir.words.size() > 0 && satir.totalLength + word.wordTrimmedLen > genislik) {
                    if (!satirEkle(liste, satir, satirlar, y, maxY)) return satirlar;
                    y += satir.satirGenisligi;
                    satir = null;
                }
                // A new line records the start index of its first word; screen starts and
                // next-screen calculations rely on it.
                if (satir == null) satir = new LinesType(kelimeBas, LinesType.NORMAL_DEF, swVars.satirArasi, swVars.paragArasi);
                satir.wordEkle(word);
                // A word ending in a line break closes its line, so every paragraph starts on a
                // new line.
                if (word.wordText.endsWith("\n") || word.wordText.endsWith("\r")) {
                    if (!satirEkle(liste, satir, satirlar, y, maxY)) return satirlar;
                    y += satir.satirGenisligi;
                    satir = null;
                }
            }
            if (satir != null) satirEkle(liste, satir, satirlar, y, maxY);
            return satirlar;
        }

        private boolean satirEkle(LinesTypeListe liste, LinesType satir, List<LinesType> satirlar, int y, int maxY) {
            liste.addNewMadde(satir);
            satir.lineUstY = y;
            // The line is added to the working list and given its y position before the height
            // check, even if it is then refused. The first line is always accepted, so a screen is
            // never empty.
            if (maxY > 0 && y + satir.satirGenisligiSade > maxY && !satirlar.isEmpty()) return false;
            satirlar.add(satir);
            return true;
        }

        /**
         * Fills lines2 with the screen that starts at basIndx. ciz redraws the view; sayfaDegisti
         * records the page change (session, counter); kaydet keeps basIndx as the last place.
         */
        public void doldur_yazi(int basIndx, boolean ciz, boolean sayfaDegisti, boolean kaydet) {
            // An out-of-range start is clamped into the book: -5 becomes 0, and an index past the
            // end becomes the last index.
            basIndx = Math.max(0, Math.min(basIndx, buff.length - 1));
            lines2 = new LinesTypeListe(this);
            for (LinesType satir : satirla(basIndx, buff.length, screenH)) lines2.addMadde(satir);
            if (sayfaDegisti) {
                session.sonShNoCurrFirst = ilkSayfaNo();
                session.sonShNoCurrLast = sonSayfaNo();
                sayacClass.sayacPopupGoster(ilkSayfaNo());
            }
            if (kaydet) okumaPrefs.edit().putInt(fileName + "p_indx", basIndx).apply();
            if (ciz) invalidate();
        }

        /** Fills lines2 with the screen that ends at sonIndx, going back a paragraph at a time. */
        public void doldur_yazi_prevNew(boolean ciz, int sonIndx) {
            sonIndx = Math.max(0, Math.min(sonIndx, buff.length - 1));
            int bas = sonIndx;
            List<LinesType> satirlar = new ArrayList<>();
            int yukseklik = 0;
            // Goes back one paragraph at a time and lays out again until the lines fill the screen
            // height or the start of the book is reached. If the screen is already full after one
            // paragraph, it stops there.
            while (bas > 0 && yukseklik < screenH) {
                bas = paragrafBasi(bas - 1);
                satirlar = satirla(bas, sonIndx + 1, 0);
                yukseklik = ustY;
                for (LinesType s : satirlar) yukseklik += s.satirGenisligi;
            }
            int yeniBas = bas;
            int y = ustY;
            // Adds line heights from the bottom up and keeps the highest line that still fits, so
            // the new screen ends at sonIndx.
            for (int i = satirlar.size() - 1; i >= 0; i--) {
                y += satirlar.get(i).satirGenisligi;
                if (y > screenH) break;
                yeniBas = satirlar.get(i).satirBasIndx;
            }
            // ciz is passed for all three flags, so a drawn backward turn also counts as a page
            // change and saves the place.
            doldur_yazi(yeniBas, ciz, ciz, ciz);
        }

        /** Start of the paragraph that holds indx: just after the previous line break. */
        int paragrafBasi(int indx) {
            while (indx > 0 && buff[indx - 1] != '\n' && buff[indx - 1] != '\r') indx--;
            return indx;
        }

        /** Page number of the first (or last) page marker in force on the screen. */
        int ilkSayfaNo() {
            // If no page number is found, the result is -1.
            return sayiAl(sayfayiBul(buff, lines2.getMadde(0).satirBasIndx, rnkIndexeBak(), rnkSayfaIndxNew));
        }

        int sonSayfaNo() {
            return sayiAl(sayfayiBul(buff, lines2.getSonMadde().satirSonIndx, rnkIndexeBak(), rnkSayfaIndxNew));
        }

        /** Line of lines2 that starts page shNo, or -1. */
        public int findShNumberLineNo(int shNo) {
            for (int i = 0; i < lines2.getSize(); i++) {
                LinesType satir = lines2.getMadde(i);
                // A line starts page shNo when its first word, with spaces trimmed, is exactly "#"
                // followed by that number.
                if (!satir.words.isEmpty() && satir.words.get(0).wordText.trim().equals("#" + shNo)) return i;
            }
            return -1;
        }

        public int sonGorunenMaddeNoAl() {
            return lines2.getSonGorunenMaddeNo(0, screenH);
        }

        /** Whether the plan's start (1) or end (2) mark lies on the screen. */
        public boolean ekrandaPrgIsaretiVar(int isaret) {
            int yer = isaret == 1 ? prgBasIndx : prgSonIndx;
            // The check includes both ends of the screen. An unset mark of -1 is never reported as
            // on the screen.
            return yer >= 0 && yer >= lines2.getMadde(0).satirBasIndx && yer <= lines2.getSonMadde().satirSonIndx;
        }

        /** How many c anchors stand before indx, less one: the TOC row of the part being read. */
        public int fihristSay(int indx, char c, boolean ikinciFihrist) {
            int say = 0;
            // Counts anchors up to and including indx. One anchor gives 0, and so does none at
            // all.
            for (int i = 0; i <= indx && i < buff.length; i++) if (buff[i] == c) say++;
            return Math.max(0, say - 1);
        }

        /** The TOC heading of the part that holds indx. */
        public String fihristAl(int indx) {
            int satir = -1;
            // The scan stops at the first anchor after indx, so it gives the last anchor at or
            // before indx only if fihristYerleri is in ascending order.
            for (int i = 0; i < fihristYerleri.size() && fihristYerleri.get(i) <= indx; i++) satir = i;
            return satir >= 0 && satir < fihristSatirlari.length ? fihristSatirlari[satir].trim() : "";
        }

        public void canvasaBackGround(Canvas canvas) {
            boolean gunduz = GenelVars.gunduzModu;
            // The colour comes from the background pattern when one is set, and otherwise from the
            // plain background colour.
            canvas.drawColor(swVars.backDesenMiAl(gunduz) ? backDesenArkaRenkAl(swVars.backDesenAl(gunduz)) : swVars.backRGBAl(gunduz));
        }

        public void canvasaYazTmpSayfa(LinesTypeListe satirlar, Canvas canvas, int yEk, String dosya) {
            for (int i = 0; i < satirlar.getSize(); i++) {
                LinesType satir = satirlar.getMadde(i);
                // Lines with a height of 1 or less are skipped and not drawn.
                if (satir.satirGenisligi <= 1) continue;
                for (WordType w : satir.words) {
                    Paint p = w.paintClass.paint;
                    // drawText takes a baseline, and ascent is negative, so subtracting it moves
                    // the text down to sit below the line's top.
                    canvas.drawText(w.trimmedWordText, w.draw_x, satir.lineUstY + yEk + w.ustY - p.ascent(), p);
                }
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A real size change rebuilds the current screen from the same start. It does not
            // count as a page turn and is not saved.
            if (w > 0 && h > 0 && (w != screenW || h != screenH)) {
                screenW = w;
                screenH = h;
                bm = null;
                doldur_yazi(lines2.getMadde(0).satirBasIndx, true, false, false);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvasaBackGround(canvas);
            canvasaYazTmpSayfa(lines2, canvas, 0, fileName);
        }

        /** A swipe turns the page (reversed with sagdanSolaVar); with sayfaDokununcaDegissin so does a tap on an edge third. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float dx = event.getX() - downX;
                boolean ileri;
                // A swipe needs a horizontal move longer than a sixth of the width and longer than
                // the vertical move. On a screen 1080 px wide that is over 180 px. A leftward
                // swipe goes forward.
                if (Math.abs(dx) > screenW / 6f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    ileri = dx < 0;
                } else if (GenelVars.sayfaDokununcaDegissin && (downX > screenW * 2 / 3f || downX < screenW / 3f)) {
                    ileri = downX > screenW * 2 / 3f;
                } else {
                    return true;
                }
                if (GenelVars.sagdanSolaVar) ileri = !ileri;
                if (ileri) sonrakiSayfa();
                else oncekiSayfa();
            }
            // Every event is consumed, so the view keeps receiving the events of the gesture up to
            // ACTION_UP.
            return true;
        }
    }
}
