/*
 * Runs the app once end to end and prints the results. startGame launches AppActivity and drains
 * its init task, so the printed toast is the init result. Then kwin_init and kwin_splash are sent
 * as the engine would send them.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsatec.jsc.JsbCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, Android's stand-in here: launches AppActivity as Android does,
 * sends the script's start-up calls through JsbCaller.call as the engine would, and prints what the
 * player sees and the script receives. Not one of the tests: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppRun.startGame();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        JsbCaller.call("kwin_init", "");
        JsbCaller.call("kwin_splash", "");
        // Runs the splash reply that was posted, so it is among the printed lines.
        shadowOf(Looper.getMainLooper()).idle();
        for (String received : AppRun.script()) {
            System.out.println("script <- " + received);
        }
    }
}
