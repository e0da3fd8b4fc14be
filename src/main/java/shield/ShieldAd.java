package shield;

import java.util.List;

import app.adconfig.BaseAd;

/**
 * The channels shielded from preloads: their ads are not kept in the cache.
 */
public class ShieldAd {

    private final List<Integer> channels;

    public ShieldAd(List<Integer> channels) {
        this.channels = channels;
    }

    public boolean isShielded(BaseAd ad) {
        return channels.contains(ad.getChannel());
    }

    @Override
    public String toString() {
        return "ShieldAd" + channels;
    }
}
