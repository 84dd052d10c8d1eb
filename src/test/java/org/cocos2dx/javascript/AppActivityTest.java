/*
 * Robolectric tests for AppActivity and SplashActivity. They cover the launcher start, which shows
 * the game view and starts the splash. They check that a second instance that is not the task root
 * leaves the first one's static state alone. They also check the splash timer and the confirm
 * dialog shown on the back key.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherShowsGameViewAndStartsSplash() throws Exception {
        AppActivity activity = Launch.launch().get();
        // The game view is expected to be wrapped. The first child of the content is a layout
        // whose own first child is the Cocos2dxGLSurfaceView.
        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.xqjs.cc1069.vivo", AppActivity._getPackageName());
    }

    @Test
    public void secondInstanceLeavesStateToTheFirst() throws Exception {
        AppActivity first = Launch.launch().get();
        // This takes the splash intent off the queue, so the later null check sees only what the
        // second instance started.
        shadowOf(first).getNextStartedActivity();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // The second instance is made to look like a launch on top of an existing task.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertSame(first, AppActivity.appActivity);
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void splashFinishesAfterItsTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // The splash finish is posted with a 2000 ms delay, and idleFor runs tasks due at or
        // before the new time. Advancing exactly SPLASH_TIME_MS is therefore enough, while 1999 ms
        // would leave the activity unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_MS));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeLeaving() throws Exception {
        AppActivity activity = Launch.launch().get();
        // True means the key was consumed and the confirm dialog is showing. Both dispatchKeyEvent
        // and a direct onKeyDown are expected to open it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * The click posts its work, so the main looper is idled to let a dismissal or finish take
     * effect before the assertions.
     */
    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
