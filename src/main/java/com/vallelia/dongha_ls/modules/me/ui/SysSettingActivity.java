/*
 * A system settings menu whose rows open the about, account-and-password, unit and week-start
 * screens, while a logout link asks for confirmation before signing out. The about row also shows
 * the app's version name. initView looks up most views by hand and initListener wires them. The
 * unit and week-start rows instead go through the annotated onViewClicked and open only when
 * TimeDisplayUtils.isBleReady() returns true.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.common.activity.AppManager;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.presentercards.SportDetailPresenterCard;
import com.vallelia.dongha_ls.util.TimeDisplayUtils;
import com.vallelia.library.utils.ActivityStackHelper;

public class SysSettingActivity extends BaseActivity implements View.OnClickListener {
    private ItemCommonLayout aboutAppItem;
    private ItemCommonLayout accountPwItem;
    private TextView logoutView;
    /**
     * Created on the first logout tap and reused; its message and buttons are set again on each
     * show.
     */
    private CommonDialog logoutDialog;

    private AccoutManagerPresenter accountPresenter;
    private TitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_settgins;
    }

    @Override
    public void initView() {
        aboutAppItem = (ItemCommonLayout) findViewById(R.id.icl_about_app);
        accountPwItem = (ItemCommonLayout) findViewById(R.id.icl_account_pw);
        logoutView = (TextView) findViewById(R.id.tv_loginout);
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setCenterText(getResources().getString(R.string.system_set));
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(view -> finish());

        aboutAppItem.setOnClickListener(this);
        accountPwItem.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The account presenter is created here, and the logout confirmation depends on it.
        accountPresenter = (AccoutManagerPresenter) BusImpl.getInstance().createPresenter(AccoutManagerPresenter.class.getName());
        aboutAppItem.setValueText(ActivityStackHelper.getVersionName(DongHaLSApplication.getInstance()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icl_about_app:
                startActivity(new Intent(SysSettingActivity.this, AboutAppActivity.class));
                break;
            case R.id.icl_account_pw:
                startActivity(new Intent(SysSettingActivity.this, AccountAndPwActivity.class));
                break;
            case R.id.tv_loginout:
                // Logout taps are ignored while the application's started flag is set.
                if (DongHaLSApplication.getInstance().started) {
                    return;
                }
                // 弹窗询问是否退出
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new CommonDialog(SysSettingActivity.this, CommonDialog.TYPE.TEXT);
        }

        logoutDialog.setMessage(getString(R.string.login_out_remind));
        // Confirm order: log the account out, drop the BLE connection, call
        // changeSportStatus(true) on the sport-detail presenter and destroy it, then start
        // LoginActivity before AppManager finishes all the activities it tracks.
        logoutDialog.setConfirmButton(getResources().getString(R.string.confirm), () -> {
            logoutDialog.dismiss();
            accountPresenter.logout();
            BLEManager.disConnect();
            SportDetailPresenterCard sportDetailPresenterCard = (SportDetailPresenterCard)BusImpl.getInstance().
                    createPresenter(SportDetailPresenterCard.class.getName());
            sportDetailPresenterCard.changeSportStatus(true);
            sportDetailPresenterCard.destroy();
            startActivity(new Intent(SysSettingActivity.this, LoginActivity.class));
            AppManager.getInstance().finishAll();
        });

        logoutDialog.setCancelButton(getResources().getString(R.string.cancel), logoutDialog::dismiss);

        logoutDialog.show();
    }

    @OnClick({R.id.icl_unit_setting, R.id.icl_week_start_setting})
    public void onViewClicked(View view) {
        // Both rows are silently ignored unless the BLE check passes.
        if (!TimeDisplayUtils.isBleReady()) return;
        switch (view.getId()) {
            case R.id.icl_unit_setting:
                startActivity(new Intent(SysSettingActivity.this, UnitSettingActivity.class));
                break;
            case R.id.icl_week_start_setting:
                startActivity(new Intent(SysSettingActivity.this, WeekStartActivity.class));
                break;
        }
    }
}
