/*
 * Shows one day's sleep detail. setData stores a key, and getSleepData fetches a SleepDitailVO
 * through a presenter obtained from BusImpl. The callback stores the result in sleepData and posts
 * message 1004 to the WeakHandler, or 1003 on error. handleMessage then chooses the empty, error
 * or success state. On success, showSleepData fills the stage bar chart, the start and end time
 * labels, the total and four summary cells, and the heart rate chart from sleepData. The empty
 * view serves as both the loading indicator and a retry button that reruns the same request with
 * the stored key.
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
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.MessageCallback;
import com.vallelia.dongha_ls.base.WeakHandler;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.datas.vo.SleepDitailVO;
import com.vallelia.dongha_ls.modules.home.helper.HeartRateChart;
import com.vallelia.dongha_ls.modules.home.views.SleepBarChart;
import com.vallelia.dongha_ls.presentercards.SleepDetailPresenterCard;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativedatabase.healthSleep;

public class SleepDetailLayout extends LinearLayout implements MessageCallback {

    private WeakHandler handler;
    private DataFourDetailView dataFourView;
    private DataDetailChartView chartView;
    private NumTextView totalTimeText;
    /**
     * Written in place of hours, minutes or a percentage whenever the matching field of sleepData
     * is blank.
     */
    private String zeroValue;
    private int largeSizePx;
    private int spacingPx;
    private DetailEmptyView emptyView;
    private LinearLayout detailLayout;
    private SleepBarChart sleepBarChart;
    /**
     * Key of the requested day, kept so that a tap on the empty view can repeat the same request.
     */
    private String dataKey;
    private CharterXLabels xLabels;
    /**
     * Colours in the order awake, shallow, deep, handed to the bar chart in initViews. Field
     * initializers run after the LinearLayout super constructor, so getResources is already usable
     * here.
     */
    private int[] sleepColors={getResources().getColor(R.color.sleep_awake_color),getResources().getColor(R.color.sleep_shallow_color)
            ,getResources().getColor(R.color.sleep_deep_color)};
    private SleepDitailVO sleepData;
    /**
     * Put into blank sleep and wake times by handleSleepData, so the time axis shows "- -" instead
     * of an empty label.
     */
    private String placeholderText;
    private HeartRateChart heartChart;
    private ScreenUtils2 screenUtils;

    public SleepDetailLayout(Context context) {
        this(context, null);
    }

    public SleepDetailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        handler=new WeakHandler<>(this);
        // The context is cast to Activity, so this view must be built with an Activity context or
        // construction fails with a ClassCastException.
        screenUtils = ScreenUtils2.getInstance((Activity) context);
        placeholderText = "- -";
        LayoutInflater.from(context).inflate(R.layout.layout_sleep_detail, this);
        xLabels=findViewById(R.id.sleep_charter_label);
        sleepBarChart=findViewById(R.id.chart_sleep);
        dataFourView = findViewById(R.id.v_data_four);
        chartView = findViewById(R.id.v_data_chart);
        totalTimeText=findViewById(R.id.tv_data_total_time);
        zeroValue = "0";
        // Figure size and spacing that every spannable in bindSpannableTexts is built with.
        largeSizePx = screenUtils.spToPx(getResources(), 28);
        spacingPx = screenUtils.spToPx(getResources(), 12);
        detailLayout=findViewById(R.id.ll_detail);
        emptyView=findViewById(R.id.view_empty);
        sleepBarChart.setColors(sleepColors);
        // The slots are filled out of order on purpose: index 0 deep time, 1 deep percent, 2
        // shallow time, 3 light percent. bindSpannableTexts must write sleepTimes at the same
        // indices, or values land under the wrong titles.
        String[] timeLabels = new String[4];
        timeLabels[3] = getResources().getString(R.string.sleep_light_per);
        timeLabels[1] = getResources().getString(R.string.sleep_deep_per);
        timeLabels[0] = getResources().getString(R.string.sleep_deep);
        timeLabels[2] =  getResources().getString(R.string.sleep_shallow);
        dataFourView.setDataItem(timeLabels);
        setupEmptyView();
        // Wraps the line chart inside chartView; showSleepData binds it last, after the texts are
        // set.
        heartChart=new HeartRateChart(chartView.chartLine);
    }

    private void setupEmptyView() {
        // Until the first result arrives, the empty view shows its loading state rather than a
        // no-data message.
        emptyView.setLoadingLayout(true);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setLoadingLayout(true);
                // Retries with the stored dataKey. If no key was ever set, getSleepData makes no
                // request and only the loading state is shown.
                getSleepData();
            }
        });
    }

    /**
     * Reads sleepData without a null check. It is reached only through showSuccess, which
     * handleMessage calls after checking that sleepData and its items are present.
     */
    private void showSleepData(){
        if(sleepData.getItems()!=null&&sleepData.getItems().size()>0){
            sleepBarChart.setVisibility(VISIBLE);

            // The healthSleep object carries only the total sleep minutes to the bar chart,
            // alongside the item list.
            healthSleep healthSleep=new healthSleep();
            // A blank or non-numeric total is read as 0, as with the parseIntOrZero used in
            // bindSpannableTexts.
            healthSleep.setTotalSleepMinutes(NumberUtils.parseIntOrZero(sleepData.getTotalSleepTime()));
            sleepBarChart.setSleepData(healthSleep,sleepData.getItems());
        }
        String timeLabel=sleepData.getSleepTime();
        String awakeTime=sleepData.getAwakeTime();
        // The two labels are the sleep start and wake times, never blank here because
        // handleSleepData has replaced blanks with "- -". The same array also labels chartView.
        String timeLabels[]={timeLabel,awakeTime};
        xLabels.setValues(timeLabels);
        xLabels.setStickyEdges(true);
        xLabels.setLabelColor(getResources().getColor(R.color.color_999999));
        xLabels.setLabelSize(screenUtils.spToPx(getResources(), 10));
        chartView.setDataValues(timeLabels, true);
        bindSpannableTexts();
        heartChart.bindSleepData(sleepData,chartView.heartRateLayout);
    }

    /**
     * Builds the total for totalTimeText and four cell values for dataFourView. Each time field
     * falls back to "0 h 0 min" when blank. Otherwise it is split into hours and minutes.
     */
    private void bindSpannableTexts() {
        String hourStr = getResources().getString(R.string.hour);
        String minStr = getResources().getString(R.string.sleep_min);
        Spannable[] sleepTimes = new Spannable[4];

        if (!StringUtils.isNotBlankOrNull(sleepData.getTotalSleepTime())) {
            totalTimeText.setText(StringUtils.buildFourPartSpannable(zeroValue, hourStr, zeroValue, minStr, largeSizePx, spacingPx));
        } else {
            int timeInt = NumberUtils.parseIntOrZero(sleepData.getTotalSleepTime());
            // For example, a value of 455 gives hourInt 7 and minInt 35, shown as 7 hours 35
            // minutes.
            int hourInt = timeInt / 60;
            int minInt = timeInt % 60;
            totalTimeText.setText(StringUtils.buildFourPartSpannable(String.valueOf(hourInt), hourStr, String.valueOf(minInt), minStr, largeSizePx, spacingPx));
        }

        if (!StringUtils.isNotBlankOrNull(sleepData.getSleepDeep())) {
            sleepTimes[0] = StringUtils.buildFourPartSpannable(zeroValue, hourStr, zeroValue, minStr, largeSizePx, spacingPx);
        } else {
            int timeInt = NumberUtils.parseIntOrZero(sleepData.getSleepDeep());
            int hourInt = timeInt / 60;
            int minInt = timeInt % 60;
            sleepTimes[0] = StringUtils.buildFourPartSpannable(String.valueOf(hourInt), hourStr, String.valueOf(minInt), minStr, largeSizePx, spacingPx);
        }

        if (!StringUtils.isNotBlankOrNull(sleepData.getSleepShallow())) {
            sleepTimes[2] = StringUtils.buildFourPartSpannable(zeroValue, hourStr, zeroValue, minStr, largeSizePx, spacingPx);
        } else {
            int timeInt = NumberUtils.parseIntOrZero(sleepData.getSleepShallow());
            int hourInt = timeInt / 60;
            int minInt = timeInt % 60;
            sleepTimes[2] = StringUtils.buildFourPartSpannable(String.valueOf(hourInt), hourStr, String.valueOf(minInt), minStr, largeSizePx, spacingPx);
        }

        // Percentages are not parsed: the text from sleepData is shown as it is, followed by "%".
        if (!StringUtils.isNotBlankOrNull(sleepData.getSleepPercent())) {
            sleepTimes[1] = StringUtils.buildTwoPartSpannable(zeroValue, "%", largeSizePx, spacingPx);
        } else {
            sleepTimes[1] = StringUtils.buildTwoPartSpannable(sleepData.getSleepPercent(), "%", largeSizePx, spacingPx);
        }

        if (!StringUtils.isNotBlankOrNull(sleepData.getSleepShallowPercent())) {
            sleepTimes[3] = StringUtils.buildTwoPartSpannable(zeroValue, "%", largeSizePx, spacingPx);
        } else {
            sleepTimes[3] = StringUtils.buildTwoPartSpannable(sleepData.getSleepShallowPercent(), "%", largeSizePx, spacingPx);
        }
        dataFourView.setData(sleepTimes);
    }

    /**
     * Hides the detail layout and shows loading before the request, so the previous day's figures
     * are not visible while the new key loads.
     */
    public void setData(String dataKey) {
        this.dataKey=dataKey;
        setContentVisible(false);
        emptyView.setLoadingLayout(true);
        getSleepData();
    }

    private void getSleepData(){
        // With a null or empty key no request is sent and no message is posted, so the view stays
        // in its current state.
        if (!TextUtils.isEmpty(dataKey)) {
            // A presenter is created for each request and is not kept.
            SleepDetailPresenterCard presenter = (SleepDetailPresenterCard) BusImpl.getInstance().createPresenter(SleepDetailPresenterCard.class.getName());
            presenter.getSleepDetail(dataKey, new BaseCallback() {

                @Override
                public void success(Object object) {
                    // The success payload is cast without a check, so anything other than a
                    // SleepDitailVO throws here.
                    SleepDitailVO data= (SleepDitailVO) object;
                    handleSleepData(data);
                }

                public void handleSleepData(SleepDitailVO data) {
                    Logger.info("getSleepDatasuccess: data = " + dataKey + " result " + (data == null ? " null" : data.toString()));
                    if (null != data) {
                        sleepData = data;
                        if (!StringUtils.isNotBlankOrNull(data.getSleepTime())) {
                            data.setSleepTime(placeholderText);
                        }

                        if (!StringUtils.isNotBlankOrNull(data.getAwakeTime())) {
                            data.setAwakeTime(placeholderText);
                        }

                        if (handler != null) {
                            // Message 1004 is read by handleMessage, which decides between success
                            // and empty from sleepData.
                            handler.sendEmptyMessage(1004);
                        }
                    } else {
                        // Clearing sleepData makes handleMessage show the empty state instead of
                        // the previous day's data.
                        sleepData = null;
                        if (handler != null) {
                            handler.sendEmptyMessage(1004);
                        }
                    }
                }

                @Override
                public void error(AGException e) {
                    Logger.info("getSleepDatasuccess: data = " + dataKey + " result " + e.getDescription());
                    if (handler != null) {
                        // Message 1003 leads to showError, which picks a message based on the
                        // network state.
                        handler.sendEmptyMessage(1003);
                    }
                }
            });
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1003:
                showError();
                break;
            case 1004:
                // Success needs at least one sleep item. A result without items is treated the
                // same as no result.
                if (sleepData != null && sleepData.getItems() != null && !sleepData.getItems().isEmpty()) {
                    showSuccess();
                } else {
                    showEmpty();
                }
                break;
        }
    }

    private void showEmpty() {
        setContentVisible(false);
        emptyView.showNoDataToday();
    }

    private void showError() {
        setContentVisible(false);
        // Without a network connection the no-wifi message is shown. Otherwise the error is
        // presented as no data for the day.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            emptyView.showNoWifi();
        } else {
            emptyView.showNoDataToday();
        }
    }

    private void showSuccess() {
        setContentVisible(true);
        showSleepData();
    }

    /**
     * Exactly one of the detail layout and the empty view is visible at a time.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            detailLayout.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        } else {
            detailLayout.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
        }
    }
}
