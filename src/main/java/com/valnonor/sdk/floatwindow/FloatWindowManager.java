/*
 * Process-wide holder of one float button attached to at most one Activity's content view. show
 * adds the button to the given Activity, first removing any button left on another Activity, and
 * hide detaches it. Clicking the button opens UserCenterActivity.
 */
package com.valnonor.sdk.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ui.UserCenterActivity;

/**
 * 游戏界面上的悬浮按钮，点击打开个人中心；ValnonorSDKAppService.isFloatOpen 为false时不显示
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;
    /**
     * The button currently shown, or null; its context identifies the Activity it belongs to.
     */
    private View floatView;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void show(final Activity activity) {
        // Also removes an existing button, so calling show after isFloatOpen turns false hides it.
        if (!ValnonorSDKAppService.isFloatOpen) {
            hide();
            return;
        }
        // This Activity already has the button, so return instead of stacking a second one.
        if (floatView != null && floatView.getContext() == activity) {
            return;
        }
        // Detach from the previous Activity before attaching to this one.
        hide();
        Button button = new Button(activity);
        button.setText("我的");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserCenterActivity.class));
            }
        });
        // addContentView layers the button over the existing layout, vertically centred at the
        // start edge (the left in left-to-right layouts).
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        floatView = button;
    }

    public void hide() {
        // Harmless in any state: with nothing attached it only clears the reference.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
