package com.vallelia.dongha_ls.modules.me;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The Google side a run cannot have: a Google account whose owner grants every scope the app asks
 * for (the consent screen is Google's). Play services are present in every test
 * (TestApp.PlayServicesPresent).
 */
final class PlayServicesShadows {

    private PlayServicesShadows() {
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
