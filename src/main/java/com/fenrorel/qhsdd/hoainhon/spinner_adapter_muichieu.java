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
 * Spinner adapter showing each zone width's name.
 */
public class spinner_adapter_muichieu extends ArrayAdapter<Info_muichieu>{


    // Nơi lưu trữ danh sách đối tượng
    ArrayList<Info_muichieu> list;
    LayoutInflater inflate;
    int groupid;     // layout của mỗi dòng

    public spinner_adapter_muichieu(Activity context, int groupid, int id,ArrayList<Info_muichieu> test_list)
    {
        super(context,id,test_list);
        list= test_list;
        inflate=  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupid=groupid;
    }


    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = inflate.inflate(groupid, parent, false);
        TextView txt_ten = (TextView)itemView.findViewById(R.id.txtv_dongspinner_muichieu);
        txt_ten.setText(list.get(position).getTen_muichieu());
        return itemView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
