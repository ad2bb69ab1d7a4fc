/*
 * Maps the three outcomes of a simulated operation to the matching SDKHelper report, chosen by the
 * type code given at construction. The codes match those used by SimulateSDK.showDialog. Within
 * one outcome, several codes can share a report. Any code without a case falls to default and
 * reports nothing.
 */
package com.landeza.achive;

import com.landeza.achive.simulateactivity.SimulateLoginCallBack;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;

final class SimulateResultCallBack implements SimulateLoginCallBack {
    private SimulateSDK simulateSdk;
    /**
     * Operation code; a value outside 0 to 10 makes all three methods do nothing.
     */
    private int type = 0;
    SimulateResultCallBack(SimulateSDK simulateSdk, int type) {
        this.simulateSdk = simulateSdk;
        this.type = type;
    }
    @Override
    public final void cancel() {
        // Types 1 and 2 share loginCancel, and types 7 and 9 share submitDataCancel.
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
                // Cancel on type 10 is reported as a failure through setDataFail.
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
                // Exit has no cancel report, so cancelling type 8 reports exitFail.
                SDKHelper.exitFail();
                break;

            default:break;
        }

    }

    @Override
    public final void finishFail() {
        // Same grouping as cancel: types 1 and 2 both go to loginFail, and types 7 and 9 both go
        // to submitDataFail.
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
                // Type 10 has one failure report, and it takes a newly constructed
                // SubmitExtraDataParams.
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
    public final void finished() {
        // The success reports for pay, submit data and set data pass newly constructed parameter
        // objects, because this callback holds no request data.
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
            case 0:
                SDKHelper.initSuccess();
                break;
            case 8:
                // Exit success goes to the exit callback held by SDKZY rather than through
                // SDKHelper.
                SDKZY.getInstance().getExitCallBack().didExit();
                break;
            // Login success is not reported here; for types 1 and 2, the login itself goes through
            // UserManager in the task's background step.
            case 1:
                break;
            case 2:
                break;
            // Type 7 reports success through submitDataSuccess, the same as type 9.
            case 7:
                SDKHelper.submitDataSuccess(new SubmitExtraDataParams());
                break;
            default:break;
        }

    }
}
