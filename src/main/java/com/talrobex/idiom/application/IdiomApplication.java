package com.talrobex.idiom.application;

import android.app.Application;

import com.meltara.basis.MeltaRa;

import app.adconfig.AdConfigManager;
import app.bootstrap.AppBootstrap;
import core.AppContext;
import manager.AdStatsManager;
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
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        AppBootstrap.init(this, APP_TYPE);
        MeltaRa.init(this);
        TaskRunner.execute(() -> AdConfigManager.getInstance().initAdConfigs(AdStatsManager.getInstance()::onInitFinished, null));
    }
}
