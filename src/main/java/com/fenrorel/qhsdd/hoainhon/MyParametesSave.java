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
 * The projection parameters (row 1: zone width and ellipsoid, written by Setting) and the one
 * row of saved spinner choices (province index, map-type index). The spinner store starts with
 * the row the screens start from: province 7 (Bình Định), map type 0.
 * The constructor only hands the context on: the activities build this before they have one.
 */
public class MyParametesSave extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "qhsdd_thamso.db";
    private static final int DATABASE_VERSION = 1;

    public MyParametesSave(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is a plain primary key without AUTOINCREMENT, so saveparameters can pin the row to id
        // 1.
        db.execSQL("CREATE TABLE thamso (id INTEGER PRIMARY KEY, muichieu TEXT, a TEXT, b TEXT)");
        // This table has no key. The read takes only the first row it gets back.
        db.execSQL("CREATE TABLE spinner_loai_tinh (tinh TEXT, loaibando TEXT)");
        // Seeded only when the file is first created, so the screens always find a row to start
        // from.
        db.execSQL("INSERT INTO spinner_loai_tinh (tinh, loaibando) VALUES ('7', '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ***************************** THAM SỐ
    /**
     * Writes the parameters as row 1, the only row the projections read.
     */
    public void saveparameters(Parameters_info parameters) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("muichieu", parameters.getMuichieu());
        values.put("a", parameters.getA());
        values.put("b", parameters.getB());
        // CONFLICT_REPLACE overwrites row 1, so repeated saves still leave exactly one row.
        getWritableDatabase().insertWithOnConflict("thamso", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int getNumberPar() {
        // Only saveparameters writes this table, always as id 1, so a count above zero means row 1
        // exists.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "thamso");
    }

    public ArrayList<Parameters_info> getinfoparameters(int id) {
        ArrayList<Parameters_info> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("thamso", new String[]{"muichieu", "a", "b"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new Parameters_info(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    // ***************************** SPINNER (tỉnh, loại bản đồ)
    public void deleteall_spinner_loai_tinh() {
        // addloaispinner inserts without replacing. Clearing first keeps the single row the read
        // expects.
        getWritableDatabase().delete("spinner_loai_tinh", null, null);
    }

    public void addloaispinner(int tinh, int loaibando) {
        ContentValues values = new ContentValues();
        // Stored as text and returned as text; callers parse the indices.
        values.put("tinh", String.valueOf(tinh));
        values.put("loaibando", String.valueOf(loaibando));
        getWritableDatabase().insert("spinner_loai_tinh", null, values);
    }

    public int getNumber_spinner_loai_tinh() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "spinner_loai_tinh");
    }

    /**
     * Element 0 is the province index and element 1 the map-type index, both as text; empty when
     * no row is stored.
     */
    public List<String> getspinner_loai_tinh() {
        List<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("spinner_loai_tinh", new String[]{"tinh", "loaibando"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            list.add(cursor.getString(0));
            list.add(cursor.getString(1));
        }
        cursor.close();
        return list;
    }
}
