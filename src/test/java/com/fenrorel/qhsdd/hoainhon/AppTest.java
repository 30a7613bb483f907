/*
 * Base for the Robolectric tests. It grants location permission, builds an activity through its
 * full start-up and drains the main looper, and replays the intent a screen started. It also feeds
 * simulated GPS fixes and seeds the database with projects, objects and points. Each helper that
 * causes UI work ends in idle(), so assertions see layout passes and posted callbacks. B0 and L0
 * form the standard fix the tests compare readouts against.
 */
package com.fenrorel.qhsdd.hoainhon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.Normalizer;
import java.time.Duration;

/** What the job tests share: permission, starting a screen as the app does, GPS fixes, taps. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    /**
     * Latitude and longitude in degrees of the fix most tests feed in.
     */
    static final double B0 = 14.5486935;
    static final double L0 = 109.0505459;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Same database as the activities read, so rows added here show when a screen starts.
     */
    final MyDatabase myDatabase = new MyDatabase(app);

    void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs what the main thread has to do, layout passes and posted callbacks included. */
    static void idle() {
        // This advances only 100 ms of virtual time, so anything delayed longer, such as a 3 s
        // back-press window, needs its own idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and makes the activity visible before
        // the looper is drained.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    <T extends Activity> T start(Class<T> type) {
        // A plain intent with no extras, as a fresh app launch would give.
        return start(type, new Intent(app, type));
    }

    /** The screen that activity started, started in turn. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with both class names if the screen started a different activity; if nothing was
        // started, next is null and the test errors.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Altitude 12.5 and accuracy 4 are what the readouts later show as "h:12.500m" and "Sai
        // số:4.0m".
        location.setAltitude(12.5);
        location.setAccuracy(4f);
        location.setTime(System.currentTimeMillis());
        // The shadow LocationManager delivers the fix to registered listeners; idle() then lets
        // the screen redraw its readouts.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    /** The code writes Vietnamese in decomposed and precomposed forms alike: compare them as one. */
    static String nfc(CharSequence text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    static MapboxMap map(Activity activity) {
        // Reads the activity's field named "map" by reflection, because tests need the MapboxMap
        // the screen holds.
        return ReflectionHelpers.getField(activity, "map");
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    int addProject(String name, int hienan) {
        myDatabase.add_Project(new Info_project(name, hienan));
        java.util.ArrayList<Info_project> all = myDatabase.get_AllProject();
        // Takes the id of the last project listed, which relies on get_AllProject returning the
        // new row last.
        return all.get(all.size() - 1).getId();
    }

    int addObject(int id_duan, int loai, String ghichu, double[][] points) {
        myDatabase.add_Doituong(new Info_doituong(id_duan, loai, "dt", ghichu));
        // Likewise takes the last object of the project: index count − 1 in get_AllDoituong.
        int id = myDatabase.get_AllDoituong(id_duan).get(myDatabase.getNumber_Doituong(id_duan) - 1).getId_doituong();
        for (double[] p : points) {
            // Each point stores B and L as text, with central meridian 108.25, a 3° zone and the
            // two semi-axes; the last two fields are empty.
            myDatabase.add_Point(new Info_point(id, String.valueOf(p[0]), String.valueOf(p[1]), "108.25", "3", "6378137.", "6356752.", "", ""));
        }
        return id;
    }
}
