package com.vallelia.dongha_ls.modules.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolDfuUpdateActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaTipsCardView;
import com.vallelia.dongha_ls.modules.me.ui.UnitSettingActivity;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.standin.band.StandInBand;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Home tab: the band's day synced on open, and where its head view takes the day from. A phone
 * tall enough to show the sleep and heart cards below the head view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class HomeFragmentTest {

    static {
        TestApp.hosts();
    }

    @Before
    public void touchScreen() {
        new Instrumentation().setInTouchMode(true);
    }

    @Test
    public void syncOnOpenShowsTheBandsDayAndOfflineTheCachedReply() {
        StandInBand band = HomeRun.bandWithToday(8123, 5640, 321);
        Activity main = HomeRun.startBound("13800000711");
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong()) != null);
        assertEquals(8123, DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong()).getSteps());
        TestApp.idle(1000);
        HomeRun.runStartedServices();
        TestApp.waitFor(() -> HomeRun.ringSteps(main) == 8123);
        // 5640 m in miles, the unit of an en-US phone.
        assertEquals("3.5", ((TextView) main.findViewById(R.id.tv_distance_num)).getText().toString());
        assertEquals("321", ((TextView) main.findViewById(R.id.tv_cal_num)).getText().toString());
        // The sleep and heart cards below it: 7 h of sleep, a resting rate of 62.
        assertEquals(" 7", ((TextView) main.findViewById(R.id.tv_card_data_hour)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chart_sleep).getVisibility());
        assertEquals("62", ((TextView) main.findViewById(R.id.tv_card_data)).getText().toString());

        // The band counts on; a pull to refresh syncs it into the database while the phone is offline.
        HomeRun.online(false);
        band.loadHealthData(new StringReader(HomeRun.dayJson(9500, 6000, 400)));
        HomeRun.pullToRefresh(main.findViewById(R.id.content_dongha));
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong()).getSteps() == 9500);
        HomeRun.close(main);

        // Offline with the band out of reach: the cached server reply wins over the database.
        HomeRun.bandAway();
        Activity again = HomeRun.start();
        TestApp.idle(1500);
        assertEquals(8123, HomeRun.ringSteps(again));
    }

    @Test
    public void offlineWithoutACachedReplyHomeShowsTheDatabase() {
        HomeRun.bandWithToday(8123, 5640, 321);
        Activity first = TestApp.logIn("13800000712", "secret123");
        HomeRun.bind();
        HomeRun.online(false);
        HomeRun.close(first);
        HomeRun.close(HomeRun.start());
        TestApp.idle(1000);
        HomeRun.bandAway();
        Activity main = HomeRun.start();
        TestApp.waitFor(() -> HomeRun.ringSteps(main) == 8123);
        assertEquals("321", ((TextView) main.findViewById(R.id.tv_cal_num)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chart_sleep).getVisibility());
    }

    @Test
    public void bindAndUnitBroadcastsRefreshHome() {
        HomeRun.bandWithToday(8123, 5640, 321);
        Activity main = TestApp.logIn("13800000713", "secret123");
        // Without a band Home shows the bind banner, which leads to choosing a band.
        TextView banner = main.findViewById(R.id.tv_tips_title);
        assertEquals(main.getString(R.string.device_no_bind_yet), banner.getText().toString());
        HomeRun.card(main, DongHaTipsCardView.class).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseDeviceActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(1, choose.getIntExtra("ACTIVITY_IN_TYPE", 0));
        HomeRun.bind();
        // What the bind screen sends when the user starts using the band bound from Home.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("BIND_SUCCESS_SYN_DATA"));
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportDomain(DateUtils.currentDateLong()) != null);
        TestApp.idle(1000);
        HomeRun.runStartedServices();
        TestApp.waitFor(() -> HomeRun.ringSteps(main) == 8123);
        assertEquals("3.5", ((TextView) main.findViewById(R.id.tv_distance_num)).getText().toString());

        // The unit screen saves kilometres and tells Home.
        UnitSettingActivity units = Robolectric.buildActivity(UnitSettingActivity.class).setup().get();
        units.findViewById(R.id.rb_length_metric).performClick();
        units.findViewById(R.id.tv_save).performClick();
        TestApp.idle(500);
        assertEquals("5.64", ((TextView) main.findViewById(R.id.tv_distance_num)).getText().toString());
    }

    @Test
    public void aBandInDfuModeLeadsHomeToTheFirmwareUpdate() {
        TestApp.hosts().store().setLatestFirmware("7311", 5, new byte[4000], "<p>Fixes</p>");
        StandInBand band = TestApp.band();
        band.setDeviceId(7311);
        Activity first = TestApp.logIn("13800000714", "secret123");
        HomeRun.bind();
        HomeRun.close(first);
        // The band restarts waiting in DFU mode, as after an interrupted update.
        BLEManager.disConnect();
        band.setDfuMode(true);
        Activity main = HomeRun.start();
        AtomicReference<Intent> next = new AtomicReference<>();
        TestApp.waitFor(() -> {
            next.set(shadowOf(main).getNextStartedActivity());
            return next.get() != null && new ComponentName(main, CoolDfuUpdateActivity.class).equals(next.get().getComponent());
        });
        assertArrayEquals(new String[]{"7311", TestApp.BAND_MAC, TestApp.BAND_NAME},
                next.get().getStringArrayExtra("deviceInfos"));
        assertTrue(TestApp.hosts().store().dfuRecords().stream().anyMatch(r -> "7311".equals(r.get("deviceId").getAsString())
                && "recordStep1WithoutLimit".equals(r.get("step").getAsString())));
    }
}
