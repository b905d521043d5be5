/*
 * Toggles quick login from the user center. The saved preference in "tr_quick" decides which way
 * the toggle goes, and it defaults to on. The new state is written back to that preference, copied
 * into the app service's quickLoginEnabled flag and shown by swapping the icon.
 */
package com.valnonor.sdk.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class QuickLoginToggleClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    QuickLoginToggleClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("tr_quick", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = preferences.edit();
        // The preference decides here, not the in-memory flag. With no saved value the default is
        // true, so the first tap turns quick login off.
        if (preferences.getBoolean("is_quick_login", true))
        {
            ValnonorSDKAppService.quickLoginEnabled = false;
            fragment.quickLoginIcon.setImageResource(MResource.getIdByName(fragment.getActivity(), "drawable", "valnonor_safe_close"));
            localEditor.putBoolean("is_quick_login", false);
        }
        else
        {
            ValnonorSDKAppService.quickLoginEnabled = true;
            fragment.quickLoginIcon.setImageResource(MResource.getIdByName(fragment.getActivity(), "drawable", "valnonor_safe_open"));
            localEditor.putBoolean("is_quick_login", true);
        }
        // commit writes synchronously on the UI thread before the click handler returns.
        localEditor.commit();
    }
}
