/*
 * Lays out a column of numeric labels for a chart axis and sizes itself to the widest one. The
 * setters store the values, colour, size, alignment and first-label flag, then ask for a new
 * layout or a redraw. onMeasure takes the width from the formatted labels, while the height comes
 * from the parent. onDraw spaces the labels from bottom to top, aligns them by gravity and keeps
 * each one fully inside the padded area.
 */
package com.vallelia.dongha_ls.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Column of value labels beside a chart. The values are given from the bottom up and spread
 * evenly over the height, the first at the bottom edge and the last at the top edge. Horizontal
 * gravity 0 aligns them left, 1 centres them and 2 aligns them right.
 */
public class CharterYLabels extends View {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays non-null, because setValues turns a null argument into an empty array; onDraw draws
     * nothing for an empty array.
     */
    private float[] values = new float[0];
    private int horizontalGravity;
    private boolean drawFirstYLabel = true;

    public CharterYLabels(Context context) {
        this(context, null);
    }

    public CharterYLabels(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharterYLabels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValues(float[] values) {
        this.values = values == null ? new float[0] : values;
        // The measured width depends on the label texts, so a new layout pass is needed and not
        // only a redraw.
        requestLayout();
        invalidate();
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /** Label text size in px. */
    public void setLabelSize(int sizePx) {
        labelPaint.setTextSize(sizePx);
        requestLayout();
        invalidate();
    }

    public void setHorizontalGravity(int gravity) {
        this.horizontalGravity = gravity;
        // Only an invalidate is needed here, because alignment changes where text is drawn but not
        // how wide the view is.
        invalidate();
    }

    /** Whether the bottom value (usually 0) is written. */
    public void setDrawFirstYLable(boolean draw) {
        this.drawFirstYLabel = draw;
        invalidate();
    }

    private static String format(float value) {
        // Whole numbers print without a fraction, so 5.0f gives "5" and 2.5f gives "2.5".
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (float value : values) {
            widest = Math.max(widest, labelPaint.measureText(format(value)));
        }
        // The width is the widest formatted label rounded up, plus horizontal padding; an empty
        // array gives just the padding.
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = values.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float x;
        if (horizontalGravity == 2) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            x = right;
        } else if (horizontalGravity == 1) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            x = (left + right) / 2f;
        } else {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            x = left;
        }
        for (int i = 0; i < count; i++) {
            // The first label is still counted when spacing the others, so hiding it leaves a
            // blank slot at the bottom.
            if (i == 0 && !drawFirstYLabel) {
                continue;
            }
            // For example, with 5 labels, top 0 and height 100, label 2 lands at 100 - 100*2/4 =
            // 50; a single label sits at the bottom.
            float y = count == 1 ? top + height : top + height - height * i / (count - 1);
            // Keeps the text inside the view at both ends.
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            // The lower bound puts the text top at the top padding edge, and the upper bound puts
            // the descent at the bottom edge.
            baseline = Math.max(top - metrics.ascent, Math.min(top + height - metrics.descent, baseline));
            canvas.drawText(format(values[i]), x, baseline, labelPaint);
        }
    }
}
