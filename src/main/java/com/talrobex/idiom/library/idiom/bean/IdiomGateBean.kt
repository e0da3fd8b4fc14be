package com.talrobex.idiom.library.idiom.bean

/**
 * The gate the player is on, counted from 1.
 */
data class IdiomGateBean(
    var pos: Int = 1,
)
