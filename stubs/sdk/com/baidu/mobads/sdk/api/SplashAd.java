/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a splash ad, shown in a container for
 * {@link #SHOW_MILLIS}.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.ads.AdRequest;
import standin.ads.AdView;

public class SplashAd {

    /** How long a shown splash stays. */
    public static final long SHOW_MILLIS = 5_000;

    private final AdRequest request;
    private final SplashAdListener listener;
    private AdView view;

    /**
     * @param context    kept by the real SDK; the stand-in builds its view in the container's
     * @param parameters options of the real SDK's request; the stand-in answers at once
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashAdListener listener) {
        this.request = new AdRequest(adPlaceId);
        this.listener = listener;
    }

    /** Loads the ad: later on the main looper, onADLoaded or onAdFailed. */
    public void load() {
        request.answer(listener::onADLoaded, (code, message) -> listener.onAdFailed(message));
    }

    /** The price (ecpm) in cents, from the load request. */
    public String getECPMLevel() {
        return String.valueOf(request.getEcpm());
    }

    /** Shows the loaded splash in {@code container}; it goes when closed or after its show time. */
    public void show(ViewGroup container) {
        view = new AdView(container.getContext(), request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                view.countDown(SHOW_MILLIS);
            }

            @Override
            public void onPlayCompleted() {
                view.close();
            }
        });
        container.addView(view);
    }
}
