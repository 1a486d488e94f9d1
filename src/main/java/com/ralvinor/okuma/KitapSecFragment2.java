/*
 * Builds the book-selection screen as a vertical stack of shelves, one per display position, each
 * a horizontal RecyclerView of book covers that can be expanded into a grid dialog. The persisted
 * array siralama maps each position to a group number. Groups 0, 1 and 2 are the tracking, fixed
 * and last-read shelves, and groups from 3 onward hold the book lists, so data calls work with
 * groups while views work with positions. onCreateView loads the order, and onViewCreated inflates
 * and wires every shelf, then fills each one with book names and cover ids pulled from the host
 * Communicator. Taps reach onClick or onLongClick, which tell targets apart by string tags set
 * here and hand the action back to the host. Shelf open states are saved in onPause, and a new
 * order arrives through kitaplikTanzimSon.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance is the click and long-click listener for every shelf title, toggle button, fab and
 * book tile, so each of those views must carry one of the tag formats that onClick and onLongClick
 * decode.
 */
public class KitapSecFragment2 extends Fragment implements View.OnClickListener,View.OnLongClickListener {

    private Communicator comm;
    /**
     * Shelf titles indexed by group number, not display position, so every lookup goes through
     * siralama first.
     */
    private String[] basliklar;
    /**
     * The expanded-shelf dialog currently shown, or null; it is set by galleryTafsilatGoster and
     * cleared on cancel and in tekRafMevcudKontrol.
     */
    private AlertDialog tekRafKitaplikDialog;
    /**
     * Display position shown in the dialog; sabitRafOlustur compares it with the fixed shelf's
     * position to decide on a rebuild, and -1 matches no position.
     */
    private int tekRafGalleryNo = -1;
    private SharedPreferences mOkumaSettings;
    /**
     * One entry per display position, created in onViewCreated; every method that reads rafs
     * assumes the view already exists.
     */
    private RafClass[] rafs;
    /**
     * siralama[i] is the group shown at position i; siralamadaYerBul does the reverse lookup, and
     * siralamadanGrupNoBul exposes this direction.
     */
    private int[] siralama;
    private FragmentActivity fragmentActivity;



    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so no
     * state is passed in here.
     */
    public KitapSecFragment2() {
        //  empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.kitap_sec_fragment_list, container, false);
        fragmentActivity = getActivity();
        basliklar = getResources().getStringArray(R.array.kitap_gruplar22);
        mOkumaSettings = fragmentActivity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);

        // Kitaplığın raflar sıralaması
        String rafSirasiStr = mOkumaSettings.getString("kitaplikRafSirasi41", "");
        // The stored order is underscore-separated decimals, one per position, as written by
        // kitaplikNormaleGel. Any missing or non-numeric entry falls back to its own position:
        // with "2_0_1" stored, positions 0 to 2 get 2, 0 and 1, and every later position i gets i
        // because strArray[i] throws and is caught.
        siralama = new int[OkumaBaseActivity.RAFNO];
        if (!rafSirasiStr.equals("")) {
            String[] strArray = rafSirasiStr.split("_");
            for (int i = 0; i < siralama.length; i++) {
                try {
                    siralama[i] = Integer.parseInt(strArray[i]);
                } catch (Exception e) {
                    siralama[i] = i;
                }
            }
        } else {
            // With no saved order the mapping is the identity, so group i sits at position i.
            for (int i = 0; i < siralama.length; i++) siralama[i] = i;
        }

        return v;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The host activity must implement Communicator or this cast throws; all shelf data and
        // every user action pass through it.
        comm = (Communicator) fragmentActivity;

        LinearLayout ll_kitap_sec_frg_main = v.findViewById(R.id.ll_kitap_sec_frg_main);

        // Shared static flag recording that the user closed the last-read shelf;
        // enSonOkunanRafGuncelleInner reads it before reopening that shelf.
        OkumaBaseActivity.enSonKapatildi = mOkumaSettings.getBoolean("kitaplikEnSonKapali2", false);

        // Default open state per display position for the first run. It is indexed by i up to
        // RAFNO, so it needs at least RAFNO entries; positions 3, 5, 6, 7 and 8 start open.
        boolean[] rafAcilSirasi2021 = {false, false, false, true, false, true, true, true, true, false, false, false, false, false, false, false, false}; //Gruplar_22
        boolean[] rafAcilSirasi = new boolean[OkumaBaseActivity.RAFNO];
        rafs = new RafClass[OkumaBaseActivity.RAFNO];
        // The small-books shelf gets a different background by position; kitaplikNormaleGel
        // reapplies it after a reorder moves that group.
        int kucukRafNo = kucukKitaplarGalleryNo();

