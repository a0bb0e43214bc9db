package com.vallelia.dongha_ls;

import com.garmevio.odmframework.dao.DatabaseManager;
import com.vallelia.ble.BLEManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives each test a fresh app process, as far as the app's static state goes: Robolectric creates a
 * new Application per test but keeps classes loaded, so the band SDK's callback registries, its
 * queued settings and link, the database opened for an earlier test and ButterKnife's click guard
 * would otherwise carry over. Runs before each test's Application is created.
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
            Field database = DatabaseManager.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
