/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): what happens to an interstitial ad.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {

    void onADLoaded();

    /** No ad could be had for the request. */
    void onNoAd(int code, String msg);

    /** The request failed. */
    void onAdFailed(int code, String errorMsg);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();
}
