/*
 * Handles a tap on the phone row of the user center. The loaded ismobile flag decides whether it
 * opens an unbind dialog or a bind dialog. Each dialog is modal and gets a callback that reloads
 * user info on confirm, which redraws the row label.
 */
package com.valnonor.sdk.usercenter;

import android.view.View;
import android.view.WindowManager;

import com.valnonor.sdk.ui.BindPhoneDialog;
import com.valnonor.sdk.ui.UnbindPhoneDialog;

class ChangePhoneClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    ChangePhoneClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Does nothing until a user info result has been stored.
        if (fragment.userInfo == null) {
            return;
        }
        // Only "1" counts as bound here; any other value, including "0", leads to the bind dialog.
        if (fragment.userInfo.getC().getUinfo().getIsmobile().equals("1"))
        {
            UnbindPhoneDialog unbindDialog = new UnbindPhoneDialog(fragment.getActivity(), new UnbindPhoneCallback(this));
            unbindDialog.show();
            unbindDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            unbindDialog.setCancelable(false);
            unbindDialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            BindPhoneDialog bindDialog = new BindPhoneDialog(fragment.getActivity(), new BindPhoneCallback(this));
            bindDialog.show();
            bindDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            bindDialog.setCancelable(false);
            bindDialog.setCanceledOnTouchOutside(false);
        }
    }
}
