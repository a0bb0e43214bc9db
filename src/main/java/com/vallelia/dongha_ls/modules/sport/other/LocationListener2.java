/*
 * Receives fixes from LocationHelper; null signals a failed or suspended connection.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.location.Location;

public interface LocationListener2 {
    void onLocationChanged(Location location);

}
