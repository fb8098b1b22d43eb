/*
 * Wraps one private SharedPreferences file in a process-wide instance built once by double-checked
 * locking in setup, and later setup calls keep the first instance. getInstance builds nothing
 * itself and returns null until setup has run. Writes use apply, so the in-memory values change at
 * once and reach disk asynchronously.
 */
package com.lanrario.datawarehouse.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the event pipeline (its own file). setup must run before getInstance, which
 * DwhConfig.init does.
 */
public class SharedPrefUtils {
    private static final String PREFS_NAME = "dwh_preferences";

    /**
     * volatile lets the unlocked first check in setup, and the plain read in getInstance, see a
     * fully constructed instance.
     */
    private static volatile SharedPrefUtils sInstance;

    private final SharedPreferences mPreferences;

    private SharedPrefUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setup(Application application) {
        if (sInstance == null) {
            synchronized (SharedPrefUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefUtils(application);
                }
            }
        }
    }

    public static SharedPrefUtils getInstance() {
        return sInstance;
    }

    /**
     * An absent key gives "".
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * An absent key gives 0.
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
