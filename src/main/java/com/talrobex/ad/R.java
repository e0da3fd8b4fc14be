package com.talrobex.ad;

/**
 * The ad module's resources: the app's (com.idiom.app.R), under the names this module's code uses.
 */
public final class R {

    private R() {
    }

    public static final class layout {
        public static final int activity_ad_test = com.idiom.app.R.layout.activity_ad_test;
        public static final int activity_reward_video = com.idiom.app.R.layout.activity_reward_video;
    }

    public static final class id {
        public static final int feed_wrapper = com.idiom.app.R.id.feed_wrapper;
        public static final int splash_ad_wrapper = com.idiom.app.R.id.splash_ad_wrapper;
        public static final int banner1 = com.idiom.app.R.id.banner1;
        public static final int banner2 = com.idiom.app.R.id.banner2;
        public static final int reload = com.idiom.app.R.id.reload;
        public static final int tv_reward_video_task_content = com.idiom.app.R.id.tv_reward_video_task_content;
        public static final int root_view = com.idiom.app.R.id.root_view;
        public static final int iv_icon_coin = com.idiom.app.R.id.iv_icon_coin;
        public static final int iv_icon_progress = com.idiom.app.R.id.iv_icon_progress;
        public static final int ll_container = com.idiom.app.R.id.ll_container;
    }
}
