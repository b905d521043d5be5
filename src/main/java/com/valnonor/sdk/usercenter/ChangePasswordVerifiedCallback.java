/*
 * When the password dialog confirms, it reaches the owning fragment through the listener that
 * opened the dialog and reloads the user info.
 */
package com.valnonor.sdk.usercenter;

class ChangePasswordVerifiedCallback
        implements ConfirmCallback
{
    final ChangePasswordClickListener listener;

    ChangePasswordVerifiedCallback(ChangePasswordClickListener paramChangePasswordClickListener)
    {
        listener = paramChangePasswordClickListener;
    }

    @Override
    public void onConfirm()
    {
        listener.fragment.loadUserInfo();
    }
}
