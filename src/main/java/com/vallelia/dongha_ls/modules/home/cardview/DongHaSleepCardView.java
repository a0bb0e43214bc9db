/*
 * Shows a daily sleep card: a start–end time axis, an hours-and-minutes duration and a sleep-stage
 * bar chart. Construction inflates the layout, sets a full-day axis and a zero duration. bindData
 * then either fills the card from a SleepDataVO whose stored date matches today's date or resets
 * it to that empty state. setTimeRange always hides the chart and shows the bar line, so bindData
 * must show the chart again after calling it, and it does so only when there are sleep items.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.NumTextView;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.datas.SleepDataVO;
import com.vallelia.dongha_ls.modules.home.views.SleepBarChart;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.NumberUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.ArrayList;
import java.util.List;

public class DongHaSleepCardView extends LinearLayout {

    private NumTextView hourText;
    private NumTextView minText;
    private SleepBarChart sleepChart;
    private CharterXLabels xLabels;
    private TextView tipsText;
    private View barLine;

    public DongHaSleepCardView(Context context) {
        this(context, null);
    }

    public DongHaSleepCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongHaSleepCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The views must be looked up before setTimeRange and setupChart run, because both write to
     * xLabels, sleepChart and barLine.
     */
    private void initViews(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.layout_dongha_sleep, this);
        xLabels = (CharterXLabels) findViewById(R.id.sleep_charter_label);
        sleepChart = (SleepBarChart) findViewById(R.id.chart_sleep);
        hourText = (NumTextView) findViewById(R.id.tv_card_data_hour);
        minText = (NumTextView) findViewById(R.id.tv_card_data_min);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        barLine = findViewById(R.id.barLine);

        //默认显示全天的时间范围
        setTimeRange("00:00", "24:00");
        setupChart();
        setDurationText("0", "0");
    }

    public void setDurationText(String hour, String min) {
        hourText.setText(hour);
        minText.setText(min);
    }

    /**
     * The colours are passed in the order awake, shallow, deep. The chart then gets a one-item
     * dataset (total 1 minute, one item at offset 1 with status 1), so it holds data before
     * bindData supplies real items.
     */
    private void setupChart() {
        Resources res = getResources();
        int awakeColor = res.getColor(R.color.sleep_awake_color);
        int shallowColor = res.getColor(R.color.sleep_shallow_color);
        int deepColor = res.getColor(R.color.sleep_deep_color);
        int[] colors = new int[]{awakeColor, shallowColor, deepColor};
        sleepChart.setColors(colors);

        healthSleep sleepe = new healthSleep();
        sleepe.setTotalSleepMinutes(1);
        List<healthSleepItem> items = new ArrayList<>();
        healthSleepItem item = new healthSleepItem();
        item.setOffsetMinute(1);
        item.setSleepStatus(1);

        items.add(item);
        sleepChart.setSleepData(sleepe, items);
    }

    /**
     * Besides setting the labels, this hides the chart and shows the bar line, so a caller that
     * wants the chart visible must set that afterwards. The cast requires the view's context to be
     * an Activity; any other context type throws ClassCastException.
     */
    private void setTimeRange(String start, String end) {
        String[] labels = new String[]{start, end};
        xLabels.setValues(labels);
        xLabels.setStickyEdges(true);
        xLabels.setLabelColor(getResources().getColor(R.color.color_C0BFBF));
        xLabels.setLabelSize(ScreenUtils2.getInstance((Activity) getContext()).spToPx(getResources(), 10));
        sleepChart.setVisibility(View.INVISIBLE);
        barLine.setVisibility(View.VISIBLE);
    }

    /**
     * A null argument returns at once and leaves the card unchanged.
     */
    public void bindData(SleepDataVO data){
        if (data == null){
            return;
        }

        // "--" stays on the axis when the stored start or end time is blank.
        String start = "--";
        String end = "--";
        String savedDate = data.getLastDate();
        String currentDate = DateUtils.currentDate();
        // Data counts only when its stored date equals today's date string. Any mismatch, or a
        // null on either side, resets the card to the full-day empty state in the else branch.
        if (currentDate != null && savedDate != null && currentDate.equals(savedDate)) {
            FileLogUtils.writeHomeDataLog("正常刷新首页睡眠数据：【" + currentDate + "】" + data.toString());
            if (StringUtils.isNotBlankOrNull(data.getStartTime())) {
                start = data.getStartTime();
            }
            if (StringUtils.isNotBlankOrNull(data.getEndTime())) {
                end = data.getEndTime();
            }
            setTimeRange(start, end);
            if (StringUtils.isNotBlankOrNull(data.getLastValue())) {
                // Total minutes are split with integer division: 452 gives hour 7 and min 32.
                // "%2d" pads each value to two characters, so the texts become " 7" and "32".
                int totalMins = NumberUtils.parseIntOrZero(data.getLastValue());
                int hour = totalMins / 60;
                int min = totalMins % 60;
                setDurationText(String.format("%2d", hour), String.format("%2d", min));
            }

            data.setLastItems(data.getLastItems());
            healthSleep sleepe = new healthSleep();

            List<healthSleepItem> items = data.getSleepItems();
            sleepe.setTotalSleepMinutes(data.getTotalSleepTime());
            // With no items the method returns here. The chart stays hidden and the bar line stays
            // shown from setTimeRange, and the tips text keeps whatever state it had.
            if (items == null || items.isEmpty()) {
                return;
            }
            // Only when items are present is the tips text hidden and the chart swapped in for the
            // bar line.
            tipsText.setVisibility(View.GONE);
            barLine.setVisibility(View.GONE);
            sleepChart.setVisibility(View.VISIBLE);
            sleepChart.setSleepData(sleepe, items);

        } else {
            FileLogUtils.writeHomeDataLog("刷新首页睡眠数据：【" + currentDate + "】" + data.toString());
            // Restores the construction state and also shows the tips text.
            setTimeRange("00:00", "24:00");
            setDurationText("0", "0");
            tipsText.setVisibility(View.VISIBLE);
            barLine.setVisibility(VISIBLE);
            sleepChart.setVisibility(View.INVISIBLE);
        }
    }
}
