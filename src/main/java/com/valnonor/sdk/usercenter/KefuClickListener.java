/*
 * Opens WebActivity on a fixed customer-service chat page. The title and URL go in the "title" and
 * "url" extras, the same pair that VipIconClickListener uses.
 */
package com.valnonor.sdk.usercenter;

import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.WebActivity;

class KefuClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    KefuClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
        intent.putExtra("title", "智能客服");
        intent.putExtra("url", "http://demo.faqrobot.net/robot/h5chat.html?sysNum=YOUR_SYS_NUM&receiveId=&sourceId=YOUR_SOURCE_ID");
        fragment.startActivity(intent);
    }
}
