/*
 * Gives the platform level checks as named booleans, so callers test a feature rather than
 * comparing SDK numbers themselves.
 */
package io.androidstudio.playservicesutility.util;

import android.os.Build;

/**
 * Which platform calls the running SDK has.
 */
public class SdkVersion {

    /**
     * Whether DateFormat.getBestDateTimePattern, added in API 18, is there.
     */
    public static boolean supportsBestDateTimePattern() {
        // JELLY_BEAN_MR2 is API 18, so 18 and above give true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
