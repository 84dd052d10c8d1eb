/*
 * Stand-in for the vivo ad SDK's reward video listener, which is not rebuilt here.
 */
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String s);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoCloseAfterComplete();

    void onVideoClose(int position);

    void onVideoError(String s);

    void onNetError(String s);

    void onFrequency();

    void onRequestLimit();
}
