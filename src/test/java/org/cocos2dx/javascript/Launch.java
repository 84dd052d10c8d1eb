/*
 * Starts the app the way a device launcher would and helps the other tests do the same. launch
 * looks up the launcher activity in the manifest and drives it through Robolectric's setup.
 * fromGameThread runs a call on a plain thread with no looper, waits for it and rethrows any
 * failure on the test thread. start combines both, prints the log to stdout and then runs the main
 * looper, so posted ad answers appear.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run by `mvn test -Dtest=Launch`: under Robolectric it starts the app from the
 * manifest's launcher intent, with the log on stdout, and makes the game script's first call.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * The cast is unchecked because the class is found at run time. Because of erasure, a launcher
     * that is not AppActivity fails only when get() is used, not here.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<AppActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher, and the
        // next line would then throw a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible.
        return (ActivityController<AppActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Makes a call as the game does: from its GL thread, which has no looper. */
    static void fromGameThread(Runnable call) throws Exception {
        // A one-element array lets the lambda write its result, since lambdas may capture only
        // effectively final locals.
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        // join makes the thread's write to thrown visible here and guarantees the call finished
        // before the check.
        thread.join();
        if (thrown[0] != null) {
            // Wrapping the failure keeps it as the cause, so a failed call fails the calling test
            // with its own stack trace.
            throw new AssertionError(thrown[0]);
        }
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        fromGameThread(() -> AppActivity.InitAndroidSDK("example-app-id", "example-banner-id",
                "example-page-id", "example-reward-id", "example-native-id", "example-cp-id",
                "example-splash-id"));
        // This runs everything InitAndroidSDK posted to the main looper, such as ad load answers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
