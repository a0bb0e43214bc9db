/*
 * Walks a logged-in user's band through the settings screens that the hub's grid opens. Each test
 * opens the hub once and then visits several screens in turn on it. On each screen the test
 * changes a value and saves, which closes the screen. It then checks the same value twice: once in
 * the band object through getSetting, and once in the stored settings read back through a
 * DeviceConfigPresenterCard. Where a screen's starting state is not fixed, the test reads it first
 * and derives the expected value from it.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.service.MusicContrlService;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.customview.SwitchButton;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.library.utils.SpUtils;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band setting screens reached from the hub's grid: each changes its value, saves it, and the
 * database and the band stand-in then hold the same value.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    static {
        // Runs once when the class is loaded, so TestApp.hosts() is called before the runner
        // starts any test in this class.
        TestApp.hosts();
    }

    /**
     * Asks the bus for the presenter card anew at each call. Assertions use it to read what the
     * app stored, while b.band.getSetting reads what reached the band.
     */
    private static DeviceConfigPresenterCard card() {
        return (DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName());
    }

    /**
     * Assertions placed after save rely on this wait. The screen is expected to finish itself once
     * saving is done, so its values are written before the checks run.
     */
    private static void save(Activity screen) {
        screen.findViewById(R.id.saveTv).performClick();
        TestApp.waitFor(screen::isFinishing);
    }

    @Test
    public void switchesAndChoicesReachTheBand() {
        // Each test logs in with its own number, so the settings one test changes are never those
        // another test reads.
        BoundBand b = BoundBand.logIn("13900000401");
        BraceletSetActivtiy hub = b.openHub();

        Activity find = BoundBand.openFromGrid(hub, R.string.cool_find_phone);
        // The test expects this single tap to turn the find-phone switch on, since the band must
        // hold Boolean.TRUE afterwards.
        find.findViewById(R.id.sb_callreminder_onoff).performClick();
        // leaving with a change asks whether to save it
        find.onBackPressed();
        BoundBand.clickDialog(R.string.yes);
        TestApp.waitFor(find::isFinishing);
        assertEquals(Boolean.TRUE, b.band.getSetting("FindPhoneSwitch"));
        // The card's getFindPhoneOff is expected to read true after the change, agreeing with the
        // TRUE the band received.
        assertTrue(card().getFindPhoneOff());

        Activity wake = BoundBand.openFromGrid(hub, R.string.cool_raise_wake);
        // The starting state is recorded because the tap flips it. Which of the two codes the band
        // must receive depends on it: wasOn true expects 85, false expects 170.
        boolean wasOn = ((SwitchButton) wake.findViewById(R.id.sb_callreminder_onoff)).isChecked();
        wake.findViewById(R.id.sb_callreminder_onoff).performClick();
        save(wake);
        int upHand = ((UpHandGesture) b.band.getSetting("UpHandGesture")).onOff;
        assertEquals(wasOn ? 85 : 170, upHand);
        // The stored gesture must carry the same onOff code the band got, whichever of the two it
        // is.
        assertEquals(upHand, card().getUpHand().onOff);

        Activity heart = BoundBand.openFromGrid(hub, R.string.cool_heart_examine);
        // Reading the current mode lets the test pick the opposite option. If auto is on it taps
        // by-hand and expects CLOSE_MODE; otherwise it taps auto and expects AUTO_MODE.
        boolean auto = card().getHeartRateMode();
        heart.findViewById(auto ? R.id.icl_byHand : R.id.icl_auto).performClick();
        save(heart);
        assertEquals(auto ? HeartRateMode.CLOSE_MODE : HeartRateMode.AUTO_MODE,
                ((HeartRateMeasureMode) b.band.getSetting("HeartRateMeasureMode")).mode);
        assertEquals(!auto, card().getHeartRateMode());

        Activity clock = BoundBand.openFromGrid(hub, R.string.cool_time_system);
        clock.findViewById(R.id.icl_byHand).performClick(); // 24 h
        save(clock);
        // Both the band's Unit setting and the stored units must now hold timeMode 1.
        assertEquals(1, ((Units) b.band.getSetting("Unit")).timeMode);
        assertEquals(1, card().getUnits().timeMode);

        Activity language = BoundBand.openFromGrid(hub, R.string.cool_language);
        ListView languages = language.findViewById(R.id.list_language);
        assertEquals("only the band's own languages are offered", 3, languages.getAdapter().getCount());
        // Clicks the row whose item equals "Deutsch". If no row matches, nothing is clicked and
        // the language checks below fail.
        for (int i = 0; i < languages.getAdapter().getCount(); i++) {
            if ("Deutsch".equals(languages.getAdapter().getItem(i))) {
                languages.performItemClick(null, i, i);
            }
        }
        save(language);
        // 4 is the language value the test expects for the Deutsch row, on the band and in the
        // store alike.
        assertEquals(4, ((Units) b.band.getSetting("Unit")).language);
        assertEquals(4, card().getUnits().language);
        // the clock setting is kept
        assertEquals(1, ((Units) b.band.getSetting("Unit")).timeMode);
    }

    @Test
    public void timedRemindersAndZonesReachTheBand() {
        BoundBand b = BoundBand.logIn("13900000402");
        BraceletSetActivtiy hub = b.openHub();

        Activity zones = BoundBand.openFromGrid(hub, R.string.cool_heart_section);
        // Opens a dialog whose first number picker holds the maximum heart rate. Setting 180 and
        // confirming updates the screen before any save.
        zones.findViewById(R.id.hand_just).performClick();
        BoundBand.dialogPickers().get(0).setValue(180);
        BoundBand.clickDialog(R.string.confirm);
        // The limit shown is recomputed from the new maximum as soon as the dialog is confirmed:
        // 180 gives "153". The band later receives both numbers.
        assertEquals("153", ((TextView) zones.findViewById(R.id.limitValueTv)).getText().toString());
        save(zones);
        HeartRateInterval sent = (HeartRateInterval) b.band.getSetting("HeartRateInterval");
        assertEquals(180, sent.getUserMaxHR());
        assertEquals(153, sent.getLimintThreshold());
        assertEquals(180, card().getHeartRateInterval().getUserMaxHR());

        Activity quiet = BoundBand.openFromGrid(hub, R.string.cool_not_disturb);
        ItemCommonToggleLayout quietSwitch = quiet.findViewById(R.id.icl_not_disturb);
        // The switch is turned on only if it is off, because a blind tap would switch an
        // already-on setting off.
        if (!quietSwitch.isOn()) {
            quietSwitch.getSwitchButton().performClick();
        }
        quiet.findViewById(R.id.start_time_rl).performClick();
        List<android.widget.NumberPicker> time = BoundBand.dialogPickers();
        if (time.size() == 3) {
            // 12-hour pickers: am/pm, hour, minute -> 11:30 pm
            time.get(0).setValue(1);
            time.get(1).setValue(11);
        } else {
            // With the 24-hour layout the first picker is the hour, so 23 is set directly.
            time.get(0).setValue(23);
        }
        // The minute picker is the last one in both layouts, so one line covers both cases.
        time.get(time.size() - 1).setValue(30);
        BoundBand.clickDialog(R.string.confirm);
        save(quiet);
        NotDisturbPara para = (NotDisturbPara) b.band.getSetting("NotDisturbPara");
        // With the switch on, the band receives 0xAA in onOFf, while the stored record reports
        // true for the same switch.
        assertEquals(0xAA, para.onOFf);
        assertEquals(23, para.startHour);
        assertEquals(30, para.startMinute);
        DoNotDisturb saved = card().getDoNotDisturb();
        assertTrue(saved.getOnOFf());
        assertEquals(23, saved.getStartHour());
        assertEquals(30, saved.getStartMinute());

        Activity sit = BoundBand.openFromGrid(hub, R.string.cool_long_sit);
        SwitchButton sitSwitch = sit.findViewById(R.id.sb_longsit_onoff);
        // Same on-only-if-off rule as the do-not-disturb switch above.
        if (!sitSwitch.isChecked()) {
            sitSwitch.performClick();
        }
        // progress 9: 15 + 9 * 5 = 60 minutes
        ((SeekBar) sit.findViewById(R.id.sb_long_sit_time)).setProgress(9);
        sit.findViewById(R.id.week_day2).performClick(); // Monday
        // Monday's state is read after the tap instead of assumed, since the tap toggles a default
        // the test does not fix. The band and the store must both match it.
        boolean monday = ((com.vallelia.dongha_ls.customview.ValueStateTextView) sit.findViewById(R.id.week_day2)).isOpen();
        save(sit);
        LongSit longSit = (LongSit) b.band.getSetting("LongSit");
        assertTrue(longSit.isOnOff());
        assertEquals(60, longSit.getInterval());
        // Index 0 of the weeks array is the slot the test compares with the Monday button.
        assertEquals(monday, longSit.getWeeks()[0]);
        LongSit savedSit = card().getLongsit().longSit;
        assertEquals(60, savedSit.getInterval());
        assertEquals(monday, savedSit.getWeeks()[0]);
    }

    @Test
    public void sportTypesAndMusicReachTheBand() {
        BoundBand b = BoundBand.logIn("13900000403");
        BraceletSetActivtiy hub = b.openHub();

        Activity sports = BoundBand.openFromGrid(hub, R.string.cool_sport_type);
        RecyclerView grid = sports.findViewById(R.id.rv_sport);
        // the fifth type (treadmill) is not among the four defaults
        grid.getChildAt(4).findViewById(R.id.iv_sport).performClick();
        save(sports);
        QuickSportMode mode = (QuickSportMode) b.band.getSetting("QuickSportMode");
        // Adding treadmill keeps the default run type. The stored count goes to 5, one more than
        // the four defaults.
        assertTrue(mode.sport_type1_treadmill);
        assertTrue(mode.sport_type0_run);
        assertTrue(card().getSportType(null).treadmill);
        assertEquals(5, card().getSportTypeCount());

        Activity music = BoundBand.openFromGrid(hub, R.string.cool_music_control);
        ItemCommonToggleLayout musicSwitch = music.findViewById(R.id.music_control);
        // A fresh account starts with music control off, so one tap turns it on.
        assertFalse(musicSwitch.isOn());
        musicSwitch.getSwitchButton().performClick();
        assertEquals(View.VISIBLE, music.findViewById(R.id.recyclerViewMusic).getVisibility());
        // Clearing the recorded services makes getNextStartedService below return the service that
        // saving started, not one started earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        save(music);
        assertEquals(Boolean.TRUE, b.band.getSetting("MusicSwitch"));
        assertTrue(card().getMusicOnoff());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicContrlService.class.getName(), started.getComponent().getClassName());

        // the band's music keys become the phone's media keys
        org.robolectric.android.controller.ServiceController<MusicContrlService> service =
                org.robolectric.Robolectric.buildService(MusicContrlService.class, started).create().startCommand(0, 1);
        // The music stream is set to volume 3 as a known baseline, so the VOLUME_UP event must
        // raise it above 3.
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 3, 0);
        // These events come from the band. idle(50) lets the service handle them before the
        // dispatched keys and the volume are read.
        b.band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.NEXT);
        b.band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.VOLUME_UP);
        TestApp.idle(50);
        List<android.view.KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        // Only the last dispatched key is checked, because the list also holds keys sent before
        // this event.
        assertEquals(android.view.KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(keys.size() - 1).getKeyCode());
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 3);
        // no player was chosen: the band's start key still plays the active one
        b.band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.START);
        TestApp.idle(50);
        keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(android.view.KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(keys.size() - 1).getKeyCode());
        // Destroys the service built for this test so it does not outlive the test.
        service.destroy();
    }
}
