package com.vallelia.dongha_ls.util;

import android.app.Activity;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * Applies the app-wide view style to a screen's views: the layout direction follows the
 * language the app runs in (right-to-left languages mirror the layout).
 */
public class StyleHelper {

    public static void apply(Activity activity) {
        apply((ViewGroup) activity.getWindow().getDecorView());
    }

    public static void apply(ViewGroup root) {
        if (root == null) {
            return;
        }
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        ViewCompat.setLayoutDirection(root, direction == ViewCompat.LAYOUT_DIRECTION_RTL
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
