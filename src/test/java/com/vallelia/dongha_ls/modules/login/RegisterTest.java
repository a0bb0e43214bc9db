package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.login.ui.SetSexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void registerByPhone() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.phone_regist);
        Activity regist = follow(login);
        type(regist, R.id.phone_number, "13800000101");
        type(regist, R.id.password, "secret123");
        type(regist, R.id.rePassword, "secret123");
        click(regist, R.id.regist);
        Activity verify = follow(regist);
        TestApp.waitFor(() -> TestApp.hosts().store().lastCode("13800000101") != null);
        type(verify, R.id.verification_et, TestApp.hosts().store().lastCode("13800000101"));
        click(verify, R.id.tv_comfire);
        Intent next = next(verify);
        assertEquals(SetSexActivity.class.getName(), next.getComponent().getClassName());
    }
}
