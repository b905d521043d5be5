package com.renribex.sgj5.mly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renribex.sdkproxy.GameApi;
import com.valnonor.sdk.ValnonorSDKAppService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import standin.GameServerStandIn;
import standin.SdkServerStandIn;

/**
 * Starts the stand-ins of stubs/, points the app's server settings at them, and launches the app as
 * a player would: GameApplication and MainActivity, then the SDK's login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GameServerStandIn gameServer;
    protected SdkServerStandIn sdkServer;
    protected ActivityController<MainActivity> game;

    @Before
    public void startStandIns() throws Exception {
        gameServer = new GameServerStandIn();
        sdkServer = new SdkServerStandIn();
        // Set before any launch so the app's server settings point at the local servers.
        System.setProperty("sdkproxy.login_server", gameServer.url());
        System.setProperty("sdkproxy.pay_server", gameServer.url());
        System.setProperty("valnonor.api_url", sdkServer.url() + "/");
        // The account every test logs in with unless it adds its own.
        sdkServer.addUser("player1", "secret1");
        // The app keeps its state in statics, which outlive one test in Robolectric's sandbox.
        ReflectionHelpers.setStaticField(GameApi.class, "mInstance", null);
        // Login state is static too and would otherwise carry a previous test's login over.
        ValnonorSDKAppService.isLogin = false;
        ValnonorSDKAppService.currentUser = null;
    }

    @After
    public void stopStandIns() {
        gameServer.stop();
        sdkServer.stop();
    }

    protected MainActivity launch() {
        // setup() runs create, start and resume; after it the login dialog is showing.
        game = Robolectric.buildActivity(MainActivity.class).setup();
        return game.get();
    }

    /** Fills the SDK's login dialog and waits until it is answered. */
    protected static Dialog login(String username, String password) {
        // Takes the newest dialog, so a login dialog must already be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        fill(dialog, "用户名", username);
        fill(dialog, "密码", password);
        // One idle pass only; answers from the server need a waitFor by the caller.
        tap(dialog, "登录");
        return dialog;
    }

    protected MainActivity launchAndLogin() {
        MainActivity activity = launch();
        login("player1", "secret1");
        // The status line reads "请登录" before login and starts with "uid: " once it succeeds.
        waitFor(() -> status(activity).startsWith("uid: "));
        return activity;
    }

    protected static void fill(Dialog dialog, String hint, String value) {
        ((TextView) find(dialog.getWindow().getDecorView(), hint)).setText(value);
    }

    protected static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** The first view whose text or hint is the given one; null when there is none. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Matching the hint lets empty input fields be found by their placeholder.
            if (text.equals(textView.getText().toString()) || (textView.getHint() != null && text.equals(textView.getHint().toString()))) {
                return textView;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, so the first match in child order wins.
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: the app answers on it from background threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // 10-second limit; each round drains the main looper, then sleeps 10 ms so background
        // threads can post.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the game's screen shows: MainActivity's status line. */
    protected static String status(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The status line is the content view's first child.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
