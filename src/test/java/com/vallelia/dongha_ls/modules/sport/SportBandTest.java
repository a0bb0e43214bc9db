package com.vallelia.dongha_ls.modules.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.sport.service.DataExchangeService;
import com.vallelia.dongha_ls.modules.sport.ui.SportMoveActivity;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportBandTest {

    static {
        // Runs once on class load.
        TestApp.hosts();
    }

    @Test
    public void bandLedSportShowsTheBandsDataAndFollowsItsKeys() {
        SportSteps.phone(true);
        Activity main = TestApp.logIn("13800012101", "secret123");
        StandInBand band = TestApp.bindBand();
        // Of these numbers, only 45 and 128 are checked on the live page, and 1200 as the
        // workout's steps.
        band.setLiveSportData(1200, 850, 45, 128);
        SportSteps.sportTab(main);
        assertEquals(main.getString(R.string.connected), SportSteps.text(main, R.id.tv_sport_device));

        main.findViewById(R.id.ll_sport_type).performClick();
        TestApp.idle(300);
        SportSteps.clickInDialog(R.string.fitness);
        assertEquals(main.getString(R.string.fitness), SportSteps.text(main, R.id.tv_sport_type));

        main.findViewById(R.id.tv_start).performClick();
        TestApp.idle(300);
        SportMoveActivity live = SportSteps.next(main, SportMoveActivity.class);
        SportSteps.Services services = new SportSteps.Services().sync();
        // Waits until the workout store records SPORT_START, then runs the services for 2.5 s
        // before the band is expected to be running.
        TestApp.waitFor(() -> SportSteps.workout().get("SPORT_START") != null);
        services.idle(2500);
        assertEquals(StandInBand.SportState.RUNNING, band.getSportState());
        // The live page shows what the band measures.
        View data = live.findViewById(R.id.view_data);
        for (String value : new String[]{"45", "128"}) {
            assertTrue(value + " not shown", SportSteps.shows(data, value));
        }
        assertEquals("1200", SportSteps.workout().getSportDetail().getDetailDomain().getSteps());

        // Pause and resume on the band reach the screen; the clock stands while paused.
        assertTrue(band.pauseSport());
        services.idle(300);
        // The count time is sampled once the band has paused, and it must not move over the next
        // 1.5 s.
        long pausedAt = SportSteps.workout().getCountTime();
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_continnue).getVisibility());
        services.idle(1500);
        assertEquals(pausedAt, SportSteps.workout().getCountTime());
        assertTrue(band.resumeSport());
        services.idle(800);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_pause).getVisibility());

        // Pause on the screen reaches the band.
        live.findViewById(R.id.iv_pause).performClick();
        services.idle(300);
        assertEquals(StandInBand.SportState.PAUSED, band.getSportState());
        // The continue button shows where pause was; tapping it must set the band running again.
        live.findViewById(R.id.iv_continnue).performClick();
        services.idle(300);
        assertEquals(StandInBand.SportState.RUNNING, band.getSportState());

        // Stopped on the band before a minute: the screen closes and nothing is kept.
        assertTrue(band.stopSport());
        services.idle(500);
        assertTrue(live.isFinishing());
        assertTrue(DatabaseManager.getInstance().getSportHistoryDetails(null).isEmpty());
        assertTrue(TestApp.hosts().store().sportHistory(TestApp.hosts().store().userId("13800012101")).isEmpty());
        // The app must have stopped the data exchange service itself. stopAll then destroys
        // whatever is still running, so no service outlives the test.
        assertFalse(services.isRunning(DataExchangeService.class));
        services.stopAll();
    }
}
