// Stand-in for mapbox-android-core's LocationEngine, over android.location.LocationManager's GPS
// provider. activate() connects and tells the listeners so on the main thread, as the real
// engine does; requestLocationUpdates() hands every fix of the provider to the listeners.
package com.mapbox.android.core.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class LocationEngine {
    private final LocationManager locationManager;
    private final List<LocationEngineListener> listeners = new ArrayList<>();
    private final LocationListener forward = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (LocationEngineListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };
    private LocationEnginePriority priority = LocationEnginePriority.NO_POWER;
    private int interval = 1000;
    private boolean connected;

    LocationEngine(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setPriority(LocationEnginePriority priority) {
        this.priority = priority;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void activate() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                for (LocationEngineListener listener : new ArrayList<>(listeners)) {
                    listener.onConnected();
                }
            }
        });
    }

    public void deactivate() {
        connected = false;
        removeLocationUpdates();
    }

    public Location getLastLocation() {
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void requestLocationUpdates() {
        if (connected) {
            float distance = priority == LocationEnginePriority.HIGH_ACCURACY ? 0 : 10;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, distance, forward);
        }
    }

    public void removeLocationUpdates() {
        locationManager.removeUpdates(forward);
    }

    public void addLocationEngineListener(LocationEngineListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean removeLocationEngineListener(LocationEngineListener listener) {
        return listeners.remove(listener);
    }
}
