package io.androidstudio.playservicesutility.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.util.AppUtils;

/**
 * To obtain the latest details on the state of the app
 * that can be launched.
 */
public class LaunchableAppItem {
    /** Context */
    Context context;
    /** To find if the package is installed or not. */
    PackageManager packageManager;
    /** The application info */
    ApplicationInfo appInfo;

    /**
     * Constructor.
     *
     * @param context
     */
    public LaunchableAppItem(Context context) {
        this.context = context;
        // The package manager is fetched once and reused by loadAppInfo and getIcon.
        packageManager = context.getPackageManager();
    }

    /**
     * Returns the label to be shown on the action button.
     *
     * @param context
     * @param canLaunch
     *            If true, it will return launch, if false return install.
     * @return
     */
    public static String getLaunchLabel(Context context, boolean canLaunch) {
        // True gives the launch label and false gives the install label.
        return canLaunch ? context.getString(R.string.launch) : context.getString(R.string.install);
    }

    /**
     * To return the icon of this application.
     *
     * @return
     */
    public Drawable getIcon() {
        // This is null until loadAppInfo succeeds, and again after a later call fails.
        return appInfo != null ? appInfo.loadIcon(packageManager) : null;
    }

    /**
     * Refresh the latest application info
     *
     * @param packageName
     * @return
     */
    public boolean loadAppInfo(String packageName) {
        // Each call replaces the previous info, and a missing package clears it to null.
        appInfo = AppUtils.findAppInfo(packageManager, packageName);
        return appInfo != null;
    }
}
