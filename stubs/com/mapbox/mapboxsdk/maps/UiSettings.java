// Stand-in for the Mapbox Maps SDK's UiSettings: keeps the gesture and control switches.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    public boolean zoomControls;
    public boolean zoomGestures;
    public boolean scrollGestures;
    public boolean allGestures;
    public boolean compass;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
