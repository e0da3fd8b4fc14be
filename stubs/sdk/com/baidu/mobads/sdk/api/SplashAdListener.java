/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): the load answer of a splash ad.
 */
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {

    void onADLoaded();

    void onAdFailed(String errorMsg);
}
