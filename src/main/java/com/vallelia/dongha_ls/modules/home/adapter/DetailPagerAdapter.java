/*
 * Builds the pages of a ViewPager, choosing a step, sleep or heart detail layout for every page by
 * the current view type. Only the page at the selected position receives the stored data string,
 * so set the view type, data and selected position before pages are instantiated. Because
 * getItemPosition returns POSITION_NONE, a data-set change makes the pager drop and rebuild every
 * page with the latest type and data.
 */
package com.vallelia.dongha_ls.modules.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.modules.home.cardview.HeartDetailLayout;
import com.vallelia.dongha_ls.modules.home.cardview.SleepDetailLayout;
import com.vallelia.dongha_ls.modules.home.cardview.StepDetailLayout;
import com.vallelia.dongha_ls.modules.home.other.ViewType;
import com.vallelia.library.utils.Logger;

public class DetailPagerAdapter extends PagerAdapter {

    private Context context;
    private int count;
    int selectedPosition;
    private ViewType viewType;
    private String data;
    /**
     * Holds the page most recently built by instantiateItem, which bindData reads; each new page
     * overwrites it.
     */
    private View currentView;

    public DetailPagerAdapter(Context context, int max) {
        this.context = context;
        this.count = max;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setData2(String data) {
        this.data = data;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        currentView = createDetailView();
        Logger.logInfo(" debug_log " + " instantiateItem "+ data + " position " + position + " Max " + count);
        // Pages at other positions are added without data, so only the selected page shows
        // content.
        if(selectedPosition == position) {
            bindData();
        }
        container.addView(currentView);
        return currentView;
    }

    /**
     * Hands the data string to whichever of the three layouts currentView is; any other view is
     * left untouched.
     */
    private void bindData() {
        if(currentView instanceof StepDetailLayout) {
            ((StepDetailLayout)currentView).setData(data);
        } else if(currentView instanceof SleepDetailLayout) {
            ((SleepDetailLayout)currentView).setData(data);
        } else if(currentView instanceof HeartDetailLayout) {
            ((HeartDetailLayout)currentView).setData(data);
        }
    }

    private View createDetailView() {
        if(viewType == ViewType.STEP) {
            return new StepDetailLayout(context);
        } else if(viewType == ViewType.SLEEP) {
            return new SleepDetailLayout(context);
        } else {
            return new HeartDetailLayout(context);
        }
    }

}
