package config

import app.adconfig.AdConfigManager

/**
 * The reward video page's close settings, from the cloud's ad extra config.
 */
object AdConfig {

    /** Seconds of video after which the tip's close button closes it without asking (0: at once). */
    val closeLimit: Int
        get() = AdConfigManager.getInstance().cloudConfig.closeLimit

    /** Whether the tip over the video has a close button. */
    val isCloseButtonEnabled: Boolean
        get() = AdConfigManager.getInstance().cloudConfig.isCloseButtonEnabled

    /** Whether the close button stays hidden on the special devices. */
    val isCloseHidden: Boolean
        get() = AdConfigManager.getInstance().cloudConfig.isCloseHidden
}
