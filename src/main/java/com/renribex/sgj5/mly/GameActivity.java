/*
 * Abstract base activity that forwards onCreate, onRestart, onResume, onStop and onDestroy to the
 * shared GameApi, so the SDK float view and manager cleanup follow this activity. The back key is
 * taken over to show the SDK exit dialog, and confirming that dialog ends the app's processes.
 */
package com.renribex.sgj5.mly;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.renribex.sdkproxy.GameApi;
import com.renribex.sdkproxy.listener.SdkExitListener;

import java.util.List;

public abstract class GameActivity extends AppCompatActivity {

    /**
     * Set in onCreate; killAppProcess uses it to reach the activity service.
     */
    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        GameApi.getInstance().onCreate(GameActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameApi.getInstance().onRestart(GameActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameApi.getInstance().onResume(GameActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameApi.getInstance().onStop(GameActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameApi.getInstance().onDestroy(GameActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press acts, so holding back does not open more dialogs. Returning true
        // consumes the key, so the default back handling that finishes the activity does not run.
        // sdkExit needs sdkLogin to have run first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            GameApi.getInstance().sdkExit(new SdkExitListener() {
                @Override
                public void onExit(Activity activity) {
                    killAppProcess();
                }

                @Override
                public void cancelExit() {

                }
            }, GameActivity.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    public void killAppProcess() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // Every listed process except this one is killed first, and this process is killed last,
        // so the loop can finish before the current process ends.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid != Process.myPid()) {
                Process.killProcess(process.pid);
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
