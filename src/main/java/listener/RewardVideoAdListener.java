package listener;

import app.adconfig.RewardVideoAd2;

/**
 * What happens to a shown reward video ad; onRewardVerify tells that the reward was earned.
 */
public interface RewardVideoAdListener extends AdInteractionListener<RewardVideoAd2> {

    void onVideoComplete(RewardVideoAd2 ad);

    void onSkippedVideo(RewardVideoAd2 ad);

    void onVideoError(RewardVideoAd2 ad);

    void onRewardVerify(RewardVideoAd2 ad);
}
