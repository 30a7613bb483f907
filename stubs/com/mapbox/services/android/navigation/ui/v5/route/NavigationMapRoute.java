// Stand-in for Mapbox Navigation's NavigationMapRoute. The real one draws the route as style
// layers on the native map; this one keeps the route it is asked to draw.
package com.mapbox.services.android.navigation.ui.v5.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class NavigationMapRoute {
    private DirectionsRoute route;

    /** navigation: the running MapboxNavigation, which this stand-in does not use. */
    public NavigationMapRoute(Object navigation, MapView mapView, MapboxMap mapboxMap, int styleRes) {
    }

    public void addRoute(DirectionsRoute route) {
        this.route = route;
    }

    public void removeRoute() {
        route = null;
    }

    public DirectionsRoute getRoute() {
        return route;
    }
}
