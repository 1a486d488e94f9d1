/*
 * Shows the second list of the marks screen in a ListFragment whose host activity must implement
 * KisaretCommunicator. Once the view exists, the fragment asks the activity to fill the list and
 * routes its add button to the activity. The activity then hands the built adapter back through
 * adapterSet, which keeps the scroll position and shows or hides the button.
 */
package com.ralvinor.okuma;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvinor.okuma.genel.ListViewType;

public class KisaretIkinciListFragment extends ListFragment {
    private KisaretCommunicator comm;
    private FloatingActionButton fabNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.kisaret_ikinci_fragment_list_view, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // KisaretCommunicator, so this fragment only works inside such an activity.
        comm = (KisaretCommunicator) getActivity(); // Bu fragment'in
        // activitysiyle
        // haberlemek
        // icin.
        comm.ikinciListeyiDoldur();
        fabNew = view.findViewById(R.id.fab_kisaret_ikinci_fragment_yeni_ekle);
        fabNew.setOnClickListener(v -> comm.yeniIsaretEkle());
    }

    /**
     * Calls isaretGruplariniAl on the activity before swapping the adapter. The first visible row
     * is read before setAdapter, because setting an adapter resets scrolling.
     */
    void adapterSet(ArrayAdapter<ListViewType> adapter, int aktifPozisyon, final int text) {
        comm.isaretGruplariniAl();
        try {
            int pos = getListView().getFirstVisiblePosition();
            ListView listView = getListView();
            listView.setAdapter(adapter);
            // A negative aktifPozisyon means there is nothing to select. For example, with pos 3
            // and a new list of 3 rows, 3 is not below 3, so row 2 is selected instead.
            if (aktifPozisyon >= 0) {
                listView.setSelection(aktifPozisyon);
            } else {
                // Seçilecek bir şey yoksa yukarıdaki görüntüyü koru.
                if (pos < listView.getCount()) {
                    listView.setSelection(pos);
                } else if (pos > 0) {
                    listView.setSelection(pos - 1);
                }
            }

            // The button change runs 200 ms later on the current thread's looper. A text of 1
            // makes it visible, and any other value removes it from the layout.
            new Handler().postDelayed(() -> {
                fabNew.setVisibility(text == 1 ? View.VISIBLE : View.GONE);
            }, 200);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
