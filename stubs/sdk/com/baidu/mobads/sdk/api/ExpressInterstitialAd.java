/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): an interstitial ad, shown as a popup
 * over an Activity.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.AdRequest;
import standin.ads.AdView;

public class ExpressInterstitialAd {

    private final AdRequest request;
    private ExpressInterstitialListener listener;

    /** @param context kept by the real SDK; the ad is shown over the Activity given to show */
    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.request = new AdRequest(adPlaceId);
    }

    /** The listener of the load and of the shown ad; set it before {@link #load()}. */
    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: later on the main looper, onADLoaded and onAdCacheSuccess, or onAdFailed. */
    public void load() {
        request.answer(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, listener::onAdFailed);
    }

    /** The price (ecpm) in cents, from the load request. */
    public String getECPMLevel() {
        return String.valueOf(request.getEcpm());
    }

    /** Shows the loaded ad as a popup over {@code activity}. */
    public void show(Activity activity) {
        AdView.showOver(activity, request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                listener.onADExposed();
            }

            @Override
            public void onClicked() {
                listener.onAdClick();
            }

            @Override
            public void onClosed(float progress) {
                listener.onAdClose();
            }
        });
    }
}
