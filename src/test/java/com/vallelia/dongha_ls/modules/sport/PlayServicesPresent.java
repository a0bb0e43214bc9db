package com.vallelia.dongha_ls.modules.sport;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services reported as present on the test phone (robolectric.properties), so the map
 * screens put the map stand-in's MapFragment in place.
 */
@Implements(GooglePlayServicesUtil.class)
public class PlayServicesPresent {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
