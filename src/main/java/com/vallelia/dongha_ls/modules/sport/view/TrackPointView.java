/*
 * Draws an animated track. animateTrack joins the screen points into a polyline, and a
 * ValueAnimator walks its length, copying the travelled part into trackPath and the current
 * position into markerPos before each invalidate. onDraw strokes trackPath, then draws the end
 * bitmap centred on markerPos and the start bitmap centred on the first point.
 * PathAnimationListener is told when the walk reaches the full length, or at once when there are
 * fewer than two points or the path is shorter than 16 dp.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils;

import java.util.List;

public class TrackPointView extends View {

    private Path trackPath;
    private Paint linePaint;
    private Paint markerPaint;
    private Paint pointPaint;
    private Bitmap markerBitmap, startBitmap;
    /**
     * Current marker position (x, y), filled by PathMeasure.getPosTan on each animation frame.
     */
    private float[] markerPos = new float[2];
    private Point startPoint;
    /**
     * Start bitmap bounds, built on the first draw after a start point exists and reused on later
     * draws.
     */
    private Rect startRect;

    public interface PathAnimationListener {
        void onAnimationEnd();
    }

    public TrackPointView(Context context) {
        this(context, null);
    }

    public TrackPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_9dfe25));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 3.0f));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);

        markerPaint = new Paint();

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setFilterBitmap(true);
        trackPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(trackPath, linePaint);

        // Requires startRect, which the branch below creates, so the marker first appears on the
        // draw after the start bitmap is first placed.
        if (markerBitmap != null && startRect != null) {
            // Half sizes centre the rectangle on markerPos at the bitmap's own size: a 40×60
            // bitmap at (100, 200) fills x 80..120 and y 170..230.
            int markerWidth = markerBitmap.getWidth() / 2;
            int markerHeight = markerBitmap.getHeight() / 2;
            RectF markerRect = new RectF(0, 0, markerWidth, markerHeight);
            markerRect.left = markerPos[0] - markerWidth;
            markerRect.right = markerPos[0] + markerWidth;
            markerRect.top = markerPos[1] - markerHeight;
            markerRect.bottom = markerPos[1] + markerHeight;
            canvas.drawBitmap(markerBitmap, null, markerRect, markerPaint);
        }

        if (startBitmap != null && startPoint != null) {
            if (startRect == null) {
                int startWidth = startBitmap.getWidth() / 2;
                int startHeight = startBitmap.getHeight() / 2;
                startRect = new Rect();
                startRect.left = startPoint.x - startWidth;
                startRect.right = startPoint.x + startWidth;
                startRect.top = startPoint.y - startHeight;
                startRect.bottom = startPoint.y + startHeight;
            }
            canvas.drawBitmap(startBitmap, null, startRect, pointPaint);
        }
    }

    public void animateTrack(List<Point> points, @DrawableRes int startDrawableRes, @DrawableRes int endDrawableRes, PathAnimationListener pathAnimationListener) {

        // Fewer than two points end at once. The listener is called without a null check here and
        // in the length check below, so it must not be null.
        if (points.size() <= 1) {
            pathAnimationListener.onAnimationEnd();
            return;
        }

        Path freeTrackPath = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                freeTrackPath.moveTo(points.get(i).x, points.get(i).y);
            } else {
                freeTrackPath.lineTo(points.get(i).x, points.get(i).y);
            }
        }

        PathMeasure pathMeasure = new PathMeasure(freeTrackPath, false);
        float totalLen = pathMeasure.getLength();
        Logger.logInfo("===length====" + totalLen + "      " + ScreenUtils.dpToPx(getContext(), 16.0f));
        // Paths shorter than 16 dp end at once and leave the bitmaps and trackPath untouched.
        if (totalLen < ScreenUtils.dpToPx(getContext(), 16.0f)) {
            pathAnimationListener.onAnimationEnd();
            return;
        }
        markerBitmap = BitmapFactory.decodeResource(getResources(), endDrawableRes);
        startPoint = new Point(points.get(0).x, points.get(0).y);
        startBitmap = BitmapFactory.decodeResource(getResources(), startDrawableRes);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, totalLen);
        // About 3 ms per pixel of length, so a 500-pixel track runs for 1.5 seconds.
        valueAnimator.setDuration((long) (totalLen * 3));
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, markerPos, null);
            if (value == 0) {
                trackPath.moveTo(points.get(0).x, points.get(0).y);
            }
            // trackPath is not reset, so each frame appends the segment from 0 to value over the
            // earlier ones; when stroked, it shows the travelled part.
            pathMeasure.getSegment(0, value, trackPath, true);
            invalidate();
            // The final frame yields exactly totalLen, the animator's end value, so the listener
            // is told once.
            if (value == totalLen && null != pathAnimationListener) {
                pathAnimationListener.onAnimationEnd();
            }
        });
        valueAnimator.start();
    }
}
