package com.vallelia.dongha_ls.modules.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.library.utils.SpUtils;

/**
 * Launcher screen. A user still logged in (login state in "CURRENT_USER_STATE_KEY", set at login
 * and removed at logout) goes to MainActivity, which then logs in again in the background
 * (isNeedAutoLogin); anyone else goes to LoginActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String loginState = (String) SpUtils.getValue("CURRENT_USER_STATE_KEY", "");
        Intent intent;
        if (TextUtils.isEmpty(loginState)) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("isNeedAutoLogin", true);
        }
        startActivity(intent);
        finish();
    }
}
