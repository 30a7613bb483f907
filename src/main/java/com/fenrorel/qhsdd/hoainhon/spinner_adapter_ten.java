package com.fenrorel.qhsdd.hoainhon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows that show one name per item in the text view txtv_id of the row layout groupid;
 * the open dropdown shows the same rows.
 */
public abstract class spinner_adapter_ten<T> extends ArrayAdapter<T> {

    ArrayList<T> list;
    LayoutInflater inflate;
    int groupid;     // layout của mỗi dòng
    int txtv_id;

    public spinner_adapter_ten(Activity context, int groupid, int id, ArrayList<T> items, int txtv_id) {
        // id is only passed to ArrayAdapter; rows are drawn from groupid in getView.
        super(context, id, items);
        list = items;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid = groupid;
        this.txtv_id = txtv_id;
    }

    abstract String ten(T item);

    /**
     * convertView is not reused; each call inflates a fresh row, which must contain txtv_id.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = inflate.inflate(groupid, parent, false);
        TextView txt_ten = itemView.findViewById(txtv_id);
        txt_ten.setText(ten(list.get(position)));
        return itemView;
    }

    /**
     * Dropdown rows are built exactly like the closed spinner's row.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
