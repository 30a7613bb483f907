/*
 * Holds a record that pairs an int id and a ten_tinh string with one giatri_kinhtuyentruc value,
 * set by the three-argument constructor or by the setters and read by the getters.
 */
package com.fenrorel.qhsdd.hoainhon;

public class Info_kinhtuyentruc {
    int id_kinhtuyentruc;
    String ten_tinh;
    /**
     * This is a boxed Double, so it stays null when the empty constructor is used and the value is
     * never set.
     */
    Double giatri_kinhtuyentruc;

    public Info_kinhtuyentruc() {
    }

    public Info_kinhtuyentruc(int id_kinhtuyentruc, String ten_tinh, Double giatri_kinhtuyentruc) {
        this.id_kinhtuyentruc = id_kinhtuyentruc;
        this.ten_tinh = ten_tinh;
        this.giatri_kinhtuyentruc = giatri_kinhtuyentruc;
    }

    public int getId_kinhtuyentruc() {
        return id_kinhtuyentruc;
    }

    public void setId_kinhtuyentruc(int id_kinhtuyentruc) {
        this.id_kinhtuyentruc = id_kinhtuyentruc;
    }

    public String getTen_tinh() {
        return ten_tinh;
    }

    public void setTen_tinh(String ten_tinh) {
        this.ten_tinh = ten_tinh;
    }

    public Double getGiatri_kinhtuyentruc() {
        return giatri_kinhtuyentruc;
    }

    public void setGiatri_kinhtuyentruc(Double giatri_kinhtuyentruc) {
        this.giatri_kinhtuyentruc = giatri_kinhtuyentruc;
    }
}
