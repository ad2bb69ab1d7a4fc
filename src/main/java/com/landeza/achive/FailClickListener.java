/*
 * Handles the failure button of a LoginTask's progress dialog by reporting finishFail to the
 * task's listener and setting the SDK's fail-or-cancel flag.
 */
package com.landeza.achive;

import android.content.DialogInterface;

final class FailClickListener implements DialogInterface.OnClickListener {
    private LoginTask task;

    FailClickListener(LoginTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.listener.finishFail();
        task.simulateSdk.setLoginFailOrCancel(true);
        // Clearing isFinish stops a later finished call for every type except 1 and 2.
        task.isFinish=false;
    }
}
