/*
 * Clicks three buttons of the debug screen against a bound band with synced health data. One
 * button flips MapLocationService's static mock flag, one prints the band's function table, and
 * one copies two database files to external storage. The message view is checked after each click.
 */
package com.vallelia.dongha_ls.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.service.MapLocationService;
import com.vallelia.dongha_ls.receiver.Background;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void itsButtonsToggleMockTracksShowTheFunctionTableAndCopyTheDatabases() {
        // Starts from a fresh database, binds the band and syncs its health data before the screen
        // is built.
        Background.freshDatabase();
        StandInBand band = TestApp.bindBand();
        Background.syncHealth(band);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView msg = screen.findViewById(R.id.tvMsg);

        // The flag is static and shared by every test, so its old value is saved here and restored
        // after the check.
        boolean mock = MapLocationService.mockMode;
        screen.findViewById(R.id.btnTestLat).performClick();
        assertEquals(!mock, MapLocationService.mockMode);
        // The message ends with "=" followed by the new flag value.
        assertTrue(msg.getText().toString().endsWith("=" + !mock));
        MapLocationService.mockMode = mock;
        TestApp.idle(50);

        screen.findViewById(R.id.btnGetFun).performClick();
        // Only checks that the printed table contains the alarmCount key.
        assertTrue(msg.getText().toString().contains("\"alarmCount\""));
        TestApp.idle(50);

        screen.findViewById(R.id.btnCopyDb).performClick();
        File storage = Environment.getExternalStorageDirectory();
        // Waits until both copies have content; File.length is 0 for a missing file, so this also
        // waits for them to exist.
        TestApp.waitFor(() -> new File(storage, "haylou_temp.db").length() > 0
                && new File(storage, "haylou_sdk_temp.db").length() > 0);
        TestApp.idle(100);
        // The message ends in true once the copy has reported its result.
        assertTrue(msg.getText().toString().endsWith("true"));
    }
}
