/*
 * Turns download status messages into updates of the owning DownloadUtil's progress dialog and
 * toasts, on whatever looper it is given. Each Message carries a DownloadManager status in what
 * and a Bundle with byte counts, title, local file path and failure reason, in the shape
 * DownloadUtil.queryDownloadStatus builds. A failed download is removed from DownloadManager. A
 * successful one closes the dialog, shows the install prompt and stores the id and path in the
 * "checkVerion" preferences, so a later DownloadUtil.download can reuse the file. It reads dialog,
 * context, downloadManager and lastDownloadId straight from DownloadUtil, so those must be set
 * before a message arrives.
 */
package com.landeza.integrate.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class DownloadMessageHandler extends Handler {
    /**
     * The owner whose package-private fields hold all the dialog, activity and download state this
     * handler reads and changes.
     */
    private DownloadUtil downloadUtil;

    /**
     * The looper decides which thread handleMessage runs on. The dialog and Toast calls below need
     * the main looper.
     */
    DownloadMessageHandler(DownloadUtil downloadUtil, Looper looper) {
        super(looper);
        this.downloadUtil = downloadUtil;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void handleMessage(Message message) {
        // Missing keys read as 0 or null, so a message without data shows 0.00MB figures and a
        // null title.
        Bundle bundle = message.getData();
        long bytesDL = bundle.getLong("bytesDL");
        long fileSize = bundle.getLong("fileSize");
        String title = bundle.getString("title");
        String fileName = bundle.getString("fileName");
        int reason = bundle.getInt("reason");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        // Dividing by 1048576 (2^20) gives mebibytes with two decimals. For example, 5242880 bytes
        // is shown as "5.00".
        stringBuilder.append(String.format("%.2f", (double) bytesDL / 1048576));
        stringBuilder.append("MB/");
        stringBuilder.append(String.format("%.2f", (double) fileSize / 1048576));
        stringBuilder.append("MB)");
        switch (message.what) {
            case DownloadManager.STATUS_PENDING:
                downloadUtil.dialog.setMessage(title + "\n准备下载" + stringBuilder);
                Toast.makeText(downloadUtil.context, "准备下载", Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_RUNNING:
                downloadUtil.dialog.setMessage(title + "\n下载更新中" + stringBuilder);
                // The guard keeps the division from running while the total size is not yet
                // positive. Example: 3000000 of 12000000 bytes gives 3000000*100/12000000 = 25.
                // Multiplying before dividing keeps the integer result from truncating to 0.
                if (fileSize > 0) {
                    downloadUtil.dialog.setProgress((int) (bytesDL * 100L / fileSize));
                }
                break;
            case DownloadManager.STATUS_PAUSED:
                downloadUtil.dialog.setMessage(title + "\n等待网络" + stringBuilder);
                Toast.makeText(downloadUtil.context, "等待网络", Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_FAILED:
                downloadUtil.dialog.setMessage(title + "\n出现错误" + stringBuilder);
                // Drops the failed entry from DownloadManager by the id of the latest download.
                // Any partial file goes with it.
                downloadUtil.downloadManager.remove(downloadUtil.lastDownloadId);
                // Any reason value without a case here, such as a plain HTTP status code, shows no
                // toast. The dialog still shows the error text.
                switch (reason) {
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        Toast.makeText(downloadUtil.context, "ERROR_CANNOT_RESUME", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        Toast.makeText(downloadUtil.context, "ERROR_DEVICE_NOT_FOUND", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        Toast.makeText(downloadUtil.context, "ERROR_FILE_ALREADY_EXISTS", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        Toast.makeText(downloadUtil.context, "文件错误", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        Toast.makeText(downloadUtil.context, "ERROR_HTTP_DATA_ERROR", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        Toast.makeText(downloadUtil.context, "SD卡空间不足", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        Toast.makeText(downloadUtil.context, "ERROR_TOO_MANY_REDIRECTS", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        Toast.makeText(downloadUtil.context, "ERROR_UNHANDLED_HTTP_CODE", Toast.LENGTH_LONG).show();
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        Toast.makeText(downloadUtil.context, "未知错误", Toast.LENGTH_LONG).show();
                        break;
                }
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                // The dialog is closed before the install prompt appears, so the two never
                // overlap.
                downloadUtil.dialog.cancel();
                downloadUtil.dialog.dismiss();
                downloadUtil.downloadFinish(fileName);
                // The path stored here comes from the download's local URI. DownloadUtil.download
                // checks it with File.exists before reusing the stored download id.
                SharedPreferences preferences = downloadUtil.context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("downloadId", downloadUtil.lastDownloadId);
                editor.putString("fileName", fileName);
                editor.commit();
                break;
        }
        super.handleMessage(message);
    }
}
