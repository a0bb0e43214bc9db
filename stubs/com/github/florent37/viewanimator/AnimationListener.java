// Stand-in for com.github.florent37.viewanimator.AnimationListener (ViewAnimator library, not served).
package com.github.florent37.viewanimator;

/**
 * Callbacks of a ViewAnimator animation.
 */
public interface AnimationListener {

    /** Called once the animation has ended. */
    interface Stop {
        void onStop();
    }
}
