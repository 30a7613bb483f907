/*
 * Adapter for a spinner of maukyhieu_info rows showing name, symbol and colour. The row count
 * comes from the list passed in. Each getView call reads all rows again from MyData and replaces
 * array_list with that result. After the first row is drawn, getCount therefore reports the size
 * of the database result instead of the original list.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class spinner_adapter extends BaseAdapter {

    Context context;
    List<maukyhieu_info> array_list;
    int Mylayout;
    ImageView imageView;

    public spinner_adapter(Context context, int Mylayout, List<maukyhieu_info> array_list)
    {
        this.context=context;
        this.Mylayout=Mylayout;
        this.array_list=array_list;
    }

    @Override
    public int getCount() {
        return array_list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed, so selection callbacks get a position, null from
        // getItem and an id of 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Ignores any recycled view and inflates a fresh row from Mylayout on every call.
        v = layoutInflater.inflate(Mylayout, null);


        TextView txt_ten=v.findViewById(R.id.txtv_ten);
        TextView txt_kyhieu=v.findViewById(R.id.txtv_kyhieu);
        ImageView mau=v.findViewById(R.id.mau);

        MyData db = new MyData(context);
        // Each row opens MyData and reloads the whole symbol list. Position must be within that
        // reloaded list, not just the one given to the constructor.
        array_list = db.getAll_kyhieu();

        txt_ten.setText(array_list.get(position).getTen());
        txt_kyhieu.setText(array_list.get(position).getKyhieu());
        mau.setBackgroundColor(Color.parseColor(String.valueOf(array_list.get(position).getMau())));

        return v;
    }

}
