/*
 * Wraps the three states an app row can show, as chosen by PlayAppsLoader.statusFor.
 */
package io.androidstudio.playservicesutility.model;

public class AppStatuses {

    public enum AppStatus {
        APP_INFO, DISABLED, NOT_INSTALLED
    }
}
