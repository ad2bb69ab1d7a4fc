/*
 * Runs one simulated SDK operation as a background task behind a spinner progress dialog.
 * onPreExecute clears the SDK's fail-or-cancel flag and shows the dialog with two buttons.
 * FailClickListener and CancelClickListener report through listener and clear isFinish. The
 * background step waits one second and, for types 1 and 2 only, sends the user id and password to
 * UserManager as JSON. onPostExecute dismisses the dialog, calls finished unless a button cleared
 * isFinish, and closes the activity for type 2.
 */
package com.landeza.achive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.landeza.achive.simulateactivity.SimulateLoginCallBack;
import com.landeza.integrate.helper.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginTask extends AsyncTask {
    final SimulateSDK simulateSdk;
    /**
     * Stays true unless a dialog button is pressed; handlePostExecute reads it to decide whether
     * to call finished.
     */
    boolean isFinish = true;

    public LoginTask(SimulateSDK simulateSdk, Activity activity, String title, String message, int type, String userId, String pwd, SimulateLoginCallBack listener) {
        this.simulateSdk = simulateSdk;
        this.activity = activity;
        this.progressDialog = new ProgressDialog(activity);
        this.title = title;
        this.message = message;
        this.type = type;
        this.listener = listener;
        this.userId = userId;
        this.pwd = pwd;
    }

    private  ProgressDialog progressDialog;

    private Activity activity;
    SimulateLoginCallBack listener;
    private String title;
    private String message;
    private String userId;
    private String pwd;
    private int type = 0;

    @Override
    protected final void onPreExecute() {
        simulateSdk.setLoginFailOrCancel(false);
        // 设置进度条风格，风格为圆形，旋转的
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage(title);
        // 设置ProgressDialog 不是一个确定的值

        progressDialog.setIndeterminate(false);
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(false);

        // Both button listeners receive this task so they can reach listener, simulateSdk and
        // isFinish.
        progressDialog.setButton("失败的回调",new FailClickListener(this));
        progressDialog.setButton2("取消的回调",new CancelClickListener(this));
        progressDialog.show();
        super.onPreExecute();
    }
    private String loginInBackground() {
        // The dialog's buttons can still be pressed during this one-second pause, which is how
        // isFinish gets cleared before onPostExecute.
        SystemClock.sleep(1000);
        if(type == 1 || type == 2){
            JSONObject obj = new JSONObject();
            try {
                obj.put("uid", userId);
                obj.put("pwd", pwd);
                String params = obj.toString();
                // For example, uid "u1" and pwd "p1" become {"uid":"u1","pwd":"p1"}, and a null
                // value leaves its key out.
                UserManager.getInstance().login(activity,params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is always null, and handlePostExecute does not use it.
        return null;
    }
    @Override
    protected final Object doInBackground(Object[] arg0) {
        return loginInBackground();
    }
    private void handlePostExecute(String result) {
        progressDialog.dismiss();
        // Types 1 and 2 call finished even after a button was pressed; for other types, a button
        // press suppresses it.
        if(isFinish || type == 1 || type == 2){
            listener.finished();
        }
        if(type == 2){
            // Type 2 also closes the activity that hosted the dialog.
            activity.finish();
        }

    }
    @Override
    protected final void onPostExecute(Object result) {
        handlePostExecute((String) result);
        super.onPostExecute(result);
    }
}
