package com.fenrorel.qhsdd.hoainhon;

/**
 * One object of a project. loai is its type: 1 single point, 2 area, 3 survey route.
 */
public class Info_doituong {
    int id_doituong;
    int id_duan;
    int loai;
    String ten;
    String ghichu;

    /**
     * Used when a row is read back. The argument order matches the doituong columns as MyDatabase
     * reads them.
     */
    public Info_doituong(int id_doituong, int id_duan, int loai, String ten, String ghichu) {
        this.id_doituong = id_doituong;
        this.id_duan = id_duan;
        this.loai = loai;
        this.ten = ten;
        this.ghichu = ghichu;
    }

    /**
     * id_doituong stays 0 here; the database gives the object its id when it is added.
     */
    public Info_doituong(int id_duan, int loai, String ten, String ghichu) {
        this.id_duan = id_duan;
        this.loai = loai;
        this.ten = ten;
        this.ghichu = ghichu;
    }

    public int getId_doituong() {
        return id_doituong;
    }

    public int getId_duan() {
        return id_duan;
    }

    /**
     * The type is stored and read as an INTEGER; only 1, 2 and 3 have a meaning here.
     */
    public int getLoaidoituong() {
        return loai;
    }

    public String getTendoituong() {
        return ten;
    }

    public String getGhichu() {
        return ghichu;
    }
}
