/*
 * Birthday step of profile setup: year and month wheels choose the date, two labels show it, and
 * the day is always 1. Each wheel selection is written at once into the application-wide user info
 * object. The next button also copies the date into the presenter's current user, sends it through
 * updateUserInfo and opens the height screen. Initial values come from the app user info when its
 * year is non-zero, otherwise 25 years before the current year and June.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.UserPresenterCard;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.wheel.WheelView;
import com.vallelia.dongha_ls.customview.wheel.date.MonthWheelView;
import com.vallelia.dongha_ls.customview.wheel.date.YearWheelView;

import java.util.Calendar;

public class SetBirthdayActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TitleView mTitleView;
    @BindView(R.id.tv_birth_year)
    NumTextView mTvBirthYear;
    @BindView(R.id.tv_birth_month)
    NumTextView mTvBirthMonth;
    @BindView(R.id.wv_year)
    YearWheelView mWvYear;
    @BindView(R.id.wv_month)
    MonthWheelView mWvMonth;
    //当前日历年-25
    private int defaultYear = Calendar.getInstance().get(Calendar.YEAR) -25;
    private int defaultMonth = 6;
    private int defaultDay = 1;
    //默认用户的初始数据
    private int selectedYear = defaultYear;
    private int selectedMonth = defaultMonth; //6
    private int selectedDay = defaultDay; // 1
    UserPresenterCard userPresenter;
    UserInfoDomain currentUser;    //存放生日信息
    /**
     * The shared instance from the application object; updateCachedBirthday writes into it
     * directly rather than into a copy.
     */
    UserInfoDomain appUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setbirthday;
    }

    @Override
    public void initListener() {
        // Computed once when the listeners attach. Calendar.MONTH is zero-based, so in March it
        // gives 2 and currentMonth becomes 3.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mTitleView.setLeftClickListener(v -> {
            finish();
        });
        mWvYear.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer integer, int i) {
                selectedYear = integer;
                mTvBirthYear.setText(String.valueOf(selectedYear));
                // Choosing the current year caps the month wheel at the current month and pulls a
                // later selection back; with June selected in March, the month becomes 3.
                if (currentYear == selectedYear) {
                    mWvMonth.setMaxData(currentMonth);
                    if (selectedMonth > currentMonth) {
                        selectedMonth = currentMonth;
                        mTvBirthMonth.setText(String.format("%02d", selectedMonth));
                        mWvMonth.setSelectedMonth(selectedMonth);
                    }

                } else {
                    // Any other year restores the full twelve months.
                    mWvMonth.setMaxData(12);
                }
                updateCachedBirthday();

            }
        });


        // Month items are shown zero-padded, such as 03, matching the label format.
        mWvMonth.setIntegerNeedFormat("%02d");
        mWvMonth.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer integer, int i) {
                selectedMonth = integer;
                mTvBirthMonth.setText(String.format("%02d", selectedMonth) );
                updateCachedBirthday();
            }
        });
    }

    /**
     * Depends on initData and initViews having set currentUser and appUserInfo; only currentUser
     * is sent to the presenter, while appUserInfo is updated in memory.
     */
    private void saveBirthday() {
        currentUser.setYear(selectedYear);
        currentUser.setMonth(selectedMonth);
        currentUser.setDay(selectedDay);
        userPresenter.updateUserInfo(currentUser);

        appUserInfo.setYear(selectedYear);
        appUserInfo.setMonth(selectedMonth);
        appUserInfo.setDay(selectedDay);
    }

    @Override
    public void initData() {
        userPresenter = (UserPresenterCard) BusImpl.getInstance().createPresenter
                ("com.garmevio.odmframework.presenter.UserPresenterCard");
        // The presenter is created by class name through the bus, and its current user is the
        // object that saveBirthday later edits and sends.
        currentUser = userPresenter.getCurrentUser();

    }

    @Override
    public void initViews() {
        mTitleView.setLeftResource(R.mipmap.titlebar_back);
        mTitleView.setLeftImgVisiable(true);
        appUserInfo = DongHaLSApplication.getInstance().userInfo;
        // A year of 0 counts as no saved birthday; only year and month are restored, so the day
        // stays 1.
        if(appUserInfo.getYear()!=0){
            selectedYear = appUserInfo.getYear();
            selectedMonth = appUserInfo.getMonth();
        }
        // The wheels are set before the labels so both show the same starting values.
        mWvYear.setSelectedYear(selectedYear);
        mWvMonth.setSelectedMonth(selectedMonth);

        mTvBirthYear.setText(String.valueOf(selectedYear));
        mTvBirthMonth.setText(String.format("%02d", selectedMonth) );

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            saveBirthday();
            Intent intent = new Intent(SetBirthdayActivity.this, SetHeightActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Keeps the app-wide user info in step with the wheels on each selection, before Next is
     * pressed.
     */
    private void updateCachedBirthday() {

        appUserInfo.setYear(selectedYear);
        appUserInfo.setMonth(selectedMonth);
        appUserInfo.setDay(selectedDay);

    }
}
