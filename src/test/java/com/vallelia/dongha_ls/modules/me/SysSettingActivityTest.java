/*
 * Covers the system settings screens reached from the Me tab: logout, password change, input that
 * is refused before any request, password reset by code and phone number change by code. Each test
 * uses its own phone number. settings() logs in and opens SysSettingActivity. After a change,
 * logOn() checks the new password against the server through AngleFitSdk. Verification codes are
 * read back from the hosts' store through lastCode, so the tests type the code that was issued.
 */
package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.UserInfoBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.me.ui.AccountAndPwActivity;
import com.vallelia.dongha_ls.modules.me.ui.ChangeAccountActivity;
import com.vallelia.dongha_ls.modules.me.ui.ChangePasswordActivity;
import com.vallelia.dongha_ls.modules.me.ui.SetPasswordActivity;
import com.vallelia.dongha_ls.modules.me.ui.SysSettingActivity;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest {

    static {
        TestApp.hosts();
    }

    /**
     * MeKit.openMe logs in with "secret123", the password that later tests type as the old one.
     */
    private static SysSettingActivity settings(String phone) {
        FragmentActivity main = MeKit.openMe(phone);
        return MeKit.click(main, R.id.icl_sysset, SysSettingActivity.class);
    }

    /**
     * Passes the user id on success and the AGException on error to TestApp.call's callback, so
     * the caller sees which way the log-on went.
     */
    private static void logOn(String phone, String password) {
        TestApp.call(cb -> AngleFitSdk.getInstance().logon("86", phone, "", password, new ResultCallback<UserInfoBean>() {
            @Override
            public void success(UserInfoBean user) {
                cb.success(user.getId());
            }

            @Override
            public void error(AGException e) {
                cb.error(e);
            }
        }));
    }

    /** Types the old password, the new one and its repetition, and confirms. */
    private static void enterPasswords(ChangePasswordActivity change, String old, String password, String again) {
        MeKit.type(change, R.id.et_old_pw, old);
        MeKit.type(change, R.id.et_new_pw, password);
        MeKit.type(change, R.id.et_re_new_pw, again);
        // tap lets the main looper run, so the confirm handler's toast or finish can be checked
        // right after.
        MeKit.tap(change, R.id.bt_sure);
    }

    @Test
    public void logoutClearsTheSessionDisconnectsAndOpensLogin() {
        SysSettingActivity settings = settings("13811000021");
        // A band is bound after the settings screen opens, so logout has a connection to drop.
        TestApp.bindBand();
        MeKit.tap(settings, R.id.tv_loginout);
        MeKit.press(R.string.confirm);
        // An empty CURRENT_USER_STATE_KEY and no BLE connection are what the confirmed logout must
        // leave behind.
        assertEquals("", SpUtils.getValue("CURRENT_USER_STATE_KEY", ""));
        assertFalse(BLEManager.isConnected());
        // follow throws unless the next started screen is LoginActivity.
        MeKit.follow(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void passwordIsChangedOnTheServer() {
        SysSettingActivity settings = settings("13811000022");
        AccountAndPwActivity account = MeKit.click(settings, R.id.icl_account_pw, AccountAndPwActivity.class);
        ChangePasswordActivity change = MeKit.click(account, R.id.icl_change_pw, ChangePasswordActivity.class);
        // The old password is wrong, so the screen must only show the oldpw_error toast.
        enterPasswords(change, "wrong123", "new&pass456", "new&pass456");
        assertEquals(change.getString(R.string.oldpw_error), TestApp.lastToast());
        // Only the old field is retyped; the new password and its repeat stay as typed. Logging on
        // with "new&pass456" afterwards confirms the change.
        MeKit.type(change, R.id.et_old_pw, "secret123");
        MeKit.tap(change, R.id.bt_sure);
        TestApp.waitFor(change::isFinishing);
        logOn("13811000022", "new&pass456");
    }

    @Test
    public void refusedPasswordOrNumberIsNotSent() {
        AccountAndPwActivity account = MeKit.click(settings("13811000026"), R.id.icl_account_pw, AccountAndPwActivity.class);
        ChangePasswordActivity password = MeKit.click(account, R.id.icl_change_pw, ChangePasswordActivity.class);
        // The new and repeated passwords differ in the last digit, 456 against 457. After the
        // toast, a second of idle time must still find the screen open.
        enterPasswords(password, "secret123", "newpass456", "newpass457");
        assertEquals(password.getString(R.string.pw_old_no_equal_new), TestApp.lastToast());
        TestApp.idle(1000);
        assertFalse(password.isFinishing());
        MeKit.type(password, R.id.et_re_new_pw, "newpass456");
        MeKit.tap(password, R.id.bt_sure);
        TestApp.waitFor(password::isFinishing);

        MeKit.tap(account, R.id.icl_account);
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class, open).setup().get();
        // "1381100002" has ten digits, one fewer than the other numbers, and must be refused: a
        // toast appears, and after a second the store still holds no code for it.
        MeKit.type(change, R.id.et_phone, "1381100002");
        MeKit.tap(change, R.id.tv_get_verificationcode);
        assertEquals(change.getString(R.string.number_style_error), TestApp.lastToast());
        TestApp.idle(1000);
        assertNull(TestApp.hosts().store().lastCode("1381100002"));
        // The eleven-digit number is accepted, and the store records a code for it.
        MeKit.type(change, R.id.et_phone, "13811000027");
        MeKit.tap(change, R.id.tv_get_verificationcode);
        TestApp.waitFor(() -> TestApp.hosts().store().lastCode("13811000027") != null);
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        SysSettingActivity settings = settings("13811000023");
        AccountAndPwActivity account = MeKit.click(settings, R.id.icl_account_pw, AccountAndPwActivity.class);
        ChangePasswordActivity change = MeKit.click(account, R.id.icl_change_pw, ChangePasswordActivity.class);
        MeKit.tap(change, R.id.tv_forget_pw);
        Intent forgot = shadowOf(change).getNextStartedActivityForResult().intent;
        // The reset screen sets a new password without the old one, using the code the store
        // issued for the logged-in number.
        SetPasswordActivity reset = Robolectric.buildActivity(SetPasswordActivity.class, forgot).setup().get();
        MeKit.type(reset, R.id.newPwdEt, "reset789x");
        MeKit.tap(reset, R.id.tv_get_verificationcode);
        TestApp.waitFor(() -> TestApp.hosts().store().lastCode("13811000023") != null);
        MeKit.type(reset, R.id.et_verificationcode, TestApp.hosts().store().lastCode("13811000023"));
        MeKit.tap(reset, R.id.bt_sure);
        TestApp.waitFor(reset::isFinishing);
        // reset's result code goes back to the change screen with no data, and that screen must
        // then finish as well.
        shadowOf(change).receiveResult(forgot, shadowOf(reset).getResultCode(), null);
        assertTrue(change.isFinishing());
        // Logging on with "reset789x" confirms that the server took the new password.
        logOn("13811000023", "reset789x");
    }

    @Test
    public void phoneNumberIsChangedWithACode() {
        SysSettingActivity settings = settings("13811000024");
        // The user id is kept so the test can check that the new number maps to the same account
        // afterwards.
        String userId = TestApp.hosts().store().userId("13811000024");
        AccountAndPwActivity account = MeKit.click(settings, R.id.icl_account_pw, AccountAndPwActivity.class);
        MeKit.tap(account, R.id.icl_account);
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class, open).setup().get();
        MeKit.type(change, R.id.et_phone, "13811000025");
        MeKit.tap(change, R.id.tv_get_verificationcode);
        TestApp.waitFor(() -> TestApp.hosts().store().lastCode("13811000025") != null);
        String code = TestApp.hosts().store().lastCode("13811000025");
        // A wrong code is made by adding one modulo 10000 and padding to four digits: "0412" gives
        // "0413", and "9999" gives "0000".
        MeKit.type(change, R.id.et_verificationcode, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        MeKit.tap(change, R.id.bt_sure);
        TestApp.waitFor(() -> change.getString(R.string.verification_code_error).equals(TestApp.lastToast()));
        // After the wrong code, the new number must still belong to no user in the store.
        assertEquals(null, TestApp.hosts().store().userId("13811000025"));
        MeKit.type(change, R.id.et_verificationcode, code);
        MeKit.tap(change, R.id.bt_sure);
        TestApp.waitFor(change::isFinishing);
        // The change screen's result is handed back to the account screen, whose account row must
        // then show the new number, as must the database record.
        shadowOf(account).receiveResult(open, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(userId, TestApp.hosts().store().userId("13811000025"));
        assertEquals("13811000025", DatabaseManager.getInstance().getUserInfo().getMobile());
        assertEquals("13811000025", ((TextView) account.findViewById(R.id.icl_account)
                .findViewById(R.id.tv_value)).getText().toString());
        // The old password "secret123" must still work with the new number.
        logOn("13811000025", "secret123");
    }
}
