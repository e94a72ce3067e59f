/*
 * Turns a list of Time entries into rows of the list_time layout. Each row shows the entry's rank
 * image and its time text, and the ListView asks getView for each position it draws.
 */
package com.alvivia.cardmatch.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivia.cardmatch.R;

import java.util.ArrayList;

public class TimeAdapter extends ArrayAdapter<Time> {

    public TimeAdapter(Context context, ArrayList<Time> times) {
        // The resource id of 0 is never read, because getView below inflates list_time itself.
        super(context, 0, times);
    }

    /* One row per Time: its rank image and its time
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated. A recycled row is reused, and both kinds get their image and
        // text set again, so no stale values remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_time, parent, false);
        }
        Time time = getItem(position);
        ImageView imgrank = convertView.findViewById(R.id.imgrank);
        TextView txttime = convertView.findViewById(R.id.txttime);
        imgrank.setImageResource(time.getImgId());
        txttime.setText(time.getTime());
        return convertView;
    }
}
