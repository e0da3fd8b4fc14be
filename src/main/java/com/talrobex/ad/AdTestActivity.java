/*
 * Test screen that requests one express ad of type "stream" through AdStatsManager each time its
 * reload button is tapped, and shows the ad in banner1. A successful load attaches a listener and
 * calls show(). Only the render-success callback puts the ad's view on screen; the other callbacks
 * just log or toast.
 */
package com.talrobex.ad;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.adconfig.NativeExpressAd;

import com.talrobex.ad.config.AdLoadParam;
import com.talrobex.framework.base.BaseFrameActivity;

import toast.ToastUtils;

import callback.AdCallback;
import listener.NativeExpressAdListener;

import log.Logger;

import core.AppContext;

import manager.AdStatsManager;

public class AdTestActivity extends BaseFrameActivity {

    public FrameLayout splashAdWrapper;
    public LinearLayout feedWrapper;

    public FrameLayout banner1;
    public FrameLayout banner2;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        feedWrapper = findViewById(R.id.feed_wrapper);
        splashAdWrapper = findViewById(R.id.splash_ad_wrapper);
        banner1 = findViewById(R.id.banner1);
        banner2 = findViewById(R.id.banner2);
        // Nothing is requested during creation; each tap starts a new load with its own parameters
        // and callback.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStreamAd();
            }
        });
    }

    public final void loadStreamAd() {
        AdLoadParam param = new AdLoadParam.Builder(AppContext.getContext())
                .setAdCount(1)
                .setAdType("stream")
                .setCodeId("YOUR_AD_SLOT_ID")
                .build();

        AdStatsManager.getInstance().loadNativeExpressAd(param, new AdCallback<NativeExpressAd>() {
            @Override
            public void onSuccess(NativeExpressAd nativeAd) {
                ToastUtils.show("加载成功");
                // Every successful load goes into banner1, whichever reload produced it.
                showStreamAd(banner1,nativeAd);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // A failed load leaves whatever banner1 already shows, and the error code and
                // message are dropped.
                ToastUtils.show("失败了");
            }
        });
    }

    public final void showStreamAd(ViewGroup container, NativeExpressAd adData) {
        adData.setInteractionListener(new NativeExpressAdListener() {
            @Override
            public void onAdClick(NativeExpressAd adData) {
                Logger.debug("ad_log", "stream ad click");
            }

            @Override
            public void onAdClose(NativeExpressAd adData) {
                Logger.debug("ad_log", "stream ad close");
            }

            @Override
            public void onRenderSuccess(NativeExpressAd adData) {
                Logger.debug("ad_log", "stream ad renderSuc");
                // Clearing first means a later reload replaces the ad in banner1 instead of
                // stacking a second view beside it.
                container.removeAllViews();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gravity takes effect because banner1 is a FrameLayout; the ad keeps its own size
                // and is centred in the slot.
                layoutParams.gravity = Gravity.CENTER;
                container.addView(adData.getExpressView(), layoutParams);
            }

            @Override
            public void onRenderFail(NativeExpressAd adData, int errorCode, String message) {
                Logger.debug("ad_log", "stream ad renderFail: " + errorCode + ", " + message);
            }

            @Override
            public void onAdShow(NativeExpressAd adData) {
                Logger.debug("ad_log", "stream ad show");
            }
        });
        // show() is called only after the listener is set, so the render callback that inserts the
        // view has a receiver.
        adData.show(this);
    }

}
