/*
 * Lists the languages the connected device supports, and sends the chosen one to the device when
 * the user saves. initData builds the list from the stored support info and marks the current
 * language, which it takes from the Units of a locally created DeviceConfigPresenterCard. It also
 * keeps that language as the original. Tapping a row changes only the selection. saveLanguage goes
 * through mPresenter, and the result comes back through onSuccess or onError. On exit, the
 * selected name is compared with the original.
 */
package com.vallelia.dongha_ls.modules.coolplay.ui;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.AppUtils;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.dialog.CommonDialog;
import com.vallelia.dongha_ls.modules.coolplay.adapter.LanguageAdapter;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsView;
import com.vallelia.dongha_ls.modules.coolplay.presenter.DeviceSettingsPresenter;

import java.util.ArrayList;
import java.util.List;

public class CoolLanguageActivity extends BaseMvpActivity<DeviceSettingsPresenter, DeviceSettingsView> implements DeviceSettingsView {

    @BindView(R.id.titleLayout)
    TitleView tvTitle;
    @BindView(R.id.saveTv)
    TextView saveTv;

    @BindView(R.id.list_language)
    ListView mListView;

    private Activity activity;
    DeviceConfigPresenterCard presenter;
    Units units;
    private LanguageAdapter languageAdapter;
    private List<String> languageList;
    private SupportFunctionInfo supportInfo;
    /**
     * The language name picked in the list. hasChanged calls equals on it, so it must not be null.
     */
    private String selectedLanguage;
    /**
     * The language reported when the screen opened. Exit checks compare against this value and
     * never re-read it.
     */
    private String originalLanguage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void setupTitle() {
        tvTitle.setCenterText(getString(R.string.cool_language));
        tvTitle.setSpaceLineShow(true);
    }

    @Override
    public void initData() {
        activity = this;
        presenter = new DeviceConfigPresenterCard();
        units = presenter.getUnits();
        languageList = new ArrayList<>();
        supportInfo = LocalDataManager.getSupportFunctionInfo();
        languageList = AppUtils.getSupportLanguages(supportInfo);
        languageAdapter = new LanguageAdapter(activity, languageList);
        mListView.setAdapter(languageAdapter);

        selectedLanguage = AppUtils.getLanguageName(units);
        originalLanguage = selectedLanguage;
        languageAdapter.setSelectedName(selectedLanguage);
    }

    @Override
    public void bindListeners() {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same list that was given to the adapter, so the tapped row and
            // the name always match.
            languageAdapter.setSelectedName(languageList.get(position));
            selectedLanguage = languageList.get(position);
         });
        tvTitle.setLeftClickListener(view -> this.confirmExit());
        saveTv.setOnClickListener(view -> saveLanguage());
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean hasChanged() {
        return !selectedLanguage.equals(originalLanguage);
    }

    private void confirmExit() {
        if (hasChanged()) {
            CommonDialog dialog = new CommonDialog(this, CommonDialog.TYPE.TEXT);
            dialog.setMessage(getString(R.string.save_tip));
            dialog.setPositiveButton(getString(R.string.yes), () -> {
                saveLanguage();
                dialog.dismiss();
            });
            dialog.setNegativeButton(getString(R.string.no), () -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        } else {
            finish();
        }
    }

    private void saveLanguage() {
        // When canSync returns false nothing is sent and no loading indicator is shown.
        if (mPresenter.canSync()) {
            showLoading();
            mPresenter.setLanguage(selectedLanguage);
        }
    }


    @Override
    public void onSuccess() {
        hideLoading();
        showToast(R.string.syn_success);
        finish();
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showToast(R.string.syn_failed);
    }


}
