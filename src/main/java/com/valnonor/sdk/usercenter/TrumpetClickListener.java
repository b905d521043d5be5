/*
 * Package-private click handler tied to a UserCenterFragment. On click it builds a WebActivity
 * intent with fixed title and url extras and starts it through the fragment.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.WebActivity;

/**
 * Opens the sub-account page in the in-app web view.
 */
class TrumpetClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    TrumpetClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // Needs the fragment attached, since getActivity returns null after detach.
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("title", "小号管理");
        intent.putExtra("url", "http://api.example/sdkapicoupon2/Trumpet/index");
        fragment.startActivity(intent);
    }
}
