/*
 * Robolectric tests for AppActivity's static banner, interstitial and reward video calls. Each
 * test clears the static ad state and launches the app through Launch. The scripts the app sends
 * to the game are read back from log entries under the bridge tag. Ad answers are posted to the
 * main looper, so a test must advance that looper with idle before it can see them. Calls the game
 * would make from its GL thread go through Launch.fromGameThread, which runs them on a thread with
 * no looper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VivoVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity activity;

    @Before
    public void launchAndInit() throws Exception {
        // The ad state is static and outlives each test's activity.
        AppActivity.bannerAd = null;
        AppActivity.rewardAd = null;
        AppActivity.isRewardADNeedShow = false;
        AppActivity.lastTime = 0;
        // The app is launched only after the reset, so a launch that reads these fields sees a
        // clean state.
        activity = Launch.launch().get();
    }

    /**
     * Every id is fixed except the reward id. An empty reward id is how
     * failedLoadTellsTheGameAndRebuildsWithinTheThrottle makes the reward load fail.
     */
    private static void init(String rewardId) {
        AppActivity.InitAndroidSDK("app", "banner", "page", rewardId, "native", "cp", "splash");
    }

    /**
     * This advances the paused main looper's clock by ms and runs every task due by then. idle(0)
     * runs only tasks already due, so delayed posts stay queued.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the messages in the order they were logged. This relies on each script sent to the
     * game being logged under this tag.
     */
    private static List<String> gameHeard() {
        List<String> scripts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void bannerShowsOnceAtTheBottomUntilHidden() throws Exception {
        init("reward");
        AppActivity.BannerADShow();
        View banner = AppActivity.bannerAd.getAdView();
        AppActivity.BannerADShow();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two children means the game view plus exactly one banner. The second BannerADShow must
        // not add another one.
        assertEquals(2, content.getChildCount());
        assertSame(content, banner.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // This lets the banner's posted load answers run before it is hidden.
        idle(0);
        Launch.fromGameThread(AppActivity::BannerADHide);
        // The hide comes from a thread with no looper, so the banner is expected to be removed
        // only once the main looper runs.
        idle(0);
        assertNull(banner.getParent());
        AppActivity.BannerADShow();
        assertSame(content, AppActivity.bannerAd.getAdView().getParent());
    }

    @Test
    public void interstitialShowsAsSoonAsLoaded() {
        init("reward");
        AppActivity.PageAdShow();
        // The load answer is posted, so the ad is not ready until the looper runs. Once it is
        // ready, the ad is shown at once.
        assertFalse(AppActivity.PageAdIsReady());
        idle(0);
        assertTrue(AppActivity.PageAdIsReady());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rewardPaysOnlyAfterTheWholeVideo() throws Exception {
        init("reward");
        idle(0);
        assertTrue(AppActivity.RewardADIsReady());
        AppActivity.RewardADShow();
        // Closing 1000 ms before the video's full length must report false. A later run at full
        // length reports true.
        idle(VivoVideoAd.VIDEO_LENGTH_MS - 1000);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(List.of("window.DDAndroidAD.fromJavaVideoIsEnd(false)"), gameHeard());

        AppActivity.RewardADShow();
        idle(0);
        idle(VivoVideoAd.VIDEO_LENGTH_MS);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals("window.DDAndroidAD.fromJavaVideoIsEnd(true)", gameHeard().get(1));

        // Reflection reaches the private listener so the test can raise a video error directly.
        // The game is then expected to hear false as its third script.
        Field listener = VivoVideoAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((VideoAdListener) listener.get(AppActivity.rewardAd)).onVideoError("decoder");
        idle(0);
        assertEquals("window.DDAndroidAD.fromJavaVideoIsEnd(false)", gameHeard().get(2));
    }

    @Test
    public void rewardShowWithoutAnAdLoadsOneAndShowsIt() throws Exception {
        // Only the reward id is set and InitAndroidSDK is never called, so no reward ad exists
        // before the show.
        AppActivity.VIVO_Reward_ID = "reward";
        Launch.fromGameThread(AppActivity::RewardADShow);
        // No dialog can appear before the main looper runs the posted load answer.
        assertNull(ShadowDialog.getLatestDialog());
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadTellsTheGameAndRebuildsWithinTheThrottle() {
        // The empty reward id makes the load fail at the first idle.
        init("");
        VivoVideoAd failing = AppActivity.rewardAd;
        idle(0);
        assertEquals(List.of("window.DDAndroidAD.fromJavaVideoIsEnd(false)"), gameHeard());
        assertNotSame(failing, AppActivity.rewardAd);
        assertNotNull(AppActivity.rewardAd);
        // At 60000 ms the game has still heard only one message. By 61000 ms it has heard more, so
        // the retried load answers after 60000 ms and no later than 61000 ms.
        idle(60000);
        assertEquals(1, gameHeard().size());
        idle(1000);
        assertTrue(gameHeard().size() > 1);
    }

    @Test
    public void readyAnswerReachesTheGame() {
        // The assertion follows without any idle, so the ready answer is expected to reach the
        // game synchronously.
        AppActivity.SendToJSRewardADIsReady(true);
        assertEquals(List.of("window.DDAndroidAD.fromJavaVideoReady(true)"), gameHeard());
    }
}
