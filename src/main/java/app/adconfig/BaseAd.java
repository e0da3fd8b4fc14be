package app.adconfig;

import android.app.Activity;

import app.adsdk.AdListener;
import listener.AdInteractionListener;
import manager.AdStatsManager;

/**
 * A loaded ad of some channel and ad type, holding the channel SDK's ad object. It is worth its
 * ecpm (set from the ad's bid, or from its item's price when it does not bid). Its events are
 * told to the app's ad listener (show: revenue, click, close) and to the listener set on the ad
 * type.
 */
public abstract class BaseAd {

    private final int channel;
    private final String type;
    private Object ad;
    private boolean bidding;
    private int ecpm;
    private AdInteractionListener<BaseAd> interaction;

    protected BaseAd(int channel, String type) {
        this.channel = channel;
        this.type = type;
    }

    /**
     * The channel the ad comes from (1 csj, 2 gdt, 3 bd, 4 ks, 100 gromore).
     */
    public int getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    /**
     * The channel SDK's ad object.
     */
    public Object getAd() {
        return ad;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getCpm() {
        return ecpm;
    }

    public String getShowLabel() {
        return type + "_show_" + channel;
    }

    public String getClickLabel() {
        return type + "_click_" + channel;
    }

    /**
     * Shows the ad over (or, for express and splash ads, in) the activity.
     */
    public abstract void show(Activity activity);

    /**
     * Sets the listener of the ad type's events (each ad type takes only its own listener type).
     */
    @SuppressWarnings("unchecked")
    protected final void setInteraction(AdInteractionListener<? extends BaseAd> listener) {
        interaction = (AdInteractionListener<BaseAd>) listener;
    }

    /**
     * The listener set on the ad type, as its own listener type; null when none is set or the ad
     * is destroyed.
     */
    @SuppressWarnings("unchecked")
    protected final <L extends AdInteractionListener<?>> L getInteraction() {
        return (L) interaction;
    }

    /**
     * Lets the SDK's ad object and the listener go; the ad can no longer be shown and its events
     * reach no listener.
     */
    public void destroy() {
        ad = null;
        interaction = null;
    }

    public void onShow() {
        AdStatsManager.getInstance().onAdShown(this);
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdRevenue(this);
        }
        if (interaction != null) {
            interaction.onAdShow(this);
        }
    }

    public void onClick() {
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
        if (interaction != null) {
            interaction.onAdClick(this);
        }
    }

    public void onClose() {
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdClosed(this);
        }
        if (interaction != null) {
            interaction.onAdClose(this);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + type + ", channel " + channel + ", cpm " + ecpm + ")";
    }
}
