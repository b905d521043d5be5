/*
 * One-field dialog whose trimmed phone number goes to ApiClient.bindPhone; success runs the
 * callback, and a failure toasts the server text.
 */
package com.valnonor.sdk.ui;

import android.content.Context;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.usercenter.ConfirmCallback;
import com.valnonor.sdk.util.ApiClient;

public class BindPhoneDialog extends FormDialog {
    public BindPhoneDialog(Context context, ConfirmCallback callback) {
        super(context, callback, "绑定手机", "绑定", "手机号");
    }

    @Override
    protected ResultCode request(String... values) {
        return ApiClient.getInstance(getContext()).bindPhone(values[0]);
    }
}
