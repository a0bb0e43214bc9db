package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.answerDialog;
import static com.vallelia.dongha_ls.modules.login.Screens.awaitToast;
import static com.vallelia.dongha_ls.modules.login.Screens.click;
import static com.vallelia.dongha_ls.modules.login.Screens.enterCode;
import static com.vallelia.dongha_ls.modules.login.Screens.follow;
import static com.vallelia.dongha_ls.modules.login.Screens.next;
import static com.vallelia.dongha_ls.modules.login.Screens.open;
import static com.vallelia.dongha_ls.modules.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.ui.ForgetPwdActivity;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.login.ui.RegistActivity;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void aNewPasswordIsSavedAndLogsIn() {
        TestApp.register("13800000201", "secret123");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.forget_password);
        Activity forget = follow(login);
        type(forget, R.id.phone_number, "13800000201");
        type(forget, R.id.password, "newpass456");
        type(forget, R.id.rePassword, "newpass456");
        click(forget, R.id.regist);
        Activity verify = follow(forget);
        // The code screen must be started in password-reset mode, with FIND_PWD set to true.
        assertTrue(verify.getIntent().getBooleanExtra("FIND_PWD", false));
        enterCode(verify, "13800000201");
        awaitToast(R.string.change_success);
        // After the success toast, both the code screen and the forget screen must be finishing,
        // so neither stays on the back stack.
        assertTrue(verify.isFinishing());
        assertTrue(forget.isFinishing());
        assertEquals("newpass456", SpUtils.getValue("CURRENT_PWD_KEY", ""));
        // A new login through the login screen with the new password must reach MainActivity,
        // which shows the change reached the account and not only SpUtils.
        assertEquals(MainActivity.class, Screens.logIn("13800000201", "newpass456").getClass());
    }

    @Test
    public void anUnknownAccountIsOfferedRegistration() {
        // The screen is opened directly with no intent, and nothing is registered for this number
        // beforehand.
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.phone_number, "13800000202");
        type(forget, R.id.password, "newpass456");
        type(forget, R.id.rePassword, "newpass456");
        click(forget, R.id.regist);
        answerDialog(forget.getString(R.string.yes));
        // next rather than follow is used, because only the intent's target class and its PHONE
        // extra are checked.
        Intent regist = next(forget);
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals("13800000202", regist.getStringExtra("PHONE"));
    }
}
