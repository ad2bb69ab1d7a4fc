/*
 * Content observer that reacts to every change notification by making DownloadUtil re-query its
 * current download and post the status. The handler passed in decides which thread onChange runs
 * on.
 */
package com.landeza.integrate.network;

import android.database.ContentObserver;
import android.os.Handler;

final class StatusChangeObserver extends ContentObserver {
    private DownloadUtil downloadUtil;

    public StatusChangeObserver(DownloadUtil downloadUtil, Handler handler) {
        super(handler);
        this.downloadUtil = downloadUtil;
    }

    @Override
    public final void onChange(boolean selfChange) {
        downloadUtil.queryDownloadStatus();
    }
}
