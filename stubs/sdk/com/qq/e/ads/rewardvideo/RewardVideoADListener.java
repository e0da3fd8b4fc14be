/*
 * Stand-in for the GDT ad SDK (com.qq.e): what happens to a reward video ad.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    /** The video was watched to its end; {@code extras} holds details of the reward. */
    void onReward(Map<String, Object> extras);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
