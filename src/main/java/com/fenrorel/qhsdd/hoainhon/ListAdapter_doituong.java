/*
 * Adapter that binds each Info_doituong to a row of dong_listview_doituong, showing its id, name
 * and note along with a type label and a type icon loaded through Picasso. Rows are recycled
 * through convertView, so every field is set again on each call.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListAdapter_doituong extends ArrayAdapter<Info_doituong> implements Filterable {
    ArrayList<Info_doituong> items;
    Context context;
    int resource;
    /**
     * Every getView call overwrites this, so it holds the item of the last row bound, not of any
     * chosen row.
     */
    public Info_doituong p;

    public ListAdapter_doituong(Context context, int resource, ArrayList<Info_doituong> items)
    {
        super(context,resource,items);
        this.context=context;
        this.resource=resource;
        this.items=items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_listview_doituong, null);
        }
        // When getItem returns null, the recycled or new view is returned as it is and keeps
        // whatever text it last showed.
        p = getItem(position);
        if (p != null) {
            // Lấy ra các view trong custom layout của mình
            TextView txtv_id = convertView.findViewById(R.id.txtv_donglistview_doituong_id);
            TextView txtv_tendoituong = convertView.findViewById(R.id.txtv_donglistview_doituong_ten);
            TextView txtv_loai = convertView.findViewById(R.id.txtv_donglistview_doituong_loai);
            TextView txtv_ghichu = convertView.findViewById(R.id.txtv_donglistview_doituong_ghichu);

            // Set chúng với dữ liệu từ đối tượng
            txtv_id.setText("#"+p.getId_doituong());
            // equals is called on the name, so the name must not be null; an empty name is
            // replaced by a fixed placeholder text.
            String tendoituong = p.getTendoituong();
            txtv_tendoituong.setText("T\u00ean: "+ (tendoituong.equals("")?"\u0110\u00f4\u0301i t\u01b0\u01a1\u0323ng ch\u01b0a co\u0301 t\u00ean" : tendoituong));
            txtv_ghichu.setText(String.valueOf(p.getGhichu()));
            // LOẠI ĐỐI TƯỢNG
            String loai = "";
            // Types 1, 2 and 3 each set their own label and icon; any other value keeps the empty
            // label and the launcher background icon.
            int iconloai = R.drawable.ic_launcher_background;
            switch (p.getLoaidoituong()){
                case 1:
                    loai= "\u0110i\u00ea\u0309m \u0111\u01a1n";
                    iconloai = R.drawable.ic_addmaker;
                    break;
                case 2:
                    loai= "Mi\u00ea\u0300n Di\u00ea\u0323n ti\u0301ch";
                    iconloai = R.drawable.ic_area;
                    break;
                case 3:
                    loai= "Tuy\u00ea\u0301n kha\u0309o sa\u0301t";
                    iconloai = R.drawable.ic_polyline;
                    break;
            }
            txtv_loai.setText("Loa\u0323i: "+loai);
            // UPDATE ICON
            ImageView imageView = convertView.findViewById(R.id.imgview_loaidoituong);
            // Picasso loads the chosen drawable resized to 50 by 50, shows ic_setting_default
            // while it loads, and shows ic_error if loading fails.
            Picasso.with(context)
                    .load(iconloai)
                    .resize(50, 50)
                    .placeholder(R.drawable.ic_setting_default)
                    .error(R.drawable.ic_error)
                    .into(imageView);
        }
        return convertView;
    }
}
