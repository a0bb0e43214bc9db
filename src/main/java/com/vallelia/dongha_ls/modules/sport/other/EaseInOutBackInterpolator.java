/*
 * Back easing for animations: the output starts at 0, dips below 0, passes 0.5 at t = 0.5,
 * overshoots 1 and ends at exactly 1.
 */
package com.vallelia.dongha_ls.modules.sport.other;

import android.view.animation.Interpolator;

public class EaseInOutBackInterpolator implements Interpolator {

    private static final float C2 = 2.5949094f;

    @Override
    public float getInterpolation(float t) {
        float scaledTime = t * 2;
        if (scaledTime < 1) {
            return 0.5f * (scaledTime * scaledTime * ((C2 + 1) * scaledTime - C2));
        }
        scaledTime -= 2;
        return 0.5f * (scaledTime * scaledTime * ((C2 + 1) * scaledTime + C2) + 2);
    }
}
