/*
 * Lets the user choose metric or imperial units for length and weight, editing a Units object
 * obtained from UnitPresenter. initData checks the radio buttons that match the stored units, and
 * the update methods set units.dist or units.weight to 1 or 2 and move a tick drawable onto the
 * checked button. Later radio changes reach the same update methods through onCheckedChanged.
 * Saving goes to the presenter only while a device is connected, and onUnitSaved or
 * onUnitSaveFailed ends the loading state. Leaving by back or the title compares the units with
 * the presenter's and offers to save first.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.me.history.UnitPresenter;
import com.vallelia.dongha_ls.modules.me.history.UnitView;

/**
 * 单位设置
 */

public class UnitSettingActivity extends BaseMvpActivity<UnitPresenter, UnitView> implements RadioGroup.OnCheckedChangeListener,
        UnitView {

    //公制
    @BindView(R.id.rb_length_metric)
    RadioButton mRbLengthMetric;
    //英制
    @BindView(R.id.rb_length_british)
    RadioButton mRbLengthBritish;
    @BindView(R.id.rg_length_unit)
    RadioGroup mRgLengthUnit;
    //公制
    @BindView(R.id.rb_weight_metric)
    RadioButton mRbWeightMetric;
    //英制
    @BindView(R.id.rb_weight_pound)
    RadioButton mRbWeightPound;
    @BindView(R.id.rg_weight_unit)
    RadioGroup mRgWeightUnit;
    @BindView(R.id.view_title)
    TitleView mViewTitle;
    /**
     * Units being edited; 1 means metric and 2 imperial, for both dist and weight.
     */
    private Units units;
    /**
     * Tick shown at the right of whichever button is checked in each group.
     */
    private Drawable unitDrawable;

    @Override
    public void initViews() {
        mViewTitle.setCenterText(getResources().getString(R.string.unit_setting));
        unitDrawable = getDrawableCompat(R.mipmap.ic_select);
        // setCompoundDrawables draws a drawable with its own bounds, so they are set once here to
        // its intrinsic size.
        unitDrawable.setBounds(0, 0, unitDrawable.getIntrinsicWidth(), unitDrawable.getIntrinsicHeight());
    }

    @Override
    public void initData() {
        units = presenter.getUnits();
        // Any dist value other than 2 is treated as metric.
        if (units.dist != 2) {
            //默认为公制
            mRbLengthMetric.setChecked(true);
        } else {
            //英制
            mRbLengthBritish.setChecked(true);
        }
        //保存长度单位
        updateLengthUnit(mRgLengthUnit.getCheckedRadioButtonId());

        if (units.weight != 2) {
            //公制
            mRbWeightMetric.setChecked(true);
        } else {
            //英制
            mRbWeightPound.setChecked(true);
        }
        //保存重量单位信息
        updateWeightUnit(mRgWeightUnit.getCheckedRadioButtonId());
    }

    @Override
    public void initListeners() {
        mViewTitle.setLeftClickListener(view -> confirmExit());
        mRgLengthUnit.setOnCheckedChangeListener(this);
        mRgWeightUnit.setOnCheckedChangeListener(this);
    }

    private void saveUnits() {
        showLoading();
        // When disconnected nothing is sent: the loading indicator is hidden at once and a failure
        // toast is shown.
        if(presenter.isDeviceConnected()){
            presenter.saveUnits(units);
        }else{
            dismissLoading();
            showToast(getString(R.string.disconnect_sysn_fail));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_setting;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this listener, so the group id decides which unit field the new
        // checked id updates.
        switch (group.getId()) {
            case R.id.rg_length_unit:
                //保存长度单位
                updateLengthUnit(checkedId);
                break;
            case R.id.rg_weight_unit:
                //重量信息保存
                updateWeightUnit(checkedId);
                break;
        }
    }

    /**
     * Takes a radio button id, not a unit value; any other id leaves both the units and the ticks
     * unchanged.
     */
    private void updateWeightUnit(int unit) {
        switch (unit) {
            case R.id.rb_weight_metric:
                //公制
                units.weight = 1;
                mRbWeightMetric.setCompoundDrawables(null, null, unitDrawable, null);
                mRbWeightPound.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.rb_weight_pound:
                //英制
                units.weight = 2;
                mRbWeightPound.setCompoundDrawables(null, null, unitDrawable, null);
                mRbWeightMetric.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as updateWeightUnit, for the length group and units.dist.
     */
    private void updateLengthUnit(int unit) {
        switch (unit) {
            case R.id.rb_length_british:
                //英制
                units.dist = 2;
                mRbLengthBritish.setCompoundDrawables(null, null, unitDrawable, null);
                mRbLengthMetric.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.rb_length_metric:
                //公制
                units.dist = 1;
                mRbLengthMetric.setCompoundDrawables(null, null, unitDrawable, null);
                mRbLengthBritish.setCompoundDrawables(null, null, null, null);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        //保存设置的单位
        saveUnits();
    }

    @Override
    public void onUnitSaved() {
        dismissLoading();
        // After a save, starts the upload service and broadcasts CHANGE_UNIT_ACTION so other
        // screens can refresh, then closes.
        BusImpl.getInstance().startServiceClass(UploadServerDataService.class);
        showToast(getString(R.string.syn_success));
        //发送广播 通知其他地方
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CHANGE_UNIT_ACTION"));
        finish();
    }

    @Override
    public void onUnitSaveFailed() {
        dismissLoading();
        // The screen stays open with the edited units, so saving can be retried.
        showToastRes(R.string.syn_hander_device_failed);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same change check as the title button instead of closing directly.
        confirmExit();
    }

    private boolean isUnitChanged() {
        // Changes are detected by comparing the toString forms of the presenter's units and the
        // edited ones.
        return !presenter.getUnits().toString().equals(units.toString());
    }

    private void confirmExit() {
        if (isUnitChanged()) {
            CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            dialog.setContent(getString(R.string.save_tip));

            // "Yes" starts a save; the screen closes only when onUnitSaved runs.
            dialog.setPositiveButton(getString(R.string.yes), () -> {
                saveUnits();
                dialog.dismiss();
            });

            // "No" drops the edits and closes.
            dialog.setNegativeButton(getString(R.string.no), () -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        } else {
            finish();
        }
    }
}
