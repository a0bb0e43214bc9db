/*
 * Checks where SplashActivity sends the user at launch: to LoginActivity when no user state is
 * stored, and to MainActivity with auto-login when SpUtils holds "1" under CURRENT_USER_STATE_KEY.
 * Each test builds the splash through setup() and reads the next started intent from its shadow.
 */
package com.vallelia.dongha_ls.modules.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void withNoUserTheAppStartsOnLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The login screen it leads to shows its account and password fields and login button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(com.vallelia.dongha_ls.R.id.phone_number).isShown());
        assertTrue(login.findViewById(com.vallelia.dongha_ls.R.id.password).isShown());
        assertTrue(login.findViewById(com.vallelia.dongha_ls.R.id.login).isShown());
    }

    @Test
    public void aLoggedInUserGoesToMainWithAutoLogin() {
        // The value is stored before the splash is built, since the choice of next screen is
        // already made by the time setup() returns.
        SpUtils.putValue("CURRENT_USER_STATE_KEY", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false when absent, so true proves the splash set it.
        assertTrue(next.getBooleanExtra("isNeedAutoLogin", false));
    }
}
