/*
 * Shows a picture fitted to the view and lets the user zoom and pan it. Three matrices work
 * together: baseMatrix fits the drawable to the view, zoomMatrix collects the user's scaling and
 * panning, and applyMatrix combines them into drawMatrix. applyMatrix also clamps the result so
 * that no gap opens at an edge, and it writes that clamp back into zoomMatrix. The scale field
 * tracks the zoom level apart from the matrices so that zoomBy can bound it. A new drawable or a
 * new view size resets everything to the fitted 1x state.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Photo view that fits its picture to the view and lets the user zoom it with two fingers or a
 * double tap (between 1x and 4x) and move it around while zoomed. While zoomed it keeps the
 * touch, so a surrounding pager turns pages only at 1x.
 */
public class TouchPhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * The fit of the drawable to the view; it is rebuilt only in resetZoom.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan in view coordinates, applied after baseMatrix.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Holds baseMatrix followed by zoomMatrix; this is the matrix handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Zoom level relative to the fitted picture, kept between 1 and MAX_SCALE by zoomBy.
     */
    private float scale = 1f;

    public TouchPhotoView(Context context) {
        this(context, null);
    }

    public TouchPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes straight back to 1x; at 1x a double tap zooms to 2x
                // around the tap point.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // distanceX is the old position minus the new one, so negating it moves the
                    // picture with the finger. At 1x drags do nothing here.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /** Fits the picture inside the view, centred, at 1x. */
    private void resetZoom() {
        Drawable drawable = getDrawable();
        // Before the first layout the size is 0, so the fit waits until onSizeChanged runs with
        // real dimensions.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // Drawables with no intrinsic size (values of 0 or less) keep an identity base matrix
        // instead of a fit.
        if (dw > 0 && dh > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The factor is recomputed from the clamped scale so that the matrix and the scale field
        // stay in step. For example, at 3x a pinch factor of 2 gives 4x, and the matrix is scaled
        // by 4/3, not by 2.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = newScale / scale;
        scale = newScale;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** Keeps the picture covering the view where it can, and centred where it is smaller. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // On each axis, a picture no larger than the view is centred. A larger picture is
            // shifted only if one of its edges has come inside the view; for example, a left edge
            // at 20 px gives dx = −20.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The correction goes into zoomMatrix as well, so the next gesture starts from the
            // clamped position and not from the raw one.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may intercept only at 1x with one finger; while zoomed or pinching, this
            // view keeps the gesture.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the rest of the gesture
        // coming to the two detectors.
        return true;
    }
}
