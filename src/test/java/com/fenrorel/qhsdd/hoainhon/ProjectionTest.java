/*
 * Checks Translate_BL2XY, which takes latitude, longitude, central meridian, zone width and the
 * two ellipsoid axes, against fixed grid values. It also checks that the 3° and 6° zones differ
 * only by scale factor, and that Translate_XY2BL gives back the starting latitude and longitude.
 */
package com.fenrorel.qhsdd.hoainhon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProjectionTest {
    /**
     * Ellipsoid axes a and b, passed as the last two constructor arguments in every case.
     */
    static final double A = 6378137;
    static final double B = 6356752;

    @Test
    public void forwardMeetsReferenceValues() {
        Translate_BL2XY zone3 = new Translate_BL2XY(14.5486935, 109.0505459, 108.25, 3, A, B);
        assertEquals(1609044.439, zone3.X, 0.001);
        assertEquals(586270.869, zone3.Y, 0.001);
        Translate_BL2XY zone6 = new Translate_BL2XY(10.002235, 105.802945, 105, 6, A, B);
        assertEquals(1105766.598, zone6.X, 0.001);
        assertEquals(588001.289, zone6.Y, 0.001);
        // Longitude 105.75 lies on the central meridian, so Y is exactly the 500000 m offset.
        assertEquals(500000, new Translate_BL2XY(21.03, 105.75, 105.75, 3, A, B).Y, 1e-6);
    }

    @Test
    public void zoneWidthChoosesTheScaleFactor() {
        Translate_BL2XY zone3 = new Translate_BL2XY(16, 107.5, 107, 3, A, B);
        Translate_BL2XY zone6 = new Translate_BL2XY(16, 107.5, 107, 6, A, B);
        // Both grid values scale with the zone's factor, 0.9999 for 3° and 0.9996 for 6°, so their
        // ratio is fixed; Y is compared after removing the 500000 offset.
        assertEquals(0.9999 / 0.9996, zone3.X / zone6.X, 1e-12);
        assertEquals(0.9999 / 0.9996, (zone3.Y - 500000) / (zone6.Y - 500000), 1e-12);
    }

    @Test
    public void inverseGivesBackLatitudeAndLongitudeOverVietnam() {
        for (int muichieu : new int[]{3, 6}) {
            for (double b = 8; b <= 24; b += 2) {
                for (double dl = -3; dl <= 3; dl += 0.75) {
                    Translate_BL2XY xy = new Translate_BL2XY(b, 105 + dl, 105, muichieu, A, B);
                    Translate_XY2BL bl = new Translate_XY2BL(xy.X, xy.Y, 105, muichieu, A, B);
                    assertEquals(b, bl.La, 1e-8);
                    assertEquals(105 + dl, bl.Lo, 1e-8);
                }
            }
        }
    }
}
