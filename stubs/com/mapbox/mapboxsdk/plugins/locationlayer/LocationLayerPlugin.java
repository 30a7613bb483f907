// Stand-in for the Mapbox location-layer plugin. The real plugin draws the device's position on
// the native map; this one keeps the render mode it is given and draws nothing.
package com.mapbox.mapboxsdk.plugins.locationlayer;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationLayerPlugin {
    private int renderMode;

    public LocationLayerPlugin(MapView mapView, MapboxMap mapboxMap, LocationEngine locationEngine) {
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
