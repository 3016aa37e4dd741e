package io.androidstudio.playservicesutility.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.AppStatuses.AppStatus;
import io.androidstudio.playservicesutility.util.AppUtils;

/**
 * To obtain the latest details on the state of the item.
 */
public class AppStateItem {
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
    public AppStateItem(Context context) {
        this.context = context;
        // The package manager is fetched once and reused by every lookup.
        packageManager = context.getPackageManager();
    }

    /**
     * Returns the label to be shown on the action button.
     *
     * @param context
     * @param appStatus
     * @return
     */
    public static String getStateLabel(Context context, AppStatus appStatus) {
        // Any status not listed below returns this empty label. A null status throws
        // NullPointerException at the switch.
        String label = "";
        switch (appStatus) {
            case NOT_INSTALLED:
                label = context.getString(R.string.install);
                break;

            case DISABLED:
                label = context.getString(R.string.enable);
                break;

            case APP_INFO:
                label = context.getString(R.string.app_info);
                break;
        }
        return label;
    }

    /**
     * Whether the loaded application is enabled; false if none is loaded.
     *
     * @return
     */
    public boolean isEnabled() {
        // This returns false both before any load and after a failed one.
        return appInfo != null ? appInfo.enabled : false;
    }

    /**
     * Refresh the latest application info
     *
     * @param packageName
     * @return
     */
    public boolean loadAppInfo(String packageName) {
        // A failed lookup overwrites earlier info with null, so isEnabled and getIcon reflect only
        // the latest call.
        appInfo = AppUtils.findAppInfo(packageManager, packageName);
        return appInfo != null;
    }

    /**
     * To return the icon of this application.
     *
     * @return
     */
    public Drawable getIcon() {
        // Null until a successful loadAppInfo().
        return appInfo != null ? appInfo.loadIcon(packageManager) : null;
    }
}
