package shield;

import androidx.annotation.Nullable;

import app.adconfig.AdConfigManager;

/**
 * Gives the shield of the preloads while it is on.
 */
public final class ShieldManager {

    private static final ShieldManager INSTANCE = new ShieldManager();

    private ShieldManager() {
    }

    public static ShieldManager getInstance() {
        return INSTANCE;
    }

    /**
     * The channels that have earned their day's cpm, or null while the shield is off.
     */
    @Nullable
    public ShieldAd getShieldAd() {
        return ShieldSwitch.isOn() ? new ShieldAd(AdConfigManager.getInstance().getFilteredSdkIds()) : null;
    }
}
