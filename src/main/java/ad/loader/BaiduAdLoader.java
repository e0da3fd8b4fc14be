package ad.loader;

import androidx.annotation.NonNull;

import app.adconfig.BannerAd;
import app.adconfig.BaseAd;
import app.adconfig.FullScreenVideoAd2;
import app.adconfig.InterstitialAd;
import app.adconfig.NativeExpressAd;
import app.adconfig.RewardVideoAd2;
import app.adconfig.SplashAd2;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashAdListener;
import com.talrobex.ad.config.AdLoadParam;

import adimpl.BannerAdImpl;
import adimpl.FullScreenVideoAdWrapper;
import adimpl.InterstitialAdImpl;
import adimpl.RewardVideoAdImpl;
import adimpl.SplashAdImpl;

import callback.AdCallback;

import log.Logger;
import report.AdReporter;
import manager.AdStatsManager;
import collection.CollectionUtils;

import java.util.List;

/**
 * Baidu-backed AdLoader. Each load path logs the attempt, builds the SDK request and reports the
 * outcome through the callback. The callback may be null, so every use is guarded, and a null
 * callback simply drops the result.
 */
public class BaiduAdLoader implements AdLoader {

    @Override
    public void loadSplash(AdLoadParam adLoadParam, AdCallback<SplashAd2> ilrdRecordAdCallback) {
        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " try, id = " + adLoadParam.p()
                + ", isBidding: " + adLoadParam.t());

