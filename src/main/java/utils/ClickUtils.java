package utils;

import android.os.SystemClock;

public final class ClickUtils {

    private static final long FAST_CLICK_MILLIS = 500L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True for a click that comes within half a second of the last one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }
}
