package shield;

import app.adconfig.AdConfigManager;

/**
 * Whether the shield is on: while some channel has earned its day's cpm
 * (AdConfigManager.getFilteredSdkIds), its ads are shielded from preloads.
 */
public final class ShieldSwitch {

    private static volatile boolean on;

    private ShieldSwitch() {
    }

    /**
     * Looks again whether a channel has earned its day's cpm; without force, a shield already on
     * stays on (the day's cpm only grows).
     */
    public static void update(boolean force) {
        if (force || !on) {
            on = !AdConfigManager.getInstance().getFilteredSdkIds().isEmpty();
        }
    }

    public static boolean isOn() {
        return on;
    }
}
