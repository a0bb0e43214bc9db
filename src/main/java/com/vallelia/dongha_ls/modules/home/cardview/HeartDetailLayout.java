/*
 * Shows one day's heart-rate detail: a line chart over a 00:00–24:00 axis, four headline values
 * (rest, max, average, min) and a pie of minutes per heart-rate zone. It switches to a loading,
 * no-data or no-network view when needed. setData stores the date and asks a
 * HeartRateDetailPresenterCard, obtained through BusImpl, for the detail. The callback stores the
 * result and posts code 1006 or 1005 to a WeakHandler built with this view as its MessageCallback.
 * handleMessage shows content only when the item list is non-empty; on failure it picks a
 * no-network or no-data view depending on connectivity.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.MessageCallback;
import com.vallelia.dongha_ls.base.WeakHandler;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.customview.jgraph.model.PieItem;
import com.vallelia.dongha_ls.customview.jgraph.graph.JcoolGraph;
import com.vallelia.dongha_ls.customview.jgraph.graph.PieGraph;
import com.vallelia.dongha_ls.datas.vo.HeartRateDetailVO;
import com.vallelia.dongha_ls.modules.home.helper.HeartRateChart;
import com.vallelia.dongha_ls.presentercards.HeartRateDetailPresenterCard;
import com.vallelia.library.utils.NetworkUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HeartDetailLayout extends ScrollView implements MessageCallback {

    /**
     * Carries the 1005/1006 codes from the presenter callback to handleMessage.
     */
    private WeakHandler handler;
    private ScreenUtils2 sizeHelper;
    /**
     * Pixel text sizes, from 28sp and 12sp, used for the two parts of each headline value.
     */
    private int bigTextSize;
    private int smallTextSize;
    private JcoolGraph heartRateChart;
    private CharterXLabels xLabels;
    private DataFourDetailView dataFourView;
    private PieGraph pieGraph;
    private TextView limitText;
    private TextView anaerobicText;
    private TextView aerobicText;
    private TextView fatText;
    private TextView dailyText;
    /**
     * Written into any blank rest, average, max or min value, so each headline always has a number
     * to show.
     */
    private String defaultValue;
    /**
     * Set by the success callback before 1006 is posted; it stays null until the first successful
     * load.
     */
    private HeartRateDetailVO heartRateDetail;
    private DetailEmptyView emptyView;
    /**
     * Kept so that a tap on the empty view can retry the same day.
     */
    private String date;
    private LinearLayout detailLayout;
    private View emptyLayout;
    private HeartRateChart chartHelper;
    private TextView emptyTipsText;

    public HeartDetailLayout(Context context) {
        this(context, null);
    }

    public HeartDetailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Construction leaves the view in the loading state with no date, so no request is made until
     * setData is called.
     */
    private void initViews(Context context) {
        handler = new WeakHandler<>(this);
        sizeHelper = ScreenUtils2.getInstance((Activity) context);
        LayoutInflater.from(context).inflate(R.layout.layout_heart_detail, this);
        sizeHelper = ScreenUtils2.getInstance((Activity) context);
        bigTextSize = sizeHelper.spToPx(getResources(), 28);
        smallTextSize = sizeHelper.spToPx(getResources(), 12);
        defaultValue = "0";
        heartRateChart = (JcoolGraph) findViewById(R.id.hr_line_chart);
        xLabels = (CharterXLabels) findViewById(R.id.heart_charter_label);
        dataFourView = (DataFourDetailView) findViewById(R.id.v_data_four);
        pieGraph = (PieGraph) findViewById(R.id.progress);
        emptyLayout = findViewById(R.id.view_empty_item);
        emptyTipsText = (TextView) findViewById(R.id.tv_empty_tips);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        emptyView = (DetailEmptyView) findViewById(R.id.view_empty);
        limitText = (TextView) findViewById(R.id.tv_limit);
        anaerobicText = (TextView) findViewById(R.id.tv_anaerobic);
        aerobicText = (TextView) findViewById(R.id.tv_aerobic);
        fatText = (TextView) findViewById(R.id.tv_fat);
        dailyText = (TextView) findViewById(R.id.tv_daily);

        // The label order must match the showValues indices in updateHeartViews: rest, max,
        // average, min.
        String[] labels = new String[]{
                getResources().getString(R.string.heart_rate_tips),
                getResources().getString(R.string.heart_rate_max),
                getResources().getString(R.string.heart_rate_avg),
                getResources().getString(R.string.heart_rate_min)};
        dataFourView.setDataItem(labels);

        //设置底部坐标时间
        String[] values = new String[]{"00:00", "12:00", "24:00"};
        xLabels.setValues(values);
        xLabels.setStickyEdges(true);
        xLabels.setLabelColor(getResources().getColor(R.color.color_999999));
        xLabels.setLabelSize(sizeHelper.spToPx(getResources(), 10));

        // The helper is built only after the chart view is found, because it is given that view.
        chartHelper = new HeartRateChart(heartRateChart);
        showLoading();
    }

    /**
     * The click listener retries with the stored date. Before setData the date is empty, so a tap
     * only shows the loading layout.
     */
    private void showLoading() {
        emptyView.setLoadingLayout(true);
        emptyView.setOnClickListener(v -> {
            emptyView.setLoadingLayout(true);
            getHeartData();
        });
        emptyLayout.setVisibility(View.VISIBLE);
        emptyTipsText.setVisibility(View.VISIBLE);
        heartRateChart.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires heartRateDetail to be non-null. It is called from showContent only after a 1006
     * whose detail had items.
     */
    private void updateHeartViews() {
        if (heartRateDetail.getItemList() != null && heartRateDetail.getItemList().size() > 0) {
            chartHelper.bindHeartRateList(heartRateDetail.getItemList());
            heartRateChart.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            emptyTipsText.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTipsText.setVisibility(View.VISIBLE);
            heartRateChart.setVisibility(View.INVISIBLE);
        }

        //设置中间数据
        Spannable[] showValues = new Spannable[4];
        String rateUnit = getResources().getString(R.string.heart_rate_per_min);
        showValues[0] = StringUtils.buildTwoPartSpannable(heartRateDetail.getRestHeartRate(), rateUnit, bigTextSize, smallTextSize);
        showValues[1] = StringUtils.buildTwoPartSpannable(heartRateDetail.getMaxHeartRate(), rateUnit, bigTextSize, smallTextSize);
        showValues[2] = StringUtils.buildTwoPartSpannable(heartRateDetail.getAvgHeartRate(), rateUnit, bigTextSize, smallTextSize);
        showValues[3] = StringUtils.buildTwoPartSpannable(heartRateDetail.getMinHeartRate(), rateUnit, bigTextSize, smallTextSize);
        dataFourView.setData(showValues);

        updatePieChart();
    }

    private void updatePieChart() {
        // Only zones with non-zero minutes get a slice, while the five text views below show every
        // count, zeros included. For example, limit 0, anaerobic 5, aerobic 20, fat burn 0 and
        // warm-up 10 give three slices (5, 20, 10) and the texts 0, 5, 20, 0, 10.
        List<PieItem> items = new ArrayList<>();
        if (heartRateDetail.getLimitMinutes() != 0) {
            items.add(new PieItem(heartRateDetail.getLimitMinutes(), getResources().getColor(R.color.limit_ex_color)));
        }
        if (heartRateDetail.getAnaerobicMinutes() != 0) {
            items.add(new PieItem(heartRateDetail.getAnaerobicMinutes(), getResources().getColor(R.color.heart_anaerobic_color)));
        }
        if (heartRateDetail.getAerobicMinutes() != 0) {
            items.add(new PieItem(heartRateDetail.getAerobicMinutes(), getResources().getColor(R.color.heart_aerobic_color)));
        }
        if (heartRateDetail.getBurnFatMinutes() != 0) {
            items.add(new PieItem(heartRateDetail.getBurnFatMinutes(), getResources().getColor(R.color.fat_ex_color)));
        }
        if (heartRateDetail.getWarmUpMinutes() != 0) {
            items.add(new PieItem(heartRateDetail.getWarmUpMinutes(), getResources().getColor(R.color.normal_ex_color)));
        }

        // The slice width and the gap between slices come from dimension resources and are set
        // before the items.
        pieGraph.setPieWidth(getResources().getDimensionPixelOffset(R.dimen.sw_dp_26));
        pieGraph.setInterval(getResources().getDimensionPixelOffset(R.dimen.sw_dp_1));
        pieGraph.setPieItems(items);

        // Appending "" turns each minute count into its decimal string.
        limitText.setText(heartRateDetail.getLimitMinutes() + "");
        anaerobicText.setText(heartRateDetail.getAnaerobicMinutes() + "");
        aerobicText.setText(heartRateDetail.getAerobicMinutes() + "");
        fatText.setText(heartRateDetail.getBurnFatMinutes() + "");
        dailyText.setText(heartRateDetail.getWarmUpMinutes() + "");
    }

    /**
     * The content is hidden and the loading layout shown at once, so the previous day's data does
     * not stay visible while the new day loads.
     */
    public void setData(String date) {
        setContentVisible(false);
        emptyView.setLoadingLayout(true);
        this.date = date;
        getHeartData();
    }

    /**
     * A null or empty date makes this a no-op, and the empty view keeps whatever it was showing.
     */
    private void getHeartData() {
        if (!TextUtils.isEmpty(date)) {
            HeartRateDetailPresenterCard presenter = (HeartRateDetailPresenterCard) BusImpl.getInstance()
                    .createPresenter(HeartRateDetailPresenterCard.class.getName());
            presenter.getHeartRateDetail(date, new BaseCallback() {
                @Override
                public void success(Object o) {
                    handleDetail((HeartRateDetailVO) o);
                }

                // Blank headline values are replaced on the returned object before the message is
                // posted, so updateHeartViews never receives a blank one.
                private void handleDetail(HeartRateDetailVO data) {
                    heartRateDetail = data;
                    if (!StringUtils.isNotBlankOrNull(heartRateDetail.getRestHeartRate())) {
                        heartRateDetail.setRestHeartRate(defaultValue);
                    }
                    if (!StringUtils.isNotBlankOrNull(heartRateDetail.getAvgHeartRate())) {
                        heartRateDetail.setAvgHeartRate(defaultValue);
                    }
                    if (!StringUtils.isNotBlankOrNull(heartRateDetail.getMaxHeartRate())) {
                        heartRateDetail.setMaxHeartRate(defaultValue);
                    }
                    if (!StringUtils.isNotBlankOrNull(heartRateDetail.getMinHeartRate())) {
                        heartRateDetail.setMinHeartRate(defaultValue);
                    }
                    // The callback does not touch the views; it only stores the detail and posts a
                    // code that handleMessage acts on.
                    if (handler != null) {
                        handler.sendEmptyMessage(1006);
                    }
                }

                @Override
                public void error(AGException e) {
                    Log.i("getHeartData", "error: " + e.getDescription() + " " + e.getMessage());
                    if (handler != null) {
                        handler.sendEmptyMessage(1005);
                    }
                }
            });
        }
    }

    // 1005: 获取失败, 1006: 获取成功
    @Override
    public void handleMessage(Message msg) {
        // A 1006 with a null detail or an empty item list shows the no-data view even if headline
        // values exist; only a non-empty list leads to the full content.
        switch (msg.what) {
            case 1006:
                if (heartRateDetail == null
                        || heartRateDetail.getItemList() == null
                        || heartRateDetail.getItemList().isEmpty()) {
                    showNoData();
                } else {
                    showContent();
                }
                break;
            case 1005:
                showNetworkError();
                break;
        }
    }

    private void showNoData() {
        setContentVisible(false);
        emptyView.showNoDataToday();
    }

    /**
     * A failure is shown as no Wi-Fi only when NetworkUtils reports no connection; with a
     * connection it is shown as no data for today.
     */
    private void showNetworkError() {
        setContentVisible(false);
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            emptyView.showNoWifi();
        } else {
            emptyView.showNoDataToday();
        }
    }

    private void showContent() {
        setContentVisible(true);
        updateHeartViews();
    }

    /**
     * detailLayout and emptyView are always set to opposite visibility, so exactly one of them
     * shows.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            detailLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            detailLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
