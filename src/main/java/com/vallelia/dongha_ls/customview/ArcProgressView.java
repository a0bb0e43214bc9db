/*
 * Draws a full circular track, a progress arc starting from the top, and when progress is
 * positive, the number with a smaller "%" and a label line below it. The constructor reads the
 * style attributes once, and the paints are built from them. onDraw recomputes the center and
 * radius from the current size on every pass. setProgress only stores the value and posts a
 * redraw, so callers need not be on the UI thread.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.StringUtils;

public class ArcProgressView extends View{

    /**
     * Divisor for the sweep angle. It is not used to limit progress.
     */
    private int maxProgress = 100;
    private Paint bgPaint, trackPaint, progressPaint, numberPaint, labelPaint, unitPaint;
    private float strokeWidth; // 画笔宽度
    private int progressColor; // 圆环颜色
    private int trackColor; // 底圆颜色
    private int numberColor; // 数字颜色
    private float numberTextSize;
    private int unusedColor;
    private int progress; // 进度
    private RectF arcRect, progressRect; //圆弧外切正方形
    private float radius; //半径
    private float labelTextSize,unitTextSize; // 标签字体大小
    private String labelText; // 标签文字
    float textBaselineY;
    private int centerX, centerY;
    private String percentText;
    /**
     * Given in dp and converted with dpToPx at draw time.
     */
    private float labelOffset =46;//标签偏移量 单位dp
    private float textHeight;//文字的高度
    private float numberWidth;
    private float unitWidth;
    private float labelWidth;

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化自定义属性
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The numeric indices are positions within the R.styleable.ArcProgressView array, so they
        // follow that array's attribute order. Each default value is in pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcProgressView, 0, 0);
        strokeWidth = a.getDimension(7, 10f);
        progressColor = a.getColor(4, Color.WHITE);
        trackColor = a.getColor(3, Color.parseColor("#ffffff"));
        numberColor = a.getColor(5, Color.WHITE);
        numberTextSize = a.getDimension(6, 50f);
        unusedColor=a.getColor(0,Color.WHITE);

        labelTextSize = a.getDimension(1, 30f);
        unitTextSize = a.getDimension(2, 30f);
        // The TypedArray must not be read after it is recycled, so every value is copied into a
        // field first.
        a.recycle();
        labelText = context.getResources().getString(R.string.cool_dump_energy);
        initPaints(context);
    }

    private void initPaints(Context context) {
        arcRect = new RectF();
        progressRect = new RectF();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.TRANSPARENT);
        bgPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//设置paint为圆角

        numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setColor( numberColor);
        numberPaint.setTextAlign(Paint.Align.CENTER);


        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setColor( numberColor);
        unitPaint.setTextSize(unitTextSize);

        // Only the number uses this asset font; the unit and label use the default typeface.
        Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "DINOT-CONDMEDIUM.OTF");
        numberPaint.setTextSize(numberTextSize);
        numberPaint.setTypeface(typeface1);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setAlpha(150);
        labelPaint.setTextSize(labelTextSize);

        // Measured after the number's size and typeface are set, so the metrics match the drawn
        // digits. textHeight is computed only here.
        Paint.FontMetrics fm = numberPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);




    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 计算圆心坐标，以及半径
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius depends only on the width. For example, width 300 and stroke 10 give centerX
        // 150 and radius 150 - 35 = 115.
        radius = (float) (centerX - strokeWidth * 3.5f);
        // 画圆圈
        canvas.drawCircle(centerX, centerY, radius, bgPaint);
        // 画圆弧 -- 底圆
        arcRect.left = centerX - radius;
        arcRect.top = centerY - radius;
        // These expressions reduce to centerX + radius and centerY + radius, a square around the
        // center.
        arcRect.right = centerX - radius + 2 * radius;
        arcRect.bottom = centerY - radius + 2 * radius;

        // The full 360 degree track is drawn on every pass, even when progress is 0.
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);

        if (progress > 0) {
            // 画圆弧 -- 圆环
            progressRect.left = centerX - radius;
            progressRect.top = centerY - radius;
            progressRect.right = centerX - radius + 2 * radius;
            progressRect.bottom = centerY - radius + 2 * radius;
            // Starts at -90 (the top). The negative sweep runs counterclockwise, and the float
            // cast avoids integer division. For example, progress 25 gives -0.25 * 360 = -90
            // degrees.
            canvas.drawArc(progressRect, -90, -1 * progress / (float) maxProgress * 360, false, progressPaint);

            // 画进度文字
            String progressStr = String.valueOf(progress);
            percentText = StringUtils.concat(progressStr,"%");
            // Moves the baseline down by a quarter of the text height. For example, textHeight 60
            // puts it 15 px below the center.
            textBaselineY = centerY + textHeight / 4;
            canvas.drawText(progressStr, centerX, textBaselineY, numberPaint);

            // percentText is the digits plus "%", so length 2, 3 or 4 means one, two or three
            // digits (4 is for example "100"). Five or more digits draw the number only, with no
            // "%" or label. Here the first progressStr.length() characters of percentText are the
            // digits alone.
            if (!TextUtils.isEmpty(percentText) &&percentText.length()==4){
                numberWidth = numberPaint.measureText(percentText, 0, progressStr.length());//获取字符串长度
                String percent="%";
                unitWidth = unitPaint.measureText(percent, 0, percent.length());
                // The number is center-aligned, so its right edge is at centerX + numberWidth/2.
                // The "%" starts 5 px after that. For example, numberWidth 80 puts it 45 px right
                // of center.
                canvas.drawText(percent, centerX+numberWidth / 2 + 5, textBaselineY, unitPaint);
                labelWidth = labelPaint.measureText(labelText, 0, labelText.length());//获取字符串长度
                // labelPaint is left-aligned, so half its measured width is subtracted to center
                // it.
                canvas.drawText(labelText, centerX - labelWidth/2,   centerY + dpToPx(labelOffset), labelPaint);
            }else if (!TextUtils.isEmpty(percentText) &&percentText.length()==2){
                numberWidth = numberPaint.measureText(progressStr, 0, progressStr.length());//获取字符串长度
                String percent="%";
                unitWidth = unitPaint.measureText(percent, 0, percent.length());
                canvas.drawText(percent, centerX+numberWidth / 2 + 5, textBaselineY, unitPaint);
                labelWidth = labelPaint.measureText(labelText, 0, labelText.length());//获取字符串长度
                canvas.drawText(labelText, centerX - labelWidth/2,   centerY + dpToPx(labelOffset), labelPaint);
            }else if (!TextUtils.isEmpty(percentText) &&percentText.length()==3){
                Logger.logInfo(" debug_log  电量为2位数 ----");
                numberWidth = numberPaint.measureText(progressStr, 0, progressStr.length());//获取字符串长度
                String percent="%";
                unitWidth = unitPaint.measureText(percent, 0, percent.length());
                canvas.drawText(percent, centerX+numberWidth / 2 + 5, textBaselineY, unitPaint);
                labelWidth = labelPaint.measureText(labelText, 0, labelText.length());//获取字符串长度
                canvas.drawText(labelText, centerX - labelWidth/2,   centerY + dpToPx(labelOffset), labelPaint);
            }
        }

    }


    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // The value is not clamped. Values of 0 or less draw only the track.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * Uses the system display density rather than the view's context. For example, 46 dp at
     * density 3 gives 138 px.
     */
    public static float dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }
}
