package com.talrobex.ad.launchapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import core.AppContext;
import log.Logger;

/**
 * Opens the apps that get installed while the app runs (apps downloaded from its ads), once
 * started.
 */
public final class LaunchAppManager {

    private static final LaunchAppManager INSTANCE = new LaunchAppManager();

    private BroadcastReceiver receiver;

    private LaunchAppManager() {
    }

    public static LaunchAppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts watching installs; a second start changes nothing.
     */
    public synchronized void start() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                launch(context, intent.getData().getSchemeSpecificPart());
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        Context context = AppContext.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static void launch(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Logger.info("ad_log", "installed " + packageName + (launch == null ? ", nothing to open" : ", opening it"));
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
