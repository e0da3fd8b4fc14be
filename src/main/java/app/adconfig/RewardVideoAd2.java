package app.adconfig;

import listener.RewardVideoAdListener;
import manager.AdStatsManager;

/**
 * A reward video ad: watched to its end, it earns the reward (onReward). Its close is counted as
 * rewarded or not (the reward state of the ad on screen).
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
            listener.onVideoComplete(this);
        }
    }

    /**
     * The video has played to its end: from here on it may be skipped.
     */
    public void onSkip() {
        onVideoComplete();
    }

    /**
     * The video was skipped before its end.
     */
    public void onSkipEnd() {
        RewardVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onSkippedVideo(this);
        }
    }

    /**
     * The reward was earned.
     */
    public void onReward() {
        RewardVideoAdListener listener = getInteraction();
        if (listener != null) {
            listener.onRewardVerify(this);
        }
    }

    /**
     * The reward was verified: as onReward.
     */
    public void onComplete() {
        onReward();
    }

    @Override
    public void onClose() {
        boolean rewarded = AdStatsManager.getInstance().getRewardState().isRewarded();
        AdStatsManager.getInstance().logEvent("reward_video", rewarded ? "close_rewarded" : "close_unrewarded");
        super.onClose();
    }
}
