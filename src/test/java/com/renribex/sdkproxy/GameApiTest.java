/*
 * Drives GameApi through the app as a player would. Each test launches MainActivity, calls a
 * GameApi method, and fills the SDK's login dialog with AppTestBase's helpers. It then checks what
 * reaches the game's listeners and what the gameServer and sdkServer fixtures record. Answers
 * arrive asynchronously, so results are read only after waitFor has run the main looper until a
 * listener has written something. The login server address comes from a system property, which one
 * test overrides to force failures.
 */
package com.renribex.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.renribex.sdkproxy.config.GameConfig;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.PayParam;
import com.renribex.sdkproxy.entity.RoleEntity;
import com.renribex.sdkproxy.listener.SdkExitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;
import com.renribex.sdkproxy.listener.SdkPayListener;
import com.renribex.sgj5.mly.AppTestBase;
import com.renribex.sgj5.mly.GameActivity;
import com.renribex.sgj5.mly.MainActivity;
import com.valnonor.sdk.ValnonorSDKAppService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import standin.GameServerStandIn;

public class GameApiTest extends AppTestBase {
    /**
     * Kept by sdkLogin so that later pay, report and exit calls use the same launched activity.
     */
    private MainActivity activity;

    /** What GameApi hands the game's login listener. */
    private static class LoginRecorder implements SdkLoginListener {
        /**
         * Both fields are volatile so that a value written in a callback is seen by the waitFor
         * condition, whichever thread the callback ran on.
         */
        volatile AuthEntity auth;
        volatile String error;

        @Override
        public void onLoginSuccess(AuthEntity authEntity, String result) {
            auth = authEntity;
        }

        @Override
        public void onError(int code) {
            // The one-argument form keeps only the code, so a server failure reads "-1".
            error = String.valueOf(code);
        }

        @Override
        public void onError(int code, String msg) {
            // Kept as code, a space, then the message, so code 3 with its message reads "3 "
            // followed by that message.
            error = code + " " + msg;
        }

        @Override
        public void onLoginBack() {
        }
    }

    /**
     * Launches the game, which shows the login dialog, then starts GameApi's login with a fresh
     * recorder and submits the dialog. It returns as soon as a success or an error arrives; if
     * neither comes within ten seconds, waitFor fails the test.
     */
    private LoginRecorder sdkLogin(String username, String password) {
        activity = launch();
        LoginRecorder recorder = new LoginRecorder();
        GameApi.getInstance().sdkLogin(activity, recorder, true);
        login(username, password);
        waitFor(() -> recorder.auth != null || recorder.error != null);
        return recorder;
    }

    @Test
    public void initCopiesTheChannelConfig() {
        launch();
        // Launching alone must fill GameConfig's statics; no login is needed for these.
        assertEquals("1001", GameConfig.APPID);
        assertEquals("2001", GameConfig.GAMEID);
        assertEquals("valnonor", GameConfig.CHANNEL_ID);
        assertEquals("sgj5", GameConfig.CHANNEL_GAMENAME);
    }

    @Test
    public void loginHandsOnTheGameServersAccount() {
        AuthEntity auth = sdkLogin("player1", "secret1").auth;
        // The uid is the one the game server derives from the username, and it is also kept in
        // GameConfig.UID, which the pay test later sees filed with the order.
        assertEquals(GameServerStandIn.uidOf("player1"), auth.getGameUid());
        assertEquals(auth.getGameUid(), GameConfig.UID);
        assertEquals("1001", auth.getGameid());
        assertEquals("valnonor", auth.getChannel());
        assertTrue(auth.isOpen());
        assertEquals("player1", ValnonorSDKAppService.currentUser.username);
    }

    @Test
    public void sdkLoginErrorsReachTheGameAndTheDialogStays() {
        LoginRecorder recorder = sdkLogin("player1", "wrong");
        // The second try reuses the same dialog with an empty username. waitFor is needed because
        // the recorder still holds the earlier error until code 2 replaces it, and the dialog must
        // stay open for a retry.
        assertEquals("3 用户名或密码错误", recorder.error);
        Dialog dialog = login("", "secret1");
        waitFor(() -> "2 用户名和密码不能为空".equals(recorder.error));
        assertTrue(dialog.isShowing());
        assertNull(recorder.auth);
    }

