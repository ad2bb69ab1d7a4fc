/*
 * Shows a long toast saying the download cannot start because the Android version is too low. Post
 * it to the given activity's UI thread.
 */
package com.landeza.integrate.network;

import android.app.Activity;
import android.widget.Toast;

final class ShowVersionToastRunnable implements Runnable {
    private DownloadUtil downloadUtil;
    private Activity activity;

    ShowVersionToastRunnable(DownloadUtil downloadUtil, Activity activity) {
        this.downloadUtil = downloadUtil;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "download error:android version code too low", Toast.LENGTH_LONG).show();
    }
}
