/*
 * Lists user-installed apps for an uninstall screen and keeps them sorted. startScan stores the
 * callback and the launch-count flag, then posts scanTask to TaskRunner. The task adds an AppInfo
 * for each non-system package other than this app, then sorts by install date, which fires the
 * callback with true. Later sortBy calls re-sort the same list and fire the callback again, and
 * release drops the callback and cancels the task.
 */
package app.uninstall;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.util.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.func.Callback;

import task.TaskRunner;

import app.channel.ChannelManager;

import core.AppContext;

import log.Logger;

public class AppUninstallScanner {

    /**
     * Result list shared by all methods: scanTask appends to it, the sorts reorder it and
     * removeItem shrinks it.
     */
    public List<AppInfo> items = new ArrayList<>();
    /**
     * Set at the start of each scan run. getLaunchCount depends on it, so it must not be called
     * before a scan has started.
     */
    public UsageStatsManager usageStatsManager;
    public Callback<Boolean, Void> callback;
    public boolean countLaunches;
    public Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            PackageManager packageManager = AppContext.getContext().getPackageManager();
            usageStatsManager = (UsageStatsManager) AppContext.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // Any first install time older than this cutoff is treated as invalid, so an app
            // installed six years before the scan gets install time 0 and sorts last by date.
            calendar.add(Calendar.YEAR, -5);
            long fiveYearsAgo = calendar.getTimeInMillis();
            for (PackageInfo info : packageManager.getInstalledPackages(0)) {
                // This app's own package is skipped along with system apps.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0 || TextUtils.equals(info.packageName, AppContext.getContext().getPackageName())) {
                    // 过滤系统应用
                    continue;
                }
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(info.packageName);
                appInfo.setLabel(packageManager.getApplicationLabel(info.applicationInfo));
                // Each count runs its own seven-day usage-event query, which only happens when the
                // scan was started with countLaunches true.
                if (countLaunches) {
                    appInfo.setLaunchTimes(getLaunchCount(info.packageName));
                    Logger.debug("AppUninstall", appInfo.getLabel() + ": launchTimes = " + appInfo.getLaunchTimes());
                }
                if (info.firstInstallTime < fiveYearsAgo) { // 过滤时间异常数值
                    appInfo.setInstallTime(0);
                } else {
                    appInfo.setInstallTime(info.firstInstallTime);
                }
                // When the icon lookup fails, the field stays null and the app is still listed.
                try {
                    appInfo.setIcon(packageManager.getApplicationIcon(info.packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Size is the length of the public source file only; File.length returns 0 when
                // the file does not exist.
                long size = new File(info.applicationInfo.publicSourceDir).length();
                if ("tester".equals(ChannelManager.getInstance().getChannel())) {
                    Logger.debug("AppUninstall", appInfo.getLabel() + ": " + info.applicationInfo.publicSourceDir + ", size = " + FileSizeFormatter.format(size, false));
                }
                appInfo.setSize(size);
                items.add(appInfo);
            }
            Logger.debug("AppUninstall", "time: " + (System.currentTimeMillis() - start));
            // Sorting by date also delivers the completion callback, so the scan needs no separate
            // notify step.
            sortByDate();
        }
    };

    public List<AppInfo> getItems() {
        return items;
    }

    /**
     * Returns the index the item had before removal, or -1 when it was not in the list, in which
     * case nothing is removed.
     */
    public int removeItem(AppInfo info) {
        int position = items.indexOf(info);
        items.remove(info);
        return position;
    }

    /**
     * After this the callback is null, so sorts no longer notify, and the pending scan is
     * cancelled.
     */
    public void release() {
        callback = null;
        TaskRunner.cancel(scanTask);
        scanTask = null;
    }


    public void startScan(Callback<Boolean, Void> callback, boolean countLaunches) {
        this.callback = callback;
        this.countLaunches = countLaunches;
        TaskRunner.post(scanTask);
    }

    /**
     * Counts moves to the foreground for pkgName over the last seven days. A package's first
     * foreground event, or one with an empty class name, records its class and resets the count to
     * 1. Later events with that same class add one, and events with other classes are ignored, so
     * Main, Main, Other gives 2. A package with no foreground events makes the final unboxing
     * throw, which is caught and turned into 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final int getLaunchCount(String pkgName) {
        Date end = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        UsageEvents events = usageStatsManager.queryEvents(calendar.getTimeInMillis(), end.getTime());
        Map<String, String> pkgTopActivity = new HashMap<>();
        Map<String, Integer> launchTimes = new HashMap<>();
        while (events.hasNextEvent()) {
            UsageEvents.Event current = new UsageEvents.Event();
            events.getNextEvent(current);
            if (current.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
                continue;
            }
            String pkg = current.getPackageName();
            String className = current.getClassName();
            String lastActivity = pkgTopActivity.get(pkg);
            if (lastActivity == null || className.equals("")) {
                pkgTopActivity.put(pkg, className);
                launchTimes.put(pkg, 1);
            } else if (lastActivity.equals(className)) {
                try {
                    launchTimes.put(pkg, launchTimes.get(pkg) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            return launchTimes.get(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * An unknown or empty type does nothing and fires no callback.
     */
    public void sortBy(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "size":
                sortBySize();
                break;
            case "date":
                sortByDate();
                break;
            case "launch_time":
                sortByLaunchTimes();
                break;
        }
    }

    /**
     * Newest install first: the comparator returns 1 when o1 is older, so larger times come first
     * and install time 0 goes to the end. A single item is just unchecked, and every list size,
     * zero included, ends with the callback.
     */
    public final void sortByDate() {
        if (items.size() < 2) {
            if (items.size() == 1) {
                items.get(0).setChecked(false);
            }
        } else {
            Collections.sort(items, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    o1.setChecked(false);
                    o2.setChecked(false);
                    if (o1.getInstallTime() < o2.getInstallTime()) {
                        return 1;
                    } else if (o1.getInstallTime() > o2.getInstallTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (callback != null) {
            callback.apply(true);
        }
    }

    /**
     * Most launches first. Apps with equal counts, such as all the zeros, keep their relative
     * order, because Collections.sort is stable.
     */
    public final void sortByLaunchTimes() {
        if (items.size() < 2) {
            if (items.size() == 1) {
                items.get(0).setChecked(false);
            }
        } else {
            Collections.sort(items, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    o1.setChecked(false);
                    o2.setChecked(false);
                    if (o1.getLaunchTimes() < o2.getLaunchTimes()) {
                        return 1;
                    } else if (o1.getLaunchTimes() > o2.getLaunchTimes()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (callback != null) {
            callback.apply(true);
        }
    }

    /**
     * Largest size first, with the same descending comparator pattern and callback as the date
     * sort.
     */
    public final void sortBySize() {
        if (items.size() < 2) {
            if (items.size() == 1) {
                items.get(0).setChecked(false);
            }
        } else {
            Collections.sort(items, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo o1, AppInfo o2) {
                    o1.setChecked(false);
                    o2.setChecked(false);
                    if (o1.getSize() < o2.getSize()) {
                        return 1;
                    } else if (o1.getSize() > o2.getSize()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (callback != null) {
            callback.apply(true);
        }
    }
}
