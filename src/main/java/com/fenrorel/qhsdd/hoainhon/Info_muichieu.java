/*
 * Holds one record of an int id, a ten_muichieu string and an int giatri_muichieu, built by the
 * empty or the all-field constructor and accessed through getter and setter pairs.
 */
package com.fenrorel.qhsdd.hoainhon;

public class Info_muichieu {
    int id_muichieu;
    String ten_muichieu;
    /**
     * This is a primitive int, so it reads 0 rather than null when it is never set.
     */
    int giatri_muichieu;

    public Info_muichieu() {
    }

    public Info_muichieu(int id_muichieu, String ten_muichieu, int giatri_muichieu) {
        this.id_muichieu = id_muichieu;
        this.ten_muichieu = ten_muichieu;
        this.giatri_muichieu = giatri_muichieu;
    }

    public int getId_muichieu() {
        return id_muichieu;
    }

    public void setId_muichieu(int id_muichieu) {
        this.id_muichieu = id_muichieu;
    }

    public String getTen_muichieu() {
        return ten_muichieu;
    }

    public void setTen_muichieu(String ten_muichieu) {
        this.ten_muichieu = ten_muichieu;
    }

    public int getGiatri_muichieu() {
        return giatri_muichieu;
    }

    public void setGiatri_muichieu(int giatri_muichieu) {
        this.giatri_muichieu = giatri_muichieu;
    }
}
