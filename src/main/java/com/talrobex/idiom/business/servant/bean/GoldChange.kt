package com.talrobex.idiom.business.servant.bean

/**
 * Gold paid for a new servant level and the gold after.
 */
data class GoldChange(
    val gold_change: Int = 0,
    val gold: Int = 0,
)
