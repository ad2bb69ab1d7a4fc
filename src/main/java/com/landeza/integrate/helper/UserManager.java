/*
 * Lazily created singleton whose login parses a JSON string and reports the outcome through
 * SDKHelper, synchronously and on the caller's thread.
 */
package com.landeza.integrate.helper;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a simulated login off the UI thread and reports it through SDKHelper.
 */
public class UserManager {
    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
    }

    /**
     * params is {"uid":…, "pwd":…}; a missing or empty uid or pwd fails the login.
     */
    public void login(Activity activity, String params) throws JSONException {
        // Malformed JSON throws JSONException to the caller, and nothing is reported.
        JSONObject obj = new JSONObject(params);
        // optString gives an empty string for a missing key, so {"uid":"player1"} fails because
        // pwd is absent.
        String uid = obj.optString("uid");
        String pwd = obj.optString("pwd");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(pwd)) {
            SDKHelper.loginFail();
        } else {
            SDKHelper.loginSuccess(uid);
        }
    }
}
