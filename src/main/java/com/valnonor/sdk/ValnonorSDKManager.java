/*
 * Entry point of the channel SDK, kept as one static instance that is rebuilt whenever a different
 * Activity asks for it. Construction copies the properties file and the quick-login preference
 * into ValnonorSDKAppService's static fields and starts that service. Login, payment and role
 * calls reach the server through ApiClient on background threads. A successful login stores the
 * user in ValnonorSDKAppService, and ApiClient then adds that user's username and sign to every
 * later request, so payments and role reports carry a user only after showLogin has succeeded.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.floatwindow.FloatWindowHolder;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.FormDialog;
import com.valnonor.sdk.util.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道SDK的入口，每个游戏Activity一个：登录、悬浮窗、退出对话框、角色上报和支付。
 */
public class ValnonorSDKManager {
    /**
     * Replaced rather than reused when getInstance gets another Activity. The static state in
     * ValnonorSDKAppService outlives each replacement.
     */
    private static ValnonorSDKManager instance;
    /**
     * Owner of the dialogs and the float button. showLogin builds its dialog on this Activity, not
     * on its context argument.
     */
    private final Activity activity;

    private ValnonorSDKManager(Activity activity) {
        this.activity = activity;
        Properties settings = new Properties();
        try (InputStream in = activity.getAssets().open("valnonor.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // 没有配置文件时游戏id和渠道号为空
        }
        // getProperty returns null for a missing key; a file holding only gameid leaves agent
        // null. Each new manager overwrites both fields.
        ValnonorSDKAppService.gameId = settings.getProperty("gameid");
        ValnonorSDKAppService.agent = settings.getProperty("agent");
        // Defaults to true when the tr_quick preferences have no is_quick_login entry.
        ValnonorSDKAppService.quickLoginEnabled = activity.getSharedPreferences("tr_quick", Context.MODE_PRIVATE).getBoolean("is_quick_login", true);
        // Runs on every construction, so on every Activity change. startService on a service that
        // is already running does not create a second one.
        ReStartServer();
    }

    /**
     * Compares by reference. The same Activity gets the cached manager back, while any other
     * Activity, including one recreated after a configuration change, builds a new manager and
     * reloads the configuration.
     */
    public static synchronized ValnonorSDKManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ValnonorSDKManager(activity);
        }
        return instance;
    }

    /**
     * 登录对话框；密码错误或输入为空时回调loginError，对话框留着重试
     *
     * @param showFloatView 登录后是否允许显示悬浮窗
     */
    public void showLogin(final Context context, boolean showFloatView, final OnLoginListener listener) {
        // Set before the dialog appears, so FloatWindowManager.show sees this value even if the
        // login is then abandoned.
        ValnonorSDKAppService.isFloatOpen = showFloatView;
        new FormDialog(activity, null, "账号登录", "登录", "用户名", "密码") {
            // One LogincallBack per dialog, reused across retries, so each attempt overwrites
            // username and logintime.
            private final LogincallBack back = new LogincallBack();

            @Override
            protected ResultCode request(String... values) {
                back.username = values[0];
                // Whole seconds by integer division: 12345 ms gives 12. The same value is sent to
                // the server and kept in back.
                back.logintime = System.currentTimeMillis() / 1000;
                // Runs on FormDialog's background thread. The context only reaches
                // ApiClient.getInstance, which ignores it.
                return ApiClient.getInstance(context).login(values[0], values[1], back.logintime);
            }

            @Override
            protected void onResult(ResultCode result) {
                // Only code 1 counts. The 0 that ApiClient returns on network failure goes to
                // loginError with its message as msg.
                if (result.code == 1) {
                    // The server's data becomes the sign that ApiClient attaches to later
                    // requests.
                    back.sign = result.data;
                    // currentUser is assigned before isLogin, the flag ApiClient checks before it
                    // reads currentUser.
                    ValnonorSDKAppService.currentUser = back;
                    ValnonorSDKAppService.isLogin = true;
                    // This dialog was built with a null callback, so success is reported only
                    // through listener, after the dialog has closed.
                    dismiss();
                    listener.loginSuccess(back);
                } else {
                    LoginErrorMsg error = new LoginErrorMsg();
                    error.code = result.code;
                    error.msg = result.data;
                    listener.loginError(error);
                }
            }
        }.show();
    }

    public void showFloatView(OnLogoutListener listener) {
        // Stored in a static field for the float window code; this manager never calls it.
        FloatWindowHolder.logoutListener = listener;
        // Shows nothing unless isFloatOpen, which showLogin sets, is true.
        FloatWindowManager.getInstance().show(activity);
    }

    public void removeFloatView() {
        FloatWindowManager.getInstance().hide();
    }

    /**
     * 退出游戏对话框，退出和取消都交给listener
     */
    public void showdialog(DialogInterface.OnClickListener listener) {
        // Both buttons share listener, which tells them apart by its which argument
        // (BUTTON_POSITIVE for exit, BUTTON_NEGATIVE for cancel). Because the dialog is not
        // cancelable, back and outside taps cannot close it without a choice.
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗?")
                .setPositiveButton("退出", listener)
                .setNegativeButton("取消", listener)
                .setCancelable(false)
                .show();
    }

    public void setRoleDate(final Context context, final String roleid, final String rolename, final String level,
                            final String serverid, final String servername, final String ext) {
        // Runs on AsyncTask's shared serial executor, and the resulting ResultCode is not passed
        // back, so the caller learns nothing about the report.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // ext may be null; ApiClient sends it as an empty string.
                ApiClient.getInstance(context).setRole(roleid, rolename, level, serverid, servername, ext);
            }
        });
    }

    /**
     * 向SDK服务器下单，服务器确认已支付时回调paymentSuccess，否则paymentError
     */
    public void showPay(final Context context, final String roleid, final String money, final String serverid,
                        final String productname, final String productdesc, final String attach,
                        final OnPaymentListener listener) {
        // The request runs in doInBackground off the UI thread, and listener is called on the UI
        // thread from onPostExecute.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                return ApiClient.getInstance(context).pay(roleid, money, serverid, productname, productdesc, attach);
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                // Code 1 yields an empty PaymentCallbackInfo. Any other code, including
                // ApiClient's 0 for network errors, passes data on as msg.
                if (result.code == 1) {
                    listener.paymentSuccess(new PaymentCallbackInfo());
                } else {
                    PaymentErrorMsg error = new PaymentErrorMsg();
                    error.msg = result.data;
                    listener.paymentError(error);
                }
            }
        }.execute();
    }

    /** 游戏回到前台时重新启动SDK服务 */
    public void ReStartServer() {
        // Uses the Activity that built this manager as the context for the service intent.
        activity.startService(new Intent(activity, ValnonorSDKAppService.class));
    }

    /** 游戏销毁时停止SDK服务并收起悬浮窗 */
    public void recycle() {
        // Stops the service and hides the button; the static fields of ValnonorSDKAppService,
        // including the logged-in user, are kept.
        activity.stopService(new Intent(activity, ValnonorSDKAppService.class));
        removeFloatView();
    }
}
