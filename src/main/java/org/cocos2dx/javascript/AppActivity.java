/*
 * onCreate registers this activity with SDKWrapper, JsbCaller and SDKZY, then starts SimulateSDK
 * and the splash. Script requests arrive through the JavaEventHandler methods and go on to
 * SimulateSDK, and results come back through onResult and didExit. Each lifecycle callback is
 * passed on to the adapter that SDKZY holds.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.landeza.achive.SimulateSDK;
import com.landeza.integrate.api.ExitCallBack;
import com.landeza.integrate.api.ResultCallBack;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.velsatec.animation.SplashLogoAnimation;
import com.velsatec.jsc.JavaEventHandler;
import com.velsatec.jsc.JsbCaller;
import com.velsatec.model.LoginModel;
import com.velsatec.model.OrderModel;
import com.velsatec.model.PlayerModel;

/**
 * The game's activity: joins the script bridge to the channel SDK and hands its lifecycle to the SDK.
 */
public class AppActivity extends Activity implements JavaEventHandler, ExitCallBack, ResultCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before initSDK, so a result that initSDK reports, such as
        // initSuccess, already finds this activity as the ResultCallBack.
        SDKWrapper.getInstance().init(this);
        JsbCaller.setListenerHandler(this);
        SDKZY.getInstance().setExitCallBack(this);
        SDKZY.getInstance().setResultCallBack(this);
        SimulateSDK.getInstance().initSDK(this, new SDKConfigData());
        SplashLogoAnimation.getInstance().show(this);
        // An adapter must be registered with SDKZY by this point; it is called without a null
        // check here and in every later callback.
        SDKZY.getInstance().getActivityCallback().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKZY.getInstance().getActivityCallback().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKZY.getInstance().getActivityCallback().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKZY.getInstance().getActivityCallback().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKZY.getInstance().getActivityCallback().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKZY.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The adapter hears the back press before super.onBackPressed, which by default finishes
        // the activity.
        SDKZY.getInstance().getActivityCallback().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void login() {
        SimulateSDK.getInstance().login(this);
    }

    /**
     * Only tells script; nothing is sent to the channel.
     */
    @Override
    public void logout() {
        JsbCaller.logoutCallback();
    }

    @Override
    public void exit() {
        SimulateSDK.getInstance().exit(this);
    }

    /**
     * The order is not passed on; the channel receives a new, empty PayParams.
     */
    @Override
    public void pay(OrderModel orderModel) {
        SimulateSDK.getInstance().pay(this, new PayParams());
    }

    /**
     * The player is not passed on either; the channel receives a new, empty SubmitExtraDataParams.
     */
    @Override
    public void submitPlayer(PlayerModel player) {
        SimulateSDK.getInstance().submitExtraData(this, new SubmitExtraDataParams());
    }

    @Override
    public void didExit() {
        // Script is told before the activity finishes.
        JsbCaller.exitCallback();
        finish();
    }

    /**
     * Results may come from a background step, so they are handled on the UI thread.
     */
    @Override
    public void onResult(final String result, final Object data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loginSuccess carries the uid string, which is wrapped as a LoginModel for
                // script. doSwitch logs script out before reopening the login screen. Every other
                // result, such as payCancel, only shows its name as a toast.
                if ("loginSuccess".equals(result)) {
                    JsbCaller.loginCallback(new LoginModel((String) data));
                } else if ("doSwitch".equals(result)) {
                    JsbCaller.logoutCallback();
                    SimulateSDK.getInstance().switchAccount(AppActivity.this);
                } else {
                    Toast.makeText(AppActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
