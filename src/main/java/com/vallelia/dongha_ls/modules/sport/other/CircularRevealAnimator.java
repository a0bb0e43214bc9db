/*
 * Runs a circular reveal that grows revealedView out of a source view, and a matching collapse
 * that shrinks it back toward a target view, swapping which of revealedView and hiddenView is
 * shown. Both animations share the same radius, duration and accelerating interpolator. Their
 * listeners set the revealing or hiding flag, and a call made while that flag is set is ignored. A
 * finished reveal clears the container background and a finished collapse sets a gradient drawable
 * back, so the two calls are meant to alternate.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.ScreenUtils2;

import io.codetail.animation.ViewAnimationUtils;

/**
 * 圆形揭露动画工具类
 */
public class CircularRevealAnimator {
    private View container;
    private View revealedView;
    private View hiddenView;
    /**
     * Radius the reveal grows to and the collapse shrinks from, set once to 1.5 times the screen
     * height; on a 1920-pixel-high screen that is 2880 pixels.
     */
    private float maxRadius;
    private int duration;
    private boolean revealing;
    private boolean hiding;

    public CircularRevealAnimator(View container,
                                  View hiddenView,
                                  View revealedView,
                                  int duration) {
        this.container = container;
        this.hiddenView = hiddenView;
        this.revealedView = revealedView;
        this.duration = duration;
        // The cast needs the container to sit in an Activity context, or construction throws
        // ClassCastException; getInstance is called with that Activity before the static
        // getScreenHeight is read.
        ScreenUtils2.getInstance((Activity) container.getContext());
        this.maxRadius =  ScreenUtils2.getScreenHeight()*1.5f;
    }

    public void revealFrom(View sourceView) {

        if (revealing) return;

        final int[] coordinates = new int[2];
        sourceView.getLocationOnScreen(coordinates);
        // The centre is the horizontal middle of the source view at its top edge, in screen
        // coordinates: a view at x=100, y=400 that is 80 wide gives (140, 400).
        final int cx = coordinates[0] + sourceView.getWidth()/2;
        final int cy = coordinates[1];
        final Animator animator = ViewAnimationUtils.createCircularReveal(revealedView, (int) cx, (int) cy, 0,
                maxRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(duration);
        animator.start();

        // The revealed view is made visible right after start so the growing circle is drawn from
        // the first frame; hiddenView stays visible underneath until the end handler runs.
        revealedView.setVisibility(View.VISIBLE);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                revealing = true;

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // Only when the animation ends is the hidden view removed and the container
                // background dropped; a cancel swaps the views too but leaves the background in
                // place.
                revealedView.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.GONE);
                //清除背景
                container.setBackground(null);
                revealing = false;



            }

            @Override
            public void onAnimationCancel(Animator animation) {
                revealing = false;

                revealedView.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**收起揭露效果*/
    public void collapseTo(View targetView) {
        if (hiding) return;
        // hiddenView is shown before the shrink starts so it is already in place under
        // revealedView as the circle closes.
        hiddenView.setVisibility(View.VISIBLE);
        final int[] coordinates = new int[2];
        targetView.getLocationOnScreen(coordinates);
        final int cx = coordinates[0] + targetView.getWidth()/2;
        final int cy = coordinates[1];
        final Animator animator = ViewAnimationUtils.createCircularReveal(revealedView, (int) cx, (int) cy,
                maxRadius, 0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hiding = true;

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On end the views swap back and the container gets its gradient background again,
                // undoing what the end handler of revealFrom cleared.
                hiding = false;
                hiddenView.setVisibility(View.VISIBLE);
                revealedView.setVisibility(View.GONE);
                //恢复背景
                container.setBackgroundResource(R.drawable.personal_gradient_backcolor);


            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hiding = false;

                hiddenView.setVisibility(View.VISIBLE);
                revealedView.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }
}
