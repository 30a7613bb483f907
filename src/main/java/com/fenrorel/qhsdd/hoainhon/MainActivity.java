/*
 * Runs the main map screen. It shows a Mapbox map in a chosen style and follows the device through
 * two sources: the Mapbox location engine, which moves the camera, and the platform GPS provider,
 * whose fixes are printed as degrees and as projected X/Y for the central meridian L0. Map and
 * marker taps are routed by four drawing-mode flags, which build point, distance, chained-distance
 * or polygon-area annotations in shared marker lists; with no mode set, a marker tap looks up
 * stored points and fills the info window. Launch extras decide what is drawn first: one stored
 * object, one stored point, a route to either, or every visible project. Menu spinners for
 * meridian and map style persist one shared saved row, and dialogs write drawn polygons and the
 * current position into the project database.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEnginePriority;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin;
import com.mapbox.mapboxsdk.plugins.locationlayer.modes.RenderMode;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.services.android.navigation.ui.v5.route.NavigationMapRoute;
import com.mapbox.services.android.navigation.v5.navigation.NavigationRoute;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own Mapbox callback for several interfaces. getMapAsync(this) reaches the
 * onMapReady below, PermissionsManager reports to onPermissionResult, and the location engine
 * calls onConnected and onLocationChanged once addLocationEngineListener(this) has run.
 */
public class MainActivity extends AppCompatActivity implements
        LocationEngineListener, PermissionsListener, OnMapReadyCallback , MapboxMap.OnMapClickListener {

    /**
     * Central meridian in degrees, read by every BL-to-XY and XY-to-BL conversion in this class.
     * It is static. onCreate resets it to 108.25, and the meridian spinner overwrites it with the
     * value of the picked entry.
     */
    public static Double L0;
    /**
     * Name of the picked meridian entry. Only the menu spinner sets it, so until that spinner
     * reports a selection, the XY text concatenates it as the word null.
     */
    public static String ten_tinh;
    /**
     * Meridian entries built by set_kinhtuyentruc. kinhtuyentruc_show holds their names in the
     * same order, so one spinner position indexes both lists.
     */
    ArrayList<Info_kinhtuyentruc> kinhtuyentruc;
    ArrayList<String> kinhtuyentruc_show;
    /**
     * Smallest vertex count for polygon work. drawPolygon runs from the third tap, tinhdientich
     * returns 0 below it, and the save dialog refuses to store fewer points.
     */
    static final int POLYGON_POINTS = 3;
    /**
     * Camera target used when the map opens or a style is picked. Launch extras replace it with a
     * stored object or point position, and style entries that carry coordinates replace it too.
     */
    public LatLng myhouse;
    public int myzoom;
    /**
     * Area label marker of the most recent polygon. drawPolygon removes the old label before it
     * adds a new one, so only one label shows for the polygon being drawn.
     */
    public Marker maker;
    /**
     * La, Lo and caodo are copies of the latest platform GPS fix. La and Lo feed the XY conversion
     * shown in txtv_XY.
     */
    public Double La;
    public Double Lo;
    Double altitude;
    public Double caodo;
    private MapboxMap map;
    private MapView mapView;
    private PermissionsManager permissionsManager;
    private LocationEngine locationEngine;
    private LocationLayerPlugin locationPlugin;
    private NavigationMapRoute navigationMapRoute;
    public Location originLocation;
    public FloatingActionButton floatingActionButton;
    public FloatingActionButton floatingActionButton_refresh;
    public FloatingActionButton floatingActionButton_save_currentpoint;
    public TextView txtv_BL;
    public TextView txtv_XY;
    public Spinner spn_loaibando;
    /**
     * Horizontal accuracy in metres of the latest GPS fix, printed in the XY text with one
     * decimal.
     */
    float accuracy;
    Spinner spn_kinhtuyentruc;
    public Integer muichieu;
    public Double a;
    public Double b;
    public Double k0;

    /**
     * Tracks whether the selected-marker icon is enlarged. selectMarker sets it and deselectMarker
     * clears it, and onMapClick reads it to decide whether to animate back.
     */
    private boolean markerSelected = false;
    /**
     * Stay null until the first platform GPS fix arrives. The save-point button checks them before
     * it opens its dialog.
     */
    Double latitude = null;
    Double longitude = null;
    /**
     * Formats distances and areas for labels. For example, 1234.56 becomes 1,234.6 and 12.0
     * becomes 12.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#,###,###.#");
    /**
     * Drawing-mode flags. The menu handlers and removeEverything set at most one of them to true,
     * and map and marker taps test them in the order point, line, polyline, polygon.
     */
    Boolean drawmaker = false;
    Boolean drawline = false;
    Boolean drawpolylines = false;
    Boolean drawpolygons = false;
    /**
     * Markers placed in each drawing mode. makerslines holds at most two markers before it is
     * cleared. makerspolygon is also the vertex list that the save dialog stores.
     */
    ArrayList<Marker> makerspoint = new ArrayList<>();
    ArrayList<Marker> makerslines = new ArrayList<>();
    ArrayList<Marker> makerslines_save = new ArrayList<>();
    ArrayList<Marker> makerspolyline = new ArrayList<>();
    ArrayList<Marker> makerspolygon = new ArrayList<>();
    /**
     * Filled polygon currently drawn in polygon mode. It is removed before each new vertex so only
     * the latest outline stays.
     */
    public Polygon shape;
    /**
     * Collects every area label drawPolygon adds. removeEverything does not clear this list.
     */
    ArrayList<Marker> lablepolygon = new ArrayList<>();

    MyParametesSave db = new MyParametesSave(this);
    MyDatabase myDatabase = new MyDatabase(this);

    public MyData db_bangmau = new MyData(this);
    public Spinner spn_bangmau;

    /**
     * Double-back-to-exit flag. It is true for three seconds after the first back press.
     */
    private Boolean exit = false;
    /**
     * Request code that requestGPS uses for the fine-location permission request.
     */
    public int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 1;
    /**
     * Set when the launch intent carries both id_point and danduong. In that case the point is
     * routed to instead of being marked.
     */
    boolean danduong = false;
    /**
     * Note of the object loaded from the id_doituong extra. It is shown in the info window for
     * unmatched markers and stored with points saved from the current position.
     */
    String ghichu = "";
    /**
     * Project id chosen in the save dialogs' project spinners. It stays 0 until one of those
     * spinners reports a selection.
     */
    int ma_duan = 0;
    /**
     * The platform LocationManager and listener are created in the map-ready callback. requestGPS
     * registers the listener, and onDestroy unregisters it.
     */
    LocationManager locationManager;
    LocationListener locationListener;
    MyDatabase_loaibando myDatabase_loaibando = new MyDatabase_loaibando(this);
    /**
     * Map style entries built by set_loaibando and their display names in the same order.
     * spn_loaibando positions and the saved map index refer to this order.
     */
    ArrayList<Info_loaibando> loaibando;
    ArrayList<String> loaibando_show;
    private AdView mAdView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
//quảng cáo
        MobileAds.initialize(this, getString(R.string.string_app_admob));
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.string_admob));
        // Only the banner view from the layout is given the ad request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
