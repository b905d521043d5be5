/*
 * Form dialog reused across the SDK by overriding hooks. The constructor only stores texts;
 * onCreate builds the views the first time the dialog is shown. A press on the action button
 * gathers the trimmed inputs in hint order and passes them to onSubmit, which runs request on an
 * AsyncTask and hands the reply to onResult on the UI thread. Subclasses replace request for a
 * server call, replace onSubmit and onCancel to bypass the server, or replace onResult, as
 * showLogin does.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.usercenter.ConfirmCallback;

/**
 * SDK的对话框：一行提示、若干输入框、确认和取消按钮。确认时在后台调用request，成功(code 1)
 * 关闭对话框并回调ConfirmCallback，否则提示服务器返回的信息，对话框留着重试。
 */
public class FormDialog extends AlertDialog {
    private final ConfirmCallback callback;
    private final String message;
    private final String action;
    private final String[] hints;
    /**
     * Built in onCreate, one per hint in the same order, so it is null until the dialog is first
     * shown.
     */
    private EditText[] fields;

    /**
     * hints may be empty, giving only the message and two buttons, as SafeCloseDialog and
     * UnbindPhoneDialog use.
     */
    public FormDialog(Context context, ConfirmCallback callback, String message, String action, String... hints) {
        super(context);
        this.callback = callback;
        this.message = message;
        this.action = action;
        this.hints = hints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in raw pixels.
        layout.setPadding(40, 40, 40, 40);
        TextView text = new TextView(getContext());
        text.setText(message);
        layout.addView(text);
        fields = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(getContext());
            fields[i].setHint(hints[i]);
            // A hint containing the password word gets masked input: both fields of ConfirmDialog
            // and the second field of the login dialog. All other fields stay plain text.
            if (hints[i].contains("密码")) {
                fields[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            layout.addView(fields[i]);
        }
        Button submit = new Button(getContext());
        submit.setText(action);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    // Trimmed, so blank input arrives as an empty string, never null.
                    values[i] = fields[i].getText().toString().trim();
                }
                // Each press starts its own request; the button stays enabled while one is
                // running.
                onSubmit(values);
            }
        });
        layout.addView(submit);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    protected void onSubmit(final String... values) {
        // doInBackground runs off the UI thread and onPostExecute runs on it, so request may block
        // and onResult may touch views.
        new AsyncTask<Void, Void, ResultCode>() {
            @Override
            protected ResultCode doInBackground(Void... params) {
                return request(values);
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                onResult(result);
            }
        }.execute();
    }

    protected void onCancel() {
        dismiss();
    }

    /** 后台调用服务器；只做确认的对话框不调用服务器，直接成功 */
    protected ResultCode request(String... values) {
        ResultCode confirmed = new ResultCode();
        confirmed.code = 1;
        return confirmed;
    }

    protected void onResult(ResultCode result) {
        if (result.code == 1) {
            dismiss();
            // The null check is needed because showLogin and RealNameInputDialog pass no callback.
            if (callback != null) {
                callback.onConfirm();
            }
        } else {
            Toast.makeText(getContext(), result.data, Toast.LENGTH_SHORT).show();
        }
    }
}
