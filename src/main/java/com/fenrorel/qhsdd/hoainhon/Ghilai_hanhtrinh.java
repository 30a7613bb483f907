/*
 * Writes a GPS track into MyDatabase. The button toggles on id_doituong. Below zero, batdau
 * creates the route object, finds its id and requests GPS updates. Otherwise, ketthuc removes the
 * updates and resets the id to -1. Each fix reaches add_point through the listener and is stored
 * with the saved projection parameters or the defaults. onDestroy also removes the updates, so
 * leaving mid-recording stops the GPS.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Records a journey: start adds a survey route object (type 3) to the chosen project, and every
 * GPS fix while recording becomes one of its points. MainActivity then draws it as a polyline.
 */
public class Ghilai_hanhtrinh extends AppCompatActivity {

    MyDatabase myDatabase = new MyDatabase(this);
    MyParametesSave db = new MyParametesSave(this);
    Spinner spn_duan;
    EditText edt_ten;
    Button btn_ghi;
    TextView txtv_hanhtrinh;
    ArrayList<Info_project> duan;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * -1 means not recording. It is both the toggle state for the button and the owner id written
     * on every stored point.
     */
    int id_doituong = -1;
    /**
     * Counts the fixes stored in the current recording; it is used only for the on-screen text.
     */
    int n_point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A route has to belong to a project, as a saved point does in MainActivity.
        if (myDatabase.getNumber_Project() == 0) {
            startActivity(new Intent(this, Project.class));
            finish();
            Toast.makeText(this, getString(R.string.phaitaoduan_thongbao), Toast.LENGTH_SHORT).show();
            // Returning before setContentView leaves every view and locationManager null on this
            // finishing activity.
            return;
        }
        setContentView(R.layout.activity_ghilai_hanhtrinh);
        spn_duan = findViewById(R.id.spn_duan_hanhtrinh);
        edt_ten = findViewById(R.id.edt_ten_hanhtrinh);
        btn_ghi = findViewById(R.id.btn_ghi_hanhtrinh);
        txtv_hanhtrinh = findViewById(R.id.txtv_hanhtrinh);
        duan = myDatabase.get_AllProject();
        spn_duan.setAdapter(new spinner_adapter_project_savebanve(this, R.layout.dong_spinner_project_savebanve, R.layout.dong_listview_point_save, duan));
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                add_point(location);
            }
        };
        btn_ghi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id_doituong < 0) {
                    batdau();
                } else {
                    ketthuc();
                }
            }
        });
    }

    public void batdau() {
        // Without fine location permission, no object is created and the button keeps its start
        // label.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.main2, Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner position indexes duan, the list its adapter shows. onCreate has already
        // checked that at least one project exists.
        int id_duan = duan.get(spn_duan.getSelectedItemPosition()).getId();
        // Type 3 marks a survey route. The note holds the creation time from Calendar's Date text.
        myDatabase.add_Doituong(new Info_doituong(id_duan, 3, edt_ten.getText().toString(),
                "Nga\u0300y ta\u0323o: " + Calendar.getInstance().getTime()));
        // The new object is the project's last one, as in MainActivity.add_banve_todatabase.
        id_doituong = myDatabase.get_AllDoituong(id_duan).get(myDatabase.getNumber_Doituong(id_duan) - 1).getId_doituong();
        // The counter restarts with each recording; points from earlier routes stay stored under
        // their own objects.
        n_point = 0;
        // A minimum time of 0 and distance of 0 ask for every fix the GPS provider delivers, and
        // each fix becomes a stored point. Callbacks run on this thread's looper.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        btn_ghi.setText(R.string.ketthuc);
    }

    public void ketthuc() {
        // After this, the next press starts a new route object instead of adding points to this
        // one.
        locationManager.removeUpdates(locationListener);
        id_doituong = -1;
        btn_ghi.setText(R.string.batdau);
    }

    public void add_point(Location location) {
        // These defaults are used while no parameters are saved: a 3-degree zone and the same
        // semi-axes as Setting's first ellipsoid, as text.
        String muichieu = "3";
        String elip_a = "6378137.";
        String elip_b = "6356752.";
        if (db.getNumberPar() > 0) {
            // Row 1 is the only row MyParametesSave.saveparameters writes.
            Parameters_info infotoado = db.getinfoparameters(1).get(0);
            muichieu = infotoado.getMuichieu();
            elip_a = infotoado.getA();
            elip_b = infotoado.getB();
        }
        // B and L are the fix's latitude and longitude as decimal-degree strings.
        myDatabase.add_Point(new Info_point(id_doituong, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                String.valueOf(MainActivity.L0), muichieu, elip_a, elip_b, "", ""));
        n_point++;
        // Prints six decimals in the default locale. For example, after the third fix at latitude
        // 13.7761234 it shows the count 3 and "B:13.776123".
        txtv_hanhtrinh.setText(getString(R.string.so_diem) + n_point + "\nB:" + String.format("%.6f", location.getLatitude())
                + "\nL:" + String.format("%.6f", location.getLongitude()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationManager is still null when onCreate returned early because no project existed.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Ghilai_hanhtrinh.this, MainActivity.class));
        finish();
    }
}
