package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.customview.wheel.WheelView;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolAddAlarmActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolAlarmListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Alarms: add, edit, switch off and delete on the list, saved to the band and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    static {
        TestApp.hosts();
    }

    /**
     * Asks the framework bus for the device config presenter, from which the saved alarms are read
     * back.
     */
    private static DeviceConfigPresenterCard card() {
        return (DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName());
    }

    /** On the add/edit screen: picks the time and taps the given day toggles, then saves. */
    private static void pick(CoolAddAlarmActivity add, int hour, int minute, int... days) {
        WheelView<?> amPm = add.findViewById(R.id.wl_alarm_am_pm);
        // The am/pm wheel is visible only in 12-hour mode; otherwise the 24-hour value is used
        // directly as the hour wheel's position.
        if (amPm.getVisibility() == View.VISIBLE) {
            // 12-hour wheels: "01".."12" and am/pm
            amPm.setSelectedItemPosition(hour < 12 ? 0 : 1);
            // Maps a 24-hour value to an index into "01".."12": 21 gives am/pm 1, 21 % 12 = 9 and
            // index 8; 0 and 12 both map to "12", index 11.
            hour = (hour % 12 == 0 ? 12 : hour % 12) - 1;
        }
        ((WheelView<?>) add.findViewById(R.id.wl_alarm_set_hour)).setSelectedItemPosition(hour);
        ((WheelView<?>) add.findViewById(R.id.wl_alarm_set_min)).setSelectedItemPosition(minute);
        for (int day : days) {
            // Each id is a toggle, so passing a day that is already on turns it off.
            add.findViewById(day).performClick();
        }
        add.findViewById(R.id.tv_syn).performClick();
    }

    @Test
    public void alarmsAddedEditedSwitchedAndDeletedReachTheBand() {
        BoundBand b = BoundBand.logIn("13900000201");
        CoolAlarmListActivity list = (CoolAlarmListActivity) BoundBand.openFromGrid(b.openHub(), R.string.alarm_remind);
        ListView lv = list.findViewById(R.id.lv_alarm);

        list.findViewById(R.id.addAlarmTv).performClick();
        // The first alarm comes from the empty list's add button, which is hidden once an alarm
        // exists.
        BoundBand.openForResult(list, CoolAddAlarmActivity.class, add -> pick(add, 7, 30, R.id.week_day2));
        assertEquals(View.GONE, list.findViewById(R.id.addAlarmTv).getVisibility());
        // the list's footer adds the next one
        lv.getAdapter().getView(1, null, lv).performClick();
        BoundBand.openForResult(list, CoolAddAlarmActivity.class, add -> pick(add, 21, 5));
        // edit the first: 7:30 -> 7:45, its Monday kept
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        BoundBand.openForResult(list, CoolAddAlarmActivity.class, add -> pick(add, 7, 45));
        // a third, deleted again by a long press
        lv.getAdapter().getView(2, null, lv).performClick();
        BoundBand.openForResult(list, CoolAddAlarmActivity.class, add -> pick(add, 9, 0));
        // Measures and lays out the list by hand, because without a layout pass getChildAt returns
        // no rows.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        // Calls the long-click listener directly on row 2, the 9:00 alarm, then confirms the
        // delete dialog.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(2), 2, 2);
        BoundBand.clickDialog(R.string.confirm);
        // The adapter count includes the footer, so the footer is subtracted.
        assertEquals(2, lv.getAdapter().getCount() - lv.getFooterViewsCount());
        // switch the 21:05 alarm off
        ((SwitchButton) lv.getChildAt(1).findViewById(R.id.sb_item_onoff)).performClick();

        list.findViewById(R.id.saveTv).performClick();
        // Saving sends the list to the band and closes the screen later, so the test waits.
        TestApp.waitFor(list::isFinishing);

        @SuppressWarnings("unchecked")
        List<Alarm> sent = (List<Alarm>) b.band.getSetting("Alarm");
        assertEquals(2, sent.size());
        assertEquals(7, sent.get(0).getAlarmHour());
        assertEquals(45, sent.get(0).getAlarmMinute());
        assertTrue(sent.get(0).getOn_off());
        // Monday, first in the band's week
        assertArrayEquals(new boolean[]{true, false, false, false, false, false, false}, sent.get(0).getWeekRepeat());
        assertEquals(21, sent.get(1).getAlarmHour());
        assertEquals(5, sent.get(1).getAlarmMinute());
        assertFalse(sent.get(1).getOn_off());

        // The stored copy must match what was sent; this is checked on the switched-off alarm.
        List<DongHaAlarm> saved = card().getDonghaAlarm();
        assertEquals(2, saved.size());
        assertEquals(sent.get(1).getAlarmMinute(), saved.get(1).getAlarmMinute());
        assertEquals(sent.get(1).getOn_off(), saved.get(1).getOn_off());
    }

    @Test
    public void noMoreThanTenAlarms() {
        BoundBand b = BoundBand.logIn("13900000202");
        // the Cool tab's alarm tile
        b.main.findViewById(R.id.rb_alarm_remind).performClick();
        CoolAlarmListActivity list = (CoolAlarmListActivity) BoundBand.next(b.main);
        ListView lv = list.findViewById(R.id.lv_alarm);
        // The first add uses the add button, and later ones use the footer at position i, since i
        // alarms exist by then; hours 0 to 9 keep every alarm distinct.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                list.findViewById(R.id.addAlarmTv).performClick();
            } else {
                lv.getAdapter().getView(i, null, lv).performClick();
            }
            final int hour = i;
            BoundBand.openForResult(list, CoolAddAlarmActivity.class, add -> pick(add, hour, 0));
        }
        // At ten alarms, the alarmCount that BoundBand puts in the function table, the footer is
        // removed and the add button hidden.
        assertEquals(0, lv.getFooterViewsCount());
        assertEquals(View.GONE, list.findViewById(R.id.addAlarmTv).getVisibility());
        list.findViewById(R.id.saveTv).performClick();
        TestApp.waitFor(list::isFinishing);
        assertEquals(10, ((List<?>) b.band.getSetting("Alarm")).size());
        assertEquals(10, card().getDonghaAlarm().size());
    }
}
