/*
 * Screen with one Google Fit toggle, persisted in SpUtils under the Google Fit switch key. Turning
 * it on needs the body-sensor permission. With the permission, "on" is stored at once; without it,
 * request 134 decides: a grant stores "on", a denial turns the toggle back off. Turning it off
 * stores "off" immediately.
 */
package com.vallelia.dongha_ls.modules.me;

import android.Manifest;

import butterknife.BindView;

import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.event.ActionEvent;
import com.vallelia.dongha_ls.event.EventBusHelper;
import com.vallelia.library.utils.SpUtils;

public class ThirdPartyAccessActivity extends BaseMvpActivity implements ItemCommonToggleLayout.ToggleListener {
    @BindView(R.id.view_title)
    TitleView mViewTitle;
    @BindView(R.id.item_google)
    ItemCommonToggleLayout mItemGoogle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_party_access;
    }

    @Override
    public void initView() {
        mViewTitle.setCenterText(getString(R.string.third_party_access));
    }

    @Override
    public void initData() {
        // A missing value reads as off, so the toggle starts closed on first use.
        boolean googleFitSwitch = (boolean) SpUtils.getValue(AppConstants.GoogleFitConfig.SWITCH_KEY,
                AppConstants.GoogleFitConfig.SWITCH_OFF);
        mItemGoogle.setOpen(googleFitSwitch);
    }

    @Override
    public void initListener() {
        // The back arrow only closes the screen; onCheckedChanged has already saved the choice.
        mViewTitle.setLeftClickListener(view -> finish());

        mItemGoogle.setOnToggleListener(this);
    }

    @Override
    public void onCheckedChanged(SwitchButton toggleButton, boolean open) {
        if (open) {
            if (hasPermissions(new String[]{Manifest.permission.BODY_SENSORS})) {
                SpUtils.putValue(AppConstants.GoogleFitConfig.SWITCH_KEY, AppConstants.GoogleFitConfig.SWITCH_ON);
            } else {
                // Nothing is stored here; the preference is written only once onPermissionGranted
                // sees code 134.
                requestPermission(134, new String[]{Manifest.permission.BODY_SENSORS});
            }
        } else {
            SpUtils.putValue(AppConstants.GoogleFitConfig.SWITCH_KEY, AppConstants.GoogleFitConfig.SWITCH_OFF);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // 134 must match the code requested in onCheckedChanged. The event tells other modules that
        // the sensor permission was granted.
        if (requestCode == 134) {
            SpUtils.putValue(AppConstants.GoogleFitConfig.SWITCH_KEY, AppConstants.GoogleFitConfig.SWITCH_ON);
            // 通知其他模块传感器权限已授予
            EventBusHelper.post(new ActionEvent(4116));
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        // Only the toggle's display is reset; no preference is written, so the stored value stays
        // as it was before the tap.
        if (requestCode == 134) {
            mItemGoogle.setOpen(false);
        }
    }
}
