package admodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The config of one ad placement: whether it is on, whether it is limited (held back for now),
 * and the ad types it shows, tried in turn.
 */
public class AdConfig {

    private final boolean enabled;
    private final boolean limited;
    private final List<TypeItem> items = new ArrayList<>();

    /**
     * An enabled placement of one ad type.
     */
    public AdConfig(String type) {
        this(1, Collections.singletonList(new AdSource(type, 1)), 0);
    }

    /**
     * @param enable 1 when the placement is on
     * @param limit  1 when the placement is held back
     */
    public AdConfig(int enable, List<? extends TypeItem> items, int limit) {
        this.enabled = enable == 1;
        this.limited = limit == 1;
        this.items.addAll(items);
    }

    /**
     * From the cloud: {"enable": 1, "limit": 0, "types": [{"type": "reward_video", "count": 1}]}.
     */
    public AdConfig(JSONObject json) {
        enabled = json.optInt("enable", 1) == 1;
        limited = json.optInt("limit") == 1;
        JSONArray types = json.optJSONArray("types");
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject type = types.optJSONObject(i);
            if (type != null) {
                items.add(new TypeItem(type.optString("type"), type.optInt("count", 1)));
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLimited() {
        return limited;
    }

    public List<TypeItem> getItems() {
        return items;
    }

    /**
     * An ad type of a placement and how many ads of it a load asks for.
     */
    public static class TypeItem {
        private final String type;
        private final int count;

        public TypeItem(String type, int count) {
            this.type = type;
            this.count = count;
        }

        public String getType() {
            return type;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * The name the app's local table gives a TypeItem.
     */
    public static class AdSource extends TypeItem {
        public AdSource(String type, int count) {
            super(type, count);
        }
    }
}
