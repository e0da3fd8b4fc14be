/*
 * Reports whether accessibility is on by combining the AccessibilityManager flag with a check over
 * every installed service that declares the accessibility service intent. Before Android O that
 * check matches the declaring packages against the running-service list. From O on, it looks up
 * each declared service in the secure enabled-services setting through isServiceEnabled.
 */
package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityUtils {

    /**
     * 判断辅助功能是否开启
     *
     */
    public static boolean isAccessibilityServiceEnabled(Context context) throws RuntimeException {
        // A null context gives false instead of throwing.
        if (context == null) {
            return false;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Both conditions must hold: the manager reports accessibility as on, and
        // isAnyAccessibilityServiceRunning finds at least one declared service active.
        boolean enabled = accessibilityManager.isEnabled();
        boolean running = isAnyAccessibilityServiceRunning(context);
        if (enabled && running) {
            return true;
        }
        return false;
    }

    /*
     * 判断是否开启某个无障碍服务
     * @param serviceName 格式：包名 + "/" + 包名 + "." + 类名
     */
    public static boolean isServiceEnabled(Context context, String serviceName) {
        // Compares each entry of the ENABLED_ACCESSIBILITY_SERVICES secure setting with
        // serviceName, ignoring case. For a setting of "p/p.A:q/q.B" the entries are "p/p.A" and
        // "q/q.B", so serviceName "Q/Q.B" matches.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        String settingValue = Settings.Secure.getString(context.getApplicationContext()
                        .getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting returns false.
        if (settingValue != null) {
            // The enabled service list is colon-separated.
            splitter.setString(settingValue);
            while (splitter.hasNext()) {
                if (splitter.next().equalsIgnoreCase(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    // 获取是否开启了无障碍服务
    public static boolean isAnyAccessibilityServiceRunning(Context context) {
        Intent intent = new Intent(AccessibilityService.SERVICE_INTERFACE);
        // Finds every installed service that answers AccessibilityService.SERVICE_INTERFACE; when
        // there are none, the method returns false without further checks.
        List<ResolveInfo> accessibilityServiceInfos = context.getPackageManager()
                .queryIntentServices(intent, 0);
        boolean isRunning = false;
        if (accessibilityServiceInfos.size() > 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                List<String> serviceRunningList = new ArrayList<>();
                ActivityManager manager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> services = manager
                        .getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo service : services) {
                    // Only package names are collected, so a match means some running service
                    // belongs to a package that declares an accessibility service.
                    serviceRunningList.add(service.service.getPackageName());
                }
                for (ResolveInfo info : accessibilityServiceInfos) {
                    // The first package match returns true at once.
                    if (serviceRunningList.contains(info.serviceInfo.packageName)) {
                        return true;
                    }
                }

            } else {
                for (ResolveInfo info : accessibilityServiceInfos) {
                    // Builds names as package + "/" + class name, the form isServiceEnabled
                    // compares with the setting entries; package a.b with class a.b.Svc gives
                    // "a.b/a.b.Svc".
                    String serviceName =
                            info.serviceInfo.packageName + "/" + info.serviceInfo.name;
                    // Non-short-circuit OR keeps checking every service after a match; the result
                    // is true if any one of them is enabled.
                    isRunning = isRunning | isServiceEnabled(context, serviceName);
                }
            }
        }
        return isRunning;
    }
}
