package com.vallelia.dongha_ls.modules.coolplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.TestApp;
import com.vallelia.dongha_ls.modules.coolplay.ui.BraceletSetActivtiy;
import com.vallelia.standin.band.StandInBand;

import org.robolectric.Robolectric;

/**
 * Test setup for the band settings screens: a logged-in user with the band stand-in bound and
 * connected, bound the way the bind screens do it (BLEManager connect and bind, then
 * DatabaseManager.saveDevice), and opening screens the way the app opens them.
 */
final class BoundBand {

    final StandInBand band;
    final Activity main;

    private BoundBand(StandInBand band, Activity main) {
        this.band = band;
        this.main = main;
    }

    /** Logs in on the login screen and binds a band whose function table offers every setting. */
    static BoundBand logIn(String phone) {
        Activity main = TestApp.logIn(phone, "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInBand band = TestApp.band();
        SupportFunctionInfo table = band.functionTable();
        table.calling = true;
        table.alarmCount = 10;
        table.sedentariness = true;
        table.heartRateMonitor = true;
        table.timeLine = true;
        table.upHandGestrue = true;
        table.bleControlMusic = true;
        table.doNotDisturb = true;
        table.findPhone = true;
        table.whatsapp = true;
        table.sport_show_num = 8;
        table.languages = new int[] {2, 3, 4}; // English, Français, Deutsch
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = TestApp.BAND_MAC;
        device.mDeviceName = TestApp.BAND_NAME;
        BLEManager.connect(device);
        TestApp.waitFor(BLEManager::isConnected);
        BLEManager.bind();
        TestApp.waitFor(() -> BLEManager.isBind() && band.isBound());
        DatabaseManager.getInstance().saveDevice(device);
        TestApp.idle(100);
        return new BoundBand(band, main);
    }

    /** The Cool tab's "More" tile: the settings hub. */
    BraceletSetActivtiy openHub() {
        main.findViewById(R.id.rb_more).performClick();
        return (BraceletSetActivtiy) next(main);
    }

    /** Clicks the hub's grid item with the given label and opens the screen it starts. */
    static Activity openFromGrid(BraceletSetActivtiy hub, int label) {
        clickGrid(hub, label);
        return next(hub);
    }

    /** The hub takes one grid click a second. */
    private static long lastGridClick;

    /** The labels of the hub's grid items. */
    static java.util.List<String> gridLabels(BraceletSetActivtiy hub) {
        RecyclerView grid = hub.findViewById(R.id.rv_set_one);
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_item_type);
            if (name != null) {
                labels.add(name.getText().toString());
            }
        }
        return labels;
    }

    static void clickGrid(BraceletSetActivtiy hub, int label) {
        long wait = lastGridClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            TestApp.idle(wait);
        }
        lastGridClick = System.currentTimeMillis();
        RecyclerView grid = hub.findViewById(R.id.rv_set_one);
        String text = hub.getString(label);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView name = item.findViewById(R.id.tv_item_type);
            if (name != null && text.contentEquals(name.getText())) {
                item.performClick();
                TestApp.idle(50);
                return;
            }
        }
        throw new AssertionError("no grid item " + text);
    }

    /** The number pickers of the dialog shown last, left to right. */
    static java.util.List<android.widget.NumberPicker> dialogPickers() {
        java.util.List<android.widget.NumberPicker> found = new java.util.ArrayList<>();
        collectPickers(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        return found;
    }

    private static void collectPickers(View view, java.util.List<android.widget.NumberPicker> found) {
        if (view instanceof android.widget.NumberPicker) {
            found.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPickers(group.getChildAt(i), found);
            }
        }
    }

    /** Clicks the button with the given label on the dialog shown last. */
    static void clickDialog(int label) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        String text = dialog.getContext().getString(label);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getVisibility() == View.VISIBLE && v.hasOnClickListeners()) {
                v.performClick();
                TestApp.idle(50);
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /**
     * Opens the screen the given one started for a result, lets the test work on it, then hands
     * its result back to the starter as Android does.
     */
    static <T extends Activity> T openForResult(Activity from, Class<T> type, java.util.function.Consumer<T> work) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(from).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing started for a result from " + from.getClass().getSimpleName());
        }
        T screen = Robolectric.buildActivity(type, request.intent).setup().get();
        TestApp.idle(50);
        work.accept(screen);
        TestApp.idle(50);
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        TestApp.idle(50);
        return screen;
    }

    /** Whether the activity has started a screen of the given type (the started list is used up). */
    static boolean started(Activity from, Class<? extends Activity> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Builds and shows the activity the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // System screens (e.g. the Bluetooth request at login) are skipped.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            TestApp.idle(100);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
