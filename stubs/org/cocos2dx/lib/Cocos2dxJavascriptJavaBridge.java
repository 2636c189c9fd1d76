/* Stand-in for the Cocos2d-x engine (not served, not rebuilt): there is no JavaScript VM here, so
 * each script that Java gives the game is logged under one tag, where a run reads it. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
