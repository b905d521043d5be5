/*
 * Opens DiscountReceiveActivity when the discount row is tapped. The plain intent carries no
 * extras, so the activity gets no user data from this fragment.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.DiscountReceiveActivity;

class DiscountClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    DiscountClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), DiscountReceiveActivity.class);
        fragment.startActivity(intent);
    }
}
