/*
 * Checks the call and message reminder screens opened from the settings hub, what saving them
 * stores in the notice settings, and that a ringing phone or a posted notification reaches the
 * band. savedNotice reads the stored settings back after each save. The call test records the
 * service start that saving triggers, runs that service by hand, then advances the main looper
 * clock on both sides of the saved delay. The message test registers launcher apps and
 * notification access, saves toggles, and reopens the screen with its settings read deferred. It
 * then posts notifications straight to the listener service.
 */
package com.vallelia.dongha_ls.modules.coolplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.service.AssistService;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.customview.ItemCommonToggleLayout;
import com.vallelia.dongha_ls.modules.coolplay.service.IntelligentNotificationService;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.dongha_ls.modules.coolplay.ui.CallReminderActivity;
import com.vallelia.dongha_ls.modules.coolplay.ui.CoolMsgReminderActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Call and message reminders: the settings screens, then a ringing phone and a posted
 * notification reaching the band.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    static {
        TestApp.hosts();
    }

    /**
     * Looks up the presenter by class name on each call, so every read fetches the notice settings
     * afresh.
     */
    private static NoticeDomain savedNotice() {
        return ((DeviceConfigPresenterCard) BusImpl.getInstance()
                .createPresenter(DeviceConfigPresenterCard.class.getName())).getNoticeDomain();
    }

    @Test
    public void incomingCallReachesTheBandAfterTheSetDelay() {
        BoundBand b = BoundBand.logIn("13900000301");
        BraceletSetActivtiy hub = b.openHub();
        CallReminderActivity screen = (CallReminderActivity) BoundBand.openFromGrid(hub, R.string.cool_call_reminder);
        // on by default, after 3 s
        assertTrue(((com.vallelia.dongha_ls.customview.SwitchButton) screen.findViewById(R.id.sb_callreminder_onoff)).isChecked());
        // progress 8 of 100: 3 + 8 * 0.27 = 5 s
        ((SeekBar) screen.findViewById(R.id.sb_call_delay_time)).setProgress(8);
        Application app = RuntimeEnvironment.getApplication();
        // Clears recorded service starts before saving, so the next recorded start read below is
        // the one the save caused.
        shadowOf(app).clearStartedServices();
        screen.findViewById(R.id.saveTv).performClick();
        TestApp.waitFor(screen::isFinishing);
        assertTrue(savedNotice().isCallonOff());
        // The delay is stored as whole seconds.
        assertEquals(5, savedNotice().getCallDelay());
        // shown again as saved
        CallReminderActivity again = (CallReminderActivity) BoundBand.openFromGrid(hub, R.string.cool_call_reminder);
        // The delay label shows the saved value in parentheses.
        assertTrue(((android.widget.TextView) again.findViewById(R.id.tv_call_delay_time)).getText().toString().contains("(5)"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AssistService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records service starts, so the service is built by hand from the
        // recorded intent and started.
        Robolectric.buildService(AssistService.class, started).create().startCommand(0, 1);
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13712345678");
        app.sendBroadcast(ringing);
        // Four seconds is short of the 5 s delay, so nothing may have reached the band yet; one
        // more second must deliver the caller's number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(b.band.getSetting("IncomingCallInfo"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("13712345678", ((IncomingCallInfo) b.band.getSetting("IncomingCallInfo")).phoneNumber);

        // An idle phone state ends the ringing, and the band must then receive a stop-call
        // setting.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        TestApp.waitFor(() -> b.band.getSetting("StopInComingCall") != null);
    }

    /**
     * Builds a notification on channel "chat" with id 1, no tag and the given post time, under the
     * given package.
     */
    private static StatusBarNotification posted(String pkg, String title, String text, long time) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, time);
    }

    /**
     * Registers a launcher activity for the package, labelled with the package name, so the
     * package manager lists it as an installed app.
     */
    private static void installApp(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = pkg;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    @Test
    public void postedNotificationOfAChosenAppReachesTheBand() {
        BoundBand b = BoundBand.logIn("13900000302");
        installApp("com.whatsapp");
        installApp("com.facebook.katana");
        // the user has given the app notification access
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.vallelia.dongha_ls/" + IntelligentNotificationService.class.getName());
        BraceletSetActivtiy hub = b.openHub();
        CoolMsgReminderActivity screen = (CoolMsgReminderActivity) BoundBand.openFromGrid(hub, R.string.cool_msg_reminder);
        LinearLayout apps = screen.findViewById(R.id.itemLayout2);
        TestApp.waitFor(() -> apps.getChildCount() > 0);
        // WhatsApp is installed and the band takes it; Facebook is installed but the band does not
        assertEquals(1, apps.getChildCount());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.itemLayout1)).getChildCount());
        // notifications are allowed by default
        assertTrue(((ItemCommonToggleLayout) screen.findViewById(R.id.allowAllNoticeLayout)).isOn());
        ((ItemCommonToggleLayout) apps.getChildAt(0)).getSwitchButton().performClick();
        ((ItemCommonToggleLayout) screen.findViewById(R.id.calendarNoticeLayout)).getSwitchButton().performClick();
        screen.findViewById(R.id.saveTv).performClick();
        TestApp.waitFor(screen::isFinishing);
        // Saving stores the overall switch, the toggled app, the untouched app and the calendar
        // reminder as separate flags.
        assertTrue(savedNotice().isOnOff());
        assertTrue(savedNotice().isWhatsapponOff());
        assertFalse(savedNotice().isFacebookonOff());
        assertTrue(savedNotice().isCalendaronOff());
        // shown again as saved: the calendar reminder is on, and the app rows are built. The saved
        // settings are read once the screen is up, as on a phone where the read takes a while.
        PausedExecutorService settingsRead = new PausedExecutorService();
        // While overridden, AsyncTasks started as the screen opens wait on settingsRead instead of
        // running. Resetting to null right after opening keeps later tasks off this executor.
        ShadowPausedAsyncTask.overrideExecutor(settingsRead);
        CoolMsgReminderActivity again = (CoolMsgReminderActivity) BoundBand.openFromGrid(hub, R.string.cool_msg_reminder);
        ShadowPausedAsyncTask.overrideExecutor(null);
        // runAll performs the deferred settings read now that the screen has been created.
        settingsRead.runAll();
        LinearLayout appsAgain = again.findViewById(R.id.itemLayout2);
        TestApp.waitFor(() -> appsAgain.getChildCount() > 0);
        assertTrue(((ItemCommonToggleLayout) again.findViewById(R.id.calendarNoticeLayout)).isOn());
        assertTrue(((ItemCommonToggleLayout) appsAgain.getChildAt(0)).isOn());

        // Built without an intent, the service is called directly instead of through the system.
        IntelligentNotificationService service = Robolectric.buildService(IntelligentNotificationService.class).create().get();
        // The app left off must not be forwarded; a short idle is enough because nothing is
        // expected.
        service.onNotificationPosted(posted("com.facebook.katana", "Bob", "not forwarded", 1000L));
        TestApp.idle(50);
        assertNull(b.band.getSetting("NewMessageDetailInfo"));
        service.onNotificationPosted(posted("com.whatsapp", "Ann", "see you at 8", 2000L));
        TestApp.waitFor(() -> b.band.getSetting("NewMessageDetailInfo") != null);
        // The band receives the message with the sender title plus a trailing colon as name and
        // the text as content.
        NewMessageInfo sent = (NewMessageInfo) b.band.getSetting("NewMessageDetailInfo");
        assertEquals(8, sent.type);
        assertEquals("Ann:", sent.name);
        assertEquals("see you at 8", sent.content);
    }
}
