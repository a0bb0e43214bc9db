/*
 * Shows the sport types in a three-column grid and lets the user choose between minSelectable and
 * maxSelectable of them. The stored SportTypeDomain for the current device ticks grid positions 0
 * to 8 through restoreSelection. collectSettings maps those positions back onto the domain's
 * fields for both change detection and saving. onResume recounts the ticked items, and the click
 * listener keeps that count in step. Saving goes to the presenter only when the BLE link is
 * connected.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.SportTypeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.adapter.SportGridAdapter;
import com.vallelia.dongha_ls.modules.coolplay.entity.SportModelData;
import com.vallelia.dongha_ls.modules.sport.entity.SportType;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;

public class CoolSportTypeActivity extends BaseActivity {

    @BindView(R.id.rv_sport)
    RecyclerView recyclerView;
    @BindView(R.id.view_title)
    TitleView titleView;
    private SportGridAdapter sportAdapter;
    /**
     * Built in initViews with one entry per SportType value, in key order.
     */
    private ArrayList<SportModelData> sportModels;
    /**
     * The maximum defaults to 8 and is replaced by the device's sport_show_num in initViews. At
     * least 4 types must stay selected.
     */
    private int maxSelectable = 8, minSelectable = 4;
    /**
     * Number of ticked grid items, recomputed in onResume and updated by each accepted tap.
     */
    private int selectedCount = 0;
    private DeviceConfigPresenterCard deviceConfigPresenter;
    /**
     * Stored selection for the current device; null when none exists, in which case
     * collectSettings creates one.
     */
    private SportTypeDomain sportTypeDomain;

    @BindView(R.id.saveTv)
    TextView saveTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_play_sport_type;
    }

    @Override
    public void initView() {
        this.titleView.setCenterText(getString(R.string.cool_sport_type));
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initListener() {
        // Tap rules with the defaults: at a count of 5, unticking succeeds and drops the count to
        // 4. At 4, a tap on a ticked item only shows the minimum toast. At 8, a tap on an unticked
        // item shows the maximum toast.
        sportAdapter.setOnItemClickListener((SportGridAdapter.SportItemClickListener<SportModelData>) (position, attr) -> {
            if (attr.isChecked()) {
                if (selectedCount > minSelectable) {
                    selectedCount--;
                    attr.setChecked(false);
                    sportAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.coolplay_type_min);
                }
            } else if (selectedCount < maxSelectable) {
                attr.setChecked(true);
                sportAdapter.notifyDataSetChanged();
                selectedCount++;
            } else {
                // The message is formatted with the current limit, which may come from the device.
                showToast(getResources().getString(R.string.coolplay_type_max1, maxSelectable));
            }
        });
        titleView.setSpaceLineShow(true);
        titleView.setLeftClickListener(v -> confirmExit());
        saveTv.setOnClickListener(v -> saveSettings());
    }

    @Override
    public void initViews() {
        this.sportModels = new ArrayList<>();
        deviceConfigPresenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.DeviceConfigPresenterCard");
        // The selection is looked up by the current device's name.
        sportTypeDomain = deviceConfigPresenter.getSportType(DatabaseManager.getInstance().getDeviceDomain().getName());
        for (int i = 0; i < SportType.values().length; i++) {
            // Each model is keyed by its index i and starts unticked until restoreSelection runs.
            SportModelData sportModel = new SportModelData(SportType.getTypeNameByKey(i), SportType.getHistoryResByType(i),
                    SportType.getHistoryResUnSelectedByType(i), false);
            sportModels.add(sportModel);
        }
        if (sportTypeDomain != null) {
            // restoreSelection reads positions 0 to 8, so it relies on the models list holding at
            // least nine entries.
            restoreSelection(sportTypeDomain);
        }
        sportAdapter = new SportGridAdapter(this, sportModels);
        recyclerView.setAdapter(sportAdapter);
        // The device's limit replaces the default only when function info is available; taps read
        // the field, so they use whichever value is set.
        SupportFunctionInfo supportFunctionInfo = ProtocolUtils.getInstance().getFunctionInfosByDb();
        if (supportFunctionInfo != null) {
            maxSelectable = supportFunctionInfo.sport_show_num;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is rebuilt from the models so it matches the restored selection.
        selectedCount = 0;
        for (int i = 0; i < sportModels.size(); i++) {
            if (sportModels.get(i).isChecked()) {
                selectedCount++;
            }
        }
    }

    /**
     * Position to field mapping: 0 run, 1 by_bike, 2 walk, 3 fitness, 4 treadmill, 5
     * mountain_climbing, 6 on_foot, 7 spinning, 8 yoga; collectSettings uses the same mapping in
     * reverse.
     */
    private void restoreSelection(SportTypeDomain sportTypeDomain) {
        if (sportTypeDomain.run) {
            sportModels.get(0).setChecked(true);
        }
        if (sportTypeDomain.by_bike) {
            sportModels.get(1).setChecked(true);
        }
        if (sportTypeDomain.walk) {
            sportModels.get(2).setChecked(true);
        }
        if (sportTypeDomain.fitness) {
            sportModels.get(3).setChecked(true);
        }
        if (sportTypeDomain.treadmill) {
            sportModels.get(4).setChecked(true);
        }
        if (sportTypeDomain.mountain_climbing) {
            sportModels.get(5).setChecked(true);
        }
        if (sportTypeDomain.on_foot) {
            sportModels.get(6).setChecked(true);
        }
        if (sportTypeDomain.spinning) {
            sportModels.get(7).setChecked(true);
        }
        if (sportTypeDomain.yoga) {
            sportModels.get(8).setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean isSettingChanged() {
        // A fresh copy is fetched and compared by toString with the edited domain; a null copy
        // counts as a change.
        SportTypeDomain sportTypeDomainTemp = deviceConfigPresenter.getSportType(DatabaseManager.getInstance().getDeviceDomain().getName());
        if (sportTypeDomainTemp != null) {
            // Writes the grid state into sportTypeDomain before the comparison.
            collectSettings();
            return !sportTypeDomainTemp.toString().equals(sportTypeDomain.toString());
        }
        return true;
    }

    private void confirmExit() {
        if (isSettingChanged()) {
            final CommonDialog commonDialog = new CommonDialog(CoolSportTypeActivity.this, CommonDialog.TYPE.TEXT);
            commonDialog.setMessage(getString(R.string.save_tip));
            commonDialog.setPositiveButton(getString(R.string.yes), () -> {
                saveSettings();
                commonDialog.dismiss();
            });
            commonDialog.setNegativeButton(getString(R.string.no), () -> {
                commonDialog.dismiss();
                CoolSportTypeActivity.this.finish();
            });
            commonDialog.show();
        } else {
            CoolSportTypeActivity.this.finish();
        }
    }

    private void saveSettings() {
        // When not connected nothing happens and the screen stays open.
        if (BLEManager.isConnected()) {
            showProgressDialog();
            collectSettings();
            deviceConfigPresenter.setSportType(sportTypeDomain, new BaseCallback() {
                @Override
                public void success(Object object) {
                    // The UI steps are skipped if the activity is already closing.
                    if (isFinishing()) {
                        return;
                    }
                    dismissProgressDialog();
                    showToast(R.string.syn_success);
                    finish();
                }

                @Override
                public void error(AGException error) {
                    if (isFinishing()) {
                        return;
                    }
                    dismissProgressDialog();
                    // On failure the screen stays open so the save can be retried.
                    showToast(R.string.syn_failed);
                }
            });
        }
    }

    private void collectSettings() {
        if (sportTypeDomain == null) {
            sportTypeDomain = new SportTypeDomain();
        }
        sportTypeDomain.run = sportModels.get(0).isChecked();
        sportTypeDomain.by_bike = sportModels.get(1).isChecked();
        sportTypeDomain.walk = sportModels.get(2).isChecked();
        sportTypeDomain.fitness = sportModels.get(3).isChecked();
        sportTypeDomain.treadmill = sportModels.get(4).isChecked();
        sportTypeDomain.mountain_climbing = sportModels.get(5).isChecked();
        sportTypeDomain.on_foot = sportModels.get(6).isChecked();
        sportTypeDomain.spinning = sportModels.get(7).isChecked();
        sportTypeDomain.yoga = sportModels.get(8).isChecked();
        // Types not shown in the grid are always sent as false.
        sportTypeDomain.basketball = false;
        sportTypeDomain.footballl = false;
        sportTypeDomain.tennis = false;
        sportTypeDomain.badminton = false;
        sportTypeDomain.dance = false;
        sportTypeDomain.swim = false;
        sportTypeDomain.table_tennis = false;
    }
}
