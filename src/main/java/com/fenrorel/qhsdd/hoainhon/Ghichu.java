/*
 * Shows every MyData legend entry in insertion order through listview_adapter. Back reopens
 * MainActivity and closes this screen.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The land-use legend: each code with its name and colour.
 */
public class Ghichu extends AppCompatActivity {

    MyData db_bangmau = new MyData(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghichu);
        ListView lst_ghichu = findViewById(R.id.lst_ghichu);
        // The rows are read once here. An empty table gives an empty list.
        lst_ghichu.setAdapter(new listview_adapter(this, R.layout.dong_listview, db_bangmau.getAll_kyhieu()));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Ghichu.this, MainActivity.class));
        finish();
    }
}
