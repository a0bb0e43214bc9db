package com.vallelia.dongha_ls.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void loginSavesTheSessionAndOpensMain() {
        Activity next = TestApp.logIn("13800000001", "secret123");
        assertEquals(MainActivity.class, next.getClass());
        String userId = TestApp.hosts().store().userId("13800000001");
        assertEquals(userId, SpUtils.getValue("CURRENT_USER_ID_KEY", ""));
        assertNotNull(DatabaseManager.getInstance().getUserInfo());
    }
}
