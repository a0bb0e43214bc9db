/*
 * Draws a row of text labels spaced to line up under chart columns. The view's height comes from
 * the label font's metrics plus padding. onDraw computes one vertically centred baseline, then for
 * each label sets the shared paint's alignment before drawing it. That alignment decides whether x
 * marks the label's left edge, centre or right edge.
 */
package com.vallelia.dongha_ls.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of labels under a chart. By default each label is centred in an equal share of the width;
 * with sticky edges the first label starts at the left edge, the last ends at the right edge and
 * the others are spread evenly between them.
 */
public class CharterXLabels extends View {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null; null entries inside it are drawn as empty text.
     */
    private String[] values = new String[0];
    private boolean stickyEdges;

    public CharterXLabels(Context context) {
        this(context, null);
    }

    public CharterXLabels(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharterXLabels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setColor(Color.parseColor("#999999"));
        // Defaults to 10 sp; scaledDensity applies the user's font size setting.
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValues(String[] values) {
        this.values = values == null ? new String[0] : values;
        invalidate();
    }

    public void setStickyEdges(boolean stickyEdges) {
        this.stickyEdges = stickyEdges;
        invalidate();
    }

    public void setLabelColor(int color) {
        labelPaint.setColor(color);
        invalidate();
    }

    /** Label text size in px. */
    public void setLabelSize(int sizePx) {
        labelPaint.setTextSize(sizePx);
        // The measured height depends on the text size, so a new size needs a new layout as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = values.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // ascent is negative, so subtracting it moves from the top of the text box down to the
        // baseline, which centres the box within the padded height.
        float baseline = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - (metrics.descent - metrics.ascent)) / 2f
                - metrics.ascent;
        for (int i = 0; i < count; i++) {
            String label = values[i] == null ? "" : values[i];
            float x;
            if (stickyEdges) {
                // A single label sits at the left edge, the same as the first of several.
                if (count == 1) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    x = left;
                } else if (i == 0) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    x = left;
                } else if (i == count - 1) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    x = left + width;
                } else {
                    labelPaint.setTextAlign(Paint.Align.CENTER);
                    // With 4 labels in 300 px, they sit at 0 (left-aligned), 100 and 200
                    // (centred), and 300 (right-aligned).
                    x = left + width * i / (count - 1);
                }
            } else {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                // With 4 labels in 300 px, the centres are 37.5, 112.5, 187.5 and 262.5, the
                // middle of each quarter.
                x = left + width * (i + 0.5f) / count;
            }
            canvas.drawText(label, x, baseline, labelPaint);
        }
    }
}
