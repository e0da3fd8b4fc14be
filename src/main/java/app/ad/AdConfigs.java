/*
 * Builds a fixed, in-memory ad setup in which every placement name maps to an AdConfig holding one
 * or two source types, and each source type maps to a list of AdItem entries. getAdConfigs builds
 * the placement map once and caches it in a static field, so later calls return that same map.
 * getChannels keeps no state and builds a new list on each call. A caller resolves a placement to
 * its source types through the first method, then asks the second for the items behind each type.
 */
package app.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import admodel.AdConfig;
import admodel.AdItem;

public class AdConfigs {

    /**
     * Cache for getAdConfigs, null until the first call. It is public and static, so anything that
     * assigns it directly changes what every later getAdConfigs call returns.
     */
    public static Map<String, AdConfig> adConfigs;

    /**
     * Returns the cached map if there is one; otherwise fills a new HashMap from the six placement
     * arrays below. Every entry uses the same numeric arguments, and only the source type differs
     * by group. A name listed in two arrays would keep the later group's config, since put
     * replaces the earlier entry.
     */
    public static Map<String, AdConfig> getAdConfigs() {
        if (adConfigs != null) {
            return adConfigs;
        }
        adConfigs = new HashMap<>();
        String[] mBannerAdLocation = {
                "general_banner_ad",
                "check_in_b",
                "ttlxj_b",
                "xshby_b",
                "xyzp_b",
                "ndyj_b",
                "idiom_gold_reward_feed",
                "mine_tab_banner",
                "make_money_tab_banner",
                "lock_screen_banner",
                "new_user_b",
                "idiom_gate_gold_banner",
        };
        String[] mSmallFeedAdLocation = {
                "idiom_bottom_feed2",
        };
        String[] mFullScreenAdLocation = {
                "general_post_ad",
        };
        String[] mInterstitialAdLocation = {
                "idiom_gold_reward_chaping",
                "home_pop_chaping",
                "reward_done_chaping"
        };
        String[] mRewardVideoAdLocation = {
                "check_in_v",
                "idiom_reward_gold_double_v",
                "idiom_reward_cash_v",
                "idiom_add_energy_v",
                "idiom_add_tool_exclude_v",
                "idiom_add_tool_tip_v",
                "SPLASH_REWARD_v",
                "ttlxj_v",
                "xshby_v",
                "xyzp_v",
                "ndyj_v",
                "reward_welcome_back",
                "reward_treasure_box",
                "reward_doll_video",
                "home_task_reward_video",
                "reward_servant",
                "idiom_gate_gold_reward",
                "new_user_v",
                "task_done_reward",
        };
        String[] mSplashAdLocation = {
                "app_start_splash",
        };
        // banner
        for (String item : mBannerAdLocation) {
            // Each placement gets its own new source list, so no two placements share a list
            // object.
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("feed", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        // 底部feed广告
        for (String item : mSmallFeedAdLocation) {
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("small_feed", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        // 通用穿插
        for (String item : mFullScreenAdLocation) {
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("full_screen_video_ad", 1));
            // Full-screen placements are the only ones with two sources: the video type first,
            // then the interstitial type.
            adSources.add(new AdConfig.AdSource("full_screen_interstitial", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        // 插c屏广告
        for (String item : mInterstitialAdLocation) {
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("interstitial", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        // 激励视频
        for (String item : mRewardVideoAdLocation) {
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("reward_video", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        // splash广告
        for (String item : mSplashAdLocation) {
            ArrayList<AdConfig.AdSource> adSources = new ArrayList<>();
            adSources.add(new AdConfig.AdSource("splash", 1));
            adConfigs.put(item, new AdConfig(1, adSources, 0));
        }
        return adConfigs;
    }

    /**
     * Maps a source type to its AdItem list. A null or empty type, or any type not listed below,
     * yields an empty list rather than null. Each call returns a new list.
     */
    public static List<AdItem> getChannels(String type) {
        List<AdItem> adItems = new ArrayList<>();
        if (TextUtils.isEmpty(type)) {
            return adItems;
        }
        // Every listed type except full_screen_video_ad gets ids 1, 2 and 4 in that order, while
        // full_screen_video_ad gets only 1 and 4. For example, getChannels("feed") returns three
        // items and getChannels("banner") returns none.
        switch (type) {
            case "reward_video":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(2, ""));
                adItems.add(new AdItem(4, ""));
                break;
            case "small_feed":
            case "feed":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(2, ""));
                adItems.add(new AdItem(4, ""));
                break;
            case "interstitial":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(2, ""));
                adItems.add(new AdItem(4, ""));
                break;
            case "splash":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(2, ""));
                adItems.add(new AdItem(4, ""));
                break;
            case "full_screen_interstitial":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(2, ""));
                adItems.add(new AdItem(4, ""));
                break;
            case "full_screen_video_ad":
                adItems.add(new AdItem(1, ""));
                adItems.add(new AdItem(4, ""));
                break;
        }
        return adItems;
    }

}
