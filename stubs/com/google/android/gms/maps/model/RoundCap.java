// Stand-in for play-services-maps com.google.android.gms.maps.model.RoundCap (not served).
package com.google.android.gms.maps.model;

/**
 * A half-circle polyline end.
 */
public final class RoundCap extends Cap {
}
