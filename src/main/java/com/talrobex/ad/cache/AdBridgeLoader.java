package com.talrobex.ad.cache;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import admodel.AdConfig;
import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import app.adconfig.NativeExpressAd;
import app.adconfig.RewardVideoAd2;
import app.adconfig.SplashAd2;
import app.adplace.AdPlaceChecker;
import app.adsdk.AdListener;
import callback.AdCallback;
import com.talrobex.ad.cheating.CheatChecker;
import listener.NativeExpressAdListener;
import log.Logger;
import manager.AdStatsManager;
import stats.StatsManager;
import task.TaskRunner;

/**
 * Loads the ad of a placement for a screen. The placement's config (the cloud's,
 * AdConfigManager.getPosition, else the app's local table, AdListener.getConfigs) names its ad
 * types, tried in turn; an ad type comes from the cache or loads through its channels
 * (AdTypeLoader). The ad goes to the load callback and, with auto show or a container, is shown:
 * express and splash ads in the container, the others over the activity. Shows are counted for the
 * placement's limits and the ad type's lists, and the next ad of the type is preloaded.
 */
public class AdBridgeLoader {

    /**
     * A load refused: ads are off, the placement is not allowed now, or it has no ad types.
     */
    public static final int ERROR_NOT_ALLOWED = -100;

    private final Builder options;
    private final List<BaseAd> ads = new ArrayList<>();
    private final Runnable refresh = this::load;
    private AdTypeLoader typeLoader;
    private AdBridgeLoader postLoader;
    private boolean destroyed;
    /**
     * The placement's ad type of the ad delivered last (an express ad's own type may differ).
     */
    private String loadedType;

    private AdBridgeLoader(Builder options) {
        this.options = options;
    }

    /**
     * Loads (and with auto show, shows) the placement's ad; the answer comes on the main thread.
     */
    public void load() {
        if (destroyed) {
            return;
        }
        AdConfig config = allowedConfig();
        if (config == null) {
            fail(ERROR_NOT_ALLOWED, "no ads allowed at " + options.position);
            return;
        }
        loadType(config.getItems(), 0, ERROR_NOT_ALLOWED, "no ad types at " + options.position);
    }

    /**
     * Shows at once, as load would, a cached ad of the placement's ad types (tried in turn); returns
     * it, or null when the placement allows no ad now or none is cached.
     */
    @Nullable
    public BaseAd showCached() {
        AdConfig config = allowedConfig();
        for (int i = 0; config != null && i < config.getItems().size(); i++) {
            String type = config.getItems().get(i).getType();
            BaseAd cached = AdCache.getInstance().take(type);
            if (cached != null) {
                deliver(cached, type);
                return cached;
            }
        }
        return null;
    }

    /**
     * The placement's config when it may show an ad now (ads allowed there, the placement enabled
     * and not limited, the user not blocked), else null.
     */
    @Nullable
    private AdConfig allowedConfig() {
        String position = options.position;
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        boolean allowed = listener == null || listener.isAdAllowed() && listener.shouldShowAd(position)
                && listener.isAdPlaceAllowed(position)
                && (!CheatChecker.getInstance().isLockScreenMode() || listener.isLockScreenSpace(position));
        if (!allowed || CheatChecker.getInstance().isBlocked(null)) {
            return null;
        }
        AdConfig config = AdConfigManager.getInstance().getPosition(position);
        if (config == null && listener != null) {
            config = listener.getConfigs().get(position);
        }
        return config != null && config.isEnabled() && !config.isLimited() ? config : null;
    }

