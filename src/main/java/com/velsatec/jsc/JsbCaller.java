/*
 * Routes event names sent from the game's JavaScript to Android actions, and sends results back as
 * JavaScript calls. call() handles the browser, copy, init and splash events itself and passes the
 * rest to every handler added through setListenerHandler. The callback methods build a
 * listenerAndroidMsg script from a JsEvent name and an optional JSON string, then queue it on the
 * Cocos2dx GL thread. If no handler has been added, login, recharge and similar events only
 * produce a log line.
 */
package com.velsatec.jsc;

import android.util.Log;

import com.velsatec.animation.SplashLogoAnimation;
import com.velsatec.model.LoginModel;
import com.velsatec.model.OrderModel;
import com.velsatec.model.PlayerModel;
import com.velsatec.model.SplashDoneModel;
import com.velsatec.utils.CommonTools;
import com.velsatec.utils.JsonParser;
import com.velsatec.utils.ResourceUtils;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * jsc引擎通信
 */

public class JsbCaller {
    private static final String TAG = "JsbCaller";
    /**
     * Because this is a HashSet, adding the same handler twice keeps one entry, and handlers run
     * in no fixed order.
     */
    private static Set<JavaEventHandler> listenerHandlerSet = new HashSet<>();

    /**
     * The event must not be null, since every branch calls event.equals. An unknown name reaches
     * the loop, matches nothing, and is ignored.
     */
    public static void call(String event, String params) {
        Log.i(TAG, "SDK日志 call=" + event + "--" + params);
        if (event.equals(JavaEvent.OpenH5Browser.getName())) {
            SDKWrapper.getInstance().getContext().runOnUiThread(new OpenH5Task(params));
        } else if (event.equals(JavaEvent.OPEN_EXTERNAL_BROWSER.getName())) {
            openExternalBrowser(params);
        } else if (event.equals(JavaEvent.INIT.getName())) {
            fadeIn();
        } else if (event.equals(JavaEvent.SPLASH.getName())) {
            SplashLogoAnimation.getInstance().checkSplash();
        } else if (event.equals(JavaEvent.Copy.getName())) {
            CommonTools.copy(SDKWrapper.getInstance().getContext(), params);
        } else {
            for (JavaEventHandler h : listenerHandlerSet) {
                if (event.equals(JavaEvent.LOGIN.getName())) {
                    h.login();
                } else if (event.equals(JavaEvent.LOGOUT.getName())) {
                    h.logout();
                } else if (event.equals(JavaEvent.RECHARGE.getName())) {
                    // The params are parsed again for each handler in the loop.
                    OrderModel model = (OrderModel) convertParams(params, OrderModel.class);
                    h.pay(model);
                } else if (event.equals(JavaEvent.SUBMIBT_ROLE_INFO.getName())) {
                    PlayerModel player = (PlayerModel) convertParams(params, PlayerModel.class);
                    h.submitPlayer(player);
                } else if (event.equals(JavaEvent.Exit.getName())) {
                    h.exit();
                }
            }
        }
    }

    private static Object convertParams(String params, Class clazz) {
        return JsonParser.toObject(params, clazz);
    }

    public static void exitCallback() {
        triggerJsEvent(JsEvent.Exit);
    }

    public static void fadeIn() {
        triggerJsEvent(JsEvent.FadeIn);
    }

    public static void loginCallback(LoginModel model) {
        triggerJsEvent(JsEvent.LOGIN, JsonParser.toJson(model));
    }

    public static void logoutCallback() {
        triggerJsEvent(JsEvent.LOGOUT);
    }

    private static void openExternalBrowser(String params) {
        SDKWrapper.getInstance().getContext().runOnUiThread(new OpenUrlTask(params));
    }

    public static void setListenerHandler(JavaEventHandler handler) {
        listenerHandlerSet.add(handler);
    }

    /**
     * Reads the app_version string resource and sends it to JavaScript as the JSON form of a
     * SplashDoneModel.
     */
    public static void splashCallBack() {
        String version = SDKWrapper.getInstance().getContext().
                getString(ResourceUtils.getStringId("app_version"));
        SplashDoneModel model = new SplashDoneModel(version);
        triggerJsEvent(JsEvent.SPLASH, JsonParser.toJson(model));
    }

    public static void triggerJsEvent(JsEvent event) {
        // JavaScript receives '' as the second argument.
        triggerJsEvent(event, "");
    }

    public static void triggerJsEvent(JsEvent event, String param) {
        // escape so the parameter cannot leave the single-quoted JS string literal
        String safeParam = param == null ? null : param.replace("\\", "\\\\").replace("'", "\\'");
        // For example, LOGOUT with the param it's is escaped to it\'s and becomes
        // listenerAndroidMsg("kwin_logout",'it\'s'); a null param appears as 'null'.
        String evalStr = String.format("listenerAndroidMsg(\"%s\",'%s');", event.getName(), safeParam);
        Log.i(TAG, "SDK日志 triggerJsEvent=" + evalStr);
        Cocos2dxHelper.runOnGLThread(new EvalScriptTask(evalStr));
    }
}
