/*
 * Draws one night's sleep as a row of adjacent vertical bars. The width of each bar is
 * proportional to that segment's minutes, and its colour and height follow its sleep status.
 * setSleepData stores the record and its items, then restarts a 500 ms animator. Each animator
 * frame writes animFraction and invalidates the view, and onDraw uses that fraction to scale the
 * bar heights up from the bottom edge. Nothing is drawn until both the record and the item list
 * are non-null.
 */
package com.vallelia.dongha_ls.modules.home.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.R;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepItem;

import java.util.List;

/**
 * 睡眠详情的图表
 * 用不同颜色和高度画出每段时间的睡眠状态
 *
 */
public class SleepBarChart extends View {


    private healthSleep sleepRecord;//这个日期的睡眠总记录
    private List<healthSleepItem> sleepItems;//记录里对应的详细睡眠数列

    private int viewWidth;
    private int viewHeight;
    private float chartHeight;

    private Paint paint;
    /**
     * Indexed by status minus one: status 1 uses entry 0, status 2 uses entry 1 and status 3 uses
     * entry 2. The resources are read during field initialisation, which runs after the View
     * superclass constructor.
     */
    private int[] statusColors = {
            getResources().getColor(R.color.sleep_awake_color),
            getResources().getColor(R.color.sleep_shallow_color),
            getResources().getColor(R.color.sleep_deep_color)};

    /**
     * Runs from 0 to 1 while an animation plays. At 0 every bar has zero height, because startY
     * equals viewHeight.
     */
    float animFraction;
    /**
     * Holds the total sleep as [hours, minutes], filled in by setSleepData; for example, 452
     * minutes becomes [7, 32].
     */
    private int[] sleepDuration;


    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepBarChart);
        ta.recycle();
        sleepDuration = new int[2];
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        chartHeight = viewHeight;

        // Every measure pass restarts the grow-in animation, not only the first one.
        startAnimation(500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before setSleepData supplies both values, the view draws nothing.
        if(sleepRecord == null || sleepItems == null){
            return;
        }
        drawContent(canvas);
    }



    private void drawContent(Canvas canvas) {
        drawSleepBars(canvas);

    }


    /**
     * 睡眠详情图表（按不同深浅不同高度来绘制睡眠bar）
     * @param canvas 画布
     */
    private void drawSleepBars(Canvas canvas) {

        // Horizontal pixels per sleep minute. For example, a 600 px width and a 480-minute total
        // give 1.25 px per minute.
        float barW = (float) viewWidth / sleepRecord.getTotalSleepMinutes();
        float startX;
        float startY;

        float endY;
        float endX = 0; //表示在X轴的绘制开始位置
        // startX  startY *---* endX  endY
        // startX  endY   *---* endX  endY
        startY = viewHeight - (chartHeight / 4f) * 1.5f * animFraction;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < sleepItems.size(); i++) {
            healthSleepItem sleepRecordItem = sleepItems.get(i);
            if (sleepRecordItem.getSleepStatus() == 1) {
                paint.setColor(statusColors[0]);
                startY = viewHeight - (chartHeight / 4f) * 2.2f * animFraction;

            } else if (sleepRecordItem.getSleepStatus() == 2) {
                paint.setColor(statusColors[1]);
                startY = viewHeight - (chartHeight / 4f) * 2.9f * animFraction;
            } else if (sleepRecordItem.getSleepStatus()== 3) {
                paint.setColor(statusColors[2]);
                startY = viewHeight - (chartHeight / 4f) * 3.6f * animFraction;
            }

            // A thick vertical line stands in for a rectangle, so the stroke width is the bar
            // width, which is the segment's minutes times barW.
            paint.setStrokeWidth(sleepRecordItem.getOffsetMinute() * barW);

            // startX is the bar's centre line. The first centre is half a bar in from 0, and each
            // later centre moves on by half the previous width plus half the current width. With
            // 1.25 px per minute, a 40-minute bar is centred at 25, and a following 20-minute bar
            // is centred at 25 + 25 + 12.5 = 62.5.
            if (i == 0) {
                startX = endX + (sleepRecordItem.getOffsetMinute() * barW / 2f);
            } else {
                startX = endX + (sleepItems.get(i - 1).getOffsetMinute() * barW / 2f)
                        + (sleepRecordItem.getOffsetMinute() * barW / 2f);
            }

            endY = viewHeight;
            // Setting endX to startX makes the line vertical, and it also carries this centre into
            // the next iteration.
            endX = startX;

            canvas.drawLine(startX, startY, endX, endY, paint);

        }


    }


    /**
     * 装载睡眠数据并刷新图表
     * @param sleepRecord 睡眠总记录
     * @param sleepRecordItems 详细睡眠数列
     */
    public void setSleepData(healthSleep sleepRecord, List<healthSleepItem> sleepRecordItems) {
        this.sleepRecord = sleepRecord;
        this.sleepItems = sleepRecordItems;

        // A null record zeroes the duration instead of reading from it.
        if(sleepRecord != null){
            sleepDuration[0] = sleepRecord.getTotalSleepMinutes() / 60;
            sleepDuration[1] = sleepRecord.getTotalSleepMinutes() % 60;
        }else{
            sleepDuration[0] = 0;
            sleepDuration[1] = 0;
        }

        // Restarting at fraction 0 grows the new data in from the bottom.
        startAnimation(500);
        invalidate();
    }

    /**
     * 提供动画效果
     * @param animDuration 执行时间
     */
    private void startAnimation(int animDuration) {
        // Below API 11 no animator runs, so animFraction stays 0 and the bars keep zero height.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator
                .ofFloat(0, 1.0f);
        valueAnimator.setDuration(animDuration);
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animFraction = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });


        valueAnimator.start();
    }

    /**
     * The array is indexed 0–2 by status, so it needs at least three colours for statuses 1–3 to
     * draw.
     */
    public void setColors(int[] colors) {
        statusColors = colors;
    }
}
