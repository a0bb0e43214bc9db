package com.vallelia.dongha_ls.modules.me;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The Google side a run cannot have: Play services installed on the phone, and a Google account
 * whose owner grants every scope the app asks for (the consent screen is Google's).
 */
final class PlayServicesShadows {

    private PlayServicesShadows() {
    }

    @Implements(GooglePlayServicesUtil.class)
    public static class Installed {

        @Implementation
        public static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GoogleSignInAccount.class)
    public static class Consenting {

        @RealObject
        private GoogleSignInAccount account;

        @Implementation
        public Set<Scope> getGrantedScopes() {
            return account.getRequestedScopes();
        }
    }
}
