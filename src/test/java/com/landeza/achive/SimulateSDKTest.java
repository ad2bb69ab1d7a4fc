/*
 * Drives the simulated channel end to end under Robolectric, starting from AppRun.startGame or
 * AppRun.start. Events go in through JsbCaller.call or direct SimulateSDK calls. Results are read
 * back from the latest ProgressDialog message, toasts of result names, the script lines
 * AppRun.script records, the next started intent and view visibility. Button paths take a latch
 * from AppRun.holdTasks before the call and pass it, with the button, to AppRun.press.
 */
package com.landeza.achive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.landeza.achive.simulateactivity.SimulateLoginActivity;
import com.landeza.integrate.bean.BindZoneParams;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.velsatec.jsc.JsbCaller;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

/**
 * The simulated channel's calls, screens and float menu, run from AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulateSDKTest {

    /**
     * The login screen that the script's kwin_login or a switch opened, started as Android would.
     */
    private static SimulateLoginActivity openedLoginScreen(Activity from) {
        // getNextStartedActivity consumes the intent, so each call checks the next launch in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SimulateLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records launches without starting them, so the screen is built from that
        // intent and taken through setup.
        return Robolectric.buildActivity(SimulateLoginActivity.class, intent).setup().get();
    }

    private static SimulateLoginActivity loginScreenFromScript() throws Exception {
        AppActivity game = AppRun.startGame();
        // An empty argument is enough to open the login screen.
        JsbCaller.call("kwin_login", "");
        return openedLoginScreen(game);
    }

    /**
     * The text is set before the click, and the screen reads its fields when clicked, so these
     * values are what it submits.
     */
    private static void logIn(SimulateLoginActivity screen, String account, String password) {
        ((EditText) screen.findViewById(id(screen, "account_test"))).setText(account);
        ((EditText) screen.findViewById(id(screen, "password_test"))).setText(password);
        screen.findViewById(id(screen, "login_test")).performClick();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Checks the progress dialog's message first. Once AppRun.finishTasks returns, it checks the
     * latest toast, which AppActivity shows for every result except loginSuccess and doSwitch.
     */
    private static void assertDialogThenResult(String title, String result) throws Exception {
        assertEquals(title, shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        AppRun.finishTasks();
        assertEquals(result, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The script's call, answered by the dialog's fail (positive) or cancel (negative) button.
     */
    private static void assertButtonResult(String event, int button, String result) throws Exception {
        CountDownLatch gate = AppRun.holdTasks();
        JsbCaller.call(event, "{}");
        AppRun.press(gate, button);
        assertEquals(result, ShadowToast.getTextOfLatestToast());
    }

    private static ViewGroup floatView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // FloatLogoMenu adds its bar to the decor view itself, after the content, so the bar is
        // taken as the decor's last child.
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void loginSendsTheAccountToScriptAndClosesTheScreen() throws Exception {
        SimulateLoginActivity screen = loginScreenFromScript();
        logIn(screen, "player1", "secret");
        // The dialog appears at once, before any task is finished.
        assertEquals("正在登录", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        AppRun.finishTasks();
        // Only the uid reaches script; the password is not part of the message.
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_login\",'{\"uid\":\"player1\"}');"), AppRun.script());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginWithoutAccountOrPasswordFails() throws Exception {
        SimulateLoginActivity screen = loginScreenFromScript();
        logIn(screen, "player1", "");
        AppRun.finishTasks();
        // A blank password fails first, and a blank account below fails the same way.
        assertEquals("loginFail", ShadowToast.getTextOfLatestToast());
        logIn(screen, "", "secret");
        AppRun.finishTasks();
        // initSuccess, then loginFail for each
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("loginFail", ShadowToast.getTextOfLatestToast());
        // No login line reaches script after these failures.
        assertEquals(Collections.emptyList(), AppRun.script());
    }

    @Test
    public void loginFailAndCancelButtons() throws Exception {
        SimulateLoginActivity screen = loginScreenFromScript();
        // With both fields empty, the button alone decides the result: positive gives loginFail,
        // negative gives loginCancel.
        CountDownLatch gate = AppRun.holdTasks();
        logIn(screen, "", "");
        AppRun.press(gate, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("loginFail"));
        gate = AppRun.holdTasks();
        logIn(screen, "", "");
        AppRun.press(gate, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.showedToast("loginCancel"));
    }

    @Test
    public void floatMenuItemSwitchesAccount() throws Exception {
        AppActivity game = AppRun.startGame();
        ViewGroup floatView = floatView(game);
        // The menu coming before the logo shows the bar was built for the right edge, with a
        // nonzero defaultLocation.
        View menu = floatView.getChildAt(0);
        View logo = floatView.getChildAt(1);
        assertEquals(View.GONE, menu.getVisibility());
        logo.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        logo.performClick();
        assertEquals(View.GONE, menu.getVisibility());

        // Reopens the panel, then taps its second entry, at index 1.
        logo.performClick();
        ((ViewGroup) menu).getChildAt(1).performClick();
        // idle runs whatever was posted to the main looper, so posted results are handled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The entry tap hid the panel, and the switch logged script out and launched the login
        // screen.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("2 is clicked.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("listenerAndroidMsg(\"kwin_logout\",'');"), AppRun.script());
        openedLoginScreen(game);
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        // start is used here instead of startGame, and the tasks are then finished separately.
        ActivityController<AppActivity> controller = AppRun.start();
        AppRun.finishTasks();
        AppActivity game = controller.get();
        Intent request = new Intent(game, SimulateLoginActivity.class);
        // 7 is an arbitrary request code. receiveResult delivers the result to onActivityResult,
        // which forwards it to the channel's adapter.
        game.startActivityForResult(request, 7);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("渠道端检测到了onActivityResult执行！", ShadowToast.getTextOfLatestToast());
        game.onBackPressed();
        assertEquals("渠道端检测到了onBackPressed执行！", ShadowToast.getTextOfLatestToast());

        ViewGroup floatView = floatView(game);
        // Destroying the activity must detach the float bar from the decor view.
        controller.pause().stop().destroy();
        assertNull(floatView.getParent());
    }

    @Test
    public void scriptRechargeAndRoleInfoReportTheirResults() throws Exception {
        // Script JSON for recharge and role info; each call shows its dialog, then reports success
        // once the tasks finish.
        AppRun.startGame();
        JsbCaller.call("kwin_recharge", "{\"orderId\":\"A1\",\"amount\":6}");
        assertDialogThenResult("正在支付", "paySuccess");
        JsbCaller.call("kwin_submitRoleInfo", "{\"roleId\":\"r1\",\"roleLevel\":3,\"submitType\":1}");
        assertDialogThenResult("向渠道服务器提交数据", "submitDataSuccess");

        // The same two events, now answered with the fail and cancel buttons.
        assertButtonResult("kwin_recharge", DialogInterface.BUTTON_POSITIVE, "payFail");
        assertButtonResult("kwin_recharge", DialogInterface.BUTTON_NEGATIVE, "payCancel");
        assertButtonResult("kwin_submitRoleInfo", DialogInterface.BUTTON_POSITIVE, "submitDataFail");
        assertButtonResult("kwin_submitRoleInfo", DialogInterface.BUTTON_NEGATIVE, "submitDataCancel");
    }

    @Test
    public void otherChannelCallsReportTheirResults() throws Exception {
        AppActivity game = AppRun.startGame();
        SimulateSDK sdk = SimulateSDK.getInstance();
        sdk.share(game, new ShareParams());
        assertDialogThenResult("正在分享", "shareSuccess");
        sdk.parise(game, new PariseParams());
        assertDialogThenResult("正在点赞", "likeSuccess");
        sdk.invite(game, new InviteParams());
        assertDialogThenResult("模拟邀请好友", "inviteSuccess");
        sdk.bindZone(game, new BindZoneParams());
        // bindZone reports submitDataSuccess, not a result name of its own.
        assertDialogThenResult("正在绑定区服", "submitDataSuccess");
        sdk.setData(game, new SubmitExtraDataParams());
        assertDialogThenResult("提交额外数据", "setDataSuccess");
        // The negative button of setData reports setDataFail; setData has no separate cancel
        // result.
        CountDownLatch gate = AppRun.holdTasks();
        sdk.setData(game, new SubmitExtraDataParams());
        AppRun.press(gate, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("setDataFail", ShadowToast.getTextOfLatestToast());

        // Only the toast is checked for setFloatVisible.
        sdk.setFloatVisible(game, false);
        assertEquals("setFloatVisible == > false", ShadowToast.getTextOfLatestToast());
        sdk.switchAccount(game);
        openedLoginScreen(game);

        ViewGroup menu = (ViewGroup) floatView(game).getChildAt(0);
        View entry = menu.getChildAt(0);
        // refreshDot rebuilds the entries, so the view at index 0 is a new object.
        sdk.refreshDot();
        assertNotSame(entry, menu.getChildAt(0));
        sdk.hideFloat();
        // hideFloat hides the whole bar, while the game keeps running.
        assertEquals(View.GONE, floatView(game).getVisibility());
        assertFalse(game.isFinishing());
    }
}
