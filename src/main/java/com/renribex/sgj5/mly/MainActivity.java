/*
 * Startup screen that shows one status TextView, parses the channel config asset with Gson and
 * hands it to GameApi.sdkInit. Login starts only from the init callback. Its outcomes arrive on
 * loginListener, which routes each message to the TextView through show, and onLoginBack restarts
 * the same login.
 */
package com.renribex.sgj5.mly;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.entity.AuthEntity;
import com.renribex.sdkproxy.entity.ChanelConfig;
import com.renribex.sdkproxy.listener.SdkInitListener;
import com.renribex.sdkproxy.listener.SdkLoginListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 启动界面：读取assets里的渠道配置，初始化SDK后登录，并显示登录结果
 */
public class MainActivity extends GameActivity {
    /**
     * Created in onCreate before sdkInit, so it exists before any callback can reach show.
     */
    private TextView statusView;

    /**
     * A single listener instance serves every login attempt, including the retry started from
     * onLoginBack.
     */
    private final SdkLoginListener loginListener = new SdkLoginListener() {
        @Override
        public void onLoginSuccess(AuthEntity authEntity, String result) {
            // authEntity is used without a null check.
            show("uid: " + authEntity.getGameUid());
        }

        @Override
        public void onError(int code) {
            show("登录服务器无法访问: " + code);
        }

        @Override
        public void onError(int code, String msg) {
            show("登录失败: " + code + " " + msg);
        }

        @Override
        public void onLoginBack() {
            // Starts a fresh login with the same listener and arguments.
            login();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        statusView.setText("请登录");
        setContentView(statusView);
        ChanelConfig chanelConfig;
        // Read as UTF-8 and closed by try-with-resources. An empty file makes Gson return null,
        // which is passed on as is. Malformed JSON throws JsonSyntaxException, a RuntimeException
        // that the IOException catch does not take.
        try (Reader reader = new InputStreamReader(getAssets().open("chanel_config.json"), "UTF-8")) {
            chanelConfig = new Gson().fromJson(reader, ChanelConfig.class);
        } catch (IOException e) {
            // A missing asset ends onCreate with this exception, naming the asset path.
            throw new IllegalStateException("assets/chanel_config.json", e);
        }
        // login is called only from onSucceed, so no login starts before initialisation reports
        // success.
        GameApi.getInstance().sdkInit(this, chanelConfig, new SdkInitListener() {
            @Override
            public void onSucceed(Context context) {
                login();
            }
        });
    }

    private void login() {
        GameApi.getInstance().sdkLogin(this, loginListener, true);
    }

    /** 登录结果从网络线程回调，切回UI线程显示 */
    private void show(final String text) {
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // posts it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusView.setText(text);
            }
        });
    }
}
