/*
 * Pages a range of calendar dates through a ViewPager. Page 0 belongs to startRange, and the pivot
 * date's page index is currentPosition. Subclasses supply countPages, which measures the range in
 * their own unit, and createPageView, which builds the page for a position relative to the pivot.
 * Pages are created on demand in instantiateItem and removed in destroyItem, and each view is its
 * own page key.
 */
package com.vallelia.dongha_ls.modules.home.views.ncalendar.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.vallelia.dongha_ls.modules.home.views.ncalendar.view.CalendarView;

import org.joda.time.LocalDate;

public abstract class CalendarPagerAdapter extends PagerAdapter {

    protected int firstDayOfWeek;
    protected Context context;
    /**
     * Adapter 的总页数
     */
    protected int pageCount;
    /**
     * 当前position
     */
    protected int currentPosition;
    /**
     * 上一次选中的date
     */
    protected LocalDate pivotDate;

    /**
     * Builds the view for a page. Implementations work out that page's date from pivotDate and the
     * offset position minus currentPosition.
     */
    protected abstract CalendarView createPageView(ViewGroup container, int position);

    /**
     * Called from this constructor before subclass fields are set, so implementations must rely
     * only on the parameters they receive.
     */
    protected abstract int countPages(LocalDate startRange, LocalDate endRange, int firstDayOfWeek);

    public CalendarPagerAdapter(Context context, LocalDate startRange, LocalDate endRange,
                                LocalDate pivotDate, int firstDayOfWeek) {
        this.context = context;
        this.pivotDate = pivotDate;
        // Adding one makes both ends of the range count as pages.
        this.pageCount = countPages(startRange, endRange, firstDayOfWeek) + 1;
        this.currentPosition = countPages(startRange, pivotDate, firstDayOfWeek);
        // This is assigned after the countPages calls, which is why countPages takes
        // firstDayOfWeek as a parameter.
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough
        // here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarView calendarView = createPageView(container, position);
        // Tagging with the position lets a page be found by its index later.
        calendarView.setTag(position);
        container.addView(calendarView);
        return calendarView;
    }

}
