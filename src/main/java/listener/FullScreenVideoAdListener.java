package listener;

import app.adconfig.FullScreenVideoAd2;

/**
 * What happens to a shown full-screen video ad.
 */
public interface FullScreenVideoAdListener extends AdInteractionListener<FullScreenVideoAd2> {

    void onVideoComplete(FullScreenVideoAd2 ad);

    void onVideoError(FullScreenVideoAd2 ad);

    void onSkippedVideo(FullScreenVideoAd2 ad);
}
