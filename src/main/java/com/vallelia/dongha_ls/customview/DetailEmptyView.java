/*
 * Placeholder panel shown in place of detail content: it inflates an image and a tip text and
 * switches them among no-wifi, no-task, no-data-today, network-error and loading states, recording
 * the current state in pageStatus. Each state method first stops the spinning animation, so only
 * the loading state leaves the image rotating. Pixel sizes are converted once at construction
 * through ScreenUtils2, and getNoTaskBgHeight and the bottom-margin accessors let callers position
 * the panel.
 */
package com.vallelia.dongha_ls.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.library.utils.ScreenUtils2;

public class DetailEmptyView extends LinearLayout {
    private TextView tipsView;
    private ImageView picView;
    private LinearLayout parentLayout;

    private ObjectAnimator rotateAnimator;

    private int largeSizePx;
    private int imageSizePx;
    private int spacingPx;
    private int textPaddingPx;
    private int tipsWidthPx;
    /**
     * Last state shown: -1 before any state, then 0 no wifi, 1 no task, 2 no data today, 3 network
     * error, 4 loading. It is read back through getPageStatus.
     */
    private int pageStatus = -1;
    private Context context;

    public DetailEmptyView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Only replaces the tip text and makes it visible; the image, the state and the animation are
     * left as they are.
     */
    public void setEmptyTips(@StringRes int tipsId) {
        tipsView.setText(tipsId);
        tipsView.setVisibility(VISIBLE);
    }

    public DetailEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public DetailEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_empty_detail, this);
        tipsView = (TextView) findViewById(R.id.tv_empty_tips);
        picView = (ImageView) findViewById(R.id.iv_pic);
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);

        // Each size is converted once here and cached. The casts throw ClassCastException unless
        // this view was created with an Activity context.
        largeSizePx = ScreenUtils2.getInstance((Activity) context).dpToPxCopy(100);
        spacingPx = ScreenUtils2.getInstance((Activity) context).dpToPxCopy(15);
        tipsWidthPx = ScreenUtils2.getInstance((Activity) context).dpToPxCopy(180);
        imageSizePx = ScreenUtils2.getInstance((Activity) context).dpToPxCopy(50);
        textPaddingPx = ScreenUtils2.getInstance((Activity) context).spToPx(context.getResources(), 12);
    }

    public void showNoWifi() {
        pageStatus = 0;
        stopLoadingAnimation();
        parentLayout.setGravity(Gravity.CENTER);
        picView.setImageResource(R.mipmap.bg_no_wifi);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picView.setLayoutParams(params);
        tipsView.setText(context.getResources().getString(R.string.no_wifi_reload));
        tipsView.setVisibility(VISIBLE);
    }

    /**
     * 今日无数据
     */
    public void setNoTaskBg(String tips) {
        pageStatus = 1;
        stopLoadingAnimation();

        parentLayout.setGravity(Gravity.CENTER);
        picView.setImageResource(R.mipmap.ic_no_data);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picView.setLayoutParams(params);
        // A null or empty tips argument falls back to the default no-task string; any other text
        // is shown as given.
        tipsView.setText((tips == null || tips.equals("")) ? context.getResources().getString(R.string.today_no_task_tips) : tips);
        tipsView.setVisibility(VISIBLE);
    }

    /**
     * 今日无数据
     */
    public void showNoDataToday() {
        // Unlike the other states, this one does not set the parent's gravity, so it keeps
        // whatever gravity the previous state left.
        pageStatus = 2;
        stopLoadingAnimation();

        picView.setImageResource(R.mipmap.ic_no_data);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picView.setLayoutParams(params);
        tipsView.setText(context.getResources().getString(R.string.no_data_today));
        tipsView.setVisibility(VISIBLE);
    }

    /**
     * 网络未连接 -> reloading
     */
    public void showNetError() {
        stopLoadingAnimation();
        pageStatus = 3;

        parentLayout.setGravity(Gravity.CENTER);
        picView.setImageResource(R.mipmap.bg_net_error);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        picView.setLayoutParams(params);

        tipsView.setText(context.getResources().getString(R.string.net_error_reload));
        tipsView.setVisibility(VISIBLE);
    }

    public void setLoadingLayout(boolean showText) {
        pageStatus = 4;
        stopLoadingAnimation();

        // The image is resized to imageSizePx square in both branches below; showText only decides
        // whether the loading text is shown or removed from layout with GONE.
        picView.setImageResource(R.mipmap.ic_loading_dongha);
        tipsView.setText(context.getResources().getString(R.string.loading));
        if (showText) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    imageSizePx, imageSizePx
            );

            picView.setLayoutParams(params);
            tipsView.setVisibility(VISIBLE);
        } else {

            picView.setLayoutParams(new LinearLayout.LayoutParams(
                    imageSizePx, imageSizePx
            ));
            tipsView.setVisibility(GONE);
        }
        // Runs after stopLoadingAnimation above has dropped any old animator, so a fresh one is
        // built on every call.
        startLoadingAnimation();
    }

    public int getNoTaskBgHeight() {
        // Adds the larger image size, the spacing and the text padding. For example, if the
        // conversions gave 200, 100, 30 and 24 px, the result is 200 + 30 + 24 = 254.
        return Math.max(largeSizePx, imageSizePx) + spacingPx + textPaddingPx;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    private void startLoadingAnimation() {
        // One turn from 0 to 359 degrees every 800 ms at constant speed, repeating until stopped.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(picView, "rotation", 0f, 359f);
            rotateAnimator.setDuration(800);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        rotateAnimator.start();
    }

    public void stopLoadingAnimation() {
        // Clears any view animation and snaps the rotation back to 0 so a non-loading image is
        // drawn upright. Setting the repeat count to 0, cancelling and then nulling the field
        // makes the next start build a new animator.
        picView.clearAnimation();
        picView.setRotation(0);
        if (rotateAnimator != null) {
            rotateAnimator.setRepeatCount(0);
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    public void setBottomMargin(int px) {
        // Negative values are ignored and keep the current margin.
        if (px < 0) {
            return;
        }

        // The parent layout's params are cast to LinearLayout.LayoutParams, so it must sit inside
        // a LinearLayout; getBottomMargin relies on the same cast.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        linearParams.bottomMargin = px;
        parentLayout.setLayoutParams(linearParams);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
        return linearParams.bottomMargin;
    }
}
