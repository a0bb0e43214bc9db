/*
 * Lays the window's content out under the status bar, paints the bar a chosen colour and can push
 * one view down so the bar does not cover it. setStatusBarColor does all the work; setColor,
 * setStatusBar, applyStatusBar and setTranslucent pass their arguments straight to it. Below
 * Lollipop nothing changes.
 */
package com.vallelia.dongha_ls.common.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the content is laid out under the status bar, which gets the given colour
 * (usually transparent). A view passed as offsetView is moved down by the status bar height so it
 * is not covered.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system-bar backgrounds enabled, or the platform
        // ignores the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // These flags let content draw beneath the status bar while keeping its insets stable.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        if (offsetView != null && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            // Added to the existing margin, so each call moves the view down again by the full
            // height.
            params.topMargin += getStatusBarHeight(activity);
            offsetView.setLayoutParams(params);
        }
    }

    public static void setColor(Activity activity, int color, View offsetView) {
        setStatusBarColor(activity, color, offsetView);
    }

    public static void setStatusBar(Activity activity, int color, View offsetView) {
        setStatusBarColor(activity, color, offsetView);
    }

    public static void applyStatusBar(Activity activity, int color, View offsetView) {
        setStatusBarColor(activity, color, offsetView);
    }

    public static void setTranslucent(Activity activity, int color, View offsetView) {
        setStatusBarColor(activity, color, offsetView);
    }

    private static int getStatusBarHeight(Activity activity) {
        // 0 when the platform dimension is not found, leaving the view where it was.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
