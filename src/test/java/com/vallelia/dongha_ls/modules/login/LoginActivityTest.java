package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.answerDialog;
import static com.vallelia.dongha_ls.modules.login.Screens.awaitToast;
import static com.vallelia.dongha_ls.modules.login.Screens.click;
import static com.vallelia.dongha_ls.modules.login.Screens.follow;
import static com.vallelia.dongha_ls.modules.login.Screens.next;
import static com.vallelia.dongha_ls.modules.login.Screens.open;
import static com.vallelia.dongha_ls.modules.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.login.ui.RegistActivity;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void loginSavesTheSessionAndOpensMain() {
        TestApp.register("13800000001", "secret123");
        // The server-side id for the number, compared below with the id that login saves.
        String userId = TestApp.hosts().store().userId("13800000001");
        // What the server already holds for this user: a profile and a band configuration.
        UserInfoDomain profile = new UserInfoDomain();
        profile.setUserId(userId);
        profile.setHeight(182);
        profile.setWeight(77);
        profile.setYear(1990);
        profile.setMonth(4);
        profile.setDay(2);
        profile.setGender(1);
        // These values are uploaded before any screen opens, so they can reach the local database
        // only by login fetching them from the server.
        TestApp.call(cb -> AngleFitSdk.getInstance().updateUserInfo(profile, 0, cb));
        JsonObject config = new JsonObject();
        config.addProperty("userId", userId);
        // items is a JSON string nested inside the object, not a child object.
        config.addProperty("items", "{\"watchDial\":3}");
        TestApp.call(cb -> AngleFitSdk.getInstance().updateDeviceConfig(config, cb));

        Activity next = Screens.logIn("13800000001", "secret123");
        assertEquals(MainActivity.class, next.getClass());
        assertEquals(userId, SpUtils.getValue("CURRENT_USER_ID_KEY", ""));
        assertEquals("secret123", SpUtils.getValue("CURRENT_PWD_KEY", ""));
        assertEquals("1", SpUtils.getValue("CURRENT_USER_STATE_KEY", ""));
        // No code was picked on the screen, so "86" is the code login saves when none is chosen.
        assertEquals("86", SpUtils.getValue("COUNTRYCODE", ""));
        UserInfoDomain saved = DatabaseManager.getInstance().getUserInfo();
        assertEquals("13800000001", saved.getMobile());
        assertEquals(182f, saved.getHeight(), 0f);
        // The token saved with the user info must equal the one login put in SpUtils.
        assertEquals(saved.getUserToken(), SpUtils.getValue("user_token", ""));
        assertEquals(3, DatabaseManager.getInstance().getDeviceConfig().getWatchDial());
        // The user info waits for the band and reaches it when it connects.
        StandInBand band = TestApp.band();
        BLEManager.connect(band.advertise());
        // Lets the connection run before the band's stored UserInfo is read. The expected height
        // 182 and gender 1 come from the profile uploaded above.
        TestApp.idle(200);
        assertEquals(182, ((UserInfo) band.getSetting("UserInfo")).height);
        assertEquals(1, ((UserInfo) band.getSetting("UserInfo")).gender);
        BLEManager.disConnect();
    }

    @Test
    public void loginRecoversTheBandLanguageFromTheServer() {
        TestApp.register("13800000004", "secret123");
        String userId = TestApp.hosts().store().userId("13800000004");
        // The server holds a band configuration whose language is German (4).
        JsonObject config = new JsonObject();
        config.addProperty("userId", userId);
        config.addProperty("items", "{\"unitsData\":{\"language\":4,\"timeMode\":1}}");
        TestApp.call(cb -> AngleFitSdk.getInstance().updateDeviceConfig(config, cb));

        Screens.logIn("13800000004", "secret123");
        // the units the language screen and the next upload read
        Units units = DatabaseManager.getInstance().getUnits();
        assertEquals(4, units.language);
        assertEquals("Deutsch", AppUtils.getLanguageName(units));
        assertEquals(1, units.timeMode);
    }

    @Test
    public void loginWithEmail() {
        // The email account is created through the SDK with the code the server issued for that
        // address.
        TestApp.call(cb -> AngleFitSdk.getInstance().sendEmailCode("ann@mail.example", "1", cb));
        String code = TestApp.hosts().store().lastCode("ann@mail.example");
        TestApp.call(cb -> AngleFitSdk.getInstance().register("", "", "ann@mail.example", "secret123", code, cb));
        LoginActivity login = open(LoginActivity.class, null);
        // loginType switches the screen to email mode so that emailEt can be typed into.
        click(login, R.id.loginType);
        type(login, R.id.emailEt, "ann@mail.example");
        type(login, R.id.password, "secret123");
        click(login, R.id.login);
        // next only checks where login leads, so MainActivity is never opened.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("ann@mail.example", DatabaseManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void anUnknownAccountIsOfferedRegistration() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.phone_number, "13800000002");
        type(login, R.id.password, "secret123");
        click(login, R.id.login);
        // Logging in with an unregistered number raises a dialog. Its yes button must open
        // registration with the number already filled in.
        answerDialog(login.getString(R.string.yes));
        Activity regist = follow(login);
        assertEquals(RegistActivity.class, regist.getClass());
        assertEquals("13800000002", ((TextView) regist.findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void aWrongPasswordFailsAndStaysOnLogin() {
        TestApp.register("13800000003", "secret123");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.phone_number, "13800000003");
        type(login, R.id.password, "wrong1234");
        click(login, R.id.login);
        awaitToast(R.string.login_fail);
        // After the failure toast, no activity has been started.
        assertNull(shadowOf(login).getNextStartedActivity());
        // The user state stays empty, whereas a successful login stores "1".
        assertEquals("", SpUtils.getValue("CURRENT_USER_STATE_KEY", ""));
    }

    @Test
    public void malformedFieldsShowTheirMessagesAndKeepLoginOff() {
        LoginActivity login = open(LoginActivity.class, null);
        View button = login.findViewById(R.id.login);
        // With empty fields, the login button starts disabled.
        assertFalse(button.isEnabled());
        leaveField(login, R.id.phone_number, "1380000");
        assertTip(login, R.id.error_tip_phone_tv, R.string.number_style_error);
        leaveField(login, R.id.password, "abc");
        assertTip(login, R.id.error_tip_password_tv, R.string.password_style_error);
        assertFalse(button.isEnabled());
        // In email mode, the email error is shown in the same tip view the phone error uses,
        // error_tip_phone_tv.
        click(login, R.id.loginType);
        leaveField(login, R.id.emailEt, "ann@");
        assertTip(login, R.id.error_tip_phone_tv, R.string.email_style_error);
        assertFalse(button.isEnabled());
    }

    /**
     * Acts like a user leaving a field. The field must accept focus, the text is set, and focus
     * moves to mainLayout so the field loses it before any tip is checked.
     */
    private static void leaveField(Activity screen, int id, String text) {
        View field = screen.findViewById(id);
        assertTrue(field.requestFocus());
        type(screen, id, text);
        screen.findViewById(R.id.mainLayout).requestFocus();
    }

    /**
     * The tip must actually be on screen, not merely set, and its text must equal the given string
     * resource exactly.
     */
    private static void assertTip(Activity screen, int id, int textRes) {
        TextView tip = screen.findViewById(id);
        assertTrue(tip.isShown());
        assertEquals(screen.getString(textRes), tip.getText().toString());
    }
}
