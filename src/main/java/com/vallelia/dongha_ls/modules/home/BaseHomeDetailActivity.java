/*
 * Shows one pager page per day alongside a collapsible week/month calendar, keeping the selected
 * page, the calendar selection and the title date in step. initViews builds the pager from the
 * presenter's page count and starts on the last page as today. initData loads the date range and
 * asks the presenter for step, heart or sleep data, depending on the intent extra. The listeners
 * set up in bindListeners share currentPosition, currentDate and calendar, so each side can tell
 * whether a change is new or an echo. showCompletedGoals turns goal results into per-date
 * percentages for the calendar's day drawer.
 */
package com.vallelia.dongha_ls.modules.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseMvpActivity;
import com.vallelia.dongha_ls.util.AppPrefs;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.datas.vo.GoalCompleVo;
import com.vallelia.dongha_ls.modules.home.adapter.DetailPagerAdapter;
import com.vallelia.dongha_ls.modules.home.presenter.HomeStatsPresenter;
import com.vallelia.dongha_ls.modules.home.presenter.GoalListView;
import com.vallelia.dongha_ls.modules.home.other.ConfirmListener;
import com.vallelia.dongha_ls.modules.home.other.ViewType;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.drawer.DefaultDayDrawer;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.EmuiCalendar;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.enumeration.CalendarState;
import com.vallelia.library.utils.AsyncTaskHelper;
import com.vallelia.library.utils.DateUtils;
import com.vallelia.library.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter calls showCompletedGoals through the GoalListView interface once goal data is
 * ready.
 */
public class BaseHomeDetailActivity extends BaseMvpActivity<HomeStatsPresenter, GoalListView> implements GoalListView {

