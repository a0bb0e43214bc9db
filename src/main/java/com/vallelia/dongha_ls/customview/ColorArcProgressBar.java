/*
 * Draws a progress arc whose fill follows an animated value. setCurrentValues animates shownValue
 * from where it is now to the new value over one second and redraws each frame. onDraw fills the
 * part of the arc given by shownValue / maxValue, capped at full. onSizeChanged fits a circle into
 * the padded area and turns the sweep gradient to line up with the arc's start. onMeasure asks for
 * 220dp, no taller than wide.
 */
package com.vallelia.dongha_ls.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A 270 degree arc that fills with a colour gradient as the current value approaches the maximum.
 * The current value is written in the middle, with the maximum in small text below it.
 */
public class ColorArcProgressBar extends View {

    /**
     * Degrees clockwise from three o'clock: the arc starts at lower left and its 270 degree sweep
     * ends at lower right, leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    /**
     * The last colour repeats the first, so the sweep gradient has no hard edge where it wraps
     * from 360 back to 0 degrees.
     */
    private static final int[] GRADIENT = {Color.parseColor("#00E5FF"), Color.parseColor("#76FF03"),
            Color.parseColor("#FFEA00"), Color.parseColor("#00E5FF")};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * A maximum of 0 or below draws no fill at all.
     */
    private float maxValue = 100f;
    private float currentValue;
    /** Value shown while the arc animates towards currentValue. */
    private float shownValue;
    private int curValuePadding;
    private ValueAnimator animator;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        trackPaint.setStrokeWidth(10 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(10 * density);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(48 * density);
        maxPaint.setColor(Color.parseColor("#B3FFFFFF"));
        maxPaint.setTextAlign(Paint.Align.CENTER);
        maxPaint.setTextSize(14 * density);
    }

    public void setMaxValues(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    /** Moves the arc to the new value with a short animation. */
    public void setCurrentValues(float value) {
        // Negative values become 0; values above the maximum are kept, so the text can exceed the
        // maximum while the arc stays full.
        currentValue = Math.max(0f, value);
        // Only one animator writes shownValue; the new one starts from the value already shown, so
        // the arc does not jump back.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(shownValue, currentValue);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            shownValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Text size of the current value, in px. */
    public void setTextSize(int textSizePx) {
        valuePaint.setTextSize(textSizePx);
        invalidate();
    }

    /** Gap in px between the current value and the maximum written below it. */
    public void setCurValuePadding(int padding) {
        this.curValuePadding = padding;
        invalidate();
    }

    public void setTextTypeFace(Typeface typeface) {
        valuePaint.setTypeface(typeface);
        maxPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        // Width comes from the spec; the height is held to the width, so an unconstrained view is
        // square.
        int height = resolveSize(Math.min(width, size), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = progressPaint.getStrokeWidth();
        // Removing the stroke width keeps half a stroke on each side inside the view. Example: w =
        // h = 440 px with no padding and a 20 px stroke gives a diameter of 420, so the rect runs
        // from 10 to 430.
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = (w - diameter) / 2f;
        float top = (h - diameter) / 2f;
        arcRect.set(left, top, left + diameter, top + diameter);
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), GRADIENT, null);
        // The gradient starts where the arc starts.
        Matrix matrix = new Matrix();
        // Rotating by 130 degrees puts the gradient's first colour 5 degrees before the arc's
        // start.
        matrix.setRotate(START_ANGLE - 5, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: maximum 100 and shown value 50 fills 135 degrees; a shown value of 150 is
        // capped at the full 270.
        float ratio = maxValue > 0 ? Math.min(1f, shownValue / maxValue) : 0f;
        if (ratio > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
        }
        Paint.FontMetrics metrics = valuePaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent centres the digits
        // vertically on the arc's centre.
        float valueBaseline = arcRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        // The value is truncated, so 49.9 is drawn as 49.
        canvas.drawText(String.valueOf((int) shownValue), arcRect.centerX(), valueBaseline, valuePaint);
        // Sits below the value's descent by curValuePadding; subtracting the small text's negative
        // ascent moves its baseline down by that text's height.
        canvas.drawText("/" + (int) maxValue, arcRect.centerX(),
                valueBaseline + metrics.descent + curValuePadding - maxPaint.getFontMetrics().ascent, maxPaint);
    }
}
