/*
 * Draws RINGS filled concentric circles whose radius grows from 30% to 100% of the half-size while
 * their alpha falls to zero, repeating every PERIOD ms. start() drives a shared phase with an
 * endlessly repeating linear animator, and each update redraws. The rings are spaced a third of a
 * cycle apart. Detaching from the window stops the animation as well.
 */
package com.vallelia.dongha_ls.modules.devicebind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Searching animation: rings that grow out from the centre and fade, one after another, while it
 * runs. stop() leaves the rings where they are.
 */
public class FreezView extends View {

    private static final int RINGS = 3;
    private static final long PERIOD = 2400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Phase of the first ring, 0..1. */
    private float phase;
    private int color = Color.parseColor("#1E88E5");

    public FreezView(Context context) {
        this(context, null);
    }

    public FreezView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreezView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Ring colour, given as a colour resource id. */
    public void setPainColor(int colorRes) {
        color = getResources().getColor(colorRes);
        invalidate();
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        // A fresh animator is made on each start; stop() nulls the field so isRunning reports
        // false.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 200 dp square; resolveSize lets an EXACTLY spec win and caps the size under
        // AT_MOST.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float minRadius = maxRadius * 0.3f;
        for (int i = 0; i < RINGS; i++) {
            // Offsets each ring by i/RINGS of a cycle and wraps it. For example, with phase 0.8,
            // ring 2 gets t = (0.8 + 0.667) % 1 ≈ 0.467.
            float t = (phase + (float) i / RINGS) % 1f;
            paint.setColor(color);
            // Alpha runs from 120 at t = 0 down to 0 at t = 1. It is set after setColor because
            // setColor also replaces the alpha with the colour's own.
            paint.setAlpha((int) (120 * (1f - t)));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * t, paint);
        }
    }
}
