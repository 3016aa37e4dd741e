/*
 * Holds one developer row. Type 0 rows are section headers built with the short constructor, and
 * type 2 rows add a subtitle, an icon, a button label and an installed flag. actionId is -1 for
 * headers and a distinct number per content row, such as 100 or 101, so rows can be told apart.
 */
package io.androidstudio.playservicesutility.model;

import android.graphics.drawable.Drawable;

public class DeveloperItem {

    public String title;
    public String subtitle;
    public Drawable icon;
    public String status;
    public int type;
    public int actionId;
    public boolean installed;


    public DeveloperItem(int type, int actionId, String title) {
        this.type = type;
        this.actionId = actionId;
        this.title = title;
    }


    /**
     * DeveloperAdapter shows status as the button text exactly as given. subtitle may hold a
     * package name or a URL.
     */
    public DeveloperItem(int type, int actionId, String title, String subtitle, Drawable icon, String status, boolean installed) {
        this.type = type;
        this.actionId = actionId;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.status = status;
        this.installed = installed;
    }
}
