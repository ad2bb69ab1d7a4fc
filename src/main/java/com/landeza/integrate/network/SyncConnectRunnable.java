/*
 * Holds one HttpConnectionUtil request's URL, parameters, method, payload and callback. When run,
 * it passes them unchanged to HttpConnectionUtil.syncConnect on whatever thread runs it. The
 * constructor stores references, so changes made to the params map before run are seen.
 */
package com.landeza.integrate.network;

import java.util.Map;

final class SyncConnectRunnable implements Runnable {
    private String url;
    private Map params;
    private HttpConnectionUtil.HttpMethod method;
    private Object payload;
    private HttpConnectionUtil.HttpConnectionCallback callback;

    SyncConnectRunnable(String url, Map params, HttpConnectionUtil.HttpMethod method, Object payload, HttpConnectionUtil.HttpConnectionCallback callback) {
        this.url = url;
        this.params = params;
        this.method = method;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpConnectionUtil.syncConnect(url, params, method, payload, callback);
    }
}
