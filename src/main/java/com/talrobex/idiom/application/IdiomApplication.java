package com.talrobex.idiom.application;

import android.app.Application;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;

import app.ad.AdEventListener;
import app.adconfig.AdConfigManager;
import app.bootstrap.AppBootstrap;
import app.idiom.IdiomConfigManager;
import app.user.UserManager;
import core.AppContext;
import manager.AdStatsManager;
import stack.ActivityStack;
import task.TaskRunner;

/**
 * The program's start: creates and joins the app's parts.
 */
public class IdiomApplication extends Application {

    /**
     * The app type handed to the analytics service.
     */
    public static final int APP_TYPE = 1;

    /**
     * Ads show unless the "ad_enabled" setting (a system property here) turns them off.
     */
    public static boolean isAdEnabled() {
        return Boolean.parseBoolean(System.getProperty("ad_enabled", "true"));
    }

    public static boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        IdiomConfigManager.IdiomConfigBuilder.INSTANCE.setConfig(new AppIdiomConfig()).apply();
        // The user kept on the device, else this device's visitor from the server.
        if (TextUtils.isEmpty(UserManager.loadLocalUser().getId())) {
            UserManager.refresh();
        }
        AppBootstrap.init(this, APP_TYPE);
        MeltaRa.init(this);
        AdStatsManager.getInstance().setAdListener(new AdEventListener());
        TaskRunner.execute(() -> AdConfigManager.getInstance().initAdConfigs(AdStatsManager.getInstance()::onInitFinished, null));
    }
}
