/*
 * A Runnable that JsbCaller posts to the activity's UI thread. When run, it opens the stored URL
 * through OnJsOpenH5Browser using the SDK context.
 */
package com.velsatec.jsc;

import com.velsatec.utils.OnJsOpenH5Browser;

import org.cocos2dx.javascript.SDKWrapper;

final class OpenH5Task implements Runnable {
    private String url;

    OpenH5Task(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        OnJsOpenH5Browser.open(SDKWrapper.getInstance().getContext(), this.url);
    }
}
