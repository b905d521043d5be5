/*
 * Opens SystemMessageActivity from the system message entry. The unread badge is not updated by
 * this listener; it is refreshed by the reload in onResume when the user comes back.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.SystemMessageActivity;

class SystemMessageClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    SystemMessageClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), SystemMessageActivity.class);
        fragment.startActivity(intent);
    }
}
