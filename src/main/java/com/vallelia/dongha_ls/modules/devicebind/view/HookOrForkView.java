/*
 * Draws a stroked circle that sweeps clockwise from the top, then traces a tick or a cross inside
 * it, both driven by one progress value that runs from 0 to 1 over 1000 ms. The first half of
 * progress sweeps the circle and the second half traces the mark. drawTrue picks both the shape
 * and the colour. startAnim restarts from zero, and startAnimation only calls it.
 */
package com.vallelia.dongha_ls.modules.devicebind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Result mark: a circle is drawn round, then a tick (success) or a cross (failure) is drawn into
 * it, as one animation.
 */
public class HookOrForkView extends View {

    private static final int COLOR_SUCCESS = Color.parseColor("#1E88E5");
    private static final int COLOR_FAIL = Color.parseColor("#FA6973");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleRect = new RectF();
    private final Path markPath = new Path();
    private final Path drawnPath = new Path();
    private boolean drawTrue = true;
    /** 0..1: the first half draws the circle, the second half the mark. */
    private float progress;
    private ValueAnimator animator;

    public HookOrForkView(Context context) {
        this(context, null);
    }

    public HookOrForkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HookOrForkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // A 4 dp stroke; onDraw subtracts it from the radius so the circle stays inside the view's
        // bounds.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** true draws a tick, false a cross. */
    public void setIsdrawtrue(boolean drawTrue) {
        this.drawTrue = drawTrue;
        invalidate();
    }

    public void startAnim() {
        if (animator != null) {
            // Cancels the old animator so two update listeners don't both write progress.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void startAnimation() {
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // For example, an 80 dp view at density 2 is 160 px with an 8 px stroke, which gives a
        // radius of 72 px. A radius of zero or less draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(drawTrue ? COLOR_SUCCESS : COLOR_FAIL);
        circleRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // At progress 0.25 the circle covers 180 degrees and markPart is 0; at 0.75 the circle is
        // full and markPart is 0.5.
        float circlePart = Math.min(1f, progress * 2f);
        canvas.drawArc(circleRect, -90, 360 * circlePart, false, paint);
        float markPart = Math.max(0f, progress * 2f - 1f);
        if (markPart <= 0) {
            return;
        }
        markPath.reset();
        // The mark fits in a square of half the circle's radius around the centre.
        float r = radius * 0.5f;
        if (drawTrue) {
            markPath.moveTo(cx - r, cy);
            markPath.lineTo(cx - r * 0.2f, cy + r * 0.7f);
            markPath.lineTo(cx + r, cy - r * 0.6f);
        } else {
            // The cross is two separate contours, so the length walk below has to move across
            // contours.
            markPath.moveTo(cx - r, cy - r);
            markPath.lineTo(cx + r, cy + r);
            markPath.moveTo(cx + r, cy - r);
            markPath.lineTo(cx - r, cy + r);
        }
        // Draws the mark's contours in order, up to markPart of their total length.
        PathMeasure measure = new PathMeasure(markPath, false);
        float total = 0;
        // Sums the lengths of all contours so that markPart is a share of the whole mark.
        do {
            total += measure.getLength();
        } while (measure.nextContour());
        float remaining = total * markPart;
        // setPath rewinds the measure to the first contour, since the summing loop has used up all
        // of them.
        measure.setPath(markPath, false);
        drawnPath.reset();
        do {
            float length = measure.getLength();
            // Appends the drawn part of each contour. For a half-drawn cross, remaining equals the
            // first stroke's length, so that stroke is drawn whole and the loop stops before the
            // second.
            measure.getSegment(0, Math.min(length, remaining), drawnPath, true);
            remaining -= length;
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(drawnPath, paint);
    }
}
