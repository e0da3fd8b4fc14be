package app.gate;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talrobex.ad.cache.AdBridgeLoader;

import app.adconfig.BaseAd;
import stack.ActivityStack;

/**
 * The app's ready interstitial: one the ad cache holds (preloaded as the app runs), shown for the
 * gold reward dialog's interstitial placement, within its limits.
 */
public final class ChaPingManager {

    private static final String POSITION = "idiom_gold_reward_chaping";

    private ChaPingManager() {
    }

    /**
     * Shows the interstitial the ad cache holds over the context's activity and returns it, as
     * AdBridgeLoader shows a cached ad (when the placement allows one now; counted for its limits,
     * the next one preloaded); null when none is shown (or the context has no activity), so that
     * the caller shows its own.
     */
    @Nullable
    public static BaseAd load(Context context) {
        Activity activity = ActivityStack.activityOf(context);
        return activity == null ? null : new AdBridgeLoader.Builder()
                .setAdPosition(POSITION)
                .setActivity(activity)
                .setContext(activity)
                .setAutoShow(true)
                .build()
                .showCached();
    }
}
