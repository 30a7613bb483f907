package com.fenrorel.qhsdd.hoainhon;

/**
 * The saved projection parameters, as text: the zone width ("3" or "6") and the ellipsoid's
 * semi-axes a and b in metres. The callers parse them.
 */
public class Parameters_info {
    /**
     * Setting matches this as text against "3" or "6". a and b come from String.valueOf(double),
     * e.g. "6378137.0".
     */
    String muichieu;
    String a;
    String b;

    public Parameters_info(String muichieu, String a, String b) {
        this.muichieu = muichieu;
        this.a = a;
        this.b = b;
    }

    public String getMuichieu() {
        return muichieu;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
