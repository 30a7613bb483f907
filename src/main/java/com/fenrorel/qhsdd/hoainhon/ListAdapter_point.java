/*
 * Adapter that binds each Info_point to a row of dong_listview_point, parsing its stored strings
 * and converting B and L with Translate_BL2XY each time a row is shown. The row lists the id, B
 * and L to six decimals, and the resulting X and Y to three decimals.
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

import java.util.List;

public class ListAdapter_point extends ArrayAdapter<Info_point> implements Filterable {
    public Info_point p;
    public ListAdapter_point(Context context, int resource, List<Info_point> items) {
        super(context,resource,items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_listview_point, null);
        }
        p = getItem(position);
        if (p != null) {
            // Lấy ra các view trong custom layout của mình
            TextView txtv_id = convertView.findViewById(R.id.txtv_donglistview_point_id);
            // A point built without an id shows as #null.
            txtv_id.setText("#"+p.getId());
            TextView txtv_bl_b = convertView.findViewById(R.id.txtv_donglistview_point_BL_B);
            TextView txtv_bl_l = convertView.findViewById(R.id.txtv_donglistview_point_BL_L);
            TextView txtv_xy_x = convertView.findViewById(R.id.txtv_donglistview_point_XY_X);
            TextView txtv_xy_y = convertView.findViewById(R.id.txtv_donglistview_point_XY_Y);
            // Every numeric string must parse, with Integer.parseInt for muichieu and
            // Double.parseDouble for the axes, kkt, B and L, so a bad or null value throws while
            // the list draws.
            int muichieu = Integer.parseInt(p.getMuichieu());
            double a_elip = Double.parseDouble(p.getElip_a());
            double b_elip = Double.parseDouble(p.getElip_b());
            double kkt = Double.parseDouble(p.getKkt());
            Double latitude = Double.parseDouble(p.getB());
            Double longitude = Double.parseDouble(p.getL());
            // kkt goes in the argument slot where Laban passes L0. For example, B stored as
            // 13.7654321 shows as B:13.765432.
            Translate_BL2XY chuyendoi = new Translate_BL2XY(latitude,longitude,kkt,muichieu,a_elip,b_elip);
            txtv_bl_b.setText("B:"+String.format("%.6f", latitude));
            txtv_bl_l.setText("L:"+String.format("%.6f", longitude));
            txtv_xy_x.setText("X:"+String.format("%.3f", chuyendoi.X));
            txtv_xy_y.setText("Y:"+String.format("%.3f", chuyendoi.Y));
        }
        return convertView;
    }
}
