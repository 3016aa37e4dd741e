package io.androidstudio.playservicesutility.util;

import android.content.Context;

import io.androidstudio.playservicesutility.prefs.SharedPrefs;

/**
 * Simple class to count the number
 * of app visits
 */
public class VisitCounter {
    /**
     * Increments the stored app visit count and returns the new value.
     *
     * @param context
     */
    public static int incrementVisitCount(Context context) {
        // The default of 0 makes the first call return 1. Reads and writes must use the same key.
        int visitCount = SharedPrefs.getInt(context, "app_visted", 0);
        visitCount++;
        SharedPrefs.saveInt(context, "app_visted", visitCount);
        return visitCount;
    }
}
