/*
 * Adds render-result events to the base ad and forwards them to the InterstitialAdListener stored
 * through setInteraction. Unlike onShow, these events reach only that listener, not the app-wide
 * ad listener.
 */
package app.adconfig;

import listener.InterstitialAdListener;

/**
 * An interstitial ad, shown as a popup ("interstitial") or full screen (other types).
 */
public abstract class InterstitialAd extends BaseAd {

    protected InterstitialAd(int channel, String type) {
        super(channel, type);
    }

    public void setInteractionListener(InterstitialAdListener listener) {
        setInteraction(listener);
    }

    public void onRenderSuccess() {
        // When no listener is present, render events are dropped, not kept for later.
        InterstitialAdListener listener = getInteraction();
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    public void onRenderFail(int code, String message) {
        InterstitialAdListener listener = getInteraction();
        if (listener != null) {
            listener.onRenderFail(this, code, message);
        }
    }
}
