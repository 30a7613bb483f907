/*
 * Stores three linked SQLite tables: a doituong row points to its project through id_duan, and a
 * diem row points to its object through id_doituong. Each level has an add, a count and list or
 * find readers. The private builders projects, doituong and points run one query sorted by id and
 * map rows to Info_ objects by column position. To learn a new row's id, callers take the last
 * element of the sorted list, at index count - 1. The links are plain integers with no foreign
 * keys.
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
 * Projects, their objects and the objects' points. Lists come in insertion order (by id).
 * The constructor only hands the context on: MainActivity builds this before it has one.
 */
public class MyDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "qhsdd_duan.db";
    private static final int DATABASE_VERSION = 1;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // hienan is an ARGB colour int, so opaque colours are stored as negative integers.
        db.execSQL("CREATE TABLE duan (id INTEGER PRIMARY KEY AUTOINCREMENT, ten TEXT, hienan INTEGER)");
        db.execSQL("CREATE TABLE doituong (id INTEGER PRIMARY KEY AUTOINCREMENT, id_duan INTEGER, loai INTEGER, ten TEXT, ghichu TEXT)");
        // Coordinates and projection parameters are stored as text and read back as strings;
        // callers parse them.
        db.execSQL("CREATE TABLE diem (id INTEGER PRIMARY KEY AUTOINCREMENT, id_doituong INTEGER, B TEXT, L TEXT, kkt TEXT,"
                + " muichieu TEXT, elip_a TEXT, elip_b TEXT, ghichu TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ***************************** DỰ ÁN
    public void add_Project(Info_project project) {
        ContentValues values = new ContentValues();
        values.put("ten", project.getTen());
        values.put("hienan", project.getHienan());
        // The id is left out so AUTOINCREMENT assigns it.
        getWritableDatabase().insert("duan", null, values);
    }

    public int getNumber_Project() {
        // Ghilai_hanhtrinh treats 0 as "no project yet" and sends the user to Project.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "duan");
    }

    public ArrayList<Info_project> get_AllProject() {
        // A null selection returns every project.
        return projects(null, null);
    }

    public ArrayList<Info_project> getinfo_project(int id) {
        // Returns at most one element, because id is the primary key; an unknown id gives an empty
        // list.
        return projects("id = ?", new String[]{String.valueOf(id)});
    }

    private ArrayList<Info_project> projects(String where, String[] args) {
        ArrayList<Info_project> list = new ArrayList<>();
        // The id order is the insertion order. Column indexes 0, 1 and 2 are id, ten and hienan.
        Cursor cursor = getReadableDatabase().query("duan", new String[]{"id", "ten", "hienan"}, where, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new Info_project(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return list;
    }

    // ***************************** ĐỐI TƯỢNG
    public void add_Doituong(Info_doituong doituong) {
        ContentValues values = new ContentValues();
        values.put("id_duan", doituong.getId_duan());
        values.put("loai", doituong.getLoaidoituong());
        values.put("ten", doituong.getTendoituong());
        values.put("ghichu", doituong.getGhichu());
        getWritableDatabase().insert("doituong", null, values);
    }

    public int getNumber_Doituong(int id_duan) {
        // Counts only this project's objects. After an insert, index count - 1 of get_AllDoituong
        // is the new object: with 4 objects before, the count is 5 and the new object is at index
        // 4.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "doituong", "id_duan = ?", new String[]{String.valueOf(id_duan)});
    }

    public ArrayList<Info_doituong> getinfo_doituong(int id_duan) {
        return doituong("id_duan = ?", id_duan);
    }

    public ArrayList<Info_doituong> get_AllDoituong(int id_duan) {
        // Same query as getinfo_doituong.
        return getinfo_doituong(id_duan);
    }

    /**
     * null when no object has that id.
     */
    public Info_doituong findinfo_doituong(int id) {
        ArrayList<Info_doituong> list = doituong("id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Changes only the note. An id with no row updates nothing.
     */
    public void update_doituong_ghichu(String ghichu, int id) {
        ContentValues values = new ContentValues();
        values.put("ghichu", ghichu);
        getWritableDatabase().update("doituong", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * where must contain exactly one "?", which is bound to value as text. SQLite's INTEGER
     * affinity on the id columns makes that text compare as a number.
     */
    private ArrayList<Info_doituong> doituong(String where, int value) {
        ArrayList<Info_doituong> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("doituong", new String[]{"id", "id_duan", "loai", "ten", "ghichu"},
                where, new String[]{String.valueOf(value)}, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new Info_doituong(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }

    // ***************************** ĐIỂM
    public void add_Point(Info_point point) {
        ContentValues values = new ContentValues();
        values.put("id_doituong", point.getId_doituong());
        values.put("B", point.getB());
        values.put("L", point.getL());
        values.put("kkt", point.getKkt());
        values.put("muichieu", point.getMuichieu());
        values.put("elip_a", point.getElip_a());
        values.put("elip_b", point.getElip_b());
        values.put("ghichu", point.getGhichu());
        values.put("image", point.getImage());
        // The id is left out so AUTOINCREMENT assigns it.
        getWritableDatabase().insert("diem", null, values);
    }

    public int getNumber_Point_theoid_doituong(int id_doituong) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "diem", "id_doituong = ?", new String[]{String.valueOf(id_doituong)});
    }

    public ArrayList<Info_point> getinfo_point(int id_doituong) {
        // Ids grow with each insert, so a route's points come back in the order the fixes were
        // stored.
        return points("id_doituong = ?", id_doituong);
    }

    /**
     * null when no point has that id.
     */
    public Info_point findinfo_point(int id) {
        ArrayList<Info_point> list = points("id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    private ArrayList<Info_point> points(String where, int value) {
        ArrayList<Info_point> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("diem", new String[]{"id", "id_doituong", "B", "L", "kkt", "muichieu",
                "elip_a", "elip_b", "ghichu", "image"}, where, new String[]{String.valueOf(value)}, null, null, "id");
        while (cursor.moveToNext()) {
            // Cursor positions 0 to 9 follow the column order of the projection above.
            list.add(new Info_point(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
        }
        cursor.close();
        return list;
    }
}
