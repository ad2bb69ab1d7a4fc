// Stand-in for the Cocos2d-x engine's Cocos2dxHelper: the engine is not rebuilt here. Only the member
// that the app calls, running the task at once in place of the engine's GL thread.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        // The call returns only after the task ends, whereas the engine's version returns before
        // the task runs.
        runnable.run();
    }
}
