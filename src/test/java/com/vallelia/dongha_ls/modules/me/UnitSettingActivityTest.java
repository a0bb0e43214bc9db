package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.home.HomeFragment;
import com.vallelia.dongha_ls.modules.me.ui.SysSettingActivity;
import com.vallelia.dongha_ls.modules.me.ui.UnitSettingActivity;
import com.vallelia.dongha_ls.modules.me.ui.WeekStartActivity;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitSettingActivityTest {

    static {
        // Runs once on class load, before the tests.
        TestApp.hosts();
    }

    @Test
    public void metricUnitsAreSavedSentAndShownOnHome() {
        FragmentActivity main = MeKit.openMe("13811000051");
        StandInBand band = TestApp.bindBand();
        // The home tab's label is taken before any change, so the last assertion shows that the
        // already-built home view refreshes after saving.
        TextView homeUnit = MeKit.tab(main, HomeFragment.class).getView().findViewById(R.id.tv_distance_des);
        SysSettingActivity settings = MeKit.click(main, R.id.icl_sysset, SysSettingActivity.class);
        // Leaving without a change closes at once; with a change it asks to save first.
        UnitSettingActivity look = MeKit.click(settings, R.id.icl_unit_setting, UnitSettingActivity.class);
        // This first unit screen is opened and left without a change, so it must finish at once.
        look.onBackPressed();
        assertTrue(look.isFinishing());
        UnitSettingActivity unit = MeKit.click(settings, R.id.icl_unit_setting, UnitSettingActivity.class);
        MeKit.tap(unit, R.id.rb_length_metric);
        MeKit.tap(unit, R.id.rb_weight_metric);
        unit.onBackPressed();
        // With two changes pending, back keeps the screen open and shows the save prompt instead.
        assertFalse(unit.isFinishing());
        // Confirming the prompt saves, and the wait covers the screen finishing after the save.
        MeKit.press(R.string.yes);
        TestApp.waitFor(unit::isFinishing);
        // The band, the database and the home label must all reflect the metric choices.
        Units sent = (Units) band.getSetting("Unit");
        assertEquals(1, sent.dist);
        assertEquals(1, sent.weight);
        assertEquals(1, DatabaseManager.getInstance().getUnits().dist);
        assertEquals(main.getString(R.string.km), homeUnit.getText().toString());
    }

    @Test
    public void weekStartIsSavedAndSent() {
        FragmentActivity main = MeKit.openMe("13811000052");
        StandInBand band = TestApp.bindBand();
        SysSettingActivity settings = MeKit.click(main, R.id.icl_sysset, SysSettingActivity.class);
        WeekStartActivity week = MeKit.click(settings, R.id.icl_week_start_setting, WeekStartActivity.class);
        MeKit.tap(week, R.id.rb_week_saturday);
        MeKit.tap(week, R.id.saveTv);
        TestApp.waitFor(week::isFinishing);
        // The Saturday choice arrives as the same value 3 in the band's unit setting, the database
        // and the app's first-day-of-week preference.
        assertEquals(3, ((Units) band.getSetting("Unit")).weekStartDate);
        assertEquals(3, DatabaseManager.getInstance().getUnits().weekStartDate);
        assertEquals(3, AppPrefs.getFirstDayOfWeek());
    }
}
