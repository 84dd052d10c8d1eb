/*
 * Tests the native ad screen that NativeADShow opens. The ads to serve are placed in
 * VivoNativeAd.SERVED_ADS, and a load is triggered by clicking one of the screen's buttons. Each
 * loaded ad is appended to R.id.ll_content with a layout chosen by its material mode. The tests
 * then check the app info, the ad mark, click reporting and how the video follows the activity
 * lifecycle. Log entries under the tag JS are read back to see what the app reported.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.xqjs.cc1069.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * This is a file URI built relative to the working directory, so the tests must run from the
     * module root. It serves as icon, images and mark URL.
     */
    private static final String IMAGE = new File("src/main/res/drawable/splash.png").toURI().toString();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void showScreen() throws Exception {
        // SERVED_ADS is static and outlives earlier tests, so it is cleared before the launch.
        VivoNativeAd.SERVED_ADS.clear();
        controller = Launch.launch();
        activity = controller.get();
        AppActivity.VIVO_Native_ID = "native";
        Launch.fromGameThread(AppActivity::NativeADShow);
        // The screen is opened from the game thread, so it appears only after the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NativeResponse ad(int materialMode, int adType) {
        NativeResponse ad = new NativeResponse();
        ad.materialMode = materialMode;
        ad.adType = adType;
        ad.title = "title";
        ad.iconUrl = IMAGE;
        ad.imgUrls = List.of(IMAGE, IMAGE, IMAGE);
        // This gives a 1280 by 720 image size for the three identical images.
        ad.imgDimensions = new int[] {1280, 720};
        return ad;
    }

    /**
     * Replaces the served list with this one ad, clicks the given button and runs the posted load
     * answer. It returns the last child of ll_content, which assumes each loaded ad is appended at
     * the end.
     */
    private View load(NativeResponse ad, int button) {
        VivoNativeAd.SERVED_ADS.clear();
        VivoNativeAd.SERVED_ADS.add(ad);
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(R.id.ll_content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private View load(NativeResponse ad) {
        return load(ad, R.id.btn_loadAd_no_auto);
    }

    private static List<String> logs(String prefix) {
        List<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JS")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg);
            }
        }
        return found;
    }

    @Test
    public void screenLoadsAnAdWhoseClicksReport() throws Exception {
        activity.findViewById(R.id.btn_loadAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is served yet, so the load gets no ad and adds no view.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount());

        View shown = load(ad(2, 2));
        assertEquals("title", ((TextView) shown.findViewById(R.id.tv_app_title)).getText().toString());
        shown.findViewById(R.id.btn_install).performClick();
        assertEquals(1, logs("onClick: NativeADInit").size());
        ImageView image = shown.findViewById(R.id.iv_image);
        // The image is expected to load off the main thread. This polls up to 100 times with 20 ms
        // sleeps, about 2 seconds, idling the looper each time so the result can reach the view.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // After btn_register is pressed, a click on a newly loaded ad is expected to add no log
        // entry, so the count stays at 1.
        activity.findViewById(R.id.btn_register).performClick();
        load(ad(2, 2)).findViewById(R.id.btn_install).performClick();
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(1, logs("onClick: NativeADInit").size());
    }

    @Test
    public void materialModeChoosesTheLayout() {
        // Mode 4 gets a video view, -1 gets the text layout with tv_desc, 1 gets the multi-image
        // row, and 2 gets the large image with an icon but no multi-image row.
        assertNotNull(load(ad(4, 2)).findViewById(R.id.nvv_video));
        assertNotNull(load(ad(-1, 2)).findViewById(R.id.tv_desc));
        assertNotNull(load(ad(1, 2)).findViewById(R.id.ll_multi_image));
        View large = load(ad(2, 2));
        assertNotNull(large.findViewById(R.id.iv_icon));
        assertNull(large.findViewById(R.id.ll_multi_image));
        load(ad(3, 2));
        // Five loads leave four children in ll_content, so one of these loads is expected to add
        // no view.
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adTypeAndAppStatusShapeTheAppInfo() {
        // adType 1 hides the app info and adType 8 hides the install button.
        assertEquals(View.GONE, load(ad(2, 1)).findViewById(R.id.ll_app_info).getVisibility());
        assertEquals(View.GONE, load(ad(1, 8)).findViewById(R.id.btn_install).getVisibility());
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        // appStatus indexes backgrounds. For example, status 1 is expected to give the install
        // button bg_open_btn.
        for (int status = 0; status < backgrounds.length; status++) {
            NativeResponse ad = ad(2, 2);
            ad.appStatus = status;
            View install = load(ad).findViewById(R.id.btn_install);
            assertEquals(backgrounds[status], shadowOf(install.getBackground()).getCreatedFromResId());
        }
    }

    /**
     * Exactly one of the logo image and the text tag may be visible. This returns "logo" for the
     * image, or the tag's text otherwise.
     */
    private String mark(NativeResponse ad) {
        View shown = load(ad);
        TextView tag = shown.findViewById(R.id.tv_ad_mark_text);
        boolean logo = shown.findViewById(R.id.iv_ad_mark_logo).getVisibility() == View.VISIBLE;
        assertEquals(logo, tag.getVisibility() != View.VISIBLE);
        return logo ? "logo" : tag.getText().toString();
    }

    @Test
    public void markPrefersLogoThenMarkUrlThenText() {
        NativeResponse ad = ad(2, 2);
        ad.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ad.adMarkUrl = IMAGE;
        ad.adMarkText = "mark";
        ad.adTag = "tag";
        assertEquals("logo", mark(ad));
        ad.adLogo = null;
        assertEquals("logo", mark(ad));
        ad.adMarkUrl = null;
        assertEquals("mark", mark(ad));
        ad.adMarkText = null;
        assertEquals("tag", mark(ad));
        ad.adTag = null;
        assertEquals("广告", mark(ad));
    }

    @Test
    public void videoFollowsTheLifecycle() {
        ShadowLog.clear(); // a video of an earlier test, kept in a static field, starts on resume
        load(ad(4, 2));
        // The first video loads without autoplay, so this pause and resume must log nothing for
        // it.
        controller.pause().resume();
        NativeVideoView autoplayed = load(ad(4, 2), R.id.btn_loadAd).findViewById(R.id.nvv_video);
        // For the autoplayed video, the load logs onVideoStart, the pause logs onVideoPause, the
        // resume logs onVideoPlay and the second pause logs onVideoPause. Stop and destroy add
        // nothing further.
        controller.pause().resume().pause().stop().destroy();
        // After destroy, starting the video is expected to report nothing, which is why the list
        // ends at four entries.
        autoplayed.start();
        assertEquals(List.of("onVideoStart", "onVideoPause", "onVideoPlay", "onVideoPause"), logs("onVideo"));
    }
}
