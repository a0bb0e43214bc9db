// Stand-in for com.github.florent37.viewanimator.ViewAnimator (ViewAnimator library, not served).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Entry point of the fluent animation builder: animate(views) returns a builder, start() plays it.
 */
public class ViewAnimator {

    private final AnimationBuilder builder;
    private AnimatorSet animatorSet;

    private ViewAnimator(AnimationBuilder builder) {
        this.builder = builder;
    }

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(views);
    }

    static ViewAnimator play(AnimationBuilder builder) {
        ViewAnimator animator = new ViewAnimator(builder);
        animator.start();
        return animator;
    }

    private void start() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(builder.createAnimators());
        animatorSet.setDuration(builder.getDuration());
        if (builder.getInterpolator() != null) {
            animatorSet.setInterpolator(builder.getInterpolator());
        }
        final AnimationListener.Stop stop = builder.getStopListener();
        if (stop != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    stop.onStop();
                }
            });
        }
        animatorSet.start();
    }
}
