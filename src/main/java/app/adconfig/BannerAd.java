package app.adconfig;

/**
 * An express ad of a banner or feed placement, shown in the placement's container.
 */
public abstract class BannerAd extends NativeExpressAd {

    protected BannerAd(int channel, String type) {
        super(channel, type);
    }
}
