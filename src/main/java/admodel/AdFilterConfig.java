/*
 * Drops channels from grouped ad lists. Each of the three public filters passes its list key to
 * one shared filter, which finds the ad type's channel array in the stored JSON and rebuilds the
 * groups without those channels. BiddingConfig also uses contains.
 */
package admodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The front config: the channels to leave out of each ad list (gold, new-user, old-user) of an
 * ad type while the app is in front, {"old_user": {"splash": [3]}, ...}. Groups left empty go.
 */
public class AdFilterConfig {

    private final JSONObject json;

    public AdFilterConfig(JSONObject json) {
        // A null config becomes an empty object, so each later lookup finds nothing and the groups
        // pass through.
        this.json = json == null ? new JSONObject() : json;
    }

    public static List<List<AdItem>> filterGoldConfigs(AdFilterConfig config, String key, List<List<AdItem>> groups) {
        return filter(config, "gold", key, groups);
    }

    public static List<List<AdItem>> filterNewUserConfigs(AdFilterConfig config, String key, List<List<AdItem>> groups) {
        return filter(config, "new_user", key, groups);
    }

    public static List<List<AdItem>> filterOldUserConfigs(AdFilterConfig config, String key, List<List<AdItem>> groups) {
        return filter(config, "old_user", key, groups);
    }

    private static List<List<AdItem>> filter(AdFilterConfig config, String list, String key, List<List<AdItem>> groups) {
        JSONObject lists = config == null ? null : config.json.optJSONObject(list);
        JSONArray left = lists == null ? null : lists.optJSONArray(key);
        if (left == null || groups == null) {
            // With no rule for this list and type, with a null config, or with null groups, the
            // same list object comes back, not a copy.
            return groups;
        }
        List<List<AdItem>> kept = new ArrayList<>();
        for (List<AdItem> group : groups) {
            List<AdItem> items = new ArrayList<>();
            for (AdItem item : group) {
                if (!contains(left, item.getChannel())) {
                    items.add(item);
                }
            }
            if (!items.isEmpty()) {
                kept.add(items);
            }
        }
        return kept;
    }

    public static boolean contains(JSONArray channels, int channel) {
        for (int i = 0; i < channels.length(); i++) {
            // optInt gives 0 for a non-numeric entry, so such an entry matches only channel 0.
            if (channels.optInt(i) == channel) {
                return true;
            }
        }
        return false;
    }
}
