package app.adsdk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import admodel.AdConfig;
import admodel.AdItem;
import app.adconfig.BaseAd;

/**
 * The app's side of the ad layer, registered with AdStatsManager.setAdListener: whether and where
 * ads may show, the app's local placement table, its statistics, and what it does when ads are
 * shown, clicked and closed.
 */
public interface AdListener {

    void logEvent(String label, String action);

    /**
     * Whether this app build shows ads at all.
     */
    boolean isAdAvailable();

    /**
     * Whether ads may load now.
     */
    boolean isAdAllowed();

    boolean isAdPlaceAllowed(String place);

    /**
     * An ad was shown: it earned its cpm.
     */
    void onAdRevenue(BaseAd ad);

    /**
     * The ad configs have been fetched (success) or the fetch failed.
     */
    void onInitFinished(boolean success);

    void onAdClicked(BaseAd ad);

    /**
     * A splash ad went away (skipped, timed out or zoomed out).
     */
    void onAdDismissed(BaseAd ad);

    void onAdClosed(BaseAd ad);

    /**
     * The app's local placement table, used where the cloud has no config for a placement.
     */
    Map<String, AdConfig> getConfigs();

    /**
     * The app's local items (channels) of an ad type.
     */
    List<AdItem> getChannelsOf(String type);

    boolean isLaunchAdEnabled();

    boolean isLockScreenSpace(String place);

    JSONObject getExtraJson();

    /**
     * Fields added to every ad report.
     */
    JSONObject getReportExtra();

    JSONObject getExtraConfig();

    JSONObject getCustomConfig();

    /**
     * The app's install time, -1 when not known.
     */
    long getFirstInstallTime();

    JSONObject getSplashExtra();

    boolean shouldShowAd(String adPlace);

    boolean isReportEnabled();
}
