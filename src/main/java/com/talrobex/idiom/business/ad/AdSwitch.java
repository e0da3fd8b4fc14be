package com.talrobex.idiom.business.ad;

import app.adconfig.AdConfigManager;

/**
 * The app's ad switch: ads show where the cloud lets ads be fetched.
 */
public final class AdSwitch {

    private AdSwitch() {
    }

    public static boolean isEnabled() {
        return AdConfigManager.getInstance().isAdFetchEnable();
    }
}
