/*
 * The shared progress float, from 0 to 1, ties the touch handling, the animator and the drawing
 * together. onTouchEvent starts animateTo toward 1 on a press or back to 0 on a release, each
 * animator frame writes progress and invalidates, and onDraw turns progress into an arc. Only one
 * animator lives at a time, because animateTo cancels the previous one first. pressDone is set
 * only when a press animation ends without being cancelled, and it stops a release after
 * completion from firing a cancel.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round stop button that must be held: while pressed a ring fills around it, and when the ring
 * is full the press counts as done. Letting go earlier cancels it and the ring runs back.
 * After a done press the ring empties again unless recovering was switched off.
 */
public class CircleProgressView extends View {

    /**
     * Time for a full fill from empty; a press that starts partway through uses only the remaining
     * share.
     */
    private static final long PRESS_DURATION = 1500L;

    public interface OnLongPressStatusListener {
        void onLongPressStart();

        void onLongPressCancel();

        void onLongPressEnd();
    }

    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float progress;
    private boolean recoverProgress = true;
    /**
     * True between a completed fill and the next ACTION_DOWN, which clears it.
     */
    private boolean pressDone;
    private ValueAnimator animator;
    private OnLongPressStatusListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        buttonPaint.setColor(Color.parseColor("#FA6973"));
        iconPaint.setColor(Color.WHITE);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#33FA6973"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#FA6973"));
    }

    public void setOnLongPressStatusListener(OnLongPressStatusListener listener) {
        this.listener = listener;
    }

    /** Whether the ring empties by itself after a done press. */
    public void setRecoverProgress(boolean recoverProgress) {
        this.recoverProgress = recoverProgress;
    }

    /** Empties the ring now and lets later presses empty it again. */
    public void recoverProgress() {
        recoverProgress = true;
        // Cancelling first keeps a running animator from writing progress back after the reset.
        cancelAnimator();
        progress = 0f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressDone = false;
                // Keeps a scrolling parent from taking the gesture mid-hold, which would arrive as
                // ACTION_CANCEL and abort the press.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onLongPressStart();
                }
                // Duration scales with what is left: if a cancelled press rolled back only to 0.4,
                // the new press takes 1500*(1-0.4)=900 ms to reach 1.
                animateTo(1f, (long) (PRESS_DURATION * (1f - progress)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pressDone) {
                    if (listener != null) {
                        listener.onLongPressCancel();
                    }
                    // Runs back at 300 ms per full ring, so from 0.5 it takes 150 ms; the run-back
                    // animation gets no end listener, so it never reports done.
                    animateTo(0f, (long) (300 * progress), false);
                }
                return true;
            default:
                // Returning true for every action, move included, keeps this view receiving the
                // rest of the gesture.
                return true;
        }
    }

    private void animateTo(float target, long duration, final boolean pressing) {
        cancelAnimator();
        animator = ValueAnimator.ofFloat(progress, target);
        // Clamped so the duration is never negative.
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (pressing) {
            animator.addListener(new AnimatorListenerAdapter() {
                // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
                // is what keeps a cancelled press from counting as done.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    pressDone = true;
                    if (listener != null) {
                        listener.onLongPressEnd();
                    }
                    // The listener may switch recovering off to keep the ring full meanwhile.
                    if (recoverProgress) {
                        progress = 0f;
                        invalidate();
                    }
                }
            });
        }
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            // Nulled so a later cancelAnimator call skips an animator that has already stopped.
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for an 80 dp square; resolveSize lets an exact spec, or a smaller at-most spec,
        // win.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = ringPaint.getStrokeWidth();
        // The outer radius keeps the whole stroke inside the view; the button circle sits two
        // stroke widths inside it, leaving a gap.
        float outer = Math.min(cx, cy) - stroke / 2f;
        float inner = outer - stroke * 2f;
        canvas.drawCircle(cx, cy, inner, buttonPaint);
        float half = inner * 0.35f;
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, iconPaint);
        ringRect.set(cx - outer, cy - outer, cx + outer, cy + outer);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        if (progress > 0) {
            // Starts at -90 degrees, the top, and sweeps clockwise, so progress 0.25 draws a 90
            // degree arc to the right side.
            canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        }
    }
}
