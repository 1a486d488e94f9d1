/*
 * Lists the group titles from a string-array resource in a single-choice list and reports the
 * chosen position to the host activity through Communicator.respond. A tap sends the position with
 * the flag true. onResume reselects the position stored under "KitapListeSelectedNo3", or 2 if
 * none is stored, and re-sends it with the flag false. onPause writes the checked position back
 * under that key, which KitapSecListeListDetailedFragment also reads.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

public class KitapSecListeListFragment extends ListFragment implements AdapterView.OnItemClickListener
{
    public KitapSecListeListFragment()
    {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        fragmentActivity = getActivity();
        String[] listTitles = getResources().getStringArray(R.array.kitap_gruplar22);
        // Create an array adapter for the list view, using the book group titles
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragmentActivity, android.R.layout.simple_list_item_activated_1, listTitles)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view;
                // first check to see if the view is null. if so, we have to inflate it.
                // to inflate it basically means to render, or show, the view.
                ViewHolder viewHolder;
                // Only one row layout exists, so any recycled view already carries a ViewHolder.
                if (convertView == null)
                {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.text_view_padded, parent, false);
                    // well set up the ViewHolder
                    viewHolder = new ViewHolder();
                    viewHolder.TextViewPadded = view.findViewById(R.id.TextViewPadded);
                    // store the holder with the view.
                    view.setTag(viewHolder);
                }
                else
                {
                    // we've just avoided calling findViewById() on resource everytime
                    // just use the viewHolder
                    viewHolder = (ViewHolder) convertView.getTag();
                    view = convertView;
                }
                viewHolder.TextViewPadded.setTextSize(20);
                viewHolder.TextViewPadded.setText(getItem(position));
                return view;
            }
        };
        // Single-choice mode keeps a checked position, which onPause reads with
        // getCheckedItemPosition.
        getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        getListView().setTextFilterEnabled(true);
        getListView().setDrawSelectorOnTop(true);
        getListView().setItemsCanFocus(true);
        getListView().setDivider(ContextCompat.getDrawable(fragmentActivity, R.drawable.naguba_divider));
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
        // comm is set here, and onResume depends on it; the fragment lifecycle runs onViewCreated
        // before onResume.
        comm = (Communicator) getActivity();
    }

    private Communicator comm;
    private FragmentActivity fragmentActivity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_list_view, container, false);
    }

    @Override
    public void onResume()
    {
        SharedPreferences lastPref = fragmentActivity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        currSira = lastPref.getInt("KitapListeSelectedNo3", 2);
        // Highlights the restored row, then re-sends it to the activity with the flag false,
        // unlike a tap, which sends true.
        getListView().setItemChecked(currSira, true);
        comm.respond(currSira, false);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        SharedPreferences lastPref = fragmentActivity.getSharedPreferences("OkumaPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editable = lastPref.edit();
        // When no row is checked, getCheckedItemPosition returns ListView.INVALID_POSITION (-1),
        // and that value is what gets stored.
        editable.putInt("KitapListeSelectedNo3", getListView().getCheckedItemPosition());
        editable.apply();
        super.onPause();
    }

    private int currSira;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int currSira, long id)
    {
        // The parameter hides the field, so this. is needed to update it.
        this.currSira = currSira;
        comm.respond(currSira, true);
    }

    static class ViewHolder
    {
        TextView TextViewPadded;
    }
}
