package com.vallelia.dongha_ls.modules.login;

import static com.vallelia.dongha_ls.modules.login.Screens.click;
import static com.vallelia.dongha_ls.modules.login.Screens.follow;
import static com.vallelia.dongha_ls.modules.login.Screens.next;
import static com.vallelia.dongha_ls.modules.login.Screens.open;
import static com.vallelia.dongha_ls.modules.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.login.ui.CountryCodeActivity;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.library.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    static {
        // Runs once when the class loads, before any test in it.
        TestApp.hosts();
    }

    @Test
    public void thePickedCodeComesBackToLoginAndIsSavedWithTheLogin() {
        // The register call below needs the code as its fifth argument, so the code is requested
        // first and then read back from the host store for this number.
        TestApp.call(cb -> AngleFitSdk.getInstance().getVerificationCode("44", "2079460001", cb));
        String code = TestApp.hosts().store().lastCode("2079460001");
        TestApp.call(cb -> AngleFitSdk.getInstance().register("44", "2079460001", "", "secret123", code, cb));

        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.countryCodeLayout);
        Intent toPicker = next(login);
        CountryCodeActivity picker = open(CountryCodeActivity.class, toPicker);
        ListView list = picker.findViewById(R.id.list_code);
        shadowOf(list).populateItems();
        // row ends as the index of the last child whose country text is "+44", and it stays -1
        // when no child matches.
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("+44".equals(((TextView) list.getChildAt(i).findViewById(R.id.countryTv)).getText().toString())) {
                row = i;
            }
        }
        assertTrue(shadowOf(list).performItemClick(row));
        assertTrue(picker.isFinishing());
        // The two screens were built separately, so login gets the picker's result code and intent
        // through receiveResult, keyed by the intent that started the picker.
        shadowOf(login).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+44", ((TextView) login.findViewById(R.id.countryCodeTv)).getText().toString());

        type(login, R.id.phone_number, "2079460001");
        type(login, R.id.password, "secret123");
        click(login, R.id.login);
        assertEquals(MainActivity.class, follow(login).getClass());
        // The saved value has no plus sign, unlike the "+44" the screen shows.
        assertEquals("44", SpUtils.getValue("COUNTRYCODE", ""));
    }
}
