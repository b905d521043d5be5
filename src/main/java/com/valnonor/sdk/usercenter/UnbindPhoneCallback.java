/*
 * Reloads user info after the unbind dialog confirms, so bindUserInfo redraws the phone row from
 * the new data.
 */
package com.valnonor.sdk.usercenter;

class UnbindPhoneCallback
        implements ConfirmCallback
{
    final ChangePhoneClickListener listener;

    UnbindPhoneCallback(ChangePhoneClickListener paramChangePhoneClickListener)
    {
        listener = paramChangePhoneClickListener;
    }

    @Override
    public void onConfirm()
    {
        listener.fragment.loadUserInfo();
    }
}
