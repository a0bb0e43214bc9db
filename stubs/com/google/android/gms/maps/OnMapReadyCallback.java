// Stand-in for play-services-maps com.google.android.gms.maps.OnMapReadyCallback (not served).
package com.google.android.gms.maps;

/**
 * Receives the map once it can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
