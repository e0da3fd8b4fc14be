/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a full-screen video ad, shown in
 * {@link standin.ads.AdScreenActivity}.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.AdRequest;
import standin.ads.AdScreenActivity;
import standin.ads.AdView;

public class FullScreenVideoAd {

    /** What happens to a full-screen video ad. */
    public interface FullScreenVideoAdListener {

        void onAdLoaded();

        void onAdFailed(String errorMsg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        /** The video has played to its end. */
        void playCompletion();

        /** @param playScale share of the video played when it was closed early */
        void onAdSkip(float playScale);

        /** @param playScale share of the video played, 1 when played to its end */
        void onAdClose(float playScale);
    }

    private final Context context;
    private final AdRequest request;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.request = new AdRequest(adPlaceId);
        this.listener = listener;
    }

    /** Loads the ad: later on the main looper, onAdLoaded and onVideoDownloadSuccess, or onAdFailed. */
    public void load() {
        request.answer(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, (code, message) -> listener.onAdFailed(message));
    }

    /** The price (ecpm) in cents, from the load request. */
    public String getECPMLevel() {
        return String.valueOf(request.getEcpm());
    }

    /** Plays the loaded video full screen. */
    public void show() {
        AdScreenActivity.start(context, AdScreenActivity.class, request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                listener.onAdShow();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onPlayCompleted() {
                listener.playCompletion();
                onPlayedToEnd();
            }

            @Override
            public void onClosed(float progress) {
                if (progress < 1f) {
                    listener.onAdSkip(progress);
                }
                listener.onAdClose(progress);
            }
        });
    }

    /** Called after playCompletion; a reward video verifies its reward here. */
    void onPlayedToEnd() {
    }
}
