/*
 * Base for the login and register screens that adds one touch rule. A press outside the currently
 * focused text input hides the soft keyboard and moves focus to focusView, which subclasses set.
 * It also loads three shared colours.
 */
package com.vallelia.dongha_ls.modules.login.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.base.Presenter;

/**
 * 类描述：登录注册基类Activity
 */
public abstract class LoginAndRegisterBaseActivity<P extends Presenter<V>, V> extends BaseMvpActivity<P, V> {

    protected int errorColor;
    protected int lineBgColor;
    protected int accentColor;

    /**
     * Set by a subclass. If it is null, only the keyboard is hidden.
     */
    protected View focusView;

    @Override
    public void initViews() {
        lineBgColor = getResColor(R.color.color_line_bg_fine);
        accentColor = getResColor(R.color.color_00A7E2);
        errorColor = getResColor(R.color.color_ff0000);
    }

    /**
     * Only ACTION_DOWN is checked, then passed to the normal Activity dispatch. Other events go
     * straight to the window, falling back to onTouchEvent when nothing there consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                InputMethodManager imm = ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE));
                if (imm != null) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // 非按下事件直接交给窗口分发
        if (getWindow().superDispatchTouchEvent(event))
            return true;
        return onTouchEvent(event);
    }

    /**
     * The bounds come from screen coordinates. For example, an input at (100, 200) sized 300 by 50
     * reports a raw touch at x 450 as outside, since 450 is greater than 400. A focused view that
     * is not an EditText, or no focus at all, never counts as outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] scrcoords = {0, 0};
            // 获取输入框当前现在视图中的位置
            v.getLocationOnScreen(scrcoords);
            int left = scrcoords[0];
            int top = scrcoords[1];
            return event.getRawX() < left
                    || event.getRawX() > left + v.getWidth()
                    || event.getRawY() < top
                    || event.getRawY() > top + v.getHeight();
        }
        return false;
    }
}
