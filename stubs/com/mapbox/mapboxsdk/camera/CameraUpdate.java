// Stand-in for the Mapbox Maps SDK's CameraUpdate: the camera position a move ends at.
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    public CameraPosition getCameraPosition() {
        return position;
    }
}
