/*
 * Drives MainActivity through its menu, floating buttons, dialogs and map taps, then checks
 * annotations, readouts, toasts, started intents and database rows. Test geometry comes from
 * square(), which lays out corners in VN2000 metres and converts them back to degrees, so the
 * expected area is exactly 10 000 m². Spinner choices are saved, so a second startMain() in the
 * same test shows what the first one chose. MainActivity.L0 is static, so a second instance sees
 * the meridian the first one set.
 */
package com.fenrorel.qhsdd.hoainhon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric gives each test a fresh application, so database rows and saved choices start empty
 * every time.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The corners of a square 100 m a side in VN2000 X/Y (Bình Định, 3° zone), as B/L. */
    static LatLng[] square() {
        // The origin of the square is B0/L0 projected with central meridian 108.25, a 3° zone and
        // semi-axes 6378137 and 6356752.
        Translate_BL2XY o = new Translate_BL2XY(B0, L0, 108.25, 3, 6378137, 6356752);
        // Offsets are {northing, easting} in metres: north 100, then east 100, then back south,
        // walking the square's edge in order.
        double[][] xy = {{0, 0}, {100, 0}, {100, 100}, {0, 100}};
        LatLng[] corners = new LatLng[4];
        for (int i = 0; i < 4; i++) {
            // The inverse transform round-trips to far below a millimetre, so the corners span 100
            // m by 100 m in the grid.
            Translate_XY2BL bl = new Translate_XY2BL(o.X + xy[i][0], o.Y + xy[i][1], 108.25, 3, 6378137, 6356752);
            corners[i] = new LatLng(bl.La, bl.Lo);
        }
        return corners;
    }

    MainActivity startMain() {
        grantLocation();
        return start(MainActivity.class);
    }

    MainActivity drawSquare() {
        MainActivity main = startMain();
        menu(main, R.id.polygons);
        for (LatLng corner : square()) {
            // Four taps in polygon mode are enough; the tests never tap the first corner again to
            // close the shape.
            map(main).performMapClick(corner);
        }
        return main;
    }

    /**
     * Collects only titled markers; markers without a title are skipped.
     */
    static List<String> titles(MapboxMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle() != null) {
                titles.add(marker.getTitle());
            }
        }
        return titles;
    }

    static double number(String text, String label) {
        // Reads the run of digits, '.' and '-' right after the label. For "X:1609044.439\nY:…" and
        // "X:" it returns 1609044.439. A comma ends the run.
        int start = text.indexOf(label) + label.length();
        int end = start;
        while (end < text.length() && "-.0123456789".indexOf(text.charAt(end)) >= 0) {
            end++;
        }
        return Double.parseDouble(text.substring(start, end));
    }

    @Test
    public void opensWithMapLegendAndSavedMapType() {
        MainActivity main = startMain();
        // With an empty map-type table the spinner holds only the two built-in types, the legend
        // has 34 entries and the meridian spinner opens at index 7.
        assertEquals("mapbox://styles/example-user/ckd1qhzbn1git1imr44ts89s3", map(main).getStyleUrl());
        assertEquals(34, main.spn_bangmau.getAdapter().getCount());
        assertEquals(2, main.spn_loaibando.getAdapter().getCount());
        assertNotNull(main.spn_kinhtuyentruc);
        assertEquals(7, main.spn_kinhtuyentruc.getSelectedItemPosition());
    }

    @Test
    public void opensWithoutPermissionAndAsksForIt() {
        // No grantLocation() here: the screen must still build its map and request permission
        // instead of finishing.
        MainActivity main = start(MainActivity.class);
        assertFalse(main.isFinishing());
        assertNotNull(map(main));
        assertNotNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void gpsFixFillsBothReadouts() {
        MainActivity main = startMain();
        fix(B0, L0);
        String bl = nfc(main.txtv_BL.getText());
        // Degrees are rounded to six decimals and the seconds to one. For example, 0.5486935° is
        // 32.92161′, which gives 55.3″.
        assertTrue(bl, bl.startsWith("B:14.548694°(14°32'55.3'')\nL:109.050546°(109°3'2.0'')\nh:12.500m"));
        String xy = nfc(main.txtv_XY.getText());
        assertTrue(xy, xy.contains("Bình Định(108.25)"));
        // The expected X/Y use central meridian 108.25. Y exceeds 500 000 because L0 lies east of
        // that meridian.
        assertEquals(1609044.439, number(xy, "X:"), 0.001);
        assertEquals(586270.869, number(xy, "Y:"), 0.001);
        assertTrue(xy, xy.endsWith("Sai số:4.0m"));
    }

    @Test
    public void provinceChoiceChangesMeridianAndIsRestored() {
        MainActivity main = startMain();
        // Index 12 is the province whose meridian is 105.0, as the readout check below confirms.
        main.spn_kinhtuyentruc.setSelection(12);
        idle();
        assertEquals(105.0, MainActivity.L0, 0);
        fix(B0, L0);
        assertTrue(nfc(main.txtv_XY.getText()).contains("Cần Thơ(105.0)"));
        double y = number(main.txtv_XY.getText().toString(), "Y:");
        // The readout must equal a direct transform with the new meridian, which shows the spinner
        // feeds the projection.
        assertEquals(new Translate_BL2XY(B0, L0, 105.0, 3, 6378137, 6356752).Y, y, 0.001);

        // A second screen must restore index 12 and set the static meridian again.
        MainActivity again = startMain();
        assertEquals(12, again.spn_kinhtuyentruc.getSelectedItemPosition());
        assertEquals(105.0, MainActivity.L0, 0);
    }

    @Test
    public void mapTypeChoiceChangesStyleColourCameraAndIsRestored() {
        // The custom type is stored before start, so it lands at index 2 after the two built-ins.
        // It carries red, latitude 10.5 and longitude 106.5.
        new MyDatabase_loaibando(app).add_loaibando(new Info_loaibando(0, "Riêng", "mapbox://styles/rieng", Color.RED, "10.5", "106.5"));
        MainActivity main = startMain();
        main.spn_loaibando.setSelection(2);
        idle();
        MapboxMap map = map(main);
        assertEquals("mapbox://styles/rieng", map.getStyleUrl());
        assertEquals(Color.RED, main.txtv_BL.getCurrentTextColor());
        // The camera moves to the stored latitude at zoom 12, and the readout text takes the
        // type's colour.
        assertEquals(10.5, map.getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(12, map.getCameraPosition().zoom, 0);

        MainActivity again = startMain();
        assertEquals("mapbox://styles/rieng", map(again).getStyleUrl());
        assertEquals(2, again.spn_loaibando.getSelectedItemPosition());
        assertEquals(Color.RED, again.txtv_XY.getCurrentTextColor());

        // a saved index past the list falls back to the second built-in type
        MyParametesSave saved = new MyParametesSave(app);
        // Replaces the saved spinner choices with the values 7 and 3, both past the last map-type
        // index of 2.
        saved.deleteall_spinner_loai_tinh();
        saved.addloaispinner(7, 3);
        MainActivity third = startMain();
        assertEquals(1, third.spn_loaibando.getSelectedItemPosition());
    }

    @Test
    public void polygonOfFourTapsShowsItsArea() {
        MainActivity main = drawSquare();
        MapboxMap map = map(main);
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        List<String> titles = titles(map);
        assertEquals(1, titles.size());
        // The label groups thousands with commas, which are stripped before parsing; 2 m² of slack
        // absorbs rounding.
        assertEquals(10000, Double.parseDouble(titles.get(0).replace(",", "")), 2);
        // tinhdientich on the vertex markers must give the same area as the label.
        assertEquals(10000, main.tinhdientich(main.makerspolygon), 2);
    }

    @Test
    public void lineAndPolylineLabelEachSegmentAndClearAllEndsTheMode() {
        MainActivity main = startMain();
        MapboxMap map = map(main);
        LatLng[] c = square();
        menu(main, R.id.line);
        // Two taps in line mode make one polyline, labelled with the geodesic length that
        // Location.distanceBetween also computes.
        map.performMapClick(c[0]);
        map.performMapClick(c[1]);
        float[] d = new float[1];
        Location.distanceBetween(c[0].getLatitude(), c[0].getLongitude(), c[1].getLatitude(), c[1].getLongitude(), d);
        assertEquals(1, map.getPolylines().size());
        assertEquals(main.decimalFormat.format(d[0]), titles(map).get(0));

        menu(main, R.id.polylines);
        for (LatLng corner : new LatLng[]{c[1], c[2], c[3]}) {
            map.performMapClick(corner);
        }
        // the polyline of three taps: segments 1-2 and 2-3, each with its length
        assertEquals(4, map.getPolylines().get(map.getPolylines().size() - 1).getPoints().size());
        // At least the line's label plus one label per polyline segment.
        assertTrue(titles(map).size() >= 3);

        menu(main, R.id.clearall);
        // clearall empties every annotation and ends drawing, so a further tap adds no marker.
        assertTrue(map.getMarkers().isEmpty() && map.getPolylines().isEmpty() && map.getPolygons().isEmpty());
        map.performMapClick(c[0]);
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void drawnPolygonIsSavedAsAreaObject() {
        // The project must exist before the screen opens so the save dialog can list it.
        int id_duan = addProject("Dự án 1", Color.BLUE);
        MainActivity main = drawSquare();
        menu(main, R.id.action_save_banve);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_tendoituong_savebanve)).setText("Thửa 1");
        // Confirming the save dialog stores the drawn polygon under the chosen project.
        click(dialog.findViewById(R.id.btn_yes));

        List<Info_doituong> objects = myDatabase.getinfo_doituong(id_duan);
        assertEquals(1, objects.size());
        // Type 2 is an area object.
        assertEquals(2, objects.get(0).getLoaidoituong());
        assertEquals("Thửa 1", objects.get(0).getTendoituong());
        // The note starts with the area and the vertex count; nfc() makes the Vietnamese
        // comparison independent of composed form.
        assertTrue(objects.get(0).getGhichu(), nfc(objects.get(0).getGhichu()).startsWith("Diện tích: 10000.0 m2; gồm: 4 điểm"));
        List<Info_point> points = myDatabase.getinfo_point(objects.get(0).getId_doituong());
        assertEquals(4, points.size());
        // Points are stored in tap order and as full-precision degrees, along with the 108.25
        // meridian.
        assertEquals(square()[2].getLatitude(), Double.parseDouble(points.get(2).getB()), 1e-12);
        assertEquals("108.25", points.get(2).getKkt());
    }

    @Test
    public void savingAreaIsRefusedBelowThreeVerticesAndWithoutProject() {
        MainActivity alone = startMain();
        menu(alone, R.id.action_save_banve);
        // With no project the save action opens the Project screen and finishes this one.
        assertEquals(Project.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alone.isFinishing());

        addProject("Dự án 1", Color.BLUE);
        MainActivity main = startMain();
        menu(main, R.id.polygons);
        map(main).performMapClick(square()[0]);
        map(main).performMapClick(square()[1]);
        menu(main, R.id.action_save_banve);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Two vertices are too few: the toast appends the minimum of 3, and no object is stored
        // under project 1.
        assertEquals(main.getString(R.string.dieukientaomien) + "3", nfc(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, myDatabase.getNumber_Doituong(1));
    }

    Dialog savePointDialog(MainActivity main) {
        click(main.findViewById(R.id.fab_savepoint));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void currentPointIsSavedFromXYOrFromBL() {
        int id_duan = addProject("Dự án 1", Color.BLUE);
        MainActivity main = startMain();
        fix(B0, L0);
        Dialog dialog = savePointDialog(main);
        EditText x = dialog.findViewById(R.id.edt_point_x_pointcurrent);
        // the fields show the fix as VN2000 X/Y first
        assertEquals(1609044.439, Double.parseDouble(x.getText().toString()), 0.001);
        click(dialog.findViewById(R.id.btn_yes_pointcurrent));

        dialog = savePointDialog(main);
        ((Spinner) dialog.findViewById(R.id.spn_loai_toado_pointcurrent)).setSelection(1);
        idle();
        click(dialog.findViewById(R.id.btn_yes_pointcurrent));

        List<Info_doituong> objects = myDatabase.getinfo_doituong(id_duan);
        assertEquals(2, objects.size());
        for (Info_doituong object : objects) {
            assertEquals(1, object.getLoaidoituong());
            Info_point point = myDatabase.getinfo_point(object.getId_doituong()).get(0);
            // Both save paths must store the same B/L to within 1e-8 degrees.
            assertEquals(B0, Double.parseDouble(point.getB()), 1e-8);
            assertEquals(L0, Double.parseDouble(point.getL()), 1e-8);
        }
        // Each note records which coordinate kind was entered, X/Y first and then B/L.
        assertTrue(objects.get(0).getGhichu().startsWith("VN2000 (X, Y):1609044.43"));
        assertTrue(nfc(objects.get(1).getGhichu()).startsWith("Kinh vĩ độ (B, L):14.548693"));
    }

    @Test
    public void savingPointAnswersNoFixNoProjectAndEmptyField() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.fab_savepoint));
        // Before any fix the button only answers with a no-signal toast.
        assertEquals("Hiện không có tín hiệu GPS", nfc(ShadowToast.getTextOfLatestToast()));

        fix(B0, L0);
        click(main.findViewById(R.id.fab_savepoint));
        // With a fix but no project, the button opens the Project screen.
        assertEquals(Project.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        addProject("Dự án 1", Color.BLUE);
        MainActivity again = startMain();
        fix(B0, L0);
        Dialog dialog = savePointDialog(again);
        EditText x = dialog.findViewById(R.id.edt_point_x_pointcurrent);
        // An empty field turns its hint red, keeps the dialog open and stores nothing.
        x.setText("");
        click(dialog.findViewById(R.id.btn_yes_pointcurrent));
        assertEquals(again.getString(R.string.khongdctrong), x.getHint().toString());
        assertEquals(Color.RED, x.getCurrentHintTextColor());
        assertTrue(dialog.isShowing());
        assertEquals(0, myDatabase.getNumber_Doituong(1));

        // "-" is not a number, so in B/L mode the save answers khonghople and stores nothing.
        x.setText("-");
        ((Spinner) dialog.findViewById(R.id.spn_loai_toado_pointcurrent)).setSelection(1);
        idle();
        click(dialog.findViewById(R.id.btn_yes_pointcurrent));
        assertEquals(again.getString(R.string.khonghople), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(0, myDatabase.getNumber_Doituong(1));
    }

    @Test
    public void visibleProjectsAreDrawnAndMarkersOpenTheirInfo() {
        LatLng[] c = square();
        int shown = addProject("Hiện", Color.BLUE);
        // This project's colour has zero alpha, and the counts below show its object is not drawn.
        int hidden = addProject("Ẩn", 0x000000FF);
        addObject(shown, 2, "Miền", new double[][]{{c[0].getLatitude(), c[0].getLongitude()}, {c[1].getLatitude(), c[1].getLongitude()},
                {c[2].getLatitude(), c[2].getLongitude()}});
        addObject(shown, 3, "Tuyến", new double[][]{{10.0, 105.0}, {10.001, 105.001}});
        addObject(hidden, 2, "Ẩn", new double[][]{{11.0, 106.0}, {11.001, 106.0}, {11.0, 106.001}});
        MainActivity main = startMain();
        MapboxMap map = map(main);
        assertEquals(1, map.getPolygons().size());
        assertEquals(1, map.getPolylines().size());
        // Five markers equal the three area vertices plus the two line points of the shown
        // project.
        assertEquals(5, map.getMarkers().size());

        // The second marker is checked against the area's second point: the info window shows its
        // id, its meridian and an X that matches a direct transform.
        Marker vertex = map.getMarkers().get(1);
        map.performMarkerClick(vertex);
        View info = map.getInfoWindow();
        Info_point point = myDatabase.getinfo_point(myDatabase.getinfo_doituong(shown).get(0).getId_doituong()).get(1);
        assertEquals("#" + point.getId() + ":", ((TextView) info.findViewById(R.id.txtv_ID_Note)).getText().toString());
        assertTrue(nfc(((TextView) info.findViewById(R.id.txtv_time)).getText()).contains("Kinh tuyến trục:108.25"));
        String xy = ((TextView) info.findViewById(R.id.txtv_XY)).getText().toString();
        assertEquals(new Translate_BL2XY(c[1].getLatitude(), c[1].getLongitude(), 108.25, 3, 6378137, 6356752).X, number(xy, "X:"), 0.01);

        // The maker mode is toggled on and off. A marker that is not from the database still opens
        // an info window with a note field.
        menu(main, R.id.maker);
        menu(main, R.id.maker);
        Marker other = map.addMarker(new com.mapbox.mapboxsdk.annotations.MarkerOptions().position(new LatLng(12, 107)));
        map.performMarkerClick(other);
        assertNotNull(map.getInfoWindow().findViewById(R.id.txtv_ghichu));
    }

    @Test
    public void objectFromIntentIsDrawnAndCameraGoesToIt() {
        LatLng[] c = square();
        int id_duan = addProject("Dự án", Color.BLUE);
        int id = addObject(id_duan, 2, "Miền", new double[][]{{c[0].getLatitude(), c[0].getLongitude()}, {c[1].getLatitude(), c[1].getLongitude()},
                {c[2].getLatitude(), c[2].getLongitude()}, {c[3].getLatitude(), c[3].getLongitude()}});
        grantLocation();
        // The extras id_doituong and id make the screen draw that one object under its project.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("id_doituong", id).putExtra("id", id_duan));
        MapboxMap map = map(main);
        assertEquals(1, map.getPolygons().size());
        // The camera centres on the plain mean of the four vertex latitudes.
        assertEquals((c[0].getLatitude() + c[1].getLatitude() + c[2].getLatitude() + c[3].getLatitude()) / 4,
                map.getCameraPosition().target.getLatitude(), 1e-9);
        // The object's note is kept in ghichu.
        assertEquals("Miền", main.ghichu);
    }

    @Test
    public void pointFromIntentIsShownOrRoutedTo() {
        int id_duan = addProject("Dự án", Color.BLUE);
        int id = addObject(id_duan, 1, "Điểm", new double[][]{{14.6, 109.1}});
        int id_point = myDatabase.getinfo_point(id).get(0).getId();
        grantLocation();
        // An id_point extra shows one marker and centres the camera on that point.
        MainActivity shown = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("id_point", id_point));
        assertEquals(1, map(shown).getMarkers().size());
        assertEquals(14.6, map(shown).getCameraPosition().target.getLatitude(), 1e-9);

        fix(B0, L0);
        // With danduong set and a fix present, a route is built from the fix to the point.
        MainActivity route = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("id_point", id_point).putExtra("danduong", true));
        NavigationMapRoute navigation = ReflectionHelpers.getField(route, "navigationMapRoute");
        DirectionsRoute directions = navigation.getRoute();
        float[] d = new float[1];
        Location.distanceBetween(B0, L0, 14.6, 109.1, d);
        // The route length must be within 0.5 % of the geodesic distance between the two points.
        assertEquals(d[0], directions.distance(), d[0] * 0.005);
    }

    @Test
    public void saveDialogPreselectsTheProjectFromIntent() {
        addProject("Một", Color.BLUE);
        int second = addProject("Hai", Color.RED);
        grantLocation();
        // The id extra preselects that project in the save dialog; it is the second one added, so
        // its position is 1.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("id", second));
        menu(main, R.id.action_save_banve);
        Spinner projects = ShadowDialog.getLatestDialog().findViewById(R.id.spn_duan);
        assertEquals(1, projects.getSelectedItemPosition());
        assertEquals(second, main.ma_duan);
    }

    @Test
    public void locationButtonCentresAndRefreshRestarts() {
        MainActivity main = startMain();
        fix(13.0, 109.2);
        // The fab centres the camera on the last fix.
        click(main.findViewById(R.id.fab));
        assertEquals(13.0, map(main).getCameraPosition().target.getLatitude(), 1e-9);
        assertEquals(109.2, map(main).getCameraPosition().target.getLongitude(), 1e-9);

        // Refresh starts MainActivity again without extras and finishes this instance.
        click(main.findViewById(R.id.fab_refresh));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
        assertTrue(main.isFinishing());
    }

    @Test
    public void dialogsOpenAndBackTwiceLeaves() {
        MainActivity main = startMain();
        menu(main, R.id.action_info);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu(main, R.id.action_author);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu(main, R.id.route);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_timdi));

        // The first back press only warns. Once 3.1 s pass, the warning has lapsed and the next
        // press warns again. A third press inside the window leaves.
        main.onBackPressed();
        assertEquals(main.getString(R.string.thongbao_thoat), nfc(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
