/*
 * Part of the stand-in game server (GameServer): the cloud ad config the app fetches in modules
 * (AdConfigManager). One plain, consistent config: placements -> ad types -> groups of ads of
 * GDT (channel 2) and Baidu (channel 3), with the lists of gold and new users, their limits, the
 * bidding channels and the ad switches.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdConfigActions {

    private static final String EXTRA = """
            {"retry_count": 3, "request_timeout": 3000, "max_cache": 6, "cache_ad_times": 3,
             "common_effective_time": 1800, "splash_effective_time": 600, "refresh_interval": 30,
             "preload_switch": 1, "delay_load": 1, "ad_fetch": 1, "cpm_enable": 1, "ratio_enable": 1,
             "ratio": 0.5, "cpm_sdk_config": {"csj": 5, "gdt": 3, "bd": 3, "ks": 5, "gromore": 5},
             "close_button": 1, "close_limit": 5, "close_hidden": 1}
            """;

    /** The lists of users past the gold and new-user lists. */
    private static final String TYPES = """
            {"reward_video": [[{"channel": 2, "id": "9072453160983715?ecpm=800", "price": 8},
                               {"channel": 3, "id": "7851324?ecpm=1250", "price": 10}]],
             "feed": [[{"channel": 2, "id": "4052317291066138?ecpm=1500", "price": 10},
                       {"channel": 3, "id": "7851330?ecpm=900", "price": 6}]],
             "interstitial": [[{"channel": 2, "id": "1012659031548877", "price": 6},
                               {"channel": 3, "id": "7851341?ecpm=700", "price": 5}]],
             "full_screen_interstitial": [[{"channel": 2, "id": "2092257310489966", "price": 8}],
                                          [{"channel": 3, "id": "7851345?ecpm=800", "price": 6}]],
             "full_screen_video_ad": [[{"channel": 3, "id": "7851352?ecpm=1000", "price": 8}]],
             "splash": [[{"channel": 2, "id": "8002051381470529?ecpm=1200", "price": 10},
                         {"channel": 3, "id": "7851360", "price": 8}]],
             "extras": {"home_pop_chaping": {"interval": 60, "count": 10},
                        "idiom_gold_reward_chaping": {"interval": 30, "count": 20}}}
            """;

    /** The lists of the first shows of an ad type (max_show_count). */
    private static final String GOLD_TYPES = """
            {"reward_video": [[{"channel": 2, "id": "9072453160983720?ecpm=2000", "price": 20},
                               {"channel": 3, "id": "7851370?ecpm=2500", "price": 20}]],
             "interstitial": [[{"channel": 2, "id": "1012659031548890", "price": 10}]],
             "extras": {"max_show_count": 3, "home_pop_chaping": {"interval": 30, "count": 15}}}
            """;

    /** The lists of users in their first new_user_hours; reward videos by the band of the last cpm. */
    private static final String NEW_USER_TYPES = """
            {"reward_video": [[{"channel": 2, "id": "9072453160983731?ecpm=1800", "price": 18, "tag": "B1"}],
                              [{"channel": 3, "id": "7851381?ecpm=1000", "price": 10, "tag": "B2"}],
                              [{"channel": 2, "id": "9072453160983733", "price": 5, "tag": "B3"}]],
             "interstitial": [[{"channel": 3, "id": "7851390?ecpm=900", "price": 8}]],
             "extras": {"new_user_hours": 24, "reward_video_mode": 1}}
            """;

    private static final String FRONT = """
            {"old_user": {"splash": [3]}}
            """;

    private static final String BIDDING = """
            {"reward_video": [3], "feed": [2, 3], "interstitial": [3], "splash": [2]}
            """;

    private static final String APP_IDS = """
            {"gdt": "1110825732", "bd": "e8a3c1f2"}
            """;

    private AdConfigActions() {
    }

    static void register(GameServer server) {
        server.register("adExtraConfig", (player, params) -> new JSONObject(EXTRA));
        server.register("adPosConfig", (player, params) -> positions());
        server.register("adTypeConfig", (player, params) -> new JSONObject(TYPES));
        server.register("goldAdTypeConfig", (player, params) -> new JSONObject(GOLD_TYPES));
        server.register("newUserAdTypeConfig", (player, params) -> new JSONObject(NEW_USER_TYPES));
        server.register("frontAdTypeConfig", (player, params) -> new JSONObject(FRONT));
        server.register("biddingAdConfig", (player, params) -> new JSONObject(BIDDING));
        server.register("appIdConfig", (player, params) -> new JSONObject(APP_IDS));
    }

    /** The placements and their ad types. */
    private static JSONObject positions() throws JSONException {
        JSONObject positions = new JSONObject();
        for (String place : new String[]{"check_in_v", "idiom_reward_gold_double_v", "idiom_reward_cash_v",
                "idiom_add_energy_v", "idiom_add_tool_tip_v", "idiom_add_tool_exclude_v", "reward_treasure_box",
                "reward_doll_video", "new_user_v"}) {
            positions.put(place, position("reward_video"));
        }
        for (String place : new String[]{"idiom_gate_gold_banner", "idiom_gold_reward_feed", "new_user_b",
                "mine_tab_banner", "make_money_tab_banner"}) {
            positions.put(place, position("feed"));
        }
        for (String place : new String[]{"home_pop_chaping", "idiom_gold_reward_chaping", "reward_done_chaping"}) {
            positions.put(place, position("interstitial"));
        }
        positions.put("general_post_ad", position("full_screen_video_ad", "full_screen_interstitial"));
        positions.put("app_start_splash", position("splash"));
        return positions;
    }

    private static JSONObject position(String... types) throws JSONException {
        JSONArray items = new JSONArray();
        for (String type : types) {
            items.put(new JSONObject().put("type", type).put("count", 1));
        }
        return new JSONObject().put("enable", 1).put("limit", 0).put("types", items);
    }
}
