/*
 * Activity that shows the live GPS fix as decimal degrees and as degrees-minutes-seconds, with
 * altitude, accuracy, X and Y from Translate_BL2XY, a compass image turned by the orientation
 * sensor, satellite counts and today's date. onCreate binds the views and loads the banner ad.
 * Only when fine location permission is granted does it also register for GPS status, build the
 * location listener and call requestGPS. The sensor listener follows onResume and onPause, while
 * the GPS listeners are removed in onDestroy. Each fix reads the saved conversion parameters and
 * MainActivity.L0 at that moment, so a change to either shows on the next fix.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

public class Laban extends AppCompatActivity implements SensorEventListener, GpsStatus.Listener {

    private AdView mAdView;
    LocationListener locationListener;
    public Double L0; /*!< Kinh tuyến trục (độ) */
    public Double a, b;
    public Double e0, k, k0;
    public Double x0, y0, z0, w0;
    public Integer muichieu; /*!< Múi chiếu */

    public String name;
    /* Calendar and time */
    public Calendar calendar;
    public Integer day, month, year;
    TextView txtvdate;
    // Direction;
    ImageView imageView_compass;
    private SensorManager mSensorManager;
    /**
     * This is the angle the compass image was last rotated to; each new animation starts from it,
     * so the image turns without jumping back to 0.
     */
    private float mCurrentDegree = 0;
    // Status connecting (GPS)
    LocationManager locationManager;
    private GpsStatus mGpsStatus;
    public String szSatellitesInView;
    public String szSatellitesInUse;
    TextView txtvWGS84, txtvVN2000, txtvAc, txtvSa, txtvB, txtvL, txtvX, txtvY, txtvh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laban);
        // Ads
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.string_admob));
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ads for here.
        mAdView.loadAd(adRequest);
        txtvWGS84 = findViewById(R.id.txtvWGS84);
        txtvVN2000 = findViewById(R.id.txtvVN2000);
        txtvB = findViewById(R.id.txtvB);
        txtvL = findViewById(R.id.txtvL);
        txtvh = findViewById(R.id.txtvh);
        txtvX = findViewById(R.id.txtvXUTM);
        txtvY = findViewById(R.id.txtvYUTM);
        txtvAc = findViewById(R.id.txtvAc);
        txtvSa = findViewById(R.id.txtvSa);
        txtvdate = findViewById(R.id.txtvdate);
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so one is added. The date prints without zero padding, so
        // day 5 of month 3 shows as 5/3 followed by the year.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        txtvdate.setText(" " + day + "/" + month + "/" + year);
        // Direction
        imageView_compass = findViewById(R.id.iv_compass);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        name = getResources().getString(R.string.app_name);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Without fine location permission onCreate stops here: locationListener stays null, no
        // GPS status listener is added, and requestGPS is never called from this path.
        if (ActivityCompat.checkSelfPermission(Laban.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.addGpsStatusListener(this);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {
                final Double latitude = location.getLatitude();
                final Double longitude = location.getLongitude();
                final Double altitude = location.getAltitude();
                final float accuracy = location.getAccuracy();
                // ĐỔI SANG ĐỘ,PHÚT,GIÂY
                int latdegrees = (int) (latitude / 1.0);
                int latminu = (int) ((latitude - latdegrees) * 60.0);
                int londegrees = (int) (longitude / 1.0);
                int lonminu = (int) ((longitude - londegrees) * 60.0);
                txtvB.setText("B:" + String.format("%.6f", latitude) + "\u00B0"
                        + "(" + latdegrees + "\u00B0" + latminu + "\'"
                        + String.format("%.1f", (((latitude - latdegrees) * 60.0) - latminu) * 60) + "\'\')");
                txtvL.setText("L:" + String.format("%.6f", longitude) + "\u00B0"
                        + "(" + londegrees + "\u00B0" + lonminu + "\'"
                        + String.format("%.1f", (((longitude - londegrees) * 60.0) - lonminu) * 60) + "\'\')");
                txtvh.setText("h:" + String.format("%.3f", altitude) + "m");
                // Lấy tham số trong index 1 ( tức người dùng đã lưu ở bảng phụ)
                MyParametesSave db = new MyParametesSave(Laban.this);
                // These locals shadow the muichieu field, so a fix never updates the field itself.
                int muichieu;
                double elip_a, elip_b;
                // When the parameter table has rows, the first entry returned for index 1 supplies
                // muichieu and both ellipsoid axes. Each is stored as a string and parsed here, so
                // a non-numeric value throws NumberFormatException inside this callback.
                if (db.getNumberPar() > 0) {
                    List<Parameters_info> infoparameters = db.getinfoparameters(1);
                    muichieu = Integer.parseInt(infoparameters.get(0).getMuichieu());
                    elip_a = Double.parseDouble(infoparameters.get(0).getA());
                    elip_b = Double.parseDouble(infoparameters.get(0).getB());
                } else
                { // Nếu chưa lưu ở trong chương trình, m sẽ để mặc định mũi 3
                    muichieu = 3;
                    elip_a = 6378137;
                    elip_b = 6356752;
                }
                // L0 is read from the static MainActivity.L0 on every fix, so it follows whatever
                // value that field holds at the time.
                L0 = MainActivity.L0;
                // Translate_BL2XY takes latitude, longitude, L0, muichieu and the two axes in that
                // order; its X and Y fields are shown to three decimals.
                Translate_BL2XY tinh_xy = new Translate_BL2XY(latitude, longitude, L0, muichieu, elip_a, elip_b);
                txtvX.setText("X:" + String.format("%.3f", tinh_xy.X) + "m");
                txtvY.setText("Y:" + String.format("%.3f", tinh_xy.Y) + "m");
                txtvAc.setText(String.format("%.1f", accuracy) + "m");
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
            @Override
            public void onProviderEnabled(String provider) {
            }
            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // This must run after locationListener is assigned above, because requestGPS passes that
        // listener to the location manager.
        requestGPS();
    }
    // Nhận vị trí từ GPS nếu đã có quyền
    public void requestGPS() {
        // Updates are requested if either fine or coarse permission is granted; otherwise a short
        // toast is shown and nothing is registered. A minimum time and distance of 0 ask for every
        // GPS fix.
        if (ActivityCompat.checkSelfPermission(Laban.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Laban.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.main2, Toast.LENGTH_SHORT).show();
        } else {
            // GET PROVIDER
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }
    /**
     * The sensor listener is registered here and removed in onPause, so compass callbacks arrive
     * only between the two.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The GPS listeners exist only when permission was granted in onCreate.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(this);
        }
    }
    /**
     * values[0] is rounded to whole degrees, and the image is rotated about its own center to the
     * negative of that value, so a heading of 90 turns the image to -90. The 120 ms animation
     * keeps its end state through setFillAfter, and mCurrentDegree records that angle as the next
     * start.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float degree = Math.round(event.values[0]);
        RotateAnimation ra = new RotateAnimation(mCurrentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(120);
        ra.setFillAfter(true);
        imageView_compass.startAnimation(ra);
        mCurrentDegree = -degree;
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
    /**
     * Counts every satellite the status reports and those flagged usedInFix, then shows used/in
     * view, for example 7/11 when 7 of 11 satellites are used. A null satellite list leaves both
     * counts at 0.
     */
    @Override
    public void onGpsStatusChanged(int i) {
        int satellites = 0;
        int satellitesInFix = 0;
        if (ActivityCompat.checkSelfPermission(Laban.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGpsStatus = locationManager.getGpsStatus(mGpsStatus);
        Iterable<GpsSatellite> list = mGpsStatus.getSatellites();
        if (list != null) {
            for (GpsSatellite sat : list) {
                satellites++;
                if (sat.usedInFix()) {
                    satellitesInFix++;
                }
            }
        }
        szSatellitesInView = String.valueOf(satellites);
        szSatellitesInUse = String.valueOf(satellitesInFix);
        txtvSa.setText(szSatellitesInUse + "/" + szSatellitesInView);
    }
    /**
     * Only the first back-key event opens MainActivity and finishes this activity; repeated events
     * and all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                event.getRepeatCount() == 0) {
            startActivity(new Intent(Laban.this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
