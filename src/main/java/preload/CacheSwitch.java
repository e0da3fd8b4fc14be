package preload;

import app.adconfig.AdConfigManager;

/**
 * The global cache switch: the cloud's preload switch.
 */
public final class CacheSwitch {

    private CacheSwitch() {
    }

    public static boolean isEnabled() {
        return AdConfigManager.getInstance().isPreloadSwitchOn();
    }
}