    @BindView(R.id.emuiCalendar)
    EmuiCalendar calendarView;
    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.detail_pager)
    ViewPager contentViewPager;
    @BindView(R.id.detail_cover)
    View detail_cover;

    /**
     * A scratch Calendar used only to add or subtract one day from currentDate.
     */
    Calendar calendar;
    Date currentDate;
    /**
     * Pager index of the shown day; it also equals the number of days between startDate and
     * currentDate.
     */
    int currentPosition;
    int pageCount;

    String startDate;
    String endDate;
    /**
     * Start of the range in milliseconds, cached so each calendar change can be turned into a page
     * index.
     */
    long startMillis;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DetailPagerAdapter adapter;
    List<GoalCompleVo> goalList;
    int offsetDays = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_home_detail;
    }

    @Override
    public void initViews() {
        contentViewPager.setOffscreenPageLimit(1);
        // Pages run oldest to newest, so the last index, pageCount - 1, is today.
        pageCount = presenter.getPageCount();
        adapter = new DetailPagerAdapter(this, pageCount);
        adapter.setViewType((ViewType) getIntent().getSerializableExtra("VIEWTYPE"));
        contentViewPager.setAdapter(adapter);
        currentPosition = pageCount - 1;
        contentViewPager.setCurrentItem(currentPosition, false);
        calendar = Calendar.getInstance();
        currentDate = new Date();
        calendar.setTime(currentDate);
        // map the stored week-start setting to the calendar's week-start constants
        int firstDay = AppPrefs.getFirstDayOfWeek();
        // Values other than 0, 1 and 3 leave the calendar's own default in place.
        switch (firstDay) {
            case 0:
                calendarView.setFirstDayOfWeek(301);
                break;
            case 1:
                calendarView.setFirstDayOfWeek(300);
                break;
            case 3:
                calendarView.setFirstDayOfWeek(302);
                break;
        }
        calendarView.setDefaultSelectFitst(true);
        // This needs the adapter created above, because updateTitleDate pushes the date into it.
        updateTitleDate();
    }

    @Override
    public void initData() {
        // This must run before the loads below, since they read startDate and endDate, and the
        // calendar listener reads startMillis.
        loadDateRange();
        ViewType type = (ViewType) getIntent().getSerializableExtra("VIEWTYPE");
        DefaultDayDrawer customDrawer = (DefaultDayDrawer) calendarView.getCalendarPainter();
        // A null or unmatched type sets no arc color and loads nothing.
        if (type == ViewType.STEP) {
            customDrawer.setArcColor(getResources().getColor(R.color.step_detail_color));
            presenter.loadStepInstances(startDate, endDate);
        } else if (type == ViewType.HEART) {
            customDrawer.setArcColor(getResources().getColor(R.color.heart_detail_color));
            presenter.loadHeartInstances(startDate, endDate);
        } else if (type == ViewType.SLEEP) {
            customDrawer.setArcColor(getResources().getColor(R.color.sleep_detail_color));
            presenter.loadSleepInstances(startDate, endDate);
        }
    }

    @Override
    public void bindListeners() {
        titleView.setLeftClickListener(v -> finish());
        // Dragging the title and confirming expands the calendar to month view; cancelling
        // collapses it to week view.
        titleView.setOnDragListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                calendarView.toMonth();
            }

            @Override
            public void onCancel() {
                calendarView.toWeek();
            }
        });

        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The calendar listener sets currentPosition before it moves the pager, so that
                // programmatic move arrives here unchanged and shifts no date.
                if (currentPosition != position) {
                    Logger.logInfo("baseHomeDetial====onPageSelected" + position + "  " + currentPosition);
                    calendar.setTime(currentDate);
                    // Each page change moves exactly one day. For example, going from page 9 to
                    // page 10 turns day D into D+1, whatever the size of the jump.
                    if (position > currentPosition) {
                        calendar.add(Calendar.DATE, 1);
                    } else {
                        calendar.add(Calendar.DATE, -1);
                    }
                    currentPosition = position;
                    currentDate = calendar.getTime();

                    //更新calendar选中状态
                    calendarView.jumpDate(DateUtils.formatDateText(currentDate));
                    updateTitleDate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        calendarView.setOnCalendarChangedListener((baseCalendar, year, month, localDate, isClick) -> {
            // Selecting a day 10 days after startDate gives round(-10 days / 86400000 ms) = -10,
            // which becomes page 10. Math.round absorbs an hour lost or gained to daylight saving.
            offsetDays = (int) Math.round((startMillis - localDate.toDate().getTime()) / 86400000d);
            // When jumpDate in onPageSelected echoes back here, the position already matches, so
            // the pager is not moved again.
            if (currentPosition != Math.abs(offsetDays)) {
                Logger.logInfo("baseHomeDetial====setOnCalendarChangedListener");
                currentPosition = Math.abs(offsetDays);
                currentDate = localDate.toDate();
                contentViewPager.setCurrentItem(currentPosition, false);
                // Only a user tap collapses the calendar back to week view; programmatic jumps
                // keep the current state.
                if (isClick) {
                    calendarView.toWeek();
                }
                updateTitleDate();
            }
        });
        calendarView.setOnCalendarStateChangedListener(state -> {
            // The state passed in is used rather than calendarView.getCalendarState(). Week view
            // shows the second and third parts of the split date, month view the first and second,
            // as in updateTitleDate.
            String[] dates = DateUtils.splitDate(currentDate);
            if (state == CalendarState.WEEK) {
                titleView.setIvDrapDownImg(R.mipmap.ic_down);
                titleView.setDragStatus(0);
                detail_cover.setVisibility(View.GONE);
                titleView.setCenterText(dates[1] + "/" + dates[2]);
            } else {
                titleView.setIvDrapDownImg(R.mipmap.ic_up);
                titleView.setDragStatus(1);
                titleView.setCenterText(dates[0] + "/" + dates[1]);
            }
        });

        calendarView.setOnCalendarHeightCnangedListener((float oldHeight, float newHeight) -> {
            // With oldHeight 600 and newHeight 300, the cover fades to alpha 0.5; a rate of 0
            // hides it. An oldHeight of 0 gives Infinity or NaN in float arithmetic, not an
            // exception.
            float rate = newHeight / oldHeight;
            detail_cover.setAlpha(rate);
            detail_cover.setVisibility(View.VISIBLE);
            if (rate == 0) {
                detail_cover.setVisibility(View.GONE);
            }
        });

        // Tapping the dimmed cover collapses the calendar back to week view.
        detail_cover.setOnClickListener(v -> calendarView.toWeek());
    }

    /**
     * Index 0 of the presenter's list is taken as the start and index 1 as the end, so a list
     * shorter than two entries throws IndexOutOfBoundsException.
     */
    private void loadDateRange() {
        //加载参数范围
        List<String> dates = presenter.getDateRange();
        startDate = dates.get(0);
        startMillis = DateUtils.parseDateMillis(startDate);
        endDate = dates.get(1);
        calendarView.setDateInterval(startDate, endDate);
    }

    /**
     * Besides the title, this passes the yyyy-MM-dd date and the page index to the adapter and
     * redraws every page.
     */
    private void updateTitleDate() {
        Logger.logInfo(" debug_log  setTitleDate  date " + DateUtils.formatDateText(currentDate));
        String[] date = DateUtils.splitDate(currentDate);
        if (calendarView.getCalendarState() == CalendarState.WEEK) {
            titleView.setCenterText(date[1] + "/" + date[2]);
        } else {
            titleView.setCenterText(date[0] + "/" + date[1]);
        }
        String date2 = dateFormat.format(currentDate);
        adapter.setData2(date2);
        adapter.setSelectedPosition(currentPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCompletedGoals(List<GoalCompleVo> lists) {
        this.goalList = lists;
        // The date-to-percent map is built in doInBackground and handed to onPostExecute as an
        // Object.
        new AsyncTaskHelper(new AsyncTaskHelper.TaskCallback() {

            @Override
            public Object doInBackground(String... params) {

                HashMap<String, Float> results = new HashMap<>();
                if (goalList != null) {
                    for (int i = 0; i < goalList.size(); i++) {
                        // Each status is scaled by 100, so a status of 1 maps to 100.0. If two
                        // goals share a dateTime, the later one in the list wins.
                        results.put(goalList.get(i).getDateTime(), (float) ((double) (goalList.get(i).getStatus()) * 100));
                    }
                }
                return results;
            }

            @Override
            public void onPostExecute(Object object) {
                // Once the activity is finishing, the result is dropped and the painter is left
                // untouched.
                if (isFinishing())
                    return;
                // This cast is safe because doInBackground always returns a HashMap<String,
                // Float>, never null.
                HashMap<String, Float> results = (HashMap<String, Float>) object;
                ((DefaultDayDrawer) calendarView.getCalendarPainter()).setPointMap(results);
            }
        }).execute("");
    }

}
