/*
 * Shows the stored bookmarks in two tabs of a ViewPager2. It also lets the user add a bookmark at
 * a place passed in by the caller, or pick a bookmark to return to. Each list fragment asks the
 * host to fill it through KisaretCommunicator. isaretleriAl reads every key, parses it with
 * isaretEntrySplit and sorts the result with a Turkish collator. ikinciListeyiDoldur then regroups
 * that same list under heading rows. isaretKaydet writes a new entry, appends any new group name
 * to the stored group list, and refills both tabs. The field gruplar is rewritten by every call to
 * isaretGruplariniAl, so it always reflects the most recent read.
 */
package com.ralvinor.okuma;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralvinor.okuma.genel.ListViewType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bookmarks, kept in OkumaIsarets4: key "name@D:M:YYYY [HH:MM]", value
 * "fName=kName=pIndx=shNo=fihristName=group[=name]" (read through isaretEntrySplit). Tab 1 lists
 * them all, tab 2 under their groups (OkumaPrefs kisaretGrups2, names joined by '='). Choosing one
 * returns actType 9 with fName, kName, indxNo and isaretName. Given a place (the reader sends fName,
 * kName, indxNo, shNo, fihristName), the lists' add button keeps a new bookmark there.
 */
public class KitapIsaretTabbedActivity extends OkumaBaseActivity implements KisaretCommunicator {
    /**
     * These come from the intent extras and stay null when no place was passed in. yerVerildi
     * decides from fName whether adding is offered, and isaretKaydet writes all of them into the
     * new entry.
     */
    String fName, kName, shNo, fihristName;
    int indxNo;
    /**
     * Starts empty, and is replaced with the stored groups each time isaretGruplariniAl runs.
     */
    String[] gruplar = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kisaret_vpager_main);
        setTitle(R.string.kisaret_baslik);

        fName = getIntent().getStringExtra("fName");
        kName = getIntent().getStringExtra("kName");
        // If the caller sent no "indxNo" extra, the place defaults to index 0.
        indxNo = getIntent().getIntExtra("indxNo", 0);
        shNo = getIntent().getStringExtra("shNo");
        fihristName = getIntent().getStringExtra("fihristName");

        TabLayout tabLayout = findViewById(R.id.kisaret_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.kisaret_tab_liste));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.kisaret_tab_gruplar));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager2 vp = findViewById(R.id.vp_kisaret_main);
        // The adapter creates each tab's fragment only when needed, so a list may not exist yet
        // when a fill is requested. fragmentAl then returns null and the fill is skipped.
        vp.setAdapter(new ViewPagerAdapter2(this));
        // The page and tab listeners mirror each other, so swiping and tapping stay in step.
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The tab at the same position as the page is selected, keeping the tab strip in
                // line with a swipe.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    }

    private static class ViewPagerAdapter2 extends FragmentStateAdapter {
        ViewPagerAdapter2(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 gets the list of all bookmarks, and any other position gets the grouped
            // list. getItemCount limits the positions to 0 and 1.
            return position == 0 ? new KisaretIlkListFragment() : new KisaretIkinciListFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    /** The list fragment of that class whose view exists, or null. */
    <T extends Fragment> T fragmentAl(Class<T> sinif) {
        // A fragment that is attached but has not yet built its view has no list to fill, so it is
        // passed over.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (sinif.isInstance(f) && f.getView() != null) return sinif.cast(f);
        return null;
    }

    /** 1 (add button shown) when a place to mark was given, else 0. */
    int yerVerildi() {
        // A null name and an empty name both count as no place, so the add button stays hidden.
        return fName == null || fName.equals("") ? 0 : 1;
    }

    /** Every bookmark, sorted by its key (name, then date). */
    List<ListViewType> isaretleriAl() {
        // indexOf gives each bookmark's position in the stored group order. A group missing from
        // kisaretGrups2 gets -1.
        List<String> grupListesi = Arrays.asList(isaretGruplariniAl());
        List<ListViewType> liste = new ArrayList<>();
        for (String anahtar : getSharedPreferences("OkumaIsarets4", MODE_PRIVATE).getAll().keySet()) {
            // Any key that isaretEntrySplit cannot parse returns null and is left out of both
            // lists.
            String[] sp = isaretEntrySplit(anahtar);
            if (sp == null)
                continue;
            // The second argument is the part of the key after '@', so "name@D:M:YYYY [HH:MM]"
            // gives "D:M:YYYY [HH:MM]". Integer.parseInt on sp[2] throws if the stored index is
            // not a number.
            liste.add(new ListViewType(anahtar, anahtar.substring(anahtar.indexOf('@') + 1), sp[1], sp[3], sp[0], sp[4],
                    sp[5], grupListesi.indexOf(sp[5]), Integer.parseInt(sp[2]), sp[6]));
        }
        // The collator uses the Turkish locale, so letters such as ç, ğ, ş and ü sort in Turkish
        // alphabetical order rather than by their character codes.
        Collator collator = Collator.getInstance(localeGlobalTr);
        liste.sort((a, b) -> collator.compare(a.isaretIsmi, b.isaretIsmi));
        return liste;
    }

    @Override
    public void birinciListeyiDoldur() {
        KisaretIlkListFragment f = fragmentAl(KisaretIlkListFragment.class);
        if (f == null)
            return;
        f.adapterSet(new IsaretAdapter(isaretleriAl()), -1, yerVerildi());
        // The click listener is set again on every fill, so the list always reports clicks to
        // isaretSecildi.
        f.getListView().setOnItemClickListener(this::isaretSecildi);
    }

    /**
     * Groups in the order of kisaretGrups2, then groups met only in bookmarks, "Grupsuz" last; a
     * group shows as a heading row (isaretIsmi null) above its bookmarks, an empty group not at all.
     */
    @Override
    public void ikinciListeyiDoldur() {
        KisaretIkinciListFragment f = fragmentAl(KisaretIkinciListFragment.class);
        if (f == null)
            return;
        List<ListViewType> isaretler = isaretleriAl();
        // A LinkedHashMap keeps insertion order. Stored groups come first in their stored order,
        // followed by any other groups in the order the sorted bookmarks first mention them.
        Map<String, List<ListViewType>> gruplu = new LinkedHashMap<>();
        // gruplar was refreshed a moment ago, because isaretleriAl calls isaretGruplariniAl.
        // Putting every stored group in first fixes its position even when it has no bookmarks
        // yet.
        for (String grup : gruplar)
            gruplu.put(grup, new ArrayList<>());
        for (ListViewType isaret : isaretler)
            gruplu.computeIfAbsent(isaret.grupAdi, k -> new ArrayList<>()).add(isaret);
        // Removing the "no group" entry and putting it back moves it to the end of the map. For
        // example, the order grup_yok, A, B becomes A, B, grup_yok.
        List<ListViewType> grupsuz = gruplu.remove(getString(R.string.grup_yok));
        if (grupsuz != null)
            gruplu.put(getString(R.string.grup_yok), grupsuz);
        List<ListViewType> liste = new ArrayList<>();
        int grupNo = 0;
        for (Map.Entry<String, List<ListViewType>> grup : gruplu.entrySet()) {
            // A stored group with no bookmarks gets no heading row, so a list never shows a
            // heading with nothing under it.
            if (grup.getValue().isEmpty())
                continue;
            // The heading row has a null isaretIsmi, which is how the adapter and isaretSecildi
            // recognise it. grupNo counts only groups that are actually shown.
            liste.add(new ListViewType(null, "", "", "", "", "", grup.getKey(), grupNo++, -1, grup.getKey()));
            liste.addAll(grup.getValue());
        }
        f.adapterSet(new IsaretAdapter(liste), -1, yerVerildi());
        f.getListView().setOnItemClickListener(this::isaretSecildi);
    }

    @Override
    public String[] isaretGruplariniAl() {
        String kayit = getSharedPreferences("OkumaPrefs", MODE_PRIVATE).getString("kisaretGrups2", "");
        // Splitting "" would give one empty group name, so an empty setting is treated as no
        // groups. For example, "A=B" becomes ["A", "B"].
        gruplar = kayit.equals("") ? new String[0] : kayit.split("=");
        return gruplar;
    }

    /** Asks a name and a group (one of isaretGruplariniAl or a new one) for the given place. */
    @Override
    public void yeniIsaretEkle() {
        View view = getLayoutInflater().inflate(R.layout.kisaret_yeni_dialog, null);
        EditText etIsim = view.findViewById(R.id.et_kisaret_isim);
        AutoCompleteTextView actvGrup = view.findViewById(R.id.actv_kisaret_grup);
        // The dropdown suggests the stored groups, but any typed text is accepted as a new group.
        actvGrup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, isaretGruplariniAl()));
        new AlertDialog.Builder(this)
                .setTitle(R.string.kisaret_yeni)
                .setMessage(kName + " - " + shNo)
                .setView(view)
                .setPositiveButton(R.string.tamam, (dialog, id) -> isaretKaydet(etIsim.getText().toString().trim(),
                        actvGrup.getText().toString().trim()))
                .setNegativeButton(R.string.vazgec, null)
                .show();
    }

    /**
     * An empty name gives a key that starts with "_": such a bookmark keeps an empty name
     * (isaretEntrySplit), and the library asks about moving it without a name.
     */
    void isaretKaydet(String isim, String grup) {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH starts at 0, so one is added to get the calendar month. The key is
        // precise only to the minute, so a second bookmark with the same name saved in the same
        // minute replaces the first.
        String anahtar = (isim.equals("") ? "_" : isim) + "@" + cal.get(Calendar.DAY_OF_MONTH) + ":"
                + (cal.get(Calendar.MONTH) + 1) + ":" + cal.get(Calendar.YEAR) + " ["
                + sifirEkle(cal.get(Calendar.HOUR_OF_DAY)) + ":" + sifirEkle(cal.get(Calendar.MINUTE)) + "]";
        getSharedPreferences("OkumaIsarets4", MODE_PRIVATE).edit().putString(anahtar,
                fName + "=" + kName + "=" + indxNo + "=" + shNo + "=" + fihristName + "=" + grup).apply();
        // A group is added to kisaretGrups2 only if it is non-empty and not already stored. For
        // example, stored "A=B" plus the new group "C" becomes "A=B=C".
        if (!grup.equals("") && !Arrays.asList(isaretGruplariniAl()).contains(grup)) {
            SharedPreferences prefs = getSharedPreferences("OkumaPrefs", MODE_PRIVATE);
            String kayit = prefs.getString("kisaretGrups2", "");
            prefs.edit().putString("kisaretGrups2", kayit.equals("") ? grup : kayit + "=" + grup).apply();
        }
        // Both tabs are refilled so the new bookmark appears in each. A tab whose view does not
        // exist yet returns without doing anything.
        birinciListeyiDoldur();
        ikinciListeyiDoldur();
    }

    /**
     * Returns the chosen bookmark as actType 9. Started without a caller waiting for a result (the
     * KISARETLER shortcut), it opens the reader there itself.
     */
    void isaretSecildi(AdapterView<?> parent, View view, int position, long id) {
        ListViewType isaret = (ListViewType) parent.getItemAtPosition(position);
        // Clicking a group heading row does nothing.
        if (isaret.isaretIsmi == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("actType", 9);
        intent.putExtra("fName", isaret.fileName);
        intent.putExtra("kName", isaret.kName);
        intent.putExtra("indxNo", isaret.indxNo);
        intent.putExtra("isaretName", isaret.isaretIsmi);
        // getCallingActivity is null when this screen was opened with plain startActivity. The
        // reader opened in that case reads "indNo", not "indxNo", when it chooses where to open,
        // so the index is sent under both names.
        if (getCallingActivity() == null) {
            intent.setClass(this, KitapSayfaActivityNew.class);
            intent.putExtra("indNo", isaret.indxNo);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        // This screen closes in both cases: after setting a result, or after starting the reader.
        finish();
    }

    class IsaretAdapter extends ArrayAdapter<ListViewType> {
        IsaretAdapter(List<ListViewType> liste) {
            super(KitapIsaretTabbedActivity.this, R.layout.kisaret_list_item, liste);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row view is reused when one is offered. This is why every field below is
            // set again, including visibility and background.
            View v = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.kisaret_list_item, parent, false);
            ListViewType isaret = getItem(position);
            boolean baslik = isaret.isaretIsmi == null;
            ((TextView) v.findViewById(R.id.tv_kisaret_isim)).setText(isaret.isaretNickName);
            TextView tvYer = v.findViewById(R.id.tv_kisaret_yer);
            tvYer.setText(isaret.kitap_sh + "  " + isaret.indexAdi);
            tvYer.setVisibility(baslik ? View.GONE : View.VISIBLE);
            TextView tvTarih = v.findViewById(R.id.tv_kisaret_tarih);
            tvTarih.setText(isaret.tarih);
            tvTarih.setVisibility(baslik ? View.GONE : View.VISIBLE);
            // A background of 0 clears the heading colour that a recycled row view may still have
            // from an earlier heading.
            v.setBackgroundColor(baslik ? ContextCompat.getColor(getContext(), R.color.kisaret_grup_baslik) : 0);
            return v;
        }
    }
}
