/*
 * Draws a ring chart on a canvas from a list of value and colour items. onDraw fits a square ring
 * into the padded area and adds up the positive values. It then sweeps one stroked arc per
 * positive item clockwise from the top, leaving a fixed angular gap after each one. The setters
 * only store their values and invalidate, and all geometry is recomputed on every draw.
 */
package com.vallelia.dongha_ls.customview.jgraph.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.customview.jgraph.model.PieItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart: each item takes a share of the circle in proportion to its value, in its own
 * colour, with a small gap between neighbouring slices. With no data a grey ring is drawn.
 */
public class PieGraph extends View {

    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private List<PieItem> items = new ArrayList<>();
    /**
     * Stroke thickness of the ring in px, set to 20 dp by default.
     */
    private int pieWidth;
    /** Gap between slices, in px along the ring. */
    private int interval;

    public PieGraph(Context context) {
        this(context, null);
    }

    public PieGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pieWidth = (int) (20 * getResources().getDisplayMetrics().density);
        piePaint.setStyle(Paint.Style.STROKE);
    }

    public void setPieWidth(int pieWidth) {
        this.pieWidth = pieWidth;
        invalidate();
    }

    public void setInterval(int interval) {
        this.interval = interval;
        invalidate();
    }

    public void setPieItems(List<PieItem> items) {
        // Null becomes an empty list, which onDraw shows as the grey empty ring.
        this.items = items == null ? new ArrayList<PieItem>() : items;
        invalidate();
    }

    public void setPieData(List<PieItem> items) {
        setPieItems(items);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        // The height is limited to the width and to 160 dp, so an unconstrained view ends up no
        // taller than it is wide.
        int height = resolveSize(Math.min(width, size), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc, so taking off the full pieWidth keeps its outer half
        // inside; for example, 300 px of space with pieWidth 40 gives a 260 px path.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - pieWidth;
        if (diameter <= 0) {
            return;
        }
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        ringRect.set(left, top, left + diameter, top + diameter);
        piePaint.setStrokeWidth(pieWidth);

        // Only items with a value above zero count; zero and negative items get no slice and no
        // gap. The sum is held in a long so that many large ints cannot overflow it.
        long total = 0;
        int slices = 0;
        for (PieItem item : items) {
            if (item.getValue() > 0) {
                total += item.getValue();
                slices++;
            }
        }
        if (total == 0) {
            piePaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawArc(ringRect, 0, 360, false, piePaint);
            return;
        }
        // The gap is given in px along the ring and turned into degrees.
        float gapDegrees = slices > 1 ? (float) (interval * 360 / (Math.PI * diameter)) : 0f;
        // Each slice has one gap after it, including the gap between the last slice and the first,
        // so 3 slices with 5.73 degree gaps share about 342.8 degrees.
        float available = 360f - gapDegrees * slices;
        // drawArc measures angles clockwise from 3 o'clock, so -90 starts the first slice at 12
        // o'clock.
        float start = -90f;
        for (PieItem item : items) {
            if (item.getValue() <= 0) {
                continue;
            }
            float sweep = available * item.getValue() / total;
            piePaint.setColor(item.getColor());
            canvas.drawArc(ringRect, start, sweep, false, piePaint);
            start += sweep + gapDegrees;
        }
    }
}
