/*
 * Shows one day's step detail. setData stores a key and hides the content, and getStepData fetches
 * a StepDetailVO through a presenter obtained from BusImpl. The callback stores the result in
 * stepData and posts message 1002 to the WeakHandler, or 1001 on error. handleMessage chooses the
 * empty, error or success state. On success, bindChartData fills the seven-slot exercise bar data,
 * the four summary cells, and the 96-slot bar chart with its three y labels. The distance unit
 * follows the units setting read from the DeviceConfigPresenterCard created in initViews.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.MessageCallback;
import com.vallelia.dongha_ls.base.WeakHandler;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.charter.CharterBar;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.customview.charter.CharterYLabels;
import com.vallelia.dongha_ls.datas.vo.ExerciseAmountDataVO;
import com.vallelia.dongha_ls.datas.vo.StepDetailVO;
import com.vallelia.dongha_ls.presentercards.StepDetailPresenterCard;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;
import com.vallelia.library.utils.UnitUtils;

import java.math.BigDecimal;

public class StepDetailLayout extends LinearLayout implements MessageCallback {

    private DataDetailChartView chartView;
    private CharterBar barChart;
    private CharterXLabels xLabels;
    private CharterYLabels yLabels;
    private View firstSpace;
    private View secondSpace;
    private String dataKey;
    private DetailEmptyView emptyView;
    private LinearLayout chartLayout;
    private DataFourDetailView dataFourView;
    private int largeSizePx;
    private int spacingPx;
    private StepDetailVO stepData;
    private String placeholderText;
    private WeakHandler handler;
    /**
     * Read each time data is bound. A dist value of 2 switches distance to miles, both in
     * getDistance and in the unit label.
     */
    DeviceConfigPresenterCard deviceConfigPresenter;
    private ScreenUtils2 screenUtils;

    public StepDetailLayout(Context context) {
        this(context, null);
    }

    public StepDetailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        deviceConfigPresenter = (DeviceConfigPresenterCard) BusImpl.getInstance().createPresenter(DeviceConfigPresenterCard.class.getName());
        handler=new WeakHandler<>(this);
        // The context is cast to Activity, so this view must be created with an Activity context.
        screenUtils = ScreenUtils2.getInstance((Activity) context);
        placeholderText="- -";
        LayoutInflater.from(context).inflate(R.layout.layout_step_detail,this);
        dataFourView=findViewById(R.id.v_data_four);
        chartView=findViewById(R.id.v_data_chart);
        largeSizePx = screenUtils.spToPx(getResources(), 28);
        spacingPx = screenUtils.spToPx(getResources(), 12);
        barChart = findViewById(R.id.chart_step_data);
        xLabels = findViewById(R.id.charter_label);
        yLabels = findViewById(R.id.charter_line_YLabel);
        emptyView=findViewById(R.id.view_empty);
        chartLayout=findViewById(R.id.ll_chart);
        firstSpace = findViewById(R.id.space_first);
        secondSpace = findViewById(R.id.space_sec);
        // Title order is 0 steps, 1 distance, 2 calories, 3 effective exercise. bindChartData
        // fills dataVO at the same indices.
        String timeLabels[]=new String[4];
        timeLabels[0] = context.getResources().getString(R.string.all_step);
        timeLabels[2]=context.getResources().getString(R.string.cal);
        timeLabels[1]= context.getResources().getString(R.string.sport_distance);
        timeLabels[3]=context.getResources().getString(R.string.effective_exercise);
        dataFourView.setDataItem(timeLabels);
        chartView.setTitleType( context.getResources().getString(R.string.effective_exercise_amount));
        // Five fixed time marks across the day. With sticky edges the first and last labels sit at
        // the chart edges.
        String[] strings = {"00:00", "06:00", "12:00", "18:00", "24:00"};
        xLabels.setValues(strings);
        xLabels.setStickyEdges(true);
        xLabels.setLabelSize(screenUtils.spToPx(getResources(), 10));
        yLabels.setLabelColor(getResources().getColor(R.color.color_99ffffff));
        yLabels.setLabelSize(screenUtils.spToPx(getResources(), 9));
        yLabels.setHorizontalGravity(2);
        yLabels.setDrawFirstYLable(false);
        barChart.setBarMargin(2f);
        // Two bar colours: translucent white and solid white.
        int[] colors = new int[]{getResources().getColor(R.color.color_33ffffff), getResources().getColor(R.color.color_white)};
        barChart.setPaintBarBackground(false);
        barChart.setColors(colors);
        barChart.setShowGridLinesX(true);
        // Two grid lines, to go with the three y labels (0, half of max, max) set in
        // bindChartData.
        barChart.setGridLinesCount(2);
        barChart.setGridLinesColor(getResources().getColor(R.color.color_99ffffff));
        barChart.setBarBackgroundColor(getResources().getColor(R.color.color_42bbff));
        setupEmptyView();
    }

    private void setupEmptyView() {
        emptyView.setLoadingLayout(true);
        // Retries with the stored key. If setData was never called, the tap only switches the
        // empty view to loading.
        emptyView.setOnClickListener(view -> {
            emptyView.setLoadingLayout(true);
            getStepData();
        });
    }

    private void bindChartData(){
        chartView.refreshChart(dataKey,false);
        // Slots are filled in list order from exerciseAmountDataList. A blank metStep counts as 0,
        // and slots past the end of the list stay 0.
        float[] values=new float[7];
        int dayIndex=0;
        for(ExerciseAmountDataVO data:stepData.getExerciseAmountDataList()){
            float amount=0;
            if(StringUtils.isNotBlankOrNull(data.getMetStep())){
                amount=NumberUtils.parseFloatOrZero(data.getMetStep());
            }
            values[dayIndex]=amount;
            dayIndex++;
        }
        chartView.setBarData(values);
        Spannable[] dataVO = new Spannable[4];
        // Steps and calories are shown as the text held in stepData, which may be the "- -"
        // placeholder set in handleStepData.
        dataVO[0] = StringUtils.buildTwoPartSpannable(stepData.getSteps(), getResources().getString(R.string.step_str), largeSizePx, spacingPx);
        dataVO[2] = StringUtils.buildTwoPartSpannable(stepData.getCalories(), getResources().getString(R.string.cal_str), largeSizePx, spacingPx);
        // The unit label is chosen by the same dist == 2 test that getDistance uses for
        // conversion, so the number and its unit always agree.
        dataVO[1] = StringUtils.buildTwoPartSpannable(""+getDistance(),deviceConfigPresenter.getUnits().dist==2?getResources().getString(R.string.unit_mile):getResources().getString(R.string.km), largeSizePx, spacingPx);
        // The value is divided by 60 with integer division and shown with the minutes label. For
        // example, 1830 gives 30 and 59 gives 0.
        int durationInt = NumberUtils.parseIntOrZero(stepData.getMetTimeDay()) / 60;
        dataVO[3] = StringUtils.buildTwoPartSpannable(String.valueOf(durationInt), getResources().getString(R.string.min), largeSizePx, spacingPx);
        dataFourView.setData(dataVO);

        // The bar chart gets 96 slots filled in order from getStepDetail. Any trailing slots stay
        // 0.
        float[] data = new float[96];
        int index = 0;
        float max = 0;
        for (float value : stepData.getStepDetail()) {
            data[index] = value;
            if (max < value) {
                max = value;
            }
            index++;
        }
        // The y labels are 0, half the maximum rounded, and the maximum. A maximum of 999 gives 0,
        // 500 and 999, because Math.round(499.5) is 500.
        yLabels.setValues(new float[]{0, Math.round(max / 2.0f), max});
        barChart.setValues(data);
    }

    // Metres to km (or miles for unit setting 2), floored to two decimals
    private float getDistance() {
        float distance = stepData.getDistance() * 1.0F / 1000.0F;
        if (2 == deviceConfigPresenter.getUnits().dist)
            distance = UnitUtils.kmToMile(distance);
        // Building the BigDecimal from Float.toString uses the float's short decimal form, not its
        // binary expansion. Flooring then keeps two places: 5678 m becomes 5.678 km and shows as
        // 5.67.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(distance));
        return bigDecimal.setScale(2, BigDecimal.ROUND_FLOOR).floatValue();
    }

    private void getStepData(){
        // No request is made for a null or empty key, and no message is posted.
        if (!TextUtils.isEmpty(dataKey)) {
            StepDetailPresenterCard presenter = (StepDetailPresenterCard) BusImpl.getInstance().createPresenter(StepDetailPresenterCard.class.getName());
            presenter.getStepDetail(dataKey, new BaseCallback() {

                @Override
                public void success(Object object) {
                    StepDetailVO data= (StepDetailVO) object;
                    handleStepData(data);
                }

                public void handleStepData(StepDetailVO data) {
                    Logger.info("getStepDatasuccess: data = " + dataKey + " result " + data.toString());
                    stepData = data;
                    // Blank text fields are replaced with "- -" so the cells show a placeholder. A
                    // blank step count therefore reaches handleMessage as "- -", not as blank.
                    if (!StringUtils.isNotBlankOrNull(stepData.getSteps())) {
                        stepData.setSteps(placeholderText);
                    }
                    if (!StringUtils.isNotBlankOrNull(stepData.getCalories())) {
                        stepData.setCalories(placeholderText);
                    }
                    if (!StringUtils.isNotBlankOrNull(stepData.getMetStep())) {
                        stepData.setMetStep(placeholderText);
                    }
                    if (!StringUtils.isNotBlankOrNull(stepData.getMetTimeDay())) {
                        stepData.setMetTimeDay(placeholderText);
                    }
                    if (handler != null) {
                        // Message 1002 lets handleMessage decide between success and empty from
                        // stepData.
                        handler.sendEmptyMessage(1002);
                    }
                }

                @Override
                public void error(AGException e) {
                    Logger.info("getStepDataerror: data = " + dataKey + " " + e.getDescription());
                    if (handler != null) {
                        // Message 1001 leads to showError.
                        handler.sendEmptyMessage(1001);
                    }
                }
            });
        }
    }

    public void setData(String dateKey){
        Logger.logInfo(" debug_log  setData " + dateKey);
        setContentVisible(false);
        this.dataKey = dateKey;
        getStepData();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1001:
                showError();
                break;
            case 1002:
                // Success requires a non-null step series and a step count that is neither "0" nor
                // blank. Otherwise the empty state is shown.
                if (stepData != null && stepData.getStepDetail() != null &&
                        (!"0".equals(stepData.getSteps()) && StringUtils.isNotBlankOrNull(stepData.getSteps()))) {
                    showSuccess();
                } else {
                    showEmpty();
                }
                break;
        }
    }

    private void showEmpty() {
        Logger.logInfo(" debug_log  onDataEmpty------ ");
        setContentVisible(false);
        emptyView.setVisibility(VISIBLE);
        emptyView.showNoDataToday();
    }

    private void showError() {
        Logger.logInfo(" debug_log  onDataError------ ");
        setContentVisible(false);
        emptyView.setVisibility(VISIBLE);
        // Without a network connection the no-wifi message is shown. Otherwise the error appears
        // as no data for the day.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            emptyView.showNoWifi();
        } else {
            emptyView.showNoDataToday();
        }
    }

    private void showSuccess() {
        Logger.logInfo(" debug_log  onDataSuccess------ ");
        // The empty view is hidden before the content is shown, because setContentVisible does not
        // touch it in this class.
        emptyView.setVisibility(GONE);
        setContentVisible(true);
        bindChartData();
    }

    /**
     * Toggles the chart area, both spacers, the summary cells and the detail chart together. The
     * empty view is handled separately by the callers.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            chartLayout.setVisibility(VISIBLE);
            firstSpace.setVisibility(VISIBLE);
            secondSpace.setVisibility(VISIBLE);
            dataFourView.setVisibility(VISIBLE);
            chartView.setVisibility(VISIBLE);
        } else {
            chartLayout.setVisibility(GONE);
            firstSpace.setVisibility(GONE);
            secondSpace.setVisibility(GONE);
            dataFourView.setVisibility(GONE);
            chartView.setVisibility(GONE);
        }
    }
}
