// Stand-in for the Mapbox Maps SDK's Mapbox entry point: keeps the access token, checks nothing.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private static String accessToken;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String token) {
        if (instance == null) {
            instance = new Mapbox();
        }
        accessToken = token;
        return instance;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
