/*
 * Runs when the close-float dialog confirms. It clears the app service's isFloatOpen flag and
 * switches the fragment's float toggle to the closed icon; turning the float back on happens
 * directly in SafeToggleClickListener.
 */
package com.valnonor.sdk.usercenter;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class SafeToggleCallback
        implements ConfirmCallback
{
    final SafeToggleClickListener toggle;

    SafeToggleCallback(SafeToggleClickListener paramSafeToggleClickListener)
    {
        toggle = paramSafeToggleClickListener;
    }

    @Override
    public void onConfirm()
    {
        ValnonorSDKAppService.isFloatOpen = false;
        toggle.fragment.floatToggleIcon.setImageResource(MResource.getIdByName(toggle.fragment.getActivity(), "drawable", "valnonor_safe_close"));
    }
}
