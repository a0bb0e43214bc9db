/*
 * Asks a new user for body weight on a ruler, in kilograms or pounds, during sign-up. The unit
 * comes from the application's shared Units object, falling back to the presenter default. The
 * starting weight comes from the application's cached user info, which is read and written in
 * kilograms. The ruler and unit radio group keep metricWeight or imperialWeight current for the
 * active unit, and updateWeightDisplay clamps and redraws. Next converts to kilograms, updates the
 * user and pending units, and opens SetTargetActivity.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.AppConstants;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.rulerview.RulerViewIzheer;
import com.vallelia.dongha_ls.modules.me.history.UnitPresenter;
import com.vallelia.dongha_ls.modules.me.history.UnitView;
import com.vallelia.library.utils.UnitUtils;

public class SetWeightActivity extends BaseMvpActivity<UnitPresenter, UnitView> {

    @BindView(R.id.tv_weight_show)
    NumTextView mTvWeightShow;
    /**
     * Obtained from BusImpl by class name in initView.
     */
    UserPresenterCard userPresenter;
    /**
     * currentUser is sent to the presenter on Next; cachedUserInfo is the application's sign-up
     * copy, which also gets the weight on Back.
     */
    UserInfoDomain currentUser, cachedUserInfo;
    @BindView(R.id.weight_ruler)
    RulerViewIzheer mWeightRuler;
    @BindView(R.id.tv_kg_per)
    TextView mTvUnit;
    @BindView(R.id.rb_mode_british)
    RadioButton mRbModeBritish;
    @BindView(R.id.rb_mode_metric)
    RadioButton mRbModeMetric;
    @BindView(R.id.rg_unit_mode)
    RadioGroup mRgUnitMode;
    /**
     * Only the field for the active unit is kept current; the other is recomputed on a unit
     * switch, Next or Back.
     */
    private float metricWeight, imperialWeight;
    @BindView(R.id.view_title)
    TitleView mTitleView;
    private Units defaultUnits, userUnits;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setweight;
    }

    @Override
    public void initViews() {
        mTitleView.setLeftResource(R.mipmap.titlebar_back);
        mTitleView.setLeftImgVisiable(true);
        mRbModeBritish.setText(R.string.unit_pound);
        mRbModeMetric.setText(R.string.kg);
        // Measures both buttons at natural size and gives each the larger width, so the kg and lb
        // buttons match.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mRbModeBritish.measure(w, h);
        mRbModeMetric.measure(w, h);
        int lbWidth = mRbModeBritish.getMeasuredWidth();
        int kgWidth = mRbModeMetric.getMeasuredWidth();
        mRbModeBritish.setWidth(Math.max(lbWidth, kgWidth));
        mRbModeMetric.setWidth(Math.max(lbWidth, kgWidth));
    }

    // Loads the units first: the listener hook reads them (initView runs before it).
    @Override
    public void initView() {
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.UserPresenterCard");
        currentUser = userPresenter.getCurrentUser();
        defaultUnits = presenter.getUnits();
    }

    @Override
    public void bindListeners() {
        mTitleView.setLeftClickListener(v -> onBackPressed());
        cachedUserInfo = DongHaLSApplication.getInstance().userInfo;
        userUnits = DongHaLSApplication.getInstance().units;
        // A weight code of 0 means unset and falls back to the default; 1 is kilograms, any other
        // code pounds.
        userUnits.weight = (userUnits.weight == 0 ? defaultUnits : userUnits).weight;
        if (1 == userUnits.weight) {
            mRbModeMetric.setChecked(true);
            // A cached weight of 0 means none entered, so the unit's default is used.
            metricWeight = cachedUserInfo.getWeight() == 0.0f ? AppConstants.SizeConfig.DEFAULT_WEIGHT_KG : cachedUserInfo.getWeight();
        } else {
            mRbModeBritish.setChecked(true);
            imperialWeight = cachedUserInfo.getWeight() == 0.0f ? AppConstants.SizeConfig.DEFAULT_WEIGHT_LB : UnitUtils.kgToLb(cachedUserInfo.getWeight());
        }
        updateWeightDisplay();

        // Writes the raw ruler value to the active unit's field but shows it truncated to int,
        // whereas updateWeightDisplay shows it rounded.
        mWeightRuler.setOnValueChangeListener(value -> {
            if (2 == userUnits.weight) {
                imperialWeight = value;
            } else {
                metricWeight = value;
            }
            mTvWeightShow.setText(String.valueOf((int) value));
        });
        // A switch converts the last value into the new unit before redrawing, so 70 kg becomes
        // about 154 lb.
        mRgUnitMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_mode_british:
                        userUnits.weight = 2;
                        imperialWeight = UnitUtils.kgToLb(metricWeight);
                        break;
                    case R.id.rb_mode_metric:
                        userUnits.weight = 1;
                        metricWeight = UnitUtils.lbToKg(imperialWeight);
                        break;
                }
                updateWeightDisplay();
            }
        });
    }

    private void updateWeightDisplay() {
        if (1 == userUnits.weight) {
            // Clamps into the unit's range before the ruler sees it, so an out-of-range cached or
            // converted value snaps to the nearest bound.
            metricWeight = metricWeight < AppConstants.SizeConfig.MIN_WEIGHT_KG ? AppConstants.SizeConfig.MIN_WEIGHT_KG : metricWeight;
            metricWeight = metricWeight > AppConstants.SizeConfig.MAX_WEIGHT_KG ? AppConstants.SizeConfig.MAX_WEIGHT_KG : metricWeight;
            mTvUnit.setText(R.string.kg);
            mWeightRuler.setValue(Math.round(metricWeight), AppConstants.SizeConfig.MIN_WEIGHT_KG, AppConstants.SizeConfig.MAX_WEIGHT_KG, 1);
            mTvWeightShow.setText(String.valueOf(Math.round(metricWeight)));
        } else {
            imperialWeight = imperialWeight < AppConstants.SizeConfig.MIN_WEIGHT_LB ? AppConstants.SizeConfig.MIN_WEIGHT_LB : imperialWeight;
            imperialWeight = imperialWeight > AppConstants.SizeConfig.MAX_WEIGHT_LB ? AppConstants.SizeConfig.MAX_WEIGHT_LB : imperialWeight;
            mTvUnit.setText(R.string.unit_pound);
            mWeightRuler.setValue(Math.round(imperialWeight), AppConstants.SizeConfig.MIN_WEIGHT_LB, AppConstants.SizeConfig.MAX_WEIGHT_LB, 1);
            mTvWeightShow.setText(String.valueOf(Math.round(imperialWeight)));
        }
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // Weight is saved in kilograms, with pounds converted first. The chosen weight unit is
        // copied into defaultUnits and passed to the presenter as pending before the goal screen
        // opens.
        if (view.getId() == R.id.tv_next) {
            if (2 == userUnits.weight) {
                metricWeight = UnitUtils.lbToKg(imperialWeight);
            }
            currentUser.setWeight(metricWeight);
            cachedUserInfo.setWeight(metricWeight);
            userPresenter.updateUserInfo(currentUser);
            defaultUnits.weight = userUnits.weight;
            presenter.setPendingUnits(defaultUnits);
            startActivity(new Intent(this, SetTargetActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // After the super call, the weight is written back to the cached user info in kilograms,
        // so the cache keeps it even without Next.
        super.onBackPressed();
        if (2 == userUnits.weight) {
            metricWeight = UnitUtils.lbToKg(imperialWeight);
        }
        cachedUserInfo.setWeight(metricWeight);
    }
}
