package com.vallelia.dongha_ls.modules.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the account tests do on the real screens: type, click, follow the screen an activity
 * opens, answer its dialogs, read its toasts.
 */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view the way a user can: only when it is shown and enabled. */
    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError(screen.getResources().getResourceEntryName(id) + " can't be clicked");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen, as a user does; returns the screen the login opened. */
    static Activity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return follow(login);
    }

    /**
     * From the login screen through registration and the code screen with the code the server
     * sent; returns the code screen once it has opened the next one (SetSexActivity).
     */
    static Activity registerOnScreens(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.phone_regist);
        Activity regist = follow(login);
        type(regist, R.id.phone_number, phone);
        type(regist, R.id.password, password);
        type(regist, R.id.rePassword, password);
        click(regist, R.id.regist);
        Activity verify = follow(regist);
        enterCode(verify, phone);
        return verify;
    }

    /**
     * Waits for the screen to hear the code was sent (it clears the field then), types the code
     * the server sent to the account and confirms it.
     */
    static void enterCode(Activity verify, String account) {
        TestApp.waitFor(() -> !verify.findViewById(R.id.tv_no_recevie).isClickable());
        type(verify, R.id.verification_et, TestApp.hosts().store().lastCode(account));
        click(verify, R.id.tv_comfire);
    }

    /**
     * Drags a finger across the view by (dx, dy) in slow steps, as a user turns a wheel or
     * slides a ruler without flinging it, then lets it settle.
     */
    static void drag(View view, float fromX, float fromY, float dx, float dy) {
        TestApp.waitFor(() -> view.getWidth() > 0);
        long time = SystemClock.uptimeMillis();
        int steps = 10;
        dispatch(view, time, time, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= steps; i++) {
            dispatch(view, time, time + 100L * i, MotionEvent.ACTION_MOVE, fromX + dx * i / steps, fromY + dy * i / steps);
        }
        dispatch(view, time, time + 100L * steps + 100, MotionEvent.ACTION_UP, fromX + dx, fromY + dy);
        // Robolectric draws no frames, and a view's scroller moves only while it is drawn: the
        // screen is drawn here until the view has settled.
        View root = view.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            root.draw(new Canvas(frame));
            TestApp.idle(20);
        }
    }

    private static void dispatch(View view, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Waits for the screen to start another one and returns that intent. */
    static Intent next(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        TestApp.waitFor(() -> {
            next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    /** Waits for the screen to start another one and opens it. */
    static Activity follow(Activity from) {
        Intent intent = next(from);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the looper until the latest toast shows the given text. */
    static void awaitToast(int textRes) {
        String expected = RuntimeEnvironment.getApplication().getString(textRes);
        TestApp.waitFor(() -> expected.equals(TestApp.lastToast()));
    }

    /** Waits for a dialog with a button of the given text and clicks that button. */
    static void answerDialog(String button) {
        AtomicReference<View> found = new AtomicReference<>();
        TestApp.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            found.set(dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), button) : null);
            return found.get() != null;
        });
        found.get().performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = withText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
