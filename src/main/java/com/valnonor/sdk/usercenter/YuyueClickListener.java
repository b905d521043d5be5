/*
 * Opens YuYueActivity from the yuyue entry. Like the other launchers in this package, it starts
 * the activity from the fragment and passes no extras.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.YuYueActivity;

class YuyueClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    YuyueClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), YuYueActivity.class);
        fragment.startActivity(intent);
    }
}
