/*
 * Loads GDT ads for six ad formats behind the AdLoader interface. Each load method logs the
 * attempt, builds an SDK ad object and a local wrapper, attaches one of the nested listener
 * classes, and starts the request. The listener receives the SDK's answer, stores the bidding eCPM
 * on the wrapper, reports the price through AdReporter, and then hands the wrapper to the caller's
 * AdCallback through onSuccess, or calls onFailed. Later events such as exposure, click, close,
 * render and reward go to the same wrapper, and each click also marks the current AdStatsManager
 * entry as clicked. Splash and interstitial loads need an Activity context, and full-screen video
 * is always refused.
 */
package ad.loader;

import android.app.Activity;

import app.adconfig.BannerAd;
import app.adconfig.FullScreenVideoAd2;
import app.adconfig.InterstitialAd;
import app.adconfig.NativeExpressAd;
import app.adconfig.RewardVideoAd2;
import app.adconfig.SplashAd2;

import com.talrobex.ad.config.AdLoadParam;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.pi.LADI;
import com.qq.e.comm.util.AdError;

import adimpl.BannerAdImpl;
import adimpl.InterstitialAdImpl;
import adimpl.NativeExpressAdImpl;
import adimpl.RewardVideoAdImpl;
import adimpl.SplashAdImpl;

import callback.AdCallback;
import collection.CollectionUtils;
import log.Logger;
import report.AdReporter;
import manager.AdStatsManager;

import java.util.List;
import java.util.Map;

/**
 * 广点通加载器
 */
public class GdtAdLoader implements AdLoader {

    /**
     * The Activity check runs first because the SDK splash constructor takes an Activity. When it
     * fails, the callback gets code 0 at once and no SDK object is created. Otherwise fetchAdOnly
     * requests the ad without showing it, and the result arrives later in
     * SplashListener.onADLoaded or onNoAD.
     */
    @Override
    public void loadSplash(AdLoadParam param, AdCallback<SplashAd2> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
        if (!(param.getContext() instanceof Activity)) {
            String msg = "context must be Activity";
            Logger.info("ad_log", "gdt " + param.getAdType() + " load error, id = " + param.getAdId() +
                    ", errorCode = 0, errorMsg: " + msg + ", isBidding: " + param.isBidding());
            if (callback != null) {
                callback.onFailed(0, msg);
            }
            return;
        }

        // The wrapper receives the SDK object before fetchAdOnly runs, because
        // SplashListener.onADLoaded reads it back through ad.getAd() to get the eCPM. If the order
        // were reversed, the eCPM step could be skipped.
        SplashAdImpl splashAd = new SplashAdImpl(2);
        SplashAD splashAD = new SplashAD((Activity) param.getContext(), param.getAdId(), new SplashListener(splashAd, param, callback), 5000);
        splashAd.setAd(splashAD);
        splashAd.setBidding(param.isBidding());
        splashAD.fetchAdOnly();
    }

