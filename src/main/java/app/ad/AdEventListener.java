/*
 * Gives the ad layer's AdListener interface its app-side answers and hooks: whether ads may run,
 * which placements and source types exist (delegated to AdConfigs), and what to do when an ad is
 * shown, clicked or closed. Shown ads feed revenue tracking and statistics. For channel 1, the
 * shown ad object is checked against TT SDK ad types, its extra info is sent as an event, and a
 * download listener reports app downloads. The downloadedApps list is state shared by all those
 * download listeners.
 */
package app.ad;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talrobex.ad.launchapp.LaunchAppManager;
import com.talrobex.idiom.application.IdiomApplication;
import com.talrobex.idiom.business.ad.AdSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import admodel.AdConfig;
import admodel.AdItem;

import app.adconfig.AdConfigManager;
import app.adconfig.BaseAd;
import app.install.InstallTimeTracker;
import app.user.UserManager;

import app.channel.ChannelManager;

import app.device.DeviceUtils;

import prefs.SpUtils;

import app.adplace.AdPlaceChecker;

import log.Logger;

import app.adsdk.AdListener;

import app.stats.StatsEvent;
import stats.StatsManager;

public class AdEventListener implements AdListener {

    /**
     * Keys of app downloads already reported, each built as app name plus total bytes. Every
     * download listener created in onAdRevenue shares this list, so a clear from any of them lets
     * all of them report again.
     */
    public final List<String> downloadedApps = new ArrayList<>();

    @Override
    public void logEvent(String label, String action) {
        StatsManager.getInstance().onEvent(label, action);
    }

    @Override
    public boolean isAdAvailable() {
        // Promotion, internal and test channels always get true; every other channel defers to the
        // application-wide ad flag.
        if (!ChannelManager.getInstance().isPromotionChannel() && !ChannelManager.getInstance().isInternalChannel() && !ChannelManager.getInstance().isTestChannel()) {
            return IdiomApplication.isAdEnabled();
        }
        return true;
    }

    @Override
    public boolean isAdAllowed() {
        // no ads on the vivo channel
        if ("vivo".equalsIgnoreCase(ChannelManager.getInstance().getChannel())) {
            return false;
        }
        // Past the channel check, the answer is the same as isAdAvailable.
        return isAdAvailable();
    }

    @Override
    public boolean isAdPlaceAllowed(String place) {
        return AdPlaceChecker.isAllowed(place);
    }

    /**
     * Runs when an ad is shown. It logs the CPM, keeps the latest reward-video CPM in preferences
     * and adds the CPM to a per-channel total. It then logs the show label, and for channel 1 it
     * wires up extra-info reporting and download tracking.
     */
    @Override
    public void onAdRevenue(BaseAd ad) {
        Logger.info("ad_logcpm", "观看" + ad.getType() + " cpm" + ad.getCpm());
        if (TextUtils.equals(ad.getType(), "reward_video")) {
            SpUtils.putInt("sharepref_key_last_cpm", ad.getCpm(), "ad_configs_file");
        }
        // CPM is accumulated only when the device is not limited and an app-id config exists. The
        // SparseArray holds one entry keyed by channel: channel 2 with CPM 150 becomes {2: 150}.
        if (!DeviceUtils.isLimitedDevice() && AdConfigManager.getInstance().hasAppIdConfig()) {
            SparseArray<Integer> sparseArray = new SparseArray<>();
            sparseArray.put(ad.getChannel(), ad.getCpm());
            AdConfigManager.getInstance().accumulateCpm(sparseArray);
        }
        logEvent("hierarchy", ad.getShowLabel());
        if (ad.getChannel() == 1) {
            Object item = ad.getAd();
            // A new listener is built for each shown ad. Only onDownloadActive reports anything;
            // the idle, failed, finished and installed callbacks clear the shared list.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    downloadedApps.clear();
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Removes duplicate progress callbacks. An app Foo of 1048576 bytes gives the
                    // key Foo1048576, so the event fires on the first progress call and not again
                    // until some listener clears the list.
                    String key = appName + totalBytes;
                    if (!downloadedApps.contains(key)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ad_app_name", appName);
                        map.put("file_size", totalBytes);
                        reportEvent("ad_data_csj1", map);
                        downloadedApps.add(key);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    downloadedApps.clear();
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    downloadedApps.clear();
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    downloadedApps.clear();
                }
            };
            // Only these four TT ad types get extra-info reporting and the download listener; any
            // other ad object gets neither.
            if (item instanceof TTSplashAd) {
                TTSplashAd splashAd = (TTSplashAd) item;
                reportAdExtraInfo(splashAd.getMediaExtraInfo());
                splashAd.setDownloadListener(downloadListener);
            } else if (item instanceof TTRewardVideoAd) {
                TTRewardVideoAd rewardVideoAd = (TTRewardVideoAd) item;
                reportAdExtraInfo(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(downloadListener);
            } else if (item instanceof TTFullScreenVideoAd) {
                TTFullScreenVideoAd fullScreenVideoAd = (TTFullScreenVideoAd) item;
                reportAdExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(downloadListener);
            } else if (item instanceof TTNativeExpressAd) {
                TTNativeExpressAd expressAd = (TTNativeExpressAd) item;
                reportAdExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(downloadListener);
            }
        }
    }

