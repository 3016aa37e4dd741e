/*
 * Feeds the main ViewPager. The page position picks one of three fragments, the page count is the
 * size of the tab list, and getTabView builds each tab's custom label from that list. The tab list
 * and the fragment switch are matched only by index, so the list must hold at most three entries,
 * in the same order as the switch.
 */
package io.androidstudio.playservicesutility.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.androidstudio.playservicesutility.R;
import io.androidstudio.playservicesutility.model.TabItem;
import io.androidstudio.playservicesutility.fragments.AppListFragment;
import io.androidstudio.playservicesutility.fragments.PlayServicesFragment;
import io.androidstudio.playservicesutility.fragments.ServiceListFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    Context context;

    List<TabItem> tabs;

    LayoutInflater inflater;

    int iconSize;


    public TabPagerAdapter(Context context, FragmentManager manager, List<TabItem> tabs) {
        super(manager);
        this.context = context;
        this.tabs = tabs;
        inflater = LayoutInflater.from(context);
        // Tab icons are scaled to this pixel size, which is read once from the dimension resource.
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.tab_icon_size);
    }


    // --------------
    // implementation
    // --------------

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment for a position is not already in
        // the manager, so each page gets a new instance once, not on every swipe.
        final Fragment result;
        switch (position) {
            case 0:
                result = PlayServicesFragment.newInstance();
                break;
            case 1:
                result = AppListFragment.newInstance();
                break;
            case 2:
                result = ServiceListFragment.newInstance();
                break;
            default:
                // Reached for position 3 or higher, which happens if the tab list holds more than
                // three entries.
                throw new IllegalStateException("bad position");
        }
        return result;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }


    // --------------
    // public method
    // --------------

    public View getTabView(int i) {
        // The layout is inflated without a parent, and only its title TextView is returned as the
        // custom tab view.
        TextView tab = (TextView) inflater.inflate(R.layout.tab_item, null).findViewById(android.R.id.title);
        tab.setText(tabs.get(i).titleRes);
        Drawable icon = ContextCompat.getDrawable(context, tabs.get(i).iconRes);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to an
        // iconSize square; without bounds the icon may not appear.
        icon.setBounds(0, 0, iconSize, iconSize);
        // Places the icon to the left of the title.
        tab.setCompoundDrawables(icon, null, null, null);
        return tab;
    }

}
