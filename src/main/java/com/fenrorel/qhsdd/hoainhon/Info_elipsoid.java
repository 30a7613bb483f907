/*
 * Holds one ellipsoid record: an int id, a name, two axis values a_elip and b_elip, and a note. It
 * is filled by the all-field constructor, or by the setters after the empty constructor, and read
 * back by the getters.
 */
package com.fenrorel.qhsdd.hoainhon;

public class Info_elipsoid {
    int id_elip;
    String ten_elip;
    /**
     * These are boxed Doubles, so they are null until set, and unboxing a null one into a double
     * throws NullPointerException.
     */
    Double a_elip, b_elip;
    String ghichu_elip;

    public Info_elipsoid() {
    }

    public Info_elipsoid(int id_elip, String ten_elip, Double a_elip, Double b_elip, String ghichu_elip) {
        this.id_elip = id_elip;
        this.ten_elip = ten_elip;
        this.a_elip = a_elip;
        this.b_elip = b_elip;
        this.ghichu_elip = ghichu_elip;
    }

    public int getId_elip() {
        return id_elip;
    }

    public void setId_elip(int id_elip) {
        this.id_elip = id_elip;
    }

    public String getTen_elip() {
        return ten_elip;
    }

    public void setTen_elip(String ten_elip) {
        this.ten_elip = ten_elip;
    }

    public Double getA_elip() {
        return a_elip;
    }

    public void setA_elip(Double a_elip) {
        this.a_elip = a_elip;
    }

    public Double getB_elip() {
        return b_elip;
    }

    public void setB_elip(Double b_elip) {
        this.b_elip = b_elip;
    }

    public String getGhichu_elip() {
        return ghichu_elip;
    }

    public void setGhichu_elip(String ghichu_elip) {
        this.ghichu_elip = ghichu_elip;
    }
}
