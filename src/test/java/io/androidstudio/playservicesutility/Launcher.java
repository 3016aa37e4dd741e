/*
 * Starts the app in Robolectric from a plain main method, by running its own single test through
 * JUnit. That test gives the device a Play services package and a services provider holding an id,
 * then starts MainActivity and draws its window to a PNG. The static helpers are shared with the
 * other tests: startMain puts a paused executor in place of AsyncTask's and settle drains it
 * together with the main looper, so settle only works after startMain. Each test gets a fresh
 * application and package manager from the runner, so whatever is installed lasts for one test
 * only.
 */
package io.androidstudio.playservicesutility;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gsf.GservicesProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: MainActivity on a Robolectric device that has Google Play services and the
 * stand-in for its Services Framework provider. It lets the pages load and saves a picture of the
 * screen to target/screen.png. Run by `mvn test-compile exec:exec`; surefire skips it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * Set again by every startMain and read by settle; until startMain has run it is null and
     * settle throws NullPointerException.
     */
    static PausedExecutorService executor;

    public static void main(String[] args) {
        // Running the class through JUnitCore lets the Robolectric runner build the device, which
        // a bare main could not do.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed, so a build step that runs this can fail
        // on it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Installs com.google.android.gms as the device has it. */
    static void installPlayServices() {
        // Version name, code and times here are the values the info page tests expect to see shown
        // back.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionName = "24.26.32";
        info.versionCode = 242632000;
        info.firstInstallTime = 1705320000000L; // 2024-01-15 12:00 UTC
        info.lastUpdateTime = 1717243200000L; // 2024-06-01 12:00 UTC
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The status row shows this label, as "Status: Google Play services" in the info page
        // test.
        info.applicationInfo.nonLocalizedLabel = "Google Play services";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Registers the Services Framework provider stand-in, answering android_id with the id. */
    static void registerGservices(String androidId) {
        // The authority must be the one the app queries; the values go into the provider instance
        // this call creates.
        Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices")
                .put("android_id", androidId);
    }

    /** Starts MainActivity as the launcher does and lets its pages load. */
    static ActivityController<MainActivity> startMain() {
        // AsyncTask work placed on a paused executor runs only when settle calls runAll, so tests
        // decide when loaders finish instead of racing them.
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // setup() takes the activity through create, start, resume and making it visible, so its
        // views are measured and laid out when this returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** Runs the main looper and the loaders' background work until both are done. */
    static void settle() {
        // Background results are posted to the main looper and handling them may queue more
        // background work, so the two alternate until a pass of runAll runs no task.
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    @Test
    public void start() throws Exception {
        installPlayServices();
        // The id is digits only, so the app can parse it as a number.
        registerGservices("1234567890123456789");
        View decor = startMain().get().getWindow().getDecorView();
        // The decor view has a size here because startMain left the activity laid out; NATIVE
        // graphics mode makes the draw below produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and taking the absolute file makes the
        // printed path usable as it stands.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
