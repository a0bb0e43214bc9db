package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.GoalBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.google.gson.JsonObject;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.seekbar.IndicatorSeekBar;
import com.vallelia.dongha_ls.modules.me.ui.TargetSettingActivity;
import com.vallelia.standin.band.StandInBand;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetSettingActivityTest {

    static {
        // Runs once when the class loads, before any test method.
        TestApp.hosts();
    }

    @Test
    public void lastGoalIsShownThenSavedOnServerAndBand() {
        FragmentActivity main = MeKit.openMe("13811000041");
        StandInBand band = TestApp.bindBand();
        String userId = TestApp.hosts().store().userId("13811000041");
        GoalBean last = new GoalBean();
        last.setUserId(userId);
        last.setStepNumber(10000);
        last.setSleepTime(450);
        last.setWeight(60f);
        last.setDistances(8047);
        last.setCalories(500);
        // TestApp.call hands setGoal its callback, so the seeded goal is in place before the goal
        // screen opens.
        TestApp.call(cb -> AngleFitSdk.getInstance().setGoal(last, cb));

        TargetSettingActivity target = MeKit.click(main, R.id.rb_goal, TargetSettingActivity.class);
        // Waiting on the shown text proves the screen loaded the seeded 10000 before the drag.
        TestApp.waitFor(() -> "10000".contentEquals(((TextView) target.findViewById(R.id.tv_step)).getText()));
        // The user drags the step bar to its end (30000 steps) and saves.
        IndicatorSeekBar steps = target.findViewById(R.id.sk_step);
        // A single ACTION_DOWN at the bar's full width moves it to its maximum; no move or up
        // event follows.
        steps.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                steps.getWidth(), steps.getHeight() / 2f, 0));
        MeKit.tap(target, R.id.finish);
        TestApp.waitFor(target::isFinishing);

        // The server keeps every saved goal, with the latest at the end of the list.
        List<JsonObject> goals = TestApp.hosts().store().goals(userId);
        JsonObject saved = goals.get(goals.size() - 1);
        assertEquals(30000, saved.get("stepNumber").getAsInt());
        // Sleep time and calories keep their seeded values because only the step bar was touched.
        assertEquals(450, saved.get("sleepTime").getAsInt());
        assertEquals(500, saved.get("calories").getAsInt());
        // The untouched distance (5 miles in the en-US units) is kept.
        assertEquals(8047, saved.get("distances").getAsInt());
        // The same 30000 must also reach the local database and the band's goal setting.
        assertEquals(30000, DatabaseManager.getInstance().getGoal().getGoalStep());
        assertEquals(30000, ((Goal) band.getSetting("Goal")).sport_step);
    }
}
