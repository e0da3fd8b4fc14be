package adimpl;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.adconfig.InterstitialAd;

/**
 * An interstitial ad of GDT (UnifiedInterstitialAD: a popup for the type "interstitial", else full
 * screen, as it was loaded) or Baidu (ExpressInterstitialAd, a popup).
 */
public class InterstitialAdImpl extends InterstitialAd {

    public InterstitialAdImpl(int channel, String type) {
        super(channel, type);
    }

    @Override
    public void show(Activity activity) {
        Object ad = getAd();
        if (ad instanceof UnifiedInterstitialAD) {
            if ("interstitial".equals(getType())) {
                ((UnifiedInterstitialAD) ad).show();
            } else {
                ((UnifiedInterstitialAD) ad).showFullScreenAD(activity);
            }
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).show(activity);
        }
    }
}
