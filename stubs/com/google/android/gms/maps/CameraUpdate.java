// Stand-in for play-services-maps com.google.android.gms.maps.CameraUpdate (not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move made by CameraUpdateFactory: to a point and zoom, or to fit bounds into a size.
 */
public final class CameraUpdate {
    /**
     * Fixed limits here; the real map's zoom range depends on map type and location.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.width = 0;
        this.height = 0;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding) {
        this.target = null;
        this.zoom = 0;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /**
     * The camera after this move; a bounds move keeps the tilt and bearing at 0.
     */
    CameraPosition apply(CameraPosition current, float tileSize) {
        if (bounds == null) {
            return new CameraPosition(target, clamp(zoom), current.tilt, current.bearing);
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double spanX = east - west;
        if (spanX < 0) {
            spanX += 1;
        }
        double spanY = south - north;
        double availableWidth = width - 2.0 * padding;
        double availableHeight = height - 2.0 * padding;
        float fitZoom;
        if (availableWidth <= 0 || availableHeight <= 0) {
            fitZoom = MIN_ZOOM;
        } else {
            double zoomX = spanX > 0 ? log2(availableWidth / (spanX * tileSize)) : MAX_ZOOM;
            double zoomY = spanY > 0 ? log2(availableHeight / (spanY * tileSize)) : MAX_ZOOM;
            fitZoom = (float) Math.min(zoomX, zoomY);
        }
        return new CameraPosition(bounds.getCenter(), clamp(fitZoom), 0f, 0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
