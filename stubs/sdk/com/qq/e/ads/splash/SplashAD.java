/*
 * Stand-in for the GDT ad SDK (com.qq.e): a splash ad, shown in a container for
 * {@link #SHOW_MILLIS}.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.ads.AdRequest;
import standin.ads.AdView;

public class SplashAD {

    /** How long a shown splash stays. */
    public static final long SHOW_MILLIS = 5_000;
    /** How long a loaded splash may wait to be shown. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final AdRequest request;
    private final SplashADZoomOutListener listener;
    private AdView view;

    /** @param fetchDelay how long the real SDK waits for an ad; the stand-in answers at once */
    public SplashAD(Activity activity, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this.activity = activity;
        this.request = new AdRequest(posId);
        this.listener = listener;
    }

    /** Loads without showing: later on the main looper, onADLoaded or onNoAD. */
    public void fetchAdOnly() {
        request.answer(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS),
                (code, message) -> listener.onNoAD(new AdError(code, message)));
    }

    /** The price (ecpm) in cents, from the load request. */
    public int getECPM() {
        return request.getEcpm();
    }

    /** Shows the loaded splash in {@code container}; it ends when skipped or after its show time. */
    public void showAd(ViewGroup container) {
        view = new AdView(activity, request.getAdId(), new AdView.Events() {
            @Override
            public void onShown() {
                listener.onADPresent();
                listener.onADExposure();
                view.countDown(SHOW_MILLIS);
            }

            @Override
            public void onTick(long remaining) {
                listener.onADTick(remaining);
            }

            @Override
            public void onClicked() {
                listener.onADClicked();
            }

            @Override
            public void onPlayCompleted() {
                view.close();
            }

            @Override
            public void onClosed(float progress) {
                listener.onADDismissed();
            }
        });
        container.addView(view);
    }
}
