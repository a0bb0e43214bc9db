// Stand-in for play-services-maps com.google.android.gms.maps.Projection (not served).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Turns positions into screen pixels with the Web Mercator projection, for the camera and map size
 * at the time it was taken.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float tileSize;

    Projection(CameraPosition camera, int width, int height, float tileSize) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.tileSize = tileSize;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = tileSize * Math.pow(2, camera.zoom);
        double x = (worldX(location.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
        double y = (worldY(location.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Longitude as a fraction of the world's width, 0 at -180.
     */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top.
     */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
