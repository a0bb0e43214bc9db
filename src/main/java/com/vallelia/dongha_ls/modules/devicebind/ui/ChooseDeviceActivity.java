/*
 * Shows the list of device types that can be bound and sends the chosen one to the search flow.
 * The list is filled at once from DeviceListCache's cached list and reloaded from that cache when
 * fetchDeviceList succeeds. A tap saves the entry mode under "ACTIVITY_IN_TYPE", then opens
 * SearchDeviceActivity if Bluetooth is on or BlueToothOpenActivity if not, with the DeviceBean as
 * "DEVICE". activityType, taken from the intent, decides how the back and unbind controls leave: 0
 * opens MainActivity, 1 returns result 114 with a bottom exit animation, 2 just finishes.
 */
package com.vallelia.dongha_ls.modules.devicebind.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DeviceBean;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.MeasureListView;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.devicebind.adapter.DeviceListAdapter;
import com.vallelia.dongha_ls.util.DeviceListCache;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.util.BluetoothUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceActivity extends BindBaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_device;
    }

    /**
     * Entry mode from the "ACTIVITY_IN_TYPE" extra, default 0; onViewClicked handles 0, 1 and 2,
     * and any other value makes those controls do nothing.
     */
    private int activityType = 0;
    private DeviceListAdapter adapter;
    /**
     * The same list object is handed to the adapter and later refilled in place with clear and
     * addAll, so the adapter always sees the current contents.
     */
    private List<DeviceBean> devices = new ArrayList<>();

    @BindView(R.id.lv_decice)
    MeasureListView lv_decice;

    @Override
    public void initViews() {
        // Giving the footer its own no-op click listener makes the footer handle taps itself; the
        // position check in initEvents also covers any click on it.
        View footView = LayoutInflater.from(this).inflate(R.layout.space_footview_layout, null);
        footView.setOnClickListener((v) -> {
        });

        lv_decice.addFooterView(footView);
    }

    @Override
    public void initEvents() {
        lv_decice.setOnItemClickListener((parent, view, position, id) -> {
            // The footer sits just past the last device: with 3 devices it is position 3, and 3 >=
            // 3 returns early.
            if (position >= devices.size()) {
                return;
            }
            //保存进入方式
            SpUtils.putValueInContext(this, "ACTIVITY_IN_TYPE", Integer.valueOf(activityType));

            // Picks the next screen from Bluetooth state at tap time, so the open-Bluetooth prompt
            // is skipped when it is already on.
            Class activity = BluetoothUtil.isOpenBluethooth() ? SearchDeviceActivity.class : BlueToothOpenActivity.class;
            Intent intent = new Intent(ChooseDeviceActivity.this, activity);

            intent.putExtra("DEVICE", devices.get(position));
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        activityType = getIntent().getIntExtra("ACTIVITY_IN_TYPE", 0);
        devices.clear();
        // Cached entries are shown first so the list is not empty while fetchDeviceList runs.
        devices.addAll(DeviceListCache.getInstance().getCachedDeviceList());
        adapter = new DeviceListAdapter(this);
        adapter.setDevices(devices);
        lv_decice.setAdapter(adapter);

        DeviceListCache.getInstance().fetchDeviceList(new ResultCallback() {
            @Override
            public void success(Object data) {
                // The passed data is cast but refreshDevices reloads from getCachedDeviceList, so
                // what is shown comes from the cache.
                refreshDevices((List<DeviceBean>) data);
            }

            public void refreshDevices(List<DeviceBean> devices) {
                // Skips the refresh when the callback arrives after the activity has begun
                // finishing.
                if (ChooseDeviceActivity.this.isFinishing()) {
                    return;
                }
                ChooseDeviceActivity.this.devices.clear();
                ChooseDeviceActivity.this.devices.addAll(DeviceListCache.getInstance().getCachedDeviceList());
                // initData normally created the adapter already; this only rebuilds and attaches
                // one if none exists.
                if (ChooseDeviceActivity.this.adapter == null) {
                    ChooseDeviceActivity.this.adapter = new DeviceListAdapter(ChooseDeviceActivity.this);
                    ChooseDeviceActivity.this.lv_decice.setAdapter(ChooseDeviceActivity.this.adapter);
                }
                ChooseDeviceActivity.this.adapter.setDevices(ChooseDeviceActivity.this.devices);
                ChooseDeviceActivity.this.adapter.notifyDataSetChanged();
            }

            // Failures are ignored, so the cached list shown in initData stays on screen.
            @Override
            public void error(AGException e) {
            }
        });
    }

    @Override
    protected void onFinishBroadcast() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // In mode 0 the back key does nothing; leaving goes through onViewClicked, which opens
        // MainActivity.
        if (activityType == 0) {
            return;
        }
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.back_img, R.id.tv_unbind})
    public void onViewClicked() {
        if (activityType == 0) {
            startActivity(new Intent(ChooseDeviceActivity.this, MainActivity.class));
            finish();
        } else if (activityType == 1) {
            setResult(114);
            finish();
            // Called after finish so the bottom exit animation replaces the default transition.
            overridePendingTransition(0, R.anim.activity_bottom_exit);
        } else if (activityType == 2) {
            finish();
        }
    }
}
