/*
 * Shows short, centred toasts from any thread by handing the work to UiThreadUtils.runOnUiThread.
 * showToast builds a new toast with the custom toast_layout view on every call, so each call
 * yields its own toast. showSingletonToast reuses one static Toast and only replaces its text.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallelia.library.R;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(final Context context, final String msg) {
        UiThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
                TextView content = (TextView) toastRoot.findViewById(R.id.toastContent);
                content.setText(msg);
                Toast toastStart = new Toast(context);
                toastStart.setGravity(Gravity.CENTER, 0, 0);
                toastStart.setView(toastRoot);
                toastStart.setDuration(Toast.LENGTH_SHORT);
                toastStart.show();
            }
        });
    }

    /**
     * showToast with the application context.
     */
    public static void show(String msg) {
        // Uses the context held by ContextHolder, which must be set before this is called.
        showToast(ContextHolder.getContext(), msg);
    }

    public static void showToastRes(final Context context, final int msgRes) {
        showToast(context, context.getString(msgRes));
    }

    public static void showSingletonToast(final Context context, final String msg) {
        if (null == context) {
            return;
        }
        UiThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null == toast) {
                    // The first context passed creates the shared toast and stays referenced by
                    // it; later calls only update its text and duration, even when a different
                    // context is passed.
                    toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(msg);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }
}
