package app.adconfig;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import admodel.AdConfig;
import admodel.AdFilterConfig;
import admodel.AdItem;
import request.BaseRequest;
import configfetch.ConfigItem;
import configfetch.ConfigRequestCallback;
import request.RequestExecutor;
import prefs.SpUtils;
import preload.CacheProxy;
import preload.CacheSwitch;
import task.TaskRunner;
import datetime.DateUtils;
import collection.CollectionUtils;
import collection.Reducer;
import shield.ShieldAd;
import shield.ShieldManager;
import shield.ShieldSwitch;
import log.Logger;
import core.AppContext;
import manager.AdStatsManager;
import com.talrobex.ad.cheating.CheatChecker;
import com.talrobex.ad.cache.AdCache;

public class AdConfigManager {
    private AdFilterConfig filterConfig;
    private BiddingConfig biddingConfig;

    /**
     * The holder idiom creates the singleton on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();

        private InstanceHolder() {
        }
    }

    private AdConfigManager() {
    }

    private final Map<String, List<List<AdItem>>> adTypeMap = new ConcurrentHashMap<>();
    private final Map<String, List<List<AdItem>>> goldTypeMap = new ConcurrentHashMap<>();
    private final Map<String, List<List<AdItem>>> newUserTypeMap = new ConcurrentHashMap<>();
    private final Map<String, Integer> showCountMap = new ConcurrentHashMap<>();

    private CloudAdConfig cloudConfig;
    private ExtrasConfig extrasConfig;
    private ExtrasConfig.InterstitialLimitConfig interstitialLimit;
    private ExtrasConfig.WindowLimitConfig windowLimit;
    private AppIdCallback appIdCallback;

    private final Map<String, AdConfig> posMap = new ConcurrentHashMap<>();
    private Map<String, AdConfig> extraPosMap;

    /**
     * This is volatile because init runs on a worker thread while the getters are read from other
     * threads.
     */
    private volatile boolean initialized;

    /**
     * 在工作线程初始化广告配置
     */
    @WorkerThread
    public void initAdConfigs(ConfigRequestCallback callback, List<ConfigItem> others) {
        initAdConfig(callback, others, null, false);
    }

