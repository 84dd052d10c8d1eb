/*
 * Stand-in for the vivo ad SDK's reward video, which is not rebuilt here: the video is a plain
 * dialog that plays for VIDEO_LENGTH_MS, counted on the main looper; an ad with no position id is
 * refused. Load answers and the video come on the main looper.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    public static final long VIDEO_LENGTH_MS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean completed;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.posId)) {
                    listener.onAdFailed("广告位 id 为空");
                } else {
                    listener.onAdLoad();
                }
            }
        });
    }

    public void showAd(final Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                play(activity);
            }
        });
    }

    private void play(Activity activity) {
        completed = false;
        final long startedAt = SystemClock.uptimeMillis();
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                completed = true;
                listener.onVideoCompletion();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage("激励视频广告")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.removeCallbacks(completion);
                        if (completed) {
                            listener.onVideoCloseAfterComplete();
                        } else {
                            // The position reached, in ms.
                            listener.onVideoClose((int) (SystemClock.uptimeMillis() - startedAt));
                        }
                    }
                })
                .show();
        listener.onVideoStart();
        handler.postDelayed(completion, VIDEO_LENGTH_MS);
    }
}
