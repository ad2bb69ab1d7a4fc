/*
 * Keeps one shared instance, created on first getInstance call, holding an Activity; getContext
 * returns null until init stores one, and each later init replaces it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Keeps the game's activity for the script bridge.
 */
public class SDKWrapper {
    private static SDKWrapper instance;

    private Activity context;

    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private SDKWrapper() {
    }

    public void init(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }
}
