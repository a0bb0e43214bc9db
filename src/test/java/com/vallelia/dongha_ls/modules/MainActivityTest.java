/*
 * Drives the logged-in main screen under Robolectric. One test taps each bottom tab and checks the
 * pager's page, and one checks that a refused background login after a password change leads back
 * to login. Others check the services started from saved band switches, the band's open-camera
 * event and the firmware red dot that follows posted events. Each test logs in its own phone
 * number through TestApp, so accounts never share state. Results are read back through Robolectric
 * shadows, the database or SpUtils.
 */
package com.vallelia.dongha_ls.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.DatabaseManager;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.service.AssistService;
import com.garmevio.odmframework.service.MusicContrlService;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.CoolFragment;
import com.vallelia.dongha_ls.modules.coolplay.entity.DfuRedEvent;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolTakePhotoActivity;
import com.vallelia.dongha_ls.modules.home.HomeFragment;
import com.vallelia.dongha_ls.modules.home.HomeRun;
import com.vallelia.dongha_ls.modules.login.ui.LoginActivity;
import com.vallelia.dongha_ls.modules.me.PersonalFragment;
import com.vallelia.dongha_ls.modules.sport.SportOutDoorFragment;
import com.vallelia.library.utils.SpUtils;
import com.vallelia.standin.band.StandInBand;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen: its tabs, the background login, the services it starts and the band and
 * firmware events it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        // Runs once when the class loads, before any test in it.
        TestApp.hosts();
    }

    @Test
    public void tabsSwitchOnTapAndEachPageOpens() {
        MainActivity main = (MainActivity) TestApp.logIn("13800000701", "secret123");
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // The tabs, the fragment each should show and the icon each should select (the inline
        // array below) share index i, so all three must stay in the same order.
        int[] tabs = {R.id.rl_sport, R.id.hp_coolplay, R.id.hp_personal, R.id.hp_dongha};
        Class<?>[] pages = {SportOutDoorFragment.class, CoolFragment.class, PersonalFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestApp.idle(300);
            // Looks the page up by the pager's current index, which relies on the fragment manager
            // listing pages in pager order.
            Fragment page = main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
            assertEquals(pages[i], page.getClass());
            // Being added is not enough: the page must be resumed, hinted visible and actually
            // shown.
            assertTrue(page.isResumed() && page.getUserVisibleHint() && page.getView().isShown());
            assertTrue(main.findViewById(tabs[i]).findViewById(
                    new int[]{R.id.iv_runing, R.id.iv_coolplay, R.id.iv_mine, R.id.iv_dongha}[i]).isSelected());
        }
    }

    @Test
    public void autoLoginRefusedLogsOutToLogin() {
        // Logs in once so the credentials are stored, then closes the app.
        HomeRun.close(TestApp.logIn("13800000703", "secret123"));
        // The password is changed on another phone while the app is closed.
        TestApp.call(cb -> AngleFitSdk.getInstance().getVerificationCode("86", "13800000703", cb));
        // Reads the verification code straight from the test server's store.
        String code = TestApp.hosts().store().lastCode("13800000703");
        // Changes the password on the server with that code, so the stored password is refused at
        // the next start.
        TestApp.call(cb -> AngleFitSdk.getInstance().changePassword("86", "13800000703", "", "other456", code, cb));

        Activity main = HomeRun.start();
        assertEquals(MainActivity.class, main.getClass());
        // The refused login finishes the main screen later, so the test waits for it instead of
        // asserting at once.
        TestApp.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout the saved user state holds the empty string.
        assertEquals("", SpUtils.getValue("CURRENT_USER_STATE_KEY", ""));
    }

    @Test
    public void callReminderAndMusicSwitchesStartTheirServices() {
        TestApp.band();
        Activity first = TestApp.logIn("13800000704", "secret123");
        HomeRun.bind();
        DeviceConfigPresenterCard config = (DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName());
        // One switch at a time, as a user taps them: each change uploads the whole config and saves
        // what it sent when the server answers, so two uploads at once may land in either order.
        config.setMusicOnoff(true, null);
        // Waits until the saved config both holds the music switch and is marked uploaded (upload
        // == 1) before the next switch is touched.
        TestApp.waitFor(() -> {
            DeviceConfigDomain saved = DatabaseManager.getInstance().getDeviceConfig();
            return saved.getUpload() == 1 && saved.getMusicOnoff() == 1;
        });
        // Starts from the presenter's current notice settings and flips only the call switch.
        NoticeDomain notice = config.getNoticeDomain();
        notice.setCallonOff(true);
        config.setNoticeDomain(notice, null);
        TestApp.waitFor(() -> DatabaseManager.getInstance().getDeviceConfig().getUpload() == 1);
        HomeRun.close(first);
        Application app = RuntimeEnvironment.getApplication();
        // Forgets services started during the first run, so the list below holds only what the
        // restart starts.
        shadowOf(app).clearStartedServices();
        // Grants the phone-state and call-log permissions before the restart.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);

        HomeRun.start();
        List<String> started = new ArrayList<>();
        Intent next;
        // Drains the shadow's started-service queue, which gives up one intent per call until it
        // returns null.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            started.add(next.getComponent().getClassName());
        }
        // The collected list is the failure message, showing what did start.
        assertTrue(started.toString(), started.contains(AssistService.class.getName()));
        assertTrue(started.toString(), started.contains(MusicContrlService.class.getName()));
    }

    @Test
    public void bandCameraEventOpensTakePhoto() {
        StandInBand band = TestApp.band();
        MainActivity main = (MainActivity) TestApp.logIn("13800000702", "secret123");
        HomeRun.bind();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(band.raiseControlEvent(DeviceControlAppCallBack.DeviceControlEventType.OPEN_CAMERA));
        TestApp.idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CoolTakePhotoActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes a missing extra fail this check, so the intent must carry
        // isSendCmd set to false.
        assertEquals(false, next.getBooleanExtra("isSendCmd", true));
    }

    @Test
    public void firmwareRedDotFollowsTheEvent() {
        MainActivity main = (MainActivity) TestApp.logIn("13800000705", "secret123");
        View dot = main.findViewById(R.id.iv_dfu_red);
        // The dot starts INVISIBLE rather than GONE, and the events toggle it between VISIBLE and
        // INVISIBLE.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // Posted by the firmware check when the server has a newer firmware for the band.
        EventBus.getDefault().post(new DfuRedEvent(true));
        // Checked right after posting with no idle, so the subscriber must update the view on the
        // posting thread.
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBus.getDefault().post(new DfuRedEvent(false));
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }
}
