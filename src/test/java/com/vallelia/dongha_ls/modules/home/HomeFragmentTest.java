package com.vallelia.dongha_ls.modules.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void syncOnOpenShowsTheBandsDay() {
        StandInBand band = HomeRun.bandWithToday(8123, 5640, 321);
        Activity main = HomeRun.startBound("13800000711");
        TestApp.idle(3000);
        HomeRun.runStartedServices();
        TestApp.idle(3000);
        TextView distance = main.findViewById(R.id.tv_distance_num);
        TextView kcal = main.findViewById(R.id.tv_cal_num);
        assertEquals("5.64", distance.getText().toString());
        assertEquals("321", kcal.getText().toString());
    }
}
