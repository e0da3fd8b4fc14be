package com.talrobex.idiom.library.idiom.bean

/**
 * The player's doll: its growth level and the picture of that level.
 */
data class DollBean(
    var level: Int = 1,
    var icon: String = "",
)
