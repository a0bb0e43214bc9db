/*
 * Renders the home header with a step progress arc, a 96-bar step chart, distance, calorie and
 * duration figures, and a watch-connection icon. A device-config presenter obtained from BusImpl
 * supplies the distance unit, read when the view is built and again on each distance update.
 * updateStepData resets everything when the data is not from today; otherwise it fills the figures
 * from the value object and hands the bar data to an AsyncTaskHelper task. setBandStatus picks the
 * icon from BLEManager's connection state and a sync flag, spinning it with a lazily built
 * ObjectAnimator while syncing. Clicks on the arc, bars and icon go to an optional
 * OnRankHeadListener.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.ColorArcProgressBar;
import com.vallelia.dongha_ls.customview.charter.CharterBar;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.datas.vo.StepCardDataVO;
import com.vallelia.dongha_ls.util.TimeFormatUtils;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.UnitUtils;

import java.math.BigDecimal;

public class DongHaRankHeadView extends RelativeLayout {

    private CharterBar stepBar;
    private CharterXLabels labelsView;
    private ColorArcProgressBar progressBar;
    private TextView distanceText;
    private TextView distanceUnitText;
    private TextView calorieText;
    private TextView timeText;
    private ImageView connectStatusIcon;
    DeviceConfigPresenterCard presenter;
    private OnRankHeadListener listener;
    /**
     * Built on the first start and discarded on stop, so each sync spin gets a new animator.
     */
    ObjectAnimator rotateAnimator;

    public DongHaRankHeadView(Context context){
        super(context);
        initViews(context);
    }

    public DongHaRankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DongHaRankHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_home_headview, this);
        // The presenter is looked up by class name and cast; its getUnits() is read here and in
        // updateDistance.
        Object object = BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        presenter = (DeviceConfigPresenterCard) object;

        stepBar = findViewById(R.id.chart_step_data);
        // Tapping any bar only forwards to onDetailClick; the bar index is ignored.
        stepBar.setOnItemBarClickListener(tag -> {
            if(listener != null){
                listener.onDetailClick();
            }
        });
        labelsView = findViewById(R.id.charter_label);
        progressBar = findViewById(R.id.progress);
        // The font asset is loaded once and shared by the arc and the three figure texts.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "DINOT-CONDMEDIUM.OTF");
        ScreenUtils2 screenUtils2 = ScreenUtils2.getInstance((Activity) context);
        progressBar.setTextSize(screenUtils2.dpToPx(60));
        int commentPadding =(int)context.getResources().getDimension(R.dimen.sw_dp_12);
        progressBar.setCurValuePadding(screenUtils2.spToPx(context.getResources(), commentPadding));
        progressBar.setTextTypeFace(typeFace);
        progressBar.setOnClickListener(view -> {
            if(listener != null){
                listener.onDetailClick();
            }
        });

        distanceText = findViewById(R.id.tv_distance_num);
        distanceUnitText = findViewById(R.id.tv_distance_des);
        calorieText = findViewById(R.id.tv_cal_num);
        timeText = findViewById(R.id.tv_time_num);

        distanceText.setTypeface(typeFace);
        calorieText.setTypeface(typeFace);
        timeText.setTypeface(typeFace);

        connectStatusIcon = findViewById(R.id.tv_device_connect_status);
        connectStatusIcon.setOnClickListener(view -> {
            if(listener != null){
                listener.onStatusClick();
            }
        });

        // A dist value of 2 selects the mile label and any other value shows kilometres;
        // updateDistance uses the same test to choose the conversion.
        if(2 == presenter.getUnits().dist){
            distanceUnitText.setText(R.string.unit_mile);
        } else {
            distanceUnitText.setText(R.string.km);
        }

        // Starts in the not-syncing state, so the first icon depends only on whether BLEManager
        // already reports a connection.
        setBandStatus(false);

        initBars();
        initLabels();
    }

    /**
     * 设置手表连接状态，是否在同步数据
     * */
    public void setBandStatus(boolean isSync){
        // A connection takes precedence over the sync flag: the spinner runs only while
        // disconnected and isSync is true.
        if(BLEManager.isConnected()){
            stopRotateAnimation();
            connectStatusIcon.setImageResource(R.mipmap.hand_device_light);
        } else{
            if (isSync)
            {
                startRotateAnimation();
                connectStatusIcon.setImageResource(R.mipmap.hand_device_connecting);
            }
            else
            {
                stopRotateAnimation();
                connectStatusIcon.setImageResource(R.mipmap.hand_device_alpha);
            }
        }
    }

    private void initLabels(){
        String [] values = new String[]{"00:00","12:00","24:00"};
        labelsView.setValues(values);
        labelsView.setStickyEdges(true);
        labelsView.setLabelColor(getResources().getColor(R.color.color_73ffffff));
        labelsView.setLabelSize(ScreenUtils2.getInstance(((Activity) getContext())).spToPx(getResources(), 10));  //10sp
    }

    private void initBars(){
        // 96 zero bars give an empty chart; onPostExecute uses the same length when it clears the
        // bars.
        float[] vs = new float[96];
        for (int i = 0; i < 96; i++) {
            vs[i] = 0;
        }
        stepBar.setValues(vs);
        stepBar.setBarMargin(2);
        int[] valueColors = new int[]{getResources().getColor(R.color.color_73ffffff), getResources().getColor(R.color.color_73ffffff)};

        stepBar.setColors(valueColors);
        stepBar.setColorsBackground(new int[]{android.R.color.white});
        stepBar.setShowGridLinesX(true);
    }

    /**
     * 更新距离数据
     * */
    public void updateDistance(StepCardDataVO vo){
        // The unit label is set again on every call, so a changed unit setting appears without
        // rebuilding the view.
        if(2 == presenter.getUnits().dist){
            distanceUnitText.setText(R.string.unit_mile);
        } else {
            distanceUnitText.setText(R.string.km);
        }

        // A null vo or an empty distance text shows "0.0".
        String distance ="";
        if(vo != null){
            distance = vo.getDistances();
        }
        if (TextUtils.isEmpty(distance)) {
            distanceText.setText("0.0");
        } else {
            // The distance text is divided by 1000 before display, so "5640" becomes 5.64
            // kilometres, which is then converted with kmToMile when miles are set.
            float dis = NumberUtils.parseFloatOrZero(distance)/1000.0000f;
            if(2 == presenter.getUnits().dist){
                dis = UnitUtils.kmToMile(dis);
            }
            // From the float's decimal text: its exact binary value would floor 5640 m to 5.63.
            BigDecimal decimal = new BigDecimal(Float.toString(dis));
            dis  = decimal.setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
            // Float concatenation drops trailing zeros, so 5.60 is shown as "5.6".
            distanceText.setText(dis + "");
        }
    }

    /**
     * 更新统计图柱状图
     * */
    public void updateStepData(StepCardDataVO vo, int stepGoal){
        if(vo == null){
            return;
        }

        String lastDateString = vo.getLastDate();
        String sysDate = DateUtils.currentDate();
        // A date mismatch or a null date resets the bars, labels, arc and all three figures to
        // zero values.
        if(lastDateString == null || sysDate == null ||!sysDate.equals(lastDateString)){
            FileLogUtils.writeHomeDataLog("刷新首页步数数据：【"+sysDate+"】" + vo.toString());
            initBars();
            initLabels();
            progressBar.setCurrentValues(0f);
            distanceText.setText("0.0");
            calorieText.setText("0");
            timeText.setText("00:00");
        } else {
            FileLogUtils.writeHomeDataLog("正常刷新首页步数数据：【"+sysDate+"】" + vo.toString());
            // Only lastValue gates the arc and figures; when it is blank they keep their previous
            // values, while the bar task below still runs.
            if(StringUtils.isNotBlankOrNull(vo.getLastValue())){//这里只验证1个数据lastValue
                // A goal of 0 falls back to 8000 so the arc does not get a zero maximum.
                progressBar.setMaxValues(stepGoal == 0 ? 8000f : stepGoal);
                // The step text is parsed as a float and truncated to int, so "1234.9" shows 1234.
                progressBar.setCurrentValues((int) NumberUtils.parseFloatOrZero(vo.getLastValue()));
                calorieText.setText(TextUtils.isEmpty(vo.getCalories())?"0":vo.getCalories());
                // Empty seconds show "00:00"; otherwise the parsed seconds are formatted by
                // TimeFormatUtils.formatDuration.
                timeText.setText(TextUtils.isEmpty(vo.getTotalSeconds())? "00:00" : TimeFormatUtils.formatDuration(NumberUtils.parseIntOrZero(vo.getTotalSeconds()).intValue()));
                updateDistance(vo);
            }

            // 步数柱状图数据在后台任务中读取
            AsyncTaskHelper emptyTaskHelper = new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {
                @Override
                public Object doInBackground(String... params) {
                    return loadStepItems(params);
                }

                @Override
                public void onPostExecute(Object results) {
                    // Bars come from the loaded items only when lastValue is non-blank and not
                    // "0"; otherwise 96 zero bars replace them, even if step items exist.
                    if(StringUtils.isNotBlankOrNull(vo.getLastValue()) && !"0".equals(vo.getLastValue())){
                        stepBar.setValues((float[])results);
                    }else{
                        stepBar.setValues(new float[96]);
                    }
                }

                // The callback captures vo, so the bars come from the object passed to this call
                // and not from any later one.
                public float [] loadStepItems(String ...params){
                    return vo.getStepItems();
                }
            });
            // The single empty-string parameter is passed through to loadStepItems, which ignores
            // it.
            emptyTaskHelper.execute(new String[]{""});
        }
    }

    /**
     * A null listener is allowed because every click handler checks for it.
     */
    public void setListener(OnRankHeadListener listener) {
        this.listener = listener;
    }

    public interface OnRankHeadListener{
        void onDetailClick();
        void onStatusClick();
    }

    private void startRotateAnimation(){
        if (rotateAnimator == null)
        {
            // One turn from 0 to 359 degrees every 800 ms, linear and repeating without end; the
            // start call below restarts an animator that is already running.
            rotateAnimator = ObjectAnimator.ofFloat(connectStatusIcon, "rotation", 0f, 359f);
            rotateAnimator.setDuration(800);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    private void stopRotateAnimation(){
        // clearAnimation drops any view animation and setRotation sets the icon upright;
        // cancelling and then discarding the animator stops the spin, so the next start builds a
        // new one.
        connectStatusIcon.clearAnimation();
        connectStatusIcon.setRotation(0f);
        if (rotateAnimator != null){
            rotateAnimator.setRepeatCount(0);
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
