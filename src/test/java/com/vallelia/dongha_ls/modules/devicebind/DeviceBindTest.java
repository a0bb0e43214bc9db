package com.vallelia.dongha_ls.modules.devicebind;

import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.bluetooth;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.chooseFromHome;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.dialog;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.next;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.pickBand;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.resume;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.returnResult;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.search;
import static com.vallelia.dongha_ls.modules.devicebind.BoundBand.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.devicebind.ui.BindCodeActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.BlueToothOpenActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.SearchDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.StartBindActivity;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {

    static {
        TestApp.hosts();
    }

    @Test
    public void aUserBindsTheBandFromHomeAndHomeShowsIt() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        Activity main = TestApp.logIn("13800000801", "secret123");
        ChooseDeviceActivity choose = chooseFromHome(main);
        assertEquals(1, choose.getIntent().getIntExtra("ACTIVITY_IN_TYPE", -1));
        SearchDeviceActivity search = search(choose, TestApp.BAND_NAME);
        StartBindActivity bind = pickBand(search);
        TestApp.waitFor(() -> bind.findViewById(R.id.bt_bottom).isShown());

        assertEquals(bind.getString(R.string.bind_success), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(band.isBound());
        assertEquals(TestApp.BAND_MAC, DatabaseManager.getInstance().getDeviceDomain().getMacAddress());
        assertEquals(true, SpUtils.getValue("FIRST_SYNC_DEVICE_KEY", false));
        TestApp.waitFor(() -> TestApp.hosts().store().devices().toString().contains(TestApp.BAND_MAC));

        bind.findViewById(R.id.bt_bottom).performClick();
        TestApp.idle(100);
        assertTrue(bind.isFinishing() && search.isFinishing() && choose.isFinishing());
        resume(main);
        ImageView status = main.findViewById(R.id.tv_device_connect_status);
        assertEquals(R.mipmap.hand_device_light, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBandAskingForACodeRefusesAWrongOneAndBindsWithTheRightOne() {
        bluetooth(true);
        StandInBand band = TestApp.band();
        band.functionTable().BindCodeAuth = true;
        Activity main = TestApp.logIn("13800000802", "secret123");
        StartBindActivity bind = pickBand(search(chooseFromHome(main), TestApp.BAND_NAME));
        TestApp.waitFor(() -> band.getBindCode() != null);
        BindCodeActivity code = next(bind);
        assertEquals(TestApp.BAND_MAC, code.getIntent().getStringExtra("deviceAddr"));

        String shown = band.getBindCode();
        ((EditText) code.findViewById(R.id.verification_et)).setText(shown.equals("0000") ? "1111" : "0000");
        TestApp.waitFor(() -> dialog(code.getString(R.string.input_code_error)) != null);
        assertFalse(band.isBound());
        tap(dialog(code.getString(R.string.input_code_error)), code.getString(R.string.again_connect));
        TestApp.waitFor(() -> band.getBindCode() != null && !band.getBindCode().equals(shown));

        ((EditText) code.findViewById(R.id.verification_et)).setText(band.getBindCode());
        TestApp.waitFor(code::isFinishing);
        returnResult(bind, code);
        assertEquals(bind.getString(R.string.bind_success), ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(band.isBound());
        assertEquals(TestApp.BAND_MAC, DatabaseManager.getInstance().getDeviceDomain().getMacAddress());
    }

    @Test
    public void withBluetoothOffTheSearchWaitsUntilItIsOn() {
        TestApp.band();
        Activity main = TestApp.logIn("13800000803", "secret123");
        bluetooth(false);
        BlueToothOpenActivity open = search(chooseFromHome(main), TestApp.BAND_NAME);
        open.findViewById(R.id.bt_open).performClick();
        TestApp.idle(300);
        assertFalse(open.isFinishing());

        open.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        TestApp.idle(300);
        SearchDeviceActivity search = next(open);
        assertTrue(open.isFinishing());
        assertEquals(TestApp.BAND_NAME, ((com.garmevio.odmframework.device.bean.DeviceBean)
                search.getIntent().getSerializableExtra("DEVICE")).getBluetoothName());
        pickBand(search);
    }
}
