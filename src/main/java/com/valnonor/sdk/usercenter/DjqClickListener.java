/*
 * Opens DjqRecordActivity when the djq count is tapped, starting it from the fragment with a plain
 * intent that carries no extras.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.DjqRecordActivity;

class DjqClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    DjqClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), DjqRecordActivity.class);
        fragment.startActivity(intent);
    }
}
