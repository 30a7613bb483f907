/*
 * Exercises the app's stores: projects, objects and points through myDatabase, spinner and
 * parameter rows through MyParametesSave, legend codes through MyData and map types through
 * MyDatabase_loaibando. Each test checks that rows read back in insertion order with the values
 * they were written with, and that counts are kept per parent.
 */
package com.fenrorel.qhsdd.hoainhon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest extends AppTest {

    @Test
    public void objectsAndPointsKeepInsertionOrderAndCountPerParent() {
        int first = addProject("Một", Color.BLUE);
        int second = addProject("Hai", Color.RED);
        int a = addObject(first, 2, "a", new double[][]{{1, 2}, {3, 4}});
        addObject(second, 1, "b", new double[][]{{5, 6}});
        int c = addObject(first, 3, "c", new double[][]{{7, 8}, {9, 10}, {11, 12}});

        List<Info_doituong> objects = myDatabase.get_AllDoituong(first);
        assertEquals(2, myDatabase.getNumber_Doituong(first));
        assertEquals(1, myDatabase.getNumber_Doituong(second));
        assertEquals(Arrays.asList(a, c), Arrays.asList(objects.get(0).getId_doituong(), objects.get(1).getId_doituong()));
        assertEquals(3, myDatabase.getNumber_Point_theoid_doituong(c));
        List<Info_point> points = myDatabase.getinfo_point(c);
        // Coordinates come back as text: the doubles 7, 9 and 11 read as 7.0, 9.0 and 11.0, in
        // insertion order.
        assertEquals(Arrays.asList("7.0", "9.0", "11.0"), Arrays.asList(points.get(0).getB(), points.get(1).getB(), points.get(2).getB()));

        Info_point found = myDatabase.findinfo_point(points.get(1).getId());
        assertEquals("10.0", found.getL());
        // A point's ellipsoid b is kept as the string 6356752. with its trailing point.
        assertEquals("6356752.", found.getElip_b());
        myDatabase.update_doituong_ghichu("Update", a);
        assertEquals("Update", myDatabase.findinfo_doituong(a).getGhichu());
        // A project's hienan holds the colour it was added with.
        assertEquals(Color.RED, myDatabase.getinfo_project(second).get(0).getHienan());
        // An unknown point id gives null rather than an exception.
        assertNull(myDatabase.findinfo_point(999));
    }

    @Test
    public void spinnerStoreHoldsOneRowStartingAtProvinceSevenMapTypeZero() {
        MyParametesSave db = new MyParametesSave(app);
        assertEquals(Arrays.asList("7", "0"), db.getspinner_loai_tinh());
        db.deleteall_spinner_loai_tinh();
        assertEquals(0, db.getNumber_spinner_loai_tinh());
        db.addloaispinner(12, 3);
        assertEquals(1, db.getNumber_spinner_loai_tinh());
        assertEquals(Arrays.asList("12", "3"), db.getspinner_loai_tinh());
    }

    @Test
    public void parameterRowOneReadsBackAsWrittenAndIsReplaced() {
        MyParametesSave db = new MyParametesSave(app);
        assertEquals(0, db.getNumberPar());
        db.saveparameters(new Parameters_info("3", "6378137.0", "6356752.0"));
        db.saveparameters(new Parameters_info("6", "6378245.0", "6356863.0"));
        assertEquals(1, db.getNumberPar());
        Parameters_info row = db.getinfoparameters(1).get(0);
        assertEquals(Arrays.asList("6", "6378245.0", "6356863.0"), Arrays.asList(row.getMuichieu(), row.getA(), row.getB()));
    }

    @Test
    public void legendAndMapTypesKeepInsertionOrder() {
        MyData legend = new MyData(app);
        legend.add_maukyhieu(new maukyhieu_info("Lúa", "#ffffff64", "LUA"));
        legend.add_maukyhieu(new maukyhieu_info("Sông", "#ffa0ffff", "SON"));
        assertEquals("SON", legend.getAll_kyhieu().get(1).getKyhieu());
        legend.deleteAll_maukyhieu();
        assertEquals(0, legend.getNumbermaukyhieu());

        MyDatabase_loaibando types = new MyDatabase_loaibando(app);
        types.add_loaibando(new Info_loaibando("Một", "mapbox://styles/mot", Color.BLACK));
        types.add_loaibando(new Info_loaibando(0, "Hai", "mapbox://styles/hai", Color.RED, "10.5", "106.5"));
        assertEquals(2, types.getNumber_loaibando());
        assertNull(types.get_loaibando().get(0).getLa());
        assertEquals("106.5", types.get_loaibando().get(1).getLo());
        assertEquals(Color.RED, types.get_loaibando().get(1).getText_mau());
    }
}
