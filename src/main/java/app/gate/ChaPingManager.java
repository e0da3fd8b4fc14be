package app.gate;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talrobex.ad.cache.AdCache;

import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import stack.ActivityStack;

/**
 * The app's ready interstitial: one the ad cache holds (preloaded as the app runs).
 */
public final class ChaPingManager {

    private ChaPingManager() {
    }

    /**
     * Shows the interstitial the ad cache holds over the context's activity and returns it; null
     * when the cache holds none (or the context has no activity), so that the caller shows its own.
     */
    @Nullable
    public static BaseAd load(Context context) {
        Activity activity = ActivityStack.activityOf(context);
        BaseAd ad = activity == null ? null : AdCache.getInstance().take("interstitial");
        if (ad != null) {
            ad.show(activity);
            AdConfigManager.getInstance().recordAdShown(ad.getType());
        }
        return ad;
    }
}
