/*
 * Launches AppActivity under Robolectric and controls when the simulated SDK's tasks finish.
 * AsyncTask.SERIAL_EXECUTOR runs one task at a time, so a runnable queued ahead of a task holds it
 * back, and one queued behind it can wait for it. build clears static state left by earlier tests,
 * and script reads the engine calls back from the log.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.landeza.achive.SimulateSDK;
import com.velsatec.jsc.JsbCaller;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app as Android and the engine do, for the tests.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Launches AppActivity and shows it; showing it runs the splash animation to its end.
     */
    public static ActivityController<AppActivity> start() throws Exception {
        // setup runs create, start, resume and visible, which shows the activity.
        return build().setup();
    }

    /**
     * Launches AppActivity and lets its init task report.
     */
    public static AppActivity startGame() throws Exception {
        AppActivity activity = start().get();
        // The init task's result arrives before the activity is handed back.
        finishTasks();
        return activity;
    }

    /**
     * AppActivity before its onCreate. JsbCaller's handlers and SimulateSDK's float menu live on
     * from earlier tests in this JVM, so they are dropped first.
     */
    public static ActivityController<AppActivity> build() throws Exception {
        // The float menu is destroyed first, while the previous launch's state is still intact.
        SimulateSDK.getInstance().destroyFloat();
        // Reads the private static field by name, so renaming it in JsbCaller breaks this only at
        // run time.
        Field handlers = JsbCaller.class.getDeclaredField("listenerHandlerSet");
        handlers.setAccessible(true);
        ((Set) handlers.get(null)).clear();
        return Robolectric.buildActivity(AppActivity.class);
    }

    /**
     * The script strings that the engine was given, in order.
     */
    public static List<String> script() {
        List<String> received = new ArrayList<>();
        // The bridge tag under which each script string is logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            received.add(item.msg);
        }
        return received;
    }

    /**
     * Lets the simulated SDK's one-second tasks end and their results arrive on the UI thread.
     */
    public static void finishTasks() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // This runnable runs only after every task queued before it, so its countdown shows those
        // tasks have ended.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // The wait is bounded; on timeout it carries on without any signal.
        done.await(10, TimeUnit.SECONDS);
        // Delivers the results that the tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the next task's one-second wait open, as on a device, until the latch is counted down.
     */
    public static CountDownLatch holdTasks() {
        final CountDownLatch gate = new CountDownLatch(1);
        // Queued on the serial executor, this runnable blocks every task queued after it until the
        // gate opens or 10 seconds pass.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
            }
        });
        return gate;
    }

    /**
     * Presses a button of the spinner dialog that is showing, then lets its task end.
     */
    public static void press(CountDownLatch gate, int which) throws InterruptedException {
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // The click's handlers run while the task is still held; only then is the task released
        // and drained.
        shadowOf(Looper.getMainLooper()).idle();
        gate.countDown();
        finishTasks();
    }
}
