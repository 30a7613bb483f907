/*
 * Offers two fixed lists: zone widths 3 and 6, and eight ellipsoids with their semi-axes in
 * metres. It preselects the entries that match saved row 1. Saving writes the selected width and
 * axes as text to MyParametesSave, replacing the earlier row 1. Ghilai_hanhtrinh reads that row
 * for each point it records.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Zone width and ellipsoid for every projection, saved as parameter row 1.
 */
public class Setting extends AppCompatActivity {

    MyParametesSave db = new MyParametesSave(this);
    Spinner spinner_muichieu, spinner_elip;
    ArrayList<Info_muichieu> loaimuichieu;
    ArrayList<Info_elipsoid> loai_elip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        spinner_muichieu = findViewById(R.id.spn_muichieu_setting);
        spinner_elip = findViewById(R.id.spn_elip_setting);

        loaimuichieu = new ArrayList<>();
        // The third argument is the zone width that gets saved and compared, for example 3 as "3".
        loaimuichieu.add(new Info_muichieu(1, getString(R.string.mui3do), 3));
        loaimuichieu.add(new Info_muichieu(2, getString(R.string.mui6do), 6));
        spinner_muichieu.setAdapter(new spinner_adapter_muichieu(this, R.layout.dong_spinner_muichieu, R.id.txtv_dongspinner_muichieu, loaimuichieu));

        loai_elip = new ArrayList<>();
        // String.valueOf(6378137.0) saves "6378137.0". Matching on load parses the saved text back
        // to a double.
        loai_elip.add(new Info_elipsoid(1, "Ellip WGS-USA-1984", 6378137.0, 6356752.0, "1984"));
        loai_elip.add(new Info_elipsoid(2, "Ellip WGS-USA-1972", 6378145.0, 6356760.0, "1972"));
        loai_elip.add(new Info_elipsoid(3, "Ellip Krasovski-Russia-1940", 6378245.0, 6356863.0, "1940"));
        loai_elip.add(new Info_elipsoid(4, "Ellip Hayford-USA-1909", 6378388.0, 6356912.0, "1909"));
        loai_elip.add(new Info_elipsoid(5, "Ellip Everest-England-1830", 6377276.0, 6356075.0, "1830"));
        loai_elip.add(new Info_elipsoid(6, "Ellip Clark-England-1880", 6378249.0, 6356515.0, "1880"));
        loai_elip.add(new Info_elipsoid(7, "Ellip Clark-England-1866", 6378206.0, 6356584.0, "1866"));
        loai_elip.add(new Info_elipsoid(8, "Ellip Bessel-Germany-1841", 6377397.0, 6356079.0, "1841"));
        spinner_elip.setAdapter(new spinner_adapter_elip(this, R.layout.dong_spinner_elipsoid, R.id.txtv_dongspinner_elip, loai_elip));

        // What is saved shows first; with nothing saved, the defaults the projections use.
        if (db.getNumberPar() > 0) {
            // saveparameters only writes id 1, so a table that is not empty holds row 1.
            Parameters_info daluu = db.getinfoparameters(1).get(0);
            for (int i = 0; i < loaimuichieu.size(); i++) {
                // Compared as text: width 3 becomes "3" and matches a stored "3". The widths
                // differ, so at most one entry matches.
                if (String.valueOf(loaimuichieu.get(i).getGiatri_muichieu()).equals(daluu.getMuichieu())) {
                    spinner_muichieu.setSelection(i);
                }
            }
            for (int i = 0; i < loai_elip.size(); i++) {
                // Exact double equality works because both sides come from the same literals.
                // Parsing "6378137.0" gives 6378137.0, which equals the WGS-84 entry's a.
                if (loai_elip.get(i).getA_elip() == Double.parseDouble(daluu.getA())
                        && loai_elip.get(i).getB_elip() == Double.parseDouble(daluu.getB())) {
                    spinner_elip.setSelection(i);
                }
            }
        }

        findViewById(R.id.btn_luu_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner positions index the same lists their adapters show.
                Info_muichieu muichieu = loaimuichieu.get(spinner_muichieu.getSelectedItemPosition());
                Info_elipsoid elip = loai_elip.get(spinner_elip.getSelectedItemPosition());
                // CONFLICT_REPLACE inside saveparameters overwrites row 1, so repeated saves keep
                // a single row.
                db.saveparameters(new Parameters_info(String.valueOf(muichieu.getGiatri_muichieu()),
                        String.valueOf(elip.getA_elip()), String.valueOf(elip.getB_elip())));
                Toast.makeText(Setting.this, getString(R.string.daluu), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back reopens MainActivity instead of returning to the previous screen.
        startActivity(new Intent(Setting.this, MainActivity.class));
        finish();
    }
}
