/*
 * Produces the rows of the info tab in a background load. A section header comes first. Only if
 * helper.refresh succeeds does a status row with an icon follow, plus six label-and-value rows. A
 * tips section with two title-and-text rows always ends the list. Types 0, 1, 4 and 5 match the
 * holders InfoAdapter creates for section, text, complex and title-only rows.
 */
package io.androidstudio.playservicesutility.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.InfoItem;
import io.androidstudio.playservicesutility.info.PlayServicesInfo;

import java.util.ArrayList;
import java.util.List;

public class InfoLoader extends AsyncTaskLoader<List<InfoItem>> {

    Context context;
    PlayServicesInfo helper;


    public InfoLoader(Context context) {
        super(context);
        this.context = context;
        this.helper = new PlayServicesInfo(context);
    }

    public List<InfoItem> loadItems() {
        final List<InfoItem> result = new ArrayList<>();

        // play services info
        result.add(new InfoItem(0, context.getString(R.string.info_section_info)));

        // The helper's getters are called only after a successful refresh. On failure, the info
        // section header is followed directly by the tips section.
        boolean success = helper.refresh();
        if (success) {
            // Type 4 is bound to the icon-and-two-buttons layout, so clicks on this row's buttons
            // are reported by view id through onButtonClick.
            result.add(new InfoItem(4, context.getString(R.string.status, helper.getLabel()), helper.getIcon()));

            result.add(new InfoItem(1, context.getString(R.string.gsf_id), helper.getAndroidId()));
            result.add(new InfoItem(1, context.getString(R.string.package_name), "com.google.android.gms"));
            result.add(new InfoItem(1, context.getString(R.string.version_name), helper.getVersionName()));
            result.add(new InfoItem(1, context.getString(R.string.version_code), helper.getVersionCode()));
            result.add(new InfoItem(1, context.getString(R.string.installed), helper.getFirstInstallDate()));
            result.add(new InfoItem(1, context.getString(R.string.updated), helper.getLastUpdateDate()));
        }

        // tips
        final int INFO = 5;

        result.add(new InfoItem(0, context.getString(R.string.info_section_tips_and_tricks)));
        // Type 5 rows show only the title. The content string is stored in value, so a click
        // handler can reach it through InfoAdapter.getItem.
        result.add(new InfoItem(INFO, -1,
                context.getString(R.string.title_what_is_play_services),
                context.getString(R.string.content_what_is_play_services)));
        result.add(new InfoItem(INFO, -1,
                context.getString(R.string.title_update_play_store),
                context.getString(R.string.content_update_play_store)));

        return result;
    }


    @Override
    public List<InfoItem> loadInBackground() {
        return loadItems();
    }
}
