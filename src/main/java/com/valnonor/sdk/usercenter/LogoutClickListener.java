/*
 * Logs the user out from the user center. It notifies any registered logout listener with the
 * current username, then clears the login flag. Last, it hides the floating window and closes the
 * hosting activity.
 */
package com.valnonor.sdk.usercenter;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.floatwindow.FloatWindowHolder;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

class LogoutClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    LogoutClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        if (FloatWindowHolder.logoutListener != null)
        {
            LogoutcallBack back = new LogoutcallBack();
            back.username = ValnonorSDKAppService.currentUser.username;
            FloatWindowHolder.logoutListener.logoutSuccess(back);
            // The listener is cleared after it fires, so a second logout does not notify it again.
            FloatWindowHolder.logoutListener = null;
        }
        ValnonorSDKAppService.isLogin = false;
        FloatWindowHolder.dismiss();
        FloatWindowManager.getInstance().hide();
        fragment.getActivity().finish();
    }
}
