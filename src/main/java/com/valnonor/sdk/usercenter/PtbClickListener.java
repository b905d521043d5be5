/*
 * Opens PtbChargeActivity and passes the avatar URL under "heatimage". avatarUrl is an empty
 * string until UserInfoLoadTask stores a successful load, so an early tap sends "".
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.PtbChargeActivity;

class PtbClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    PtbClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), PtbChargeActivity.class);
        intent.putExtra("heatimage", fragment.avatarUrl);
        fragment.startActivity(intent);
    }
}
