package com.talrobex.ad;

/**
 * The ad module's resources: the app's (com.idiom.app.R), under the names this module's code uses.
 */
public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_ad_test = com.idiom.app.R.layout.activity_ad_test;
    }

    public static final class id {
        public static final int feed_wrapper = com.idiom.app.R.id.feed_wrapper;
        public static final int splash_ad_wrapper = com.idiom.app.R.id.splash_ad_wrapper;
        public static final int banner1 = com.idiom.app.R.id.banner1;
        public static final int banner2 = com.idiom.app.R.id.banner2;
        public static final int reload = com.idiom.app.R.id.reload;
    }
}
