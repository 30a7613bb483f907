// Stand-in for mapbox-android-core's LocationEngineProvider: the one engine it offers works over
// android.location.LocationManager.
package com.mapbox.android.core.location;

import android.content.Context;

public class LocationEngineProvider {
    private final Context context;

    public LocationEngineProvider(Context context) {
        this.context = context;
    }

    public LocationEngine obtainBestLocationEngineAvailable() {
        return new LocationEngine(context);
    }
}
