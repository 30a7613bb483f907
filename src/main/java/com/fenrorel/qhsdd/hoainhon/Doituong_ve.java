/*
 * Shows a Mapbox map with a live GPS readout and lets the user place points, two-point segments,
 * chained polylines and polygons, each labelled with a distance in metres or an area in square
 * metres. Four boolean mode flags are toggled only by the options menu, and they decide which
 * drawing routine the map-click and marker-click listeners call; each routine appends to its own
 * marker list. GPS fixes from LocationManager are shown as decimal degrees, as
 * degrees-minutes-seconds and as projected X/Y from Translate_BL2XY, using L0 from the action-bar
 * spinner and parameters read from MyParametesSave. onCreate must build the map-type list before
 * its adapter, and the action-bar spinner exists only after onCreateOptionsMenu has run, which
 * both spinner listeners rely on through change_spinner.
 */
package com.fenrorel.qhsdd.hoainhon;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineListener;
import com.mapbox.android.core.location.LocationEnginePriority;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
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

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own LocationEngineListener, PermissionsListener and OnMapReadyCallback,
 * while drawing taps go through an anonymous map-click listener set in onMapReady.
 */
public class Doituong_ve extends AppCompatActivity implements LocationEngineListener, PermissionsListener,OnMapReadyCallback, MapboxMap.OnMapClickListener {
    public FloatingActionButton floatingActionButton;
    /**
     * The local store serves three purposes here: the first saved parameter row supplies m, a and
     * b for the projection, and the two saved spinner positions are restored on the next start.
     */
    MyParametesSave db = new MyParametesSave(this);
   public TextView txtv_BL, txtv_XY;
    public Spinner spn_loaibando;
    /**
     * These are parallel lists: kinhtuyentruc holds the entries with their values and
     * kinhtuyentruc_show holds their display names in the same order, so one spinner position
     * indexes both.
     */
    ArrayList<Info_kinhtuyentruc> kinhtuyentruc;
    ArrayList<String> kinhtuyentruc_show;
    /**
     * The same pairing holds for map types: position i in loaibando_show names loaibando.get(i),
     * whose style and text colour are applied when that position is selected.
     */
    ArrayList<Info_loaibando> loaibando;
    ArrayList<String> loaibando_show;
    /**
     * This name is shown in the X/Y readout and is set only by the action-bar spinner listener, so
     * it is null until that listener has fired.
     */
    String ten_tinh;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * These give the starting camera target and zoom used by the map-ready callback in onCreate,
     * before any GPS fix is known.
     */
    public LatLng myhouse;
    public  int myzoom; //zoom bản đồ
    private MapboxMap map;
    private MapView mapView;
    /**
     * Holds the latest area label marker; drawPolygon removes it before adding a new label.
     */
    public Marker maker;

    // Tọa độ bản đồ + Thông số bản đồ
    public Double La,Lo, caodo;
    /**
     * Passed to Translate_BL2XY in every conversion; it starts at 105.0 and is replaced by
     * getGiatri_kinhtuyentruc of whichever action-bar spinner entry is selected.
     */
    public Double L0;
    public Double x0 ,y0,z0,a, b;
    public  Double e0,  k0,w0, k;
    public Integer muichieu;
    Spinner spn_kinhtuyentruc;
    public DecimalFormat decimalFormat = new DecimalFormat("#,###,###.#");

    /**
     * These are the drawing mode flags. The menu handler sets all four on every toggle, so at most
     * one is true, and the click listeners test them in the order point, segment, polyline,
     * polygon.
     */
    Boolean toolView=false, drawmaker=false, drawline=false, drawpolylines=false, drawpolygons=false;

    // Để vẽ lên bản đồ
    ArrayList<Marker> makerspoint= new ArrayList<>();
    /**
     * Holds at most two markers, because setMakerLines draws and clears the list as soon as the
     * second one arrives.
     */
    ArrayList<Marker> makerslines= new ArrayList<>();
    /**
     * Grows by one marker per tap in polyline mode and is cleared only by removeEverything; each
     * tap redraws the chain from the whole list.
     */
    ArrayList<Marker> makerspolyline= new ArrayList<>();
    /**
     * Holds the vertices of the polygon being built, in tap order; drawPolygon reads them in that
     * order for both the outline and the area sum.
     */
    ArrayList<Marker> makerspolygon = new ArrayList<>();
    /**
     * Every area label added by drawPolygon is appended here, while maker refers only to the
     * latest one.
     */
    ArrayList<Marker> lablepolygon = new ArrayList<>();

    /**
     * Minimum vertex count before setMakerPolygons draws a polygon.
     */
    static final int POLYGON_POINTS= 3;
    /**
     * Holds the latest polygon drawn; setMakerPolygons removes it before each new vertex, so a new
     * outline replaces the old one.
     */
    public  Polygon shape;

    // Định vị bản đồ
    private LocationEngine locationEngine;
    private LocationLayerPlugin locationPlugin;
    private Location originLocation;
    private PermissionsManager permissionsManager;  // Yêu cầu cấp quyền GPS

    /**
     * Set by selectMarker and cleared by deselectMarker when their animations start, not when they
     * end; onMapClick reads it to decide whether to shrink the previous selection.
     */
    private boolean markerSelected = false;

