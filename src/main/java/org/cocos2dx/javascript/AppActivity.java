/*
 * Hosts the Cocos2d-x game in an Android activity and offers static methods that the game's
 * JavaScript uses to drive vivo banner, interstitial, rewarded-video and native ads, plus the vivo
 * union SDK's exit prompt. onCreate stores this instance in static fields, initialises the union
 * and ad SDKs and opens SplashActivity. Every later static call depends on those fields, and the
 * ad calls also need InitAndroidSDK to have stored the placement IDs. Ad state lives in static
 * fields: each ad object stays null until it is built, and SDK callbacks set the ready flags.
 * Rewarded-video results go back to JavaScript as script run on the GL thread, reward loads are
 * timed against lastTime with a 61-second window, and lifecycle events are passed on to
 * SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xqjs.cc1069.vivo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Every ad helper is static and reaches the UI through the static activity field, so there is one
 * shared ad state per process however many instances are created.
 */
public class AppActivity extends Cocos2dxActivity {
  
    /**
     * appActivity and activity both point to the instance whose onCreate passed the task-root
     * check; they stay null until then, so any static call made earlier throws
     * NullPointerException.
     */
    static AppActivity appActivity;
    Context context = null;
    static String TAG="JS";

    //原生广告参数
    private static boolean isRegister = true;
    /**
     * When true, native video ads start playing as soon as they are shown; the two load buttons in
     * the native test layout set it.
     */
    private static boolean isAuto = false;
    static VivoNativeAd nativeAd;
    static NativeResponse mNativeResponse;
    /**
     * Set by showVideo and kept so that onResume, onPause and onDestroy can start, pause and
     * release the last native video.
     */
    private static NativeVideoView videoView;
    /**
     * Container inside the native test layout. NativeADInit sets it, and every show method except
     * showTinyImageAd adds its ad view here, so NativeADInit has to run before a native ad
     * arrives.
     */
    private static LinearLayout mllContent;


    //页面广告参数
    static boolean isPageReady = false;
    /**
     * Rebuilt on every PageAdShow call; the previous instance is simply replaced.
     */
    static VivoInterstitialAd pageAd;
    static boolean IsPageADNeedShow = false;

    //banner参数
    static View bannerView;
    static FrameLayout frameLayout;
    /**
     * Null means no banner exists. BannerADShow builds one only while it is null, and BannerADHide
     * destroys it and resets it to null.
     */
    static VivoBannerAd bannerAd;

    //广告ID
     static String VIVO_Page_ID;
     static String VIVO_Banner_ID;
     static String VIVO_Reward_ID;
     static String VIVO_Native_ID;
     static String VIVO_Cp_ID;

     //视频广告参数
     static boolean isRewardADNeedShow = false;
     /**
      * True from onAdLoad until the next show or rebuild; RewardADIsReady also reports false while
      * rewardAd is null.
      */
     static boolean rewardADIsReady = false;
     static VivoVideoAd rewardAd;

static String VIVO_App_ID;
static String VIVO_App_Key;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate runs first, so the Cocos2d-x base activity is set up even when this
        // instance leaves early.
        super.onCreate(savedInstanceState);

        // A second instance that is not the task's root returns here, leaving the static fields
        // and SDKs bound to the first instance.
        if (!isTaskRoot()) {
            return ;
        }
        SDKWrapper.getInstance().init(this);
        // From here on, the static ad helpers use this activity as the host they pass to the ad
        // SDK.
        activity = this; 
        context = this;
        appActivity = this;

