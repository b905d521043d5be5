/*
 * Toggles the floating window setting. Turning it off needs confirmation through a modal
 * SafeCloseDialog, whose callback changes the flag and the icon. Turning it on takes effect at
 * once.
 */
package com.valnonor.sdk.usercenter;

import android.view.View;
import android.view.WindowManager;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ui.SafeCloseDialog;
import com.valnonor.sdk.util.MResource;

class SafeToggleClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    SafeToggleClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Unlike quick login, this reads only the in-memory isFloatOpen flag, and nothing is
        // written to preferences.
        if (ValnonorSDKAppService.isFloatOpen)
        {
            SafeCloseDialog dialog = new SafeCloseDialog(fragment.getActivity(), new SafeToggleCallback(this));
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        else
        {
            ValnonorSDKAppService.isFloatOpen = true;
            fragment.floatToggleIcon.setImageResource(MResource.getIdByName(fragment.getActivity(), "drawable", "valnonor_safe_open"));
        }
    }
}
