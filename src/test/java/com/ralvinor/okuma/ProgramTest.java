/*
 * Robolectric tests for reading plans. A plan made or edited in YeniProgramActivity is stored and
 * read back through PBilgiClass, whose fields give the day's page range. The home screen's plan
 * shelf, its dialogs and the reader are driven through finished, not-yet-started, marked, removed
 * and moved-on plans. Most dialogs are answered only after yenidenKur recreates the home screen,
 * so the answer must reach the rebuilt activity. Plans are written directly by planYaz, and the
 * shelf's content is the plan key stored in GunlukProgramPrefs2 under OkumaProgramKitaplar2. Home
 * screens come from KitapSecMainActivityTest and are closed after each test.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest {

    @After
    public void kapat() {
        // Runs after every test, so no home screen opened through KitapSecMainActivityTest carries
        // into the next test.
        KitapSecMainActivityTest.ekranlariKapat();
    }

    /**
     * Returns the book box whose text equals yazi; every child of vg is cast to CheckBox, and a
     * missing title fails with an AssertionError naming it.
     */
    private static CheckBox kutu(ViewGroup vg, String yazi) {
        for (int i = 0; i < vg.getChildCount(); i++)
            if (yazi.contentEquals(((CheckBox) vg.getChildAt(i)).getText())) return (CheckBox) vg.getChildAt(i);
        throw new AssertionError(yazi);
    }

    private static int bugun() {
        // Today as PBilgiClass's day number, so bugun() - 3 is the stored start of a plan begun
        // three days ago.
        return PBilgiClass.dateToGunBasedInt(Calendar.getInstance());
    }

    @Test
    public void planMadeInTheFormIsStoredAndGivesTodaysRange() {
        // started as KitapSecMainActivity.qProgramYapGoster starts it for a new plan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YeniProgramActivity.class);
        // A null programName opens the form for a new plan rather than an edit.
        intent.putExtra("programName", (String) null);
        ActivityController<YeniProgramActivity> c = Robolectric.buildActivity(YeniProgramActivity.class, intent).setup();
        YeniProgramActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_prgAdi)).setText("Sabah okuması");
        ViewGroup kitaplar = a.findViewById(R.id.ll_prgKitaplar);
        kutu(kitaplar, "Asa-yı Musa").setChecked(true);
        kutu(kitaplar, "Sözler").setChecked(true);
        Spinner miktar = a.findViewById(R.id.sp_prgSayfaSayisi);
        // Picks the spinner entry by its text "2" rather than by a fixed index.
        miktar.setSelection(Arrays.asList(a.getResources().getStringArray(R.array.prg_sayfa_sayisi)).indexOf("2"));
        Calendar ucGunOnce = Calendar.getInstance();
        ucGunOnce.add(Calendar.DAY_OF_YEAR, -3);
        a.findViewById(R.id.bt_prgBaslangicTarihi).performClick();
        DatePickerDialog tarih = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // Sets the picker's date and confirms it; idle then runs the listener that stores the date
        // before the save.
        tarih.updateDate(ucGunOnce.get(Calendar.YEAR), ucGunOnce.get(Calendar.MONTH), ucGunOnce.get(Calendar.DAY_OF_MONTH));
        tarih.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();
        // Saving finishes the form with RESULT_OK and the new plan's key, which starts with
        // "prg@".
        a.findViewById(R.id.bt_prgKaydet).performClick();

        ShadowActivity sa = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, sa.getResultCode());
        String prgName = sa.getResultIntent().getStringExtra("prgName");
        assertTrue(prgName.startsWith("prg@"));

        // 2 pages a day over Asa-yı Musa (pages 1-4) then Sözler (1-6): days 0 and 1 read
        // Asa-yı Musa, day 2 Sözler 1-2, so day 3 (today) is Sözler 3-4.
        PBilgiClass p = new PBilgiClass(a, prgName);
        assertEquals("Sabah okuması", p._programAdi);
        assertEquals(bugun() - 3, p._baslangicTarihiGunBased);
        // These fields are computed on load, and currentKitapName still names Asa-yı Musa, the
        // start, because nothing has been read.
        assertTrue(p.programHesaplandi);
        assertFalse(p.programBitti);
        assertFalse(p._okundu);
        assertEquals("Sözler", p.olmasiGerekenBasKitapName);
        assertEquals(3, p.olmasiGerekenBasSayfaNo);
        assertEquals("Sözler", p.olmasiGerekenSonKitapName);
        assertEquals(4, p.olmasiGerekenSonSayfaNo);
        assertEquals("Asa-yı Musa", p.currentKitapName);
    }

    /** A plan of 2 pages a day over Asa-yı Musa and Sözler, started gunOnce days ago, read to kitap's page sayfa. */
    private static void planYaz(Context context, String ad, int gunOnce, String kitap, int sayfa) {
        PBilgiClass p = new PBilgiClass(context);
        p.programName = ad;
        p._programAdi = "Eski";
        p.sayfaSayisi = 2;
        // Index 1 goes with 2 pages, just as the edit test below expects index 2 to give 3 pages.
        p._sayfaSayisiIndx = 1;
        p._baslangicTarihiGunBased = bugun() - gunOnce;
        p.kitapListesiArray = new String[]{"Asa-yı Musa", "Sözler"};
        p.baslamaKName = "Asa-yı Musa";
        p.baslamaSh = 1;
        p.currentKitapName = kitap;
        // The place reached and the last page on screen are both set to sayfa.
        p._currSayfaNo = p._currSayfaNoEkranSonu = sayfa;
        p._sayfaSonraEkleme = 1;
        // Writes the plan under ad, so a later new PBilgiClass(context, ad) and the screens read
        // it back.
        p.verileriYazInner();
    }

    @Test
    public void editingAPlanKeepsItsKeyAndPlace() {
        Context context = RuntimeEnvironment.getApplication();
        // A plan begun yesterday and read to Sözler page 6.
        planYaz(context, "prg@3", 1, "Sözler", 6);
        // started as qProgramYapGoster starts it from the plan's "edit" menu item
        Intent intent = new Intent(context, YeniProgramActivity.class);
        intent.putExtra("programName", "prg@3");
        YeniProgramActivity a = Robolectric.buildActivity(YeniProgramActivity.class, intent).setup().get();
        assertEquals("Eski", ((EditText) a.findViewById(R.id.et_prgAdi)).getText().toString());
        assertTrue(kutu(a.findViewById(R.id.ll_prgKitaplar), "Sözler").isChecked());
        assertFalse(kutu(a.findViewById(R.id.ll_prgKitaplar), "Mektubat").isChecked());
        ((Spinner) a.findViewById(R.id.sp_prgSayfaSayisi)).setSelection(2);
        // Index 2 changes the plan to 3 pages a day, the only field the test changes before
        // saving.
        a.findViewById(R.id.bt_prgKaydet).performClick();

        // The save keeps the key prg@3 instead of making a new one, and the checks below show the
        // start, the place and _sayfaSonraEkleme unchanged.
        assertEquals("prg@3", shadowOf(a).getResultIntent().getStringExtra("prgName"));
        PBilgiClass p = new PBilgiClass(context, "prg@3");
        assertEquals(3, p.sayfaSayisi);
        assertEquals(bugun() - 1, p._baslangicTarihiGunBased);
        assertEquals("Sözler", p.currentKitapName);
        assertEquals(6, p._currSayfaNo);
        assertEquals(1, p._sayfaSonraEkleme);
    }

    @Test
    public void restartingAFinishedPlanStartsItFromToday() {
        Context context = RuntimeEnvironment.getApplication();
        // Ten days at 2 pages a day is 20 pages, past the 10 pages of Asa-yı Musa (4) and Sözler
        // (6), so the plan is finished.
        planYaz(context, "prg@1", 10, "Sözler", 6);
        context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).edit().putString("OkumaProgramKitaplar2", "prg@1").apply();
        assertTrue(new PBilgiClass(context, "prg@1").programBitti);

        // the finished plan's tap on the home screen's plan shelf shows ProgramBitmisDialog
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        // A tap on the first cell of shelf 0, which holds the plan put there just above.
        KitapSecMainActivityTest.hucre(KitapSecMainActivityTest.rafBul(a, 0), 0).findViewById(R.id.ll_program_sec_ana_panel).performClick();
        KitapSecMainActivityTest.bekle();
        // and is rebuilt from saved state before the user picks
        a = yenidenKur();
        // Answers the rebuilt ProgramBitmisDialog, not the one shown before the recreate.
        AlertDialog d = (AlertDialog) KitapSecMainActivityTest.fragmentBul(a, ProgramBitmisDialog.class).getDialog();
        // List position 1 is the choice the test expects to restart the plan.
        d.getListView().performItemClick(null, 1, 1);
        KitapSecMainActivityTest.bekle();

        PBilgiClass y = new PBilgiClass(context, "prg@1");
        // A restart sets the start to today, _sayfaSonraEkleme to 0 and both flags off, and keeps
        // the plan on the shelf.
        assertEquals(bugun(), y._baslangicTarihiGunBased);
        assertEquals(0, y._sayfaSonraEkleme);
        assertFalse(y.programBitti);
        assertFalse(y._okundu);
        assertEquals("prg@1", context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).getString("OkumaProgramKitaplar2", ""));
        // the reader opens the restarted plan at its first page, today's range Asa-yı Musa 1-2
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals(KitapSayfaActivityNew.class.getName(), okuyucu.getComponent().getClassName());
        assertEquals("asamusa.and", okuyucu.getStringExtra("fName"));
        // The reader gets the start book's file, actionNo 5, page 1 to go to and the range 1 to 2
        // as strings, along with the plan key.
        assertEquals(5, okuyucu.getIntExtra("actionNo", -1));
        assertEquals("1", okuyucu.getStringExtra("gidilecekShNo"));
        assertEquals("1", okuyucu.getStringExtra("shBasStr"));
        assertEquals("2", okuyucu.getStringExtra("shSonStr"));
        assertEquals("prg@1", okuyucu.getStringExtra("programAdi"));
    }

    @Test
    public void aPlanNotStartedYetKeepsItsStartDateWhenTheScreenIsRebuilt() {
        Context context = RuntimeEnvironment.getApplication();
        // gunOnce -2 puts the start two days after today, so the plan has not begun.
        planYaz(context, "prg@1", -2, "Asa-yı Musa", 1);
        context.getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).edit().putString("OkumaProgramKitaplar2", "prg@1").apply();
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        KitapSecMainActivityTest.hucre(KitapSecMainActivityTest.rafBul(a, 0), 0).findViewById(R.id.ll_program_sec_ana_panel).performClick();
        KitapSecMainActivityTest.bekle();
        // the system rebuilds the shown dialog from its saved state, e.g. after a language change
        a = (KitapSecMainActivity) KitapSecMainActivityTest.ekranlar.get(0).recreate().get();
        KitapSecMainActivityTest.bekle();
        TextView mesaj = KitapSecMainActivityTest.fragmentBul(a, ProgramBaslamadiDialog.class).getDialog().findViewById(android.R.id.message);
        // The message must begin with the stored start date and a space; the message itself is the
        // failure text.
        assertTrue(mesaj.getText().toString(), mesaj.getText().toString().startsWith(new PBilgiClass(context, "prg@1")._baslangicTarihi + " "));
    }

    /** The system rebuilds the home screen and the dialog it shows from saved state, as after a process restore. */
    private static KitapSecMainActivity yenidenKur() {
        // The first entry of KitapSecMainActivityTest.ekranlar is the home screen; recreate
        // rebuilds it with its shown DialogFragment, and bekle lets the rebuilt screen finish its
        // work.
        KitapSecMainActivity a = (KitapSecMainActivity) KitapSecMainActivityTest.ekranlar.get(0).recreate().get();
        KitapSecMainActivityTest.bekle();
        return a;
    }

    private static KitapSecMainActivity planRafiylaBaslat(String ad) {
        // Puts the plan key on the shelf before the home screen starts, so shelf 0 shows this
        // plan.
        RuntimeEnvironment.getApplication().getSharedPreferences("GunlukProgramPrefs2", Context.MODE_PRIVATE).edit().putString("OkumaProgramKitaplar2", ad).apply();
        return KitapSecMainActivityTest.baslat();
    }

    /** The checkbox of the plan shelf's first row as the screen draws it. */
    private static CheckBox planKutusu(KitapSecMainActivity a) {
        // idleFor moves the main looper's clock one second ahead and runs the delayed work, so the
        // RecyclerView has its rows before row 0 is read.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = KitapSecMainActivityTest.rafBul(a, 0).findViewById(R.id.rv_kitaplik);
        return rv.getChildAt(0).findViewById(R.id.cb_program_check);
    }

    @Test
    public void planInfoShowsWhenTheScreenIsRebuilt() {
        // Read to Sözler page 2, the place the info dialog should name.
        planYaz(RuntimeEnvironment.getApplication(), "prg@1", 1, "Sözler", 2);
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        // as a tap on the plan's name on the plan shelf asks it
        a.programBilgiVer("prg@1");
        KitapSecMainActivityTest.bekle();
        View bilgi = KitapSecMainActivityTest.fragmentBul(yenidenKur(), ProgramBilgiDialog.class).getView();
        // The place reads as the book name, " - ", then the page number.
        assertEquals("Sözler - 2", ((TextView) bilgi.findViewById(R.id.tv_bilgiKalinanYer)).getText().toString());
    }

    @Test
    public void aMarkConfirmedWhenTheScreenIsRebuiltIsStoredAndShown() {
        planYaz(RuntimeEnvironment.getApplication(), "prg@4", 1, "Asa-yı Musa", 2);
        KitapSecMainActivity a = planRafiylaBaslat("prg@4");
        // the plan shelf opened, and its row's box ticked
        KitapSecMainActivityTest.rafBul(a, 0).findViewById(R.id.imb_rafAcKapa).performClick();
        // Ticking the box asks through ElleOkunduIsaretleDialog instead of storing at once.
        planKutusu(a).performClick();
        KitapSecMainActivityTest.bekle();
        a = yenidenKur();
        ((AlertDialog) KitapSecMainActivityTest.fragmentBul(a, ElleOkunduIsaretleDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KitapSecMainActivityTest.bekle();
        // After the rebuilt dialog's positive button, the plan is marked read and the redrawn box
        // is ticked.
        assertTrue(new PBilgiClass(a, "prg@4")._okundu);
        assertTrue(planKutusu(a).isChecked());
    }

    @Test
    public void removingAPlanConfirmedWhenTheScreenIsRebuiltTakesItOffTheShelf() {
        planYaz(RuntimeEnvironment.getApplication(), "prg@1", 1, "Sözler", 2);
        KitapSecMainActivity a = planRafiylaBaslat("prg@1");
        // A long click shows a list, and item 2 is the one that asks RaftanSilDialog.
        KitapSecMainActivityTest.hucre(KitapSecMainActivityTest.rafBul(a, 0), 0).findViewById(R.id.ll_program_sec_ana_panel).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        KitapSecMainActivityTest.bekle();
        a = yenidenKur();
        ((AlertDialog) KitapSecMainActivityTest.fragmentBul(a, KitapSecMainActivity.RaftanSilDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KitapSecMainActivityTest.bekle();
        // Taking the only plan off the shelf leaves the stored content empty.
        assertEquals("", KitapSecMainActivityTest.prefs("GunlukProgramPrefs2").getString("OkumaProgramKitaplar2", ""));
    }

    @Test
    public void continuingAPlanInItsNewBookWhenTheScreenIsRebuiltOpensThatBook() {
        // the plan has moved on to Sözler while the reader was left in Asa-yı Musa
        planYaz(RuntimeEnvironment.getApplication(), "prg@1", 1, "Sözler", 2);
        KitapSecMainActivity a = planRafiylaBaslat("prg@1");
        // the plan opened in the reader at its place, as the plan's "where I left off" asks it
        a.prgDirekKalinanYeriAc("prg@1");
        // prgDirekKalinanYeriAc starts the reader for a result, and the test answers it by hand.
        Intent okuyucu = shadowOf(a).getNextStartedActivityForResult().intent;
        // The reply names Asa-yı Musa while the plan is in Sözler, which leads to the
        // ProgramYeniKitaptanDevamDialog question.
        shadowOf(a).receiveResult(okuyucu, Activity.RESULT_OK, new Intent().putExtra("actType", 1).putExtra("prgName", "prg@1").putExtra("kName", "Asa-yı Musa"));
        KitapSecMainActivityTest.bekle();
        a = yenidenKur();
        ((AlertDialog) KitapSecMainActivityTest.fragmentBul(a, KitapSecMainActivity.ProgramYeniKitaptanDevamDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KitapSecMainActivityTest.bekle();
        okuyucu = shadowOf(a).getNextStartedActivity();
        // Confirming opens Sözler's file under the plan's key.
        assertEquals("sozler.and", okuyucu.getStringExtra("fName"));
        assertEquals("prg@1", okuyucu.getStringExtra("programAdi"));
    }

    @Test
    public void markingTodayReadByHandIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        // today's range is Asa-yı Musa 4 - Sözler 1 (units 3-4: day 1 plus one moved forward)
        planYaz(context, "prg@4", 1, "Asa-yı Musa", 2);
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        CheckBox cb = new CheckBox(a);
        // as the plan shelf's checkbox asks it
        a.elleOkunduDegistir("prg@4", cb, true);
        // cb is a fresh box, so its ticked state after the dialog comes only from
        // elleOkunduDegistir.
        shadowOf(a.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(a.getMainLooper()).idle();

        assertTrue(cb.isChecked());
        PBilgiClass p = new PBilgiClass(context, "prg@4");
        assertTrue(p._okundu);
        assertEquals("Sözler", p.currentKitapName);
        // Marking the day read moves the stored place to the end of the range, Sözler page 1.
        assertEquals(1, p._currSayfaNo);
    }

    @Test
    public void aOnePagePlanMadeTodayIsNotReadUntilItsPageIsRead() {
        // the plan shelf's "+" asks the home screen for a new plan: a page a day of Sözler from today
        KitapSecMainActivity a = KitapSecMainActivityTest.baslat();
        // programEkleIstegi starts the form for a result; the test runs the form itself and passes
        // its result back with receiveResult.
        a.programEkleIstegi(null);
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        YeniProgramActivity y = Robolectric.buildActivity(YeniProgramActivity.class, form).setup().get();
        ((EditText) y.findViewById(R.id.et_prgAdi)).setText("Günde bir sayfa");
        kutu(y.findViewById(R.id.ll_prgKitaplar), "Sözler").setChecked(true);
        // The page-count spinner stays at its default, which the test expects to mean a page a
        // day.
        y.findViewById(R.id.bt_prgKaydet).performClick();
        shadowOf(a).receiveResult(form, Activity.RESULT_OK, shadowOf(y).getResultIntent());
        KitapSecMainActivityTest.bekle();

        View plan = KitapSecMainActivityTest.hucre(KitapSecMainActivityTest.rafBul(a, 0), 0);
        // A plan made today starts with the day unread.
        assertFalse(((CheckBox) plan.findViewById(R.id.cb_program_check)).isChecked());
        // a tap opens the reader at the plan's start page
        plan.findViewById(R.id.ll_program_sec_ana_panel).performClick();
        KitapSecMainActivityTest.bekle();
        Intent okuyucu = shadowOf(a).getNextStartedActivity();
        assertEquals("sozler.and", okuyucu.getStringExtra("fName"));
        assertEquals("1", okuyucu.getStringExtra("gidilecekShNo"));
        KitapSayfaActivityNew k = Robolectric.buildActivity(KitapSayfaActivityNew.class, okuyucu).setup().get();
        // The reader opens at page 1.
        assertEquals(1, k.sw.ilkSayfaNo());
        String prgName = okuyucu.getStringExtra("programAdi");
        // Opening the reader alone does not mark the day read.
        assertFalse(new PBilgiClass(a, prgName)._okundu);

        // back from the reader with the page read
        k.getOnBackPressedDispatcher().onBackPressed();
        // Leaving the reader after showing the plan's only page marks the day read.
        assertTrue(new PBilgiClass(a, prgName)._okundu);

        // the box unticked by hand, and the dialog's Tamam, leaves the day unread
        CheckBox kutu = KitapSecMainActivityTest.hucre(KitapSecMainActivityTest.rafBul(a, 0), 0).findViewById(R.id.cb_program_check);
        assertTrue(kutu.isChecked());
        // Unticking also asks, and after the positive button both the box and the stored flag show
        // the day unread.
        kutu.performClick();
        KitapSecMainActivityTest.bekle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KitapSecMainActivityTest.bekle();
        assertFalse(kutu.isChecked());
        assertFalse(new PBilgiClass(a, prgName)._okundu);
    }
}
