package manager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import admodel.AdConfig;
import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import app.adconfig.NativeExpressAd;
import app.adsdk.AdListener;
import callback.AdCallback;
import com.talrobex.ad.cache.AdTypeLoader;
import com.talrobex.ad.cheating.CheatChecker;
import com.talrobex.ad.config.AdLoadParam;
import log.Logger;
import prefs.SpUtils;

/**
 * The ad layer's state: the app's listener, the settings and the config overrides of this run,
 * the state of the ad on screen (clicked, rewarded), the privacy consent and the first launch.
 */
public final class AdStatsManager {

    private static final AdStatsManager INSTANCE = new AdStatsManager();
    private static final String FILE = "ad_configs_file";

    private final AdSettings settings = new AdSettings();
    private volatile AdListener adListener;
    private volatile AdStats current = new AdStats(null);
    private final AtomicBoolean initFinished = new AtomicBoolean();

    private AdStatsManager() {
    }

    public static AdStatsManager getInstance() {
        return INSTANCE;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Passes an event to the app's listener.
     */
    public void logEvent(String label, String action) {
        AdListener listener = adListener;
        if (listener != null) {
            listener.logEvent(label, action);
        }
    }

    /**
     * Told when a batch of ad configs has been answered (AdConfigManager.initAdConfigs sends them
     * in batches): the first answer of the run tells the app and, when fetched, preloads the ads of
     * the day; the later batches' answers do nothing more.
     */
    public void onInitFinished(boolean success) {
        if (!initFinished.compareAndSet(false, true)) {
            return;
        }
        AdListener listener = adListener;
        if (listener != null) {
            listener.onInitFinished(success);
        }
        if (success) {
            AdConfigManager.getInstance().loadAdAdvance();
        }
    }

    /**
     * An ad came on screen: its state starts afresh.
     */
    public void onAdShown(BaseAd ad) {
        current = new AdStats(ad.getType());
    }

    /**
     * The state of the ad on screen.
     */
    public AdStats getCurrent() {
        return current;
    }

    public AdSettings getAdSettings() {
        return settings;
    }

    /**
     * Whether the user has agreed to the privacy terms ("privacy_agreed" in the app's
     * preferences): ads are not preloaded before.
     */
    public boolean isPrivacyAgreed() {
        return SpUtils.getBoolean("privacy_agreed", false);
    }

    /**
     * Records that the user has agreed to the privacy terms (the privacy request dialog's yes).
     */
    public void setPrivacyAgreed(boolean agreed) {
        SpUtils.putBoolean("privacy_agreed", agreed);
    }

    /**
     * The app's local placements, which the cloud's positions add to.
     */
    public Map<String, AdConfig> getExtraPositions() {
        AdListener listener = adListener;
        return listener == null ? null : listener.getConfigs();
    }

    public JSONObject getPosConfigOverride() {
        return override("adPosConfig");
    }

    public JSONObject getExtraConfigOverride() {
        return override("adExtraConfig");
    }

    public JSONObject getTypeConfigOverride() {
        return override("adTypeConfig");
    }

    public JSONObject getGoldTypeConfigOverride() {
        return override("goldAdTypeConfig");
    }

    public JSONObject getNewUserTypeConfigOverride() {
        return override("newUserAdTypeConfig");
    }

    /**
     * A config module set for this run in place of the cloud's: the setting (system property)
     * "ad.override.MODULE" holding its JSON; null when not set or not JSON.
     */
    private static JSONObject override(String module) {
        String json = System.getProperty("ad.override." + module, "");
        try {
            return json.isEmpty() ? null : new JSONObject(json);
        } catch (JSONException e) {
            Logger.info("ad_log", "bad override of " + module + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * When the user started to use the app: its install time as the app's listener knows it, else
     * the first launch the ad layer saw.
     */
    public long getFirstLaunchTime() {
        AdListener listener = adListener;
        long installed = listener == null ? -1L : listener.getFirstInstallTime();
        if (installed > 0) {
            return installed;
        }
        long first = SpUtils.getLong("first_launch_time", -1L, FILE);
        if (first < 0) {
            first = System.currentTimeMillis();
            SpUtils.putLong("first_launch_time", first, FILE);
        }
        return first;
    }

    /**
     * Loads a stream (native express) ad: from GDT, the one channel here that serves them.
     */
    public void loadNativeExpressAd(AdLoadParam param, AdCallback<NativeExpressAd> callback) {
        AdTypeLoader.loaderOf(2).loadStream(param, callback);
    }

    /**
     * The state of the ad on screen: whether it was clicked and whether it earned its reward. A
     * click also counts towards the day's clicks (CheatChecker).
     */
    public static final class AdStats {
        private final String type;
        private volatile boolean clicked;
        private volatile boolean rewarded;

        AdStats(String type) {
            this.type = type;
        }

        public void setClicked(boolean clicked) {
            if (clicked && !this.clicked) {
                CheatChecker.getInstance().countClick(type);
            }
            this.clicked = clicked;
        }

        public boolean isRewarded() {
            return rewarded;
        }

        public void setRewarded(boolean rewarded) {
            this.rewarded = rewarded;
        }
    }

    /**
     * The ad layer's settings (system properties): "ad_shield", whether SDKs past their day's cpm
     * are shielded from preloads (on unless "false").
     */
    public static final class AdSettings {
        public boolean isShieldEnabled() {
            return Boolean.parseBoolean(System.getProperty("ad_shield", "true"));
        }
    }
}
