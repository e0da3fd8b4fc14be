package com.meltara.basis;

/**
 * The user of the module: the app that started it, named by its package.
 */
public class UserInfo {

    private final String appId;

    public UserInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
