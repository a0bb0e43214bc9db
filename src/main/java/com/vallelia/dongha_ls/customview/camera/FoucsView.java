/*
 * Draws a square focus frame whose side is one quarter of the screen width. onMeasure fixes the
 * view at that size and computes the frame's centre and half side. onDraw strokes the square and
 * four short tick marks that point inward from the middle of each edge.
 */
package com.vallelia.dongha_ls.customview.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.ScreenUtils;

/**
 * @typeName FoucsView
 * @Description 相机对焦框
 */

public class FoucsView extends View {
    /** 整体大小 */
    private int size;
    /** 中心x */
    private int centerX;
    /** 中心y */
    private int centerY;
    /** 一半边长 */
    private int halfSide;
    /** 画笔 */
    private Paint paint;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, a 1080 px wide screen gives a 270 px frame.
        size = ScreenUtils.getScreenWidth(context) / 4;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(getContext().getResources().getColor(R.color.white));
        paint.setStrokeWidth(4F);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //绘制中心
        centerX = (int) (size / 2.0);
        centerY = (int) (size / 2.0);
        // The 2 px inset is half of the 4 px stroke, so the stroked edge stays inside the view;
        // for size 270 the square runs from 2 to 268.
        halfSide = (int) (size / 2.0) - 2;
        // Ignores the parent's measure specs and always reports a size x size square.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制中间的方框
        canvas.drawRect(centerX - halfSide, centerY - halfSide,
                centerX + halfSide, centerY + halfSide, paint);

        //绘制四个方向的辅助线
        canvas.drawLine(2, getHeight() / 2, size / 10, getHeight() / 2, paint);//左边
        canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);//右边
        canvas.drawLine(getWidth() / 2, 2, getWidth() / 2, size / 10, paint);//上边
        canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - size / 10, paint);//下边
    }

}
