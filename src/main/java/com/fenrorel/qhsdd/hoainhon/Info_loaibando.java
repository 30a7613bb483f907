/*
 * Holds a map-type record: an id, a name, a style string, an int text_mau and optional La and Lo
 * strings. Three constructors cover the ways of filling it, and ListAdapter_loaibando reads the
 * name and style for its rows.
 */
package com.fenrorel.qhsdd.hoainhon;

public class Info_loaibando {
    int id_loaibando;
    String ten_loaibando;
    String style_loaibando;
    int text_mau;
    /**
     * La and Lo take the values passed as latitude and longitude, both in the six-argument
     * constructor and in setLa and setLo; with the other constructors they stay null.
     */
    String La, Lo;

    public Info_loaibando() {
    }

    public Info_loaibando(int id_loaibando, String ten_loaibando, String style_loaibando, int text_mau) {
        this.id_loaibando = id_loaibando;
        this.ten_loaibando = ten_loaibando;
        this.style_loaibando = style_loaibando;
        this.text_mau = text_mau;
    }

    /**
     * Same as the four-argument form, but it also fills La and Lo.
     */
    public Info_loaibando(int id_loaibando, String ten_loaibando, String style_loaibando, int text_mau, String latitude, String longitude) {
        this.id_loaibando = id_loaibando;
        this.ten_loaibando = ten_loaibando;
        this.style_loaibando = style_loaibando;
        this.text_mau = text_mau;
        this.La = latitude;
        this.Lo = longitude;
    }

    /**
     * There is no id argument here, so id_loaibando keeps its default 0, and La and Lo stay null
     * until they are set.
     */
    public Info_loaibando(String ten_loaibando, String style_loaibando, int text_mau) {
        this.ten_loaibando = ten_loaibando;
        this.style_loaibando = style_loaibando;
        this.text_mau = text_mau;
    }

    public int getId_loaibando() {
        return id_loaibando;
    }

    public void setId_loaibando(int id_loaibando) {
        this.id_loaibando = id_loaibando;
    }

    public String getTen_loaibando() {
        return ten_loaibando;
    }

    public void setTen_loaibando(String ten_loaibando) {
        this.ten_loaibando = ten_loaibando;
    }

    public String getStyle_loaibando() {
        return style_loaibando;
    }

    public void setStyle_loaibando(String style_loaibando) {
        this.style_loaibando = style_loaibando;
    }

    public int getText_mau() {
        return text_mau;
    }

    public void setText_mau(int text_mau) {
        this.text_mau = text_mau;
    }

    public String getLa() {
        return La;
    }

    public void setLa(String latitude) {
        this.La = latitude;
    }

    public String getLo() {
        return Lo;
    }

    public void setLo(String longitude) {
        this.Lo = longitude;
    }
}
