/*
 * Supplies a pager with fragments taken by position from the list given at construction, keeping a
 * reference to that list rather than a copy, so the page count follows the list's current size.
 */
package com.vallelia.dongha_ls.customview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private int currentIndex;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing; getItem still indexes the list
        // directly, so positions must lie below this count.
        return fragments == null ? 0 : fragments.size();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
