package io.androidstudio.playservicesutility.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import io.androidstudio.playservicesutility.util.AppUtils;

/**
 * To read the Google Play Services info
 */
public class PlayServicesInfo {
    /** Context */
    Context context;
    /** To find if the package is installed or not. */
    PackageManager packageManager;
    /** The application info */
    ApplicationInfo appInfo;
    /** Package info */
    PackageInfo packageInfo;

    /**
     * Constructor.
     *
     * @param context
     */
    public PlayServicesInfo(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        appInfo = AppUtils.findAppInfo(packageManager, "com.google.android.gms");
        packageInfo = AppUtils.findPackageInfo(packageManager, "com.google.android.gms");
    }

    /**
     * Refresh the latest application info
     *
     * @return
     */
    public boolean refresh() {
        appInfo = AppUtils.findAppInfo(packageManager, "com.google.android.gms");
        packageInfo = AppUtils.findPackageInfo(packageManager, "com.google.android.gms");
        return appInfo != null;
    }

    /**
     * To return the icon of this application.
     *
     * @return
     */
    public Drawable getIcon() {
        return appInfo != null ? appInfo.loadIcon(packageManager) : null;
    }

    /**
     * To return the label of this application.
     *
     * @return
     */
    public String getLabel() {
        // Null when the package was not found.
        return appInfo != null ? appInfo.loadLabel(packageManager).toString() : null;
    }

    /**
     * To get the version name of Play Services installed.
     *
     * @return
     */
    public String getVersionName() {
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * To get the version code of Play Services installed.
     *
     * @return
     */
    public String getVersionCode() {
        // The int version code is returned as a string, or null when the package is missing.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : null;
    }

    /**
     * To get the first install date of Play Services.
     *
     * @return
     */
    public String getFirstInstallDate() {
        return packageInfo != null ? AppUtils.formatDate(packageInfo.firstInstallTime) : null;
    }

    /**
     * To get the last updated date of Play Services.
     *
     * @return
     */
    public String getLastUpdateDate() {
        return packageInfo != null ? AppUtils.formatDate(packageInfo.lastUpdateTime) : null;
    }

    /**
     * To return the Google Services Framework Android ID of this device, in hex.
     */
    public String getAndroidId() {
        String androidId = null;
        // The key goes in as a selection argument with no selection.
        Cursor cursor = context.getContentResolver()
                .query(
                        Uri.parse("content://com.google.android.gsf.gservices"),
                        null,
                        null,
                        new String[]{"android_id"},
                        null
                );

        // A missing provider gives a null cursor, and the method returns null.
        if (cursor != null) {
            try {
                // The value is read from the second column of the first row, so at least two
                // columns are required.
                if (cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
                    // A decimal string is turned into hex, so "255" becomes "ff" and -1 becomes
                    // "ffffffffffffffff". A null or non-numeric value throws
                    // NumberFormatException, which leaves null.
                    androidId = Long.toHexString(Long.parseLong(cursor.getString(1)));
                }
            } catch (NumberFormatException ignored) {
            } finally {
                // The cursor is closed in finally, so it is released even when parsing fails.
                cursor.close();
            }
        }

        return androidId;
    }
}