    private void loadType(List<AdConfig.TypeItem> types, int index, int code, String message) {
        if (destroyed) {
            return;
        }
        if (index >= types.size()) {
            fail(code, message);
            return;
        }
        String type = types.get(index).getType();
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if ("splash".equals(type) && listener != null && !listener.isLaunchAdEnabled()) {
            loadType(types, index + 1, ERROR_NOT_ALLOWED, "no launch ads");
            return;
        }
        BaseAd cached = options.useCache ? AdCache.getInstance().take(type) : null;
        if (cached != null) {
            deliver(cached, type);
            return;
        }
        long timeout = options.loadConfig != null ? options.loadConfig.getRequestTimeout()
                : AdConfigManager.getInstance().getRequestTimeout();
        typeLoader = new AdTypeLoader(options.context, scene(), type, options.nativeAd, timeout, new AdCallback<BaseAd>() {
            @Override
            public void onSuccess(BaseAd ad) {
                deliver(ad, type);
            }

            @Override
            public void onFailed(int failCode, String failMessage) {
                loadType(types, index + 1, failCode, failMessage);
            }
        });
        typeLoader.start();
    }

    private String scene() {
        return options.sceneId != null ? options.sceneId : options.position;
    }

    private void deliver(BaseAd ad, String type) {
        loadedType = type;
        ads.add(ad);
        if (options.loadCallback != null) {
            options.loadCallback.onSuccess(ad);
        }
        if (options.autoShow || options.container != null) {
            show(ad);
        }
    }

    private void fail(int code, String message) {
        Logger.info("ad_log", options.position + ": no ad, " + code + " " + message);
        if (options.loadCallback != null) {
            options.loadCallback.onFailed(code, message);
        }
    }

    /**
     * An express ad goes into the container once rendered; a splash ad into the container (or
     * over the activity); the others over the activity.
     */
    private void show(BaseAd ad) {
        if (ad instanceof NativeExpressAd) {
            // Counted once exposed (ContainerListener.onAdShow).
            ((NativeExpressAd) ad).setInteractionListener(new ContainerListener());
            ad.show(options.activity);
            return;
        }
        if (ad instanceof SplashAd2 && options.container != null) {
            options.container.removeAllViews();
            ((SplashAd2) ad).show(options.container);
        } else {
            ad.show(options.activity);
        }
        onAdShow(ad);
    }

    /**
     * The ad is on screen: counts the show for the placement's limits and the ad type's lists,
     * reports it, and preloads the next ad of the type it was loaded as.
     */
    public void onAdShow(BaseAd ad) {
        AdConfigManager.getInstance().recordAdShown(loadedType);
        AdPlaceChecker.recordShown(options.position);
        report("ad_show");
        if (options.preload) {
            AdCache.getInstance().preload(options.position, null, loadedType);
        }
    }

    /**
     * The reward video has earned its reward: reports it.
     */
    public void onRewardVerify(RewardVideoAd2 ad) {
        report("ad_reward");
    }

    /**
     * Loads the ad that follows the shown ad (a reward video) to the post ad callback: the post
     * placement's ad, or a full-screen interstitial when asked (placement
     * "full_screen_interstitial_post").
     */
    public void loadPostAd(BaseAd shownAd) {
        if (destroyed || options.postAdCallback == null) {
            return;
        }
        Logger.debug("ad_log", options.position + ": post ad after " + shownAd);
        postLoader = new Builder()
                .setAdPosition(options.fullscreen ? "full_screen_interstitial_post" : options.postAdPosition)
                .setActivity(options.activity)
                .setContext(options.context)
                .setUseCache(options.useCache)
                .setPreload(options.preload)
                .setLoadConfig(options.loadConfig)
                .setLoadCallback(options.postAdCallback)
                .build();
        postLoader.load();
    }

