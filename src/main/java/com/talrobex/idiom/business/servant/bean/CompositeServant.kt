package com.talrobex.idiom.business.servant.bean

/**
 * Two servants merged into one of the next level at slot index. A new highest level (new_level)
 * pays gold_change; gold is the balance after.
 */
data class CompositeServant(
    val index: Int = 0,
    val level: Int = 0,
    val new_level: Boolean = false,
    val gold_change: Int = 0,
    val gold: Int = 0,
)
