/*
 * Lets a user pick daily step, sleep, weight, distance and calorie goals on five seek bars during
 * sign-up, then submits them. initData settles the distance unit and asks the presenter for target
 * values. The presenter's SecurityView callbacks then fill the screen: showStepGoal sets the bar
 * maxima and showSportGoal sets the bar positions and goal fields. Each bar's listener maps its
 * progress to a goal field with a linear formula. Pressing finish refreshes user info;
 * notifySuccess resets the device config and posts saveGoal, and showNoGoal moves to the next
 * screen and clears the application's shared sign-up state.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.GoalDomain;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.DongHaLSApplication;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.seekbar.IndicatorSeekBar;
import com.vallelia.dongha_ls.modules.MainActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.login.account.SecurityView;
import com.vallelia.dongha_ls.modules.login.account.TempTargetPresenter;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.JsonUtils;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.UnitUtils;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * Acts as its own SecurityView, so the presenter's callbacks below write straight into these views
 * and goal fields.
 */
public class SetTargetActivity extends BaseMvpActivity<TempTargetPresenter, SecurityView> implements View.OnClickListener, SecurityView {


    @BindView(R.id.view_title) TitleView titleView;
    @BindView(R.id.tv_step) NumTextView tvStep;
    @BindView(R.id.tv_sleep) NumTextView tvSleep;
    @BindView(R.id.tv_cal) NumTextView tv_cal;
    @BindView(R.id.tv_distance) NumTextView tv_distance;
    @BindView(R.id.tv_weight) NumTextView tvWeight;
    @BindView(R.id.sk_step) IndicatorSeekBar skStep;
    @BindView(R.id.sk_sleep) IndicatorSeekBar skSleep;
    @BindView(R.id.sk_weight) IndicatorSeekBar skWeight;
    @BindView(R.id.sk_distance) IndicatorSeekBar sk_distance;
    @BindView(R.id.sk_cal) IndicatorSeekBar sk_cal;
    @BindView(R.id.tv_step_per) TextView tvStepPer;
    @BindView(R.id.tv_sleep_per) TextView tvSleepPer;
    @BindView(R.id.tv_weight_per) TextView tvWeightPer;
    @BindView(R.id.tv_cal_per) TextView tv_cal_per;
    @BindView(R.id.tv_distance_per) TextView tv_distance_per;
    @BindView(R.id.rl_distance_layout) RelativeLayout rl_dis_layout;
    @BindView(R.id.rl_cal_layout) RelativeLayout rl_cal_layout;
    @BindView(R.id.tv_distance_des) TextView mTvDistanceDes;

    private TextView finishButton;

