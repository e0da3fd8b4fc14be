/*
 * Static helpers that read facts about the running app from the platform: a manifest meta-data
 * string through the package manager, and whether this process is in the foreground through the
 * activity manager's list of running processes. Neither keeps state, and each answers null or
 * false when the platform cannot give the value.
 */
package com.meltara.basis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.List;

/**
 * Facts about the running app.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * A meta-data value of the app's manifest; null when absent.
     */
    public static String getApplicationMetaData(Context context, String key) {
        // NameNotFoundException is a checked exception of the package lookup, so it is caught here
        // and answered with null, the same as a missing bundle or key.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether this process is in the foreground (the user sees the app).
     */
    public static boolean isTopApp(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Only the entry whose pid matches this process decides the answer; if the list lacks that
        // entry, the loop ends and false is returned.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
