/*
 * The install prompt's negative-button listener: it closes the activity held by the prompt's
 * DownloadUtil without installing anything.
 */
package com.landeza.integrate.network;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private InstallPromptRunnable prompt;

    ExitClickListener(InstallPromptRunnable prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        prompt.downloadUtil.context.finish();
    }
}
