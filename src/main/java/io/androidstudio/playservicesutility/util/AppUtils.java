package io.androidstudio.playservicesutility.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utilities related to the apps and the packages
 */
public class AppUtils {
    /**
     * Find info on an installed application.
     *
     * @param packageName
     * @return
     */
    public static ApplicationInfo findAppInfo(PackageManager packageManager, String packageName) {
        ApplicationInfo applicationInfo = null;

        // A missing package yields null rather than an exception, so callers must check the
        // result.
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return applicationInfo;
    }

    /**
     * Find info on an installed package.
     *
     * @param packageName
     * @return
     */
    public static PackageInfo findPackageInfo(PackageManager packageManager, String packageName) {
        PackageInfo packageInfo = null;

        // Any exception, not only NameNotFoundException, gives a null result.
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }

        return packageInfo;
    }

    /**
     * Formats the given time in milliseconds to a readable date.
     *
     * @param time The time in milliseconds
     * @return
     */
    public static String formatDate(long time) {
        // Without the locale's best pattern, the fixed pattern below is used.
        if (SdkVersion.supportsBestDateTimePattern()) {
            // Use the locale's best pattern for day, month and year
            return DateFormat.format(DateFormat.getBestDateTimePattern(
                    Locale.getDefault(), "dMMMyyyy"), time).toString();
        } else {
            // Fall back to a fixed pattern
            SimpleDateFormat formatter = new SimpleDateFormat("MMM d yyyy",
                    Locale.getDefault());
            return formatter.format(new Date(time));
        }
    }
}
