/*
 * Draws an on/off switch and animates its thumb between the two ends. The checked flag changes
 * only through setChecked, which a tap reaches via performClick and toggle. setChecked then starts
 * an animation of fraction that begins at wherever the thumb currently is. onDraw reads fraction
 * both to place the thumb and to blend the track colour. The listener is called synchronously
 * right after the flag changes, so isChecked already returns the new value inside it.
 */
package com.vallelia.dongha_ls.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it; the listener hears
 * every change of the checked state, whether from a tap or from setChecked.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = Color.parseColor("#1E88E5");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();
    /**
     * Changed only by setChecked; the thumb position follows it through animateThumb.
     */
    private boolean checked;
    /** Thumb position from 0 (off, left) to 1 (on, right). */
    private float fraction;
    /**
     * Kept so that a new change can cancel a running animation; otherwise two animators would
     * write fraction in turn and the thumb would jump.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.WHITE);
        // Without this the view receives no click from a tap, so performClick and the toggle would
        // never run.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state is ignored, with no animation and no listener call, so echoing
        // the current value back from the listener does nothing.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateThumb(checked ? 1f : 0f);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any OnClickListener already sees the new
        // checked state.
        toggle();
        return super.performClick();
    }

    private void animateThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Before the view is shown the thumb jumps straight to its place.
        if (!isAttachedToWindow()) {
            fraction = target;
            invalidate();
            return;
        }
        // Starting from the current fraction lets a change mid-animation run back smoothly from
        // where the thumb is, for example from 0.4 down to 0 rather than from 1.
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×30 dp by default: at density 2 that is 100×60 px, which resolveSize keeps
        // unless the parent's spec is exact or smaller.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Keeps the track at about a 1.7:1 shape inside the padded area: for 100×60 px,
        // trackHeight = min(60, 62.5) = 60 and trackWidth = min(100, 102) = 100. The track is
        // centred vertically but aligned to the left.
        float trackHeight = Math.min(height, width / 1.6f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (height - trackHeight) / 2f;
        float trackWidth = Math.min(width, trackHeight * 1.7f);
        trackRect.set(left, top, left + trackWidth, top + trackHeight);
        trackPaint.setColor(blend(COLOR_OFF, COLOR_ON, fraction));
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint);

        // The thumb's radius is 8% of the track height less than half the track height, which
        // leaves a rim: a 60 px track gives a radius of 25.2. Its centre runs from left + 30 to
        // right − 30, so at fraction 0.5 it sits mid-track.
        float radius = trackHeight / 2f - trackHeight * 0.08f;
        float startX = trackRect.left + trackHeight / 2f;
        float endX = trackRect.right - trackHeight / 2f;
        canvas.drawCircle(startX + (endX - startX) * fraction, trackRect.centerY(), radius, thumbPaint);
    }

    /**
     * Interpolates each RGB channel linearly and drops alpha; for example, a channel going from 0
     * to 200 gives 100 at f = 0.5.
     */
    private static int blend(int from, int to, float f) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.rgb(r, g, b);
    }
}
