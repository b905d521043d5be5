/*
 * Checks other apps by package name. isInstalled asks the PackageManager for the package's info
 * and turns NameNotFoundException into false. isRunning scans the running-process list.
 */
package com.valnonor.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only an exact match counts, so a process named with a suffix after the package
                // name is not found.
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
