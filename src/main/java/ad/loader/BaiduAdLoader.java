/*
 * Adapts the Baidu ads SDK to the AdLoader interface; every load method except loadStream logs the
 * attempt, builds the SDK object for its format and calls load(), and the result arrives later
 * through an SDK listener rather than as a return value. The four static listener classes, and the
 * anonymous one in loadNative, hold the AdLoadParam and the caller's AdCallback. On load success
 * they read the bid price for bidding loads, call AdReporter.report with either that price or the
 * default price, and only then call onSuccess. Failures go to onFailed, and the static listeners
 * pass display events on to the ad wrapper. The callback may be null on every path.
 */
package ad.loader;

import androidx.annotation.NonNull;

import app.adconfig.BannerAd;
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
 * Holds no fields of its own; each call creates fresh SDK, wrapper and listener objects, so one
 * instance can serve any number of loads, including overlapping ones.
 */
public class BaiduAdLoader implements AdLoader {

    /**
     * Starts an asynchronous splash load and returns at once; success or failure reaches the
     * caller only through SplashListener.
     */
    @Override
    public void loadSplash(AdLoadParam adLoadParam, AdCallback<SplashAd2> ilrdRecordAdCallback) {
        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " try, id = " + adLoadParam.getAdId()
                + ", isBidding: " + adLoadParam.isBidding());

