/*
 * Fills each spinner row with the province name of an Info_kinhtuyentruc item.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Spinner adapter showing each province's name.
 */
public class spinner_adapter_linhvuc extends spinner_adapter_ten<Info_kinhtuyentruc> {

    public spinner_adapter_linhvuc(Activity context, int groupid, int id, ArrayList<Info_kinhtuyentruc> items) {
        // Rows use text view txtv_dongspinner_linhvuc; id is only ArrayAdapter's resource, while
        // the rows come from groupid.
        super(context, groupid, id, items, R.id.txtv_dongspinner_linhvuc);
    }

    @Override
    String ten(Info_kinhtuyentruc item) {
        return item.getTen_tinh();
    }
}
