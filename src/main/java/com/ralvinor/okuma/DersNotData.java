/*
 * Keeps the passages of each lesson in OkumaPrefs as one delimited string per lesson, and shows
 * those of one lesson in a popup. The popup holds a lesson chooser, the passage list and three
 * buttons. Choosing a lesson reloads data from the prefs, and editing writes it back. Tapping a
 * passage or a button hands control to the activity through DersNotDataInterface, so the activity
 * given to the constructor must implement it. The static helpers read and write the same keys
 * without a popup, so the reader can add passages while the popup is closed.
 */
package com.ralvinor.okuma;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passages collected for a lesson. Each row of data is {header "Book - … (…)", text, start offset,
 * end offset}; OkumaBaseActivity.dersNotSave rebuilds their text from the books.
 * <p>
 * Kept in OkumaPrefs: OkumaDersAnaList the lesson names (one a line), OkumaDersSeciliName the
 * lesson the popup shows, OkumaDersEnSonSeciliName the lesson a passage chosen in the reader
 * (actionNo 100) goes to, OkumaDersNotlar2 + lesson name its rows (fields joined by ALAN, rows
 * by SATIR).
 */
public class DersNotData {
    static final String ALAN = "=_=", SATIR = "@_@_@";
    /**
     * Each row has the header at index 0 and the start offset as a decimal string at index 2; the
     * list click parses index 2 with Integer.parseInt.
     */
    public String[][] data;
    /**
     * Stays -1 until a passage is tapped.
     */
    public int selectedNo = -1;
    public PopupWindow dersNotPopup;
    private final Activity activity;
    private final View anchor, parent;
    private final boolean tamEkran, ortada;
    private final SharedPreferences prefs;
    private String dersAdi;
    private ListView listView;

    /** The popup opens under anchor, or when anchor is null centred (ortada) or at the top of parent; tamEkran takes the full width. */
    public DersNotData(Activity activity, View anchor, boolean tamEkran, boolean ortada, View parent) {
        this.activity = activity;
        this.anchor = anchor;
        this.tamEkran = tamEkran;
        this.ortada = ortada;
        this.parent = parent;
        prefs = activity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        // When no lesson has been chosen yet, the name is "", and its rows are read from the key
        // OkumaDersNotlar2 alone.
        dersAdi = prefs.getString("OkumaDersSeciliName", "");
        data = dersNotlariOku(prefs, dersAdi);
    }

    public interface DersNotDataInterface {
        /** 1 edit the list, 2 save all as a document, 3 add a passage from a book. */
        void dersNotDataInterfaceAction(int secimNo);

        void dersNotDataInterfaceKitapAc(String kName, int pIndx);
    }

    static String[] dersler(SharedPreferences prefs) {
        String liste = prefs.getString("OkumaDersAnaList", "");
        // Without this check, "".split would give one empty lesson name instead of none.
        return liste.isEmpty() ? new String[0] : liste.split("\n");
    }

    static String[][] dersNotlariOku(SharedPreferences prefs, String ders) {
        String kayit = prefs.getString("OkumaDersNotlar2" + ders, "");
        // With the same check, a lesson with no stored rows gives an empty array, not one row with
        // a single empty field.
        if (kayit.isEmpty()) return new String[0][];
        String[] satirlar = kayit.split(SATIR);
        String[][] sonuc = new String[satirlar.length][];
        // The limit -1 keeps trailing empty fields, so "A=_=B=_==_=" reads as four fields
        // {"A","B","",""} instead of two.
        for (int i = 0; i < satirlar.length; i++) sonuc[i] = satirlar[i].split(ALAN, -1);
        return sonuc;
    }

    static void dersNotlariYaz(SharedPreferences prefs, String ders, String[][] satirlar) {
        StringBuilder sb = new StringBuilder();
        for (String[] satir : satirlar) {
            // The separator goes only between rows. An empty array stores "", which dersNotlariOku
            // reads back as no rows.
            if (sb.length() > 0) sb.append(SATIR);
            sb.append(String.join(ALAN, satir));
        }
        prefs.edit().putString("OkumaDersNotlar2" + ders, sb.toString()).apply();
    }

    /** Adds a passage {header, text, start, end} to the lesson chosen for new passages. */
    static void dersNotuEkle(Context context, String[] satir) {
        SharedPreferences prefs = context.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        // If no lesson was marked for new passages, the passage goes to the lesson the popup last
        // showed.
        String ders = prefs.getString("OkumaDersEnSonSeciliName", prefs.getString("OkumaDersSeciliName", ""));
        // Arrays.asList returns a fixed-size list, so the rows are copied into an ArrayList before
        // the add.
        List<String[]> liste = new ArrayList<>(Arrays.asList(dersNotlariOku(prefs, ders)));
        liste.add(satir);
        dersNotlariYaz(prefs, ders, liste.toArray(new String[0][]));
    }

