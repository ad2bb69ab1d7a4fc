// Stand-in for the Cocos2d-x engine's script bridge: no script engine runs here. It logs each script
// string that it is given, which is how a run sees what the script received.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Logs each string at info level instead of evaluating it as JavaScript, as the engine's native
 * evalString does.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
