/*
 * Hosts UserCenterFragment directly in the content view.
 */
package com.valnonor.sdk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valnonor.sdk.usercenter.UserCenterFragment;

/**
 * 个人中心，由悬浮窗打开
 */
public class UserCenterActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commit();
        }
    }
}
