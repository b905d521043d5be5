/*
 * Reuses FormDialog only for its layout. Submit and cancel both go to the listener, so no request
 * runs and the dialog never dismisses itself.
 */
package com.valnonor.sdk.ui;

import android.content.Context;

/**
 * 实名认证输入框，提交和取消都交给RealNameInputListener
 */
public class RealNameInputDialog extends FormDialog {
    private RealNameInputListener inputListener;

    public RealNameInputDialog(Context context) {
        super(context, null, "实名认证", "提交", "真实姓名", "身份证号");
    }

    /**
     * Must be called before either button is pressed, since both handlers call inputListener
     * without a null check.
     */
    public void setInputListener(RealNameInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onSubmit(String... values) {
        inputListener.onSubmit(values[0], values[1]);
    }

    @Override
    protected void onCancel() {
        inputListener.onCancel();
    }
}
