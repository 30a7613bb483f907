// Stand-in for the Mapbox Maps SDK's MapView. The real view renders the map natively, which
// cannot load on the JVM; this one is a plain View that owns one MapboxMap and hands it to every
// getMapAsync callback once the view is attached to the running activity's window (after the
// activity has resumed and built its options menu), as the real map does after its style loads.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final MapboxMap map = new MapboxMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (isAttachedToWindow()) {
            post(this::deliver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this::deliver);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.width = w;
        map.height = h;
    }

    private void deliver() {
        while (!destroyed && !pending.isEmpty()) {
            pending.remove(0).onMapReady(map);
        }
    }

    /**
     * These lifecycle calls do nothing here and only onDestroy has an effect; the SDK's view needs
     * them forwarded to work.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
