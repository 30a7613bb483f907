// Stand-in for the Mapbox Maps SDK's GeoJsonSource: keeps the features it is given.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private FeatureCollection features;

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }

    public FeatureCollection getGeoJson() {
        return features;
    }
}
