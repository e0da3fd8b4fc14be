/*
 * Shows a GDT or Baidu splash ad inside the given container, choosing the call by the stored ad
 * object's class.
 */
package adimpl;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;

import app.adconfig.SplashAd2;

/**
 * A splash ad of GDT (SplashAD) or Baidu (SplashAd).
 */
public class SplashAdImpl extends SplashAd2 {

    public SplashAdImpl(int channel) {
        super(channel);
    }

    @Override
    public void show(ViewGroup container) {
        Object ad = getAd();
        // Both SDKs draw into the container; an unknown or destroyed ad leaves it untouched.
        if (ad instanceof SplashAD) {
            ((SplashAD) ad).showAd(container);
        } else if (ad instanceof SplashAd) {
            ((SplashAd) ad).show(container);
        }
    }
}
