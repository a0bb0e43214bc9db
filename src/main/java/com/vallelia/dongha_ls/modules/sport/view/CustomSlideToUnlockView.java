/*
 * A slide-to-unlock bar. A touch listener on the inner slide layout drags it right by changing its
 * margins, and fades the hint text as the drag distance grows. On release the slider is either
 * animated back to the left or animated to the right end, which marks the view unlocked.
 * readAttributes fills sizes, images and slideRatio from the SlideToUnlockView styleable before
 * initView applies them. A SlideCallback, if set, hears drag distances and the unlock, and reset()
 * is needed before an unlocked bar accepts drags again.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.vallelia.dongha_ls.R;
import com.nineoldandroids.view.ViewHelper;

public class CustomSlideToUnlockView extends RelativeLayout implements View.OnTouchListener {
    protected Context context;
    /**
     * x轴滑动距离不超过该阈值时,滑动手指离开后即可恢复到起始初始位置
     */
    private static int slideThreshold = 600;
    /**
     * Each instance keeps the ratio read from its own attributes.
     * The default of 0.5 makes the threshold half the width, e.g. a width of 1200 px gives 600.
     */
    private float slideRatio = 0.5f;
    /**
     * ImageView宽度
     */
    private int slideWidth;
    /**
     * 按住滑动时的图片
     */
    private int normalImageRes;
    /**
     * 滑动到最右侧解锁成功时的图片
     */
    private int unlockImageRes;
    private int backgroundRes;
    private String hintText;
    private int repeatCount;
    /**
     * 手指按下屏幕时的x坐标
     */
    private int downX;
    /**
     * Raw x of the last accepted move, used to turn each move into an increment; moves that put
     * the finger left of downX leave it unchanged.
     */
    private int lastX;
    private int hintColor;
    /**
     * 当前已经向左或者向右滑动的距离
     */
    private int slidedDistance;
    private RelativeLayout slideLayout;
    private RelativeLayout rootLayout;
    private ImageView slideImage;
    private GradientView hintView;
    private SlideCallback callback;

    /**
     * Set when the right-hand animation ends; while true, ACTION_DOWN is refused, so the bar stays
     * at the right until reset() or a left snap clears it.
     */
    private boolean unlocked;

    /**
     * No attributes are read here, so slideWidth stays 0 and the image and background ids stay 0,
     * which the > 0 checks skip.
     */
    public CustomSlideToUnlockView(Context context) {
        super(context);
        this.context = context;
        initView(); // 初始化界面
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before initView, because initView uses slideWidth, backgroundRes
        // and normalImageRes.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlockView));
        initView();
    }

    public CustomSlideToUnlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlockView));
        initView();
    }


    /**
     * Reads attributes by position in the SlideToUnlockView styleable, so the indices must match
     * the declared attribute order. Resource ids default to -1, so the later > 0 checks skip any
     * unset image or background. The array is recycled after the last read and must not be touched
     * afterwards.
     */
    private void readAttributes(final TypedArray arr) {
        // getDimension returns pixels as a float; the cast drops the fraction.
        slideWidth = (int) arr.getDimension(2, getResources()
                .getDimensionPixelOffset(R.dimen.sw_dp_55));
        normalImageRes = arr.getResourceId(0, -1);
        unlockImageRes = arr.getResourceId(1, -1);
        backgroundRes = arr.getResourceId(7, -1);
        hintText = arr.getString(5);
        repeatCount = arr.getInteger(6, 7);
        hintColor = arr.getColor(4, getResources().getColor(android.R.color.white));
        slideRatio = arr.getFloat(3, 0.5f);
        arr.recycle();
    }


    /**
     * 初始化界面
     */
    protected void initView() {

        // Inflating with attach set to true adds the layout as children of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_view_slide_to_unlock, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        slideLayout = (RelativeLayout) findViewById(R.id.rl_slide);
        slideImage = (ImageView) findViewById(R.id.iv_slide);
        hintView = (GradientView) findViewById(R.id.tv_hint);
        android.widget.RelativeLayout.LayoutParams p = (android.widget.RelativeLayout.LayoutParams) slideImage.getLayoutParams();
        p.width = slideWidth;
        slideImage.setLayoutParams(p);
        resetSlideImage();
        if (backgroundRes > 0) {
            slideLayout.setBackgroundResource(backgroundRes);
        }
        // The hint ends slideWidth pixels short of its parent's right edge.
        MarginLayoutParams p2 = (MarginLayoutParams) hintView.getLayoutParams();
        p2.setMargins(0, 0, slideWidth, 0);
        hintView.setLayoutParams(p2);
        hintView.startAnimation();

        // The listener sits on slideLayout, so the View passed to onTouch is slideLayout, and both
        // dragging and the animations move the whole slider.
        slideLayout.setOnTouchListener(this);
    }

    private void log(String tag,String msg){
        Log.i(tag,msg);
    }

    private void updateHintAlpha(int slidedDistance) {
        // The check also covers a threshold of 0, which would otherwise divide by zero. Worked
        // case: threshold 600 and distance 150 give alpha 1 - 150/600 = 0.75.
        if (Math.abs(slidedDistance) >= Math.abs(slideThreshold)) {
            hintView.setAlpha(0f);
        } else {
            hintView.setAlpha(1 - Math.abs(slidedDistance) * 1f / Math.abs(slideThreshold));
        }
    }

    private void scrollToLeft(final View v) {
        // Animates translationX from its current value to minus the left margin that dragging
        // added, so the two cancel. For example, leftMargin 300 ends at translationX -300. The
        // margins themselves are not reset.
        MarginLayoutParams img_params = (MarginLayoutParams) v.getLayoutParams();
        log("CustomSlideToUnlockView","scrollToLeft,ViewHelper.getTranslationX(v)："+ViewHelper.getTranslationX(v));
        log("CustomSlideToUnlockView","scrollToLeft，params1.leftMargin："+img_params.leftMargin);
        log("CustomSlideToUnlockView","scrollToLeft， params1.rightMargin："+img_params.rightMargin);
        ViewAnimator.animate(new View[]{slideLayout}).translationX(ViewHelper.getTranslationX(v),
                -img_params.leftMargin).interpolator(new AccelerateInterpolator()).duration(200L).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
                log("CustomSlideToUnlockView","scrollToLeft动画结束para.leftMargin："+p.leftMargin);
                log("CustomSlideToUnlockView","scrollToLeft动画结束para.rightMargin："+p.rightMargin);
                log("CustomSlideToUnlockView","scrollToLeft动画结束,ViewHelper.getTranslationX(v):"+ViewHelper.getTranslationX(v));
                // The stop handler zeroes the distance first, so the callback receives onSlide(0).
                slidedDistance = 0;

                hintView.setAlpha(1f);
                unlocked = false;
                if (callback != null) {
                    callback.onSlide(slidedDistance);
                }
                resetSlideImage();
            }
        }).start();
    }

    /**
     * Animates to translationX = slideLayout width - leftMargin - slideWidth, so margin plus
     * translation equals width - slideWidth. For example, width 1000, slideWidth 165 and
     * leftMargin 400 give 435, a total offset of 835.
     */
    private void scrollToRight(final View v) {
        MarginLayoutParams img_params = (MarginLayoutParams) v.getLayoutParams();
        log("CustomSlideToUnlockView","scrollToRight,ViewHelper.getTranslationX(v)："+ViewHelper.getTranslationX(v));
        log("CustomSlideToUnlockView","scrollToRight，params1.leftMargin："+img_params.leftMargin);
        log("CustomSlideToUnlockView","scrollToRight， params1.rightMargin："+img_params.rightMargin);
        ViewAnimator.animate(new View[]{slideLayout})
                .translationX(ViewHelper.getTranslationX(v),
                        (slideLayout.getWidth() - img_params.leftMargin - slideWidth))
                .interpolator(new AccelerateInterpolator())
                .duration(100L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
                        log("CustomSlideToUnlockView","scrollToRight动画结束para.leftMargin："+p.leftMargin);
                        log("CustomSlideToUnlockView","scrollToRight动画结束para.rightMargin："+p.rightMargin);
                        log("CustomSlideToUnlockView","scrollToRight动画结束,ViewHelper.getTranslationX(v):"+ViewHelper.getTranslationX(v));
                        slidedDistance = 0;
                        hintView.setAlpha(0f);
                        unlocked = true;
                        if (unlockImageRes > 0) {
                            slideImage.setImageResource(unlockImageRes);
                        }
                        if (callback != null) {
                            // resetGradient only runs when a callback is set.
                            callback.onUnlocked();
                            hintView.resetGradient();
                        }
                    }
                }).start();
    }

    public void reset() {
        // The flag is cleared at once, so touches are accepted even before the left animation
        // finishes; the stop handler clears it again.
        unlocked = false;
        resetSlideImage();
        scrollToLeft(slideLayout);
    }

    public void startHintAnimation() {
        hintView.startAnimation();
    }

    private void resetSlideImage() {
        if (normalImageRes > 0) {
            slideImage.setImageResource(normalImageRes);
        }
    }

    /**
     * 重写滑动监听
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Uses this view's width, not the slider's. For example, width 1000 with ratio 0.7 gives a
        // threshold of 700.
        slideThreshold = (int)(getWidth()*slideRatio);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (unlocked) {
                    // Returning false on ACTION_DOWN means Android sends no further events of this
                    // gesture to the listener.
                    return false;
                }
                downX = (int) event.getRawX();
                lastX = (int) event.getRawX();
                log("CustomSlideToUnlockView",lastX+"X,"+"=============================ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                log("CustomSlideToUnlockView","=============================ACTION_MOVE");
                log("CustomSlideToUnlockView","event.getRawX()============================="+event.getRawX());
                // dX is the step since the last accepted move and moves the margins;
                // slidedDistance is the total since touch-down and drives the threshold, hint
                // alpha and callback.
                int dX =(int) event.getRawX() -lastX;
                log("CustomSlideToUnlockView","dX============================="+dX);
                slidedDistance = (int) event.getRawX() - downX;
                log("CustomSlideToUnlockView","mSlidedDistance============================="+slidedDistance);
                MarginLayoutParams r = (MarginLayoutParams) v.getLayoutParams();
                int left = r.leftMargin;
                int top =r.topMargin;
                int right =r.rightMargin;
                int bottom =r.bottomMargin;

                log("CustomSlideToUnlockView","left:"+left+",top:"+top+",right:"+right+",bottom"+bottom);
                // Left and right margins shift by the same amount in opposite directions, which
                // moves the slider without changing its width.
                left+=dX;
                right-=dX;
                // Worked case: down at 100, then a move to 150 gives dX 50, distance 50 and lastX
                // 150. A move to 90 gives distance -10 and is ignored, with lastX kept at 150. A
                // move to 160 then gives dX 10 and distance 60.
                if (slidedDistance > 0) {
                    r.setMargins(left, top, right, bottom);
                    log("CustomSlideToUnlockView",left + "=============================MOVE");
                    v.setLayoutParams(r);

                    final int dD = slidedDistance;
                    updateHintAlpha(dD);
                    if (callback != null) {
                        callback.onSlide(slidedDistance);
                    }
                    lastX =(int) event.getRawX();
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                log("CustomSlideToUnlockView","MotionEvent.ACTION_UP,之前移动的偏移值："+ViewHelper.getTranslationY(v));
                // The comparison is strict: with a threshold of 600, a distance of 600 snaps back
                // and 601 unlocks.
                if (slidedDistance > slideThreshold) {
                    scrollToRight(v);
                } else {
                    scrollToLeft(v);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always snaps back, whatever the distance.
                scrollToLeft(v);
                break;
        }
        return true;
    }

    public SlideCallback getmCallBack() {
        return callback;
    }

    public void setmCallBack(SlideCallback mCallBack) {
        this.callback = mCallBack;
    }

    public interface SlideCallback {
        /**
         * 解锁成功
         */
        public void onUnlocked();

        /**
         * Receives the drag distance in pixels from touch-down during moves, and 0 after a snap
         * back.
         */
        public void onSlide(int distance);
    }
}
