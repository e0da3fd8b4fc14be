package com.talrobex.idiom.library.idiom.bean

import com.talrobex.idiom.application.IdiomApplication

/**
 * Switches of the idiom module that follow the app's settings.
 */
object IdiomAppConfig {

    /**
     * Rewards are doubled through a video only where ads are on.
     */
    val enableVideo: Boolean
        get() = IdiomApplication.isAdEnabled()
}
