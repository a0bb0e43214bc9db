/*
 * Fills a title bar and one version row from the layout, then wires back navigation to finish and
 * a row tap to open AppVersionActivity; the version value is filled in separately, from the
 * application instance.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;

import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.ActivityStackHelper;

/**
 * About screen: shows the app version and leads to the version page with the about-us and user
 * agreement entries.
 */
public class AboutAppActivity extends BaseActivity {

    private TitleView titleView;
    private ItemCommonLayout appVersionItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        appVersionItem = (ItemCommonLayout) findViewById(R.id.icl_app_version);
        titleView.setCenterText(getString(R.string.about_us));
        appVersionItem.setTitleText(getString(R.string.app_version));
    }

    @Override
    public void initListener() {
        // Both listeners dereference the fields found in initView, so that hook must have run
        // first or these lines throw a NullPointerException.
        titleView.setLeftClickListener(view -> finish());
        appVersionItem.setOnClickListener(view -> startActivity(new Intent(this, AppVersionActivity.class)));
    }

    @Override
    public void initData() {
        // The version is read through the application object rather than through this activity's
        // context.
        appVersionItem.setValueText(ActivityStackHelper.getVersionName(DongHaLSApplication.getInstance()));
    }
}
