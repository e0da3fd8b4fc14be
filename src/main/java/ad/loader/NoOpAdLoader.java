/*
 * Implements every AdLoader load method with an empty body, so no request is ever started and the
 * callback is never called with either success or failure.
 */
package ad.loader;

import app.adconfig.BannerAd;
import app.adconfig.FullScreenVideoAd2;
import app.adconfig.InterstitialAd;
import app.adconfig.NativeExpressAd;
import app.adconfig.RewardVideoAd2;
import app.adconfig.SplashAd2;

import com.talrobex.ad.config.AdLoadParam;

import callback.AdCallback;

/**
 * 空广告
 */
public class NoOpAdLoader implements AdLoader {
    /**
     * Every argument is ignored, including a null param or a null callback.
     */
    @Override
    public void loadSplash(AdLoadParam param, AdCallback<SplashAd2> callback) {
        // 不加载
    }

    @Override
    public void loadStream(AdLoadParam param, AdCallback<NativeExpressAd> callback) {
        // 不加载
    }

    @Override
    public void loadNative(AdLoadParam param, AdCallback<BannerAd> callback) {
        // 不加载
    }

    @Override
    public void loadInterstitial(AdLoadParam param, AdCallback<InterstitialAd> callback) {
        // 不加载
    }

    @Override
    public void loadFullScreenVideo(AdLoadParam param, AdCallback<FullScreenVideoAd2> callback) {
        // 不加载
    }

    @Override
    public void loadRewardVideo(AdLoadParam param, AdCallback<RewardVideoAd2> callback) {
        // 不加载
    }
}
