/*
 * Service with no binder whose static fields hold the SDK's shared state. ValnonorSDKManager
 * starts and stops it and writes gameId, agent and the quick-login flag, while showLogin sets the
 * user.
 */
package com.valnonor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valnonor.sdk.domain.LogincallBack;

/**
 * 渠道SDK的运行状态。由ValnonorSDKManager随游戏启动；状态放在静态字段里，供SDK的界面和个人中心读写。
 */
public class ValnonorSDKAppService extends Service {
    /** 游戏id和渠道号，来自assets/valnonor.properties */
    public static String gameId;
    public static String agent;
    public static LogincallBack currentUser;
    /**
     * Set right after currentUser; ApiClient reads currentUser whenever this is true.
     */
    public static boolean isLogin;
    public static boolean quickLoginEnabled;
    /** 是否允许显示悬浮窗 */
    public static boolean isFloatOpen;
    public static int userMoney;
    /** 实名认证返回的限制 */
    public static Integer nrz;
    public static Integer frz;
    public static Double limit;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
