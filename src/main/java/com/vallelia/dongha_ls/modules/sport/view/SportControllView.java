/*
 * Control bar for the sport screen with three layouts: the pause, lock and map buttons; the stop
 * layout and continue button slid apart from the centre; or the slide-to-unlock bar alone.
 * setSportStatus picks one of them. expandControls and collapseControls move between the first two
 * by cross-fading and translating views with ObjectAnimators, and state stops a repeated call from
 * replaying its transition. The locked flag decides whether a collapse ends on the buttons or on
 * the bar. Taps, unlocking and a completed long press on the progress view reach the host through
 * SportPauseListener.
 */
package com.vallelia.dongha_ls.modules.sport.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.Logger;
import com.vallelia.library.utils.ScreenUtils2;

/**
 * 作用：运动界面操作页面view
 */
public class SportControllView extends LinearLayout  implements View.OnClickListener {

    private ImageView pauseButton, continueButton;
    private RelativeLayout stopLayout;
    private CustomSlideToUnlockView slideToUnlockView;
    private SportPauseListener onSportPauseListener;
    /**
     * animating lets the expand follow-up animations start only once per lock fade; reversing does
     * the same for the collapse cross-fade.
     */
    private boolean animating, reversing;
    private CircleProgressView progressView;
    /**
     * Set by expandControls to screen width × 120 / 720, e.g. 180 on a 1080-wide screen; it stays
     * 0 until the first expand.
     */
    private float slideOffset;
    private TextView tipsView;
    /**
     * When true, a collapse ends on the slide-to-unlock bar instead of the pause, lock and map
     * buttons.
     */
    private boolean locked = false;
    private ScreenUtils2 densityUtil;
    private ImageView lockButton;
    private ImageView mapButton;
    // 0: stop/continue shown, 1: pause/lock/map shown, -1: not laid out yet
    private int state = -1;
    /**
     * Last value passed to setSportStatus; onUnlocked uses 0 to decide whether to expand again.
     */
    private int sportStatus;
    private boolean tipsPositionedFlag = false;


    public void setOnSportPauseListener(SportPauseListener onSportPauseListener) {
        this.onSportPauseListener = onSportPauseListener;
    }

    public SportControllView(Context context) {
        super(context);
        initView(context);
    }

