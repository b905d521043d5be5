/*
 * Opens StarRecordActivity when the star coin count is tapped, using a plain intent that carries
 * no extras from the fragment.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.StarRecordActivity;

class StarRecordClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    StarRecordClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), StarRecordActivity.class);
        fragment.startActivity(intent);
    }
}
