/*
 * Lists the projects stored in MyDatabase and adds new ones. set_danhsach reloads the duan field
 * and builds the name adapter from it in the same order, so a list position indexes duan. Each add
 * reloads the list, and a tap sends the project's id to Doituong as "id" and finishes this screen.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * The projects, by name: add one, or tap one to see its objects in Doituong.
 */
public class Project extends AppCompatActivity {

    EditText edt_tenduan;
    Button btn_themduan;
    ListView lst_duan;
    MyDatabase myDatabase = new MyDatabase(this);
    /**
     * It is replaced on every set_danhsach, and both the hue step and the click handler read it.
     */
    ArrayList<Info_project> duan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        edt_tenduan = findViewById(R.id.edt_tenduan);
        btn_themduan = findViewById(R.id.btn_themduan);
        lst_duan = findViewById(R.id.lst_duan);
        set_danhsach();

        btn_themduan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ten = edt_tenduan.getText().toString();
                // Only the empty string is rejected; a name made of spaces is saved.
                if (!ten.equals("")) {
                    // Each new project gets its own opaque colour, so MainActivity draws it.
                    int hienan = Color.HSVToColor(new float[]{(duan.size() * 47) % 360, 0.8f, 0.8f});
                    myDatabase.add_Project(new Info_project(ten, hienan));
                    edt_tenduan.setText("");
                    // Reloading shows the new project and grows duan, so the next project gets the
                    // next hue.
                    set_danhsach();
                } else {
                    edt_tenduan.setHintTextColor(Color.RED);
                    edt_tenduan.setHint(getString(R.string.khongdctrong));
                }
            }
        });
        lst_duan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Project.this, Doituong.class);
                // The database id is sent, not the list position.
                intent.putExtra("id", duan.get(position).getId());
                startActivity(intent);
                finish();
            }
        });
    }

    public void set_danhsach() {
        duan = myDatabase.get_AllProject();
        ArrayList<String> ten_duan = new ArrayList<>();
        for (int i = 0; i < duan.size(); i++) {
            ten_duan.add(duan.get(i).getTen());
        }
        lst_duan.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ten_duan));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Project.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
