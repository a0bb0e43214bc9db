package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.click;
import static com.vallelia.dongha_ls.modules.login.Screens.drag;
import static com.vallelia.dongha_ls.modules.login.Screens.follow;
import static com.vallelia.dongha_ls.modules.login.Screens.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.standin.band.StandInBand;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void eachStepSavesAndWithoutABandSetupGoesOnToChooseOne() {
        // registerOnScreens returns the code screen after it has started SetSexActivity, and
        // follow opens that sex screen.
        Activity sex = follow(Screens.registerOnScreens("13800000301", "secret123"));
        click(sex, R.id.rb_female);
        Activity birthday = follow(sex);
        View years = birthday.findViewById(R.id.wv_year);
        // Takes one wheel row as 40dp in pixels. At density 2 that is 80, so the drag below moves
        // 400 px down.
        float item = 40 * birthday.getResources().getDisplayMetrics().density;
        // Five years back.
        drag(years, years.getWidth() / 2f, years.getHeight() / 2f, 0, 5 * item);
        // The year is read from the screen after the wheel settles instead of being predicted from
        // the drag.
        int year = Integer.parseInt(text(birthday, R.id.tv_birth_year));
        click(birthday, R.id.tv_next);

        Activity height = follow(birthday);
        click(height, R.id.rb_mode_metric);
        View ruler = height.findViewById(R.id.height_ruler);
        // Slides the ruler 60 px to the left with no vertical movement, and the height it lands on
        // is read back.
        drag(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, -60, 0);
        float cm = Float.parseFloat(text(height, R.id.tv_height_show));
        click(height, R.id.tv_next);

        Activity weight = follow(height);
        click(weight, R.id.rb_mode_metric);
        // The weight is left at its default, only switched to metric.
        float kg = Float.parseFloat(text(weight, R.id.tv_weight_show));
        click(weight, R.id.tv_next);

        Activity target = follow(weight);
        View steps = target.findViewById(R.id.sk_step);
        // A still touch 5 px above the slider's bottom edge: press, moves on the same spot,
        // release. The resulting goal is read from tv_step.
        drag(steps, steps.getWidth() / 2f, steps.getHeight() - 5, 0, 0);
        int stepGoal = Integer.parseInt(text(target, R.id.tv_step));
        click(target, R.id.finish);
        Intent end = next(target);
        assertEquals(ChooseDeviceActivity.class.getName(), end.getComponent().getClassName());
        // With no bound band, setup ends on device choice with ACTIVITY_IN_TYPE 0.
        assertEquals(0, end.getIntExtra("ACTIVITY_IN_TYPE", -1));

        UserInfoDomain user = DatabaseManager.getInstance().getUserInfo();
        assertEquals(1, user.getGender());
        assertEquals(year, user.getYear());
        // Compared within 0.5 to allow for the value shown on screen being rounded.
        assertEquals(cm, user.getHeight(), 0.5f);
        assertEquals(kg, user.getWeight(), 0.5f);
        Units units = DatabaseManager.getInstance().getUnits();
        // Choosing metric on both screens stores 1 for both distance and weight units.
        assertEquals(1, units.dist);
        assertEquals(1, units.weight);
        JsonObject profile = TestApp.hosts().store().profile(user.getUserId());
        // The server profile holds gender as "F", while the local database keeps 1 for the female
        // choice made above.
        assertEquals("F", profile.get("gender").getAsString());
        assertEquals(cm, profile.get("height").getAsFloat(), 0.5f);
        List<JsonObject> goals = TestApp.hosts().store().goals(user.getUserId());
        // Only the latest goal the server received is compared.
        assertEquals(stepGoal, goals.get(goals.size() - 1).get("stepNumber").getAsInt());
    }

    @Test
    public void withABoundBandTheGoalGoesToItAndSetupEndsOnMain() {
        // The band is connected and bound before registration starts, so setup runs with a bound
        // device.
        StandInBand band = TestApp.band();
        BLEManager.connect(band.advertise());
        BLEManager.bind();
        try {
            Activity sex = follow(Screens.registerOnScreens("13800000302", "secret123"));
            click(sex, R.id.rb_male);
            Activity screen = follow(sex);
            // Three tv_next clicks pass the birthday, height and weight screens with their
            // defaults, leaving screen on the goal screen.
            for (int i = 0; i < 3; i++) {
                click(screen, R.id.tv_next);
                screen = follow(screen);
            }
            click(screen, R.id.finish);
            assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
            // The step goal shown on the goal screen must equal the one the band received.
            assertEquals(Integer.parseInt(text(screen, R.id.tv_step)), ((Goal) band.getSetting("Goal")).sport_step);
        } finally {
            BLEManager.disConnect();
        }
    }

    /**
     * Reads a TextView's current text as a String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
