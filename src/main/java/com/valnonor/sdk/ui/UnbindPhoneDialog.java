/*
 * Confirm dialog with no input fields. request ignores values and calls unbindPhone, relying on
 * the username and sign that ApiClient adds while logged in.
 */
package com.valnonor.sdk.ui;

import android.content.Context;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.usercenter.ConfirmCallback;
import com.valnonor.sdk.util.ApiClient;

public class UnbindPhoneDialog extends FormDialog {
    public UnbindPhoneDialog(Context context, ConfirmCallback callback) {
        super(context, callback, "确定解绑手机吗?", "解绑");
    }

    @Override
    protected ResultCode request(String... values) {
        return ApiClient.getInstance(getContext()).unbindPhone();
    }
}
