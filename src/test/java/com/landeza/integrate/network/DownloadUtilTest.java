/*
 * Checks DownloadUtil's update download under Robolectric, with DownloadManager shadowed so that
 * each query returns a row the test chose. report stores that row, notifies the downloads URI and
 * idles the main looper, so DownloadUtil's observer reads the new row before the test's next
 * assertion. startDownload starts a download and hands back the progress dialog that DownloadUtil
 * shows. The shadow's static fields outlive a single test, so setUp resets them; opened lets a
 * test check that DownloadUtil closed every cursor it was given.
 */
package com.landeza.integrate.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The update download, with DownloadManager reporting what each test sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadUtilTest.ReportingDownloadManager.class)
public class DownloadUtilTest {

    /**
     * Robolectric's DownloadManager, whose query answers with a new cursor on the row a test sets,
     * as a device's would: Robolectric's own reports no title, reason or local file.
     */
    @Implements(DownloadManager.class)
    public static class ReportingDownloadManager extends ShadowDownloadManager {
        /**
         * Null means Robolectric's own query answers; otherwise the values in DeviceRow's column
         * order: status, reason, title, local file name, local URI, total bytes, bytes so far.
         */
        static Object[] report;
        /**
         * Every cursor handed out, kept so a test can assert that each was closed afterwards.
         */
        static List<Cursor> opened = new ArrayList<>();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Until a test reports, the stock answer is used.
            if (report == null) {
                return super.query(query);
            }
            // A fresh one-row cursor on every query, so each read starts before its row and
            // closing one cursor leaves the next untouched.
            DeviceRow row = new DeviceRow();
            row.addRow(report);
            opened.add(row);
            return row;
        }
    }

    /**
     * A device's download row: an app that targets Android 7 or later may not read its local file name.
     */
    static class DeviceRow extends MatrixCursor {
        DeviceRow() {
            // The column order must match the array that report builds.
            super(new String[]{DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_REASON,
                    DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_LOCAL_FILENAME, DownloadManager.COLUMN_LOCAL_URI,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
        }

        @Override
        public String getString(int column) {
            // Reading the file-name column throws, so a test passes only if DownloadUtil never
            // reads that column through getString.
            if (DownloadManager.COLUMN_LOCAL_FILENAME.equals(getColumnName(column))) {
                throw new SecurityException("COLUMN_LOCAL_FILENAME is deprecated");
            }
            return super.getString(column);
        }
    }

    /**
     * The URI that report notifies; failureReasonIsToasted also checks that no observer is left on
     * it.
     */
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private Activity activity;
    private DownloadManager downloads;
    private DownloadUtil util = new DownloadUtil();

    @Before
    public void setUp() {
        // Static state survives from earlier tests in the same JVM.
        ReportingDownloadManager.report = null;
        ReportingDownloadManager.opened.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * DownloadManager reports a change of the download, as it does to its observers.
     */
    private void report(int status, int reason, String file, long total, long sofar) {
        String local = file != null ? Uri.fromFile(new File(file)).toString() : null;
        ReportingDownloadManager.report = new Object[]{status, reason, "app.apk", file, local, total, sofar};
        // notifyChange only queues the observer's callback; idling the main looper runs it.
        activity.getContentResolver().notifyChange(DOWNLOADS, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProgressDialog startDownload() {
        util.download(activity, "https://example.com/app.apk", "app.apk");
        // Relies on the progress dialog being the most recent dialog shown.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadEnqueuesAndShowsProgress() {
        ProgressDialog dialog = startDownload();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // lastDownloadId is the id that DownloadUtil's enqueue returned.
        assertEquals(Uri.parse("https://example.com/app.apk"), shadowOf(shadowOf(downloads).getRequest(util.lastDownloadId)).getUri());
        assertTrue(dialog.isShowing());
        assertEquals("app.apk", shadowOf(dialog).getMessage().toString());

        // 2097152 bytes is 2 MiB and 1048576 is 1 MiB, so the message reads 1.00MB/2.00MB and the
        // progress is 1048576 × 100 / 2097152 = 50.
        report(DownloadManager.STATUS_RUNNING, 0, null, 2097152, 1048576);
        assertEquals("app.apk\n下载更新中(1.00MB/2.00MB)", shadowOf(dialog).getMessage().toString());
        assertEquals(50, dialog.getProgress());
        report(DownloadManager.STATUS_PAUSED, 0, null, 2097152, 1048576);
        assertEquals("等待网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successPromptsToInstallTheFile() throws Exception {
        // An earlier download takes id 0, which a DownloadUtil holds before it knows the update's.
        downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/other.apk")));
        ProgressDialog progress = startDownload();
        // The file exists on disk, so DownloadUtil can find it once the download succeeds.
        File apk = File.createTempFile("app", ".apk");
        report(DownloadManager.STATUS_SUCCESSFUL, 0, apk.getPath(), 10, 10);
        assertFalse(progress.isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新已下载完毕，是否安装？", shadowOf(prompt).getMessage().toString());
        // Once finished, later changes no longer reach the download: no second prompt.
        report(DownloadManager.STATUS_SUCCESSFUL, 0, apk.getPath(), 10, 10);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        // The content URI that the install intent must carry.
        Uri installed = downloads.getUriForDownloadedFile(util.lastDownloadId);
        assertInstallerGets(installed, prompt);

        // The finished download's file is still there: the next check goes straight to the prompt.
        new DownloadUtil().download(activity, "https://example.com/app.apk", "app.apk");
        // Two requests: other.apk and the first app.apk; finding the finished file, the second
        // DownloadUtil enqueues nothing.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        assertEquals("更新已下载完毕，是否安装？", shadowOf(again).getMessage().toString());
        assertInstallerGets(installed, again);
        // Covers every query made by both DownloadUtils.
        for (Cursor row : ReportingDownloadManager.opened) {
            assertTrue(row.isClosed());
        }
    }

    /**
     * 安装 hands the installer the download's content URI, which it may read.
     */
    private void assertInstallerGets(Uri apk, AlertDialog prompt) {
        // Idling after the click runs the button's handler, which starts the installer.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk, install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The read-grant bit must be set among the flags.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failureReasonIsToasted() {
        startDownload();
        // An insufficient-space failure must produce the matching toast.
        report(DownloadManager.STATUS_FAILED, DownloadManager.ERROR_INSUFFICIENT_SPACE, null, 10, 0);
        assertEquals("SD卡空间不足", ShadowToast.getTextOfLatestToast());
        // Zero requests: the failed download was removed from DownloadManager.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // The observer was unregistered, so later changes reach nothing.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(DOWNLOADS).isEmpty());
    }
}
