/*
 * Holds one row for the apps list; type selects the view. Type 0 is a section header with only a
 * title, and type 2 is an app row that also carries a package name, an icon and a status.
 */
package io.androidstudio.playservicesutility.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    public String title;
    public String packageName;
    public Drawable icon;
    public int type;
    public AppStatuses.AppStatus status;


    /**
     * Section-header constructor; packageName, icon and status stay null.
     */
    public AppItem(int type, String title) {
        this.type = type;
        this.title = title;
    }


    public AppItem(int type, String title, String packageName, Drawable icon, AppStatuses.AppStatus status) {
        this.type = type;
        this.title = title;
        this.packageName = packageName;
        this.icon = icon;
        this.status = status;
    }
}