    /**
     * Goals are kept in display units: steps, sleep in hours on half-hour steps, whole weight, and
     * distance in whole km or miles depending on userUnits.dist.
     */
    private int stepGoal;
    private double sleepGoal;
    private int weightGoal;
    private int calorieGoal;
    private int distanceGoal;
    /**
     * Set on the first finish tap and cleared by notifySuccess or notifyFailure, so further taps
     * while a request is out are ignored.
     */
    boolean submitting;
    /**
     * Picks the toast text in showNoGoal.
     */
    private boolean userInfoSaved;
    /**
     * defaultUnits comes from the presenter; userUnits is the application's own Units instance, so
     * writes to it change the shared object.
     */
    private Units defaultUnits,userUnits;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settarget;
    }

    @Override
    public void initViews() {
        finishButton = findViewById(R.id.finish);
        titleView.setCenterText(getResources().getString(R.string.set_target));
        titleView.setCenterTextColor(R.color.black_full);
        titleView.setLeftResource(R.mipmap.titlebar_back);
        titleView.setCenterTextSize(R.dimen.sp_16);
        titleView.setLeftImgVisiable(true);
    }

    @Override
    public void bindListeners() {
        // Besides the finish flow, this arrow is the only way out, because onBackPressed does
        // nothing; the goals are cached on the application before closing.
        titleView.setLeftClickListener(v -> {
                cacheGoalToApp();
                finish();
        });
        skStep.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressfp, boolean fromuser) {
                // Progress 10 gives 3000 + 10 × 500 = 8000 steps.
                stepGoal = progress * 500 + 3000;
                Logger.logInfo("设置目标：" + stepGoal);
                tvStep.setText(stepGoal + "");
            }
        });
        skSleep.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressfp, boolean fromuser) {
                // Half-hour steps from 4 hours: progress 6 gives 7.0.
                sleepGoal = progress * 0.5 + 4;
                tvSleep.setText(sleepGoal + "");
            }
        });
        skWeight.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressfp, boolean fromuser) {
                // One unit per step from 20: progress 40 gives 60.
                weightGoal = progress + 20;
                tvWeight.setText(weightGoal + "");
            }
        });
        sk_distance.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressfp, boolean fromuser) {
                // Miles start at 2 and kilometres at 3, so progress 3 gives 5 mi or 6 km;
                // userUnits must already be set by initData.
                if(2 == userUnits.dist) {
                    distanceGoal = progress + 2;
                } else {
                    distanceGoal = progress + 3;
                }
                tv_distance.setText(distanceGoal + "");
            }
        });
        sk_cal.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressfp, boolean fromuser) {
                // Progress 4 gives 500.
                calorieGoal = progress * 100 + 100;
                tv_cal.setText(calorieGoal + "");
            }
        });

        finishButton.setOnClickListener(this);
    }

    /**
     * Converts to the units sent to the presenter: distance in metres and sleep in minutes. Six km
     * becomes 6000. A mile value goes through UnitUtils.milesToKm and is rounded to whole metres.
     * A sleep goal of 7.5 h becomes 450.
     */
    private void saveGoal(boolean completed){
        int distance = distanceGoal * 1000;
        if(2 == userUnits.dist) {
            distance = Math.round(UnitUtils.milesToKm(distanceGoal)*1000);
        }
        presenter.saveGoal(stepGoal, (int) (sleepGoal * 60), weightGoal,
                distance, calorieGoal);
        // Recorded so showNoGoal can report whether user info and goals were both saved.
        userInfoSaved = completed;
    }

    @Override
    public void initData() {
        defaultUnits = presenter.getUnits();
        userUnits = DongHaLSApplication.getInstance().units;
        // A dist code of 0 means unset and falls back to the presenter default; the result is
        // written into the shared Units object.
        userUnits.dist = (userUnits.dist == 0 ? defaultUnits : userUnits).dist;
        // Runs after the unit is resolved, because showSportGoal and the distance listener both
        // branch on userUnits.dist; code 2 is treated as miles throughout.
        presenter.showTargetValues(userUnits.dist);
        if (2 == userUnits.dist) {
            tv_distance_per.setText(R.string.unit_mile);
            mTvDistanceDes.setText(R.string.set_tag_tip_distance_mi_str);
        } else {
            tv_distance_per.setText(R.string.km);
            mTvDistanceDes.setText(R.string.set_tag_tip_distance_km_str);
        }
    }

    /**
     * Swallows the system back key, so leaving goes through the title arrow or the finish flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish) {
            // Only the first tap starts a request; the loading indicator stays up until
            // notifyFailure, showGoalError or showNoGoal hides it.
            if (submitting) {
                return;
            }
            submitting = true;
            showLoading();
            presenter.refreshUserInfo();
        }
    }


    @Override
    public void showGoal(GoalDomain goal) {

    }

    /**
     * Inverts the listener formulas with integer division, so values between steps round down:
     * 8200 steps gives (8200 − 3000) / 500 = 10, and 450 calories gives 3. The goal fields are
     * assigned last from the exact arguments, with weight truncated to int.
     */
    @Override
    public void showSportGoal(int step, double sleep, float weight, int distance, int calorie) {
        tvStep.setText(String.valueOf(step));
        tvSleep.setText(String.valueOf(sleep));
        tvWeight.setText(String.valueOf(weight));
        tv_distance.setText(String.valueOf(distance));
        tv_cal.setText(String.valueOf(calorie));
        skStep.setProgress((step - 3000) / 500);
        skSleep.setProgress((int) ((sleep - 4) / 0.5));
        skWeight.setProgress((weight - 20.0f) / 1.0f);
        // Same per-unit offsets as the distance listener: 2 for miles, 3 for km.
        if(2 == userUnits.dist) {
            sk_distance.setProgress((distance - 2) / 1);
        } else {
            sk_distance.setProgress((distance - 3) / 1);
        }

        sk_cal.setProgress((int) (calorie - 100) / 100);
        stepGoal = step;
        sleepGoal = sleep;
        weightGoal = (int) weight;
        this.distanceGoal = distance;
        calorieGoal = calorie;
    }

    /**
     * Stores the current goals on the application's tempTarget, with distance always in whole
     * kilometres.
     */
    private void cacheGoalToApp() {
        // 缓存目标到APP中
        DongHaLSApplication.getInstance().tempTarget.tempSteps = stepGoal;
        if(2 == userUnits.dist) {
            // Miles go to rounded metres, then integer division drops the fraction: at about 1.609
            // km per mile, 5 miles is about 8047 m and is stored as 8.
            int transDis = Math.round(UnitUtils.milesToKm(distanceGoal)*1000);
            DongHaLSApplication.getInstance().tempTarget.tempDistance = (transDis / 1000);
        } else {
            DongHaLSApplication.getInstance().tempTarget.tempDistance = distanceGoal;
        }
        DongHaLSApplication.getInstance().tempTarget.tempCalary = calorieGoal;
        DongHaLSApplication.getInstance().tempTarget.tempSleep = sleepGoal;
        DongHaLSApplication.getInstance().tempTarget.tempWeight = weightGoal;
    }


    /**
     * Each argument becomes a bar's maximum progress, counted in bar steps rather than in goal
     * values.
     */
    @Override
    public void showStepGoal(int step, int sleep, float weight, int distance, int calorie) {
        skStep.setMax(step);
        skSleep.setMax(sleep);
        skWeight.setMax(weight);
        sk_distance.setMax(distance);
        sk_cal.setMax(calorie);
    }

    @Override
    public void showNoGoal() {
        postDelayed(() -> {
            hideLoading();
            // The next screen depends on whether a device is bound; the device chooser is opened
            // with ACTIVITY_IN_TYPE 0.
            if (ProtocolUtils.getIsBind()) {
                startActivity(new Intent(SetTargetActivity.this, MainActivity.class));
            } else {
                Intent intent = new Intent(SetTargetActivity.this, ChooseDeviceActivity.class);
                intent.putExtra("ACTIVITY_IN_TYPE", 0);
                startActivity(intent);
            }
            showToast(getString(userInfoSaved ? R.string.userinfo_goal_success : R.string.goal_success_user_fail));
            // Clears the application's sign-up units, user info and temp goals after navigating;
            // anything reading them from the application afterwards gets null.
            DongHaLSApplication.getInstance().units = null;
            DongHaLSApplication.getInstance().userInfo = null;
            DongHaLSApplication.getInstance().tempTarget = null;
            finish();
        }, -1);
    }

    @Override
    public void showGoalError(AGException e) {
        // Logs and toasts the goal failure and removes the loading indicator.
        Logger.info("设置目标:" + e.toString());
        showToast(getString(R.string.goal_set_failed));
        hideLoading();

    }

    @Override
    public void notifySuccess() {
        // Runs after refreshUserInfo succeeds: stores the default heart-rate interval as JSON,
        // marks the config as not uploaded (0), stamps the time and saves it, then posts
        // saveGoal(true).
        DeviceConfigDomain deviceConfigDomain = DatabaseManager.getInstance().getDeviceConfig();
        deviceConfigDomain.setHeartRateInterval(JsonUtils.toJson(DeviceConfigDomainFactory.getDefaultHearRateInterval()));
        deviceConfigDomain.setUpload(0);
        deviceConfigDomain.setUpdateTime(DateUtils.currentDateTimeNow());
        DatabaseManager.getInstance().saveDeviceConfig(deviceConfigDomain);
        postDelayed(() -> saveGoal(true), -1);
        // Cleared before the posted saveGoal runs, so a later tap can start a new request.
        submitting = false;
    }

    @Override
    public void notifyFailure(AGException e) {
        // Re-enables the finish button and hides loading without sending any goals.
        showToast(getString(R.string.info_set_error));
        submitting = false;
        hideLoading();
    }
}
