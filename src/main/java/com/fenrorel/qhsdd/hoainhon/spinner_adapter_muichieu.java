/*
 * Fills each spinner row with the zone-width name of an Info_muichieu item.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Spinner adapter showing each zone width's name.
 */
public class spinner_adapter_muichieu extends spinner_adapter_ten<Info_muichieu> {

    public spinner_adapter_muichieu(Activity context, int groupid, int id, ArrayList<Info_muichieu> items) {
        // Rows use text view txtv_dongspinner_muichieu; id is only ArrayAdapter's resource, while
        // the rows come from groupid.
        super(context, groupid, id, items, R.id.txtv_dongspinner_muichieu);
    }

    @Override
    String ten(Info_muichieu item) {
        return item.getTen_muichieu();
    }
}
