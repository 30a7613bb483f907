/*
 * Renders rows of maukyhieu_info items in a list. Each row shows the item's name, its symbol and a
 * colour swatch. getView reuses a recycled row when one is given and inflates dong_listview
 * otherwise. It then fills the three views from the item at that position.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class listview_adapter extends ArrayAdapter<maukyhieu_info>implements Filterable {

    public maukyhieu_info p;
    Context context;
    int resource;
    List<maukyhieu_info> items;
    static String mscongviec;
    static int item;

    public listview_adapter(Context context, int resource, List<maukyhieu_info>items) {
        super(context, resource, items);
        this.context=context;
        this.resource=resource;
        this.items=items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null)
        {
            // Inflates dong_listview, not the resource passed to the constructor, and uses no
            // parent, so the row's layout parameters come from the list.
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.dong_listview,null);
        }

        // Stores the item in the public field p, which therefore always holds the most recently
        // rendered item.
        p=getItem(position);

        if(p!=null)
        {
            TextView txt_ten=convertView.findViewById(R.id.txtv_ten);
            txt_ten.setText(String.valueOf(p.getTen()));

            TextView txt_kyhieu=convertView.findViewById(R.id.txtv_kyhieu);
            txt_kyhieu.setText(String.valueOf(p.getKyhieu()));

            ImageView mau=convertView.findViewById(R.id.mau);
            // getMau is parsed with Color.parseColor, which throws IllegalArgumentException for
            // text that is not a colour such as "#FF0000".
            mau.setBackgroundColor(Color.parseColor(String.valueOf(p.getMau())));
        }
        return convertView;
    }

}
