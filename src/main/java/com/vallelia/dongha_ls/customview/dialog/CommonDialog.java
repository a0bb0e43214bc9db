/*
 * Builds a rounded white dialog entirely in code: an optional picture, a centred message, a
 * divider line and a row of cancel and confirm buttons. Each setter changes one part, and the
 * button setters end in updateButtons. That method is the single place that decides which buttons
 * and which middle divider are visible, using the button texts and the cancelShown flag. A click
 * runs the stored listener or, when none is set, closes the dialog. show() then sizes the window
 * to 80% of the screen width. The many aliases and sub-interfaces all lead to these same few
 * methods and the two base listener types.
 */
package com.vallelia.dongha_ls.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

/**
 * Message dialog with an optional picture and up to two buttons (cancel on the left, confirm on
 * the right). A button shows once its text is set; a click runs its listener, which closes the
 * dialog itself when it wants to.
 */
public class CommonDialog extends Dialog {

    /** TEXT: message only; IMG_TEXT: a picture above the message. */
    public enum TYPE {
        /**
         * The type only changes the message's top padding in the constructor; the picture is shown
         * only after setImage is called.
         */
        TEXT, IMG_TEXT
    }

    /** Action of the confirm button. */
    public interface ConfirmListener {
        void onConfirm();
    }

    /** Action of the cancel button. */
    public interface CancelCallback {
        void onCancel();
    }

    /**
     * These sub-interfaces add no methods, so any of them can be passed wherever a ConfirmListener
     * or CancelCallback is taken.
     */
    public interface OnConfirmListener extends ConfirmListener {
    }

    public interface OnPositiveClickListener extends ConfirmListener {
    }

    public interface OnPositiveListener extends ConfirmListener {
    }

    public interface OnYesClickListener extends ConfirmListener {
    }

    public interface OnCancelListener extends CancelCallback {
    }

    public interface OnNegativeClickListener extends CancelCallback {
    }

    public interface OnNegativeListener extends CancelCallback {
    }

    public interface OnNoClickListener extends CancelCallback {
    }

    private final ImageView imageView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final View buttonDivider;
    private ConfirmListener confirmListener;
    private CancelCallback cancelCallback;
    /**
     * Gates the cancel button together with its text; with the default true, the button shows as
     * soon as its text is non-empty.
     */
    private boolean cancelShown = true;

    public CommonDialog(Context context) {
        this(context, TYPE.TEXT);
    }

    public CommonDialog(Context context, TYPE type) {
        super(context, R.style.dialog);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp converted to px, for example 60 px at density 3.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageParams.topMargin = pad;
        root.addView(imageView, imageParams);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Below a picture the message needs less space above it.
        messageView.setPadding(pad, type == TYPE.IMG_TEXT ? pad / 2 : pad, pad, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = createButton(context, Color.parseColor("#999999"));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        confirmView = createButton(context, Color.parseColor("#1E88E5"));
        // Both buttons have width 0 and weight 1, so together they share the row; if one is GONE,
        // the other fills the whole row.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(Math.max(1, (int) density),
                ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A set callback replaces the default dismiss, so the callback must close the dialog
        // itself if that is wanted.
        cancelView.setOnClickListener(v -> {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            } else {
                dismiss();
            }
        });
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            } else {
                dismiss();
            }
        });

        setContentView(root);
        // Both buttons start GONE, but the divider starts visible; this call hides the divider
        // until both buttons have text.
        updateButtons();
    }

    private static TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setVisibility(View.GONE);
        return button;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // For example, on a screen 1080 px wide the dialog becomes 864 px wide, with its
            // height following its content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Whether back and a touch outside may close the dialog. */
    public void setCanCancel(boolean canCancel) {
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContentText(String content) {
        setMessage(content);
    }

    /** Shows the picture above the message. */
    public void setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }

    public void setImageRes(int resId) {
        setImage(resId);
    }

    public void setIcon(int resId) {
        setImage(resId);
    }

    /** A null text hides the confirm button. */
    public void setConfirmButton(String text, ConfirmListener listener) {
        confirmView.setText(text);
        confirmListener = listener;
        updateButtons();
    }

    public void setPositiveButton(String text, ConfirmListener listener) {
        setConfirmButton(text, listener);
    }

    /**
     * Only accepts the OnYesClickListener sub-interface, which then becomes the plain confirm
     * listener.
     */
    public void setYesOnclickListener(String text, OnYesClickListener listener) {
        setConfirmButton(text, listener);
    }

    /** A null text hides the cancel button. */
    public void setCancelButton(String text, CancelCallback callback) {
        cancelView.setText(text);
        cancelCallback = callback;
        updateButtons();
    }

    public void setNegativeButton(String text, CancelCallback callback) {
        setCancelButton(text, callback);
    }

    public void setNoOnclickListener(String text, OnNoClickListener listener) {
        setCancelButton(text, listener);
    }

    public void showCancelButton(boolean show) {
        cancelShown = show;
        updateButtons();
    }

    private void updateButtons() {
        // A null or empty text counts as no button, which is how passing null to a button setter
        // hides that button.
        boolean confirm = confirmView.getText() != null && confirmView.getText().length() > 0;
        boolean cancel = cancelShown && cancelView.getText() != null && cancelView.getText().length() > 0;
        confirmView.setVisibility(confirm ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(cancel ? View.VISIBLE : View.GONE);
        // The divider between the buttons shows only when both are visible, so a single button has
        // no stray line beside it.
        buttonDivider.setVisibility(confirm && cancel ? View.VISIBLE : View.GONE);
    }
}
