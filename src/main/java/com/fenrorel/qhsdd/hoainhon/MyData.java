/*
 * Keeps the legend in a single SQLite table, maukyhieu. deleteAll_maukyhieu and add_maukyhieu fill
 * it, and the count and getAll_kyhieu read it. Each call gets the database from the helper, which
 * opens the file on first use and runs onCreate when the file is new.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The land-use legend: name, colour and code of each entry, in insertion order.
 * The constructor only hands the context on: MainActivity builds this before it has one.
 */
public class MyData extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "qhsdd_bangmau.db";
    private static final int DATABASE_VERSION = 1;

    public MyData(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT id records insertion order, and getAll_kyhieu sorts on it.
        db.execSQL("CREATE TABLE maukyhieu (id INTEGER PRIMARY KEY AUTOINCREMENT, ten TEXT, mau TEXT, kyhieu TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void deleteAll_maukyhieu() {
        // A null where clause removes every row. AUTOINCREMENT does not reuse ids, so entries
        // added after this still sort after one another in insertion order.
        getWritableDatabase().delete("maukyhieu", null, null);
    }

    public int getNumbermaukyhieu() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "maukyhieu");
    }

    public void add_maukyhieu(maukyhieu_info info) {
        ContentValues values = new ContentValues();
        values.put("ten", info.getTen());
        values.put("mau", info.getMau());
        values.put("kyhieu", info.getKyhieu());
        getWritableDatabase().insert("maukyhieu", null, values);
    }

    public List<maukyhieu_info> getAll_kyhieu() {
        List<maukyhieu_info> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("maukyhieu", new String[]{"ten", "mau", "kyhieu"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // The indexes follow the projection above: 0 is ten, 1 is mau, 2 is kyhieu.
            list.add(new maukyhieu_info(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
