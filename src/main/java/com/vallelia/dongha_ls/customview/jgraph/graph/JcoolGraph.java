package com.vallelia.dongha_ls.customview.jgraph.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.customview.jgraph.model.PieItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of evenly spaced values between a minimum and a maximum, with dashed guide lines and
 * their y-axis labels on the left. The line is one colour or a top-to-bottom gradient; with
 * jump0 set, zero values leave a gap in the line.
 */
public class JcoolGraph extends View {

    /** Straight segments between points; any other style draws a smooth curve. */
    private static final int STYLE_BROKEN_LINE = 0;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<PieItem> data = new ArrayList<>();
    private List<String> yaxisValues = new ArrayList<>();
    private int lineShowStyle = STYLE_BROKEN_LINE;
    private boolean jump0;
    private int normalColor = Color.parseColor("#FF5460");
    private int[] shaderColors;
    private int minValue;
    private int maxValue;
    private int guideCount;

    public JcoolGraph(Context context) {
        this(context, null);
    }

    public JcoolGraph(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JcoolGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(Math.max(1f, density));
        guidePaint.setColor(Color.parseColor("#33999999"));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setData(List<PieItem> data) {
        this.data = data == null ? new ArrayList<PieItem>() : new ArrayList<>(data);
        invalidate();
    }

    public void setLineShowStyle(int style) {
        this.lineShowStyle = style;
        invalidate();
    }

    /** When set, zero values are not drawn and break the line. */
    public void setJump0(boolean jump0) {
        this.jump0 = jump0;
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        this.shaderColors = null;
        invalidate();
    }

    /** Gradient colours of the line, from the top of the chart to the bottom. */
    public void setPaintShaderColors(int[] colors) {
        this.shaderColors = colors;
        invalidate();
    }

    /** Value shown at the bottom, value shown at the top and number of guide lines. */
    public void setValueRange(int min, int max, int count) {
        this.minValue = min;
        this.maxValue = max;
        this.guideCount = count;
        invalidate();
    }

    /** Labels of the guide lines, from the bottom one up. */
    public void setYaxisValues(List<String> values) {
        this.yaxisValues = values == null ? new ArrayList<String>() : new ArrayList<>(values);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (150 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float labelWidth = 0;
        for (String label : yaxisValues) {
            labelWidth = Math.max(labelWidth, labelPaint.measureText(label));
        }
        float left = getPaddingLeft() + (labelWidth > 0 ? labelWidth + 4 * density : 0);
        float right = getWidth() - getPaddingRight();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Room above and below so the top and bottom labels and the line are not cut.
        float inset = Math.max(linePaint.getStrokeWidth(), (metrics.descent - metrics.ascent) / 2f);
        float top = getPaddingTop() + inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        float height = bottom - top;

        int lines = Math.max(guideCount, yaxisValues.size());
        for (int i = 0; i < lines; i++) {
            float y = lines == 1 ? bottom : bottom - height * i / (lines - 1);
            canvas.drawLine(left, y, right, y, guidePaint);
            if (i < yaxisValues.size()) {
                canvas.drawText(yaxisValues.get(i), left - 4 * density,
                        y - (metrics.ascent + metrics.descent) / 2f, labelPaint);
            }
        }

        int count = data.size();
        if (count == 0) {
            return;
        }
        if (shaderColors != null && shaderColors.length > 1) {
            linePaint.setShader(new LinearGradient(0, top, 0, bottom, shaderColors, null, Shader.TileMode.CLAMP));
        } else {
            linePaint.setShader(null);
            linePaint.setColor(shaderColors != null && shaderColors.length == 1 ? shaderColors[0] : normalColor);
        }
        float range = maxValue - minValue;
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        path.reset();
        boolean drawing = false;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < count; i++) {
            int value = data.get(i).getValue();
            if (jump0 && value == 0) {
                drawing = false;
                continue;
            }
            float x = count > 1 ? left + step * i : (left + right) / 2f;
            float ratio = range > 0 ? (value - minValue) / range : 0.5f;
            float y = bottom - height * Math.max(0f, Math.min(1f, ratio));
            if (!drawing) {
                path.moveTo(x, y);
                if (count == 1 || isLonePoint(i)) {
                    // A point with no neighbour still shows as a short dash, drawn leftwards at the
                    // right edge so that it stays inside the view.
                    float w = linePaint.getStrokeWidth();
                    path.lineTo(x < right ? x + w : x - w, y);
                }
                drawing = true;
            } else if (lineShowStyle == STYLE_BROKEN_LINE) {
                path.lineTo(x, y);
            } else {
                float midX = (lastX + x) / 2f;
                path.cubicTo(midX, lastY, midX, y, x, y);
            }
            lastX = x;
            lastY = y;
        }
        canvas.drawPath(path, linePaint);
    }

    private boolean isLonePoint(int index) {
        boolean prevGap = index == 0 || data.get(index - 1).getValue() == 0;
        boolean nextGap = index == data.size() - 1 || data.get(index + 1).getValue() == 0;
        return jump0 && prevGap && nextGap;
    }
}
