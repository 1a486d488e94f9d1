/*
 * Robolectric tests for the library home screen. They cover the shelves and their cells, the
 * long-press menu and favourites, shelf and in-shelf reordering, the list mode, reading plans, a
 * search round trip and the drawer items. Every screen is started through the shared launch
 * helper, which resets App Startup and WorkManager statics and creates the startup provider. The
 * helper also records the controller, so the @After hook and other test classes can destroy every
 * open screen. Cells are created and bound straight through each shelf's adapter instead of by
 * layout, and a depth-first view search finds dialog widgets by class and text.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.ralvinor.okuma.alerts.AlertKitaplikTanzim;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitapSecMainActivityTest {

    /**
     * Every controller started through the helpers here, also used by KitapPaketIndirTest; it is
     * static so ekranlariKapat can reach it from there.
     */
    static final List<ActivityController<?>> ekranlar = new ArrayList<>();

    /** Started as SplashActivity.enSonIslem starts it on a normal launch. */
    static KitapSecMainActivity baslat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitapSecMainActivity.class);
        // All three shortcut extras are zero, the values a normal launch passes.
        intent.putExtra("shortcutIslemNo", 0);
        intent.putExtra("shortcutSeciliKitapNo", 0);
        intent.putExtra("shortcutSeciliKitapGrupNo", 0);
        return baslat(intent);
    }

    /** Started with the intent another screen sends; the host first creates the manifest's WorkManager provider. */
    static KitapSecMainActivity baslat(Intent intent) {
        // The statics must be cleared before the provider runs, or it would reuse instances bound
        // to an earlier test's application.
        workManagerBirak();
        // The authority string must match the provider's manifest entry for App Startup to run it.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ralvinor.okuma.androidx-startup");
        ActivityController<KitapSecMainActivity> c = Robolectric.buildActivity(KitapSecMainActivity.class, intent).setup();
        ekranlar.add(c);
        // Runs the work posted during setup, so the shelves are filled when the screen is
        // returned.
        bekle();
        return c.get();
    }

    /** A screen left open stays among AppCompat's active screens, which a later test's night-mode change recreates. */
    @After
    public void kapat() {
        ekranlariKapat();
    }

    static void ekranlariKapat() {
        // Each screen goes through pause, stop and destroy in that order, as the system would do.
        for (ActivityController<?> c : ekranlar) c.pause().stop().destroy();
        ekranlar.clear();
        workManagerBirak();
    }

    /** App Startup and WorkManager keep their instances in statics, which outlive one test's application. */
    static void workManagerBirak() {
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    static void bekle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until a toast shows (a download or a server answer ends in one), 20 s at most. */
    static void toastBekle() throws InterruptedException {
        // At most 400 passes of 50 ms, about 20 s; the loop ends as soon as any toast exists.
        // Robolectric clears toasts between tests, so only this test's toast ends the wait.
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
            // The sleep gives a background download or request time to finish; the idle then runs
            // the work it posted to the main thread.
            Thread.sleep(50);
            bekle();
        }
    }

    static SharedPreferences prefs(String ad) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(ad, Context.MODE_PRIVATE);
    }

    /** The shelves in screen order, each as {title view, RecyclerView}. */
    static List<View> raflar(KitapSecMainActivity a) {
        ViewGroup ana = a.findViewById(R.id.ll_kitap_sec_frg_main);
        List<View> raflar = new ArrayList<>();
        // The first RAFNO children of the main layout are taken, one per shelf, in screen order.
        for (int i = 0; i < OkumaBaseActivity.RAFNO; i++) raflar.add(ana.getChildAt(i));
        return raflar;
    }

    static String baslik(View raf) {
        return ((TextView) raf.findViewById(R.id.tv_kitaplik)).getText().toString();
    }

    static View rafBul(KitapSecMainActivity a, int grupNo) {
        String ad = a.getResources().getStringArray(R.array.kitap_gruplar22)[grupNo];
        // Titles are matched by prefix because the plans shelf adds a date to its title; null is
        // returned when no shelf matches.
        for (View raf : raflar(a)) if (baslik(raf).startsWith(ad)) return raf;
        return null;
    }

    /** The cell at pos of a shelf, created and bound by the shelf's adapter. */
    @SuppressWarnings("unchecked")
    static View hucre(View raf, int pos) {
        RecyclerView rv = raf.findViewById(R.id.rv_kitaplik);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        // The holder is not attached to the RecyclerView, but the cell's own click listeners still
        // work.
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    static List<String> isimler(View raf) {
        List<String> liste = new ArrayList<>();
        int n = ((RecyclerView) raf.findViewById(R.id.rv_kitaplik)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++)
            liste.add(((TextView) bul(hucre(raf, i), TextView.class, null)).getText().toString());
        return liste;
    }

    static <T> T fragmentBul(KitapSecMainActivity a, Class<T> c) {
        // Only the activity's own fragments are searched; pager pages sit in a child manager,
        // which sayfaBul reads.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    private static <T> T sayfaBul(Fragment ebeveyn, Class<T> c) {
        for (Fragment f : ebeveyn.getChildFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    static <T extends View> T bul(View v, Class<T> c, String yazi) {
        // Checks the view itself before its children, so the outermost match wins. With a text
        // given, the class must be a TextView type such as Button, because the view is cast to
        // TextView to compare it.
        if (c.isInstance(v) && (yazi == null || ((TextView) v).getText().toString().equals(yazi))) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = bul(((ViewGroup) v).getChildAt(i), c, yazi);
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void showsTheLibraryShelvesAndOpensATappedBookInTheReader() {
        KitapSecMainActivity a = baslat();
        String[] basliklar = a.getResources().getStringArray(R.array.kitap_gruplar22);
        // default order: plans (with today's date), favourites, recently read, then each book group
        assertTrue(baslik(raflar(a).get(0)).startsWith(basliklar[0] + "  ("));
        for (int i = 1; i < basliklar.length; i++) assertEquals(basliklar[i], baslik(raflar(a).get(i)));
        for (int g = 0; g < statikler.butunKitaplarKA.length; g++) {
            List<String> beklenen = new ArrayList<>();
            for (String k : statikler.butunKitaplarKA[g]) beklenen.add(statikler.kitapNameKisalt(k));
            // Book group g shows on shelf g + 3, after plans, favourites and recently read, with
            // each name shortened by kitapNameKisalt.
            assertEquals(beklenen, isimler(raflar(a).get(g + 3)));
        }

        // The third book of group 3 is Mektubat; a tap opens the reader with action 0.
        hucre(rafBul(a, 3), 2).findViewById(R.id.ll_kitap_sec_grid_item).performClick();
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals("mektubat.and", okuyucu.getStringExtra("fName"));
        assertEquals("Mektubat", okuyucu.getStringExtra("kName"));
        assertEquals(0, okuyucu.getIntExtra("actionNo", -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void longPressMenuAddsABookToTheFavouritesShelf() {
        KitapSecMainActivity a = baslat();
        // Group 5 uses the small cell layout, so the long press goes to its small item view.
        View hucre = hucre(rafBul(a, 5), 1);
        hucre.findViewById(R.id.ll_kitap_sec_grid_kucuk_item).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Favorilere ekle", menu.getListView().getAdapter().getItem(4));
        shadowOf(menu).clickOnItem(4);
        bekle();
        // Favourites are stored as space-separated book stems.
        assertEquals("bcevab", prefs("OkumaSabitRaf3").getString("OkumaSabitKitaplar", ""));
        // the favourites shelf: the book, then the "add" cell
        View sabit = rafBul(a, 1);
        assertEquals(2, ((RecyclerView) sabit.findViewById(R.id.rv_kitaplik)).getAdapter().getItemCount());
        assertEquals(statikler.kitapNameKisalt("Bediüzzaman Cevab Veriyor"), isimler(sabit).get(0));

        // the add cell opens the picker, whose choice goes first among the favourites
        hucre(sabit, 1).findViewById(R.id.ll_kitap_sec_grid_item).performClick();
        bekle();
        AlertDialog secici = (AlertDialog) fragmentBul(a, AlertFavoriKitapSecList.class).getDialog();
        // The picked book goes in front of the earlier favourites.
        shadowOf(secici).clickOnItem(1);
        bekle();
        assertEquals("sozler bcevab", prefs("OkumaSabitRaf3").getString("OkumaSabitKitaplar", ""));

        // a cell that showed a book and is reused for the add cell takes no long press
        RecyclerView rv = sabit.findViewById(R.id.rv_kitaplik);
        // Binds position 0, a book, and then rebinds the same holder to position 2, the add cell
        // now that two favourites precede it.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(h, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(h, 2);
        new FrameLayout(a).addView(h.itemView);
        // performLongClick returns false when no listener handles the press, so the book's
        // long-press handler must have been removed on rebinding.
        assertFalse(h.itemView.findViewById(R.id.ll_kitap_sec_grid_item).performLongClick());
    }

    @Test
    public void addingAListedBookToFavouritesWithPlansKeepsEveryEntry() {
        // Entries starting with "prg@" are plans and are kept ahead of the books.
        prefs("OkumaSabitRaf3").edit().putString("OkumaSabitKitaplar", "prg@a prg@b sozler bcevab").commit();
        KitapSecMainActivity a = baslat();
        hucre(rafBul(a, 5), 1).findViewById(R.id.ll_kitap_sec_grid_kucuk_item).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        bekle();
        // bcevab was already listed, so it moves in front of the other book instead of being added
        // twice, and the plans keep their places.
        assertEquals("prg@a prg@b bcevab sozler", prefs("OkumaSabitRaf3").getString("OkumaSabitKitaplar", ""));
    }

    @Test
    public void reorderingShelvesStoresTheOrderAndMovesTheShelf() {
        KitapSecMainActivity a = baslat();
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(R.id.ll_drw_raf_ayarlar).performClick();
        bekle();
        DialogFragment tanzim = fragmentBul(a, AlertKitaplikTanzim.class);
        View kok = tanzim.getDialog().getWindow().getDecorView();
        ListView lv = bul(kok, ListView.class, null);
        // Büyük Boy Risaleler (group 3) up one place, above the recently read shelf
        lv.setItemChecked(3, true);
        bul(kok, Button.class, a.getString(R.string.tanzim_yukari)).performClick();
        ((AlertDialog) tanzim.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
        // Seventeen shelf numbers joined with '_'; moving shelf 3 up swaps it with shelf 2.
        assertEquals("0_1_3_2_4_5_6_7_8_9_10_11_12_13_14_15_16", prefs("OkumaPrefs").getString("kitaplikRafSirasi41", ""));
        String[] basliklar = a.getResources().getStringArray(R.array.kitap_gruplar22);
        assertEquals(basliklar[3], baslik(raflar(a).get(2)));
        assertEquals(basliklar[2], baslik(raflar(a).get(3)));
        // The moved shelf still holds its own books, Sözler being the second.
        assertEquals(statikler.kitapNameKisalt("Sözler"), isimler(raflar(a).get(2)).get(1));
        // a new screen builds the shelves in the stored order
        assertEquals(basliklar[3], baslik(raflar(baslat()).get(2)));
    }

    @Test
    public void reorderingInsideAShelfLeavesTheAddCellOut() {
        prefs("OkumaSabitRaf3").edit().putString("OkumaSabitKitaplar", "sozler bcevab").commit();
        KitapSecMainActivity a = baslat();
        // Long-pressing a favourite opens the menu whose item 7 starts in-shelf reordering.
        hucre(rafBul(a, 1), 0).findViewById(R.id.ll_kitap_sec_grid_item).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.kitap_siralama_degistir), menu.getListView().getAdapter().getItem(7));
        shadowOf(menu).clickOnItem(7);
        bekle();
        // the system rebuilds the screen and the open dialog (process restore)
        a = (KitapSecMainActivity) ekranlar.get(0).recreate().get();
        bekle();
        DialogFragment tanzim = fragmentBul(a, com.ralvinor.okuma.alerts.AlertKitaplikIciTanzim.class);
        View kok = tanzim.getDialog().getWindow().getDecorView();
        ListView lv = bul(kok, ListView.class, null);
        // Two rows, one for each favourite, with no row for the add cell.
        assertEquals(2, lv.getAdapter().getCount());
        lv.setItemChecked(1, true);
        bul(kok, Button.class, a.getString(R.string.tanzim_yukari)).performClick();
        ((AlertDialog) tanzim.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
        // Moving row 1 up stores bcevab first, and the shelf shows it first.
        assertEquals("bcevab sozler", prefs("OkumaSabitRaf3").getString("OkumaSabitKitaplar", ""));
        assertEquals(statikler.kitapNameKisalt("Bediüzzaman Cevab Veriyor"), isimler(rafBul(a, 1)).get(0));
    }

    @Test
    public void listViewShowsTheBooksOfTheChosenGroup() {
        KitapSecMainActivity a = baslat();
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(R.id.rb_rafSecListe).performClick();
        bekle();
        // 1 is the value the screen keeps for list mode after this button is pressed.
        assertEquals(1, a.kitaplikListeNo);
        // the pager's pages live in the list screen's own fragment manager
        KitapSecListeFragment liste = fragmentBul(a, KitapSecListeFragment.class);
        KitapSecListeListFragment gruplar = sayfaBul(liste, KitapSecListeListFragment.class);
        ListView lv = gruplar.getListView();
        // List row 5 is book group 2, because the list starts with the same three special groups
        // as the shelves.
        lv.performItemClick(lv.getChildAt(5), 5, 5);
        bekle();
        ListView kitaplar = sayfaBul(liste, KitapSecListeListDetailedFragment.class).getListView();
        String[] grup = statikler.butunKitaplarKA[2];
        for (int i = 0; i < grup.length; i++) assertEquals(grup[i], kitaplar.getAdapter().getItem(i));
        // The view is built with no convertView, and tapping it opens the second book of the
        // group.
        kitaplar.getAdapter().getView(1, null, kitaplar).findViewById(R.id.fl_kitap_sec_item).performClick();
        assertEquals("bcevab.and", shadowOf(a).getNextStartedActivity().getStringExtra("fName"));

        // the plans group: a plan row's view reused for the add row, and back
        planYaz("prg@s1", 0, 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        bekle();
        View satir = kitaplar.getAdapter().getView(0, null, kitaplar);
        // Feeds the plan row's view back as the add row's convertView and then back again, so each
        // row type must undo what the other set.
        View ekle = kitaplar.getAdapter().getView(1, satir, kitaplar);
        assertNotNull(ekle.findViewById(R.id.fl_kitap_sec_item));
        assertEquals("Sözler okuması", ((TextView) kitaplar.getAdapter().getView(0, ekle, kitaplar).findViewById(R.id.kitap_sec_grid_isim_program)).getText().toString());
    }

    /** A one-book plan of Sözler, a page a day, begun gunOnce days ago, last read at page sayfa. */
    static void planYaz(String key, int gunOnce, int sayfa) {
        // Plans store their start as a day count from PBilgiClass, so subtracting gunOnce dates
        // the plan that many days back.
        int bugun = PBilgiClass.dateToGunBasedInt(Calendar.getInstance());
        String kayit = String.join(PBilgiClass.ARA, "Sözler okuması", "KITAP_TAKIP", "0", "1", "0", "" + (bugun - gunOnce),
                "Sözler", "Sözler", "1", "Sözler", "" + sayfa, "" + sayfa, "0", "-1", "0", "false", "0", "1", "8", "0", "");
        // Writes the plan and makes it the only entry in the plan list.
        prefs("GunlukProgramPrefs2").edit().putString(key, kayit).putString("OkumaProgramKitaplar2", key).commit();
    }

    @Test
    public void aPlanBehindTodayAsksAndOpensTheReaderAtThePlansPlace() {
        // Begun two days ago and last read at page 1, so at a page a day the plan is now due at
        // page 3.
        planYaz("prg@s1", 2, 1);
        KitapSecMainActivity a = baslat();
        View plan = hucre(rafBul(a, 0), 0);
        assertEquals("Sözler okuması", ((TextView) plan.findViewById(R.id.kitap_sec_grid_isim_program)).getText().toString());
        plan.findViewById(R.id.ll_program_sec_ana_panel).performClick();
        bekle();
        DialogFragment degisik = fragmentBul(a, ProgramDegisikDialog.class);
        assertNotNull(degisik);
        AlertDialog d = (AlertDialog) degisik.getDialog();
        assertEquals(a.getString(R.string.kitap_sec_son_kalinan_geri), shadowOf(d).getTitle().toString());
        // The negative button opens the reader at the plan's place, page 3, under action 6 with
        // the plan's key.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        bekle();
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals("sozler.and", okuyucu.getStringExtra("fName"));
        assertEquals(6, okuyucu.getIntExtra("actionNo", -1));
        assertEquals("3", okuyucu.getStringExtra("shBasStr"));
        assertEquals("3", okuyucu.getStringExtra("gidilecekShNo"));
        assertEquals("prg@s1", okuyucu.getStringExtra("programAdi"));
    }

    /**
     * Drawer "Arama", a search for kelime, the book kitap and its detail row satir (which reads
     * sayfaSatiri): the search's result goes back to the home screen, which opens the reader.
     */
    static KitapSayfaActivityNew aramaSonucuAc(String kelime, String kitap, int satir, String sayfaSatiri) throws InterruptedException {
        KitapSecMainActivity a = baslat();
        a.findViewById(R.id.vw_drawerLayoutMenuPanel1).findViewById(R.id.ll_drw_arama).performClick();
        bekle();
        // The search screen is started for a result, and its request intent is reused to build it
        // and to route the result back.
        Intent istek = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<AramaActivity1> c = Robolectric.buildActivity(AramaActivity1.class, istek).setup();
        ekranlar.add(c);
        AramaActivity1 arama = c.get();
        AramaActivity1Test.ara(arama, kelime);
        // The book row is found by its shown label, which includes the hit count in parentheses.
        int k = AramaActivity1Test.kitaplar(arama).indexOf(kitap);
        arama.kitapList.performItemClick(null, k, k);
        // Checks that the detail row holds the expected page before it is clicked, so a shifted
        // row order fails here and not later.
        assertTrue(arama.adapt2.getItem(satir), arama.adapt2.getItem(satir).contains(sayfaSatiri));
        arama.teferruatList.performItemClick(null, satir, satir);
        // Picking a detail row finishes the search with a result; the home screen receives it and
        // starts the reader.
        shadowOf(a).receiveResult(istek, shadowOf(arama).getResultCode(), shadowOf(arama).getResultIntent());
        bekle();
        ActivityController<KitapSayfaActivityNew> r = Robolectric.buildActivity(KitapSayfaActivityNew.class,
                shadowOf(a).getNextStartedActivity()).setup();
        ekranlar.add(r);
        return r.get();
    }

    @Test
    public void aPickedSearchHitOpensTheReaderAtTheScreenHoldingIt() throws Exception {
        // Sözler's rows for "sohbet" come after the row of the book before it: hits on pages 1, 3 and 4
        KitapSayfaActivityNew dorduncu = aramaSonucuAc("sohbet", "Sözler(3)", 3, "Sözler=(4)");
        assertEquals(4, dorduncu.sw.ilkSayfaNo());
        String ekran = KitapSayfaActivityNewTest.ekranMetni(dorduncu.sw).toLowerCase(new java.util.Locale("tr"));
        assertTrue(ekran, ekran.contains("sohbet"));

        KitapSayfaActivityNew ucuncu = aramaSonucuAc("sohbet", "Sözler(3)", 2, "Sözler=(3)");
        assertEquals(3, ucuncu.sw.ilkSayfaNo());
        ekran = KitapSayfaActivityNewTest.ekranMetni(ucuncu.sw).toLowerCase(new java.util.Locale("tr"));
        assertTrue(ekran, ekran.contains("sohbet"));
        // The page 3 hit opens on an earlier screen than the page 4 hit.
        assertTrue(ucuncu.sw.lines2.getMadde(0).satirBasIndx < dorduncu.sw.lines2.getMadde(0).satirBasIndx);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        KitapSecMainActivity a = baslat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        View panel = a.findViewById(R.id.vw_drawerLayoutMenuPanel1);
        Object[][] ekranlar = {
                {R.id.ll_drw_arama, AramaActivity1.class}, {R.id.ll_drw_lugat, LugatNewActivity.class},
                {R.id.ll_drw_kIsaretler, KitapIsaretTabbedActivity.class}, {R.id.ll_drw_Notlar, NotlarNewActivity.class},
                {R.id.ll_drw_Vecizeler, com.ralvinor.okuma.appwidgets.WidgetDuzenleActivity.class},
                {R.id.ll_drw_Statistics, SessionActivity.class}, {R.id.ll_drw_sesIndir, DownloadActivity.class},
                {R.id.ll_drw_Ayarlar, GenelAyarlarActivity.class}, {R.id.ll_drw_yardim, YardimActivity.class}};
        // getNextStartedActivity removes what it returns, so each click is checked only against
        // the activity it started.
        for (Object[] e : ekranlar) {
            panel.findViewById((int) e[0]).performClick();
            bekle();
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        Object[][] diyaloglar = {
                {R.id.ll_drw_about, com.ralvinor.okuma.alerts.AlertAboutDialog.class},
                {R.id.ll_drw_tarih, com.ralvinor.okuma.alerts.AlertTarihDialog.class},
                {R.id.ll_drw_Gecmis, AlertFihristDialog.class},
                {R.id.ll_drw_yedekleAyarlari, com.ralvinor.okuma.alerts.AlertYedekleDialog.class}};
        for (Object[] e : diyaloglar) {
            panel.findViewById((int) e[0]).performClick();
            bekle();
            // Each of these items shows a dialog fragment, which is dismissed so the next lookup
            // cannot find it.
            DialogFragment f = (DialogFragment) fragmentBul(a, (Class<?>) e[1]);
            assertNotNull(e[1].toString(), f);
            f.dismiss();
            bekle();
        }
        panel.findViewById(R.id.ll_drw_dersler).performClick();
        bekle();
        assertTrue(a.dersNotClass.dersNotPopup.isShowing());
        // The popup is closed so it does not stay open for the next click.
        a.dersNotClass.dersNotKapat();

        panel.findViewById(R.id.ll_drw_harf_inkilab).performClick();
        // This item asks first; after a yes the language screen is started and the process is
        // killed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        bekle();
        assertEquals(DilSecActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
