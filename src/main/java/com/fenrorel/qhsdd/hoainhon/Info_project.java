package com.fenrorel.qhsdd.hoainhon;

/**
 * A project. hienan is its colour as an ARGB int: an opaque colour is negative, and MainActivity
 * draws the project only while hienan is negative.
 */
public class Info_project {
    int id;
    String ten;
    /**
     * Any colour with alpha 0xFF has the sign bit set, e.g. 0xFFCC2929 is -3397335. A colour with
     * alpha 0 is zero or positive, so MainActivity leaves it undrawn.
     */
    int hienan;

    public Info_project(int id, String ten, int hienan) {
        this.id = id;
        this.ten = ten;
        this.hienan = hienan;
    }

    /**
     * id stays 0 here; the database gives the project its id when it is added.
     */
    public Info_project(String ten, int hienan) {
        this.ten = ten;
        this.hienan = hienan;
    }

    public int getId() {
        return id;
    }

    public String getTen() {
        return ten;
    }

    public int getHienan() {
        return hienan;
    }
}
