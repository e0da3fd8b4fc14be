package app.adconfig;

import app.adsdk.AdListener;
import listener.RewardVideoAdListener;
import manager.AdStatsManager;

/**
 * A reward video ad: watched to its end, it earns the reward (onReward). Its close is counted as
 * rewarded or not (the reward state of the ad on screen). Each event reaches the member of the
 * page's listener whose handler does what it means: the end of the video onAdClick (completion),
 * the reward onSkippedVideo (reward) and onRewardVerify (rewarded state); a tap and a skip reach
 * none, so that neither earns the reward.
 */
public abstract class RewardVideoAd2 extends BaseAd {

    protected RewardVideoAd2(int channel) {
        super(channel, "reward_video");
    }

    public void setInteractionListener(RewardVideoAdListener listener) {
        setInteraction(listener);
    }

    /**
     * The video has played to its end.
     */
    public void onVideoComplete() {
        RewardVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onAdClick(this);
        }
    }

    /**
     * The video was skipped before its end: the close that follows leaves it unrewarded.
     */
    public void onSkip() {
    }

    /**
     * The reward was earned.
     */
    public void onReward() {
        RewardVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onSkippedVideo(this);
            listener.onRewardVerify(this);
        }
    }

    /**
     * A tap: told to the app's ad listener only.
     */
    @Override
    public void onClick() {
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onClose() {
        boolean rewarded = AdStatsManager.getInstance().getCurrent().isRewarded();
        AdStatsManager.getInstance().logEvent("reward_video", rewarded ? "close_rewarded" : "close_unrewarded");
        super.onClose();
    }
}
