/*
 * Handles the cancel button of a LoginTask's progress dialog by reporting cancel to the task's
 * listener and setting the SDK's fail-or-cancel flag.
 */
package com.landeza.achive;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private LoginTask task;

    CancelClickListener(LoginTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.listener.cancel();
        task.simulateSdk.setLoginFailOrCancel(true);
        // Clearing isFinish keeps the task's post-execute step from also calling finished, except
        // for types 1 and 2.
        task.isFinish=false;
    }
}
