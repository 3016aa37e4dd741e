/*
 * Holds one info row whose type picks its layout in InfoAdapter: 0 is a section, 1 is a title and
 * value, 4 is a title and icon, and 5 is a title only. Each constructor fills only the fields its
 * row kind uses and leaves the rest null.
 */
package io.androidstudio.playservicesutility.model;

import android.graphics.drawable.Drawable;

public class InfoItem {

    public String title;
    public String value;
    public Drawable icon;
    public int type;


    /**
     * Sets the same fields as the title-and-value constructor below.
     */
    public InfoItem(int type, int actionId, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }


    // section
    public InfoItem(int type, String title) {
        this.type = type;
        this.title = title;
    }


    // complex
    public InfoItem(int type, String title, Drawable icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }


    // two values
    public InfoItem(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }
}
