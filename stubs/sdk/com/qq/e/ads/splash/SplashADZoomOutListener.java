/*
 * Stand-in for the GDT ad SDK (com.qq.e): what happens to a splash ad.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADZoomOutListener {

    void onADClicked();

    /** The splash has ended: skipped, or its show time ran out. */
    void onADDismissed();

    void onADExposure();

    void onZoomOut();

    void onADPresent();

    /** @param millisUntilFinished show time left */
    void onADTick(long millisUntilFinished);

    /** @param expireTimestamp SystemClock.elapsedRealtime() after which the ad must not be shown */
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    /** Whether the splash may shrink into a corner when it ends instead of closing. */
    boolean isSupportZoomOut();

    void onZoomOutPlayFinish();
}
