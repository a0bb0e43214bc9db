package com.vallelia.dongha_ls;

import android.support.v4.content.LocalBroadcastManager;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;
import com.vallelia.dongha_ls.modules.coolplay.CoolFragment;
import com.vallelia.dongha_ls.modules.sport.SportOutDoorFragment;
import com.vallelia.dongha_ls.util.AppInitHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives each test a fresh app process, as far as the app's static state goes: Robolectric creates a
 * new Application per test but keeps classes loaded, so the band SDK's callback registries, its
 * queued settings and link, the app's singletons, the click guards and the local broadcast and event
 * bus registrations would otherwise carry over. Runs before each test's Application is created.
 */
public class TestIsolation implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            BLEManager.setBandLink(null);
            for (Field field : BLEManager.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                }
            }
            // Singletons a process creates once: the app instance (with its task pool), the app's
            // folders, the database opened for the earlier test.
            clear(DongHaLSApplication.class, "instance");
            clear(AppInitHelper.class, "instance");
            clear(DatabaseManager.class, "instance");
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            // The tabs' click guards keep the wall-clock time of the last click.
            for (Class<?> tab : new Class<?>[]{CoolFragment.class, SportOutDoorFragment.class}) {
                Field last = tab.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
            // Screens of earlier tests stay registered with the local broadcasts and the event bus.
            clear(LocalBroadcastManager.class, "mInstance");
            clear(EventBus.class, "defaultInstance");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
