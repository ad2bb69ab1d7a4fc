/*
 * Looks names up through the activity SDKWrapper holds, so SDKWrapper.init must have run first; an
 * unknown name yields 0.
 */
package com.velsatec.utils;

import android.app.Activity;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * Looks resources up by name in the app's package.
 */
public class ResourceUtils {

    public static int getStringId(String name) {
        Activity context = SDKWrapper.getInstance().getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
