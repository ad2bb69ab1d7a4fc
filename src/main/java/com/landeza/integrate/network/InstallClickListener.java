package com.landeza.integrate.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
    private InstallPromptRunnable prompt;

    InstallClickListener(InstallPromptRunnable prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(prompt.apkPath)), "application/vnd.android.package-archive");
        prompt.downloadUtil.context.startActivity(intent);
        prompt.downloadUtil.context.finish();
    }
}
