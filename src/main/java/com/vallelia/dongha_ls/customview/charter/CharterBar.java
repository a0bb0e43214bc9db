/*
 * Draws a bar chart from a float array and turns taps into bar indexes. Most setters store a value
 * and call invalidate, so onDraw reads the current fields each time. onDraw fills the chart
 * background and draws the grid lines. Then, for each value, it draws a background column and a
 * bar whose height is that value's share of the largest value. Touch handling splits the padded
 * width evenly by the number of values to find the tapped index, optionally selects that bar, and
 * reports the index to the listener.
 */
package com.vallelia.dongha_ls.customview.charter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar chart: one bar per value, scaled to the largest value. Bars use the first colour, the
 * selected bar the last one. Optional horizontal grid lines split the height evenly, and a tap
 * reports the index of the bar under the finger.
 */
public class CharterBar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setValues replaces null with an empty array. The given array is stored
     * as is, so later changes to it appear at the next redraw.
     */
    private float[] values = new float[0];
    /**
     * Bars use colors[0] and the selected bar uses the last entry, which is the same colour when
     * there is only one.
     */
    private int[] colors = {Color.parseColor("#1E88E5")};
    /**
     * Background columns cycle through this array by bar index.
     */
    private int[] colorsBackground = {Color.parseColor("#1A000000")};
    private boolean paintBarBackground = true;
    private int barBackgroundColor = Color.TRANSPARENT;
    private float barMargin = 4f;
    private boolean showGridLinesX;
    private int gridLinesCount = 3;
    /**
     * Index of the highlighted bar; -1, or any index outside the values, highlights nothing.
     */
    private int selected = -1;
    private int initHeight;
    private boolean openClick;
    private OnItemBarClickListener itemBarClickListener;

    public interface OnItemBarClickListener {
        void onItemBarClick(int index);
    }

    public CharterBar(Context context) {
        this(context, null);
    }

    public CharterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setStyle(Paint.Style.STROKE);
        // At least 1 px wide, so grid lines stay visible at low densities; at density 3 they are 3
        // px wide.
        gridPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        gridPaint.setColor(Color.parseColor("#33000000"));
    }

    public void setValues(float[] values) {
        this.values = values == null ? new float[0] : values;
        invalidate();
    }

    public float[] getValues() {
        return values;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /** Colours of the full-height column drawn behind each bar, used in turn. */
    public void setColorsBackground(int[] colorsBackground) {
        this.colorsBackground = colorsBackground;
        invalidate();
    }

    public void setPaintBarBackground(boolean paintBarBackground) {
        this.paintBarBackground = paintBarBackground;
        invalidate();
    }

    /** Fill colour of the whole chart area. */
    public void setBarBackgroundColor(int color) {
        this.barBackgroundColor = color;
        invalidate();
    }

    /** Gap between two bars, in px. */
    public void setBarMargin(float barMargin) {
        this.barMargin = barMargin;
        invalidate();
    }

    public void setShowGridLinesX(boolean show) {
        this.showGridLinesX = show;
        invalidate();
    }

    public void setGridLinesCount(int count) {
        this.gridLinesCount = count;
        invalidate();
    }

    public void setGridLinesColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    /** Marks one bar with the last colour; -1 marks none. */
    public void setSelected(int index) {
        this.selected = index;
        invalidate();
    }

    /** Height in px drawn for bars whose value is 0, so every day keeps a visible stub. */
    public void setInitHeight(int initHeight) {
        this.initHeight = initHeight;
        invalidate();
    }

    /** When on, a tap also moves the selection to the tapped bar. */
    public void setOpenClick(boolean openClick) {
        this.openClick = openClick;
    }

    public void setOnItemBarClickListener(OnItemBarClickListener listener) {
        this.itemBarClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to 120 dp, while the width takes whatever the parent offers.
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (barBackgroundColor != Color.TRANSPARENT) {
            // drawColor fills the whole canvas, padding included.
            canvas.drawColor(barBackgroundColor);
        }
        if (showGridLinesX && gridLinesCount > 0) {
            // Lines at 1/n .. n/n of the height, counted from the bottom; the top one marks the
            // largest value.
            for (int i = 1; i <= gridLinesCount; i++) {
                // With a height of 120 and 3 lines, the lines fall at top + 80, top + 40 and top.
                // They are drawn before the bars, so bars cover them.
                float y = top + height - height * i / gridLinesCount;
                canvas.drawLine(left, y, left + width, y, gridPaint);
            }
        }
        int count = values.length;
        if (count == 0) {
            return;
        }
        // max starts at 0, so if every value is zero or negative it stays 0 and every bar falls
        // back to initHeight.
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        // Margins sit only between bars: 7 bars in 300 px with a margin of 4 are (300 − 24) / 7 ≈
        // 39.4 px wide. Because the width never drops below 1 px, very many bars can run past the
        // right edge.
        float barWidth = Math.max(1f, (width - barMargin * (count - 1)) / count);
        for (int i = 0; i < count; i++) {
            float barLeft = left + i * (barWidth + barMargin);
            if (paintBarBackground && colorsBackground != null && colorsBackground.length > 0) {
                barPaint.setColor(colorsBackground[i % colorsBackground.length]);
                canvas.drawRect(barLeft, top, barLeft + barWidth, top + height, barPaint);
            }
            // Bars scale against the largest value: with a max of 50, a value of 25 fills half the
            // height.
            float barHeight = max > 0 ? height * values[i] / max : 0;
            // Zero and negative values get the stub height instead of a proportional one; with
            // initHeight 0 they are not drawn at all.
            if (values[i] <= 0) {
                barHeight = initHeight;
            }
            if (barHeight <= 0 || colors == null || colors.length == 0) {
                continue;
            }
            barPaint.setColor(i == selected ? colors[colors.length - 1] : colors[0]);
            canvas.drawRect(barLeft, top + height - barHeight, barLeft + barWidth, top + height, barPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or openClick, the view handles touches as a plain View would.
        if (itemBarClickListener == null && !openClick) {
            return super.onTouchEvent(event);
        }
        // Only lifting the finger counts as a tap; every other event is still consumed so that
        // ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && values.length > 0) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Slots are equal shares of the padded width and ignore bar margins: with 3 values in
            // 300 px, x = 250 falls in slot 2. The clamp maps touches in the padding to the first
            // or last bar.
            int index = (int) ((event.getX() - getPaddingLeft()) / (width / values.length));
            index = Math.max(0, Math.min(values.length - 1, index));
            if (openClick) {
                setSelected(index);
            }
            if (itemBarClickListener != null) {
                itemBarClickListener.onItemBarClick(index);
            }
        }
        return true;
    }
}
