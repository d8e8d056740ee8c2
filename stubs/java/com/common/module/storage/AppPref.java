// Stand-in for the maker's common-module preference store (not served): one SharedPreferences file.
package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class AppPref {
    public static final String PREFS_NAME = "app_pref";

    /** Set by {@link #initialize}; Kotlin callers read it as {@code AppPref.instance}. */
    public static AppPref instance;

    private final SharedPreferences sharedPreferences;

    private AppPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Binds the store to the application's preferences; a later call rebinds it (new Application). */
    public static synchronized void initialize(Context context) {
        instance = new AppPref(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public static AppPref getInstance() {
        AppPref pref = instance;
        if (pref == null) {
            throw new IllegalStateException("AppPref.initialize(context) has not been called");
        }
        return pref;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /** Reads key with the getter that matches the default's type; a missing key gives the default. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sharedPreferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sharedPreferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sharedPreferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof String) {
            return (T) sharedPreferences.getString(key, (String) defaultValue);
        }
        Object stored = sharedPreferences.getAll().get(key);
        return stored != null ? (T) stored : defaultValue;
    }

    /** Stores value under key (null removes it) and applies asynchronously. */
    @SuppressWarnings("unchecked")
    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key + ": "
                    + value.getClass().getName());
        }
        editor.apply();
    }
}
