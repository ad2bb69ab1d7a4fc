/*
 * Every method forwards one fixed result name, equal to its own method name, to whatever
 * ResultCallBack SDKZY holds at that moment, on the calling thread. Fail, cancel and plain success
 * names pass null data. loginSuccess passes the uid string, and the pay and data methods pass
 * their params object unchanged.
 */
package com.landeza.integrate.helper;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;

/**
 * Reports each SDK result to the result callback that the app registered with SDKZY, by its own name.
 */
public class SDKHelper {

    public static void initSuccess() {
        report("initSuccess", null);
    }

    public static void initFail() {
        report("initFail", null);
    }

    public static void initCancel() {
        report("initCancel", null);
    }

    public static void loginFail() {
        report("loginFail", null);
    }

    public static void loginCancel() {
        report("loginCancel", null);
    }

    public static void payFail() {
        report("payFail", null);
    }

    public static void payCancel() {
        report("payCancel", null);
    }

    public static void submitDataFail() {
        report("submitDataFail", null);
    }

    public static void submitDataCancel() {
        report("submitDataCancel", null);
    }

    public static void shareSuccess() {
        report("shareSuccess", null);
    }

    public static void shareFail() {
        report("shareFail", null);
    }

    public static void shareCancel() {
        report("shareCancel", null);
    }

    public static void likeSuccess() {
        report("likeSuccess", null);
    }

    public static void likeFail() {
        report("likeFail", null);
    }

    public static void likeCancel() {
        report("likeCancel", null);
    }

    public static void inviteSuccess() {
        report("inviteSuccess", null);
    }

    public static void inviteFail() {
        report("inviteFail", null);
    }

    public static void inviteCancel() {
        report("inviteCancel", null);
    }

    public static void exitFail() {
        report("exitFail", null);
    }

    /**
     * AppActivity answers this by logging script out and reopening the login screen.
     */
    public static void doSwitch() {
        report("doSwitch", null);
    }

    /**
     * AppActivity casts this data to String, so it must stay a String.
     */
    public static void loginSuccess(String uid) {
        report("loginSuccess", uid);
    }

    public static void paySuccess(PayParams params) {
        report("paySuccess", params);
    }

    public static void submitDataSuccess(SubmitExtraDataParams params) {
        report("submitDataSuccess", params);
    }

    /**
     * Both setData results carry the params, unlike the other failures, which pass null.
     */
    public static void setDataSuccess(SubmitExtraDataParams params) {
        report("setDataSuccess", params);
    }

    public static void setDataFail(SubmitExtraDataParams params) {
        report("setDataFail", params);
    }

    /**
     * The callback is fetched on every call, so a later setResultCallBack redirects all following
     * results. If none is set, the call throws NullPointerException.
     */
    private static void report(String result, Object data) {
        SDKZY.getInstance().getResultCallBack().onResult(result, data);
    }
}
