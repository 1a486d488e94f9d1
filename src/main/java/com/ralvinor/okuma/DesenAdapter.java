/*
 * Adapts an array of background pattern names for a spinner. Each row shows the name, with the
 * pattern for that position fetched from the host activity, which must be an OkumaBaseActivity.
 */
package com.ralvinor.okuma;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Background patterns for a spinner: the pattern's name over the pattern itself (OkumaBaseActivity.backDesenResourceAl). */
public class DesenAdapter extends BaseAdapter {
    final Context context;
    final String[] names;
    final LayoutInflater inflater;

    public DesenAdapter(Context context, String[] names, LayoutInflater inflater) {
        this.context = context;
        this.names = names;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The spinner_item layout's root must be a TextView. BaseAdapter's drop-down view falls
        // back to getView, so the open list shows the patterns too.
        TextView tv = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.spinner_item, parent, false));
        tv.setText(names[position]);
        int desen = ((OkumaBaseActivity) context).backDesenResourceAl(position);
        // A negative value means there is no pattern for this position, and setBackgroundResource
        // is skipped.
        if (desen >= 0) tv.setBackgroundResource(desen);
        return tv;
    }
}
