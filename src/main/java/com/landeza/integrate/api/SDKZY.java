/*
 * Process-wide singleton, created on the first getInstance call, holding three plain references
 * with getters and setters. Each getter returns null until its setter has run.
 */
package com.landeza.integrate.api;

import com.landeza.integrate.adapter.ActivityListenerAdapter;

/**
 * Holds what the app and the channel register with the SDK: the activity, exit and result callbacks.
 */
public class SDKZY {
    private static SDKZY instance;

    private ActivityListenerAdapter activityCallback;
    private ExitCallBack exitCallBack;
    private ResultCallBack resultCallBack;

    public static SDKZY getInstance() {
        if (instance == null) {
            instance = new SDKZY();
        }
        return instance;
    }

    private SDKZY() {
    }

    /**
     * AppActivity calls methods on this result in every lifecycle callback without a null check,
     * so an adapter must be registered before its onCreate ends.
     */
    public ActivityListenerAdapter getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ActivityListenerAdapter activityCallback) {
        this.activityCallback = activityCallback;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**
     * SDKHelper dereferences this on every report, so it must be set before any result is
     * reported.
     */
    public ResultCallBack getResultCallBack() {
        return resultCallBack;
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }
}