        // The union SDK, which also provides the exit prompt used by the back handlers, and the ad
        // manager are both initialised before the splash screen is started.
        VivoUnionSDK.initSdk(getContext(), "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance()
                .init(activity.getApplication(), "YOUR_VIVO_MEDIA_ID");

        // SplashActivity is started on top, and this activity stays in the task beneath it.
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);

    }

    static Activity activity;
    /**
     * currentTime is scratch space for the reward load timer. lastTime holds the epoch
     * milliseconds of the last reward load and starts at 0, so the first check always finds more
     * than 61 seconds elapsed.
     */
    static long currentTime;
    static long lastTime;

    /**
     * Called by the game to hand over placement IDs; the banner, page, reward, native and splash
     * IDs go into static fields. It needs activity to be set, since getWindow is read for the log.
     * It ends by building and preloading the rewarded video, so a later RewardADShow can play at
     * once.
     */
    static public void InitAndroidSDK(String VivoAppID, String VivoBanner, String VivoPage,String VivoReward,String VivoNative, String VivoCP, String VivoSplash){
        VIVO_Banner_ID = VivoBanner;
        Log.d(TAG, "InitAndroidSDK: VIVO_Banner_ID " +VIVO_Banner_ID);
        VIVO_Page_ID = VivoPage;
        Log.d(TAG, "InitAndroidSDK: VIVO_Page_ID " +VIVO_Page_ID);
        VIVO_Reward_ID = VivoReward;
        Log.d(TAG, "InitAndroidSDK: VIVO_Reward_ID " +VIVO_Reward_ID);
        VIVO_Native_ID = VivoNative;
        Log.d(TAG, "InitAndroidSDK: VIVO_Native_ID " +VIVO_Native_ID);
        VIVO_Splash_ID = VivoSplash;
        Log.d(TAG, "InitAndroidSDK: VIVO_Splash_ID " +VIVO_Splash_ID);
        // Turns on the ad SDK's logging for the ad objects created after this point.
        VOpenLog.setEnableLog(true);
        Log.d(TAG, "InitAndroidSDK: 333333");
        Log.d(TAG, activity.getWindow().toString());
        Log.d(TAG, "InitAndroidSDK: 4444444");
        Log.d(TAG, "InitAndroidSDK: 5555555");
        // The preload comes after VIVO_Reward_ID is set, because RewardADInit builds its request
        // from that field.
        RewardADInit();
        Log.d(TAG, "InitAndroidSDK: 66666666");
        Log.d(TAG, "InitAndroidSDK: 初始化完成");
    }

    /**
     * Builds the banner with a 30-second refresh and adds its view straight to the activity's
     * content, so it appears as soon as it loads; the listener only logs.
     */
    protected static void BannerADInit() {
        BannerAdParams.Builder b = new BannerAdParams.Builder(VIVO_Banner_ID);
        b.setRefreshIntervalSeconds(30);
        bannerAd =  new VivoBannerAd(activity, b.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                //广告开始展示
                Log.d(TAG, "onAdShow: BannerAD onAdShow 展示广告 ");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告请求失败
                Log.d(TAG, "onAdFailed: BannerAD onAdFailed 广告失败 "+vivoAdError.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                //广告加载成功
                Log.d(TAG, "onAdReady: BannerAD onAdReady 广告准备好了 ");
            }

            @Override
            public void onAdClick() {
                //广告被点击
                Log.d(TAG, "onAdClick: BannerAD onAdClick 广告被点击 ");
            }

            @Override
            public void onAdClosed() {
                //广告被关闭
                Log.d(TAG, "onAdClosed: BannerAD onAdClosed 广告被关闭 ");
            }
        });
        bannerView = bannerAd.getAdView();
        frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams bannerLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height and bottom gravity pin the banner to the bottom edge over the
        // game view.
        bannerLayoutParams.gravity = Gravity.BOTTOM;
        // If getAdView gave null, nothing is added and the banner stays invisible while bannerAd
        // is still set, so later BannerADShow calls do nothing until BannerADHide runs.
        if(bannerView!=null){
            activity.addContentView(bannerView, bannerLayoutParams);
        }
        Log.d(TAG, "BannerADInit: Banner AD 初始化完成.........................");
    }

    /**
     * Runs on the UI thread because the banner view is added to the window; repeated calls while a
     * banner exists are ignored.
     */
    public static void BannerADShow(){
        //直接开始初始化 广告 控件顺势显示出来 不需要手动开启
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(bannerAd==null){
                    BannerADInit();
                }
            }
        });
    }

    /**
     * destroy releases the SDK banner, and nulling the field lets the next BannerADShow build a
     * fresh one; with no banner the call does nothing.
     */
    public static void BannerADHide() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bannerAd!=null){
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });
    }

    /**
     * Builds a new interstitial, clears the ready flag and starts a load. onAdReady both marks it
     * ready and shows it, so loading and showing are a single step.
     */
    protected static void PageADInit() {
        isPageReady = false;
        InterstitialAdParams.Builder b = new InterstitialAdParams.Builder(VIVO_Page_ID);
        pageAd =  new VivoInterstitialAd(activity, b.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                //广告开始展示
                Log.d(TAG, "onAdShow: PageAD 广告展示成功");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                //广告请求失败
                Log.d(TAG, "onAdFailed: PageAD 广告加载失败"+vivoAdError.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                //广告加载成功
                Log.d(TAG, "onAdReady: PageAD 加载成功");
                // The ad is shown from this ready callback, so PageAdIsReady turns true at the
                // moment the ad appears, not before.
                isPageReady = true;
                pageAd.showAd();
            }

            @Override
            public void onAdClick() {
                //广告被点击
                Log.d(TAG, "onAdClick: PageAD 广告被点击");
            }

            @Override
            public void onAdClosed() {
                //广告被关闭
                Log.d(TAG, "onAdClosed: PageAD 广告关闭");
            }
        });
        pageAd.load();
    }

    /**
     * False before the first PageAdShow, and after each rebuild until onAdReady fires.
     */
    public static boolean PageAdIsReady(){
        if(pageAd==null){
            return false;
        }
        return isPageReady;
    }

    /**
     * Each call discards any earlier interstitial and requests a new one, which shows itself once
     * loaded; no switch to the UI thread happens here.
     */
    public static  void PageAdShow() {
        PageADInit();

    }


    /**
     * Creates a new rewarded-video object, resets the ready flag, then schedules loads against the
     * 61-second window kept in lastTime. Most failure callbacks below report false to the game,
     * discard the object and call this method again, so those failures loop back here.
     */
    protected static void RewardADInit() {

        rewardADIsReady = false;
        VideoAdParams.Builder b = new VideoAdParams.Builder(VIVO_Reward_ID);
        rewardAd = new VivoVideoAd(activity, b.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                //广告拉取成功
                Log.d(TAG, "onAdFailed: RewardAD onAdLoad 广告请求成功 ");
                // Marks the video ready; if RewardADShow asked for it while it was loading, it is
                // shown here and the request is cleared.
                rewardADIsReady = true;
                if(isRewardADNeedShow==true){
                    rewardAd.showAd(activity);
                    isRewardADNeedShow = false;
                }
            }

            @Override
            public void onAdFailed(String s) {
                //广告拉取失败
                Log.d(TAG, "onAdFailed: RewardAD onAdFailed 广告请求失败 "+s);
                // Tells the game the reward did not complete, then rebuilds; RewardADInit's own
                // timing decides when the next load goes out.
                SendToJSRewardADIsEnd(false);
                rewardAd = null;
                RewardADInit();
            }

            @Override
            public void onVideoStart() {
                //广告开始播放
                Log.d(TAG, "onAdFailed: RewardAD onVideoStart 广告开始播放 ");
            }

            @Override
            public void onVideoCompletion() {
                //广告播放完成
                Log.d(TAG, "onVideoCompletion: RewardAD onVideoCompletion 视频播放完成 ");
            }

            @Override
            public void onVideoCloseAfterComplete() {
                //广告播放完成关闭
                Log.d(TAG, "onVideoCloseAfterComplete: Reward onVideoCloseAferComplete 成功看完广告 ");
                // A fully watched video is the only path that reports true to the game.
                SendToJSRewardADIsEnd(true);
                rewardAd = null;
                isRewardADNeedShow = false;
                // The fresh object built here is loaded by the timing block below as well as by
                // RewardADInit's own scheduling.
                RewardADInit();

                currentTime = new Date().getTime();

                // Elapsed seconds since the last load. If RewardADInit just reset lastTime this is
                // 0, so the else branch waits the full 61 seconds.
                long loadTime = (currentTime - lastTime)/1000;
                if(loadTime>61){
                    if(rewardAd!=null){
                        rewardAd.loadAd();
                    }
                    lastTime = new Date().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Log.d(TAG, sdf.format(new Date()));
                }
                else {
                    // Waits out the rest of the window: 20 seconds since the last load gives 61 -
                    // 20 = 41 seconds. Values outside 0..61 fall back to 61.
                    long loadDelay = (61-loadTime);
                    if(loadDelay<0 || loadDelay>61){
                        loadDelay = 61L;
                    }
                    // This Handler binds to the looper of the thread running the callback; the
                    // runnable checks rewardAd again because it may have been cleared by then.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            if(rewardAd!=null){
                                rewardAd.loadAd();
                            }
                            lastTime = new Date().getTime();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Log.d(TAG, sdf.format(new Date()));}
                    }, 1000 * loadDelay);
                }

            }

            @Override
            public void onVideoClose(int i) {
                //中途点击关闭按钮
                Log.d(TAG, "onVideoClose: RewardAD onVideoClose 视频播放中途退出了 ");
                // Closing early reports false and rebuilds, so the game gets no reward for a
                // partial view.
                SendToJSRewardADIsEnd(false);
                rewardAd = null;
                isRewardADNeedShow = false;
                RewardADInit();
            }

            @Override
            public void onVideoError(String s) {
                //视频播放发生错误
                Log.d(TAG, "onVideoError: RewardAD onVideoError 视频播放错误 "+s);
                SendToJSRewardADIsEnd(false);
                rewardAd = null;
                isRewardADNeedShow = false;
                RewardADInit();
            }

            @Override
            public void onNetError(String s) {
                //网络问题发起的请求拉取失败
                Log.d(TAG, "onNetError: RewardAD onNetError 网络出错 ");
                // Unlike the close and error paths, this leaves isRewardADNeedShow as it was, so a
                // pending show request carries over to the rebuilt object's onAdLoad.
                SendToJSRewardADIsEnd(false);
                rewardAd = null;
                RewardADInit();
            }

            @Override
            public void onFrequency() {
                //超出广告请求频率
                Log.d(TAG, "onFrequency: RewardAD onFrequency 广告请求过于频繁 ");
                // Unlike the other failures, the current object is kept and reloaded rather than
                // rebuilt.
                SendToJSRewardADIsEnd(false);

                currentTime = new Date().getTime();
                long loadTime = (currentTime - lastTime)/1000;
                // When more than 61 seconds have passed a load goes out now. The delayed load
                // below is posted in either case, and after an immediate load its delay clamps to
                // 61 seconds.
                if(loadTime>61){
                    if(rewardAd!=null){
                        rewardAd.loadAd();
                    }
                    lastTime = new Date().getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Log.d(TAG, sdf.format(new Date()));
                }
                long loadDelay = (61-loadTime);
                if(loadDelay<0 || loadDelay>61){
                    loadDelay = 61L;
                }
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        if(rewardAd!=null){
                            rewardAd.loadAd();
                        }
                        lastTime = new Date().getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Log.d(TAG, sdf.format(new Date()));}
                }, 1000 * loadDelay);

            }

            @Override
            public void onRequestLimit() {
                //超出广告每日最高请求数量
                Log.d(TAG, "onRequestLimit: RewardAD onRequestLimit 请求限制 ");
                // Reports false and rebuilds; the new object is then loaded on RewardADInit's
                // schedule.
                SendToJSRewardADIsEnd(false);
                rewardAd = null;
                RewardADInit();
            }
        });
        // First call: lastTime is 0, so loadTime is the epoch in seconds and the load runs now. 61
        // - loadTime is then negative, which clamps the follow-up delay to 61 seconds.
        currentTime = new Date().getTime();
        long loadTime = (currentTime - lastTime)/1000;
        if(loadTime>61){
            if(rewardAd!=null){
                rewardAd.loadAd();
            }
            lastTime = new Date().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Log.d(TAG, sdf.format(new Date()));
        }
        // For a call 30 seconds after the last load, nothing loads now and the posted load waits
        // 61 - 30 = 31 seconds.
        long loadDelay = (61-loadTime);
        if(loadDelay<0 || loadDelay>61){
            loadDelay = 61L;
        }
        // The game calls in from its GL thread, which has no looper, so the delayed load runs on
        // the main looper. It checks rewardAd again because a callback may have cleared it during
        // the wait.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            public void run() {
                if(rewardAd!=null){
                    rewardAd.loadAd();
                }
                lastTime = new Date().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Log.d(TAG, sdf.format(new Date()));}
        }, 1000 * loadDelay);

    }

    /**
     * Reads only the local flag; a null object always counts as not ready.
     */
    public static boolean RewardADIsReady(){
        if(rewardAd==null){
            return false;
        }
        return rewardADIsReady;
    }

    /**
     * evalString has to run on the GL thread that runs the game's JavaScript, hence runOnGLThread.
     * The boolean is concatenated into the script, so true produces fromJavaVideoReady(true).
     */
    public static void SendToJSRewardADIsReady(final boolean isReady){
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.DDAndroidAD.fromJavaVideoReady("+isReady+")");
            }
        });
    }

    /**
     * Three cases. If the video is ready it plays now and the flag is cleared. If an object exists
     * but is not ready, a load is requested and onAdLoad plays it. With no object, one is built
     * through RewardADInit and the same pending flag is set.
     */
    public static void RewardADShow(){
        if(rewardAd!=null){
            if(rewardADIsReady == true){
                rewardAd.showAd(activity);
                rewardADIsReady = false;
            }
            else {
                isRewardADNeedShow = true;
                rewardAd.loadAd();
            }
        }
        else {  //第一次添加广告
            Log.d(TAG, "RewardADShow: 本地没有 Reward 广告 新创建一个");
            isRewardADNeedShow = true;
            RewardADInit();
        }

    }

    /**
     * Sole channel for the reward result: true only after a complete view, false on any close,
     * error or load failure.
     */
    public static void SendToJSRewardADIsEnd(final boolean isEnd){
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.DDAndroidAD.fromJavaVideoIsEnd("+isEnd+")");
            }
        });
    }

    /**
     * Public, unlike the other placement IDs; InitAndroidSDK fills it.
     */
    static public String VIVO_Splash_ID;

    /**
     * Inflates the native test layout, whose three buttons choose autoplay and click-area
     * registration before an ad is requested.
     */
    protected static void NativeADInit() {
        // The native ad test layout is laid over the game view, which stays. Its views are looked up
        // in the new layout, so a second call gets working buttons on top.
        View nativeView = LayoutInflater.from(activity).inflate(R.layout.activity_native_stream, null);
        activity.addContentView(nativeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // mllContent is reassigned here, so ads loaded afterwards go into the newest layout.
        mllContent = nativeView.findViewById(R.id.ll_content);
        nativeView.findViewById(R.id.btn_loadAd).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //大图，双图，小图支持自动播放、手动播放
                isAuto = true;
                loadNativeAd();
            }
        });

        nativeView.findViewById(R.id.btn_loadAd_no_auto).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isAuto = false;
                loadNativeAd();
            }
        });

        /*控制是否注册按钮*/
        nativeView.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Flips whether the large and multi-image ads register their install button as a
                // separate click target; only ads shown after the toggle are affected.
                isRegister = !isRegister;
                if(isRegister){
                    Log.d(TAG, "onClick: 注册按钮");
                }
                else {
                    Log.d(TAG, "onClick: 不注册按钮");
                }
            }
        });

    }


    /**
     * Replaces any earlier native ad object and starts a new request. The response decides which
     * show method runs, and each one adds a new view without removing old ones.
     */
    public static void loadNativeAd(){

        nativeAd =null;
        NativeAdParams.Builder b = new NativeAdParams.Builder(VIVO_Native_ID);
        nativeAd =  new VivoNativeAd(activity, b.build(), new NativeAdListener() {

            @Override public void onADLoaded(List<NativeResponse> list) {
                // Only the first response is used; an empty or null list is just logged.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    mNativeResponse = list.get(0);
                    // 按素材类型选择展示方式：4 视频，-1 无图，1 三小图，2 大图，其余小图
                    if (mNativeResponse.getMaterialMode() == 4) {
                        showVideo();
                    } else if (mNativeResponse.getMaterialMode() == -1) {
                        showNoneImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 1) {
                        showMultiImageAd();
                    } else if (mNativeResponse.getMaterialMode() == 2) {
                        showLargeImageAd();
                    } else {
                        showTinyImageAd();
                    }
                } else {
                    Log.i(TAG, "NOADReturn 原生广告 返回广告列表为空");
                }
                Log.d(TAG, "onADLoaded: 原生广告加载成功 ");

            }

            @Override public void onNoAD(AdError adError) {
                Log.d(TAG, "onNoAD: NativeADInit  没有原生广告 ");
            }

            @Override public void onClick(NativeResponse nativeResponse) {
                Log.d(TAG, "onClick: NativeADInit  原生广告被点击 ");
            }
        });
        nativeAd.loadAd();

    }


    /**
     * Only builds the test layout on the UI thread; no ad is requested until a load button is
     * pressed.
     */
    public static void NativeADShow(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeADInit();
            }
        });
    }

    /**
     * 无图文案 展示方法
     */
    private static void showNoneImageAd(){
        View noImageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_stream_no_image, null);
        ImageView iconView = noImageLayout.findViewById(R.id.iv_icon);
        TextView title = noImageLayout.findViewById(R.id.tv_title);
        TextView desc = noImageLayout.findViewById(R.id.tv_desc);
        title.setText(mNativeResponse.getTitle());
        desc.setText(mNativeResponse.getDesc());
        // Picasso loads the icon asynchronously into the view, while the text is set right away.
        Picasso.with(activity).load(mNativeResponse.getIconUrl()).into(iconView);
        renderAdLogoAndTag(noImageLayout);
        // Added to mllContent, so NativeADInit must have run first.
        mllContent.addView(noImageLayout);
        mNativeResponse.registerView(noImageLayout,null);
    }

    /**
     * 小图展示方法
     */
    private static void showTinyImageAd() {
        View tinyImageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView image = tinyImageLayout.findViewById(R.id.iv_image);
        TextView title = tinyImageLayout.findViewById(R.id.tv_title);
        // Takes the first image URL, so the response needs at least one.
        Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(image);
        title.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(tinyImageLayout);
        FrameLayout.LayoutParams nativeExpressLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        nativeExpressLayoutParams.gravity = Gravity.CENTER;
        // Unlike the other formats, this view is laid over the whole window and centred rather
        // than placed in mllContent.
        activity.addContentView(tinyImageLayout, nativeExpressLayoutParams);
        mNativeResponse.registerView(tinyImageLayout,null);
    }

    /**
     * 视频展示方法
     */
    private static void showVideo() {
        // videoView is stored statically so the activity lifecycle can control it; a later video
        // ad replaces the reference.
        View videoLayout = LayoutInflater.from(activity).inflate(R.layout.layout_stream_video, null);
        videoView = videoLayout.findViewById(R.id.nvv_video);
        Button mInstall = videoLayout.findViewById(R.id.btn_install);
        TextView mTitle = videoLayout.findViewById(R.id.tv_title);
        mTitle.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(videoLayout);
        mllContent.addView(videoLayout);
        mNativeResponse.registerView(videoLayout, mInstall, videoView);
        // Without autoplay the video waits for user action or for onResume, which starts any
        // stored videoView.
        if(isAuto){
            videoView.start();
        }
        //设置播放过程中的相关监听，如果开发者不需要，可以不设置
        videoView.setMediaListener(new MediaListener() {
            @Override public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override public void onVideoError(AdError adError) {
                Log.v(TAG, "onVideoError");
            }

            @Override public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }
        });
    }

    /**
     * 大图展示方法
     */
    private static void showLargeImageAd() {
        // Sizes the image to the ad's aspect ratio once the layout is measured, and picks app-info
        // or title display by ad type. The layout is registered with or without the install button
        // depending on isRegister.
        View largeImageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_stream_large_image, null);
        ImageView image = largeImageLayout.findViewById(R.id.iv_image);
        ImageView iconView = largeImageLayout.findViewById(R.id.iv_icon);
        LinearLayout appInfo = largeImageLayout.findViewById(R.id.ll_app_info);
        TextView appName = largeImageLayout.findViewById(R.id.tv_app_title);
        Button install = largeImageLayout.findViewById(R.id.btn_install);
        TextView title = largeImageLayout.findViewById(R.id.tv_title);

        // Measured width exists only after layout, so sizing and the image load wait for the first
        // global layout pass. The listener removes itself at once, so it runs only one time.
        largeImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older devices use the earlier
                // method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    largeImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    largeImageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int imgWidth = mNativeResponse.getImgDimensions()[0];
                int imgHeight = mNativeResponse.getImgDimensions()[1];

                int width = image.getMeasuredWidth();
                // Height keeps the source aspect ratio: a 1080 px wide view and a 1280 x 720 image
                // give round(1080 / 1280 * 720) = round(607.5) = 608 px.
                int height = Math.round((float) width / imgWidth * imgHeight);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
                params.height = height;
                image.setLayoutParams(params);

                // noFade drops Picasso's fade-in. The load starts only after the height is set, so
                // the image fills the resized view.
                Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(image);
            }
        });
        // The icon loads only when a URL is present; an empty or null URL leaves the view as
        // inflated.
        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(activity).load(mNativeResponse.getIconUrl()).into(iconView);
        }

        // Ad type 1 shows the title line and hides the app block. Any other type shows the title
        // as the app name; type 8 also hides the install button, and the rest get their button
        // styled by setButton.
        if (mNativeResponse.getAdType() == 1) {
            appInfo.setVisibility(View.GONE);
            title.setText(mNativeResponse.getTitle());
        } else {
            title.setVisibility(View.GONE);
            appName.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                install.setVisibility(View.GONE);
            } else {
                setButton(install);
            }
        }
        renderAdLogoAndTag(largeImageLayout);
        mllContent.addView(largeImageLayout);
        //如果需要设置交互响应区域，进入registerViewForInteraction里第二个参数传入响应区域
        if (isRegister) {
            mNativeResponse.registerView(largeImageLayout, install);
        } else {
            mNativeResponse.registerView(largeImageLayout, null);
        }
    }

    /**
     * 三小图展示方法
     */
    private static void showMultiImageAd() {
        View multiImageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_stream_multi_image, null);
        LinearLayout multiImage = multiImageLayout.findViewById(R.id.ll_multi_image);
        ImageView image = multiImageLayout.findViewById(R.id.iv_image);
        ImageView image1 = multiImageLayout.findViewById(R.id.iv_image1);
        ImageView image2 = multiImageLayout.findViewById(R.id.iv_image2);
        LinearLayout appInfo = multiImageLayout.findViewById(R.id.ll_app_info);
        TextView appName = multiImageLayout.findViewById(R.id.tv_app_title);
        Button install = multiImageLayout.findViewById(R.id.btn_install);
        // Same one-shot layout listener as for the large image; all three images share the
        // computed size.
        multiImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    multiImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    multiImageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                /**
                 * 1.计算宽高
                 */
                int imgWidth = mNativeResponse.getImgDimensions()[0];
                int imgHeight = mNativeResponse.getImgDimensions()[1];
                //iamge和image1与image2之间具有1dp的margin，所以在算总宽的时候，要减去这两个margin 的长度
                int width = (multiImage.getMeasuredWidth() - dp2px(activity, 2)) / 3;
                // Each third keeps the source ratio. A 1086 px row at density 3 loses 6 px for the
                // two 1 dp margins, leaving 1080 / 3 = 360 px wide, and a 720 x 480 image then
                // gives 240 px high.
                int height = Math.round((float) width / imgWidth * imgHeight);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
                params.width = width;
                params.height = height;
                image.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
                params1.width = width;
                params1.height = height;
                image1.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
                params2.width = width;
                params2.height = height;
                image2.setLayoutParams(params2);

                // Indexes 0 to 2 require at least three image URLs in the response.
                Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(image);
                Picasso.with(activity).load(mNativeResponse.getImgUrl().get(1)).noFade().into(image1);
                Picasso.with(activity).load(mNativeResponse.getImgUrl().get(2)).noFade().into(image2);
            }
        });
        // Same type rules as the large image, except that type 1 only hides the app block and sets
        // no title.
        if (mNativeResponse.getAdType() == 1) {
            appInfo.setVisibility(View.GONE);
        } else {
            appName.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                install.setVisibility(View.GONE);
            } else {
                setButton(install);
            }
        }
        renderAdLogoAndTag(multiImageLayout);
        mllContent.addView(multiImageLayout);
        if (isRegister) {
            mNativeResponse.registerView(multiImageLayout, install);
        } else {
            mNativeResponse.registerView(multiImageLayout, null);
        }
    }

    /**
     * Converts dp to pixels with the display density: 2 dp at density 3.0 gives 6. The int cast
     * drops any fraction, so 1 dp at density 1.5 gives 1.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 显示广告Logo以及广告标签
     * * @param adView
     */
    private static void renderAdLogoAndTag(View adView) {
        //adLogo替换为您的adLogo所在的view
        ImageView logo = adView.findViewById(R.id.iv_ad_mark_logo);
        // 广告标识
        //adTag替换为您的广告标识所在的view
        TextView adTag = adView.findViewById(R.id.tv_ad_mark_text);
        // The ad mark uses the first one available of the SDK bitmap, the mark image URL, then
        // text; afterwards exactly one of logo and tag is visible.
        if (mNativeResponse.getAdLogo() != null) {
            logo.setVisibility(View.VISIBLE);
            adTag.setVisibility(View.GONE);
            logo.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            logo.setVisibility(View.VISIBLE);
            adTag.setVisibility(View.GONE);
            Picasso.with(activity).load(mNativeResponse.getAdMarkUrl()).into(logo);
        } else {
            // The text fallback order is mark text, then ad tag, then the built-in label.
            String ad_mark = "广告";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                ad_mark = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                ad_mark = mNativeResponse.getAdTag();
            }
            adTag.setVisibility(View.VISIBLE);
            logo.setVisibility(View.GONE);
            adTag.setText(ad_mark);
        }

    }

    /**
     * 按应用状态设置下载类广告按钮的背景
     *
     * @param mInstall
     */
    public static void setButton(Button mInstall) {
        // Chooses the install-button background from the app status: 0 and 1 each have their own
        // drawable, and any other value uses the third.
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                mInstall.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                mInstall.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                mInstall.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB 565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // The wrapper receives the surface before it is returned to the Cocos2d-x base class.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the last native video, if one was shown, together with the activity.
        if (videoView != null) {
            videoView.start();
        }
        SDKWrapper.getInstance().onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        SDKWrapper.getInstance().onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The video is released before the task-root check, so a non-root instance still frees the
        // shared view; only the root passes onDestroy on to SDKWrapper.
        if (videoView != null) {
            videoView.release();
        }
        if (!isTaskRoot()) {
            return ;
        }
        SDKWrapper.getInstance().onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();

        SDKWrapper.getInstance().onStop();
    }
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: " );
        SDKWrapper.getInstance().onBackPressed();
        // Shows the union SDK's exit prompt, and confirming kills the process outright.
        // super.onBackPressed still runs right after the prompt is requested, without waiting for
        // the answer.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override public void onExitCancel() {

            }

            @Override public void onExitConfirm() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        super.onBackPressed();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // onConfigurationChanged, onRestoreInstanceState, onSaveInstanceState and onStart notify
        // SDKWrapper before the base class, while the other hooks call the base class first.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    private long exitTimedispatchKeyEvent = 0;
    private long exitTimeonKeyDown = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: ");
        // Back key down shows the exit prompt and is consumed; confirming here only finishes the
        // activity, unlike onBackPressed, which kills the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                VivoUnionSDK.exit(this, new VivoExitCallback() {
                    @Override public void onExitCancel() {

                    }

                    @Override public void onExitConfirm() {
                        AppActivity.this.finish();
                    }
                });
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);

    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: ");
        // Catches back key down before normal dispatch, shows the same exit prompt and returns
        // true, so onKeyDown never sees that event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d(TAG, "dispatchKeyEvent: "+(System.currentTimeMillis() - exitTimedispatchKeyEvent));
                VivoUnionSDK.exit(this, new VivoExitCallback() {
                    @Override public void onExitCancel() {

                    }

                    @Override public void onExitConfirm() {
                        AppActivity.this.finish();
                    }
                });
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads the package name through the stored instance, so it works only after onCreate has set
     * appActivity.
     */
    public static String _getPackageName(){
        return appActivity.getPackageName();
    }

}
