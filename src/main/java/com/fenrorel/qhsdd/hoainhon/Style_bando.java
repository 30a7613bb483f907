/*
 * Wires four text fields and a list to MyDatabase_loaibando. The add button checks the input,
 * builds an Info_loaibando, stores it, clears the form and rebuilds the list from a fresh database
 * read. Back never returns to an earlier screen. It starts a new MainActivity and finishes this
 * one, so the map-type spinner there is built from the current table.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's map types: list them and add one (name, Mapbox style and an optional
 * latitude/longitude to centre on). MainActivity shows them after its two built-in types.
 */
public class Style_bando extends AppCompatActivity {

    /**
     * One helper, created with the activity as context, serves both the list read and the add for
     * the whole life of the screen.
     */
    MyDatabase_loaibando myDatabase_loaibando = new MyDatabase_loaibando(this);
    EditText edt_ten, edt_style, edt_la, edt_lo;
    ListView lst_loaibando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_bando);
        edt_ten = findViewById(R.id.edt_ten_loaibando);
        edt_style = findViewById(R.id.edt_style_loaibando);
        edt_la = findViewById(R.id.edt_la_loaibando);
        edt_lo = findViewById(R.id.edt_lo_loaibando);
        lst_loaibando = findViewById(R.id.lst_loaibando);
        // Fills the list before any tap, so types stored in earlier sessions show as soon as the
        // screen opens.
        set_danhsach();

        findViewById(R.id.btn_them_loaibando).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ten = edt_ten.getText().toString();
                String style = edt_style.getText().toString();
                // An empty name or style stops the add. Both fields get the red hint even when
                // only one is empty, and nothing is stored.
                if (ten.equals("") || style.equals("")) {
                    for (EditText edt : new EditText[]{edt_ten, edt_style}) {
                        edt.setHintTextColor(Color.RED);
                        edt.setHint(getString(R.string.khongdctrong));
                    }
                    return;
                }
                // A type added here always gets black as its colour.
                Info_loaibando loaibando = new Info_loaibando(ten, style, Color.BLACK);
                // Without both coordinates the map type keeps the camera where it is.
                if (!edt_la.getText().toString().equals("") && !edt_lo.getText().toString().equals("")) {
                    // The coordinates are stored as the typed text, with no numeric check here.
                    loaibando.setLa(edt_la.getText().toString());
                    loaibando.setLo(edt_lo.getText().toString());
                }
                myDatabase_loaibando.add_loaibando(loaibando);
                // The form is cleared only after a successful add, so a rejected entry keeps what
                // the user typed.
                for (EditText edt : new EditText[]{edt_ten, edt_style, edt_la, edt_lo}) {
                    edt.setText("");
                }
                // The list is rebuilt from the database, so the new row appears without reopening
                // the screen.
                set_danhsach();
            }
        });
    }

    /**
     * Each call sets a new adapter over a full read of the table rather than updating the old one.
     */
    public void set_danhsach() {
        lst_loaibando.setAdapter(new ListAdapter_loaibando(this, R.layout.dong_listview_loaibando, myDatabase_loaibando.get_loaibando()));
    }

    @Override
    public void onBackPressed() {
        // Starting MainActivity afresh and finishing here keeps this screen off the back stack.
        startActivity(new Intent(Style_bando.this, MainActivity.class));
        finish();
    }
}
