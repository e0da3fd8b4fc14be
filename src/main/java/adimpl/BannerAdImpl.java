package adimpl;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.adconfig.BannerAd;

/**
 * A banner or feed ad of GDT (its NativeExpressADView, rendered on show) or Baidu (an
 * ExpressResponse, whose view is ready at once).
 */
public class BannerAdImpl extends BannerAd {

    public BannerAdImpl(int channel, String type) {
        super(channel, type);
    }

    /**
     * A Baidu ad: when it bids, its ecpm is its ECPM level (cents) / 100, truncated; a level that
     * does not parse leaves it 0.
     */
    public BannerAdImpl(ExpressResponse response, String type, boolean bidding) {
        super(3, type);
        setAd(response);
        setBidding(bidding);
        if (bidding) {
            try {
                setEcpm((int) (Float.parseFloat(response.getECPMLevel()) / 100f));
            } catch (NumberFormatException ignore) {
            }
        }
    }

    @Override
    public View getExpressView() {
        Object ad = getAd();
        return ad instanceof ExpressResponse ? ((ExpressResponse) ad).getExpressAdView() : (View) ad;
    }

    @Override
    public void show(Activity activity) {
        Object ad = getAd();
        if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).render();
        } else if (ad instanceof ExpressResponse) {
            ((ExpressResponse) ad).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                @Override
                public void onAdExposed() {
                    onShow();
                }

                @Override
                public void onAdClick() {
                    onClick();
                }

                @Override
                public void onAdClose() {
                    onClose();
                }
            });
            onRenderSuccess();
        }
    }
}