    @Test
    public void loginServerFailuresGiveMinusOne() {
        // A path answered with an error body and, after stopping the server, a refused connection
        // both reach the game as -1.
        System.setProperty("sdkproxy.login_server", gameServer.url() + "/moved");
        assertEquals("an error body", "-1", sdkLogin("player1", "secret1").error);
        gameServer.stop();
        assertEquals("-1", sdkLogin("player1", "secret1").error);
    }

    @Test
    public void replyClosesRealNameForThatPlayer() {
        // The server's reply decides real-name status per login. player1's reply closes it with
        // content "adult". player2's next login is open again, so the flag is not carried over. An
        // empty content still closes it.
        gameServer.closeRealName("player1", "adult");
        AuthEntity auth = sdkLogin("player1", "secret1").auth;
        assertFalse(auth.isOpen());
        assertEquals("adult", auth.getOpenContent());
        sdkServer.addUser("player2", "secret2");
        assertTrue("the next player's reply decides anew", sdkLogin("player2", "secret2").auth.isOpen());
        gameServer.closeRealName("player2", "");
        auth = sdkLogin("player2", "secret2").auth;
        assertFalse(auth.isOpen());
        assertEquals("", auth.getOpenContent());
    }

    /** A game screen that has not called sdkLogin yet, such as a splash. */
    public static class Splash extends GameActivity {
    }

    @Test
    public void lifecycleBeforeLoginLeavesTheGameRunning() {
        // A full lifecycle, including a restart, on a screen that never called sdkLogin; the test
        // passes when nothing throws.
        Robolectric.buildActivity(Splash.class).setup().pause().stop().restart().resume().pause().stop().destroy();
    }

    @Test
    public void payFilesTheOrderAndIsUnpaidUntilBillingSaysPaid() {
        sdkLogin("player1", "secret1");
        // A one-element array lets the anonymous listener write a result that the waitFor lambda
        // can read.
        String[] outcome = new String[1];
        SdkPayListener listener = new SdkPayListener() {
            @Override
            public void paySucess() {
                outcome[0] = "paid";
            }

            @Override
            public void payError(String msg) {
                outcome[0] = msg;
            }
        };
        PayParam order = new PayParam("r1", "6", "s1", "元宝", "60元宝", "order-1");
        GameApi.getInstance().sdkPayPrice(order, listener, activity);
        // Waits for both the listener and the filed order, since they arrive separately. Billing
        // has not marked the order, so the answer is the unpaid message.
        waitFor(() -> outcome[0] != null && !gameServer.orders.isEmpty());
        assertEquals("订单未支付", outcome[0]);
        Map<String, String> filed = gameServer.orders.get(0);
        assertEquals("order-1", filed.get("txid"));
        assertEquals("60", filed.get("amount"));
        assertEquals(GameServerStandIn.uidOf("player1"), filed.get("uid"));

        // Clearing the outcome lets the next waitFor see only the second answer. Marking order-1
        // paid on the SDK server makes the same order report paid.
        outcome[0] = null;
        sdkServer.markPaid("order-1");
        GameApi.getInstance().sdkPayPrice(order, listener, activity);
        waitFor(() -> outcome[0] != null);
        assertEquals("paid", outcome[0]);
    }

    @Test
    public void reportSendsTheRoleToTheSdkServer() {
        sdkLogin("player1", "secret1");
        // The SDK server records the role with the logged-in username added.
        GameApi.getInstance().sdkReport(activity, new RoleEntity("r1", "关羽", "12", "s1", "一区"), 0, 0);
        waitFor(() -> !sdkServer.roles.isEmpty());
        assertEquals("关羽", sdkServer.roles.get(0).get("rolename"));
        assertEquals("player1", sdkServer.roles.get(0).get("username"));
    }

    @Test
    public void exitDialogAnswersTheExitListener() {
        sdkLogin("player1", "secret1");
        // Holds the activity passed to onExit, or "cancel" from cancelExit.
        Object[] answer = new Object[1];
        SdkExitListener listener = new SdkExitListener() {
            @Override
            public void onExit(Activity exiting) {
                answer[0] = exiting;
            }

            @Override
            public void cancelExit() {
                answer[0] = "cancel";
            }
        };
        GameApi.getInstance().sdkExit(listener, activity);
        // The negative button cancels and the positive one hands the activity to onExit; idle runs
        // the work the click posted before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("cancel", answer[0]);
        GameApi.getInstance().sdkExit(listener, activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSame(activity, answer[0]);
    }
}
