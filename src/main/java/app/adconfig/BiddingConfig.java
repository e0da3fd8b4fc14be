package app.adconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import admodel.AdFilterConfig;

/**
 * The cloud's bidding config: the channels whose ads bid (count at their own ecpm) per ad type,
 * {"reward_video": [3]}. Other ads count at their item's price.
 */
public class BiddingConfig {

    private final JSONObject json;

    public BiddingConfig(JSONObject json) {
        this.json = json;
    }

    public boolean isBidding(String type, int channel) {
        JSONArray channels = json.optJSONArray(type);
        return channels != null && AdFilterConfig.contains(channels, channel);
    }
}
