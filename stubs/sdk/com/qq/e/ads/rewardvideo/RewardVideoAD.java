/*
 * Stand-in for the GDT ad SDK (com.qq.e): a reward video ad, shown in
 * {@link com.qq.e.ads.RewardvideoPortraitADActivity}.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import standin.ads.AdRequest;
import standin.ads.AdScreenActivity;
import standin.ads.AdView;

public class RewardVideoAD {

    private final AdRequest request;
    private final RewardVideoADListener listener;

    /** @param context kept by the real SDK; the ad is shown from the Activity given to showAD */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.request = new AdRequest(posId);
        this.listener = listener;
    }

    /** Loads the ad: later on the main looper, onADLoad and onVideoCached, or onError. */
    public void loadAD() {
        request.answer(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, (code, message) -> listener.onError(new AdError(code, message)));
    }

    /** The price (ecpm) in cents, from the load request. */
    public int getECPM() {
        return request.getEcpm();
    }

    /** Plays the loaded video; watching it to the end earns the reward. */
    public void showAD(Activity activity) {
        AdScreenActivity.start(activity, RewardvideoPortraitADActivity.class, request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                listener.onADShow();
                listener.onADExpose();
            }

            @Override
            public void onClicked() {
                listener.onADClick();
            }

            @Override
            public void onPlayCompleted() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<>());
            }

            @Override
            public void onClosed(float progress) {
                listener.onADClose();
            }
        });
    }
}
