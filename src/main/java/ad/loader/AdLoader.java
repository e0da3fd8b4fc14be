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
 * @Description 广告加载器
 */
public interface AdLoader {

    /**
     * 加载开屏广告
     */
    void loadSplash(AdLoadParam adLoadParam, AdCallback<SplashAd2> ilrdRecordAdCallback);

    /**
     * 加载流广告
     */
    void loadStream(AdLoadParam adLoadParam, AdCallback<NativeExpressAd> ilrdRecordAdCallback);

    /**
     * 加载原生广告
     */
    void loadNative(AdLoadParam adLoadParam, AdCallback<BannerAd> ilrdRecordAdCallback);

    /**
     * 加载插屏广告
     */
    void loadInterstitial(AdLoadParam adLoadParam, AdCallback<InterstitialAd> ilrdRecordAdCallback);

    /**
     * 加载全屏广告
     */
    void loadFullScreenVideo(AdLoadParam adLoadParam, AdCallback<FullScreenVideoAd2> ilrdRecordAdCallback);

    /**
     * 加载激励视频
     */
    void loadRewardVideo(AdLoadParam adLoadParam, AdCallback<RewardVideoAd2> ilrdRecordAdCallback);

}