    @WorkerThread
    public void initAdConfig(ConfigRequestCallback callback, List<ConfigItem> others, AppIdCallback appIdCallback, boolean hasAppId) {
           Logger.info("ad_log", "start init ad config");
        // Only the first successful call does any work. The flag is set only at the end, so
        // getters return their defaults until every stored config has been parsed and the requests
        // sent.
        if (initialized) {
            return;
        }
        initialized = false;
        this.appIdCallback = appIdCallback;
        // Stored configs are loaded and applied first, so the app runs on yesterday's values while
        // the refresh requests are in flight.
        String extraJson = SpUtils.getString("sharepref_key_adExtraConfig", "", "ad_configs_file");
        String posJson = SpUtils.getString("sharepref_key_adPosConfig", "", "ad_configs_file");
        String typeJson = SpUtils.getString("sharepref_key_adTypeConfig", "", "ad_configs_file");
        String goldTypeJson = SpUtils.getString("sharepref_key_goldAdTypeConfig", "", "ad_configs_file");
        String newTypeJson = SpUtils.getString("sharepref_key_newUserAdTypeConfig", "", "ad_configs_file");
        String frontTypeJson = SpUtils.getString("sharepref_key_frontAdTypeConfig", "", "ad_configs_file");
        String biddingTypeJson = SpUtils.getString("sharepref_key_biddingAdConfig", "", "ad_configs_file");
           Logger.info("ad_log", "configs extra " + extraJson);
           Logger.info("ad_log", "configs pos " + posJson);
           Logger.info("ad_log", "configs type " + typeJson);
           Logger.info("ad_log", "configs gold " + goldTypeJson);
           Logger.info("ad_log", "configs new " + newTypeJson);
           Logger.info("ad_log", "configs front " + frontTypeJson);
           Logger.info("ad_log", "configs bid " + biddingTypeJson);
        try {
            initExtraConfig(new JSONObject(extraJson), false);
        } catch (JSONException e) {
               Logger.info("ad_log", "init extra fail " + e.getLocalizedMessage());
            // The config is still built from null, so the override and the daily preload reset run
            // even when the cache cannot be parsed.
            initExtraConfig(null, false);
        }
        // Each config is parsed in its own try. One bad stored string leaves the others
        // unaffected. An empty string fails to parse, which is how a missing config shows up.
        try {
            initAdPosConfig(new JSONObject(posJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init pos fail " + e.getLocalizedMessage());
        }
        try {
            initAdTypeConfig(new JSONObject(typeJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init type fail " + e.getLocalizedMessage());
        }
        try {
            initGoldAdTypeConfig(new JSONObject(goldTypeJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init gold fail " + e.getLocalizedMessage());
        }
        try {
            initNewUserAdTypeConfig(new JSONObject(newTypeJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init new fail " + e.getLocalizedMessage());
        }
        try {
            initFilterConfig(new JSONObject(frontTypeJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init front fail " + e.getLocalizedMessage());
        }
        try {
            initBiddingConfig(new JSONObject(biddingTypeJson));
        } catch (JSONException e) {
               Logger.info("ad_log", "init bid fail " + e.getLocalizedMessage());
        }

        List<ConfigItem> modules = buildModules(hasAppId, false);
           Logger.info("ad_log", "update modules " + modules);
        if (!CollectionUtils.isEmpty(others)) {
            modules.addAll(others);
        }
        if (!CollectionUtils.isEmpty(modules)) {
            // last is taken after others are appended, so the final flush covers the caller's
            // items too.
            final ConfigItem last = modules.get(modules.size() - 1);
            // Modules are sent in batches of at most five, and the batch holding the last module
            // is sent even when short. For example, 8 modules give one request of 5 and one of 3.
            // The check compares by identity, so a null last entry still flushes whatever has been
            // collected.
            CollectionUtils.reduce(modules, new ArrayList<>(), new Reducer<ConfigItem, ArrayList<ConfigItem>, ArrayList<ConfigItem>>() {
                @Override
                public ArrayList<ConfigItem> apply(ConfigItem configItem, ArrayList<ConfigItem> collector) {
                    if (configItem != null) {
                        collector.add(configItem);
                    }
                       // 一个或者叠加到五个则进行请求
                    if (collector.size() > 4 || configItem == last) {
                        RequestExecutor.request("AdConfigs", callback, true, collector);
                        return new ArrayList<>();
                    }
                    return collector;
                }
            });
        }
        initialized = true;
    }

    /**
     * Builds every module regardless of expiry and never includes the app id module.
     */
    public static List<ConfigItem> getAllModules() {
        return AdConfigManager.getInstance().buildModules(false, true);
    }

    public static void resetUpdateTimes() {
        SpUtils.putLong("last_update_time_adExtraConfig", 0L, "ad_configs_file");
        SpUtils.putLong("last_update_time_adPosConfig", 0L, "ad_configs_file");
        SpUtils.putLong("last_update_time_adTypeConfig", 0L, "ad_configs_file");
        SpUtils.putLong("last_update_time_frontAdTypeConfig", 0L, "ad_configs_file");
        SpUtils.putLong("last_update_time_biddingAdConfig", 0L, "ad_configs_file");
    }

    public static List<ConfigItem> getModules() {
        AdConfigManager manager = AdConfigManager.getInstance();
        // Returns nothing before init, so callers cannot start a second refresh while the first
        // one is being set up.
        if (!manager.initialized) {
            return Collections.emptyList();
        }
        return AdConfigManager.getInstance().buildModules(false, false);
    }

    /**
     * 构建配置请求模块；needBuildCon 为 true 时创建全部模块，否则只创建需要更新的模块
     */
    private List<ConfigItem> buildModules(boolean withAppId, boolean needBuildCon) {
        List<ConfigItem> modules = new ArrayList<>();
        // With needBuildCon false, createIfExpired returns null for configs that are still fresh,
        // and those are left out.
        AdExtraConfigModule extraConfigModule = needBuildCon ? new AdExtraConfigModule() : AdExtraConfigModule.createIfExpired();
        AdPosConfigModule posConfigModule = needBuildCon ? new AdPosConfigModule() : AdPosConfigModule.createIfExpired();
        AdTypeConfigModule adTypeConfigModule = needBuildCon ? new AdTypeConfigModule() : AdTypeConfigModule.createIfExpired();
        GoldAdTypeConfigModule goldAdTypeConfigModule = needBuildCon ? new GoldAdTypeConfigModule() : GoldAdTypeConfigModule.createIfExpired();
        NewUserAdTypeConfigModule newUserAdTypeConfigModule = needBuildCon ? new NewUserAdTypeConfigModule() : NewUserAdTypeConfigModule.createIfExpired();
        FrontAdTypeConfigModule frontAdTypeConfigModule = needBuildCon ? new FrontAdTypeConfigModule() : FrontAdTypeConfigModule.createIfExpired();
        BiddingConfigModule biddingConfigModule = needBuildCon ? new BiddingConfigModule() : BiddingConfigModule.createIfExpired();
        // When withAppId is true, the app id module goes at the head of the list, so it
        // always lands in the first batch.
        if (withAppId) {
            modules.add(new AppIdConfigModule());
        }
        if (goldAdTypeConfigModule != null) {
            modules.add(goldAdTypeConfigModule);
        }
        if (newUserAdTypeConfigModule != null) {
            modules.add(newUserAdTypeConfigModule);
        }
        if (extraConfigModule != null) {
            modules.add(extraConfigModule);
        }
        if (posConfigModule != null) {
            modules.add(posConfigModule);
        }
        if (adTypeConfigModule != null) {
            modules.add(adTypeConfigModule);
        }
        if (frontAdTypeConfigModule != null) {
            modules.add(frontAdTypeConfigModule);
        }
        if (biddingConfigModule != null) {
            modules.add(biddingConfigModule);
        }
        // The shield switch is refreshed alongside the config modules, but only when shielding is
        // enabled in the ad settings.
        if (AdStatsManager.getInstance().getAdSettings().isShieldEnabled()) {
            ShieldSwitch.update(needBuildCon);
           }
        return modules;
    }

    public int getRetryCount() {
        // These are the defaults used until a cloud config exists: 3 retries and a 2000 request
        // timeout.
        return cloudConfig == null ? 3 : cloudConfig.getRetryCount();
    }

    public long getRequestTimeout() {
        return cloudConfig == null ? 2000L : cloudConfig.getRequestTimeout();
    }

    public long getCacheTimeout() {
        return cloudConfig == null ? 0L : cloudConfig.getCacheTimeout();
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//     缓存相关
////////////////////////////////////////////////////////////////////////////////////////////////////

    public int getMaxCache() {
        // This defaults to 10 until a cloud config exists.
        return cloudConfig == null ? 10 : cloudConfig.getMaxCache();
    }

    public long getCommonEffectiveTime() {
        if (!initialized) {
            return 0;
        }
        return cloudConfig != null ? cloudConfig.getCommonEffectiveTime() : 0;
    }

    public long getSplashEffectiveTime() {
        if (!initialized) {
            return 0;
        }
        return cloudConfig != null ? cloudConfig.getSplashEffectiveTime() : 0;
    }

    public synchronized boolean loadAdAdvance() {
        Logger.debug("ad_cache", "loadAdAdvance() try");
        if (!AdStatsManager.getInstance().isPrivacyAgreed()) {
            Logger.debug("ad_cache", "loadAdAdvance() fail privacy");
            return false;
        }
        if (!initialized) {
            Logger.debug("ad_cache", "loadAdAdvance() fail un init");
            return false;
        }
        final int times = SpUtils.getInt("sharepref_key_cache_ad_times", 0, "ad_configs_file");
        if (times <= 0) {
            Logger.debug("ad_cache", "loadAdAdvance() fail un times:" + times);
            return false;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                CheatChecker checker = CheatChecker.getInstance();
                AdCache.ShieldLoadCallback callback = null;
                if (checker.isBlocked(null)) {
                    return;
                }
                ShieldAd shieldAd = ShieldManager.getInstance().getShieldAd();
                Logger.debug("ad_cache", "-----------!!!loadAdAdvance() shield ad :" + shieldAd);
                if (shieldAd != null) {
                    callback = new AdCache.ShieldLoadCallback(null, shieldAd);
                }
                // The count is decremented only after the cheat check passes, so a blocked run
                // does not use up a preload. times was read before the task was submitted.
                saveLoadTimes(times - 1);
                Logger.debug("ad_cache", "loadAdAdvance() times = " + times + ", mAdTypeMap size:" + adTypeMap.size());
                // In lock-screen mode only the lock_screen_banner types are preloaded, and only
                // when that position is enabled.
                if (CheatChecker.getInstance().isLockScreenMode()) {
                    // 锁屏模式下只预加载锁屏横幅位的广告类型
                    AdConfig lockScreenConfig = getPosition("lock_screen_banner");
                    if (lockScreenConfig != null && lockScreenConfig.isEnabled()) {
                        for (AdConfig.TypeItem item : lockScreenConfig.getItems()) {
                            cacheAd(callback, item.getType());
                        }
                    }
                } else {
                    for (String type : adTypeMap.keySet()) {
                        cacheAd(callback, type);
                    }
                }
            }
        });
        Logger.debug("ad_cache", "loadAdAdvance() all ad try cache finish");
        // True only means a background attempt was queued. Whether anything gets cached is decided
        // later, one type at a time, in cacheAd.
        return true;
    }

    private void cacheAd(AdCache.LoadCallback callback, String type) {
        if (AdCache.getInstance().hasCache(type)) {
            Logger.debug("ad_cache", "loadAdAdvance()  fail 已经有缓存 " + type);
            return;
        }
        // Splash uses its own effective time, and all other types share the common one. A value of
        // 0, which includes before init, turns caching off for that kind.
        if (TextUtils.equals("splash", type)) {
            long splashTime = getSplashEffectiveTime();
            if (splashTime != 0L) {
                Logger.debug("ad_cache", "loadAdAdvance()  开始缓存 " + type);
                // The proxy path needs both the global cache switch and the cloud delay-load flag.
                // Otherwise the preload runs directly with the shield callback.
                if (CacheSwitch.isEnabled() && isDelayLoadEnable()) {
                    CacheProxy.preload("loadAdAdvance", type, AppContext.getContext());
                } else {
                    AdCache.getInstance().preload("loadAdAdvance", callback, type);
                }
            } else {
                Logger.debug("ad_cache", "loadAdAdvance()  fail cache splash mSplashEffectiveTime:" + splashTime);
            }
        } else {
            long commonTime = getCommonEffectiveTime();
            if (commonTime != 0L) {
                Logger.debug("ad_cache", "loadAdAdvance()  开始缓存 " + type);
                if (CacheSwitch.isEnabled() && isDelayLoadEnable()) {
                    CacheProxy.preload("loadAdAdvance", type, AppContext.getContext());
                } else {
                    AdCache.getInstance().preload("loadAdAdvance", callback, type);
                }
            } else {
                Logger.debug("ad_cache", "loadAdAdvance()  fail cache splash mCommonEffectiveTime:" + commonTime);
            }
        }
    }

    public void initAdPosConfig(JSONObject json) {
        // The map is rebuilt from scratch, starting with the two built-in interstitial positions.
        // Entries from the config may then overwrite them.
        posMap.clear();
        posMap.put("interstitial_post", new AdConfig("interstitial"));
        posMap.put("full_screen_interstitial_post", new AdConfig("full_screen_interstitial"));
        // Extra positions are fetched once and reused on every later rebuild.
        if (extraPosMap == null) {
            extraPosMap = AdStatsManager.getInstance().getExtraPositions();
        }
        if (extraPosMap != null) {
            posMap.putAll(extraPosMap);
        }
        JSONObject fillJson = AdStatsManager.getInstance().getPosConfigOverride();
        // A non-null override replaces the downloaded or cached JSON completely. It is not merged
        // with it.
        if (fillJson != null) {
            json = fillJson;
        }
        if (json == null) {
            return;
        }
        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONObject value = json.optJSONObject(key);
            Logger.info("ad_log", key + " : " + value);
            // Keys whose value is not a JSON object are skipped. The defaults and extra positions
            // then stay in place.
            if (value != null) {
                posMap.put(key, new AdConfig(value));
            }
        }
    }

    @Nullable
    public AdConfig getPosition(String id) {
        if (!initialized) {
            // Null before init or for an empty id, so a lookup never falls back to a stale map.
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return posMap.get(id);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//      加载频次
////////////////////////////////////////////////////////////////////////////////////////////////////

    public void recordAdShown(String id) {
        // A cache miss falls back to the persisted value, so the first show after a restart
        // continues from the stored count.
        Integer count = showCountMap.get(id);
        if (count == null) {
            count = getShownCount(id);
        }
        count = count + 1;
        showCountMap.put(id, count);
        int maxLoadCount = interstitialLimit == null ? 0 : interstitialLimit.getMaxShowCount();
        // The in-memory count always grows, but it is persisted only while it stays within the
        // max. With a max of 3, the fourth show is held in memory and 3 stays stored, so a restart
        // resumes from 3. With no interstitialLimit the max is 0 and nothing is ever persisted.
        if (count > maxLoadCount) {
            return;
        }
           Logger.debug("ad_log", "更新广告显示次数： " + id + " ：" + count);
        SpUtils.putInt("load_time_" + id, count, "ad_configs_file");
    }

    private int getShownCount(String id) {
        Integer count = showCountMap.get(id);
        if (count == null) {
            count = SpUtils.getInt("load_time_" + id, 0, "ad_configs_file");
            showCountMap.put(id, count);
        }
        return count;
    }

    public int getLimitInterval(String id) {
        if (!initialized) {
            return -100;
        }
        // The sources are tried in priority order: the interstitial limit, then the new-user
        // window, then the general extras. -100 means not initialized or no config loaded.
        if (interstitialLimit != null && isUnderShowLimit(id)) {
            return interstitialLimit.getInterval(id);
        }
        if (windowLimit != null && isWithinWindow()) {
            return windowLimit.getInterval(id);
        }
        ExtrasConfig local = extrasConfig;
        if (local != null) {
            return local.getInterval(id);
        }
        return -100;
    }

    public int getLimitCount(String id) {
        if (!initialized) {
            return 0;
        }
        if (interstitialLimit != null && isUnderShowLimit(id)) {
            return interstitialLimit.getCount(id);
        }
        if (windowLimit != null && isWithinWindow()) {
            return windowLimit.getCount(id);
        }
        ExtrasConfig local = extrasConfig;
        if (local != null) {
            return local.getCount(id);
        }
        return 0;
    }

    public int getLimitValue(String id) {
        if (!initialized) {
            return 0;
        }
        if (interstitialLimit != null && isUnderShowLimit(id)) {
            return interstitialLimit.getValue(id);
        }
        if (windowLimit != null && isWithinWindow()) {
            return windowLimit.getValue(id);
        }
        ExtrasConfig local = extrasConfig;
        if (local != null) {
            return local.getValue(id);
        }
        return 0;
    }

    private void initExtraConfig(JSONObject json, boolean isNew) {
        JSONObject override = AdStatsManager.getInstance().getExtraConfigOverride();
        if (override != null) {
            json = override;
        }
        cloudConfig = new CloudAdConfig(json);
        long lastSaveTime = SpUtils.getLong("sharepref_key_last_save_cache_ad_config_time", 0L, "ad_configs_file");

           // 新下发的配置或上次保存已过期时，重置预加载次数
        if (isNew || DateUtils.dayDiff(lastSaveTime) > 0) {
            saveLoadTimes(cloudConfig.getCacheAdTimes());
            SpUtils.putLong("sharepref_key_last_save_cache_ad_config_time", System.currentTimeMillis(), "ad_configs_file");
        }
    }

    private void initAdTypeConfig(JSONObject json) {
        JSONObject override = AdStatsManager.getInstance().getTypeConfigOverride();
        if (override != null) {
            json = override;
        }
        if (json != null) {
            JSONObject extras = json.optJSONObject("extras");
            extrasConfig = new ExtrasConfig(extras);
        }
        fillTypeMap(json, adTypeMap);
    }

    private void initGoldAdTypeConfig(JSONObject json) {
        JSONObject override = AdStatsManager.getInstance().getGoldTypeConfigOverride();
        if (override != null) {
            json = override;
        }
        if (json != null) {
            JSONObject extras = json.optJSONObject("extras");
            interstitialLimit = new ExtrasConfig.InterstitialLimitConfig(extras);
        }
        fillTypeMap(json, goldTypeMap);
    }

    private void initNewUserAdTypeConfig(JSONObject json) {
        JSONObject override = AdStatsManager.getInstance().getNewUserTypeConfigOverride();
        if (override != null) {
            json = override;
        }
        if (json != null) {
            JSONObject extras = json.optJSONObject("extras");
            windowLimit = new ExtrasConfig.WindowLimitConfig(extras);
        }
        fillTypeMap(json, newUserTypeMap);
    }

    private void initFilterConfig(JSONObject json) {
        // This is replaced on every call, even with null JSON.
        filterConfig = new AdFilterConfig(json);
    }

    private void initBiddingConfig(JSONObject json) {
        // A null response keeps the previous bidding config, unlike the other configs, which are
        // rebuilt from null.
        if (json == null) {
            return;
        }
        biddingConfig = new BiddingConfig(json);
    }

    @Nullable
    public BiddingConfig getBiddingConfig() {
        return biddingConfig;
    }

    private boolean isWithinWindow() {
        long lastTime = AdStatsManager.getInstance().getFirstLaunchTime();
        int maxHours = windowLimit == null ? 0 : windowLimit.getNewUserHours();
        // The window is measured in either direction from the first launch. For example, 24 hours
        // allows 86,400,000 ms. The 1000L makes the final multiplication long.
        return Math.abs(System.currentTimeMillis() - lastTime) <= maxHours * 60 * 60 * 1000L;
    }

    private boolean isUnderShowLimit(String id) {
        //当前的显示次数
        int showCount = getShownCount(id);
        //最大的显示次数
        int maxCount = interstitialLimit == null ? 0 : interstitialLimit.getMaxShowCount();
           Logger.debug("ad_log", id + "： 已经显示了" + showCount + "次");
        // This is true only while the shown count is still below the max. With no
        // interstitialLimit the max is 0, so it is never true. Every caller treats true as the
        // signal to use the gold configuration.
        return showCount < maxCount;
    }

    private void fillTypeMap(JSONObject json, Map<String, List<List<AdItem>>> typeMap) {
        // The map is cleared first, so a null JSON leaves it empty and not stale.
        typeMap.clear();
        if (json == null) {
            return;
        }
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // "extras" holds limit settings, not an ad list, and is parsed separately by the
            // caller.
            if ("extras".equals(key)) {
                continue;
            }
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                continue;
            }
            List<List<AdItem>> cList = new ArrayList<>();
            int len = array.length();
            for (int i = 0; i < len; i++) {
                List<AdItem> itemList = new ArrayList<>();
                JSONArray itemArray = array.optJSONArray(i);
                if (itemArray != null) {
                    int subLen = itemArray.length();
                    for (int j = 0; j < subLen; j++) {
                        AdItem item = new AdItem(itemArray.optJSONObject(j));
                        itemList.add(item);
                    }
                    // Empty groups are dropped. A key whose groups are all empty still maps to an
                    // empty list.
                    if (itemList.size() > 0) {
                        cList.add(itemList);
                    }
                }
            }
            typeMap.put(key, cList);
        }
    }

    private class AppIdConfigModule extends BaseRequest {

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", "appIdConfig: " + success + ", " + json + " " + appIdCallback);
            if (appIdCallback != null) {
                AppIdConfig appIdConfig = new AppIdConfig(json);
                   Logger.info("ad_log", "data " + appIdConfig);
                // The callback receives null when there is no body, even though a config object
                // was built.
                appIdCallback.onAppIdConfig(json == null ? null : appIdConfig);
            }
            return true;
        }

        @Override
        public String getKey() {
            return "appIdConfig";
        }
    }

    private static class BiddingConfigModule extends BaseRequest {

        @Nullable
        public static BiddingConfigModule createIfExpired() {
            long lastTime = SpUtils.getLong(
                    "last_update_time_biddingAdConfig", 0L, "ad_configs_file");
            if (DateUtils.dayDiff(lastTime) > 0) {
                return new BiddingConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", "biddingAdConfig: " + success + ", " + json);
            // Only a real response with a body is persisted and stamped. The config is still
            // re-applied with whatever arrived, even null.
            if (success && json != null) {
                SpUtils.putString("sharepref_key_biddingAdConfig", json.toString(),
                        "ad_configs_file");
                SpUtils.putLong("last_update_time_biddingAdConfig",
                        System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager.getInstance().initBiddingConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "biddingAdConfig";
        }
    }

    private static class FrontAdTypeConfigModule extends BaseRequest {
        @Nullable
        public static FrontAdTypeConfigModule createIfExpired() {
            long lastTime = SpUtils.getLong(
                    "last_update_time_frontAdTypeConfig", 0L, "ad_configs_file");
            if (DateUtils.dayDiff(lastTime) > 0) {
                return new FrontAdTypeConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", "frontAdTypeConfig: " + success + ", " + json);
            if (success && json != null) {
                SpUtils.putString("sharepref_key_frontAdTypeConfig", json.toString(),
                        "ad_configs_file");
                SpUtils.putLong("last_update_time_frontAdTypeConfig",
                        System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager.getInstance().initFilterConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "frontAdTypeConfig";
        }
    }

    private static class AdTypeConfigModule extends BaseRequest {

        @Nullable
        public static AdTypeConfigModule createIfExpired() {
            long lastTime = SpUtils.getLong(
                    "last_update_time_adTypeConfig", 0L, "ad_configs_file");
            if (DateUtils.dayDiff(lastTime) > 0) {
                return new AdTypeConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", getKey() + ": " + success + ", " + json);
            if (success && json != null) {
                SpUtils.putString("sharepref_key_adTypeConfig", json.toString(),
                        "ad_configs_file");
                SpUtils.putLong("last_update_time_adTypeConfig",
                        System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager.getInstance().initAdTypeConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "adTypeConfig";
        }
    }

    private static class GoldAdTypeConfigModule extends BaseRequest {

        @Nullable
        public static GoldAdTypeConfigModule createIfExpired() {
            // The gold and new-user configs are requested only while nothing is stored. They have
            // no update time, so they never expire by date, and resetUpdateTimes leaves them
            // alone.
            if (TextUtils.isEmpty(SpUtils.getString(
                    "sharepref_key_goldAdTypeConfig", "", "ad_configs_file"))) {
                return new GoldAdTypeConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", getKey() + ": " + success + ", " + json);
            if (success && json != null) {
                SpUtils.putString("sharepref_key_goldAdTypeConfig", json.toString(),
                        "ad_configs_file");
            }
            AdConfigManager.getInstance().initGoldAdTypeConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "goldAdTypeConfig";
        }
    }

    private static class NewUserAdTypeConfigModule extends BaseRequest {

        @Nullable
        public static NewUserAdTypeConfigModule createIfExpired() {
            if (TextUtils.isEmpty(SpUtils.getString(
                    "sharepref_key_newUserAdTypeConfig", "", "ad_configs_file"))) {
                return new NewUserAdTypeConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", getKey() + ": " + success + ", " + json);
            if (success && json != null) {
                SpUtils.putString("sharepref_key_newUserAdTypeConfig", json.toString(),
                        "ad_configs_file");
            }
            AdConfigManager.getInstance().initNewUserAdTypeConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "newUserAdTypeConfig";
        }
    }

    private static class AdPosConfigModule extends BaseRequest {

        @Nullable
        public static AdPosConfigModule createIfExpired() {
            long lastTime = SpUtils.getLong(
                    "last_update_time_adPosConfig", 0L, "ad_configs_file");
            if (DateUtils.dayDiff(lastTime) > 0) {
                return new AdPosConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
            if (success && json != null) {
                SpUtils.putString("sharepref_key_adPosConfig", json.toString(),
                        "ad_configs_file");
                SpUtils.putLong("last_update_time_adPosConfig",
                        System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager.getInstance().initAdPosConfig(json);
            return true;
        }

        @Override
        public String getKey() {
            return "adPosConfig";
        }
    }

    private static class AdExtraConfigModule extends BaseRequest {

        @Nullable
        public static AdExtraConfigModule createIfExpired() {
            long lastTime = SpUtils.getLong(
                    "last_update_time_adExtraConfig", 0L, "ad_configs_file");
            if (DateUtils.dayDiff(lastTime) > 0) {
                // Preload times are zeroed before the request is made, so loadAdAdvance refuses to
                // run until the response arrives. initExtraConfig(json, true) then restores the
                // count from the new config.
                AdConfigManager.saveLoadTimes(0);
                return new AdExtraConfigModule();
            }
            return null;
        }

        @Override
        public boolean onResponse(boolean success, JSONObject json) {
               Logger.info("ad_log", getKey() + ": " + success + ", " + json);
            if (success && json != null) {
                SpUtils.putString("sharepref_key_adExtraConfig", json.toString(),
                        "ad_configs_file");
                SpUtils.putLong("last_update_time_adExtraConfig",
                        System.currentTimeMillis(), "ad_configs_file");
            }
            AdConfigManager.getInstance().initExtraConfig(json, true);
            return true;
        }

        @Override
        public String getKey() {
            return "adExtraConfig";
        }
    }

    private static void saveLoadTimes(int times) {
        SpUtils.putInt("sharepref_key_cache_ad_times", times, "ad_configs_file");
    }

    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The cloud's ad extra config (its defaults until one is read).
     */
    public CloudAdConfig getCloudConfig() {
        return cloudConfig == null ? new CloudAdConfig(null) : cloudConfig;
    }

    public long getRefreshInterval() {
        return cloudConfig == null ? 1000L : cloudConfig.getRefreshInterval();
    }

    public double getRatio() {
        return cloudConfig == null ? -1D : cloudConfig.getRatio();
    }

    public boolean hasAppIdConfig() {
        return cloudConfig != null && cloudConfig.getCpmSdkConfig() != null;
    }

    public boolean isAdAppIdSwitchOn() {
        return cloudConfig != null && cloudConfig.getAdAppIdSwitch() == 1;
    }

    public boolean isPreloadSwitchOn() {
        return cloudConfig != null && cloudConfig.isPreloadSwitchOn();
    }

    public boolean isSkipEnable() {
        return cloudConfig != null && cloudConfig.isSkipEnable();
    }

    public boolean isCpmEnable() {
        // Without a cloud config, CPM and ratio checks default to on, while the other switches
        // default to off.
        return cloudConfig == null || cloudConfig.isCpmEnable();
    }

    public boolean isDelayLoadEnable() {
        return cloudConfig != null && cloudConfig.isDelayLoadEnable();
    }

    public boolean isAdFetchEnable() {
        return cloudConfig != null && cloudConfig.isAdFetchEnable();
    }

    public boolean isRatioEnable() {
        return cloudConfig == null || cloudConfig.isRatioEnable();
    }

    public boolean isRatioOk() {
        double actualRatio = getRatio();
        // Only a ratio strictly between 0 and 1 counts. The -1 default returned without a cloud
        // config fails this check.
        return actualRatio > 0 && actualRatio < 1;
    }

    public boolean isDirectShowBannerEnable() {
        return cloudConfig != null && cloudConfig.isDirectShowBannerEnable();
    }

    public boolean isPosShowBannerEnable() {
        return cloudConfig != null && cloudConfig.getPosShowBanner() == 1;
    }

    public boolean isHalfScreen() {
        return cloudConfig != null && cloudConfig.getHalfScreen() == 1;
    }

    public boolean isPositiveGradeAd() {
        return cloudConfig != null && cloudConfig.getPositiveGradeAd() == 1;
    }

    @Nullable
    private List<List<AdItem>> getNewUserConfigs(String key, boolean filterPkg) {
        // Outside the new-user window this returns null, which makes getAdConfigs fall through to
        // the old-user map.
        if (!isWithinWindow()) {
            return null;
        }
           Logger.debug("ad_log", "是新用户");
        List<List<AdItem>> itemList = newUserTypeMap.get(key);
        if (!CollectionUtils.isEmpty(itemList) && TextUtils.equals(key, "reward_video")) {
            int mode = windowLimit.getRewardVideoMode();
            String sub = "B3";
            // Mode 0 removes every B1, B2 and B3 item. Any mode other than 0 or 1 leaves the list
            // untouched.
            if (mode == 0) {
                List<String> excludes = Arrays.asList("B1", "B2", "B3");
                List<List<AdItem>> adList = new ArrayList<>();
                for (List<AdItem> items : itemList) {
                    List<AdItem> newItems = new ArrayList<>();
                    for (AdItem item : items) {
                        if (!excludes.contains(item.getTag())) {
                            newItems.add(item);
                        }
                    }
                    if (newItems.size() > 0) {
                        adList.add(newItems);
                    }
                }
                itemList = adList;
            } else if (windowLimit.getRewardVideoMode() == 1) {
                // The last CPM picks one tag. 500 and up gives B1, 100 to 499 or no stored value
                // (-1) gives B2, and 0 to 99 keeps B3. Groups left empty by the filter are
                // dropped.
                int lastCpm = SpUtils.getInt("sharepref_key_last_cpm", -1, "ad_configs_file");
                if (lastCpm >= 500) {
                    sub = "B1";
                } else if (lastCpm >= 100 || lastCpm < 0) {
                    sub = "B2";
                }
                   Logger.debug("ad_logcpm", "cpm " + lastCpm + " 开始筛选" + sub);
                   Logger.debug("ad_logcpm", "筛选前" + itemList);
                List<List<AdItem>> adList = new ArrayList<>();
                for (List<AdItem> items : itemList) {
                    List<AdItem> newItems = new ArrayList<>();
                    for (AdItem item : items) {
                        if (TextUtils.equals(item.getTag(), sub)) {
                            newItems.add(item);
                        }
                    }
                    if (!newItems.isEmpty()) {
                        adList.add(newItems);
                    }
                }
                   Logger.debug("ad_logcpm", "筛选结果" + adList);
                itemList = adList;
            }
        }
        if (filterPkg) {
            return AdFilterConfig.filterNewUserConfigs(filterConfig, key, itemList);
        }
        return itemList;
    }

    @Nullable
    private List<List<AdItem>> getGoldUserConfigs(String key, boolean filterPkg) {
        if (isUnderShowLimit(key)) {
            List<List<AdItem>> itemList = goldTypeMap.get(key);
            if (filterPkg) {
                return AdFilterConfig.filterGoldConfigs(filterConfig, key, itemList);
            }
            return itemList;
        }
        return null;
    }

    @Nullable
    private List<List<AdItem>> getOldUserConfigs(String key, boolean filterPkg) {
        List<List<AdItem>> itemList = adTypeMap.get(key);
        if (filterPkg) {
            return AdFilterConfig.filterOldUserConfigs(filterConfig, key, itemList);
        }
        return itemList;
    }

    public List<List<AdItem>> getAdConfigs(String type, boolean filterPkg) {
        if (!initialized) {
            return Collections.emptyList();
        }
           Logger.debug("ad_log", "开始获取广告配置" + type + " 前台" + filterPkg);
        // 依次尝试黄金用户、新用户、老用户的配置
        List<List<AdItem>> adConfigs = getGoldUserConfigs(type, filterPkg);
        if (CollectionUtils.isEmpty(adConfigs)) {
            adConfigs = getNewUserConfigs(type, filterPkg);
            if (CollectionUtils.isEmpty(adConfigs)) {
                   Logger.debug("ad_log", "新用户配置为空 使用老用户id：" + type);
                adConfigs = getOldUserConfigs(type, filterPkg);
            } else {
                   Logger.debug("ad_log", "黄金用户配置为空 使用新用户id：" + type);
            }
        } else {
               Logger.debug("ad_log", "使用黄金广告id：" + type);
        }
        if (CollectionUtils.isEmpty(adConfigs)) {
            return new ArrayList<>();
        }
        // The outer list is copied, but the inner item lists are shared with the stored maps.
        return new ArrayList<>(adConfigs);
    }

    public List<Integer> getFilteredSdkIds() {
        if (!hasAppIdConfig()) {
            return new ArrayList<>();
        }
        JSONObject unCpm = getNoMatchUserCpm();
        JSONObject cpmSdkConfig = cloudConfig.getCpmSdkConfig();
        SparseArray<String> map = new SparseArray<>();
        map.put(1, "csj");
        map.put(2, "gdt");
        map.put(3, "bd");
        map.put(4, "ks");
        map.put(100, "gromore");
        Integer[] sdks = {1, 2, 3, 4, 100};
        List<Integer> result = new ArrayList<>();
        for (int sdk : sdks) {
            int pCpm = unCpm.optInt(String.valueOf(sdk), 0);
            double config = cpmSdkConfig.optDouble(map.get(sdk), 1000.0);
            // The cloud value is scaled by 1000 before it is compared with the day's accumulated
            // CPM. For example, "gdt": 2.5 filters SDK 2 once 2500 has accumulated. A missing key
            // gives 1000.0, so the threshold is 1,000,000.
            if (pCpm >= config * 1000.0) {
                result.add(sdk);
            }
        }
           Logger.debug("ad_logcpm", "本地" + unCpm + " 云配" + cpmSdkConfig + " 要过滤sdk" + result);
        return result;
    }

    private JSONObject getNoMatchUserCpm() {
        String lastDate = SpUtils.getString("sharepref_key_no_match_user_cpm_date", "", "ad_configs_file");
        String today = DateUtils.formatDate(new Date());
        // The accumulated CPM lasts one calendar day. When the stored date string differs from
        // today's, the totals are dropped and counting starts again from an empty object.
        if (!TextUtils.equals(lastDate, today)) {
            SpUtils.remove("sharepref_key_no_match_user_cpm", "ad_configs_file");
            SpUtils.putString("sharepref_key_no_match_user_cpm_date", today, "ad_configs_file");
        }
        String cpmStr = SpUtils.getString("sharepref_key_no_match_user_cpm", "{}", "ad_configs_file");
        JSONObject unCpm;
        try {
            unCpm = new JSONObject(cpmStr);
        } catch (JSONException e) {
            unCpm = new JSONObject();
        }
        return unCpm;
    }

    public void accumulateCpm(SparseArray<Integer> weightedArray) {
           Logger.debug("ad_logcpm", "累加cpm" + weightedArray);
        Integer[] sdks = {1, 2, 3, 4, 100};
        JSONObject unCpm = getNoMatchUserCpm();
        for (int sdk : sdks) {
            String sdkStr = String.valueOf(sdk);
            int val = unCpm.optInt(sdkStr, 0);
            try {
                // The new daily total is the stored value plus this call's weight for each of the
                // five SDK ids.
                unCpm.put(sdkStr, val + weightedArray.get(sdk));
            } catch (Exception e) {
            }
        }
           Logger.debug("ad_logcpm", "cpm保存" + unCpm);
        SpUtils.putString("sharepref_key_no_match_user_cpm", unCpm.toString(), "ad_configs_file");
    }

    public interface AppIdCallback {

        void onAppIdConfig(@Nullable AppIdConfig adAppIdConfig);

    }

}
