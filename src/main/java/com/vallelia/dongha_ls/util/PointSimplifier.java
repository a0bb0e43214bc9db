/*
 * simplify copies the list into a new one and flags which indices to keep, starting with the two
 * ends. It then calls mark on the whole range: mark finds the interior point farthest from the
 * segment between the range ends, keeps it when it lies beyond the tolerance, and splits the range
 * there. distanceToSegment measures every such distance in metres.
 */
package com.vallelia.dongha_ls.util;

import com.vallelia.dongha_ls.modules.sport.map.LatLngBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Thins a track with the Douglas-Peucker method: points closer than the tolerance (in metres)
 * to the line through their neighbours are dropped; the first and last point always stay.
 */
public class PointSimplifier {

    /**
     * Mean Earth radius in metres; multiplying a radian difference by it turns angles into metres.
     */
    private static final double EARTH_RADIUS = 6371000.0;

    private final List<LatLngBean> points;
    private final double tolerance;

    public PointSimplifier(List<LatLngBean> points, double tolerance) {
        this.points = points;
        this.tolerance = tolerance;
    }

    public ArrayList<LatLngBean> simplify() {
        ArrayList<LatLngBean> result = new ArrayList<>();
        if (points == null || points.isEmpty()) {
            return result;
        }
        int size = points.size();
        // One or two points have no interior point to drop, so they are copied unchanged.
        if (size < 3) {
            result.addAll(points);
            return result;
        }
        // Flags are indexed like points, so the output keeps the track order.
        boolean[] keep = new boolean[size];
        keep[0] = true;
        keep[size - 1] = true;
        mark(0, size - 1, keep);
        for (int i = 0; i < size; i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }

    private void mark(int first, int last, boolean[] keep) {
        // A range of two adjacent points has no interior point to test.
        if (last - first < 2) {
            return;
        }
        double maxDistance = 0;
        int index = first;
        for (int i = first + 1; i < last; i++) {
            double distance = distanceToSegment(points.get(i), points.get(first), points.get(last));
            if (distance > maxDistance) {
                maxDistance = distance;
                index = i;
            }
        }
        // The comparison is strict, so a point exactly at the tolerance is dropped.
        if (maxDistance > tolerance) {
            keep[index] = true;
            // Both halves share index as an end point, which is already marked kept.
            mark(first, index, keep);
            mark(index, last, keep);
        }
    }

    /**
     * Distance in metres from p to the segment a-b, on a local flat projection around a.
     */
    private static double distanceToSegment(LatLngBean p, LatLngBean a, LatLngBean b) {
        // Longitude degrees shrink by cos(latitude): at 60° latitude 0.001° of longitude is about
        // 55.6 m, against about 111.2 m for latitude.
        double cosLat = Math.cos(Math.toRadians(a.getLatitude()));
        double px = Math.toRadians(p.getLongitude() - a.getLongitude()) * cosLat * EARTH_RADIUS;
        double py = Math.toRadians(p.getLatitude() - a.getLatitude()) * EARTH_RADIUS;
        double bx = Math.toRadians(b.getLongitude() - a.getLongitude()) * cosLat * EARTH_RADIUS;
        double by = Math.toRadians(b.getLatitude() - a.getLatitude()) * EARTH_RADIUS;
        double lengthSquared = bx * bx + by * by;
        // t is the projection of p onto a-b, clamped to 0..1, so points beyond an end measure to
        // that end; when a equals b, t is 0 and the distance is to a.
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / lengthSquared));
        double dx = px - t * bx;
        double dy = py - t * by;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
