package com.fenrorel.qhsdd.hoainhon;

/**
 * One land-use legend entry: its name, its colour as "#aarrggbb" text and its code.
 */
public class maukyhieu_info {
    String ten;
    /**
     * The colour stays as text such as "#ff00ff00"; nothing here parses or checks it.
     */
    String mau;
    String kyhieu;

    public maukyhieu_info(String ten, String mau, String kyhieu) {
        this.ten = ten;
        this.mau = mau;
        this.kyhieu = kyhieu;
    }

    public String getTen() {
        return ten;
    }

    public String getMau() {
        return mau;
    }

    public String getKyhieu() {
        return kyhieu;
    }
}
