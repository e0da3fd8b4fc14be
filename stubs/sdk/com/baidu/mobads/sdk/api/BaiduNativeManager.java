/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): loads express (feed/banner) ads as
 * {@link ExpressResponse}s.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.ads.AdRequest;

public class BaiduNativeManager {

    /** The answer of an express ad load. */
    public interface ExpressAdListener {

        void onNativeLoad(List<ExpressResponse> responses);

        /** No ad could be had for the request. */
        void onNoAd(int code, String msg);

        /** The request failed. */
        void onNativeFail(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;
    private final AdRequest request;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.request = new AdRequest(adPlaceId);
    }

    /** Loads one ad: later on the main looper, onNativeLoad with it, or onNativeFail. */
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        request.answer(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, request))),
                listener::onNativeFail);
    }
}
