/*
 * Shows a collapsible tree list in a ListView in one of three modes picked by kitapSecCode: 0
 * reads a book's index lines from an asset file, 100 builds reading history from saved GecmisType
 * records grouped by book or by day, and any other positive code lists shelf and catalogue books.
 * Every mode produces a flat String array whose leading whitespace sets each row's depth.
 * fihristListeyiDoldur turns that array into TreeNode entries and expands the ancestors of the row
 * to highlight, then fihristAdaptDoldur rebuilds the adapter from the shown nodes. ListView
 * positions count only shown rows and are mapped back to tree indexes with treeGetAbsolutePos
 * before any tree change. Taps toggle branches or hand the chosen place, history entry or book
 * name to the host activity through FihristComm, so the host must implement that interface.
 */
package com.ralvinor.okuma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.ralvinor.okuma.genel.GecmisType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FihristDialogFragment extends Fragment {

    /**
     * Set only when the host's simple class name starts with "KitapSayfa"; it is used only to find
     * the current reading line when yeriGoster is set.
     */
    private KitapSayfaActivityNew kitapSayfaActivityNew;
    private Activity genelActivity;
    /**
     * Selects the mode: 0 is a book index, 100 is reading history, and any other positive value is
     * the book picker, where 1 versus 2 or 10 decides which FihristComm call opens a book.
     */
    private int kitapSecCode;
    /**
     * The host activity seen through the callback interface; every navigation result leaves the
     * fragment through it.
     */
    private AlertFihristDialog.FihristComm fihristComm;
    private String kName, fName;
    /**
     * Every row in document order, shown or hidden; an index into this array is an "absolute"
     * position, while ListView positions count only the shown rows.
     */
    private TreeNode[] tree;
    /**
     * Index variant 0, 1 or 2, which picks the asset suffix and the marker passed to the host.
     */
    private int type;
    private boolean yeriGoster;
    private Typeface trado;
    private List<GecmisType> gecmisArrayList;
    private List<String> gecmisMaddeler;
    private ListView lv;

    /**
     * Copies kitapElemanlari into tree starting at elemanyeri, prefixing a tab so each copy sits
     * one level below its header. It returns how many slots were used (0 for null) so the caller
     * can advance its cursor; for example, elemanyeri 3 with two names fills slots 3 and 4 and
     * returns 2.
     */
    private int kitapDoldur(String[] tree, String[] kitapElemanlari, int elemanyeri) {
        if (kitapElemanlari == null) return 0;
        for (int i = 0; i < kitapElemanlari.length; i++) {
            tree[i + elemanyeri] = "\t" + kitapElemanlari[i];
        }
        return kitapElemanlari.length;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.single_list_view, container, false);
        // Arguments are only stored here; the list is built in onViewCreated once the host
        // activity is reachable. Missing arguments leave the fields at 0, false or null.
        Bundle extras = getArguments();
        if (extras != null) {
            type = extras.getInt("type");
            yeriGoster = extras.getBoolean("yeriGoster");
            kitapSecCode = extras.getInt("kitapSecCode");
            fName = extras.getString("fName");
            kName = extras.getString("kName");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null)
            if (getActivity().getClass().getSimpleName().startsWith("KitapSayfa"))
                kitapSayfaActivityNew = (KitapSayfaActivityNew) getActivity();

        if (getActivity() != null) {
            genelActivity = getActivity();
        }

        // The host must implement FihristComm, otherwise this cast throws ClassCastException.
        fihristComm = (AlertFihristDialog.FihristComm) getActivity();

        lv = view.findViewById(R.id.lv_simple);
        trado = ResourcesCompat.getFont(genelActivity, R.font.klasik_android_souvenir);

        view.setBackgroundResource(R.color.beyaz_android_night);

        // satirBaslangic is the absolute tree index to highlight; it stays 0 when yeriGoster is
        // false or the host is not a reading page.
        int satirBaslangic = 0;
        if (this.yeriGoster) {
            // The type-to-marker pairing ('%' with false, '%' with true, '&' with false) matches
            // what treeFihristtenYerAc sends for files whose name starts with "kuran". The count
            // starts from the first line shown on the reading page.
            switch (type) {
                case 0:
                    if (kitapSayfaActivityNew != null)
                        satirBaslangic = kitapSayfaActivityNew.sw.fihristSay(kitapSayfaActivityNew.sw.lines2.getMadde(0).satirBasIndx, '%', false);
                    break;

                case 1:
                    if (kitapSayfaActivityNew != null)
                        satirBaslangic = kitapSayfaActivityNew.sw.fihristSay(kitapSayfaActivityNew.sw.lines2.getMadde(0).satirBasIndx, '%', true);
                    break;

                case 2:
                    if (kitapSayfaActivityNew != null)
                        satirBaslangic = kitapSayfaActivityNew.sw.fihristSay(kitapSayfaActivityNew.sw.lines2.getMadde(0).satirBasIndx, '&', false);
                    break;
            }
        }

        fihristListeyiDoldur(kitapSecCode, satirBaslangic, type);
    }

    /**
     * Maps a visible position to a tree index by walking from index 1 and counting shown nodes
     * until pos of them are passed; tree[0] is taken as visible position 0. Example: for pos 1
     * with tree[1] hidden and tree[2] shown, index 2 raises the count to 1, the loop ends with
     * absolutePos 3, and 2 is returned.
     */
    private int treeGetAbsolutePos(int pos) {
        int visItemss = 0;
        int absolutePos = 1;
        for (; absolutePos < tree.length && pos > visItemss; absolutePos++) if (tree[absolutePos].isShown) visItemss++;
        return (absolutePos - 1);
    }

    /**
     * Shows only direct children, meaning nodes exactly one level deeper, within the subtree that
     * ends at the first later node whose level is not greater. Grandchildren keep their current
     * visibility.
     */
    private void treeExpandNode(int absolutePos) {
        for (int i = absolutePos + 1; i < tree.length && tree[absolutePos].level < tree[i].level; i++) {
            if (tree[absolutePos].level == tree[i].level - 1) {
                tree[i].isShown = true;
            }
        }
        tree[absolutePos].expanded = true;
    }

    /**
     * Walks backward to the nearest earlier node with a smaller level and returns its index, or -1
     * when there is none. Example: with levels [0,1,2,2], index 3 returns 1.
     */
    private int treeFindParent(int absolutePos) {
        int level = absolutePos - 1;
        while (level >= 0 && tree[absolutePos].level <= tree[level].level) level--;
        return level;
    }

    private void fihristListeyiDoldur(int kitapSecCode, int satirBaslangic, int type) {

        String[] items = null;
        String kitapTip = null, txtKitapAd;
        int visibleStartItem = -1, k = 0;
        String kit;

        // History mode: headers are book names or days, and each record becomes an "@i" entry
        // under its header.
        if (kitapSecCode == 100) {

            gecmisArrayList = GecmisType.KayitlariCek(genelActivity.getSharedPreferences("GecmisListesi", Context.MODE_PRIVATE), getContext());

            gecmisMaddeler = new ArrayList<>();

            if (type == 1) {
                for (GecmisType grc : gecmisArrayList) {
                    if (!gecmisMaddeler.contains(grc.kName))
                        gecmisMaddeler.add(grc.kName);
                }

                // PRIMARY strength compares base letters only, so case and accent differences do
                // not change the order of the Turkish book names.
                Collator turkishCollator = Collator.getInstance(new Locale("TR"));
                turkishCollator.setStrength(Collator.PRIMARY);

                Collections.sort(gecmisMaddeler, turkishCollator);

                // Each record i is inserted as "@i" right after its header. Because every
                // insertion goes at header+1, records under one header end up in reverse list
                // order: records 0 and 1 of book "A" give [A, @0] and then [A, @1, @0].
                for (int i = 0; i < gecmisArrayList.size(); i++) {
                    int sira = gecmisMaddeler.indexOf(gecmisArrayList.get(i).kName);
                    gecmisMaddeler.add(sira + 1, "@" + i);
                }

                items = new String[gecmisMaddeler.size()];
                for (int i = 0; i < items.length; i++) {
                    if (!gecmisMaddeler.get(i).startsWith("@")) {
                        items[i] = gecmisMaddeler.get(i);

                        if (gecmisMaddeler.get(i).equals(kName))
                            visibleStartItem = i;

                    } else {
                        // Record rows carry a tab so they become level-1 children of the header
                        // above them.
                        int i1 = Integer.parseInt(gecmisMaddeler.get(i).substring(1));
                        items[i] = "\tsh." + gecmisArrayList.get(i1).fihrist + gecmisArrayList.get(i1).gunAyYilSaatDakikaVer();
                    }
                }

            } else {

                // Otherwise records are grouped by the day string gunuVer returns, and the days
                // are sorted descending by plain string comparison.
                for (GecmisType grc : gecmisArrayList) {
                    if (!gecmisMaddeler.contains(grc.gunuVer()))
                        gecmisMaddeler.add(grc.gunuVer());
                }

                Collections.sort(gecmisMaddeler, (s, t1) ->
                        ((String) s).compareTo(t1) * -1
                );

                for (int i = 0; i < gecmisArrayList.size(); i++) {
                    int sira = gecmisMaddeler.indexOf(gecmisArrayList.get(i).gunuVer());
                    gecmisMaddeler.add(sira + 1, "@" + i);
                }

                items = new String[gecmisMaddeler.size()];

                for (int i = 0; i < items.length; i++) {

                    if (!gecmisMaddeler.get(i).startsWith("@")) {
                        String x = gecmisMaddeler.get(i);

                        // Once a ':' appears, the header is expected to hold at least three of
                        // them; for example, "a:b:c:rest" is shown as "c:b:a rest". Without one,
                        // "00" shows the belirsiz string and any other value is shown as it is.
                        int x1 = x.indexOf(':');
                        if(x1>0) {
                            // the first three ':'-separated parts are written in reverse order
                            String parca1 = x.substring(0, x1);
                            int x2 = x.indexOf(':', x1 + 1);
                            String parca2 = x.substring(x1 + 1, x2);
                            int x3 = x.indexOf(':', x2 + 1);
                            items[i] = x.substring(x2 + 1, x3) + ":" + parca2 + ":" + parca1 + " " + x.substring(x3 + 1);
                        }
                        else {
                            if(x.equals("00"))
                                items[i] = getResources().getString(R.string.belirsiz);
                            else
                                items[i] = x;
                        }

                    } else {
                        int i1 = Integer.parseInt(gecmisMaddeler.get(i).substring(1));
                        items[i] = "\t" + gecmisArrayList.get(i1).kName + "-" + gecmisArrayList.get(i1).fihrist.trim() + gecmisArrayList.get(i1).saatDakikaVer();
                    }
                }

                // A first header equal to the bugun string becomes the highlighted, expanded one.
                if (items.length > 0 && items[0].equals(getResources().getString(R.string.bugun)))
                    visibleStartItem = 0;

            }

            // An empty history yields null, so no tree or adapter is built.
            if (items.length == 0)
                items = null;

        } else if (kitapSecCode > 0) {

            // Book picker mode: a fixed shelf, an upper shelf, then every catalogue group, each
            // under its own header.
            String[] items1 = null,
                    items2s = null,
                    items2 = null,
                    items3s = null,
                    items3 = null;

            int elemanyeri = 0;

            // Shelf preferences hold space-separated codes. Each code becomes a display name from
            // statikler.butunKitaplarKA, at row OkumaBaseActivity.groupNo as it stands after
            // fileNoDon and at the column fileNoDon returns.
            SharedPreferences shpTutulanKitaplar = genelActivity.getSharedPreferences("OkumaSabitRaf3", Context.MODE_PRIVATE);
            String sabitKitaplar3 = shpTutulanKitaplar.getString("OkumaSabitKitaplar", "");
            if (!sabitKitaplar3.equals("")) {
                items3s = sabitKitaplar3.split(" ");
                items3 = new String[items3s.length];
                OkumaBaseActivity.groupNo = 0;
                for (int i = 0; i < items3s.length; i++) {
                    kitapTip = items3s[i];
                    k = OkumaBaseActivity.fileNoDon(kitapTip);
                    items3[i] = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][k];
                }
            }
            SharedPreferences shpUstRaftakiKitaplar3 = genelActivity.getSharedPreferences("OkumaUstRaf", Context.MODE_PRIVATE);
            String ustRaftakiKitaplar3 = shpUstRaftakiKitaplar3.getString("UstRafKitaplar", "");
            if (!ustRaftakiKitaplar3.equals("")) {
                items2s = ustRaftakiKitaplar3.split(" ");
                items2 = new String[items2s.length];
                OkumaBaseActivity.groupNo = 0;
                for (int i = 0; i < items2s.length; i++) {
                    kitapTip = items2s[i];
                    k = OkumaBaseActivity.fileNoDon(kitapTip);
                    items2[i] = statikler.butunKitaplarKA[OkumaBaseActivity.groupNo][k];
                }
            }

            // items1 holds the headers: index 0 for the fixed shelf, 1 for the upper shelf, and
            // 2+j for catalogue group j.
            items1 = getResources().getStringArray(R.array.kitap_gruplar3);

            int i2 = 0;
            // The array is sized from the row lengths of butunKitaplarF but filled from
            // butunKitaplarKA, so matching rows of the two must have the same length.
            for (int i = 0; i < statikler.butunKitaplarF.length; i++) i2 += statikler.butunKitaplarF[i].length;

            items = new String[i2 + items1.length +
                    (items3s == null ? 0 : items3s.length) + (items2s == null ? 0 : items2s.length)];

            // elemanyeri is the write cursor; each header is followed by its tab-prefixed books.
            items[elemanyeri++] = items1[0];
            elemanyeri += kitapDoldur(items, items3, elemanyeri);

            items[elemanyeri++] = items1[1];
            elemanyeri += kitapDoldur(items, items2, elemanyeri);

            for (int j = 0; j < statikler.butunKitaplarF.length; j++) {
                items[elemanyeri++] = items1[2 + j];
                elemanyeri += kitapDoldur(items, statikler.butunKitaplarKA[j], elemanyeri);
            }

        } else {

            // Index mode: the asset name drops the last four characters of fName and adds a suffix
            // chosen by type, so "kuran.and" with type 2 opens "books/kuranC.txt".
            // "kuranmeal2.and" reuses the kuran.and index.
            String dosyaAd = fName;
            if (fName.equals("kuranmeal2.and"))
                dosyaAd = "kuran.and";

            String str = null;

            switch (type) {
                default:
                    str = "F.txt";
                    break;
                case 1:
                    str = "F2.txt";
                    break;
                case 2:
                    str = "C.txt";
                    break;
            }

            kit = dosyaAd.substring(0, dosyaAd.length() - 4) + str;

            try (InputStream is = genelActivity.getAssets().open("books/" + kit)) {

                // This relies on available() giving the full asset length. Reads repeat until the
                // buffer is full; if the stream ends early, a toast is shown.
                int size = is.available();
                byte[] buffer = new byte[size];

                int okunan = 0, n;
                while (okunan < size && (n = is.read(buffer, okunan, size - okunan)) > 0) okunan += n;
                if (okunan < size) {
                    Toast.makeText(getActivity(), R.string.namaz_vakit_no_dosya, Toast.LENGTH_SHORT).show();
                }
                txtKitapAd = new String(buffer, StandardCharsets.UTF_8);
                // Each CRLF-separated line becomes one row, and its leading whitespace gives the
                // depth.
                items = txtKitapAd.split("\r\n");

            } catch (IOException e) {
                // On a read failure items stays null and no list is built.
                e.printStackTrace();
            }

        }

        if (items != null) {
            tree = new TreeNode[items.length];
            for (int i = 0; i < items.length; i++) {
                tree[i] = new TreeNode(items[i], kitapSecCode == 0);
                // A node is flagged as having children when the next line is deeper.
                if (i > 0 && tree[i].level > tree[i - 1].level) tree[i - 1].hasChild = true;
            }

            int selectedItem = visibleStartItem;
            boolean showSelectedItem = false;
            // In the index, the first node's children are already visible (level ≤ 1), so the node
            // is only flagged as expanded; the highlight goes to the reading position.
            if (kitapSecCode == 0 && tree[0].hasChild) {
                tree[0].expanded = true;
                selectedItem = satirBaslangic;
            } else if (kitapSecCode == 100) {
                // In history mode the chosen header, which is the current book or today, is
                // expanded; without one the highlight falls back to satirBaslangic.
                if (selectedItem >= 0)
                    treeExpandNode(selectedItem);
                else selectedItem = satirBaslangic;
            } else {
                selectedItem = satirBaslangic;
            }

            showSelectedItem = tree[selectedItem].isShown;
            int parent = selectedItem;

            // Climbs the ancestors, expanding each, until it reaches one that was already shown,
            // so every node on the path to the selection becomes visible. Example: a hidden
            // level-3 row gets its level-2 parent expanded, then the shown level-1 grandparent is
            // expanded to reveal that parent.
            while (parent > 0 && !showSelectedItem) {
                parent = treeFindParent(parent);
                showSelectedItem = tree[parent].isShown;
                treeExpandNode(parent);
            }

            int i2 = 0;
            // Counts the shown nodes before the selection to turn its tree index into the ListView
            // position to highlight and scroll to.
            for (int i = 0; i < tree.length && i < selectedItem; i++) if (tree[i].isShown) i2++;

            visibleStartItem = i2;

            // Index files whose names start with "os", "ar" or "frs_" use the right-to-left row
            // layout with the trado font.
            boolean dil = false;
            if (kitapSecCode == 0 && (fName.startsWith("os") || fName.startsWith("ar") || fName.startsWith("frs_")))
                dil = true;

            fihristAdaptDoldur(visibleStartItem, dil, kitapSecCode);
        }

    }

    /**
     * Rebuilds the adapter from tree, with selectedItem as the visible position to highlight. The
     * old adapter's scroll range and first row text are captured before it is replaced, so
     * redrawing the same list keeps the scroll stable.
     */
    private void fihristAdaptDoldur(int selectedItem, boolean digerDil, int kitapSecCode) {

        final boolean dil = digerDil;
        final int selectedItem_F = selectedItem;
        final int secim = kitapSecCode;

        int firstVisibleItem = lv.getFirstVisiblePosition();
        int lastVisibleItem = lv.getLastVisiblePosition();

        String topTxt = null;

        if (lv.getCount() > 0)
            topTxt = lv.getItemAtPosition(0).toString();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(genelActivity, android.R.layout.simple_list_item_1) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View view = null;

                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (!dil) {

                    view = inflater.inflate(R.layout.fihrist_back_item, parent, false);
                    view.setMinimumWidth(Integer.MAX_VALUE);
                    LinearLayout llAnaPanel = view.findViewById(R.id.ll_fihrsit_back_item_ana_panel);
                    llAnaPanel.setBackgroundResource(R.drawable.custom_bar_background);

                    TextView textView = view.findViewById(R.id.textViewFihristItem);
                    textView.setTextColor(ContextCompat.getColor(genelActivity, R.color.gri_android_night));

                    ImageView imageView = view.findViewById(R.id.imageViewFihrist);

                    String item = getItem(position);

                    // Each row string is a one-character state prefix ('+' collapsed, '-'
                    // expanded, '_' leaf) followed by the raw name. The whitespace trimmed off the
                    // name sets the indent at 50 px per character, so "-\t\tAbc" shows "Abc" with
                    // 100 px of left padding.
                    String txt = item.substring(1).trim();
                    int x = (item.length() - 1 - txt.length()) * 50;
                    view.setPadding(x, 2, 2, 2);

                    ImageButton imageButtonFihristGit = view.findViewById(R.id.imb_fihristGit);
                    LinearLayout linearLayoutFihristGit = view.findViewById(R.id.ll_fihristGit);
                    linearLayoutFihristGit.setOnClickListener(v -> {
                        // In the index any row responds to a tap; elsewhere only indented rows and
                        // branches do, so level-0 leaf headers ignore taps.
                        if (secim == 0 || x > 0 || item.startsWith("+") || item.startsWith("-")) {
                            treeSecItem(position, secim);
                        }
                    });

                    // In the index, a long press opens the row's place directly, even for a
                    // branch. In the picker it opens an indented book by name. Returning false
                    // leaves the press unconsumed.
                    linearLayoutFihristGit.setOnLongClickListener(v -> {
                        if (kitapSecCode == 0) {
                            treeFihristtenYerAc(treeGetAbsolutePos(position));

                        } else {
                            if (x > 0) {
                                String fName = tree[treeGetAbsolutePos(position)].itemName.trim();
                                if (OkumaBaseActivity.hariciKitapExistMi(genelActivity, fName)) {
                                    if (FihristDialogFragment.this.kitapSecCode == 1)
                                        fihristComm.cokluEkran_treeFihristtenYerAc(fName);
                                    else if (FihristDialogFragment.this.kitapSecCode == 2 || FihristDialogFragment.this.kitapSecCode == 10) {
                                        fihristComm.treeFihristtenYeniKitapAc(fName);
                                    }
                                }
                            }
                        }
                        return false;
                    });

                    // History headers are drawn at 20sp and entries at 15sp.
                    if (secim == 100)
                        textView.setTextSize((x == 0) ? 20 : 15);

                    if (item.startsWith("+")) {
                        imageView.setImageResource(R.drawable.vector_not_expand_ok);
                        imageButtonFihristGit.setVisibility(View.GONE);

                    } else if (item.startsWith("-")) {
                        // Expanded index branches get a go button that opens the heading's place,
                        // because a tap on the row only collapses it.
                        imageView.setImageResource(R.drawable.expand_ok);
                        if (kitapSecCode == 0)
                            imageButtonFihristGit.setOnClickListener(v -> treeFihristtenYerAc(treeGetAbsolutePos(position)));
                        else imageButtonFihristGit.setVisibility(View.GONE);

                    } else {

                        imageView.setImageDrawable(null);
                        imageButtonFihristGit.setVisibility(View.GONE);
                    }

                    if (position == selectedItem_F) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.kirmizi_koyu_night));
                    }
                    textView.setText(txt);

                } else {

                    // Right-to-left rows put the indent in the right padding; a tap always toggles
                    // or opens the row whatever its indentation.
                    view = inflater.inflate(R.layout.fihrist_back_item_osm, parent, false);
                    view.setMinimumWidth(Integer.MAX_VALUE);

                    TextView textView = view.findViewById(R.id.textViewFihristItem);
                    textView.setTypeface(trado);
                    textView.setTextSize(30);
                    textView.setTextColor(ContextCompat.getColor(genelActivity, R.color.gri_android_night));

                    ImageView imageView = view.findViewById(R.id.imageViewFihrist);

                    String item = getItem(position);

                    String txt = item.substring(1).trim();
                    int x = (item.length() - 1 - txt.length()) * 50;
                    view.setPadding(2, 2, x, 2);

                    ImageButton imageButtonFihristGit = view.findViewById(R.id.imb_fihristGitOsm);
                    LinearLayout linearLayoutFihristGit = view.findViewById(R.id.ll_fihristGitOsm);
                    linearLayoutFihristGit.setOnClickListener(v -> treeSecItem(position, kitapSecCode));

                    // Unlike the left-to-right row, this long press returns true and consumes the
                    // press.
                    linearLayoutFihristGit.setOnLongClickListener(v -> {

                        int absolute = treeGetAbsolutePos(position);
                        treeFihristtenYerAc(absolute);
                        return true;
                    });

                    if (item.startsWith("+")) {
                        imageView.setImageResource(R.drawable.vector_not_expand_left);
                        imageButtonFihristGit.setVisibility(View.GONE);

                    } else if (item.startsWith("-")) {
                        imageView.setImageResource(R.drawable.expand_ok);
                        if (kitapSecCode == 0)
                            imageButtonFihristGit.setOnClickListener(v -> {
                                int absolute = treeGetAbsolutePos(position);
                                treeFihristtenYerAc(absolute);
                            });
                        else imageButtonFihristGit.setVisibility(View.GONE);

                    } else {
                        imageView.setImageDrawable(null);
                        imageButtonFihristGit.setVisibility(View.GONE);
                    }

                    if (position == selectedItem_F) {
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.kirmizi_koyu_night));
                    }
                    textView.setText(txt);
                }
                return view;
            }
        };

        // Only shown nodes are added, in tree order, which keeps ListView positions consistent
        // with treeGetAbsolutePos.
        for (TreeNode treeNode : tree) {
            if (treeNode.isShown) {

                if (treeNode.hasChild) {
                    if (treeNode.expanded)
                        adapter.add("-" + treeNode.itemName);
                    else adapter.add("+" + treeNode.itemName);
                } else {
                    adapter.add("_" + treeNode.itemName);
                }

            }
        }
        lv.setAdapter(adapter);

        // Leaves up to two rows above the selection in view: 5 scrolls to 3, 2 scrolls to 1, and 0
        // and 1 stay as they are.
        int scrollPosition = selectedItem;
        if (selectedItem > 2)
            scrollPosition -= 2;
        else if (selectedItem > 1)
            scrollPosition -= 1;

        // If the new list starts with the same text as the old one and the target was already in
        // view, the old first visible row is kept (unless that row was 0); otherwise the list
        // jumps to scrollPosition.
        if (topTxt != null)
            if (lv.getItemAtPosition(0).toString().equals(topTxt)) {
                if (scrollPosition < firstVisibleItem || scrollPosition > lastVisibleItem)
                    lv.setSelection(scrollPosition);
                else lv.setSelection(firstVisibleItem > 0 ? firstVisibleItem : scrollPosition);
            } else
                lv.setSelection(scrollPosition);
        else
            lv.setSelection(scrollPosition);
    }

    private void gecmisYerAc(int indx) {

        if (indx < gecmisMaddeler.size()) {
            String txt = gecmisMaddeler.get(indx);

            if (txt.startsWith("@")) {
                int i1 = Integer.parseInt(txt.substring(1));
                fihristComm.gecmisYerAc(gecmisArrayList.get(i1).fName, gecmisArrayList.get(i1).indNo);
            }
        }

    }

    /**
     * position is a visible position. A branch is toggled: collapsing hides the whole subtree and
     * clears its expanded flags, so reopening shows only direct children, while expanding reveals
     * direct children. A leaf is dispatched by mode.
     */
    private void treeSecItem(final int position, int kitapSecCode) {

        final int absolutePosition = treeGetAbsolutePos(position);

        if (tree[absolutePosition].hasChild) {
            if (tree[absolutePosition].expanded) {
                for (int i = absolutePosition + 1; i < tree.length && tree[absolutePosition].level < tree[i].level; i++) {

                    tree[i].isShown = false;
                    tree[i].expanded = false;
                }
                tree[absolutePosition].expanded = false;
            } else {
                treeExpandNode(absolutePosition);
            }

            boolean dil = false;
            if (kitapSecCode == 0 && (fName.startsWith("os") || fName.startsWith("ar") || fName.startsWith("frs_")))
                dil = true;

            // The tapped row keeps its visible position because only rows below it appear or
            // disappear, so passing position highlights it.
            fihristAdaptDoldur(position, dil, kitapSecCode);

        } else {

            if (kitapSecCode == 0) {
                treeFihristtenYerAc(absolutePosition);
            } else if (kitapSecCode == 100) {
                gecmisYerAc(absolutePosition);
            } else {

                // In the picker the trimmed row text is the book's file name; if that book is
                // absent, the kitap_yok toast is shown instead.
                String fName = tree[absolutePosition].itemName.trim();

                if (OkumaBaseActivity.hariciKitapExistMi(genelActivity, fName)) {
                    if (FihristDialogFragment.this.kitapSecCode == 1)
                        fihristComm.cokluEkran_treeFihristtenYerAc(fName);

                    else if (FihristDialogFragment.this.kitapSecCode == 2 || FihristDialogFragment.this.kitapSecCode == 10) {
                        fihristComm.treeFihristtenYeniKitapAc(fName);
                    }

                } else Toast.makeText(getActivity(), R.string.kitap_yok, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sends the absolute tree index, type and a marker to the host. The marker is '%' by default;
     * for files starting with "kuran", type 2 uses '&' and type 1 sets flag t.
     */
    private void treeFihristtenYerAc(int absolutePosition) {

        boolean t = false;
        char kNo = 37;    // % char
        if (fName.startsWith("kuran")) {
            if (type == 2)
                kNo = 38;   // & char
            else if (type == 1)
                t = true;
        }
        fihristComm.treeFihristtenYerAc(absolutePosition, kNo, t, type);
    }

    private static class TreeNode {
        int level;
        String itemName;
        boolean isShown;
        boolean expanded;
        boolean hasChild;

        TreeNode(String itemName, boolean showLowerLevel) {
            this.itemName = itemName;
            isShown = false;
            expanded = false;
            hasChild = false;
            // The level counts the whitespace trimmed from both ends, so leading tabs and any
            // trailing whitespace both count; "\t\tAbc" has level 2.
            level = itemName.length() - itemName.trim().length();
            // In the index the top two levels start visible; in history and the picker only the
            // headers do, leaving their entries collapsed.
            if (showLowerLevel)
                isShown = level <= 1;
            else isShown = level < 1;
        }
    }

}
