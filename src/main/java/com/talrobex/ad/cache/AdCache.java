package com.talrobex.ad.cache;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import app.adconfig.SplashAd2;
import callback.AdCallback;
import core.AppContext;
import log.Logger;
import shield.ShieldAd;
import task.TaskRunner;

/**
 * Loaded ads kept for later, one per ad type: preloaded, then taken by the next load of the type
 * while still good (loaded within the cloud's effective time, and for splash ads before their
 * SDK's expiry). The cache holds at most the cloud's max cache of ads.
 */
public final class AdCache {

    private static final AdCache INSTANCE = new AdCache();

    private final Map<String, BaseAd> ads = new HashMap<>();
    private final Map<String, Long> loadTimes = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    private AdCache() {
    }

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasCache(String type) {
        BaseAd ad = ads.get(type);
        if (ad != null && !isGood(type, ad)) {
            ads.remove(type).destroy();
        }
        return ads.containsKey(type);
    }

    /**
     * Takes the cached ad of the type out of the cache, or null when none is good.
     */
    @Nullable
    public synchronized BaseAd take(String type) {
        return hasCache(type) ? ads.remove(type) : null;
    }

    public void preload(String scene, @Nullable LoadCallback callback, String type) {
        preload(scene, callback, type, AppContext.getContext());
    }

    /**
     * Loads an ad of the type into the cache, unless one is cached or loading, the cache is full or
     * the type's ads are not to be cached (an effective time of 0).
     */
    public void preload(String scene, @Nullable LoadCallback callback, String type, Context context) {
        TaskRunner.runOnUiThread(() -> {
            synchronized (this) {
                if (hasCache(type) || loading.contains(type) || ads.size() >= AdConfigManager.getInstance().getMaxCache()
                        || effectiveSeconds(type) <= 0) {
                    return;
                }
                loading.add(type);
            }
            Logger.debug("ad_cache", scene + ": preload " + type);
            new AdTypeLoader(context, scene, type, false, AdConfigManager.getInstance().getRequestTimeout(), new AdCallback<BaseAd>() {
                @Override
                public void onSuccess(BaseAd ad) {
                    synchronized (AdCache.this) {
                        loading.remove(type);
                        ads.put(type, ad);
                        loadTimes.put(type, SystemClock.elapsedRealtime());
                    }
                    if (callback != null) {
                        callback.onLoaded(type, ad);
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    synchronized (AdCache.this) {
                        loading.remove(type);
                    }
                    if (callback != null) {
                        callback.onFailed(type, code, message);
                    }
                }
            }).start();
        });
    }

    private boolean isGood(String type, BaseAd ad) {
        long age = SystemClock.elapsedRealtime() - loadTimes.get(type);
        boolean expired = ad instanceof SplashAd2 && ((SplashAd2) ad).isExpired();
        return !expired && age < effectiveSeconds(type) * 1000L;
    }

    private static long effectiveSeconds(String type) {
        AdConfigManager manager = AdConfigManager.getInstance();
        return "splash".equals(type) ? manager.getSplashEffectiveTime() : manager.getCommonEffectiveTime();
    }

    /**
     * Told how a preload went.
     */
    public interface LoadCallback {

        void onLoaded(String type, BaseAd ad);

        void onFailed(String type, int code, String message);
    }

    /**
     * Keeps the ads of shielded channels out of the cache, then tells the callback (may be null).
     */
    public static class ShieldLoadCallback implements LoadCallback {
        private final LoadCallback callback;
        private final ShieldAd shieldAd;

        public ShieldLoadCallback(@Nullable LoadCallback callback, ShieldAd shieldAd) {
            this.callback = callback;
            this.shieldAd = shieldAd;
        }

        @Override
        public void onLoaded(String type, BaseAd ad) {
            if (shieldAd.isShielded(ad)) {
                Logger.debug("ad_cache", "shielded " + ad + " by " + shieldAd);
                BaseAd taken = getInstance().take(type);
                if (taken != null) {
                    taken.destroy();
                }
                return;
            }
            if (callback != null) {
                callback.onLoaded(type, ad);
            }
        }

        @Override
        public void onFailed(String type, int code, String message) {
            if (callback != null) {
                callback.onFailed(type, code, message);
            }
        }
    }

    /**
     * How a screen's loads run: how long a group of ads may take to load, in milliseconds.
     */
    public static class LoadConfig {
        private final long requestTimeout;

        public LoadConfig(long requestTimeout) {
            this.requestTimeout = requestTimeout;
        }

        public long getRequestTimeout() {
            return requestTimeout;
        }
    }
}
