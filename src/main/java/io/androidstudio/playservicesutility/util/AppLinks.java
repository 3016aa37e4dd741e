/*
 * Turns a package name or address into an intent and starts it on the given context. openStore
 * builds a market: address and hands it to openUrl. launchApp asks the package manager for the
 * app's launcher intent instead of building one.
 */
package io.androidstudio.playservicesutility.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the pages that the buttons link to: a store page, a web address, the system's app details
 * page, or an installed app.
 */
public class AppLinks {

    public static void openStore(Context context, String packageName) {
        openUrl(context, "market://details?id=" + packageName);
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not check the text, and startActivity throws ActivityNotFoundException
        // when nothing handles the scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openAppDetails(Context context, String packageName) {
        // Uri.fromParts with a null fragment renders as "package:" plus the name, the form the
        // settings details screen reads and the tests compare.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)));
    }

    /**
     * Starts the app through its launch intent; an app without one is not started.
     */
    public static void launchApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null for a package that isn't installed or has no
        // launcher activity, hence the check below.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
