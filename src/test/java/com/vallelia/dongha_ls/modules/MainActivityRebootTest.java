/*
 * Checks that the reboot broadcast, sent while the logged-in main screen shows a later page, moves
 * its view pager back to page 0.
 */
package com.vallelia.dongha_ls.modules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRebootTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void theRebootBroadcastBringsMainBackToHome() {
        MainActivity main = (MainActivity) TestApp.logIn("13800130004", "secret123");
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Jumps straight to page 2 without animation, so a return to 0 can only come from the
        // broadcast.
        pager.setCurrentItem(2, false);
        // Sent as the band settings screen sends it once the band has restarted.
        main.sendBroadcast(new Intent("dongha.action.reboot_device_broadcast"));
        // Gives the registered receiver a chance to run before the pager is read.
        TestApp.idle(50);
        assertEquals(0, pager.getCurrentItem());
    }
}
