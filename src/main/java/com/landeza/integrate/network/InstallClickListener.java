/*
 * The install prompt's positive-button listener: it opens the downloaded APK with an ACTION_VIEW
 * intent, then finishes the activity held by DownloadUtil.
 */
package com.landeza.integrate.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
    private InstallPromptRunnable prompt;

    InstallClickListener(InstallPromptRunnable prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apk = Uri.fromFile(new File(prompt.apkPath));
        // Android 7+ forbids handing file:// to another app: use DownloadManager's content:// and let the installer read it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // lastDownloadId must name the completed download. The grant flag lets the installer
            // read the returned content URI.
            apk = prompt.downloadUtil.downloadManager.getUriForDownloadedFile(prompt.downloadUtil.lastDownloadId);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        prompt.downloadUtil.context.startActivity(intent);
        prompt.downloadUtil.context.finish();
    }
}
