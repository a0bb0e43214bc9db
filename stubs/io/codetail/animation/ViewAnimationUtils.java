// Stand-in for io.codetail.animation.ViewAnimationUtils (CircularReveal library, not served).
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Circular reveal helper; delegates to the platform implementation.
 */
public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY,
                                                float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                startRadius, endRadius);
    }
}
