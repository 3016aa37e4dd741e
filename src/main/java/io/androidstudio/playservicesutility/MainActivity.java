/*
 * Sets up the main screen: a translucent, tinted window, a header whose button opens an about
 * dialog, and a three-page pager whose tabs use custom icon-and-title views. onCreate must call
 * buildTabs, then setupPager, then setupTabLayout, because the adapter is built from the tab list
 * and the tab views come from the adapter. The selected page is saved under the key "activated"
 * and restored when the activity is recreated. On a fresh start a rating dialog may appear,
 * depending on a visit count and a stored preference.
 */
package io.androidstudio.playservicesutility;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import io.androidstudio.playservicesutility.model.TabItem;
import io.androidstudio.playservicesutility.prefs.SharedPrefs;
import io.androidstudio.playservicesutility.ui.adapter.TabPagerAdapter;
import io.androidstudio.playservicesutility.decoration.FontHelper;
import io.androidstudio.playservicesutility.fragments.AboutDialog;
import io.androidstudio.playservicesutility.fragments.RateDialog;
import io.androidstudio.playservicesutility.util.VisitCounter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager viewPager;

    TabLayout tabLayout;

    TabPagerAdapter pagerAdapter;

    List<TabItem> tabs;


    /**
     * Links the tab strip to the pager, then replaces each tab's view with the one from
     * pagerAdapter.getTabView. This needs viewPager and pagerAdapter to be set already, so it must
     * follow setupPager.
     */
    private void setupTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // setupWithViewPager creates one tab per pager page, so index i here matches the same
            // entry in the tab list.
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
    }


    private void setupPager() {
        pagerAdapter = new TabPagerAdapter(this, getFragmentManager(), tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * Increments the stored visit count on every call. The rating dialog shows only when the
     * returned count is above 1 and the "rate_this_app" preference is true, which it is by default
     * when never saved. For example, a returned count of 1 shows nothing, while a count of 2 with
     * the preference unset shows the dialog.
     */
    private void showRateDialog() {
        final int minVisitCount = 1;
        int visitCount = VisitCounter.incrementVisitCount(this);
        boolean showRateDialog = visitCount > minVisitCount;
        // Because of &&, the preference is read only when the count check has already passed.
        showRateDialog = showRateDialog &&
                SharedPrefs.getBoolean(this, "rate_this_app", true);
        if (showRateDialog) {
            new RateDialog().show(getFragmentManager(), getClass().getName());
        }
    }


    private void setupWindow() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        FontHelper.applyWindowColor(this, R.color.device_info_dark);
    }


    private void buildTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabItem(R.drawable.ic_info, R.string.tab_info));
        tabs.add(new TabItem(R.drawable.ic_component, R.string.tab_component));
        tabs.add(new TabItem(R.drawable.ic_code, R.string.tab_developer));
    }


    /**
     * Applies the app typeface to the header text and sends taps on the header's button1 to
     * onClick.
     */
    private void setupHeader() {
        TextView header = (TextView) findViewById(android.R.id.home);
        header.setTypeface(FontHelper.getTypeface(this));

        View actionButton = findViewById(android.R.id.button1);
        actionButton.setOnClickListener(this);
    }


    // --------------
    // implementation
    // --------------

    @Override
    public void onPageSelected(int position) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onClick(View v) {
        // Only button1 is handled here; it is the header button registered in setupHeader, and
        // other ids are ignored.
        switch (v.getId()) {
            case android.R.id.button1:
                new AboutDialog().show(getFragmentManager(), getClass().getName());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupWindow();
        setupHeader();

        buildTabs();
        setupPager();
        setupTabLayout();

        // Runs on a fresh start only: on recreation the fragment manager restores a shown dialog.
        if (savedInstanceState == null) {
            showRateDialog();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when saved state exists, and after onCreate, so viewPager is
        // already built. The index comes from onSaveInstanceState below.
        viewPager.setCurrentItem(savedInstanceState.getInt("activated"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current page index so onRestoreInstanceState can select it again after
        // recreation.
        outState.putInt("activated", viewPager.getCurrentItem());
    }
}
