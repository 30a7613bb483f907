// Stand-in for the Mapbox location-layer plugin's RenderMode constants.
package com.mapbox.mapboxsdk.plugins.locationlayer.modes;

public final class RenderMode {
    public static final int NORMAL = 0;
    public static final int COMPASS = 1;
    public static final int GPS = 2;

    private RenderMode() {
    }
}
