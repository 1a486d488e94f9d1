/*
 * Hosts the book-selection screen as either a two-page ViewPager or two side-by-side child panels,
 * depending on whether the inflated layout contains the pager. The host activity must implement
 * Communicator, which it uses to toggle a back action, to exit, and to receive selections through
 * respond. Selections flow in through respond, which refreshes the detail fragment with the chosen
 * position and, with the pager, can slide to the detail page. The listFragment and
 * detailedFragment fields are shared by the adapter, the panel setup and respondInner, so they
 * refer to whichever fragments were created or found most recently.
 */
package com.ralvinor.okuma;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class KitapSecListeFragment extends Fragment {
    private Communicator comm;
    private KitapSecListeListFragment listFragment;
    private KitapSecListeListDetailedFragment detailedFragment;
    private ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kitap_sec_liste_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the activity does not implement Communicator.
        comm = (Communicator) getActivity(); // Bu fragment'e activitysiyle konuşmak icin.
        pager = view.findViewById(R.id.vp_kitap_sec_list);
        // A null pager means the layout holds the two panel containers instead.
        if (pager != null) { // dar ekran
            ViewPagerAdapter adapter = buildAdapter();
            pager.setAdapter(adapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reports whether the detail page at index 1 is now showing, so the activity
                    // can add or remove its back action.
                    comm.actionBaraGeriEkle(pager.getCurrentItem() == 1);
                }
            });
        } else { // Genis ekran
            FragmentManager fm = getChildFragmentManager();
            listFragment = (KitapSecListeListFragment) fm.findFragmentById(R.id.kitapSecListLandLeftPanel);
            detailedFragment = (KitapSecListeListDetailedFragment) fm.findFragmentById(R.id.kitapSecListLandRightPanel);
            // After recreation, the child manager restores both panels itself, so new fragments
            // are added only when neither is found. This keeps duplicate panels from being
            // stacked.
            if (listFragment == null && detailedFragment == null) {
                listFragment = new KitapSecListeListFragment();
                detailedFragment = new KitapSecListeListDetailedFragment();
                fm
                        .beginTransaction()
                        .add(R.id.kitapSecListLandLeftPanel, listFragment)
                        .add(R.id.kitapSecListLandRightPanel, detailedFragment)
                        .commit();
            }
        }
    }

    /**
     * Supplies the pager's pages. Each fragment that getItem creates is also stored in the outer
     * fields.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        int noOfTabs;

        ViewPagerAdapter(FragmentManager fm, int behavior, int noOfTabs) {
            super(fm, behavior);
            this.noOfTabs = noOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the list page, and every other position gets the detail fragment.
            if (position == 0)
                return listFragment = new KitapSecListeListFragment();
            return detailedFragment = new KitapSecListeListDetailedFragment();
        }

        @Override
        public int getCount() {
            return noOfTabs;
        }
    }

    private ViewPagerAdapter buildAdapter() {
        // Exactly two pages, added through the child manager.
        return new ViewPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, 2);
    }

    /**
     * On the pager's detail page, this slides back to the list. On the list page, or in the panel
     * layout, it asks the activity to exit.
     */
    void listeyiAktifEt() {
        if (pager != null && pager.getCurrentItem() == 1) { // Dar ekranda
            pager.setCurrentItem(0, true);
        } else {
            comm.cikisYap();
        }
    }

    /**
     * Returns 0 for the list page, 1 for the detail page, or -1 when there is no pager.
     */
    int aktifFragmentNo() {
        if (pager == null) return -1; // Genis ekranda pager yok.
        return pager.getCurrentItem();
    }

    private void respondInner(int position, boolean bool) {
        if (pager != null) { // sadece dar ekranda kaydırma var
            // Takes the pager's detail page if the field is missing, so listeyiDuzenle always has a target.
            if (detailedFragment == null)
                detailedFragment = (KitapSecListeListDetailedFragment) pager.getAdapter().instantiateItem(pager, 1);
            // The detail fragment is refreshed first. Then a true bool also slides to page 1, so
            // respond(4, true) on the list page shows the detail for position 4.
            detailedFragment.listeyiDuzenle(position);
            if (bool)
                pager.setCurrentItem(1, true);
        } else { // Genis ekran
            if (detailedFragment == null)
                detailedFragment = new KitapSecListeListDetailedFragment();
            detailedFragment.listeyiDuzenle(position);
        }
    }

    void respond(int position, boolean bool) {
        // Without an attached activity, the call is dropped, so selections made before attach or
        // after detach change nothing.
        if (getActivity() == null) return; // Fragment hazir degil.
        respondInner(position, bool);
    }
}