//quảng cáo end
        L0 = 108.25;
        myhouse = new LatLng(14.5486935, 109.0505459);
        myzoom = 13;

        txtv_BL = findViewById(R.id.textView1);
        txtv_XY = findViewById(R.id.textView2);
        spn_loaibando = findViewById(R.id.spn_loaibando);
        spn_bangmau = findViewById(R.id.spinner_ghichu);

        floatingActionButton = findViewById(R.id.fab);
        floatingActionButton_refresh = findViewById(R.id.fab_refresh);
        floatingActionButton_save_currentpoint = findViewById(R.id.fab_savepoint);

        // The access token is registered before any map request is made.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        mapView = findViewById(R.id.mapView);
        // MapView needs the activity lifecycle forwarded to it. onStart, onResume, onPause,
        // onStop, onLowMemory, onSaveInstanceState and onDestroy below each pass their call on.
        mapView.onCreate(savedInstanceState);
        // Registers this class's onMapReady, which sets the style, the drawing listeners and the
        // launch-extra content. The anonymous callback below handles the camera, location engine
        // and GPS listener.
        mapView.getMapAsync(this);
        // Set up the OnMapReadyCallback

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                mapboxMap.setCameraPosition(new CameraPosition.Builder()
                        .target(myhouse)
                        .zoom(myzoom)
                        .build());
                // Stores the map before enableLocationPlugin, because the plugin and
                // setCameraPosition both use it.
                map = mapboxMap;
                enableLocationPlugin();
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Receives raw GPS fixes once requestGPS registers it. Each fix refreshes the
                // degree text and the projected X/Y text.
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        latitude = location.getLatitude();
                        La = latitude;
                        longitude = location.getLongitude();
                        Lo = longitude;
                        altitude = location.getAltitude();
                        caodo = altitude;
                        accuracy = location.getAccuracy();
                        // Splits each coordinate into degrees, minutes and seconds by truncating.
                        // For example, 14.5486935 gives 14 degrees, 32 minutes (0.5486935 × 60 =
                        // 32.92161) and 55.3 seconds (0.92161 × 60). Negative values truncate
                        // toward zero, so their minutes and seconds come out negative.
                        int b_do = (int) (latitude / 1);
                        int b_phut = (int) ((latitude - b_do) * 60);
                        Double b_giay = ((latitude - b_do) * 60 - b_phut) * 60;
                        int l_do = (int) (longitude / 1);
                        int l_phut = (int) ((longitude - l_do) * 60);
                        Double l_giay = ((longitude - l_do) * 60 - l_phut) * 60;
                        txtv_BL.setText("B:" + String.format("%.6f", latitude) + "°(" + b_do + "°" + b_phut + "'"
                                + String.format("%.1f", b_giay) + "'')\nL:" + String.format("%.6f", longitude) + "°("
                                + l_do + "°" + l_phut + "'" + String.format("%.1f", l_giay) + "'')" +
                                "\nh:" + String.format("%.3f", altitude) + "m");

                        // Falls back to zone 3 and the two axis values below when no parameter row
                        // is saved. Otherwise the first row from getinfoparameters(1) supplies all
                        // three, parsed from text.
                        int muichieu_tinh = 3;
                        double A = 6378137;
                        double B = 6356752;
                        if (db.getNumberPar() > 0) {
                            Parameters_info infotinh = db.getinfoparameters(1).get(0);
                            muichieu_tinh = Integer.parseInt(infotinh.getMuichieu());
                            A = Double.parseDouble(infotinh.getA());
                            B = Double.parseDouble(infotinh.getB());
                        }
                        // Projects the fix with the current L0. A spinner change therefore shows
                        // up from the next fix onward.
                        Translate_BL2XY translate_bl2xy = new Translate_BL2XY(La, Lo, L0, muichieu_tinh, A, B);
                        txtv_XY.setText("Kinh tuy\u00ea\u0301n tru\u0323c: " + ten_tinh + "(" + L0 + ")\n" +
                                "X:" + String.format("%.3f", translate_bl2xy.X) + "m\n" +
                                "Y:" + String.format("%.3f", translate_bl2xy.Y) + "m\n" +
                                "Sai s\u00f4\u0301:" + String.format("%.1f", accuracy) + "m");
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
                // checkGPS may open the settings prompt, then registers the GPS listener or asks
                // for permission.
                checkGPS();

                mapboxMap.getUiSettings().setZoomControlsEnabled(true);
                mapboxMap.getUiSettings().setZoomGesturesEnabled(true);
                mapboxMap.getUiSettings().setScrollGesturesEnabled(true);
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                mapboxMap.getUiSettings().setCompassEnabled(true);
                // locationEngine is created inside enableLocationPlugin only when permission is
                // already granted. Otherwise it is still null here, and the engine is set up once
                // permission is granted.
                if (locationEngine == null) {
                    return;
                }
                // Reached only when enableLocationPlugin built the engine. It raises the update
                // interval setting to 5000 ms before activating again.
                locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
                locationEngine.setInterval(5000);
                locationEngine.activate();
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationEngine.getLastLocation();
            }
        });
        // set_loaibando must run before the style spinner gets its adapter. The adapter and
        // onMapReady both read loaibando and loaibando_show.
        set_loaibando();
        set_spinner_loaibando();
        set_spinner_ghichu();
        set_floatingActionButton();
    }

    /**
     * Returns the text after the last dot of the file name. For example, map.kml gives kml, while
     * .hidden and a name with no dot both give an empty string.
     */
    public static String getFileExtension(File file) {
        String fileName = file.getName();
        if (fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            return "";
        }
    }

    public void change_spinner() {
        // Deleting before adding leaves one saved row per call. Element 0 of that row is the
        // meridian position and element 1 is the map-style position.
        db.deleteall_spinner_loai_tinh();
        // spn_kinhtuyentruc comes from the options menu. This call needs onCreateOptionsMenu to have
        // run first, or spn_kinhtuyentruc is still null.
        db.addloaispinner(spn_kinhtuyentruc.getSelectedItemPosition(), spn_loaibando.getSelectedItemPosition());
    }

    /**
     * Wires the three floating buttons: center on the current position, restart this screen, and
     * save the current fix as a point.
     */
    public void set_floatingActionButton() {
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_currentlocation();
            }
        });
        floatingActionButton_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        floatingActionButton_save_currentpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a platform GPS fix, because latitude and longitude stay null until
                // onLocationChanged runs.
                if (latitude != null && longitude != null) {
                    String b = latitude + "";
                    String l = longitude + "";
                    // A point must belong to a project. With no project, the user is sent to the
                    // Project screen and this screen closes.
                    if (myDatabase.getNumber_Project() > 0) {
                        save_currentpoint(b, l);
                    } else {
                        Intent intent = new Intent(MainActivity.this, Project.class);
                        startActivity(intent);
                        finish();
                        Toast.makeText(MainActivity.this, "BA\u0323N PHA\u0309I TA\u0323O D\u01af\u0323 A\u0301N TR\u01af\u01a0\u0301C", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Hi\u00ea\u0323n kh\u00f4ng co\u0301 ti\u0301n hi\u00ea\u0323u GPS", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the style spinner from loaibando_show and starts at position 0. Its listener is
     * attached later in onMapReady, and onCreateOptionsMenu restores the saved position.
     */
    public void set_spinner_loaibando() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, loaibando_show);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_loaibando.setAdapter(adapter);
        spn_loaibando.setSelection(0);
    }

    /**
     * Rebuilds the colour-legend table on every start. The table is cleared first, so the count
     * check finds it empty and the 34 entries below are written again, each with a label, the text
     * form of a colour resource and a short code.
     */
    public void set_spinner_ghichu() {
        db_bangmau.deleteAll_maukyhieu();
        if (db_bangmau.getNumbermaukyhieu() == 0) {
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng Lu\u0301a", getResources().getString(R.color.lua), "LUA"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t chuy\u00ean tr\u00f4\u0300ng Lu\u0301a n\u01b0\u01a1\u0301c", getResources().getString(R.color.luc), "LUC"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng c\u00e2y ha\u0300ng n\u0103m kha\u0301c", getResources().getString(R.color.hnk), "HNK"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t tr\u00f4\u0300ng c\u00e2y l\u00e2u n\u0103m", getResources().getString(R.color.cln), "CLN"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t nu\u00f4i tr\u00f4\u0300ng thu\u0309y sa\u0309n", getResources().getString(R.color.nts), "NTS"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t n\u00f4ng nghi\u00ea\u0323p kha\u0301c", getResources().getString(R.color.nkh), "NKH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t Qu\u00f4\u0301c pho\u0300ng", getResources().getString(R.color.cqp), "CQP"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t An ninh", getResources().getString(R.color.can), "CAN"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t Th\u01b0\u01a1ng ma\u0323i di\u0323ch vu\u0323", getResources().getString(R.color.tmd), "TMD"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 sa\u0309n xu\u00e2\u0301t phi n\u00f4ng nghi\u00ea\u0323p", getResources().getString(R.color.skc), "SKC"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t \u0111\u00e2\u0301t pha\u0301t tri\u00ea\u0309n c\u00e2\u0301p qu\u00f4\u0301c gia, ti\u0309nh, xa\u0303", getResources().getString(R.color.skc), "DHT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 v\u0103n ho\u0301a", getResources().getString(R.color.dvh), "DVH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 y t\u00ea\u0301", getResources().getString(R.color.dyt), "DYT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 gia\u0301o du\u0323c - \u0111a\u0300o ta\u0323o", getResources().getString(R.color.dgd), "DGD"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 th\u00ea\u0309 du\u0323c - th\u00ea\u0309 thao", getResources().getString(R.color.dtt), "DTT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 nghi\u00ean c\u01b0\u0301u khoa hoc", getResources().getString(R.color.dkh), "DKH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 di\u0323ch vu\u0323 v\u00ea\u0300 xa\u0303 h\u00f4\u0323i", getResources().getString(R.color.dxh), "DXH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t giao th\u00f4ng", getResources().getString(R.color.dgt), "DGT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t thu\u0309y l\u01a1\u0323i", getResources().getString(R.color.dtl), "DTL"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u00f4ng tri\u0300nh n\u0103ng l\u01b0\u01a1\u0323ng", getResources().getString(R.color.dnl), "DNL"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u00f4ng tri\u0300nh b\u01b0u chi\u0301nh vi\u00ea\u0303n th\u00f4ng", getResources().getString(R.color.dbv), "DBV"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t ch\u01a1\u0323", getResources().getString(R.color.dch), "DCH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t di ti\u0301ch li\u0323ch s\u01b0\u0309 v\u0103n ho\u0301a", getResources().getString(R.color.ddt), "DDT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t danh lam th\u0103\u0301ng ca\u0309nh", getResources().getString(R.color.ddl), "DDL"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t ba\u0303i tha\u0309i, x\u01b0\u0309 ly\u0301 ch\u00e2\u0301t tha\u0309i", getResources().getString(R.color.dra), "DRA"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t \u01a1\u0309 ta\u0323i \u0111\u00f4 thi\u0323", getResources().getString(R.color.odt), "ODT"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t x\u00e2y d\u01b0\u0323ng tru\u0323 s\u01a1\u0309 c\u01a1 quan", getResources().getString(R.color.tsc), "TSC"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t x\u00e2y d\u01b0\u0323ng tru\u0323 s\u01a1\u0309 cu\u0309a t\u00f4\u0309 ch\u01b0\u0301c s\u01b0\u0323 nghi\u00ea\u0323p", getResources().getString(R.color.dts), "DTS"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t t\u00f4n gia\u0301o", getResources().getString(R.color.ton), "TON"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t nghi\u0303a trang nghi\u0303a \u0111i\u0323a", getResources().getString(R.color.ntd), "NTD"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t sinh hoa\u0323t c\u00f4\u0323ng \u0111\u00f4\u0300ng", getResources().getString(R.color.dsh), "DSH"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t khu vui ch\u01a1i,gia\u0309i tri\u0301 c\u00f4ng c\u00f4\u0323ng", getResources().getString(R.color.dkv), "DKV"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t c\u01a1 s\u01a1\u0309 ti\u0301n ng\u01b0\u01a1\u0303ng", getResources().getString(R.color.tin), "TIN"));
            db_bangmau.add_maukyhieu(new maukyhieu_info("\u0110\u00e2\u0301t s\u00f4ng, k\u00eanh, ra\u0323ch", getResources().getString(R.color.son), "SON"));
        }
        // The legend spinner shows every row that getAll_kyhieu returns after the refill.
        spinner_adapter adapter = new spinner_adapter(MainActivity.this, R.layout.dong_listview, db_bangmau.getAll_kyhieu());
        spn_bangmau.setAdapter(adapter);
    }

//*****************************************Location Engine

    private void enableLocationPlugin() {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // Create the best available location engine
            initializeLocationEngine();
            // The location layer draws the user position from this engine with a compass-style
            // marker. It is created only on the granted path, so locationPlugin stays null until
            // then.
            locationPlugin = new LocationLayerPlugin(mapView, map, locationEngine);
            locationPlugin.setRenderMode(RenderMode.COMPASS);
        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    @SuppressLint("MissingPermission")
    private void initializeLocationEngine() {
        locationEngine = new LocationEngineProvider(this).obtainBestLocationEngineAvailable();
        locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
        locationEngine.activate();
        Location lastLocation = locationEngine.getLastLocation();
        if (lastLocation != null) {
            // Routes from the last fix to myhouse. That holds the default target unless onMapReady
            // has already replaced it with the loaded object's position.
            if (getIntent().hasExtra("id_doituong")) {
                Double des_la = myhouse.getLatitude();
                Double des_lo = myhouse.getLongitude();
                Point origin = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                Point destination = Point.fromLngLat(des_lo, des_la);
                getRoute(origin, destination);
            } else if (getIntent().hasExtra("id_point") && getIntent().hasExtra("danduong")) {
                if (getIntent().hasExtra("id_point")) {
                    Bundle bundle = getIntent().getExtras();
                    int id_point = bundle.getInt("id_point");
                    Toast.makeText(this, "" + id_point, Toast.LENGTH_LONG).show();
                    Info_point info_point = myDatabase.findinfo_point(id_point);
                    Double des_la = Double.valueOf(info_point.getB());
                    Double des_lo = Double.valueOf(info_point.getL());
                    Point origin = Point.fromLngLat(lastLocation.getLongitude(), lastLocation.getLatitude());
                    Point destination = Point.fromLngLat(des_lo, des_la);
                    getRoute(origin, destination);
                }
            } else {
                // With no routing extras, it only remembers the fix and centers the camera on it.
                originLocation = lastLocation;
                setCameraPosition(lastLocation);
            }
        } else {
            // No cached fix yet. onLocationChanged centers the camera on the first real fix and
            // then detaches this listener.
            locationEngine.addLocationEngineListener(this);
        }
    }

    @SuppressLint("MissingPermission")
    private void setCameraPosition(Location location) {
        // Centers at zoom 13 with an animated move. Both the cached-fix path and the first-fix
        // path use it.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                location.getLatitude(), location.getLongitude()), 13.0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Hands the result to PermissionsManager, which calls onPermissionResult. This also covers
        // the request that requestGPS makes with code 1.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // On a grant, it builds the engine and plugin and starts GPS updates. On a refusal, it
        // closes the screen, because nothing here works without location.
        if (granted) {
            enableLocationPlugin();
            requestGPS();
        } else {
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected() {
        // Starts engine updates once the engine reports that it is connected.
        locationEngine.requestLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // One-shot handler. It centers the camera on the first non-null fix, then removes itself
        // so later fixes do not move the camera.
        if (location != null) {
            originLocation = location;
            setCameraPosition(location);
            locationEngine.removeLocationEngineListener(this);
        }
    }

    @SuppressWarnings("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
        // Engine updates resume on start and stop again in onStop. The engine and plugin can still
        // be null here if permission was never granted.
        if (locationEngine != null) {
            locationEngine.requestLocationUpdates();
        }
        if (locationPlugin != null) {
            locationPlugin.onStart();
        }
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates();
        }
        if (locationPlugin != null) {
            locationPlugin.onStop();
        }
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Deactivates the engine and unregisters the platform GPS listener, so neither keeps
        // delivering fixes after the screen is gone.
        if (locationEngine != null) {
            locationEngine.deactivate();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back exits only if it is pressed again within 3000 ms of the first press. The posted
        // runnable resets the flag when that window ends.
        if (exit) {
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.thongbao_thoat), Toast.LENGTH_LONG).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3000);
        }
    }

    /**
     * Prompts for location settings when the GPS provider is off. It calls requestGPS either way,
     * so the listener is registered as soon as permission allows.
     */
    public void checkGPS() {
        if (canGetLocation()) {
        } else {
            showSettingAlert();
        }
        requestGPS();
    }

    /**
     * Only the GPS provider counts, so a device with network location alone still gets the
     * settings prompt.
     */
    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The positive button opens the system location-source settings. The negative button just
     * cancels the dialog.
     */
    public void showSettingAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        // Setting Dialog Title
        alertDialog.setIcon(R.drawable.menu_tacgia);
        alertDialog.setTitle(R.string.main3);
        // Setting Dialog Message
        alertDialog.setMessage(R.string.main4);
        // On pressing Settings button
        alertDialog.setPositiveButton(R.string.main4b, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        // On pressing cancel button
        alertDialog.setNegativeButton(R.string.main4a, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Without fine-location permission, it asks for it with code 1. With permission, it registers
     * the GPS listener with zero minimum time and distance, so every fix the provider produces
     * reaches onLocationChanged above.
     */
    public void requestGPS() {

        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_FINE_LOCATION);
        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
    }

    @Override
    public void onMapClick(@NonNull LatLng point) {
        // Expects the style to hold layers named marker-layer and selected-marker-layer and a
        // GeoJSON source named selected-marker. Only the source is null-checked here.
        SymbolLayer symbolLayer = (SymbolLayer) map.getLayer("selected-marker-layer");

        // Get the screen point of the click and then check what features, if any, are under the point
        PointF screenPoint = map.getProjection().toScreenLocation(point);
        List<Feature> features = map.queryRenderedFeatures(screenPoint, "marker-layer");
        List<Feature> selectedFeature = map.queryRenderedFeatures(screenPoint, "selected-marker-layer");

        // A tap on the already enlarged marker changes nothing.
        if (selectedFeature.size() > 0 && (markerSelected)) {
            return;
        }
        // A tap on empty map shrinks any selected icon. A tap on a feature copies its geometry
        // into the selected-marker source, shrinks any old selection and enlarges the new one.
        if (features.isEmpty()) {
            // Ensure if a marker is deselected if there aren't any markers found on click
            if (markerSelected) {
                deselectMarker(symbolLayer);
            }
        } else {
            GeoJsonSource source = map.getSourceAs("selected-marker");
            if (source != null) {
                source.setGeoJson(FeatureCollection.fromFeatures(
                        new Feature[]{Feature.fromGeometry(features.get(0).geometry())}));
            }
            if (markerSelected) {
                deselectMarker(symbolLayer);
            }
            if (features.size() > 0) {
                selectMarker(symbolLayer);
            }
        }
    }

    /**
     * Turns a year-month-day string into day/month/year. If parsing fails, the stack trace is
     * printed and date stays null before format is called.
     */
    public String showdate(String olddate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = inputFormat.parse(olddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        String outputdateStr = outputFormat.format(date);
        return outputdateStr;
    }

    /**
     * Draws every object of one project in that project's colour. Types other than 3 become filled
     * polygons with a marker at each vertex, and type 3 becomes a black line through its vertex
     * markers.
     */
    public void add_maker_cuong(MapboxMap mapboxMap, int id_duan) {
        ArrayList<Info_doituong> info_doituong = myDatabase.getinfo_doituong(id_duan);
        int n_doituong = info_doituong.size();
        Info_project recent_project = myDatabase.getinfo_project(id_duan).get(0);
        int hienan = recent_project.getHienan();
        // The project's hienan value is used as a colour int, and the fill keeps its RGB with
        // alpha 10. For example, 0xFF00FF00 becomes 0x0A00FF00.
        int alpha = ColorUtils.setAlphaComponent(hienan, 10);
        for (int h = 0; h < n_doituong; h++) {
            int id_doituong = info_doituong.get(h).getId_doituong();
            if (info_doituong.get(h).getLoaidoituong() != 3) {
                ArrayList<Info_point> info_point = myDatabase.getinfo_point(id_doituong);
                int n_point = info_point.size();
                PolygonOptions polygonOptions = new PolygonOptions()
                        .fillColor(alpha)
                        .strokeColor(Color.BLACK);
                for (int i = 0; i < n_point; i++) {
                    Double b_point = Double.parseDouble(info_point.get(i).getB());
                    Double l_point = Double.parseDouble(info_point.get(i).getL());
                    mapboxMap.addMarker(new MarkerOptions()
                            .position(new LatLng(b_point, l_point))
                            .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, hienan)));

                    polygonOptions.add(new LatLng(b_point, l_point));
                }
                mapboxMap.addPolygon(polygonOptions);
            } else {
                ArrayList<Info_point> info_point = myDatabase.getinfo_point(id_doituong);
                int n_point = info_point.size();
                ArrayList<Marker> markers = new ArrayList<>();
                PolylineOptions polylineOptions = new PolylineOptions();
                for (int i = 0; i < n_point; i++) {
                    Double b_point = Double.parseDouble(info_point.get(i).getB());
                    Double l_point = Double.parseDouble(info_point.get(i).getL());
                    markers.add(mapboxMap.addMarker(new MarkerOptions()
                            .position(new LatLng(b_point, l_point))
                            .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, hienan))));
                    // Each vertex comes from the marker just added, so markers and line points
                    // stay in the same order as the stored points.
                    polylineOptions.add(markers.get(i).getPosition());
                }
                Polyline polyline = mapboxMap.addPolyline(polylineOptions);
                polyline.setColor(Color.BLACK);
                polyline.setWidth(3);
            }
        }
    }

    /**
     * Scales only the alpha channel. For example, alpha 255 with ratio 0.5 gives Math.round(127.5)
     * = 128, and red, green and blue are kept.
     */
    public int set_transparent(int first_color, float ratio) {
        int a = Color.alpha(first_color);
        int r = Color.red(first_color);
        int g = Color.green(first_color);
        int b = Color.blue(first_color);
        int a_ = Math.round(a * ratio);
        return Color.argb(a_, r, g, b);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        map = mapboxMap;
        // Element 1 of the saved spinner row is the map-type index. It is used to pick the style
        // before the menu spinner restores its selection. An out-of-range index falls back to 1, as
        // in onCreateOptionsMenu.
        int vitri_loaibando = Integer.parseInt(db.getspinner_loai_tinh().get(1));
        String style_loaibando = loaibando.get(vitri_loaibando > loaibando_show.size() - 1 ? 1 : vitri_loaibando).getStyle_loaibando();
        map.setStyle(style_loaibando);
        // Changing the style also recolours both coordinate texts, recenters at zoom 12 and saves
        // both spinner positions through change_spinner.
        spn_loaibando.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                map.setStyle(loaibando.get(i).getStyle_loaibando());
                txtv_BL.setTextColor(loaibando.get(i).getText_mau());
                txtv_XY.setTextColor(loaibando.get(i).getText_mau());
                // A style entry with coordinates moves myhouse there. Without coordinates, the
                // camera stays on the previous target and a toast names the entry.
                if (loaibando.get(i).getLa() != null && loaibando.get(i).Lo != null) {
                    Double la = Double.valueOf(loaibando.get(i).getLa());
                    Double lo = Double.valueOf(loaibando.get(i).getLo());
                    myhouse = new LatLng(la, lo);
                } else {
                    Toast.makeText(MainActivity.this, "Hi\u00ea\u0309n thi\u0323 l\u01a1\u0301p " + loaibando.get(i).getTen_loaibando(), Toast.LENGTH_SHORT).show();
                }
                myzoom = 12;
                map.setCameraPosition(new CameraPosition.Builder().target(myhouse).zoom(myzoom).build());
                change_spinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The id_doituong extra shows one stored object by its type: 1 is a single black marker, 2
        // is a filled polygon with a marker at the vertex average, and 3 is a magenta line through
        // its vertices.
        if (getIntent().hasExtra("id_doituong")) {
            Bundle bundle = getIntent().getExtras();
            int id_doituong = bundle.getInt("id_doituong");
            ghichu = myDatabase.findinfo_doituong(id_doituong).getGhichu();
            if (myDatabase.getNumber_Point_theoid_doituong(id_doituong) > 0) {
                switch (myDatabase.findinfo_doituong(id_doituong).getLoaidoituong()) {
                    case 1:
                        Info_point info_point = myDatabase.getinfo_point(id_doituong).get(0);
                        Double b_point = Double.parseDouble(info_point.getB());
                        Double l_point = Double.parseDouble(info_point.getL());
                        myhouse = new LatLng(b_point, l_point);
                        map.addMarker(new MarkerOptions()
                                .position(myhouse)
                                .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, Color.BLACK)));
                        break;
                    case 2:
                        ArrayList<Info_point> infoPoints = myDatabase.getinfo_point(id_doituong);
                        PolygonOptions polygonOptions = new PolygonOptions()
                                .fillColor(0x330000FF)
                                .strokeColor(Color.RED);
                        // The marker goes at the plain average of the stored degrees. For example,
                        // vertices at (14.0, 109.0) and (14.2, 109.2) place it at (14.1, 109.1).
                        Double b_diemdau = 0.0;
                        Double l_diemdau = 0.0;
                        for (int i = 0; i < infoPoints.size(); i++) {
                            polygonOptions.add(new LatLng(Double.valueOf(infoPoints.get(i).getB()), Double.valueOf(infoPoints.get(i).getL())));
                            b_diemdau = b_diemdau + Double.valueOf(infoPoints.get(i).getB());
                            l_diemdau = l_diemdau + Double.valueOf(infoPoints.get(i).getL());
                        }
                        b_diemdau = b_diemdau / infoPoints.size();
                        l_diemdau = l_diemdau / infoPoints.size();
                        myhouse = new LatLng(b_diemdau, l_diemdau);
                        // removeEverything clears the map and all drawing state before the polygon
                        // is added, so the loaded object is the only thing drawn.
                        removeEverything();
                        if (infoPoints.size() > 0) {
                            map.addPolygon(polygonOptions);
                        }
                        map.addMarker(new MarkerOptions()
                                .position(myhouse)
                                .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, Color.BLACK)));
                        break;
                    case 3:
                        removeEverything();
                        ArrayList<Info_point> info_point_doituong_3 = myDatabase.getinfo_point(id_doituong);
                        int n_point = info_point_doituong_3.size();
                        ArrayList<Marker> markers = new ArrayList<>();
                        PolylineOptions polylineOptions = new PolylineOptions();
                        // The camera target is the first vertex. The point-count check above
                        // guarantees that index 0 exists.
                        myhouse = new LatLng(Double.parseDouble(info_point_doituong_3.get(0).getB()), Double.parseDouble(info_point_doituong_3.get(0).getL()));
                        for (int i = 0; i < n_point; i++) {
                            Double b_point_3 = Double.parseDouble(info_point_doituong_3.get(i).getB());
                            Double l_point_3 = Double.parseDouble(info_point_doituong_3.get(i).getL());
                            markers.add(map.addMarker(new MarkerOptions()
                                    .position(new LatLng(b_point_3, l_point_3))
                                    .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, Color.MAGENTA))));
                            polylineOptions.add(markers.get(i).getPosition());
                        }
                        Polyline polyline = map.addPolyline(polylineOptions);
                        polyline.setColor(Color.MAGENTA);
                        polyline.setWidth(3);
                        break;
                }
            } else {
                Toast.makeText(this, "\u0110\u00f4\u0301i t\u01b0\u01a1\u0323ng kh\u00f4ng co\u0301 \u0111i\u00ea\u0309m na\u0300o", Toast.LENGTH_SHORT).show();
            }

        } else if (getIntent().hasExtra("id_point")) {
            Bundle bundle = getIntent().getExtras();
            int id_point = bundle.getInt("id_point");
            Info_point info_point = myDatabase.findinfo_point(id_point);
            // With danduong set, no marker is drawn here. The route to this point is built in
            // initializeLocationEngine from the last fix.
            if (getIntent().hasExtra("danduong")) {
                danduong = true;
            } else {
                myhouse = new LatLng(Double.parseDouble(info_point.getB()), Double.parseDouble(info_point.getL()));
                map.addMarker(new MarkerOptions()
                        .position(myhouse)
                        .icon(drawableToIcon(MainActivity.this, R.mipmap.ic_addmaker, Color.BLACK)));
            }
        } else {
            // With no extras, it draws every project whose hienan is negative. As a colour int,
            // that means an alpha of 128 or more, because the top bit is then set.
            for (int i = 0; i < myDatabase.getNumber_Project(); i++) {
                ArrayList<Info_project> info_project = myDatabase.get_AllProject();
                int id_duan = info_project.get(i).getId();
                int hienan = info_project.get(i).getHienan();
                if (hienan < 0) {
                    add_maker_cuong(map, id_duan);
                }
            }
        }
        // In a drawing mode, tapping an existing marker adds a point at that marker's exact
        // position, which snaps new vertices onto earlier ones.
        map.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(@NonNull Marker m) {
                LatLng markerPosition = m.getPosition();
                Double b1 = markerPosition.getLatitude();
                Double l1 = markerPosition.getLongitude();
                int id_point_tim = -1;
                if (drawmaker) {
                    setMaker(markerPosition.getLatitude(), markerPosition.getLongitude());
                } else if (drawline) {
                    setMakerLines(markerPosition.getLatitude(), markerPosition.getLongitude());
                } else if (drawpolylines) {
                    setMakerPolylines(markerPosition.getLatitude(), markerPosition.getLongitude());
                } else if (drawpolygons) {
                    setMakerPolygons(markerPosition.getLatitude(), markerPosition.getLongitude());
                } else {
                    // kiểm tra xem có tọa độ nào ở những điểm này không. Nếu có thì hiện thông tin điểm đó
                    boolean kiemtra = false;
                    // Searches every stored point of every visible project for a match with the
                    // tapped marker. It reloads the project and object lists on each pass of the
                    // loops.
                    int n_project = myDatabase.getNumber_Project();
                    for (int i_project = 0; i_project < n_project; i_project++) {
                        int id_duan_kiemtra = myDatabase.get_AllProject().get(i_project).getId();
                        int hiennan_duan_kiemtra = myDatabase.get_AllProject().get(i_project).getHienan();
                        if (hiennan_duan_kiemtra < 0) {
                            int n_doituong = myDatabase.getNumber_Doituong(id_duan_kiemtra);
                            for (int i_doituong = 0; i_doituong < n_doituong; i_doituong++) {
                                int id_doituong_kiemtra = myDatabase.getinfo_doituong(id_duan_kiemtra).get(i_doituong).getId_doituong();
                                ArrayList<Info_point> info_point_doituong = myDatabase.getinfo_point(id_doituong_kiemtra);
                                int n_point_kiemtra = myDatabase.getNumber_Point_theoid_doituong(id_doituong_kiemtra);
                                for (int i_point = 0; i_point < n_point_kiemtra; i_point++) {
                                    Info_point info_point_pointclick = info_point_doituong.get(i_point);
                                    Double b_point = Double.parseDouble(info_point_pointclick.getB());
                                    Double l_point = Double.parseDouble(info_point_pointclick.getL());
                                    // Matches when the summed absolute differences in latitude and
                                    // longitude are at most 0.00001 degrees. For example, offsets
                                    // of 0.000004 and 0.000005 sum to 0.000009 and match. Later
                                    // matches overwrite earlier ones, so the last match wins.
                                    double tongsailech = Math.abs(b1 - b_point) + Math.abs(l1 - l_point);
                                    if (tongsailech <= 0.00001) {
                                        kiemtra = true;
                                        id_point_tim = info_point_pointclick.getId();
                                    }
                                }
                            }
                        }
                    }
                    // A match fills the info window with that point's stored details. Otherwise,
                    // the window shows the loaded object's note.
                    if (kiemtra) {
                        // có tọa độ này trong hệ thống
                        setInfoWindow_marker(id_point_tim);
                    } else {
                        setInfoWindow_doituongkhac();
                    }
                }
                // Returning false leaves the tap to the map's default handling, which opens the
                // info window from the adapter just set.
                return false;
            }
        });

        // Plain map taps only add points in a drawing mode. With every flag false, a tap does
        // nothing.
        map.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng point) {
                if (drawmaker) {
                    setMaker(point.getLatitude(), point.getLongitude());
                } else if (drawline) {
                    setMakerLines(point.getLatitude(), point.getLongitude());
                } else if (drawpolylines) {
                    setMakerPolylines(point.getLatitude(), point.getLongitude());
                } else if (drawpolygons) {
                    setMakerPolygons(point.getLatitude(), point.getLongitude());
                }
            }
        });
    }

    /**
     * Replaces the map-wide info-window adapter, so every marker's window now shows the ghichu
     * field as it is when the window is built.
     */
    public void setInfoWindow_doituongkhac() {
        map.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {
            @Nullable
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                View content = getLayoutInflater().inflate(
                        R.layout.info_window_doituongkhac, null);
                TextView ghichu_text = content.findViewById(R.id.txtv_ghichu);
                ghichu_text.setText(ghichu);
                return content;
            }
        });
    }

    /**
     * Builds the window from the stored point. It projects with the point's own meridian, zone and
     * axes rather than the current L0, so X/Y match what was saved.
     */
    public void setInfoWindow_marker(int id_point_set) {
        map.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {
            @Nullable
            @Override
            public View getInfoWindow(@NonNull Marker marker) {
                View content = getLayoutInflater().inflate(
                        R.layout.info_window, null);
                TextView txv_id_ghichu = content.findViewById(R.id.txtv_ID_Note);
                TextView txv_bl = content.findViewById(R.id.txtv_BL);
                TextView txv_xy = content.findViewById(R.id.txtv_XY);
                TextView txv_time = content.findViewById(R.id.txtv_time);
                ImageView image = content.findViewById(R.id.image);
                Info_point info_point = myDatabase.findinfo_point(id_point_set);
                int id_doituong = info_point.getId_doituong();
                int muichieu_tinh = Integer.parseInt(info_point.getMuichieu());
                double A = Double.parseDouble(info_point.getElip_a());
                double B = Double.parseDouble(info_point.getElip_b());
                double kinhtuyentruc = Double.parseDouble(info_point.getKkt());
                Double b = Double.parseDouble(info_point.getB());
                Double l = Double.parseDouble(info_point.getL());
                Translate_BL2XY translate_bl2xy = new Translate_BL2XY(b, l, kinhtuyentruc, muichieu_tinh, A, B);
                String id_point = info_point.getId().toString();
                String ghichu = info_point.getGhichu();
                txv_id_ghichu.setText("#" + id_point + ":" + ghichu);
                txv_bl.setText("B:" + String.format("%.6f", b) + "°" + "\nL:" + String.format("%.6f", l) + "°");
                txv_xy.setText("X:" + String.format("%.2f", translate_bl2xy.X) + "\nY:" + String.format("%.2f", translate_bl2xy.Y));
                // Prefixes the point's note to its zone and meridian lines.
                txv_time.setText(ghichu + "Mu\u0301i chi\u00ea\u0301u:" + muichieu_tinh + "\u00b0\nKinh tuy\u00ea\u0301n tru\u0323c:" + kinhtuyentruc);
                String path = info_point.getImage();
                // decodeFile returns null when the path cannot be decoded, which leaves the image
                // view empty.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                image.setImageBitmap(bitmap);
                return content;
            }
        });
    }

    /**
     * Resets every drawing list and flag, and map.clear removes all annotations, loaded ones
     * included. makerslines_save, lablepolygon and shape keep their old references.
     */
    private void removeEverything() {
        makerspoint.clear();
        makerslines.clear();
        makerspolyline.clear();
        makerspolygon.clear();
        drawmaker = false;
        drawline = false;
        drawpolylines = false;
        drawpolygons = false;
        map.clear();
    }

    /**
     * Loads the drawable, renders it at its intrinsic size into an ARGB bitmap with the given
     * tint, and wraps the bitmap as a marker icon.
     */
    public Icon drawableToIcon(Context context, @DrawableRes int id, int color) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(bitmap);
    }

    /**
     * Same rendering for a drawable already in hand. The distance and area labels use this
     * overload with the text bitmaps from text2image.
     */
    public Icon drawableToIcon(Context context, Drawable vectorDrawable, int color) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(bitmap);
    }

    /**
     * Point mode adds a black marker and keeps it in makerspoint.
     */
    private void setMaker(double lat, double lon) {
        LatLng point = new LatLng(lat, lon);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .icon(drawableToIcon(this, R.mipmap.ic_addmaker, Color.BLACK));
        makerspoint.add(map.addMarker(markerOptions));
    }

    /**
     * Each tap adds two map markers from the same options, one tracked in makerslines and one in
     * makerslines_save. Every second tap draws the segment and starts a new pair.
     */
    private void setMakerLines(double lat, double lon) {
        //add marker
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(drawableToIcon(this, R.mipmap.ic_addmaker, Color.MAGENTA));
        makerslines.add(map.addMarker(markerOptions));
        makerslines_save.add(map.addMarker(markerOptions));
        if (makerslines.size() == 2) {
            ///show distance text
            drawLines();
            makerslines.clear();
        }
    }

    /**
     * Draws a magenta segment between the two markers in makerslines and puts the distance label
     * at the midpoint of their degrees.
     */
    private void drawLines() {
        //draw lines
        Double lat1 = makerslines.get(0).getPosition().getLatitude();
        Double lat2 = makerslines.get(1).getPosition().getLatitude();
        Double lon1 = makerslines.get(0).getPosition().getLongitude();
        Double lon2 = makerslines.get(1).getPosition().getLongitude();

        // show text distance
        LatLng latLng3 = new LatLng((lat1 + lat2) / 2, (lon1 + lon2) / 2);
        //caculator distance between 2 point
        Location loc1 = new Location("");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lon1);
        Location loc2 = new Location("");
        loc2.setLatitude(lat2);
        loc2.setLongitude(lon2);

        // convert text to image
        double distanceInMeters = loc1.distanceTo(loc2);
        String distanceText = decimalFormat.format(distanceInMeters);
        Bitmap distanceBitmap = text2image(distanceText, "m", Color.MAGENTA);
        // adding maker with text "distanceBitmap"
        Drawable distanceDrawable = new BitmapDrawable(getResources(), distanceBitmap);
        MarkerOptions markerOptions3 = new MarkerOptions()
                .position(latLng3)
                .title(distanceText)
                .icon(drawableToIcon(this, distanceDrawable, Color.MAGENTA))
                .snippet("m");
        map.addMarker(markerOptions3);
        //// add line
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(makerslines.get(0).getPosition())
                .add(makerslines.get(1).getPosition());
        Polyline polyline = map.addPolyline(polylineOptions);
        polyline.setColor(Color.MAGENTA);
        polyline.setWidth(2);
    }

    /**
     * From the second tap on, each tap redraws the whole chain. Earlier segments therefore get
     * another polyline and another distance label each time.
     */
    private void setMakerPolylines(double lat, double lon) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(drawableToIcon(this, R.mipmap.ic_addmaker, Color.BLUE));
        makerspolyline.add(map.addMarker(markerOptions));
        if (makerspolyline.size() >= 2) {
            ///show distance text
            drawPolyline();
        }
    }

    /**
     * Walks consecutive marker pairs. For example, three markers give segments 0-1 and 1-2, each
     * labelled, and the options receive points 0, 1, 1, 2, so the line repeats each inner vertex.
     */
    private void drawPolyline() {
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 1; i < makerspolyline.size(); i++) {
            //draw lines
            Double lat1 = makerspolyline.get(i - 1).getPosition().getLatitude();
            Double lat2 = makerspolyline.get(i).getPosition().getLatitude();
            Double lon1 = makerspolyline.get(i - 1).getPosition().getLongitude();
            Double lon2 = makerspolyline.get(i).getPosition().getLongitude();

            // show text distance
            LatLng latLng3 = new LatLng((lat1 + lat2) / 2, (lon1 + lon2) / 2);
            //caculator distance between 2 point
            Location loc1 = new Location("");
            loc1.setLatitude(lat1);
            loc1.setLongitude(lon1);
            Location loc2 = new Location("");
            loc2.setLatitude(lat2);
            loc2.setLongitude(lon2);

            // convert text to image
            double distanceInMeters = loc1.distanceTo(loc2);
            String distanceText = decimalFormat.format(distanceInMeters);
            Bitmap distanceBitmap = text2image(distanceText, "m", Color.BLUE);
            // adding maker with text "distanceBitmap"
            Drawable distanceDrawable = new BitmapDrawable(getResources(), distanceBitmap);
            MarkerOptions markerOptions3 = new MarkerOptions()
                    .position(latLng3)
                    .title(distanceText)
                    .icon(drawableToIcon(this, distanceDrawable, Color.BLUE))
                    .snippet("m");
            map.addMarker(markerOptions3);
            //// add line
            polylineOptions.add(makerspolyline.get(i - 1).getPosition())
                    .add(makerspolyline.get(i).getPosition());
        }
        Polyline polyline = map.addPolyline(polylineOptions);
        polyline.setColor(Color.BLUE);
        polyline.setWidth(2);
    }

    private void setMakerPolygons(double lat, double lon) {
        // The previous outline is removed before the new vertex, so the outline redrawn from the
        // third tap on reflects all vertices.
        if (shape != null) {
            shape.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(lat, lon))
                .icon(drawableToIcon(this, R.mipmap.ic_addmaker, Color.RED));
        makerspolygon.add(map.addMarker(markerOptions));
        if (makerspolygon.size() >= POLYGON_POINTS) {
            drawPolygon();
        }
    }

    /**
     * Fills the outline from makerspolygon and computes its area with the trapezoid form of the
     * shoelace sum over projected X/Y. The area label is placed at the average vertex.
     */
    private void drawPolygon() {
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(0x330000FF)
                .strokeColor(Color.RED);
        //show text dien tich
        Double b_dau = makerspolygon.get(0).getPosition().getLatitude();
        Double b_cuoi = makerspolygon.get(makerspolygon.size() - 1).getPosition().getLatitude();
        Double l_dau = makerspolygon.get(0).getPosition().getLongitude();
        Double l_cuoi = makerspolygon.get(makerspolygon.size() - 1).getPosition().getLongitude();
        // Uses the same parameter fallback as the GPS display.
        int muichieu_tinh = 3;
        double A = 6378137;
        double B = 6356752;
        if (db.getNumberPar() > 0) {
            Parameters_info infotinh = db.getinfoparameters(1).get(0);
            muichieu_tinh = Integer.parseInt(infotinh.getMuichieu());
            A = Double.parseDouble(infotinh.getA());
            B = Double.parseDouble(infotinh.getB());
        }
        Translate_BL2XY translate_bl2xy_diem1 = new Translate_BL2XY(b_dau, l_dau, L0, muichieu_tinh, A, B);
        Double x_dau = translate_bl2xy_diem1.X;
        Double y_dau = translate_bl2xy_diem1.Y;
        Translate_BL2XY translate_bl2xy_diemcuoi = new Translate_BL2XY(b_cuoi, l_cuoi, L0, muichieu_tinh, A, B);
        Double x_cuoi = translate_bl2xy_diemcuoi.X;
        Double y_cuoi = translate_bl2xy_diemcuoi.Y;
        // Starts the sum with the closing edge from the last vertex back to the first. The loop
        // adds every other edge.
        double dientich = 0.5 * (y_dau - y_cuoi) * (x_dau + x_cuoi);
        Double x_trungbinh_khuvuc = 0.0;
        Double y_trungbinh_khuvuc = 0.0;
        for (int i = 0; i < makerspolygon.size(); i++) {
            Double b_i = 1.0;
            Double b_iplus1 = 1.0;
            Double l_i = 1.0;
            Double l_iplus1 = 1.0;
            // The last index keeps the 1.0 placeholders, so its term is 0.5 × (1 − 1) × 2 = 0 and
            // only the real edges count. For example, a 10 m square at (0,0), (0,10), (10,10),
            // (10,0) sums to −100, and abs gives 100.
            if (i < makerspolygon.size() - 1) {
                b_i = makerspolygon.get(i).getPosition().getLatitude();
                b_iplus1 = makerspolygon.get(i + 1).getPosition().getLatitude();
                l_i = makerspolygon.get(i).getPosition().getLongitude();
                l_iplus1 = makerspolygon.get(i + 1).getPosition().getLongitude();
                Translate_BL2XY translate_bl2xy_i = new Translate_BL2XY(b_i, l_i, L0, muichieu_tinh, A, B);
                b_i = translate_bl2xy_i.X;
                l_i = translate_bl2xy_i.Y;
                Translate_BL2XY translate_bl2xy_iplus1 = new Translate_BL2XY(b_iplus1, l_iplus1, L0, muichieu_tinh, A, B);
                b_iplus1 = translate_bl2xy_iplus1.X;
                l_iplus1 = translate_bl2xy_iplus1.Y;
            }
            dientich = dientich + (0.5 * (l_iplus1 - l_i) * (b_i + b_iplus1));
            // The running sum is rounded to whole square metres after every edge.
            dientich = Math.round(dientich);
            polygonOptions.add(makerspolygon.get(i).getPosition());
            x_trungbinh_khuvuc = x_trungbinh_khuvuc + (makerspolygon.get(i).getPosition().getLatitude());
            y_trungbinh_khuvuc = y_trungbinh_khuvuc + (makerspolygon.get(i).getPosition().getLongitude());
        }
        shape = map.addPolygon(polygonOptions);
        dientich = Math.abs(dientich);
        String distanceText = decimalFormat.format(dientich);
        // The label sits at the average of the vertex degrees, not at an area-weighted centroid.
        LatLng latLng_dientich = new LatLng(x_trungbinh_khuvuc / makerspolygon.size(), y_trungbinh_khuvuc / makerspolygon.size());
        if (maker != null) {
            maker.remove();
        }
        Bitmap distanceBitmap = text2image(distanceText, "m2", Color.RED);
        // adding maker with text "distanceBitmap"
        Drawable distanceDrawable = new BitmapDrawable(getResources(), distanceBitmap);
        MarkerOptions markerOptions3 = new MarkerOptions()
                .position(latLng_dientich)
                .title(distanceText)
                .icon(drawableToIcon(this, distanceDrawable, Color.RED))
                .snippet("m2");
        maker = map.addMarker(markerOptions3);
        lablepolygon.add(maker);
    }

    /**
     * Returns the area in square metres for any marker list, or 0.0 below POLYGON_POINTS. The
     * shoelace steps and rounding match drawPolygon, and add_banve_todatabase stores this value in
     * the object's note.
     */
    public Double tinhdientich(ArrayList<Marker> akhuvuc) {
        Double dientich = 0.0;
        int n_point = akhuvuc.size();
        if (n_point >= POLYGON_POINTS) {
            double b_dau = akhuvuc.get(0).getPosition().getLatitude();
            double b_cuoi = akhuvuc.get(n_point - 1).getPosition().getLatitude();
            double l_dau = akhuvuc.get(0).getPosition().getLongitude();
            double l_cuoi = akhuvuc.get(n_point - 1).getPosition().getLongitude();
            int muichieu_tinh = 3;
            double A = 6378137;
            double B = 6356752;
            if (db.getNumberPar() > 0) {
                Parameters_info infotinh = db.getinfoparameters(1).get(0);
                muichieu_tinh = Integer.parseInt(infotinh.getMuichieu());
                A = Double.parseDouble(infotinh.getA());
                B = Double.parseDouble(infotinh.getB());
            }
            Translate_BL2XY translate_bl2xy_diem1 = new Translate_BL2XY(b_dau, l_dau, L0, muichieu_tinh, A, B);
            Translate_BL2XY translate_bl2xy_diemcuoi = new Translate_BL2XY(b_cuoi, l_cuoi, L0, muichieu_tinh, A, B);
            // shoelace sum over projected X/Y, starting with the closing edge
            double tong = 0.5 * (translate_bl2xy_diem1.Y - translate_bl2xy_diemcuoi.Y) * (translate_bl2xy_diemcuoi.X + translate_bl2xy_diem1.X);
            for (int i = 0; i < n_point; i++) {
                double x_i = 1.0;
                double y_i = 1.0;
                double x_iplus1 = 1.0;
                double y_iplus1 = 1.0;
                if (i < n_point - 1) {
                    Translate_BL2XY translate_bl2xy_i = new Translate_BL2XY(akhuvuc.get(i).getPosition().getLatitude(),
                            akhuvuc.get(i).getPosition().getLongitude(), L0, muichieu_tinh, A, B);
                    x_i = translate_bl2xy_i.X;
                    y_i = translate_bl2xy_i.Y;
                    Translate_BL2XY translate_bl2xy_iplus1 = new Translate_BL2XY(akhuvuc.get(i + 1).getPosition().getLatitude(),
                            akhuvuc.get(i + 1).getPosition().getLongitude(), L0, muichieu_tinh, A, B);
                    x_iplus1 = translate_bl2xy_iplus1.X;
                    y_iplus1 = translate_bl2xy_iplus1.Y;
                }
                tong = Math.round(tong + 0.5 * (y_iplus1 - y_i) * (x_iplus1 + x_i));
            }
            dientich = Math.abs(tong);
        }
        return dientich;
    }

    /**
     * Renders value and unit as one line at text size 33, in a bitmap cut to the text bounds. The
     * baseline is drawn at the bitmap's bottom edge.
     */
    public Bitmap text2image(String text1, String text2, int color) {
        String text = text1 + text2;
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setTextSize(33);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
        int width = bounds.width();
        // create bitmap
        Bitmap bitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(bitMap);
        myCanvas.drawText(text, 0, bitMap.getHeight(), textPaint);
        return bitMap;
    }

    /**
     * Animates the symbol layer's icon size from 1 to 2 over 300 ms. markerSelected is set as soon
     * as the animation starts.
     */
    public void selectMarker(final SymbolLayer iconLayer) {
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(1f, 2f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iconLayer.setProperties(
                        PropertyFactory.iconSize((float) animation.getAnimatedValue())
                );
            }
        });
        markerAnimator.start();
        markerSelected = true;
    }

    /**
     * Runs the reverse animation from 2 to 1 and clears markerSelected.
     */
    private void deselectMarker(final SymbolLayer iconLayer) {
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(2f, 1f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iconLayer.setProperties(
                        PropertyFactory.iconSize((float) animation.getAnimatedValue())
                );
            }
        });
        markerAnimator.start();
        markerSelected = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        set_kinhtuyentruc();

        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem spinnerMenuItem = menu.findItem(R.id.action_kinhtuyentruc);
        spn_kinhtuyentruc = (Spinner) MenuItemCompat.getActionView(spinnerMenuItem);
        spinner_adapter_linhvuc customAdapter = new spinner_adapter_linhvuc(this, R.layout.dong_spinner_linhvuc, R.id.txtv_dongspinner_linhvuc, kinhtuyentruc);
        spn_kinhtuyentruc.setAdapter(customAdapter);
        // Position 7 is the eighth entry, with meridian 108.25, the same value onCreate puts in
        // L0.
        spn_kinhtuyentruc.setSelection(7);
        spn_kinhtuyentruc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moves L0 to the picked entry and saves both positions. Later fixes and drawn
                // areas then use the new meridian.
                L0 = kinhtuyentruc.get(position).getGiatri_kinhtuyentruc();
                ten_tinh = kinhtuyentruc_show.get(position);
                change_spinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores both saved positions. An out-of-range meridian index is not clamped here, but
        // the map index is clamped.
        if (db.getNumber_spinner_loai_tinh() > 0) {
            spn_kinhtuyentruc.setSelection(Integer.parseInt(db.getspinner_loai_tinh().get(0)));
            int vitri_loaibando = Integer.parseInt(db.getspinner_loai_tinh().get(1));
            // An out-of-range saved map index falls back to 1.
            if (vitri_loaibando > loaibando_show.size() - 1) {
                vitri_loaibando = 1;
            }
            spn_loaibando.setSelection(vitri_loaibando);
            // Text colour follows the restored style, because setting the selection here does not
            // apply the colour before the style listener fires.
            txtv_BL.setTextColor(loaibando.get(vitri_loaibando).getText_mau());
            txtv_XY.setTextColor(loaibando.get(vitri_loaibando).getText_mau());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save_banve:
                // Saving a drawn polygon needs at least one project. With none, the user is sent
                // to create one.
                if (myDatabase.getNumber_Project() > 0) {
                    showdialog_savebanve();
                } else {
                    Intent intent = new Intent(this, Project.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(this, getString(R.string.phaitaoduan_thongbao), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.danduong:
                Intent intent_chongpsdan = new Intent(this, Ghilai_hanhtrinh.class);
                startActivity(intent_chongpsdan);
                finish();
                break;
            case R.id.layer_map:
                Intent intent_style_bando = new Intent(this, Style_bando.class);
                startActivity(intent_style_bando);
                finish();
                break;
            case R.id.route:
                showdialog_timduong();
                break;
            case R.id.action_data:
                Intent intent_toadocu = new Intent(this, Project.class);
                startActivity(intent_toadocu);
                finish();
                break;
            case R.id.ghichu:
                Intent intent_bangmau = new Intent(this, Ghichu.class);
                startActivity(intent_bangmau);
                finish();
                break;
            case R.id.laban:
                Intent intent_laban = new Intent(this, Laban.class);
                startActivity(intent_laban);
                finish();
                break;
            case R.id.tools:
                Intent intent_chuyenxyckt = new Intent(this, congcu.class);
                startActivity(intent_chuyenxyckt);
                finish();
                break;
            case R.id.action_info:
                // Reads the installed version name for the about dialog. If the package lookup
                // fails, packageInfo stays null.
                PackageInfo packageInfo = null;
                try {
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = packageInfo.versionName;
                showMessage(getResources().getString(R.string.app_name_eng) + "-" + getString(R.string.app_name_lable) + " " + version,
                        "- C\u00f4ng cu\u0323 h\u00f4\u0303 tr\u01a1\u0323 tra c\u01b0\u0301u quy hoa\u0323ch s\u01b0\u0309 du\u0323ng \u0111\u00e2\u0301t Hoa\u0300i Nh\u01a1n mi\u00ea\u0303n phi\u0301\n" +
                                "- S\u01b0\u0309 du\u0323ng c\u00f4ng ngh\u00ea\u0323 ba\u0309n \u0111\u00f4\u0300 n\u00ea\u0300n cu\u0309a Mapbox.com tr\u00ean ca\u0301c quy hoa\u0323ch s\u01b0\u0309 du\u0323ng \u0111\u00e2\u0301t \u0111a\u0303 \u0111\u01b0\u01a1\u0323c c\u00f4ng b\u00f4\u0301\n" +
                                "- Xa\u0301c \u0111i\u0323nh vi\u0323 tri\u0301 hi\u00ea\u0323n ta\u0323i cu\u0309a ng\u01b0\u01a1\u0300i du\u0300ng tr\u00ean ba\u0309n \u0111\u00f4\u0300 quy hoa\u0323ch s\u01b0\u0309 du\u0323ng \u0111\u00e2\u0301t\n" +
                                "- S\u01b0\u0309 du\u0323ng 02 h\u00ea\u0323 to\u0323a \u0111\u00f4\u0323 Kinh \u0111\u00f4\u0323, Vi\u0303 \u0111\u00f4\u0323 va\u0300 h\u00ea\u0323 to\u0323a \u0111\u00f4\u0323 VN2000\n" +
                                "- H\u00f4\u0303 tr\u01a1\u0323 ch\u01b0\u0301c n\u0103ng thu pho\u0301ng ba\u0309n \u0111\u00f4\u0300, xoay Ba\u0309n \u0111\u00f4\u0300 theo tru\u0323c B\u0103\u0301c Nam\n" +
                                "- Ti\u0300m va\u0300 \u0111a\u0301nh d\u00e2\u0301u \u0111i\u0323a \u0111i\u00ea\u0309m hi\u00ea\u0323n ta\u0323i theo t\u00ean\n" +
                                "- La ba\u0300n \u0111i\u00ea\u0323n t\u01b0\u0309 (chi\u0309 h\u00f4\u0303 tr\u01a1\u0323 thi\u00ea\u0301t bi\u0323 co\u0301 chi\u0301p ca\u0309m \u01b0\u0301ng t\u01b0\u0300)\n" +
                                "- H\u00f4\u0303 tr\u01a1\u0323 tu\u0300y chi\u0309nh ca\u0301c tham s\u00f4\u0301 ti\u0301nh chuy\u00ea\u0309n\n" +
                                "- L\u01b0u va\u0300 Hi\u00ea\u0309n thi\u0323 ca\u0301c \u0111i\u00ea\u0309m, mi\u00ea\u0300n di\u00ea\u0323n ti\u0301ch theo \u0110\u00f4\u0301i t\u01b0\u01a1\u0323ng, D\u01b0\u0323 a\u0301n\n" +
                                "- Thay \u0111\u00f4\u0309i ma\u0300u, \u00e2\u0309n hi\u00ea\u0323n ca\u0301c \u0111\u00f4\u0301i t\u01b0\u01a1\u0323ng, \u0111i\u00ea\u0309m trong D\u01b0\u0323 a\u0301n\n" +
                                "- L\u01b0u ca\u0301c mi\u00ea\u0303n di\u00ea\u0323n ti\u0301ch \u0111a\u0303 ve\u0303\n" +
                                "- Xem , S\u01b0\u0309a, Xo\u0301a, Ti\u0300m \u0110i\u00ea\u0309m m\u00f4\u0301c\n" +
                                "- Ch\u01b0\u0301c n\u0103ng d\u00e2\u0303n \u0111\u01b0\u01a1\u0300ng \u0111\u00ea\u0301n ca\u0301c \u0111\u00f4\u0301i t\u01b0\u01a1\u0323ng, \u0111i\u00ea\u0309m l\u01b0u\n" +
                                "- H\u00f4\u0303 tr\u01a1\u0323 ch\u01b0\u0301c n\u0103ng ve\u0303 la\u0323i tuy\u00ea\u0301n \u0111\u01b0\u01a1\u0300ng kha\u0309o sa\u0301t theo th\u01a1\u0300i gian\n" +
                                "- H\u00f4\u0303 tr\u01a1\u0323 ch\u01b0\u0301c n\u0103ng hi\u00ea\u0309n thi\u0323 ca\u0301c Style ba\u0309n \u0111\u00f4\u0300 t\u01b0\u0300 mapbox.com\n" +
                                "- Ve\u0303 \u0110i\u00ea\u0309m, Mi\u00ea\u0300n \u0110a gia\u0301c; \u0110o Khoa\u0309ng ca\u0301ch, ti\u0301nh Di\u00ea\u0323n ti\u0301ch\n" +
                                "- Xu\u00e2\u0301t d\u01b0\u0303 li\u00ea\u0323u \u0111i\u00ea\u0309m tha\u0300nh ca\u0301c loa\u0323i file .kml .gpx\n" +
                                "- G\u01b0\u0309i va\u0300 trao \u0111\u00f4\u0309i d\u01b0\u0303 li\u00ea\u0323u cu\u0309a ca\u0301c \u0111i\u00ea\u0309m l\u01b0u\n" +
                                "- H\u00f4\u0303 tr\u01a1\u0323 ca\u0301c c\u00f4ng cu\u0323 chuy\u00ea\u0309n \u0111\u00f4\u0309i gi\u01b0\u0303a ca\u0301c h\u00ea\u0323 to\u0323a \u0111\u00f4\u0323");
                break;
            case R.id.action_author:
                showAuthor();
                break;
            case R.id.line:
                // Each drawing item is a toggle. Choosing the active mode turns every mode off,
                // and choosing another mode turns it on and all others off, so at most one stays
                // true.
                if (drawline) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthang_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = true;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthang, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.polylines:
                if (drawpolylines) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthanglientuc_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = true;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_doanthanglientuc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.polygons:
                if (drawpolygons) {
                    drawmaker = false;
                    drawline = false;
                    drawpolygons = false;
                    drawpolylines = false;
                    Toast.makeText(this, R.string.map_khuvuc_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = false;
                    drawline = false;
                    drawpolygons = true;
                    drawpolylines = false;
                    Toast.makeText(this, R.string.map_khuvuc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.maker:
                if (drawmaker) {
                    drawmaker = false;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_chondiem_ketthuc, Toast.LENGTH_SHORT).show();
                } else {
                    drawmaker = true;
                    drawline = false;
                    drawpolylines = false;
                    drawpolygons = false;
                    Toast.makeText(this, R.string.map_chondiem, Toast.LENGTH_SHORT).show();
                }
                break;
            // Clears drawn and loaded annotations along with every drawing list.
            case R.id.clearall:
                removeEverything();
                return true;
            case R.id.action_setting:
                Intent intent1 = new Intent(this, Setting.class);
                startActivity(intent1);
                finish();
                break;
        }
        return true;
    }

    /**
     * Asks the Mapbox directions service for a route from origin to destination and draws the
     * first route returned. Any route already on the map is removed first.
     */
    private void getRoute(Point origin, Point destination) {
        if (navigationMapRoute != null) {
            navigationMapRoute.removeRoute();
        }
        NavigationRoute.builder(this)
                .accessToken(Mapbox.getAccessToken())
                .origin(origin)
                .destination(destination)
                .build()
                .getRoute(new Callback<DirectionsResponse>() {
                    @Override
                    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                        // An empty body or an empty route list leaves the map unchanged.
                        if (response.body() == null) {
                            return;
                        } else if (response.body().routes().size() < 1) {
                            return;
                        }
                        currentRoute = response.body().routes().get(0);
                        if (navigationMapRoute != null) {
                            navigationMapRoute.removeRoute();
                        } else {
                            // NavigationMapRoute is created on the first successful response and
                            // reused after that. Later responses clear the old route before adding
                            // the new one.
                            navigationMapRoute = new NavigationMapRoute(null, mapView, map, R.style.NavigationMapRoute);
                        }
                        navigationMapRoute.addRoute(currentRoute);
                    }

                    @Override
                    public void onFailure(Call<DirectionsResponse> call, Throwable throwable) {
                        // Failures are only logged, so the user sees no route and no message.
                        Log.e(TAG, "Error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Latest route drawn by getRoute.
     */
    private DirectionsRoute currentRoute;
    private static final String TAG = "DirectionsActivity";

    /**
     * Dialog that stores the polygon in makerspolygon as a new area object in the chosen project,
     * listing its vertices below the project picker.
     */
    public void showdialog_savebanve() {

        View mView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_savebanve, null);
        final android.app.AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        dialog.setView(mView);
//***********************khởi tạo
        EditText edt_tendoituong = mView.findViewById(R.id.edt_tendoituong_savebanve);

        mView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Refuses with fewer than POLYGON_POINTS vertices. Otherwise, it saves into
                // ma_duan, which the project spinner sets.
                if (makerspolygon.size() >= POLYGON_POINTS) {
                    String ten_doituong = edt_tendoituong.getText().toString();
                    add_banve_todatabase(ma_duan, makerspolygon, ten_doituong);
                    Toast.makeText(MainActivity.this, getString(R.string.taomien_thanhcong), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.dieukientaomien) + POLYGON_POINTS, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Preselects the project named by the id extra, or index 0 when the extra is absent or
        // unmatched. The selection sets ma_duan through the listener.
        Bundle bundle = getIntent().getExtras();
        int id_duan_chon = 0;
        if (getIntent().hasExtra("id")) {
            id_duan_chon = bundle.getInt("id");
        }
        //// SPINNER
        Spinner spn_duan = mView.findViewById(R.id.spn_duan);
        ArrayList<Info_project> customlist = myDatabase.get_AllProject();
        spinner_adapter_project_savebanve projectAdapter = new spinner_adapter_project_savebanve(this, R.layout.dong_spinner_project_savebanve, R.layout.dong_listview_point_save, customlist);
        spn_duan.setAdapter(projectAdapter);
        spn_duan.setSelection(return_position(id_duan_chon));

        spn_duan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ma_duan = customlist.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ListView lst_banve = mView.findViewById(R.id.lst_banve);
        ListAdapter_point_save listarea = new ListAdapter_point_save(this, R.layout.dong_listview_point_save, makerspolygon);
        lst_banve.setAdapter(listarea);
    }

    /**
     * Shows the two typed entries joined in a toast, then closes. The id extra is read into a
     * local only.
     */
    public void showdialog_timduong() {

        View mView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_timduong, null);
        final android.app.AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        dialog.setView(mView);
//***********************khởi tạo
        EditText edt_from = mView.findViewById(R.id.edt_from);
        EditText edt_to = mView.findViewById(R.id.edt_to);
        mView.findViewById(R.id.btn_timdi).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, edt_from.getText().toString() + edt_to.getText().toString(), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        mView.findViewById(R.id.btn_boqua).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Bundle bundle = getIntent().getExtras();
        int id_doituong = 0;
        if (getIntent().hasExtra("id")) {
            id_doituong = bundle.getInt("id");
        }

    }

    /**
     * Returns the list index of the project with this id, or 0 when none matches. If several
     * match, the last index is returned.
     */
    public int return_position(int id_duan) {
        int vitri = 0;
        ArrayList<Info_project> info_projects = myDatabase.get_AllProject();
        int number_project = info_projects.size();
        for (int i = 0; i < number_project; i++) {
            if (info_projects.get(i).getId() == id_duan) {
                vitri = i;
            }
        }
        return vitri;
    }

    /**
     * Writes a type-2 object whose note holds the area, the point count and the creation time.
     * Then it stores each marker's latitude and longitude as one point row with the current
     * meridian and parameters.
     */
    public void add_banve_todatabase(int id_project, ArrayList<Marker> list_tentoado, String ten_doituong) {
        String thoigian = String.valueOf(Calendar.getInstance().getTime());
        double dientich = tinhdientich(list_tentoado);
        int n_point = list_tentoado.size();
        Info_doituong info_doituong_taomoi = new Info_doituong(id_project, 2, ten_doituong, "Di\u00ea\u0323n ti\u0301ch: " + dientich + " m2; g\u00f4\u0300m: " + n_point + " \u0111i\u00ea\u0309m\nNga\u0300y ta\u0323o: " + thoigian);
        myDatabase.add_Doituong(info_doituong_taomoi);
        ArrayList<Info_doituong> infoDoituongs = myDatabase.get_AllDoituong(id_project);
        int recen_number_doituong = myDatabase.getNumber_Doituong(id_project);
        // Takes the new object's id from the last element of get_AllDoituong, counted by
        // getNumber_Doituong, so it depends on the newest object being listed last.
        int id_doituong = infoDoituongs.get(recen_number_doituong - 1).getId_doituong();
        String muichieu;
        String elip_a;
        String elip_b;
        // Stores the same fallback zone and axis values as the display code when no parameter row
        // exists, so each point carries the parameters it was saved with.
        if (db.getNumberPar() > 0) {
            Parameters_info infotoado = db.getinfoparameters(1).get(0);
            muichieu = infotoado.getMuichieu();
            elip_a = infotoado.getA();
            elip_b = infotoado.getB();
        } else {
            muichieu = "3";
            elip_a = "6378137.";
            elip_b = "6356752.";
        }
        String kinhtuyentruc = String.valueOf(L0);
        // save database
        String x, y;
        for (int i = 0; i < list_tentoado.size(); i++) {
            x = String.valueOf(list_tentoado.get(i).getPosition().getLatitude());
            y = String.valueOf(list_tentoado.get(i).getPosition().getLongitude());
            Info_point new_point = new Info_point(id_doituong, x, y, kinhtuyentruc, muichieu, elip_a, elip_b, "", "");
            myDatabase.add_Point(new_point);
        }
    }

    ////////////////////////////hien vi tri hien tai
    public void set_currentlocation() {
        // Reuses an existing engine or creates one, and activates it. Without permission, the
        // screen is restarted. With permission, it centers on the last fix or waits for the first
        // one.
        checkGPS();
        // A tap reuses the engine that is already there, so no earlier engine stays active.
        if (locationEngine == null) {
            locationEngine = new LocationEngineProvider(this).obtainBestLocationEngineAvailable();
        }
        locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
        locationEngine.activate();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            refresh();
        } else {
            Location lastLocation = locationEngine.getLastLocation();
            if (lastLocation != null) {
                originLocation = lastLocation;
                setCameraPosition(lastLocation);
            } else {
                locationEngine.addLocationEngineListener(this);
            }
        }
    }

    /**
     * Restarts this screen and finishes the current instance, which rebuilds the map, spinners and
     * location setup.
     */
    public void refresh() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Confirmation dialog whose positive button finishes the screen and whose negative button
     * dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(R.string.main2_muonthoat);
        alertDialog.setIcon(R.drawable.menu_tacgia);
        alertDialog.setPositiveButton(R.string.co, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setNegativeButton(R.string.khong, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    public void set_kinhtuyentruc() {
        kinhtuyentruc = new ArrayList<>();
        // Ids run from 1 to 63 and follow list order. spn_kinhtuyentruc positions and the stored
        // spinner index refer to this order.
        kinhtuyentruc.add(new Info_kinhtuyentruc(1, "An Giang", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(2, "Bà Rịa - Vũng Tàu", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(3, "Bắc Giang", 107.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(4, "Bắc Kạn", 106.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(5, "Bạc Liêu", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(6, "Bắc Ninh", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(7, "Bến Tre", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(8, "Bình Định", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(9, "Bình Dương", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(10, "Bình Phước", 106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(11, "Bình Thuận", 108.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(12, "Cà Mau", 104.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(13, "Cần Thơ", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(14, "Cao Bằng", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(15, "Đà Nẵng", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(16, "Đắk Lắk", 108.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(17, "Đắk Nông", 108.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(18, "Điện Biên", 103.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(19, "Đồng Nai", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(20, "Đồng Tháp", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(21, "Gia Lai", 108.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(22, "Hà Giang", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(23, "Hà Nam", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(24, "Hà Nội", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(25, "Hà Tĩnh", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(26, "Hải Dương", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(27, "Hải Phòng", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(28, "Hậu Giang", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(29, "Hòa Bình", 106.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(30, "Hưng Yên", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(31, "Khánh Hòa", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(32, "Kiên Giang", 104.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(33, "Kon Tum", 107.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(34, "Lai Châu", 103.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(35, "Lâm Đồng", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(36, "Lạng Sơn", 107.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(37, "Lào Cai", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(38, "Long An", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(39, "Nam Định", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(40, "Nghệ An", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(41, "Ninh Bình", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(42, "Ninh Thuận", 108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(43, "Phú Thọ", 104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(44, "Phú Yên", 108.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(45, "Quảng Bình", 106.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(46, "Quảng Nam", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(47, "Quảng Ngãi", 108.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(48, "Quảng Ninh", 107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(49, "Quảng Trị", 106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(50, "Sóc Trăng", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(51, "Sơn La", 104.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(52, "Tây Ninh", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(53, "Thái Bình", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(54, "Thái Nguyên", 106.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(55, "Thanh Hóa", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(56, "Thừa Thiên-Huế", 107.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(57, "Tiền Giang", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(58, "TP. Hồ Chí Minh", 105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(59, "Trà Vinh", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(60, "Tuyên Quang", 106.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(61, "Vĩnh Long", 105.50));
        kinhtuyentruc.add(new Info_kinhtuyentruc(62, "Vĩnh Phúc", 105.00));
        kinhtuyentruc.add(new Info_kinhtuyentruc(63, "Yên Bái", 104.75));

        // Names are copied in list order, so spinner position and kinhtuyentruc index stay
        // aligned.
        kinhtuyentruc_show = new ArrayList<>();
        for (int i = 0; i < kinhtuyentruc.size(); i++) {
            kinhtuyentruc_show.add(kinhtuyentruc.get(i).getTen_tinh());
        }
    }

    public void set_loaibando() {
        // Two built-in styles with ids −1 and −2 come first, followed by every saved style in
        // stored order. Saved map indexes 0 and 1 therefore always refer to the built-ins.
        loaibando = new ArrayList<>();
        loaibando.add(new Info_loaibando(-1, "QH SD\u0110 Hoa\u0300i Nh\u01a1n (c\u01a1 ba\u0309n)", "mapbox://styles/example-user/ckd1qhzbn1git1imr44ts89s3", Color.BLACK, "14.5486935", "109.0505459"));
        loaibando.add(new Info_loaibando(-2, "QH SD\u0110 Hoa\u0300i Nh\u01a1n (v\u00ea\u0323 tinh)", "mapbox://styles/example-user/ckd2thpun2i501iob3cxh46pu", Color.BLACK, "14.5486935", "109.0505459"));
        int n_loaibando = myDatabase_loaibando.getNumber_loaibando();
        if (n_loaibando > 0) {
            ArrayList<Info_loaibando> infoLoaibandos = myDatabase_loaibando.get_loaibando();
            for (int i = 0; i < n_loaibando; i++) {
                loaibando.add(infoLoaibandos.get(i));
            }
        }
        loaibando_show = new ArrayList<>();
        for (int i = 0; i < loaibando.size(); i++) {
            loaibando_show.add(loaibando.get(i).getTen_loaibando());
        }
    }

    /**
     * The rating button opens the store app page for this package. If no app handles the market
     * scheme, it opens the store's web page instead.
     */
    public void showMessage(String title, String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.setPositiveButton(getString(R.string.danhgiatrenCHPlay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        builder.show();
    }

    public void showAuthor() {
        // Web addresses in the text resource become clickable links because of Linkify and
        // LinkMovementMethod.
        final TextView message = new TextView(this);
        final SpannableString s =
                new SpannableString(this.getText(R.string.menu_linkweb));
        Linkify.addLinks(s, Linkify.WEB_URLS);
        message.setText(s);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.tacgia_label) + getResources().getString(R.string.tacgia) + "\n" +
                getResources().getString(R.string.tacgia_email) + "\n" + getResources().getString(R.string.tacgia_diachi))
                .setPositiveButton(getResources().getString(R.string.xong), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setTitle(getResources().getString(R.string.app_name_eng) + "-" + getString(R.string.app_name_lable))
                .setIcon(R.drawable.ic_logo_mau)
                .setView(message)
                .create();
        builder.show();
    }

    /**
     * Dialog that saves a position as a new type-1 object with one point. The fields start with
     * latitude and longitude in degrees. The coordinate-type spinner converts the field text
     * between projected X/Y (position 0) and degrees (position 1).
     */
    public void save_currentpoint(String b, String l) {
        View mView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_savepoint_current, null);
        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
        dialog.setView(mView);
//***********************khởi tạo
        EditText edt_tendoituong = mView.findViewById(R.id.edt_tendoituong_savecurrentpoint);
        EditText edt_X_B = mView.findViewById(R.id.edt_point_x_pointcurrent);
        edt_X_B.setText(b);
        EditText edt_Y_L = mView.findViewById(R.id.edt_point_y_pointcurrent);
        edt_Y_L.setText(l);
        Spinner spinner_loaitoado = mView.findViewById(R.id.spn_loai_toado_pointcurrent);
        ArrayList<String> loai_toado = new ArrayList<>();
        loai_toado.add(getString(R.string.VN2000));
        loai_toado.add(getString(R.string.kinhvido));
        ArrayAdapter<String> adapter_toado = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, loai_toado);
        adapter_toado.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_loaitoado.setAdapter(adapter_toado);
        // Converts whatever the fields hold on every selection and records the choice in loai. A
        // spinner normally reports its initial position 0 once laid out, so the prefilled degrees
        // are shown as X/Y at first.
        spinner_loaitoado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loai = i;
                String b_hientai = edt_X_B.getText().toString();
                String l_hientai = edt_Y_L.getText().toString();
                String A;
                String B;

                if (db.getNumberPar() > 0) {
                    Parameters_info infotoado = db.getinfoparameters(1).get(0);
                    muichieu = Integer.parseInt(infotoado.getMuichieu());
                    A = infotoado.getA();
                    B = infotoado.getB();
                } else {
                    muichieu = 3;
                    A = "6378137.";
                    B = "6356752.";
                }
                // Empty fields are skipped. Non-numeric text shows a toast and leaves the fields
                // unchanged.
                if (!b_hientai.equals("") && !l_hientai.equals("")) {
                    try {
                        Double.parseDouble(b_hientai);
                        Double.parseDouble(l_hientai);
                    } catch (NumberFormatException e) {
                        Toast.makeText(MainActivity.this, R.string.khonghople, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (i == 0) {
                        Translate_BL2XY translate_bl2xy = new Translate_BL2XY(Double.parseDouble(b_hientai), Double.parseDouble(l_hientai), L0, muichieu, Double.parseDouble(A), Double.parseDouble(B));
                        edt_X_B.setText(String.valueOf(translate_bl2xy.X));
                        edt_Y_L.setText(String.valueOf(translate_bl2xy.Y));
                    } else {
                        Translate_XY2BL translate_xy2bl = new Translate_XY2BL(Double.parseDouble(b_hientai), Double.parseDouble(l_hientai), L0, muichieu, Double.parseDouble(A), Double.parseDouble(B));
                        edt_X_B.setText(String.valueOf(translate_xy2bl.La));
                        edt_Y_L.setText(String.valueOf(translate_xy2bl.Lo));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Spinner spn_duan = mView.findViewById(R.id.spn_project_pointcurrent);
        ArrayList<Info_project> customlist = myDatabase.get_AllProject();
        spinner_adapter_project_savebanve projectAdapter = new spinner_adapter_project_savebanve(this, R.layout.dong_spinner_project_savebanve, R.layout.dong_listview_point_save, customlist);
        spn_duan.setAdapter(projectAdapter);

        // Sets ma_duan, the project that the save button writes into.
        spn_duan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ma_duan = customlist.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mView.findViewById(R.id.btn_yes_pointcurrent).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                String b_diemhientai;
                String l_diemhientai;
                String A;
                String B;
                if (db.getNumberPar() > 0) {
                    Parameters_info infotoado = db.getinfoparameters(1).get(0);
                    muichieu = Integer.parseInt(infotoado.getMuichieu());
                    A = infotoado.getA();
                    B = infotoado.getB();

                } else {
                    muichieu = 3;
                    A = "6378137.";
                    B = "6356752.";
                }

                // Both fields must be non-empty. Otherwise the hints turn red and the dialog stays
                // open.
                if (!edt_X_B.getText().toString().equals("") && !edt_Y_L.getText().toString().equals("")) {
                    // Text that is not a number, such as a lone minus sign, keeps the dialog open.
                    try {
                        Double.parseDouble(edt_X_B.getText().toString());
                        Double.parseDouble(edt_Y_L.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(MainActivity.this, R.string.khonghople, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Position 0 means the fields hold X/Y, so they are converted back to degrees
                    // with the current L0. The point is always stored as latitude and longitude.
                    if (spinner_loaitoado.getSelectedItemPosition() == 0) {
                        Double bien_X = Double.parseDouble(edt_X_B.getText().toString());
                        Double bien_Y = Double.parseDouble(edt_Y_L.getText().toString());
                        Translate_XY2BL translate_xy2bl = new Translate_XY2BL(bien_X, bien_Y, L0, muichieu, Double.parseDouble(A), Double.parseDouble(B));
                        b_diemhientai = String.valueOf(translate_xy2bl.La);
                        l_diemhientai = String.valueOf(translate_xy2bl.Lo);
                    } else {
                        b_diemhientai = edt_X_B.getText().toString();
                        l_diemhientai = edt_Y_L.getText().toString();
                    }
                    Info_doituong info_doituong = new Info_doituong(ma_duan, 1, edt_tendoituong.getText().toString(), "Nga\u0300y ta\u0323o: ");
                    myDatabase.add_Doituong(info_doituong);
                    // Finds the new object's id as the last object of the project, just as
                    // add_banve_todatabase does.
                    int id_doituong = myDatabase.get_AllDoituong(ma_duan).get(myDatabase.getNumber_Doituong(ma_duan) - 1).getId_doituong();
                    Info_point info_point_chuyentinh = new Info_point(id_doituong, b_diemhientai, l_diemhientai, String.valueOf(L0), String.valueOf(muichieu), A, B, ghichu, "");
                    myDatabase.add_Point(info_point_chuyentinh);
                    ArrayList<Info_point> infoPoints = myDatabase.getinfo_point(id_doituong);
                    String thoigian = String.valueOf(Calendar.getInstance().getTime());
                    int n_point = infoPoints.size();
                    // A new object normally has one point and gets a note with its coordinates and
                    // creation time. If more than one point is found, the note becomes Update.
                    if (infoPoints.size() > 1) {
                        myDatabase.update_doituong_ghichu("Update", id_doituong);
                    } else {
                        String str_loai = loai_toado.get(loai);
                        // The note repeats the coordinates in the form the user picked. For X/Y,
                        // the stored degrees are projected again for the text.
                        if (loai == 0) {
                            //X,Y
                            Translate_BL2XY translate_bl2xy = new Translate_BL2XY(Double.parseDouble(b_diemhientai), Double.parseDouble(l_diemhientai), L0, muichieu, Double.parseDouble(A), Double.parseDouble(B));
                            b_diemhientai = String.valueOf(translate_bl2xy.X);
                            l_diemhientai = String.valueOf(translate_bl2xy.Y);
                        }
                        String ghichu_moi = str_loai + ":" + b_diemhientai + "," + l_diemhientai + "\nNga\u0300y ta\u0323o: " + thoigian;
                        myDatabase.update_doituong_ghichu(ghichu_moi, id_doituong);
                    }
                    dialog.dismiss();
                } else {
                    edt_X_B.setHintTextColor(Color.RED);
                    edt_X_B.setHint(getString(R.string.khongdctrong));
                    edt_Y_L.setHintTextColor(Color.RED);
                    edt_Y_L.setHint(getString(R.string.khongdctrong));
                }
            }
        });
        mView.findViewById(R.id.btn_no_pointcurrent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Index of the last choice in the coordinate-type spinner: 0 for X/Y, 1 for degrees. It is
     * shared between that spinner's listener and the save button.
     */
    int loai = 0;
}
