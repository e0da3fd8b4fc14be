/*
 * Adds render and video callbacks for interstitials to the show, click and close events every ad
 * listener has.
 */
package listener;

import app.adconfig.InterstitialAd;

/**
 * What happens to a shown interstitial ad.
 */
public interface InterstitialAdListener extends AdInteractionListener<InterstitialAd> {

    void onRenderSuccess(InterstitialAd ad);

    void onVideoComplete(InterstitialAd ad);

    void onRenderFail(InterstitialAd ad, int code, String message);

    void onSkippedVideo(InterstitialAd ad);
}
