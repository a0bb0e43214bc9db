// Stand-in for play-services-maps com.google.android.gms.maps.UiSettings (not served).
package com.google.android.gms.maps;

/**
 * The map's on-screen controls; keeps the switches it is given.
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
