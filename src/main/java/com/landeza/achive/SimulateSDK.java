/*
 * Simulated channel SDK held as a lazily created singleton; each operation shows a progress dialog
 * and reports the outcome chosen with the dialog's buttons. Every operation method calls
 * showDialog with a type code. showDialog starts a TestTask, which shows a spinner with failure
 * and cancel buttons, waits one second and reports through a callback. That callback's switch
 * statements map the type to SDKHelper success, failure or cancel calls. initSDK stores the
 * activity, builds the float menu items and registers lifecycle callbacks with SDKZY. The onResume
 * callback builds the floating logo menu once, and onDestroy removes it through destroyFloat.
 * Login and account switching open SimulateLoginActivity instead of a dialog.
 */
package com.landeza.achive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.achive.floatbar.FloatItem;
import com.landeza.achive.floatbar.FloatLogoMenu;
import com.landeza.achive.floatbar.FloatMenuView;
import com.landeza.achive.floatbar.customDailog.BaseFloatDailog;
import com.landeza.achive.simulateactivity.SimulateLoginActivity;
import com.landeza.achive.simulateactivity.SimulateLoginCallBack;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.BindZoneParams;
import com.landeza.integrate.bean.ChannelSDKParams;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.helper.UserManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateSDK {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SimulateSDK instance;

    private ChannelSDKParams sdkParams;
    /**
     * Set to false when a task's dialog opens and to true when its failure or cancel button is
     * pressed.
     */
    private boolean loginFailOrCancel;
    /**
     * Filled by initSDK and shared with the float menu builders and with refreshDot.
     */
    ArrayList<FloatItem> itemList = new ArrayList<>();
    private int[] menuIcons;
    String HOME = "首页";
    String MESSAGE = "切换账号";
    /**
     * Entry titles in the same order as menuIcons; refreshDot matches on MESSAGE.
     */
    String[] MENU_ITEMS = {HOME, MESSAGE};
    private PayParams payParams;
    /**
     * Both onDestroy callbacks dismiss this dialog when it is not null.
     */
    BaseFloatDailog mBaseFloatDailog;

    public boolean isLoginFailOrCancel() {
        return loginFailOrCancel;
    }

    public void setLoginFailOrCancel(boolean loginFailOrCancel) {
        this.loginFailOrCancel = loginFailOrCancel;
    }

    public static SimulateSDK getInstance(){
        if(instance == null){
            instance =  new SimulateSDK();
        }
        return instance;
    }
    private SimulateSDK(){

    }
    
    public  void initSDK(final Activity mContext, SDKConfigData data) {
        //解析SDK参数
        parseSDKParams(mContext,data);
        // The lifecycle callbacks are registered before mContext is assigned; they read mContext
        // only when the activity later resumes.
        initSDK(mContext);
        // Must be set before the icon lookups below, which read this.mContext.
        this.mContext =mContext;
        //处理浮标
        menuIcons = new int[]{
                mContext.getResources().getIdentifier(
                        "yw_menu_account", "drawable", this.mContext.getPackageName()),
                this.mContext.getResources().getIdentifier(
                        "yw_menu_msg", "drawable", this.mContext.getPackageName())};
        // Each call rebuilds the items, so a second initSDK call keeps one set. Item keys are "1" and "2".
        itemList.clear();
        // MENU_ITEMS and menuIcons are indexed together, so both must keep the same length; each
        // item gets the same 0x99000000 color pair.
        for (int i = 0; i < menuIcons.length; i++) {
            itemList.add(new FloatItem(MENU_ITEMS[i], 0x99000000, 0x99000000,
                    BitmapFactory.decodeResource(mContext.getResources(), menuIcons[i]), (i + 1) + ""));
        }
    }
    
    public  void initSDK(Activity activity) {
        //注册Activity生命周期回调
        createActivityListener(activity);
    }
    public  void parseSDKParams(Activity mContext, SDKConfigData data) {
        // Initialisation is itself simulated: type 0 shows the config data and reports
        // initSuccess, initFail or initCancel.
        showDialog(mContext,"正在初始化",data.toString(),0,null,null);
    }
    public  void createActivityListener(final Activity context){
        // The registered callback behaves like SimulateActivityListener: toasts use the activity
        // passed here, while resource ids are looked up through mContext.
        SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Toast.makeText(context, "渠道端检测到了onActivityResult执行！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResume() {
                super.onResume();
                // Builds the menu only once per SDK instance; destroyFloat resets mFloatMenu so
                // that a later resume builds it again.
                if (mFloatMenu == null){
                    mFloatMenu = new FloatLogoMenu.Builder()
                            .withActivity(context)
                            .logo(BitmapFactory.decodeResource(context.getResources(), mContext.getResources().getIdentifier("yw_game_logo", "drawable", mContext.getPackageName())))
                            .drawCicleMenuBg(true)
                            .backMenuColor(0xffe4e3e1)
                            .setBgDrawable(context.getResources().getDrawable(mContext.getResources().getIdentifier("yw_game_float_menu_bg", "drawable", mContext.getPackageName())))
                            .setFloatItems(itemList)
                            .defaultLocation(1)
                            .drawRedPointNum(false)
                            .showWithListener(new FloatMenuView.OnMenuClickListener() {
                                @Override
                                public void dismiss() {
                                }

                                @Override
                                public void onItemClick(int position, String key) {
                                    Toast.makeText(context, key + " is clicked.", Toast.LENGTH_SHORT).show();
                                    //调用切换账号
                                    SDKHelper.doSwitch();
                                }
                            });
                }
            }

            @Override
            public void onPause() {
                super.onPause();
            }
            @Override
            public void onBackPressed() {
                Toast.makeText(context, "渠道端检测到了onBackPressed执行！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onDestroy() {
                // Order: the float is destroyed and mContext cleared first, then the adapter's own
                // onDestroy runs, then the float dialog is dismissed.
                destroyFloat();
                super.onDestroy();
                if (mBaseFloatDailog != null){
                    mBaseFloatDailog.dismiss();
                }
            }
        });
    }
    /**
     * Set by initSDK and cleared by destroyFloat; the menu builders and dip2px read resources
     * through it.
     */
    Activity mContext;
    /**
     * Login skips showDialog and starts SimulateLoginActivity; switchAccount starts the same
     * activity.
     */
    public  void login(Activity mContext) {
        final Intent intent = new Intent(mContext, SimulateLoginActivity.class);
        mContext.startActivity(intent);
    }
    public  void pay(Activity mContext, PayParams payParams) {
        // paySuccess does not receive these stored params, because the callback builds a new
        // PayParams.
        this.payParams =payParams;
        showDialog(mContext,"正在支付",payParams.toString(),3,null,null);
    }
    public  void switchAccount(Activity activity) {
        final Intent intent = new Intent(activity, SimulateLoginActivity.class);
        activity.startActivity(intent);
    }
    public  void exit(Activity mContext) {
        // On exit, success calls the exit callback held by SDKZY, while both the failure and
        // cancel buttons report exitFail.
        showDialog(mContext,"正在退出","",8,null,null);
    }
    public  void submitExtraData(Activity mContext,SubmitExtraDataParams submitExtraDataParams) {
        showDialog(mContext, "向渠道服务器提交数据",
                "提交的数据为："+submitExtraDataParams.toString(),9,null,null);
    }
    public  void setData(Activity activity,SubmitExtraDataParams params) {
        showDialog(activity, "提交额外数据",
                "提交的数据为："+params.toString(),10,null,null);
    }
    public  void share(Activity mContext,ShareParams shareParams) {
        showDialog(mContext,"正在分享","分享的数据为："+shareParams.toString(),4,null,null);
    }
    public  void parise(Activity mContext,PariseParams pariseParams) {
        showDialog(mContext,"正在点赞","点赞的数据为："+pariseParams.toString(),5,null,null);
    }
    public  void invite(final Activity mContext,InviteParams inviteParams) {
        showDialog(mContext,"模拟邀请好友","邀请好友的数据："+ inviteParams.toString(),6,null,null);
    }
    public  void bindZone(Activity mContext,BindZoneParams bindZoneParams) {
        // Bind zone uses type 7, which reports through the submit-data calls of SDKHelper.
        showDialog(mContext,"正在绑定区服","绑定区服的数据："+bindZoneParams.toString(),7,null,null);
    }
    
    public  void setFloatVisible(Activity mContext, boolean visible) {
        // Only shows a toast with the requested value and does not change the floating menu.
        Toast.makeText(mContext, "setFloatVisible == > " + visible, Toast.LENGTH_SHORT).show();
    }
    
    // type: 0 初始化, 1/2 登录, 3 支付, 4 分享, 5 点赞, 6 邀请好友, 7 绑定区服, 8 退出, 9 提交数据, 10 提交额外数据
    public void showDialog(Activity context, String title, String msg, final int type, String userId, String pwd) {
        // Each call creates and starts a new task with its own dialog; userId and pwd are used
        // only when type is 1 or 2.
        new TestTask(context,title,msg,type,userId,pwd,new SimulateLoginCallBack() {
            @Override
            public void finished() {
                // Types 1 and 2 have no case here, so a finished login reports nothing from this
                // callback.
                switch (type){
                    case 3:
                        SDKHelper.paySuccess(new PayParams());
                        break;
                    case 9:
                        SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                        break;
                    case 10:
                        SDKHelper.setDataSuccess(new SubmitExtraDataParams());
                        break;
                    case 4:
                        SDKHelper.shareSuccess();
                        break;
                    case 5:
                        SDKHelper.likeSuccess();
                        break;
                    case 6:
                        SDKHelper.inviteSuccess();
                        break;
                    case 7:
                        SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                        break;
                    case 0:
                        SDKHelper.initSuccess();
                        break;
                    case 8:
                        SDKZY.getInstance().getExitCallBack().didExit();
                        break;

                    default:break;
                }
            }

            @Override
            public void finishFail() {
                // Same mapping as SimulateResultCallBack.finishFail; a change to the type codes
                // has to be made in both.
                switch (type){
                    case 1:
                        SDKHelper.loginFail();
                        break;
                    case 2:
                        SDKHelper.loginFail();
                        break;
                    case 3:
                        SDKHelper.payFail();
                        break;
                    case 9:
                        SDKHelper.submitDataFail();
                        break;
                    case 10:
                        SDKHelper.setDataFail(new SubmitExtraDataParams());
                        break;
                    case 4:
                        SDKHelper.shareFail();
                        break;
                    case 5:
                        SDKHelper.likeFail();
                        break;
                    case 6:
                        SDKHelper.inviteFail();
                        break;
                    case 7:
                        SDKHelper.submitDataFail();
                        break;
                    case 0:
                        SDKHelper.initFail();
                        break;
                    case 8:
                        SDKHelper.exitFail();
                        break;

                    default:break;
                }
            }

            @Override
            public void cancel() {
                // Type 8 has no cancel report and falls back to exitFail.
                switch (type){
                    case 1:
                        SDKHelper.loginCancel();
                        break;
                    case 2:
                        SDKHelper.loginCancel();
                        break;
                    case 3:
                        SDKHelper.payCancel();
                        break;
                    case 9:
                        SDKHelper.submitDataCancel();
                        break;
                    case 10:
                        // Cancel on type 10 reports the same setDataFail as a failure.
                        SDKHelper.setDataFail(new SubmitExtraDataParams());
                        break;
                    case 4:
                        SDKHelper.shareCancel();
                        break;
                    case 5:
                        SDKHelper.likeCancel();
                        break;
                    case 6:
                        SDKHelper.inviteCancel();
                        break;
                    case 7:
                        SDKHelper.submitDataCancel();
                        break;
                    case 0:
                        SDKHelper.initCancel();
                        break;
                    case 8:
                        SDKHelper.exitFail();
                        break;

                    default:break;
                }
            }
        }).execute("");
    }

    /**
     * Task behind showDialog; it follows the same steps as LoginTask but sets the outer instance's
     * fail-or-cancel flag directly.
     */
    private class TestTask extends AsyncTask<String,String,String>
    {
        int type;
        /**
         * Cleared by either dialog button; onPostExecute reads it to skip finished.
         */
        boolean isFinish=true;

        public TestTask(Activity activity, String title, String message, int type,String userId,String pwd,SimulateLoginCallBack listener) {
            this.activity = activity;
            this.progressDialog = new ProgressDialog(activity);
            this.tx_title=title;
            this.tx_message=message;
            this.type=type;
            this.listener=listener;
            this.mUserId =userId;
            this.mPwd =pwd;
        }

        private  ProgressDialog progressDialog;

        Activity activity;
        SimulateLoginCallBack listener;
        String tx_title;
        String tx_message;
        String mUserId;
        String mPwd;
        
        @Override
        protected void onPreExecute() {
            // Calls the outer SimulateSDK's setter, so every new task resets the shared flag when
            // it starts.
            setLoginFailOrCancel(false);
            // 设置进度条风格，风格为圆形，旋转的
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置ProgressDialog 提示信息
            progressDialog.setMessage(tx_title);
            // 设置ProgressDialog 不是一个确定的值

            progressDialog.setIndeterminate(false);
            // 设置ProgressDialog 是否可以按退回按键取消
            progressDialog.setCancelable(false);

            // The listener is told as soon as the button is pressed, while the task keeps running
            // until its one-second pause ends.
            progressDialog.setButton("失败的回调",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.finishFail();
                    setLoginFailOrCancel(true);
                    isFinish=false;

                }

            });
            progressDialog.setButton2("取消的回调",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.cancel();
                    setLoginFailOrCancel(true);
                    isFinish=false;

                }

            });
            progressDialog.show();
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the main thread, and the pause leaves the dialog open long enough for a
            // button press.
            SystemClock.sleep(1000);
            if(type==1 || type==2){
                JSONObject obj = new JSONObject();
                try {
                    obj.put("uid", mUserId);
                    obj.put("pwd", mPwd);
                    String params = obj.toString();
                    // Only the login types send credentials, as the JSON string
                    // {"uid":...,"pwd":...}.
                    UserManager.getInstance().login(activity,params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            progressDialog.dismiss();
            // Example: a type 3 payment with cancel pressed has isFinish false, so paySuccess is
            // skipped and payCancel is the only report; a type 1 login with failure pressed still
            // calls finished, which reports nothing for type 1.
            if(isFinish || type==1 || type==2){
                listener.finished();
            }
            if(type == 2){
                // Type 2 closes the calling activity once the dialog is gone.
                activity.finish();
            }
            super.onPostExecute(result);
        }

    }
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Converts dp to px and rounds to the nearest integer: at density 2.0, 10dp gives (int)(20
        // + 0.5) = 20; at density 1.5, 3dp gives (int)(4.5 + 0.5) = 5.
        return (int) (dpValue * scale + 0.5f);
    }
    public   void refreshDot(){
        for (FloatItem item:itemList){
            // Only the item titled MESSAGE gets the dot count "8"; the other items keep whatever
            // count they had.
            if (TextUtils.equals(item.getTitle(),MESSAGE)){
                item.dotNum = "8";//模拟传递红点
            }
        }
        // mFloatMenu must already exist, because it is used here without a null check.
        mFloatMenu.setFloatItemList(itemList);
    }
    public  void hideFloat(){
        if (null !=mFloatMenu){
            // Only hides the menu; the object stays in mFloatMenu and can be reused.
            mFloatMenu.hide();
        }
    }
    public  void destroyFloat(){
        if (mFloatMenu != null){
            mFloatMenu.destoryFloat();
        }
        // Set to null even when no menu existed, so the next onResume builds a new one; mContext
        // is cleared along with it.
        mFloatMenu = null;
        mContext = null;
    }
    /**
     * Built once by an onResume callback and shared between SimulateSDK and
     * SimulateActivityListener.
     */
    FloatLogoMenu mFloatMenu;
}
