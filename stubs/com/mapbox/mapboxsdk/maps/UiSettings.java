// Stand-in for the Mapbox Maps SDK's UiSettings: the stand-in map has no gestures or controls to
// switch, so these do nothing.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
