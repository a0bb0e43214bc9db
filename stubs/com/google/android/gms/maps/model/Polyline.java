// Stand-in for play-services-maps com.google.android.gms.maps.model.Polyline (not served).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line on the map, made by GoogleMap.addPolyline from its options.
 */
public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private int jointType = JointType.DEFAULT;
    private Cap startCap;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    /**
     * Only stored: nothing is drawn, and unlike the real polyline it cannot be read back.
     */
    public void setJointType(int jointType) {
        this.jointType = jointType;
    }

    public void setStartCap(Cap startCap) {
        this.startCap = startCap;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
