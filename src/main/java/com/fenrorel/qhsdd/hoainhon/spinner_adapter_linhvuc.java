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
 * Spinner adapter showing each province's name.
 */
public class spinner_adapter_linhvuc extends ArrayAdapter<Info_kinhtuyentruc>{


    // Nơi lưu trữ danh sách đối tượng
    ArrayList<Info_kinhtuyentruc> list;
    LayoutInflater inflate;
    int groupid;     // layout của mỗi dòng

    public spinner_adapter_linhvuc(Activity context, int groupid, int id,ArrayList<Info_kinhtuyentruc> test_list)
    {
        super(context,id,test_list);
        list= test_list;
        inflate=  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupid;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = inflate.inflate(groupid, parent, false);
        TextView txt_ten = (TextView)itemView.findViewById(R.id.txtv_dongspinner_linhvuc);
        txt_ten.setText(list.get(position).getTen_tinh());
        return itemView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
