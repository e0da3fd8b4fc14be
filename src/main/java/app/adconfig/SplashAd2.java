package app.adconfig;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import manager.AdStatsManager;
import app.adsdk.AdListener;

/**
 * A splash ad, shown in a container until skipped or over. A loaded splash may have to be shown
 * before a time its SDK tells.
 */
public abstract class SplashAd2 extends BaseAd {

    private long expireAt;

    protected SplashAd2(int channel) {
        super(channel, "splash");
    }

    /**
     * Shows the splash in the container.
     */
    public abstract void show(ViewGroup container);

    /**
     * Shows the splash over the activity's content.
     */
    @Override
    public void show(Activity activity) {
        show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * The splash has loaded; it must be shown before expireAt (SystemClock.elapsedRealtime()).
     */
    public void onLoaded(long expireAt) {
        this.expireAt = expireAt;
    }

    public boolean isExpired() {
        return expireAt > 0 && SystemClock.elapsedRealtime() >= expireAt;
    }

    /**
     * The splash went away: skipped or over.
     */
    public void onSkip() {
        AdListener listener = AdStatsManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    /**
     * The splash shrank into a small window: it is gone from the screen, as after a skip.
     */
    public void onZoomOut() {
        onSkip();
    }
}
