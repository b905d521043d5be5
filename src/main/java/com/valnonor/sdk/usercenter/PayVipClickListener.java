package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.WebActivity;

/**
 * Opens the page that explains the paid-player badge; this is bound only when a badge URL is present.
 */
class PayVipClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    PayVipClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // getActivity returns null once the fragment is detached, so a click then has no Activity
        // to start from.
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("title", "会员等级说明");
        intent.putExtra("url", "http://api.example/sdkapicoupon2/Agreement/vip");
        fragment.startActivity(intent);
    }
}
