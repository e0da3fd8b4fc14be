/*
 * Adapts a Baidu FullScreenVideoAd stored through setAd to the app's full-screen video type.
 */
package adimpl;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import app.adconfig.FullScreenVideoAd2;

/**
 * A full-screen video ad of Baidu (FullScreenVideoAd).
 */
public class FullScreenVideoAdWrapper extends FullScreenVideoAd2 {

    public FullScreenVideoAdWrapper(int channel) {
        super(channel);
    }

    @Override
    public void show(Activity activity) {
        // A null ad, as after destroy, or an object of another SDK fails this check, so show does
        // nothing.
        if (getAd() instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) getAd()).show();
        }
    }
}
