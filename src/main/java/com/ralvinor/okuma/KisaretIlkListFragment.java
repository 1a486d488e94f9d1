/*
 * Shows the first list of the marks screen in a ListFragment whose host activity must implement
 * KisaretCommunicator. After the view is created, the fragment asks the activity to fill the list
 * through birinciListeyiDoldur and sends add-button clicks to yeniIsaretEkle. The activity returns
 * the built adapter through adapterSet, which restores the selection or scroll position and
 * toggles the button.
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

public class KisaretIlkListFragment extends ListFragment {

    private KisaretCommunicator comm;
    private FloatingActionButton fabNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        View rootView = inflater.inflate(
                R.layout.kisaret_ilk_fragment_list_view, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException unless the host activity implements
        // KisaretCommunicator.
        comm = (KisaretCommunicator) getActivity(); // Bu fragment'in
        // activitysiyle
        // haberlemek
        // icin.
        comm.birinciListeyiDoldur();
        fabNew = view.findViewById(R.id.fab_kisaret_ilk_fragment_yeni_ekle);
        fabNew.setOnClickListener(v -> comm.yeniIsaretEkle());
    }

    /**
     * Unlike the second list's version, this method makes no call back to the activity before
     * installing the adapter.
     */
    void adapterSet(ArrayAdapter<ListViewType> adapter, int aktifPozisyon, final int text) {
        try {
            ListView listView = getListView();
            // This position must be captured before setAdapter, which resets scrolling.
            int pos = listView.getFirstVisiblePosition();
            listView.setAdapter(adapter);
            // When aktifPozisyon is negative, the old top row is kept. For example, pos 7 in a new
            // 20-row list selects 7 again, while pos 5 in a 5-row list falls back to 4.
            if (aktifPozisyon >= 0) {
                listView.setSelection(aktifPozisyon);
            } else {
                // seçilecek bir şey yoksa yukarıdaki görüntüyü koru
                if (pos < listView.getCount()) {
                    listView.setSelection(pos);
                } else if (pos > 0) {
                    listView.setSelection(pos - 1);
                }
            }
            // Runs 200 ms later. FloatingActionButton.show and hide animate the change, and any
            // text other than 1 hides the button.
            new Handler().postDelayed(() -> {
                if (text == 1)
                    fabNew.show();
                else
                    fabNew.hide();
            }, 200);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
