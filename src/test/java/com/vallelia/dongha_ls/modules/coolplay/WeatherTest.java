/*
 * Checks that the band gets weather only after the weather switch is stored as on and a sync then
 * completes. The test stores a location point and the weather the service will answer with, then
 * syncs once with the switch off. The band must hold no weather data after that sync. It then
 * turns the switch on through DeviceConfigPresenterCard and syncs again. The band must then
 * receive the service's weather for that point, with today's and the next day's figures.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.library.utils.SpUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Weather: after a sync, when the stored switch is on, the weather of the phone's place goes from
 * the weather service to the band.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    static {
        TestApp.hosts();
    }

    /**
     * Starts a full device sync and blocks until synchSuccess fires. A failed sync makes the
     * callback throw an AssertionError.
     */
    private static void sync() {
        DeviceSynchPresenterCard card = (DeviceSynchPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceSynchPresenterCard.class.getName());
        // The flag lets the callback, an anonymous class, signal the waiting test.
        AtomicBoolean done = new AtomicBoolean();
        DeviceSynchPresenterCard.ISynchDeviceCallback callback = new DeviceSynchPresenterCard.ISynchDeviceCallback() {
            @Override
            public void synchStart() {
            }

            @Override
            public void synchProgress(int progress) {
            }

            @Override
            public void synchSuccess() {
                done.set(true);
            }

            @Override
            public void synchFaild() {
                throw new AssertionError("sync failed");
            }
        };
        card.setiSynchDeviceCallback(callback).startSynch();
        TestApp.waitFor(done::get);
        // The callback is removed so that the next sync, which builds another one, does not also
        // set this flag.
        card.removeiSynchDeviceCallback(callback);
        // Leaves the app time for work that follows a successful sync before the test checks the
        // band.
        TestApp.idle(300);
    }

    @Test
    public void weatherReachesTheBandAfterASyncWhenSwitchedOn() {
        BoundBand b = BoundBand.logIn("13900000601");
        // The request to the weather service must carry exactly this string, as the check on
        // lastWeatherCity shows.
        SpUtils.putValue("LOCATION_POINT_KEY", "116.40,39.90");
        // The service will answer 18 and 40 for temperature and humidity. Each array holds a
        // weather code followed by a minimum and a maximum: 12 and 20 today, 10 and 22 the next
        // day.
        TestApp.hosts().store().setWeather(18, 40, 30, new int[]{507, 12, 20}, new int[]{205, 10, 22});

        sync();
        // With the switch still off, a completed sync sends the band no weather.
        assertNull(b.band.getSetting("WeatherData"));

        DeviceConfigPresenterCard config = (DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName());
        AtomicBoolean on = new AtomicBoolean();
        config.setWeatherOnOff(true, new com.garmevio.odmframework.callback.BaseCallback() {
            @Override
            public void success(Object o) {
                on.set(true);
            }

            @Override
            public void error(com.garmevio.odmframework.device.bean.AGException e) {
            }
        });
        TestApp.waitFor(on::get);
        assertEquals(Boolean.TRUE, b.band.getSetting("WeatherSwitch"));

        sync();
        // The weather arrives after the sync reports success, so the test waits for it instead of
        // reading it at once.
        TestApp.waitFor(() -> b.band.getSetting("WeatherData") != null);
        assertEquals("116.40,39.90", TestApp.hosts().store().lastWeatherCity());
        WeatherInfo weather = (WeatherInfo) b.band.getSetting("WeatherData");
        assertEquals(18, weather.temp);
        assertEquals(40, weather.humidity);
        assertEquals(12, weather.min_temp);
        assertEquals(20, weather.max_temp);
        // a sandstorm today and a gale tomorrow reach the band as two different types
        assertEquals(10, weather.type);
        assertEquals(16, weather.future[0].type);
        // the next day goes with its own min and max too
        assertEquals(10, weather.future[0].min_temp);
        assertEquals(22, weather.future[0].max_temp);
    }
}