        LayoutInflater liff= (LayoutInflater)fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < OkumaBaseActivity.RAFNO; i++) {
            View rafView = liff.inflate(R.layout.ll_kitap_sec_frg_raf, ll_kitap_sec_frg_main, false);
            ll_kitap_sec_frg_main.addView(rafView);
            RecyclerView grid = rafView.findViewById(R.id.rv_kitaplik);
            // Every shelf starts in horizontal linear mode, and the constructor tags its fab with
            // "fab" plus the position.
            rafs[i] = new RafClass(this, grid, true, rafView.findViewById(R.id.fab_kitapSec), i);
            rafs[i].mainRaf = rafView.findViewById(R.id.fl_kitaplik);
            if (i == kucukRafNo){
                rafs[i].mainRaf.setBackgroundResource(R.drawable.ip_gallery_raf8_k);
            }else {
                rafs[i].mainRaf.setBackgroundResource(R.drawable.ip_gallery_raf7_k);
            }
            rafs[i].tv = rafView.findViewById(R.id.tv_kitaplik);
            rafs[i].tv.setOnClickListener(this);
            // Both the title and the toggle button get a two-digit tag such as "05tv" or "12tv",
            // so either one toggles the shelf. onClick rebuilds the position from the first two
            // characters, which works for positions below 100.
            String name = (i<10) ? ("0"+ i + "tv") : (i+"tv");
            rafs[i].tv.setTag(name);
            rafs[i].rafAcKapatButton = rafView.findViewById(R.id.imb_rafAcKapa);
            rafs[i].rafAcKapatButton.setTag(name);
            rafs[i].rafAcKapatButton.setOnClickListener(this);
            rafs[i].araRaf = rafView.findViewById(R.id.ll_kitaplik);
            rafs[i].araRaf.setVisibility(View.VISIBLE);
            rafAcilSirasi[i] = rafAcilSirasi2021[i];
            // A saved visibility, keyed by position and written in onPause, overrides the default.
            final boolean gosterMi = mOkumaSettings.getBoolean("kitaplikRaflar32" + i, rafAcilSirasi[i]);
            rafs[i].mainRaf.setVisibility((gosterMi) ? View.VISIBLE : View.GONE);
            rafs[i].rafAcKapatButton.setImageResource((gosterMi) ? R.drawable.vector_expand_siyah : R.drawable.vector_next_siyah);
        }

        // en alttaki parça
        View raf_enAlt = liff.inflate(R.layout.kitap_sec_raf_enaltparca, ll_kitap_sec_frg_main, false);
        ll_kitap_sec_frg_main.addView(raf_enAlt);

        // Filling needs comm and every rafs entry in place, so it runs only after the loop has
        // built all shelves.
        galleryDoldur();
        sabitRafOlustur();
        programGalleryNo();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Rafları yeniden dolduruyor ve raf sırasını kaydediyor
     */
    private void kitaplikNormaleGel() {
        // Groups now sit at new positions, so every shelf is refilled and the small-books
        // background follows its group.
        galleryDoldur();
        int kucukRafNo = kucukKitaplarGalleryNo();
        for (int i = 0; i < rafs.length; i++) rafs[i].mainRaf.setBackgroundResource((i == kucukRafNo) ? R.drawable.ip_gallery_raf8_k : R.drawable.ip_gallery_raf7_k);
        SharedPreferences.Editor editor = mOkumaSettings.edit();
        // Serializes as "a_b_c" for onCreateView: siralama {1,0,2} builds "1_0_2_" and the last
        // underscore is cut off, which needs at least one entry.
        StringBuilder kitaplikRafSirasi41 = new StringBuilder();
        for (int j : siralama) kitaplikRafSirasi41.append(j).append("_");
        editor.putString("kitaplikRafSirasi41", kitaplikRafSirasi41.substring(0, kitaplikRafSirasi41.length() - 1));
        editor.apply();
    }

    /**
     * Grubun tüm kitaplarını görüntülüyor, hangi sırada olduğuna bağlı olarak grid sayısı değişiyor
     * @param gNo Gridlerden hangisinin (sabit,enSonOkunan, ya da Gruplar_21 grupları) geleceğini belirliyor
     */
    private void galleryTafsilatGoster(int gNo) {
        // gNo is a display position and rafSiraNo is the group shown there; the tracking group (0)
        // gets wider 160 dp columns against 140 dp for the others.
        int rafSiraNo = siralama[gNo];

        final float scalefactor = (rafSiraNo == 0) ? 160 : 140;
        DisplayMetrics Metrics = new DisplayMetrics();
        fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(Metrics);
        int width_pixels = Metrics.widthPixels;
        double scale_factor = (double) Metrics.density * scalefactor;
        // The column count is truncated: a 1440 px wide screen at density 3 gives 1440 / 420 =
        // 3.43, so 3 columns for a book shelf, and 1440 / 480 = 3 for the tracking shelf.
        final int columnCount = (int) (width_pixels / scale_factor);

        String[] harfleriEkle;

        // Reuses the names cached by galleryDoldurInner, so the dialog shows whatever the shelf
        // last received.
        harfleriEkle=rafs[gNo].names;

        View view2 = View.inflate(getActivity(), R.layout.kitap_sec_tek_raf, null);
        RecyclerView tekRafKitaplikGallery = view2.findViewById(R.id.rv_kitaplik_tek_raf);
        //Kitaplar ekran genişliğine göre dizilir
        int harfSayisi = rafs[gNo].names.length;
        // Pads with trailing nulls to fill the last grid row. For example, 7 names in 3 columns
        // leaves 1 over, so the array grows to 7 + 3 - 1 = 9 and the adapter draws two blank
        // cells.
        int kalan = harfSayisi % columnCount;
        if (kalan != 0) {
            harfleriEkle = new String[harfSayisi + columnCount - kalan];
            System.arraycopy(rafs[gNo].names, 0, harfleriEkle, 0, harfSayisi);
        }
        // Images are not padded, but the adapter reads images only for non-null names, so padded
        // slots never index past them.
        tekRafKitaplikGallery.setAdapter(new MyAdapter(getActivity(), gNo, harfleriEkle, rafs[gNo].images, false,false));

        TextView tv_raf_gallery_baslik = view2.findViewById(R.id.tv_kitaplik_tek_raf);

        // The title is looked up by the group at this position.
        tv_raf_gallery_baslik.setText(basliklar[siralama[gNo]]);

        tekRafKitaplikGallery.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
        AlertDialog.Builder dialogOlustur = new AlertDialog.Builder(getActivity());
        dialogOlustur.setTitle("");
        // Cancelling clears the field so tekRafMevcudKontrol and sabitRafOlustur see no open
        // dialog; code that calls dismiss() itself handles the field.
        dialogOlustur.setOnCancelListener(dialogInterface -> tekRafKitaplikDialog =null);
        dialogOlustur.setView(view2);
        tekRafKitaplikDialog = dialogOlustur.create();
        // Records which position the dialog shows; sabitRafOlustur uses it.
        tekRafGalleryNo = gNo;

        tekRafKitaplikDialog.show();
        // The window is widened after show() so the dialog spans the screen width while its height
        // wraps the grid.
        Window window = tekRafKitaplikDialog.getWindow();
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }



    private void galleryDoldurInnerLayoutOlustur(int gallNo, int columnCount) {

        // Horizontal shelf: the fab that opens the full dialog appears only when the books
        // overflow the visible columns, and the fixed and tracking shelves need one more book.
        // With columnCount 3, a regular shelf with 4 books shows the fab, but the fixed shelf
        // needs 5.
        if (rafs[gallNo].linearMi) {
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
            layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            rafs[gallNo].rv.setLayoutManager(layoutManager3);
            // Needs the adapter to be set first, which galleryDoldurInner does just before calling
            // this method.
            if (Objects.requireNonNull(rafs[gallNo].rv.getAdapter()).getItemCount() > ((gallNo == sabitGalleryNo()) || (gallNo == programGalleryNo()) ? (columnCount +1): columnCount)) {
                rafs[gallNo].fab.show();
            } else {
                rafs[gallNo].fab.hide();
            }

            rafs[gallNo].fab.setImageResource(R.drawable.vector_expand_more);

        }else {
            // Grid mode shows every book, so the fab always shows with the collapse icon and the
            // list fades in.
            GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), columnCount);
            rafs[gallNo].rv.setLayoutManager(layoutManager2);
            rafs[gallNo].fab.show();
            rafs[gallNo].fab.setImageResource(R.drawable.vector_expand_less);
            Animation animationFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.custom_anim4);
            rafs[gallNo].rv.startAnimation(animationFadein);
        }
    }


    /**
     * Verilen grubun rafını kitap adları ve resimleriyle dolduruyor
     * @param grupNo        Doldurulacak grubun numarası, rafın yeri siralamadaYerBul ile bulunuyor
     * @param kitapResimleri Kitap resimleri
     * @param kitapAdlari    Kitap adları
     * @param yabanciCheck   İndirme işareti kontrol edilsin mi
     */
    private void galleryDoldurInner(final int grupNo, final int[] kitapResimleri, final String[] kitapAdlari, boolean yabanciCheck) {
        // Callers pass a group number, which is turned into the shelf's display position here, so
        // the group must appear in siralama or gNo is -1.
        int gNo = siralamadaYerBul(grupNo);
        final float scalefactor = 140;

        DisplayMetrics Metrics = new DisplayMetrics();
        fragmentActivity.getWindowManager().getDefaultDisplay().getMetrics(Metrics);
        int width_pixels = Metrics.widthPixels;
        float scale_factor = Metrics.density * scalefactor;
        // This count is rounded, not truncated as in galleryTafsilatGoster: 1080 px at density 3
        // gives 1080 / 420 = 2.57, so 3 columns here but 2 in the dialog.
        int columnCount = Math.round(width_pixels / scale_factor);

        String[] harfleriEkle;
        // A group with no books yields an empty adapter, so kitapResimleri is never read for it.
        if (kitapAdlari == null) harfleriEkle = new String[0];
        else harfleriEkle = kitapAdlari;

        if (kitapAdlari != null) {
            int harfSayisi = kitapAdlari.length;
            // Grid mode pads to full rows exactly as galleryTafsilatGoster does.
            if (!(rafs[gNo].linearMi)) {
                int kalan = harfSayisi % columnCount;
                if (kalan != 0) {
                    harfleriEkle = new String[harfSayisi + columnCount - kalan];
                    System.arraycopy(kitapAdlari, 0, harfleriEkle, 0, harfSayisi);
                }
            } else {
                // ucunda null olanları atıyor
                if (harfSayisi>0){
                    // Trace: for ["A","B",null,null], harfSayisi is 4 and the last name is null,
                    // so the count steps to 3, then down to 1 in the loop, stops at "B" and copies
                    // 2 names. If every name is null the count reaches -1 and the array is kept as
                    // is, drawn as blank cells.
                    if (kitapAdlari[harfSayisi-1]==null){
                        harfSayisi--;
                        while (harfSayisi>=0 && kitapAdlari[harfSayisi]==null) harfSayisi--;
                        if (harfSayisi>=0) harfleriEkle = Arrays.copyOf(kitapAdlari,harfSayisi+1);
                    }
                }
            }
        }

        // The adapter receives the display position, which it compares with the tracking and
        // small-books positions to choose layout and binding.
        rafs[gNo].rv.setAdapter(new MyAdapter(getActivity(), gNo, harfleriEkle,kitapResimleri, yabanciCheck, rafs[gNo].linearMi));
        // Names and images are cached on the shelf for the expanded dialog and for the menu size
        // in onLongClick; names holds the padded or trimmed array.
        rafs[gNo].images = kitapResimleri;
        rafs[gNo].names = harfleriEkle;
        rafs[gNo].yabanciCheckVarMi = yabanciCheck;

        galleryDoldurInnerLayoutOlustur(gNo, columnCount);
    }

    /**
     * Gruplardaki kitapların resimlerini ve adlarını giriyor
     *
     * @param mainGrupNo grup
     */
    private void araRafOlustur(final int mainGrupNo) {
        // Book group index i maps to group i + 3 because groups 0 to 2 are the special shelves.
        // The download marker is checked for index 5 and up, the same range that
        // yabanciKitaplarRafOlustur refills.
        int rNo = mainGrupNo + 3;
        final String[] grKitapIsimler = comm.kitapKNamesCek(rNo);
        galleryDoldurInner(rNo, comm.imagesCek(grKitapIsimler), grKitapIsimler, mainGrupNo >= 5);
    }

    /**
     * Tüm galleryleri dolduruyor
     */
    void galleryDoldur() {
        // Fills the tracking, fixed and last-read shelves first, then each book group, and sets
        // the titles only after all shelves exist.
        programRafOlustur();
        sabitRafOlustur();
        enSonOkunanRafGuncelle();

        for (int i = 0; i < statikler.butunKitaplarF.length; i++) araRafOlustur(i);

        for (int i = 0; i < rafs.length; i++) rafs[i].tv.setText(basliklar[siralama[i]]);

        Calendar now = Calendar.getInstance();
        int gun = now.get(Calendar.DAY_OF_MONTH);
        int ay = now.get(Calendar.MONTH) + 1; // Not: Monthlar sıfırdan başlıyor
        int haftanınGünü = now.get(Calendar.DAY_OF_WEEK);
        // The tracking shelf's generic title is replaced with today's day/month and day name, so
        // this line must follow the title loop.
        rafs[programGalleryNo()].tv.setText(String.format(new Locale("TR"), "%s  (%d/%d %s)", fragmentActivity.getString(R.string.takip_ettiklerim), gun, ay, dayIsmiDon(haftanınGünü)));

    }

    /**
     * En sonki okunandaki rafın galleryno'sunu döndürür
     */
    int enSonOkunanGalleryNo() {
        // Recomputed on every call, so it follows any reorder.
        return siralamadaYerBul(2);
    }

    /**
     * "Sabit Kitaplar" rafın galleryno'sunu döndürür
     */
    int sabitGalleryNo() {
        return siralamadaYerBul(1);
    }

    /**
     * Grubun sıralamadaki yerini döndürür, bulunamazsa -1
     *
     * @param grupNo bulunmak istenen grup
     */
    private int siralamadaYerBul(int grupNo) {
        // Linear scan where the first match wins; -1 when the group is absent, which callers use
        // directly as an index.
        for (int i = 0; i < siralama.length; i++) {
            if (siralama[i] == grupNo) return i;
        }
        return -1;
    }

    int programGalleryNo() {
        return siralamadaYerBul(0);
    }

    private int kucukKitaplarGalleryNo() {
        // The small-books group number comes from OkumaBaseActivity, so its shelf is found
        // wherever the order puts it.
        return siralamadaYerBul(OkumaBaseActivity.KUCUKLER_NO);
    }

    int siralamadanGrupNoBul(int galleryNo) {
        // Position to group, the reverse of siralamadaYerBul, with no range check.
        return siralama[galleryNo];
    }

    /**
     * En sondaki okunan raftaki programları günceller
     */
    private void enSonOkunanRafGuncelleInner() {
        // Group 2 always gets the download check.
        String[] grKitapIsimler = comm.kitapKNamesCek(2);
        galleryDoldurInner(2, comm.imagesCek(grKitapIsimler), grKitapIsimler, true);
        int eskalNo = enSonOkunanGalleryNo();
        // Eğer kapatılmamışsa grid görünsün
        if (!rafs[eskalNo].mainRaf.isShown() && !OkumaBaseActivity.enSonKapatildi && grKitapIsimler != null) {
            rafs[eskalNo].mainRaf.setVisibility(View.VISIBLE);
            rafs[eskalNo].rafAcKapatButton.setImageResource(R.drawable.vector_expand_siyah);
        }
    }

    /**
     * En son okunan raftaki programları kontrol ediyor
     */
    void enSonOkunanRafGuncelle() {
        // Skipped while detached, because filling needs the activity's window metrics and
        // resources.
        if (getActivity() != null) enSonOkunanRafGuncelleInner();
    }

    /**
     * Haftanın gün numarasına göre gün adını döndürür
     *
     * @param gunNo the day of week
     * @return day of week String
     */
    private String dayIsmiDon(int gunNo) {
        String[] days_array = fragmentActivity.getResources().getStringArray(R.array.gun_array);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so gun_array must list the
        // days starting from Sunday; any other value yields an empty string.
        if (gunNo >= 1 && gunNo <= 7) return days_array[gunNo - 1];
        return "";
    }

    /**
     * Kitap Seç ekranında herhangi bir kitap rrsimi uzun basılınca menü tekrar oluşturuyor
     *
     * @param view Seçilen View
     */
    @Override
    public boolean onLongClick(View view) {
        String kitapName;
        // Tags are "prg_<name>" on tracking tiles or "<position>_<name>" on book tiles; blank and
        // add tiles have no long-click listener.
        String resTag = (String) view.getTag();
        int tagPos = resTag.indexOf('_');
        // The name is all text after the first underscore, so "4_A_B" gives position 4 and name
        // "A_B".
        kitapName = resTag.substring(tagPos + 1);
        int rafNo;
        String[] menuItems;
        if (resTag.startsWith("prg")) {
            rafNo = programGalleryNo();
            int harfSayisi = rafs[rafNo].names.length;
            // Menu kind 0 marks the tracking shelf; its position comes from the lookup because the
            // tag does not carry it.
            menuItems = comm.menuOlustur(0, harfSayisi, kitapName);
        } else {
            rafNo = Integer.parseInt(resTag.substring(0, tagPos));
            int harfSayisi = rafs[rafNo].names.length;
            // Kind 1 is used for the fixed shelf, 2 for last read and -1 for any other shelf; the
            // count is the cached names array, padding or trimming included.
            menuItems = (rafNo == sabitGalleryNo()) ? comm.menuOlustur(1, harfSayisi, kitapName) : (rafNo == enSonOkunanGalleryNo()) ? comm.menuOlustur(2, harfSayisi, kitapName) : comm.menuOlustur(-1, harfSayisi, kitapName);
        }
        comm.uzunMenuOlustur(menuItems, rafNo, kitapName);
        // Returning true consumes the long press so no click follows.
        return true;
    }

    /**
     * Kitaplık ekranında herhangi bir kitap galerisinde seçilen kitabı açıyor
     *
     * @param view Tıklanan View
     */
    @Override
    public void onClick(View view) {
        // Blank cells have a null tag, so tapping them does nothing. Tests run in order: title
        // suffix, fab, tracking tile, add tile, then any book tile.
        if (view.getTag()!= null) {
            String buttonTag = view.getTag().toString();
            if (buttonTag.endsWith("tv")) {
                // "12tv" decodes as 1*10 + 2 = 12.
                int rafNo = ((buttonTag.charAt(0) - '0') * 10) + (buttonTag.charAt(1) - '0');
                // For the last-read shelf, the flag stores the state before toggling, so true
                // means the user is closing it, which stops enSonOkunanRafGuncelleInner from
                // reopening it.
                if (rafNo == enSonOkunanGalleryNo())
                    OkumaBaseActivity.enSonKapatildi = rafs[rafNo].mainRaf.isShown();
                rafKapatma(rafs[rafNo].mainRaf, rafs[rafNo].rafAcKapatButton);
            } else if (buttonTag.startsWith("fab")) {
                // "fab7" gives position 7.
                int rafNo = Integer.parseInt(buttonTag.substring(3));
                galleryTafsilatGoster(rafNo);
            } else if (buttonTag.startsWith("prg")) {
                // substring(4) skips the "prg_" prefix.
                String kitapAdi = buttonTag.substring(4);
                PBilgiClass program = new PBilgiClass(fragmentActivity, kitapAdi);
                // Checked in order: not yet computed, finished, already read; the program opens
                // only when none of these holds.
                if (!program.programHesaplandi) {
                    comm.programBaslamadiDialogCalistir(kitapAdi);
                } else if (program.programBitti) {
                    comm.programBitmisDialogCalistir(kitapAdi);
                } else if (program._okundu) {
                    comm.programOkunduDialogCalistir(kitapAdi);
                } else comm.programSecildi(kitapAdi, 0);
            } else if (buttonTag.startsWith("ekle")) {
                // charAt gives a character code, so it is compared with '1': "ekle1" from a book
                // shelf asks for a favorite book, and any other add tag, such as "ekle2" from the
                // tracking shelf, asks to add a program.
                int addNo = buttonTag.charAt(4);
                if (addNo == '1') comm.favoriKitapEkleIstegi();
                else comm.programEkleIstegi(null);
            } else {
                // Book tiles carry a position before the underscore, which is ignored here; only
                // the name is passed on.
                int tagPos = buttonTag.indexOf('_');
                String kitapAdi = buttonTag.substring(tagPos + 1);
                comm.kitapSecildi(kitapAdi, 0, "");
            }
        }
    }

    /**
     * Açık tek raf dialogu varsa kapatıyor
     */
    private void tekRafMevcudKontrol() {
        // Dismisses the dialog and forgets it so later checks see none open.
        if (tekRafKitaplikDialog != null) {
            tekRafKitaplikDialog.dismiss();
            tekRafKitaplikDialog = null;
        }
    }

    /**
     * Kitaplık tanzim ekranından gelen yeni tanzim dizisini işliyor
     *
     * @param kitaplikRafSirasi41 Kitap raflarının yeni sırasını tanımlayan dizi
     */
    void kitaplikTanzimSon(String kitaplikRafSirasi41) {
        // The incoming order uses one character per position: '0' to '9' give 0 to 9, and 'A'
        // onward gives 10 onward, so "21C" places groups 2, 1 and 12 at positions 0, 1 and 2.
        // Positions past the string's end keep their old groups.
        for (int i = 0; i < kitaplikRafSirasi41.length(); i++) {
            try {
                int no = kitaplikRafSirasi41.charAt(i) - '0';
                if (no < 0 || no > 9)
                    no = (kitaplikRafSirasi41.charAt(i) - 'A') + 10;
                siralama[i] = no;
            } catch (Exception e) {
                siralama[i] = i;
            }
        }
        //Galleryler yeniden dizilerek numaraları atanıyor
        kitaplikNormaleGel();
    }

    /**
     * Kitap Rafının açılıp kapanmasını sağlayan method
     *
     * @param rafMain Açılıp kapanacak linear layout
     * @param rafTv   Rafı açıp kapatan buton
     */
    private void rafKapatma(View rafMain, ImageButton rafTv) {
        // isShown() decides the current state; the "next" icon marks a closed shelf and "expand"
        // an open one, matching onViewCreated.
        if (rafMain.isShown()) {
            rafMain.setVisibility(View.GONE);
            rafTv.setImageResource(R.drawable.vector_next_siyah);
        } else {
            rafMain.setVisibility(View.VISIBLE);
            rafTv.setImageResource(R.drawable.vector_expand_siyah);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visibility is stored per position under "kitaplikRaflar32" plus the index and read back
        // in onViewCreated, so after a reorder a saved state stays with the position, not the
        // group.
        SharedPreferences.Editor editor = mOkumaSettings.edit();
        for (int i = 0; i < OkumaBaseActivity.RAFNO; i++) {
            editor.putBoolean("kitaplikRaflar32" + i, rafs[i].mainRaf.getVisibility() == View.VISIBLE);
        }
        // The static last-read flag is persisted too, because onViewCreated restores it from
        // preferences.
        editor.putBoolean("kitaplikEnSonKapali2", OkumaBaseActivity.enSonKapatildi);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any expanded dialog left from before the pause is closed when the fragment returns.
        tekRafMevcudKontrol();
    }

    void yabanciKitaplarRafOlustur() {
        // Refills only book group indices 5 and up, the shelves that show the download marker.
        for (int i = 5; i < statikler.butunKitaplarF.length; i++) araRafOlustur(i);
    }


    /**
     * Sabit raftaki kitapların resimlerini ve adlarını giriyor
     */
    void sabitRafOlustur() {
        // Group 1, the fixed shelf, is filled without the download check.
        final String[] grKitapIsimler = comm.kitapKNamesCek(1);
        galleryDoldurInner(1, comm.imagesCek(grKitapIsimler), grKitapIsimler, false);
        // An open fixed-shelf dialog is dismissed and rebuilt so it shows the refilled
        // fixed-shelf data. galleryTafsilatGoster replaces the field with the new dialog.
        if (tekRafKitaplikDialog != null && tekRafGalleryNo == sabitGalleryNo()) {
            tekRafKitaplikDialog.dismiss();
            galleryTafsilatGoster(sabitGalleryNo());
        }
    }

    /**
     * Program rafını dolduruyor
     */
    void programRafOlustur() {
        // Group 0, the tracking shelf, is filled without the download check; its tiles are bound
        // by the program branch of the adapter.
        final String[] grKitapIsimler = comm.kitapKNamesCek(0);
        galleryDoldurInner(0, comm.imagesCek(grKitapIsimler), grKitapIsimler, false);
    }

    /**
     * Holds the views and the last data of one shelf, stored in rafs by display position; the
     * constructor sets part of it and onViewCreated wires the rest.
     */
    private static class RafClass {
        View mainRaf;
        TextView tv;
        RecyclerView rv;
        FloatingActionButton fab;
        String[] names;
        int[] images;
        boolean linearMi;
        ImageButton rafAcKapatButton;
        View araRaf;
        boolean yabanciCheckVarMi;

        /**
         * i is the display position, encoded into the fab tag that onClick decodes; names and
         * images stay null until galleryDoldurInner runs.
         */
        RafClass(KitapSecFragment2 kitapSecFragment2, RecyclerView gallery, boolean yatayMi, final FloatingActionButton fab, int i) {
            rv = gallery;
            linearMi = yatayMi;
            this.fab = fab;
            fab.setTag("fab" + i);
            this.fab.setOnClickListener(kitapSecFragment2);
            images = null;
            names = null;
            yabanciCheckVarMi = false;
        }
    }

    /**
     * Draws the books of one shelf or of the dialog. galleryNo is a display position, compared
     * with the current tracking and small-books positions in both create and bind, so both methods
     * pick the same layout.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyHolder>{

        int[] kitapResims;
        String[] kitapNames;
        int galleryNo;
        LayoutInflater layoutInflater;
        Context context;
        boolean yabanciCheck;
        boolean linearMi;
        MyAdapter(Context context, int galNo, String[] kitapNames, int[] kitapResims, boolean yabanciCheck, boolean linearMi) {
            this.context = context;
            galleryNo = galNo;
            layoutInflater = LayoutInflater.from(context);
            this.kitapNames = kitapNames;
            this.kitapResims = kitapResims;
            this.yabanciCheck = yabanciCheck;
            this.linearMi = linearMi;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Horizontal shelves use the item layouts exactly as inflated.
            if (linearMi) {
                if (galleryNo == programGalleryNo()) {
                    return new MyHolder(layoutInflater.inflate(R.layout.kitap_sec_grid_item_program, parent, false));
                }else if (galleryNo == kucukKitaplarGalleryNo()) {
                    return new MyHolder(layoutInflater.inflate(R.layout.kitap_sec_grid_item_kucuk, parent, false));
                }else {
                    return new MyHolder(layoutInflater.inflate(R.layout.kitap_sec_grid_item, parent, false));
                }
            }else {
                // Grid cells get the shelf background and a fixed height: 180 dp for tracking and
                // normal items, 170 dp for small ones, for example 540 px at density 3.
                float density = getResources().getDisplayMetrics().density;

                if (galleryNo == programGalleryNo()) {
                    View v = layoutInflater.inflate(R.layout.kitap_sec_grid_item_program, parent, false);

                    v.setBackgroundResource(R.drawable.ip_gallery_raf7_k);
                    v.findViewById(R.id.fl_kitap_sec_grid_program).setBackgroundResource(R.drawable.custom_bar_background);

                    ViewGroup.LayoutParams element = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (180 * density));
                    v.setLayoutParams(element);
                    return new MyHolder(v);
                }else if (galleryNo == kucukKitaplarGalleryNo()) {
                    View v = layoutInflater.inflate(R.layout.kitap_sec_grid_item_kucuk, parent, false);

                    v.setBackgroundResource(R.drawable.ip_gallery_raf8_k);
                    v.findViewById(R.id.kitap_sec_grid_image_kucuk).setBackgroundResource(R.drawable.custom_bar_background);

                    ViewGroup.LayoutParams element = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (170 * density));
                    v.setLayoutParams(element);
                    return new MyHolder(v);
                } else {
                    View v = layoutInflater.inflate(R.layout.kitap_sec_grid_item, parent, false);

                    v.setBackgroundResource(R.drawable.ip_gallery_raf7_k);
                    v.findViewById(R.id.fl_kitapSec).setBackgroundResource(R.drawable.custom_bar_background);

                    ViewGroup.LayoutParams element = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (180 * density));
                    v.setLayoutParams(element);
                    return new MyHolder(v);
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            if (galleryNo == programGalleryNo()) {
                // A padding cell is cleared, and its tag removed so a tap does nothing; recycled
                // holders may still show an earlier book.
                if (kitapNames[position] == null) {
                    holder.text_prg.setText("");
                    holder.img_resim_prg_ust.setImageDrawable(null);
                    holder.img_resim_prg_enalt.setVisibility(View.INVISIBLE);
                    holder.img_resim_prg_alt.setVisibility(View.INVISIBLE);
                    holder.ll_prg_sayfaPanel.setVisibility(View.GONE);
                    holder.ll_prg.setTag(null);
                    holder.ll_prg.setOnLongClickListener(null);
                } else if (kitapNames[position].equals("   ")) {
                    holder.text_prg.setText(kitapNames[position]);
                    holder.img_resim_prg_ust.setImageResource(kitapResims[position]);
                    holder.ll_prg.setTag("ekle2");
                    holder.ll_prg.setOnLongClickListener(null);
                    holder.img_resim_prg_enalt.setVisibility(View.INVISIBLE);
                    holder.img_resim_prg_alt.setVisibility(View.INVISIBLE);
                    holder.ll_prg_sayfaPanel.setVisibility(View.GONE);
                    holder.ll_prg.setOnClickListener(KitapSecFragment2.this);
                } else {
                    String kitapName = kitapNames[position];
                    // Visibility is restored here because a recycled holder may come from a blank
                    // or add tile that hid these views.
                    holder.img_resim_prg_enalt.setVisibility(View.VISIBLE);
                    holder.img_resim_prg_alt.setVisibility(View.VISIBLE);
                    holder.ll_prg_sayfaPanel.setVisibility(View.VISIBLE);
                    PBilgiClass program = new PBilgiClass(fragmentActivity, kitapName);
                    // A finished program set to repeat is restarted and reloaded so the tile shows
                    // the new round.
                    if (program.programBitti && program._programTekrarla) {
                        //recreate in these lines
                        program.programiYenidenBaslat();
                        program = new PBilgiClass(fragmentActivity, kitapName);
                    }

                    holder.text_prg.setText(program._programAdi);
                    String ustKitap, altKitap = null, ust2Kitap = null;
                    // A program without a computed schedule shows up to three books from its list
                    // as covers and hides the checkbox.
                    if (!program.programHesaplandi) {
                        holder.text_prg_sayfa.setText(R.string.kitap_sec_activity_6);
                        holder.cb_prg.setVisibility(View.GONE);
                        ustKitap = program.kitapListesiArray[0];
                        altKitap = (program.kitapListesiArray.length > 1) ? program.kitapListesiArray[1] : null;
                        if (program.kitapListesiArray.length > 2) ust2Kitap = program.kitapListesiArray[2];
                    } else {
                        holder.text_prg.setOnClickListener(v -> {
                           comm.programBilgiVer(kitapName);
                        });

                        // Covers start from the book the reader should be on, followed by the next
                        // two.
                        ustKitap = program.olmasiGerekenBasKitapName;
                        altKitap = program.siradakiKitapName1;
                        ust2Kitap = program.siradakiKitapName2;
                        if (program.programBitti) {
                            holder.text_prg_sayfa.setText(R.string.kitap_sec_activity_7);
                            holder.cb_prg.setChecked(true);
                            holder.cb_prg.setEnabled(false);

                        } else {
                            holder.cb_prg.setEnabled(true);
                            // When the start and end book are the same, a page range is shown;
                            // pages 12 to 20 give "sf.12-20".
                            if (program.olmasiGerekenBasKitapName.equals(program.olmasiGerekenSonKitapName)) {
                                holder.text_prg_sayfa.setText(String.format(new Locale("Tr"), "sf.%d-%d", program.olmasiGerekenBasSayfaNo, program.olmasiGerekenSonSayfaNo));
                            } else {
                                // When reading spans books and the current book is the last one,
                                // the range starts at that book's first page and the covers shift
                                // forward by one.
                                if (program.currentKitapName.equals(program.olmasiGerekenSonKitapName)) {
                                    holder.text_prg_sayfa.setText(String.format(new Locale("Tr"), "sf.%d-%d", OkumaBaseActivity.butunKitaplarIlkSayfaVer(program.currentKitapName), program.olmasiGerekenSonSayfaNo));
                                    ustKitap = program.currentKitapName;
                                    altKitap = program.siradakiKitapName2;
                                    ust2Kitap = program.siradakiKitapName3;
                                } else {
                                    holder.text_prg_sayfa.setText(String.format(new Locale("Tr"), "sf.%d ...", program.olmasiGerekenBasSayfaNo));
                                }
                            }
                            // Tapping the page text requests the opposite of the checkbox state.
                            holder.text_prg_sayfa.setOnClickListener(v ->
                                    comm.elleOkunduDegistir(kitapNames[position], holder.cb_prg, !holder.cb_prg.isChecked()));
                            // The click has already toggled the box, so it is set back at once and
                            // the requested new state is passed on; elleOkunduDegistir receives
                            // the checkbox and decides what it shows.
                            holder.cb_prg.setOnClickListener(v -> {
                                holder.cb_prg.setChecked(!holder.cb_prg.isChecked());
                                comm.elleOkunduDegistir(kitapNames[position], holder.cb_prg, !holder.cb_prg.isChecked());
                            });
                            holder.cb_prg.setChecked(program._okundu);
                        }
                    }

                    // Covers are looked up by name in the current OkumaBaseActivity.groupNo, and
                    // the top book's reading direction picks the side the stacked covers are
                    // offset to.
                    int grKatNo = OkumaBaseActivity.kitapAdiNoDon(ustKitap);
                    holder.img_resim_prg_ust.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, grKatNo));
                    boolean sagdanSolaMi = OkumaBaseActivity.sagdanSolaBul(statikler.butunKitaplarF[OkumaBaseActivity.groupNo][grKatNo]);
                    if (altKitap != null) {
                        int grKatAltNo = OkumaBaseActivity.kitapAdiNoDon(altKitap);
                        holder.img_resim_prg_alt.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, grKatAltNo));
                        // Eğer kitap programı 3 kitaplı ise
                        if (ust2Kitap != null) {
                            // With three covers, the middle one is offset by one pad step and the
                            // top one by two, on the right for right-to-left books and otherwise
                            // on the left.
                            int grKatNoAlttan = OkumaBaseActivity.kitapAdiNoDon(ust2Kitap);
                            holder.img_resim_prg_enalt.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, grKatNoAlttan));
                            if (sagdanSolaMi) {
                                holder.img_resim_prg_alt.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0);
                                holder.img_resim_prg_ust.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe) * 2, 0);
                            } else {
                                holder.img_resim_prg_alt.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0, 0, 0);
                                holder.img_resim_prg_ust.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe) * 2, 0, 0, 0);
                            }
                        } else {
                            // With two covers, only the top one is offset by one step, and the
                            // third image is hidden.
                            if (sagdanSolaMi) {
                                holder.img_resim_prg_ust.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0);
                            } else {
                                holder.img_resim_prg_ust.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0, 0, 0);
                            }
                            holder.img_resim_prg_enalt.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.img_resim_prg_enalt.setVisibility(View.INVISIBLE);
                        holder.img_resim_prg_alt.setVisibility(View.INVISIBLE);
                    }
                    // The "prg_<name>" tag routes both a tap and a long press to the tracking
                    // branches.
                    holder.ll_prg.setOnClickListener(KitapSecFragment2.this);
                    holder.ll_prg.setOnLongClickListener(KitapSecFragment2.this);
                    holder.ll_prg.setTag("prg_" + kitapNames[position]);
                }
            } else if (galleryNo == kucukKitaplarGalleryNo()) {
                // Small-books tiles follow the same blank and tag rules as normal tiles but have
                // no download marker.
                if (kitapNames[position] == null) {
                    holder.text_kucuk.setText("");
                    holder.img_resim_kucuk.setImageDrawable(null);
                    holder.ll_kucuk.setTag(null);
                    holder.ll_kucuk.setOnLongClickListener(null);
                }else {
                    holder.text_kucuk.setText(statikler.kitapNameKisalt(kitapNames[position]));
                    holder.img_resim_kucuk.setImageResource(kitapResims[position]);
                    // The tag "<position>_<name>" is decoded by onLongClick for the menu and by
                    // onClick for the name.
                    holder.ll_kucuk.setTag(galleryNo + "_" + kitapNames[position]);
                    holder.ll_kucuk.setOnClickListener(KitapSecFragment2.this);
                    holder.ll_kucuk.setOnLongClickListener(KitapSecFragment2.this);
                }
            }else {
                if (kitapNames[position] == null) {
                    holder.text_normal.setText("");
                    holder.img_resim_normal.setImageDrawable(null);
                    holder.ll_normal.setTag(null);
                    holder.ll_normal.setOnLongClickListener(null);
                } else {
                    holder.text_normal.setText(statikler.kitapNameKisalt(kitapNames[position]));
                    holder.img_resim_normal.setImageResource(kitapResims[position]);

                    if (kitapNames[position].startsWith("Badıllı")) {
                        Log.d("", "Badıllı");
                    }
                    // The download icon shows only when the external book file is absent; without
                    // yabanciCheck the icon keeps its layout state.
                    if (yabanciCheck) {
                        holder.img_indir_normal.setVisibility((!OkumaBaseActivity.hariciKitapExistMi(fragmentActivity, kitapNames[position])) ? View.VISIBLE : View.GONE);
                    }
                    // A three-space name marks the add tile, tagged "ekle1" so onClick asks for a
                    // favorite book.
                    if (kitapNames[position].equals("   ")) {
                        holder.ll_normal.setTag("ekle1");
                        holder.ll_normal.setOnLongClickListener(null);
                    } else {
                        holder.ll_normal.setTag(galleryNo + "_" + kitapNames[position]);
                        holder.ll_normal.setOnLongClickListener(KitapSecFragment2.this);
                    }
                    holder.ll_normal.setOnClickListener(KitapSecFragment2.this);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes padding nulls; names is never null because galleryDoldurInner
            // substitutes an empty array.
            return kitapNames.length;
        }
    }

    /**
     * Looks up the views of all three item layouts at once. findViewById returns null for ids a
     * layout lacks, so only the set matching the inflated layout is usable, and onBindViewHolder
     * picks it by the same position test as onCreateViewHolder.
     */
    private static class MyHolder extends RecyclerView.ViewHolder{

        TextView text_normal, text_kucuk, text_prg, text_prg_sayfa;
        ImageView img_resim_normal, img_indir_normal, img_resim_kucuk, img_resim_prg_enalt, img_resim_prg_alt, img_resim_prg_ust;
        LinearLayout ll_normal, ll_kucuk, ll_prg, ll_prg_sayfaPanel;
        CheckBox cb_prg;

        MyHolder(View itemView) {
            super(itemView);
            //Normal Raflar
            text_normal = itemView.findViewById(R.id.kitap_sec_grid_isim);
            img_resim_normal = itemView.findViewById(R.id.kitap_sec_grid_image);
            img_indir_normal = itemView.findViewById(R.id.imv_kitapSecIndir);
            ll_normal = itemView.findViewById(R.id.ll_kitap_sec_grid_item);
            //Normal Raflar - Küçük
            text_kucuk = itemView.findViewById(R.id.kitap_sec_grid_isim_kucuk);
            img_resim_kucuk = itemView.findViewById(R.id.kitap_sec_grid_image_kucuk);
            ll_kucuk = itemView.findViewById(R.id.ll_kitap_sec_grid_kucuk_item);
            //PROGRAM
            text_prg = itemView.findViewById(R.id.kitap_sec_grid_isim_program);
            text_prg_sayfa = itemView.findViewById(R.id.tv_program_sayfa);
            img_resim_prg_enalt =  itemView.findViewById(R.id.kitap_sec_grid_image_program_enalt);
            img_resim_prg_alt =  itemView.findViewById(R.id.kitap_sec_grid_image_program_alt);
            img_resim_prg_ust =  itemView.findViewById(R.id.kitap_sec_grid_image_program_ust);
            cb_prg = itemView.findViewById(R.id.cb_program_check);
            ll_prg = itemView.findViewById(R.id.ll_program_sec_ana_panel);
            ll_prg_sayfaPanel = itemView.findViewById(R.id.ll_program_grid_sayfa_panel);
        }
    }

}
