package app.adconfig;

import org.json.JSONObject;

/**
 * The "extras" of an ad type config: the show limits per placement id,
 * {"home_pop_chaping": {"interval": 60, "count": 10, "value": 1}}: seconds between two shows
 * (-100: none set), shows a day (0: no limit) and the limit's value.
 */
public class ExtrasConfig {

    protected final JSONObject extras;

    public ExtrasConfig(JSONObject extras) {
        this.extras = extras == null ? new JSONObject() : extras;
    }

    private JSONObject limitOf(String id) {
        JSONObject limit = extras.optJSONObject(id);
        return limit == null ? new JSONObject() : limit;
    }

    public int getInterval(String id) {
        return limitOf(id).optInt("interval", -100);
    }

    public int getCount(String id) {
        return limitOf(id).optInt("count");
    }

    public int getValue(String id) {
        return limitOf(id).optInt("value");
    }

    /**
     * The extras of the gold config: its limits, and how many shows of an ad type use the gold
     * list ("max_show_count").
     */
    public static class InterstitialLimitConfig extends ExtrasConfig {

        public InterstitialLimitConfig(JSONObject extras) {
            super(extras);
        }

        public int getMaxShowCount() {
            return extras.optInt("max_show_count");
        }
    }

    /**
     * The extras of the new-user config: its limits, how many hours after the first launch a user
     * is new ("new_user_hours"), and how the new user's reward videos are picked
     * ("reward_video_mode": 0 without the B1-B3 items, 1 the band of the last cpm, else all).
     */
    public static class WindowLimitConfig extends ExtrasConfig {

        public WindowLimitConfig(JSONObject extras) {
            super(extras);
        }

        public int getNewUserHours() {
            return extras.optInt("new_user_hours");
        }

        public int getRewardVideoMode() {
            return extras.optInt("reward_video_mode", -1);
        }
    }
}
