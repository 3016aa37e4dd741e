/*
 * Builds the rows of the developer tab on a background thread. The first section holds one row for
 * a console app, whose icon and button label depend on whether that package is installed. The
 * second section holds one row for a web site. Section rows use type 0 and action id -1, and
 * content rows use type 2 with action ids 100 and 101, matching the view types DeveloperAdapter
 * inflates.
 */
package io.androidstudio.playservicesutility.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.DeveloperItem;
import io.androidstudio.playservicesutility.info.LaunchableAppItem;

import java.util.ArrayList;
import java.util.List;

public class DeveloperLoader extends AsyncTaskLoader<List<DeveloperItem>> {

    Context context;
    LaunchableAppItem helper;


    public DeveloperLoader(Context context) {
        super(context);
        this.context = context;
        this.helper = new LaunchableAppItem(context);
    }


    public List<DeveloperItem> loadItems() {
        final List<DeveloperItem> result = new ArrayList<>();

        // section
        result.add(new DeveloperItem(0, -1, context.getString(R.string.developer_section_tools)));

        final String DEVELOPER_CONSOLE = "com.google.android.apps.playconsole";

        Drawable external = ContextCompat.getDrawable(context, R.drawable.ic_external);
        // getIcon is read right after loadAppInfo for the same package, so the two calls must stay
        // paired. When the package is not installed, the generic external icon is used instead.
        boolean installed = helper.loadAppInfo(DEVELOPER_CONSOLE);
        Drawable icon = (installed ? helper.getIcon() : external);
        String status = LaunchableAppItem.getLaunchLabel(context, installed);
        result.add(new DeveloperItem(2, 100, "Google Play Developer Console", DEVELOPER_CONSOLE, icon, status, installed));

        result.add(new DeveloperItem(0, -1, context.getString(R.string.developer_section_android_studio)));

        String visitLabel = context.getString(R.string.visit);
        icon = ContextCompat.getDrawable(context, R.drawable.ic_as);
        // The subtitle holds a URL rather than a package name, and installed is false, so this row
        // always carries the visit label.
        result.add(new DeveloperItem(2, 101, "Example Dev Site", "https://devsite.example", icon, visitLabel, false));

        return result;
    }


    @Override
    public List<DeveloperItem> loadInBackground() {
        return loadItems();
    }
}
