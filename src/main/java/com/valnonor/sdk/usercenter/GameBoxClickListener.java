/*
 * Handles a tap on the VIP text. If a particular external package is installed, the code kills its
 * running processes, relaunches it through its launch intent and passes a bundle with an actionId
 * value. If the package is not installed, it opens a web page for that app in a browser through
 * ACTION_VIEW, with the app service's agent value as a query parameter.
 */
package com.valnonor.sdk.usercenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppUtils;

import java.util.Iterator;

class GameBoxClickListener
        implements View.OnClickListener
{
    final UserCenterFragment fragment;

    GameBoxClickListener(UserCenterFragment paramUserCenterFragment)
    {
        fragment = paramUserCenterFragment;
    }

    @Override
    public void onClick(View paramView)
    {
        Intent launchIntent;
        if (AppUtils.isInstalled(fragment.getActivity(), "com.mily.gamebox"))
        {
            // restart the box app if it is already running
            if (AppUtils.isRunning(fragment.getActivity(), "com.mily.gamebox"))
            {
                ActivityManager activityManager = (ActivityManager)fragment.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                Iterator<ActivityManager.RunningAppProcessInfo> localIterator = activityManager.getRunningAppProcesses().iterator();
                while (localIterator.hasNext())
                {
                    ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = localIterator.next();
                    // The match is on the exact process name, so only the package's main process
                    // is targeted, not processes named with a ":" suffix.
                    if (localRunningAppProcessInfo.processName.equals("com.mily.gamebox")) {
                        android.os.Process.killProcess(localRunningAppProcessInfo.pid);
                    }
                }
            }
            launchIntent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage("com.mily.gamebox");
            Bundle localBundle = new Bundle();
            localBundle.putInt("actionId", 8);
            launchIntent.putExtras(localBundle);
        }
        else
        {
            launchIntent = new Intent();
            launchIntent.setAction(Intent.ACTION_VIEW);
            // The agent value is appended to the query string as-is, without URL encoding.
            launchIntent.setData(Uri.parse("http://api.example/cdcloud/welcome/box?ag=" + ValnonorSDKAppService.agent));
        }
        fragment.startActivity(launchIntent);
    }
}
