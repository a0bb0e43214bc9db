/*
 * Scroll container whose header view grows when the user drags down at the top and springs back on
 * release. onInterceptTouchEvent decides whether a downward vertical drag belongs to this view or
 * to the optional inner ScrollView. onTouchEvent turns the drag distance into a width increase
 * through setZoom, and resetZoom animates the width back to its cached size. The header's original
 * width and height are cached on the first usable touch, and a ScrollListener hears scroll changes
 * and, after the spring-back delay, the reset.
 */
package com.vallelia.dongha_ls.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallelia.dongha_ls.R;

/**
 * 下拉图片放大
 */
public class DropZoomScrollView extends NestedScrollView {
    //放大的图片
    private View zoomView;
    //内容的scrollview
    private ScrollView scrollView;

    /**
     * Y of the last ACTION_DOWN; moves are compared against it to tell an upward drag from a
     * downward one.
     */
    private float lastTouchY;

    //    初始触摸的位置
    private float startY = 0;
    //    初始的宽高
    private int zoomWidth = 0;
    private int zoomHeight = 0;
    //    是否正在放大
    private boolean zooming = false;
    //    放大的系数
    private float scaleRatio = 0.4f;
    //    放大的最大倍数
    private float maxScaleTimes = 2f;
    //    松手回弹时间倍数
    private float replyRatio = 0.5f;

    private float downX = 0;
    private float downY = 0;
    private Handler handler = new Handler();
    private ScrollListener scrollListener;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setmScaleRatio(float mScaleRatio) {
        this.scaleRatio = mScaleRatio;
    }

    public void setmScaleTimes(int mScaleTimes) {
        this.maxScaleTimes = mScaleTimes;
    }

    public void setmReplyRatio(float mReplyRatio) {
        this.replyRatio = mReplyRatio;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        // Finds the header by id after inflation; a later setZoomView call replaces it.
        zoomView = this.findViewById(R.id.topImage);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaves the event to the children when the move is more horizontal than vertical,
                // when the finger has moved up since the down (lastTouchY - y > 0), or when the
                // inner ScrollView is not at its top.
                if (Math.abs(x - downX) > Math.abs(y - downY)
                        || lastTouchY - ev.getY() > 0
                        || !isAtTop()) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 是否位于scrollview顶部
     */
    private boolean isAtTop() {
        // With no inner ScrollView registered, the view counts as being at the top.
        if (scrollView == null) {
            return true;
        }

        if (scrollView.getScrollY() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
//        不在顶部时，不再放大；
//        控制最大的放大倍数

        if (zoomView != null && (zoomWidth <= 0 || zoomHeight <= 0)) {
            zoomWidth = zoomView.getMeasuredWidth();
            zoomHeight = zoomView.getMeasuredHeight();
        }

        if (zoomView == null || zoomWidth <= 0 || zoomHeight <= 0) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                resetZoom();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    // A new zoom starts only when this view is scrolled fully to the top, and the
                    // current Y becomes the anchor.
                    if (getScrollY() != 0) {
                        break;
                    }
                    startY = event.getY();
                }

                //放大系数默认是0.4
                int distance = (int) ((event.getY() - startY) * scaleRatio);
                // The distance is (y - startY) * scaleRatio; for example, 100 px down with a ratio
                // of 0.4 gives 40. A drag above the anchor gives a negative value and falls back
                // to normal scrolling.
                if (distance < 0) {
                    break;
                }

                zooming = true;

                setZoom(distance);
                // Consumes the move so the view does not also scroll while zooming.
                return true;
        }

        return super.onTouchEvent(event);
    }

    private void setZoom(float distance) {
        // Ignores sizes beyond maxScaleTimes. For example, a width of 400 with a maximum of 2
        // allows a distance up to 400; past that the header stays at its last size.
        if ((float) ((zoomWidth + distance) / (zoomWidth * 1.0)) > maxScaleTimes) {
            return;
        }

        // The params must be MarginLayoutParams for the cast below. Each side gets a negative
        // margin of a quarter of the growth, so 40 px of growth gives -10 px on the left and on
        // the right.
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.width = (int) (zoomWidth + distance);
        // Height scales by the same ratio as width: width 400, height 300 and distance 40 give 440
        // by 330.
        params.height = (int) (zoomHeight * ((zoomWidth + distance) / zoomWidth));

        // 设置图片的偏移，使居中
        ((ViewGroup.MarginLayoutParams) params).setMargins(-(params.width - zoomWidth) / 4, 0,
                -(params.width - zoomWidth) / 4, 0);
        zoomView.setLayoutParams(params);
    }


    private void resetZoom() {
        // The duration in ms is the extra width times replyRatio, for example 40 px * 0.5 = 20 ms.
        // With no zoom the extra width is 0, so the duration is 0.
        int duration = (int) ((zoomView.getMeasuredWidth() - zoomWidth) * replyRatio);
        //放大后恢复到默认
        final ValueAnimator animator = ObjectAnimator.ofFloat(zoomView.getMeasuredWidth() - zoomWidth,
                0.0F).setDuration(duration);
        // Each frame feeds the shrinking extra width back into setZoom until the header returns to
        // its cached size.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                setZoom(f);
            }
        });
        animator.start();

        // Drops any earlier pending reset callback so only the latest release notifies, timed to
        // the end of the spring-back.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollListener != null) {
                    scrollListener.onZoomReset();
                }
            }
        }, duration);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending onZoomReset so the listener is not called after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onZoomReset();
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
