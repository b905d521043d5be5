/*
 * Opens WebActivity on a fixed page that explains user title levels. bindUserInfo attaches this
 * listener only when the loaded user info has a non-empty VIP badge URL.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.WebActivity;

class VipIconClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    VipIconClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("title", "用户头衔等级说明");
        intent.putExtra("url", "http://api.example/sdkapicoupon2/Agreement/tx");
        fragment.startActivity(intent);
    }
}
