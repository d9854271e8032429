// Stand-in for the Cocos2d-x JS bridge: the engine would run the script in the game's JS; here it is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
