package com.vallelia.dongha_ls.modules.devicebind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garmevio.odmframework.device.bean.DeviceBean;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.devicebind.ui.ChooseDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.SearchDeviceActivity;
import com.vallelia.dongha_ls.modules.devicebind.ui.StartBindActivity;
import com.vallelia.standin.band.StandInBand;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * A band bound the way a user binds it, for tests that need one, and the steps of that path.
 * <p>
 * {@code BoundBand.bind(phone, password)} turns Bluetooth on, hands a fresh band stand-in to the
 * SDK, logs the user in ({@code TestApp.logIn}), taps the band icon on the Home tab, picks the
 * stand-in's model, taps the band the scan lists, waits for the bind, taps "Start" and comes back
 * to the resumed main screen: {@code main} is that MainActivity, {@code band} the bound and
 * connected stand-in.
 */
public final class BoundBand {

    public final StandInBand band;
    public final Activity main;

    private BoundBand(StandInBand band, Activity main) {
        this.band = band;
        this.main = main;
    }

    public static BoundBand bind(String phone, String password) {
        bluetooth(true);
        StandInBand band = TestApp.band();
        Activity main = TestApp.logIn(phone, password);
        StartBindActivity bind = pickBand(search(chooseFromHome(main), TestApp.BAND_NAME));
        TestApp.waitFor(() -> bind.findViewById(R.id.bt_bottom).isShown());
        bind.findViewById(R.id.bt_bottom).performClick();
        resume(main);
        return new BoundBand(band, main);
    }

    /** The phone's Bluetooth switch. */
    public static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF);
    }

    /** Taps the band icon of the Home tab; the model list it opens. */
    public static ChooseDeviceActivity chooseFromHome(Activity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        main.findViewById(R.id.tv_device_connect_status).performClick();
        return next(main);
    }

    /** Taps the model of this name; the screen it opens (search, or Bluetooth on first). */
    public static <T extends Activity> T search(ChooseDeviceActivity choose, String model) {
        ListView models = choose.findViewById(R.id.lv_decice);
        TestApp.waitFor(() -> position(models, model) >= 0);
        shadowOf(models).performItemClick(position(models, model));
        return next(choose);
    }

    /** Waits for the scan to list a band and taps it; the bind screen it opens. */
    public static StartBindActivity pickBand(SearchDeviceActivity search) {
        ListView bands = search.findViewById(R.id.lv_device);
        TestApp.waitFor(() -> bands.isShown() && bands.getAdapter().getCount() > 1);
        shadowOf(bands).performItemClick(0);
        return next(search);
    }

    /**
     * The app screen the given one started (system screens such as permission requests are
     * passed over), created and resumed; it is made the top of the task, as the screens ask the
     * system.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = started(from, null);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = intent.getComponent();
        shadowOf((ActivityManager) from.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next intent started with this action, or (action null) the next app screen started;
     * null when there is none.
     */
    public static Intent started(Activity from, String action) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (action != null ? !action.equals(intent.getAction())
                : intent.getComponent() == null || !intent.getComponent().getPackageName().equals(from.getPackageName())));
        return intent;
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        assertEquals(true, finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** The user is back on a screen that was left for another. */
    public static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        TestApp.idle(100);
    }

    /** The dialog on screen that shows this text, or null. */
    public static Dialog dialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    /** Taps the button of this text in the dialog on screen. */
    public static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(ListView list, String model) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof DeviceBean && model.equals(((DeviceBean) item).getBluetoothName())) {
                return i;
            }
        }
        return -1;
    }
}