        RequestParameters requestParameters = new RequestParameters.Builder()
                .addExtra("timeout", "5000")
                .addExtra("displayDownloadInfo", "true")
                .build();
        SplashAdImpl splashAd = new SplashAdImpl(3);
        SplashAd ad = new SplashAd(adLoadParam.getContext(), adLoadParam.p(), requestParameters,
                new SplashListener(splashAd, adLoadParam, ilrdRecordAdCallback));
        // This must run before ad.load(). SplashListener reads getAd() and checks for a SplashAd
        // when the load completes, so the SDK object has to be attached first.
        splashAd.setAd(ad);
        splashAd.setBidding(adLoadParam.t());
        ad.load();
    }

    /**
     * Stream ads are not offered by this loader. The call fails at once with code -1 and never
     * reaches the SDK.
     */
    @Override
    public void loadStream(AdLoadParam adLoadParam, AdCallback<NativeExpressAd> ilrdRecordAdCallback) {
        if (null != ilrdRecordAdCallback) {
            ilrdRecordAdCallback.onError(-1, "bd not support stream ad");
        }
    }

    /**
     * Loads an express ad through BaiduNativeManager. Unlike the other paths, no wrapper exists
     * until a response arrives, so there is no ecpm parsing here.
     */
    @Override
    public void loadNative(AdLoadParam adLoadParam, AdCallback<BannerAd> ilrdRecordAdCallback) {
        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " try, id = " + adLoadParam.p()
                + ", isBidding: " + adLoadParam.t());

        com.baidu.mobads.sdk.api.RequestParameters requestParameters =
                new com.baidu.mobads.sdk.api.RequestParameters.Builder()
                        .downloadAppConfirmPolicy(1)
                        .build();
        new BaiduNativeManager(adLoadParam.getContext(), adLoadParam.p()).loadExpressAd(requestParameters,
                new BaiduNativeManager.ExpressAdListener() {
                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " suc, id = " + adLoadParam.p()
                                + ", isBidding: " + adLoadParam.t());
                        // An empty result is turned into error -1 so the caller still receives an
                        // outcome instead of silence.
                        if (CollectionUtils.isEmpty(list)) {
                            Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " result is empty, id = "
                                    + adLoadParam.p());
                            if (null != ilrdRecordAdCallback) {
                                ilrdRecordAdCallback.onError(-1, "result list is empty");
                            }
                            return;
                        }
                        // Only the first response is used; any further entries are discarded.
                        ExpressResponse expressResponse = list.get(0);
                        BaseAd bannerAd = new BannerAdImpl(expressResponse, adLoadParam.l(), adLoadParam.t());
                        // When t() is true the reported price comes from the ad itself; otherwise
                        // m() is used.
                        AdReporter.report(adLoadParam, adLoadParam.o(),
                                adLoadParam.t() ? bannerAd.getBiddingPrice() : adLoadParam.m());
                        if (null != ilrdRecordAdCallback) {
                            ((AdCallback) ilrdRecordAdCallback).onSuccess(bannerAd);
                        }
                    }

                    // No-fill and load failure are forwarded the same way, keeping the SDK's own
                    // code and message.
                    @Override
                    public void onNoAd(int code, String msg) {
                        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " onNoAd, id = " + adLoadParam.p()
                                + ", errorMsg: " + msg + ", isBidding: " + adLoadParam.t());
                        if (null != ilrdRecordAdCallback) {
                            ilrdRecordAdCallback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String msg) {
                        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " onNativeFail, id = " + adLoadParam.p()
                                + ", errorMsg: " + msg + ", isBidding: " + adLoadParam.t());
                        if (null != ilrdRecordAdCallback) {
                            ilrdRecordAdCallback.onError(code, msg);
                        }
                    }

                    // Video download and landing-page events have no effect on the load result, so
                    // they are ignored here.
                    @Override
                    public void onVideoDownloadSuccess() {

                    }

                    @Override
                    public void onVideoDownloadFailed() {

                    }

                    @Override
                    public void onLpClosed() {

                    }
                });
    }

    /**
     * The listener is attached with setLoadListener rather than through the constructor. It must
     * be set before load() so the load events are not missed.
     */
    @Override
    public void loadInterstitial(AdLoadParam adLoadParam, AdCallback<InterstitialAd> ilrdRecordAdCallback) {
        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " try, id = " + adLoadParam.p()
                + ", isBidding: " + adLoadParam.t());
        ExpressInterstitialAd ad = new ExpressInterstitialAd(adLoadParam.getContext(), adLoadParam.p());
        InterstitialAdImpl interstitialAd = new InterstitialAdImpl(adLoadParam.r(), adLoadParam.l());
        // The SDK object is attached before load() so that InterstitialListener's getAd() check
        // sees an ExpressInterstitialAd.
        interstitialAd.setAd(ad);
        interstitialAd.setBidding(adLoadParam.t());
        ad.setLoadListener(new InterstitialListener(interstitialAd, adLoadParam, ilrdRecordAdCallback));
        ad.load();
    }

    @Override
    public void loadFullScreenVideo(AdLoadParam adLoadParam, AdCallback<FullScreenVideoAd2> ilrdRecordAdCallback) {
        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " try, id = " + adLoadParam.p()
                + ", isBidding: " + adLoadParam.t());
        FullScreenVideoAdWrapper fullScreenVideoAdWrapper = new FullScreenVideoAdWrapper(3);
        FullScreenVideoAd ad = new FullScreenVideoAd(adLoadParam.getContext(), adLoadParam.p(),
                new FullScreenVideoListener(fullScreenVideoAdWrapper, adLoadParam, ilrdRecordAdCallback));
        // The SDK object is attached before load() so that FullScreenVideoListener can read the
        // ECPM level from it on load.
        fullScreenVideoAdWrapper.setAd(ad);
        fullScreenVideoAdWrapper.setBidding(adLoadParam.t());
        ad.load();
    }

    @Override
    public void loadRewardVideo(AdLoadParam adLoadParam, AdCallback<RewardVideoAd2> ilrdRecordAdCallback) {
        Logger.d("ad_log", adLoadParam.n() + ": bd " + adLoadParam.l() + " try, id = " + adLoadParam.p()
                + ", isBidding: " + adLoadParam.t());
        RewardVideoAdImpl rewardVideoAdWrapper = new RewardVideoAdImpl(3);
        RewardVideoAd ad = new RewardVideoAd(adLoadParam.getContext(), adLoadParam.p(),
                new RewardVideoListener(rewardVideoAdWrapper, adLoadParam, ilrdRecordAdCallback));
        // The SDK object is attached before load() so that RewardVideoListener can read the ECPM
        // level from it on load.
        rewardVideoAdWrapper.setAd(ad);
        rewardVideoAdWrapper.setBidding(adLoadParam.t());
        ad.load();
    }

    /**
     * Bridges splash SDK callbacks to the wrapper and the caller's callback. ad and param must be
     * non-null; callback may be null.
     */
    public static class SplashListener implements SplashAdListener {

        public final SplashAdImpl ad;
        public final AdLoadParam param;
        public final AdCallback<SplashAd2> callback;

        public SplashListener(@NonNull SplashAdImpl ad, @NonNull AdLoadParam param,
                              AdCallback<SplashAd2> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
        }

        @Override
        public void onADLoaded() {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " suc, id = " + param.p()
                    + ", isBidding: " + param.t());
            // The ECPM level is read only when t() is true and the wrapper holds the SDK splash
            // object.
            if (param.t() && ad.getAd() instanceof SplashAd) {
                String ecpm = ((SplashAd) ad.getAd()).getECPMLevel();
                Logger.i("ad_log", "bd " + param.l() + " cpm: " + ecpm);
                try {
                    // Example: an ECPM level of "1234" gives 1234 / 100 = 12.34, which the int
                    // cast truncates to 12. Anything below "100" becomes 0. A string that does not
                    // parse leaves the ecpm unchanged.
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // This runs after setEcpm, so on bidding loads getBiddingPrice() is read after the
            // parsed value has been stored. The report also runs before the success callback.
            AdReporter.report(param, param.o(), param.t() ? ad.getBiddingPrice() : param.m());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " load error, id = " + param.p()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.t());
            if (null != callback) {
                // The splash failure callback carries no code, so -1 is passed instead.
                callback.onError(-1, errorMsg);
            }
        }
    }

    /**
     * Handles both load and display events. Display events go to the wrapper whether or not a
     * callback was given.
     */
    public static class InterstitialListener implements ExpressInterstitialListener {
        public final InterstitialAd ad;
        public final AdLoadParam param;
        public final AdCallback<InterstitialAd> callback;

        public InterstitialListener(@NonNull InterstitialAd ad, @NonNull AdLoadParam param,
                                    AdCallback<InterstitialAd> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
        }

        @Override
        public void onNoAd(int code, String msg) {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " onNoAd, id = " + param.p()
                    + ", errorMsg: " + msg + ", isBidding: " + param.t());
            if (null != callback) {
                callback.onError(code, msg);
            }
        }

        @Override
        public void onADLoaded() {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " suc, id = " + param.p()
                    + ", isBidding: " + param.t());
            // Same ecpm rule as the splash listener: read only when t() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.t() && ad.getAd() instanceof ExpressInterstitialAd) {
                String ecpm = ((ExpressInterstitialAd) ad.getAd()).getECPMLevel();
                Logger.i("ad_log", "bd " + param.l() + " cpm: " + ecpm);
                try {
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // This runs after setEcpm, so on bidding loads the price is read after the parsed
            // value has been stored.
            AdReporter.report(param, param.o(), param.t() ? ad.getBiddingPrice() : param.m());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void onAdFailed(int code, String errorMsg) {
            Logger.d("ad_log", "bd " + param.l() + " onAdFailed, id = " + param.p()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.t());
            if (null != callback) {
                callback.onError(code, errorMsg);
            }
        }

        @Override
        public void onADExposed() {
            Logger.d("ad_log", "bd " + param.l() + " show, isBidding: " + param.t());
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.d("ad_log", "bd " + param.l() + " clicked, isBidding: " + param.t());
            // Sets the shared stats as clicked before the wrapper handles the click. In this file,
            // only the interstitial click does this.
            AdStatsManager.instance().stats().setClicked(true);
            ad.onClick();
        }

        @Override
        public void onAdClose() {
            Logger.d("ad_log", "bd " + param.l() + " close, isBidding: " + param.t());
            ad.onClose();
        }

        /**
         * Cache results are ignored. The load outcome is reported only from onADLoaded, onNoAd and
         * onAdFailed.
         */
        @Override
        public void onAdCacheSuccess() {

        }

        @Override
        public void onAdCacheFailed() {

        }

        @Override
        public void onLpClosed() {
            Logger.d("ad_log", "bd " + param.l() + " onLpClosed");
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadFailed");
        }

        @Override
        public void onADExposureFailed() {
            Logger.d("ad_log", "bd " + param.l() + " onADExposureFailed");
        }
    }

    /**
     * Bridges full-screen video callbacks. Load events go to the caller's callback; playback
     * events go only to the wrapper.
     */
    public static class FullScreenVideoListener implements FullScreenVideoAd.FullScreenVideoAdListener {
        public final FullScreenVideoAd2 ad;
        public final AdLoadParam param;
        public final AdCallback<FullScreenVideoAd2> callback;

        public FullScreenVideoListener(@NonNull FullScreenVideoAd2 ad, @NonNull AdLoadParam param,
                                       AdCallback<FullScreenVideoAd2> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " suc, id = " + param.p()
                    + ", isBidding: " + param.t());
            // Same ecpm rule as the splash listener: read only when t() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.t() && ad.getAd() instanceof FullScreenVideoAd) {
                String ecpm = ((FullScreenVideoAd) ad.getAd()).getECPMLevel();
                Logger.i("ad_log", "bd " + param.l() + " cpm: " + ecpm);
                try {
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // This runs after setEcpm, so on bidding loads the price is read after the parsed
            // value has been stored.
            AdReporter.report(param, param.o(), param.t() ? ad.getBiddingPrice() : param.m());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void playCompletion() {
            Logger.d("ad_log", "bd " + param.l() + " complete, isBidding: " + param.t());
            ad.onComplete();
        }

        @Override
        public void onAdShow() {
            Logger.d("ad_log", "bd " + param.l() + " show, isBidding: " + param.t());
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.d("ad_log", "bd " + param.l() + " click, isBidding: " + param.t());
            ad.onClick();
        }

        @Override
        public void onAdSkip(float v) {
            Logger.d("ad_log", "bd " + param.l() + " skip, isBidding: " + param.t());
            ad.onSkip();
        }

        @Override
        public void onAdClose(float v) {
            Logger.d("ad_log", "bd " + param.l() + " close, isBidding: " + param.t());
            ad.onClose();
        }

        /**
         * This failure callback carries no code, so -1 is passed to the caller.
         */
        @Override
        public void onAdFailed(String errorMsg) {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " load error, id = " + param.p()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.t());
            if (null != callback) {
                callback.onError(-1, errorMsg);
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadFailed");
        }
    }

    /**
     * Bridges reward-video callbacks. It uses the same load, ecpm and report handling as the
     * full-screen listener, and playback events reach only the wrapper.
     */
    public static class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
        public final RewardVideoAd2 ad;
        public final AdLoadParam param;
        public final AdCallback<RewardVideoAd2> callback;

        public RewardVideoListener(@NonNull RewardVideoAd2 ad, @NonNull AdLoadParam param,
                                   AdCallback<RewardVideoAd2> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " suc, id = " + param.p()
                    + ", isBidding: " + param.t());
            // Same ecpm rule as the other listeners: read only when t() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.t() && ad.getAd() instanceof RewardVideoAd) {
                String ecpm = ((RewardVideoAd) ad.getAd()).getECPMLevel();
                Logger.i("ad_log", "bd " + param.l() + " cpm: " + ecpm);
                try {
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // This runs after setEcpm, so on bidding loads the price is read after the parsed
            // value has been stored.
            AdReporter.report(param, param.o(), param.t() ? ad.getBiddingPrice() : param.m());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void playCompletion() {
            Logger.d("ad_log", "bd " + param.l() + " complete, isBidding: " + param.t());
            ad.onSkip();
        }

        @Override
        public void onAdShow() {
            Logger.d("ad_log", "bd " + param.l() + " show, isBidding: " + param.t());
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.d("ad_log", "bd " + param.l() + " click, isBidding: " + param.t());
            ad.onClick();
        }

        @Override
        public void onAdSkip(float v) {
            Logger.d("ad_log", "bd " + param.l() + " skip, isBidding: " + param.t());
            ad.onSkipEnd();
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Logger.d("ad_log", param.n() + ": bd " + param.l() + " load error, id = " + param.p()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.t());
            if (null != callback) {
                // This failure callback carries no code, so -1 is passed to the caller.
                callback.onError(-1, errorMsg);
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.d("ad_log", "bd " + param.l() + " onVideoDownloadFailed");
        }

        @Override
        public void onRewardVerify(boolean b) {
            Logger.d("ad_log", "bd " + param.l() + " reward, isBidding: " + param.t());
            ad.onComplete();
        }

        @Override
        public void onAdClose(float v) {
            Logger.d("ad_log", "bd " + param.l() + " close, isBidding: " + param.t());
            ad.onClose();
        }
    }

}
