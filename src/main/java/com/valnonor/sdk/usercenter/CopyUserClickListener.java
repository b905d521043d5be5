/*
 * Copies the displayed login name to the clipboard and confirms with a long toast. It reads the
 * text that bindUserInfo wrote into loginText, not the user info object. "simple text" is only the
 * clip's label; the pasted content is the name alone.
 */
package com.valnonor.sdk.usercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyUserClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    CopyUserClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        // strips the 4-character "用户名:" prefix before copying
        ((ClipboardManager)fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", fragment.loginText.getText().toString().substring(4, fragment.loginText.getText().toString().length())));
        Toast.makeText(fragment.getActivity(), "已复制", Toast.LENGTH_LONG).show();
    }
}
