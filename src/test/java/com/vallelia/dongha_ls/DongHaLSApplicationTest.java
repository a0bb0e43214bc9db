package com.vallelia.dongha_ls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallelia.ble.protocol.model.Units;
import com.vallelia.standin.band.StandInBand;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DongHaLSApplicationTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void aTimeChangeSendsTheClockToTheBandAndAConfigurationChangeOnlyTheUnits() {
        StandInBand band = TestApp.bindBand();
        // The units follow the system language: French is language 3 on the band.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        TestApp.idle(100);
        // The default locale is restored as soon as the broadcast has been handled, so the rest of
        // the run keeps its earlier locale.
        Locale.setDefault(locale);
        assertEquals(3, ((Units) band.getSetting("Unit")).language);
        assertNull(band.getSetting("Time"));

        long before = System.currentTimeMillis();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        TestApp.idle(100);
        long sent = (Long) band.getSetting("Time");
        // The time sent must lie between the moment before the broadcast and the moment after it
        // was handled.
        assertTrue(sent >= before && sent <= System.currentTimeMillis());
    }
}
