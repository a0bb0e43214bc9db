// Stand-in for play-services-maps com.google.android.gms.maps.model.Cap (not served).
package com.google.android.gms.maps.model;

/**
 * The shape drawn at a polyline's end.
 */
public class Cap {
}
