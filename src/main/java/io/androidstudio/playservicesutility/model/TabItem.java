/*
 * Pairs a drawable resource id and a string resource id, which TabPagerAdapter.getTabView renders
 * as one tab.
 */
package io.androidstudio.playservicesutility.model;

public class TabItem {

    public int iconRes;
    public int titleRes;


    public TabItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
