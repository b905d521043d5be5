/*
 * Called by FormDialog.onResult after a code 1 reply, once the dialog is dismissed.
 */
package com.valnonor.sdk.usercenter;

/**
 * SDK对话框的操作成功后回调
 */
public interface ConfirmCallback {
    void onConfirm();
}
