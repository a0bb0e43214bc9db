/*
 * Shows a text label in either an open or a closed look. setOpen stores the flag, and applyState
 * updates the selected state and text colour and requests a redraw. onDraw paints a circle behind
 * the text only while the label is open.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text label with an on/off state, used as a day toggle. When open it is drawn as white text on a
 * filled circle, when closed as grey text.
 */
public class ValueStateTextView extends AppCompatTextView {

    private static final int COLOR_OPEN = Color.parseColor("#1E88E5");
    private static final int COLOR_CLOSED_TEXT = Color.parseColor("#999999");

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean open;

    public ValueStateTextView(Context context) {
        this(context, null);
    }

    public ValueStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        circlePaint.setColor(COLOR_OPEN);
        // Applies the closed look at creation, since open starts out false.
        applyState();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        applyState();
    }

    private void applyState() {
        // Mirrors the flag into the view's selected state, so state-based backgrounds or colours
        // follow it too.
        setSelected(open);
        setTextColor(open ? Color.WHITE : COLOR_CLOSED_TEXT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so that the text lies on top of it. Its radius
        // is 90% of half the shorter side, for example 18 px for a 40×60 view.
        if (open) {
            float radius = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
        super.onDraw(canvas);
    }
}
