/*
 * Shows the installed app version and opens the about-us or user-agreement page from its rows.
 * Views are looked up in initViews; initListeners and initData then use those fields. onClick
 * starts UsAndProtocolActivity with a TYPE extra chosen by the clicked row.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.ActivityStackHelper;

/**
 * 应用版本界面
 */
public class AppVersionActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private ImageView logoImage;
    private TextView versionText;
    private ItemCommonLayout aboutUsLayout,userProtocolLayout,feedbackLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_version;
    }

    @Override
    public void initViews() {
        versionText= (TextView) findViewById(R.id.tv_app_version);
        aboutUsLayout= (ItemCommonLayout) findViewById(R.id.icl_about_us);
        userProtocolLayout= (ItemCommonLayout) findViewById(R.id.icl_user_protocol);
        logoImage= (ImageView) findViewById(R.id.app_logo_img);
        feedbackLayout= (ItemCommonLayout) findViewById(R.id.tv_feedback_log);
        titleView = (TitleView) findViewById(R.id.view_title);
        // The title text comes from a string resource; the back button on the same title bar is
        // wired in initListeners to close this screen.
        titleView.setCenterText(getResources().getString(R.string.app_version));
    }

    @Override
    public void initListeners() {
        aboutUsLayout.setOnClickListener(this);
        userProtocolLayout.setOnClickListener(this);
        logoImage.setOnClickListener(this::onClick);
        feedbackLayout.setOnClickListener(this::onClick);
        titleView.setSpaceLineShow(true);
        titleView.setLeftClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // The version name is read through the application instance rather than this activity and
        // shown unchanged in the label.
        versionText.setText(ActivityStackHelper.getVersionName(DongHaLSApplication.getInstance()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row sends an int under the key TYPE: 1 for about us and 2 for the user agreement.
        // UsAndProtocolActivity reads the same key with a default of 0. With 0 it sets no title
        // and loads no page, so the numbers here must match the checks there.
        switch (v.getId()){
            case R.id.icl_about_us:
                intent = new Intent(AppVersionActivity.this,UsAndProtocolActivity.class);
                intent.putExtra("TYPE",1);
                startActivity(intent);
                break;
            case R.id.icl_user_protocol:
                intent = new Intent(AppVersionActivity.this,UsAndProtocolActivity.class);
                intent.putExtra("TYPE",2);
                startActivity(intent);
                break;
            case R.id.app_logo_img:
                break;
        }
    }
}