    /**
     * Stops the loads and lets the ads of this loader go (taking them off the container).
     */
    public void onDestroy() {
        destroyed = true;
        TaskRunner.cancel(refresh);
        if (typeLoader != null) {
            typeLoader.cancel();
        }
        if (postLoader != null) {
            postLoader.onDestroy();
        }
        for (BaseAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }

    private void report(String action) {
        if (options.statisticsTag != null) {
            StatsManager.getInstance().onEvent(options.statisticsTag, action);
        }
    }

    /**
     * Puts a rendered express ad into the container (on the set background), replacing the one
     * before. A closed ad takes the container away when the placement is closeable, else the next
     * ad takes its place; auto refresh loads the next one after the cloud's refresh interval.
     */
    private final class ContainerListener implements NativeExpressAdListener {

        @Override
        public void onRenderSuccess(NativeExpressAd ad) {
            ViewGroup container = options.container;
            if (container == null || destroyed) {
                return;
            }
            container.removeAllViews();
            if (options.backgroundColor != 0) {
                container.setBackgroundResource(options.backgroundColor);
            }
            container.addView(ad.getExpressView());
            container.setVisibility(View.VISIBLE);
            if (options.autoRefresh) {
                TaskRunner.postDelayed(refresh, AdConfigManager.getInstance().getRefreshInterval() * 1000L);
            }
        }

        @Override
        public void onRenderFail(NativeExpressAd ad, int code, String message) {
            Logger.info("ad_log", options.position + ": render fail " + code + " " + message);
        }

        @Override
        public void onAdShow(NativeExpressAd ad) {
            AdBridgeLoader.this.onAdShow(ad);
        }

        @Override
        public void onAdClick(NativeExpressAd ad) {
            report("ad_click");
        }

        @Override
        public void onAdClose(NativeExpressAd ad) {
            TaskRunner.cancel(refresh);
            if (options.closeable && options.container != null) {
                options.container.setVisibility(View.GONE);
            } else {
                load();
            }
        }
    }

    /**
     * What to load and how: the placement, the screen (activity, context, container), whether to
     * show at once, cache, preload, refresh, the callbacks and the statistics tag.
     */
    public static class Builder {
        private String position;
        private Activity activity;
        private Context context;
        private ViewGroup container;
        private int backgroundColor;
        private String statisticsTag;
        private String sceneId;
        private boolean autoShow;
        private boolean useCache = true;
        private boolean preload = true;
        private boolean nativeAd;
        private boolean closeable = true;
        private boolean autoRefresh;
        private boolean fullscreen;
        private AdCallback<BaseAd> loadCallback;
        private AdCallback<BaseAd> postAdCallback;
        private String postAdPosition = "interstitial_post";
        private AdCache.LoadConfig loadConfig;

        public Builder setAdPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Where express and splash ads are shown; a loader given one shows its ad as with auto show.
         */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * The color resource behind a shown express ad.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * The statistics event the loader's shows, clicks and rewards are reported under.
         */
        public Builder setStatisticsTag(String statisticsTag) {
            this.statisticsTag = statisticsTag;
            return this;
        }

        /**
         * The scene the loads are made for (the placement when not set).
         */
        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setAutoShow(boolean autoShow) {
            this.autoShow = autoShow;
            return this;
        }

        /**
         * Whether a cached ad of the type may be taken (on unless turned off).
         */
        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        /**
         * Whether the next ad of the type is preloaded once one is shown (on unless turned off).
         */
        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        /**
         * Whether banner and feed placements load stream (native express) ads.
         */
        public Builder setNative(boolean nativeAd) {
            this.nativeAd = nativeAd;
            return this;
        }

        /**
         * Whether closing the ad takes the container away (on unless turned off); otherwise the
         * next ad takes its place.
         */
        public Builder setCloseable(boolean closeable) {
            this.closeable = closeable;
            return this;
        }

        /**
         * Whether a shown express ad is replaced after the cloud's refresh interval.
         */
        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        /**
         * Whether the post ad is a full-screen interstitial.
         */
        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setLoadCallback(AdCallback<BaseAd> loadCallback) {
            this.loadCallback = loadCallback;
            return this;
        }

        public Builder setPostAdCallback(AdCallback<BaseAd> postAdCallback) {
            this.postAdCallback = postAdCallback;
            return this;
        }

        /**
         * The placement of the post ad ("interstitial_post" unless set).
         */
        public Builder setPostAdPosition(String postAdPosition) {
            this.postAdPosition = postAdPosition;
            return this;
        }

        /**
         * How the loads run (null: as the cloud says).
         */
        public Builder setLoadConfig(AdCache.LoadConfig loadConfig) {
            this.loadConfig = loadConfig;
            return this;
        }

        public AdBridgeLoader build() {
            return new AdBridgeLoader(this);
        }
    }
}
