/*
 * Builds spinner rows for the province list, showing each province name and its kkt value. The
 * constructor keeps the list and a LayoutInflater. getView inflates a fresh groupid layout per
 * position. getDropDownView delegates to getView, so the popup rows match the selected row.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class spinner_adapter_kkt extends ArrayAdapter<Info_kinhtuyentruc>{


    // Nơi lưu trữ danh sách đối tượng
    ArrayList<Info_kinhtuyentruc> list;
    LayoutInflater inflate;
    Activity context=null;
    int groupid;     // layout của mỗi dòng

    public spinner_adapter_kkt(Activity context, int groupid, int id,ArrayList<Info_kinhtuyentruc> items)
    {
        // The superclass uses items for getCount and getItem. Drawing is done only by the
        // overridden view methods.
        super(context,id,items);
        list= items;
        inflate=  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupid;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {


        // Inflates a new row each time with the parent's layout parameters; convertView is not
        // reused.
        View itemView = inflate.inflate(groupid, parent, false);


        TextView txt_ten = itemView.findViewById(R.id.txtv_dongspinner_tentinh);
        txt_ten.setText(list.get(position).getTen_tinh());


        TextView txtv_giatrikkt = itemView.findViewById(R.id.txtv_dongspinner_giatrikkt);
        // Shows the value through Double.toString, so 105.0 appears as "105.0" and 107.75 as
        // "107.75".
        txtv_giatrikkt.setText(list.get(position).getGiatri_kinhtuyentruc().toString());

        return itemView;
    }

    // It gets a View that displays in the drop down popup the data at the specified position
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
