// Stand-in for com.github.florent37.viewanimator.AnimationBuilder (ViewAnimator library, not served).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the property values, timing and stop listener of one animation over a set of views.
 */
public class AnimationBuilder {

    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300L;
    private Interpolator interpolator;
    private AnimationListener.Stop stopListener;

    AnimationBuilder(View... views) {
        this.views = views;
    }

    /** Animates translationX of every view through the given values. */
    public AnimationBuilder translationX(float... x) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, "translationX", x));
        }
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    /** Builds the animators and plays them together. */
    public ViewAnimator start() {
        return ViewAnimator.play(this);
    }

    List<Animator> createAnimators() {
        return animators;
    }

    long getDuration() {
        return duration;
    }

    Interpolator getInterpolator() {
        return interpolator;
    }

    AnimationListener.Stop getStopListener() {
        return stopListener;
    }
}
