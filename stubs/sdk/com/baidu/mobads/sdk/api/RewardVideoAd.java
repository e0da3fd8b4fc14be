/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a reward video ad: a full-screen video
 * whose reward is verified once it has played to its end.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {

    /** What happens to a reward video ad. */
    public interface RewardVideoAdListener extends FullScreenVideoAdListener {

        /** @param rewardVerify whether the reward was earned */
        void onRewardVerify(boolean rewardVerify);
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(context, adPlaceId, listener);
        this.listener = listener;
    }

    @Override
    void onPlayedToEnd() {
        listener.onRewardVerify(true);
    }
}
