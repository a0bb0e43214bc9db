/*
 * Stores and reads single values in the private SharedPreferences file "sp_info", choosing the
 * typed accessor from the runtime class of the value or the default. The methods without a context
 * argument use the application context saved by init, so init must run first; the Context variants
 * work without it. Every change goes through EditorCompat, which saves with apply() when the
 * Editor has it and with commit() otherwise.
 */
package com.vallelia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so this static field does
        // not hold an Activity.
        appContext = context.getApplicationContext();
    }

    public static void putValue(String key, Object value) {
        if (null == appContext) {
            throw new IllegalArgumentException("init 方法必须执行");
        }
        putValueInContext(appContext, key, value);
    }

    public static Object getValue(String key, Object defaultValue) {
        if (null == appContext) {
            throw new IllegalArgumentException("init 方法必须执行");
        }
        return getValueInContext(appContext, key, defaultValue);
    }

    /**
     * Same as getValue.
     */
    public static Object get(String key, Object defaultValue) {
        return getValue(key, defaultValue);
    }

    /**
     * Same as putValueInContext.
     */
    public static void put(Context context, String key, Object value) {
        putValueInContext(context, key, value);
    }

    public static void putValueInContext(Context context, String key, Object value) {
        SharedPreferences preferences = context.getSharedPreferences("sp_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Types other than the five listed are saved as their toString() text, and null is saved
        // as "". For example, a Double 1.5 becomes the string "1.5" and must be read back with a
        // String default.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }

        EditorCompat.applyEditor(editor);
    }

    public static Object getValueInContext(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("sp_info", Context.MODE_PRIVATE);

        Object result = null;
        // The default's type decides the getter, so a null default or any other type, such as
        // Double, returns null. Reading a key saved with a different type, such as getInt on a
        // stored String, makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            result = preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            result = preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = preferences.getLong(key, (Long) defaultValue);
        }

        return result;
    }

    public static void removeValueInContext(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("sp_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    public static void removeValue(String key) {
        // Relies on init having run; unlike putValue and getValue, it uses appContext without
        // checking it.
        removeValueInContext(appContext, key);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used; it is null when Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            // apply() writes to disk asynchronously. If it is missing, or the reflective call
            // fails, control falls through to commit(), which writes synchronously.
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
