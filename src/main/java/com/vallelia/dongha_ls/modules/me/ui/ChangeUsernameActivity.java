/*
 * Lets the user edit a display name and hands it back to the calling screen. initData fills the
 * text field from the current user the presenter returns. Leaving the screen, by the title's left
 * button or by the back key, runs submitUsername. It returns the trimmed text as the "username"
 * extra with RESULT_OK, or shows a toast and closes without a result when the text is blank.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarUtil;
import com.vallelia.dongha_ls.customview.TitleView;

public class ChangeUsernameActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.view_title)
    TitleView titleView;
    /**
     * Holds the trimmed text read at submit time; returnUsername relies on submitUsername having
     * set it first.
     */
    private String username = "";

    private UserPresenterCard presenter;
    private UserInfoDomain currentUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_username;
    }


    @Override
    public void initListeners() {
        titleView.setLeftClickListener(v -> submitUsername());
    }

    @Override
    public void initData() {
        presenter = (UserPresenterCard) BusImpl.getInstance().createPresenter(UserPresenterCard.class.getName());
        currentUser = presenter.getCurrentUser();
        if (null != currentUser) {
            String showName = currentUser.getShowName();
            et_username.setText(showName);
            if (!TextUtils.isEmpty(showName)) {
                // Math.min keeps the cursor index inside the text, since setSelection rejects an
                // index past its end: a 25-character name puts the cursor at 20, an 8-character
                // name at 8.
                int size = Math.min(showName.length(), 20);//光标位置不超过20
                et_username.setSelection(size);
            }

        }
    }

    @Override
    public void initTitle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        titleView.setCenterText(getResources().getString(R.string.change_nickname));
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        et_username.setText("");
    }

    private void submitUsername() {
        username = et_username.getText().toString().trim();
        // Blank or whitespace-only input ends the screen without setResult, so the caller sees the
        // default cancelled result.
        if (TextUtils.isEmpty(username)) {
            showToast(getResources().getString(R.string.nickname_not_null));
            finish();
        } else {
            returnUsername();
        }

    }

    private void returnUsername() {
        Intent intent = new Intent();
        intent.putExtra("username", username);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Does not call super, so back always goes through submitUsername, which finishes the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        submitUsername();
    }
}
