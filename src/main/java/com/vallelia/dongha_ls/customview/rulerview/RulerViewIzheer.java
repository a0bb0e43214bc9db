/*
 * Shows a scrolling tick scale with a fixed marker in the middle and turns the scroll position
 * into a stepped value. A single offset in px is the state shared by all paths: dragging changes
 * it through scrollBy, and flinging changes it through the Scroller frame by frame in
 * computeScroll. On release, snapToStep rounds it to whole steps. Every change of offset goes
 * through updateValue, which derives the value and calls the listener only when that value
 * differs. setValue resets the range, stops any fling and places the offset without notifying the
 * listener.
 */
package com.vallelia.dongha_ls.customview.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Horizontal ruler for picking a value between a minimum and a maximum in fixed steps. The value
 * under the centre marker is the selected one; dragging or flinging the scale changes it, and the
 * scale snaps to the nearest step when it stops.
 */
public class RulerViewIzheer extends View {

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs the fling animation; its current x is copied into offset on each frame in
     * computeScroll.
     */
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event and recycled and cleared on up or cancel, so a new gesture
     * starts with a new tracker.
     */
    private VelocityTracker velocityTracker;
    /** Distance in px between two steps. */
    private final float stepSpacing;
    private float minValue = 0;
    private float maxValue = 100;
    private float step = 1;
    /**
     * The last value set or reported; updateValue compares against it to decide whether to notify
     * the listener.
     */
    private float value;
    /** Scroll position in px: 0 puts minValue under the marker. */
    private float offset;
    /**
     * X position of the previous touch event, used to turn each move into a relative scroll.
     */
    private float lastX;
    private OnValueChangeListener listener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public RulerViewIzheer(Context context) {
        this(context, null);
    }

    public RulerViewIzheer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerViewIzheer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        stepSpacing = 10 * density;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        tickPaint.setColor(Color.parseColor("#BBBBBB"));
        tickPaint.setStrokeWidth(Math.max(1f, density));
        markerPaint.setColor(Color.parseColor("#1E88E5"));
        markerPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the range and step and moves the scale to value, without calling the listener. */
    public void setValue(float value, float minValue, float maxValue, float step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        // A step of zero or below becomes 1, because offsets are divided by the step and a zero
        // step would give infinite positions.
        this.step = step > 0 ? step : 1;
        this.value = Math.max(minValue, Math.min(maxValue, value));
        scroller.forceFinished(true);
        // For example, value 25, min 0, step 5 and 30 px spacing give an offset of 5 steps, which
        // is 150 px.
        offset = (this.value - minValue) / this.step * stepSpacing;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (70 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getPaddingTop();
        // The number of step intervals, so tick indices run from 0 to steps; 0 to 100 with step 1
        // gives 101 ticks.
        int steps = Math.round((maxValue - minValue) / step);
        // Only ticks within half the width of the marker, plus one on each side, are drawn, and
        // the range is limited to the index range 0 to steps.
        int first = Math.max(0, (int) ((offset - centerX) / stepSpacing) - 1);
        int last = Math.min(steps, (int) ((offset + centerX) / stepSpacing) + 1);
        for (int i = first; i <= last; i++) {
            float x = centerX + i * stepSpacing - offset;
            // Every tenth tick is long and labelled, every fifth is medium and the rest are short.
            boolean major = i % 10 == 0;
            float tickHeight = major ? height * 0.45f : (i % 5 == 0 ? height * 0.3f : height * 0.2f);
            canvas.drawLine(x, top, x, top + tickHeight, tickPaint);
            if (major) {
                float labelValue = minValue + i * step;
                String label = labelValue == Math.round(labelValue)
                        ? String.valueOf(Math.round(labelValue)) : String.valueOf(labelValue);
                // The ascent is negative, so this baseline puts the top of the label 4 px below
                // the end of the long tick.
                canvas.drawText(label, x, top + height * 0.45f - textPaint.ascent() + 4, textPaint);
            }
        }
        canvas.drawLine(centerX, top, centerX, top + height * 0.6f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                // Stops scrolling parents from taking the gesture, so horizontal drags keep
                // reaching the ruler.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive dx, which raises the offset and the
                // value.
                scrollBy(lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives px per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityX = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityX) > minFlingVelocity) {
                    // The velocity is negated because a leftward fling has negative velocity but
                    // must raise the offset; the fling is bounded from 0 to maxOffset.
                    scroller.fling((int) offset, 0, (int) -velocityX, 0, 0, (int) maxOffset(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps at once, while a fling snaps later in computeScroll
                    // when the scroller stops.
                    snapToStep();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while a fling is active; each frame moves the offset, updates the
        // value and asks for another frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrX();
            updateValue();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                snapToStep();
            }
        }
    }

    private float maxOffset() {
        // For example, 0 to 100 with step 1 and 30 px spacing gives 3000 px.
        return (maxValue - minValue) / step * stepSpacing;
    }

    private void scrollBy(float dx) {
        // Clamping keeps a drag from moving the scale past either end.
        offset = Math.max(0, Math.min(maxOffset(), offset + dx));
        updateValue();
        invalidate();
    }

    private void snapToStep() {
        // For example, offset 47 with 30 px spacing rounds 1.57 to 2, giving 60 px.
        offset = Math.round(offset / stepSpacing) * stepSpacing;
        updateValue();
        invalidate();
    }

    /** Recomputes the value under the marker and reports it when it changed. */
    private void updateValue() {
        // The value uses the nearest whole step, so it moves in step increments during a drag even
        // though the offset is continuous. The result is also clamped into the range.
        float newValue = minValue + Math.round(offset / stepSpacing) * step;
        newValue = Math.max(minValue, Math.min(maxValue, newValue));
        // Reporting only on change means many frames at the same step give a single callback.
        if (newValue != value) {
            value = newValue;
            if (listener != null) {
                listener.onValueChange(value);
            }
        }
    }
}
