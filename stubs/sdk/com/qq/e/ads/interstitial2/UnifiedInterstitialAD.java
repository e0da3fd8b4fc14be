/*
 * Stand-in for the GDT ad SDK (com.qq.e): an interstitial ad, shown as a popup over the
 * Activity or full screen in {@link com.qq.e.ads.PortraitADActivity}.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.AdRequest;
import standin.ads.AdScreenActivity;
import standin.ads.AdView;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final AdRequest request;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.request = new AdRequest(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /** Loads a popup ad: later on the main looper, onADReceive, onVideoCached, onRenderSuccess, or onNoAD. */
    public void loadAD() {
        request.answer(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        }, (code, message) -> listener.onNoAD(new AdError(code, message)));
    }

    /** Loads a full-screen ad; answers like {@link #loadAD()}. */
    public void loadFullScreenAD() {
        loadAD();
    }

    /** The price (ecpm) in cents, from the load request. */
    public int getECPM() {
        return request.getEcpm();
    }

    /** Shows the ad as a popup over the Activity it was made with. */
    public void show() {
        AdView.showOver(activity, request.getAdId(), events());
    }

    /** Shows the ad full screen. */
    public void showFullScreenAD(Activity activity) {
        AdScreenActivity.start(activity, PortraitADActivity.class, request.getAdId(), events());
    }

    private AdView.Events events() {
        return new AdView.Events() {
            @Override
            public void onShown() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onClosed(float progress) {
                listener.onADClosed();
            }
        };
    }
}
