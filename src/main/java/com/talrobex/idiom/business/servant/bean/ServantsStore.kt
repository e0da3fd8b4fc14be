package com.talrobex.idiom.business.servant.bean

/**
 * The servant store: the gold, the highest level on sale and each level's price (from level 1).
 */
data class ServantsStore(
    val gold: Int = 0,
    val buy_level: Int = 1,
    val prices: List<Int> = emptyList(),
)