        // Both extras are passed to the SDK as strings exactly as written here: a timeout of
        // "5000" and a flag asking for download info to be shown.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .addExtra("timeout", "5000")
                .addExtra("displayDownloadInfo", "true")
                .build();
        // The wrapper is created before the SDK object because the listener handed to the SplashAd
        // constructor needs it; the constructor argument 3 is passed through unchanged.
        SplashAdImpl splashAd = new SplashAdImpl(3);
        SplashAd ad = new SplashAd(adLoadParam.getContext(), adLoadParam.getAdId(), requestParameters,
                new SplashListener(splashAd, adLoadParam, ilrdRecordAdCallback));
        // The SDK object is stored in the wrapper, and bidding is flagged, before load() is
        // called, so that onADLoaded can find the SplashAd through getAd() and read its ECPM
        // level.
        splashAd.setAd(ad);
        splashAd.setBidding(adLoadParam.isBidding());
        ad.load();
    }

    /**
     * Stream ads are refused for this network: the failure is delivered at once, on the calling
     * thread, with code -1, and no SDK request is made. With a null callback the call does nothing
     * at all.
     */
    @Override
    public void loadStream(AdLoadParam adLoadParam, AdCallback<NativeExpressAd> ilrdRecordAdCallback) {
        if (null != ilrdRecordAdCallback) {
            ilrdRecordAdCallback.onFailed(-1, "bd not support stream ad");
        }
    }

    /**
     * Unlike the other formats, no wrapper exists while the request is in flight; the BannerAdImpl
     * is built only inside onNativeLoad, from the first returned response.
     */
    @Override
    public void loadNative(AdLoadParam adLoadParam, AdCallback<BannerAd> ilrdRecordAdCallback) {
        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " try, id = " + adLoadParam.getAdId()
                + ", isBidding: " + adLoadParam.isBidding());

        // The download confirmation policy value 1 is passed to the SDK unchanged; this is the
        // only format that sets it.
        com.baidu.mobads.sdk.api.RequestParameters requestParameters =
                new com.baidu.mobads.sdk.api.RequestParameters.Builder()
                        .downloadAppConfirmPolicy(1)
                        .build();
        // A new native manager is created per call and not kept; the anonymous listener captures
        // adLoadParam and the callback from this call.
        new BaiduNativeManager(adLoadParam.getContext(), adLoadParam.getAdId()).loadExpressAd(requestParameters,
                new BaiduNativeManager.ExpressAdListener() {
                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " suc, id = " + adLoadParam.getAdId()
                                + ", isBidding: " + adLoadParam.isBidding());
                        // An empty result is turned into a failure with code -1, so the caller
                        // never receives onSuccess without an ad to show.
                        if (CollectionUtils.isEmpty(list)) {
                            Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " result is empty, id = "
                                    + adLoadParam.getAdId());
                            if (null != ilrdRecordAdCallback) {
                                ilrdRecordAdCallback.onFailed(-1, "result list is empty");
                            }
                            return;
                        }
                        // Only the first response is wrapped; any further responses in the list
                        // are dropped.
                        ExpressResponse expressResponse = list.get(0);
                        BannerAd bannerAd = new BannerAdImpl(expressResponse, adLoadParam.getAdType(), adLoadParam.isBidding());
                        // When isBidding() is true the reported price comes from the ad itself; otherwise
                        // getDefaultPrice() is used.
                        AdReporter.report(adLoadParam, adLoadParam.getSource(),
                                adLoadParam.isBidding() ? bannerAd.getCpm() : adLoadParam.getDefaultPrice());
                        // The report above has already been sent by the time onSuccess runs, so it
                        // is recorded even if the callback throws.
                        if (null != ilrdRecordAdCallback) {
                            ilrdRecordAdCallback.onSuccess(bannerAd);
                        }
                    }

                    // Both onNoAd and onNativeFail forward the SDK's own code and message
                    // unchanged.
                    @Override
                    public void onNoAd(int code, String msg) {
                        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " onNoAd, id = " + adLoadParam.getAdId()
                                + ", errorMsg: " + msg + ", isBidding: " + adLoadParam.isBidding());
                        if (null != ilrdRecordAdCallback) {
                            ilrdRecordAdCallback.onFailed(code, msg);
                        }
                    }

                    @Override
                    public void onNativeFail(int code, String msg) {
                        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " onNativeFail, id = " + adLoadParam.getAdId()
                                + ", errorMsg: " + msg + ", isBidding: " + adLoadParam.isBidding());
                        if (null != ilrdRecordAdCallback) {
                            ilrdRecordAdCallback.onFailed(code, msg);
                        }
                    }

                    // Video download and landing-page events carry no outcome for the caller and
                    // are ignored for native ads.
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
     * Here the wrapper also receives the source and ad type, and the listener is attached through
     * setLoadListener after the SDK object exists, instead of through its constructor as for the
     * other formats.
     */
    @Override
    public void loadInterstitial(AdLoadParam adLoadParam, AdCallback<InterstitialAd> ilrdRecordAdCallback) {
        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " try, id = " + adLoadParam.getAdId()
                + ", isBidding: " + adLoadParam.isBidding());
        ExpressInterstitialAd ad = new ExpressInterstitialAd(adLoadParam.getContext(), adLoadParam.getAdId());
        InterstitialAdImpl interstitialAd = new InterstitialAdImpl(adLoadParam.getSource(), adLoadParam.getAdType());
        interstitialAd.setAd(ad);
        interstitialAd.setBidding(adLoadParam.isBidding());
        // The listener must be attached before load() is called so that the load result and later
        // display events reach it.
        ad.setLoadListener(new InterstitialListener(interstitialAd, adLoadParam, ilrdRecordAdCallback));
        ad.load();
    }

    /**
     * Follows the same order as loadSplash: wrapper first, SDK object built with its listener,
     * then setAd and setBidding before load(). No request parameters are sent for this format.
     */
    @Override
    public void loadFullScreenVideo(AdLoadParam adLoadParam, AdCallback<FullScreenVideoAd2> ilrdRecordAdCallback) {
        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " try, id = " + adLoadParam.getAdId()
                + ", isBidding: " + adLoadParam.isBidding());
        FullScreenVideoAdWrapper fullScreenVideoAdWrapper = new FullScreenVideoAdWrapper(3);
        FullScreenVideoAd ad = new FullScreenVideoAd(adLoadParam.getContext(), adLoadParam.getAdId(),
                new FullScreenVideoListener(fullScreenVideoAdWrapper, adLoadParam, ilrdRecordAdCallback));
        fullScreenVideoAdWrapper.setAd(ad);
        fullScreenVideoAdWrapper.setBidding(adLoadParam.isBidding());
        ad.load();
    }

    /**
     * Same order as loadFullScreenVideo; the wrapper must hold the RewardVideoAd before load() so
     * onAdLoaded can read its ECPM level.
     */
    @Override
    public void loadRewardVideo(AdLoadParam adLoadParam, AdCallback<RewardVideoAd2> ilrdRecordAdCallback) {
        Logger.debug("ad_log", adLoadParam.getScene() + ": bd " + adLoadParam.getAdType() + " try, id = " + adLoadParam.getAdId()
                + ", isBidding: " + adLoadParam.isBidding());
        RewardVideoAdImpl rewardVideoAdWrapper = new RewardVideoAdImpl(3);
        RewardVideoAd ad = new RewardVideoAd(adLoadParam.getContext(), adLoadParam.getAdId(),
                new RewardVideoListener(rewardVideoAdWrapper, adLoadParam, ilrdRecordAdCallback));
        rewardVideoAdWrapper.setAd(ad);
        rewardVideoAdWrapper.setBidding(adLoadParam.isBidding());
        ad.load();
    }

    /**
     * Binds one splash load to its wrapper, its parameters and the caller's callback; the fields
     * are final, so each listener serves exactly one load.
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
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " suc, id = " + param.getAdId()
                    + ", isBidding: " + param.isBidding());
            // The ECPM level is read only when isBidding() is true and the wrapper holds the SDK splash
            // object.
            if (param.isBidding() && ad.getAd() instanceof SplashAd) {
                String ecpm = ((SplashAd) ad.getAd()).getECPMLevel();
                Logger.info("ad_log", "bd " + param.getAdType() + " cpm: " + ecpm);
                try {
                    // The ECPM level string is divided by 100 and truncated toward zero by the int
                    // cast: "1250" gives 12.5 and is stored as 12, and "99" gives 0.99 and is
                    // stored as 0. A string that does not parse leaves the wrapper's ecpm as it
                    // was, and the report then uses whatever getCpm() already returns.
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // This runs after setEcpm, so on bidding loads getCpm() is read after the
            // parsed value has been stored. The report also runs before the success callback.
            AdReporter.report(param, param.getSource(), param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        /**
         * The splash SDK supplies only a message, so the failure code passed to the caller is
         * always -1.
         */
        @Override
        public void onAdFailed(String errorMsg) {
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " load error, id = " + param.getAdId()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.isBidding());
            if (null != callback) {
                callback.onFailed(-1, errorMsg);
            }
        }
    }

    /**
     * Besides the load result, this listener stays attached for the life of the ad and forwards
     * show, click and close to the wrapper; the other events are only logged.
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

        /**
         * Forwards the SDK's own code and message, as onAdFailed below does too; the splash and
         * video listeners instead always use -1.
         */
        @Override
        public void onNoAd(int code, String msg) {
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " onNoAd, id = " + param.getAdId()
                    + ", errorMsg: " + msg + ", isBidding: " + param.isBidding());
            if (null != callback) {
                callback.onFailed(code, msg);
            }
        }

        @Override
        public void onADLoaded() {
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " suc, id = " + param.getAdId()
                    + ", isBidding: " + param.isBidding());
            // Same ecpm rule as the splash listener: read only when isBidding() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.isBidding() && ad.getAd() instanceof ExpressInterstitialAd) {
                String ecpm = ((ExpressInterstitialAd) ad.getAd()).getECPMLevel();
                Logger.info("ad_log", "bd " + param.getAdType() + " cpm: " + ecpm);
                try {
                    // Example: an ECPM level of "480" becomes 4.8 and is stored as 4.
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            // As in the splash path, the report is sent before onSuccess, and for a non-bidding
            // load any ecpm held by the wrapper is not used.
            AdReporter.report(param, param.getSource(), param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void onAdFailed(int code, String errorMsg) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onAdFailed, id = " + param.getAdId()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.isBidding());
            if (null != callback) {
                callback.onFailed(code, errorMsg);
            }
        }

        @Override
        public void onADExposed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " show, isBidding: " + param.isBidding());
            // Exposure is passed on to the wrapper as its show event; onADExposureFailed, further
            // down, is only logged.
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " clicked, isBidding: " + param.isBidding());
            // Of all the click handlers in this class, only this one marks the current
            // AdStatsManager entry as clicked, and it does so before the wrapper hears of the
            // click.
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            ad.onClick();
        }

        @Override
        public void onAdClose() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " close, isBidding: " + param.isBidding());
            ad.onClose();
        }

        /**
         * Cache success and failure are not passed on; the caller learns of the load only through
         * onADLoaded or the failure callbacks.
         */
        @Override
        public void onAdCacheSuccess() {

        }

        @Override
        public void onAdCacheFailed() {

        }

        /**
         * Landing-page and video download events are logged but never reach the wrapper or the
         * callback.
         */
        @Override
        public void onLpClosed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onLpClosed");
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadFailed");
        }

        @Override
        public void onADExposureFailed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onADExposureFailed");
        }
    }

    /**
     * Same structure as SplashListener, with extra display events (show, click, skip, close,
     * completion) that are forwarded to the wrapper after load.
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
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " suc, id = " + param.getAdId()
                    + ", isBidding: " + param.isBidding());
            // Same ecpm rule as the splash listener: read only when isBidding() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.isBidding() && ad.getAd() instanceof FullScreenVideoAd) {
                String ecpm = ((FullScreenVideoAd) ad.getAd()).getECPMLevel();
                Logger.info("ad_log", "bd " + param.getAdType() + " cpm: " + ecpm);
                try {
                    // Example: "300.7" gives 3.007, which the int cast stores as 3.
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            AdReporter.report(param, param.getSource(), param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        /**
         * Playback completion reaches the wrapper as onComplete.
         */
        @Override
        public void playCompletion() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " complete, isBidding: " + param.isBidding());
            ad.onComplete();
        }

        @Override
        public void onAdShow() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " show, isBidding: " + param.isBidding());
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " click, isBidding: " + param.isBidding());
            ad.onClick();
        }

        /**
         * Only the event itself is forwarded; the float the SDK supplies to skip and close is only
         * received, and neither logged nor passed on.
         */
        @Override
        public void onAdSkip(float v) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " skip, isBidding: " + param.isBidding());
            ad.onSkip();
        }

        @Override
        public void onAdClose(float v) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " close, isBidding: " + param.isBidding());
            ad.onClose();
        }

        /**
         * Like the splash SDK, this listener receives only a message, so the caller always sees
         * code -1.
         */
        @Override
        public void onAdFailed(String errorMsg) {
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " load error, id = " + param.getAdId()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.isBidding());
            if (null != callback) {
                callback.onFailed(-1, errorMsg);
            }
        }

        /**
         * Download outcomes are logged only; they do not count as load success or failure.
         */
        @Override
        public void onVideoDownloadSuccess() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadFailed");
        }
    }

    /**
     * Mirrors FullScreenVideoListener, adding reward verification; the wrapper type here is
     * RewardVideoAd2.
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
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " suc, id = " + param.getAdId()
                    + ", isBidding: " + param.isBidding());
            // Same ecpm rule as the other listeners: read only when isBidding() is true, divided by 100
            // and truncated, and left unchanged if the string does not parse.
            if (param.isBidding() && ad.getAd() instanceof RewardVideoAd) {
                String ecpm = ((RewardVideoAd) ad.getAd()).getECPMLevel();
                Logger.info("ad_log", "bd " + param.getAdType() + " cpm: " + ecpm);
                try {
                    // Example: "2000" gives 20.0 and is stored as 20, and a non-numeric level
                    // leaves the ecpm unchanged.
                    ad.setEcpm((int) (Float.parseFloat(ecpm) / 100f));
                } catch (NumberFormatException ignore) {
                }
            }
            AdReporter.report(param, param.getSource(), param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (null != callback) {
                callback.onSuccess(ad);
            }
        }

        /**
         * Completion is forwarded as onVideoComplete here, whereas the full-screen listener calls
         * onComplete.
         */
        @Override
        public void playCompletion() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " complete, isBidding: " + param.isBidding());
            ad.onVideoComplete();
        }

        @Override
        public void onAdShow() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " show, isBidding: " + param.isBidding());
            ad.onShow();
        }

        @Override
        public void onAdClick() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " click, isBidding: " + param.isBidding());
            ad.onClick();
        }

        @Override
        public void onAdSkip(float v) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " skip, isBidding: " + param.isBidding());
            ad.onSkip();
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Logger.debug("ad_log", param.getScene() + ": bd " + param.getAdType() + " load error, id = " + param.getAdId()
                    + ", errorMsg: " + errorMsg + ", isBidding: " + param.isBidding());
            if (null != callback) {
                callback.onFailed(-1, errorMsg);
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.debug("ad_log", "bd " + param.getAdType() + " onVideoDownloadFailed");
        }

        /**
         * Reward verification is forwarded to the wrapper as onReward, the one event the
         * full-screen listener has no counterpart for.
         */
        @Override
        public void onRewardVerify(boolean b) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " reward, isBidding: " + param.isBidding());
            ad.onReward();
        }

        /**
         * Close is the last display event forwarded to the wrapper; nothing is sent to the load
         * callback here.
         */
        @Override
        public void onAdClose(float v) {
            Logger.debug("ad_log", "bd " + param.getAdType() + " close, isBidding: " + param.isBidding());
            ad.onClose();
        }
    }

}
