/*
 * Plays a countdown on a TextView that holds a number. Each round enlarges and then shrinks the
 * digit while fading it out over one second, then decrements the text and starts again. When the
 * count reaches zero, the number view is hidden, the target view is shown and the finish listener
 * is called.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.vallelia.library.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CountdownAnimator {

    private TextView numberView;
    private View targetView;
    /**
     * True from the first round until the last round ends or an animation is cancelled.
     */
    private boolean running;
    private CountdownFinishListener finishListener;

    public CountdownAnimator(TextView numberView,View targetView) {
        this.numberView = numberView;
        this.targetView = targetView;
    }

    /**
     * Each call runs one round, and the end listener calls this method again, so the text "3"
     * plays three rounds before finishing.
     */
    public void onFinish() {
        running = true;
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        // Explicit start values reset scale and alpha to 1 on each round, even though the previous
        // round left them at 0.5 and 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(numberView, "ScaleX", new float[]{1f,1.5f, 0.5f});
        objectAnimator.setInterpolator(new EaseInOutBackInterpolator());
        objectAnimator.setDuration(500 * 2);
        list.add(objectAnimator);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(numberView, "ScaleY", new float[]{1f,1.5f, 0.5f});
        objectAnimator1.setInterpolator(new EaseInOutBackInterpolator());
        objectAnimator1.setDuration(500 * 2);
        list.add(objectAnimator1);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(numberView, "alpha", new float[]{1f, 0f});
        objectAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator3.setDuration(500 * 2);
        list.add(objectAnimator3);
        animatorSet.playTogether(list);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The displayed text is the only counter; the decremented value is written back to
                // it for the next round.
                int digit = NumberUtils.parseIntOrZero(numberView.getText().toString());
                digit--;
                if (digit > 0) {
                    numberView.setText(digit + "");
                    onFinish();
                } else {
                    running = false;
                    targetView.setVisibility(View.VISIBLE);
                    numberView.setVisibility(View.GONE);
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                running = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Optional; a null listener is skipped when the countdown ends.
     */
    public void setOnFinishListener(CountdownFinishListener listener) {
        this.finishListener = listener;
    }

    public interface CountdownFinishListener {
        void onFinish();
    }
}