    @SuppressLint({"ClickableViewAccessibility", "MissingPermission"})
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doituong_ve);
        // Fallbacks for L0 and the initial camera, used before the spinner or saved state supply
        // anything.
        L0=105.0;
        myhouse = new LatLng(10.002235, 105.802945);
        myzoom=13;

        txtv_BL=findViewById(R.id.textView1_ve);
        txtv_BL.setTextColor(Color.BLUE);
        txtv_XY=findViewById(R.id.textView2_ve);
        txtv_XY.setTextColor(Color.BLUE);
        spn_loaibando=findViewById(R.id.spn_loaibando_ve);
        floatingActionButton=findViewById(R.id.fab_luubanve);

        // Registers the access token with Mapbox and passes the saved state to the MapView, which
        // also receives every lifecycle call forwarded below.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        mapView = findViewById(R.id.mapView_ve);
        mapView.onCreate(savedInstanceState);
        // Two callbacks are registered. This activity's onMapReady sets the style and click
        // listeners, and the anonymous one below sets the camera, the location plugin and the GPS
        // listener.
        mapView.getMapAsync(this);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                // Zoom bản đồ về vị trí input
                mapboxMap.setCameraPosition(new CameraPosition.Builder()
                        .target(myhouse)
                        .zoom(myzoom) // zoom
                        .build());
                map=mapboxMap;
                enableLocationPlugin();

                // locationManager is created here, before checkGPS runs, because canGetLocation
                // and requestGPS both call it.
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // La, Lo and caodo are fields, so the latest fix is kept for the whole
                        // activity.
                        La = location.getLatitude();
                        Lo = location.getLongitude();
                        caodo = location.getAltitude();
                        float accuracy=location.getAccuracy();
                        // đổi sang độ, phút, giây
                        int vi_do=(int) (La / 1);
                        int vi_do_phut=(int) ((La - vi_do) * 60);
                        double vi_do_giay=((La - vi_do) * 60 - vi_do_phut) * 60;
                        int kinh_do=(int) (Lo / 1);
                        int kinh_do_phut=(int) ((Lo - kinh_do) * 60);
                        double kinh_do_giay=((Lo - kinh_do) * 60 - kinh_do_phut) * 60;
                        txtv_BL.setText("B:"+String.format("%.6f",La)+"°("
                                +vi_do+"°"+vi_do_phut+"'"+String.format("%.1f",vi_do_giay)+"'')\n"
                                +"L:"+String.format("%.6f",Lo)+"°("
                                +kinh_do+"°"+kinh_do_phut+"'"+String.format("%.1f",kinh_do_giay)+"'')"+"\n"+
                                "h:"+String.format("%.3f",caodo)+"m");
                        // tính toán Gauss Kruger
                        double a=6378137, b=6356752;
                        // These defaults apply when no parameter row is stored. Otherwise the
                        // first stored row replaces all three by parsing its strings, and a
                        // non-numeric stored value throws NumberFormatException here.
                        int m=3;
                        if (db.getNumberPar()>0){
                            ArrayList<Parameters_info> dt = db.getinfoparameters(1);
                             m= Integer.parseInt((dt.get(0).getMuichieu()));
                             a= Double.parseDouble((dt.get(0).getA()));
                             b= Double.parseDouble((dt.get(0).getB()));
                        }
                        // Converts the fix with the current L0, so a change on the action-bar
                        // spinner affects only fixes that arrive afterwards.
                        Translate_BL2XY bl2xy=new Translate_BL2XY(La,Lo,L0,m,a,b);
                        // The readout shows the selected name, X and Y to three decimals, and the
                        // fix accuracy radius in metres to one decimal.
                        txtv_XY.setText("Kinh tuy\u00ea\u0301n tru\u0323c: "+ten_tinh+"\nX:"+String.format("%.3f",bl2xy.X)+"m\nY:"+String.format("%.3f",bl2xy.Y)+"m"+"\nSai s\u00f4\u0301:"+String.format("%.1f",accuracy)+"m");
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

                // Runs only after the listener exists, because requestGPS hands locationListener
                // to the LocationManager.
                checkGPS();
                mapboxMap.getUiSettings().setZoomControlsEnabled(true);
                mapboxMap.getUiSettings().setZoomGesturesEnabled(true);
                mapboxMap.getUiSettings().setScrollGesturesEnabled(true);
                mapboxMap.getUiSettings().setAllGesturesEnabled(true);
                mapboxMap.getUiSettings().setCompassEnabled(true);

                // chưa có quyền vị trí thì chưa có locationEngine
                if (locationEngine == null) {
                    // locationEngine is set only by initializeLocationEngine, and
                    // enableLocationPlugin calls that only when permission is already granted;
                    // otherwise onPermissionResult starts the engine later.
                    return;
                }
                // Re-applies high accuracy, sets a 5000 ms interval and activates the engine that
                // initializeLocationEngine already activated.
                locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
                locationEngine.setInterval(5000);
                locationEngine.activate();

                // When neither location permission is held, the callback stops here; otherwise it
                // asks the engine for its last location.
                if (ActivityCompat.checkSelfPermission(Doituong_ve.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(Doituong_ve.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // The return value is discarded; any camera move to a last known fix already
                // happened in initializeLocationEngine.
                locationEngine.getLastLocation();
            }
        });

        //Spinner loại bản đồ
        set_loaibando();
        // set_loaibando must fill loaibando_show first, because this adapter is built from that
        // list and onMapReady later reads loaibando as well.
        set_spinner_loaibando();

        // Lưu bản đồ
        set_floatingActionButton();
    }
   // kiểm tra quyền
     public int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 1;
    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * starts the name: "a.tar.gz" gives "gz", while ".profile" and "README" both give "".
     */
    public static String getFileExtension(File file) {      // lấy phần đuôi file
        String fileName = file.getName();
        String extension = "";
        if(fileName.lastIndexOf(".") != -1 && fileName.lastIndexOf(".") != 0)
            extension = fileName.substring(fileName.lastIndexOf(".")+1);
        return extension;
    }
    public void change_spinner(){
        // Replaces the stored pair rather than adding to it. All saved rows are deleted first,
        // then the action-bar spinner position (read back as entry 0) and the map-type position
        // (entry 1) are saved.
        db.deleteall_spinner_loai_tinh();
        // spn_kinhtuyentruc is created in onCreateOptionsMenu. Both spinner listeners reach this
        // method, so it relies on the menu having been built first.
        db.addloaispinner(spn_kinhtuyentruc.getSelectedItemPosition(),spn_loaibando.getSelectedItemPosition());
    }
    public void set_floatingActionButton(){
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only shows a toast; nothing is written.
                Toast.makeText(Doituong_ve.this,getString(R.string.luubanve),Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void set_spinner_loaibando(){
        // Positions in this adapter match loaibando indices, because loaibando_show was built from
        // loaibando in the same order.
        ArrayAdapter<String> loaibando_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, loaibando_show);
        loaibando_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_loaibando.setAdapter(loaibando_adapter);
    }

    private void enableLocationPlugin() {
        // Check if permissions are enabled and if not request
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // With permission, the engine is created first because the LocationLayerPlugin takes
            // it as an argument, and map must already be set, which the map-ready callback does
            // before calling here. Without permission, the PermissionsManager is kept so that
            // onRequestPermissionsResult can forward to it.
            initializeLocationEngine();
            locationPlugin = new LocationLayerPlugin(mapView, map, locationEngine);
            locationPlugin.setRenderMode(RenderMode.COMPASS);
        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }
    @SuppressWarnings( {"MissingPermission"})
    private void initializeLocationEngine() {
        LocationEngineProvider locationEngineProvider = new LocationEngineProvider(this);
        // When a last known fix exists, the camera jumps to it and no listener is attached;
        // otherwise this activity listens until its onLocationChanged receives the first fix.
        locationEngine = locationEngineProvider.obtainBestLocationEngineAvailable();
        locationEngine.setPriority(LocationEnginePriority.HIGH_ACCURACY);
        locationEngine.activate();
        Location lastLocation = locationEngine.getLastLocation();
        if (lastLocation != null) {
            originLocation = lastLocation;
            setCameraPosition(lastLocation);
        } else {
            locationEngine.addLocationEngineListener(this);
        }
    }

    private void setCameraPosition(Location location) {
        // Animates to the fix at a fixed zoom of 13, whatever myzoom holds.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(location.getLatitude(), location.getLongitude()), 13));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result, including the one asked for by requestGPS, to
        // permissionsManager, which exists only once enableLocationPlugin has taken its
        // no-permission branch.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }

    @Override
    public void onPermissionResult(boolean granted) {
        // Refused permission closes the activity. Granted permission runs the plugin setup again,
        // which now takes the permitted branch, and starts the GPS readout.
        if (granted) {
            enableLocationPlugin();
            requestGPS();
        } else {
            finish();
        }
    }

    @SuppressWarnings( {"MissingPermission"})
    @Override
    public void onConnected() {
        // The engine calls this once connected; it starts the updates that feed onLocationChanged
        // below.
        locationEngine.requestLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first non-null fix recentres the camera: the listener is removed right after,
        // so later engine fixes do not move the camera.
        if (location != null) {
            originLocation = location;
            setCameraPosition(originLocation);
            locationEngine.removeLocationEngineListener(this);
        }
    }

    @SuppressWarnings( {"MissingPermission"})
    @Override
    protected void onStart() {
        super.onStart();
        // The engine and plugin can still be null when permission has not been granted, hence the
        // checks; updates are paused in onStop and resumed here.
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
        // Stops the engine and removes the LocationManager listener, so no more fixes reach the
        // readout views; locationListener was created together with locationManager in the map
        // callback.
        mapView.onDestroy();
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
        // These lifecycle forwards keep the MapView in step with the activity.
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
    public void onBackPressed() {
        // Back always starts Doituong and finishes this activity, whichever screen opened it.
        Intent intent = new Intent(this, Doituong.class);
        startActivity(intent);
        this.finish();
    }

    public void checkGPS()
    {
        // The settings dialog does not block, so requestGPS runs straight away whether or not the
        // user enables GPS.
        if (!canGetLocation()) {
            showSettingAlert();
        }
        requestGPS();
    }
    public boolean canGetLocation()
    {
        // Checks only the GPS provider; network location is not considered.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void showSettingAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.menu_tacgia);
        alertDialog.setTitle(R.string.main3);
        alertDialog.setMessage(R.string.main4);
        alertDialog.setPositiveButton(R.string.main4b, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On pressing Settings button
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings. Nothing comes back from that screen, so the
                // GPS state is checked again only the next time checkGPS runs.
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton(R.string.main4a, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
    public void requestGPS()
    {
        // When neither fine nor coarse location is granted, this only asks for fine location and
        // returns; the answer arrives through onRequestPermissionsResult. Otherwise updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Asks only for fine location, with request code MY_PERMISSIONS_REQUEST_FINE_LOCATION;
            // the answer goes to onRequestPermissionsResult, which forwards it to
            // permissionsManager.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_FINE_LOCATION);
            return;
        }


        // The GPS provider with a minimum time of 0 and a minimum distance of 0 delivers every fix
        // the provider produces to locationListener.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,0,0,locationListener);
    }

    @Override
    public void onMapClick(@NonNull LatLng point) {
        // Looks up the layer and source by name, then queries the rendered features of both layers
        // at the tapped screen pixel; the source is null-checked before use.
        SymbolLayer selectedSymbolLayer = (SymbolLayer) map.getLayer("selected-marker-layer");
        PointF pixel = map.getProjection().toScreenLocation(point);

        List<Feature> features = map.queryRenderedFeatures(pixel, "marker-layer");

        List<Feature> selectedfeatures = map.queryRenderedFeatures(pixel, "selected-marker-layer");
        // A tap on a marker that is already enlarged does nothing, while a tap on empty map
        // shrinks any selected marker and stops.
        if (selectedfeatures.size() > 0 && markerSelected) return;
        if (features.isEmpty())
        {
            if (markerSelected)  deselectMarker(selectedSymbolLayer);
            return;
        }

        GeoJsonSource selectedMarkerSource = map.getSourceAs("selected-marker");
        // Only the first rendered feature under the tap is copied into the selected source, as a
        // one-feature collection holding just its geometry.
        Feature selectedFeature = features.get(0);

        FeatureCollection featureCollection = FeatureCollection.fromFeatures(
                new Feature[]{Feature.fromGeometry(selectedFeature.geometry())});

        if (selectedMarkerSource != null) selectedMarkerSource.setGeoJson(featureCollection);

        // The old selection is shrunk before the new one is enlarged; both animators change the
        // same layer and start at once.
        if (markerSelected) deselectMarker(selectedSymbolLayer);
        if (features.size() > 0) selectMarker(selectedSymbolLayer);

    }
    /**
     * Converts year-month-day text to day/month/year. On a ParseException the stack trace is
     * printed, and d is still null when it reaches format.
     */
    public String showdate(String date1){
        String day;
        Date d=null;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d=inputFormat.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        day = outputFormat.format(d);
        return day;
    }

    /**
     * Adds a marker with the default icon, whose title and snippet carry the name and the date
     * text.
     */
    public void add_maker_cuong( MapboxMap mapboxMap, String name, String date,Double Latitude, Double Longitude){
        mapboxMap.addMarker(new MarkerOptions()
                .position(new LatLng(Latitude, Longitude))
                .title(name)
                .snippet(date));
    }

    // map on click maker
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        map = mapboxMap;

        // Reads the stored map-type position (entry 1 of the pair written by change_spinner) and
        // applies its style before the spinner listener is attached.
        String style_loaibando=loaibando.get(Integer.parseInt(db.getspinner_loai_tinh().get(1))).getStyle_loaibando();
        map.setStyle(style_loaibando);
        spn_loaibando.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {  // i: index
                // Each selection swaps the style, recolours both readouts with that entry's
                // colour, and stores both spinner positions.
                map.setStyle(loaibando.get(i).getStyle_loaibando());
                txtv_BL.setTextColor(loaibando.get(i).getText_mau());
                txtv_XY.setTextColor(loaibando.get(i).getText_mau());
                change_spinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // In a drawing mode, a tap on an existing marker adds a new vertex at that marker's exact
        // position, so shapes can reuse earlier points. Returning false lets the map also run its
        // default marker-click behaviour.
        map.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(@NonNull Marker marker) {
                    LatLng position = marker.getPosition();
                        if (drawmaker){
                            setMaker(position.getLatitude(),position.getLongitude());
                        }
                        else if (drawline){
                            setMakerLines(position.getLatitude(),position.getLongitude());
                        }
                        else if (drawpolylines){
                            setMakerPolylines(position.getLatitude(),position.getLongitude());
                        }
                        else if (drawpolygons){
                            setMakerPolygons(position.getLatitude(),position.getLongitude());
                        }

                        return false;

                }
            });
        // Thêm marker
        map.setOnMapClickListener(new MapboxMap.OnMapClickListener() {
            @Override
            public void onMapClick(@NonNull LatLng point) {
                // Uses the same dispatch as marker taps; with no mode on, a tap does nothing.
                if (drawmaker){
                    setMaker(point.getLatitude(),point.getLongitude());
                }
                else if (drawline){
                    setMakerLines(point.getLatitude(),point.getLongitude());
                }
                else if (drawpolylines){
                    setMakerPolylines(point.getLatitude(),point.getLongitude());
                }
                else if (drawpolygons){
                    setMakerPolygons(point.getLatitude(),point.getLongitude());
                }
            }
        });

    }
    //ves
    private void removeEverything() {
        // Empties the four vertex lists and turns every mode off, then map.clear removes all
        // annotations, including labels, polylines and polygons.
        makerspoint.clear();
        makerslines.clear();
        makerspolyline.clear();
        makerspolygon.clear();
        drawmaker=false;drawline=false;drawpolylines=false;drawpolygons=false;
        map.clear();
    }
    public Icon drawableToIcon(@NonNull Context context, @DrawableRes int id, @ColorInt int color) {
        // Tints the resource with color, draws it at its intrinsic size into an ARGB bitmap and
        // wraps that bitmap as a marker icon. A drawable with no intrinsic size reports -1, which
        // createBitmap rejects with IllegalArgumentException.
        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), id, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(bitmap);
    }
    public Icon drawableToIcon(@NonNull Context context, @NonNull Drawable vectorDrawable, @ColorInt int color) {
        // Works like the resource version but takes a drawable that is already built; it is used
        // with the text bitmaps from text2image, and callers pass the same colour the text was
        // drawn in.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(vectorDrawable, color);
        vectorDrawable.draw(canvas);
        return IconFactory.getInstance(context).fromBitmap(bitmap);
    }
    // Maker  marker
    @SuppressLint("WrongConstant")
    private void setMaker(double Lat, double Long) {
        // Point mode only records the marker; nothing is connected or measured.
        LatLng onpoint = new LatLng(Lat,Long);
        MarkerOptions markerOptions=new MarkerOptions()
                .position(onpoint)
                .icon(drawableToIcon(Doituong_ve.this,R.mipmap.ic_addmaker, Color.BLACK));
        makerspoint.add(map.addMarker(markerOptions));
    }
    // Đoạn thẳng
    private void setMakerLines(double Lat, double Long) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(Lat, Long))
                .icon(drawableToIcon(Doituong_ve.this,R.mipmap.ic_addmaker, Color.MAGENTA));
        makerslines.add(map.addMarker(markerOptions));
        // Every second tap closes a segment: drawLines reads the two markers, then the list is
        // cleared so the next tap starts a new pair.
        if (makerslines.size() == 2) {
            drawLines();
            makerslines.clear();
        }

    }
    //draw đoạn thẳng
    private void drawLines() {
        double startlat = makerslines.get(0).getPosition().getLatitude();
        double endlat = makerslines.get(1).getPosition().getLatitude();
        double startlang = makerslines.get(0).getPosition().getLongitude();
        double endlang = makerslines.get(1).getPosition().getLongitude();
        // The label sits at the mean of the two latitudes and longitudes, so (10.0, 105.0) and
        // (10.2, 105.4) give (10.1, 105.2).
        LatLng newlatlang = new LatLng((startlat + endlat) / 2, (startlang + endlang) / 2);

        Location startLocation = new Location("");
        startLocation.setLatitude(startlat);
        startLocation.setLongitude(startlang);

        Location endLocation = new Location("");
        endLocation.setLatitude(endlat);
        endLocation.setLongitude(endlang);

        // distanceTo gives the distance in metres between the two positions. decimalFormat then
        // groups thousands and keeps one decimal, so 1234.56 becomes "1,234.6" in an English
        // locale.
        double kc = startLocation.distanceTo(endLocation);
        String kc_string=decimalFormat.format(kc);
        // The distance is drawn into a bitmap that becomes the marker icon, so the number itself
        // appears on the map; title and snippet hold the same number and unit.
        Bitmap bitmap = text2image(kc_string,"m",Color.MAGENTA);
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(newlatlang)
                .title(kc_string)
                .icon(drawableToIcon(this ,d ,Color.MAGENTA))
                .snippet("m");
        map.addMarker(markerOptions);
        PolylineOptions polylineOptions = new PolylineOptions();
        // The segment is drawn between the stored marker positions, not the label position, in the
        // same colour as its markers.
        polylineOptions.add(makerslines.get(0).getPosition()).add(makerslines.get(1).getPosition());
        Polyline polyline = map.addPolyline(polylineOptions);
        polyline.setColor(Color.MAGENTA);
        polyline.setWidth(2);
    }

    // Đoạn thẳng liên tục
    private void setMakerPolylines(double Lat, double Long) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(Lat, Long))
                .icon(drawableToIcon(Doituong_ve.this,R.mipmap.ic_addmaker, Color.BLUE));
        makerspolyline.add(map.addMarker(markerOptions));
        // From the second vertex on, each tap redraws the whole chain from the list.
        if (makerspolyline.size() >= 2) {
            drawPolyline();
        }
    }
    //draw đoạn thẳng liên tục
    private void drawPolyline() {
        Polyline polyline;
        PolylineOptions options1=new PolylineOptions();
        // For n vertices the loop covers the n-1 consecutive pairs. It adds a distance label for
        // each pair and puts both ends of each pair into options1, so each inner vertex appears
        // twice in a row in the line points.
        for (int i = 1; i <makerspolyline.size(); i++) {
            double startlat = makerspolyline.get(i-1).getPosition().getLatitude();
            double endlat = makerspolyline.get(i).getPosition().getLatitude();
            double startlang = makerspolyline.get(i -1).getPosition().getLongitude();
            double endlang = makerspolyline.get(i).getPosition().getLongitude();
            LatLng newlatlang = new LatLng((startlat + endlat) / 2, (startlang + endlang) / 2);

            Location startLocation = new Location("");
            startLocation.setLatitude(startlat);
            startLocation.setLongitude(startlang);

            Location endLocation = new Location("");
            endLocation.setLatitude(endlat);
            endLocation.setLongitude(endlang);

            double kc = startLocation.distanceTo(endLocation);
            String kc_string=decimalFormat.format(kc);
            Bitmap bitmap = text2image(kc_string,"m",Color.BLUE);
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(newlatlang)
                    .title(kc_string)
                    .icon(drawableToIcon(this ,d ,Color.BLUE))
                    .snippet("m");
            map.addMarker(markerOptions);
            options1.add(makerspolyline.get(i-1).getPosition()).add(makerspolyline.get(i).getPosition());
        }
        polyline=map.addPolyline(options1);
        polyline.setColor(Color.BLUE);
        polyline.setWidth(2);
    }

    //VE DA GIAC
    private void setMakerPolygons(double Lat, double Long) {
        // The outline is rebuilt from the full vertex list on each tap, so the previous one is
        // removed first; with fewer than three vertices, only the new marker is added.
        if (shape != null) {
            shape.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(Lat,Long))
                .icon(drawableToIcon(Doituong_ve.this,R.mipmap.ic_addmaker,Color.RED));
        makerspolygon.add(map.addMarker(markerOptions));
        if(makerspolygon.size() >=POLYGON_POINTS ) {
            drawPolygon();
        }
    }

    private void drawPolygon() {
        // The fill colour is ARGB with alpha 0x33 on blue, so the fill is mostly transparent and
        // the map stays visible under it; the outline is red.
        PolygonOptions options= new PolygonOptions()
                .fillColor(0x330000FF)
                .strokeColor(Color.RED);
        // The first and last vertices are read here for the closing edge, from the last vertex
        // back to the first.
        double area_localx= makerspolygon.get(0).getPosition().getLatitude();
        double area_localx1= makerspolygon.get(makerspolygon.size()-1).getPosition().getLatitude();

        double area_localy= makerspolygon.get(0).getPosition().getLongitude();
        double area_localy1= makerspolygon.get(makerspolygon.size()-1).getPosition().getLongitude();
        // Diện tích theo công thức hình thang: 0.5*(x1+x2)*(y2-y1)
        double a=6378137, b=6356752;
        int m=3;
        // Uses the same parameter lookup as the GPS readout, so areas and the X/Y readout use the
        // same m, a and b.
        if (db.getNumberPar()>0){
            ArrayList<Parameters_info> dt = db.getinfoparameters(1);
            m= Integer.parseInt((dt.get(0).getMuichieu()));
            a= Double.parseDouble((dt.get(0).getA()));
            b= Double.parseDouble((dt.get(0).getB()));
        }

        Translate_BL2XY bl2xy_dau=new Translate_BL2XY(area_localx,area_localy,L0,m,a,b);
        double X_dau=bl2xy_dau.X,Y_dau=bl2xy_dau. Y;
        Translate_BL2XY bl2xy_cuoi=new Translate_BL2XY(area_localx1,area_localy1,L0,m,a,b);
        double X_cuoi=bl2xy_cuoi.X,Y_cuoi=bl2xy_cuoi. Y;
        // The area is a trapezoid sum over projected X/Y, and this first term is the closing edge.
        // For projected vertices (X,Y) = (0,0), (0,10), (10,10), (10,0), the closing term is
        // 0.5*(10+0)*(0-0) = 0. The loop then adds 0, 0 and 0.5*(10+10)*(0-10) = -100, and
        // Math.abs turns this into 100 m2. Tapping the vertices in the reverse order only flips
        // the sign.
        double area=0.5*(X_cuoi+X_dau)*(Y_dau-Y_cuoi);
        double Latitude_polygon=0, Longitude_polygon=0;
        for (int i=0;i<makerspolygon.size(); i++){
            if (i < makerspolygon.size() - 1) {         // bỏ qua điểm cuối
                double localx= makerspolygon.get(i).getPosition().getLatitude();
                double localx1= makerspolygon.get(i+1).getPosition().getLatitude();
                double localy= makerspolygon.get(i).getPosition().getLongitude();
                double localy1= makerspolygon.get(i+1).getPosition().getLongitude();
                Translate_BL2XY bl2xy_i=new Translate_BL2XY(localx,localy,L0,m,a,b);
                Double X_i=bl2xy_i.X; double Y_i=bl2xy_i.Y;
                Translate_BL2XY bl2xy_iplus1=new Translate_BL2XY(localx1,localy1,L0,m,a,b);
                Double X_iplus1=bl2xy_iplus1.X; double Y_iplus1=bl2xy_iplus1.Y;
                double areai=0.5*(X_i+X_iplus1)*(Y_iplus1-Y_i);
                // The running total is rounded to a whole number after each edge, so the result is
                // in whole square metres, and each edge can add up to half a unit of rounding.
                area =(Math.round(area+areai));
            }else{
                // The last vertex has no following vertex, because its edge is the closing term
                // already counted, so only rounding happens here. Every vertex, the last included,
                // is still added to the outline and to the position sums.
                area = Math.round(area);
            }
            options.add(makerspolygon.get(i).getPosition());
            Latitude_polygon+=makerspolygon.get(i).getPosition().getLatitude();
            Longitude_polygon+=makerspolygon.get(i).getPosition().getLongitude();
        }
        shape =map.addPolygon(options);
        area=Math.abs(area);
        String area_string = decimalFormat.format(area);
        // The label goes at the mean of the vertex coordinates. For a square this is the centre,
        // but for an irregular shape it need not match the area centroid.
        Latitude_polygon =Latitude_polygon/makerspolygon.size();
        Longitude_polygon =Longitude_polygon/makerspolygon.size();
        LatLng newlatlang = new LatLng(Latitude_polygon,
                Longitude_polygon);
        // Only one current area label is kept on the map; the previous one is removed before the
        // new one is added.
        if (maker != null) {
            maker.remove();
        }
        Bitmap bitmap = text2image(area_string,"m2",Color.RED);
        Drawable d = new BitmapDrawable(getResources(), bitmap);
        MarkerOptions markerOptions= new MarkerOptions()
                .position(newlatlang)
                .title(area_string)
                .icon(drawableToIcon(this ,d , Color.RED))
                .snippet("m2");
        maker =map.addMarker(markerOptions);
        lablepolygon.add(maker);
    }

    //check kích thước text
    public Bitmap text2image(@NonNull String text1,@NonNull String unit1,int mau) {
        // The unit is appended directly, so "1,234.6" and "m" give "1,234.6m".
        String text = text1+unit1;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mau);
        paint.setTextSize(33);

        Rect bounds = new Rect();
        // The bitmap is sized to the tight text bounds at text size 33, and the text is drawn with
        // its baseline on the bottom edge of the bitmap.
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int height = bounds.height();
        Bitmap bmpText = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpText);
        canvas.drawText(text, 0, bmpText.getHeight(), paint);
        return bmpText;
    }

    private void selectMarker(final SymbolLayer iconLayer) {
        // Animates the layer's icon size from 1 to 2 over 300 ms, setting the property on each
        // frame; the flag is set at once, before the animation ends.
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(1f, 2f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                iconLayer.setProperties(PropertyFactory.iconSize((float) animator.getAnimatedValue()));
            }
        });
        markerAnimator.start();
        markerSelected = true;
    }

    private void deselectMarker(final SymbolLayer iconLayer) {
        // Reverses selectMarker, animating from 2 back to 1 over 300 ms; the flag is cleared at
        // once.
        ValueAnimator markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(2f, 1f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                iconLayer.setProperties(PropertyFactory.iconSize((float) animator.getAnimatedValue()));
            }
        });
        markerAnimator.start();
        markerSelected = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // set_kinhtuyentruc fills both lists that the adapter below and the selection listener
        // index into.
        set_kinhtuyentruc();
        getMenuInflater().inflate(R.menu.menu_doituong_ve, menu);
        MenuItem item = menu.findItem(R.id.action_kinhtuyentruc);
        // The spinner is the menu item's action view, so spn_kinhtuyentruc exists only after this
        // method has run, and change_spinner depends on that.
        spn_kinhtuyentruc= (Spinner) MenuItemCompat.getActionView(item);
        spinner_adapter_linhvuc kinhtuyentruc_adapter=new spinner_adapter_linhvuc(this, R.layout.dong_spinner_linhvuc, R.id.txtv_dongspinner_linhvuc, kinhtuyentruc);
        spn_kinhtuyentruc.setAdapter(kinhtuyentruc_adapter);
        // This is the default position before any saved state is applied.
        spn_kinhtuyentruc.setSelection(12);      //Cần Thơ
        spn_kinhtuyentruc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Updates L0 and the displayed name; both are read by the next GPS fix and by
                // drawPolygon.
                L0 = kinhtuyentruc.get(i).getGiatri_kinhtuyentruc();
                ten_tinh = kinhtuyentruc_show.get(i);
                change_spinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // When a saved pair exists, entry 0 restores this spinner and entry 1 the map-type
        // spinner, in the order change_spinner wrote them.
        if (db.getNumber_spinner_loai_tinh()>0){
            spn_kinhtuyentruc.setSelection(Integer.parseInt(db.getspinner_loai_tinh().get(0)));
            spn_loaibando.setSelection(Integer.parseInt(db.getspinner_loai_tinh().get(1)));
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        // Each drawing item toggles its own mode: if that mode is on, all four flags become false;
        // otherwise it becomes the only true flag. A toggle does not clear the vertex lists; only
        // clearall does. Every item id, known or not, returns true.
        switch (item.getItemId()) {

            case R.id.line_ve:
                    if (drawline){
                        drawmaker=false;
                        drawline=false;
                        drawpolylines=false;
                        drawpolygons=false;
                        Toast.makeText(this, R.string.map_doanthang_ketthuc, Toast.LENGTH_SHORT).show();

                    }else {
                        drawmaker=false;
                        drawline=true;
                        drawpolylines=false;
                        drawpolygons=false;
                        Toast.makeText(this, R.string.map_doanthang, Toast.LENGTH_SHORT).show();
                    }

                return true;

            case R.id.maker_ve:
                    if (drawmaker)
                    {
                        drawmaker=false;
                        drawline=false;
                        drawpolylines=false;
                        drawpolygons=false;
                        Toast.makeText(this, R.string.map_chondiem_ketthuc, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        drawmaker=true;
                        drawline=false;
                        drawpolylines=false;
                        drawpolygons=false;
                        Toast.makeText(this, R.string.map_chondiem, Toast.LENGTH_SHORT).show();
                    }

                return true;

            case R.id.polylines_ve:
                if (drawpolylines){
                    drawmaker=false;
                    drawline=false;
                    drawpolylines=false;
                    drawpolygons=false;
                    Toast.makeText(this, R.string.map_doanthanglientuc_ketthuc, Toast.LENGTH_SHORT).show();
                }else {
                    drawmaker=false;
                    drawline=false;
                    drawpolylines=true;
                    drawpolygons=false;
                    Toast.makeText(this, R.string.map_doanthanglientuc, Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.polygons_ve:
                if (drawpolygons){
                    drawmaker=false;
                    drawline=false;
                    drawpolygons=false;
                    drawpolylines=false;
                    Toast.makeText(this, R.string.map_khuvuc_ketthuc, Toast.LENGTH_SHORT).show();
                }else {
                    drawmaker=false;
                    drawline=false;
                    drawpolygons=true;
                    drawpolylines=false;
                    Toast.makeText(this, R.string.map_khuvuc, Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.clearall_ve:
                    // Clears the vertex lists, turns off all modes and removes every annotation
                    // from the map.
                    removeEverything();

                return true;
            default:
                return true;
        }
    }
    public void refresh(){
        // Restarts the activity with the intent that started it, so all fields and the map are
        // rebuilt from scratch.
        finish();
        startActivity(getIntent());
    }

    private void showExitDialog(){
        // Asks for confirmation: the positive button finishes the activity, and the negative one
        // only dismisses the dialog.
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage(R.string.main2_muonthoat);
        alert.setIcon(R.drawable.menu_tacgia);

        alert.setPositiveButton( R.string.co, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });

        alert.setNegativeButton( R.string.khong, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog=alert.create();
        alertDialog.show();
    }

    public void set_kinhtuyentruc(){
        // Each entry holds a sequence number starting at 1, a display name, and the value that
        // becomes L0 when selected. Spinner position i maps to entry i, one less than its sequence
        // number, so setSelection(12) picks the entry numbered 13.
        kinhtuyentruc=new ArrayList<>();
        kinhtuyentruc.add(new Info_kinhtuyentruc(1,"An Giang",104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(2,"B\u00e0 R\u1ecba - V\u0169ng T\u00e0u",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(3,"B\u1eafc Giang",107.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(4,"B\u1eafc K\u1ea1n",106.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(5,"B\u1ea1c Li\u00eau",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(6,"B\u1eafc Ninh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(7,"B\u1ebfn Tre",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(8,"B\u00ecnh \u0110\u1ecbnh",108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(9,"B\u00ecnh D\u01b0\u01a1ng",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(10,"B\u00ecnh Ph\u01b0\u1edbc",106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(11,"B\u00ecnh Thu\u1eadn",108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(12,"C\u00e0 Mau",104.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(13,"C\u1ea7n Th\u01a1",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(14,"Cao B\u1eb1ng",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(15,"\u0110\u00e0 N\u1eb5ng",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(16,"\u0110\u1eafk L\u1eafk",108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(17,"\u0110\u1eafk N\u00f4ng",108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(18,"\u0110i\u1ec7n Bi\u00ean",103.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(19,"\u0110\u1ed3ng Nai",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(20,"\u0110\u1ed3ng Th\u00e1p",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(21,"Gia Lai",108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(22,"H\u00e0 Giang",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(23,"H\u00e0 Nam",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(24,"H\u00e0 N\u1ed9i",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(25,"H\u00e0 T\u0129nh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(26,"H\u1ea3i D\u01b0\u01a1ng",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(27,"H\u1ea3i Ph\u00f2ng",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(28,"H\u1eadu Giang",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(29,"H\u00f2a B\u00ecnh",106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(30,"H\u01b0ng Y\u00ean",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(31,"Kh\u00e1nh H\u00f2a",108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(32,"Ki\u00ean Giang",104.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(33,"Kon Tum",107.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(34,"Lai Ch\u00e2u",103.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(35,"L\u00e2m \u0110\u1ed3ng",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(36,"L\u1ea1ng S\u01a1n",107.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(37,"L\u00e0o Cai",104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(38,"Long An",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(39,"Nam \u0110\u1ecbnh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(40,"Ngh\u1ec7 An",104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(41,"Ninh B\u00ecnh",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(42,"Ninh Thu\u1eadn",108.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(43,"Ph\u00fa Th\u1ecd",104.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(44,"Ph\u00fa Y\u00ean",108.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(45,"Qu\u1ea3ng B\u00ecnh",106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(46,"Qu\u1ea3ng Nam",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(47,"Qu\u1ea3ng Ng\u00e3i",108.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(48,"Qu\u1ea3ng Ninh",107.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(49,"Qu\u1ea3ng Tr\u1ecb",106.25));
        kinhtuyentruc.add(new Info_kinhtuyentruc(50,"S\u00f3c Tr\u0103ng",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(51,"S\u01a1n La",104.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(52,"T\u00e2y Ninh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(53,"Th\u00e1i B\u00ecnh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(54,"Th\u00e1i Nguy\u00ean",106.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(55,"Thanh H\u00f3a",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(56,"Th\u1eeba Thi\u00ean-Hu\u1ebf",107.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(57,"Ti\u1ec1n Giang",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(58,"TP. H\u1ed3 Ch\u00ed Minh",105.75));
        kinhtuyentruc.add(new Info_kinhtuyentruc(59,"Tr\u00e0 Vinh",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(60,"Tuy\u00ean Quang",106.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(61,"V\u0129nh Long",105.5));
        kinhtuyentruc.add(new Info_kinhtuyentruc(62,"V\u0129nh Ph\u00fac",105.0));
        kinhtuyentruc.add(new Info_kinhtuyentruc(63,"Y\u00ean B\u00e1i",104.75));

        // Builds the names in the same order for the parallel display list.
        kinhtuyentruc_show = new ArrayList<String>();
        for (int i = 0; i < kinhtuyentruc.size(); i++) {
            kinhtuyentruc_show.add(kinhtuyentruc.get(i).getTen_tinh());
        }
    }
    public void set_loaibando(){
        // Each entry pairs a label with a Mapbox style URL and the colour both readouts switch to
        // when that entry is selected.
        loaibando=new ArrayList<>();
        loaibando.add(new Info_loaibando(1,"V\u00ca\u0323 TINH (SATELLITE)","mapbox://styles/mapbox/satellite-v9",Color.BLUE));
        loaibando.add(new Info_loaibando(2,"V\u00ca\u0323 TINH + \u0110\u01af\u01a0\u0300NG (SATELLITE STREETS)","mapbox://styles/mapbox/satellite-streets-v10",Color.BLUE));
        loaibando.add(new Info_loaibando(3,"\u0110\u01af\u01a0\u0300NG SA\u0301 MAPBOX STREETS","mapbox://styles/mapbox/streets-v10",Color.BLUE));
        loaibando.add(new Info_loaibando(4,"\u0110\u01af\u01a0\u0300NG SA\u0301 BAN NGA\u0300Y (TRAFFIC DAY)","mapbox://styles/mapbox/traffic-day-v2",Color.BLUE));
        loaibando.add(new Info_loaibando(5,"\u0110\u01af\u01a0\u0300NG SA\u0301 BAN \u0110\u00caM (TRAFFIC NIGHT)","mapbox://styles/mapbox/traffic-night-v2", Color.WHITE));
        loaibando.add(new Info_loaibando(6,"NGOA\u0300I TR\u01a0\u0300I (OUTDOORS)","mapbox://styles/mapbox/outdoors-v10", Color.BLACK));
        loaibando.add(new Info_loaibando(7,"BA\u0309N \u0110\u00d4\u0300 BU\u00d4\u0309I T\u00d4\u0301I (DARK)","mapbox://styles/mapbox/dark-v9", Color.WHITE));
        loaibando.add(new Info_loaibando(8,"BA\u0309N \u0110\u00d4\u0300 BU\u00d4\u0309I SA\u0301NG(LIGHT)","mapbox://styles/mapbox/light-v9", Color.BLACK));

        // The labels are added in list order, so spinner positions equal loaibando indices.
        loaibando_show = new ArrayList<String>();
        for (int i = 0; i < loaibando.size(); i++) {
            loaibando_show.add(String.valueOf(loaibando.get(i).getTen_loaibando()));
        }
    }
}
