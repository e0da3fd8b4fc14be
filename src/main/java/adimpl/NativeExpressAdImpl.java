/*
 * Wraps a GDT NativeExpressADView as the app's stream ad: getExpressView hands the view to a
 * container, and show renders it.
 */
package adimpl;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import app.adconfig.NativeExpressAd;

/**
 * A stream ad of GDT: its NativeExpressADView, rendered on show.
 */
public class NativeExpressAdImpl extends NativeExpressAd {

    public NativeExpressAdImpl(int channel) {
        super(channel, "stream");
    }

    @Override
    public View getExpressView() {
        // This cast has no check, so after destroy it returns null.
        return (View) getAd();
    }

    @Override
    public void show(Activity activity) {
        if (getAd() instanceof NativeExpressADView) {
            ((NativeExpressADView) getAd()).render();
        }
    }
}
