/*
 * Fills each spinner row with the project name of an Info_project item.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Spinner adapter showing each project's name.
 */
public class spinner_adapter_project_savebanve extends spinner_adapter_ten<Info_project> {

    public spinner_adapter_project_savebanve(Activity context, int groupid, int id, ArrayList<Info_project> items) {
        // Rows use text view txtv_dongspinner_project; id is only ArrayAdapter's resource, while
        // the rows come from groupid.
        super(context, groupid, id, items, R.id.txtv_dongspinner_project);
    }

    @Override
    String ten(Info_project item) {
        return item.getTen();
    }
}
