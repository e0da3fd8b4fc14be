package admodel;

import org.json.JSONObject;

/**
 * One ad of an ad type: the channel it comes from (1 csj, 2 gdt, 3 bd, 4 ks, 100 gromore) and its
 * ad id there; the cloud adds a tag (B1, B2, B3: the cpm band the new-user list picks by) and the
 * price the ad is worth when it does not bid.
 */
public class AdItem {

    private final int channel;
    private final String adId;
    private final String tag;
    private final int price;

    public AdItem(int channel, String adId) {
        this.channel = channel;
        this.adId = adId;
        this.tag = "";
        this.price = 0;
    }

    /**
     * From the cloud: {"channel": 2, "id": "...", "tag": "B1", "price": 10}.
     */
    public AdItem(JSONObject json) {
        JSONObject item = json == null ? new JSONObject() : json;
        channel = item.optInt("channel");
        adId = item.optString("id");
        tag = item.optString("tag");
        price = item.optInt("price");
    }

    public int getChannel() {
        return channel;
    }

    public String getAdId() {
        return adId;
    }

    public String getTag() {
        return tag;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return channel + ":" + adId + (tag.isEmpty() ? "" : "(" + tag + ")");
    }
}