    /** Stores the lesson's new rows (from AlertDersNotTanzim) and shows them. */
    public void dersNotlariniDegistir(String[][] yeniData) {
        dersNotlariYaz(prefs, dersAdi, yeniData);
        data = yeniData;
        // listView is created only in dersNotPopupGoster, so this method and dersSec expect the
        // popup to have been built first.
        listeyiDoldur();
    }

    private void listeyiDoldur() {
        String[] basliklar = new String[data.length];
        // Each list entry shows the header and the text on two lines.
        for (int i = 0; i < data.length; i++) basliklar[i] = data[i][0] + "\n" + data[i][1];
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, basliklar));
    }

    public void dersNotPopupGoster() {
        DersNotDataInterface iface = (DersNotDataInterface) activity;
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        // lesson chooser: the lessons, then "new lesson"
        Spinner spinner = new Spinner(activity);
        List<String> dersListesi = new ArrayList<>(Arrays.asList(dersler(prefs)));
        // A lesson missing from the stored list, such as "" on first use, is put first so that
        // secili is a valid position.
        if (!dersListesi.contains(dersAdi)) dersListesi.add(0, dersAdi);
        int secili = dersListesi.indexOf(dersAdi);
        // "New lesson" is always the last entry, which is why position size() - 1 is tested in the
        // listener.
        dersListesi.add(activity.getString(R.string.ders_yeni));
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, dersListesi));
        // If the listener reports this same position, dersSec only reloads the lesson already
        // shown.
        spinner.setSelection(secili, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int position, long id) {
                if (position == dersListesi.size() - 1) yeniDersSor();
                else dersSec(dersListesi.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) {
            }
        });
        ll.addView(spinner);
        listView = new ListView(activity);
        listView.setOnItemClickListener((p, v, position, id) -> {
            selectedNo = position;
            // The book name is the header up to its first " - ", so "Book - x (y)" gives "Book";
            // the book opens at the stored start offset.
            String kName = data[position][0].substring(0, data[position][0].indexOf(" - "));
            iface.dersNotDataInterfaceKitapAc(kName, Integer.parseInt(data[position][2]));
        });
        listeyiDoldur();
        // Height 0 with weight 1 lets the list take the space left between the spinner and the
        // buttons.
        ll.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout butonlar = new LinearLayout(activity);
        int[] yazilar = {R.string.duzenle, R.string.text_entry_kaydet, R.string.ders_ekle};
        for (int i = 0; i < yazilar.length; i++) {
            // The buttons give secimNo 1, 2 and 3, in the order of yazilar, which matches the
            // codes of dersNotDataInterfaceAction.
            final int secimNo = i + 1;
            Button b = new Button(activity);
            b.setText(yazilar[i]);
            b.setOnClickListener(v -> {
                // a passage chosen in the reader goes to the lesson shown now
                if (secimNo == 3) prefs.edit().putString("OkumaDersEnSonSeciliName", dersAdi).apply();
                iface.dersNotDataInterfaceAction(secimNo);
            });
            butonlar.addView(b, new LinearLayout.LayoutParams(0, -2, 1));
        }
        ll.addView(butonlar);
        // The popup is full width or nine tenths of the device width, and two thirds of its
        // height.
        int genislik = tamEkran ? GenelVars.deviceWidht : GenelVars.deviceWidht * 9 / 10;
        dersNotPopup = new PopupWindow(ll, genislik, GenelVars.deviceHeight * 2 / 3, true);
        dersNotPopup.setAnimationStyle(R.style.ders_not_popup_anim);
        if (anchor != null) dersNotPopup.showAsDropDown(anchor);
        else dersNotPopup.showAtLocation(parent, ortada ? Gravity.CENTER : Gravity.TOP, 0, 0);
    }

    private void dersSec(String ad) {
        dersAdi = ad;
        // The choice is stored so that the next DersNotData opens on this lesson.
        prefs.edit().putString("OkumaDersSeciliName", ad).apply();
        data = dersNotlariOku(prefs, ad);
        listeyiDoldur();
    }

    private void yeniDersSor() {
        EditText ed = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.ders_yeni).setView(ed)
                .setPositiveButton(R.string.tamam, (d, w) -> {
                    // Lessons are stored one per line, so a newline inside a name would turn it
                    // into two lessons.
                    String ad = ed.getText().toString().replace('\n', ' ').trim();
                    if (ad.isEmpty()) return;
                    List<String> liste = new ArrayList<>(Arrays.asList(dersler(prefs)));
                    // A name that already exists is not added again; it is only selected.
                    if (!liste.contains(ad)) liste.add(ad);
                    prefs.edit().putString("OkumaDersAnaList", String.join("\n", liste)).apply();
                    // The popup is closed and built again so that its spinner lists the new
                    // lesson; dersSec runs first so that the rebuilt popup selects it.
                    dersNotKapat();
                    dersSec(ad);
                    dersNotPopupGoster();
                })
                .setNegativeButton(R.string.iptal, null).show();
    }

    public void dersNotKapat() {
        // The popup is null until dersNotPopupGoster has run once.
        if (dersNotPopup != null) dersNotPopup.dismiss();
    }
}
