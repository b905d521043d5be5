/*
 * Reloads the user center's info when the bind-phone dialog confirms, so the fragment redraws with
 * fresh server data.
 */
package com.valnonor.sdk.usercenter;

class BindPhoneCallback
        implements ConfirmCallback
{
    final ChangePhoneClickListener listener;

    BindPhoneCallback(ChangePhoneClickListener paramChangePhoneClickListener)
    {
        listener = paramChangePhoneClickListener;
    }

    @Override
    public void onConfirm()
    {
        listener.fragment.loadUserInfo();
    }
}
