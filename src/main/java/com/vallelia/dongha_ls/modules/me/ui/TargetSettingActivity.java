/*
 * Screen for editing five daily goals (steps, sleep, weight, distance, calories), each with one
 * seek bar, backed by a GoalPresenter. initData reads the distance unit from the presenter and
 * then asks it to load the goal. The presenter answers through showStepGoal for the bar maxima,
 * showGoal for the current values, or showGoalError. Each bar's listener maps progress to a shown
 * number, and showGoal applies the inverse mapping to place the bars. The finish button parses the
 * shown numbers back and hands them to saveGoal. showNoGoal then toasts, broadcasts
 * SYN_STEP_GOAL_ACTION and closes the screen.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.domain.GoalDomain;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.customview.seekbar.IndicatorSeekBar;
import com.vallelia.dongha_ls.modules.me.history.GoalPresenter;
import com.vallelia.dongha_ls.modules.me.history.GoalView;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.UnitUtils;

/**
 * 运动目标设置界面
 */
public class TargetSettingActivity extends BaseMvpActivity<GoalPresenter, GoalView> implements View.OnClickListener
        , GoalView {

    private NumTextView stepText;
    private NumTextView sleepText;
    private NumTextView weightText;
    private NumTextView distanceText;
    private NumTextView calText;
    private IndicatorSeekBar stepSeekBar;
    private IndicatorSeekBar sleepSeekBar;
    private IndicatorSeekBar weightSeekBar;
    private IndicatorSeekBar distanceSeekBar;
    private IndicatorSeekBar calSeekBar;
    private TextView finishButton;
    private TitleView titleView;
    private RelativeLayout distanceLayout;
    private RelativeLayout calLayout;
    /**
     * Set in initData and read by the distance listener, showGoal and onClick; units.dist equal to
     * 2 means miles here, and any other value means kilometres.
     */
    private Units units;
    /**
     * Distance goal as a whole number in the shown unit. onClick converts this field to meters; it
     * does not read distanceText.
     */
    private int distanceValue;
    @BindView(R.id.tv_distance_per)
    TextView mTvDistancePer;
    @BindView(R.id.tv_distance_des)
    TextView mTvDistanceDes;

    @Override
    public void initViews() {
        stepText = ((NumTextView) findViewById(R.id.tv_step));
        sleepText = ((NumTextView) findViewById(R.id.tv_sleep));
        weightText = ((NumTextView) findViewById(R.id.tv_weight));
        distanceText = ((NumTextView) findViewById(R.id.tv_distance));
        calText = ((NumTextView) findViewById(R.id.tv_cal));
        stepSeekBar = ((IndicatorSeekBar) findViewById(R.id.sk_step));
        sleepSeekBar = ((IndicatorSeekBar) findViewById(R.id.sk_sleep));
        weightSeekBar = ((IndicatorSeekBar) findViewById(R.id.sk_weight));
        distanceSeekBar = ((IndicatorSeekBar) findViewById(R.id.sk_distance));
        calSeekBar = ((IndicatorSeekBar) findViewById(R.id.sk_cal));
        finishButton = ((TextView) findViewById(R.id.finish));
        titleView = findViewById(R.id.view_title);
        titleView.setCenterText(getResources().getString(R.string.goal_set));
        titleView.setLeftResource(R.mipmap.titlebar_back);

        distanceLayout = findViewById(R.id.rl_distance_layout);
        calLayout = findViewById(R.id.rl_cal_layout);
    }

    @Override
    public void initListeners() {
        finishButton.setOnClickListener(this);
        stepSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Progress 0 is 3000 steps, and each notch adds 500, so progress 4 shows 5000.
                stepText.setText(progress * 500 + 3000 + "");
            }
        });
        sleepSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Hours start at 4 and rise in half-hour notches, so progress 3 shows 5.5. The sum
                // is a double, so the text always carries a decimal point, which onClick parses
                // back with Double.valueOf.
                sleepText.setText(4 + ((progress * 0.5)) + "");
            }
        });

        weightSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // One kilogram or pound per notch from 20, so progress 50 shows 70.
                weightText.setText(20 + progress * 1 + "");
            }
        });

        distanceSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Miles start at 2 and kilometres at 3, one per notch. These floors match the
                // lower clamps in showGoal, so progress and value stay in step both ways.
                if (2 == units.dist) {
                    distanceValue = 2 + progress * 1;
                } else {
                    //km
                    distanceValue = 3 + progress * 1;
                }
                distanceText.setText(distanceValue + "");
            }
        });

        calSeekBar.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
                // Calories start at 100 in steps of 100, so progress 4 shows 500.
                calText.setText(100 + progress * 100 + "");
            }
        });

        // Back in the title bar closes the screen without saving.
        titleView.setLeftClickListener(view -> finish());
    }


    /**
     * 初始化数据信息
     */
    @Override
    public void initData() {
        // Must run before any bar listener or showGoal fires, because they dereference units.
        units = presenter.getUnits();
        if (2 == units.dist) {
            //mi
            mTvDistancePer.setText(R.string.unit_mile);
            mTvDistanceDes.setText(R.string.set_tag_tip_distance_mi_str);
        } else {
            //km
            mTvDistancePer.setText(R.string.km);
            mTvDistanceDes.setText(R.string.set_tag_tip_distance_km_str);
        }

        presenter.setDistUnit(units.dist);

        // Shows the loading indicator and requests the stored goal; the reply arrives in showGoal
        // or showGoalError.
        onSysDeviceSportTarget();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.finish) {
            // Integer.valueOf throws NumberFormatException if the text is not a plain integer. The
            // text comes only from the step listener or from showGoal.
            int stepGoal = Integer.valueOf(stepText.getText().toString().trim());
            // Hours to minutes: "5.5" becomes 330.
            int sleepGoal = (int) (Double.valueOf(sleepText.getText().toString().trim()) * 60);
            String weightString = TimeFormatUtils.roundString(weightText.getText().toString().trim(), 1);
            float weightGoal = NumberUtils.parseFloatOrZero(weightString);

            // distanceValue is a whole number of km or miles, set by the loaded goal and by the
            // distance bar's listener. 5 km gives 5000 meters.
            int meterGoal = distanceValue * 1000;
            // Miles are converted to kilometres and then to meters, so both branches give meters;
            // 5 miles is about 8047. Kilometres go straight through as meterGoal.
            int distanceGoal = 2 == units.dist ? Math.round(UnitUtils.milesToKm(distanceValue) * 1000) : meterGoal;
            // Same parsing rule as the step goal; the text is a whole number from the calorie
            // listener or showGoal.
            int calGoal = Integer.valueOf(calText.getText().toString().trim());
            //发送请求
            presenter.saveGoal(stepGoal, sleepGoal, weightGoal, distanceGoal, calGoal);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settarget;
    }


    /**
     * 显示最大值
     */
    @Override
    public void showStepGoal(int max, int sleepMax, float weightMax, int distMax, int calMax) {
        // Sets each bar's range. The progress-to-value mappings in initListeners turn these maxima
        // into the top goal each bar can reach.
        stepSeekBar.setMax(max);
        sleepSeekBar.setMax(sleepMax);
        weightSeekBar.setMax(weightMax);
        distanceSeekBar.setMax(distMax);
        calSeekBar.setMax(calMax);
    }

    /**
     * 显示当前运动目标
     */
    @Override
    public void showGoal(GoalDomain mStepGoalModel) {
        dismissLoading();
        int dstStep = mStepGoalModel.getGoalStep();
        // Stored minutes to hours: 450 gives 7.5.
        double dstSleep = mStepGoalModel.getGoalSleep() / 60f;
        float dstWeight = mStepGoalModel.getGoalWeigthFloat();
        // Stored meters to kilometres: 8000 gives 8.0.
        float distValueKm = mStepGoalModel.getGoalDistance() / 1000F;
        int distValueKmInt = 0;
        if (2 == units.dist) {
            // Kilometres are converted to whole miles and clamped to 2..18, then the floor of 2 is
            // subtracted to get the progress. For example, 8000 m is about 4.97 mi, which rounds
            // to 5, which is progress 3.
            distValueKmInt = Math.round(UnitUtils.kmToMile(distValueKm));
            if (distValueKmInt < 2) {
                distValueKmInt = 2;
            }
            if (distValueKmInt > 18) {
                distValueKmInt = 18;
            }
            distValueKmInt = (distValueKmInt - 2) / 1;
        } else {
            // Rounded kilometres are clamped to 3..30 and shifted by the floor of 3, so 8000 m
            // gives 8 km and progress 5.
            distValueKmInt = Math.round(distValueKm);
            if (distValueKmInt < 3) {
                distValueKmInt = 3;
            }
            if (distValueKmInt > 30) {
                distValueKmInt = 30;
            }
            distValueKmInt = (distValueKmInt - 3) / 1;
        }

        int dstCal = mStepGoalModel.getGoalCalory();
        stepText.setText(String.valueOf(dstStep));
        weightText.setText(String.valueOf(dstWeight));
        sleepText.setText(String.valueOf(dstSleep));
        // The save reads distanceValue, so the loaded goal sets it (in the shown unit) too.
        distanceValue = distValueKmInt + (2 == units.dist ? 2 : 3);
        distanceText.setText(String.valueOf(distanceValue));
        calText.setText(String.valueOf(dstCal));
        //对seekbar进行同步
        stepSeekBar.setProgress((dstStep - 3000) / 500);
        sleepSeekBar.setProgress((int) ((dstSleep - 4) / 0.5));
        weightSeekBar.setProgress((dstWeight - 20) / 1);
        distanceSeekBar.setProgress(distValueKmInt);
        calSeekBar.setProgress((dstCal - 100) / 100);
    }

    /**
     * 同步成功
     */
    @Override
    public void showNoGoal() {
        // Reports success, then broadcasts so other screens can refresh their goals, and closes
        // this screen.
        showToast(getResources().getString(R.string.syn_success));

        //发送广播 通知其他地方
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SYN_STEP_GOAL_ACTION"));
        finish();
    }

    /**
     * 同步失败
     */
    @Override
    public void showGoalError(AGException e) {
        // Only hides the loading indicator and toasts; the screen stays open, so the user can tap
        // finish again.
        dismissLoading();
        showToast(getResources().getString(R.string.syn_failed));
    }

    @Override
    public void showSportGoal(int dstStep, double dstSleep, float dstWeight, int dstDist, int dstCal) {

    }

    /**
     * 加载运动目标
     */
    private void onSysDeviceSportTarget() {
        // The indicator is hidden in showGoal or showGoalError.
        showLoading();
        presenter.loadGoal();
    }
}
