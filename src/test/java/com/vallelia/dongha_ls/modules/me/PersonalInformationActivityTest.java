/*
 * Walks the personal information screen from the Me tab with a band bound. It renames the user
 * through ChangeUsernameActivity and sets gender, birthday, height and weight through the picker
 * dialogs, then saves. It then checks the server profile in the hosts' store, the local user
 * record, the band's unit setting and the name on the Me tab.
 */
package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.JsonObject;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.me.ui.ChangeUsernameActivity;
import com.vallelia.dongha_ls.modules.me.ui.PersonalInformationActivity;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void profileIsSavedOnServerDatabaseAndBand() {
        FragmentActivity main = MeKit.openMe("13811000011");
        StandInBand band = TestApp.bindBand();
        PersonalInformationActivity info = MeKit.click(main, R.id.rb_personlInfo, PersonalInformationActivity.class);

        // The rename screen is built from the started intent, and its back-press result is passed
        // to info by hand.
        MeKit.tap(info, R.id.rl_username);
        Intent rename = shadowOf(info).getNextStartedActivityForResult().intent;
        ChangeUsernameActivity name = Robolectric.buildActivity(ChangeUsernameActivity.class, rename).setup().get();
        ((EditText) name.findViewById(R.id.et_username)).setText(" Runner ");
        name.onBackPressed();
        shadowOf(info).receiveResult(rename, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        MeKit.tap(info, R.id.rl_personal_sex);
        // Gender 1 is the value the database record must hold afterwards.
        MeKit.pick(1);
        MeKit.tap(info, R.id.rl_personal_birthday);
        // pick fills the dialog's NumberPickers in view order, so the values go year, month, day,
        // and 1990, 3, 15 reaches the server as "1990-03-15".
        MeKit.pick(1990, 3, 15);
        MeKit.tap(info, R.id.rl_personal_height);
        // Under the default inch and pound units, 71 in is 71 × 2.54 = 180.34 cm and 159 lb is
        // about 159 × 0.4536 = 72.1 kg, the values checked below.
        MeKit.pick(71);
        MeKit.tap(info, R.id.rl_personal_weight);
        MeKit.pick(159);
        MeKit.tap(info, R.id.saveTv);
        TestApp.waitFor(info::isFinishing);

        JsonObject profile = TestApp.hosts().store().profile(TestApp.hosts().store().userId("13811000011"));
        assertEquals("Runner", profile.get("showName").getAsString());
        // The default units (en-US) are inches and pounds; the server and database keep cm and kg.
        assertEquals(180.34, profile.get("height").getAsDouble(), 0.01);
        assertEquals(72.1, profile.get("weight").getAsDouble(), 0.1);
        assertEquals("1990-03-15", profile.get("birthday").getAsString());
        UserInfoDomain user = DatabaseManager.getInstance().getUserInfo();
        assertEquals("Runner", user.getShowName());
        assertEquals(1, user.getGender());
        assertEquals(180.34f, user.getHeight(), 0.01f);
        // A woman of 180 cm walks 74 cm and runs 92 cm a step.
        Units units = (Units) band.getSetting("Unit");
        // The strides are checked in whole centimetres on the Units object the band holds under
        // "Unit".
        assertEquals(74, units.stride);
        assertEquals(92, units.strideRun);
        // Back on the Me tab (after a look at Home) the new name shows.
        main.findViewById(R.id.hp_dongha).performClick();
        main.findViewById(R.id.hp_personal).performClick();
        assertEquals("Runner", ((TextView) MeKit.me(main).getView().findViewById(R.id.tv_username)).getText().toString());
    }
}
