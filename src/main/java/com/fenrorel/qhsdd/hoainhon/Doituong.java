/*
 * Lists one project's objects and, after a long press, one object's points, then hands the choice
 * to MainActivity as intent extras. The project id is copied from the "id" extra into a static
 * field, so a later instance started without it shows the same project. onCreate loads the objects
 * once. set_point rebinds the second list each time it is called. Every move to another screen
 * starts it and finishes this one.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The objects of project "id". Tap an object to open it on the map, long-press it to list its
 * points; tap a point to open it on the map, long-press it to route to it. Started with no "id"
 * (back from Doituong_ve), it shows the project it showed last.
 */
public class Doituong extends AppCompatActivity {

    /**
     * Static, so it outlives this instance. It is 0 until an "id" extra arrives in this process,
     * and SQLite AUTOINCREMENT never gives a row id 0, so the object list is then empty.
     */
    static int id_duan;
    /**
     * SQLiteOpenHelper opens the database lazily on the first query, which runs in onCreate once
     * the context is ready.
     */
    MyDatabase myDatabase = new MyDatabase(this);
    ListView lst_doituong, lst_point;
    Button btn_vedoituong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doituong);
        if (getIntent().hasExtra("id")) {
            id_duan = getIntent().getIntExtra("id", 0);
        }
        lst_doituong = findViewById(R.id.lst_doituong);
        lst_point = findViewById(R.id.lst_point);
        btn_vedoituong = findViewById(R.id.btn_vedoituong);

        // The adapter shows this same final list, so a tapped position indexes straight into it
        // from the listeners below.
        final ArrayList<Info_doituong> doituong = myDatabase.getinfo_doituong(id_duan);
        lst_doituong.setAdapter(new ListAdapter_doituong(this, R.layout.dong_listview_doituong, doituong));
        lst_doituong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Doituong.this, MainActivity.class);
                intent.putExtra("id_doituong", doituong.get(position).getId_doituong());
                intent.putExtra("id", id_duan);
                startActivity(intent);
                finish();
            }
        });
        lst_doituong.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the item-click listener does not also
                // fire and open the map.
                set_point(doituong.get(position).getId_doituong());
                return true;
            }
        });
        btn_vedoituong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extra is sent; when Doituong_ve comes back without "id", the static id_duan
                // still selects this project.
                startActivity(new Intent(Doituong.this, Doituong_ve.class));
                finish();
            }
        });
    }

    /**
     * Replaces the point list's adapter and both its listeners with ones bound to this object's
     * points, dropping the previous object's. An object with no points gives an empty list.
     */
    public void set_point(int id_doituong) {
        final ArrayList<Info_point> point = myDatabase.getinfo_point(id_doituong);
        lst_point.setAdapter(new ListAdapter_point(this, R.layout.dong_listview_point, point));
        lst_point.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open_point(point.get(position).getId(), false);
            }
        });
        lst_point.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                open_point(point.get(position).getId(), true);
                return true;
            }
        });
    }

    public void open_point(int id_point, boolean danduong) {
        Intent intent = new Intent(Doituong.this, MainActivity.class);
        intent.putExtra("id_point", id_point);
        // "danduong" is only put when routing, so a plain open is marked by the extra being
        // absent. Unlike an object tap, no project id is sent.
        if (danduong) {
            intent.putExtra("danduong", true);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the project list rather than to the previous screen, since each screen
        // finishes itself when it leaves.
        startActivity(new Intent(Doituong.this, Project.class));
        finish();
    }
}
