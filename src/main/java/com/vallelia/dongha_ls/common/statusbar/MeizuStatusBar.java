/*
 * Turns the dark status bar icon bit on or off by reflection on two vendor fields of
 * WindowManager.LayoutParams. It returns true once the changed params are written back to the
 * window. It returns false when the window is null or any reflective step throws, for example when
 * the fields do not exist.
 */
package com.vallelia.dongha_ls.common.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

class MeizuStatusBar {

    public boolean setLightStatusBar(Activity activity, boolean dark) {

        boolean result;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null receiver; the flags field
                // is read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR sets the bit and AND with its complement clears it, so the other vendor flag
                // bits keep their values.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the params back makes the window apply the changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

}
