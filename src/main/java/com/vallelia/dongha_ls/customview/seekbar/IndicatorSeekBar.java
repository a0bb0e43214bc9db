/*
 * A custom View that draws a horizontal track, the filled part up to the thumb, step ticks, the
 * thumb and its rounded value, and turns finger drags into whole-step progress. setMax and
 * setProgress clamp the shared progress field and only redraw. onTouchEvent passes the finger x to
 * moveTo, which snaps it to a step, stores it, redraws and calls the listener. onDraw and moveTo
 * both take the track ends from trackLeft and trackRight, so a finger on the thumb maps back to
 * the step it shows.
 */
package com.vallelia.dongha_ls.customview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar over whole steps from 0 to max, with a tick for each step and the current step written
 * in a bubble above the thumb. Only changes made by the user's finger reach the listener.
 */
public class IndicatorSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sets the thumb size, and also insets the track ends so the thumb fits at 0 and at max; it is
     * the smallest tick spacing at which ticks are drawn.
     */
    private final float thumbRadius;
    private float max = 100;
    private float progress;
    private OnSeekChangeListener listener;

    public interface OnSeekChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser);
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#1E88E5"));
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Number of steps; the progress is kept within 0..max. */
    public void setMax(float max) {
        this.max = Math.max(0, max);
        progress = Math.min(progress, this.max);
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..max but neither rounded nor reported to the listener; for example
        // setProgress(3.6) with max 10 keeps 3.6, and the bubble shows 4.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Thumb diameter, one line of text, and one more radius as the gap between the text and
        // the thumb; with a 9dp radius that is 27dp plus the text height.
        int height = (int) (thumbRadius * 2 + (metrics.descent - metrics.ascent) + thumbRadius)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        // The thumb centre sits one radius above the bottom padding, so the thumb rests on it.
        float centerY = getHeight() - getPaddingBottom() - thumbRadius;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        // With max 0 the ratio is 0 and the thumb stays at the left end, avoiding a division by
        // zero.
        float ratio = max > 0 ? progress / max : 0;
        float thumbX = left + (right - left) * ratio;
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint);
        // One tick per step while the steps are far enough apart to be told apart.
        if (max > 0 && (right - left) / max >= thumbRadius) {
            // For example, max 10 on a 300px track gives 11 ticks 30px apart. Ticks at or below
            // the progress take the progress colour.
            for (int i = 0; i <= (int) max; i++) {
                float x = left + (right - left) * i / max;
                canvas.drawCircle(x, centerY, trackPaint.getStrokeWidth(), i <= progress ? progressPaint : trackPaint);
            }
        }
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
        // The text baseline is half a radius above the thumb's top, less the descent, so the
        // digits clear the thumb.
        canvas.drawText(String.valueOf(Math.round(progress)), thumbX,
                centerY - thumbRadius * 1.5f - textPaint.getFontMetrics().descent, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the gesture once the finger lands on the
                // bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Snaps the finger position to the nearest step and reports a change of step. */
    private void moveTo(float x) {
        float left = trackLeft();
        float right = trackRight();
        // Before layout, or when the view is narrower than the thumb, the track length is zero or
        // negative; returning avoids dividing by it.
        if (right <= left) {
            return;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - left) / (right - left)));
        // For example, left 27, right 327 and x 180 give a ratio of 0.51; with max 10 that is 5.1,
        // which rounds to step 5.
        float newProgress = Math.round(ratio * max);
        // Moves within the same step change nothing and do not call the listener again.
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, Math.round(progress), progress, true);
            }
        }
    }
}
