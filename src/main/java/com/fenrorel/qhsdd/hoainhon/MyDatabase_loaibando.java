/*
 * Keeps the user's map types in one SQLite table, loaibando. add_loaibando appends a row,
 * getNumber_loaibando counts the rows, and get_loaibando returns them all sorted by the
 * AUTOINCREMENT id, which gives insertion order. The database file and table are created on the
 * first call that opens the helper.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The user's map types: name, Mapbox style, text colour and an optional latitude/longitude, in
 * insertion order. The constructor only hands the context on: MainActivity builds this before it
 * has one.
 */
public class MyDatabase_loaibando extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "qhsdd_loaibando.db";
    private static final int DATABASE_VERSION = 1;

    public MyDatabase_loaibando(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // text_mau is an integer colour. La and Lo are text and stay null when the map type has no
        // position.
        db.execSQL("CREATE TABLE loaibando (id INTEGER PRIMARY KEY AUTOINCREMENT, ten TEXT, style TEXT, text_mau INTEGER, La TEXT, Lo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add_loaibando(Info_loaibando loaibando) {
        ContentValues values = new ContentValues();
        values.put("ten", loaibando.getTen_loaibando());
        values.put("style", loaibando.getStyle_loaibando());
        values.put("text_mau", loaibando.getText_mau());
        values.put("La", loaibando.getLa());
        values.put("Lo", loaibando.getLo());
        // Nothing is unique, so adding the same map type twice stores two rows.
        getWritableDatabase().insert("loaibando", null, values);
    }

    public int getNumber_loaibando() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "loaibando");
    }

    public ArrayList<Info_loaibando> get_loaibando() {
        ArrayList<Info_loaibando> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("loaibando", new String[]{"id", "ten", "style", "text_mau", "La", "Lo"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // The indexes follow the projection: 0 id, 1 ten, 2 style, 3 text_mau, 4 La, 5 Lo.
            list.add(new Info_loaibando(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return list;
    }
}
