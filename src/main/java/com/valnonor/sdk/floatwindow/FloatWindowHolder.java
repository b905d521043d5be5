/*
 * Holds the logout listener set by showFloatView and hides the float button through
 * FloatWindowManager.
 */
package com.valnonor.sdk.floatwindow;

import com.valnonor.sdk.domain.OnLogoutListener;

/**
 * 悬浮窗的登出监听，个人中心退出登录时调用一次
 */
public class FloatWindowHolder {
    public static OnLogoutListener logoutListener;

    public static void dismiss() {
        FloatWindowManager.getInstance().hide();
    }
}
