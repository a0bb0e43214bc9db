/*
 * Serves ViewPager pages straight from a fragment list, with the page count equal to the list
 * size. Every page reports POSITION_NONE, so each data-set change recreates all pages.
 */
package com.vallelia.dongha_ls.modules.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come from a fragment list. A null list counts as zero pages.
 */
public class SportPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，刷新时所有页面都会重新创建
        return POSITION_NONE;
    }

    /**
     * Protected, so only same-package code or subclasses can build it. The list is kept by
     * reference, not copied.
     */
    protected SportPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

}
