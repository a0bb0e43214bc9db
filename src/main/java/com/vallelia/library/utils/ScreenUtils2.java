/*
 * Caches the screen width, height and density read from the first Activity passed to getInstance,
 * and converts dp and sp to pixels. The static getters return -1 until getInstance has run once.
 * Later calls ignore their Activity and keep the first metrics.
 */
package com.vallelia.library.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Description：屏幕尺寸辅助
 */
public class ScreenUtils2 {
    private static ScreenUtils2 instance;
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static float density = -1;

    private ScreenUtils2() {}

    public static ScreenUtils2 getInstance(Activity activity) {
        if (null == instance) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = activity.getWindowManager();

            Display display = wm.getDefaultDisplay(); // 为获取屏幕宽、高
            display.getMetrics(dm);

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            density = dm.density;

            instance = new ScreenUtils2();
        }
        return instance;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public float getDensity() {
        return density;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public int dpToPx(float d) {
        float scale = getDensity();
        return (int) (d * scale + 0.5f);
    }

    public int dpToPxCopy(float d) {
        float scale = getDensity();
        return (int) (d * scale + 0.5f);
    }

    /**
     * Reads res's current metrics instead of the cache, so the user's font scale applies; the
     * result is truncated, not rounded.
     */
    public int spToPx(Resources res, int d) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, d, res.getDisplayMetrics());
    }
}
