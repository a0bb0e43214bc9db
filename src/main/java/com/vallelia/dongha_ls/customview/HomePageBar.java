/*
 * Bottom navigation bar with four tabs bound to a ViewPager by position: 0 home, 1 run, 2
 * coolplay, 3 mine. Tapping a tab jumps the pager to that page without smooth scrolling. The
 * page-change listener registered in setHomeViewPager then marks the tab's icon and text selected,
 * bounces the icon, passes the new index to a FragmentTabAdapter and reports the position to the
 * PagerBarClickListener. Two red-dot icons can be shown or hidden independently.
 */
package com.vallelia.dongha_ls.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;

public class HomePageBar extends LinearLayout implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView homeIcon, runIcon, coolplayIcon, mineIcon;
    private ImageView dfuRedIcon;
    private TextView homeText, coolplayText, mineText, runText;
    private AnimatorSet bounceAnimator;
    private PagerBarClickListener clickListener;
    private ImageView tweetRedIcon;
    private boolean flag = false;
    private FragmentTabAdapter tabAdapter;


    public HomePageBar(Context context) {
        super(context);
        initViews(context);
    }


    public HomePageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomePageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setOnPagerBarClickListener(PagerBarClickListener listener) {
        this.clickListener = listener;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bar_homepage, this);
        LinearLayout lHome = (LinearLayout) findViewById(R.id.hp_dongha);
        LinearLayout lCool = (LinearLayout) findViewById(R.id.hp_coolplay);
        LinearLayout lMine = (LinearLayout) findViewById(R.id.hp_personal);
        LinearLayout lRun = (LinearLayout) findViewById(R.id.rl_sport);

        lHome.setOnClickListener(this);
        lRun.setOnClickListener(this);

        lCool.setOnClickListener(this);
        lMine.setOnClickListener(this);
        homeIcon = (ImageView) findViewById(R.id.iv_dongha);
        runIcon = (ImageView) findViewById(R.id.iv_runing);
        coolplayIcon = (ImageView) findViewById(R.id.iv_coolplay);
        mineIcon = (ImageView) findViewById(R.id.iv_mine);
        dfuRedIcon = (ImageView) findViewById(R.id.iv_dfu_red);
        tweetRedIcon = (ImageView) findViewById(R.id.iv_tweet_red);
        homeText = (TextView) findViewById(R.id.tv_dongha);
        coolplayText = (TextView) findViewById(R.id.tv_coolplay);
        mineText = (TextView) findViewById(R.id.tv_mine);
        runText = (TextView) findViewById(R.id.tv_runing);

        // Marks the home tab selected at inflation, which also plays its bounce, before any pager
        // is attached.
        setTabSelected(homeIcon, homeText, true);
    }

    public void setHomeViewPager(ViewPager homeViewPager) {
        // A null pager is ignored, leaving any previously bound pager in place.
        if (homeViewPager == null) {
            return;
        }

        this.viewPager = homeViewPager;

        // The adapter is captured now, so it must already be set on the pager; other adapter types
        // get no index updates.
        if (viewPager.getAdapter() instanceof FragmentTabAdapter) {
            tabAdapter = (FragmentTabAdapter) viewPager.getAdapter();
        }

        bindPageListener();
    }

    private void bindPageListener() {
        // Each call registers one more listener on the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection is updated on page change rather than on tap, so swipes and taps
                // update the bar the same way.
                updateSelection(position);

                if (clickListener != null) {
                    clickListener.onBarItemSelected(position);
                }
            }
        });
    }

    private void updateSelection(int position) {
        if (tabAdapter != null) {
            tabAdapter.setCurrentIndex(position);
        }

        // Exactly one of the four tabs is selected for positions 0 to 3; any other position
        // deselects all of them.
        setTabSelected(homeIcon, homeText, position == 0);
        setTabSelected(runIcon, runText, position == 1);
        setTabSelected(coolplayIcon, coolplayText, position == 2);
        setTabSelected(mineIcon, mineText, position == 3);
    }

    private void setTabSelected(ImageView imageView, TextView textView, boolean select) {
        if (imageView == null || textView == null) {
            return;
        }

        imageView.setSelected(select);
        textView.setSelected(select);

        // Only the newly selected icon bounces; deselected icons just lose their selected state.
        if (select) {
            playBounce(imageView);
        }
    }

    public void playBounce(ImageView imageView) {
        // Scales the icon to 1.5 times and back within 300 ms on both axes. The field holds the
        // latest set and is cleared when it ends.
        bounceAnimator = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.5f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f, 1f);
        bounceAnimator.play(anim1).with(anim2);
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceAnimator.setDuration(300);
        bounceAnimator.start();
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bounceAnimator = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Uses viewPager directly, so setHomeViewPager must have been called first. Passing false
        // turns off the page-slide animation.
        switch (v.getId()) {
            case R.id.hp_dongha:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rl_sport:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.hp_coolplay:
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.hp_personal:
                viewPager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    public interface PagerBarClickListener {
        void onBarItemSelected(int index);
    }

    public void setDfuRed(boolean show) {
        // INVISIBLE rather than GONE keeps the dot's space, so the surrounding layout does not
        // shift.
        dfuRedIcon.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setTweetRed(boolean showRed) {
        tweetRedIcon.setVisibility(showRed ? VISIBLE : INVISIBLE);
    }
}
