/*
 * Turns a list of Mapbox markers into one text row each, numbered from 1 by position, with
 * latitude and longitude to six decimals.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.annotations.Marker;

import java.util.ArrayList;

/**
 * One row per drawn vertex: its number and its B/L.
 */
public class ListAdapter_point_save extends ArrayAdapter<Marker> {

    public ListAdapter_point_save(Context context, int resource, ArrayList<Marker> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused, and only a new one is inflated. Inflating with a null parent
        // ignores the row root's layout parameters.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_listview_point_save, null);
        }
        Marker p = getItem(position);
        TextView txtv_point = convertView.findViewById(R.id.txtv_point_save);
        // For example, position 0 at 13.7761234, 109.2234567 reads "1. B:13.776123 L:109.223457".
        // The number follows the position, so removing a marker renumbers the rows after it.
        txtv_point.setText((position + 1) + ". B:" + String.format("%.6f", p.getPosition().getLatitude())
                + " L:" + String.format("%.6f", p.getPosition().getLongitude()));
        return convertView;
    }
}
