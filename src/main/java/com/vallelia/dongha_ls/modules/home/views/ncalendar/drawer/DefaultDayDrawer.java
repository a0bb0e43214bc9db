/*
 * Draws calendar day cells in four states: selected, current month, disabled and empty. Each cell
 * gets its day number, a filled circle when the date is in the selected list, and for non-empty
 * cells a progress arc around it. setPointMap loads the percentages for each date and starts a
 * one-second animator. Each animator frame sets animFraction and calls calendar.refresh(), so the
 * arcs sweep out from zero.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.CalendarConfig;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.utils.CalendarAttrs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class DefaultDayDrawer implements DayDrawer {

    protected Paint textPaint;
    protected Paint circlePaint;

    private CalendarAttrs attrs;
    /**
     * Full opacity for normal cells. Disabled and empty cells use attrs.disabledAlpha and
     * attrs.emptyAlpha for their text instead.
     */
    private int alpha = 255;
    private CalendarConfig calendar;
    protected Paint arcPaint;
    /**
     * Progress percentage per date. Only values above 0 produce an arc.
     */
    private HashMap<LocalDate, Float> pointProgress;

    /**
     * 进度条的矩形范围
     */
    RectF arcRect = new RectF();

    public DefaultDayDrawer(CalendarConfig calendar) {
        attrs = calendar.getAttrs();
        this.calendar = calendar;
        textPaint = createPaint();
        circlePaint = createPaint();
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(attrs.arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(attrs.strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        pointProgress = new HashMap<>();
    }
    /**
     * The colour is copied into arcPaint here because arcPaint read its colour only once, in the
     * constructor. circlePaint reads attrs.circleColor on every draw, so updating attrs is enough
     * for it.
     */
    public void setArcColor(int color) {
        attrs.arcColor = color;
        attrs.circleColor = color;
        arcPaint.setColor(color);
    }
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void drawSelectedDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selected) {
        if (selected.contains(date)) {
            drawCircle(canvas, rect, alpha, true);
            drawDayText(canvas, rect, date, alpha, true, true);
        } else {
            drawDayText(canvas, rect, date, alpha, false, true);
        }
        drawProgressArc(canvas,rect,date);
    }

    @Override
    public void drawCurrentMonthDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selected) {
        if (selected.contains(date)) {
            drawCircle(canvas, rect, alpha, false);
            drawDayText(canvas, rect, date, alpha, true, false);
        } else {
            drawDayText(canvas, rect, date, alpha, false, false);
        }
        drawProgressArc(canvas,rect,date);
    }

    @Override
    public void drawDisabledDay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selected) {
        if (selected.contains(date)) {
            drawCircle(canvas, rect, alpha, false);
            // A selected disabled day gets a full-alpha circle but dimmed text.
            drawDayText(canvas, rect, date, attrs.disabledAlpha, true, false);
        } else {
            drawDayText(canvas, rect, date, attrs.disabledAlpha, false, false);
        }
        drawProgressArc(canvas,rect,date);
    }

    @Override
    public void drawEmptyDay(Canvas canvas, RectF rect, LocalDate date) {
        drawDayText(canvas, rect, date, attrs.emptyAlpha, false, false);
    }

    private void drawCircle(Canvas canvas, RectF rect, int alpha, boolean isSelect) {
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setStrokeWidth(attrs.strokeWidth);
        if (isSelect) {
            circlePaint.setColor(attrs.circleColor);
        } else {
            circlePaint.setColor(attrs.circleColor);
        }
        circlePaint.setAlpha(alpha);
        // The radius is 5 px smaller than the arc radius, so the filled circle sits inside the
        // progress ring.
        canvas.drawCircle(rect.centerX(), rect.centerY(), attrs.radius - 5, circlePaint);
    }

    //按该日期的进度值在日期外围画圆弧
    private void drawProgressArc(Canvas canvas, RectF rect, LocalDate date) {
        if(pointProgress.containsKey(date) && pointProgress.get(date) > 0){
            float radius = attrs.radius;
            // Maps the percentage to degrees; for example, 25 becomes 90°.
            float angel = (float) ((float) pointProgress.get(date) / 100f) * 360;
            arcRect.left = rect.centerX() - radius;
            arcRect.right = rect.centerX() + radius;
            arcRect.top = rect.centerY() - radius;
            arcRect.bottom = rect.centerY() + radius;
            // The sweep starts at -90°, the top of the circle. It grows with animFraction, so 25%
            // at half progress draws 45°.
            canvas.drawArc(arcRect, -90, angel * animFraction, false, arcPaint);
        }
    }

    /**
     * Defaults to 0, so arcs have zero sweep until startAnimation runs.
     */
    float animFraction;
    public void startAnimation() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            animFraction = (float) animation.getAnimatedValue();
            // Each frame redraws the whole calendar, because the drawer cannot invalidate a view
            // by itself.
            calendar.refresh();
        });
        valueAnimator.start();
    }

    private void drawDayText(Canvas canvas, RectF rect, LocalDate date, int alpha, boolean isSelected, boolean isCurrentMonth) {
        if (isSelected) {
            textPaint.setColor(attrs.selectedTextColor);
        } else {
            textPaint.setColor(attrs.textColor);
        }
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(attrs.textSize);
        canvas.drawText("" + date.getDayOfMonth(), rect.centerX(), getTextBaseline(rect), textPaint);
    }


    private int getTextBaseline(RectF rect) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // top is negative and bottom is positive, so this centres the glyph box vertically. For
        // example, with top -30 and bottom 8, the baseline is centreY + 11.
        int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        return baseLineY;
    }

    /**
     * Keys are parsed by LocalDate's string constructor, so they must be yyyy-MM-dd dates. The map
     * is cleared first. If a key fails to parse, a RuntimeException is thrown, and the entries
     * read before it stay in the map.
     */
    public void setPointMap(HashMap<String, Float> pointMap) {
        pointProgress.clear();
        for (Map.Entry<String, Float> entry : pointMap.entrySet()) {
            LocalDate time = null;
            try {
                time = new LocalDate(entry.getKey());
            }catch (Exception e){
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            pointProgress.put(time,entry.getValue());
        }
        // Redraws with the new data, then replays the arc sweep from zero.
        calendar.refresh();
        startAnimation();
    }
}
