/*
 * Shows the current user's account, taken from the account manager presenter, in one row. It opens
 * ChangeAccountActivity for a result, or ChangePasswordActivity without one, and passes the shown
 * account to both. The account field is the shared state: initData sets it, both click handlers
 * read it, and onActivityResult replaces it when the change screen returns OK.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.ItemCommonLayout;
import com.vallelia.dongha_ls.customview.TitleView;

/**
 * Account and password screen: shows the account (phone or e-mail) and leads to changing it or
 * the password.
 */
public class AccountAndPwActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches; results for any other request code are ignored
     * here.
     */
    private static final int REQUEST_CHANGE_ACCOUNT = 11;

    private TitleView titleView;
    private ItemCommonLayout accountItem;
    private ItemCommonLayout changePwItem;
    /**
     * Stays null when there is no current user, and then the row and both extras get null.
     */
    private String account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_and_pw;
    }

    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        accountItem = (ItemCommonLayout) findViewById(R.id.icl_account);
        changePwItem = (ItemCommonLayout) findViewById(R.id.icl_change_pw);
        titleView.setCenterText(getString(R.string.account));
        accountItem.setTitleText(getString(R.string.account));
        changePwItem.setTitleText(getString(R.string.change_pw));
    }

    @Override
    public void initListener() {
        titleView.setLeftClickListener(view -> finish());
        // both screens take the current account under "PHONE"
        accountItem.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChangeAccountActivity.class);
            intent.putExtra("PHONE", account);
            startActivityForResult(intent, REQUEST_CHANGE_ACCOUNT);
        });
        changePwItem.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            intent.putExtra("PHONE", account);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        AccoutManagerPresenter accountPresenter = (AccoutManagerPresenter) BusImpl.getInstance()
                .createPresenter(AccoutManagerPresenter.class.getName());
        UserInfoDomain user = accountPresenter.getCurrentUserInfo();
        if (user != null) {
            // A non-empty mobile wins; an empty or null mobile falls back to the e-mail, so a user
            // who signed up by e-mail shows that e-mail.
            account = TextUtils.isEmpty(user.getMobile()) ? user.getEmail() : user.getMobile();
        }
        accountItem.setValueText(account);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold, so a cancelled return or missing data leaves the shown
        // account as it was. If the returned intent lacks CHANGED_ACCOUNT, getStringExtra gives
        // null and the row is set to null.
        if (requestCode == REQUEST_CHANGE_ACCOUNT && resultCode == Activity.RESULT_OK && data != null) {
            account = data.getStringExtra("CHANGED_ACCOUNT");
            accountItem.setValueText(account);
        }
    }
}
