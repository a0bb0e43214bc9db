// Stand-in for play-services-maps com.google.android.gms.maps.model.CameraPosition (not served).
package com.google.android.gms.maps.model;

/**
 * Where the camera looks (target) and how close (zoom), plus tilt and bearing.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
