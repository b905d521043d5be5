/*
 * Opens a real-name input dialog that cannot be cancelled by the back key or an outside touch. It
 * attaches a RealNameInputCallback, which checks the two fields and starts verification.
 */
package com.valnonor.sdk.usercenter;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.valnonor.sdk.ui.RealNameInputDialog;

class RealNameClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    RealNameClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        RealNameInputDialog dialog = new RealNameInputDialog(fragment.getActivity());
        dialog.setCanceledOnTouchOutside(false);
        // Only the alt-focusable flag is cleared, which lets the dialog's fields bring up the soft
        // keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setView(new EditText(fragment.getActivity()));
        dialog.setCancelable(false);
        dialog.show();
        dialog.setInputListener(new RealNameInputCallback(this, dialog));
    }
}
