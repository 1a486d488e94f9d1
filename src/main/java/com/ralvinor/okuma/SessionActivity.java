/*
 * Shows reading-session statistics on three tabs: a table, totals and a per-day view. It loads
 * every stored session from the "SessionList15" preferences into anaList. A time spinner and a
 * book/category spinner choose which sessions listeFilitre copies into filteredList, which it also
 * totals and sorts. The fragments then get that list, or per-day arrays built from it. An edit
 * dialog writes a session back under its start millisecond as key, and deletes remove that key;
 * both then rerun init and refresh every tab. The current filteredList can also be exported as a
 * CSV file and shared.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.genel.SessionClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each SessionCommunicator callback implemented here (resort, delete, edit, add) ends by
 * refreshing the fragments from filteredList, directly or through the dialog's OK button.
 */
public class SessionActivity extends OkumaBaseActivity implements SessionCommunicator {
    ViewPager2 vp;
    ViewPagerAdapter2 viewPagerAdapter;
    /**
     * The fragment references are filled in only by ViewPagerAdapter2.createFragment. They stay
     * null until the pager builds that page, which is why every update method checks for null
     * first.
     */
    StatisticsIlkListFragment statisticsIlkListFragment;
    StatisticsIkinciFragment statisticsIkinciFragment;
    StatisticsUcuncuFragment statisticsUcuncuFragment;
    /**
     * anaList holds every stored session as read by init. filteredList is the subset listeFilitre
     * kept, in the current sort order, and it is also the source of the CSV export.
     */
    List<SessionClass> anaList;
    List<SessionClass> filteredList;
    ArrayAdapter<CharSequence> adapterKitap;
    /**
     * Maps a session's prgName to the "@"-prefixed program label shown in the book spinner.
     * listeFilitre uses it to match sessions to a selected "@" entry.
     */
    HashMap<String, String> takiplerMap;
    /**
     * A fixed 86,400,000 ms day; the per-day bucketing divides elapsed milliseconds by it.
     */
    static final long GUN_ORANI = 24 * 60 * 60 * 1000;

    final String HEPSI = "Bütün Kitaplar";
    final String RISALELER = "Risaleler";
    final String EVRADLAR = "Evradlar";
    final String OSMANLICA = "Osmanlıcalar";
    final String YABANCI = "Diğer Lisanlar";
    final String TAKIPLER = "Takip Ettiklerim";
    /**
     * A visual separator in the book spinner, not a filter. Selecting it snaps the spinner back to
     * HEPSI.
     */
    final String TIRELER = "------------------------";

