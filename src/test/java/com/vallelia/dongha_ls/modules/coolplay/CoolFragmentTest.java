/*
 * Drives the Cool tab of the main screen under Robolectric and checks which screen each link or
 * tile starts, or which toast appears instead when a precondition fails. Each test logs in with a
 * fresh phone number, binds a band through CoolRun if it needs one, and takes the tab's view.
 * Every tap is then followed by a check on the next started activity. tap drains earlier starts
 * first, so each check sees only the intent from the latest click. The first test runs with no
 * band; the second binds one, disconnects it, then reconnects it.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmevio.odmframework.device.networkdevice.AngleFitHttpConstant;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CallReminderActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolAlarmListActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolHeartCheckTypeActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolLongSitActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolMsgReminderActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.TweetActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.me.ui.CommonProblemActivity;
import com.vallelia.dongha_ls.modules.me.ui.WebContentActivity;
import com.vallelia.dongha_ls.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoolFragmentTest {

    static {
        // Runs TestApp.hosts when the class loads, so its setup exists before any test logs in;
        // the other test classes here do the same.
        TestApp.hosts();
    }

    /**
     * Taps a view of the tab after the tab's one-second click gate has passed, forgetting what the
     * main screen started before (permission requests); then lets the click's follow-ups run
     * (ButterKnife re-enables clicks on the next main looper turn).
     */
    private static void tap(Activity main, View tab, int id) {
        TestApp.idle(1050);
        // The loop body is empty on purpose: each getNextStartedActivity call removes one recorded
        // intent, so looping until null empties the queue.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        tab.findViewById(id).performClick();
        TestApp.idle(50);
    }

    @Test
    public void linksOpenTheirScreensWithoutABand() {
        Activity main = TestApp.logIn("13800010201", "secret123");
        View tab = CoolRun.coolTab(main).getView();
        // With no band bound, the tab shows the bind link and hides the first row of quick tiles;
        // the second test checks the reverse after bindBand.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_bind_wristband).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_normal_function1).getVisibility());

        tap(main, tab, R.id.rb_help);
        CoolRun.started(main, CommonProblemActivity.class);
        tap(main, tab, R.id.rb_tweet);
        CoolRun.started(main, TweetActivity.class);
        tap(main, tab, R.id.rb_community);
        Intent tutorial = CoolRun.started(main, WebContentActivity.class);
        // The tutorial URL is the H5 base, then "instruction/instruction_", then the instruction
        // index, then ".html". It travels in the extra keyed "Strage_url".
        assertEquals(AngleFitHttpConstant.H5_API + "instruction/instruction_" + AppUtils.getInstructionIndex()
                + ".html", tutorial.getStringExtra("Strage_url"));
        tap(main, tab, R.id.tv_bind_wristband);
        // getIntExtra defaults to 0 here, so a missing ACTIVITY_IN_TYPE extra fails the check
        // instead of passing it.
        assertEquals(1, CoolRun.started(main, ChooseDeviceActivity.class).getIntExtra("ACTIVITY_IN_TYPE", 0));

        // with no band bound "more" only says so
        tap(main, tab, R.id.rb_more);
        // A null next intent proves the tap started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.bind_wrist), TestApp.lastToast());
    }

    @Test
    public void quickTilesOpenTheirScreensOnlyWhenTheBandIsReady() {
        Activity main = TestApp.logIn("13800010202", "secret123");
        CoolRun.bindBand(0);
        View tab = CoolRun.coolTab(main).getView();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_bind_wristband).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_normal_function1).getVisibility());

        // The band stays bound but is disconnected, so the call reminder tile refuses with the
        // not-connected toast instead of opening its screen.
        BLEManager.disConnect();
        tap(main, tab, R.id.rb_call_remind);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.device_no_connect), TestApp.lastToast());

        BLEManager.autoConnect();
        // Waits until the band is connected again, so every tap below runs against a connected
        // band.
        TestApp.waitFor(BLEManager::isConnected);
        int[] tiles = {R.id.rb_call_remind, R.id.rb_news_remind, R.id.rb_alarm_remind, R.id.rb_long_sit_remind,
                R.id.rb_heart_range, R.id.rb_more};
        Class<?>[] screens = {CallReminderActivity.class, CoolMsgReminderActivity.class, CoolAlarmListActivity.class,
                CoolLongSitActivtiy.class, CoolHeartCheckTypeActivity.class, BraceletSetActivtiy.class};
        // tiles and screens are parallel arrays: index i pairs a tile id with the activity it must
        // start. For example, the last pair sends rb_more to BraceletSetActivtiy, where the first
        // test got only a toast.
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tab, tiles[i]);
            // asSubclass narrows each Class<?> to an Activity class for started, and would throw
            // ClassCastException for a listed class that is not an activity.
            CoolRun.started(main, screens[i].asSubclass(Activity.class));
        }
    }
}
