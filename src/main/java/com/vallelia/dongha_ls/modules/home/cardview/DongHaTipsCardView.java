/*
 * A home-screen notice card whose title, description and icon follow a device state code, with a
 * close icon that forwards taps to a TapListener. In the connecting state, a repeating
 * ValueAnimator rewrites the description with a cycling dot suffix; any other state stops the
 * animator and discards it. Window attach and detach pause and resume an existing animator, so the
 * animation only runs while the card is attached.
 */
package com.vallelia.dongha_ls.modules.home.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.home.other.TapListener;

public class DongHaTipsCardView extends LinearLayout {

    private TapListener listener;
    private TextView titleText;
    private TextView descText;
    private ImageView tipIcon;

    public DongHaTipsCardView(Context context) {
        this(context, null);
    }

    public DongHaTipsCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DongHaTipsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.layout_device_tips, this);
        ImageView cancelView = (ImageView) findViewById(R.id.iv_cancel_notice);
        // The tap is ignored until setOnItemChilrenClickListener has supplied a listener.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTap();
            }
        });
        titleText = (TextView) findViewById(R.id.tv_tips_title);
        descText = (TextView) findViewById(R.id.tv_tips_desc);
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
    }

    public void setOnItemChilrenClickListener(TapListener listener) {
        this.listener = listener;
    }

    // 0: 未绑定设备, 1: 设备未连接, 2: 设备连接中
    public void setTipsType(int type) {
        // Type 2 sets no description here; the animator's update listener writes it. Any code
        // other than 0, 1 or 2 only stops the animation and leaves the texts and icon as they
        // were.
        if (type == 0) {
            stopConnectingAnimation();
            titleText.setText(R.string.device_no_bind_yet);
            descText.setText(R.string.bind_device_tips);
            tipIcon.setImageResource(R.mipmap.icon_remind);
        } else if (type == 1) {
            stopConnectingAnimation();
            titleText.setText(R.string.device_no_connect_title);
            descText.setText(R.string.device_no_connect_tips);
            tipIcon.setImageResource(R.mipmap.ic_deivce_gay);
        } else if (type == 2) {
            startConnectingAnimation();
            titleText.setText(R.string.device_no_connect_title);
            tipIcon.setImageResource(R.mipmap.ic_deivce_gay);
        } else {
            stopConnectingAnimation();
        }
    }

    /**
     * The animator is created once and then reused. Clearing the update listeners before adding
     * one keeps repeated calls with type 2 from stacking listeners that would each rewrite the
     * text.
     */
    private void startConnectingAnimation() {
        if (animator == null) {
            // Over each 800 ms cycle the value steps 0, 1, 2, 3 linearly. 1 gives "..", 2 gives
            // "...", and 0 and 3 keep the default ".", so the suffix cycles ., .., ..., . and
            // repeats without end.
            animator = ValueAnimator.ofInt(0, 1, 2, 3);
            animator.setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            String dot = ".";
            int num = (int) animation.getAnimatedValue();
            switch (num){
                case 1:
                    dot = "..";
                    break;
                case 2:
                    dot = "...";
                    break;
            }
            descText.setText(getResources().getString(R.string.device_connecting_tips) + dot);
        });
        animator.start();
    }

    ValueAnimator animator ;
    /**
     * Setting the field to null makes the next startConnectingAnimation build a fresh animator and
     * makes onAttachedToWindow skip the restart.
     */
    private void stopConnectingAnimation() {
        descText.clearAnimation();
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach cancelled the animator, so isStarted is false here and reattaching resumes the
        // connecting animation.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the animator and keeps the instance, so onAttachedToWindow can start it
        // again.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
