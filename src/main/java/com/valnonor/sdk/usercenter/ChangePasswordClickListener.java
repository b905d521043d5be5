/*
 * Handles a tap on the change-password row. Once user info has loaded and a phone is bound, it
 * opens a modal ConfirmDialog whose callback reloads the user info. If no phone is bound, it shows
 * a toast instead.
 */
package com.valnonor.sdk.usercenter;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.valnonor.sdk.ui.ConfirmDialog;

class ChangePasswordClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    ChangePasswordClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Taps before the first load finishes, or after a load that returned null, do nothing.
        if (fragment.userInfo == null) {
            return;
        }
        if (!fragment.userInfo.getC().getUinfo().getIsmobile().equals("1"))
        {
            Toast.makeText(fragment.getActivity(), "请先绑定手机", Toast.LENGTH_SHORT).show();
        }
        else
        {
            ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity(), new ChangePasswordVerifiedCallback(this));
            dialog.show();
            // Clearing both flags lets the dialog's window take focus and receive input from the
            // soft keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
