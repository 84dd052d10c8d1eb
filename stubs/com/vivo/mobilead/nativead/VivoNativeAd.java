/*
 * Stand-in for the vivo ad SDK's native ad loader, which is not rebuilt here: its server holds the
 * ads in SERVED_ADS, which the start or a test fills. With none, or no position id, there is no ad.
 * Answers come on the main looper.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    public static final List<NativeResponse> SERVED_ADS = new ArrayList<NativeResponse>();
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.posId) || SERVED_ADS.isEmpty()) {
                    listener.onNoAD(new AdError("没有广告"));
                    return;
                }
                for (NativeResponse response : SERVED_ADS) {
                    response.setListener(listener);
                }
                listener.onADLoaded(new ArrayList<NativeResponse>(SERVED_ADS));
            }
        });
    }
}
