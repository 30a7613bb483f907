package com.fenrorel.qhsdd.hoainhon;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs MainActivity under Robolectric as the launcher would, then
 * the activity named by -Dactivity if another, with location permission granted and one GPS fix,
 * and saves a PNG of that activity's window to target/screen-ACTIVITY.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // A simple class name in this package. Without -Dactivity, MainActivity is used.
        String name = System.getProperty("activity", "MainActivity");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.fenrorel.qhsdd.hoainhon." + name);
        // The other screens are reached from the main screen, which sets what they share (L0).
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper before the next screen or the fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        if (type != MainActivity.class) {
            // MainActivity stays alive underneath; only the second screen is drawn.
            activity = Robolectric.buildActivity(type).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The same point as ProjectionTest's 3° reference, so X reads 1609044.439.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(14.5486935);
        fix.setLongitude(109.0505459);
        fix.setAltitude(12.5);
        fix.setAccuracy(4.0f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // The fix reaches the listeners only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // Sized from the laid-out window. 360×640 dp at xhdpi (×2) is 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. If target/ is missing,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
