/*
 * Checks the branches behind the job tests that they don't reach: an id that can't be read, a
 * console that isn't installed, and declining the rate prompt. It reuses the helpers of Launcher
 * and MainActivityTest, so each job here starts from MainActivity and settles after every tap, as
 * there.
 */
package io.androidstudio.playservicesutility;

import static io.androidstudio.playservicesutility.Launcher.registerGservices;
import static io.androidstudio.playservicesutility.Launcher.startMain;
import static io.androidstudio.playservicesutility.MainActivityTest.assertStarted;
import static io.androidstudio.playservicesutility.MainActivityTest.click;
import static io.androidstudio.playservicesutility.MainActivityTest.list;
import static io.androidstudio.playservicesutility.MainActivityTest.press;
import static io.androidstudio.playservicesutility.MainActivityTest.tapTab;
import static io.androidstudio.playservicesutility.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import io.androidstudio.playservicesutility.fragments.ServiceListFragment;
import io.androidstudio.playservicesutility.info.PlayServicesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The branches the jobs rest on that the job tests leave aside.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void androidIdIsEmptyWithoutProviderOrNumber() {
        // PlayServicesInfo needs only a context, so it is built without starting an activity.
        PlayServicesInfo info = new PlayServicesInfo(RuntimeEnvironment.getApplication());
        // No provider is registered yet, so there is no id and the result is null.
        assertNull(info.getAndroidId());

        // A value that is not a number gives null too, not an exception.
        registerGservices("not a number");
        assertNull(info.getAndroidId());
    }

    @Test
    public void consoleNotInstalledOffersItsStorePage() {
        MainActivity activity = startMain().get();
        tapTab(activity, 2);

        RecyclerView developer = list(activity, ServiceListFragment.class);
        // Without the console installed the row offers Install, and the click goes to the
        // console's store page.
        assertEquals("Install", text(developer.getChildAt(1), android.R.id.button1));
        click(developer.getChildAt(1), android.R.id.button1);
        assertStarted(activity, Intent.ACTION_VIEW, "market://details?id=com.google.android.apps.playconsole");
    }

    @Test
    public void noThanksKeepsTheRatePrompt() {
        // The first start shows no prompt, so a second start is needed before the prompt appears.
        startMain();
        MainActivity second = startMain().get();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button, "no thanks", closes the prompt without writing false, so
        // rate_this_app keeps its default of true.
        press(rate, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(rate.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(second).getBoolean("rate_this_app", true));

        startMain();
        // A different dialog showing on the third start proves the prompt is built again on each
        // visit until the app is rated.
        assertNotSame(rate, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
