/*
 * Seeds three workouts for a new user through AngleFitSdk, then checks the sport history screen.
 * Rows are grouped by month, newest first. Tapping a row must open SportDetailActivity for the
 * right record. A long press followed by Yes must delete that record from both the hosts' store
 * and the local database.
 */
package com.vallelia.dongha_ls.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.google.gson.JsonObject;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.me.ui.SportHistoryActivity;
import com.vallelia.dongha_ls.modules.sport.entity.SportDetailForUploadEntity;
import com.vallelia.dongha_ls.modules.sport.ui.SportDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportHistoryActivityTest {

    static {
        TestApp.hosts();
    }

    /**
     * Builds an upload record that runs from 07:00 to 08:00 on the given day, with sport type 0
     * and an empty items object, and saves it through the SDK with the callback that TestApp.call
     * supplies.
     */
    private static void addWorkout(String userId, String dataId, String date, String meters, String seconds, String kcal) {
        SportDetailForUploadEntity record = new SportDetailForUploadEntity();
        record.setUserId(userId);
        record.setDataId(dataId);
        record.setDate(date);
        record.setStartTime(date + " 07:00:00");
        record.setEndTime(date + " 08:00:00");
        record.setSportType(0);
        record.setDistance(meters);
        record.setTotalTime(seconds);
        record.setCalorie(kcal);
        record.setItems("{}");
        TestApp.call(cb -> AngleFitSdk.getInstance().saveSportHistory(JSON.toJSONString(record), cb));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void monthsListTheirWorkoutsWhichOpenAndDelete() {
        FragmentActivity main = MeKit.openMe("13811000061");
        String userId = TestApp.hosts().store().userId("13811000061");
        // Two May workouts and one April workout: May has 2 workouts and 350 + 300 = 650 kcal;
        // April has 1 workout and 200 kcal.
        addWorkout(userId, "1001", "2024-05-22", "6000", "2400", "350");
        addWorkout(userId, "1002", "2024-05-20", "5000", "1800", "300");
        addWorkout(userId, "1003", "2024-04-10", "3000", "1200", "200");

        SportHistoryActivity history = MeKit.click(main, R.id.rb_data, SportHistoryActivity.class);
        ListView list = history.findViewById(R.id.list_history);
        // Three workouts give four adapter rows. The workouts sit at positions 1 to 3 (May 22, May
        // 20, April 10), which is why children 1, 2 and 3 are read.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 4);
        // populateItems turns the adapter's rows into children, so getChildAt works without a real
        // layout pass.
        shadowOf(list).populateItems();
        // Newest first; each month shows its header (count and kcal) once, on its first workout.
        View may22 = list.getChildAt(1);
        assertEquals("2024/5", text(may22, R.id.tv_month));
        assertTrue(text(may22, R.id.tv_count).startsWith("2"));
        assertTrue(text(may22, R.id.tv_cal).startsWith("650"));
        assertEquals("5/22", text(may22, R.id.tv_date));
        // May 20 is in the same month as May 22, so its month header stays hidden.
        assertFalse(list.getChildAt(2).findViewById(R.id.tv_month).isShown());
        assertEquals("2024/4", text(list.getChildAt(3), R.id.tv_month));
        // The seeded workouts must also be in the local database, three before any delete.
        assertEquals(3, DatabaseManager.getInstance().getSportHistoryDetails(null).size());

        shadowOf(list).performItemClick(2);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), open.getComponent().getClassName());
        // itemId is the store's record id, not dataId. Looking it up in the store must give dataId
        // 1002, the May 20 workout at position 2.
        String may20 = open.getStringExtra("itemId");
        assertEquals("1002", TestApp.hosts().store().sportHistory(userId).stream()
                .filter(r -> r.get("id").getAsString().equals(may20)).findFirst().get().get("dataId").getAsString());
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class, open).setup().get();
        // The detail screen must load that record, which shows when its empty view goes away.
        TestApp.waitFor(() -> !detail.findViewById(R.id.view_empty).isShown());

        // The long press is sent straight to the listener with the May 20 row and position 2.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 0);
        MeKit.press(R.string.yes);
        // After Yes, the list drops to three rows, the store keeps two records and none with
        // dataId 1002, and the local database goes from 3 to 2.
        TestApp.waitFor(() -> list.getAdapter().getCount() == 3);
        List<JsonObject> left = TestApp.hosts().store().sportHistory(userId);
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(r -> r.get("dataId").getAsString().equals("1002")));
        TestApp.waitFor(() -> DatabaseManager.getInstance().getSportHistoryDetails(null).size() == 2);
    }
}
