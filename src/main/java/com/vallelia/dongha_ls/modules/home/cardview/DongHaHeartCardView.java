/*
 * Displays today's heart-rate card: a line chart bound through HeartRateChart, a numeric value and
 * 00:00–24:00 axis labels. It starts in an empty state showing "0", a placeholder and a tip.
 * refreshData switches between that empty state and the chart depending on whether the data's last
 * date equals the current date, and a null argument leaves the card as it is.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.customview.jgraph.graph.JcoolGraph;
import com.vallelia.dongha_ls.datas.vo.HeartDataVO;
import com.vallelia.dongha_ls.modules.home.helper.HeartRateChart;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.FileLogUtils;
import com.vallelia.library.utils.ScreenUtils2;
import com.vallelia.library.utils.StringUtils;

public class DongHaHeartCardView extends LinearLayout {

    private TextView tipsText;
    private JcoolGraph heartChart;
    private View emptyView;
    private TextView cardDataText;
    private CharterXLabels labelsView;
    private HeartRateChart chartHelper;


    /**
     * Both shorter constructors chain to the three-argument one, so initViews runs once per
     * instance.
     */
    public DongHaHeartCardView(Context context) {
        this(context, null);
    }

    public DongHaHeartCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongHaHeartCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Width matches the parent and height wraps the inflated content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.layout_dongha_heart, this);
        labelsView = findViewById(R.id.heart_charter_label);
        tipsText = findViewById(R.id.tv_tips);
        heartChart = findViewById(R.id.home_hr_chart_line);
        emptyView = findViewById(R.id.view_empty);
        cardDataText = findViewById(R.id.tv_card_data);

        // The helper wraps heartChart and is what refreshData uses to bind data into it.
        chartHelper = new HeartRateChart(heartChart);

        initLabels();
        showEmptyState();
        setCardData("0");
    }


    private void setCardData(String value){
        cardDataText.setText(value);
    }

    /**
     * 无数据，显示空图
     */
    private void showEmptyState() {
        // INVISIBLE keeps the chart's layout space while the placeholder and tip are shown.
        heartChart.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
    }

    private void initLabels(){
        String [] values = new String[]{"00:00","24:00"};
        labelsView.setValues(values);
        labelsView.setStickyEdges(true);
        labelsView.setLabelColor(getResources().getColor(R.color.color_C0BFBF));
        labelsView.setLabelSize(ScreenUtils2.getInstance(((Activity) getContext())).spToPx(getResources(), 10));  //10sp
    }

    public void refreshData(HeartDataVO vo){
        if(vo == null){
            return;
        }

        String lastValidHeartTime = vo.getLastDate();
        String sysDate = DateUtils.currentDate();
        // Data counts only if its last date string exactly equals today's; a null on either side
        // or data from another day resets the card to the empty state with "0".
        if (sysDate ==null || lastValidHeartTime == null || !sysDate.equals(lastValidHeartTime)) {
            FileLogUtils.writeHomeDataLog("刷新首页心率数据：【"+sysDate+"】" + vo.toString());
            setCardData("0");
            heartChart.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            FileLogUtils.writeHomeDataLog("正常刷新首页心率数据：【"+sysDate+"】"+vo.toString());
            // Only the presence of lastItems is checked, but the number shown comes from
            // getLastValue; with blank items the previous number stays on screen.
            if(StringUtils.isNotBlankOrNull(vo.getLastItems())){//这里只验证1个数据
                setCardData(vo.getLastValue());
                vo.setLastItems(vo.getLastItems());
            }
            // The chart is bound and shown even when lastItems is blank.
            chartHelper.bindHeartData(vo);
            heartChart.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
        }
    }

}
