/*
 * Drives the app through its screens as a user would: start MainActivity, tap tabs or rows, then
 * check text, dialogs and the intents handed to startActivity. The static helpers are reused by
 * RulesTest, and each one that clicks calls settle afterwards so that loaders and posted work
 * finish before the next check. The h1400dp qualifier makes the screen tall enough for every row
 * of the longest list (11 rows) to be laid out, because getChildAt only sees rows that have views.
 * Play services, other packages and the services provider exist only in the tests that install or
 * register them.
 */
package io.androidstudio.playservicesutility;

import static io.androidstudio.playservicesutility.Launcher.installPlayServices;
import static io.androidstudio.playservicesutility.Launcher.registerGservices;
import static io.androidstudio.playservicesutility.Launcher.settle;
import static io.androidstudio.playservicesutility.Launcher.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.androidstudio.playservicesutility.decoration.DividerItemDecoration;
import io.androidstudio.playservicesutility.fragments.AppListFragment;
import io.androidstudio.playservicesutility.fragments.PlayServicesFragment;
import io.androidstudio.playservicesutility.fragments.ServiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * One test a job, each from MainActivity as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MainActivityTest {

    /**
     * Package of Play services, as installed by Launcher.installPlayServices.
     */
    static final String GMS = "com.google.android.gms";

    /**
     * The click goes to the custom view's parent, the tab's own view that selects the tab, and
     * settle then lets the newly shown page load. A position with no tab makes getTabAt return
     * null and this throws.
     */
    static void tapTab(Activity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
        settle();
    }

    /**
     * Each page's fragment has the RecyclerView as its root view. A page the pager hasn't created
     * yet has no fragment, which ends in the AssertionError below.
     */
    static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * The view must be a TextView, and buttons qualify, so both labels and button captions can be
     * read.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    /**
     * getButton returns null for a button the dialog was built without.
     */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        settle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls check successive
     * starts in order; with nothing started it returns null and getAction throws.
     */
    static void assertStarted(Activity activity, String action, String data) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /**
     * A package installed this way has no activities, and the enabled flag decides whether the
     * apps page offers Enable or App info.
     */
    static void install(String packageName, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void mainScreenShowsHeaderTabsAndPages() {
        // Nothing is installed in this test, so only the tabs and fixed rows are checked.
        MainActivity activity = startMain().get();

        TextView header = activity.findViewById(android.R.id.home);
        // The expected value is built the way FontHelper.getTypeface builds it.
        assertEquals(Typeface.create("sans-serif-light", Typeface.NORMAL), header.getTypeface());
        // MainActivity tints the status bar with device_info_dark.
        assertEquals(ContextCompat.getColor(activity, R.color.device_info_dark),
                activity.getWindow().getStatusBarColor());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Info", "Apps", "Developer"};
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], tab.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, the tab's icon.
            assertNotNull(tab.getCompoundDrawables()[0]);
        }

        // The developer page is looked up only after its tab is tapped, so the pager has created
        // its fragment.
        tapTab(activity, 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView developer = list(activity, ServiceListFragment.class);
        assertEquals("Tools", text(developer.getChildAt(0), android.R.id.title));
        // The first decoration added to the list is the divider.
        assertTrue(developer.getItemDecorationAt(0) instanceof DividerItemDecoration);
    }

    @Test
    public void infoPageShowsPlayServicesDetailsAndTips() {
        installPlayServices();
        // 255 is shown as "ff" in the GSF id row below, in hexadecimal.
        registerGservices("255");
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();

        RecyclerView info = list(activity, PlayServicesFragment.class);
        // 11 rows: section header, status, the six detail rows checked below, the tips header and
        // two tips.
        assertEquals(11, info.getAdapter().getItemCount());
        assertEquals("Play services", text(info.getChildAt(0), android.R.id.title));
        assertEquals("Status: Google Play services", text(info.getChildAt(1), android.R.id.title));
        // The two dates are the first install and last update times set by installPlayServices, in
        // the app's date format.
        String[][] rows = {{"GSF id", "ff"}, {"Package name", GMS}, {"Version name", "24.26.32"},
                {"Version code", "242632000"}, {"Installed", "Jan 15, 2024"}, {"Updated", "Jun 1, 2024"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(info.getChildAt(2 + i), android.R.id.title));
            assertEquals(rows[i][1], text(info.getChildAt(2 + i), android.R.id.summary));
        }
        assertEquals("Tips", text(info.getChildAt(8), android.R.id.title));
        assertEquals("What are Play services?", text(info.getChildAt(9), android.R.id.title));
        assertEquals("How do I update the store app?", text(info.getChildAt(10), android.R.id.title));

        // Covered and uncovered again, without being stopped: the rows stay.
        main.pause().resume();
        settle();
        // Were the loader to deliver again on resume, a count other than 11 would show rows added
        // twice or lost.
        assertEquals(11, info.getAdapter().getItemCount());
    }

    @Test
    public void tipRowOpensItsTextAndOkClosesIt() {
        MainActivity activity = startMain().get();
        RecyclerView info = list(activity, PlayServicesFragment.class);
        // Without Play services: the section header, then the tips header and its two rows.
        assertEquals(4, info.getAdapter().getItemCount());

        // Row 3 is the second tip, since this list holds only four rows.
        info.getChildAt(3).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tip's text is read from the view of the fragment found by this tag, the class's
        // name, not from the list's rows.
        View content = activity.getFragmentManager()
                .findFragmentByTag(PlayServicesFragment.class.getName()).getView();
        assertEquals("How do I update the store app?", text(content, android.R.id.title));
        assertEquals("Open the store app settings and tap its version.", text(content, android.R.id.content));

        // button1 inside the tip's view closes the dialog without any other button.
        click(content, android.R.id.button1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void statusRowButtonsOpenDetailsAndStorePage() {
        installPlayServices();
        MainActivity activity = startMain().get();
        // Row 1 is the status row, which appears once Play services is installed even with no
        // provider registered.
        View status = list(activity, PlayServicesFragment.class).getChildAt(1);

        // button1 opens the system details page for Play services, button2 its store page, and
        // each intent is checked right after its click.
        click(status, android.R.id.button1);
        assertStarted(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:" + GMS);
        click(status, android.R.id.button2);
        assertStarted(activity, Intent.ACTION_VIEW, "market://details?id=" + GMS);
    }

    @Test
    public void playAppsShowTheirStateAndOpenTheMatchingPage() {
        // The store app is installed and enabled, the music app installed but disabled; the other
        // listed apps are absent.
        install("com.android.vending", true);
        install("com.google.android.music", false);
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();
        tapTab(activity, 1);

        RecyclerView apps = list(activity, AppListFragment.class);
        // 7 rows: one header and the six apps whose buttons are checked below.
        assertEquals(7, apps.getAdapter().getItemCount());
        // Installed and enabled gives "App info", installed but disabled gives "Enable", absent
        // gives "Install".
        String[] labels = {"App info", "Install", "Enable", "Install", "Install", "Install"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(apps.getChildAt(1 + i), android.R.id.button1));
        }
        assertEquals("com.android.vending", text(apps.getChildAt(1), android.R.id.summary));
        ImageView placeholder = apps.getChildAt(2).findViewById(android.R.id.icon);
        // An app that isn't installed shows the ic_external drawable instead of its own icon.
        assertEquals(R.drawable.ic_external, shadowOf(placeholder.getDrawable()).getCreatedFromResId());

        // Both "App info" and "Enable" open the system details page, and "Install" opens the store
        // page of that row's app.
        click(apps.getChildAt(1), android.R.id.button1);
        assertStarted(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.android.vending");
        click(apps.getChildAt(3), android.R.id.button1);
        assertStarted(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.google.android.music");
        click(apps.getChildAt(2), android.R.id.button1);
        assertStarted(activity, Intent.ACTION_VIEW, "market://details?id=com.google.android.play.games");

        main.pause().resume();
        settle();
        assertEquals(7, apps.getAdapter().getItemCount());
    }

    @Test
    public void developerLinksLaunchTheConsoleAndVisitTheSite() {
        String console = "com.google.android.apps.playconsole";
        // Besides installing the console, a launcher activity is registered for the same
        // main/launcher intent that getLaunchIntentForPackage looks for, so the row can start the
        // app.
        install(console, true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(console);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = console;
        launcher.activityInfo.name = "Console";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, launcher);
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();
        tapTab(activity, 2);

        RecyclerView developer = list(activity, ServiceListFragment.class);
        assertEquals("Launch", text(developer.getChildAt(1), android.R.id.button1));
        click(developer.getChildAt(1), android.R.id.button1);
        // A launch intent carries a component rather than an action and data, so assertStarted
        // can't check it and the package is compared instead.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(console, started.getComponent().getPackageName());

        assertEquals("Visit", text(developer.getChildAt(3), android.R.id.button1));
        click(developer.getChildAt(3), android.R.id.button1);
        assertStarted(activity, Intent.ACTION_VIEW, "https://androidstudio.example/");

        main.pause().resume();
        settle();
        // 4 rows: the header, the console, and two more; row 3 holds the Visit link.
        assertEquals(4, developer.getAdapter().getItemCount());
    }

    /**
     * button1 in the activity's own view opens a new About dialog on each call, and the dialog
     * returned is the most recent one.
     */
    static AlertDialog openAbout(Activity activity) {
        activity.findViewById(android.R.id.button1).performClick();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsVersionAndItsButtonsOpenTheirPages() {
        MainActivity activity = startMain().get();

        AlertDialog about = openAbout(activity);
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), android.R.id.message));
        // The neutral button opens the store page of the app itself.
        press(about, AlertDialog.BUTTON_NEUTRAL);
        assertStarted(activity, Intent.ACTION_VIEW, "market://details?id=" + activity.getPackageName());

        press(openAbout(activity), AlertDialog.BUTTON_NEGATIVE);
        assertStarted(activity, Intent.ACTION_VIEW, "https://androidstudio.example/");

        about = openAbout(activity);
        press(about, AlertDialog.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
        // OK only closes the dialog: nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratePromptShowsFromTheSecondVisitUntilRated() {
        // Each startMain builds a new MainActivity while preferences last for the whole test, so
        // the visits add up: the first start shows no dialog, the second shows the prompt.
        startMain();
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity second = startMain().get();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertStarted(second, Intent.ACTION_VIEW, "market://details?id=" + second.getPackageName());
        assertFalse(rate.isShowing());
        // Rating stores false for rate_this_app; the default of true means a missing key reads as
        // still wanting to ask.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(second).getBoolean("rate_this_app", true));

        startMain();
        // The latest dialog is still the earlier one, so the third start showed no prompt.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedMainShowsTheSamePage() {
        ActivityController<MainActivity> controller = startMain();
        tapTab(controller.get(), 2);

        // Recreating destroys the activity and builds a new one from its saved state, so the pager
        // comes back on page 2 and the page's fragment is found again.
        controller.recreate();
        settle();
        MainActivity activity = controller.get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Tools", text(list(activity, ServiceListFragment.class).getChildAt(0), android.R.id.title));
    }
}
