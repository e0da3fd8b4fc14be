/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): one loaded express ad; the caller adds
 * its view to its layout.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.ads.AdRequest;
import standin.ads.AdView;

public class ExpressResponse {

    /** What happens to the shown ad. */
    public interface ExpressInteractionListener {

        void onAdExposed();

        void onAdClick();

        void onAdClose();
    }

    private final Context context;
    private final AdRequest request;
    private ExpressInteractionListener listener;
    private AdView view;

    ExpressResponse(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }

    /** The price (ecpm) in cents, from the load request. */
    public String getECPMLevel() {
        return String.valueOf(request.getEcpm());
    }

    /** Set it before the view is shown. */
    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view, made on the first call; a close removes it from its parent. */
    public View getExpressAdView() {
        if (view == null) {
            view = new AdView(context, request.getAdId(), new AdView.Events() {
                @Override
                public void onShown() {
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onClicked() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onClosed(float progress) {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
        }
        return view;
    }
}
