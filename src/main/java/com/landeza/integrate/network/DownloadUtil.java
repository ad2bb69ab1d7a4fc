/*
 * Downloads an APK update through the system DownloadManager and then asks the user to install it.
 * download first checks the "checkVerion" preferences for an earlier successful download whose
 * file still exists, and if one is found it prompts at once. Otherwise startDownload shows a
 * progress dialog, enqueues a Wi-Fi-only request and registers a content observer on the downloads
 * provider. Each change makes queryDownloadStatus read the row for lastDownloadId and post it to
 * handler. handler updates the dialog on the main thread, removes failed downloads, and on success
 * records the id and path and shows the install prompt. The fields are package-private and shared
 * with the helper classes in this package.
 */
package com.landeza.integrate.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

public class DownloadUtil {
	/**
	 * Kept so that queryDownloadStatus can unregister this same instance once the download ends.
	 */
	private DownloadChangeObserver downloadObserver;
	private static String TAG=DownloadUtil.class.getName();
	/**
	 * Created on the UI thread in startDownload and null until then. handler dereferences it for
	 * every status.
	 */
	ProgressDialog dialog;
	DownloadManager downloadManager = null;
	/**
	 * The activity passed to download. It is used for dialogs, toasts, preferences and the
	 * finish() call after the prompt.
	 */
	Activity context;
	/**
	 * The current download's id, taken from enqueue or from preferences. It is used for queries,
	 * for removal, for the install content URI, and it is stored on success.
	 */
	long lastDownloadId;
	/**
	 * 在主线程中根据下载状态更新进度对话框并给出提示。
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {

		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			long bytesDL = b.getLong("bytesDL");
			long fileSize = b.getLong("fileSize");
			final String title = b.getString("title");
			final String fileName = b.getString("fileName");
			final int reason = b.getInt("reason");
			StringBuilder message = new StringBuilder();
			message.append("(");
			// Example: 1572864 bytes / 1048576 shows as "1.50".
			message.append(String.format("%.2f", (double) bytesDL / 1048576));
			message.append("MB/");
			message.append(String.format("%.2f", (double) fileSize / 1048576));
			message.append("MB)");
			switch (msg.what) {
			case DownloadManager.STATUS_PENDING:
				dialog.setMessage(title + "\n准备下载" + message);
				Toast.makeText(context, "准备下载", Toast.LENGTH_LONG).show();
				break;
			case DownloadManager.STATUS_RUNNING:
				dialog.setMessage(title + "\n下载更新中" + message);
				// Multiplying the two longs keeps the product from overflowing for any realistic
				// file size. Example: 50 of 200 bytes sets the progress to 25.
				if (fileSize > 0) {
					dialog.setProgress((int) (bytesDL * 100 / fileSize));
				}
				break;
			case DownloadManager.STATUS_PAUSED:
				dialog.setMessage(title + "\n等待网络" + message);
				Toast.makeText(context, "等待网络", Toast.LENGTH_LONG).show();
				break;
			case DownloadManager.STATUS_FAILED:
				dialog.setMessage(title + "\n出现错误" + message);
				// Removing the failed download means a later download call cannot match it by id.
				downloadManager.remove(lastDownloadId);
				switch (reason) {
				case DownloadManager.ERROR_CANNOT_RESUME:
					Toast.makeText(context, "ERROR_CANNOT_RESUME", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_DEVICE_NOT_FOUND:
					Toast.makeText(context, "ERROR_DEVICE_NOT_FOUND", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
					Toast.makeText(context, "ERROR_FILE_ALREADY_EXISTS", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_FILE_ERROR:
					Toast.makeText(context, "文件错误", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_HTTP_DATA_ERROR:
					Toast.makeText(context, "ERROR_HTTP_DATA_ERROR", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_INSUFFICIENT_SPACE:
					Toast.makeText(context, "SD卡空间不足", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
					Toast.makeText(context, "ERROR_TOO_MANY_REDIRECTS", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
					Toast.makeText(context, "ERROR_UNHANDLED_HTTP_CODE", Toast.LENGTH_LONG).show();
					break;
				case DownloadManager.ERROR_UNKNOWN:
					Toast.makeText(context, "未知错误", Toast.LENGTH_LONG).show();
					break;
				}
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				dialog.cancel();
				dialog.dismiss();
				downloadFinish(fileName);
				// The preferences are written only here, on success, and read back in download.
				SharedPreferences preferences=context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=preferences.edit();
				editor.putLong("downloadId", lastDownloadId);
				editor.putString("fileName", fileName);
				editor.commit();
				break;

			}
			super.handleMessage(msg);
		}
	};

	/**
	 * runOnUiThread runs the prompt at once when it is already on the UI thread, as on the handler
	 * path, and posts it otherwise. The dialog cannot be cancelled, so the user must choose
	 * install or exit, and both end the activity.
	 */
	protected void downloadFinish(final String fileName) {
		
		context.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setMessage("更新已下载完毕，是否安装？")
						.setCancelable(false).setPositiveButton("安装", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								Uri apk = Uri.fromFile(new File(fileName));
								//7.0起不能把file://交给其他应用，改用DownloadManager的content://并授予读取权限
								if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
									// This needs lastDownloadId to name the completed download.
									// download sets it before prompting on the reuse path.
									apk = downloadManager.getUriForDownloadedFile(lastDownloadId);
									intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								}
								intent.setDataAndType(apk, "application/vnd.android.package-archive");
								context.startActivity(intent);
								context.finish();
							}
						}).setNegativeButton("退出", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								context.finish();
							}
						}).show();
			}
		});
	}

	public DownloadUtil() {
	}

	/**
	 * apkPath is the URL to fetch, and destPath is the file name under the public Downloads
	 * directory.
	 */
	public void download(Activity context, final String apkPath, final String destPath) {
		this.context = context;
		SharedPreferences preferences=context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE);
		// Both values are written together, and only after a successful download.
		long downloadId = preferences.getLong("downloadId",0);
		String fileName=preferences.getString("fileName", "");
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		//查询上次下载记录并取出第一个元素
		Cursor c = downloadManager.query(query);
		
		//上次下载已完成且文件仍存在时直接提示安装，否则重新下载
		if(c!=null&&c.moveToFirst()){
			int statusIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
			  int status = c.getInt(statusIndex);
			// Both checks must pass. A successful row whose file was deleted falls through to a
			// fresh download.
			if(status==DownloadManager.STATUS_SUCCESSFUL&&new File(fileName).exists()){
				// Restores the id so that the install click can get this download's content URI on
				// Android 7 and later.
				lastDownloadId = downloadId;
				downloadFinish(fileName);
			}else{
				startDownload(context,apkPath,destPath);
			}
		}else{
			startDownload(context,apkPath,destPath);
		}
		// The cursor is closed on every path, including when the query returned no row.
		if (c != null) {
			c.close();
		}
	}

	/**
	 * The third parameter is the destination file name. It also serves as the dialog's first
	 * message.
	 */
	private void startDownload(final Activity context,final String apkPath,final String fileName){
		// 注册内容观察者
		if (android.os.Build.VERSION.SDK_INT >  android.os.Build.VERSION_CODES.FROYO) {
			context.runOnUiThread(new Runnable() {
				public void run() {
					// The dialog is built on the UI thread. Its max of 100 matches the percentage
					// handler passes to setProgress.
					dialog = new ProgressDialog(context);
					dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					dialog.setCancelable(false);
					dialog.setIndeterminate(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setMessage(fileName);
					dialog.setMax(100);
					dialog.show();
				}
			});
			DownloadManager.Request request=new DownloadManager.Request(Uri.parse(apkPath));
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
			// The request runs only over Wi-Fi. Without Wi-Fi it waits instead of using mobile
			// data.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setVisibleInDownloadsUi(false);
			lastDownloadId = downloadManager.enqueue(request);
			// With a null handler, onChange is delivered on a binder thread. That is why
			// queryDownloadStatus posts to handler for all UI work.
			downloadObserver = new DownloadChangeObserver(null);
			// notifyForDescendants is true, so any change under the app's downloads triggers a
			// query. The query still filters by lastDownloadId.
			context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadObserver);
		} else {
			context.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(context, "download error:android version code too low", Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	/**
	 * 下载内容变化时查询下载状态。
	 */
	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver(Handler handler) {
			super(handler);
		}

		public void onChange(boolean selfChange) {
			// selfChange is ignored, and every notification re-queries the download's current
			// state.
			queryDownloadStatus();
		}
	}

	/**
	 * 通过Query查询下载状态，包括已下载数据大小，总大小，下载状态
	 */
	final void queryDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(lastDownloadId);
		Cursor c = downloadManager.query(query);
		if (c != null && c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
			//下载结束后不再监听，以免再次提示安装
			if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
				context.getContentResolver().unregisterContentObserver(downloadObserver);
			}
			String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
			//7.0起不可读取COLUMN_LOCAL_FILENAME，由COLUMN_LOCAL_URI取文件路径
			String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			String fileName = localUri == null ? null : Uri.parse(localUri).getPath();
			long fileSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			long bytesDL = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			Message msg = new Message();
			// The raw status code travels in what, so handler can switch on
			// DownloadManager.STATUS_* directly.
			msg.what = status;
			Bundle b = new Bundle();
			b.putLong("bytesDL", bytesDL);
			b.putLong("fileSize", fileSize);
			b.putString("title", title);
			b.putString("fileName", fileName);
			b.putInt("reason", reason);
			msg.setData(b);
			// One message is sent per provider notification, so the dialog refreshes as often as
			// the provider reports changes.
			handler.sendMessage(msg);
		}
		if (c != null) {
			c.close();
		}
	}
}
