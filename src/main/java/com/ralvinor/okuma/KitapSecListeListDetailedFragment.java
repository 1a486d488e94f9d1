/*
 * Shows the entries of one numbered group as a list with a detailed row for each entry, and passes
 * the user's choices to the host activity through Communicator. onViewCreated works out a minimum
 * row count from the screen height, keeps the activity as a Communicator and opens the group
 * stored under "KitapListeSelectedNo3". listeyiDuzenleInner picks the name source by group number,
 * and teferruatGoster pads the names to fill the screen and installs an adapter. The adapter draws
 * names starting with "prg" as program rows, with progress and up to three stacked covers, and
 * every other name as a plain row with one image. Clicks and long clicks read the row's name from
 * the view tag and route it by currGrupNo.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import java.util.Locale;

public class KitapSecListeListDetailedFragment extends ListFragment implements View.OnClickListener, View.OnLongClickListener
{
    public KitapSecListeListDetailedFragment()
    {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_list_view_detailed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        fragmentActivity = getActivity();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts the screen height to dp, counts 200 dp slots and adds one, so the padded list
        // always fills the screen; e.g. 1920 px at density 3.0 gives 640 dp, 640 / 200 = 3.2,
        // truncated to 3, plus 1 = 4 rows.
        minRafSayisi = (int) (metrics.heightPixels / metrics.density / 200) + 1;
        registerForContextMenu(getListView());
        // Throws ClassCastException if the host activity does not implement Communicator; it must
        // be set before listeyiDuzenle, because listeyiDuzenleInner does nothing while comm is
        // null.
        comm = (Communicator) fragmentActivity;
        SharedPreferences lastPref = fragmentActivity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        // KitapSecListeListFragment.onPause writes the checked position under this same key; here
        // the default is group 0 when nothing is stored.
        listeyiDuzenle(lastPref.getInt("KitapListeSelectedNo3", 0));   //hangi rafa son girilmişse açılsın
    }

    /**
     * The checks run in a fixed order, so the first matching state wins: a three-space name is the
     * "add" placeholder, then not yet computed, then finished, then already read, and only
     * otherwise is the program opened at 0.
     */
    private void programClicked(String tiklananIsim)
    {
        if (tiklananIsim.equals("   "))
        {
            comm.programEkleIstegi(null);
        }
        else
        {
            PBilgiClass pb = new PBilgiClass(fragmentActivity, tiklananIsim);
            if (!pb.programHesaplandi)
            {
                comm.programBaslamadiDialogCalistir(tiklananIsim);
            }
            else if (pb.programBitti)
            {
                comm.programBitmisDialogCalistir(tiklananIsim);
            }
            else if (pb._okundu)
            {
                comm.programOkunduDialogCalistir(tiklananIsim);
            }
            else
            {
                comm.programSecildi(tiklananIsim, 0);
            }
        }
    }

    /**
     * Group 2's source may return null, and this replaces it with an empty array so that
     * teferruatGoster can read its length.
     */
    private String[] booksUstAl()
    {
        String[] bookNamesParam = comm.kitapKNamesCek(2);
        if (bookNamesParam == null)
        {
            bookNamesParam = new String[0];
        }
        return bookNamesParam;
    }

    private String[] booksSabitAl()
    {
        return comm.kitapKNamesCek(1);
    }

    private String[] programsAl()
    {
        return comm.kitapKNamesCek(0);
    }

    private String[] normalKitaplar(final int gno)
    {
        return comm.kitapKNamesCek(gno);
    }

    /**
     * currGrupNo is recorded before the list is built, so that onClick and onLongClick route taps
     * by the group now on screen.
     */
    private void listeyiDuzenleInner(int grupNo)
    {
        if (comm != null)
        {
            currGrupNo = grupNo;
            switch (grupNo)
            {
                case 0:
                    teferruatGoster(grupNo, programsAl());
                    break;
                case 1:
                    teferruatGoster(grupNo, booksSabitAl());
                    break;
                case 2:
                    teferruatGoster(grupNo, booksUstAl());
                    break;
                default:
                    teferruatGoster(grupNo, normalKitaplar(grupNo));
                    break;
            }
        }
    }

    /**
     * Does nothing until onViewCreated has stored the activity.
     */
    void listeyiDuzenle(final int grupNo)
    {
        if (fragmentActivity != null)
            listeyiDuzenleInner(grupNo);
    }

    /**
     * Fills bookNames in one of three ways: no names, or a single empty name, gives minRafSayisi
     * null rows with noOfBooks 0; fewer names than minRafSayisi are copied into a longer array
     * padded with nulls; otherwise the array is used as it is. Example: with minRafSayisi 4 and
     * two names, bookNames has length 4, positions 2 and 3 are null, and noOfBooks is 2.
     */
    private void teferruatGoster(final int grupNo, String[] tbookNames)
    {
        final int tmpNoOfBooks = tbookNames.length;
        int[] imageIDs = new int[tmpNoOfBooks];
        // The download indicator on plain rows is considered only for group numbers 8 and above.
        boolean karttaKitapVarScan = (grupNo >= 8);
        if (tbookNames.length == 0 || (tbookNames.length == 1 && tbookNames[0].equals("")))
        {
            noOfBooks = 0;
            bookNames = new String[minRafSayisi];
        }
        else
        {
            // imagesCek returns image ids in step with the names; a negative id marks a row that
            // has no image (see the check further down).
            imageIDs = comm.imagesCek(tbookNames);
            noOfBooks = tbookNames.length;
            if (tbookNames.length < minRafSayisi)
            {
                bookNames = new String[minRafSayisi];
                System.arraycopy(tbookNames, 0, bookNames, 0, tbookNames.length);
            }
            else
                bookNames = tbookNames;
        }
        // These values are copied into final locals so the anonymous adapter below can capture
        // them.
        final int[] finalImageIDs = imageIDs;
        final boolean karttaKitapVar = karttaKitapVarScan;
        // getView reads the field bookNames rather than the adapter item, and each call here
        // installs a new adapter, so the field and the adapter always describe the same list.
        setListAdapter(new ArrayAdapter<String>(fragmentActivity, android.R.layout.simple_list_item_1, bookNames)
        {

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view;
                final String tmsName = bookNames[position];
                // The null test sends padding rows to the plain branch, and only names with the
                // "prg" prefix get the program layout.
                if (tmsName != null && bookNames[position].startsWith("prg"))
                {

                    ViewHolderPrg viewHolder;
                    // Both layouts share one view type, so a recycled view is reused only when its
                    // holder tag matches this branch; otherwise a fresh view is inflated.
                    if (convertView == null || !(convertView.getTag() instanceof ViewHolderPrg))
                    {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view = inflater.inflate(R.layout.kitap_sec_grid_item_program_liste, parent, false);
                        // well set up the ViewHolder
                        viewHolder = new ViewHolderPrg();
                        viewHolder.tv_program_sayfa = view.findViewById(R.id.tv_program_sayfa);
                        viewHolder.kitap_sec_grid_isim_program = view.findViewById(R.id.kitap_sec_grid_isim_program);
                        viewHolder.cb_program_check = view.findViewById(R.id.cb_program_check);
                        viewHolder.fl_program_sec_liste = view.findViewById(R.id.fl_program_sec_liste);
                        viewHolder.kitap_sec_grid_image_program_alt = view.findViewById(R.id.kitap_sec_grid_image_program_alt);
                        viewHolder.kitap_sec_grid_image_program_ust = view.findViewById(R.id.kitap_sec_grid_image_program_ust);
                        viewHolder.kitap_sec_grid_image_program_enalt = view.findViewById(R.id.kitap_sec_grid_image_program_enalt);
                        // store the holder with the view.
                        view.setTag(viewHolder);
                    }
                    else
                    {
                        // we've just avoided calling findViewById() on resource everytime
                        // just use the viewHolder
                        viewHolder = (ViewHolderPrg) convertView.getTag();
                        view = convertView;
                    }
                    String recipe = bookNames[position];
                    PBilgiClass pbc = new PBilgiClass(fragmentActivity, recipe);
                    // A finished program set to repeat is restarted, and then reloaded so that the
                    // fields below show the restarted state.
                    if (pbc.programBitti && pbc._programTekrarla)
                    {
                        pbc.programiYenidenBaslat();
                        pbc = new PBilgiClass(fragmentActivity, recipe);
                    }
                    viewHolder.kitap_sec_grid_isim_program.setText(pbc._programAdi);
                    String gbna1 = null, gbna2 = null, gbna3 = null;
                    // A program whose schedule is not computed shows a fixed caption, hides the
                    // checkbox and stacks the first up to three books of its list.
                    if (pbc.programHesaplandi == false)
                    {
                        viewHolder.tv_program_sayfa.setText(R.string.kitap_sec_activity_6);
                        viewHolder.cb_program_check.setVisibility(View.GONE);
                        // Reading index 0 requires the program's book list to have at least one
                        // entry.
                        gbna1 = pbc.kitapListesiArray[0];
                        if (pbc.kitapListesiArray.length > 1)
                            gbna2 = pbc.kitapListesiArray[1];
                        if (pbc.kitapListesiArray.length > 2)
                            gbna3 = pbc.kitapListesiArray[2];
                    }
                    else
                    {
                        // In a computed program, tapping the name opens program info, and the
                        // covers show the expected start book followed by the next two.
                        viewHolder.cb_program_check.setVisibility(View.VISIBLE);
                        viewHolder.kitap_sec_grid_isim_program.setOnClickListener(view1 -> comm.programBilgiVer(recipe));
                        gbna1 = pbc.olmasiGerekenBasKitapName;
                        gbna2 = pbc.siradakiKitapName1;
                        gbna3 = pbc.siradakiKitapName2;
                        if (pbc.programBitti)
                        {
                            viewHolder.tv_program_sayfa.setText(R.string.kitap_sec_activity_7);
                            viewHolder.cb_program_check.setChecked(true);
                            viewHolder.cb_program_check.setEnabled(false);
                        }
                        else
                        {
                            viewHolder.cb_program_check.setEnabled(true);
                            viewHolder.cb_program_check.setChecked(false);

                            // When the day's reading starts and ends in the same book, a page
                            // range is shown; e.g. start page 12 and end page 20 gives "sf.12-20".
                            if (pbc.olmasiGerekenBasKitapName.equals(pbc.olmasiGerekenSonKitapName))
                            {
                                viewHolder.tv_program_sayfa.setText(String.format(new Locale("TR"),
                                        "sf.%d-%d",
                                        pbc.olmasiGerekenBasSayfaNo,
                                        pbc.olmasiGerekenSonSayfaNo));
                            }
                            else
                            {
                                // If the reader is already in the end book, the range starts at
                                // that book's first page, and the covers shift to the current book
                                // and the following ones.
                                if (pbc.currentKitapName.equals(pbc.olmasiGerekenSonKitapName))
                                {
                                    viewHolder.tv_program_sayfa.setText(String.format(new Locale("TR"),
                                            "sf.%d-%d",
                                            OkumaBaseActivity.butunKitaplarIlkSayfaVer(pbc.currentKitapName),
                                            pbc.olmasiGerekenSonSayfaNo));
                                    gbna1 = pbc.currentKitapName;
                                    gbna2 = pbc.siradakiKitapName2;
                                    gbna3 = pbc.siradakiKitapName3;
                                }
                                else
                                    viewHolder.tv_program_sayfa.setText(String.format(new Locale("TR"),
                                            "sf.%d ...",
                                            pbc.olmasiGerekenBasSayfaNo));
                            }
                            // Tapping the page text requests the opposite of the current read
                            // state.
                            viewHolder.tv_program_sayfa.setOnClickListener(view12 -> comm.elleOkunduDegistir(bookNames[position], viewHolder.cb_program_check, !viewHolder.cb_program_check.isChecked()));
                            viewHolder.cb_program_check.setOnClickListener(view13 ->
                            {
                                // A CheckBox toggles itself before its click listener runs, so
                                // this line flips it back; isChecked then shows the state before
                                // the tap, and the request matches the page-text path.
                                viewHolder.cb_program_check.setChecked(!viewHolder.cb_program_check.isChecked());
                                comm.elleOkunduDegistir(bookNames[position], viewHolder.cb_program_check, !viewHolder.cb_program_check.isChecked());
                            });
                            // Runs after the listeners are attached, so the box ends up showing
                            // the stored read flag rather than the false set above.
                            viewHolder.cb_program_check.setChecked(pbc._okundu);
                        }
                    }
                    // The top cover is always gbna1, and the direction flag of that book decides
                    // whether the stacked covers are offset with right or left padding.
                    int gbno1 = OkumaBaseActivity.kitapAdiNoDon(gbna1);
                    viewHolder.kitap_sec_grid_image_program_ust.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, gbno1));
                    boolean sagdan = OkumaBaseActivity.sagdanSolaBul(statikler.butunKitaplarF[OkumaBaseActivity.groupNo][gbno1]);
                    // Both lower covers are made visible again because a recycled row may have
                    // hidden them.
                    viewHolder.kitap_sec_grid_image_program_alt.setVisibility(View.VISIBLE);
                    viewHolder.kitap_sec_grid_image_program_enalt.setVisibility(View.VISIBLE);

                    if (gbna2 != null)
                    {
                        gbno1 = OkumaBaseActivity.kitapAdiNoDon(gbna2);
                        viewHolder.kitap_sec_grid_image_program_alt.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, gbno1));
                        if (gbna3 != null)
                        {
                            gbno1 = OkumaBaseActivity.kitapAdiNoDon(gbna3);
                            viewHolder.kitap_sec_grid_image_program_enalt.setImageResource(OkumaBaseActivity.kitapResimCek(OkumaBaseActivity.groupNo, gbno1));
                            // With three covers and offset P, the middle cover is padded by P and
                            // the top cover by 2P, so each one steps further from the bottom
                            // cover.
                            if (sagdan)
                            {
                                viewHolder.kitap_sec_grid_image_program_alt.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0);
                                viewHolder.kitap_sec_grid_image_program_ust.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe) * 2, 0);
                            }
                            else
                            {
                                viewHolder.kitap_sec_grid_image_program_alt.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0, 0, 0);
                                viewHolder.kitap_sec_grid_image_program_ust.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe) * 2, 0, 0, 0);
                            }
                        }
                        else
                        {
                            if (sagdan)
                                viewHolder.kitap_sec_grid_image_program_ust.setPadding(0, 0, getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0);
                            else
                                viewHolder.kitap_sec_grid_image_program_ust.setPadding(getResources().getInteger(R.integer.takip_kitap_pad_mesafe), 0, 0, 0);
                            viewHolder.kitap_sec_grid_image_program_enalt.setVisibility(View.INVISIBLE);
                        }
                    }
                    else
                    {
                        // A program with only one book to show hides both lower covers.
                        viewHolder.kitap_sec_grid_image_program_enalt.setVisibility(View.INVISIBLE);
                        viewHolder.kitap_sec_grid_image_program_alt.setVisibility(View.INVISIBLE);
                    }
                    // The tag carries the program name that onClick and onLongClick read back.
                    viewHolder.fl_program_sec_liste.setTag(recipe);
                    viewHolder.fl_program_sec_liste.setOnClickListener(KitapSecListeListDetailedFragment.this);
                    // The three-space placeholder row fills its parent and gets no long-click
                    // menu.
                    if (bookNames[position].equals("   "))
                        viewHolder.fl_program_sec_liste.setLayoutParams(new android.widget.FrameLayout.LayoutParams
                                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    else
                        viewHolder.fl_program_sec_liste.setOnLongClickListener(KitapSecListeListDetailedFragment.this);
                }
                else
                {
                    ViewHolderDiger viewHolder;
                    // first check to see if the view is null. if so, we have to inflate it.
                    // to inflate it basically means to render, or show, the view.
                    if (convertView == null || !(convertView.getTag() instanceof ViewHolderDiger))
                    {
                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        view = inflater.inflate(R.layout.kitap_sec_item, parent, false);
                        // well set up the ViewHolder
                        viewHolder = new ViewHolderDiger();
                        viewHolder.kitap_sec_isim = view.findViewById(R.id.kitap_sec_isim);
                        viewHolder.kitap_sec_image = view.findViewById(R.id.kitap_sec_image);
                        viewHolder.kitap_sec_indir = view.findViewById(R.id.imv_kitapSecIndir);
                        viewHolder.fl_kitap_sec_item = view.findViewById(R.id.fl_kitap_sec_item);
                        // store the holder with the view.
                        view.setTag(viewHolder);
                    }
                    else
                    {
                        // we've just avoided calling findViewById() on resource everytime
                        // just use the viewHolder
                        viewHolder = (ViewHolderDiger) convertView.getTag();
                        view = convertView;
                    }
                    // Padding rows get a null tag, which onClick and onLongClick ignore; long
                    // click is attached only to real, non-blank names.
                    viewHolder.fl_kitap_sec_item.setTag(bookNames[position]);
                    viewHolder.fl_kitap_sec_item.setOnClickListener(KitapSecListeListDetailedFragment.this);
                    if (bookNames[position] != null && !bookNames[position].equals("   ") && !bookNames[position].equals(""))
                        viewHolder.fl_kitap_sec_item.setOnLongClickListener(KitapSecListeListDetailedFragment.this);
                    // Positions at or past noOfBooks are padding rows and show empty text.
                    if (position < noOfBooks)
                    {
                        viewHolder.kitap_sec_isim.setText(bookNames[position]);
                        // An entry whose image id is negative has its name blanked.
                        if (finalImageIDs[position] >= 0)
                        {
                            viewHolder.kitap_sec_image.setImageResource(finalImageIDs[position]);
                            viewHolder.kitap_sec_image.setPadding(40, 15, 20, 18);
                            if (bookNames[position].equals("   "))
                                viewHolder.fl_kitap_sec_item.setLayoutParams(new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            else
                                viewHolder.kitap_sec_indir.setVisibility(karttaKitapVar && !OkumaBaseActivity.hariciKitapExistMi(getContext(), bookNames[position]) ? View.VISIBLE : View.GONE);
                        }
                        else
                            viewHolder.kitap_sec_isim.setText("");
                    }
                    else
                    {
                        viewHolder.kitap_sec_isim.setText("");
                    }
                }
                // Every row, program or plain, gets the same background.
                view.setBackgroundResource(R.drawable.ip_araraf3);
                return view;
            }
        });
    }

    private FragmentActivity fragmentActivity;
    /**
     * Holds the names on screen, possibly padded with nulls up to minRafSayisi; noOfBooks counts
     * only the real entries.
     */
    private String[] bookNames;
    private int currGrupNo;
    private Communicator comm;
    private int noOfBooks, minRafSayisi;

    /**
     * Routes by the group on screen: group 0 goes to programClicked; in group 1 the three-space
     * placeholder asks to add a favorite; every other name is opened with kitapSecildi at 0.
     */
    @Override
    public void onClick(View view)
    {
        String tiklananIsim;
        if (view.getTag() != null)
        {
            tiklananIsim = (String) view.getTag();
            switch (currGrupNo)
            {
                case 0:
                    programClicked(tiklananIsim);
                    break;
                case 1:
                    if (tiklananIsim.equals("   "))
                        comm.favoriKitapEkleIstegi();
                    else
                        comm.kitapSecildi(tiklananIsim, 0, "");
                    break;
                case 2:
                    comm.kitapSecildi(tiklananIsim, 0, "");
                    break;
                default:
                    comm.kitapSecildi(tiklananIsim, 0, "");
            }
        }
    }

    /**
     * Fetches the group's names again so that menuOlustur gets the current count, with 0 for group
     * 2, and then shows the resulting menu; returning true consumes the press, so no click follows
     * it.
     */
    @Override
    public boolean onLongClick(View view)
    {
        if (view.getTag() != null)
        {
            String[] menuItems;
            String tiklananIsim = (String) view.getTag();
            switch (currGrupNo)
            {
                case 0:
                    menuItems = programsAl();
                    menuItems = comm.menuOlustur(0, menuItems.length, tiklananIsim);
                    break;
                case 1:
                    menuItems = booksSabitAl();
                    menuItems = comm.menuOlustur(1, menuItems.length, tiklananIsim);
                    break;
                case 2:
                    menuItems = comm.menuOlustur(2, 0, tiklananIsim);
                    break;
                default:
                    menuItems = normalKitaplar(currGrupNo);
                    menuItems = comm.menuOlustur(currGrupNo, menuItems.length , tiklananIsim);
            }
            comm.uzunMenuOlustur(menuItems, currGrupNo, tiklananIsim);
        }
        return true;
    }

    /**
     * Caches the child views of a program row; its type in the view tag tells program rows apart
     * from plain rows on reuse.
     */
    private static class ViewHolderPrg
    {
        TextView tv_program_sayfa;
        TextView kitap_sec_grid_isim_program;
        CheckBox cb_program_check;
        FrameLayout fl_program_sec_liste;
        ImageView kitap_sec_grid_image_program_alt;
        ImageView kitap_sec_grid_image_program_ust;
        ImageView kitap_sec_grid_image_program_enalt;
    }

    /**
     * Caches the child views of a plain row, including the download indicator.
     */
    private static class ViewHolderDiger
    {
        TextView kitap_sec_isim;
        ImageView kitap_sec_image;
        ImageView kitap_sec_indir;
        FrameLayout fl_kitap_sec_item;
    }
}
