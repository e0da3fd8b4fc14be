package app.adconfig;

import org.json.JSONObject;

/**
 * The cloud's ad extra config (module adExtraConfig): how ads load, cache and preload, and the
 * switches of the ad layer. Times are in milliseconds, except the effective (cache) times and the
 * refresh interval, in seconds. Missing values take the defaults below.
 */
public class CloudAdConfig {

    private final JSONObject json;

    public CloudAdConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getRetryCount() {
        return json.optInt("retry_count", 3);
    }

    /**
     * How long a group of ads may take to load.
     */
    public long getRequestTimeout() {
        return json.optLong("request_timeout", 2000L);
    }

    public long getCacheTimeout() {
        return json.optLong("cache_timeout", 0L);
    }

    /**
     * How many loaded ads the cache may hold.
     */
    public int getMaxCache() {
        return json.optInt("max_cache", 10);
    }

    /**
     * How long a cached ad (other than splash) stays good; 0 caches none.
     */
    public long getCommonEffectiveTime() {
        return json.optLong("common_effective_time", 0L);
    }

    /**
     * How long a cached splash ad stays good; 0 caches none.
     */
    public long getSplashEffectiveTime() {
        return json.optLong("splash_effective_time", 0L);
    }

    /**
     * How many preloads (AdConfigManager.loadAdAdvance) a day may run.
     */
    public int getCacheAdTimes() {
        return json.optInt("cache_ad_times", 0);
    }

    /**
     * After how long an auto-refreshing banner loads again.
     */
    public long getRefreshInterval() {
        return json.optLong("refresh_interval", 1000L);
    }

    public double getRatio() {
        return json.optDouble("ratio", -1D);
    }

    /**
     * The day's cpm, per channel name (csj, gdt, bd, ks, gromore), past which a channel is
     * filtered; null when the cloud sends none.
     */
    public JSONObject getCpmSdkConfig() {
        return json.optJSONObject("cpm_sdk_config");
    }

    public int getAdAppIdSwitch() {
        return json.optInt("ad_app_id_switch");
    }

    /**
     * The global cache switch: whether ads are preloaded into the cache.
     */
    public boolean isPreloadSwitchOn() {
        return json.optInt("preload_switch") == 1;
    }

    public boolean isSkipEnable() {
        return json.optInt("skip_enable") == 1;
    }

    public boolean isCpmEnable() {
        return json.optInt("cpm_enable", 1) == 1;
    }

    /**
     * Whether preloads wait until the main thread is idle.
     */
    public boolean isDelayLoadEnable() {
        return json.optInt("delay_load") == 1;
    }

    /**
     * The cloud's ad switch: whether ads are fetched at all.
     */
    public boolean isAdFetchEnable() {
        return json.optInt("ad_fetch") == 1;
    }

    public boolean isRatioEnable() {
        return json.optInt("ratio_enable", 1) == 1;
    }

    public boolean isDirectShowBannerEnable() {
        return json.optInt("direct_show_banner") == 1;
    }

    public int getPosShowBanner() {
        return json.optInt("pos_show_banner");
    }

    public int getHalfScreen() {
        return json.optInt("half_screen");
    }

    public int getPositiveGradeAd() {
        return json.optInt("positive_grade_ad");
    }

    /**
     * Seconds of a reward video after which its tip's close button closes it without asking
     * (0: at once).
     */
    public int getCloseLimit() {
        return json.optInt("close_limit");
    }

    /**
     * Whether the tip over a reward video has a close button.
     */
    public boolean isCloseButtonEnabled() {
        return json.optInt("close_button") == 1;
    }

    /**
     * Whether that close button stays hidden on the special devices.
     */
    public boolean isCloseHidden() {
        return json.optInt("close_hidden") == 1;
    }
}
