/*
 * Sign-up step where the user picks a height on a ruler in centimeters or inches, then saves it
 * and opens the weight step. initView loads the presenter's user and saved units. initListeners
 * then reads the application-wide user info and units, picks the starting unit and height, and
 * wires the ruler and the unit toggle. heightCm and heightInches each hold the height in one unit,
 * and units.dist (1 for centimeters, 2 for inches) decides which one is current; the other is
 * refreshed only when the toggle converts. The height leaves this screen in centimeters, both on
 * next and on back.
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
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.rulerview.RulerViewIzheer;
import com.vallelia.dongha_ls.modules.me.history.UnitPresenter;
import com.vallelia.dongha_ls.modules.me.history.UnitView;
import com.vallelia.library.utils.UnitUtils;

public class SetHeightActivity extends BaseMvpActivity<UnitPresenter, UnitView> {

    @BindView(R.id.tv_height_show)
    TextView tvHeightShow;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.height_ruler)
    RulerViewIzheer mHeightRuler;
    @BindView(R.id.view_title)
    TitleView mTitleView;
    @BindView(R.id.rb_mode_british)
    RadioButton mRbModeBritish;
    @BindView(R.id.rb_mode_metric)
    RadioButton mRbModeMetric;
    @BindView(R.id.rg_unit_mode)
    RadioGroup mRgUnitMode;

    /**
     * The current value when units.dist is 1; it is converted from heightInches when the toggle
     * switches to centimeters.
     */
    float heightCm;
    /**
     * The current value for inches; it is converted from heightCm when the toggle switches to
     * inches.
     */
    float heightInches;

    UserPresenterCard userPresenter;
    UserInfoDomain currentUser, userInfo;
    /**
     * The application's shared units object, so setting dist here also changes it for the later
     * sign-up steps.
     */
    private Units units;
    /**
     * Units from the presenter, used as the fallback distance unit and as the object passed back
     * on next.
     */
    private Units savedUnits;
    @Override
    public void initViews() {
        //初始化标题栏
        mTitleView.setLeftResource(R.mipmap.titlebar_back);
        mTitleView.setLeftImgVisiable(true);
        //初始化按钮文本及大小
        mRbModeBritish.setText(R.string.unit_inch);
        mRbModeMetric.setText(R.string.cm);
        // An UNSPECIFIED spec with size 0 lets each button measure the natural width of its own
        // text.
        int widthSpecSelf=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int heightSpecSelf=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        mRbModeBritish.measure(widthSpecSelf,heightSpecSelf);
        mRbModeMetric.measure(widthSpecSelf,heightSpecSelf);
        int measuredWidthBritish=mRbModeBritish.getMeasuredWidth();
        int measuredWidthMetric=mRbModeMetric.getMeasuredWidth();

        // Both buttons get the wider of the two widths, so the toggle halves match; for example,
        // widths of 120 and 90 pixels both become 120.
        mRbModeBritish.setWidth(Math.max(measuredWidthBritish,measuredWidthMetric));
        mRbModeMetric.setWidth(Math.max(measuredWidthBritish,measuredWidthMetric));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_setheight;
    }

    @Override
    public void initListeners() {
        // 添加后退监听，
        mTitleView.setLeftClickListener((View v) -> {
            onBackPressed();
        });
        userInfo = DongHaLSApplication.getInstance().userInfo;
        units = DongHaLSApplication.getInstance().units;
        // fall back to the saved distance unit when none is chosen yet
        units.dist=(units.dist==0?savedUnits:units).dist;
        if (1 == units.dist) {
            mRbModeMetric.setChecked(true);
            // A stored height of 0 counts as unset and gets the default. The stored value is in
            // centimeters, which is why the inch branch converts it.
            heightCm =userInfo.getHeight()==0?AppConstants.Height.DEFAULT_CM : userInfo.getHeight();
        }
        else {
            mRbModeBritish.setChecked(true);
            heightInches = userInfo.getHeight()==0?AppConstants.Height.DEFAULT_INCH:UnitUtils.cmToInch(userInfo.getHeight());
        }
        updateHeightRuler();

        // Ruler moves write into the height for the current unit. The label shows the value
        // truncated to an int, while updateHeightRuler rounds it.
        mHeightRuler.setOnValueChangeListener(value -> {
            if (2 == units.dist) {
                heightInches = value;
            } else {
                heightCm = value;
            }
            tvHeightShow.setText(String.valueOf((int) value));
        });
        mRgUnitMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()  {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch converts from the unit being left, so the new unit starts at the
                // same height before it is clamped.
                switch (checkedId) {
                    case R.id.rb_mode_metric:
                        units.dist = 1;
                        heightCm = UnitUtils.inchToCm(heightInches);
                        break;
                    case R.id.rb_mode_british:
                        units.dist = 2;
                         heightInches = UnitUtils.cmToInch(heightCm);
                        break;
                }
                updateHeightRuler();
            }
        });
    }

    // Loads the units first: the listener hook reads them (initView runs before it).
    @Override
    public void initView() {
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter("com.garmevio.odmframework.presenter.UserPresenterCard");
        currentUser = userPresenter.getCurrentUser();
        savedUnits = presenter.getUnits();
    }

    /**
     * Clamps the height of the current unit into its range and shows it on the ruler.
     */
    private void updateHeightRuler() {
        // Clamping happens before the ruler and label are set, so an out-of-range default or
        // converted value shows as the nearest bound; for example, any height below MIN_CM becomes
        // MIN_CM.
        if (1 == units.dist) {
            heightCm =heightCm< AppConstants.Height.MIN_CM?AppConstants.Height.MIN_CM:heightCm ;
            heightCm =heightCm> AppConstants.Height.MAX_CM?AppConstants.Height.MAX_CM:heightCm ;
            mTvUnit.setText(R.string.cm);
            mHeightRuler.setValue(Math.round(heightCm ), AppConstants.Height.MIN_CM, AppConstants.Height.MAX_CM,1);
            tvHeightShow.setText(String.valueOf(Math.round(heightCm )));
        }
        else {
            heightInches =heightInches< AppConstants.Height.MIN_INCH?AppConstants.Height.MIN_INCH:heightInches ;
            heightInches =heightInches> AppConstants.Height.MAX_INCH?AppConstants.Height.MAX_INCH:heightInches ;
            mTvUnit.setText(R.string.unit_inch);
            mHeightRuler.setValue(Math.round(heightInches ), AppConstants.Height.MIN_INCH, AppConstants.Height.MAX_INCH,1);
            tvHeightShow.setText(String.valueOf(Math.round(heightInches )));
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // the height is always stored in centimeters
                if (2 == units.dist)
                    heightCm = UnitUtils.inchToCm(heightInches);
                // Both the presenter's user and the shared user info get the centimeter value, but
                // only currentUser is sent to the presenter.
                currentUser.setHeight(heightCm);
                userInfo.setHeight(heightCm);
                userPresenter.updateUserInfo(currentUser);
                // The chosen unit is copied into savedUnits before saving, so the next visit opens
                // in this unit. Saved as pending, like the weight step: no band is connected
                // during sign-up, and this screen takes no unit callbacks.
                savedUnits.dist=units.dist;
                presenter.setPendingUnits(savedUnits);
                // Opens the weight step without finishing this one, so pressing back there returns
                // to this screen.
                startActivity(new Intent(this, SetWeightActivity.class));
                break;
        }
    }
    /**
     * On back, only the shared user info gets the height, converted to centimeters when inches are
     * current. Nothing is sent to the presenter, and no units are saved.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        if (2 == units.dist) heightCm =UnitUtils.inchToCm(heightInches);
        userInfo.setHeight(heightCm);
    }
}
