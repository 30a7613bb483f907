/*
 * Drives the app's screens under Robolectric. Most tests start MainActivity with location granted
 * and open a screen through its menu. They then type, tap, or feed fixes, sensor events or
 * satellite status. Each test checks what the screen shows, what it stores and which activity it
 * starts next. Started activities are read from Robolectric's queue of started intents, so each
 * read takes one intent off that queue. Grid values here match ProjectionTest's reference numbers.
 */
package com.fenrorel.qhsdd.hoainhon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /**
     * Location is granted before the start, so MainActivity's readout begins without the
     * permission prompt that readoutStartsOnceLocationIsGranted answers by hand.
     */
    MainActivity startMain() {
        grantLocation();
        return start(MainActivity.class);
    }

    /**
     * Returns the text of the TextView with that id under root, passed through nfc like the other
     * text checks here.
     */
    static String text(View root, int id) {
        return nfc(((TextView) root.findViewById(id)).getText());
    }

    static void tapRow(ListView list, int position) {
        // Clicks a row using a view built by the adapter rather than a laid-out child of the list,
        // then calls idle() so what the click starts is done before the caller checks it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    static void pressRow(ListView list, int position) {
        // Calls the long-click listener directly with a null view, so any listener used this way
        // must not need the row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getAdapter().getItemId(position));
        idle();
    }

    static void startedNext(android.app.Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the activity
        // started after it.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compassTurnsAndShowsFixSatellitesAndDate() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Robolectric's SensorManager offers only the sensors added to it; this orientation sensor
        // is the one the event below is sent from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        MainActivity main = startMain();
        menu(main, R.id.laban);
        Laban laban = follow(main, Laban.class);

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{90f, 0f, 0f}).build());
        // An azimuth of 90 leaves mCurrentDegree at -90, so the dial turns against the heading,
        // and the next line checks that the turn is animated.
        assertEquals(-90f, (float) ReflectionHelpers.getField(laban, "mCurrentDegree"), 0);
        assertTrue(laban.findViewById(R.id.iv_compass).getAnimation() instanceof android.view.animation.RotateAnimation);

        fix(B0, L0);
        // Latitude shows as decimal degrees to six places and as degrees, minutes and seconds:
        // 0.548694 × 60 = 32.92164′, and 0.92164 × 60 ≈ 55.3″.
        assertEquals("B:14.548694°(14°32'55.3'')", text(laban.getWindow().getDecorView(), R.id.txtvB));
        // X equals ProjectionTest's zone-3 value about meridian 108.25, the readout's result
        // before any settings are saved.
        assertEquals("X:1609044.439m", text(laban.getWindow().getDecorView(), R.id.txtvXUTM));
        assertEquals("4.0m", text(laban.getWindow().getDecorView(), R.id.txtvAc));

        // Satellites 3 and 7 are marked used in the fix (the eighth argument) and 9 is not, so the
        // readout shows used over seen, 2/3.
        GnssStatus status = new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 30f, 40f, 100f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 25f, 20f, 200f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 9, 10f, 5f, 300f, false, false, false, false, 0f, false, 0f)
                .build();
        shadowOf(app.getSystemService(LocationManager.class)).simulateGnssStatus(status);
        assertEquals("2/3", text(laban.getWindow().getDecorView(), R.id.txtvSa));

        Calendar today = Calendar.getInstance();
        // Day/month/year with no zero padding and a leading space; Calendar months start at 0,
        // hence the +1.
        assertEquals(" " + today.get(Calendar.DATE) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR), text(laban.getWindow().getDecorView(), R.id.txtvdate));
        // The back key on the compass starts MainActivity.
        laban.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        startedNext(laban, MainActivity.class);
    }

    @Test
    public void conversionToolGoesBothWaysAndAsksForEmptyFields() {
        MainActivity main = startMain();
        menu(main, R.id.tools);
        congcu tool = follow(main, congcu.class);
        ((Spinner) tool.findViewById(R.id.spn_muichieu_tools)).setSelection(1);
        // The idle lets the spinner's selection reach the tool. Position 1 is the 6° zone, so the
        // results are ProjectionTest's 6° values about meridian 105. They are shown to eight
        // significant digits: 1105766.598 as 1105766.6 and 588001.289 as 588001.29.
        idle();
        tool.edt_B.setText("10.002235");
        tool.edt_L.setText("105.802945");
        click(tool.button_BL2XY);
        assertEquals("1105766.6", tool.edt_X.getText().toString());
        assertEquals("588001.29", tool.edt_Y.getText().toString());

        // Everest 1830, a = 6377276.345 m
        tool.spinner_elip.setSelection(4);
        idle();
        click(tool.button_BL2XY);
        // The 0.5 m tolerance allows for the field's rounding, which keeps tenths of a metre at
        // this size.
        assertEquals(new Translate_BL2XY(10.002235, 105.802945, tool.kkt, 6, 6377276.345, 6356075.413).X,
                Double.parseDouble(tool.edt_X.getText().toString()), 0.5);
        // A lone minus sign does not parse, so the tool shows the khonghople toast instead of
        // converting.
        tool.edt_L.setText("-");
        click(tool.button_BL2XY);
        assertEquals(tool.getString(R.string.khonghople), ShadowToast.getTextOfLatestToast());

        // With B emptied, XY2BL refills B and L from the X and Y still in the fields, still on the
        // Everest axes.
        tool.edt_B.setText("");
        click(tool.button_XY2BL);
        assertEquals(10.002235, Double.parseDouble(tool.edt_B.getText().toString()), 2e-7);
        assertEquals(105.802945, Double.parseDouble(tool.edt_L.getText().toString()), 2e-7);

        // An empty X stops the XY2BL conversion: X's hint becomes the khongdctrong text, Y's hint
        // turns red and B stays empty.
        tool.edt_X.setText("");
        click(tool.button_XY2BL);
        assertEquals(tool.getString(R.string.khongdctrong), tool.edt_X.getHint().toString());
        assertEquals(Color.RED, tool.edt_Y.getCurrentHintTextColor());
        assertEquals("", tool.edt_B.getText().toString());
        tool.onBackPressed();
        startedNext(tool, MainActivity.class);
    }

    @Test
    public void drawingScreenReadsDrawsAndAnswersItsSaveButton() {
        int id_duan = addProject("Dự án", Color.BLUE);
        grantLocation();
        // The id extra names the project whose objects are listed; drawing is reached from there
        // and opens on the satellite style.
        Doituong list = start(Doituong.class, new Intent(app, Doituong.class).putExtra("id", id_duan));
        click(list.btn_vedoituong);
        Doituong_ve ve = follow(list, Doituong_ve.class);
        assertEquals("mapbox://styles/mapbox/satellite-v9", map(ve).getStyleUrl());

        fix(B0, L0);
        assertTrue(nfc(ve.txtv_BL.getText()).startsWith("B:14.548694°(14°32'55.3'')"));
        // For this fix the grid line also names the province, Bình Định.
        assertTrue(nfc(ve.txtv_XY.getText()).contains("Bình Định"));

        // In polygon mode each map click adds a corner, so the four corners of
        // MainActivityTest.square() make one polygon of four points.
        menu(ve, R.id.polygons_ve);
        MapboxMap map = map(ve);
        for (LatLng corner : MainActivityTest.square()) {
            map.performMapClick(corner);
        }
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        // clearall_ve leaves no marker; after it, the save button only shows the luubanve toast
        // and the list on return stays empty.
        menu(ve, R.id.clearall_ve);
        assertTrue(map.getMarkers().isEmpty());

        click(ve.floatingActionButton);
        assertEquals(nfc(ve.getString(R.string.luubanve)), nfc(ShadowToast.getTextOfLatestToast()));
        ve.onBackPressed();
        Doituong back = follow(ve, Doituong.class);
        assertEquals(0, back.lst_doituong.getAdapter().getCount());
    }

    @Test
    public void readoutStartsOnceLocationIsGranted() {
        for (Class<? extends Activity> type : List.of(MainActivity.class, Doituong_ve.class)) {
            // The denial is repeated on each pass because grantLocation from the pass before is
            // still in force, so each screen has to start its readout from
            // onRequestPermissionsResult.
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity screen = start(type);
            grantLocation();
            // the answer to the prompt that PermissionsManager raised (its request code is 0)
            screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            fix(B0, L0);
            // txtv_BL is read by reflection because the screen is only typed as Activity here.
            TextView readout = ReflectionHelpers.getField(screen, "txtv_BL");
            assertTrue(type.getName(), nfc(readout.getText()).startsWith("B:14.548694°"));
        }
    }

    @Test
    public void screensLeaveNoGpsListenerWhenDestroyed() {
        grantLocation();
        LocationManager manager = app.getSystemService(LocationManager.class);
        for (Class<? extends Activity> type : List.of(MainActivity.class, Laban.class, Doituong_ve.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            // idle runs work posted to the main looper, which includes the stub LocationEngine's
            // onConnected, before the GPS requests are checked.
            idle();
            assertFalse(type.getName(), shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
            // Destroying a screen must remove every GPS request it made.
            screen.pause().stop().destroy();
            assertTrue(type.getName(), shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        }
    }

    @Test
    public void projectsAreListedAddedAndOpened() {
        MainActivity main = startMain();
        menu(main, R.id.action_data);
        Project project = follow(main, Project.class);
        // An empty name only sets the khongdctrong hint and adds no project.
        click(project.btn_themduan);
        assertEquals(project.getString(R.string.khongdctrong), project.edt_tenduan.getHint().toString());
        assertEquals(0, myDatabase.getNumber_Project());

        project.edt_tenduan.setText("Hoài Nhơn 2025");
        click(project.btn_themduan);
        assertEquals(1, project.lst_duan.getAdapter().getCount());
        Info_project added = myDatabase.get_AllProject().get(0);
        assertEquals("Hoài Nhơn 2025", added.getTen());
        // hienan holds the project's colour; a colour with alpha 0xFF is negative as an int, for
        // example 0xFF0000FF is -16776961.
        assertTrue(added.getHienan() < 0);

        // Tapping the row opens Doituong with the project's id as the id extra.
        tapRow(project.lst_duan, 0);
        Intent next = shadowOf(project).getNextStartedActivity();
        assertEquals(Doituong.class.getName(), next.getComponent().getClassName());
        assertEquals(added.getId(), next.getIntExtra("id", -1));
    }

    @Test
    public void objectsAndPointsOpenOnTheMap() {
        int id_duan = addProject("Dự án", Color.BLUE);
        int id = addObject(id_duan, 2, "Miền", new double[][]{{14.6, 109.1}, {14.61, 109.1}, {14.6, 109.11}});
        Doituong list = start(Doituong.class, new Intent(app, Doituong.class).putExtra("id", id_duan));
        assertEquals(1, list.lst_doituong.getAdapter().getCount());
        View row = list.lst_doituong.getAdapter().getView(0, null, list.lst_doituong);
        assertEquals("Loại: Miền Diện tích", text(row, R.id.txtv_donglistview_doituong_loai));

        // A tap opens the object on the map with both the object's and the project's ids.
        tapRow(list.lst_doituong, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(id, open.getIntExtra("id_doituong", -1));
        assertEquals(id_duan, open.getIntExtra("id", -1));

        // A long press fills lst_point with the object's three points.
        pressRow(list.lst_doituong, 0);
        assertEquals(3, list.lst_point.getAdapter().getCount());
        Info_point first = myDatabase.getinfo_point(id).get(0);
        View pointRow = list.lst_point.getAdapter().getView(0, null, list.lst_point);
        assertEquals("#" + first.getId(), text(pointRow, R.id.txtv_donglistview_point_id));
        // B shows six decimals, so 14.6 reads as 14.600000.
        assertEquals("B:14.600000", text(pointRow, R.id.txtv_donglistview_point_BL_B));
        // Tapping a point opens it without the danduong extra; a long press adds that extra.
        tapRow(list.lst_point, 0);
        Intent point = shadowOf(list).getNextStartedActivity();
        assertEquals((int) first.getId(), point.getIntExtra("id_point", -1));
        assertFalse(point.hasExtra("danduong"));
        pressRow(list.lst_point, 0);
        assertTrue(shadowOf(list).getNextStartedActivity().hasExtra("danduong"));

        // Started with no id, the list still shows the earlier project's one object, and back
        // leads to Project.
        Doituong again = start(Doituong.class, new Intent(app, Doituong.class));
        assertEquals(1, again.lst_doituong.getAdapter().getCount());
        again.onBackPressed();
        startedNext(again, Project.class);
    }

    @Test
    public void userMapTypeIsAddedAndOfferedOnTheMainMap() {
        MainActivity main = startMain();
        menu(main, R.id.layer_map);
        Style_bando style = follow(main, Style_bando.class);
        style.edt_ten.setText("Riêng");
        // A name without a style only sets the hint on the style field and adds no map type.
        click(style.findViewById(R.id.btn_them_loaibando));
        assertEquals(style.getString(R.string.khongdctrong), style.edt_style.getHint().toString());
        assertEquals(0, style.lst_loaibando.getAdapter().getCount());

        style.edt_style.setText("mapbox://styles/rieng");
        click(style.findViewById(R.id.btn_them_loaibando));
        assertEquals(1, style.lst_loaibando.getAdapter().getCount());
        View row = style.lst_loaibando.getAdapter().getView(0, null, style.lst_loaibando);
        assertEquals("TÊN: Riêng", text(row, R.id.txtv_donglistview_loabando_ten));

        style.onBackPressed();
        MainActivity again = follow(style, MainActivity.class);
        // The main map's type spinner lists the user's type after two other entries, at position
        // 2.
        assertEquals(3, again.spn_loaibando.getAdapter().getCount());
        assertEquals("Riêng", again.spn_loaibando.getAdapter().getItem(2));
    }

    @Test
    public void legendListsTheLandUseCodes() {
        MainActivity main = startMain();
        menu(main, R.id.ghichu);
        Ghichu ghichu = follow(main, Ghichu.class);
        ListView list = ghichu.findViewById(R.id.lst_ghichu);
        // 34 land-use codes, the first LUA, with its swatch colour parsed from the string of the
        // lua colour resource.
        assertEquals(34, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("LUA", text(row, R.id.txtv_kyhieu));
        assertEquals(Color.parseColor(ghichu.getString(R.color.lua)), ((ColorDrawable) row.findViewById(R.id.mau).getBackground()).getColor());
    }

    @Test
    public void settingsAreSavedAsRowOneAndUsedByTheReadout() {
        MainActivity main = startMain();
        menu(main, R.id.action_setting);
        Setting setting = follow(main, Setting.class);
        setting.spinner_muichieu.setSelection(1);
        setting.spinner_elip.setSelection(2);
        idle();
        // Zone position 1 and ellipsoid position 2 are saved in row 1 of the parameter store as 6
        // with axes 6378245.0 and 6356863.0.
        click(setting.findViewById(R.id.btn_luu_setting));
        Parameters_info saved = new MyParametesSave(app).getinfoparameters(1).get(0);
        assertEquals("6", saved.getMuichieu());
        assertEquals("6378245.0", saved.getA());
        assertEquals("6356863.0", saved.getB());

        // A new Setting screen shows the saved positions again.
        Setting again = start(Setting.class);
        assertEquals(1, again.spinner_muichieu.getSelectedItemPosition());
        assertEquals(2, again.spinner_elip.getSelectedItemPosition());

        MainActivity map = startMain();
        fix(B0, L0);
        // The readout now uses the 6° zone, the saved axes and meridian 108.25, and prints X to
        // three decimals.
        double x = new Translate_BL2XY(B0, L0, 108.25, 6, 6378245, 6356863).X;
        assertTrue(map.txtv_XY.getText().toString().contains(String.format("X:%.3fm", x)));
    }

    @Test
    public void recordedJourneyBecomesARouteOnTheMap() {
        int id_duan = addProject("Dự án", Color.BLUE);
        MainActivity main = startMain();
        menu(main, R.id.danduong);
        Ghilai_hanhtrinh record = follow(main, Ghilai_hanhtrinh.class);
        record.edt_ten.setText("Tuyến 1");
        // btn_ghi starts recording. Each fix while it is on becomes a point, and the readout shows
        // the count and the latest fix to six decimals.
        click(record.btn_ghi);
        fix(14.50, 109.00);
        fix(14.51, 109.01);
        assertEquals("Số điểm: 2\nB:14.510000\nL:109.010000", nfc(record.txtv_hanhtrinh.getText()));
        // The second press stops recording, so the fix after it is not stored.
        click(record.btn_ghi);
        fix(14.52, 109.02);

        List<Info_doituong> objects = myDatabase.getinfo_doituong(id_duan);
        assertEquals(1, objects.size());
        // The journey is saved under the project as one object of type 3, and its two points carry
        // meridian 108.25.
        assertEquals(3, objects.get(0).getLoaidoituong());
        List<Info_point> points = myDatabase.getinfo_point(objects.get(0).getId_doituong());
        assertEquals(2, points.size());
        assertEquals("108.25", points.get(0).getKkt());

        MainActivity again = startMain();
        // A new main screen draws the journey as one two-point polyline.
        assertEquals(1, map(again).getPolylines().size());
        assertEquals(2, map(again).getPolylines().get(0).getPoints().size());
    }

    @Test
    public void recordingWithoutProjectSendsToProjects() {
        // With no project, the recording screen closes at once and opens Project.
        MainActivity main = startMain();
        menu(main, R.id.danduong);
        Ghilai_hanhtrinh record = follow(main, Ghilai_hanhtrinh.class);
        assertTrue(record.isFinishing());
        startedNext(record, Project.class);
    }
}
