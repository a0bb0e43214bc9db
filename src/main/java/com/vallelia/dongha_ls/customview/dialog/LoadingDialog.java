/*
 * Builds a small dark, rounded box in code with a spinner and a message line that stays hidden
 * until text is set. The message can be changed while the dialog is showing. Touching outside does
 * not close it, and release() dismisses it only when it is currently shown.
 */
package com.vallelia.dongha_ls.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

/**
 * Small progress dialog: a spinner with an optional message below it. One instance is kept by a
 * screen and shown again for each load; release() closes it for good.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in px, used as the inner padding and, halved, as the gap between the spinner and
        // the text.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        // A minimum of 100 dp keeps the box from shrinking to the spinner's size when there is no
        // message or it is short.
        root.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        // Starts hidden, so a dialog with no message shows only the spinner.
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /** Shows the text under the spinner; an empty text hides it. */
    public void setMessage(String message) {
        messageView.setText(message);
        // TextUtils.isEmpty is true for both null and "", so either value hides the line instead
        // of leaving an empty gap.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void clearMessage() {
        // Passing null goes through setMessage, which clears the text and hides the line in one
        // step.
        setMessage(null);
    }

    /** Closes the dialog when its screen goes away. */
    public void release() {
        // Dismissal happens only while the dialog is showing, so release can be called even if the
        // dialog was never shown or is already closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
