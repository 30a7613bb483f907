/*
 * Builds spinner rows for ellipsoid choices, showing the name and both axes. The constructor keeps
 * the list and a LayoutInflater. getView inflates the row layout passed as groupid for every
 * position. getDropDownView reuses getView, so the closed spinner and the popup look identical.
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

public class spinner_adapter_elip  extends ArrayAdapter<Info_elipsoid>{


    // Nơi lưu trữ danh sách đối tượng
    ArrayList<Info_elipsoid> list;
    LayoutInflater inflate;
    Activity context=null;
    int groupid;     // layout của mỗi dòng

    public spinner_adapter_elip(Activity context, int groupid, int id,ArrayList<Info_elipsoid> items)
    {
        // The list given here backs getCount and getItem. Rows are always drawn by the overridden
        // methods from groupid, not from the layout handed to the superclass.
        super(context,id,items);
        list= items;
        inflate=  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupid;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {


        // Inflating against parent with attachToRoot false keeps the parent's layout parameters
        // without adding the view twice. No recycled view is reused.
        View itemView = inflate.inflate(groupid, parent, false);


        TextView txt_ten = itemView.findViewById(R.id.txtv_dongspinner_elip);
        txt_ten.setText(list.get(position).getTen_elip());


        TextView txtv_kichthuoc = itemView.findViewById(R.id.txtv_dongspinner_kichthuoc_elip);
        // For the WGS-84 entry this reads "a=6378137.0m; b=6356752.0m", since Double.toString
        // keeps the trailing ".0".
        txtv_kichthuoc.setText("a="+list.get(position).getA_elip().toString()+"m; b="+list.get(position).getB_elip().toString()+"m");

        return itemView;
    }

    // It gets a View that displays in the drop down popup the data at the specified position
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
