/*
 * Checks how JsbCaller.call dispatches script events under Robolectric, reading what the engine
 * was sent through AppRun.script, one logged line per call. Most tests launch AppActivity through
 * AppRun. The two splash tests depend on the order in which the splash animation and the init task
 * finish: a splash request is answered only once the animation has ended. Each message takes the
 * form listenerAndroidMsg("event",'param').
 */
package com.velsatec.jsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class JsbCallerTest {

    @Test
    public void initFadesIn() throws Exception {
        AppRun.start();
        JsbCaller.call("kwin_init", "");
        // An empty parameter appears as ''.
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_fade_in\",'');"), AppRun.script());
    }

    @Test
    public void splashAskedBeforeTheAnimationEndsGoesWhenItEnds() throws Exception {
        // Held, the init task's one-second sleep can't move the clock past the animation.
        CountDownLatch gate = AppRun.holdTasks();
        // No visible() step, so the splash animation has not run yet.
        ActivityController<AppActivity> controller = AppRun.build().create().start().resume();
        ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
        JsbCaller.call("kwin_splash", "");
        // The splash view is still there, and the request waits unanswered.
        assertEquals(1, content.getChildCount());
        assertTrue(AppRun.script().isEmpty());

        // Robolectric runs the animation's frames to its end.
        shadowOf(Looper.getMainLooper()).idle();
        // At the animation's end the splash view is removed and the deferred reply is sent,
        // carrying the version.
        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_splash\",'{\"version\":\"1.0.0\"}');"), AppRun.script());
        // Releasing and draining the held task keeps it from running into later tests.
        gate.countDown();
        AppRun.finishTasks();
    }

    @Test
    public void splashAskedAfterTheAnimationGoesAtOnce() throws Exception {
        // start shows the activity, so the animation has already ended, yet the splash view stays
        // until it is asked for.
        AppActivity activity = AppRun.start().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(AppRun.script().isEmpty());

        JsbCaller.call("kwin_splash", "");
        // Idling runs the removal and the reply that the call posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, content.getChildCount());
        assertEquals(1, AppRun.script().size());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        AppActivity activity = AppRun.start().get();
        // The parameter itself is the text that is copied.
        JsbCaller.call("kwin_copy", "邀请码 X1");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 X1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inAppBrowserLoadsTheUrlAndCloses() throws Exception {
        AppActivity activity = AppRun.start().get();
        JsbCaller.call("kwin_openH5InBrower", "https://example.com/notice");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Ids are looked up by name in the app's package resources.
        int webId = activity.getResources().getIdentifier("kwin_web_view_id", "id", activity.getPackageName());
        WebView webView = (WebView) dialog.findViewById(webId);
        assertEquals("https://example.com/notice", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        int closeId = activity.getResources().getIdentifier("kwin_web_view_close", "id", activity.getPackageName());
        // The close view must dismiss the dialog.
        dialog.findViewById(closeId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void externalBrowserStartsActionView() throws Exception {
        AppActivity activity = AppRun.start().get();
        JsbCaller.call("kwin_openExternalBrower", "https://example.com/");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/", intent.getDataString());
    }

    @Test
    public void unknownEventChangesNothing() throws Exception {
        // startGame drains the init task first, so its results cannot be mistaken for effects of
        // the unknown event.
        AppActivity activity = AppRun.startGame();
        Dialog before = ShadowDialog.getLatestDialog();
        JsbCaller.call("kwin_unknown", "{}");
        // Drains any task the event might have queued before anything is checked.
        AppRun.finishTasks();
        assertEquals(Collections.emptyList(), AppRun.script());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void parameterCannotLeaveTheScriptString() {
        // The Java literal is it's C:\x; the expected line holds it\'s C:\\x, with the quote and
        // the backslash escaped so the value stays inside the single-quoted script string.
        JsbCaller.triggerJsEvent(JsEvent.LOGIN, "it's C:\\x");
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_login\",'it\\'s C:\\\\x');"), AppRun.script());
    }
}
