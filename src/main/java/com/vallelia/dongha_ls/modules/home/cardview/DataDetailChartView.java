/*
 * Builds a weekly detail card that shows either a sleep view, with x-axis labels supplied by the
 * caller, or a step view, with a bar chart and seven weekday labels where the selected day is
 * drawn darker. setDataValues stores the labels and calls refreshChart. refreshChart picks the
 * branch, fills the shared tipText and, for steps, looks up and configures barChart, which
 * setBarData then needs. The info icon opens a popup with tipText above the icon and dims the
 * activity window until the popup closes. The hosting Context must be an Activity, since it is
 * cast for screen scaling and for dimming the window.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.customview.charter.CharterBar;
import com.vallelia.dongha_ls.customview.charter.CharterXLabels;
import com.vallelia.dongha_ls.customview.jgraph.graph.JcoolGraph;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.util.WeekUtils;
import com.vallelia.library.utils.ScreenUtils2;

public class DataDetailChartView extends LinearLayout {

    private CharterBar barChart;  //柱状图
    private CharterXLabels labelsView;
    protected JcoolGraph chartLine;
    private TextView itemTypeView; //柱状图标题提示
    private TextView week1TextView;
    private TextView week2TextView;
    private TextView week3TextView;
    private TextView week4TextView;
    private TextView week5TextView;
    private TextView week6TextView;
    private TextView week7TextView;
    private ScreenUtils2 screenAdapter;
    protected RelativeLayout heartRateLayout;
    private Context context;
    /**
     * Set by refreshChart and read by showTip; it stays null until the first refresh, so tapping
     * the icon before then shows an empty popup.
     */
    private CharSequence tipText;
    /**
     * Axis labels passed to setDataValues; only the sleep branch of refreshChart hands them to
     * labelsView.
     */
    String [] sleepValues;

    public DataDetailChartView(Context context) {
        super(context);
        initViews(context);
    }

    public DataDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DataDetailChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_data_chart, this);
        // The cast requires an Activity context; any other Context fails here with a
        // ClassCastException.
        screenAdapter = ScreenUtils2.getInstance((Activity) context);
        this.context = context;
        heartRateLayout = findViewById(R.id.heartRateLayout);
        chartLine = findViewById(R.id.chart_line);
        labelsView = findViewById(R.id.heart_charter_label);
        itemTypeView = findViewById(R.id.tv_item_type);

        // Fields and ids are not matched by number: week1TextView holds week7_tv and week2..week7
        // hold week1_tv..week6_tv, so index 0 in setWeekTvColor and position 0 in bindWeekLabels
        // both land on the week7_tv view.
        week1TextView = findViewById(R.id.week7_tv);
        week2TextView = findViewById(R.id.week1_tv);
        week3TextView = findViewById(R.id.week2_tv);
        week4TextView = findViewById(R.id.week3_tv);
        week5TextView = findViewById(R.id.week4_tv);
        week6TextView = findViewById(R.id.week5_tv);
        week7TextView = findViewById(R.id.week6_tv);

        // The icon's screen position is read at click time so the popup can be placed just above
        // it.
        findViewById(R.id.img_comment).setOnClickListener(view -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            showTip(view,location);
        });

        labelsView.setStickyEdges(true);
        labelsView.setLabelColor(getResources().getColor(R.color.color_999999));

        labelsView.setLabelSize(screenAdapter.spToPx(getResources(), 10));  //10sp
        // Week labels are bound only here, so a later change to the first-day setting appears only
        // when the view is built again.
        bindWeekLabels();
    }


    private void showTip(View view, int[] location){
        View pwView = LayoutInflater.from(getContext()).inflate(R.layout.home_detail_tip_layout,null);
        TextView textView = pwView.findViewById(R.id.tv_tips);
        textView.setText(tipText);
        // Measuring with zero (UNSPECIFIED) specs gives the popup a measured height before it is
        // shown, which the y offset below depends on.
        pwView.measure(0,0);
        PopupWindow windows = new PopupWindow(pwView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A background drawable lets the popup react to outside touches, so setOutsideTouchable
        // can dismiss it.
        windows.setBackgroundDrawable(new ColorDrawable());
        windows.setOutsideTouchable(true);
        // The y offset is the icon's top minus the popup height, the icon height and the sw_dp_20
        // gap; with an icon top of 800 px, a 120 px popup, a 40 px icon and a 20 px gap it is 620
        // px from the top.
        windows.showAtLocation(view, Gravity.TOP, 0,  location[1] - pwView.getMeasuredHeight()- view.getMeasuredHeight()- getResources().getDimensionPixelOffset(R.dimen.sw_dp_20));
        Window window = ((Activity)getContext()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the whole activity window to half opacity; the dismiss listener below sets alpha
        // back to 1.
        params.alpha = 0.5f;
        window.setAttributes(params);
        windows.setOnDismissListener(() -> {
            Window windowBg = ((Activity)getContext()).getWindow();
            WindowManager.LayoutParams paramsLayout = windowBg.getAttributes();
            paramsLayout.alpha = 1f;
            windowBg.setAttributes(paramsLayout);
        });
    }


    /**
     * 对外设置数据
     */
    public void setDataValues(String [] xValues, boolean isSleep){
        this.sleepValues = xValues;
        // An empty date is fine here because date is read only in the step branch.
        refreshChart("",isSleep);
    }

    /**
     * 刷新数据显示
     */
    public void refreshChart(String date,boolean isSleep){
        // Sleep branch: shows the heart-rate layout and uses sleepValues as axis labels; barChart
        // is not looked up, so setBarData after only a sleep refresh finds it null.
        if(isSleep){
            heartRateLayout.setVisibility(View.VISIBLE);
            tipText = getResources().getString(R.string.sleep_tips_detail);
            findViewById(R.id.ll_sleep_title).setVisibility(View.VISIBLE);
            labelsView.setValues(sleepValues);
        }else{
            SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.step_tips_detail));
            // Colours the first eight characters black; setSpan throws if the step tip string is
            // shorter than eight characters.
            builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0 , 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            tipText = builder;

            ((LinearLayout) findViewById(R.id.ll_week)).setVisibility(View.VISIBLE);

            int[] valueColors = new int[]{getResources().getColor(R.color.color_4c999999), getResources().getColor(R.color.step_detail_color)};
            barChart = findViewById(R.id.chart_activit_data);
            // The weekday index from WeekUtils both selects the bar and darkens the matching
            // label.
            int index = WeekUtils.getDayOfWeekIndex(date);
            barChart.setSelected(index);
            setWeekTvColor(index);
            barChart.setInitHeight(4);
            barChart.setOpenClick(true);
            // Spacing scales with screen width against a 720 px base: on a 1080 px wide screen the
            // margin is 8 × 1080 / 720 = 12 px.
            barChart.setBarMargin(8 * ScreenUtils2.getScreenWidth()/720f);//间距
            barChart.setColors(valueColors);
            barChart.setShowGridLinesX(true);
            barChart.setPaintBarBackground(false);
            barChart.setVisibility(View.VISIBLE);
            barChart.setOnItemBarClickListener(index1 -> {
                // The bounds check leaves label colours unchanged for a tap outside the current
                // values array.
                if(index1 >= 0 && index1 < barChart.getValues().length){
                    setWeekTvColor(index1);
                }
            });
            findViewById(R.id.ll_sleep_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleType(String titleName){
        itemTypeView.setText(titleName);
    }

    /**
     * 绑定数据
     */
    public void setBarData(float [] values){
        // Needs barChart, which only a step-mode refreshChart assigns.
        barChart.setValues(values);
    }

    /**
     * 设置week字体颜色
     * @param index
     */
    public void setWeekTvColor(int index){
        // At most one label gets the dark colour; an index outside 0–6 leaves all seven grey.
        // Index 2, for example, darkens week3TextView, which is the week2_tv view.
        week1TextView.setTextColor(context.getResources().getColor(index == 0 ? R.color.color_333333 : R.color.color_999999));
        week2TextView.setTextColor(context.getResources().getColor(index == 1 ? R.color.color_333333 : R.color.color_999999));
        week3TextView.setTextColor(context.getResources().getColor(index == 2 ? R.color.color_333333 : R.color.color_999999));
        week4TextView.setTextColor(context.getResources().getColor(index == 3 ? R.color.color_333333 : R.color.color_999999));
        week5TextView.setTextColor(context.getResources().getColor(index == 4 ? R.color.color_333333 : R.color.color_999999));
        week6TextView.setTextColor(context.getResources().getColor(index == 5 ? R.color.color_333333 : R.color.color_999999));
        week7TextView.setTextColor(context.getResources().getColor(index == 6 ? R.color.color_333333 : R.color.color_999999));
    }

    /*Step Item绑定星期*/
    private void bindWeekLabels(){
        int [] weekTitles =new int[]{R.string.week_sunday, R.string.week_monday, R.string.week_tuesday, R.string.week_wednesday, R.string.week_thursday, R.string.week_friday, R.string.week_saturday};
        int firstDayOfWeek = AppPrefs.getFirstDayOfWeek();
        // The Sunday-first id array and the stored first-day setting go to
        // WeekUtils.rotateWeekOrder; the returned ids fill week1..week7 in order.
        weekTitles = WeekUtils.rotateWeekOrder(getContext(), firstDayOfWeek, weekTitles);
        week1TextView.setText(weekTitles[0]);
        week2TextView.setText(weekTitles[1]);
        week3TextView.setText(weekTitles[2]);
        week4TextView.setText(weekTitles[3]);
        week5TextView.setText(weekTitles[4]);
        week6TextView.setText(weekTitles[5]);
        week7TextView.setText(weekTitles[6]);
    }
}
