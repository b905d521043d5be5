/*
 * Change-password dialog. Both hints give masked fields, and values[0] and values[1] go to
 * changePassword as old and new, in hint order.
 */
package com.valnonor.sdk.ui;

import android.content.Context;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.usercenter.ConfirmCallback;
import com.valnonor.sdk.util.ApiClient;

/**
 * 修改密码
 */
public class ConfirmDialog extends FormDialog {
    public ConfirmDialog(Context context, ConfirmCallback callback) {
        super(context, callback, "修改密码", "确认修改", "原密码", "新密码");
    }

    @Override
    protected ResultCode request(String... values) {
        return ApiClient.getInstance(getContext()).changePassword(values[0], values[1]);
    }
}
