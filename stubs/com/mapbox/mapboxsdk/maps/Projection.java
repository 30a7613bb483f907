// Stand-in for the Mapbox Maps SDK's Projection: Web Mercator pixels (512 px tiles) around the
// camera target, with the target at the centre of the map view.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class Projection {
    private final MapboxMap map;

    Projection(MapboxMap map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        // This ignores screen density; the SDK's 512 tiles are density-independent pixels.
        double scale = 512 * Math.pow(2, camera.zoom);
        double x = (mercatorX(point) - mercatorX(camera.target)) * scale + map.width / 2f;
        double y = (mercatorY(point) - mercatorY(camera.target)) * scale + map.height / 2f;
        return new PointF((float) x, (float) y);
    }

    private static double mercatorX(LatLng p) {
        return (p.getLongitude() + 180) / 360;
    }

    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.getLatitude()));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
