/*
 * Divides the scale k0·A out of X and the false-easting-corrected Y to get normalised coordinates,
 * then strips Krüger's β series to reach the sphere's ξ′ and η′. From these it gets the tangent of
 * the conformal latitude, and Newton's method refines that into the geodetic latitude. Longitude
 * comes directly from ξ′ and η′. The k0 and rectifying-radius helpers are shared with
 * Translate_BL2XY, so both directions scale identically.
 */
package com.fenrorel.qhsdd.hoainhon;

/**
 * VN2000 X/Y (metres) back to B/L (degrees): the inverse of Translate_BL2XY, with the same
 * ellipsoid, central meridian L0 and zone width.
 */
public class Translate_XY2BL {
    public double La; // latitude B
    public double Lo; // longitude L

    public Translate_XY2BL(double X, double Y, double L0, int muichieu, double a, double b) {
        double n = (a - b) / (a + b);
        double e2 = 1 - (b * b) / (a * a);
        double e = Math.sqrt(e2);
        // kA is the factor the forward transform multiplies by. For a 3° zone it is 0.9999·A, and
        // for a 6° zone it is 0.9996·A.
        double kA = Translate_BL2XY.heso_k0(muichieu) * Translate_BL2XY.ban_kinh_chinhluu(a, n);
        double[] beta = {
                n / 2 - 2 * n * n / 3 + 37 * Math.pow(n, 3) / 96 - Math.pow(n, 4) / 360
                        - 81 * Math.pow(n, 5) / 512 + 96199 * Math.pow(n, 6) / 604800,
                n * n / 48 + Math.pow(n, 3) / 15 - 437 * Math.pow(n, 4) / 1440
                        + 46 * Math.pow(n, 5) / 105 - 1118711 * Math.pow(n, 6) / 3870720,
                17 * Math.pow(n, 3) / 480 - 37 * Math.pow(n, 4) / 840 - 209 * Math.pow(n, 5) / 4480
                        + 5569 * Math.pow(n, 6) / 90720,
                4397 * Math.pow(n, 4) / 161280 - 11 * Math.pow(n, 5) / 504 - 830251 * Math.pow(n, 6) / 7257600,
                4583 * Math.pow(n, 5) / 161280 - 108847 * Math.pow(n, 6) / 3991680,
                20648693 * Math.pow(n, 6) / 638668800};
        // X is measured from the equator, so there is no false northing to remove; only Y loses
        // its 500 000 m.
        double xi = X / kA;
        double eta = (Y - 500000) / kA;
        double xi1 = xi;
        double eta1 = eta;
        // Every term uses the projected ξ and η, not the running sums, so the loop is a plain
        // six-term series.
        for (int j = 1; j <= 6; j++) {
            xi1 -= beta[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
            eta1 -= beta[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
        }
        // tau1 is the tangent of the conformal latitude; Newton's method gives back tan(B)
        double tau1 = Math.sin(xi1) / Math.sqrt(Math.sinh(eta1) * Math.sinh(eta1) + Math.cos(xi1) * Math.cos(xi1));
        double tau = tau1;
        // The search starts at the conformal tangent, which is close to tan(B). It stops when a
        // step falls below 1e-14 or after ten steps, keeping the last value.
        for (int i = 0; i < 10; i++) {
            double sigma = Math.sinh(e * Translate_BL2XY.atanh(e * tau / Math.sqrt(1 + tau * tau)));
            double taui = tau * Math.sqrt(1 + sigma * sigma) - sigma * Math.sqrt(1 + tau * tau);
            double dtau = (tau1 - taui) / Math.sqrt(1 + taui * taui)
                    * (1 + (1 - e2) * tau * tau) / ((1 - e2) * Math.sqrt(1 + tau * tau));
            tau += dtau;
            if (Math.abs(dtau) < 1e-14) {
                break;
            }
        }
        La = Math.toDegrees(Math.atan(tau));
        // atan2 gives the signed offset from the central meridian, so points west of L0 come out
        // below it.
        Lo = L0 + Math.toDegrees(Math.atan2(Math.sinh(eta1), Math.cos(xi1)));
    }
}
