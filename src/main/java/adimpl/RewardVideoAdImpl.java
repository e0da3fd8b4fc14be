/*
 * Shows a GDT or Baidu reward video, choosing the SDK call by the runtime class of the stored ad
 * object.
 */
package adimpl;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.adconfig.RewardVideoAd2;

/**
 * A reward video ad of GDT (RewardVideoAD) or Baidu (RewardVideoAd).
 */
public class RewardVideoAdImpl extends RewardVideoAd2 {

    public RewardVideoAdImpl(int channel) {
        super(channel);
    }

    @Override
    public void show(Activity activity) {
        Object ad = getAd();
        // GDT's ad needs the activity, while Baidu's shows without it; any other object, or null,
        // is ignored.
        if (ad instanceof RewardVideoAD) {
            ((RewardVideoAD) ad).showAD(activity);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).show();
        }
    }
}
