/*
 * Checks AppActivity's start-up and exit flows, which are driven by the simulated SDK's background
 * tasks. AppRun.holdTasks keeps the next task waiting so that a test can inspect the spinner
 * dialog or press its buttons, and finishTasks lets the result reach the UI thread. Outcomes are
 * read from toasts, dialogs, views and the lines sent to the script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsatec.jsc.JsbCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startShowsInitResultSplashAndFloatLogo() throws Exception {
        // Held before launch, so the init task is still waiting while the dialog is checked.
        CountDownLatch gate = AppRun.holdTasks();
        AppActivity activity = AppRun.start().get();
        ProgressDialog init = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(init.isShowing());
        assertEquals("正在初始化", shadowOf(init).getMessage().toString());
        gate.countDown();
        // After release and drain, the dialog is dismissed and the success toast is shown.
        AppRun.finishTasks();
        assertFalse(init.isShowing());
        assertEquals("initSuccess", ShadowToast.getTextOfLatestToast());

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The splash image sits as the first child of the content view.
        assertTrue(content.getChildAt(0) instanceof ImageView);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The float logo is expected as the decor view's last child.
        View floatView = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, floatView.getVisibility());
    }

    @Test
    public void initFailAndCancelButtonsReportTheirResult() throws Exception {
        CountDownLatch gate = AppRun.holdTasks();
        AppRun.start();
        // The positive button on the init spinner reports initFail, and success is never shown.
        AppRun.press(gate, DialogInterface.BUTTON_POSITIVE);
        assertEquals("initFail", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("initSuccess"));

        // A fresh gate for the second launch, because each latch holds back only one task.
        gate = AppRun.holdTasks();
        AppRun.start();
        AppRun.press(gate, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("initCancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scriptLogoutHearsKwinLogout() throws Exception {
        AppRun.startGame();
        JsbCaller.call("kwin_logout", "");
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_logout\",'');"), AppRun.script());
    }

    @Test
    public void scriptExitSendsKwinExitAndFinishes() throws Exception {
        AppActivity activity = AppRun.startGame();
        JsbCaller.call("kwin_exit", "");
        // The spinner shows while the exit task runs.
        assertEquals("正在退出", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        AppRun.finishTasks();
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_exit\",'');"), AppRun.script());
        // Only after the exit succeeds is the script told and the activity finished.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFailKeepsTheGameRunning() throws Exception {
        AppActivity activity = AppRun.startGame();
        // Held after startGame, so only the exit task is held back.
        CountDownLatch gate = AppRun.holdTasks();
        JsbCaller.call("kwin_exit", "");
        AppRun.press(gate, DialogInterface.BUTTON_POSITIVE);
        assertEquals("exitFail", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.script().isEmpty());
        // A failed exit sends nothing to the script and leaves the activity running.
        assertFalse(activity.isFinishing());
    }
}
