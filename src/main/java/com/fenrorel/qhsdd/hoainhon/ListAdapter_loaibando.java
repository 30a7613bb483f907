/*
 * Adapter that binds each Info_loaibando to a row of dong_listview_loaibando, showing its name and
 * its style string after fixed labels.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ListAdapter_loaibando extends ArrayAdapter<Info_loaibando> implements Filterable {
    ArrayList<Info_loaibando> items;
    Context context;
    int resource;
    /**
     * This is reassigned on every getView call, so it refers to the last item bound.
     */
    public Info_loaibando p;

    public ListAdapter_loaibando(Context context, int resource, ArrayList<Info_loaibando> items) {
        super(context,resource,items);
        this.context=context;
        this.resource=resource;
        this.items=items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as given and only its two text views are updated, so both are
        // set on every call that has a non-null item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_listview_loaibando, null);
        }
        // A null item returns the row unchanged, still showing the text from its previous use.
        p = getItem(position);
        if (p != null) {
            // Lấy ra các view trong custom layout của mình
            TextView txtv_ten = convertView.findViewById(R.id.txtv_donglistview_loabando_ten);
            TextView txtv_style = convertView.findViewById(R.id.txtv_donglistview_loaibando_style);
            // Set chúng với dữ liệu từ đối tượng
            txtv_ten.setText("T\u00caN: "+p.getTen_loaibando());
            txtv_style.setText("Style (Mapbox): "+p.getStyle_loaibando());
        }
        return convertView;
    }
}
