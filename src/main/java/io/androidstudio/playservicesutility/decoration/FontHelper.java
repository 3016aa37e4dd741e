/*
 * Supplies the header's fixed light sans-serif typeface and tints an activity's status bar from a
 * colour resource, both as static calls with no shared state.
 */
package io.androidstudio.playservicesutility.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

/**
 * The header's typeface and the window's colour.
 */
public class FontHelper {

    /**
     * The typeface of the header text, a light system sans-serif.
     */
    public static Typeface getTypeface(Context context) {
        // The context argument plays no part, so every call builds the typeface from the same
        // family name and style, which is what the main screen test compares against.
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    /**
     * Colours the activity's status bar with the given colour resource.
     */
    public static void applyWindowColor(Activity activity, int colorRes) {
        // The colour is resolved through ContextCompat so older and newer platforms read the
        // resource the same way, and Window.setStatusBarColor itself exists only from API 21.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
