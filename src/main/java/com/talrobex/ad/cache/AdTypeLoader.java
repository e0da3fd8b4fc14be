package com.talrobex.ad.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.loader.AdLoader;
import ad.loader.BaiduAdLoader;
import ad.loader.GdtAdLoader;
import ad.loader.NoOpAdLoader;
import admodel.AdItem;
import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import app.adconfig.BiddingConfig;
import app.adsdk.AdListener;
import callback.AdCallback;
import com.talrobex.ad.cheating.CheatChecker;
import com.talrobex.ad.config.AdLoadParam;
import log.Logger;
import manager.AdStatsManager;
import task.TaskRunner;

/**
 * Loads one ad of an ad type. The type's groups of items (the cloud's lists,
 * AdConfigManager.getAdConfigs, else the app's local items as one group) are tried in turn; the
 * items of a group load at once, each through the loader of its channel, and the best-paid ad of
 * the group wins. A group is over when each of its items has answered or its time is up.
 * Answers come on the main thread.
 */
public final class AdTypeLoader {

    private static final AdLoader GDT = new GdtAdLoader();
    private static final AdLoader BAIDU = new BaiduAdLoader();
    private static final AdLoader NONE = new NoOpAdLoader();

    private final Context context;
    private final String scene;
    private final String type;
    private final boolean stream;
    private final long timeout;
    private final AdCallback<BaseAd> callback;
    private final List<List<AdItem>> groups;
    private int next;
    private boolean cancelled;

    /**
     * @param stream  whether banner and feed types load as stream ads
     * @param timeout how long a group may take, in milliseconds
     */
    AdTypeLoader(Context context, String scene, String type, boolean stream, long timeout, AdCallback<BaseAd> callback) {
        this.context = context;
        this.scene = scene;
        this.type = type;
        this.stream = stream;
        this.timeout = timeout;
        this.callback = callback;
        this.groups = groupsOf(type);
    }

    /**
     * The loader of a channel: GDT (2), Baidu (3); channels without one here never answer.
     */
    public static AdLoader loaderOf(int channel) {
        switch (channel) {
            case 2:
                return GDT;
            case 3:
                return BAIDU;
            default:
                return NONE;
        }
    }

    private static List<List<AdItem>> groupsOf(String type) {
        List<List<AdItem>> groups = AdConfigManager.getInstance().getAdConfigs(type, !CheatChecker.getInstance().isLockScreenMode());
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        List<AdItem> local = groups.isEmpty() && listener != null ? listener.getChannelsOf(type) : null;
        return local == null || local.isEmpty() ? groups : Collections.singletonList(local);
    }

    void start() {
        loadNextGroup(-1, "no ad items of " + type);
    }

    /**
     * Drops the answers still to come.
     */
    void cancel() {
        cancelled = true;
    }

    private void loadNextGroup(int code, String message) {
        if (cancelled) {
            return;
        }
        if (next >= groups.size()) {
            Logger.info("ad_log", scene + ": " + type + " load error " + code + ", " + message);
            callback.onFailed(code, message);
            return;
        }
        new GroupLoad(groups.get(next++)).start();
    }

    private final class GroupLoad implements Runnable {
        private final List<AdItem> items;
        private final List<BaseAd> loaded = new ArrayList<>();
        private int pending;
        private boolean over;
        private int code = -1;
        private String message = "no answer within " + timeout + " ms";

        GroupLoad(List<AdItem> items) {
            this.items = items;
        }

        void start() {
            pending = items.size();
            TaskRunner.postDelayed(this, timeout);
            for (AdItem item : items) {
                load(item);
            }
        }

        private void load(AdItem item) {
            BiddingConfig bidding = AdConfigManager.getInstance().getBiddingConfig();
            AdLoadParam param = new AdLoadParam.Builder(context)
                    .setAdType(type)
                    .setCodeId(item.getAdId())
                    .setScene(scene)
                    .setSource(item.getChannel())
                    .setBidding(bidding != null && bidding.isBidding(type, item.getChannel()))
                    .setDefaultPrice(item.getPrice())
                    .build();
            AdLoader loader = loaderOf(item.getChannel());
            switch (type) {
                case "splash":
                    loader.loadSplash(param, new ItemCallback<>(param));
                    break;
                case "reward_video":
                    loader.loadRewardVideo(param, new ItemCallback<>(param));
                    break;
                case "full_screen_video_ad":
                    loader.loadFullScreenVideo(param, new ItemCallback<>(param));
                    break;
                case "interstitial":
                case "full_screen_interstitial":
                    loader.loadInterstitial(param, new ItemCallback<>(param));
                    break;
                default:
                    if (stream || "stream".equals(type)) {
                        loader.loadStream(param, new ItemCallback<>(param));
                    } else {
                        loader.loadNative(param, new ItemCallback<>(param));
                    }
            }
        }

        /**
         * Every item has answered, or the time is up: the best-paid ad wins, else the next group
         * loads.
         */
        @Override
        public void run() {
            if (over) {
                return;
            }
            over = true;
            TaskRunner.cancel(this);
            BaseAd best = null;
            for (BaseAd ad : loaded) {
                if (best == null || ad.getCpm() > best.getCpm()) {
                    best = ad;
                }
            }
            for (BaseAd ad : loaded) {
                if (ad != best) {
                    ad.destroy();
                }
            }
            if (best == null) {
                loadNextGroup(code, message);
            } else if (cancelled) {
                best.destroy();
            } else {
                callback.onSuccess(best);
            }
        }

        /**
         * The answer of one item; an ad that does not bid is worth its item's price.
         */
        private final class ItemCallback<T extends BaseAd> implements AdCallback<T> {
            private final AdLoadParam param;

            ItemCallback(AdLoadParam param) {
                this.param = param;
            }

            @Override
            public void onSuccess(T ad) {
                if (over) {
                    ad.destroy();
                    return;
                }
                if (!param.isBidding()) {
                    ad.setEcpm(param.getDefaultPrice());
                }
                loaded.add(ad);
                answered();
            }

            @Override
            public void onFailed(int code, String message) {
                GroupLoad.this.code = code;
                GroupLoad.this.message = message;
                answered();
            }

            private void answered() {
                if (--pending == 0) {
                    run();
                }
            }
        }
    }
}
