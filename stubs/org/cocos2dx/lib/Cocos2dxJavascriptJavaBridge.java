/*
 * Stand-in for the Cocos2d-x engine's bridge to the game's script, which is not rebuilt here: with
 * no script engine, it logs each script that it is given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Returns void here, while the engine's native version returns int.
     */
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
