package com.vallelia.dongha_ls.customview.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

/**
 * Pull-to-refresh header of XRecyclerView: a row whose visible height follows the pull, showing
 * a spinner and a text while refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final TextView textView;
    private final ProgressBar progressBar;
    private final int refreshingHeight;
    private int state = STATE_NORMAL;
    private ValueAnimator animator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        refreshingHeight = (int) (56 * getResources().getDisplayMetrics().density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        textView.setText(R.string.refresh);
        row.addView(textView);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshingHeight));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH) {
            textView.setText(R.string.refresh);
        } else if (state == STATE_REFRESHING) {
            textView.setText(R.string.refresh_ing);
        }
    }

    /** Text shown beside the spinner while refreshing. */
    public void setRefreshText(String text) {
        textView.setText(text);
    }

    public int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    /** Follows a pull of delta px; the state says whether a release would refresh. */
    public void onMove(float delta) {
        if (state == STATE_REFRESHING || state == STATE_DONE) {
            return;
        }
        setVisibleHeight(getVisibleHeight() + (int) delta);
        setState(getVisibleHeight() > refreshingHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** Ends a pull: returns true when it starts a refresh. */
    public boolean releaseAction() {
        boolean refresh = state == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            setState(STATE_REFRESHING);
        }
        smoothScrollTo(state == STATE_REFRESHING ? refreshingHeight : 0);
        return refresh;
    }

    /** Shows the header in the refreshing state at once. */
    public void showRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(refreshingHeight);
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int height) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getVisibleHeight(), height);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            setVisibleHeight((int) animation.getAnimatedValue());
            if (state == STATE_DONE && (int) animation.getAnimatedValue() == 0) {
                setState(STATE_NORMAL);
            }
        });
        animator.start();
    }
}
