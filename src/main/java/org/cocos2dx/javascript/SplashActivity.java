/*
 * Shows the splash image as the whole window and closes itself two seconds later on the thread
 * that created it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.xqjs.cc1069.vivo.R;

/**
 * The splash screen that AppActivity starts over the game. It shows the splash image full screen
 * and finishes after SPLASH_TIME_MS, uncovering the game.
 */
public class SplashActivity extends Activity {
    /**
     * The value is in milliseconds. It is package-private so tests can advance the clock by
     * exactly this much.
     */
    static final long SPLASH_TIME_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        splash.setImageResource(R.drawable.splash);
        setContentView(splash);
        // Handler() binds to the looper of the calling thread. Here that is the main thread,
        // because onCreate runs there, so finish runs on it after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_TIME_MS);
    }
}
