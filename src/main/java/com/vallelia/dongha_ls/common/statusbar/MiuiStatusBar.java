/*
 * Turns dark status bar text on or off by looking up a MIUI flag constant and a setExtraFlags
 * method by reflection, then calling that method on the window. It returns true if the call went
 * through. It returns false for a null window or for any failure of lookup or invocation, such as
 * the class being absent.
 */
package com.vallelia.dongha_ls.common.statusbar;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class MiuiStatusBar {


    public boolean setLightStatusBar(Activity activity, boolean dark) {

        boolean result;
        Window window = activity.getWindow();
        if (window != null) {

            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams =
                        Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field =
                        layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField =
                        clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                // Both calls pass the same flag as the second argument. The first argument is the
                // flag to set it, or 0 to clear it.
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏亮色且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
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
