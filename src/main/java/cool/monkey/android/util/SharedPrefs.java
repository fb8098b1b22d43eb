/*
 * Singleton wrapper over one private SharedPreferences file named after the app package. Its typed
 * getters and putters either use the key as given or append the current user id. The per-account
 * variants append the id on every call, so after a user switch they read and write a different
 * key. Every write uses apply().
 */
package cool.monkey.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.helper.CurrentUserManager;

public class SharedPrefs {
    /**
     * Volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SharedPrefs instance;
    private SharedPreferences prefs;

    public static String buildKey(String key, long userId) {
        // A user id of 0 or less leaves nothing after the '@'. For example, ("theme", 42) gives
        // "theme@42" and ("theme", 0) gives "theme@". The ForAccount methods do not use this; they
        // append the id with no separator ("theme42"), so the two key styles never match.
        String val = userId <= 0 ? "" : String.valueOf(userId);
        return key + "@" + val;
    }

    private SharedPrefs() {
        prefs = CCApplication.getInstance().getSharedPreferences(CCApplication.getInstance().getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                // If the application object does not exist yet, no instance is made and null is
                // returned; a later call tries again.
                if (instance == null && CCApplication.getInstance() != null) {
                    instance = new SharedPrefs();
                }
            }
        }

        return instance;
    }

    public void clear() {
        // Removes every key in the file, per-account ones included.
        prefs.edit().clear().apply();
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public Boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public Boolean getBooleanForAccount(String key) {
        // The user id is read at call time and appended directly to the key.
        return prefs.getBoolean(key + CurrentUserManager.getInstance().getUserId(), false);
    }

    public Boolean getBooleanForAccountWithDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key + CurrentUserManager.getInstance().getUserId(), defaultValue);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getIntForAccount(String key) {
        return prefs.getInt(key + CurrentUserManager.getInstance().getUserId(), 0);
    }

    public int getIntForAccountWithDefault(String key, int defaultValue) {
        return prefs.getInt(key + CurrentUserManager.getInstance().getUserId(), defaultValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public long getLongForAccount(String key) {
        return prefs.getLong(key + CurrentUserManager.getInstance().getUserId(), 0);
    }

    public String getString(String key) {
        // A missing string gives "" rather than null.
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getStringForAccount(String key) {
        return prefs.getString(key + CurrentUserManager.getInstance().getUserId(), "");
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        edit.apply();
    }

    public void putBooleanForAccount(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key + CurrentUserManager.getInstance().getUserId(), value);
        edit.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void putIntForAccount(String key, int value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key + CurrentUserManager.getInstance().getUserId(), value);
        edit.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void putLongForAccount(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key + CurrentUserManager.getInstance().getUserId(), value);
        edit.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void putStringForAccount(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key + CurrentUserManager.getInstance().getUserId(), value);
        edit.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.apply();
    }
}
