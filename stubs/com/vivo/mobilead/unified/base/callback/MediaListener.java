/*
 * Stand-in for the vivo ad SDK's native video listener, which is not rebuilt here.
 */
package com.vivo.mobilead.unified.base.callback;

import com.vivo.ad.model.AdError;

public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoPlay();

    void onVideoError(AdError adError);

    void onVideoCompletion();
}
