/*
 * Lifecycle hooks the game forwards, one per Activity callback. Most receive the Activity, but
 * onRequestPermissionsResult and onConfigurationChanged do not, and onConfigurationChanged gets no
 * Configuration either.
 */
package com.renribex.sdkproxy.listener;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期回调，由游戏转交给渠道SDK
 */
public interface SdkControllorListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewItent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged();
}
