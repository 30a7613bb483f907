/*
 * Holds one point record: an id, the id_doituong it belongs to, B and L values, and kkt, muichieu,
 * elip_a, elip_b, ghichu and image, with every number kept as a string. ListAdapter_point parses
 * these strings back into numbers, so each numeric field must hold a parseable value.
 */
package com.fenrorel.qhsdd.hoainhon;

public class Info_point {
    /**
     * These are boxed Integers, so id is null when the shorter constructor or the empty one is
     * used, and ListAdapter_point then prints it as #null.
     */
    Integer id;
    Integer id_doituong;
    /**
     * B receives the value passed as latitude and L the value passed as longitude, both in the
     * constructors and in setB and setL.
     */
    String B, L;
    String kkt;
    /**
     * muichieu must hold an integer string, because ListAdapter_point reads it with
     * Integer.parseInt; elip_a, elip_b and kkt go through Double.parseDouble.
     */
    String muichieu;
    String elip_a;
    String elip_b;
    String ghichu;
    String image;

    public Info_point() {
    }

    public Info_point(Integer id, Integer id_doituong, String latitude, String longitude, String kkt,
                      String muichieu, String elip_a, String elip_b, String ghichu, String image) {
        this.id = id;
        this.id_doituong = id_doituong;
        this.B = latitude;
        this.L = longitude;
        this.kkt = kkt;
        this.muichieu = muichieu;
        this.elip_a = elip_a;
        this.elip_b = elip_b;
        this.ghichu = ghichu;
        this.image = image;
    }

    /**
     * Same as the full constructor except for id, which stays null.
     */
    public Info_point(Integer id_doituong, String latitude, String longitude, String kkt, String muichieu, String elip_a,
                      String elip_b, String ghichu, String image) {

        this.id_doituong = id_doituong;
        this.B = latitude;
        this.L = longitude;
        this.kkt = kkt;
        this.muichieu = muichieu;
        this.elip_a = elip_a;
        this.elip_b = elip_b;
        this.ghichu = ghichu;
        this.image = image;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId_doituong() {
        return id_doituong;
    }

    public void setId_doituong(Integer id_doituong) {
        this.id_doituong = id_doituong;
    }

    public String getB() {
        return B;
    }

    public void setB(String latitude) {
        this.B = latitude;
    }

    public String getL() {
        return L;
    }

    public void setL(String longitude) {
        this.L = longitude;
    }

    public String getKkt() {
        return kkt;
    }

    public void setKkt(String kkt) {
        this.kkt = kkt;
    }

    public String getMuichieu() {
        return muichieu;
    }

    public void setMuichieu(String muichieu) {
        this.muichieu = muichieu;
    }

    public String getElip_a() {
        return elip_a;
    }

    public void setElip_a(String elip_a) {
        this.elip_a = elip_a;
    }

    public String getElip_b() {
        return elip_b;
    }

    public void setElip_b(String elip_b) {
        this.elip_b = elip_b;
    }

    public String getGhichu() {
        return ghichu;
    }

    public void setGhichu(String ghichu) {
        this.ghichu = ghichu;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
