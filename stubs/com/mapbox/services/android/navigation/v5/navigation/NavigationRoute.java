// Stand-in for Mapbox Navigation's NavigationRoute. The real one asks the Mapbox Directions
// server; this one answers on the main thread through the retrofit Callback with one
// DirectionsRoute computed from the request: the straight line from origin to destination
// (polyline6) and its great-circle length in metres.
package com.mapbox.services.android.navigation.v5.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.Arrays;
import java.util.Collections;

import retrofit2.Callback;
import retrofit2.Response;

public final class NavigationRoute {
    private static final double EARTH_RADIUS = 6371008.8;
    private final Point origin;
    private final Point destination;

    private NavigationRoute(Point origin, Point destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public void getRoute(final Callback<DirectionsResponse> callback) {
        DirectionsRoute route = DirectionsRoute.builder()
                .geometry(PolylineUtils.encode(Arrays.asList(origin, destination), 6))
                .distance(greatCircle(origin, destination))
                .build();
        final DirectionsResponse body = DirectionsResponse.builder()
                .code("Ok")
                .routes(Collections.singletonList(route))
                .build();
        // The Call argument is null here, where the real request passes its retrofit Call.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(null, Response.success(body)));
    }

    static double greatCircle(Point a, Point b) {
        double lat1 = Math.toRadians(a.latitude());
        double lat2 = Math.toRadians(b.latitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude() - a.longitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    public static final class Builder {
        private Point origin;
        private Point destination;

        /**
         * The token is ignored here; the real builder sends it with the request.
         */
        public Builder accessToken(String accessToken) {
            return this;
        }

        public Builder origin(Point origin) {
            this.origin = origin;
            return this;
        }

        public Builder destination(Point destination) {
            this.destination = destination;
            return this;
        }

        public NavigationRoute build() {
            return new NavigationRoute(origin, destination);
        }
    }
}
