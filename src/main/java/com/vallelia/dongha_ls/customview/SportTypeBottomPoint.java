/*
 * Shows page indicator dots under a ViewPager. The layout holds four dots, but the third and
 * fourth are hidden at construction and only the first two ever change. After
 * setCalendarViewPager, each page selection recolours them through setSelected.
 */
package com.vallelia.dongha_ls.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.modules.sport.adapter.SportPagerAdapter;

public class SportTypeBottomPoint extends LinearLayout {
    private ViewPager viewPager;
    /**
     * Set only when the pager's adapter is a SportPagerAdapter; otherwise it stays null.
     */
    private SportPagerAdapter adapter;
    private View pointOne;
    private View pointTwo;
    private View pointThree;
    private View pointFour;
    public SportTypeBottomPoint(Context context) {
        super(context);
        initView(context);
    }

    public SportTypeBottomPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportTypeBottomPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.point_bottom_sport_sum,this);
        pointOne = findViewById(R.id.point_one);
        pointTwo = findViewById(R.id.point_two);
        pointThree = findViewById(R.id.point_three);
        pointFour = findViewById(R.id.point_four);
        pointThree.setVisibility(GONE);
        pointFour.setVisibility(GONE);
        // Starts on the first dot whatever the pager's current item is, because attaching a pager
        // does not read it.
        setSelected(0);
    }

    public void setCalendarViewPager(ViewPager viewPager) {
        // A null pager is ignored, and any pager bound earlier is kept.
        if (viewPager == null) {
            return;
        }

        this.viewPager = viewPager;
        if (this.viewPager.getAdapter() instanceof SportPagerAdapter) {
            adapter = (SportPagerAdapter) this.viewPager.getAdapter();
        }

        bindPageListener();
    }

    private void bindPageListener() {
        // setOnPageChangeListener holds a single listener, so this replaces any listener set the
        // same way elsewhere on the pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Taking an int makes this an overload separate from View.setSelected(boolean). Only positions
     * 0 and 1 are handled; any other position leaves the dots as they were, so selecting page 2
     * keeps dot two highlighted.
     */
    private void setSelected(int position){
        switch (position){
            case 0:
                pointOne.setBackgroundResource(R.drawable.oval_point_select);
                pointTwo.setBackgroundResource(R.drawable.oval_point_un_select);
                break;
            case 1:
                pointOne.setBackgroundResource(R.drawable.oval_point_un_select);
                pointTwo.setBackgroundResource(R.drawable.oval_point_select);
                break;
                default:
                    break;
        }
    }
}