    /**
     * Builds a native express request at the caller's width with an automatic height. There is no
     * Activity check here, so any Context is accepted. Unlike splash, the wrapper gets its ad
     * later, inside NativeExpressListener.onADLoaded, because the view exists only once loading is
     * done.
     */
    @Override
    public void loadStream(AdLoadParam param, AdCallback<NativeExpressAd> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
        final NativeExpressAD nativeExpressAD = new NativeExpressAD(param.getContext(),
                new ADSize(param.getWidth(), ADSize.AUTO_HEIGHT), param.getAdId(),
                new NativeExpressListener(new NativeExpressAdImpl(2), param, callback));
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build());
        // Asks the SDK for a single ad. NativeExpressListener.onADLoaded keeps only the first view
        // in the returned list.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Sends the same native express request as loadStream, with the same video options. The result
     * goes to a BannerAdImpl, which is also given the ad type, through BannerListener.
     */
    @Override
    public void loadNative(AdLoadParam param, AdCallback<BannerAd> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
        final NativeExpressAD nativeExpressAD = new NativeExpressAD(param.getContext(),
                new ADSize(param.getWidth(), ADSize.AUTO_HEIGHT), param.getAdId(),
                new BannerListener(new BannerAdImpl(2, param.getAdType()), param, callback));
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * Needs an Activity for the same reason as loadSplash, and a wrong context fails synchronously
     * with code 0. The ad type then chooses between the normal interstitial load and the
     * full-screen load of the same SDK object.
     */
    @Override
    public void loadInterstitial(AdLoadParam param, AdCallback<InterstitialAd> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
        if (!(param.getContext() instanceof Activity)) {
            String msg = "context must be Activity";
            Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " load error, id = " + param.getAdId() +
                    ", errorCode = 0, errorMsg: " + msg + ", isBidding: " + param.isBidding());
            if (callback != null) {
                callback.onFailed(0, msg);
            }
            return;
        }

        // The wrapper holds the SDK object before either load call, so
        // InterstitialListener.onADReceive can cast ad.getAd() and read the eCPM from it.
        InterstitialAdImpl interstitialAd = new InterstitialAdImpl(2, param.getAdType());
        final UnifiedInterstitialAD iad = new UnifiedInterstitialAD((Activity) param.getContext(), param.getAdId(), new InterstitialListener(interstitialAd, param, callback));
        iad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(false)
                .build());
        interstitialAd.setAd(iad);
        interstitialAd.setBidding(param.isBidding());
        // Only the exact string "interstitial" uses loadAD. Any other type, including null, takes
        // the full-screen path, since the equals check is called on the literal.
        if ("interstitial".equals(param.getAdType())) {
            iad.loadAD();
        } else {
            // 全屏
            iad.loadFullScreenAD();
        }
    }

    /**
     * Always fails with code 0, synchronously. The error line is logged and onFailed is called
     * only when a callback is given. With a null callback, nothing happens after the first log
     * line.
     */
    @Override
    public void loadFullScreenVideo(AdLoadParam param, AdCallback<FullScreenVideoAd2> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
        String msg = "gdt not support full screen video ad";
        if (callback != null) {
            Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " load error, id = " + param.getAdId() +
                    ", errorCode = 0, errorMsg: " + msg + ", isBidding: " + param.isBidding());
            callback.onFailed(0, msg);
        }
    }

    /**
     * Accepts any Context. The wrapper holds the SDK object before loadAD so that
     * RewardVideoListener.onADLoad can read its eCPM. The result arrives in onADLoad or onError.
     */
    @Override
    public void loadRewardVideo(AdLoadParam param, AdCallback<RewardVideoAd2> callback) {
        Logger.info("ad_log", param.getScene() + ": gdt " + param.getAdType() + " try, id = " + param.getAdId() + ", isBidding: " + param.isBidding());

        RewardVideoAdImpl adImpl = new RewardVideoAdImpl(2);
        RewardVideoAD adInstance = new RewardVideoAD(param.getContext(), param.getAdId(), new RewardVideoListener(adImpl, param, callback));
        adImpl.setAd(adInstance);
        adImpl.setBidding(param.isBidding());
        adInstance.loadAD();
    }

    /**
     * Turns splash SDK callbacks into calls on a SplashAd2 wrapper and the caller's AdCallback.
     * adType is copied from param once, in the constructor. Present, tick and zoom-out-finish
     * events are ignored, and zoom-out is reported as unsupported.
     */
    public static class SplashListener implements SplashADZoomOutListener {

        public String adType;
        public SplashAd2 ad;
        public AdLoadParam param;
        public AdCallback<SplashAd2> callback;

        public SplashListener(SplashAd2 ad, AdLoadParam param, AdCallback<SplashAd2> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
            this.adType = param.getAdType();
        }

        @Override
        public void onADClicked() {
            Logger.info("ad_log", "gdt " + adType + " clicked, isBidding: " + param.isBidding());
            // Sets the click flag on the current stats entry before telling the wrapper. Every
            // listener in this file does the same in its click handler.
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            if (ad != null) {
                ad.onClick();
            }
        }

        @Override
        public void onADDismissed() {
            Logger.info("ad_log", "gdt " + adType + " skip, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onSkip();
            }
        }

        @Override
        public void onADExposure() {
            Logger.info("ad_log", "gdt " + adType + " show, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onShow();
            }
        }

        @Override
        public void onZoomOut() {
            if (ad != null) {
                ad.onZoomOut();
            }
        }

        @Override
        public void onADPresent() {

        }

        @Override
        public void onADTick(long millisUntilFinished) {

        }

        /**
         * The steps run in a fixed order: store the eCPM when bidding, pass the expiry timestamp
         * to the wrapper, report the price, then call onSuccess. So the callback receives a
         * wrapper whose price is already set.
         */
        @Override
        public void onADLoaded(long expireTimestamp) {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " suc, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
            // The instanceof test skips the eCPM step when the wrapper holds anything other than a
            // SplashAD. getECPM returns an int, so dividing by 100 drops the remainder: an SDK
            // eCPM of 1250 is stored as 12.
            if (param.isBidding() && ad.getAd() instanceof SplashAD) {
                Logger.debug("ad_log", "gdt " + adType + "cpm: " + ((SplashAD) ad.getAd()).getECPM());
                ad.setEcpm(((SplashAD) ad.getAd()).getECPM() / 100);
            }

            if (ad != null) {
                ad.onLoaded(expireTimestamp);
            }
            // Bidding requests report the wrapper's getCpm() value. Other requests report the
            // default price from param.
            AdReporter.report(param, param.getSource(),
                    param.isBidding() ? ad.getCpm() : param.getDefaultPrice());

            if (callback != null) {
                callback.onSuccess(ad);
            }
        }

        /**
         * Passes the SDK error code and message to the caller unchanged.
         */
        @Override
        public void onNoAD(AdError adError) {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load error, id = " + param.getAdId() +
                    ", errorCode = " + adError.getErrorCode() + ", errorMsg: " + adError.getErrorMsg() + ", isBidding: " + param.isBidding());
            if (callback != null) {
                callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        /**
         * Returning false tells the SDK that zoom-out is not supported by this listener.
         */
        @Override
        public boolean isSupportZoomOut() {
            return false;
        }

        @Override
        public void onZoomOutPlayFinish() {

        }
    }

    /**
     * Turns native express callbacks into calls on a BannerAd wrapper. Step for step it matches
     * NativeExpressListener, but it works on the BannerAd type.
     */
    public static class BannerListener implements NativeExpressAD.NativeExpressADListener {
        public String adType = "";
        public BannerAd ad;
        public AdLoadParam param;
        public AdCallback<BannerAd> callback;

        public BannerListener(BannerAd ad, AdLoadParam param, AdCallback<BannerAd> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
            this.adType = param.getAdType();
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " clicked, isBidding: " + param.isBidding());
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            if (ad != null) {
                ad.onClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " close, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onClose();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " show, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onShow();
            }
        }

        /**
         * A null or empty list fails with code 0. A null wrapper returns without calling the
         * callback, so the caller then gets neither success nor failure.
         */
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if (CollectionUtils.isEmpty(list)) {
                Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load suc but result is empty, id = " + param.getAdId() +
                        ", isBidding: " + param.isBidding());
                if (callback != null) {
                    callback.onFailed(0, "load suc but result is empty");
                }
                return;
            }

            if (ad == null) {
                return;
            }

            Logger.info("ad_log", "gdt " + adType + " load suc, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
            // The first view becomes the wrapper's ad and the source of its eCPM. Any further
            // views in the list are ignored.
            LADI adView = list.get(0);
            ad.setAd(adView);
            ad.setBidding(param.isBidding());
            // The eCPM is set only for bidding requests, using integer division by 100: 380
            // becomes 3.
            if (param.isBidding()) {
                Logger.debug("ad_log", "gdt " + adType + "cpm: " + adView.getECPM());
                ad.setEcpm(adView.getECPM() / 100);
            }
            AdReporter.report(param, param.getSource(),
                    param.isBidding() ? ad.getCpm() : param.getDefaultPrice());

            if (callback != null) {
                callback.onSuccess(ad);
            }
        }

        /**
         * Render failure goes only to the wrapper, with code 0. The load callback is not called
         * here.
         */
        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " render fail, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderFail(0, "render fail");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " render suc, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderSuccess();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        /**
         * Passes the SDK error code and message to the caller. Unlike a wrong context, this
         * failure arrives asynchronously, through the SDK.
         */
        @Override
        public void onNoAD(AdError adError) {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load error, id = " + param.getAdId() +
                    ", errorCode = " + adError.getErrorCode() + ", errorMsg: " + adError.getErrorMsg() +
                    ", isBidding: " + param.isBidding());

            if (callback != null) {
                callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }

    /**
     * Turns native express callbacks into calls on a NativeExpressAd wrapper. It is used by
     * loadStream, and its handlers match BannerListener's line for line.
     */
    public static class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
        public String adType = "";
        public NativeExpressAd ad;
        public AdLoadParam param;
        public AdCallback<NativeExpressAd> callback;

        public NativeExpressListener(NativeExpressAd ad, AdLoadParam param, AdCallback<NativeExpressAd> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
            this.adType = param.getAdType();
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " clicked, isBidding: " + param.isBidding());
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            if (ad != null) {
                ad.onClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " close, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onClose();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " show, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onShow();
            }
        }

        /**
         * Load success works like BannerListener.onADLoaded: an empty list fails with code 0, a
         * null wrapper ends silently, and otherwise the first view is stored, priced, reported and
         * passed to onSuccess.
         */
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            if (CollectionUtils.isEmpty(list)) {
                Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load suc but result is empty, id = " + param.getAdId() +
                        ", isBidding: " + param.isBidding());
                if (callback != null) {
                    callback.onFailed(0, "load suc but result is empty");
                }
                return;
            }

            if (ad == null) {
                return;
            }

            Logger.info("ad_log", "gdt " + adType + " load suc, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
            LADI adView = list.get(0);
            ad.setAd(adView);
            ad.setBidding(param.isBidding());
            if (param.isBidding()) {
                Logger.debug("ad_log", "gdt " + adType + "cpm: " + adView.getECPM());
                // Integer division by 100, only when bidding: an SDK eCPM of 1250 is stored as 12.
                ad.setEcpm(adView.getECPM() / 100);
            }
            AdReporter.report(param, param.getSource(),
                    param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (callback != null) {
                callback.onSuccess(ad);
            }
        }

        /**
         * The wrapper receives code 0 and the text "render fail". The load callback is not called.
         */
        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " render fail, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderFail(0, "render fail");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            Logger.info("ad_log", "gdt " + adType + " render suc, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderSuccess();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onNoAD(AdError adError) {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load error, id = " + param.getAdId() +
                    ", errorCode = " + adError.getErrorCode() + ", errorMsg: " + adError.getErrorMsg() +
                    ", isBidding: " + param.isBidding());

            if (callback != null) {
                callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }

    /**
     * Turns unified interstitial callbacks into calls on an InterstitialAd wrapper. onADReceive is
     * where loading succeeds. The video-cached, opened and left-application events do nothing.
     */
    public static class InterstitialListener implements UnifiedInterstitialADListener {
        public String adType;
        public InterstitialAd ad;
        public AdLoadParam param;
        public AdCallback<InterstitialAd> callback;

        public InterstitialListener(InterstitialAd ad, AdLoadParam param, AdCallback<InterstitialAd> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
            this.adType = param.getAdType();
        }

        /**
         * The price is stored, then reported, then onSuccess is called. This is the same order the
         * other listeners use, so callers get a wrapper whose price is already set.
         */
        @Override
        public void onADReceive() {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " suc, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
            // The instanceof test needs the SDK object that loadInterstitial stored earlier.
            // getECPM returns an int, so 999 divided by 100 gives 9.
            if (param.isBidding() && ad.getAd() instanceof UnifiedInterstitialAD) {
                Logger.debug("ad_log", "gdt " + adType + "cpm: " + ((UnifiedInterstitialAD) ad.getAd()).getECPM());
                ad.setEcpm(((UnifiedInterstitialAD) ad.getAd()).getECPM() / 100);
            }
            AdReporter.report(param, param.getSource(),
                    param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (callback != null) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void onVideoCached() {

        }

        /**
         * The error is logged and passed on only when a callback exists. With a null callback, the
         * SDK error is dropped without a log line.
         */
        @Override
        public void onNoAD(AdError adError) {
            if (callback != null) {

                Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load error, id = " + param.getAdId() +
                        ", errorCode = " + adError.getErrorCode() + ", errorMsg: " + adError.getErrorMsg() +
                        ", isBidding: " + param.isBidding());
                callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADExposure() {
            Logger.info("ad_log", "gdt " + adType + " show, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onShow();
            }
        }

        @Override
        public void onADClicked() {
            Logger.info("ad_log", "gdt " + adType + " clicked, isBidding: " + param.isBidding());
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            if (ad != null) {
                ad.onClick();
            }
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            Logger.info("ad_log", "gdt " + adType + " close, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onClose();
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger.info("ad_log", "gdt " + adType + " render suc, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderSuccess();
            }
        }

        /**
         * Gives the wrapper code 0 with the text "render failed", which differs from the "render
         * fail" text used by the native express listeners.
         */
        @Override
        public void onRenderFail() {
            Logger.info("ad_log", "gdt " + adType + " render fail, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onRenderFail(0, "render failed");
            }
        }
    }

    /**
     * Turns reward video callbacks into calls on a RewardVideoAd2 wrapper. onADLoad and onError
     * settle the load. Show, reward, click, completion and close events are passed to the wrapper.
     * onVideoCached and onADExpose do nothing, so the wrapper's onShow comes only from onADShow.
     */
    public static class RewardVideoListener implements RewardVideoADListener {
        public String adType;
        public RewardVideoAd2 ad;
        public AdLoadParam param;
        public AdCallback<RewardVideoAd2> callback;

        public RewardVideoListener(RewardVideoAd2 ad, AdLoadParam param, AdCallback<RewardVideoAd2> callback) {
            this.ad = ad;
            this.param = param;
            this.callback = callback;
            this.adType = param.getAdType();
        }

        @Override
        public void onADLoad() {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " suc, id = " + param.getAdId() + ", isBidding: " + param.isBidding());
            // The eCPM is read from the RewardVideoAD that loadRewardVideo stored in the wrapper,
            // and divided by 100 with the remainder dropped.
            if (param.isBidding() && ad.getAd() instanceof RewardVideoAD) {
                Logger.debug("ad_log", "gdt " + adType + "cpm: " + ((RewardVideoAD) ad.getAd()).getECPM());
                ad.setEcpm(((RewardVideoAD) ad.getAd()).getECPM() / 100);
            }

            AdReporter.report(param, param.getSource(),
                    param.isBidding() ? ad.getCpm() : param.getDefaultPrice());
            if (callback != null) {
                callback.onSuccess(ad);
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADShow() {
            Logger.info("ad_log", "gdt " + adType + " show, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onShow();
            }
        }

        @Override
        public void onADExpose() {

        }

        /**
         * The SDK's reward map is not read. The wrapper is only told that a reward happened.
         */
        @Override
        public void onReward(Map<String, Object> map) {
            Logger.info("ad_log", "gdt " + adType + " reward, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onReward();
            }
        }

        @Override
        public void onADClick() {
            Logger.info("ad_log", "gdt " + adType + " clicked, isBidding: " + param.isBidding());
            AdStatsManager.getInstance().getCurrent().setClicked(true);
            if (ad != null) {
                ad.onClick();
            }
        }

        @Override
        public void onVideoComplete() {
            Logger.info("ad_log", "gdt " + adType + " complete, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            Logger.info("ad_log", "gdt " + adType + " close, isBidding: " + param.isBidding());
            if (ad != null) {
                ad.onClose();
            }
        }

        /**
         * Load failures for reward video arrive here rather than in an onNoAD method. The code and
         * message are passed through unchanged.
         */
        @Override
        public void onError(AdError adError) {
            Logger.info("ad_log", param.getScene() + ": gdt " + adType + " load error, id = " + param.getAdId() +
                    ", errorCode = " + adError.getErrorCode() + ", errorMsg: " + adError.getErrorMsg() + ", isBidding: " + param.isBidding());
            if (callback != null) {
                callback.onFailed(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }
}
