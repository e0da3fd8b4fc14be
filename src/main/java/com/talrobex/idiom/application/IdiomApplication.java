package com.talrobex.idiom.application;

import android.app.Application;

import com.meltara.basis.MeltaRa;

import core.AppContext;

/**
 * The program's start: creates and joins the app's parts.
 */
public class IdiomApplication extends Application {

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
        MeltaRa.init(this);
    }
}
