/*
 * Login outcomes; the two onError overloads differ only by the message argument, and MainActivity
 * shows each one via runOnUiThread.
 */
package com.renribex.sdkproxy.listener;

import com.renribex.sdkproxy.entity.AuthEntity;

/**
 * 登录结果；除onLoginBack外都在网络线程回调
 */
public interface SdkLoginListener {
    void onLoginSuccess(AuthEntity authEntity, String result);

    /** 登录服务器无法访问 */
    void onError(int code);

    /** 渠道SDK登录失败 */
    void onError(int code, String msg);

    /** 用户在个人中心退出登录，游戏应重新登录 */
    void onLoginBack();
}
