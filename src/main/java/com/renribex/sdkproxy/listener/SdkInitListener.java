/*
 * MainActivity starts login from onSucceed, once sdkInit reports success.
 */
package com.renribex.sdkproxy.listener;

import android.content.Context;

public interface SdkInitListener {
    void onSucceed(Context context);
}
