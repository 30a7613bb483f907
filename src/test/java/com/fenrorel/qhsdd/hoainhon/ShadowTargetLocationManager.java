package com.fenrorel.qhsdd.hoainhon;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric refuses the GpsStatus calls on every SDK above 30; Android refuses them only for
 * apps that target above 30. This shadow follows the app's target, as Android does, and feeds
 * the GpsStatus listeners from the GnssStatus a test simulates.
 */
@Implements(LocationManager.class)
public class ShadowTargetLocationManager extends ShadowLocationManager {
    private final List<GpsStatus.Listener> gpsStatusListeners = new ArrayList<>();
    /**
     * Starts with an empty status, so getGpsStatus works before any simulation.
     */
    private GnssStatus gnssStatus = new GnssStatus.Builder().build();

    private static void checkTarget() {
        // Checks the app's target, not the SDK the test runs on.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 30) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
    }

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        checkTarget();
        return gpsStatusListeners.add(listener);
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        checkTarget();
        gpsStatusListeners.remove(listener);
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        checkTarget();
        // Built from the last simulated GnssStatus with 0 as time to first fix. The status
        // argument is ignored.
        return GpsStatus.create(gnssStatus, 0);
    }

    @Override
    public void simulateGnssStatus(GnssStatus status) {
        // super first, so GnssStatus callbacks get the status as well.
        super.simulateGnssStatus(status);
        gnssStatus = status;
        // A copy, so a listener may remove itself during the callback without a
        // ConcurrentModificationException.
        for (GpsStatus.Listener listener : new ArrayList<>(gpsStatusListeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}
