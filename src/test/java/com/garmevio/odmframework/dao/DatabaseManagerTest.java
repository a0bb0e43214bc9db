package com.garmevio.odmframework.dao;

import static org.junit.Assert.assertEquals;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.SynDataPresenterCard;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.home.HomeRun;
import com.vallelia.library.utils.DateUtils;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's database through the app's own cards: the account a login saves, the band a bind
 * saves with its settings, a goal, and a day the band syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void savesAndReadsBackAccountBandGoalAndADay() {
        // The day is loaded before login and bind so that the later sync can read it; its 8123
        // steps, 5640 distance and 321 calories reappear in the assertions on the synced day.
        TestApp.band().loadHealthData(new StringReader(HomeRun.dayJson(8123, 5640, 321)));
        TestApp.logIn("13800000731", "secret123");
        DatabaseManager db = DatabaseManager.getInstance();
        assertEquals("13800000731", db.getUserInfo().getMobile());
        // The stored user id must match the one the server replacement's store keeps for this
        // phone from registration.
        assertEquals(TestApp.hosts().store().userId("13800000731"), db.getUserInfo().getUserId());

        HomeRun.bind();
        DeviceDomain device = db.getDeviceDomain();
        assertEquals(TestApp.BAND_MAC, device.getMacAddress());
        assertEquals(TestApp.BAND_NAME, device.getName());
        DeviceConfigPresenterCard config = card(DeviceConfigPresenterCard.class);
        config.setMusicOnoff(true, null);
        // setMusicOnoff gets no callback, so the test idles the main looper for 300 ms while the
        // setting reaches the database.
        TestApp.idle(300);
        assertEquals(1, db.getDeviceConfig().getMusicOnoff());

        GoalBean goal = new GoalBean();
        goal.setStepNumber(12000);
        goal.setSleepTime(450);
        AtomicBoolean saved = new AtomicBoolean();
        card(SynDataPresenterCard.class).setGoaltoServer(goal, new BaseCallback<GoalDomain>() {
            @Override
            public void success(GoalDomain domain) {
                saved.set(true);
            }

            @Override
            public void error(AGException e) {
                throw new AssertionError(e);
            }
        });
        // The test waits on the flag set in success, while error throws at once.
        TestApp.waitFor(saved::get);
        assertEquals(12000, db.getGoal().getGoalStep());
        assertEquals(450, db.getGoal().getGoalSleep());

        card(DeviceSynchPresenterCard.class).startSynch();
        long today = DateUtils.currentDateLong();
        // The heart-rate row is polled as the sign that the sync has stored today's data; the
        // sport, item, sleep and heart values are then read for the same day.
        TestApp.waitFor(() -> db.getHeartRateDomain(today) != null);
        HealthSportDomain day = db.getSportDomain(today);
        assertEquals(8123, day.getSteps());
        assertEquals(5640, day.getDistances());
        assertEquals(321, day.getCalories());
        assertEquals(8123, db.getSportItems(today).get(0).getStepCount());
        assertEquals(420, db.getSleepDomain(today).getTotalMinutes());
        assertEquals(62, db.getHeartRateDomain(today).getSilentHeartRate());
        // Kept for the upload to the server.
        assertEquals(0, day.getUpload());
    }

    @SuppressWarnings("unchecked")
    private static <T> T card(Class<T> type) {
        return (T) BusImpl.getInstance().createPresenter(type.getName());
    }
}
