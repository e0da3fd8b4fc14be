package com.meltara.basis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Memory and storage sizes, in kilobytes.
 */
public final class HardwareUtil {

    private HardwareUtil() {
    }

    /** Size of the internal storage (the data partition). */
    public static long getRomSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes() / 1024;
    }

    /** Total memory. */
    public static long getRamSize(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem / 1024;
    }
}
