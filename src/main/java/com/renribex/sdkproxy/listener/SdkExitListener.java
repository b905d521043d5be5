/*
 * Two outcomes, and only onExit receives the Activity.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;

/**
 * 退出游戏对话框的结果
 */
public interface SdkExitListener {
    void onExit(Activity activity);

    void cancelExit();
}
