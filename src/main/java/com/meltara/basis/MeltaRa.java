package com.meltara.basis;

import android.content.Context;

/**
 * The base module: the app starts it with its context before it uses any provider.
 */
public final class MeltaRa {

    private static volatile UserInfo userInfo;

    private MeltaRa() {
    }

    public static void init(Context context) {
        userInfo = new UserInfo(context.getPackageName());
    }

    /**
     * Null until init has run.
     */
    public static UserInfo getUserInfo() {
        return userInfo;
    }
}
