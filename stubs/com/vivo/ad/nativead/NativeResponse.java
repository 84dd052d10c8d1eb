/*
 * Stand-in for the vivo ad SDK's native ad, which is not rebuilt here: the served ad's content,
 * filled in by whoever fills VivoNativeAd.SERVED_ADS. A click on a registered view reports to the
 * listener of the load that served the ad.
 */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

public class NativeResponse {
    public int materialMode;
    public int adType;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrls;
    public int[] imgDimensions;
    public int appStatus;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    private NativeAdListener listener;

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrls;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(View view, View button) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NativeResponse.this);
            }
        };
        view.setOnClickListener(click);
        if (button != null) {
            button.setOnClickListener(click);
        }
    }

    public void registerView(View view, View button, NativeVideoView videoView) {
        registerView(view, button);
    }
}
