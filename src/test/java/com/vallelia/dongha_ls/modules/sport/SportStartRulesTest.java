/*
 * Checks what the start button demands before a workout screen opens. A distance sport needs GPS
 * and then storage permission, and each refusal shows a dialog that leads to the matching system
 * settings page. A band sport needs a connected band with at least 20% battery. The
 * started-activity queue is drained first, so each assertion sees only what the start button
 * caused.
 */
package com.vallelia.dongha_ls.modules.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the start button applies before a workout opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SportStartRulesTest {

    static {
        // Runs once on class load.
        TestApp.hosts();
    }

    @Test
    public void distanceSportNeedsGpsThenStoragePermission() {
        SportSteps.phone(false);
        Activity main = SportSteps.sportTab("13800012201");
        // The loop has no body; the call in its condition does the draining.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the login and the tab opened
        }

        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(600);
        // With GPS off, the start is refused with this dialog, and confirm sends the user to
        // location settings.
        assertTrue(SportSteps.dialogShows(R.string.open_gps_with_map));
        SportSteps.clickInDialog(R.string.confirm);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        SportSteps.phone(true);
        // GPS is now on, so the next refusal comes from the denied storage permissions.
        shadowOf(SportSteps.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(600);
        assertTrue(SportSteps.dialogShows(R.string.open_local_data));
        SportSteps.clickInDialog(R.string.confirm);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Nothing else was started, in particular no workout screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bandSportNeedsAConnectedBandWithTwentyPercent() {
        SportSteps.phone(true);
        Activity main = SportSteps.sportTab("13800012202");
        main.findViewById(R.id.ll_sport_type).performClick();
        TestApp.idle(300);
        // Yoga is picked as a sport that needs the band.
        SportSteps.clickInDialog(R.string.yoga);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the login and the tab opened
        }

        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(600);
        // phone(true) cleared the band link, so with no band the start ends in a toast.
        assertEquals(main.getString(R.string.connect_band_tips), TestApp.lastToast());

        StandInBand band = TestApp.bindBand();
        band.setBattery(19);
        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(600);
        // 19% is one below the limit, so the start gives a toast and opens no screen.
        assertEquals(main.getString(R.string.device_noten0ugh_battery), TestApp.lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        band.setBattery(20);
        // At exactly 20% the workout opens, so the limit is inclusive, and the store records yoga
        // as the type.
        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(600);
        assertTrue(SportSteps.opened(main, SportMoveActivity.class));
        assertEquals(com.vallelia.dongha_ls.modules.sport.entity.SportType.YOGA, SportSteps.workout().get("SPORT_TYPE"));
    }
}
