/*
 * A Runnable that JsbCaller posts to the UI thread. When run, it starts an ACTION_VIEW intent for
 * the stored URL, so the URL opens outside the game.
 */
package com.velsatec.jsc;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.SDKWrapper;

final class OpenUrlTask implements Runnable {
    private String url;

    OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        SDKWrapper.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
