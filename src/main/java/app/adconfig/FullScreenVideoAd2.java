package app.adconfig;

import listener.FullScreenVideoAdListener;

/**
 * A full-screen video ad.
 */
public abstract class FullScreenVideoAd2 extends BaseAd {

    protected FullScreenVideoAd2(int channel) {
        super(channel, "full_screen_video_ad");
    }

    public void setInteractionListener(FullScreenVideoAdListener listener) {
        setInteraction(listener);
    }

    /**
     * The video has played to its end.
     */
    public void onComplete() {
        FullScreenVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onVideoComplete(this);
        }
    }

    /**
     * The video was skipped before its end.
     */
    public void onSkip() {
        FullScreenVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onSkippedVideo(this);
        }
    }
}