    /**
     * Position chosen in the time spinner. zamanVer turns it into a cutoff (0 all, 1 last 7 days,
     * 2 last month, 3 from the start of the month two months back).
     */
    int zamanSecSira = 0;
    /**
     * Page and duration totals of filteredList, reset and summed by listeFilitre and passed
     * unchanged to every fragment.
     */
    int toplamSh;
    long toplamSure;
    /**
     * The selected book-spinner label. It can be HEPSI, a category name, an "@" program label or a
     * plain book name, and listeFilitre tests it against all of these.
     */
    String kitapSecSiraStr = HEPSI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.statistics_main);

        TabLayout tabLayout = findViewById(R.id.statistics_tab_layout);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Tablo");
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Toplam");
        tabLayout.addTab(tab2);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("Günlük");
        tabLayout.addTab(tab3);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        vp = findViewById(R.id.vp_statistics_main);
        // One page per tab, so the pager gets three pages.
        viewPagerAdapter = new ViewPagerAdapter2(this, tabLayout.getTabCount());
        vp.setAdapter(viewPagerAdapter);
        // Pager swipes select the matching tab and tab taps move the pager, which keeps the two in
        // step.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
        tabLayout.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Spinner sp = findViewById(R.id.sp_statistics_filter_zaman);
        //Spinner'a anlık veri yüklemek için ArrayAdapter kullanıyoruz
        ArrayAdapter<CharSequence> adapters = ArrayAdapter.createFromResource(this,
                R.array.tarih_filter, R.layout.spinner_item);
        adapters.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp.setAdapter(adapters);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The order matters: listeFilitre must rebuild filteredList and the totals before
                // either refresh reads them.
                zamanSecSira = position;

                listeFilitre();

                birincilListeGuncelle();

                ikiVeUcuncuListeGuncelle();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The statistics open on position 2, the last month.
        sp.setSelection(2);

        Spinner sp2 = findViewById(R.id.sp_statistics_filter_kitap);
        //Spinner'a anlık veri yüklemek için ArrayAdapter kullanıyoruz
        adapterKitap = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapterKitap.add(HEPSI);
        adapterKitap.setDropDownViewResource(R.layout.spinner_dropdown_item);
        sp2.setAdapter(adapterKitap);
        sp2.setSelection(0);
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                kitapSecSiraStr = Objects.requireNonNull(adapterKitap.getItem(position)).toString();

                // ayraç satırı seçilemez
                if (kitapSecSiraStr.equals(TIRELER)) {
                    // Resetting the selection fires this listener again with HEPSI, and that
                    // second call does the filtering and refresh.
                    sp2.setSelection(0);
                    return;
                }

                listeFilitre();

                birincilListeGuncelle();

                ikiVeUcuncuListeGuncelle();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        ImageButton imb = findViewById(R.id.imb_statisticsAktar);
        imb.setOnClickListener(v -> menuAc());

        // Must run after adapterKitap exists, because init clears and refills it.
        init();
    }

    /**
     * Reads every stored session into anaList and rebuilds the book spinner. The spinner gets
     * HEPSI, then only the categories that actually occur, a separator, the sorted program labels
     * with another separator, and finally the sorted distinct book names. It ends with
     * listeFilitre but does not push anything to the fragments; callers do that afterwards.
     */
    void init() {
        anaList = new ArrayList<>();
        List<String> kitapAdlari = new ArrayList<>();
        List<String> takipListesi = new ArrayList<>();
        takiplerMap = new HashMap<>();
        // init runs again after each edit and delete: the filter entries are rebuilt, not appended
        adapterKitap.clear();
        adapterKitap.add(HEPSI);

        // The flags record which spinner entries are needed: adet1 followed programs, adet2
        // OSMANLICA, adet3 RISALELER, adet4 EVRADLAR, adet5 YABANCI.
        boolean adet1 = false, adet2 = false, adet3 = false, adet4 = false, adet5 = false;
        SharedPreferences prefGun = getSharedPreferences("SessionList15", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = prefGun.getAll();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // "SessionSonSilinmeMonth" lives in the same preferences but is not a session, so it
            // is skipped.
            if (entry.getValue() != null && !entry.getKey().equals("SessionSonSilinmeMonth")) {

                anaList.add(new SessionClass(this, entry.getValue().toString()));

                String kName = anaList.get(anaList.size() - 1).kName;
                String prgName = anaList.get(anaList.size() - 1).prgName;

                // prgName is treated as absent both when it is null and when it holds the text
                // "null".
                if (prgName != null && !prgName.equals("null")) {
                    PBilgiClass pbc = new PBilgiClass ( this, prgName );
                    if ( pbc._programAdi != null ) {
                        String takipAdi = "@" + pbc._programAdi;
                        // Only the first prgName seen for each label goes into takiplerMap. A
                        // later prgName whose program has the same label gets no entry.
                        if (!takipListesi.contains( takipAdi )) {
                            takipListesi.add(takipAdi);
                            takiplerMap.put(prgName, takipAdi);
                        }
                    }
                    adet1 = true;
                }
                // Each distinct book is classified once. The grouping reads groupNo right after
                // kitapAdiNoDon(kName), together with the returned kitapNo; listeFilitre applies
                // the same tests for filtering.
                if (!kitapAdlari.contains(kName)) {
                    kitapAdlari.add(kName);
                    int kitapNo = kitapAdiNoDon(kName);
                    if (groupNo == 4) {
                        adet2 = true;
                    } else if ((groupNo >= 0 && groupNo <= 2) || (groupNo == 5 && kitapNo <= 2)) {
                        adet3 = true;
                    } else if (groupNo == 3) {
                        adet4 = true;
                    } else if (groupNo >= 6) {
                        adet5 = true;
                    }
                }
            }
        }

        // The category entries are added in a fixed order (followed programs, risaleler, evradlar,
        // Osmanlıca, other languages), whatever order the sessions were read in.
        if (adet1) {
            adapterKitap.add(TAKIPLER);
        }
        if (adet3) {
            adapterKitap.add(RISALELER);
        }
        if (adet4) {
            adapterKitap.add(EVRADLAR);
        }
        if (adet2) {
            adapterKitap.add(OSMANLICA);
        }
        if (adet5) {
            adapterKitap.add(YABANCI);
        }
        adapterKitap.add(TIRELER);

        if (adet1) {
            Collections.sort(takipListesi);

            adapterKitap.addAll(takipListesi);
            adapterKitap.add(TIRELER);
        }

        Collections.sort(kitapAdlari);
        adapterKitap.addAll(kitapAdlari);

        // Rebuilds filteredList for the current selections. kitapSecSiraStr keeps its old value
        // even though the adapter was rebuilt.
        listeFilitre();
    }

    /**
     * Returns the cutoff in milliseconds; sessions must start strictly after it.
     */
    long zamanVer() {
        Calendar cal = Calendar.getInstance();
        switch(zamanSecSira) {
            case 0://bütün
                // A cutoff of 0 keeps every session with a positive start time.
                return 0;
            case 1:// son 7 gün
                cal.add(Calendar.DAY_OF_YEAR, -7);
                break;
            case 2:// son 1 ay
                cal.add(Calendar.MONTH, -1);
                break;
            // Example: on 15 March, case 3 moves back to 15 January and then to 1 January, so
            // January, February and March are kept.
            case 3:// iki ay önceki ayın başından beri
                cal.add(Calendar.MONTH, -2);
                cal.set(Calendar.DATE, 1); // set to first day
                break;
            // Any other position leaves the calendar on today, so the cutoff becomes the start of
            // today.
            default:
                break;
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        // The cutoff is 00:00:01 of the chosen day. Together with the strict > test, a session
        // starting exactly at midnight or at 00:00:01 is excluded.
        cal.set(Calendar.SECOND, 1);

        return cal.getTimeInMillis();
    }

    /**
     * Recomputes filteredList, toplamSh and toplamSure from anaList using the book and time
     * selections, then restores the default newest-first order.
     */
    void listeFilitre() {
        long fark =  zamanVer();

        filteredList = new ArrayList<>();
        toplamSure = 0;
        toplamSh = 0;
        for (SessionClass sp : anaList) {
            String tmpKitapAdi = sp.kName;
            int kitapNo = kitapAdiNoDon(tmpKitapAdi);
            // The session is skipped only when no rule matches. A session is kept when HEPSI is
            // selected, or TAKIPLER is selected and prgName is not "null", or the selected "@"
            // label equals takiplerMap's label for its prgName, or the selected text is its own
            // book name, or the selected category fits its groupNo/kitapNo as in init.
            if (!HEPSI.equals( kitapSecSiraStr ) &&
                    ( !TAKIPLER.equals(kitapSecSiraStr) || "null".equals(sp.prgName) ) &&
                    ( !kitapSecSiraStr.startsWith("@") || takiplerMap.get(sp.prgName) == null || !Objects.equals(takiplerMap.get(sp.prgName), kitapSecSiraStr) ) &&
                    !kitapSecSiraStr.equals(tmpKitapAdi) &&
                    !(kitapSecSiraStr.equals(RISALELER) && ((groupNo >= 0 && groupNo <= 2) || (groupNo == 5 && kitapNo <= 2))) &&
                    !(kitapSecSiraStr.equals(OSMANLICA) && groupNo == 4) &&
                    !(kitapSecSiraStr.equals(EVRADLAR) && groupNo == 3) &&
                    !(kitapSecSiraStr.equals(YABANCI) && groupNo >= 6)
                    ) {
                continue;
            }

            // Only sessions that pass the filter and start after the cutoff add to the totals, so
            // the totals always match filteredList.
            if ( sp.basMsec > fark ) {
                filteredList.add(sp);
                toplamSh += sp.getAraShNo();
                toplamSure += sp.araTime;
            }
        }

        // Sort key 0 with true gives newest first, which is the order used after every refilter.
        listeSiralama( 0, true );
    }

    /**
     * Sorts filteredList in place by the key a fragment chose. Keys: 0 start time, 1 book name
     * ignoring case, 2 start page, 3 page count, 4 duration, 5 entry type. artanAzalan picks the
     * direction; an unknown key leaves the order unchanged.
     */
    void listeSiralama(int siralamaSecSira, boolean artanAzalan ) {

        switch( siralamaSecSira ) {
            // Collections.sort is stable, so sorting by start time and then by duzenlemeTipi
            // groups entries by type (highest first) with the newest first inside each group.
            case 5: {
                //duzenleme tipi
                Collections.sort(filteredList, (p, p1) -> Long.compare( p1.basMsec, p.basMsec ) );
                Collections.sort(filteredList, (p, p1) -> Long.compare( p1.duzenlemeTipi, p.duzenlemeTipi ) );
                break;
            }
            case 4:
                //süre
                if ( artanAzalan )
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p.araTime, p1.araTime ) );
                else
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p1.araTime, p.araTime ) );
                break;
            case 3:
                //sayfa s.
                if ( artanAzalan )
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p.getAraShNo(), p1.getAraShNo() ) );
                else
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p1.getAraShNo(), p.getAraShNo() ) );
                break;
            case 2:
                //sayfa
                if ( artanAzalan )
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p.basShNo, p1.basShNo ) );
                else
                    Collections.sort(filteredList, (p, p1) -> Integer.compare( p1.basShNo, p.basShNo ) );
                break;
            case 1:
                //kitap adı
                if ( artanAzalan )
                    Collections.sort(filteredList, (p, p1) -> p.kName.compareToIgnoreCase( p1.kName ) );
                else
                    Collections.sort(filteredList, (p, p1) -> p1.kName.compareToIgnoreCase( p.kName ) );
                break;
            // For time, true means newest first (descending basMsec), the reverse of the other
            // keys.
            case 0:
                //zaman
                if ( artanAzalan )
                    Collections.sort(filteredList, (p, p1) -> Long.compare( p1.basMsec, p.basMsec ) );
                else
                    Collections.sort(filteredList, (p, p1) -> Long.compare( p.basMsec, p1.basMsec ) );
                break;
        }
    }

    /**
     * Proposes the start page for a new entry of a book. It finds that book's most recent session
     * in anaList by basMsec.
     */
    int kNameOncekiSonShNoCek(String kName) {

        SessionClass sp = null;
        for (SessionClass tmp : anaList) {
            if ( tmp.kName.equals( kName ) )
                if ( sp == null || tmp.basMsec > sp.basMsec )
                    sp = tmp;
        }

        int sonKitapSavfasi = butunKitaplarIlkSayfaVer(kName);
        int tmpInt = butunKitaplarSonSayfaVer( kName );
        // Example: if the latest session ended on page 40 and the book's last page is 300, the
        // result is 41. If it ended on 300 the result stays 300. With no session for the book, the
        // book's first page is used.
        if ( sp != null )
            sonKitapSavfasi = sp.sonShNo < tmpInt ? sp.sonShNo +1 : tmpInt;

        return sonKitapSavfasi;
    }

    @Override
    public void birincilListeGuncelle() {

        if (statisticsIlkListFragment != null)
            statisticsIlkListFragment.listeyiDuzenle( filteredList, toplamSh, toplamSure );
    }

    /**
     * Resorts and redisplays the table only. The charts are rebuilt from an ordered copy, so they
     * do not depend on this order.
     */
    @Override
    public void birincilListeGuncelle(int siralamaSecSira, boolean artanAzalan) {

        listeSiralama( siralamaSecSira, artanAzalan );

        birincilListeGuncelle();
    }

    /**
     * Buckets filteredList into days for the two chart fragments. sureler and sayfalar hold
     * per-day duration and page totals, indexed from midnight of the earliest session's day
     * through today.
     */
    @Override
    public void ikiVeUcuncuListeGuncelle() {
        Calendar ilkzaman = Calendar.getInstance();
        int[] sayfalar = null;
        long[] sureler = null;

        // With no sessions both arrays stay null and ilkzaman is the current time. The chart
        // fragments receive them as they are.
        if ( filteredList.size() > 0 ) {
            // The copy is sorted by start time so the earliest session can be found without
            // changing the table order in filteredList.
            List<SessionClass> kopyaListe = new ArrayList<>(filteredList);
            Collections.sort(kopyaListe, (p, p1) -> Long.compare(p.basMsec, p1.basMsec));
            ilkzaman.setTimeInMillis(kopyaListe.get(0).basMsec);
            ilkzaman.set(Calendar.HOUR_OF_DAY, 0);
            ilkzaman.set(Calendar.MINUTE, 0);
            ilkzaman.set(Calendar.SECOND, 0);

            Calendar sonzaman = Calendar.getInstance();
            sonzaman.set(Calendar.HOUR_OF_DAY, 23);
            sonzaman.set(Calendar.MINUTE, 59);
            sonzaman.set(Calendar.SECOND, 59);

            // Example: earliest session 3 days ago at 15:00, measured up to 23:59:59 today, is 3
            // days plus about 9 hours. Integer division gives 3, plus 1 makes 4 day slots.
            int gunSayisi = (int) ((sonzaman.getTimeInMillis() - kopyaListe.get(0).basMsec) / GUN_ORANI) + 1;

            // gün gün toplam süre ve sayfa sayısı
            sureler = new long[gunSayisi];
            sayfalar = new int[gunSayisi];

            long ilkZamanMilisaniye = ilkzaman.getTimeInMillis();

            for (int i = 0; i < kopyaListe.size(); i++) {
                Calendar temp = Calendar.getInstance();
                temp.setTimeInMillis(kopyaListe.get(i).basMsec);
                // A day index counted from that first midnight: a session the next day at 10:00 is
                // 34 hours in, so it lands in index 1.
                int days = (int) ((kopyaListe.get(i).basMsec - ilkZamanMilisaniye) / GUN_ORANI);
                // Any session whose index reaches gunSayisi is left out of both arrays rather than
                // written past their end.
                if ( days < gunSayisi ) {
                    sureler[days] += kopyaListe.get(i).araTime;
                    sayfalar[days] += kopyaListe.get(i).getAraShNo();
                }
            }
        }
        ikinciListeGuncelle(ilkzaman, sureler, sayfalar);

        ucuncuListeGuncelle(ilkzaman, sureler, sayfalar);
    }

    /**
     * id is the preference key, which is the session's start millisecond (see the save in
     * alertDialogOlustur). After removal the lists are rebuilt and every tab is refreshed.
     */
    @Override
    public void silmeIstegi(long id) {

        SharedPreferences prefGun = getSharedPreferences("SessionList15", Context.MODE_PRIVATE);
        prefGun.edit().remove(String.valueOf(id)).apply();

        init();

        birincilListeGuncelle();

        ikiVeUcuncuListeGuncelle();

        Toast.makeText(this, "Madde silindi.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Flattens every group of statikler.butunKitaplarKA into one list, in group order. It feeds
     * the book spinner of the edit dialog.
     */
    List<String> kitapListesiOlustur() {
        final List<String> liste = new ArrayList<>();
        for ( String[] kitapGrup : statikler.butunKitaplarKA) {
            Collections.addAll(liste, kitapGrup);
        }
        return liste;
    }

    /**
     * Fills the end-page spinner with entries "N.sh" from the session's start page up to and
     * including the book's last page, and preselects sonShNo.
     */
    void sonShAdapterAyarla(SessionClass ssMaddeDuzenle, Spinner sp) {
        int bitisSh = butunKitaplarSonSayfaVer( ssMaddeDuzenle.kName );

        ArrayAdapter<String> adapterSh = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapterSh.setDropDownViewResource(R.layout.spinner_dropdown_item);
        int basSections = ssMaddeDuzenle.basShNo;
        int tempIndexSpinner = 0;
        // Example: start 41, end 45, last page 300 gives items 41.sh to 300.sh with index 4
        // selected. If sonShNo is outside that range, index 0 (the start page) is selected.
        for ( int i = basSections; i <= bitisSh; i++ ) {
            adapterSh.add(i + ".sh");
            if ( i == ssMaddeDuzenle.sonShNo )
                tempIndexSpinner = i - basSections;
        }
        sp.setAdapter(adapterSh);
        sp.setSelection(tempIndexSpinner);
    }

    /**
     * Builds the create/edit dialog. A positive id loads that stored session; otherwise a new
     * session is prepared for the first book of the first group.
     */
    void alertDialogOlustur(long id) {

        View view = View.inflate(SessionActivity.this, R.layout.alert_dialog_session_madde_duzenle, null);
        SessionClass sesMaddeDuzenle;
        if ( id > 0 ) {
            SharedPreferences prefGun = getSharedPreferences("SessionList15", Context.MODE_PRIVATE);
            String smcSonucu = prefGun.getString(String.valueOf(id), "");

            sesMaddeDuzenle = new SessionClass( this, smcSonucu );
        }
        else {
            // A new entry starts and ends on the next unread page of that first book.
            int oncekiSonSh = kNameOncekiSonShNoCek(statikler.butunKitaplarKA[0][0]);
            sesMaddeDuzenle = new SessionClass( this, statikler.butunKitaplarF[0][0], statikler.butunKitaplarKA[0][0], null, oncekiSonSh, 0, 1) ;
            sesMaddeDuzenle.sonShNo = oncekiSonSh;
        }

        Spinner spKName = view.findViewById(R.id.sp_session_edit_kName);
        Spinner spIlkSh = view.findViewById(R.id.sp_session_edit_basShNo);
        Spinner spSonSh = view.findViewById(R.id.sp_session_edit_sonShNo);
        TextView tvOkunanSh = view.findViewById(R.id.tv_session_edit_okunanSh);
        ArrayAdapter<String> adapterSh = new ArrayAdapter<>(SessionActivity.this, R.layout.spinner_item);
        adapterSh.setDropDownViewResource(R.layout.spinner_dropdown_item);

        final List<String> liste = kitapListesiOlustur();
        ArrayAdapter<String> adapterKitaplar = new ArrayAdapter<>(SessionActivity.this, R.layout.spinner_item, liste);
        adapterKitaplar.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spKName.setAdapter(adapterKitaplar);
        // Spinner chain: choosing a book rebuilds the start-page spinner. Its listener sets
        // basShNo and rebuilds the end-page spinner, whose listener sets sonShNo and shows the
        // page count.
        spKName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Pages are reset only when the book really changes, so opening an existing
                // session keeps its stored pages.
                if ( !spKName.getSelectedItem().toString().equals( sesMaddeDuzenle.kName ) ) {
                    sesMaddeDuzenle.kName = spKName.getSelectedItem().toString();
                    sesMaddeDuzenle.fName = statikler.fileNameBul(sesMaddeDuzenle.kName);
                    sesMaddeDuzenle.basShNo = kNameOncekiSonShNoCek( sesMaddeDuzenle.kName );
                    sesMaddeDuzenle.sonShNo = sesMaddeDuzenle.basShNo;
                }
                int basSections = butunKitaplarIlkSayfaVer( sesMaddeDuzenle.kName );
                int bitisSh = butunKitaplarSonSayfaVer( sesMaddeDuzenle.kName );
                int tempIndexSpinner = 0;

                adapterSh.clear();
                // The start-page list stops one before the last page (i < bitisSh), while the
                // end-page list includes it.
                for ( int i = basSections; i < bitisSh; i++ ) {
                    adapterSh.add(i + ".sh");
                    if ( i == sesMaddeDuzenle.basShNo )
                        tempIndexSpinner = i - basSections;
                }
                spIlkSh.setAdapter(adapterSh);
                spIlkSh.setSelection(tempIndexSpinner);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        spIlkSh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String temp = spIlkSh.getSelectedItem().toString();
                // Items look like "41.sh", so the number is the text before the first '.'.
                sesMaddeDuzenle.basShNo = Integer.parseInt( temp.substring(0, temp.indexOf('.') ) );
                sonShAdapterAyarla( sesMaddeDuzenle, spSonSh );
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        spSonSh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String temp = spSonSh.getSelectedItem().toString();
                sesMaddeDuzenle.sonShNo = Integer.parseInt( temp.substring(0, temp.indexOf('.') ) );
                tvOkunanSh.setText(String.format(localeGlobalTr, "%d sh.", sesMaddeDuzenle.getAraShNo()));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Selecting the session's book starts the spinner chain that fills both page spinners.
        for ( int i = 0; i < liste.size(); i++ ) {
            if (sesMaddeDuzenle.kName.equals(liste.get(i))) {
                spKName.setSelection(i);
                break;
            }
        }

        Button button = view.findViewById(R.id.bt_session_edit_baslangic);
        button.setText(miliSecToDate(this, sesMaddeDuzenle.basMsec));
        button.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(sesMaddeDuzenle.basMsec);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            int mMonth = c.get(Calendar.MONTH);
            int mYear = c.get(Calendar.YEAR);
            // The date picker changes only the date; the hour and minute are taken from the
            // current basMsec.
            DatePickerDialog datePickerDialog = new DatePickerDialog(SessionActivity.this,
                    (view1, year, monthOfYear, dayOfMonth) -> {

                        int mHour = c.get(Calendar.HOUR_OF_DAY);
                        int mMinute = c.get(Calendar.MINUTE);
                        Calendar c2 = Calendar.getInstance();
                        // set(...) does not touch seconds or milliseconds, so these come from the
                        // moment c2 was created.
                        c2.set(year, monthOfYear, dayOfMonth, mHour, mMinute);
                        sesMaddeDuzenle.basMsec = c2.getTimeInMillis();

                        button.setText(miliSecToDate(SessionActivity.this, sesMaddeDuzenle.basMsec));
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });
        Button button2 = view.findViewById(R.id.bt_session_edit_baslangicSaat);
        button2.setText(miliSecToDateSaat(sesMaddeDuzenle.basMsec));
        button2.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(sesMaddeDuzenle.basMsec);
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);
            // The time picker works the other way round: it keeps the stored date and replaces
            // hour and minute, using the 24-hour format.
            TimePickerDialog datePickerDialog = new TimePickerDialog(SessionActivity.this,
                    (view1, hourOfDay, minute) -> {
                        int mYear = c.get(Calendar.YEAR);
                        int mMonth = c.get(Calendar.MONTH);
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        Calendar c2 = Calendar.getInstance();
                        c2.set(mYear, mMonth, mDay, hourOfDay, minute);

                        sesMaddeDuzenle.basMsec = c2.getTimeInMillis();
                        button2.setText(miliSecToDateSaat(sesMaddeDuzenle.basMsec));
                    }, mHour, mMinute, true);
            datePickerDialog.show();
        });

        Spinner spSaat = view.findViewById(R.id.sp_session_edit_saat);
        Spinner spDakika = view.findViewById(R.id.sp_session_edit_dakika);
        Spinner spSaniye = view.findViewById(R.id.sp_session_edit_saniye);

        String[] saatler = new String[24];
        for (int s = 0; s < 24; s++ ) {
            saatler[s] = String.valueOf(s);
        }
        ArrayAdapter<String> adaptersaat = new ArrayAdapter<>(SessionActivity.this, R.layout.spinner_item, saatler);
        adaptersaat.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spSaat.setAdapter(adaptersaat);

        String[] dakikalar = new String[60];
        for (int d = 0; d < 60; d++ ) {
            dakikalar[d] = String.valueOf(d);
        }
        ArrayAdapter<String> adapterdakika = new ArrayAdapter<>(SessionActivity.this, R.layout.spinner_item, dakikalar);
        adapterdakika.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spDakika.setAdapter(adapterdakika);
        // Seconds share the 0–59 minute adapter.
        spSaniye.setAdapter(adapterdakika);


        // Splits araTime (ms) across the spinners. Example: 3,725,000 ms gives 1 hour, then 62−60
        // = 2 minutes, then 3725−120−3600 = 5 seconds. The hour spinner goes up to 23.
        int saat = sesMaddeDuzenle.araTime / 3600_000;
        spSaat.setSelection(saat);
        int dakika = sesMaddeDuzenle.araTime / 60_000 - saat * 60;
        spDakika.setSelection(dakika);
        spSaniye.setSelection(sesMaddeDuzenle.araTime / 1000 - dakika * 60 - saat * 3600);

        new AlertDialog.Builder(SessionActivity.this).setView(view)
                .setTitle(id > 0 ? R.string.session_duzenle : R.string.session_olustur)
                .setCancelable(true)
                .setPositiveButton(R.string.tamam, (dialog, which) -> {

                    // Duration is rebuilt from the three spinners: hours×3,600,000 +
                    // minutes×60,000 + seconds×1000 ms.
                    sesMaddeDuzenle.araTime = Integer.parseInt( spSaat.getSelectedItem().toString() ) * 3600000 +
                            Integer.parseInt( spDakika.getSelectedItem().toString() ) * 60000 +
                                    Integer.parseInt( spSaniye.getSelectedItem().toString() ) * 1000;
                    // Type 2 marks the entry as edited; the CSV export shows it as "Düzenlendi".
                    sesMaddeDuzenle.duzenlemeTipi = 2;
                    String tempVeri = sesMaddeDuzenle.getShPrefDegerler2();

                    // When getShPrefDegerler2 returns null nothing is saved and the dialog just
                    // closes.
                    if ( tempVeri != null ) {
                        SharedPreferences prefGun = getSharedPreferences("SessionList15", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edt = prefGun.edit();
                        // The old key is removed and the entry is stored again under its possibly
                        // changed basMsec. A session with the same start millisecond as another
                        // replaces that one.
                        if ( id > 0 )
                            edt.remove(String.valueOf(id));
                        edt.putString(String.valueOf(sesMaddeDuzenle.basMsec), tempVeri);
                        edt.apply();

                        init();

                        birincilListeGuncelle();

                        ikiVeUcuncuListeGuncelle();

                        Toast.makeText(this, id > 0 ? "Madde Güncellendi." : "Yeni Madde Eklendi.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.vazgec, null)
                .create()
                .show();
    }

    @Override
    public void duzenlemeIstegi(long id) {
        alertDialogOlustur(id);
    }

    @Override
    public void yeniEkleIstegi() {
        alertDialogOlustur(-1);
    }

    public void ikinciListeGuncelle(Calendar ilkzaman, long[] sureler, int[] sayfalar) {
        if (statisticsIkinciFragment != null)
            statisticsIkinciFragment.grafikDuzenle(ilkzaman, sureler, sayfalar, toplamSh, toplamSure);
    }

    public void ucuncuListeGuncelle(Calendar ilkzaman, long[] sureler, int[] sayfalar) {
        if (statisticsUcuncuFragment != null)
            statisticsUcuncuFragment.grafikDuzenle(ilkzaman, sureler, sayfalar, toplamSh, toplamSure);
    }

    /**
     * Home closes the screen; every other item is also reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }

    /**
     * Creates the three tab fragments and keeps the activity's references to them so the update
     * methods can reach them.
     */
    private class ViewPagerAdapter2 extends FragmentStateAdapter {

        int numOfTabs;

        public ViewPagerAdapter2(FragmentActivity fa, int numberOfTabs) {
            super(fa);
            this.numOfTabs = numberOfTabs;
        }

        @Override
        public Fragment createFragment(int position) {
            switch(position){
                case 0:
                    statisticsIlkListFragment = new StatisticsIlkListFragment();
                    return statisticsIlkListFragment;
                case 1:
                    statisticsIkinciFragment = new StatisticsIkinciFragment();
                    return statisticsIkinciFragment;
                case 2:
                    statisticsUcuncuFragment = new StatisticsUcuncuFragment();
                    return statisticsUcuncuFragment;
                // Positions past 2 also produce a third-tab fragment, replacing the stored
                // reference.
                default:
                    statisticsUcuncuFragment = new StatisticsUcuncuFragment();
                    return statisticsUcuncuFragment;
            }
        }

        @Override
        public int getItemCount() {
            return numOfTabs;
        }
    }

    /**
     * Formats c shifted by mes days as "day MonthName" with Turkish month names, working on a
     * clone so c itself is not changed. Example: 30 January with mes = 3 gives "2 Şubat".
     */
    public static String dateVer(Calendar c, int mes) {
        Calendar cal = (Calendar) c.clone();
        cal.add(Calendar.DAY_OF_YEAR, mes);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH)+1;

        String ayAdi = "";
        switch ( month ) {
            case 1: ayAdi = "Ocak";break;
            case 2: ayAdi = "Şubat";break;
            case 3: ayAdi = "Mart";break;
            case 4: ayAdi = "Nisan";break;
            case 5: ayAdi = "Mayıs";break;
            case 6: ayAdi = "Haziran";break;
            case 7: ayAdi = "Temmuz";break;
            case 8: ayAdi = "Ağustos";break;
            case 9: ayAdi = "Eylül";break;
            case 10: ayAdi = "Ekim";break;
            case 11: ayAdi = "Kasım";break;
            case 12: ayAdi = "Aralık";break;
        }
        return day + " " + ayAdi;
    }

    /**
     * The menu has a single entry; choosing it starts the CSV export.
     */
    void menuAc() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("");
        String[] types = { "Sonuçları csv olarak paylaş" };

        alertDialog.setItems(types, (dialog, which) -> {
            neticeleriPaylas();
        });
        alertDialog.create().show();
    }

    /**
     * Writes the current filteredList, in its displayed order, to a CSV in the app's external
     * Downloads folder, then offers it through the share chooser.
     */
    private void neticeleriPaylas() {
        String tmpDosyaAdi = "istatistikler " + miliSecToDate(this, System.currentTimeMillis()) + "(" + miliSecToDateSaat(System.currentTimeMillis()) + ").csv";
        String veriString = "Tip,Tarih,Kitap Adı,Sayfalar,Sh.Sayısı,Süre\n\r";
        for (SessionClass smc : filteredList) {

            // Type column: any session with a real prgName is "Program". Otherwise duzenlemeTipi 0
            // is automatic, 1 is manual entry, and any other value is "Düzenlendi".
            if ( smc.prgName != null && !smc.prgName.equals("null")) {
                veriString += "Program,";
            }
            else if ( smc.duzenlemeTipi == 0 )
                veriString += "Otomatik,";
            else if ( smc.duzenlemeTipi == 1 )
                veriString += "El ile giriş,";
            else
                veriString += "Düzenlendi,";

            veriString += smc.getBasTimeDate() + ",";
            veriString += smc.kName + ",";
            veriString += String.format(localeGlobalTr, "%s-%s", smc.basShNo, smc.sonShNo) + ",";
            veriString += smc.getAraShNo() + ",";
            veriString += miliSecToTime(smc.araTime) + "\n\r";
        }
        String path = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getPath();
        File dir = new File(path);
        // önceki istatistik dosyaları silinir
        FilenameFilter filter = (dir1, name) -> name.startsWith("istatistikler");
        // Only files in this folder whose names start with "istatistikler" are removed. listFiles
        // returns null if the folder cannot be listed, and then nothing is deleted.
        File[] files = dir.listFiles(filter);
        if ( files != null )
            for (File f : files) {
                f.delete();
            }

        path += "/" + tmpDosyaAdi;
        try { //create a new file
            try (FileOutputStream out = new FileOutputStream(path)) {
                // Java's UTF_16 encoding writes big-endian bytes with a leading byte-order mark.
                out.write( veriString.getBytes(StandardCharsets.UTF_16) );
            }

            File file2 = new File(path);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/csv");
            // getUriForFile needs a FileProvider declared under this authority whose paths cover
            // this folder; otherwise it throws IllegalArgumentException, which the IOException
            // catch below does not handle. The read-URI grant lets the receiving app open the
            // file.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.ralvinor.okuma.provider", file2));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sonuçlar dosyasını paylaş....");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Sonuçlar Dosyasını Paylaş."));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
