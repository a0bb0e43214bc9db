/*
 * Shows a screen titled with the my_message string and nothing else; the title's left button
 * simply finishes the activity.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;

public class MessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initListeners() {
        titleView.setLeftClickListener(v -> finish());
    }

    /**
     * Left empty: the screen has no content to load.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        titleView.setCenterText(getResources().getString(R.string.my_message));
    }

    @BindView(R.id.view_title)
    TitleView titleView;

}
