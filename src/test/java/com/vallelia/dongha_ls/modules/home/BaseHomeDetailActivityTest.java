package com.vallelia.dongha_ls.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaHeartCardView;
import com.vallelia.dongha_ls.modules.home.cardview.DongHaSleepCardView;
import com.vallelia.dongha_ls.modules.home.views.ncalendar.calendar.EmuiCalendar;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The day-detail screens opened from Home: the chosen day's figures, the day pager and the
 * calendar moving each other, and the goal arcs on the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class BaseHomeDetailActivityTest {

    static {
        TestApp.hosts();
    }

    @Before
    public void touchScreen() {
        new Instrumentation().setInTouchMode(true);
    }

    @Test
    public void stepDetailMovesWithTheCalendar() throws Exception {
        Activity main = twoDaysOnHome("13800000721");
        main.findViewById(R.id.progress).performClick();
        Activity detail = follow(main);
        ViewPager pager = detail.findViewById(R.id.detail_pager);
        TextView title = detail.findViewById(R.id.center);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(day(0), title.getText().toString());
        assertEquals("8123steps", shownText(pager, R.id.tv_data_fir));

        // A swipe to the day before moves the calendar with it.
        HomeRun.drag(pager, 20, 100, 300, 100);
        TestApp.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(day(1), title.getText().toString());
        assertEquals("6000steps", shownText(pager, R.id.tv_data_fir));
        assertEquals("250Calories", shownText(pager, R.id.tv_data_thr));

        // Back to today from the calendar: a tap on it, or, when today starts a new week, turning
        // the week row, which selects the week's first day.
        EmuiCalendar calendar = detail.findViewById(R.id.emuiCalendar);
        if (!HomeRun.tapDay(calendar, new LocalDate())) {
            HomeRun.drag(calendar, 300, 50, 20, 50);
        }
        TestApp.idle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(day(0), title.getText().toString());
        assertEquals("8123steps", shownText(pager, R.id.tv_data_fir));

        // Goal arcs: today's 8123 steps reach the 8000 goal, yesterday's 6000 make 75 %.
        Field points = calendar.getCalendarPainter().getClass().getDeclaredField("pointProgress");
        points.setAccessible(true);
        Map<LocalDate, Float> expected = new HashMap<>();
        expected.put(new LocalDate(), 100f);
        expected.put(new LocalDate().minusDays(1), 75f);
        assertEquals(expected, points.get(calendar.getCalendarPainter()));
    }

    @Test
    public void sleepAndHeartDetailsShowTheDay() {
        Activity main = twoDaysOnHome("13800000722");
        HomeRun.card(main, DongHaSleepCardView.class).performClick();
        Activity sleep = follow(main);
        ViewPager pager = sleep.findViewById(R.id.detail_pager);
        assertEquals("7h0min", shownText(pager, R.id.tv_data_total_time));
        HomeRun.drag(pager, 20, 100, 300, 100);
        TestApp.idle(1000);
        assertEquals("6h40min", shownText(pager, R.id.tv_data_total_time));

        TestApp.idle(1000);
        HomeRun.card(main, DongHaHeartCardView.class).performClick();
        Activity heart = follow(main);
        // Resting, highest, average and lowest rate of the day.
        ViewPager heartPager = heart.findViewById(R.id.detail_pager);
        assertEquals("62bpm", shownText(heartPager, R.id.tv_data_fir));
        assertEquals("90bpm", shownText(heartPager, R.id.tv_data_sec));
        assertEquals("70bpm", shownText(heartPager, R.id.tv_data_fou));
    }

    /** A user who joined two days ago, whose band holds yesterday and today, synced and uploaded. */
    private static Activity twoDaysOnHome(String phone) {
        TestApp.band().loadHealthData(new StringReader(HomeRun.healthJson(new int[]{1, 6000, 4000, 250, 400, 60},
                new int[]{0, 8123, 5640, 321, 420, 62})));
        Activity first = TestApp.logIn(phone, "secret123");
        HomeRun.bind();
        HomeRun.close(first);
        Calendar joined = Calendar.getInstance();
        joined.add(Calendar.DATE, -2);
        TestApp.hosts().store().setRegistered(phone,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(joined.getTime()));
        Activity main = HomeRun.start();
        TestApp.idle(1000);
        HomeRun.runStartedServices();
        TestApp.waitFor(() -> HomeRun.ringSteps(main) == 8123);
        return main;
    }

    private static Activity follow(Activity from) {
        Activity detail = Robolectric.buildActivity(BaseHomeDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TestApp.idle(1500);
        return detail;
    }

    /** MM/dd of the day so many days ago, as the title shows it. */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("MM/dd", Locale.ROOT).format(c.getTime());
    }

    /** The text of a view on the pager's page in sight. */
    private static String shownText(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no page in sight");
    }
}
