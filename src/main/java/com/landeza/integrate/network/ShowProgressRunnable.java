/*
 * Builds and shows a horizontal, non-cancelable progress dialog and stores it in
 * downloadUtil.dialog, where status handling later updates it. Run it on the activity's UI thread
 * before status messages arrive.
 */
package com.landeza.integrate.network;

import android.app.Activity;
import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
    private DownloadUtil downloadUtil;
    private Activity activity;
    private String message;

    ShowProgressRunnable(DownloadUtil downloadUtil, Activity activity, String message) {
        this.downloadUtil = downloadUtil;
        this.activity = activity;
        this.message = message;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() {
        // Assigned before configuration, so the field already refers to this dialog while the
        // setters run.
        downloadUtil.dialog = new ProgressDialog(activity);
        downloadUtil.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadUtil.dialog.setCancelable(false);
        downloadUtil.dialog.setIndeterminate(false);
        downloadUtil.dialog.setCanceledOnTouchOutside(false);
        downloadUtil.dialog.setMessage(message);
        // The max of 100 matches the percentage that status handling passes to setProgress.
        downloadUtil.dialog.setMax(100);
        downloadUtil.dialog.show();
    }
}