    public SportControllView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SportControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sport_controll, this);
        // The cast requires the view's context to be an Activity.
        densityUtil = ScreenUtils2.getInstance((Activity) getContext());
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        pauseButton.setOnClickListener(this);
        // Moves the pause button to the end of its parent's drawing order so it is drawn over its
        // siblings.
        pauseButton.bringToFront();
        lockButton = (ImageView) findViewById(R.id.iv_lock);
        lockButton.setOnClickListener(this);
        mapButton = (ImageView) findViewById(R.id.iv_map);
        stopLayout = (RelativeLayout) findViewById(R.id.rl_stop);
        continueButton = (ImageView) findViewById(R.id.iv_continnue);
        continueButton.setOnClickListener(this);
        slideToUnlockView = (CustomSlideToUnlockView) findViewById(R.id.view_slide);
        slideToUnlockView.setmCallBack(new CustomSlideToUnlockView.SlideCallback() {
            @Override
            public void onSlide(int percent) {

            }

            @Override
            public void onUnlocked() {
                // Unlocking hides the bar and restores the layout for the last sportStatus: 0
                // expands again, and any other value shows the pause, lock and map buttons
                // directly.
                slideToUnlockView.reset();
                slideToUnlockView.setVisibility(GONE);
                if (sportStatus == 0) {
                    expandControls();
                } else {
                    lockButton.setVisibility(VISIBLE);
                    pauseButton.setVisibility(VISIBLE);
                    mapButton.setVisibility(VISIBLE);
                }
                if (onSportPauseListener != null) {
                    onSportPauseListener.onLockChanged(false);
                }
            }
        });
        tipsView = (TextView) findViewById(R.id.tv_tips);
        progressView = (CircleProgressView) findViewById(R.id.view_progress);
        progressView.setOnLongPressStatusListener(new CircleProgressView.OnLongPressStatusListener() {
            @Override
            public void onLongPressStart() {
                tipsView.setVisibility(VISIBLE);
            }

            @Override
            public void onLongPressCancel() {
                tipsView.setVisibility(GONE);
            }

            @Override
            public void onLongPressEnd() {
                tipsView.setVisibility(GONE);
                Logger.logInfo(" debug_log 长按结束,停止运动");
                // Completing the long press is the only path in this view that reports onStop.
                if (onSportPauseListener != null) {
                    Logger.logInfo(" debug_log 结束后,回调至Activity");
                    onSportPauseListener.onStop();
                }
            }
        });
    }


    // 0: show stop/continue, 1: show pause/lock/map, 2: show the slide-to-unlock bar
    public void setSportStatus(int sportStatus) {
        if (sportStatus == 0) {
            expandControls();
        } else if (sportStatus == 1) {
            collapseControls();
        } else if (sportStatus == 2) {
            // Status 2 hides the buttons without animation and starts the bar's hint animation.
            pauseButton.setVisibility(GONE);
            mapButton.setVisibility(GONE);
            lockButton.setVisibility(GONE);
            slideToUnlockView.setVisibility(VISIBLE);
            slideToUnlockView.startHintAnimation();
        }
        // Stored last, so this value replaces whatever expandControls wrote into sportStatus
        // during this call.
        this.sportStatus = sportStatus;
    }

    /**
     * Only records the flag, which takes effect at the next collapseControls.
     */
    public void setLockedStatue(boolean lockedStatue) {
        this.locked = lockedStatue;
    }

    public void expandControls() {
        // state is set only inside the posted runnable below, so two calls made before it runs
        // both pass this check.
        if (state == 0) {
            return;
        }

        // While the slide-to-unlock bar shows, nothing is animated and only sportStatus changes,
        // to 2.
        if (slideToUnlockView.getVisibility() == VISIBLE) {
            sportStatus = 2;
            return;
        }

        // Example: a 1080-pixel-wide screen gives slideOffset 180, so the travel distance
        // screenWidth/2 − slideOffset − dpToPxCopy(45) is 360 − dpToPxCopy(45).
        slideOffset = ScreenUtils2.getScreenWidth() * 120 / 720;
        // The tips text is placed once, at the same negative offset the stop layout slides to.
        if (!tipsPositionedFlag) {
            tipsPositionedFlag = true;
            tipsView.setX(-(ScreenUtils2.getScreenWidth() / 2 - slideOffset - densityUtil.dpToPxCopy(45.0f)));
        }

        // Posting puts the work on the view's message queue, so it runs after this call returns.
        mapButton.post(() -> {
            // Fading to 0 makes lock and map GONE at once inside createAlphaAnimator; the lock
            // fade is kept to drive the rest.
            ObjectAnimator animator = createAlphaAnimator(lockButton, 1f, 0f);
            createAlphaAnimator(mapButton, 1f, 0f).start();
            // On the first update frame of the lock fade, pause fades out while the stop layout
            // and continue button fade in and slide apart by the same offset, stop to the left and
            // continue to the right. animating blocks repeats until the lock fade ends.
            animator.addUpdateListener(animator1 -> {
                Logger.info("addUpdateListener " + animator1.getAnimatedValue());
                if (animating) {
                    return;
                }
                animating = true;
                createAlphaAnimator(pauseButton, 1f, 0f).start();
                createAlphaAnimator(stopLayout, 0f, 1f).start();
                createAlphaAnimator(continueButton, 0f, 1f).start();
                createTranslateAnimator(stopLayout, 0, -(ScreenUtils2.getScreenWidth() / 2 - slideOffset - densityUtil.dpToPxCopy(45.0f))).start();
                createTranslateAnimator(continueButton, 0, (ScreenUtils2.getScreenWidth() / 2 - slideOffset - densityUtil.dpToPxCopy(45.0f))).start();
            });
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            state = 0;
        });
    }

    public void collapseControls() {
        // state starts at -1, so the first call always runs.
        if (state == 1) {
            return;
        }
        tipsView.setVisibility(GONE);

        // Same travel distance as in expandControls; slideOffset is still 0 here if expandControls
        // has never run.
        final float offset = (ScreenUtils2.getScreenWidth() / 2 - slideOffset - densityUtil.dpToPxCopy(45.0f));
        // Continue and stop slide back from ±offset to 0 over 350 ms, and only the continue
        // animator's frames drive the cross-fade.
        ObjectAnimator animator = createTranslateAnimator(continueButton, offset, 0.0f);
        animator.start();
        createTranslateAnimator(stopLayout, -offset, 0.0f).start();
        animator.addUpdateListener(animation -> {
            // reversing stays true from the cross-fade until the continue button reaches 0, so the
            // block below runs once per collapse.
            if (reversing) {
                if ((float) animation.getAnimatedValue() <= 0.0f) {
                    reversing = false;
                }
                return;
            }
            // Example: with an offset of 200 the cross-fade starts once the continue button is
            // within 50 pixels of its rest position, three quarters of the way back.
            if ((float) animation.getAnimatedValue() <= offset / 4) {
                Logger.info("" + (float) animation.getAnimatedValue());
                reversing = true;
                createAlphaAnimator(lockButton, 0f, 1f).start();
                createAlphaAnimator(mapButton, 0f, 1f).start();
                createAlphaAnimator(pauseButton, 0f, 1f).start();
                // Fading stop and continue to 0 makes them GONE at once, before their slide
                // finishes.
                createAlphaAnimator(stopLayout, 1f, 0f).start();
                createAlphaAnimator(continueButton, 1f, 0f).start();
                // The lock flag overrides the visibility the fade-ins just set, so a locked bar
                // shows only the slide-to-unlock view.
                if (locked) {
                    pauseButton.setVisibility(GONE);
                    mapButton.setVisibility(GONE);
                    lockButton.setVisibility(GONE);
                    slideToUnlockView.setVisibility(VISIBLE);
                } else {
                    pauseButton.setVisibility(VISIBLE);
                    mapButton.setVisibility(VISIBLE);
                    lockButton.setVisibility(VISIBLE);
                    slideToUnlockView.setVisibility(GONE);
                }
            }

        });
        // Set at once, unlike in expandControls, so a repeated collapse returns right away.
        state = 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lock:
                lockButton.setVisibility(GONE);
                pauseButton.setVisibility(GONE);
                mapButton.setVisibility(GONE);
                slideToUnlockView.setVisibility(VISIBLE);
                // The bar is shown in both cases, but locked becomes true only when a listener is
                // set.
                if (onSportPauseListener != null) {
                    onSportPauseListener.onLockChanged(true);
                    locked = true;
                } else {
                    locked = false;
                }
                break;
            case R.id.iv_pause:
                if (onSportPauseListener != null) {
                    Logger.logInfo(" debug_log  onSportPauseListener-----------");
                    onSportPauseListener.onPause();
                }
                break;
            case R.id.iv_continnue:
                if (onSportPauseListener != null) {
                    onSportPauseListener.onContinue();
                }
                break;
        }
    }


    private ObjectAnimator createTranslateAnimator(View v, float from, float to) {
        // clearAnimation removes a view Animation on v; ObjectAnimators already running on v are
        // not cancelled by it.
        v.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX", from, to);
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    private ObjectAnimator createAlphaAnimator(View v, float from, float to) {
        v.clearAnimation();
        // Fading out makes the view GONE at once, so the fade is not seen and the view stops
        // taking touches. Fading in sets the start alpha and VISIBLE first, so the view does not
        // flash at full opacity.
        if (to == 0f) {
            v.setVisibility(GONE);
        } else {
            v.setAlpha(from);
            v.setVisibility(VISIBLE);
        }
        // "Alpha" resolves to the view's setAlpha. The 150 ms fades are shorter than the 350 ms
        // slides.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "Alpha", from, to);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }


    /**
     * onPause and onContinue come from button taps, onStop from a completed long press, and
     * onLockChanged from the lock button and from unlocking.
     */
    public interface SportPauseListener {
        void onPause();

        void onContinue();

        void onStop();

        void onLockChanged(boolean isLock);
    }

    /**
     * true calls recoverProgress on the progress view; false passes false to setRecoverProgress.
     */
    public void setIsRecoverProgress(boolean recoverProgress) {
        if (recoverProgress) {
            progressView.recoverProgress();
        } else {
            progressView.setRecoverProgress(recoverProgress);
        }
    }
}
