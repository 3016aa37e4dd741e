/*
 * Static helpers that read and write booleans and ints in the app's default shared preferences, so
 * every caller shares one key space, such as the "rate_this_app" flag. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background. Reads return the given
 * default when the key is absent.
 */
package io.androidstudio.playservicesutility.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharedPrefs {

    public static void saveBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored with another type cannot be read here; SharedPreferences throws
     * ClassCastException on a type mismatch.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
