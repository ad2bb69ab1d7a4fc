/*
 * Shows a non-cancelable dialog asking whether to install the downloaded update, and must run on
 * the UI thread of downloadUtil.context. Both buttons end the activity, through
 * InstallClickListener or ExitClickListener, which read downloadUtil and apkPath from this object.
 */
package com.landeza.integrate.network;

import android.app.AlertDialog;

final class InstallPromptRunnable implements Runnable {
    final DownloadUtil downloadUtil;
    final String apkPath;

    InstallPromptRunnable(DownloadUtil downloadUtil, String apkPath) {
        this.downloadUtil = downloadUtil;
        this.apkPath = apkPath;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(downloadUtil.context)
                .setMessage("更新已下载完毕，是否安装？")
                .setCancelable(false)
                .setPositiveButton("安装", new InstallClickListener(this))
                .setNegativeButton("退出", new ExitClickListener(this))
                .show();
    }
}
