package com.fenrorel.qhsdd.hoainhon;

/**
 * B/L (degrees) to VN2000 X/Y (metres): Gauss–Krüger (transverse Mercator) on the ellipsoid with
 * semi-axes a and b, origin at the equator on the central meridian L0, false easting 500 000 m,
 * scale factor 0.9999 for a 3° zone and 0.9996 for a 6° zone. Krüger's series in the third
 * flattening n to n^6, good to well under a millimetre inside a zone.
 */
public class Translate_BL2XY {
    public double X; // northing
    public double Y; // easting

    /**
     * Example with a = 6378137, b = 6356752, L0 = 108.25 and a 3° zone: B 14.5486935, L
     * 109.0505459 gives X ≈ 1609044.439, Y ≈ 586270.869.
     */
    public Translate_BL2XY(double B, double L, double L0, int muichieu, double a, double b) {
        // n is the third flattening; with those axes it is about 0.00168, so n^6 is near 2e-17.
        double n = (a - b) / (a + b);
        double e = Math.sqrt(1 - (b * b) / (a * a));
        double k0 = heso_k0(muichieu);
        double A = ban_kinh_chinhluu(a, n);
        double[] alpha = {
                n / 2 - 2 * n * n / 3 + 5 * Math.pow(n, 3) / 16 + 41 * Math.pow(n, 4) / 180
                        - 127 * Math.pow(n, 5) / 288 + 7891 * Math.pow(n, 6) / 37800,
                13 * n * n / 48 - 3 * Math.pow(n, 3) / 5 + 557 * Math.pow(n, 4) / 1440
                        + 281 * Math.pow(n, 5) / 630 - 1983433 * Math.pow(n, 6) / 1935360,
                61 * Math.pow(n, 3) / 240 - 103 * Math.pow(n, 4) / 140 + 15061 * Math.pow(n, 5) / 26880
                        + 167603 * Math.pow(n, 6) / 181440,
                49561 * Math.pow(n, 4) / 161280 - 179 * Math.pow(n, 5) / 168 + 6601661 * Math.pow(n, 6) / 7257600,
                34729 * Math.pow(n, 5) / 80640 - 3418889 * Math.pow(n, 6) / 1995840,
                212378941 * Math.pow(n, 6) / 319334400};
        double phi = Math.toRadians(B);
        double lambda = Math.toRadians(L - L0);
        // conformal latitude, then the transverse Mercator of the sphere
        double t = Math.sinh(atanh(Math.sin(phi)) - e * atanh(e * Math.sin(phi)));
        double xi1 = Math.atan2(t, Math.cos(lambda));
        double eta1 = atanh(Math.sin(lambda) / Math.sqrt(1 + t * t));
        double xi = xi1;
        double eta = eta1;
        for (int j = 1; j <= 6; j++) {
            xi += alpha[j - 1] * Math.sin(2 * j * xi1) * Math.cosh(2 * j * eta1);
            eta += alpha[j - 1] * Math.cos(2 * j * xi1) * Math.sinh(2 * j * eta1);
        }
        // X counts from the equator with no false northing; the 500 000 m false easting keeps Y
        // positive west of L0.
        X = k0 * A * xi;
        Y = k0 * A * eta + 500000;
    }

    /**
     * Any width other than 6, including 3, gets 0.9999.
     */
    static double heso_k0(int muichieu) {
        return muichieu == 6 ? 0.9996 : 0.9999;
    }

    /** The rectifying radius: the meridian arc is A times the rectifying latitude. */
    static double ban_kinh_chinhluu(double a, double n) {
        return a / (1 + n) * (1 + n * n / 4 + Math.pow(n, 4) / 64 + Math.pow(n, 6) / 256);
    }

    /**
     * Java's Math has no atanh; this holds only for |x| < 1 and is infinite at ±1.
     */
    static double atanh(double x) {
        return 0.5 * Math.log((1 + x) / (1 - x));
    }
}
