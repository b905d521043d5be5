/*
 * Confirm-only dialog: with no request override, pressing the button succeeds at once and runs the
 * callback.
 */
package com.valnonor.sdk.ui;

import android.content.Context;

import com.valnonor.sdk.usercenter.ConfirmCallback;

/**
 * 关闭悬浮窗前的确认
 */
public class SafeCloseDialog extends FormDialog {
    public SafeCloseDialog(Context context, ConfirmCallback callback) {
        super(context, callback, "关闭后游戏中将不再显示悬浮窗，确定关闭吗?", "关闭");
    }
}
