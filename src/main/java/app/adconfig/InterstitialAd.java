package app.adconfig;

import listener.InterstitialAdListener;

/**
 * An interstitial ad, shown as a popup ("interstitial") or full screen (other types).
 */
public abstract class InterstitialAd extends BaseAd {

    private InterstitialAdListener listener;

    protected InterstitialAd(int channel, String type) {
        super(channel, type);
    }

    public void setInteractionListener(InterstitialAdListener listener) {
        this.listener = listener;
        setInteraction(listener);
    }

    public void onRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    public void onRenderFail(int code, String message) {
        if (listener != null) {
            listener.onRenderFail(this, code, message);
        }
    }
}