    @Override
    public void onInitFinished(boolean success) {
        // The launch-app manager starts only after a successful init, but the install-time check
        // below runs either way.
        if (success) {
            LaunchAppManager.getInstance().start();
        }
        InstallTimeTracker tracker = InstallTimeTracker.getInstance();
        // The stored install time defaults to -1 when none was saved, and the checked flag is set
        // only when the tracker accepts the value.
        if (tracker.checkInstallTime(SpUtils.getLong("indtalled_time", -1L))) {
            tracker.setInstallChecked(true);
        }
    }

    /**
     * Sends a stats event whose extras are JSON-encoded under the ex_ary[value] parameter, and
     * sends nothing for a null or empty map. The map is read inside fillParams rather than here.
     */
    public final void reportEvent(String event, Map<String, Object> extras) {
        if (extras == null || extras.isEmpty()) {
            return;
        }
        StatsEvent statsEvent = new StatsEvent(event, "idiom_cylqd", true) {
            @Override
            public void fillParams(Map<String, String> params) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    params.put("ex_ary[value]", jsonObject.toString());
                    super.fillParams(params);
                } catch (Exception e) {
                    super.fillParams(params);
                }
            }
        };
        StatsManager.getInstance().send(statsEvent);
    }

    /**
     * Logs every extra entry as "key : value," pairs, then sends an ad_data_csj event carrying a
     * fixed set of eleven keys from the map. Keys outside that set only appear in the log. A null
     * or empty map produces neither the log line nor the event.
     */
    public final void reportAdExtraInfo(Map<String, Object> extras) {
        if (extras == null || extras.isEmpty()) {
            return;
        }
        StringBuilder extraInfo = new StringBuilder();
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            extraInfo.append(entry.getKey()).append(" : ").append(entry.getValue()).append(",");
        }
        Logger.info("ad_log", "tt ad extra -> " + extraInfo);
        StatsEvent event = new StatsEvent("ad_data_csj", "idiom_cylqd", true) {
            @Override
            public void fillParams(Map<String, String> params) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ad_id", getExtraValue("ad_id"));
                    jsonObject.put("ad_package_name", getExtraValue("ad_package_name"));
                    jsonObject.put("live_room_id", getExtraValue("live_room_id"));
                    jsonObject.put("sdk_bidding_type", getExtraValue("sdk_bidding_type"));
                    jsonObject.put("pro_type", getExtraValue("pro_type"));
                    jsonObject.put("tag_id", getExtraValue("tag_id"));
                    jsonObject.put("request_id", getExtraValue("request_id"));
                    jsonObject.put("live_interaction_type", getExtraValue("live_interaction_type"));
                    jsonObject.put("creative_id", getExtraValue("creative_id"));
                    jsonObject.put("lurl", getExtraValue("lurl"));
                    jsonObject.put("nurl", getExtraValue("nurl"));
                    params.put("ex_ary[value]", jsonObject.toString());
                    super.fillParams(params);
                } catch (Exception e) {
                    super.fillParams(params);
                }
            }

            // A missing or null value becomes an empty string, so all eleven keys are always
            // present in the JSON.
            public final Object getExtraValue(String key) {
                Object value = extras.get(key);
                return value == null ? "" : value;
            }
        };
        StatsManager.getInstance().send(event);
    }

    @Override
    public void onAdClicked(BaseAd ad) {
        logEvent("hierarchy", ad.getClickLabel());
    }

    @Override
    public void onAdDismissed(BaseAd ad) {

    }

    @Override
    public void onAdClosed(BaseAd ad) {
        if (IdiomApplication.isLoggedIn()) {
            UserManager.refresh();
        }
    }

    /**
     * Both lookups delegate to AdConfigs, so placements come from its cached map and channel lists
     * are rebuilt on each call.
     */
    @Override
    public Map<String, AdConfig> getConfigs() {
        return AdConfigs.getAdConfigs();
    }

    @Override
    public List<AdItem> getChannelsOf(String type) {
        return AdConfigs.getChannels(type);
    }

    @Override
    public boolean isLaunchAdEnabled() {
        return true;
    }

    /**
     * Only lock_screen_banner counts here; it is also one of the banner placements in AdConfigs.
     */
    @Override
    public boolean isLockScreenSpace(String place) {
        return TextUtils.equals("lock_screen_banner", place);
    }

    /**
     * This and the other JSON getters below all return null, so no extra JSON is supplied for
     * requests, reports, configuration or splash.
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    @Override
    public JSONObject getReportExtra() {
        return null;
    }

    @Override
    public JSONObject getExtraConfig() {
        return null;
    }

    @Override
    public JSONObject getCustomConfig() {
        return null;
    }

    /**
     * Reads the same preference key that onInitFinished checks, and returns -1 when no install
     * time was stored.
     */
    @Override
    public long getFirstInstallTime() {
        return SpUtils.getLong("indtalled_time", -1L);
    }

    @Override
    public JSONObject getSplashExtra() {
        return null;
    }


    /**
     * The placement argument is ignored, so every placement follows the one global switch.
     */
    @Override
    public boolean shouldShowAd(String adPlace) {
        return AdSwitch.isEnabled();
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }
}
